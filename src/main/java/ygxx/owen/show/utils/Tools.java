/*
 * Reports whether external storage is mounted with read and write access.
 */
package ygxx.owen.show.utils;

import android.os.Environment;

public class Tools {
	  public static boolean hasSdcard() {  
	        return Environment.getExternalStorageState().equals(  
	                Environment.MEDIA_MOUNTED);  
	    }

}
