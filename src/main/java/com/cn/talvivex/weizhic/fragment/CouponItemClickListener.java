/*
 * Turns a tap on CouponFragment's list into a FavorDetailFrag launch, packing the tapped
 * FavorListBean with the fragment's couponType and couponStatus into the Intent's extras.
 */
package com.cn.talvivex.weizhic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.manager.FavorDetailFrag;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponFragment fragment;

    CouponItemClickListener(CouponFragment couponfragment) {
        fragment = couponfragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // the list has a header row, so positions are shifted by one
        if (i - 1 >= fragment.coupons.size()) {
            return;
        }
        // Because of the header offset, tapped position 3 maps to coupons index 2.
        FavorListBean favorlistbean = (FavorListBean)fragment.coupons.get(i - 1);
        Intent intent = new Intent(fragment.getActivity(), FavorDetailFrag.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under the key "favorListBeen", spelled as shown;
        // renaming any of these keys changes what the receiving screen must read.
        bundle.putSerializable("favorListBeen", favorlistbean);
        bundle.putInt("type", fragment.couponType);
        bundle.putInt("status", fragment.couponStatus);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
