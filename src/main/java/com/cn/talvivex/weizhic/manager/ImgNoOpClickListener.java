/*
 * Click handler whose onClick does nothing; attaching it gives a view a listener with no effect.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;

final class ImgNoOpClickListener implements View.OnClickListener {

    final AddImgHJFrag frag;

    ImgNoOpClickListener(AddImgHJFrag frag) {
        this.frag = frag;
    }

    @Override
    public final void onClick(View v) {
    }

}
