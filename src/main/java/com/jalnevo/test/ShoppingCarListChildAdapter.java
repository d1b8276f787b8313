/*
 * Shows a list of shopping-cart rows and keeps the owning ShoppingCarTActivity's selection state
 * in step with them: a map from cart id to line total, a list of selected cart ids, the total
 * price and the "select all" switch. getView builds each row and, as it renders, writes that row's
 * selection into the activity's map and list. The row's buttons act in two ways: checkbox taps
 * change the same state directly, while quantity changes and deletions call the server on
 * ThreadPool and post the JSON reply to mHandler. mHandler applies the reply on the thread that
 * created the adapter. The adapter therefore has to be built on the UI thread, because the Handler
 * is made without a Looper and binds to the creating thread's.
 */
package com.jalnevo.test;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;

import java.math.BigDecimal;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductMeasurement;
import ygxx.owen.ssh.bean.ProductShop;
import ygxx.owen.ssh.bean.ProductShoppingCar;

public class ShoppingCarListChildAdapter extends BaseAdapter {
	/**
	 * Rows shown by this adapter; handlers find rows by cart id, and the delete result removes
	 * from this same list.
	 */
	List<ProductShoppingCar> childList;
	ShoppingCarTActivity context;
	boolean show = true;
	boolean changePri = true;
	/**
	 * Number of selected rows, recounted from childList in getView, moved by one per matching shop
	 * on checkbox taps, and compared with childList.size() to decide checkGroup.
	 */
	int pno = 0;
	LayoutInflater inflater;
	/**
	 * Reassigned in getView each time a row is built, so it points at the quantity view of the
	 * latest built row.
	 */
	TextView number;
	Context context2;
	ImageButton checkGroup;
	TextView count;
	List<ProductShop> shops;
	int shopszie;
	RelativeLayout shopDetail;
	/**
	 * Total cart row count passed in; checked against the activity's map or list size to turn on
	 * "select all", and reduced by one per successful delete.
	 */
	int carSize;
	/**
	 * Endpoint URLs are built once, from the context path plus each operation's path, when the
	 * adapter is created.
	 */
	String shopremoveFromcar = ProductShowConfig.getInstance().getContextPath()+ ProductShowConfig.getInstance().getShopremoveFromcarPath();
	String shoppingCarDeleteUrl = ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getShoppingCarDeletePath();
	String shoppingCarMoreUrl=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getShoppingCarMorePath();
	String shoppingCarLessUrl=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getShoppingCarLessPath();
	/**
	 * Dispatches on msg.what: 55 is a quantity change reply (JSON string), 56 sets a count without
	 * a stock check, and 11111 is a delete reply carried in a Bundle.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 55) {

				String json = (String) msg.obj;
				ProductShoppingCar item = GsonUtil
						.getProductShoppingCarFromJson(json);
				System.out.println("yyyyyyyyddddqqqqq:"+json);
				for (int i = 0; i < childList.size(); i++) {
					ProductShoppingCar shoppingCarItem = childList.get(i);
					if (childList.get(i).getId().equals(item.getId())) {
						// Stock comes from the measurement combination when the entry has one,
						// otherwise from the item; e.g. a returned count of 6 against stock 5
						// shows the "库存不足" toast and keeps the old count.
						if (item.getMeasureCartensian()!=null){/*执行修改*/
							if(item.getCount()<=item.getMeasureCartensian().getStock()){
								shoppingCarItem.setCount(item.getCount());
								number.setText(item.getCount() + "");
							}else{
								Toast.makeText(context2, "库存不足", Toast.LENGTH_SHORT).show();
							}
						}
						else if (item.getCount()<=item.getItem().getStock()){
							shoppingCarItem.setCount(item.getCount());
							number.setText(item.getCount() + "");
						}else{
							Toast.makeText(context2, "库存不足", Toast.LENGTH_SHORT).show();
							
						}
						
					}
					notifyDataSetChanged();

				}
			}
			// Same lookup as 55, but the returned count is applied whatever the stock.
			if (msg.what == 56) {

				String json = (String) msg.obj;
				ProductShoppingCar item = GsonUtil
						.getProductShoppingCarFromJson(json);
				for (int i = 0; i < childList.size(); i++) {
					ProductShoppingCar shoppingCarItem = childList.get(i);
					if (childList.get(i).getId().equals(item.getId())) {
						shoppingCarItem.setCount(item.getCount());
						number.setText(item.getCount() + "");
					}
					notifyDataSetChanged();
				}
			}
			// The Bundle carries the server JSON plus the cart id and position captured when the
			// dialog was confirmed; only the id is used to find the row.
			if (msg.what == 11111) {
				Bundle b = new Bundle();
				b = (Bundle) msg.obj;
				String json = b.getString("json");
				int id = b.getInt("id");
				int position = b.getInt("position");
				try {
					ProductErr mProductErr = 
							GsonUtil.getProductErrFromJson(json);
					// The cart state changes only when errMsg is "success"; any exception in this
					// block is caught and ignored.
					if (mProductErr.getErrMsg().equals("success")) {
						Toast.makeText(context2, "删除成功", Toast.LENGTH_SHORT).show();
						// Dropping the id from the map removes its line total before priceAll
						// recomputes the sum.
						context.getMap().remove(
								id);
						// Boxing id makes this remove by value rather than by index.
						context.getList().remove(Integer.valueOf(id));
						context.priceAll();
						carSize--;
						System.out.println("pno:"+pno+":ch:"+childList.size());
						// The row is looked up by its cart id, since earlier removals may have
						// shifted the positions.
						for (int i = 0; i < childList.size(); i++) {
							if (childList.get(i).getId().equals(id)) {
								childList.remove(i);
								break;
							}
						}
						// Checked after the row is removed, so pno is compared with the
						// remaining rows.
						pno = countSelected();
						if(pno==childList.size()){
							checkGroup.setSelected(true);
								
						}
						if(childList.size()==0){
							shopDetail.setVisibility(View.GONE);
							
						}
						// The activity's static counter is refreshed after the removal and then
						// compared with the map size to set or clear "select all".
						ShoppingCarTActivity.setnum();
						
						// 全选变换2
						if(context.getMap().size()==ShoppingCarTActivity.getnum()){
							context.setChoose2(true);
							context.chooseT2();
						}
						if(ShoppingCarTActivity.getnum()==0){
							context.setChoose2(false);
							context.chooseT2();
						}
						System.out.println("yyyyydddddss:"+context.getMap().size()+":"+ShoppingCarTActivity.getnum());
						notifyDataSetChanged();
					}
				} catch (Exception e) {
					
				}
			}
		}
	};

	/** 公共构造器方法 */
	public ShoppingCarListChildAdapter(ShoppingCarTActivity context,
			Context context2, List<ProductShoppingCar> childList,
			List<ProductShop> shops, ImageButton checkGroup,
			RelativeLayout shopDetail, int carSize) {
		// Caches the shop count and an inflater from context2; an empty row list hides shopDetail
		// straight away.
		super();
		this.context = context;
		this.context2 = context2;
		this.childList = childList;
		this.checkGroup = checkGroup;
		this.shops = shops;
		this.carSize = carSize;
		this.shopDetail = shopDetail;
		shopszie = shops.size();
		inflater = LayoutInflater.from(context2);
		if (childList.size() == 0) {
			
			shopDetail.setVisibility(View.GONE);
			
		}

	}

	
	public int getCount() {
		return childList.size();
	}

	
	public Object getItem(int position) {
		return childList.get(position);
	}

	
	/**
	 * Returns the cart entry id, not the position.
	 */
	public long getItemId(int position) {
		return childList.get(position).getId();
	}

	
	/**
	 * Building a row is not read-only: each call writes the row's selection into the activity's
	 * map and id list and reprices the cart.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageLoader imageloader = ImageLoader.getInstance(context2);
		LayoutInflater inflater = LayoutInflater.from(context2);
		View view = null;
		// A fresh view is inflated on every call; convertView is not reused.
		view = inflater.inflate(R.layout.activity_shoppingcar_childlist_item,
				null);
		if (view != null) {
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			TextView price = (TextView) view.findViewById(R.id.price);
			TextView title = (TextView) view.findViewById(R.id.title);
			count = (TextView) view.findViewById(R.id.num);
			RelativeLayout layout = (RelativeLayout) view
					.findViewById(R.id.rel_delate);
			RelativeLayout deleteCar = (RelativeLayout) view
					.findViewById(R.id.deleteCar);
			// 数量减少、增加按钮
			TextView delete = (TextView) view.findViewById(R.id.delete);
			TextView add = (TextView) view.findViewById(R.id.add);
			TextView measure = (TextView) view.findViewById(R.id.measure);
			number = (TextView) view.findViewById(R.id.number);
			LinearLayout num = (LinearLayout) view.findViewById(R.id.rela_num);
			// 子项选择按钮
			final ImageButton checkChild = (ImageButton) view
					.findViewById(R.id.check2);

			final ProductShoppingCar item = childList.get(position);
			System.out.println("yuyyyyyyydyydydd:"+childList.size());
			if (item != null) {
				number.setText(item.getCount() + "");
				count.setText("x" + item.getCount());
				title.setText(item.getItem().getName());
				StringBuffer sb = new StringBuffer();
				// A non-zero measurement id selects the combination's price and a "type:name "
				// label for each non-null measurement; otherwise the item price and an empty label
				// are shown.
				if (item.getMeasureCartesianId() != 0) {
					price.setText(item.getMeasureCartensian().getPrice() + "");
					for (int i = 0; i < item.getMeasureCartensian()
							.getMeasurements().size(); i++) {
						if (item.getMeasureCartensian().getMeasurements().get(i)
								!=null){
							String name = item.getMeasureCartensian().getMeasurements().get(i)
									.getMeasureTypeName()
									+ ":"+item.getMeasureCartensian().getMeasurements().get(i).getMeasureName();
							sb.append(name+" ");
						}
						
					}
					measure.setText(sb);
				} else {
					price.setText(item.getItem().getPrice() + "");
					measure.setText("");
				}
				// The row's own show flag decides whether the quantity controls are visible.
				if (childList.get(position).isShow()) {
					num.setVisibility(View.VISIBLE);
				} else {
					num.setVisibility(View.GONE);
				}
				imageloader.DisplayImage(item.getItem().getImagePath(), icon);
				// A selected row is put into the map and added to the list once; the show field
				// serves as a scratch "already present" flag and is reset to true afterwards.
				if (childList.get(position).getisSelect()) {
					checkChild.setSelected(true);
					
					
					for (int i = 0; i < shops.size(); i++) {
						if (item.getBelongShop() == shops.get(i).getId()) {
							// Set when the item's shop matches any shop in shops, giving the number
							// of selected rows in this shop.
							pno = countSelected();
						}
					}
					for (int i = 0; i < context.getList().size(); i++) {
						if (item.getId().equals(context.getList().get(i))) {
							show = false;
						}
					}
					// Line total is count times unit price, e.g. 3 × 12.50 = 37.5, stored as a
					// double in the map keyed by cart id.
					BigDecimal quantity = new BigDecimal(item.getCount());
					BigDecimal unitPrice;
					if (item.getMeasureCartensian() != null) {
						unitPrice = item.getMeasureCartensian().getPrice();
					}
					else{
						unitPrice = item.getItem().getPrice();
					}
					double total = quantity.multiply(unitPrice).doubleValue();
					context.getMap().put(item.getId(), total);
					//改变价格
					context.priceAll();
					
					if (show) {
						context.getList().add(item.getId());
					}
					show = true;
					// 全选变换
					if (context.getMap().size() == carSize) {
						System.out.println("rrrrrrrr:ttttttt");
						context.setChoose2(true);
						context.chooseT2();
					}
				} else {
					// An unselected row is taken out of the map, and out of the list when present,
					// so a re-render keeps the total consistent with the checkboxes.
					checkChild.setSelected(false);
					// 判断是否是全部点击
					

					for (int i = 0; i < shops.size(); i++) {
						if (item.getBelongShop() == shops.get(i).getId()) {
							pno = countSelected();
						}
					}
					for (int i = 0; i < context.getList().size(); i++) {
						if (item.getId().equals(context.getList().get(i))) {
							show = false;
						}
					}
					
					BigDecimal quantity = new BigDecimal(item.getCount());
					BigDecimal unitPrice;
					if (item.getMeasureCartensian() != null) {
						unitPrice = item.getMeasureCartensian().getPrice();
					}
					else{
						unitPrice = item.getItem().getPrice();
					}
					quantity.multiply(unitPrice).doubleValue();
					context.getMap().remove(item.getId());
					//改变价格
					context.priceAll();
					
					if (!show) {
						context.getList().remove(item.getId());
					}
					show = true;
				}
				if (checkChild.isSelected()) {
					checkChild.setSelected(true);
				} else {
					checkChild.setSelected(false);
				}
			}
			// 添加隐藏和商品详情事件

			num.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					

				}
			});
			// 进入商品详情
			layout.setOnClickListener(new View.OnClickListener() {

				// Opens ProductInfoActivity with the product id passed as a string extra named
				// "productid".
				public void onClick(View v) {
					Intent intent = new Intent(context2,
							ProductInfoActivity.class);
					intent.putExtra("productid", item.getItem().getId() + "");
					context.startActivity(intent);

				}
			});
			// 删除事件
			deleteCar.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The server call needs the product and measurement ids; the cart id is used
					// afterwards to update local state.
					showdialog("删除商品", position, item.getItem().getId(), item.getMeasureCartesianId(), item.getId());

				}
			});

			checkChild.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Deselecting clears this row, the group checkbox and the activity's "select
					// all", then removes the row's total and id.
					if (checkChild.isSelected()) {
						// 如果checkChild选中的话
						// 改变为不再选中,同时设置按钮为不选中
						// 判断是否是全部点击
						
						
						for (int i = 0; i < shops.size(); i++) {
							if (item.getBelongShop() == shops.get(i).getId()) {
								pno--;
							}
						}
						childList.get(position).setisSelect(false);
						checkChild.setSelected(false);
						checkGroup.setSelected(false);
						context.setChoose2(false);
						context.chooseT2();
						context.getMap().remove(item.getId());
						// 改变总价
						context.priceAll();
						// 移除选中物品
						
						for (int i = 0; i < context.getList().size(); i++) {
							if (item.getId().equals(context.getList().get(i))) {
								context.getList().remove(item.getId());
							}
						}
					} else if (!checkChild.isSelected()) {
						// 判断是否是全部点击
						
						
						for (int i = 0; i < shops.size(); i++) {
							if (item.getBelongShop() == shops.get(i).getId()) {
								pno++;
							}

						}
						// Selecting marks the row, puts its line total into the map and adds its
						// id to the list only if it is absent.
						childList.get(position).setisSelect(true);
						checkChild.setSelected(true);
						// 是否全选
						if (pno == childList.size()) {
							checkGroup.setSelected(true);
							
						}
						checkChild.setSelected(true);
						BigDecimal quantity = new BigDecimal(item.getCount());
						BigDecimal unitPrice;
						if (item.getMeasureCartensian() != null) {
							unitPrice = item.getMeasureCartensian().getPrice();
						}
						else{
							unitPrice = item.getItem().getPrice();
						}
						double total = quantity.multiply(unitPrice).doubleValue();
						context.getMap().put(item.getId(), total);
						// 改变价格
						context.priceAll();
						
						for (int i = 0; i < context.getList().size(); i++) {
							if (item.getId().equals(context.getList().get(i))) {
								show = false;
							}
						}
						if (show) {
							context.getList().add(item.getId());
						}
						show = true;

						// 全选变换2
						if (context.getList().size() == carSize) {
							
							context.setChoose2(true);
							context.chooseT2();
						}
					}

				}
			});
			add.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The network call runs off the UI thread; its reply is handed to mHandler,
					// which applies the count on the UI thread.
					ThreadPool.executorService.execute(new Runnable() {
						
						public void run() {
							System.out.println("yyyyyyyyddddqqqqq:"+item.getMeasureCartesianId());
							String json = GsonUtil.getJson(shoppingCarMoreUrl+"?productId="+item.getItem().getId()+"&measureCartesianId="+item.getMeasureCartesianId(), context2);
							// 将结果交给mHandler解析并更新信息
							System.out.println("yyyyyyyydddd:"+json);
							Message msg = new Message();
							msg.what = 55;
							msg.obj = json;
							// Message 55 is parsed as a cart entry and checked against stock
							// before the count changes.
							mHandler.sendMessage(msg);
						}
					});

				}
			});
			delete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// Decrease replies also use what 55, so they pass through the same stock check
					// as increases.
					ThreadPool.executorService.execute(new Runnable() {
						
						public void run() {
							String json = GsonUtil.getJson(shoppingCarLessUrl+"?productId="+item.getItem().getId()+"&measureCartesianId="+item.getMeasureCartesianId(), context2);
							Message msg = new Message();
							msg.what = 55;
							msg.obj = json;
							mHandler.sendMessage(msg);
							
						}
					});
				}
			});

		}
		return view;
	}

	private void showdialog(String title, final int position,
			final int productId, final int measureCartesianId,
			final int id) {
		// The dialog cannot be dismissed by back or outside taps, so one of the two buttons has to
		// be chosen.
		AlertDialog.Builder builder = new AlertDialog.Builder(context2);
		builder.create();
		View v = inflater.inflate(R.layout.dialog_main_info, null);
		TextView tv = (TextView) v.findViewById(R.id.textdialogtitle);
		tv.setText(title);
		builder.setCancelable(false);
		builder.setView(v);
		// The negative button, labelled "确认", performs the delete; the positive "取消" button only
		// closes the dialog.
		builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog,int which) {
				ThreadPool.executorService.execute(new Runnable() {
					
					public void run() {
						// Runs on the pool; id and position go into a Bundle so mHandler can
						// update local state after the reply.
						String json = GsonUtil.getJson(shopremoveFromcar+"?productId="+productId+"&measureCartesianId="+measureCartesianId, context2);

						Message msg = new Message();
						Bundle b=new Bundle();
						b.putString("json", json);
						b.putInt("id", id);
						b.putInt("position", position);
						msg.what = 11111;
						msg.obj = b ;
						mHandler.sendMessage(msg);
					}
				});
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}

	// 修改指定购物车条目的数量
	public void change(int id, int count) {
		// Sets the count of the row with this cart id locally and refreshes, with no server call
		// or stock check.
		for (int i = 0; i < childList.size(); i++) {
			ProductShoppingCar shoppingCarItem = childList.get(i);
			if (childList.get(i).getId().equals(id)) {
				shoppingCarItem.setCount(count);
			}
			notifyDataSetChanged();

		}

	}

	/**
	 * Counts selected rows among every row in childList; returns 0 for an empty list.
	 */
	private int countSelected() {
		int n = 0;
		for (ProductShoppingCar c : childList) {
			if (c.getisSelect()) {
				n++;
			}
		}
		return n;
	}

	public boolean isChangePri() {
		return changePri;
	}

	public void setChangePri(boolean changePri) {
		this.changePri = changePri;
	}

	/**
	 * show is a shared scratch flag that getView and the checkbox handler reset to true after each
	 * use.
	 */
	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setCount(TextView count) {
		this.count = count;
	}

}
