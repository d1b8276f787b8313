/*
 * Fetches JSON text from a server over HTTP POST and turns it into the app's bean objects with
 * Gson. getJson and getJsonpost each build a fresh DefaultHttpClient per call. When a session id
 * is known, they send it as a Cookie header. On a 200 reply they copy any JSESSIONID cookie the
 * server set into the static JSESSIONID field, so later calls carry the same server session. Both
 * block until the reply arrives and return the body as a UTF-8 string, or null; the static parse
 * methods then deserialize such a string into one bean, a list, a map or a PageSupport page.
 */
package ygxx.owen.show.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import ygxx.owen.ssh.bean.AboutItem;
import ygxx.owen.ssh.bean.City;
import ygxx.owen.ssh.bean.County;
import ygxx.owen.ssh.bean.Feedbackitem;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem3;
import ygxx.owen.ssh.bean.LocationplatIten;
import ygxx.owen.ssh.bean.Messagess;
import ygxx.owen.ssh.bean.MyCouponitem;
import ygxx.owen.ssh.bean.NewShopingCarItem;
import ygxx.owen.ssh.bean.PageSupport;
import ygxx.owen.ssh.bean.Platform;
import ygxx.owen.ssh.bean.ProductComment;
import ygxx.owen.ssh.bean.ProductDefineAttr;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductImageItem;
import ygxx.owen.ssh.bean.ProductItem;
import ygxx.owen.ssh.bean.ProductItemDescription;
import ygxx.owen.ssh.bean.ProductMeasureCartesian;
import ygxx.owen.ssh.bean.ProductMeasurement;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderAddress;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.ssh.bean.ProductRefundmianItem;
import ygxx.owen.ssh.bean.ProductScreeItem;
import ygxx.owen.ssh.bean.ProductShoppingCar;
import ygxx.owen.ssh.bean.ProductTypes;
import ygxx.owen.ssh.bean.ProductUser;
import ygxx.owen.ssh.bean.ProductUserFavorite;
import ygxx.owen.ssh.bean.ProductsLike;
import ygxx.owen.ssh.bean.Province;
import ygxx.owen.ssh.bean.ShopImageItem;
import ygxx.owen.ssh.bean.ShopItem;
import ygxx.owen.ssh.bean.ShoppingCaritem;
import ygxx.owen.ssh.bean.SimpleTempOrder;
import ygxx.owen.ssh.bean.SureOrderitem;
import ygxx.owen.ssh.bean.TodayShops;
import ygxx.owen.ssh.bean.shopProductType;
import ygxx.owen.testbean.Wxpayapiitem;
import ygxx.owen.testbean.zhifubaopay;

/**
 * Description: 所有获取数据的工具类
 */
public class GsonUtil {
    /**
     * Session id read and written by both request methods and kept across calls. It is null until
     * a 200 reply carries a JSESSIONID cookie, and code in this class only ever replaces it, never
     * clears it.
     */
    public static String JSESSIONID;

    //从服务器获取Json字符串
    public static String getJson(String urlPath, final Context context) {
        // Stays null unless a 200 reply with a body is read, so null covers no network, a failed
        // request, a non-200 status and a missing entity alike.
        String resultData = null;
        //声明HttpClient对象
        HttpClient httpClient = new DefaultHttpClient();
        //判断是否有网络
        if (isNetworkAvailable(context)) {
            try {
                // The request is a POST with no body. new URI(...) throws URISyntaxException on a
                // malformed path, and the catch below turns that into a null result.
                HttpPost request = new HttpPost(new URI(urlPath));
                //如果已有sessionid，把sessionid传到服务器
                if (JSESSIONID != null) {
                    // The header is set by hand because each call makes a new client whose cookie
                    // store starts empty. Without this step the server session would not carry
                    // over from one call to the next.
                    request.setHeader("Cookie",
                            "JSESSIONID=" + JSESSIONID);
                }
                //执行请求操作，并拿到结果（同步阻塞）
                HttpResponse response = httpClient.execute(request);
                //获取结果码 当为200 时 表示成功
                int result = response.getStatusLine().getStatusCode();
                //判断返回的结果码是否为200
                if (result == 200) {
                    //拿到实体
                    HttpEntity entity = response.getEntity();
                    // After execute, the client's cookie store holds the cookies from the
                    // response's Set-Cookie headers. The cast works because DefaultHttpClient
                    // extends AbstractHttpClient.
                    CookieStore mCookieStore = ((AbstractHttpClient) httpClient).getCookieStore();
                    List<Cookie> cookies = mCookieStore.getCookies();
                    for (int i = 0; i < cookies.size(); i++) {
                        // The name is upper-cased before the comparison, so a cookie named
                        // "jsessionid" or "JSessionId" also matches. The first match wins and the
                        // loop stops. If no such cookie came back, the stored id is left
                        // unchanged.
                        if ("JSESSIONID".equals(cookies.get(i).getName().toUpperCase())) {
                            JSESSIONID = cookies.get(i).getValue();
                            break;
                        }
                    }
                    // EntityUtils.toString uses UTF-8 only as a fallback, when the response
                    // declares no charset of its own.
                    if (entity != null) {
                        //把实体转成 String 字符串
                        resultData = EntityUtils.toString(entity, "UTF-8");
                    }
                }
            } catch (Exception e) {
                // Any failure, from a bad URI to a connection or read error, ends here, and the
                // method falls through to return null.
                e.printStackTrace();
                //当有异常的时候说明服务器挂掉了或者返回失败。
                System.out.println("yyyyyyiiiicancancgca");
            }
        } else {
            //当没有网络的时候
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The toast is posted to the main looper because Toast needs a thread with a
                    // looper, and this method may be running on a worker thread. The method
                    // returns null at once and does not wait for the toast.
                    Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return resultData;
    }



    /**
     * 判断是否有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Never changes from false; the only true result is the early return inside the loop.
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, in which case the device is treated as having no
        // connection.
        if (cm != null) {
            //如果仅仅是用来判断网络连接,则可以使用cm.getActiveNetworkInfo().isAvailable()
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                // Checks every network type the system reports, not just the active one, and
                // returns true on the first that is CONNECTED. For example, Wi-Fi DISCONNECTED at
                // index 0 and mobile CONNECTED at index 1 logs both entries and returns true.
                for (int i = 0; i < info.length; i++) {
                    // Logs the state and type of each entry examined, up to and including the
                    // first connected one.
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    //以POST方式提交参数并获取Json字符串
    public static String getJsonpost(String urlPath, List<NameValuePair> params) {
        String resultData;
        //声明HttpClient对象
        HttpClient httpClient = new DefaultHttpClient();
        try {
            // Unlike getJson, no connectivity check is made here, and the string goes straight to
            // HttpPost. Its constructor throws IllegalArgumentException on a malformed URL, which
            // the catch below handles.
            HttpPost request = new HttpPost(urlPath);
            //如果登陆过，将sessionID传到服务器
            if (JSESSIONID != null) {
                request.setHeader("Cookie",
                        "JSESSIONID=" + JSESSIONID);
            }
            //需要提交的信息通过这一句代码与HttpPost对象关联起来
            HttpEntity entitys = new UrlEncodedFormEntity(params, "UTF-8");
            request.setEntity(entitys);
            //执行请求操作，并拿到结果（同步阻塞）
            HttpResponse response = httpClient.execute(request);
            //获取结果码 当为200 时 表示成功
            int result = response.getStatusLine().getStatusCode();
            //判断返回的结果码是否为200
            if (result == 200) {
                //拿到实体
                HttpEntity entity = response.getEntity();
                // Same session capture as in getJson: only a 200 reply can update JSESSIONID.
                CookieStore mCookieStore = ((AbstractHttpClient) httpClient).getCookieStore();
                List<Cookie> cookies = mCookieStore.getCookies();
                for (int i = 0; i < cookies.size(); i++) {
                    if ("JSESSIONID".equals(cookies.get(i).getName().toUpperCase())) {
                        JSESSIONID = cookies.get(i).getValue();
                        break;
                    }
                }
                if (entity != null) {
                    //把实体转成 String 字符串
                    resultData = EntityUtils.toString(entity, "UTF-8");
                    // Prints the whole response body to standard output on every successful call.
                    System.out.println("555555544444444444:" + resultData);
                    return resultData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            //当有异常的时候说明服务器挂掉了或者返回失败。
            System.out.println("yyyyyyiiiicancancgca" + e.getMessage());
        }
        // Reached on a non-200 status, on a 200 reply with no entity, or after any exception.
        return null;
    }

    //获取微信支付信息
    public static Wxpayapiitem getwxWxpayapiitem(String data) {
        // Each parse call builds a new Gson. The date pattern only affects Date fields of the
        // target, which must then be written as a four-digit year, month, day and a 24-hour time
        // to seconds.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // For a plain class, the TypeToken gives the same Type as the class literal.
        Type type = new TypeToken<Wxpayapiitem>() {
        }.getType();
        // Gson returns null for null input and throws JsonSyntaxException on malformed JSON.
        // Neither case is handled here, so the caller receives the null or the exception.
        Wxpayapiitem list = (Wxpayapiitem) gson.fromJson(data, type);
        return list;
    }

    //获取中心extra信息
    public static LocationplatIten getLocationplatIten(String data) {
        // Same steps as the payment parser above, with LocationplatIten as the target.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<LocationplatIten>() {
        }.getType();
        LocationplatIten list = (LocationplatIten) gson.fromJson(data, type);
        return list;
    }

    //获取确认订单信息
    public static SureOrderitem getSureOrderitem(String data) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<SureOrderitem>() {
        }.getType();
        SureOrderitem list = (SureOrderitem) gson.fromJson(data, type);
        return list;
    }

    //分页获取消息
    public static PageSupport<Messagess> getMessageListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The anonymous TypeToken subclass keeps the generic argument, so page entries become
        // Messagess objects rather than Gson's default maps.
        Type type = new TypeToken<PageSupport<Messagess>>() {
        }.getType();
        PageSupport<Messagess> list = gson.fromJson(jsonString, type);
        return list;
    }

    public static zhifubaopay getzhifubaopay(String data) {
        // Same pattern and date format as getwxWxpayapiitem, with zhifubaopay as the target.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<zhifubaopay>() {
        }.getType();
        zhifubaopay list = (zhifubaopay) gson.fromJson(data, type);
        return list;
    }

    //意见反馈 网络返回对象
    public static Feedbackitem getFeedbackitem(String data) {
        Type type = new TypeToken<Feedbackitem>() {
        }.getType();
        // No date pattern is set here, so any Date field in Feedbackitem is read with Gson's
        // default date handling rather than the pattern used by other parsers.
        Gson gson = new GsonBuilder().create();
        Feedbackitem list = (Feedbackitem) gson.fromJson(data, type);
        return list;
    }

    //关于 网络返回对象
    public static AboutItem getAboutItemJson(String data) {
        Type type = new TypeToken<AboutItem>() {
        }.getType();
        Gson gson = new GsonBuilder().create();
        AboutItem list = (AboutItem) gson.fromJson(data, type);
        return list;
    }

    //根据用户ID得到所有购物车商品
    public static List<ShoppingCaritem> getShoppingCaritemFromJson(String jsonString) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // A JSON array maps to a List of ShoppingCaritem. An empty array gives an empty list,
        // while null input gives null.
        Type type = new TypeToken<List<ShoppingCaritem>>() {
        }.getType();
        List<ShoppingCaritem> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获取属性筛选列表
    public static List<ProductScreeItem> getProductScreeItemFromJson(String jsonString) {
        // Default Gson settings with no date pattern; the same holds for the category, shop-type
        // and today-shop list parsers that follow.
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ProductScreeItem>>() {
        }.getType();
        List<ProductScreeItem> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获得所有分类List<ProductTypes>
    public static List<ProductTypes> getProductTypesListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ProductTypes>>() {
        }.getType();
        List<ProductTypes> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获得进口分类List<shopProductType>
    public static List<shopProductType> getShopProductTypesListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<shopProductType>>() {
        }.getType();
        List<shopProductType> list = gson.fromJson(jsonString, type);
        return list;
    }

    //根据位置信息获取今天的店铺信息
    public static List<TodayShops> getTodayShopsListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<TodayShops>>() {
        }.getType();
        List<TodayShops> list = gson.fromJson(jsonString, type);
        return list;
    }

    public static List<Findproductitem3> getFindproductitem3Json(String jsonString) {
        // Parses an array of Findproductitem3 with default settings, unlike getFindproductitemJson
        // below, which sets the date pattern.
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<Findproductitem3>>() {
        }.getType();
        List<Findproductitem3> list = gson.fromJson(jsonString, type);
        return list;
    }

    //首页今日推荐
    public static Findproductitem getFindproductitemJson(String data) {
        // The TypeToken is built before the Gson here, the reverse of the list parsers; the order
        // has no effect on the result.
        Type type = new TypeToken<Findproductitem>() {
        }.getType();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Findproductitem list = (Findproductitem) gson.fromJson(data, type);
        return list;
    }

    //获得所有喜欢过商品
    public static List<ProductsLike> getProductsLikeListFromJson(String jsonString) {
        // Each list parser from here to the shop images uses default Gson and the same
        // array-to-list mapping.
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ProductsLike>>() {
        }.getType();
        List<ProductsLike> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获得商品的所有图片
    public static List<ProductImageItem> getProductImageListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ProductImageItem>>() {
        }.getType();
        List<ProductImageItem> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获得商户图片
    public static List<ShopImageItem> getShopImageListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ShopImageItem>>() {
        }.getType();
        List<ShopImageItem> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获取商品的属性/属性值
    public static List<ProductMeasurement> getProductMeasurementListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ProductMeasurement>>() {
        }.getType();
        List<ProductMeasurement> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获取商品的属性-属性值的集合
    public static Map<String, List<ProductMeasurement>> getProductMeasurementMapFromJson(String jsonString) {
        Gson gson = new GsonBuilder().create();
        // A JSON object maps to a map keyed by its property names; for example,
        // {"color":[...],"size":[...]} yields keys "color" and "size", each holding a list of
        // ProductMeasurement.
        Type type = new TypeToken<Map<String, List<ProductMeasurement>>>() {
        }.getType();
        Map<String, List<ProductMeasurement>> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获取发货地信息
    public static List<ProductOrderAddress> getProductOrderAddressListFromJson(String jsonString) {
        // Array form of the ship-from address; the single-object form is parsed by
        // getProductOrderAddressFromJson.
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<List<ProductOrderAddress>>() {
        }.getType();
        List<ProductOrderAddress> list = gson.fromJson(jsonString, type);
        return list;
    }

    //查看全部评论
    public static PageSupport<ProductComment> getProductCommentListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // Paged comments; Date fields in each ProductComment are read with the shared pattern.
        Type type = new TypeToken<PageSupport<ProductComment>>() {
        }.getType();
        PageSupport<ProductComment> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获取个人优惠券
    public static PageSupport<MyCouponitem> getMyCouponFromJson(String jsonString) {
        // Coupon and order pages below use the same paged pattern with the date format set.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<PageSupport<MyCouponitem>>() {
        }.getType();
        PageSupport<MyCouponitem> list = gson.fromJson(jsonString, type);
        return list;
    }

    //获取个人订单
    public static PageSupport<ProductOrder> getProductOrderListFromJson(String jsonString) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<PageSupport<ProductOrder>>() {
        }.getType();
        PageSupport<ProductOrder> list = gson.fromJson(jsonString, type);
        return list;
    }

    /**
     * 分页获取所有优惠商品
     *
     * @param json
     * @return
     */
    public static PageSupport<ProductItem> getProductListFromJson(String json) {
        // Paged ProductItem results. The single ProductItem parser further down uses default
        // settings instead of this date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<PageSupport<ProductItem>>() {
        }.getType();
        PageSupport<ProductItem> list = gson.fromJson(json, type);
        return list;
    }

    /**
     * 分页获取收藏商铺
     *
     * @param json
     * @return
     */
    public static PageSupport<ShopItem> getShopListFromJson(String json) {
        // Parses into PageSupport of ShopItem with the date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<PageSupport<ShopItem>>() {
        }.getType();
        PageSupport<ShopItem> list = gson.fromJson(json, type);
        return list;
    }

    /**
     * 分页获取所有收藏的商户
     *
     * @param json
     * @return
     */
    public static PageSupport<ShopItem> getShopUserFavoriteListFromJson(String json) {
        // Same type and settings as getShopListFromJson, so both return the same result for the
        // same input.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<PageSupport<ShopItem>>() {
        }.getType();
        PageSupport<ShopItem> list = gson.fromJson(json, type);
        return list;
    }

    /**
     * 分页商品关注
     *
     * @param json
     * @return
     */
    public static PageSupport<ProductUserFavorite> getProductUserFavoriteListFromJson(String json) {
        // Paged favorites; the single-favorite parser below uses the same date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<PageSupport<ProductUserFavorite>>() {
        }.getType();
        PageSupport<ProductUserFavorite> list = gson.fromJson(json, type);
        return list;
    }

    //根据id获取商品关注
    public static ProductUserFavorite getProductUserFavoriteidFromJson(String data) {
        Type type = new TypeToken<ProductUserFavorite>() {
        }.getType();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ProductUserFavorite list = (ProductUserFavorite) gson.fromJson(data, type);
        return list;
    }

    /**
     * 获取商品的发货地
     *
     * @param data
     * @return
     */
    public static ProductOrderAddress getProductOrderAddressFromJson(String data) {
        Type type = new TypeToken<ProductOrderAddress>() {
        }.getType();
        // Default Gson, so any Date field here does not use the shared pattern.
        Gson gson = new GsonBuilder().create();
        ProductOrderAddress list = (ProductOrderAddress) gson.fromJson(data, type);
        return list;
    }

    /**
     * 获取商品的详细描述
     *
     * @param data
     * @return
     */
    public static ProductItemDescription getProductItemDescriptionFromJson(String data) {
        Type type = new TypeToken<ProductItemDescription>() {
        }.getType();
        // Parsed with default settings, like the address parser above.
        Gson gson = new GsonBuilder().create();
        ProductItemDescription list = (ProductItemDescription) gson.fromJson(data, type);
        return list;
    }

    //获取进口平台信息
    public static ProductErr getProductErrFromJson(String data) {
        Type type = new TypeToken<ProductErr>() {
        }.getType();
        // Single ProductErr read with default settings.
        Gson gson = new GsonBuilder().create();
        ProductErr list = (ProductErr) gson.fromJson(data, type);
        return list;
    }

    //获取所有的平台
    public static List<ProductErr> getProductErrListFromJson(String data) {
        // Unlike getProductErrFromJson, this list parser reads Date fields of ProductErr with the
        // shared date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<ProductErr>>() {
        }.getType();
        List<ProductErr> list = gson.fromJson(data, type);
        return list;
    }

    //获取所有的平台
    public static List<Platform> getPlatformListFromJson(String data) {
        // Platform list with the shared date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<Platform>>() {
        }.getType();
        List<Platform> list = gson.fromJson(data, type);
        return list;
    }

    //根据商品id获取展示图
    public static ProductMeasureCartesian getProductMeasureCartesianFromJson(String data) {
        Type type = new TypeToken<ProductMeasureCartesian>() {
        }.getType();
        // Default settings; the result is a single ProductMeasureCartesian, not a list.
        Gson gson = new GsonBuilder().create();
        ProductMeasureCartesian list = (ProductMeasureCartesian) gson.fromJson(data, type);
        return list;
    }

    //获取省级的信息
    public static List<Province> getProvinceListFromJson(String data) {
        // Province, city and county lists are each parsed from a JSON array with the shared date
        // pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<Province>>() {
        }.getType();
        List<Province> list = gson.fromJson(data, type);
        return list;
    }

    //获取地市的信息
    public static List<City> getCityListFromJson(String data) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<City>>() {
        }.getType();
        List<City> list = gson.fromJson(data, type);
        return list;
    }

    //获取县区的信息
    public static List<County> getCountyListFromJson(String data) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<County>>() {
        }.getType();
        List<County> list = gson.fromJson(data, type);
        return list;
    }

    public static ProductOrder getProductOrderFromJson(String data) {
        // Single ProductOrder read with the date pattern, matching the paged order parser above.
        Type type = new TypeToken<ProductOrder>() {
        }.getType();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ProductOrder list = (ProductOrder) gson.fromJson(data, type);
        return list;
    }

    /**
     * 获取属性维度
     *
     * @param data
     * @return
     */
    public static List<ProductDefineAttr> getProductDefineAttrListFromJson(String data) {
        // Array of ProductDefineAttr read with the shared date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<ProductDefineAttr>>() {
        }.getType();
        List<ProductDefineAttr> list = gson.fromJson(data, type);
        return list;
    }

    public static List<NewShopingCarItem> getNewProductShoppingCarListFromJson(String data) {
        // NewShopingCarItem and ProductShoppingCar are separate target types, each parsed from its
        // own JSON array with the date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<NewShopingCarItem>>() {
        }.getType();
        List<NewShopingCarItem> list = gson.fromJson(data, type);
        return list;
    }

    public static List<ProductShoppingCar> getProductShoppingCarListFromJson(String data) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type type = new TypeToken<List<ProductShoppingCar>>() {
        }.getType();
        List<ProductShoppingCar> list = gson.fromJson(data, type);
        return list;
    }

    public static ProductOrderItem getProductOrderItemFromJson(String data) {
        Type type = new TypeToken<ProductOrderItem>() {
        }.getType();
        // Default settings, with no date pattern for ProductOrderItem.
        Gson gson = new GsonBuilder().create();
        ProductOrderItem list = (ProductOrderItem) gson.fromJson(data, type);
        return list;
    }

    public static ProductShoppingCar getProductShoppingCarFromJson(String data) {
        Type type = new TypeToken<ProductShoppingCar>() {
        }.getType();
        // Single cart entry, read with the same date pattern as the cart list parser.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ProductShoppingCar list = (ProductShoppingCar) gson.fromJson(data, type);
        return list;
    }

    public static ProductUser getProductUserItemFromJson(String data) {
        Type type = new TypeToken<ProductUser>() {
        }.getType();
        // User bean read with the shared date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ProductUser list = (ProductUser) gson.fromJson(data, type);
        return list;
    }

    public static ProductItem getProductItemFromJson(String data) {
        Type type = new TypeToken<ProductItem>() {
        }.getType();
        // Default settings, unlike the paged ProductItem parser.
        Gson gson = new GsonBuilder().create();
        ProductItem list = (ProductItem) gson.fromJson(data, type);
        return list;
    }

    public static ShopItem getShopItemFromJson(String data) {
        Type type = new TypeToken<ShopItem>() {
        }.getType();
        // Single ShopItem read with the same date pattern as the shop pages.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ShopItem list = (ShopItem) gson.fromJson(data, type);
        return list;
    }

    public static ProductRefundmianItem getProductRefundItemFromJson(String data) {
        Type type = new TypeToken<ProductRefundmianItem>() {
        }.getType();
        // Refund bean read with the shared date pattern.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ProductRefundmianItem list = (ProductRefundmianItem) gson.fromJson(data, type);
        return list;
    }

    public static SimpleTempOrder getSimpleTempOrderFromJson(String data) {
        Type type = new TypeToken<SimpleTempOrder>() {
        }.getType();
        // Single SimpleTempOrder read with the shared date pattern; like every parser here, it
        // returns null for null input.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        SimpleTempOrder list = (SimpleTempOrder) gson.fromJson(data, type);
        return list;
    }

}
