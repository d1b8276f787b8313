/*
 * Shows a short text toast centred on screen, building a new Toast on each setToast call and
 * replacing the one held before.
 */
package ygxx.owen.testbean;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastShow {
	private Context context;
	private Toast toast;

	public ToastShow(Context context) {
		this.context = context;
		toast = new Toast(context);
	}

	public void setToast(String str) {
		// "" + str turns a null argument into the text "null" instead of failing.
		toast = Toast.makeText(context, "" + str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
