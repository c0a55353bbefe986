/*
 * Exposes a fixed array as a WheelViewAdapter, rendering elements through toString; the current
 * item stays -1 because only the constructor sets it.
 */
package com.cn.talvivex.weizhic.adapter;

public final class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private T[] items;
	private int currentItem;
	
	public ArrayWheelAdapter(T[] items) {
		this.items = items;
		this.currentItem = -1;
	}
	
	// The byte parameter is unused.
	public ArrayWheelAdapter(T[] items, byte b) {
		this(items);
	}
	
	@Override
	public final int getCount() {
		return this.items.length;
	}

	@Override
	public final String getItem(int index) {
		// Out-of-range indexes such as -1 or length return null instead of throwing.
		return index >= 0 && index < items.length ? this.items[index].toString() : null;
	}
	
	@Override
	public final int getCurrentItem() {
		return currentItem;
	}

}
