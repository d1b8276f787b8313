/*
 * Backs a shopping-cart list where each ProductShoppingCar row is one product, and rows flagged
 * default also show their shop's header bar. Rows carry their own tick, edit and money state. The
 * click handlers set up in getView change that state through the change* helpers, which keep the
 * shop tick, the all-select box in ShopMainTabThree and the id-to-selected map in step. Quantity
 * and delete replies reach mHandler as messages 55 and 67, which update or remove rows and redraw.
 * Each bind also recomputes the total of ticked rows and writes it to ShopMainTabThree's total
 * label.
 */
package com.jalnevo.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.ShopInfoActivity;
import com.jalnevo.yg_liulaole_maintab.ShopMainTabThree;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductMeasurement;
import ygxx.owen.ssh.bean.ProductShoppingCar;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

/**
 *      购物车adapter
 */
public class ShoppingCarAdapter extends BaseAdapter{
	/**
	 * The caller's list is stored directly, not copied, so rows removed here also leave the
	 * caller's list; it must not be null, since the constructor and getCount read its size.
	 */
	private List<ProductShoppingCar>  shopcarconnect;

	private ImageLoader mImageLoader;
	private LayoutInflater mInflater;
	private GetJson mGetJson;
	private ToastShow toast;
	private Context context;
	private double totalprice;
	
	private int index = -1;
	private int imgislgiht = 0; 
	
	private boolean ischeckss = false;
	
	/**
	 * Maps each cart row id to its product-selected flag; only quanxuan and the shop selection
	 * helpers fill it, and getMap hands out this same map.
	 */
	private Map<Integer, Boolean> maps = new HashMap<>();
	
	/**
	 * Delete endpoint built from the context path plus the remove path in ProductShowConfig, read
	 * once when the adapter is built; showdialog appends the product and measurement query.
	 */
	String shopremoveFromcar = ""+ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getShopremoveFromcarPath();
	
	// 67：删除商品的结果，55：数量增减的结果
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {  
		        // Built with the no-argument Handler constructor, so messages are handled on the
		        // looper of the thread that constructs the adapter, which has to be the UI thread
		        // for the list updates below.
		        @Override  
		        public void handleMessage(Message msg) {  
		            /**
		             * 通过这个方法来把从子线程里面的数据发送到主线程来更新UI  
		             */  
		            if(msg.what==67){
		            		Bundle b = new Bundle();
		            		b = (Bundle) msg.obj;
		            		String jsons = b.getString("json");
		            		int id=b.getInt("id");
		            		// Finds the row by the id captured in showdialog rather than by
		            		// position, since rows may have moved before the reply arrived;
		            		// position stays -1 if no row has that id.
		            		int position=-1;
		            		for(int i=0;i<shopcarconnect.size();i++){
		            			if(shopcarconnect.get(i).getId().intValue()==id){
		            				position=i;
		            			}
		            		}
		            		int shopid=b.getInt("shopid");
		            		int indexshop=0;
		            		try {
			            		int indexcode  = GsonUtil.getProductErrFromJson(jsons).getErrcode();
			            		
			            		// errcode 0 means the server accepted the delete; a row that can
			            		// no longer be found is reported as a failure.
			            		if(indexcode ==0 && position>=0){
			            			ProductShoppingCar mProductItem=shopcarconnect.get(position);
			            			// Counts this shop's rows, including the one being deleted.
			            			for(int i=0;i<shopcarconnect.size();i++){
			            				if(shopcarconnect.get(i).getBelongShop()!= shopid){
			            					
			            				}else{
			            					indexshop++;
			            				}
			            			}
			            			// If the deleted row carried the shop header and the shop has
			            			// other rows, the header moves to the next row, which assumes
			            			// a shop's rows sit together with the header first. Example:
			            			// shop rows at 2, 3 and 4; deleting 2 marks 3 default, then
			            			// removing 2 makes that row the new header at position 2.
			            			if(mProductItem.getDefault()){
			            				if(indexshop>1){
			            					shopcarconnect.get(position+1).setDefault(true);
			            				}
			            			}
			            			shopcarconnect.remove(position);
			            			toast.setToast("删除成功");
			            		}else{
			            			toast.setToast("删除失败");
			            		}
			            		notifyDataSetChanged();
		            			
							} catch (Exception e) {
								// Any exception while parsing the reply or updating the list is
								// reported as a failed delete.
								System.out.println("ddddddddd:"+e);
								toast.setToast("删除失败");
							}
		            }else{
		            	if(msg.what==55){
		            		// Reply to a quantity change: the JSON describes the updated row, and
		            		// changeCount applies it only if stock allows.
		            		String json = (String) msg.obj;
		            		ProductShoppingCar item=GsonUtil.getProductShoppingCarFromJson(json);
		            		System.out.println("tttttttt"+json);
		            		changeCount(item);
		            	}
		            }
		        }  
		    };
	/**
	 * 计算总价格
	 */
	public static double mull(BigDecimal d1, int d2) {
		// Multiplies as exact decimals and turns the result into a double only at the end; for
		// example, a price of 12.50 times 3 gives 37.5.
		BigDecimal b2 = new BigDecimal(d2);
		return d1.multiply(b2).doubleValue();
	}

	public ShoppingCarAdapter(Context context, List<ProductShoppingCar> shopcarconnect){
		this.context = context;
		this.toast = new ToastShow(context);
		
		this.shopcarconnect = shopcarconnect;
		mInflater = LayoutInflater.from(context);
		mImageLoader = ImageLoader.getInstance(context);
		mGetJson = new GetJson(context, mHandler);	
		
		// Seeds each row's moneyall with the count times the measurement combination's price when
		// there is one, else the item's price.
		for(int i=0;i<shopcarconnect.size();i++){
			if(shopcarconnect.get(i).getMeasureCartensian() != null){
				shopcarconnect.get(i).setMoneyall(mull(shopcarconnect.get(i).getMeasureCartensian().getPrice(),shopcarconnect.get(i).getCount()));					
			}else{
				shopcarconnect.get(i).setMoneyall(mull(shopcarconnect.get(i).getItem().getPrice(),shopcarconnect.get(i).getCount()));
			}
		}		
	}

	@Override
	public int getCount() {
		return shopcarconnect.size()!= 0 ? shopcarconnect.size() : 0;
	}

	/**
	 * Select-all or clear-all: sets both the shop and product ticks on every row and records each
	 * row in maps before one redraw.
	 */
	public void quanxuan(boolean isedtselect){
		for(int i=0;i<shopcarconnect.size();i++){
			ProductShoppingCar mProductItem=shopcarconnect.get(i);
			mProductItem.setIsselectshopbox(isedtselect);
			mProductItem.setIsselectproductbox(isedtselect);
			maps.put(mProductItem.getId(), mProductItem.isIsselectproductbox());
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Shows or hides the edit panel for every row of the given shop and sets its edit icon state;
	 * both are stored on the row so getView can reapply them to recycled views.
	 */
	private void changeedt(int id,boolean isedtselect){
		for(int i=0;i<shopcarconnect.size();i++){
			ProductShoppingCar mProductItem=shopcarconnect.get(i);
			if(shopcarconnect.get(i).getBelongShop().intValue() !=id){
				
			}else{
				if(isedtselect){
					mProductItem.setEditSelected(View.VISIBLE);
					mProductItem.setIsedtimgSelected(isedtselect);
				}else{
					mProductItem.setEditSelected(View.GONE);
					mProductItem.setIsedtimgSelected(isedtselect);
				}
				notifyDataSetChanged();
			}
		}
	}
	
	
	/**
	 * Ticks or unticks a whole shop, setting both flags on its rows. The counter tracks rows whose
	 * shop flag is set, and setcheckBox runs on each pass, so the call on the last row decides.
	 * Example: 3 rows, all ticked, give 3 on the last pass, so the all-select box becomes true.
	 */
	private void changshopbox(int id,boolean isedtselect){
		int indexshop=0;
		for(int i=0;i<shopcarconnect.size();i++){
			ProductShoppingCar mProductItem=shopcarconnect.get(i);
			if(shopcarconnect.get(i).getBelongShop().intValue() !=id){
				
			}else{
				mProductItem.setIsselectshopbox(isedtselect);
				mProductItem.setIsselectproductbox(isedtselect);
			}
			maps.put(mProductItem.getId(), mProductItem.isIsselectproductbox());
			if(mProductItem.isIsselectshopbox()){
				indexshop++;
			}
			if(indexshop == shopcarconnect.size()){
				ShopMainTabThree.setcheckBox(true);
			}else{
				ShopMainTabThree.setcheckBox(false);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Changes only the shop flag on that shop's rows and leaves product flags as they are, so
	 * unticking one product clears the shop tick without unticking its siblings.
	 */
	private void changshopproductbox(int id,boolean isedtselect){
		for(int i=0;i<shopcarconnect.size();i++){
			ProductShoppingCar mProductItem=shopcarconnect.get(i);
			if(shopcarconnect.get(i).getBelongShop().intValue() !=id){
			}else{
				mProductItem.setIsselectshopbox(isedtselect);
			}
			maps.put(mProductItem.getId(), mProductItem.isIsselectproductbox());
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Sets one row's product flag, then counts ticked rows in the whole cart, the rows of its
	 * shop, and the ticked rows of that shop. Example: a shop with 2 rows and 1 ticked gives
	 * indexshop 2 and indexproduct 1, so the shop tick is cleared; with both ticked the whole shop
	 * is re-ticked.
	 */
	private void changproductbox(int id,int shopid,boolean isedtselect){
		int indexshop =0;
		int indexproduct=0;
		int indexall=0;
		System.out.println("ttttttttttttttt");
		for(int i=0;i<shopcarconnect.size();i++){
			ProductShoppingCar mProductItem=shopcarconnect.get(i);
			// The row is updated before it is counted on the same pass, so the counts already
			// include its new state.
			if(shopcarconnect.get(i).getId().intValue() !=id){
			}else{
				 mProductItem.setIsselectproductbox(isedtselect);
			}
			if(shopcarconnect.get(i).isselectproductbox){
				indexall++;
			}
			if(shopcarconnect.get(i).getBelongShop().intValue() !=shopid){
				
			}else{
				indexshop++;
				if(shopcarconnect.get(i).isselectproductbox){
					indexproduct++;
				}
			}
		}
			if(indexshop== indexproduct){
				System.out.println("yujianhuihui1111");
				changshopbox(shopid,true);
			}else{
				changshopproductbox(shopid,false);
				System.out.println("yujianhuihui222");
			}
			// The all-select box is true only when every row in the cart is ticked.
			if(indexall==shopcarconnect.size()){
				ShopMainTabThree.setcheckBox(true);
			}else{
				ShopMainTabThree.setcheckBox(false);
			}
			System.out.println("5555555indexshop:"+indexshop+"indexproduct:"+indexproduct);
	}

	/**
	 * Finds the row with an equal id and accepts the new count only when it is at most the stock
	 * of the row's measurement combination, or of the item if there is none. Otherwise the old
	 * count and total stay and a stock warning is shown.
	 */
	public void changeCount(ProductShoppingCar item){
		for(int i=0;i<shopcarconnect.size();i++){
			ProductShoppingCar shoppingCarItem=shopcarconnect.get(i);
			System.out.println("shopcarconnect:"+shopcarconnect.get(i).getId()+"yyy:"+shopcarconnect.get(i).getItem().getId()+"item.getId:"+item.getId());
			if(shopcarconnect.get(i).getId().equals(item.getId())){
				System.out.println("dddddddaaaaaaaa");
				if(item.getMeasureCartensian() != null){
					if(item.getCount()<=item.getMeasureCartensian().getStock()){
						shoppingCarItem.setCount(item.getCount());
						shoppingCarItem.setMoneyall(mull(item.getMeasureCartensian().getPrice(),item.getCount()));					
					}else{
						toast.setToast("库存不足！");
					}
				}else{
					if(item.getCount()<=item.getItem().getStock()){
						shoppingCarItem.setCount(item.getCount());
						shoppingCarItem.setMoneyall(mull(item.getItem().getPrice(),item.getCount()));
					}else{
						toast.setToast("库存不足！");
					}
				}
				System.out.println("shoppingCarItem:"+shoppingCarItem.getCount());
				notifyDataSetChanged();
			}
		}
	}
	
	public Map<Integer, Boolean> getMap(){
		return maps;
	}

	@Override
	public Object getItem(int position) {
		return shopcarconnect.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are deleted.
		return position;
	}

	@Override
	public View getView(int position, View connectView, ViewGroup arg2) {
		ViewHolder vh;
		// Inflates a row and looks up its child views once; recycled views reuse the ViewHolder
		// from their tag, so every view below must be reset on each bind.
		if(connectView == null){
			vh = new ViewHolder();
			connectView = mInflater.inflate(R.layout.activity_shopcar_shopname, null);
			vh.shoplayout = (RelativeLayout) connectView.findViewById(R.id.shoppingcar_shopnamebar);
			vh.shopboxs = (ImageView) connectView.findViewById(R.id.shopcar_img_shopbox);
			vh.shopname = (TextView) connectView.findViewById(R.id.shopcar_text_shopname);
			vh.shopimgedt = (ImageView) connectView.findViewById(R.id.shopcar_image_edt);
			vh.shopproductselected = (LinearLayout) connectView.findViewById(R.id.shopproductselected);
			vh.shoplincheck = (LinearLayout) connectView.findViewById(R.id.shopcar_lin_shopselsct);
			vh.productlincheck = (LinearLayout) connectView.findViewById(R.id.shopcar_lin_shopconnext);
			vh.productboxs = (ImageView) connectView.findViewById(R.id.shopcar_img_productbox);
			vh.producticon = (ImageView) connectView.findViewById(R.id.shopcar_imagview_shopimg);
			vh.productname = (TextView) connectView.findViewById(R.id.shopcar_text_productname);
			vh.productneasurements = (TextView) connectView.findViewById(R.id.shopcar_text_productguige);
			vh.productprice = (TextView) connectView.findViewById(R.id.shopcar_text_productprice);
			vh.productcount = (TextView) connectView.findViewById(R.id.shopcar_text_productnum);
			vh.productadd = (TextView) connectView.findViewById(R.id.shopcar_text_productadd);
			vh.productdel = (TextView) connectView.findViewById(R.id.shopcar_text_productdel);
			vh.productnum = (TextView) connectView.findViewById(R.id.shopcar_text_productgetnum);
			vh.productdelete = (Button) connectView.findViewById(R.id.shopcar_button_del);
			
			connectView.setTag(vh);
		} else {
			vh = (ViewHolder) connectView.getTag();
		}
		// Only a shop's default row shows the shop header bar.
		if(shopcarconnect.get(position).getDefault()){
			vh.shoplayout.setVisibility(View.VISIBLE);
		}else{
			vh.shoplayout.setVisibility(View.GONE);
		}
		// Re-runs the selection sync for this row with its current flag, which refreshes the shop
		// and all-select ticks on every bind.
		changproductbox(shopcarconnect.get(position).getId(),shopcarconnect.get(position).getBelongShop(),shopcarconnect.get(position).isIsselectproductbox());
		
		// The listeners look up shopcarconnect by this position when clicked, so they act on
		// whatever row is at that position then.
		vh.shopimgedt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(shopcarconnect.get(position).isedtimgSelected){
					changeedt(shopcarconnect.get(position).getBelongShop(),false);
				}else{
					changeedt(shopcarconnect.get(position).getBelongShop(),true);
				}
			}
		});

		// Hands the item id, measurement id and shop to showdialog, which reads the row id itself.
		vh.productdelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showdialog("删除商品",position,
						shopcarconnect.get(position).getItem().getId(),shopcarconnect.get(position).getMeasureCartesianId(),shopcarconnect.get(position).getBelongShop());
			}
		});
		
		vh.productadd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Asks for one more of this product; 55 is the code that mHandler treats as a
				// quantity reply.
				mGetJson.getShopcarProductdel(ProductShowConfig.getInstance().getShoppingCarMorePath(), shopcarconnect.get(position).getItem().getId()+"", shopcarconnect.get(position).getMeasureCartesianId()+"", 55);
			}
		});

		vh.productdel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A decrease is only sent while the count is above 1, so this button never takes a
				// row to zero.
				if(shopcarconnect.get(position).getCount()>1){
					mGetJson.getShopcarProductdel(ProductShowConfig.getInstance().getShoppingCarLessPath(), shopcarconnect.get(position).getItem().getId()+"", shopcarconnect.get(position).getMeasureCartesianId()+"", 55);
				}
			}
		});
		
		vh.shoplincheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					System.out.println("dddddddd:isChecked");
					// Flips the shop tick, using this row's current shop flag as the state to
					// invert.
					changshopbox(shopcarconnect.get(position).getBelongShop(),!shopcarconnect.get(position).isIsselectshopbox());
			}
		});
		
		vh.productlincheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					changproductbox(shopcarconnect.get(position).getId(),shopcarconnect.get(position).getBelongShop(),!shopcarconnect.get(position).isIsselectproductbox());
			}
		});
		
		vh.shoplayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Shop id 0 stands for the platform itself, which has no shop page to open.
				if(shopcarconnect.get(position).getBelongShop()==0){
					Toast.makeText(context, "平台不跳转", Toast.LENGTH_SHORT).show();
				}else{
					Intent intent  = new Intent(context, ShopInfoActivity.class);
					intent.putExtra("shopid", shopcarconnect.get(position).getBelongShop()+"");
					context.startActivity(intent);
				}
				
			}
		});
		
		// An empty listener still makes the panel clickable, so taps on it are consumed here and
		// do nothing.
		vh.shopproductselected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		
		
		vh.shopname.setText(shopcarconnect.get(position).getShopName());
		vh.productname.setText(shopcarconnect.get(position).getItem().getName());
		vh.productcount.setText("x"+shopcarconnect.get(position).getCount());
		mImageLoader.DisplayImage(shopcarconnect.get(position).getItem().getImagePath(), vh.producticon);
		// editSelected holds a View visibility constant set by changeedt.
		vh.shopproductselected.setVisibility(shopcarconnect.get(position).editSelected);
		vh.shopimgedt.setSelected(shopcarconnect.get(position).isedtimgSelected);
		vh.shopboxs.setSelected(shopcarconnect.get(position).isselectshopbox);
		vh.productboxs.setSelected(shopcarconnect.get(position).isselectproductbox);
		
		vh.productnum.setText(""+shopcarconnect.get(position).getCount());
		if(shopcarconnect.get(position).getMeasureCartensian() != null){
			vh.productprice.setText(shopcarconnect.get(position).getMeasureCartensian().getPrice()+"");
			StringBuffer sb = new StringBuffer();
			// Joins the non-null measurements as "type:name " pairs; the text is set on each pass,
			// so the last pass leaves the full string.
			for(int i=0;i<shopcarconnect.get(position).getMeasureCartensian().getMeasurements().size();i++){
				if(shopcarconnect.get(position).getMeasureCartensian().getMeasurements().get(i) != null){
					String name=shopcarconnect.get(position).getMeasureCartensian().getMeasurements().get(i).getMeasureTypeName()+":"+shopcarconnect.get(position).getMeasureCartensian().getMeasurements().get(i).getMeasureName();
					
					sb.append(name+" ");
				}
				vh.productneasurements.setText(""+sb);
			}
		}else{
			vh.productprice.setText(""+  shopcarconnect.get(position).getItem().getPrice()+"");
			vh.productneasurements.setText("");
		}
		
		// Sums moneyall over every ticked row on each bind; the "#0.00" pattern keeps two
		// decimals, so 37.5 shows as ¥37.50.
		totalprice=0;
		for(int i=0;i<shopcarconnect.size();i++){
			if(shopcarconnect.get(i).isIsselectproductbox()){
				totalprice += shopcarconnect.get(i).getMoneyall();
			}
		}
		DecimalFormat df = new DecimalFormat("#0.00");
		ShopMainTabThree.shopcar_totalprice.setText("¥"+df.format(totalprice));
		return connectView;
	}
	
	/**
	 * Asks for confirmation. The delete request runs on the thread pool, and its reply goes back
	 * to mHandler as what 67 with the cart row id captured when the dialog was shown.
	 */
	private void showdialog(String str,final int position,final int productId,final int measureCartesianId,final int shopid){
		// The row id is read now so that the reply can still find the row even if positions shift
		// before it arrives.
		final int id=shopcarconnect.get(position).getId();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(str);
		builder.setMessage("确认删除吗？");
		builder.create();
		// The confirm label sits on the negative button and the cancel label on the positive one;
		// only the negative button sends the request.
		builder.setNegativeButton("确认",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				ThreadPool.executorService.execute(new Runnable() {
					
					@Override
					public void run() {
						// Blocking request on the pool thread, with productId and
						// measureCartesianId passed in the query string.
						String json = GsonUtil.getJson(shopremoveFromcar+"?productId="+productId+"&"+"measureCartesianId="+measureCartesianId,context);
						Message msg = new Message();
						Bundle b = new Bundle();
						b.putString("json", json);
						b.putInt("shopid", shopid);
						b.putInt("id", id);
						msg.what = 67;
						msg.obj = b;
						mHandler.sendMessage(msg);
					}
				});

				
			}
		});

		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	
	/**
	 * Holds a row's child views, found once at inflation and kept in the view's tag.
	 */
	class ViewHolder{
		private RelativeLayout shoplayout;
		private ImageView shopboxs;
		private TextView shopname;
		private ImageView shopimgedt;
		private LinearLayout shopproductselected;
		private LinearLayout shoplincheck;
		private LinearLayout productlincheck;
		private ImageView productboxs;
		private ImageView producticon;
		private TextView productname;
		private TextView productneasurements;
		private TextView productprice;
		private TextView productcount;
		private TextView productadd;
		private TextView productdel;
		private TextView productnum;
		private Button productdelete;
	}
}
