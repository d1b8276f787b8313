/*
 * Holds the relative endpoint paths of a shopping service's JSON interface, plus the base URL they
 * hang off, on one shared instance built when the class loads. Callers reach that instance through
 * getInstance or getConfig, which return the same object, and read a path with its getter. Every
 * field starts with a default in its initializer, and each setter only overwrites its own field.
 * Changes made through any setter are seen by every later reader of the shared instance. setConfig
 * can swap the shared instance out for another one.
 */
package ygxx.owen.show;

/**
 * Every field is a plain String with a getter and setter pair. No setter checks its argument for
 * null, for format, or against other fields. A null or malformed value is stored as given and only
 * shows up when a caller builds a URL from it.
 */
public class ProductShowConfig {

	/**
	 * The shared instance, created once at class-load time by the implicit public constructor.
	 * Other instances can still be made with new, but edits to them stay private to them unless
	 * they are handed to setConfig.
	 */
	private static ProductShowConfig config = new ProductShowConfig();

	private String contextPath = "https://www.mall.example/";

	private String pageProductTypePath = "json/getDeepProductTypesPhoneJson.html";
	private String pageTodayShopPath = "json/getTodayShopsPhoneJson.html";
	private String pageLikeProductPath = "json/newSaleProductsPhoneJson.html";
	private String pageSearchShopPath = "json/findShopsPhoneJson.html";
	/**
	 * This value is stored again, word for word, in screenSearchPath, shopProductListPath and
	 * myScreeingurl. The four fields are independent, so changing one leaves the other three
	 * pointing at the old endpoint.
	 */
	private String pageSearchProductsPath = "json/listAllProductsPhoneJson.html";

	private String pageGetPlatformsPath = "json/getPlatformsPhoneJson.html";
	/**
	 * Ends in "platformNo=", so the caller appends the platform value straight after it. The same
	 * trailing-parameter pattern holds for every field below whose value ends in "=".
	 */
	private String pageSetPlatformsPath = "json/setPlatformPhoneJson.html?platformNo=";

	/**
	 * Same endpoint as mySerccingurl, but with the categoryId parameter name already attached.
	 * mySerccingurl carries no query string, so a caller using it must add its own "?" before any
	 * parameter.
	 */
	private String screenClassifyPath = "json/categoryListAttrsPhoneJson.html?categoryId=";

	private String screenSearchPath = "json/listAllProductsPhoneJson.html";

	/**
	 * Separate from pageSetPlatformsPath: different endpoint, and no query string of its own.
	 */
	private String pageChangePlatformPath = "json/changePlatformPhoneJson.html";

	private String productDetailPath = "json/getProductDetailPhoneJson.html";
	private String productDetailImagePath = "json/getProductImagesPhoneJson.html";
	private String productDetailCommentPath = "json/getProductCommentsPhoneJson.html";
	/**
	 * Shares its endpoint with shopDetailShopCollectPath, but this one already carries "?itemId=".
	 * A caller using the shop field must start its own query string, while a caller using this one
	 * only appends the value.
	 */
	private String productDetailProductCollectPath = "json/addToFavoritePhoneJson.html?itemId=";
	private String productDetailProductCarPath = "json/addToCarPhoneJson.html";
	private String productBuyNowPath = "json/buyNowOrderJson.html";
	private String productDescriptionpath = "json/getProductDescriptionPhoneJson.html";
	private String productMeasurementPath = "json/productMeasuresPhoneJson.html";
	/**
	 * Differs from getMeasureCartesion, which ends in "AreaTagJs.html" rather than
	 * "PhoneJson.html". The two fields name different endpoints and cannot stand in for each
	 * other.
	 */
	private String productMeasureCartesionPath = "json/getMeasureCartesionPhoneJson.html";
	private String productShopDetailpath = "json/getProductShopInfoPhoneJson.html";
	private String sureOrderPath = "json/submitOrderPhoneJson.html";

	private String shopDetailPath = "json/getShopInfoPhoneJson.html";
	private String shopDetailImagePath = "json/getShopFlashsPhoneJson.html";
	private String shopDetailProductPath = "json/getShopProductsPhoneJson.html";
	private String shopPproductTypePath = "json/getShopProductTypePhoneJson.html";
	/**
	 * Ends at ".html" with no query string. Any item identifier must be added by the caller
	 * together with a leading "?".
	 */
	private String shopDetailShopCollectPath = "json/addToFavoritePhoneJson.html";
	private String shopProductListPath = "json/listAllProductsPhoneJson.html";
	/**
	 * Same endpoint as MyCollectDeletePath, with "?favoriteIds=" already attached. The other field
	 * has no query string at all.
	 */
	private String deleteshopFavorites = "json/deleteFavoritesPhoneJson.html?favoriteIds=";

	private String loginPath = "json/loginPhoneJson.html";
	private String exitPath = "json/logoutPhoneJson.html";

	/**
	 * Base of the four filtered list paths that follow. Those embed their own query strings, so
	 * nothing in this field tracks them if it is changed.
	 */
	private String myOrderListPath = "json/myOrdersPhoneJson.html";
	/**
	 * Fixes both filter parameters. The four filtered list paths differ only in the
	 * searOrderStatus value (1, 3, 4, 5), and all four keep searPayStatus=0. A caller adding more
	 * parameters must join them with "&", because the "?" is already present.
	 */
	private String myOrderPayingListPath = "json/myOrdersPhoneJson.html?searOrderStatus=1&searPayStatus=0";
	private String myOrderDeliveringListPath = "json/myOrdersPhoneJson.html?searOrderStatus=3&searPayStatus=0";
	private String myOrderReceivingListPath = "json/myOrdersPhoneJson.html?searOrderStatus=4&searPayStatus=0";
	private String myOrderAppraisingListPath = "json/myOrdersPhoneJson.html?searOrderStatus=5&searPayStatus=0";
	/**
	 * Together with deleteOrderPath, orderDetailpath, productpayweixin, productpayzhifub,
	 * myOrderkuaidi, myorderCancel and orderPayway, this ends in "orderNo=". Building the request
	 * is then a single append of the order number, e.g. "...getOrderItemsPhoneJson.html?orderNo="
	 * + "1001".
	 */
	private String orderProductListPath = "json/getOrderItemsPhoneJson.html?orderNo=";
	private String deleteOrderPath = "json/deleteOrderPhoneJson.html?orderNo=";
	private String orderDetailpath = "json/getOrderPhoneJson.html?orderNo=";
	/**
	 * Carries no query string, unlike the orderNo-style order paths above. The order reference has
	 * to be supplied by the caller in some other form.
	 */
	private String modifyOrderStatePath = "json/receiveOrderPhoneJson.html";

	private String pullOrderinfoPath = "json/submitOrderAppOrderJson.html";

	/**
	 * Bakes in commentScore=5 and targetType=4. Every request built from this default sends those
	 * two values, and any further parameter must follow with "&".
	 */
	private String upcommentPath = "json/commentsPhoneJson.html?commentScore=5&targetType=4";

	/**
	 * Separate from newshopcarurl: this is the plain cart-items endpoint, and the other is the one
	 * sorted by shop.
	 */
	private String shoppingCarListPath = "json/getCarItemsPhoneJson.html";
	private String shoppingCarDeletePath = "json/removeFromCarByCarItemIdsPhoneJson.html";
	private String shoppingCarMorePath = "json/moreCarItemPhoneJson.html";
	private String shoppingCarLessPath = "json/lessCarItemPhoneJson.html";
	private String shoppingCarToOrderPath = "json/shoppingCarCreateOrderOrderJson.html";
	private String shopremoveFromcarPath = "json/removeFromCarPhoneJson.html";

	/**
	 * Identical to userinfocoupon. The two fields are set independently, so pointing one elsewhere
	 * does not move the other.
	 */
	private String memberInfroPath = "json/getMyInfoPhoneJson.html";
	private String modifyMemberInforPath = "json/modifyMyInfoPhoneJson.html";

	private String addressShowPath = "json/myAddresssPhoneJson.html";
	private String addressDeletePath = "json/deleteAddressPhoneJson.html";
	private String addressAddPath = "json/addAddressPhoneJson.html";
	private String getUserAddressPath = "json/getUserAddressPhoneJson.html";
	private String modifyUserAddressPath = "json/modifyAddressPhoneJson.html";
	private String modifyUserPasswordPath = "json/modifyUserPswPhoneJson.html";

	private String addProvincePath = "json/getProvincesPhoneJson.html";
	/**
	 * City lookup takes the province value appended after "province=". The county lookup below
	 * takes the city value after "city=". The province path itself has no parameter.
	 */
	private String addCityPath = "json/getCitiesPhoneJson.html?province=";
	private String addCountyPath = "json/getXianquPhoneJson.html?city=";

	/**
	 * The three capitalised favourites fields below, like ShortMessageVerify, PhoneIdentify,
	 * PhoneVertify and TopicItems, start with an uppercase letter. Their setters rely on the
	 * lowercase parameter name to avoid shadowing.
	 */
	private String MyCollectProductsPath = "json/myFavoritesPhoneJson.html";
	private String MyCollectShopsPath = "json/myfavoriteShopsPhoneJson.html";
	private String MyCollectDeletePath = "json/deleteFavoritesPhoneJson.html";

	/**
	 * Ends in "userNickName=", so the name to check is appended as is. Any URL encoding it needs
	 * has to be done before the append.
	 */
	private String haveThisUserName = "json/haveThisUserNamePhoneJson.html?userNickName=";

	private String usergettel = "json/getBindInfoByUserNamePhoneJson.html?username=";

	/**
	 * This image-code check and the message-code check below each take their code appended after
	 * the trailing "=".
	 */
	private String identifyCorrectView = "json/verifyImgCodePhoneJson.html?verifyImgCode=";
	private String identifyCorrect = "json/checkMsgCodePhoneJson.html?verifyCode=";
	private String ShortMessageVerify = "json/getShortMessageVerifyForChangingInfoPhoneJson.html";
	/**
	 * Ends in a bare "?". The caller appends complete "name=value" pairs, joined with "&" when
	 * there are several. checkMsgCodeAndChange, backuserpsw and sendEmail follow the same shape.
	 */
	private String PhoneIdentify = "json/getShortMessageVerifyForRetrievePswPhoneJson.html?";
	/**
	 * Unlike most paths here this has no "json/" prefix, so it resolves directly under the base
	 * URL. The refund paths further down do the same.
	 */
	private String sendEmail = "sendMailJson.html?";
	/**
	 * Takes the phone number appended after "telno=". registPhone and registerPhone carry no query
	 * string and name two distinct endpoints.
	 */
	private String PhoneVertify = "json/getShortMessageVerifyForRegistPhoneJson.html?telno=";
	private String registPhone = "json/registPhoneJson.html";

	private String checkMsgCodeAndChange = "json/checkMsgCodeAndChangePswPhoneJson.html?";
	private String backuserpsw = "json/changePswAfterCheckingMsgCodePhoneJson.html?";

	private String appversion = "json/getAndroidVersionPhoneJson.html";

	/**
	 * Has no query string. The data it carries is not placed in the path by this class.
	 */
	private String upbase64 = "json/uploadPhotoPhoneJson.html";

	private String bookfeedback = "json/bookFeedbackPhoneJson.html";

	private String TopicItems = "json/getTopicItemsPhoneJson.html";

	/**
	 * This WeChat-pay path and the Alipay path below both end in "orderNo=". orderPayway does too,
	 * but points at its own endpoint.
	 */
	private String productpayweixin = "json/weixinAppPayOrderJson.html?orderNo=";
	private String productpayzhifub = "json/aliAppPayOrderJson.html?orderNo=";

	private String myOrderkuaidi = "json/getOrderKuaidi_v2PhoneJson.html?orderNo=";

	private String collectShoporProduct = "json/isMyFavoritePhoneJson.html";

	private String shoporProductFavoriteId = "json/getCollectItemByItemIdPhoneJson.html";

	private String myNewsPath = "json/messageListPhoneJson.html";
	private String myNewDetailPath = "json/readMessagePhoneJson.html";

	private String myorderCancel = "json/cancelOrderPhoneJson.html?orderNo=";

	/**
	 * Differs from myOrderListPath, which points at "myOrdersPhoneJson.html". The two are separate
	 * endpoints, not filtered and unfiltered forms of one.
	 */
	private String myOrdersListPath = "json/myOrderByOptPhoneJson.html";
	
	private String registerPhone = "json/registUsingTelnoPhoneJson.html";
	
	private String newshopcarurl ="json/getCarItemSortByShopPhoneJson.html";
	
	private String mycouponurl ="json/getCouponByTypePhoneJson.html";
	
	/**
	 * Same endpoint as screenClassifyPath but without "?categoryId=", so callers of this field
	 * build the query string themselves.
	 */
	private String mySerccingurl ="json/categoryListAttrsPhoneJson.html";
	
	/**
	 * The fourth field holding the product listing endpoint. It stays unchanged if any of the
	 * other three is set.
	 */
	private String myScreeingurl ="json/listAllProductsPhoneJson.html";
	
	private String deleteMessageurl ="json/deleteMessagePhoneJson.html";
	
	private String findPlatform="json/findPlatformByAreaIdentifyPhoneJson.html";
	
	private String getMeasureCartesion ="json/getMeasureCartesionAreaTagJs.html";
	
	private String loginByThirdPartyId="json/loginByThirdPartyIdPhoneJson.html";
	
	private String loginBindingThirdPartyId="json/loginBindingThirdPartyIdPhoneJson.html";
	
	private String orderPayway = "json/payThirdPartAppOrderJson.html?orderNo=";
	
	private String couponinfo = "json/gainActivityCouponPhoneJson.html";
	
	/**
	 * Duplicate of memberInfroPath's default value, kept as its own field.
	 */
	private String userinfocoupon ="json/getMyInfoPhoneJson.html";
	
	private String refundsubinfo ="moneySubmitApplyRefundJson.html";
	
	private String refundinfomessage ="detailRefundJson.html";
	
	private String refundgetreceivables="moneyFinishRefundJson.html";
	
	private String refundgoodssubinfo ="bothSubmitApplyRefundJson.html";
	
	/**
	 * Unlike the neighbouring refund paths, this one keeps the "json/" prefix.
	 */
	private String getlogistics ="json/getLogisticsCoMapPhoneJson.html";
	
	private String returnInfoRefund ="bothSubmitReturnInfoRefundJson.html";

	public String getReturnInfoRefund() {
		return returnInfoRefund;
	}

	public void setReturnInfoRefund(String returnInfoRefund) {
		this.returnInfoRefund = returnInfoRefund;
	}

	public String getGetlogistics() {
		return getlogistics;
	}

	public void setGetlogistics(String getlogistics) {
		this.getlogistics = getlogistics;
	}

	public String getRefundgoodssubinfo() {
		return refundgoodssubinfo;
	}

	public void setRefundgoodssubinfo(String refundgoodssubinfo) {
		this.refundgoodssubinfo = refundgoodssubinfo;
	}

	public String getRefundgetreceivables() {
		return refundgetreceivables;
	}

	public void setRefundgetreceivables(String refundgetreceivables) {
		this.refundgetreceivables = refundgetreceivables;
	}

	public String getRefundinfomessage() {
		return refundinfomessage;
	}

	public void setRefundinfomessage(String refundinfomessage) {
		this.refundinfomessage = refundinfomessage;
	}

	public String getRefundsubinfo() {
		return refundsubinfo;
	}

	public void setRefundsubinfo(String refundsubinfo) {
		this.refundsubinfo = refundsubinfo;
	}

	public String getUserinfocoupon() {
		return userinfocoupon;
	}

	public void setUserinfocoupon(String userinfocoupon) {
		this.userinfocoupon = userinfocoupon;
	}

	public String getCouponinfo() {
		return couponinfo;
	}

	public void setCouponinfo(String couponinfo) {
		this.couponinfo = couponinfo;
	}

	public String getOrderPayway() {
		return orderPayway;
	}

	public void setOrderPayway(String orderPayway) {
		this.orderPayway = orderPayway;
	}

	public String getLoginByThirdPartyId() {
		return loginByThirdPartyId;
	}

	public void setLoginByThirdPartyId(String loginByThirdPartyId) {
		this.loginByThirdPartyId = loginByThirdPartyId;
	}

	public String getLoginBindingThirdPartyId() {
		return loginBindingThirdPartyId;
	}

	public void setLoginBindingThirdPartyId(String loginBindingThirdPartyId) {
		this.loginBindingThirdPartyId = loginBindingThirdPartyId;
	}

	public String getGetMeasureCartesion() {
		return getMeasureCartesion;
	}

	public void setGetMeasureCartesion(String getMeasureCartesion) {
		this.getMeasureCartesion = getMeasureCartesion;
	}

	public String getFindPlatform() {
		return findPlatform;
	}

	public void setFindPlatform(String findPlatform) {
		this.findPlatform = findPlatform;
	}

	public String getCheckMsgCodeAndChange() {
		return checkMsgCodeAndChange;
	}

	public void setCheckMsgCodeAndChange(String checkMsgCodeAndChange) {
		this.checkMsgCodeAndChange = checkMsgCodeAndChange;
	}

	public String getShortMessageVerify() {
		return ShortMessageVerify;
	}

	public void setShortMessageVerify(String shortMessageVerify) {
		// Assigns without "this." because the lowercase parameter name does not shadow the
		// capitalised field. Renaming the parameter to match the field exactly would make this
		// line assign the parameter to itself.
		ShortMessageVerify = shortMessageVerify;
	}

	public String getSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(String sendEmail) {
		this.sendEmail = sendEmail;
	}

	public String getDeleteMessageurl() {
		return deleteMessageurl;
	}

	public void setDeleteMessageurl(String deleteMessageurl) {
		this.deleteMessageurl = deleteMessageurl;
	}

	public String getMyScreeingurl() {
		return myScreeingurl;
	}

	public void setMyScreeingurl(String myScreeingurl) {
		this.myScreeingurl = myScreeingurl;
	}

	public String getMySerccingurl() {
		return mySerccingurl;
	}

	public void setMySerccingurl(String mySerccingurl) {
		this.mySerccingurl = mySerccingurl;
	}

	public String getPullOrderinfoPath() {
		return pullOrderinfoPath;
	}

	public void setPullOrderinfoPath(String pullOrderinfoPath) {
		this.pullOrderinfoPath = pullOrderinfoPath;
	}

	public String getMycouponurl() {
		return mycouponurl;
	}

	public void setMycouponurl(String mycouponurl) {
		this.mycouponurl = mycouponurl;
	}

	public String getNewshopcarurl() {
		return newshopcarurl;
	}

	public void setNewshopcarurl(String newshopcarurl) {
		this.newshopcarurl = newshopcarurl;
	}

	public String getRegisterPhone() {
		return registerPhone;
	}

	public void setRegisterPhone(String registerPhone) {
		this.registerPhone = registerPhone;
	}

	public String getMyOrdersListPath() {
		return myOrdersListPath;
	}

	public void setMyOrdersListPath(String myOrdersListPath) {
		this.myOrdersListPath = myOrdersListPath;
	}

	public String getMyorderCancel() {
		return myorderCancel;
	}

	public void setMyorderCancel(String myorderCancel) {
		this.myorderCancel = myorderCancel;
	}

	public String getMyNewDetailPath() {
		return myNewDetailPath;
	}

	public void setMyNewDetailPath(String myNewDetailPath) {
		this.myNewDetailPath = myNewDetailPath;
	}

	public String getMyNewsPath() {
		return myNewsPath;
	}

	public void setMyNewsPath(String myNewsPath) {
		this.myNewsPath = myNewsPath;
	}

	public String getPageChangePlatformPath() {
		return pageChangePlatformPath;
	}

	public void setPageChangePlatformPath(String pageChangePlatformPath) {
		this.pageChangePlatformPath = pageChangePlatformPath;
	}

	public String getProductpayweixin() {
		return productpayweixin;
	}

	public void setProductpayweixin(String productpayweixin) {
		this.productpayweixin = productpayweixin;
	}

	public String getShoporProductFavoriteId() {
		return shoporProductFavoriteId;
	}

	public void setShoporProductFavoriteId(String shoporProductFavoriteId) {
		this.shoporProductFavoriteId = shoporProductFavoriteId;
	}

	public String getCollectShoporProduct() {
		return collectShoporProduct;
	}

	public void setCollectShoporProduct(String collectShoporProduct) {
		this.collectShoporProduct = collectShoporProduct;
	}

	public String getShopremoveFromcarPath() {
		return shopremoveFromcarPath;
	}

	public void setShopremoveFromcarPath(String shopremoveFromcarPath) {
		this.shopremoveFromcarPath = shopremoveFromcarPath;
	}

	public String getDeleteshopFavorites() {
		return deleteshopFavorites;
	}

	public void setDeleteshopFavorites(String deleteshopFavorites) {
		this.deleteshopFavorites = deleteshopFavorites;
	}

	public String getMyOrderkuaidi() {
		return myOrderkuaidi;
	}

	public void setMyOrderkuaidi(String myOrderkuaidi) {
		this.myOrderkuaidi = myOrderkuaidi;
	}

	public String getProductpayzhifub() {
		return productpayzhifub;
	}

	public void setProductpayzhifub(String productpayzhifub) {
		this.productpayzhifub = productpayzhifub;
	}

	public String getUpcommentPath() {
		return upcommentPath;
	}

	public void setUpcommentPath(String upcommentPath) {
		this.upcommentPath = upcommentPath;
	}

	public String getTopicItems() {
		return TopicItems;
	}

	public void setTopicItems(String topicItems) {
		TopicItems = topicItems;
	}

	public String getBookfeedback() {
		return bookfeedback;
	}

	public void setBookfeedback(String bookfeedback) {
		this.bookfeedback = bookfeedback;
	}

	public String getMyCollectDeletePath() {
		return MyCollectDeletePath;
	}

	public void setMyCollectDeletePath(String myCollectDeletePath) {
		MyCollectDeletePath = myCollectDeletePath;
	}

	public String getUpbase64() {
		return upbase64;
	}

	public void setUpbase64(String upbase64) {
		this.upbase64 = upbase64;
	}

	public String getRegistPhone() {
		return registPhone;
	}

	public void setRegistPhone(String registPhone) {
		this.registPhone = registPhone;
	}

	public String getPhoneVertify() {
		return PhoneVertify;
	}

	public void setPhoneVertify(String phoneVertify) {
		PhoneVertify = phoneVertify;
	}

	public String getUsergettel() {
		return usergettel;
	}

	public void setUsergettel(String usergettel) {
		this.usergettel = usergettel;
	}

	/**
	 * Getter and setter use a lowercase letter after "get"/"set". So do the backuserpsw,
	 * identifyCorrect, identifyCorrectView and haveThisUserName pairs, and callers must use these
	 * exact method names.
	 */
	public String getappversion() {
		return appversion;
	}

	public void setappversion(String appversion) {
		this.appversion = appversion;
	}

	public String getbackuserpsw() {
		return backuserpsw;
	}

	public void setbackuserpsw(String backuserpsw) {
		this.backuserpsw = backuserpsw;
	}

	public String getPhoneIdentify() {
		return PhoneIdentify;
	}

	public void setPhoneIdentify(String phoneIdentify) {
		PhoneIdentify = phoneIdentify;
	}

	public String getidentifyCorrect() {
		return identifyCorrect;
	}

	public void setidentifyCorrect(String identifyCorrect) {
		this.identifyCorrect = identifyCorrect;
	}

	public String getidentifyCorrectView() {
		return identifyCorrectView;
	}

	public void setidentifyCorrectView(String identifyCorrectView) {
		this.identifyCorrectView = identifyCorrectView;
	}

	public String gethaveThisUserName() {
		return haveThisUserName;
	}

	public void sethaveThisUserName(String haveThisUserName) {
		this.haveThisUserName = haveThisUserName;
	}

	public String getShoppingCarToOrderPath() {
		return shoppingCarToOrderPath;
	}

	public void setShoppingCarToOrderPath(String shoppingCarToOrderPath) {
		this.shoppingCarToOrderPath = shoppingCarToOrderPath;
	}

	public String getShoppingCarLessPath() {
		return shoppingCarLessPath;
	}

	public void setShoppingCarLessPath(String shoppingCarLessPath) {
		this.shoppingCarLessPath = shoppingCarLessPath;
	}

	public String getShoppingCarMorePath() {
		return shoppingCarMorePath;
	}

	public void setShoppingCarMorePath(String shoppingCarMorePath) {
		this.shoppingCarMorePath = shoppingCarMorePath;
	}

	public String getShoppingCarDeletePath() {
		return shoppingCarDeletePath;
	}

	public void setShoppingCarDeletePath(String shoppingCarDeletePath) {
		this.shoppingCarDeletePath = shoppingCarDeletePath;
	}

	public String getSureOrderPath() {
		return sureOrderPath;
	}

	public void setSureOrderPath(String sureOrderPath) {
		this.sureOrderPath = sureOrderPath;
	}

	public String getProductShopDetailpath() {
		return productShopDetailpath;
	}

	public void setProductShopDetailpath(String productShopDetailpath) {
		this.productShopDetailpath = productShopDetailpath;
	}

	public String getProductMeasureCartesionPath() {
		return productMeasureCartesionPath;
	}

	public void setProductMeasureCartesionPath(
			String productMeasureCartesionPath) {
		this.productMeasureCartesionPath = productMeasureCartesionPath;
	}

	public String getScreenClassifyPath() {
		return screenClassifyPath;
	}

	public void setScreenClassifyPath(String screenClassifyPath) {
		this.screenClassifyPath = screenClassifyPath;
	}

	public String getScreenSearchPath() {
		return screenSearchPath;
	}

	public void setScreenSearchPath(String screenSearchPath) {
		this.screenSearchPath = screenSearchPath;
	}

	public String getPageGetPlatformsPath() {
		return pageGetPlatformsPath;
	}

	public void setPageGetPlatformsPath(String pageGetPlatformsPath) {
		this.pageGetPlatformsPath = pageGetPlatformsPath;
	}

	public String getPageSetPlatformsPath() {
		return pageSetPlatformsPath;
	}

	public void setPageSetPlatformsPath(String pageSetPlatformsPath) {
		this.pageSetPlatformsPath = pageSetPlatformsPath;
	}

	public String getShopProductListPath() {
		return shopProductListPath;
	}

	public void setShopProductListPath(String shopProductListPath) {
		this.shopProductListPath = shopProductListPath;
	}

	public String getAddProvincePath() {
		return addProvincePath;
	}

	public void setAddProvincePath(String addProvincePath) {
		this.addProvincePath = addProvincePath;
	}

	public String getAddCityPath() {
		return addCityPath;
	}

	public void setAddCityPath(String addCityPath) {
		this.addCityPath = addCityPath;
	}

	public String getAddCountyPath() {
		return addCountyPath;
	}

	public void setAddCountyPath(String addCountyPath) {
		this.addCountyPath = addCountyPath;
	}

	public String getMyCollectShopsPath() {
		return MyCollectShopsPath;
	}

	public void setMyCollectShopsPath(String myCollectShopsPath) {
		MyCollectShopsPath = myCollectShopsPath;
	}

	public String getShopDetailShopCollectPath() {
		return shopDetailShopCollectPath;
	}

	public void setShopDetailShopCollectPath(String shopDetailShopCollectPath) {
		this.shopDetailShopCollectPath = shopDetailShopCollectPath;
	}

	public String getProductMeasurementPath() {
		return productMeasurementPath;
	}

	public void setProductMeasurementPath(String productMeasurementPath) {
		this.productMeasurementPath = productMeasurementPath;
	}

	public String getModifyUserPasswordPath() {
		return modifyUserPasswordPath;
	}

	public void setModifyUserPasswordPath(String modifyUserPasswordPath) {
		this.modifyUserPasswordPath = modifyUserPasswordPath;
	}

	public String getShopPproductTypePath() {
		return shopPproductTypePath;
	}

	public void setShopPproductTypePath(String shopPproductTypePath) {
		this.shopPproductTypePath = shopPproductTypePath;
	}

	public String getPageSearchProductsPath() {
		return pageSearchProductsPath;
	}

	public void setPageSearchProductsPath(String pageSearchProductsPath) {
		this.pageSearchProductsPath = pageSearchProductsPath;
	}

	public String getProductDescriptionpath() {
		return productDescriptionpath;
	}

	public void setProductDescriptionpath(String productDescriptionpath) {
		this.productDescriptionpath = productDescriptionpath;
	}

	public String getModifyOrderStatePath() {
		return modifyOrderStatePath;
	}

	public void setModifyOrderStatePath(String modifyOrderStatePath) {
		this.modifyOrderStatePath = modifyOrderStatePath;
	}

	public String getModifyUserAddressPath() {
		return modifyUserAddressPath;
	}

	public void setModifyUserAddressPath(String modifyUserAddressPath) {
		this.modifyUserAddressPath = modifyUserAddressPath;
	}

	public String getGetUserAddressPath() {
		return getUserAddressPath;
	}

	public void setGetUserAddressPath(String getUserAddressPath) {
		this.getUserAddressPath = getUserAddressPath;
	}

	public String getAddressAddPath() {
		return addressAddPath;
	}

	public void setAddressAddPath(String addressAddPath) {
		this.addressAddPath = addressAddPath;
	}

	public String getAddressDeletePath() {
		return addressDeletePath;
	}

	public void setAddressDeletePath(String addressDeletePath) {
		this.addressDeletePath = addressDeletePath;
	}

	public String getAddressShowPath() {
		return addressShowPath;
	}

	public void setAddressShowPath(String addressShowPath) {
		this.addressShowPath = addressShowPath;
	}

	public String getMyCollectProductsPath() {
		return MyCollectProductsPath;
	}

	public void setMyCollectProductsPath(String myCollectProductsPath) {
		MyCollectProductsPath = myCollectProductsPath;
	}

	public String getModifyMemberInforPath() {
		return modifyMemberInforPath;
	}

	public void setModifyMemberInforPath(String modifyMemberInforPath) {
		this.modifyMemberInforPath = modifyMemberInforPath;
	}

	public String getMemberInfroPath() {
		return memberInfroPath;
	}

	public void setMemberInfroPath(String memberInfroPath) {
		this.memberInfroPath = memberInfroPath;
	}

	public String getProductBuyNowPath() {
		return productBuyNowPath;
	}

	public void setProductBuyNowPath(String productBuyNowPath) {
		this.productBuyNowPath = productBuyNowPath;
	}

	public String getPageSearchShopPath() {
		return pageSearchShopPath;
	}

	public void setPageSearchShopPath(String pageSearchShopPath) {
		this.pageSearchShopPath = pageSearchShopPath;
	}

	public String getShoppingCarListPath() {
		return shoppingCarListPath;
	}

	public void setShoppingCarListPath(String shoppingCarListPath) {
		this.shoppingCarListPath = shoppingCarListPath;
	}

	public String getOrderDetailpath() {
		return orderDetailpath;
	}

	public void setOrderDetailpath(String orderDetailpath) {
		this.orderDetailpath = orderDetailpath;
	}

	public String getMyOrderDeliveringListPath() {
		return myOrderDeliveringListPath;
	}

	public void setMyOrderDeliveringListPath(String myOrderDeliveringListPath) {
		this.myOrderDeliveringListPath = myOrderDeliveringListPath;
	}

	public String getMyOrderReceivingListPath() {
		return myOrderReceivingListPath;
	}

	public void setMyOrderReceivingListPath(String myOrderReceivingListPath) {
		this.myOrderReceivingListPath = myOrderReceivingListPath;
	}

	public String getMyOrderAppraisingListPath() {
		return myOrderAppraisingListPath;
	}

	public void setMyOrderAppraisingListPath(String myOrderAppraisingListPath) {
		this.myOrderAppraisingListPath = myOrderAppraisingListPath;
	}

	public String getMyOrderPayingListPath() {
		return myOrderPayingListPath;
	}

	public void setMyOrderPayingListPath(String myOrderPayingListPath) {
		this.myOrderPayingListPath = myOrderPayingListPath;
	}

	public String getExitPath() {
		return exitPath;
	}

	public void setExitPath(String exitPath) {
		this.exitPath = exitPath;
	}

	public String getDeleteOrderPath() {
		return deleteOrderPath;
	}

	public void setDeleteOrderPath(String deleteOrderPath) {
		this.deleteOrderPath = deleteOrderPath;
	}

	public String getOrderProductListPath() {
		return orderProductListPath;
	}

	public void setOrderProductListPath(String orderProductListPath) {
		this.orderProductListPath = orderProductListPath;
	}

	public String getMyOrderListPath() {
		return myOrderListPath;
	}

	public void setMyOrderListPath(String myOrderListPath) {
		this.myOrderListPath = myOrderListPath;
	}

	public String getLoginPath() {
		return loginPath;
	}

	public void setLoginPath(String loginPath) {
		this.loginPath = loginPath;
	}

	public String getShopDetailProductPath() {
		return shopDetailProductPath;
	}

	public void setShopDetailProductPath(String shopDetailProductPath) {
		this.shopDetailProductPath = shopDetailProductPath;
	}

	public String getShopDetailImagePath() {
		return shopDetailImagePath;
	}

	public void setShopDetailImagePath(String shopDetailImagePath) {
		this.shopDetailImagePath = shopDetailImagePath;
	}

	public String getShopDetailPath() {
		return shopDetailPath;
	}

	public void setShopDetailPath(String shopDetailPath) {
		this.shopDetailPath = shopDetailPath;
	}

	public String getProductDetailProductCollectPath() {
		return productDetailProductCollectPath;
	}

	public void setProductDetailProductCollectPath(
			String productDetailProductCollectPath) {
		this.productDetailProductCollectPath = productDetailProductCollectPath;
	}

	public String getProductDetailProductCarPath() {
		return productDetailProductCarPath;
	}

	public void setProductDetailProductCarPath(
			String productDetailProductCarPath) {
		this.productDetailProductCarPath = productDetailProductCarPath;
	}

	public String getProductDetailCommentPath() {
		return productDetailCommentPath;
	}

	public void setProductDetailCommentPath(String productDetailCommentPath) {
		this.productDetailCommentPath = productDetailCommentPath;
	}

	public String getProductDetailImagePath() {
		return productDetailImagePath;
	}

	public void setProductDetailImagePath(String productDetailImagePath) {
		this.productDetailImagePath = productDetailImagePath;
	}

	public String getProductDetailPath() {
		return productDetailPath;
	}

	public void setProductDetailPath(String productDetailPath) {
		this.productDetailPath = productDetailPath;
	}

	public String getPageLikeProductPath() {
		return pageLikeProductPath;
	}

	public void setPageLikeProductPath(String pageLikeProductPath) {
		this.pageLikeProductPath = pageLikeProductPath;
	}

	public String getPageTodayShopPath() {
		return pageTodayShopPath;
	}

	public void setPageTodayShopPath(String pageTodayShopPath) {
		this.pageTodayShopPath = pageTodayShopPath;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		// Replaces the base for every later URL built from the shared instance. The relative paths
		// are not touched, so the new value needs its trailing slash to keep the join shown at the
		// field.
		this.contextPath = contextPath;
	}

	public String getPageProductTypePath() {
		return pageProductTypePath;
	}

	public void setPageProductTypePath(String pageProductTypePath) {
		this.pageProductTypePath = pageProductTypePath;
	}

	/**
	 * Returns the same reference as getInstance. Code using either accessor works on one shared
	 * object.
	 */
	public static ProductShowConfig getConfig() {
		return config;
	}

	/**
	 * Swaps the object that getConfig and getInstance return from now on. References fetched
	 * before the call keep pointing at the old instance and its values. Passing null makes both
	 * accessors return null.
	 */
	public static void setConfig(ProductShowConfig config) {
		ProductShowConfig.config = config;
	}

	/**
	 * Returns whatever setConfig last stored, or the load-time instance if setConfig was never
	 * called. It never creates a new object.
	 */
	public static ProductShowConfig getInstance() {

		return config;
	}

}
