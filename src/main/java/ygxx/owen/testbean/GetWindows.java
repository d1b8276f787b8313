/*
 * Computes LinearLayout.LayoutParams for image views, using either a height derived from a width
 * and an aspect ratio or the full parent height. getWidth reads the display width through
 * WindowManager, which is the usual source for the widths passed in.
 */
package ygxx.owen.testbean;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class GetWindows {
	private Context context;
	private int heigh, width;

	public GetWindows(Context context) {
		this.context = context;
	}

	// 根据图片的比例，获取长宽与图片类型（四合一布局适用）
	public LinearLayout.LayoutParams getImParams(int widths, double velue) {
		LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(widths, getHeigh(widths,
				velue));
		return imParams;
	}

	public int getHeigh(int widths, double velue) {
		// Height is width divided by the ratio, truncated by the int cast: 720 and 1.5 give 480,
		// and 700 and 1.5 give 466.67, cut to 466. A ratio of 0 yields Infinity, which the cast
		// turns into Integer.MAX_VALUE.
		return (int) (widths / velue);
	}

	public int getWidth() {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	

	public LinearLayout.LayoutParams getImagparams(int widths, int a) {
		// -1 is LayoutParams.MATCH_PARENT, so the height fills the parent whatever width is given.
		LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(widths,
				-1);
		return imParams;
	}
}
