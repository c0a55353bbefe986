/*
 * Gson TypeToken subclass; subclassing fixes the generic argument List<FavorListBean> so it
 * survives erasure and can be read at runtime for typed JSON parsing.
 */
package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class FavorListType extends TypeToken<List<FavorListBean>> {

    final CouponFragment fragment;

    FavorListType(CouponFragment couponfragment) {
        fragment = couponfragment;
    }
}
