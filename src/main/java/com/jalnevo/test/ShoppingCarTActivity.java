/*
 * Shows the shopping cart as a fragment: the cart list is fetched on ThreadPool and comes back
 * through mHandler as message 21, which groups the items by shop into ProductShop rows for
 * ShoppingCarTListAdapter. The bottom button either posts the selected ids for ordering (reply 58
 * opens SureOrderActivity) or deletes them (reply 57 reloads the cart on success). The edit toggle
 * decides which of the two it does by switching the button's label. The ids come from list and the
 * displayed total from map, both exposed through public accessors. The static productnum and
 * carnum keep the cart count label reachable without an instance.
 */
package com.jalnevo.test;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.MainActivity;
import com.jalnevo.yg_liulaole_activity.SureOrderActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductShop;
import ygxx.owen.ssh.bean.ProductShoppingCar;
import ygxx.owen.testbean.ToastShow;

public class ShoppingCarTActivity extends Fragment implements 
View.OnClickListener {
	/**
	 * Decides whether the bottom button reads 删除 or 结算; onClick later picks delete or order by
	 * comparing that label text.
	 */
	private boolean isEdit = false;
	/**
	 * Fragment-wide select-all state; choose2 pushes it into the adapter, while chooseT2 only
	 * mirrors it on image2.
	 */
	private boolean isChoose2 = false;

	private ListView listView;
	private ImageButton image2;
	private TextView text_jiesuan;// 结算
	/**
	 * Static so setnum can update it without an instance; it points at the label of the most
	 * recently inflated layout.
	 */
	private static TextView carnum;

	private TextView back;
	private TextView edit;
	
	private TextView all_price;
	private int count = 1;
	
	/**
	 * Selected cart item ids, joined with commas into the checkedCarItems or carItemIds parameter;
	 * emptied on resume and after a successful delete.
	 */
	private List<Integer> list = new ArrayList<Integer>();
	/**
	 * Values that priceAll sums into the shown total, whatever their keys.
	 */
	private Map<Integer, Double> map = new HashMap<Integer, Double>();
	/**
	 * Replaced on every successful list load and null before the first one, which choose2 checks.
	 */
	public static ShoppingCarTListAdapter Listadapter;
	
	static ShoppingCarTActivity instance;
	   private LinearLayout isShow;
	   private View layout;
	private   ToastShow toast;
	private String shoppingCarListUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getShoppingCarListPath();
    private String shoppingCarDeleteUrl = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getShoppingCarDeletePath();
    private String shoppingCarToOrder = ProductShowConfig.getInstance().getContextPath() + ProductShowConfig.getInstance().getShoppingCarToOrderPath();
	 private String checkedCarItems;
	 private ImageView imgback;
	 private static int productnum ;
	 /**
	  * Decrements the count from the last load and rewrites the label, e.g. 3 becomes "(2)";
	  * carnum must already be bound by init.
	  */
	 public static void setnum(){
		 productnum--;
		 carnum.setText("(" + productnum + ")");
	 }
	 
	 public static int getnum(){
		 return productnum;
	 }
	    
	    /**
	     * Read from the host intent's "flag" extra and forwarded to SureOrderActivity; 0 also
	     * hides the back arrow.
	     */
	    private int flag = 0;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		// The view is inflated and wired only once and kept in layout, so later calls reuse the
		// same view tree and its state.
		if(layout==null){

			layout=inflater.inflate(R.layout.activity_shoppingcart, null);
			toast = new ToastShow(getActivity());
			instance = this;
			//事件添加
			 init();
		     image2.setOnClickListener(this);
		     text_jiesuan.setOnClickListener(this);
		     edit.setOnClickListener(this);

		}
		// A reused layout may still be attached to an earlier container, and a view can have only
		// one parent, so it is detached first.
		ViewGroup v = (ViewGroup) layout.getParent();  
		if(v!=null){
			v.removeView(layout);  
		}
		return layout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		 resume();
		isChoose2 = false;
		image2.setSelected(false);
	         list.clear();
	         System.out.println("yuyuyuyuyuyjianhi");
		
	}

	/**
	 * 设置选定效果
	 * */
	public void choose2() {		
		// Nothing to select until a successful list load (message 21) has built Listadapter.
		if (Listadapter == null) {
			isChoose2 = false;
			return;
		}
		if (isChoose2) {
			image2.setSelected(true);
			Listadapter.setSelectAll(true);
			Listadapter.notifyDataSetChanged();
		} else {
			image2.setSelected(false);
			Listadapter.setSelectAll(false);
			Listadapter.notifyDataSetChanged();
		}
		
	}
	
	
	/**
	 * 计算全部商品的总价
	 * */
	public void  priceAll(){
		System.out.println("ggggggggggggggggg");
		// Adds up every value in map and shows two decimals, e.g. 12.5 and 3.0 display as
		// 合计:￥15.50; an empty map shows 0.00.
		Set<Map.Entry<Integer, Double>> set = map.entrySet();  
        Iterator<Map.Entry<Integer, Double>> iter = set.iterator();  
        double price = 0.0;
        while(iter.hasNext()) {  
            Map.Entry<Integer, Double> entry = iter.next();  
            Double value = entry.getValue();  
            
            price+=value;
        }  
         DecimalFormat df = new DecimalFormat("#0.00");
         all_price.setText("合计:￥" + df.format(price));
         System.out.println("allprice:" + df.format(price));

	}
	/**
	 * 联动店铺全选	
	 * */
	public void chooseT2(){
		if(isChoose2) {
			image2.setSelected(true);
		} else {
			image2.setSelected(false);
		}
	}
	
	/**
	 * 重新获取购物车数据
	 */
	protected void resume() {
		// Fetches off the main thread and hands the raw JSON to mHandler, which does all parsing
		// and view updates.
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(shoppingCarListUrl, getActivity());
				Message msg = new Message();
				msg.what = 21;
				msg.obj = json;
				
				mHandler.sendMessage(msg);
			}
		});		
	}

	protected void stop() {
		Intent intent = new Intent(getActivity(), MainActivity.class);
		startActivity(intent);
		getActivity().finish();

	}

	/**
	 * Binds the views and sets back-arrow visibility from the host intent; missing extras throw
	 * inside the try, which hides the arrow and leaves flag at 0.
	 */
	private void init() {
	    listView = (ListView) layout.findViewById(R.id.listview);
		image2 = (ImageButton) layout.findViewById(R.id.image2);
		all_price = (TextView)layout.findViewById(R.id.all_price);
	 	 carnum = (TextView)layout.findViewById(R.id.carNum);
		 
		text_jiesuan = (TextView) layout.findViewById(R.id.textview_jiesuan);
		
		edit = (TextView)layout.findViewById(R.id.edit);
		
		isShow = (LinearLayout)layout.findViewById(R.id.isShow);
		 imgback = (ImageView)layout.findViewById(R.id.imageViewback);
		imgback.setOnClickListener(this);
	      try {
			flag = this.getActivity().getIntent().getExtras().getInt("flag");
			 if(getActivity().getIntent().getExtras().getInt("flag") == 0){
			    	imgback.setVisibility(View.GONE);
			    }else{
			    	imgback.setVisibility(View.VISIBLE);
			    }
		      
		} catch (Exception e) {
			imgback.setVisibility(View.GONE);
		}
	     
	}
	
	/**
	 * The raw reply to the order request comes back as message 58.
	 */
	private void shopCartoOrder(final String caritems){
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(shoppingCarToOrder + "?checkedCarItems=" + caritems, getActivity());
				System.out.println("yyyyyyyyyyyyy:sss:" + json);
				Message msg = new Message();
				msg.what = 58;
				msg.obj = json;
				
				mHandler.sendMessage(msg);
			}
		});	
	}

	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.edit:
			 // The label text set here is what the textview_jiesuan branch compares against, so
			 // these strings must match those checks.
			 isEdit = !isEdit;
	            if(isEdit) {
	                text_jiesuan.setText("删除");
	                isShow.setVisibility(View.GONE);
	                text_jiesuan.setBackground(getResources().getDrawable(R.drawable.jiesuan));
	                edit.setText("完成");
	                
	            }else {
	                text_jiesuan.setText("结算");
				    isShow.setVisibility(View.VISIBLE);
				    text_jiesuan.setBackground(getResources().getDrawable(R.drawable.jiesuan));
				    edit.setText("编辑全部");				    
	            }	
			break;

		case R.id.imageViewback:
			getActivity().finish();
            break;
            
       case R.id.image2:  // 点击全选
    	   // Flipped before choose2 so it applies the new state; with no adapter yet, choose2
    	   // resets it to false.
    	   isChoose2 = !isChoose2;
				choose2(); 
				break;
				
		case R.id.textview_jiesuan: 
			// Joins ids with commas and no trailing separator, e.g. [12, 7] gives "12,7".
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				if(list.size()==0){
					toast.setToast("请选择商品");
				}else if (i < list.size() - 1) {
					sb.append(list.get(i).toString());
					sb.append(",");
				} else {
					sb.append(list.get(i).toString());

				}

			}
			if(list.size()==0)
				{
				toast.setToast("请选择商品");
				break;
				}
			
			if(text_jiesuan.getText().toString().equals("结算")){
				System.out.println("sb:"+sb.toString()); 
				shopCartoOrder(sb.toString());
				// Saved so the 58 reply can pass the same ids on to SureOrderActivity.
				checkedCarItems = sb.toString();
				
			}
		
			 if(text_jiesuan.getText().toString().equals("删除"))
			 {
			 // The total drops to 0.00 before the delete is sent; a successful delete then reloads
			 // the whole list.
			 map.clear();
			 System.out.println("hkkkkkkkkkkkkkkkk" + map.size());
			 priceAll();
			 
			 if(list.size()>0)
			 {
				 System.out.println("sbsbbsbs:" + sb.toString().trim());
				 ThreadPool.executorService.execute(new Runnable() {
			
					 @Override
					 public void run() {
						 String json = GsonUtil.getJson(shoppingCarDeleteUrl + "?carItemIds=" + sb.toString().trim(), getActivity());
						 Message msg = new Message();
						 msg.what = 57;
						 msg.obj = json;
			    
						 mHandler.sendMessage(msg);
					 }
				 });
			 }
			
		}
			 	
			break;
		}
		
	}
	
	/**
	 * Dispatches network replies by what: 21 cart list, 57 delete result, 58 order result.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 57){
				String json = (String) msg.obj;
				System.out.println("oooooooooooooooooo:" + json);
				try {
					ProductErr item = GsonUtil.getProductErrFromJson(json);
					// Only errcode 0 counts as success; any other code or a parse failure is
					// ignored and the cart stays as shown.
					if(item.getErrcode() == 0){
						 toast.setToast("删除成功"); 
						 list.clear();
					    resume();
					}
				} catch (Exception e) {}
			 
			}
			if(msg.what == 58){
				String json = (String) msg.obj;
				System.out.println("iuiuiuiui:" + json);
				// The order reply is forwarded as is, with no error check, together with flag, the
				// shopcar marker and the saved ids.
				Intent intent = new Intent(getActivity(),SureOrderActivity.class);
				intent.putExtra("shopcar", json);
				intent.putExtra("flag", flag);
				intent.putExtra("shopinfo", "shopcar");
				intent.putExtra("checkedCarItems", checkedCarItems);
				startActivity(intent);
			}
			if(msg.what == 21 ){
				String json = (String) msg.obj;
				// A reply that fails to parse as ProductErr leaves item null and is then treated
				// as cart data.
				ProductErr item = null;
				try {
					 item = GsonUtil.getProductErrFromJson(json);
				} catch (Exception e) {
				     System.out.println("跳过此项");
				}
				// 未登录，跳转登录
				if(item != null && item.getErrcode() == 10001){
					toast.setToast(item.getErrMsg()); 
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("mark", "shoppingcar");
					startActivity(intent);
				}else{
			System.out.println("tytytyty:" + json);
			       List<ProductShoppingCar> productShoppingCarList = GsonUtil.getProductShoppingCarListFromJson(json);
				// A null list or any failure while building rows lands in the catch, disables the
				// select-all button and keeps the previous adapter.
				try {
					
					image2.setEnabled(true);
					productnum = productShoppingCarList.size();
					carnum.setText("(" + productShoppingCarList.size() + ")");
			 // Groups items by belongShop, e.g. shops 3, 3 and 0 give shop 3 with two items and
			 // shop 0 with one; Hashtable key order is unspecified, so rows need not follow reply
			 // order.
			 Map<Integer, List<ProductShoppingCar>> shopsA = new Hashtable<Integer, List<ProductShoppingCar>>();
				 for (ProductShoppingCar psc : productShoppingCarList) {
						if (shopsA.get(psc.getBelongShop()) == null) {
							List<ProductShoppingCar> psc1 = new ArrayList<ProductShoppingCar>();
							psc1.add(psc);
							shopsA.put(psc.getBelongShop(), psc1);
						} else {
							List<ProductShoppingCar> psc1 = shopsA.get(psc.getBelongShop());
							psc1.add(psc);
							shopsA.put(psc.getBelongShop(), psc1);
						}
					}
				 List<ProductShop> shops = new ArrayList<ProductShop>();
					for (Integer key : shopsA.keySet()) {
						List<ProductShoppingCar> value = shopsA.get(key);
						ProductShop shop = new ProductShop();
						shop.setCarItems(value);
						// Each shop takes its name from its first item and its id from the group
						// key; the adapter treats id 0 as the platform.
						shop.setBelongShopName(value.get(0).getBelongShopName());
						shop.setId(key);
						shops.add(shop);
					}
					
					// A fresh adapter starts with selectAll off and counts at 0.
					Listadapter = new ShoppingCarTListAdapter(ShoppingCarTActivity.this, getActivity(),shops);
					
					listView.setAdapter(Listadapter);
				} catch (Exception e) {
					image2.setEnabled(false);
				}
				}
			}
			
		}
	
	};
	public List<Integer> getList() {
		return list;
	}

	public void setList(List<Integer> list) {
		this.list = list;
	}

	public TextView getAll_price() {
		return all_price;
	}

	public void setAll_price(TextView all_price) {
		this.all_price = all_price;
	}

	public boolean isChoose2() {
		return isChoose2;
	}

	/**
	 * Only stores the flag; chooseT2 or choose2 updates image2.
	 */
	public void setChoose2(boolean isChoose2) {
		this.isChoose2 = isChoose2;
	}

	public Map<Integer, Double> getMap() {
		return map;
	}

	public void setMap(Map<Integer, Double> map) {
		this.map = map;
	}
    
}
