/*
 * Shows the shopping cart as a pull-to-refresh list, loads it through GetJson and handles every
 * reply in mHandler, which switches on the request code: 21 for the cart list, 29 for a delete and
 * 58 for the order preview. The title-bar text toggles between checkout mode and delete mode. The
 * bottom button either sends the checked item ids for an order preview or asks to delete them. The
 * select-all checkbox, total-price view and image view are static so code outside this class can
 * reach them, and setcheckBox changes the checkbox without triggering the adapter's select-all. A
 * "shopcartype" value of 0 in the "shopcarflage" preferences makes onResume reload the cart once.
 */
package com.jalnevo.yg_liulaole_maintab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dortaro.liulaole.R;
import com.jalnevo.adapter.ShoppingCarAdapter;
import com.jalnevo.yg_liulaole_activity.NewSureOrderActivity;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.Showprogressdialog;
import ygxx.owen.ssh.bean.NewShopingCarItem;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductShoppingCar;
import ygxx.owen.testbean.GetJson;
import ygxx.owen.testbean.ToastShow;

/**
 * 购物车模块
 * 
 */
public class ShopMainTabThree extends Fragment implements View.OnClickListener {

	private LayoutInflater mInflater;
	private ShoppingCarAdapter mCarAdapter;
	private PullToRefreshListView mShoppingcarconect;
	private GetJson mGetJson;
	private SharedPreferences sp;
	private View layout;
	private Showprogressdialog mShowprogressdialog;
	private TextView Navigationbar_back;
	private TextView Navigationbar_title;
	private TextView Navigationbar_edt;
	private TextView shopcar_yunfei;
	private Button mshopcarjiesuan;
	public static TextView shopcar_totalprice;
	public static CheckBox mCheckBox;
	private ToastShow toast;
	public static ImageView mshopImageView;
	private LinearLayout mshoppcarbox;
	private static boolean ischeckss=false;
	private static List<Integer> list = new ArrayList<Integer>();
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The inflated view is kept across calls so the list and its adapter survive the view
		// being recreated; initstart therefore runs only on the first call.
		if (layout == null) {
			layout = inflater.inflate(R.layout.activity_shopingcar, null);
			initstart();
		}

		// A cached view may still be attached to the container from last time, and Android throws
		// if a view that has a parent is added again, so it is detached first.
		ViewGroup v = (ViewGroup) layout.getParent();
		if (v != null) {
			v.removeView(layout);
		}
		return layout;
	}
	private void initstart() {
		// Mode 0 opens a private preferences file; its "shopcartype" key is read and reset in
		// onResume.
		sp = getActivity().getSharedPreferences("shopcarflage", 0);
		// Every request made through mGetJson answers on mHandler, with the code passed as the
		// last argument arriving as msg.what.
		mGetJson = new GetJson(getActivity(), mHandler);
		mShowprogressdialog = new Showprogressdialog(getActivity());
		toast = new ToastShow(getActivity());
		Navigationbar_back = (TextView) layout.findViewById(R.id.textback);
		// 8 is View.GONE, so the back arrow is hidden on this tab.
		Navigationbar_back.setVisibility(8);
		Navigationbar_edt = (TextView) layout.findViewById(R.id.textedtext);
		Navigationbar_edt.setOnClickListener(this);
		Navigationbar_edt.setText(getString(R.string.shopcaredtselect));
		Navigationbar_title = (TextView) layout.findViewById(R.id.apptitle);
		Navigationbar_title.setText(getString(R.string.miantabthree));
		mInflater = LayoutInflater.from(getActivity());
		shopcar_yunfei = (TextView) layout.findViewById(R.id.shopcar_text_yunfei);
		mshopcarjiesuan = (Button) layout.findViewById(R.id.shopcar_button_jsorsc);
		mshopcarjiesuan.setOnClickListener(this);
		mshopcarjiesuan.setText(getString(R.string.shopcarjiesuan));
		mCheckBox = (CheckBox) layout.findViewById(R.id.shopcar_checkbox_select);
		shopcar_totalprice = (TextView) layout
				.findViewById(R.id.shopcar_text_totalprice);
		mShoppingcarconect = (PullToRefreshListView) layout
				.findViewById(R.id.shopcar_list_view);
		// Mode BOTH lets the list be pulled from the top or the bottom; either way reloads the
		// whole cart, and mRunnable ends the refresh indicator once a reply arrives.
		mShoppingcarconect.setMode(PullToRefreshBase.Mode.BOTH);
		mShoppingcarconect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getShopCarDate();
			}
		});
		mShoppingcarconect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> AdapterV, View v,
					int position, long id) {
				// Rows are ProductShoppingCar objects taken from the adapter; the product id is
				// sent as a string under "productid".
				ProductShoppingCar mProductShoppingCar = (ProductShoppingCar) AdapterV
						.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(),
						ProductInfoActivity.class);
				intent.putExtra("productid",
						new StringBuilder().append(mProductShoppingCar.getItem().getId())
								.toString());
				intent.putExtra("imagepath",mProductShoppingCar.getItem().getImagePath());
				startActivity(intent);
			}
		});
		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean ischeck) {
				try {
					// ischeckss is true only while setcheckBox runs, so a change made from code to
					// mirror the rows does not push select-all back into the adapter; the empty
					// catch also covers the case where no adapter exists yet.
					if (!ischeckss) {
						mCarAdapter.quanxuan(ischeck);
					}
				} catch (Exception e) {
				}
			}
		});
		// The first load shows the progress dialog, which mRunnable closes after the reply.
		mShowprogressdialog.setshow();
		getShopCarDate();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("gggggggggggggggggg:"+sp.getInt("shopcartype", 0));
		// A stored 0, which is also the default when the key is missing, forces one reload with
		// the dialog; 1 is then written so later resumes skip the reload until 0 is stored again.
		if (sp.getInt("shopcartype", 0) == 0) {
			mShowprogressdialog.setshow();
			getShopCarDate();
			sp.edit().putInt("shopcartype", 1).commit();
			mCheckBox.setChecked(false);
		}

	}

	/**
	 * 获得购物车列表数据
	 */
	private void getShopCarDate() {
		mGetJson.getShopcar(
				ProductShowConfig.getInstance().getNewshopcarurl(), 21);
	}

	/**
	 * Used only to post mRunnable with a delay.
	 */
	private Handler handler = new Handler() {

	};
	// 延迟关闭进度框
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mShowprogressdialog.setdismiss();
			mShoppingcarconect.onRefreshComplete();
		}
	};
	private Handler mHandler = new Handler() {
		@SuppressWarnings({ "unused", "unchecked", "deprecation" })
		@Override
		public void handleMessage(android.os.Message msg) {
			String json = (String) msg.obj;
			// Each reply, whatever its code, schedules the dialog to close and the pull refresh to
			// finish 500 ms later.
			handler.postDelayed(mRunnable, 500);
			try {
				// The reply is first read as a ProductErr; if that parse fails the exception is
				// ignored and the code branches below still run.
				ProductErr item = GsonUtil.getProductErrFromJson(json);
				// Errcode 10001 opens the login screen, marked with "shoppingcar". The msg.what
				// branches are then skipped.
				if (item.getErrcode() == 10001) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					intent.putExtra("mark", "shoppingcar");
					startActivity(intent);
					return;
				}
			} catch (Exception e) {
			}

			if (msg.what == 21) {
			
				System.out.println("shopcaring:" + json);
				try {
					// The cart arrives grouped by shop. The loop flattens it into one row list,
					// marks the first item of each shop as default and copies the shop id and name
					// onto every item. For example, two shops with 2 and 1 items give three rows,
					// with the first and third marked default.
					List<NewShopingCarItem> shoppingCarList = GsonUtil.getNewProductShoppingCarListFromJson(json);

					if (shoppingCarList == null || shoppingCarList.size() == 0) {
						toast.setToast("购物车空空 快去添加商品吧");
						mCheckBox.setChecked(false);
					}
					List<ProductShoppingCar> shops = new ArrayList<ProductShoppingCar>();
					for (int i = 0; i < shoppingCarList.size(); i++) {
						for (int j = 0; j < shoppingCarList.get(i)
								.getShopCarItems().size(); j++) {
							if (j == 0) {
								shoppingCarList.get(i).getShopCarItems()
										.get(j).setDefault(true);
							}else {
								shoppingCarList.get(i).getShopCarItems()
								.get(j).setDefault(false);
							}
							shoppingCarList.get(i).getShopCarItems().get(j)
									.setShopid(shoppingCarList.get(i).getShop().getId());
							shoppingCarList.get(i).getShopCarItems().get(j)
							.setShopName(shoppingCarList.get(i).getShop().getShopName());
							shops.add(shoppingCarList.get(i).getShopCarItems().get(j));
						}

					}
					// A new adapter replaces the old one on every load, and getdeleteproduct reads
					// the checked ids from whichever adapter is current.
					mCarAdapter = new ShoppingCarAdapter(getActivity(), shops);
					mShoppingcarconect.setAdapter(mCarAdapter);

				} catch (Exception e) {
				}

			} else if (msg.what == 29) {
				try {
					ProductErr mProductErr = GsonUtil
							.getProductErrFromJson(json);
					// Errcode 0 means the delete went through; the cart is then requested again
					// with code 21 so the list shows what is left.
					if (mProductErr.getErrcode() == 0) {
						toast.setToast("删除成功");
						mGetJson.getShopcar(
								ProductShowConfig.getInstance()
										.getNewshopcarurl(), 21);
					}
				} catch (Exception e) {
				}
			}
			else if(msg.what==58){
				System.out.println("iuiuiuiui:"+json);
                  // The raw order-preview reply is passed on unchanged under "shopcar", and
                  // "shopinfo" tells the next screen it came from the cart.
                  Intent intent=new Intent(getActivity(),NewSureOrderActivity.class);
                  intent.putExtra("shopcar", json);
                  intent.putExtra("shopinfo", "shopcar");
                  // The ids sent with the order preview request, without the trailing comma.
                  intent.putExtra("checkedCarItems", checkedCarItems);
                  startActivity(intent);
            }
		};
	};
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Sets the shared select-all box without letting its listener call quanxuan, because ischeckss
	 * is raised just around the setChecked call. mCheckBox is assigned in initstart, so that must
	 * have run first.
	 */
	public static void setcheckBox(boolean b) {
		ischeckss=true;
		mCheckBox.setChecked(b);
		ischeckss=false;
	}

	/**
	 * True while the screen is in delete mode, where the bottom button deletes the checked rows
	 * instead of checking them out.
	 */
	private boolean boolquanxuan = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textedtext:
			// Leaving delete mode restores the checkout labels and price views and unchecks the
			// select-all box, which through its listener clears every row.
			if (boolquanxuan) {
				Navigationbar_edt.setText(getString(R.string.shopcaredtselect));
				mshopcarjiesuan.setText(getString(R.string.shopcarjiesuan));
				shopcar_yunfei.setVisibility(View.VISIBLE);
				shopcar_totalprice.setVisibility(View.VISIBLE);
				mCheckBox.setChecked(false);
				boolquanxuan = false;
			} else {
				// Entering delete mode checks the select-all box, so every row starts selected,
				// and hides the freight and total views.
				mCheckBox.setChecked(true);
				Navigationbar_edt
						.setText(getString(R.string.shopcaredtsuccess));
				mshopcarjiesuan.setText(getString(R.string.shopcarshanchu));
				shopcar_yunfei.setVisibility(View.GONE);
				shopcar_totalprice.setVisibility(View.GONE);
				boolquanxuan = true;
			}
			break;
		case R.id.shopcar_button_jsorsc:
			if (boolquanxuan) {
				// Both modes need at least one checked row. getdeleteproduct ends with a comma,
				// which substring drops, so "3,8," becomes "3,8".
				if (getdeleteproduct()!=null&&!getdeleteproduct().equals("")&&!getdeleteproduct().equals("null")) {
					String sbs = getdeleteproduct().substring(0, getdeleteproduct().length()-1);
					showdialog("删除商品", sbs);
				} else {
					toast.setToast("请添加要删除的商品!");
				}
			} else {
				if (getdeleteproduct()!=null&&!getdeleteproduct().equals("")&&!getdeleteproduct().equals("null")) {
					String sbs = getdeleteproduct().substring(0, getdeleteproduct().length()-1);
					ConfirmationOrder(sbs);
				} else {
					toast.setToast("请添加结算商品!");
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 拼接选中的购物车条目ID，以逗号结尾
	 */
	private String getdeleteproduct() {
		// Collects each key whose map value is true and puts a comma after each, in the map's key
		// order; for example {3=true, 5=false, 8=true} gives "3,8,". With no adapter or nothing
		// checked it returns an empty string.
		StringBuffer sb=new StringBuffer();
		if (mCarAdapter == null) {
			return sb.toString();
		}
		for (Integer i: mCarAdapter.getMap().keySet()) {
			  if (mCarAdapter.getMap().get(i)) {
				  sb.append(i);
				  sb.append(",");
			  }
		}
		return sb.toString();
	}
	private String checkedCarItems;
	private void ConfirmationOrder(String checkitem){
       // Kept so the code-58 reply can pass the same ids on to the order screen.
       checkedCarItems = checkitem;
       mGetJson.getShopcarOrderToSubimOrder(ProductShowConfig.getInstance().getShoppingCarToOrderPath(), checkitem, 58);
	   System.out.println("subitorder:");
	}
	/**
	 * 删除商品
	 * @param deleteString
	 */
	private void deleteallproduct(String deleteString) {
		// The reply comes back to mHandler as code 29.
		mGetJson.getShopcarProductdelAll(ProductShowConfig.getInstance()
				.getShoppingCarDeletePath(), deleteString, 29);
	}

	private void showdialog(String str, final String sbs) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(str);
		builder.setMessage("确认删除吗？");
		builder.create();
		// The button labelled 确认 is set as the negative button and is the one that runs the
		// delete; 取消 only closes the dialog.
		builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteallproduct(sbs);
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}

}
