/*
 * Splits the view's height into one equal band per letter. onDraw centres each letter in its band
 * and colours the band at choose; dispatchTouchEvent maps a touch's y to a band and updates
 * choose. A value of -1 means no letter is highlighted.
 */
package com.example.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the platform list: A to Z and "#" from top to bottom. Touching or
 * sliding over a letter reports it and shows it large in the given TextView.
 */
public class SideBar extends View {
	/**
	 * The array order sets both the drawing order and which letter a touch picks.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener listener;
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		// 12 scaled pixels, converted to pixels for this screen.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 540 gives bands of 20 pixels.
		float single = (float) getHeight() / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.rgb(0x33, 0x66, 0xcc) : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(letters[i])) / 2;
			// ascent is negative, so subtracting half of ascent plus descent puts the text's
			// middle at the band's centre.
			canvas.drawText(letters[i], x, single * i + single / 2 - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: y 105 of 540 gives 105/540*27 = 5.25, which truncates to 5, "F". A y just above
		// the top truncates toward zero and gives "A".
		int c = (int) (event.getY() / getHeight() * letters.length);
		// Releasing or cancelling clears the highlight and hides the large letter.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else {
			setBackgroundColor(0x40000000);
			// The listener runs only when the band changes, so sliding within one letter reports
			// it once; out-of-range bands are ignored.
			if (c != choose && c >= 0 && c < letters.length) {
				if (listener != null) {
					listener.onTouchingLetterChanged(letters[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(letters[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
			}
		}
		invalidate();
		// Every event is consumed, so the move and up events keep arriving here.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
