package com.cn.talvivex.weizhic.adapter;

/**
 * Numeric wheel adapter
 */
public final class NumberWheelAdapter implements WheelViewAdapter
{
	// default items range
	private static final int DEFAULT_MAX_VALUE = 9;
	
	// default items range
	private static final int DEFAULT_MIN_VALUE = 0;
	
	// string format
	private String format;
	
	// range
    private int minValue;
    private int maxValue;

	
	/**
	 * Constructor
	 */
	public NumberWheelAdapter() {
		this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
	} 
	
	/**
	 * Constructor
	 * @param minValue the wheel min value
	 * @param maxValue the wheel max value 
	 */
	public NumberWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = null;
	}
	
	@Override
	public int getCount() {
		// Both ends are included, so min 0 and max 9 give 10 items.
		return maxValue - minValue + 1;
	}
	
	
	@Override
	public String getItem(int index) { 
		// A negative index, or one past the end, returns null.
		if (index >= 0) {
			if (index < getCount()) {
				int value = minValue + index;
				return format != null ? String.format(format, value) : Integer.toString(value);
			}
		}
		return null;
	}

	@Override
	public int getCurrentItem() {
		// This returns the character width of the widest value, not an index. For min -12 and max
		// 5, "12" has length 2, plus 1 for the sign, giving 3.
		int value = Math
				.max(Math.abs(maxValue), Math.abs(minValue));
		int result = Integer.toString(value).length();
		if (minValue >= 0)
			return result; // nonnegative
		else
			return result + 1; // sign
	}
}
