/*
 * Serializable coupon bean that carries counts, amounts, dates and shop or product binding, plus
 * helpers that format it and test whether it can still be used. Two static maps give display names
 * for the coupon type codes and the publish type codes. Those codes match the int constants
 * MAN_JIAN/ZHEKOU and PUBLIC_MODE/GOT_MODE. getStr, isOutDate and isAvailable read fields without
 * null checks and compare dates against the clock on each call.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProductCoupon implements Serializable {

	/**
	 * Shared by all instances. The static initializer fills these maps when the class is loaded.
	 * Every construction puts the same entries again.
	 */
	public static final Map<Integer,String> COUPON_TYPE_MAP = new ConcurrentHashMap<Integer, String>();
	public static final Map<Integer,String> COUPON_PUBLISH_TYPE_MAP = new ConcurrentHashMap<Integer, String>();
	static {
		COUPON_TYPE_MAP.put(new Integer(1), "满减");
		COUPON_TYPE_MAP.put(new Integer(2), "折扣");
		COUPON_PUBLISH_TYPE_MAP.put(new Integer(0), "优惠码");
		COUPON_PUBLISH_TYPE_MAP.put(new Integer(1), "优惠券");
	}
	/**
	 * Same values as the COUPON_TYPE_MAP keys 1 and 2.
	 */
	public static final int MAN_JIAN = 1;
	public static final int ZHEKOU = 2;
	
	/*  标记商品绑定的是优惠码还是优惠券  */
	public static final int PUBLIC_MODE = 0;
	/**
	 * Same values as the COUPON_PUBLISH_TYPE_MAP keys 0 and 1.
	 */
	public static final int GOT_MODE = 1;
	
	public static final int ALLPRODUCTS = 0;
	public static final int SEVERALPRODUCTS = 1;
	
	public static final int PLATFORM = 1;
	public static final int SHOP = 2;
	public static final int ALL = 0;
	
	
	private Integer id;
	private String name = "";
	private String imageUrl = "";
	/**
	 * endDate and startDate have no default; isOutDate and isAvailable dereference them, so both
	 * must be set first.
	 */
	private java.util.Date endDate;
	/**
	 * count, gotCount and usedCount start at 0, so a new coupon fails the count > usedCount test
	 * in isAvailable until count is raised.
	 */
	private Integer count = 0;
	private Integer gotCount = 0;
	private Integer usedCount = 0;
	private Integer couponType = 0;
	private String typeName = "";
	private String remark="";
	private Date startDate;
	private BigDecimal orderAmount = new BigDecimal(0);
	private BigDecimal youhuiAmount = new BigDecimal(0);
	
	// 关联的商品id
	private Integer youhuiTargetProductId = 0;

	// 所属店铺信息
	private String belongShopName = "";
	/**
	 * When belongShopId and youhuiTargetProductId are both 0, getStr appends the platform marker.
	 * Both default to 0, so an unbound coupon is labelled as a platform coupon.
	 */
	private Integer belongShopId = 0;
	
	// 是否在使用
	private Integer isusing = 0;
	
	private String startDateStr = "";
	private String endDateStr = "";
	
	private Integer zhekou = 0;
	private Integer publishType = 0;
	private String couponNo;
	private String platformNo;
	
	private Integer helperCount;
	private int validCount;
	
	private Integer countPerUser = 1;
	
	/**
	 * Stored as an int defaulting to -1 while its accessors use Integer, so setShopid(null) throws
	 * NullPointerException on unboxing.
	 */
	private int shopid = -1;

	public ProductCoupon() {
		super();
		COUPON_TYPE_MAP.put(new Integer(1), "满减");
		COUPON_TYPE_MAP.put(new Integer(2), "折扣");
		COUPON_PUBLISH_TYPE_MAP.put(new Integer(0), "优惠码");
		COUPON_PUBLISH_TYPE_MAP.put(new Integer(1), "优惠券");
	}

	/**
	 * Sets only the display, count, date and amount fields. id, youhuiTargetProductId,
	 * belongShopId and isusing keep their defaults, so a coupon built here fails isAvailable until
	 * isusing is set to 1.
	 */
	public ProductCoupon(String name, String imageUrl, Date endDate,
			Integer count, Integer gotCount, Integer usedCount,
			Integer couponType, String typeName, String remark,
			Date startDate, BigDecimal orderAmount, BigDecimal youhuiAmount) {
		super();
		COUPON_TYPE_MAP.put(new Integer(1), "满减");
		COUPON_TYPE_MAP.put(new Integer(2), "折扣");
		COUPON_PUBLISH_TYPE_MAP.put(new Integer(0), "优惠码");
		COUPON_PUBLISH_TYPE_MAP.put(new Integer(1), "优惠券");
		this.name = name;
		this.imageUrl = imageUrl;
		this.endDate = endDate;
		this.count = count;
		this.gotCount = gotCount;
		this.usedCount = usedCount;
		this.couponType = couponType;
		this.typeName = typeName;
		this.remark = remark;
		this.startDate = startDate;
		this.orderAmount = orderAmount;
		this.youhuiAmount = youhuiAmount;
	}
	
	/**
	 * Builds a label: name "A", orderAmount 100 and youhuiAmount 10 give A[满100减10]. The platform
	 * marker is added when neither a product nor a shop is bound. A null youhuiTargetProductId or
	 * belongShopId throws on unboxing; the exception is caught and an empty string is returned.
	 */
	public String getStr() {
		String s = "";
		try {
			s += (this.name==null?"":this.name);
			// BigDecimal prints its own scale, so 100.00 appears here as 100.00; the getShort
			// accessors trim it.
			s += "[满"+this.orderAmount+"减"+this.youhuiAmount+"]";
			if(this.youhuiTargetProductId==0 && this.belongShopId==0){
				s += "（平台）";
			}
		} catch (Exception e) {
			s = "";
		}
		return s;
	}
	
	public Integer getId() {
		return id;
	}

	public Integer getShopid() {
		return shopid;
	}

	public void setShopid(Integer shopid) {
		this.shopid = shopid;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public java.util.Date getEndDate() {
		return endDate;
	}

	public void setEndDate(java.util.Date endDate) {
		this.endDate = endDate;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getGotCount() {
		return gotCount;
	}

	public void setGotCount(Integer gotCount) {
		this.gotCount = gotCount;
	}

	public Integer getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(Integer usedCount) {
		this.usedCount = usedCount;
	}

	public Integer getCouponType() {
		return couponType;
	}

	public void setCouponType(Integer couponType) {
		this.couponType = couponType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public BigDecimal getYouhuiAmount() {
		return youhuiAmount;
	}

	public Object getShortOrderAmount() {
		return removeUselessZero(this.orderAmount);
	}
	
	public Object getShortYouhuiAmount() {
		return removeUselessZero(this.youhuiAmount);
	}
	
	/**
	 * Trims trailing zeros from the decimal text. "100.00" and "10.0" lose the whole fraction,
	 * giving "100" and "10". "12.50" becomes "12.5", but "12.500" loses only one zero and becomes
	 * "12.50". Text without a point is returned unchanged, and a null argument throws
	 * NullPointerException.
	 */
	private Object removeUselessZero(Object object) {
		String num = object.toString();
		if(num.endsWith(".0") || num.endsWith(".00")){
			num = num.substring(0,num.indexOf("."));
		}else{
			if(num.contains(".") && num.endsWith("0")){
				num = num.substring(0,num.length()-1);
			}
		}
		return num;
	}
	
	public void setYouhuiAmount(BigDecimal youhuiAmount) {
		this.youhuiAmount = youhuiAmount;
	}

	public Integer getYouhuiTargetProductId() {
		return youhuiTargetProductId;
	}

	public void setYouhuiTargetProductId(Integer youhuiTargetProductId) {
		this.youhuiTargetProductId = youhuiTargetProductId;
	}

	public String getBelongShopName() {
		return belongShopName;
	}

	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

	public Integer getBelongShopId() {
		return belongShopId;
	}

	public void setBelongShopId(Integer belongShopId) {
		this.belongShopId = belongShopId;
	}

	public Integer getIsusing() {
		return isusing;
	}

	public void setIsusing(Integer isusing) {
		this.isusing = isusing;
	}

	public String getStartDateStr() {
		return startDateStr;
	}

	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}

	public String getEndDateStr() {
		return endDateStr;
	}

	public void setEndDateStr(String endDateStr) {
		this.endDateStr = endDateStr;
	}
	
	/**
	 * True once endDate is at or before the current instant; a null endDate throws.
	 */
	public boolean isOutDate() {
		boolean flag = false;
		Date d = new Date();
		flag = !(endDate.after(d));
		return flag;
	}

	/**
	 * All conditions must hold: isusing is 1, now lies strictly between startDate and endDate, and
	 * count exceeds usedCount. With count 10 and usedCount 10 the result is false. Null dates or
	 * counts throw.
	 */
	public boolean isAvailable(){
		boolean flag = false;
		Date d = new Date();
		flag =  (isusing==1 && endDate.after(d) && startDate.before(d) && count>usedCount);
		return flag;
	}

	public Integer getHelperCount() {
		return helperCount;
	}

	public void setHelperCount(Integer helperCount) {
		this.helperCount = helperCount;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public Integer getZhekou() {
		return zhekou;
	}

	public void setZhekou(Integer zhekou) {
		this.zhekou = zhekou;
	}

	public Integer getPublishType() {
		return publishType;
	}

	public void setPublishType(Integer publishType) {
		this.publishType = publishType;
	}

	public String getPlatformNo() {
		return platformNo;
	}

	public void setPlatformNo(String platformNo) {
		this.platformNo = platformNo;
	}

	public Integer getCountPerUser() {
		return countPerUser;
	}

	public void setCountPerUser(Integer countPerUser) {
		this.countPerUser = countPerUser;
	}

	
	public int getValidCount() {
		return validCount;
	}

	public void setValidCount(int validCount) {
		this.validCount = validCount;
	}
}
