/*
 * Carries one sub-order line together with the buyer, delivery, invoice, payment, logistics and
 * shop details of the order it belongs to, as a flat serializable object. It has no behaviour of
 * its own: values enter through one of three constructors or through the setters, and the getters
 * return them unchanged. No field is computed from another, so totals, statuses and timestamps are
 * only as consistent as whoever fills them in. Money fields are primitive doubles and default to
 * 0.0, while the Integer, String and Date fields default to null.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works because every field type here (Integer, String, Date and double) is itself
 * serializable; adding a field of a non-serializable type would make serializing an instance throw
 * NotSerializableException.
 */
public class ProductOrderItemView implements Serializable {

	private Integer id;// 子订单编号
	private String orderNo;// 主单号
	private String belongOrderNo;//归属主单号
	private Integer itemId;// 宝贝id
	private String itemName;// 宝贝名称
	/**
	 * Held as double, so prices are binary floating-point values; for example 0.1 plus 0.2 gives
	 * 0.30000000000000004, not 0.3.
	 */
	private double itemPrice;// 宝贝单价
	private Integer itemCount;// 宝贝数量
	private String itemIcon;// 宝贝主图图标
	private double buyerPayPrice;// 买家实付款

	private Integer buyerZhekou;// 买家折扣
	private Integer buyerId;// 买家id
	private Integer buyerType; // 买家类型
	private String buyerLevel; // 买家等级	
	/**
	 * Stored as a bare Integer code; nothing here checks it against the listed values, so any
	 * number, or null, is accepted.
	 */
	private Integer orderStatus; // subItem状态(0:待付款 1：待发货 2：待确认 3：待评价 4: 完成 -1:取消[有退款申请]
	private Integer shippingStatus; // 0:未发货 1：已发货 2：已收货
	private Integer payStatus;      	// 0:未付款 1：已付款
	private Integer payType;        	// 1：货到付款  2::在线支付(支付宝)
	
	private String buyerName;       		// 收货人
	private String buyerAddress;    		// 收货地址
	private String buyerTelno;      		// 收货人电话
	private String buyerBestTime;   		// 方便配送时间
	private String buyerScript; 			// 配送留言
	
	private String invPayee;   	 	// 发票抬头
	private Integer invType;        		// 发票类型
	/**
	 * No meaning is attached to this value anywhere in this class; it is stored and returned as
	 * given, and is null until set.
	 */
	private Integer invNeed;     	 			
	private double goodsAmount;  			// 商品总价            
	private double payAmount;      			// 实付款            

	private Date addTime;           // 下单时间
    private Date confirmTime;		// (收货）确认时间
    private Date payTime;			// 付款时间
    private String invoiceNo;    // 物流单号
    private String confirmMessage;
    private String kuaidi; // 物流公司
    private String kuaidiName; //已知物流公司名字
    private Integer belongShop;//宝贝所属商店
    private String belongShopName;//所属商店名字
    
	/**
	 * Leaves every reference field null and every double at 0.0; the object is then filled through
	 * the setters.
	 */
	public ProductOrderItemView() {
		super();
	}
	
	
	/**
	 * Sets only id and orderNo; belongOrderNo, itemId and all other fields keep their defaults, so
	 * getItemCount() returns null and getPayAmount() returns 0.0.
	 */
	public ProductOrderItemView(Integer id, String orderNo) {
		super();
		this.id=id;
		this.orderNo=orderNo;
	}
	/**
	 * Parameter order does not follow field order: belongOrderNo is the second argument but
	 * orderNo is the thirteenth, after buyerLevel. Both are Strings, so passing them in field
	 * order compiles and silently swaps them; the same risk applies to the many adjacent Integer
	 * and String parameters.
	 */
	public ProductOrderItemView(Integer id, String belongOrderNo, Integer itemId, String itemName, double itemPrice,
			Integer itemCount, String itemIcon, double buyerPayPrice, Integer buyerZhekou, Integer buyerId,
			Integer buyerType, String buyerLevel, String orderNo, Integer orderStatus, Integer shippingStatus,
			Integer payStatus, Integer payType, String buyerName, String buyerAddress, String buyerTelno,
			String buyerBestTime, String buyerScript, String invPayee,
			Integer invType, Integer invNeed, double goodsAmount, double payAmount, Date addTime, Date confirmTime,
			Date payTime, String invoiceNo, String confirmMessage, String kuaidi, String kuaidiName,
			Integer belongShop, String belongShopName) {
		super();
		this.id = id;
		this.belongOrderNo=belongOrderNo;
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemPrice = itemPrice;
		this.itemCount = itemCount;
		this.itemIcon = itemIcon;
		this.buyerPayPrice = buyerPayPrice;
		this.buyerZhekou = buyerZhekou;
		this.buyerId = buyerId;
		this.buyerType = buyerType;
		this.buyerLevel = buyerLevel;
		this.orderNo = orderNo;
		this.orderStatus = orderStatus;
		this.shippingStatus = shippingStatus;
		this.payStatus = payStatus;
		this.payType = payType;
		this.buyerName = buyerName;
		this.buyerAddress = buyerAddress;
		this.buyerTelno = buyerTelno;
		this.buyerBestTime = buyerBestTime;
		this.buyerScript = buyerScript;
		this.invPayee = invPayee;
		this.invType = invType;
		this.invNeed = invNeed;
		this.goodsAmount = goodsAmount;
		this.payAmount = payAmount;
		this.addTime = addTime;
		this.confirmTime = confirmTime;
		this.payTime = payTime;
		this.invoiceNo=invoiceNo;
		this.confirmMessage=confirmMessage;
		this.kuaidi=kuaidi;
		this.kuaidiName=kuaidiName;
		this.belongShop=belongShop;
		this.belongShopName=belongShopName;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBelongOrderNo() {
		return belongOrderNo;
	}

	public void setBelongOrderNo(String belongOrderNo) {
		this.belongOrderNo = belongOrderNo;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * Returns a primitive, so an unset price reads as 0.0 and cannot be told apart from a genuine
	 * zero price.
	 */
	public double getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(double itemPrice) {
		this.itemPrice = itemPrice;
	}

	/**
	 * Returns the boxed Integer, which is null until set; using it directly in arithmetic such as
	 * getItemPrice() * getItemCount() unboxes it and throws NullPointerException when it is null.
	 */
	public Integer getItemCount() {
		return itemCount;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	public double getBuyerPayPrice() {
		return buyerPayPrice;
	}

	public void setBuyerPayPrice(double buyerPayPrice) {
		this.buyerPayPrice = buyerPayPrice;
	}

	public Integer getBuyerZhekou() {
		return buyerZhekou;
	}

	public void setBuyerZhekou(Integer buyerZhekou) {
		this.buyerZhekou = buyerZhekou;
	}

	public Integer getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(Integer buyerId) {
		this.buyerId = buyerId;
	}

	public Integer getBuyerType() {
		return buyerType;
	}

	public void setBuyerType(Integer buyerType) {
		this.buyerType = buyerType;
	}

	public String getBuyerLevel() {
		return buyerLevel;
	}

	public void setBuyerLevel(String buyerLevel) {
		this.buyerLevel = buyerLevel;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Returns the stored code unchanged; a null result means no status was ever set, which is
	 * distinct from the code 0.
	 */
	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Integer getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(Integer shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public void setBuyerAddress(String buyerAddress) {
		this.buyerAddress = buyerAddress;
	}

	public String getBuyerTelno() {
		return buyerTelno;
	}

	public void setBuyerTelno(String buyerTelno) {
		this.buyerTelno = buyerTelno;
	}

	public String getBuyerBestTime() {
		return buyerBestTime;
	}

	public void setBuyerBestTime(String buyerBestTime) {
		this.buyerBestTime = buyerBestTime;
	}

	public String getBuyerScript() {
		return buyerScript;
	}

	public void setBuyerScript(String buyerScript) {
		this.buyerScript = buyerScript;
	}

	public String getInvPayee() {
		return invPayee;
	}

	public void setInvPayee(String invPayee) {
		this.invPayee = invPayee;
	}

	public Integer getInvType() {
		return invType;
	}

	public void setInvType(Integer invType) {
		this.invType = invType;
	}

	public Integer getInvNeed() {
		return invNeed;
	}

	public void setInvNeed(Integer invNeed) {
		this.invNeed = invNeed;
	}

	/**
	 * Not derived from the item fields: setting itemPrice to 12.5 and itemCount to 2 leaves
	 * goodsAmount at 0.0 until it is set to 25.0 explicitly.
	 */
	public double getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(double goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * Returns the stored Date object itself, and Date is mutable, so calling setTime on the result
	 * changes this object's addTime; the setter likewise keeps the caller's instance rather than a
	 * copy.
	 */
	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public Date getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}

	/**
	 * kuaidi and kuaidiName are separate fields with separate setters; setting one never updates
	 * the other.
	 */
	public String getKuaidi() {
		return kuaidi;
	}

	public void setKuaidi(String kuaidi) {
		this.kuaidi = kuaidi;
	}

	public String getKuaidiName() {
		return kuaidiName;
	}

	public void setKuaidiName(String kuaidiName) {
		this.kuaidiName = kuaidiName;
	}

	public Integer getBelongShop() {
		return belongShop;
	}


	public void setBelongShop(Integer belongShop) {
		this.belongShop = belongShop;
	}


	/**
	 * Independent of belongShop: changing the shop id through setBelongShop leaves this name as it
	 * was.
	 */
	public String getBelongShopName() {
		return belongShopName;
	}


	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

}
