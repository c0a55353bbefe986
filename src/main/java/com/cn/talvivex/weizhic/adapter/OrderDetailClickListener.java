/*
 * Opens OrderDetailsActivity for one order, passing the adapter's status as an intent extra and
 * handing the order over through the static Constant.orderBean field, which is set just before the
 * activity starts.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.activity.OrderDetailsActivity;
import com.cn.talvivex.weizhic.bean.OrderItemBean;

final class OrderDetailClickListener implements View.OnClickListener {
	final OrderAdapter outer;
	private final OrderItemBean order;
	
	OrderDetailClickListener(OrderAdapter outer, OrderItemBean order) {
		this.outer = outer;
		this.order = order;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, OrderDetailsActivity.class);
		intent.putExtra("status", outer.status);
		Constant.orderBean = order;
		outer.context.startActivity(intent);
	}
}
