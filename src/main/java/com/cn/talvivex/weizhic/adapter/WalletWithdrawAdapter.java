/*
 * Lists withdrawal requests with a relative request time, serial number, amount and status label.
 * getView reuses rows through a WalletWithdrawHolder. The time shows as a clock time for today,
 * with a yesterday prefix for the previous day, or as a date otherwise; the amount is stored in
 * cents and shown with two decimals.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.WalletWithdrawBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WalletWithdrawAdapter extends BaseAdapter {
	private Context context;
	private List<WalletWithdrawBean> records;
	
	public WalletWithdrawAdapter(Context context, List<WalletWithdrawBean> records) {
		this.context = context;
		this.records = records;
	}
	
	/**
	 * No notifyDataSetChanged follows, so callers must notify the adapter for new records to
	 * appear.
	 */
	public final void setRecords(List<WalletWithdrawBean> records) {
		this.records = records;
	}
	
	@Override
	public final int getCount() {
		return records == null ? 0 : records.size();
	}
	@Override
	public final Object getItem(int i) {
		return records.get(i);
	}
	@Override
	public final long getItemId(int i) {
		return i;
	}
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		WalletWithdrawHolder holder;
		if (view == null) {
			holder = new WalletWithdrawHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_wallet_withdraw, null);
			holder.timeText = (TextView) view.findViewById(R.id.time_text);
			holder.serialText = (TextView) view.findViewById(R.id.serial_text);
			holder.statusText = (TextView) view.findViewById(R.id.status_text);
			holder.moneyText = (TextView) view.findViewById(R.id.money_text);
			view.setTag(holder);
		} else {
			holder = (WalletWithdrawHolder) view.getTag();
		}
		
		WalletWithdrawBean bean = records.get(i);
		
		if (!TextUtils.isEmpty(bean.getCreated_at())){
			// 当前日期的0点情况
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// today holds local midnight in milliseconds, the boundary for the today and yesterday
			// branches below.
			long today = calendar.getTimeInMillis();
			// created_at is in seconds; appending "000" turns it into milliseconds
			long requestTime = Long.parseLong(bean.getCreated_at() + "000");
			
			String timeString = null;
			
			// With midnight at M, a request at M+1h shows HH:mm, one at M-1h gets the yesterday
			// prefix, and one at M-30h shows the date. A time exactly at M or at M minus one day
			// fails both strict checks and falls to the date format.
			if (requestTime > today) {
				timeString = new SimpleDateFormat("HH:mm").format(new Date(requestTime));
			} else if (requestTime < today && requestTime > (today - 24 * 60 * 60 * 1000)) {
				timeString = "昨天" + new SimpleDateFormat("HH:mm").format(new Date(requestTime));
			} else {
				timeString = new SimpleDateFormat("yyyy/MM/dd").format(new Date(requestTime));
			}
			holder.timeText.setText(timeString + "申请");
		}
		
		holder.serialText.setText("流水号:" + bean.getWithdraw_code());
		String money = TextUtils.isEmpty(bean.getMoney()) ? "0" : bean.getMoney();
		DecimalFormat df = new DecimalFormat("#0.00");
		// Money is an integer count of cents: "1234" becomes 12.34 and "5" becomes 0.05; empty or
		// null falls back to "0", giving 0.00, and a decimal string such as "12.5" throws
		// NumberFormatException.
		String moneyString = df.format(Integer.parseInt(money) / 100.0);
		holder.moneyText.setText("¥" + moneyString);
		String status = bean.getStatus();
		// Statuses 0 to 4 map to pending review, rejected, transferring, failed and succeeded;
		// anything else, including null, shows the unconfirmed label.
		if("0".equals(status)){
			holder.statusText.setText("待审核");
		}else if("1".equals(status)){
			holder.statusText.setText("审核不通过");
		}else if("2".equals(status)){
			holder.statusText.setText("转账中");
		}else if("3".equals(status)){
			holder.statusText.setText("提现失败");
		}else if("4".equals(status)){
			holder.statusText.setText("提现成功");
		}else{
			holder.statusText.setText("未确认状态");
		}
		
		return view;
	}
}
