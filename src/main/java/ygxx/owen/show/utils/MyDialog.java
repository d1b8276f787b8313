/*
 * Wraps one Android ProgressDialog created for the given context; Show configures and displays it,
 * and Hint dismisses it.
 */
package ygxx.owen.show.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class MyDialog {
	// loading对话框
	private ProgressDialog progressDialog;
	private Context mContext;
	public MyDialog(Context context){
		mContext=context;
		progressDialog = new ProgressDialog(mContext);
	}
/**
 * Reapplies the spinner style, title and loading text on every call, so the same dialog can be
 * shown again with a new title.
 */
public void  Show(String key) {

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		progressDialog.setTitle(key);
		progressDialog.setMessage("正再加载中。。。。。");
		progressDialog.setIndeterminate(false);// 设置进度条是否为不明确
		
		
		progressDialog.show();

	}
	public void Hint(){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	}
}
