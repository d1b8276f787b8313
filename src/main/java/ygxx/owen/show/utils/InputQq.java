package ygxx.owen.show.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class InputQq {

	/**
	 * Opens a QQ chat with the given number. Without an app for the mqqwpa scheme a toast says so.
	 */
	public static void InputQqs(Context context, String qq) {
		try {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			Toast.makeText(context, "您未安装qq", Toast.LENGTH_SHORT).show();
		}
	}
}
