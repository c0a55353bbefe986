/*
 * Lists daily wallet amounts; numeric amounts are turned from cents into yuan with two decimals,
 * and anything else is shown unchanged.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.WalletSummayDayBean.DailyMoneyBean;
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 钱包每日金额列表：日期和金额（分显示为元）
 */
public final class MoneyDetailAdapter extends BaseAdapter {
	private Context context;
	private List<DailyMoneyBean> days;

	public MoneyDetailAdapter(Context context, List<DailyMoneyBean> days) {
		this.context = context;
		this.days = days;
	}

	public final void setData(List<DailyMoneyBean> days) {
		// No notifyDataSetChanged here, so callers refresh the list after setData.
		this.days = days;
	}

	@Override
	public final int getCount() {
		return days == null ? 0 : days.size();
	}

	@Override
	public final Object getItem(int i) {
		return days.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			// Inflated without a parent, so layout params on the row's root view are not applied.
			view = LayoutInflater.from(context).inflate(R.layout.item_walletmoneydetail_list, null);
		}
		DailyMoneyBean bean = days.get(i);
		((TextView) view.findViewById(R.id.tv_detail_date)).setText(bean.getAccount_date());
		String money = bean.getMoney();
		// For "12345" the text is 123.45 and for "5" it is 0.05; a value that
		// StringUtils.isNumeric rejects is shown as received.
		if (StringUtils.isNumeric(money)) {
			money = new DecimalFormat("#0.00").format(Double.parseDouble(money) / 100.0d);
		}
		((TextView) view.findViewById(R.id.tv_detail_money)).setText(money);
		return view;
	}
}
