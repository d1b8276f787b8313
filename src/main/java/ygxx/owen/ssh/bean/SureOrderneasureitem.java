/*
 * Carries one order line's data: item id, name, icon and price, count, buyer fields, measure data,
 * a chosen coupon id, the valid coupons and a freight map keyed by Integer. It mixes BigDecimal
 * money fields with double totals and only gets and sets them, so total, totalyunfei and
 * buyerPayPrice must be computed and written by callers.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SureOrderneasureitem implements Serializable{
    /**
     * Every int field here defaults to 0, so an unset id, count, coupon id or template reads as 0
     * rather than failing.
     */
    private int id;
    private int freightTemplate;
    /**
     * total and totalyunfei are doubles while itemPrice, buyerPayPrice and yunfei are BigDecimal;
     * converting with BigDecimal.valueOf(double) keeps the double's decimal text, whereas new
     * BigDecimal(0.1) gives 0.1000000000000000055511151231257827021181583404541015625.
     */
    private double total;
    private double totalyunfei;
    private String belongOrderNo;
    private int itemId;
    private String itemName;
    private BigDecimal itemPrice;
    private int itemCount;
    private String itemIcon;
    private BigDecimal buyerPayPrice;
    private int buyerZhekou;
    private int buyerId;
    private int buyerType;
    private BigDecimal yunfei;
    private String measures;
    private int measureCartesianId;
    /**
     * Stores just an id; nothing here checks it against validCoupon, and 0 reads the same as
     * unset.
     */
    private int useCouponId;
    private List<ProductCoupon> validCoupon;
    /**
     * Starts as an empty HashMap, so getFreightMap returns non-null until replaced; validCoupon
     * starts null, so callers iterating it must check first.
     */
    private Map<Integer, FreightMapitem> freightMap=new HashMap<Integer, FreightMapitem>();
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getFreightTemplate() {
		return freightTemplate;
	}
	public void setFreightTemplate(int freightTemplate) {
		this.freightTemplate = freightTemplate;
	}
	public double getTotal() {
		return total;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public double getTotalyunfei() {
		return totalyunfei;
	}
	public void setTotalyunfei(double totalyunfei) {
		this.totalyunfei = totalyunfei;
	}
	public String getBelongOrderNo() {
		return belongOrderNo;
	}
	public void setBelongOrderNo(String belongOrderNo) {
		this.belongOrderNo = belongOrderNo;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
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
	public int getItemCount() {
		return itemCount;
	}
	public void setItemCount(int itemCount) {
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
	public BigDecimal getYunfei() {
		return yunfei;
	}
	public void setYunfei(BigDecimal yunfei) {
		this.yunfei = yunfei;
	}
	public String getMeasures() {
		return measures;
	}
	public void setMeasures(String measures) {
		this.measures = measures;
	}
	public int getMeasureCartesianId() {
		return measureCartesianId;
	}
	public void setMeasureCartesianId(int measureCartesianId) {
		this.measureCartesianId = measureCartesianId;
	}
	public int getUseCouponId() {
		return useCouponId;
	}
	public void setUseCouponId(int useCouponId) {
		this.useCouponId = useCouponId;
	}
	public List<ProductCoupon> getValidCoupon() {
		return validCoupon;
	}
	public void setValidCoupon(List<ProductCoupon> validCoupon) {
		this.validCoupon = validCoupon;
	}
	public Map<Integer, FreightMapitem> getFreightMap() {
		return freightMap;
	}
	/**
	 * Keeps the passed map itself, not a copy.
	 */
	public void setFreightMap(Map<Integer, FreightMapitem> freightMap) {
		this.freightMap = freightMap;
	}
}
