package ygxx.owen.ssh.bean;

import java.util.List;

/**
 * The type constants are int but getType returns String, so compare with String.valueOf. For
 * example PRODUCT matches "1" and MENU matches "11".
 */
public interface IResourseItem {
	
	/** 产品项 */
	public static final int PRODUCT=1;
	
	
	/** 商品分类项*/
	public static final int PRODUCT_TYPE=2;
	
	/** 新闻项 */
	public static final int NEWS=3;
	
	/** 新闻分类项 */
	public static final int NEWS_TYPE=4;
	
	/** 页面项*/
	public static final int PAGE=5;
	
	/** 联系项*/
	public static final int CONTACT=6;
	
	/** 主题 属性项 */
	public static final int PROPERTIES=7;
	
	/** 主题*/
	public static final int TOPIC=8;
	
	/** 店铺 */
	public static final int SHOP=9;
	/** 闪图 */
	public static final int FLASH=10;

	public static final int MENU=11;

	/** 唯一标识该项，若无 默认null */
	public abstract String getItemId();
	/**获取类型，PRODUCT：产品， PRODUCT_TYPE：商品分类，NEWS：新闻，NEWS_TYPE：新闻分类，CONTACT：联系相关*/
	public abstract String getType();
	/**获取名字*/
	public abstract String getName();
	/**获取显示名字*/
	public abstract String getTitle();
	
	/**获取简单描述介绍*/
	public abstract String getDescription();
	/**获取图标，图片相对路径*/
	public abstract String getIcon();
	
	/**获取点击跳转链接*/
	public abstract String getLink();
	public abstract String getEditLink();
	public abstract List<IResourseItem> getChildrenResourseItem();
	
	/**
	 * Name of the shop where this item belongs
	 * @return the name of the shop owned this item
	 */
	public String getBelongShopName();
	public String  getPlatformNo();
	
	public String  getSelfAttr1();
	public String  getSelfAttr2();
	public String  getSelfAttr3();
	/**
	 * Boxed Integer, so it may be null. Unboxing into int throws in that case.
	 */
	public Integer  getBelongShopId();
}
