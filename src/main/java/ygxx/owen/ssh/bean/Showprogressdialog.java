/*
 * Shows and hides a loading ProgressDialog on the stored Context; setshow must run before
 * setdismiss, which closes only the latest dialog.
 */
package ygxx.owen.ssh.bean;

import android.app.ProgressDialog;
import android.content.Context;

public class Showprogressdialog {
    private ProgressDialog progressDialog;
    private Context context;
	public Showprogressdialog(Context context) {
		this.context=context;
	}
	public void setshow(){
		 progressDialog=ProgressDialog.show(context, "", "加载中....");
	}
	public void setdismiss(){
		progressDialog.dismiss();
	}
}
