package cn.sharesdk.onekeyshare;

import java.util.HashMap;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK share screen). Sharing is plain here:
 * show() completes the share at once, logs what was shared and says so in a toast.
 */
public class OnekeyShare {

	private final HashMap<String, String> params = new HashMap<String, String>();

	public void disableSSOWhenAuthorize() {
	}

	/** The platform grid would be a dialog; there is none here. */
	public void setDialogMode() {
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void show(Context context) {
		Log.i("OnekeyShare", "shared " + params);
		Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
	}
}
