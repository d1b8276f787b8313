package com.example.sortlistview;

import ygxx.owen.ssh.bean.Platform;

/**
 * A platform in the picker list, with its name and the letter of the section it is listed under
 * (A-Z, or "#").
 */
public class SortModel extends Platform {
	private String sortLetters;

	public String getName() {
		return getPlatformName();
	}

	public void setName(String name) {
		setPlatformName(name);
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
