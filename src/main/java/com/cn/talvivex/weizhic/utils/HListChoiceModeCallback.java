/*
 * Wraps a caller's multi-choice callback for a horizontal list, forwarding each action-mode event
 * to it and adding list housekeeping around the mode's lifetime. Long clicks are turned off while
 * the mode is up. They are restored when it ends, after the choices are cleared and a layout is
 * requested. Each callback method uses the delegate directly, so the delegate must be non-null
 * once the mode starts.
 */
package com.cn.talvivex.weizhic.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.cn.talvivex.weizhic.view.AbsHListView;

/**
 * 水平方向ListActivity选择处理
 * 
 */
public final class HListChoiceModeCallback implements MultiChoiceCallback {

	/**
	 * 水平ListView
	 */
	private AbsHListView listView;

	/**
	 * 事件处理对象
	 */
	private MultiChoiceCallback delegate;

	public HListChoiceModeCallback(AbsHListView listView, MultiChoiceCallback delegate) {
		this.listView = listView;
		this.delegate = delegate;
	}

	/**
	 * 是否已初始化对象
	 * 
	 * @return
	 */
	public boolean hasDelegate() {
		return delegate != null;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		if (delegate.onCreateActionMode(mode, menu)) {
			// 创建操作栏成功。。。
			listView.setLongClickable(false);

			return true;
		} else {
			// 创建操作栏失败。。。

			return false;
		}
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return delegate.onPrepareActionMode(mode, menu);
		// 准备创建操作菜单
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return delegate.onActionItemClicked(mode, item);
		// 操作栏被点击
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// The delegate hears about the end first. Then the list's mode reference and checks are
		// cleared, and it is marked changed with its sync state kept before relayout.
		delegate.onDestroyActionMode(mode);

		// 退出操作菜单
		listView.choiceActionMode = null;
		listView.clearChoices();

		listView.dataChanged = true;
		listView.rememberSyncState();

		listView.requestLayout();
		listView.setLongClickable(true);
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		delegate.onItemCheckedStateChanged(mode, position, id, checked);
		// 监听列表项的选择
		if (listView.getCheckedItemCount() == 0) {
			mode.finish(); // 没有选择列表项即令上下文操作菜单消失
		}
	}
}
