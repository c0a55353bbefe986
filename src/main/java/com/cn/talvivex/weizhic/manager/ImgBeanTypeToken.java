/*
 * Gson type token that captures List<ImgBean> as a full generic type, so that a JSON array can be
 * read into a list of ImgBean objects.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.bean.ImgBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ImgBeanTypeToken extends TypeToken<List<ImgBean>> {

    final AddImgFrag1 frag;

    ImgBeanTypeToken(AddImgFrag1 frag) {
        this.frag = frag;
    }
}
