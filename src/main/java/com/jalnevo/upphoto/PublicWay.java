/*
 * Static shared state: a process-wide Activity list and an int set to 5.
 */
package com.jalnevo.upphoto;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	
	public static List<Activity> activityList=new ArrayList<Activity>();
	public static int num=5;	
	
}
