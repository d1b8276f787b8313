package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * One order of one shop, as the order lists and the order detail show it. Its header fields are
 * ProductOrderItemView's, with money as BigDecimal.
 */
public class ProductOrder implements Serializable {
	private String orderNo; // 主单号
	private Integer belongShop; // 所属商店, 0 = 平台
	private String belongShopName;
	private Shop mShop; // the shop, null for the platform
	private String buyerName; // 收货人
	private String buyerTelno; // 收货人电话
	private String buyerProvince;
	private String buyerCity;
	private String buyerArea;
	private String buyerAddress;
	private BigDecimal goodsAmount;
	private BigDecimal yunfeiAmount;
	private BigDecimal payAmount;
	private int invNeed; // 1: 要发票
	private int invType; // 发票类型, 1: 个人
	private String invPayee; // 发票抬头
	private int orderStatus; // 订单状态
	private int payStatus; // 0:未付款 1：已付款
	private String orderPayStatusStr;
	private int payType; // 1：支付宝 3：微信
	private int isComment; // 0: 待评价 1: 已评价
	private int totalnum; // pieces in orderItems, counted by the lists
	private Date addTime; // 下单时间
	private Date payTime; // 付款时间
	private Date sendGoodsTime; // 发货时间
	private List<ProductOrderItem> orderItems;
	private List<ProductOrderProcess> orderProcessList; // pay records; the first holds the pay serial number

	public String getOrderNo() {
		return orderNo;
	}

	public Integer getBelongShop() {
		return belongShop;
	}

	public String getBelongShopName() {
		return belongShopName;
	}

	public Shop getmShop() {
		return mShop;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBuyerTelno() {
		return buyerTelno;
	}

	public String getBuyerProvince() {
		return buyerProvince;
	}

	public String getBuyerCity() {
		return buyerCity;
	}

	public String getBuyerArea() {
		return buyerArea;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public BigDecimal getGoodsAmount() {
		return goodsAmount;
	}

	public BigDecimal getYunfeiAmount() {
		return yunfeiAmount;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public int getInvNeed() {
		return invNeed;
	}

	public int getInvType() {
		return invType;
	}

	public String getInvPayee() {
		return invPayee;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public String getOrderPayStatusStr() {
		return orderPayStatusStr;
	}

	public int getPayType() {
		return payType;
	}

	public int getIsComment() {
		return isComment;
	}

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public Date getAddTime() {
		return addTime;
	}

	public Date getPayTime() {
		return payTime;
	}

	public Date getSendGoodsTime() {
		return sendGoodsTime;
	}

	public List<ProductOrderItem> getOrderItems() {
		return orderItems;
	}

	public List<ProductOrderProcess> getOrderProcessList() {
		return orderProcessList;
	}
}
