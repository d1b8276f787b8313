package ygxx.yjh.Version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;

public class VersionName {
	private Context context;
	private String Code;
	/**api version**/
	private String appsersion=ProductShowConfig.getInstance().getContextPath()
			+ProductShowConfig.getInstance().getappversion();
	private Handler mHandler;
	public VersionName(Context context,Handler mHandler) {
		this.mHandler=mHandler;
		this.context=context;
	}
	/**
	 * get version number.
	 * **/
	public String getversionname(){
		// Stays null and is returned as null if the package lookup fails.
		String version=null;
		try {
			// PackageManager can get all mobile app basic information (name, icon, package name, version number, etc.)
			  PackageManager packageManager = context.getPackageManager();  
		      // getPackageName() is the app's package name. 0 requests no extra
		      // information flags.
			  PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);  
			   version = packInfo.versionName;
			  
		} catch (PackageManager.NameNotFoundException e) {
			
			e.printStackTrace();
		}
		return version;
	  
	}
	/**
	 * Returns at once; the result is delivered later on the thread that mHandler belongs to.
	 */
	public void getnetversions(){
		ThreadPool.executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				
				// Runs on a pool thread, so the JSON reply reaches the caller only through
				// mHandler, with msg.what left at 0.
				Message msg=new Message();
				String json=GsonUtil.getJson(appsersion, context);
				msg.obj=json;
				mHandler.sendMessage(msg);
			}
		});
	}
}
