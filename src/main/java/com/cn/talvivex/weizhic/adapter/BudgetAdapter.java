/*
 * Backs a list of budget records. setBudgets replaces the list and notifies the view, and getView
 * fills a reused row, cached in a BudgetHolder, with a type label, an amount and a formatted
 * creation time.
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
import com.cn.talvivex.weizhic.bean.BudgetBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class BudgetAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts as an empty list so getBudgets returns a list before any set; setBudgets may still
	 * store null, which getCount treats as empty.
	 */
	private List<BudgetBean> budgets = new ArrayList<BudgetBean>();
	public BudgetAdapter(Context context) {
		this.context = context;
	}
	public final List<BudgetBean> getBudgets() {
		return budgets;
	}
	public final void setBudgets(List<BudgetBean> budgets) {
		this.budgets = budgets;
		notifyDataSetChanged();
	}
	@Override
	public final int getCount() {
		return budgets == null ? 0 : budgets.size();
	}
	@Override
	public final Object getItem(int i) {
		return budgets.get(i);
	}
	@Override
	public final long getItemId(int i) {
		return i;
	}
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		BudgetHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_budget, null);
			holder = new BudgetHolder(this);
			holder.typeText = (TextView) view.findViewById(R.id.type_text);
			holder.numText = (TextView) view.findViewById(R.id.num_text);
			holder.timeText = (TextView) view.findViewById(R.id.time_text);
			view.setTag(holder);
		} else {
			holder = (BudgetHolder) view.getTag();
		}
		BudgetBean budget = budgets.get(i);
		// Types 1, 3 and 4 prefix the amount with "+" while type 2 shows it as given. Any other
		// type leaves both texts as they were on the reused row, and a null type throws here.
		if(budget.getType().equals("1")){
			holder.typeText.setText("增送");
			holder.numText.setText("+" + budget.getNum());
		}
		if(budget.getType().equals("2")){
			holder.typeText.setText("发红包");
			holder.numText.setText(budget.getNum());
		}
		if(budget.getType().equals("3")){
			holder.typeText.setText("购买");
			holder.numText.setText("+" + budget.getNum());
		}
		if(budget.getType().equals("4")){
			holder.typeText.setText("系统回收");
			holder.numText.setText("+" + budget.getNum());
		}
		
		
		// TextUtils.isEmpty covers both null and "", so neither reaches the number parse below.
		if(TextUtils.isEmpty(budget.getCreated_at())){
			holder.timeText.setText("未知时间");
		}else{
			String createdAt = budget.getCreated_at().toString();
	        String timeFormat = null;  
	        if(!TextUtils.isEmpty(createdAt)){
	            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	            // created_at is in seconds; e.g. "1500000000" times 1000 gives the milliseconds
	            // that are formatted as date plus 24-hour time.
	            long timestamp = Long.valueOf(createdAt) * 1000;
	            timeFormat = formatter.format(new java.sql.Date(timestamp));
	        }
			holder.timeText.setText(timeFormat);
		} 
		return view;
	}
}
