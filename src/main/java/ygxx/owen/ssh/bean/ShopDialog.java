/*
 * Shows a non-cancelable update dialog with the given text. Choosing the confirm button opens the
 * given address in whatever app handles an ACTION_VIEW intent.
 */
package ygxx.owen.ssh.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 
 * 自定义dialog
 * 
 */
public class ShopDialog {
	private LayoutInflater inflater;

	private Context context;

	private LinearLayout linearLayout;

	public ShopDialog(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 
	 * 安装包更新Dialog
	 */
	public void showdialog(final String android_url, String connect) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本更新");
		builder.setMessage("" + connect);
		// Back presses and outside taps do not close it, and the null negative listener only
		// dismisses it.
		builder.setCancelable(false);
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse(android_url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// Throws ActivityNotFoundException if no app can view the URI, and the context
				// should be an Activity.
				context.startActivity(it);

			}
		});
		builder.show();
	}
}
