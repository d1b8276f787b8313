/*
 * Keeps an interval as four separate ints for days, hours, minutes and seconds. It only returns
 * them and does no conversion between the units.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class TimeIntervalutil implements Serializable {
	private int days;
	private int hours;
	private int minutes;
	private int seconds;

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
}
