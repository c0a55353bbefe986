/*
 * Shows one ToggleButton per BMSSwitchBean and hands each tap to the owning BMSStatusActivity,
 * which sends the change to the server.
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.BMSStatusActivity;
import com.cn.talvivex.weizhic.bean.BMSSwitchBean;

import java.util.List;

/**
 * 百秒送一个分类下的开关：每行标题和开关，点开关向服务器提交相反的状态，回复成功后才改本地状态
 */
public final class SwitchAdapter extends BaseAdapter {

	private List<BMSSwitchBean> switches;
	private BMSStatusActivity activity;

	public SwitchAdapter(List<BMSSwitchBean> switches, BMSStatusActivity activity) {
		this.switches = switches;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return switches == null ? 0 : switches.size();
	}

	@Override
	public Object getItem(int position) {
		return switches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_bms_switch, parent, false);
		}
		final BMSSwitchBean item = switches.get(position);
		((TextView) convertView.findViewById(R.id.tv_bms_switch_title)).setText(item.getTitle());
		ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.tb_bms_switch);
		// The checked state comes only from the bean, so a redraw shows the stored status, not a
		// tap the server has not confirmed.
		toggle.setChecked("1".equals(item.getStatus()));
		// A new listener on each call ties a recycled toggle to the current row's bean.
		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value sent is the opposite of the bean's status, not of the button: status
				// "1" sends "0", and anything else, null included, sends "1".
				activity.sendSwitchStatus(item.getCode(), "1".equals(item.getStatus()) ? "0" : "1");
			}
		});
		return convertView;
	}
}
