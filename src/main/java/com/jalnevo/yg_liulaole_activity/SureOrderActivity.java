/*
 * Shows the order confirmation screen for a cart checkout or a buy-now purchase, submits the order
 * and starts an Alipay payment. onCreate reads the order JSON from the intent, shopinfoview fills
 * the item rows, freight, totals and address, and the address screen can replace that address
 * through onActivityResult. Submitting needs an address; the server reply reaches mHandler as
 * message 66, whose order number is used to fetch Alipay pay info on a pool thread, which
 * handlerzfb passes to ZhifubaoPay, and mHandler handles the payment outcome as message 63. The
 * "shopinfo" extra picks the cart or buy-now branch in three places and must be present each time.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.order.MyOrdersActivity;
import com.jalnevo.yg_liulaole_address.ChooseAddressActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.PayResult;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ZhifubaoPay;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;
import ygxx.owen.testbean.Weixinpay;
import ygxx.owen.testbean.Wxpayapiitem;
import ygxx.owen.testbean.zhifubaopay;

/**
 * 确认订单界面
 */
public class SureOrderActivity extends Activity implements View.OnClickListener {
	
	//导航
	private TextView Navigationbar_back; //导航返回
	private TextView Navigationbar_title; //导航文本
	private TextView Navigationbar_edt; //导航提示文本
	
	private RelativeLayout userchoiceaddress; //用户收获地址显示提交
	private ImageView iamge_zhifubao;//支付宝支付图片
	private ImageView image_weixin;//微信支付图片
	private RelativeLayout zhifuichoice; //支付选择
	private LinearLayout zhifu_layout; //用户选择支付模式显示和隐藏
	private ImageView zhifuimage;//微信或者支付选择显示
	private EditText useredit; //用户留言输入
	private TextView kuaidifei; //快递费
	private LinearLayout shopconnect; //商品信息添加显示Layout
	private TextView usertel; //用户联系电话
	private TextView username;//用户姓名
	private TextView useraddress; //用户联系地址
	private TextView totalpricer;	//合计 ：价格
	private TextView totalshopprice;	//共三件商品 合计：价格
	private Button btnconfirm; //提交订单
	/**
	 * One entry per order item, filled by initshopview so index i refers to the same row in every
	 * array.
	 */
	private View[] shopview;
	private ImageView[] icon;
	private TextView[] productguige;
	private TextView[] productname;
	private TextView[] productunitnum;
	private TextView[] productunitprice;
	
	private ToastShow toast; 
	/**
	 * Comma-separated measureCartesianId list built by initshopview and sent with the order.
	 */
	private StringBuffer sb;
	/**
	 * Running sums grown by setproductTotalNum and setproductTotalPrice; they start at 0 and are
	 * never reset, so they only hold one order's totals after a single initshopview call.
	 */
	private int productsnum; //商品数量
	private double productsprice; //商品购买总价格
	
	private LayoutInflater inflater;
	
	/**
	 * Gates order submission in onClick; set by shopinfoview and by onActivityResult.
	 */
	private boolean isaddress; //判断是否添加了地址
	/**
	 * Order creation reply, with the cart reply trimmed by one character at each end.
	 */
	private String jsoninfo; //拿到我们创建订单是的Json数据
	ProductOrder orderItem;
	
	//支付宝支付相关
	private String productpayzhifub = ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getProductpayzhifub() ; //支付宝下单地址连接
	private String productpayweixin = ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getProductpayweixin() ; //微信下单地址连接
	private GetJson mGetJson;
	private ZhifubaoPay mZhifubaoPay; //支付宝支付
	private String payInfo;
	/**
	 * Sent as payType with the order; only 1 leads on to a payment request in mHandler.
	 */
	private int payway=1;  //选择支付途径：1支付宝支付，3微信支付
	private String temp; //立即购买用到了
	/**
	 * Quantity from the "counts" extra, 0 if absent; only sent on the buy-now path.
	 */
	private int count;   //立即购买用到了
	/**
	 * Only set and sent on the cart path.
	 */
	private String checkedCarItems;
	
	private Weixinpay mWeixinpay;//微信支付
	private ImageLoader imageLoader;
	
	/**
	 * Runs on the main thread and handles two replies: 66 after the order is created and 63 with
	 * the Alipay result.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 66:
					String jsons = (String) msg.obj;
					System.out.println("ttttaaaasddddssa:"+jsons);
					if(getIntent().getStringExtra("shopinfo").equals("shopcar")){
						// The cart reply loses its first and last character before JSON parsing,
						// so a 20-character reply keeps characters 1 to 18.
						jsoninfo = jsons.substring(1,jsons.length()-1);
					}else{
						jsoninfo = jsons;
					}
					System.out.println("ppdpddddddd:"+jsoninfo);
					// Stays empty if parsing fails, and the pay request is then still made with an
					// empty order number.
					String orderss = "";
					try {
						JSONObject object = new JSONObject(jsoninfo);
						 orderss = object.getString("orderNo");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if(orderss!=null){
						// Only Alipay is handled here; with payway 3 the reply is parsed and
						// nothing further happens.
						if(payway==1){
							getproductpayzhifubao(orderss);
						}
					}
					break;
				case 63:
					PayResult payResult = new PayResult((String) msg.obj);
					System.out.println("kkkkkkk:"+msg.obj);
					//获得支付宝支付时返回的数据： 回调函数
					payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 9000 shows the success dialog and toast, 8000 only a pending toast, and any
					// other status the failure dialog.
					if (TextUtils.equals(resultStatus, "9000")) {
						 showdialog("支付成功");
						toast.setToast("支付成功");
					} else {
						// 判断resultStatus 为非"9000"则代表可能支付失败
						// "8000"代表支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							toast.setToast("支付结果确认中");
						} else {
							showdialog("支付失败");
							toast.setToast("支付失败");
						}
					}
					break;
			}
		}
	};
	
	 @SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// The title removal above works only because it runs before this call; Android rejects
		// requestWindowFeature once content is set.
		setContentView(R.layout.activity_sureorder);
		mZhifubaoPay = new ZhifubaoPay(SureOrderActivity.this);
		//初始化
		InitStart();
		// InitStart must run first, since shopinfoview writes into its views. Any "shopinfo" value
		// other than "shopcar" takes the buy-now branch, whose JSON is under "shopbuynow".
		if(getIntent().getStringExtra("shopinfo").equals("shopcar")){
			String json = getIntent().getStringExtra("shopcar");
			checkedCarItems = getIntent().getStringExtra("checkedCarItems");
			shopinfoview(json);
		}else{
			String json = getIntent().getStringExtra("shopbuynow");
			count = getIntent().getIntExtra("counts", 0);
			temp = getIntent().getStringExtra("temp");
			shopinfoview(json);
		}
	}
	
	
	//初始化Widget数据
	private void InitStart(){
		kuaidifei=(TextView) findViewById(R.id.suerOrder_kuaidi);
		toast = new ToastShow(SureOrderActivity.this);
		mGetJson = new GetJson(SureOrderActivity.this,mHandler);
		inflater = LayoutInflater.from(SureOrderActivity.this);
		imageLoader = ImageLoader.getInstance(SureOrderActivity.this);
		Navigationbar_back = (TextView) findViewById(R.id.textback);
		Navigationbar_back.setOnClickListener(this);
		Navigationbar_title = (TextView) findViewById(R.id.apptitle);
		Navigationbar_title.setText("确认订单");
		Navigationbar_edt = (TextView) findViewById(R.id.textedtext);
		Navigationbar_edt.setVisibility(View.GONE);
		usertel = (TextView) findViewById(R.id.sureorder_text_tel);
		username = (TextView) findViewById(R.id.sureoder_text_consignee);
		useraddress = (TextView) findViewById(R.id.sureorder_text_address);
		userchoiceaddress = (RelativeLayout) findViewById(R.id.sureorder_layout_choiceaddress);
		userchoiceaddress.setOnClickListener(this);
		zhifuimage = (ImageView) findViewById(R.id.sureorder_img_payway);
		image_weixin = (ImageView) findViewById(R.id.sureorder_img_weixin);
		image_weixin.setOnClickListener(this);
		iamge_zhifubao = (ImageView) findViewById(R.id.sureorder_img_zhifubao);
		iamge_zhifubao.setOnClickListener(this);
		zhifu_layout = (LinearLayout) findViewById(R.id.sureoder_layout_choicepayway);
		zhifuichoice = (RelativeLayout) findViewById(R.id.sureorder_layout_payway);
		zhifuichoice.setOnClickListener(this);
		useredit = (EditText) findViewById(R.id.sureorder_edt_usermessages);
		btnconfirm = (Button) findViewById(R.id.sureorder_button_confirm);//提交订单
		btnconfirm.setOnClickListener(this);
		totalpricer = (TextView) findViewById(R.id.sureorder_text_totalprice);
		totalshopprice = (TextView) findViewById(R.id.sureorder_text_shoptotalprice);
		shopconnect = (LinearLayout) findViewById(R.id.sureorder_lin_shoplistshow);
		
	}
	
	//显示Dialog
	private void showdialog(String message){
		// The dialog cannot be cancelled, so the user must pick one of its two buttons, and both
		// finish this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(SureOrderActivity.this);
		builder.create();
		View v = inflater.inflate(R.layout.dialog_main_info, null);
		TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText(message);
		builder.setCancelable(false);
		builder.setView(v);
		builder.setNegativeButton("返回购物车", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(SureOrderActivity.this,MainActivity.class);
					intent.putExtra("page", 2);
				startActivity(intent);
				finish();
			}
		});
		builder.setPositiveButton("前往订单", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(SureOrderActivity.this,MyOrdersActivity.class);
				// CLEAR_TOP removes activities above an existing MyOrdersActivity in the task
				// instead of stacking a new copy.
				intent.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK|
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		builder.show();
	}
	
	/**
	 * Fetches WeChat pay parameters for the order on a pool thread and hands the raw JSON to
	 * handler on the main thread.
	 */
	private void getproductpayweixin(final String orderNos){
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				System.out.println("tttttttttttttt:"+orderNos);
				String json = GsonUtil.getJson(productpayweixin+orderNos, SureOrderActivity.this);
				Message msg = new Message();
				msg.obj = json;
				handler.sendMessage(msg);
			}
		});
	}
	/**
	 * Same pattern for Alipay: the network call runs off the main thread and its result goes to
	 * handlerzfb.
	 */
	private void getproductpayzhifubao(final String orderNos){
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJson(productpayzhifub+orderNos,SureOrderActivity.this);
				Message msg = new Message();
				msg.obj = json;
				handlerzfb.sendMessage(msg);
			}
		});
	}
	/**
	 * Extracts payInfo from the server JSON and starts the Alipay call, passing mHandler so the
	 * payment result arrives there as message 63.
	 */
	private Handler handlerzfb = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			System.out.println("ppppppppppppaaaaa:"+json);
			zhifubaopay mZhifubaopay = GsonUtil.getzhifubaopay(json);
			System.out.println("66666666111:"+msg.obj);
			payInfo = mZhifubaopay.getPayInfo();
			System.out.println("ttttttttttttttttd:"+payInfo);
			mZhifubaoPay.getzhifupay(mHandler, payInfo);
		}
	};
	
	/**
	 * Builds and sends the WeChat pay request from the server's prepayId, nonce, timestamp and
	 * sign, then closes this screen; each substring(0, length) passes the whole string.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			System.out.println("yujianhui:"+json);
			Wxpayapiitem mWxpayapiitem = GsonUtil.getwxWxpayapiitem(json);
			mWeixinpay.genPayReq(mWxpayapiitem.getprepayId().substring(0,mWxpayapiitem.getprepayId().length())
							,mWxpayapiitem.getnonceStr().substring(0,mWxpayapiitem.getnonceStr().length())
							,mWxpayapiitem.gettimeStamp().substring(0, mWxpayapiitem.gettimeStamp().length())
							,mWxpayapiitem.getsign().substring(0, mWxpayapiitem.getsign().length()));
			mWeixinpay.sendPayReq();
			finish();
		}
	};
	private void shopinfoview(String info){
		System.out.println("info:"+info);
		// The parsed order is kept in orderItem, and confirmOrder later reads the order number
		// from it.
		orderItem = GsonUtil.getProductOrderFromJson(info);
		//显示商品界面
		initshopview(orderItem.getOrderItems().size(),orderItem.getOrderItems());
		//显示商品快递
		kuaidifei.setText("快递￥"+orderItem.getYunfeiAmount());
		//显示合计价格和数量
		DecimalFormat df=new   DecimalFormat("#0.00"); 
		
		// Both totals show the goods amount only, without the freight shown above.
		totalshopprice.setText("合计:￥"+df.format(orderItem.getGoodsAmount()));
		totalpricer.setText("￥"+df.format(orderItem.getGoodsAmount()));
		//显示地址
		try{
			// A missing, empty or literal "null" buyer name means no address; a null name throws
			// in the first test and lands in the catch, which sets the same no-address state.
			if(orderItem.getBuyerName().equals("null")||orderItem.getBuyerName()==null||orderItem.getBuyerName().equals("")){
				username.setText("暂无地址点击添加地址");
				useraddress.setText("");
				usertel.setText("");
				isaddress = false;
			}else{
				username.setText(""+orderItem.getBuyerName());
				// Province, city, area and street are joined with no separator.
				useraddress.setText(""+orderItem.getBuyerProvince()+orderItem.getBuyerCity()+orderItem.getBuyerArea()+orderItem.getBuyerAddress());
				usertel.setText(""+orderItem.getBuyerTelno());
				isaddress = true;
			}
		}catch(Exception ex){
			username.setText("暂无地址点击添加地址");
			useraddress.setText("");
			usertel.setText("");
			isaddress = false;
		}
	}
	private void initshopview(int shopitems,List<ProductOrderItem>  order){
		shopview = new View[shopitems];
		icon = new ImageView[shopitems];
		productguige = new  TextView[shopitems];
		productname = new TextView[shopitems];
		productunitnum = new TextView[shopitems];
		productunitprice = new TextView[shopitems];
		System.out.println("shop:"+shopitems);
		//创建String
		sb = new StringBuffer();
		for(int i=0 ; i<shopitems ;i++){
			shopview[i] = inflater.inflate(R.layout.activity_shopinfo_item, null);
			icon[i] = (ImageView) shopview[i].findViewById(R.id.icons);
			productname[i] = (TextView) shopview[i].findViewById(R.id.shopinfoname);
			productguige[i] = (TextView) shopview[i].findViewById(R.id.measure);
			productunitnum[i] = (TextView) shopview[i].findViewById(R.id.shopunitnum);
			productunitprice[i] = (TextView) shopview[i].findViewById(R.id.shopunitPrice);
			//创建订单处理
			if(order.get(i).getMeasureCartesianId()!=null){
				if(i<shopitems-1){
					sb.append(order.get(i).getMeasureCartesianId().toString());
					sb.append(",");
				}else{
					sb.append(order.get(i).getMeasureCartesianId().toString());
				}
			}
			setproductTotalNum(order.get(i).getItemCount());
			// The line total is price times count, so 12.50 x 3 adds 37.5 to productsprice.
			setproductTotalPrice(mull(order.get(i).getItemPrice(),order.get(i).getItemCount()));//价格* 数量 
			imageLoader.DisplayImage(order.get(i).getItemIcon(), icon[i]);
			productname[i].setText(order.get(i).getItemName());
			productguige[i].setText(order.get(i).getMeasures());
			productunitnum[i].setText("x"+order.get(i).getItemCount());
			productunitprice[i].setText(""+order.get(i).getItemPrice());
			// Rows are added in list order below any views already in the container.
			shopconnect.addView(shopview[i]);
		}
	}
	private void setproductTotalPrice(double productsprice){
		// Adds to the running total rather than replacing it.
		this.productsprice+=productsprice;
	}
	private double getproductTotalPrice(){
		return productsprice;
	}
	private void setproductTotalNum(int productsnum){
		this.productsnum+=productsnum;
	}
	
	// BigDecimal相乘
		public double mull(BigDecimal d1,int d2) {
			BigDecimal b2 = new BigDecimal(d2);
			return d1.multiply(b2).doubleValue();
		}
		
	private void run(){
			    Intent intent = new Intent(SureOrderActivity.this,ChooseAddressActivity.class);
			    // Passes request code 1, though onActivityResult only checks the result code.
			    startActivityForResult(intent, 1);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK reply is taken as an address whatever the request code; other results
        // leave the shown address unchanged.
        switch (resultCode) {
        case RESULT_OK:
            Bundle bundle = data.getExtras();
            String name = bundle.getString("name");
            String phone = bundle.getString("phone");
            String address = bundle.getString("address");
            username.setText(name);
            usertel.setText(phone);
            useraddress.setText(address);
            try{
            	// An empty or literal "null" name resets to the no-address state; phone and
            	// address are not checked.
            	if(name==null||name.equals("")||name.equals("null")){
            		username.setText("暂无地址点击添加地址");
            		usertel.setText("");
            		useraddress.setText("");
            		isaddress = false;
            	}else{
            		isaddress = true;
            	}
            }catch(Exception ex){
            	username.setText("暂无地址点击添加地址");
        		usertel.setText("");
        		useraddress.setText("");
        		isaddress = false;
            }
            break;
        default:
        	
            break;
        }
    }
	
	private void setZhifupay(int payway){
		this.payway =payway;
	}
	private int getZhifupay(){
		return payway;
	}
	private String getusermessage(){
		return useredit.getText().toString().trim();
	}
	 //选择支付宝支付
	private void zhifubaopay(){
		setZhifupay(1);
		zhifu_layout.setVisibility(View.GONE);
		// Swaps the icon for the selected method and hides the chooser opened from the payway row.
		zhifuimage.setBackground(getResources().getDrawable(R.drawable.zhifubao));
	}
	
	//选择微信支付
	@SuppressWarnings("deprecation")
	private void weixinpay(){
		setZhifupay(3);
		zhifu_layout.setVisibility(View.GONE);
		zhifuimage.setBackground(getResources().getDrawable(R.drawable.weixinzhifu));
	}
	//确认提交订单
	private void confirmOrder(){
		// Sends the address, name and phone as currently displayed, which come from either the
		// server order or the address screen.
		if(getIntent().getStringExtra("shopinfo").equals("shopcar")){
			System.out.println("yyyyyyyyyyyy11111");
			submitOrder(checkedCarItems,sb.toString(),orderItem.getOrderNo(),
					useraddress.getText().toString(),username.getText().toString(),getusermessage()
					,usertel.getText().toString(),payway);
		}else{
			System.out.println("yyyyyyyyyyyy22222");
			submintbuynowOrder(temp,sb.toString(),count,orderItem.getOrderNo(),
					useraddress.getText().toString(),username.getText().toString(),getusermessage()
					,usertel.getText().toString(),payway);
		}
	}
	
	//从购物车提交订单
	private void submitOrder(String listitem,String measureCartesianId,String orderNos,String addresss,String usernames,String usermessages
			,String usertels,int payType){
		// 66 matches the case in mHandler that continues to payment.
		mGetJson.getComfinOrderShopcar(ProductShowConfig.getInstance().getSureOrderPath(),
				listitem,measureCartesianId,orderNos,addresss,usernames,usermessages,usertels,payType,66);
	}
	//从立即购买中提交订单
	private void submintbuynowOrder(String temp,String measureCartesianId,int counts,String orderNos,String addresss,
		String usernames,String usermessages,String usertels,int payType){
		System.out.println("eeeeeee:temp:"+temp+":me:"+measureCartesianId+":cou:"+counts+":tel:"+usertels+":add:"+addresss+
		":name:"+usernames+":mess:"+usermessages+":pyte:"+payType+":nos:"+orderNos);
		// The argument order differs from the cart call: phone comes before address and the order
		// number after payType.
		mGetJson.getComfinOrderByNow(ProductShowConfig.getInstance().getSureOrderPath(),
				temp,measureCartesianId,counts+"",usertels,addresss,usernames,usermessages,payType,orderNos,66);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.textback:
				finish();
				break;
			case R.id.sureorder_button_confirm:
				//提交订单
				if((true==isaddress)){
					confirmOrder();
				}else{
					toast.setToast("请先添加地址");
				}
				break;
			case R.id.sureorder_layout_choiceaddress: //添加地址
				run();
				break;
			case R.id.sureorder_layout_payway:
				//选择支付
				zhifu_layout.setVisibility(View.VISIBLE);
				break;
			case R.id.sureorder_img_zhifubao:
				//当用户点击支付宝的时候，支付方式为支付宝支付
				zhifubaopay();
				break;
			case R.id.sureorder_img_weixin:
				//当用户点击微信的时候，支付方式为微信支付
				weixinpay();
				break;
		}
	}
}
