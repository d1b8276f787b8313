/*
 * Holds one shopping-cart entry: who added which product, how many, when, its shop and its measure
 * choice, plus UI state such as selection, edit and show flags. Several fields are public and also
 * have accessors, so code may change them either way. Shop id and name exist twice, as
 * shopid/shopName and belongShop/belongShopName, and no code here keeps the pairs in step. An
 * entry may also carry a nested list of entries and a ProductItem.
 */
package ygxx.owen.ssh.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProductShoppingCar implements Serializable {

	private Integer id;
	private String belongUserId;
	private String productId;
	private Integer count;
	private Date addDate;
	/**
	 * zhekou starts at 100 and temp at 0. The other Integer fields start null, so unboxing count
	 * or id before they are set throws NullPointerException.
	 */
	private Integer zhekou = 100;
	public Integer temp = 0;
	private Integer belongShop;
	private String belongShopName;
	/**
	 * measureCartesianId and the measureCartensian object are set separately; setting one neither
	 * loads nor updates the other.
	 */
	private Integer measureCartesianId;
	/**
	 * Read through getisSelect/setisSelect, which under JavaBeans naming expose a property named
	 * isSelect.
	 */
	public boolean isSelect;
	public boolean isDefault;
	public int shopid;
	public String shopName;
	private ProductMeasureCartesian measureCartensian;
	public boolean isShow;

	/**
	 * Public int starting at 8, readable and writable either directly or through
	 * getEditSelected/setEditSelected.
	 */
	public int editSelected = 8;

	public boolean isedtimgSelected = false;

	private Integer changeConut;

	/**
	 * Package-private list of entries of this same type. It is stored and returned by reference
	 * and stays null until setCarItems.
	 */
	List<ProductShoppingCar> carItems;

	private ProductItem item;

	public boolean isselectshopbox = false;

	public boolean isselectproductbox = false;

	/**
	 * A stored total that is set from outside; nothing here computes it from count or zhekou.
	 */
	private double Moneyall;

	/**
	 * These accessor names put the is-prefix before the field name, so JavaBeans tools see
	 * properties such as isedtimgSelected and isselectshopbox.
	 */
	public boolean isIsedtimgSelected() {
		return isedtimgSelected;
	}

	public double getMoneyall() {
		return Moneyall;
	}

	public void setMoneyall(double moneyall) {
		Moneyall = moneyall;
	}

	public int getShopid() {
		return shopid;
	}

	public void setShopid(int shopid) {
		this.shopid = shopid;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public boolean isIsselectproductbox() {
		return isselectproductbox;
	}

	public void setIsselectproductbox(boolean isselectproductbox) {
		this.isselectproductbox = isselectproductbox;
	}

	public boolean isIsselectshopbox() {
		return isselectshopbox;
	}

	public void setIsselectshopbox(boolean isselectshopbox) {
		this.isselectshopbox = isselectshopbox;
	}

	public void setIsedtimgSelected(boolean isedtimgSelected) {
		this.isedtimgSelected = isedtimgSelected;
	}

	public int getEditSelected() {
		return editSelected;
	}

	public void setEditSelected(int editSelected) {
		this.editSelected = editSelected;
	}

	/**
	 * A boolean getter with the get prefix, so JavaBeans tools see a property named default here.
	 */
	public boolean getDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getId() {
		return id;
	}

	public Integer getTemp() {
		return temp;
	}

	public void setTemp(Integer temp) {
		this.temp = temp;
	}

	public Integer getChangeConut() {
		return changeConut;
	}

	public void setChangeConut(Integer changeConut) {
		this.changeConut = changeConut;
	}

	public List<ProductShoppingCar> getCarItems() {
		return carItems;
	}

	public ProductMeasureCartesian getMeasureCartensian() {
		return measureCartensian;
	}

	public void setMeasureCartensian(ProductMeasureCartesian measureCartensian) {
		this.measureCartensian = measureCartensian;
	}

	public Integer getMeasureCartesianId() {
		return measureCartesianId;
	}

	public void setMeasureCartesianId(Integer measureCartesianId) {
		this.measureCartesianId = measureCartesianId;
	}

	public void setCarItems(List<ProductShoppingCar> carItems) {
		this.carItems = carItems;
	}

	public ProductItem getItem() {
		return item;
	}

	public void setItem(ProductItem item) {
		this.item = item;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBelongUserId() {
		return belongUserId;
	}

	public void setBelongUserId(String belongUserId) {
		this.belongUserId = belongUserId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Date getAddDate() {
		return addDate;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	public Integer getZhekou() {
		return zhekou;
	}

	public void setZhekou(Integer zhekou) {
		this.zhekou = zhekou;
	}

	public Integer getBelongShop() {
		return belongShop;
	}

	public void setBelongShop(Integer belongShop) {
		this.belongShop = belongShop;
	}

	public String getBelongShopName() {
		return belongShopName;
	}

	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public boolean getisSelect() {
		return isSelect;
	}

	public void setisSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
