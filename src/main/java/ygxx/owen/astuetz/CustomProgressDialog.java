package ygxx.owen.astuetz;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A ProgressDialog whose spinner is the given frame animation, shown beside the message.
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context, String strMessage, int animResId) {
		super(context);
		setMessage(strMessage);
		setIndeterminate(true);
		setIndeterminateDrawable(context.getResources().getDrawable(animResId));
	}
}
