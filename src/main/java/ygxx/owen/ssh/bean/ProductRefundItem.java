/*
 * Models one refund or return request on an order: who asked, for which order, the amount, the
 * request and decision times, causes, messages, return logistics, two image paths and a receiver
 * address. It extends AddressAdaptor and answers that type's address getters from its own receiver
 * fields, which setAddress fills from an Address. Instances come from the no-argument,
 * refund-number, full or iterator-driven constructors, and generateRefundNo builds a refund number
 * from an order number. The cause and message setters trim input and ignore null, while the
 * remaining setters store values as given.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 同一订单或同一用户可能存在多个同一状态的退货申请。
 */
public class ProductRefundItem extends AddressAdaptor implements Serializable{
	public static final int IMGCOUNTLIMIT=5;
	private RefundStatusInfo statusInfo;
	private static final long serialVersionUID = 2600462526437275805L;
	/**
	 * Concatenates RandomUtil.randomString(3) with the last six characters of orderNo: for orderNo
	 * ABC0012345678 the suffix is 345678. An orderNo shorter than six characters gives a negative
	 * start index and substring throws StringIndexOutOfBoundsException; a null orderNo throws
	 * NullPointerException.
	 */
	public static String generateRefundNo(String orderNo){
		//随机因子加订单后6位
		return RandomUtil.randomString(3)+orderNo.substring(orderNo.length()-6, orderNo.length());
	}

	private Integer id;
	private Integer buyerId;		//买家userId
	private String belongOrderNo;//订单
	private String refundNo;		//退货申请号
	private BigDecimal amount;		//退货金额	
	private Date applyTime;		//退货申请时间
	private Date midTime;		//商家同意或拒绝时间
	private int orderStatus;		//订单当前状态
	/**
	 * There is no setter for status; it is assigned only by the full and iterator constructors and
	 * otherwise stays null.
	 */
	private String status;	
	/*
	 * 默认状态为装态0，设置同意退货申请时设置为1，拒绝则设置为-1，
	 * 退货成功设置为2（退款成功其中一步完成后同时设置此值）失败设置为-2
	 */							
	private String applyCause;		//申请原因
	private String refuseCause;	//拒绝缘由
	private String logisticsCo;// 物流公司名称
	private String trackingNo;
	private String sellerMsg;
	private String buyerMsg;
	private String imgPath;		
	private String imgPath2;		
	//收货人信息
	private String receiverName;			// 收货人
	private String receiverTelNo;			// 收货人电话
	private String receiverProvince;		// 配送区域：省
	private String receiverCity;			// 配送区域：市
	private String receiverArea;			// 配送区域：区
	private String receiverAddress;			// 收货详细地址
	
	public ProductRefundItem(){}
	public ProductRefundItem(String refundNo){
		this.refundNo=refundNo;
	}
	/**
	 * Parameters named buyerName through buyerAddress are stored in the receiver fields in the
	 * same order: buyerName to receiverName, buyerTelNo to receiverTelNo, and so on.
	 */
	public ProductRefundItem(Integer id, Integer buyerId, String belongOrderNo, String refundNo, BigDecimal amount,
			Date applyTime, Date midTime, int orderStatus, String status,String applyCause, String refuseCause,
			String logisticsCo, String trackingNo, String sellerMsg, String buyerMsg, String imgPath,
			String imgPath2, String buyerName, String buyerTelNo, String buyerProvince, String buyerCity,
			String buyerArea, String buyerAddress) {
		super();
		this.id = id;
		this.buyerId = buyerId;
		this.belongOrderNo = belongOrderNo;
		this.refundNo = refundNo;
		this.amount = amount;
		this.applyTime = applyTime;
		this.midTime = midTime;
		this.orderStatus=orderStatus;
		this.status=status;
		this.applyCause = applyCause;
		this.refuseCause = refuseCause;
		this.logisticsCo = logisticsCo;
		this.trackingNo = trackingNo;
		this.sellerMsg = sellerMsg;
		this.buyerMsg = buyerMsg;
		this.imgPath = imgPath;
		this.imgPath2 = imgPath2;
		this.receiverName = buyerName;
		this.receiverTelNo = buyerTelNo;
		this.receiverProvince = buyerProvince;
		this.receiverCity = buyerCity;
		this.receiverArea = buyerArea;
		this.receiverAddress = buyerAddress;
	}
	/**
	 * Reads sixteen values strictly in this order, so the source must yield id, buyerId,
	 * belongOrderNo, amount, applyTime, midTime, orderStatus and status, then the two causes,
	 * logisticsCo, trackingNo, the two messages and both image paths. Moving or inserting a read
	 * shifts every later field. refundNo and the six receiver fields are not read and stay null.
	 */
	public ProductRefundItem(IteratorUtil<Object> iterator){
		this.id=iterator.nextInt();
		this.buyerId=iterator.nextInt();
		this.belongOrderNo=iterator.nextString();
		this.amount=iterator.nextBigDecimal();
		this.applyTime=iterator.nextDate();
		this.midTime=iterator.nextDate();
		this.orderStatus=iterator.nextInt();
		this.status=iterator.nextString();
		this.applyCause=iterator.nextString();
		this.refuseCause=iterator.nextString();
		this.logisticsCo=iterator.nextString();
		this.trackingNo=iterator.nextString();
		this.sellerMsg=iterator.nextString();
		this.buyerMsg=iterator.nextString();
		this.imgPath=iterator.nextString();
		this.imgPath2=iterator.nextString();
	}
	/**
	 * A null address is ignored and the current receiver values are kept; otherwise all six
	 * receiver fields are overwritten with whatever the Address getters return.
	 */
	public void setAddress(Address address) {
		if(address!=null){
			this.receiverName = address.getName();
			this.receiverTelNo = address.getTelNo();
			this.receiverProvince = address.getProvince();
			this.receiverCity = address.getCity();
			this.receiverArea = address.getArea();
			this.receiverAddress = address.getAddress();
		}
	}

	public RefundStatusInfo getStatusInfo() {
		return statusInfo;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getRefundNo() {
		return refundNo;
	}
	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public Date getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}
	public String getStatus() {
		return status;
	}
	public String getApplyCause() {
		return applyCause;
	}
	/**
	 * Null is ignored, so this setter cannot clear an existing cause; other input is trimmed, so "
	 * damaged  " is stored as "damaged". The refuse-cause and both message setters follow the same
	 * rule.
	 */
	public void setApplyCause(String applyCause) {
		if(applyCause!=null){
			this.applyCause = applyCause.trim();
		}
	}
	public String getRefuseCause() {
		return refuseCause;
	}
	public void setRefuseCause(String refuseCause) {
		if(refuseCause!=null){
			this.refuseCause = refuseCause.trim();
		}
	}
	public String getLogisticsCo() {
		return logisticsCo;
	}
	/**
	 * Stored untrimmed, unlike the cause and message fields.
	 */
	public void setLogisticsCo(String logisticsCo) {
		this.logisticsCo = logisticsCo;
	}
	public String getTrackingNo() {
		return trackingNo;
	}
	public void setTrackingNo(String trackingNo) {
		this.trackingNo = trackingNo;
	}
	public String getSellerMsg() {
		return sellerMsg;
	}
	public void setSellerMsg(String sellerMsg) {
		if(sellerMsg!=null){
			this.sellerMsg = sellerMsg.trim();
		}
	}
	public String getBuyerMsg() {
		return buyerMsg;
	}
	public void setBuyerMsg(String buyerMsg) {
		if(buyerMsg!=null){
			this.buyerMsg = buyerMsg.trim();
		}
	}
	public Date getMidTime() {
		return midTime;
	}
	public void setMidTime(Date midTime) {
		this.midTime = midTime;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getBelongOrderNo() {
		return belongOrderNo;
	}
	public void setBelongOrderNo(String belongOrderNo) {
		this.belongOrderNo = belongOrderNo;
	}
	public Integer getBuyerId() {
		return buyerId;
	}
	public void setBuyerId(Integer buyerId) {
		this.buyerId = buyerId;
	}
	public String getImgPath2() {
		return imgPath2;
	}
	public void setImgPath2(String imgPath2) {
		this.imgPath2 = imgPath2;
	}
	public String getReceiverName() {
		return receiverName;
	}
	/**
	 * The parameter is named buyerName but sets the receiver name, which getName also returns.
	 */
	public void setReceiverName(String buyerName) {
		this.receiverName = buyerName;
	}
	public String getReceiverTelNo() {
		return receiverTelNo;
	}
	public void setReceiverTelNo(String buyerTelNo) {
		this.receiverTelNo = buyerTelNo;
	}
	public String getReceiverProvince() {
		return receiverProvince;
	}
	public void setReceiverProvince(String buyerProvince) {
		this.receiverProvince = buyerProvince;
	}
	public String getReceiverCity() {
		return receiverCity;
	}
	public void setReceiverCity(String buyerCity) {
		this.receiverCity = buyerCity;
	}
	public String getReceiverArea() {
		return receiverArea;
	}
	public void setReceiverArea(String buyerArea) {
		this.receiverArea = buyerArea;
	}
	public String getReceiverAddress() {
		return receiverAddress;
	}
	public void setReceiverAddress(String buyerAddress) {
		this.receiverAddress = buyerAddress;
	}
	/**
	 * The AddressAdaptor getters delegate to the receiver getters, so after setAddress(a) each
	 * returns what the matching getter of a returned at that call.
	 */
	@Override
	public String getName() {
		return getReceiverName();
	}
	@Override
	public String getTelNo() {
		return getReceiverTelNo();
	}
	@Override
	public String getProvince() {
		return getReceiverProvince();
	}
	@Override
	public String getCity() {
		return getReceiverCity();
	}
	@Override
	public String getArea() {
		return getReceiverArea();
	}
	@Override
	public String getAddress() {
		return getReceiverAddress();
	}

}
