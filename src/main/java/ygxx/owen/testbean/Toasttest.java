/*
 * Shows a short toast as a side effect of construction; the object keeps nothing afterwards.
 */
package ygxx.owen.testbean;

import android.content.Context;
import android.widget.Toast;

public class Toasttest {
	private Context context;

	public Toasttest(Context context, String connect) {
		// "" + connect shows the text "null" for a null argument.
		Toast.makeText(context, "" + connect, Toast.LENGTH_SHORT).show();
	}
}
