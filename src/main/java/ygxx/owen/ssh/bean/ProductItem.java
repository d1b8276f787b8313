/*
 * Holds one product's catalogue data as a mutable bean: prices, stock and sale counters, category
 * and brand ids, area, shangquan and shop ownership, freight entries and six Zhekou values, each
 * behind a plain getter and setter. It also serves as an IResourseItem by mapping that interface's
 * generic view onto its own fields. getItemId and getLink are built from id, getTitle from name
 * and getIcon from imagePath. getType is fixed to "1", and the other interface hooks return null
 * or an empty string. Static constants and matching static getters carry the default listing size
 * and the codes for sort field and sort direction. No method depends on another having been called
 * first.
 */
package ygxx.owen.ssh.bean;

import java.math.BigDecimal;
import java.util.List;

public class ProductItem implements IResourseItem {

	private int id;
	private String name;
	private String imagePath;
	/**
	 * Both price fields start at a BigDecimal zero rather than null, so a freshly built item can
	 * be summed or compared before any setter runs. A setter can still store null here.
	 */
	private BigDecimal price = new BigDecimal(0);
	private BigDecimal price2 = new BigDecimal(0);
	private int saleCount;
	
	/**
	 * readCount, stock and productnumber are set to 0 explicitly, which is the value an int field
	 * would get anyway.
	 */
	private int readCount = 0;
	private int stock = 0; // 库存
	private int productnumber = 0;

	private int category;
	
	private int hotSale;
	
	private String saleStrategy;
	
	private int disable;
	
	private String linkUrl;
	
	/**
	 * Starts at zero like price and price2, so all three price fields are non-null on a new item.
	 */
	private BigDecimal price3 = new BigDecimal(0);;
	private String description;
	private String orderNumber;
	/**
	 * 行政区主键
	 */
	private Integer belongAreaId = new Integer(0);
	/**
	 * 商圈ID
	 */
	private Integer belongShangquanId = new Integer(0);
	/**
	 * 商家ID
	 */
	private Integer belongShopId = new Integer(0);
	/**
	 * 行政区名称
	 */
	private String belongAreaName = "";

	/**
	 * 商圈名称
	 */
	private String belongShangquanName = "";
	/**
	 * 商家名称
	 */
	private String belongShopName = "";
	
	/**
	 * tags starts as an empty string, like the belong*Name fields, so string handling on a new
	 * item sees "" rather than null.
	 */
	private String tags = "";
	
//　商城商品的类型
	private Integer shopProductType;

	// 是否清仓（在库）
	private String promotion;
	
	//是否包邮
	private String freeShippingStr;

	public String getFreeShippingStr() {
		return freeShippingStr;
	}

	public void setFreeShippingStr(String freeShippingStr) {
		this.freeShippingStr = freeShippingStr;
	}

	/**
	 * freightList has no default and stays null until setFreightList is called. The class itself
	 * never reads it.
	 */
	private List<FreightMapitem> freightList;
	
	private String yunfei;
	
	public List<FreightMapitem> getFreightList() {
		return freightList;
	}

	public void setFreightList(List<FreightMapitem> freightList) {
		this.freightList = freightList;
	}

	public String getYunfei() {
		return yunfei;
	}

	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}

	/**
	 * These accessors are named in lower case, so JavaBeans introspection reports the property as
	 * productnumber with this exact casing. Renaming them changes the property name seen by any
	 * bean-based binding.
	 */
	public int getproductnumber() {
		return productnumber;
	}

	public void setproductnumber(int productnumber) {
		this.productnumber = productnumber;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Satisfies the IResourseItem contract. getTitle returns the same name field, so both change
	 * together through setName.
	 */
	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getPrice2() {
		return price2;
	}

	public void setPrice2(BigDecimal price2) {
		this.price2 = price2;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getHotSale() {
		return hotSale;
	}

	public void setHotSale(int hotSale) {
		this.hotSale = hotSale;
	}

	public String getSaleStrategy() {
		return saleStrategy;
	}

	public void setSaleStrategy(String saleStrategy) {
		this.saleStrategy = saleStrategy;
	}

	public int getDisable() {
		return disable;
	}

	public void setDisable(int disable) {
		this.disable = disable;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Implements the interface accessor directly from the description field, which has no default
	 * and is null until set.
	 */
	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public BigDecimal getPrice3() {
		return price3;
	}

	public void setPrice3(BigDecimal price3) {
		this.price3 = price3;
	}

	public Integer getBelongAreaId() {
		return belongAreaId;
	}

	public void setBelongAreaId(Integer belongAreaId) {
		this.belongAreaId = belongAreaId;
	}

	public Integer getBelongShangquanId() {
		return belongShangquanId;
	}

	public void setBelongShangquanId(Integer belongShangquanId) {
		this.belongShangquanId = belongShangquanId;
	}

	/**
	 * Interface method returning the Integer field. That field starts at 0 rather than null, so
	 * unboxing it on a new item does not fail.
	 */
	@Override
	public Integer getBelongShopId() {
		return belongShopId;
	}

	public void setBelongShopId(Integer belongShopId) {
		this.belongShopId = belongShopId;
	}

	public String getBelongAreaName() {
		return belongAreaName;
	}

	public void setBelongAreaName(String belongAreaName) {
		this.belongAreaName = belongAreaName;
	}

	public String getBelongShangquanName() {
		return belongShangquanName;
	}

	public void setBelongShangquanName(String belongShangquanName) {
		this.belongShangquanName = belongShangquanName;
	}

	@Override
	public String getBelongShopName() {
		return belongShopName;
	}

	public void setBelongShopName(String belongShopName) {
		this.belongShopName = belongShopName;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
	
	
	
	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public Integer getShopProductType() {
		return shopProductType;
	}

	public void setShopProductType(Integer shopProductType) {
		this.shopProductType = shopProductType;
	}

	/**
	 * 促销图
	 */
	private String phoneImg;

	public String getPhoneImg() {
		return phoneImg;
	}

	public void setPhoneImg(String phoneImg) {
		this.phoneImg = phoneImg;
	}
	
/**
 * 以下用户自命名的属性用于区分同一商品的不同折扣
 */
	private Integer hgZhekou = 100;
	/**
	 * Like hgZhekou, each of these Zhekou values starts at 100. This class only stores them and
	 * never combines them with any price.
	 */
	private Integer lgZhekou = 100;
	private Integer hzZhekou = 100;
	private Integer lzZhekou = 100;
	private Integer fxyZhekou = 100;
	private Integer bdZhekou = 100;
	
	

	public Integer getHgZhekou() {
		return hgZhekou;
	}

	public void setHgZhekou(Integer hgZhekou) {
		this.hgZhekou = hgZhekou;
	}

	public Integer getLgZhekou() {
		return lgZhekou;
	}

	public void setLgZhekou(Integer lgZhekou) {
		this.lgZhekou = lgZhekou;
	}

	public Integer getHzZhekou() {
		return hzZhekou;
	}

	public void setHzZhekou(Integer hzZhekou) {
		this.hzZhekou = hzZhekou;
	}

	public Integer getLzZhekou() {
		return lzZhekou;
	}

	public void setLzZhekou(Integer lzZhekou) {
		this.lzZhekou = lzZhekou;
	}

	public Integer getFxyZhekou() {
		return fxyZhekou;
	}

	public void setFxyZhekou(Integer fxyZhekou) {
		this.fxyZhekou = fxyZhekou;
	}

	public Integer getBdZhekou() {
		return bdZhekou;
	}

	public void setBdZhekou(Integer bdZhekou) {
		this.bdZhekou = bdZhekou;
	}
	
	/* 商品分类 */

	private Integer categoryParent = 0;																	     //父级
	
	/**
	 * Starts at 0 like categoryParent, so neither ancestor id is null on a new item. brandId, by
	 * contrast, stays null until set.
	 */
	private Integer categoryGradparent = 0;																	//祖父级
		

	public Integer getCategoryParent() {
		return categoryParent;
	}

	public void setCategoryParent(Integer categoryParent) {
		this.categoryParent = categoryParent;
	}

	public Integer getCategoryGradparent() {
		return categoryGradparent;
	}

	public void setCategoryGradparent(Integer categoryGradparent) {
		this.categoryGradparent = categoryGradparent;
	}
	
	// 是否新品
	private Integer newSale = 0;

	public Integer getNewSale() {
		return newSale;
	}

	public void setNewSale(Integer newSale) {
		this.newSale = newSale;
	}

	/**
	 * brandId and the three brand name fields have no defaults and stay null until their setters
	 * run.
	 */
	private Integer brandId;
	
	private String brandName;
	private String brandNameEn;
	private String brandNameShort;
	
	
	public Integer getBrandId() {
		return brandId;
	}

	public void setBrandId(Integer brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandNameEn() {
		return brandNameEn;
	}

	public void setBrandNameEn(String brandNameEn) {
		this.brandNameEn = brandNameEn;
	}

	public String getBrandNameShort() {
		return brandNameShort;
	}

	public void setBrandNameShort(String brandNameShort) {
		this.brandNameShort = brandNameShort;
	}

	// 商品默认显示的条数
	public static final int NEW_PRODUCT_COUNT = 20;
	
	// 商品排序默认的方式
	public static final int ORDER_BY_SALE_COUNT = 1;
	/**
	 * Together with ORDER_BY_SALE_COUNT these give the sort-field codes 1, 2 and 3. They share
	 * values with the direction codes below, so a bare int does not show which kind of code it is.
	 */
	public static final int ORDER_BY_PRICE = 2;
	public static final int ORDER_BY_TIME = 3;

	// 排序方向
	public static final int ORDER_DIRECT_UP = 1;
	/**
	 * Direction codes 1 and 2 equal ORDER_BY_SALE_COUNT and ORDER_BY_PRICE in value.
	 */
	public static final int ORDER_DIRECT_DOWN = 2;
	
	/**
	 * Each static getter only returns its matching constant. This gives bean-style access to
	 * values that are otherwise read as fields.
	 */
	public static int getNewProductCount() {
		return NEW_PRODUCT_COUNT;
	}

	public static int getOrderBySaleCount() {
		return ORDER_BY_SALE_COUNT;
	}

	public static int getOrderByPrice() {
		return ORDER_BY_PRICE;
	}

	public static int getOrderByTime() {
		return ORDER_BY_TIME;
	}

	public static int getOrderDirectUp() {
		return ORDER_DIRECT_UP;
	}

	public static int getOrderDirectDown() {
		return ORDER_DIRECT_DOWN;
	}

	@Override
	public String getItemId() {
		// Converts the int id by string concatenation, so id 42 gives "42" and an unset id gives
		// "0".
		return id+"";
	}

	@Override
	public String getTitle() {
		return name;
	}

	@Override
	public String getIcon() {
		// Returns imagePath unchanged, the same value that getImagePath gives.
		return imagePath;
	}

	@Override
	public String getLink() {
		// Builds a relative detail-page link from the id: id 42 yields
		// productDetail.html?itemId=42. Id 0 is not checked and yields itemId=0.
		return "productDetail.html?itemId=" + getId();
	}
	
	@Override
	public String getEditLink() {
		
		// Always returns an empty string and never null, unlike the interface hooks further down.
		return "";
	}
	@Override
	public String getType() {
		// Fixed to the string "1" for every product item, whatever the value of fields such as
		// shopProductType.
		return "1";
	}

	@Override
	public String getPlatformNo() {
		// Returns null. Callers that go through IResourseItem must accept null here, for the
		// children list and for all three self attributes.
		return null;
	}

	@Override
	public List<IResourseItem> getChildrenResourseItem() {
		// Reports no children by returning null rather than an empty list, so a caller must check
		// the result before iterating.
		return null;
	}

	@Override
	public String getSelfAttr1() {
		return null;
	}

	@Override
	public String getSelfAttr2() {
		return null;
	}

	@Override
	public String getSelfAttr3() {
		return null;
	}



}
