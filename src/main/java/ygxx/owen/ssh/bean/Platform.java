/*
 * Serializable bean for one platform: an id, name, area identifier, platform number, default index
 * channel page name and an int default-platform flag. It has only getters and setters, so every
 * field starts at Java's default of 0 or null.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;

public class Platform implements Serializable {
	/**
	 * A fixed serial version is not computed from the class shape, so adding a field does not by
	 * itself stop serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String platformName;
	private String areaIdentify;
	private String platformNo;
	
	/**
	 * 平台首页的默认导航页面名称
	 */
	private String indexChannelPageName;
	
	/**
	 * 是否是默认的平台
	 */
	private int defaultPlatform;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getAreaIdentify() {
		return areaIdentify;
	}

	public void setAreaIdentify(String areaIdentify) {
		this.areaIdentify = areaIdentify;
	}

	public String getPlatformNo() {
		return platformNo;
	}

	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
	}

	public String getIndexChannelPageName() {
		return indexChannelPageName;
	}

	public void setIndexChannelPageName(String indexChannelPageName) {
		this.indexChannelPageName = indexChannelPageName;
	}

	public int getDefaultPlatform() {
		return defaultPlatform;
	}

	public void setDefaultPlatform(int defaultPlatform) {
		this.defaultPlatform = defaultPlatform;
	}
}
