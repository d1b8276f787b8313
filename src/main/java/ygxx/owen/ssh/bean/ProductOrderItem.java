/*
 * Serializable record of one order line. It holds the ordered item's id, name, unit price, count
 * and icon, the chosen measures, buyer details, invoice fields, refund state and freight data.
 * Most members are plain getters and setters. setValidCoupon is the exception, because storing the
 * coupon list also lowers buyerPayPrice by the first coupon's youhuiAmount. For that reason
 * setBuyerPayPrice has to run before setValidCoupon, and a later call to setBuyerPayPrice discards
 * the deduction.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductOrderItem implements Serializable {

	private Integer id;
	private String measures;
	private Integer measureCartesianId;

	/**
	 * 订单item所属的订单号
	 */
	private String belongOrderNo;

	private Integer itemId;// 商品item的ID
	private String itemName;// 商品名称
	private BigDecimal itemPrice;// 商品单价
	private Integer itemCount;// 商品数量
	private String itemIcon;// 商品item的图片
	/**
	 * buyerPayPrice has no default and is null until setBuyerPayPrice runs.
	 */
	private BigDecimal buyerPayPrice;// 实付金额
	private int buyerZhekou; // 折扣率
	private int buyerId; // 买家的用户ID
	private int buyerType; // 买家的用户类型
	private String buyerLevel; // 买家的用户等级
	/**
	 * A double price kept separately from the BigDecimal itemPrice. Nothing in this class links
	 * the two values.
	 */
	private double price;

	private int status;

	private String refundApplyTimes;

	private List<ProductCoupon> validCoupon;

	private String refundNo = null;
	
	// 发票抬头
	private String invPayee;
	
	// 发票类型
	private int invType;
	
	// 是否需要发票
	private int invNeed;

	// 使用的代金券id
	private int useCouponId;
	
	// 总的运费字符串
	private String yunfei;
	
	/** 下单时候原地址得对应的全部邮费**/
	private Map<Integer, FreightMapitem> freightMap = new HashMap<Integer, FreightMapitem>();
	
	// 最大退款数
	private String maxRefundAmount;

	public ProductOrderItem() {
	}

	/**
	 * Sets the six item fields named by its parameters. buyerPayPrice stays null, so this
	 * constructor alone does not prepare the object for setValidCoupon.
	 */
	public ProductOrderItem(String belongOrderNo, Integer itemId,
			String itemName, BigDecimal itemPrice, Integer itemCount,
			String itemIcon) {
		super();
		this.belongOrderNo = belongOrderNo;
		this.itemId = itemId;
		this.itemName = itemName;
		this.itemPrice = itemPrice;
		this.itemCount = itemCount;
		this.itemIcon = itemIcon;
	}

	public Integer getId() {
		return id;
	}

	public String getYunfei() {
		return yunfei;
	}

	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}

	public String getMaxRefundAmount() {
		return maxRefundAmount;
	}

	public void setMaxRefundAmount(String maxRefundAmount) {
		this.maxRefundAmount = maxRefundAmount;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRefundApplyTimes() {
		return refundApplyTimes;
	}

	public void setRefundApplyTimes(String refundApplyTimes) {
		this.refundApplyTimes = refundApplyTimes;
	}

	public List<ProductCoupon> getValidCoupon() {
		return validCoupon;
	}

	public void setValidCoupon(List<ProductCoupon> validCoupon) {
		// The list is stored before any check. A null or empty list is kept as is and leaves
		// buyerPayPrice unchanged.
		this.validCoupon = validCoupon;
		// 实付金额扣除第一张可用券的优惠
		if (null != validCoupon && validCoupon.size() > 0) {
			// Subtracts only the first coupon's youhuiAmount and ignores any later coupons. With
			// buyerPayPrice 100.00 and a first coupon worth 15, the result is 85.00. Each further
			// call subtracts again from the already reduced value. A null buyerPayPrice here
			// throws NullPointerException.
			this.buyerPayPrice = this.buyerPayPrice.subtract(validCoupon.get(0)
					.getYouhuiAmount());
		}

	}

	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	public String getInvPayee() {
		return invPayee;
	}

	public void setInvPayee(String invPayee) {
		this.invPayee = invPayee;
	}

	public int getInvType() {
		return invType;
	}

	public void setInvType(int invType) {
		this.invType = invType;
	}

	public int getInvNeed() {
		return invNeed;
	}

	public void setInvNeed(int invNeed) {
		this.invNeed = invNeed;
	}

	public int getUseCouponId() {
		return useCouponId;
	}

	public void setUseCouponId(int useCouponId) {
		this.useCouponId = useCouponId;
	}

	public Map<Integer, FreightMapitem> getFreightMap() {
		return freightMap;
	}

	public void setFreightMap(Map<Integer, FreightMapitem> freightMap) {
		// Replaces the map created at construction. Because that initial map is an empty HashMap,
		// getFreightMap returns non-null unless null is passed here.
		this.freightMap = freightMap;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMeasures() {
		return measures;
	}

	public void setMeasures(String measures) {
		this.measures = measures;
	}

	public Integer getMeasureCartesianId() {
		return measureCartesianId;
	}

	public void setMeasureCartesianId(Integer measureCartesianId) {
		this.measureCartesianId = measureCartesianId;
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

	public BigDecimal getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(BigDecimal itemPrice) {
		this.itemPrice = itemPrice;
	}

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

	public BigDecimal getBuyerPayPrice() {
		return buyerPayPrice;
	}

	/**
	 * Setting the price after setValidCoupon overwrites the coupon deduction already applied to
	 * buyerPayPrice.
	 */
	public void setBuyerPayPrice(BigDecimal buyerPayPrice) {
		this.buyerPayPrice = buyerPayPrice;
	}

	public int getBuyerZhekou() {
		return buyerZhekou;
	}

	public void setBuyerZhekou(int buyerZhekou) {
		this.buyerZhekou = buyerZhekou;
	}

	public int getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(int buyerId) {
		this.buyerId = buyerId;
	}

	public int getBuyerType() {
		return buyerType;
	}

	public void setBuyerType(int buyerType) {
		this.buyerType = buyerType;
	}

	public String getBuyerLevel() {
		return buyerLevel;
	}

	public void setBuyerLevel(String buyerLevel) {
		this.buyerLevel = buyerLevel;
	}

}
