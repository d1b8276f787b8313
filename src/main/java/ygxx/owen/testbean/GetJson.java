/*
 * Turns each request call into a background fetch whose JSON reply comes back later as an Android
 * Message. Every public request method makes a new setUrl, asks it for a URL string built from its
 * arguments, and passes that string to fetch together with an int code. fetch runs
 * GsonUtil.getJson on ThreadPool.executorService and sends the result to mHandler with the code in
 * what. getShopcarProductAdd goes through fetchWithCart instead, which puts the JSON and the cart
 * list in a Bundle. All requests share the context and mHandler given to the constructor, and
 * nothing here ties the order of replies to the order of calls.
 */
package ygxx.owen.testbean;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductShoppingCar;

/**
 * Each request method here only builds a URL through setUrl and hands it, with the caller's type,
 * to fetch. The JSON never comes back as a return value; it arrives later at mHandler as a
 * Message.
 */
public class GetJson {

	/**
	 * Every reply Message is obtained from this Handler and sent back to it, so reply handling
	 * runs on the thread of its Looper, not on the pool thread.
	 */
	private Handler mHandler;

	/**
	 * Used only as the second argument to GsonUtil.getJson, which is called on a pool thread.
	 */
	private Context context;

	/**
	 * Both values are stored as given with no null check; a null mHandler only fails later, inside
	 * the pool task, when obtainMessage is called.
	 */
	public GetJson(Context context, Handler mHandler) {
		this.context = context;
		this.mHandler = mHandler;
	}

	/*
	 * 第三方登录获取后续信息
	 * userType 第三方平台类型，1.QQ,2.微信，3，新浪，从授权页面取值 uid 第三方用户ID
	 */
	public void getLoginByThirdPartyId(String url, int usertype, String uid,
			int type) {
		// Only url, usertype and uid go into the URL; type is never part of the request and only
		// tags the reply Message, as in every method that calls fetch.
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getLoginByThirdPartyId(url, usertype, uid), type);

	}

	/*
	 * 登录页面登录完成之后需要获取的接口 userType：（第三方平台类型，1.QQ，2.微信，3.新浪） uid：第三方用户id userName:登录名
	 * pwd：密码
	 */
	public void getLoginBindingThirdPartyId(String url, int usertype,
			String uId, String userName, String pWd, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getLoginBindingThirdPartyId(url, usertype, uId,
				userName, pWd), type);
	}

	public void getRegisterThree(String url, String userName, String pwd,
			String pwd2, String code, String uid, int types, int type) {
		// types goes into the URL while type tags the reply; both are trailing ints, so swapping
		// them at a call site still compiles.
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getRegisterThree(url, userName, pwd, pwd2, code, uid,
				types), type);
	}

	public void getPlatforms(String url, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getPlatforms(url), type);
	}

	// 根据当前城市查出最近的一级BUC平台列表
	public void findPlatform(String url, String province, String city,
			int flage, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.findPlatform(url, province, city, flage), type);
	}

	/*
	 * 地区定位更换平台
	 */
	public void changePlatform(String url, String platformNo, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.changePlatform(url, platformNo), type);
	}

	/*
	 * 查询一级buc 平台下的二级buc 平台列表
	 */
	public void getDeepProduct(String url, int type) {
		setUrl mSetUrl = new setUrl();
		// The URL is built twice from the same arguments, once for the printout and once for
		// fetch.
		System.out.println("yyyyy:" + mSetUrl.getDeepProducturl(url));
		fetch(mSetUrl.getDeepProducturl(url), type);
	}

	// 轮播图片
	public void getCarouselfigure(String url, String Name, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getCarouselfigure(url, Name), type);
	}

	// 首页店铺商品及公告
	public void getTopShop(String url, String Name, int type) {
		setUrl mSetUrl = new setUrl();
		System.out.println("yyyyy:" + mSetUrl.getMainGooshop(url, Name));
		fetch(mSetUrl.getMainGooshop(url, Name), type);
	}

	// 首页广告图片
	public void getMainAdvertisement(String url, String Name, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getMainAdvertisement(url, Name), type);
	}

	// 根据筛选条件获取查找商品列表

	public void getProductinfoAll(String url, int orderType, int page,
			String productName, int categoryId, String key, String value,
			String startPrice, String endPrice, int type) {
		// The nine request arguments are forwarded in their declared order; startPrice and
		// endPrice stay Strings and are not parsed or checked here.
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductinfoAll(url, orderType, page, productName,
				categoryId, key, value, startPrice, endPrice), type);
	}

	// 获取购物车中要显示的运费模板
	public void getshopyunfei(String url, String itemId, String measureIds,
			int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getshopyunfei(url, itemId, measureIds), type);
	}

	// 公司BUC平台主页搜索店铺接口REQ
	public void getshopall(String url, String shopName, int page, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getshopall(url, shopName, page), type);
	}

	// 商铺主页轮播图片
	public void getShopinfoCarouselfigure(String url, String shopid, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopinfoCarouselfigure(url, shopid), type);
	}

	// 商铺主页
	public void getShopInfo(String url, String shopid, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopInfo(url, shopid), type);
	}

	// 获取商铺首页商品列表
	public void getShopProductAll(String url, String shopid, int page, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopProductAll(url, shopid, page), type);
	}

	// 获取商铺首页分类下商品列表
	public void getShopProductAlls(String url, String shopid, int page,
			int categoryid, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopProductAlls(url, shopid, page, categoryid),
				type);
	}

	// 商铺定制商品列表
	public void getShopinfoClassifyX(String url, String categoryId, int page,
			int orderType, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(
				mSetUrl.getShopinfoClassifyX(url, categoryId, page, orderType),
				type);
	}

	// 商铺定制商品列表
	public void getShopinfoClassifyXs(String url, String temp, int categoryId,
			int page, int orderType, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopinfoClassifyXs(url, temp, categoryId, page,
				orderType), type);
	}

	// 获取商品筛选
	public void getProductSerccing(String url, int categoryId, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductSerccing(url, categoryId), type);
	}

	// 根据筛选条件获取商品列表
	public void getProductScreeing(String url, int categoryId, String key,
			String value, String startPrice, String endPrice, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductScreeing(url, categoryId, key, value,
				startPrice, endPrice), type);
	}

	// 商铺商品搜索
	public void getShopAllListProduct(String url, String productName,
			String categoryId, int page, int orderType, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopAllListProduct(url, productName, categoryId,
				page, orderType), type);
	}

	// 商铺主页分类列表
	public void getShopinfoclassifyF(String url, String categoryId, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopinfoclassifyF(url, categoryId), type);
	}

	// 删除消息
	public void getdeleteMessage(String url, int messageid, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getdeleteMessage(url, messageid), type);
	}

	// 获取指定用户消息列表
	public void getpeoplenews(String url, int page, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getpeoplenews(url, page), type);
	}

	// 将符合条件的消息设置为已读状态（用户主动请求查询一条或多条消息数据后，该接口会被动调用来更新消息状态）
	public void getpeoplereadnews(String url, int messageId, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getpeoplereadnews(url, messageId), type);
	}

	// 新加入的发现接口查询全部信息
	public void getFinding(String url, int type) {
		setUrl mSetUrl = new setUrl();
		System.out.println("yyyyy:" + mSetUrl.getFindbyFiand(url));
		fetch(mSetUrl.getFindbyFiand(url), type);
	}

	// 获取购物车的内容
	public void getShopcar(String url, int type) {
		setUrl mSetUrl = new setUrl();
		System.out.println("yyyyy:" + mSetUrl.getShopCarInfo(url));
		fetch(mSetUrl.getShopCarInfo(url), type);
	}

	// 获取商品详情
	public void getProductInfo(String url, String productid, int type) {
		setUrl mSetUrl = new setUrl();
		System.out.println("yyyyy:" + mSetUrl.getProductInfo(url, productid));
		fetch(mSetUrl.getProductInfo(url, productid), type);
	}

	// 商品收藏
	public void getProductInfoCollect(String url, String itemId,
			String favoriteType, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(
				mSetUrl.getProductInfoCollect(url, itemId, favoriteType), type);
	}

	// 商品收藏查询该商品是否被收藏
	public void getProductInfoCollectState(String url, String itemId,
			String favoriteType, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(
				mSetUrl.getProductInfoCollectState(url, itemId, favoriteType),
				type);
	}

	// 获取商品评论
	public void getProductEvaluation(String url, String itemid, int page,
			int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductInfoEvaluation(url, itemid, page), type);
	}

	// 删除商品收藏
	public void getProductInfoCollectDel(String url, String favoriteIds,
			int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductInfoCollectDel(url, favoriteIds), type);
	}

	// 查询当前会员收藏的商品列表
	public void getProductInfoCollection(String url, int page, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductInfoCollection(url, page), type);
	}

	// 商品取消收藏
	public void getProductInfoDelCollection(String url, String favoriteIds,
			int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductInfoDelCollection(url, favoriteIds), type);
	}

	/*
	 * itemId:产品ID show:目前可用值为：①、unit（单位）(该值行为暂定义为获取单位)isAppload:是否从APP端的请求
	 * 是：true(传 true即表明该请求当前医 报价方式只能是单位报价
	 */
	public void getProductDescription(String url, String itemid, String show,
			Boolean isappload, int type) {
		// isappload is a boxed Boolean, so a null value reaches setUrl unchanged.
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductDescription(url, itemid, show, isappload),
				type);
	}

	// 用户登录
	public void getUserlogin(String url, String user, String pwd, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getUserloginInfo(url, user, pwd), type);
	}

	// 购物车更改数量
	public void getShopcarProductAdd(String url, String itemid,
			String measureCartesianId, List<ProductShoppingCar> type) {
		// The last parameter here is the cart list, not a message code; it is passed through
		// fetchWithCart.
		setUrl mSetUrl = new setUrl();
		System.out.println("yyyyy:"
				+ mSetUrl.getShopcarProductAdd(url, itemid, measureCartesianId));
		// This is the only request method that uses fetchWithCart, so its reply has what 0 and
		// brings the cart list back to the handler alongside the JSON.
		fetchWithCart(mSetUrl.getShopcarProductAdd(url, itemid,
				measureCartesianId), type);
	}

	// 删除购物车内容
	public void getShopcarProductdel(String url, String itemid,
			String measureCartesianId, int type) {
		setUrl mSetUrl = new setUrl();
		System.out.println("yyyyy:"
				+ mSetUrl
						.getShopcarProductdel(url, itemid, measureCartesianId));
		// Deleting goes through plain fetch with what set to type, unlike the quantity change
		// above.
		fetch(mSetUrl
				.getShopcarProductdel(url, itemid, measureCartesianId), type);
	}

	// 删除购物车中的选中多个内容
	public void getShopcarProductdelAll(String url, String carItemIds, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopcarProductdelAll(url, carItemIds), type);
	}

	// 购物车提交订单
	public void getShopcarOrderToSubimOrder(String url, String checkedCarItems,
			int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getShopcarOrderToSubimOrder(url, checkedCarItems),
				type);
	}

	// 商品立即购买或者立即添加购物车
	public void getProductBuynowOrAddcar(String url, String itemid,
			String measureCartesianId, String count, int type) {
		setUrl mSetUrl = new setUrl();
		// The setUrl call takes count before measureCartesianId, the reverse of this method's
		// parameter order; both are Strings, so a swap on either side compiles and changes the
		// request.
		fetch(mSetUrl.getProductBuyNowOrAddcar(url, itemid, count,
				measureCartesianId), type);
	}

	// 商品立即购买
	public void getProductBuynow(String url, String itemid,
			String measureCartesianId, String count, int type) {
		setUrl mSetUrl = new setUrl();
		// The same reordering applies here: count precedes measureCartesianId in the setUrl call.
		fetch(mSetUrl.getProductBuyNow(url, itemid, count,
				measureCartesianId), type);
	}

	// 商品详情中获取商品的自定义信息
	public void getProductMeasurement(String url, String productid, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductMeasurement(url, productid), type);
	}

	// 通过项关键字筛选自定义值列表
	public void getProductMeasureCartesion(String url, String productid,
			String measureIds, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getProductMeasureCartesion(url, productid,
				measureIds), type);
	}

	// 确认订单
	public void getComfinOrderShopcar(String url, String checkedCarItems,
			String measureCartesianId, String orderNo, String buyerAddress,
			String buyerName, String buyerScript, String buyerTelno,
			int payType, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getComfinOrderShopcar(url, checkedCarItems,
				measureCartesianId, orderNo, buyerAddress, buyerName,
				buyerScript, buyerTelno, payType), type);
	}
	
	//提交购物车的商品信息
	public void getNewComfinOrderShopcar(String url,String checkedCarItems,int addressId,String[] buyerScript,String buyerTelno,int payType,
			int[] shopid,int[][] orderitemid,int[] couponid,int[][] productcouponid,String invPayee,int invType,int invNeed,int type){
		setUrl mSetUrl=new setUrl();
		// The URL String is built on the calling thread before fetch queues the task, so later
		// changes the caller makes to these arrays cannot alter the request already queued.
		fetch(mSetUrl.getNewComfinOrderShopcar(url, checkedCarItems, addressId, buyerScript, buyerTelno, payType, shopid, orderitemid, couponid, productcouponid, invPayee, invType, invNeed), type);
	}

	// 确认订单提交订单东东
	public void getComfinOrderByNow(String url, String productId,
			String measureCartesianId, String buyCount, String buyerTelno,
			String buyerAddress, String buyerName, String buyerScript,
			int payType, String orderNo, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl
				.getComfinOrderByNow(url, productId, measureCartesianId,
						buyCount, buyerTelno, buyerAddress, buyerName,
						buyerScript, payType, orderNo), type);
	}

	//新的通用接口_立即购买产品提交订单接口
	public void getNewComfinOrderByNow(String url,String productId,
			String measureCartesianId, String buyCount,int addressId,String[] buyerScript,int payType,String orderNo,
			int[] shopid,int[][] orderitemid,int[] couponid,int[][] productcouponid,String invPayee,int invType,int invNeed,int type){
		setUrl mSetUrl=new setUrl();
		// As in getNewComfinOrderShopcar, the arrays are read while building the URL on the
		// calling thread, before anything is queued.
		fetch(mSetUrl.getNewComfinOrderByNow(url, productId, measureCartesianId, buyCount, addressId, buyerScript, payType, orderNo, shopid, orderitemid, couponid, productcouponid, invPayee, invType, invNeed), type);
	}
	
	// 获取我的优惠券列表
	public void getMyCoupon(String url, int couponType, int orderType,
			int page, int type) {
		setUrl mSetUrl = new setUrl();
		fetch(mSetUrl.getMyCoupon(url, couponType, orderType, page), type);
	}

	// 开启一个新线程
	public void fetch(final String url, final int type) {
		// execute only queues the task, so fetch returns at once; if the pool rejects the task,
		// the exception surfaces here on the caller's thread.
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread; whatever getJson returns, including null, goes into obj
				// without a check, and an exception thrown here ends the task with no Message
				// sent.
				String json = GsonUtil.getJson(url, context);
				// obtainMessage takes a pooled Message already targeted at mHandler; sendMessage
				// may be called from any thread and queues it for the handler's Looper.
				Message msg = mHandler.obtainMessage();
				msg.obj = json;
				// what is the only tag on the reply, so two requests given the same type code
				// cannot be told apart by the handler.
				msg.what = type;
				mHandler.sendMessage(msg);
			}
		});
	}

	public void fetchWithCart(final String url,
			final List<ProductShoppingCar> type) {
		// Unlike fetch, this sets no what, so the message arrives with what 0. A handler
		// shared with fetch must not use type 0 for other requests; it reads this reply from
		// the Bundle keys "json" and "child".
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(url, context);
				// The raw JSON is printed to standard output before it is packed.
				System.out.println("ggggg:" + json);
				// The whole cart list becomes the single element of a new list, so the handler
				// finds it at index 0 of "child", not as the "child" list itself.
				ArrayList list = new ArrayList<>();
				list.add(type);
				Message msg = mHandler.obtainMessage();
				Bundle mBundle = new Bundle();
				mBundle.putParcelableArrayList("child", list);
				mBundle.putString("json", json);
				// Only the Bundle carries data here; obj stays null as it came from obtainMessage.
				msg.setData(mBundle);
				mHandler.sendMessage(msg);
			}
		});
	}
}
