/*
 * Puts the clear drawable in the right compound slot or takes it out on each text change; a touch
 * that ends inside the right padding then counts as a tap on the mark.
 */
package com.example.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear mark at its right end while it holds text; tapping the mark empties it.
 */
public class ClearEditText extends EditText {
	private Drawable clear;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables uses the bounds set here, so the mark is one text line high.
		clear.setBounds(0, 0, getLineHeight(), getLineHeight());
		showClear(length() > 0);
	}

	private void showClear(boolean show) {
		Drawable[] d = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged.
		setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// onTextChanged can run from the superclass constructor before clear is assigned.
		if (clear != null) {
			showClear(text.length() > 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getTotalPaddingRight includes the drawable's width; this matches only while the mark is
		// shown.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
