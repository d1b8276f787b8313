/*
 * Builds request URLs for a shop backend. Each public method starts a fresh StringBuffer, calls
 * getPath to prefix the relative endpoint path with the context path from the ProductShowConfig
 * singleton, and then appends fixed "name=value" pairs, with "?" before the first pair and "&"
 * before the rest. The class has no fields, so calls are independent and can come in any order;
 * the only shared input is the configured context path. Free-text values such as user names,
 * passwords, addresses and remarks go through encodeParam, while ids, counts and flags are
 * appended as given. Several methods also print the built URL to standard output.
 */
package ygxx.owen.testbean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import ygxx.owen.show.ProductShowConfig;

/*
 *用来传递参数，同时拼成url 
 */
public class setUrl {

	//第三方id取得用户信息
	public String getLoginByThirdPartyId(String path,int type,String uid){
		 // Bind type and third-party id are appended as given, so type 2 and uid "abc" give the
		 // query "?user.bindType=2&user.openid=abc".
		 StringBuffer sb=new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?user.bindType="+type);
		 sb.append("&user.openid="+uid);
		 System.out.println("hhhhhhhhhhhhhhhcahxun:"+sb.toString());
		 return sb.toString();
		}
	
	//第三方登录绑定
	public String getLoginBindingThirdPartyId(String path,int type,String uId,String userName,String pWd){
		 StringBuffer sb=new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?user.bindType="+type);
		 sb.append("&user.openid="+uId);
		 sb.append("&username="+encodeParam(userName));
		 //日志中不输出密码
		 int passwordStart=sb.length();
		 sb.append("&password="+encodeParam(pWd));
		 // The log line takes the buffer only up to the offset saved before the password pair and
		 // then adds a fixed mask. The returned URL still carries the encoded password.
		 System.out.println("hhhhhhhhhhhhhhhhhh:"+sb.substring(0,passwordStart)+"&password=***");
		 return sb.toString();
		}
	
	  //注册（第三方登录）
		public String getRegisterThree(String path,String userName,String pwd,String pwd2,String code,String uid,int type){
			 StringBuffer sb=new StringBuffer();
			 sb.append(getPath(path));
			 // The user name and both password fields are URL-encoded, but the verify code, bind
			 // type and openid are appended as given.
			 sb.append("?username="+encodeParam(userName));
			 sb.append("&password="+encodeParam(pwd));
			 sb.append("&confirmPassword="+encodeParam(pwd2));
			 sb.append("&verifyCode="+code);
			 sb.append("&user.bindType="+type);
			 sb.append("&user.openid="+uid);
			
			 return sb.toString();
			}
	
	
	 //选择地区    取根目录
	public String getPlatforms(String path){
		 StringBuffer sb=new StringBuffer();
		 // No query string is added, so the result is just the context path joined to path. The
		 // same holds for the other single-argument methods in this class.
		 sb.append(getPath(path));
		
		 return sb.toString();
		}
	
	//选择地区    切换到子目录
	public String changePlatform(String path,String platformNo){
		 StringBuffer sb=new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?platformNo="+platformNo);
		 return sb.toString();
		}
	
	
	 /**
	  * Province and city are not encoded, so a null argument appears in the query as the text
	  * "null" through string concatenation. The order of the pairs is always province, city, type.
	  */
	 public String findPlatform(String path,String province,String city,int type){
		 StringBuffer sb=new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?province="+province);
		 sb.append("&city="+city);
		 sb.append("&type="+type);
		 System.out.println("addressssss:"+sb.toString());
		 return sb.toString();
		}	
	
	
	 //轮播图
	 public String getCarouselfigure(String path,String name){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?topicName="+name);
		return sb.toString();
	 }
	
	
	//深圳发货和广州发货
	public String  getDeepProducturl(String path){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 return sb.toString();
	 }
	
	//首页滚动广告
	public String  getMainAdvertisement(String path,String name){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?topicName="+name);
		 return sb.toString();
	 }
	
	
	//首页好货专场
	public String getMainGooshop(String path,String name){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?topicName="+name);
		 return sb.toString();
	}
	//首页人气热销
	public String  getMainPopularhot(String path){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 return sb.toString();
	 }
	
	//首页猜你喜欢
	public String getMainGuesslike(String path){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 return sb.toString();
	}
	
	//所有商品接口
	public String getProductinfoAll(String path, int orderType, int page, String productName, 
			int categoryId, String key, String value, String startPrice, String endPrice){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?orderType="+orderType);
		 sb.append("&page="+page);
		 System.out.println("yyydddddaaaaa:"+productName);
		 try{
			 // If productName is null, equals throws NullPointerException, the empty catch
			 // swallows it, and the parameter is left out. The empty string and the literal text
			 // "null" are also treated as absent.
			 if (! productName.equals("null")&&productName != null && ! productName.equals("")) {
				 sb.append("&productName="+encodeParam(productName));
			 }
		 }catch(Exception e){
		 }
		 // Zero counts as no category. For example, orderType 1, page 1, categoryId 0 and all
		 // strings empty give just "?orderType=1&page=1".
		 if (! (categoryId== 0)) {
			 sb.append("&categoryId="+categoryId);
		 }
			try{
				// Key and value use the same absent-value test as productName but are checked
				// separately, so either one can be sent without the other.
				if (! key.equals("null")&&key!= null && ! key.equals("")) {
					 sb.append("&attrKVM.key="+encodeParam(key));
				 }
			}catch(Exception e){
			
			}

			try{
				if (! value.equals("null")&&value != null && ! value.equals("")) {
				 sb.append("&attrKVM.value="+encodeParam(value));
			 }
			}catch(Exception e){
				
			}

		
			try{
				// Prices pass the same absent-value test but are appended without encoding.
				if (! startPrice.equals("null")&&startPrice != null && ! startPrice.equals("")) {
				sb.append("&startPrice="+startPrice);
				}
			}catch(Exception e){
			}
	
			try{
				if (! endPrice.equals("null")&&endPrice != null && ! endPrice.equals("")) {
					sb.append("&endPrice="+endPrice);
				}
			}catch(Exception e){
			}	
		System.out.println("yyyyyyyyyyyyyyy:"+sb.toString());
		return sb.toString();
	}
	
	//获取运费价格
	public String getshopyunfei(String path,String itemId,String measureIds){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?itemId="+itemId);
		 System.out.println("dddyunfei:"+sb.toString());
		 return sb.toString();
	}
	
	
	
	//所有店铺
	public String getshopall(String path, String shopName, int page){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?page="+page);
		 // A null shopName skips the block through this explicit check, and the empty string and
		 // the literal "null" are skipped inside it. In those cases only "?page=N" is sent.
		 if(!(shopName == null ))
			 try{
				 if(!(shopName.equals(""))&&!shopName.equals("null")){
					 sb.append("&shopName="+encodeParam(shopName));
				 }
			 }catch(Exception e){
				 
			 }
		return sb.toString();
	}
	
	//通过店铺id获取店铺名称和img_url
	public String getShopinfoCarouselfigure(String path,String temp){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 // trim strips surrounding whitespace from the shop id. A null temp throws
		 // NullPointerException here, because nothing checks it first.
		 sb.append("?shopId="+temp.toString().trim());
		 return sb.toString();
	}
	
	//店铺首页信息
	public String getShopInfo(String path,String temp){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?shopId="+temp.toString().trim());
		 return sb.toString();
	}
	
	//店铺首页商品
	public String getShopProductAll(String path,String temp,int page){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?shopId="+temp.toString().trim());
		 sb.append("&page="+page);
		 return sb.toString();
	}
	
	//店铺首页商品（按店铺分类）
	public String getShopProductAlls(String path,String temp,int page,int categoryid){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?shopId="+temp.toString().trim());
		 // The category number is sent as shopProductType, placed between shopId and page.
		 sb.append("&shopProductType="+categoryid);
		 sb.append("&page="+page);
		 return sb.toString();
	}
	 //（销量、价格建议排序）店铺首页分类中的商品
	public String getShopinfoClassifyX(String path,String temp,int page,int orderType){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 // The shop id is sent here as belongShop and is not trimmed, unlike the shopId-based
		 // methods above.
		 sb.append("?belongShop="+temp);
		 sb.append("&page="+page);
		 sb.append("&orderType="+orderType);
		 return sb.toString();
	}
	 //（销量、价格建议排序）店铺首页分类中的商品（按店铺分类）
		public String getShopinfoClassifyXs(String path,String temp,int categoryId,int page,int orderType){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 sb.append("?belongShop="+temp);
			 sb.append("&shopProductType="+categoryId);
			 sb.append("&page="+page);
			 sb.append("&orderType="+orderType);
			 return sb.toString();
		}
	 //选择分类查找商品信息
	public String getProductSerccing(String path,int categoryId){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?categoryId="+categoryId);
		 return sb.toString();
	}
	
	
	//目录接口
	public String getProductScreeing(String path,int categoryId,String key,String value,String startPrice,String endPrice){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?categoryId="+categoryId);
		 // All four filters are appended unconditionally and unencoded, so null arguments show up
		 // in the query as the text "null".
		 sb.append("&attrKVM.key="+key);
		 sb.append("&attrKVM.value="+value);
		 sb.append("&startPrice="+startPrice);
		 sb.append("&endPrice="+endPrice);
		 return sb.toString();
	}
	 //店铺首页其他（排名、价格、销量）接口
		public String getShopAllListProduct(String path,String productName,String categoryId,int page,int orderType){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 // The argument named categoryId is what fills belongShop. The product name is
			 // encoded, and a null passes through encodeParam unchanged and becomes the text
			 // "null".
			 sb.append("?belongShop="+categoryId);
			 sb.append("&productName="+encodeParam(productName));
			 sb.append("&page="+page);
			 sb.append("&orderType="+orderType);
			 return sb.toString();
		}
		//店铺首页获取商品分类
		public String getShopinfoclassifyF(String path,String categoryId ){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 // The argument named categoryId is sent as shopId.
			 sb.append("?shopId="+categoryId);
			 return sb.toString();
		}
		
		 //删除消息
		public String getdeleteMessage(String path,int messageid){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 sb.append("?messageId="+messageid);
			 return sb.toString();
		}
		//系统消息
		public String getpeoplenews(String path,int page){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 sb.append("?page="+page);
			 return sb.toString();
		}
		//系统消息是否读过
		public String getpeoplereadnews(String path,int messageId){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 sb.append("?messageId="+messageId);
			 return sb.toString();
		}
		//发现列表
		public String getFindbyFiand(String path ){
			 StringBuffer sb =new StringBuffer();
			 sb.append(getPath(path));
			 // The topic name is a fixed literal and is not passed through encodeParam.
			 sb.append("?topicName=发现");
			 return sb.toString();
		}
	
	//进入购物车
	public String getShopCarInfo(String path ){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 return sb.toString();
	}
	
	 
	//用户登录
	 public String getUserloginInfo(String path,String user,String pwd){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 // Both credentials are URL-encoded, so a value such as "a b&c" becomes "a+b%26c" and
		 // cannot split the query.
		 sb.append("?username="+encodeParam(user));
		 sb.append("&password="+encodeParam(pwd));
		 return sb.toString();
	 }
	 
	
	//详情页面
	public String getProductInfo(String path,String productid){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?productId="+productid);
		 return sb.toString();
	}
	
	//进收藏
	 public String getProductInfoCollect(String path,String itemId,String favoriteType){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?itemId="+itemId);
		 sb.append("&favoriteType="+favoriteType);
		 return sb.toString();
	 }
	 //判断是否已收藏
	 public String getProductInfoCollectState(String path,String itemId,String favoriteType){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?itemId="+itemId);
		 sb.append("&favoriteType="+favoriteType);
		 return sb.toString();
	 }
	 
	 //详情页面评价
	 public String getProductInfoEvaluation(String path,String itemId,int page){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?productId="+itemId);
		 sb.append("&page="+page);
		 return sb.toString();
	 }
	 
	//商品详情展示
	 public String getProductDescription(String path,String itemId,String show,Boolean isappload){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?itemId="+itemId);
		 sb.append("&show="+show);
		 // The Boolean is concatenated through its string form, giving "true" or "false", or
		 // "null" when the reference is null.
		 sb.append("&isAppLoad="+isappload);
		 return sb.toString(); 
	 }
	 
	 //收藏界面栏删除
	 public String getProductInfoCollectDel(String path,String favoriteIds){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?favoriteIds="+favoriteIds);
		 return sb.toString();
	 }
	 
	 //全部收藏商品
	 public String getProductInfoCollection(String path,int page){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?page="+page);
		 return sb.toString();
	 }
	 
	 //收藏界面夹页删除
	 public String getProductInfoDelCollection(String path,String favoriteIds){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?favoriteIds="+favoriteIds);
		 return sb.toString();
	 }
	 
	 //商品加入购物车
	 public String getShopcarProductAdd(String path,String itemid,String	measureCartesianId){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?productId="+itemid);
		 sb.append("&measureCartesianId="+measureCartesianId);
		 return sb.toString();
	 }
	 
	 //购物车单个商品刪除
	 public String getShopcarProductdel(String path,String itemid,String	measureCartesianId){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 // The add and single-delete methods build the same query shape, so only the path argument
		 // tells the two requests apart.
		 sb.append("?productId="+itemid);
		 sb.append("&measureCartesianId="+measureCartesianId);
		 return sb.toString();
	 }
	
	
	
	 //商品删除,多个删除
	 public String getShopcarProductdelAll(String path,String carItemIds){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 // The ids arrive as one preformatted string, and any separator inside it is the caller's
		 // choice.
		 sb.append("?carItemIds="+carItemIds);
		 return sb.toString();
	 }
	
	
	 //购物车下单接口
	public String getShopcarOrderToSubimOrder(String path,String checkedCarItems){
		 StringBuffer sb =new StringBuffer();
		 sb.append(getPath(path));
		 sb.append("?checkedCarItems="+checkedCarItems);
		 System.out.println("ttttttttttddd:"+sb.toString());
		 return sb.toString();
	}
	
	//商品立即购买或加购物车
	public String getProductBuyNowOrAddcar(String path,String productid,String count,String measureCartesianId){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		sb.append("?productId="+productid);
		sb.append("&count="+count);
		sb.append("&measureCartesianId="+measureCartesianId);
		System.out.println("buynow:"+sb.toString());
		return sb.toString();
	}
	
	//商品立即购买
	public String getProductBuyNow(String path,String productid,String count,String measureCartesianId){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		// These are the same inputs as getProductBuyNowOrAddcar, but sent under the names itemId
		// and buyCount instead of productId and count.
		sb.append("?itemId="+productid);
		sb.append("&buyCount="+count);
		sb.append("&measureCartesianId="+measureCartesianId);
		System.out.println("buynow:"+sb.toString());
		return sb.toString();
	}
	
	
	//商品立即购买准备数据请求
	public String getProductMeasurement(String path,String productid){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		sb.append("?productId="+productid);
		return sb.toString();
	}
	
	//商品立即购买的描述信息后台匹配
	public String getProductMeasureCartesion(String path,String productid,String measureIds){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		sb.append("?productId="+productid);
		sb.append("&measureIds="+measureIds);
		return sb.toString();
	}
	
	
	//立即购买最后确认订单
	public String getComfinOrderByNow(String path,String productId,String measureCartesianId,String buyCount,
			String buyerTelno,String buyerAddress,String buyerName,String buyerScript,int payType,String orderNo){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		sb.append("?productId="+productId);
		sb.append("&measureCartesianId="+measureCartesianId);
		sb.append("&buyCount="+buyCount);
		// Buyer contact fields and the remark are encoded because they may hold spaces or reserved
		// characters.
		sb.append("&modifyOrder.buyerTelno="+encodeParam(buyerTelno));
		sb.append("&modifyOrder.buyerAddress="+encodeParam(buyerAddress));
		sb.append("&modifyOrder.buyerName="+encodeParam(buyerName));
		sb.append("&modifyOrder.buyerScript="+encodeParam(buyerScript));
		sb.append("&modifyOrder.payType="+payType);
		// The order number is sent twice, under modifyOrder.orderNo and under plain orderNo.
		sb.append("&modifyOrder.orderNo="+orderNo);
		sb.append("&orderNo="+orderNo);
		return sb.toString();
	}
	
	//立即购买最后确认订单（按店铺备注和优惠券）
		public String getNewComfinOrderByNow(String path,String productId,String measureCartesianId,String buyCount,
				int addressid,String[] buyerScript,int payType,String orderNo,int[] shopid,int[][] orderitemid,
				int[] couponid,int[][] productcouponid,String invPayee,int invType,int invNeed){
			StringBuffer sb =new StringBuffer();
			sb.append(getPath(path));
			sb.append("?itemId="+productId);
			sb.append("&measureCartesianId="+measureCartesianId);
			sb.append("&buyCount="+buyCount);
			sb.append("&addressId="+addressid);
			sb.append("&order.payType="+payType);
			// The loop runs over shopid.length and indexes buyerScript and couponid with the same
			// i, so both arrays must be at least that long or an ArrayIndexOutOfBoundsException is
			// thrown. For example, shopid {5}, couponid {0} and buyerScript {"hi"} append
			// "&simpleOrderMap[5].buyerScript=hi&simpleOrderMap[5].useCouponId=0".
			for (int i = 0; i < shopid.length; i++) {
				System.out.println("sureorder:"+shopid[i]+"coupon:"+couponid[i]);
				sb.append("&simpleOrderMap["+shopid[i]+"].buyerScript="+encodeParam(buyerScript[i]));
				sb.append("&simpleOrderMap["+shopid[i]+"].useCouponId="+couponid[i]);
			}
			// productcouponid must mirror the shape of orderitemid row by row. Each cart item id
			// becomes a map key whose value is the coupon at the same position, so ids {{7,8}}
			// with coupons {{3,0}} give
			// "&carItemIdToCouponIdMap[7]=3&carItemIdToCouponIdMap[8]=0".
			for (int i = 0; i < orderitemid.length; i++) {
				for (int j = 0; j < orderitemid[i].length; j++) {
					sb.append("&carItemIdToCouponIdMap["+orderitemid[i][j]+"]="+productcouponid[i][j]);
				}
			}
			// Invoice fields come last. Only the payee text is encoded, while type and need are
			// plain ints.
			sb.append("&order.invPayee="+encodeParam(invPayee));
			sb.append("&order.invType="+invType);
			sb.append("&order.invNeed="+invNeed);
			
			System.out.println("buyaaaaa:"+sb.toString());
			return sb.toString();
		}
	
	//购物车确认订单物品
	public String getComfinOrderShopcar(String path,String checkedCarItems,String measureCartesianId,String orderNo,String buyerAddress,String buyerName,
			String buyerScript,String buyerTelno,int payType){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		sb.append("?checkedCarItems="+checkedCarItems);
		sb.append("&modifyOrder.buyerTelno="+encodeParam(buyerTelno));
		sb.append("&modifyOrder.buyerAddress="+encodeParam(buyerAddress));
		sb.append("&modifyOrder.buyerName="+encodeParam(buyerName));
		sb.append("&modifyOrder.buyerScript="+encodeParam(buyerScript));
		sb.append("&modifyOrder.payType="+payType);
		sb.append("&modifyOrder.orderNo="+orderNo);
		sb.append("&orderNo="+orderNo);
		System.out.println("sureorder:"+sb.toString());
		return sb.toString();
	}
	
	//购物车最新确认订单物品
		public String getNewComfinOrderShopcar(String path,String checkedCarItems,int addressid,String[] buyerScript,String buyerTelno,
				int payType,int[] shopid,int[][] orderitemid,int[] couponid,int[][] productcouponid,String invPayee,int invType,int invNeed){
			StringBuffer sb =new StringBuffer();
			sb.append(getPath(path));
			// This follows the same layout as getNewComfinOrderByNow but starts from the checked
			// cart items instead of an item id, count and measure.
			sb.append("?checkedCarItems="+checkedCarItems);
			sb.append("&order.payType="+payType);
			sb.append("&addressId="+addressid);
			// The same length rules apply: buyerScript and couponid must cover every index of
			// shopid, and each row of productcouponid must match the matching row of orderitemid.
			for (int i = 0; i < shopid.length; i++) {
				System.out.println("sureorder:"+shopid[i]+"coupon:"+couponid[i]);
				sb.append("&simpleOrderMap["+shopid[i]+"].buyerScript="+encodeParam(buyerScript[i]));
				sb.append("&simpleOrderMap["+shopid[i]+"].useCouponId="+couponid[i]);
			}
			for (int i = 0; i < orderitemid.length; i++) {
				for (int j = 0; j < orderitemid[i].length; j++) {
					sb.append("&carItemIdToCouponIdMap["+orderitemid[i][j]+"]="+productcouponid[i][j]);
				}
			}
			sb.append("&order.invPayee="+encodeParam(invPayee));
			sb.append("&order.invType="+invType);
			sb.append("&order.invNeed="+invNeed);
			System.out.println("sureorder:"+sb.toString());
			return sb.toString();
		}
	
	
	//我的优惠券，orderType为0时不传
	public String getMyCoupon(String path,int couponType,int orderType,int page){
		StringBuffer sb =new StringBuffer();
		sb.append(getPath(path));
		sb.append("?couponType="+couponType);
		// For example, couponType 1, orderType 0 and page 2 give "?couponType=1&page=2", while
		// orderType 3 would add "&orderType=3" before the page.
		if(!(orderType==0))
		sb.append("&orderType="+orderType);
		sb.append("&page="+page);
		System.out.println("jsib:"+sb.toString());
		return sb.toString();	
	}
	
	public String getPath(String path){
		// The context path and path are concatenated directly with no separator inserted, so path
		// must carry its own leading slash if the result needs one.
		String Path =ProductShowConfig.getInstance().getContextPath()+path;
		return Path;			
		}
	
	private String encodeParam(String value){
		// Null is returned unchanged, so callers that concatenate the result put the text "null"
		// into the query.
		if (value == null) {
			return value;
		}
		try {
			// UTF-8 is a charset every Java platform must support, so the catch branch that
			// returns the raw value is a fallback that normally never runs.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	}
