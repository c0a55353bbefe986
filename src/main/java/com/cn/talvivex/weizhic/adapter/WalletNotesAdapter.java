/*
 * Lists wallet notes, each row showing an operation time and a text. The list is given at
 * construction and has no setter; getView inflates rows whose WalletNotesHolder finds its own
 * views, then formats operated_at, stored in seconds, through DateUtil.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.WalletNotesBean;
import com.cn.talvivex.weizhic.utils.DateUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;

import java.util.Date;
import java.util.List;

public final class WalletNotesAdapter extends BaseAdapter {
	private Context context;
	private List<WalletNotesBean> notes;
	
	public WalletNotesAdapter(Context context, List<WalletNotesBean> notes) {
		this.context = context;
		this.notes = notes;
	}
	
	@Override
	public final int getCount() {
		return notes == null ? 0 : notes.size();
	}
	@Override
	public final Object getItem(int i) {
		return notes.get(i);
	}
	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		WalletNotesHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_wallet_notes, null);
			holder = new WalletNotesHolder(view);
			view.setTag(holder);
		} else {
			holder = (WalletNotesHolder) view.getTag();
		}
		
		WalletNotesBean bean = notes.get(i);
		
		// When operated_at is empty the time text is left unchanged on the reused row.
		if (StringUtils.isNotEmpty(bean.getOperated_at())) {
			String operateTime = bean.getOperated_at();
			// E.g. "1500000000" times 1000L gives 1500000000000 ms before formatting as yyyy-MM-dd
			// HH:mm:ss.
			String operateDate = DateUtil.formatDate(new Date(Long.parseLong(operateTime)*1000L), "yyyy-MM-dd HH:mm:ss");
			holder.timeText.setText(operateDate);
		}
		
		// A result of "0" shows the reason; any other result, including null, shows the content.
		if ("0".equals(bean.getResult())) {
			holder.contentText.setText(bean.getReason());
		} else {
			holder.contentText.setText(bean.getContent());
		}
		return view;
	}
}
