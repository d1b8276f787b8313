package ygxx.owen.ssh.bean;

import java.io.Serializable;

/**
 * 
 * @Description:app设置页面信息
 */
public class AboutItem implements Serializable{

	
	
	/**
	 * id : 关于app信息表主键
	 */
	private int id;

	
	/**
	 *qqNo1: qq群号1
	 */
	private String qqNo1;
	/**
	 *qqNo2: qq群号2
	 */
	private String qqNo2;
	/**
	 *qqNo3: qq群号3
	 */
	private String qqNo3;
	/**
	 *qqNo4: qq群号4
	 */
	private String qqNo4;
	
	/**
	 *telNo1: 电话
	 */
	private String telNo1;
	
	/**
	 * The four group-number fields are independent strings, and any of them stays null if never
	 * set.
	 */
	public String getQqNo1() {
		return qqNo1;
	}

	public void setQqNo1(String qqNo1) {
		this.qqNo1 = qqNo1;
	}
	
	public String getQqNo2() {
		return qqNo2;
	}

	public void setQqNo2(String qqNo2) {
		this.qqNo2 = qqNo2;
	}

	public String getQqNo3() {
		return qqNo3;
	}

	public void setQqNo3(String qqNo3) {
		this.qqNo3 = qqNo3;
	}
	
	public String getQqNo4() {
		return qqNo4;
	}

	public void setQqNo4(String qqNo4) {
		this.qqNo4 = qqNo4;
	}
	
	public String getTelNo1() {
		return telNo1;
	}

	public void setTelNo1(String telNo) {
		this.telNo1 = telNo;
	}
	
	public int getid() {
		return id;
	}

	/**
	 * Writes the int primary key; passing a String selects the other overload, which sets
	 * entranceUrl instead.
	 */
	public void setid(int id) {
		this.id = id;
	}
	/**
	 *android Version:安卓版本号
	 */
	private String androidVersion;
	
	/**
	 *androidVersionExplain:安卓版本号说明
	 */
	private String androidVersionExplain;
	public String getAndroidVersionExplain() {
		return androidVersionExplain;
	}

	/**
	 * The parameter is named androidVersion, but the value is stored in androidVersionExplain and
	 * androidVersion is left as it was.
	 */
	public void setAndroidVersionExplain(String androidVersion) {
		this.androidVersionExplain = androidVersion;
	}
	
	public String getandroidVersion() {
		return androidVersion;
	}

	public void setandroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}
	/**
	 *androidDownloadUrl:android软件的下载地址
	 */
	private String androidDownloadUrl;
	
	public String getandroidDownloadUrl() {
		return androidDownloadUrl;
	}

	public void setandroidDownloadUrl(String androidDownloadUrl) {
		this.androidDownloadUrl = androidDownloadUrl;
	}
	/**
	 *logoImage: logo图片
	 */
	private String logoImage;
	
	/**
	 *entranceImage:首页入口图片地址
	 */
	private String entranceImage;
	
	/**
	 *entranceUrl:首页入口地址
	 */
	private String entranceUrl;
	
	public String getentranceUrl() {
		return entranceUrl;
	}

	/**
	 * This overload takes a String and writes entranceUrl, leaving the int id untouched; it is the
	 * only setter that fills entranceUrl.
	 */
	public void setid(String entranceUrl) {
		this.entranceUrl = entranceUrl;
	}
	
	/**
	 * imagePath: 图片存放的路径
	 */
	private String imagePath;
	
	public String getimagePath() {
		return imagePath;
	}

	public void setimagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	/**
	 * mainTitle: 首页标题
	 */
	private String mainTitle;
	
	public String getmainTitle() {
		return mainTitle;
	}

	public void setmainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}
	
	/**
	 * copyright: 版权信息
	 */
	private String copyright;
	public String getcopyright() {
		return copyright;
	}

	public void setcopyright(String copyright) {
		this.copyright = copyright;
	}
	/**
	 * seoDescription: SEO描述
	 */
	private String seoDescription;
	
	public String getseoDescription() {
		return seoDescription;
	}

	public void setseoDescription(String seoDescription) {
		this.seoDescription = seoDescription;
	}

	/**
	 * seoKeywords: SEO关键字
	 */
	private String seoKeywords;
	
	public String getseoKeywords() {
		return seoKeywords;
	}

	public void setseoKeywords(String seoKeywords) {
		this.seoKeywords = seoKeywords;
	}

	/**
	 * bannerUrl is declared at the end of the class, and Java lets these accessors use it before
	 * that declaration.
	 */
	public String getbannerUrl() {
		return bannerUrl;
	}

	public void setbannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	
	public String getentranceImage() {
		return entranceImage;
	}

	public void setentranceImage(String entranceImage) {
		this.entranceImage = entranceImage;
	}
	
	public String getlogoImage() {
		return logoImage;
	}

	public void setlogoImage(String logoImage) {
		this.logoImage = logoImage;
	}
	/**
	 * bannerUrl: banner地址
	 */
	private String bannerUrl;

}
