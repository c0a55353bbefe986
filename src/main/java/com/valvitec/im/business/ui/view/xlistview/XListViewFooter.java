/*
 * Footer row for XListView. It holds a content view whose bottom margin grows as the list is
 * pulled up, plus a hint text and a progress view that setState switches between.
 */
package com.valvitec.im.business.ui.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XListViewFooter extends LinearLayout {
	
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	
	private View progressView;
	private View contentView;
	private TextView hintView;
	
	public XListViewFooter(Context context) {
		super(context);
		init(context);
	}
	
	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout footerView = (LinearLayout) inflater.inflate(2130903244, null);
		addView(footerView);
		LayoutParams p = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		footerView.setLayoutParams(p);
		contentView = footerView.findViewById(2131100764);
		progressView = footerView.findViewById(2131100765);
		hintView = (TextView) footerView.findViewById(2131100766);
	}
	
	public final void setState(int state) {
		// Both indicators are hidden first so each state shows at most one. States 0 and 1 show
		// the hint, 2 shows the progress view, and any other value shows neither.
		progressView.setVisibility(INVISIBLE);
		hintView.setVisibility(INVISIBLE);
		switch (state) {
		case 0:
			hintView.setVisibility(VISIBLE);
			hintView.setText("正常状态");
			break;
		case 1:
			hintView.setVisibility(VISIBLE);
			hintView.setText("下拉刷新");
			break;
		case 2:
			progressView.setVisibility(VISIBLE);
			break;
		default:
			break;
		}
	}
	
	public final void setBottomMargin(int height) {
		// Heights of zero or below are ignored, and the previous margin stays in place.
		if (height > 0) {
			LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
			lp.bottomMargin = height;
			contentView.setLayoutParams(lp);
		}
	}
	
	public final int getBottomMargin() {
		// The cast requires contentView's layout params to be LinearLayout params.
		LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
		return layoutParams.bottomMargin;
	}
}
