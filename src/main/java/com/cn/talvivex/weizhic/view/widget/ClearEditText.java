/*
 * An EditText that shows a clear icon at its right end once it holds text, and empties itself when
 * a tap is released on that icon. The constructor picks the icon and registers the view as its own
 * focus and text listener. onFocusChange and onTextChanged both route into setClearIconVisible,
 * which swaps only the right compound drawable; losing focus hides the icon.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText
	implements TextWatcher,View.OnFocusChangeListener
{
	/**
	 * Kept here even while hidden, so setClearIconVisible can put it back and onTouchEvent can
	 * read its width.
	 */
	private Drawable clearDrawable;
	
	public ClearEditText(Context paramContext, AttributeSet paramAttributeSet)
	{
		this(paramContext, paramAttributeSet, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
		// Index 2 of getCompoundDrawables is the right-hand slot (order left, top, right, bottom),
		// so a right drawable set in XML becomes the icon.
		this.clearDrawable = getCompoundDrawables()[2];
		if (this.clearDrawable == null)
			// default clear icon drawable
			this.clearDrawable = getResources().getDrawable(2130837589);
		// Bounds are set by hand because setCompoundDrawables uses the drawable's current bounds;
		// without them the icon would not get its intrinsic size.
		this.clearDrawable.setBounds(0, 0, this.clearDrawable
				.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// Registering itself means a later outside call to setOnFocusChangeListener replaces this
		// one, and focus then stops toggling the icon.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	private void setClearIconVisible(boolean paramBoolean)
	{
		// Only the right slot changes; the other three drawables are passed back as they are.
		Drawable localDrawable = paramBoolean ? this.clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], localDrawable,
				getCompoundDrawables()[3]);
	}

	public void afterTextChanged(Editable paramEditable)
	{
	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3)
	{
	}

	public void onFocusChange(View paramView, boolean paramBoolean)
	{
		if (paramBoolean)
		{
			setClearIconVisible(getText().length() > 0);
			return;
		}
		setClearIconVisible(false);
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3)
	{
		// Runs on every edit whether or not the field has focus; clearing through onTouchEvent
		// lands here with length 0 and hides the icon.
		setClearIconVisible(paramCharSequence.length() > 0);
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		// a tap released on the clear icon empties the field
		if ((getCompoundDrawables()[2] != null)
				&& (paramMotionEvent.getAction() == 1))
		{
			// Action 1 is ACTION_UP. The hit strip lies between the icon's left edge and the right
			// padding: width 400, padding 10 and icon 40 give 350 < x < 390.
			int i = getWidth();
			int j = getPaddingRight();
			int k = this.clearDrawable.getIntrinsicWidth();
			if ((paramMotionEvent.getX() > i - j - k)
					&& (paramMotionEvent.getX() < i - getPaddingRight()))
				setText("");
		}
		// The event still goes to EditText, so cursor placement and focus work as usual, even
		// after a clear.
		return super.onTouchEvent(paramMotionEvent);
	}
}
