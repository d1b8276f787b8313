/*
 * Date helpers built on a fixed 86,400,000 ms day. An instance holds two dates in order and their
 * absolute gap, which calculateTimeInterval splits into days, hours, minutes and seconds for the
 * getters. The static methods compare whole day numbers or test against a deadline set some days
 * after a start date.
 */
package ygxx.owen.ssh.bean;

import java.util.Date;

public class DateUtil {
	public static final long MILLISPERDAY = 24 * 60 * 60 * 1000;
	private Date earlyDate;
	private Date lateDate;
	private long timeInMillis;
	private int days;
	private int hours;
	private int minutes;
	private int seconds;
	/**
	 * Returns null once now has reached earlyDate plus days; otherwise returns the time left until
	 * that deadline, already split into units.
	 */
	public static DateUtil timeIntervalUtil(Date earlyDate,int days){
		Date late=new Date();
		Date early=new Date(earlyDate.getTime()+MILLISPERDAY * days);
		if (!late.before(early))
			return null;
		DateUtil u=new DateUtil(late, early);
		u.calculateTimeInterval();
		return u;
	}
	

	public DateUtil(Date date1, Date date2) {
		this.timeInMillis = date2.getTime() - date1.getTime();
		if (this.timeInMillis < 0) {
			timeInMillis = -timeInMillis;
			this.earlyDate = date2;
			this.lateDate = date1;
		} else {
			this.earlyDate = date1;
			this.lateDate = date2;
		}
	}

	public void calculateTimeInterval() {
		// Example: 90,061,000 ms gives 90,061 s, which splits into 1 s, 1 min, 1 h and 1 day.
		long time = this.timeInMillis / 1000;
		this.seconds = (int) (time % 60);
		time = time / 60;
		this.minutes = (int) (time % 60);
		time = time / 60;
		this.hours = (int) (time % 24);
		this.days = (int) (time / 24);

	}
	
	public static boolean isOverdue(Date applyDate,int days){
		long m=System.currentTimeMillis();
		long h=applyDate.getTime()+MILLISPERDAY * days;
		return m>=h;
	} 
	
	/**
	 * Day numbers are counted from the epoch in UTC, so two times on the same local calendar day
	 * can land on different day numbers.
	 */
	public static boolean dayBefore(Date early, Date late){
		long e = early.getTime()/(MILLISPERDAY);
		long l = late.getTime()/(MILLISPERDAY);
		return e<l;
	}
	
	public static boolean dayEquals(Date e, Date l){
		return e.getTime()/(MILLISPERDAY)==l.getTime()/(MILLISPERDAY);
	}
	
	public static boolean dayAfter(Date late, Date early){
		return dayBefore(early,late);
	}
	
	public static Date addDays(Date date,int days){
		return new Date(date.getTime()+MILLISPERDAY*days);
	}

	public int getDays() {
		return days;
	}

	public int getHours() {
		return hours;
	}

	public int getMinutes() {
		return minutes;
	}

	public int getSeconds() {
		return seconds;
	}
	
	public Date getEarlyDate() {
		return earlyDate;
	}

	public Date getLateDate() {
		return lateDate;
	}

	public long getTimeInMillis() {
		return this.timeInMillis;
	}
}
