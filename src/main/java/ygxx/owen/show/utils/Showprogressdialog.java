/*
 * Shows and hides one CustomProgressDialog, built per instance with a loading text and a frame
 * animation resource.
 */
package ygxx.owen.show.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.dortaro.liulaole.R;

import ygxx.owen.astuetz.CustomProgressDialog;

public class Showprogressdialog {
	private Context context;
	private CustomProgressDialog dialog  ;
	private ProgressDialog progressDialog;
	public Showprogressdialog(Context context){
		this.context=context;
		dialog=new CustomProgressDialog(context,"加载中...", R.anim.frame_meituan);
	}
public void  setshow() {
	// A tap outside the dialog does not close it.
	dialog.setCanceledOnTouchOutside(false);
	dialog.show();
}
public void setdismiss(){
	if( dialog!=null){
		dialog.dismiss();
	}
}
}
