/*
 * Drives the order-confirmation list: one row per MapListitem, pairing a shop (getKey) with its
 * items (getValue). The constructor precomputes each shop's item subtotal, freight for the current
 * addressid, id arrays and sorted coupon labels. getView renders a row, and after an address
 * change it first recomputes every shop. It then pushes the grand total to
 * NewSureOrderActivity.setTotal. The popup chooser moves a shop between no coupon and one of its
 * coupons, always starting from the pre-coupon subtotal in tt. Getters hand the live arrays and
 * messages to callers.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.NewSureOrderActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.ssh.bean.FreightMapitem;
import ygxx.owen.ssh.bean.MapListitem;
import ygxx.owen.ssh.bean.ProductCoupon;
import ygxx.owen.ssh.bean.SureOrderneasureitem;
import ygxx.owen.testbean.GetWindows;

public class NewSureOrderAdapter extends BaseAdapter {
	
	private Context context;
	
	private LayoutInflater mInflater;
	
	private View v;
	
	private ImageLoader mImageLoader;
	
	private int[] index;
	
	private PopupWindow popupWindow;
	
	private GetWindows mGetWindows;
	
    private List<MapListitem> mapListitems;
    
    /**
     * Rebuilt for each shop in the constructor and stored on that shop with setMp; slot 0 is the
     * no-coupon label, and slot p describes sorted coupon p-1.
     */
    private String[] mp;
    
    /**
     * One shop id per row, in the same order as mapListitems.
     */
    private int[] shopid;
    
    /**
     * Overwritten in the constructor from the first item of every shop, so it ends with the last
     * shop's value, or 0 if that read throws.
     */
    private int measureCartesianId;
    
    private boolean isuser=false;
    
    /**
     * When true, the next getView recomputes freight and totals for all shops and then clears it.
     */
    public boolean isChangeAddress;
    
    /**
     * Pre-coupon subtotal per shop; a coupon's discount is subtracted from tt[j], and choosing no
     * coupon restores tt[j].
     */
    private double[] tt;
    
    /**
     * Item ids per shop, shaped [shop][item] like mapListitems.
     */
    private int[][] orderitemid;
    
    /**
     * Id of each item's first valid coupon, or 0 when the item has none.
     */
    private int[][] productcouponid;
    
    private double totalAll;
    
    /**
     * Id of the shop coupon chosen per shop, 0 meaning none.
     */
    private int[] couponid;
    
    /**
     * Buyer message per shop, indexed by row position and written by each row's text watcher.
     */
    private String[] buyerScript;
    
    /**
     * Order number of the first item in the row rendered most recently.
     */
    private String order;
    
    /**
     * Key used for every freight-map lookup, both shop-level and item-level.
     */
    public Integer addressid;
    
    private List<ProductCoupon> mPingtaiCoupons=new ArrayList<ProductCoupon>();
    
    private List<ProductCoupon> mShopCoupons=new ArrayList<ProductCoupon>();
    
    /**
     * Reused for each shop; holds that shop's coupons sorted by discount.
     */
    private ProductCoupon[] mProductCoupons;
    
    private List<ProductCoupon[]> mCoupons=new ArrayList<ProductCoupon[]>();
    
    private List<String[]> mList=new ArrayList<String[]>();
    
	public NewSureOrderAdapter(Context context,List<MapListitem> mapListitems,Integer addressId){
		this.context=context;
		this.mInflater=LayoutInflater.from(context);
		this.mImageLoader=ImageLoader.getInstance(context);
		this.mapListitems=mapListitems;
		this.addressid=addressId;
		mGetWindows = new GetWindows(context);
		
		// All per-shop arrays are sized to the list as it is now, so a list that grows later
		// indexes past them.
		tt=new double[mapListitems.size()];
		index=new int[mapListitems.size()];
		orderitemid =new int[mapListitems.size()][];
		productcouponid=new int[mapListitems.size()][];
		shopid =new int[mapListitems.size()];
		couponid =new int[mapListitems.size()];
		
		for (int j = 0; j < mapListitems.size(); j++) {
			orderitemid[j] =new int[mapListitems.get(j).getValue().size()];
			productcouponid[j] =new int[mapListitems.get(j).getValue().size()];
			System.out.println("yuyuyu:"+ mapListitems.get(j).getValue().size());
			double yunfei=0,toTal=0,youhui=0;
			// Any exception from the freight lookup leaves yunfei at 0 for this shop.
			try {
				yunfei=mapListitems.get(j).getKey().getFreightAmountMap().get(getAddressId());
			} catch (Exception e) {
			}
			
			shopid[j]=mapListitems.get(j).getKey().getId();
			
			for (int i = 0; i < mapListitems.get(j).getValue().size(); i++) {
				System.out.println("yunfei11:"+yunfei);
				orderitemid[j][i]=mapListitems.get(j).getValue().get(i).getId();
				// Only the item's first valid coupon counts; an empty or missing list throws and
				// records 0.
				try {
					productcouponid[j][i]=(mapListitems.get(j).getValue().get(i).getValidCoupon().get(0)).getId();
					youhui=add(youhui,(mapListitems.get(j).getValue().get(i).getValidCoupon().get(0)).getYouhuiAmount());
					System.out.println("ydddddddddaaaa:"+youhui);
				} catch (Exception e) {
					productcouponid[j][i]=0;
					youhui+=0;
				}
				
				try {
					measureCartesianId = mapListitems.get(j).getValue().get(0).getMeasureCartesianId();
				} catch (Exception e) {
					measureCartesianId=0;
				}
				
				// toTal sums getBuyerPayPrice over the shop's items, e.g. 12.50 and 7.50 give
				// 20.0.
				toTal=add(toTal,mapListitems.get(j).getValue().get(i).getBuyerPayPrice());
			}
			
			System.out.println("dddddddddddddddyouhui2:"+youhui+":"+toTal);
			System.out.println("dddddddddddddddwwwwwwwwww:"+toTal);
			System.out.println("ddddddddddddddd:"+yunfei);
			mapListitems.get(j).setYunfeitoTal(yunfei);
			System.out.println("yyyyyyyyyyyyyyyyyyyyddd::"+toTal+":"+yunfei+":"+addTotal(toTal, yunfei));
			mapListitems.get(j).setToTal(toTal);
			// Snapshot of the pre-coupon subtotal that later coupon choices subtract from.
			tt[j]=mapListitems.get(j).getToTal();
			System.out.println("dddddddddddddddttt:"+tt[j]);
			index[j]=-1;
			// The coupon array has one slot per shop coupon, and mp has one more for the no-coupon
			// entry.
			mProductCoupons = new ProductCoupon[mapListitems.get(j).getKey().getValidCoupon().size()];
			
			mp = new String[mapListitems.get(j).getKey().getValidCoupon().size()+1];
			for (int i = 0; i < mapListitems.get(j).getKey().getValidCoupon().size(); i++) {
				mProductCoupons[i]=mapListitems.get(j).getKey().getValidCoupon().get(i);
			}
			
			if(mapListitems.get(j).getPosition()==0){
				mapListitems.get(j).setToTal(tt[j]);
				System.out.println("yyyyyyyyyyyyyyyyyyy2222:"+tt[j]);
			}
			
			// 按优惠金额从小到大排序
			for (int i = 0; i < mProductCoupons.length; i++) {
				for(int k=0;k<mProductCoupons.length-1-i;k++){
					// The comparison uses intValue, so discounts of 5.8 and 5.2 both compare as 5
					// and keep their order.
					if(mProductCoupons[k].getYouhuiAmount().intValue()>mProductCoupons[k+1].getYouhuiAmount().intValue()){
						ProductCoupon p=mProductCoupons[k];
						mProductCoupons[k]=mProductCoupons[k+1];
						mProductCoupons[k+1]=p;
					}
				}
			}
			
			mp[0]="不使用优惠券";
			
			for (int i = 0; i < mProductCoupons.length; i++) {
				// Coupon i goes to mp[i+1], so a popup position p maps back to
				// getMpCoupons()[p-1].
				mp[i+1]=mProductCoupons[i].getName()+"[满"+mProductCoupons[i].getOrderAmount()+"减"+mProductCoupons[i].getYouhuiAmount()+"]";
			}
			
			// Every shop starts with no shop coupon chosen.
			couponid[j]=0;
			mapListitems.get(j).setMp(mp);
			mapListitems.get(j).setMpCoupons(mProductCoupons);
			// One null slot per shop until the buyer types a message.
			buyerScript=new String[mapListitems.size()];
		}
	}
	
	public void setAddressId(Integer addressId){
		this.addressid=addressId;
	}
	
	public Integer getAddressId(){
		return addressid;
	}
    
	@Override
	public int getCount() {
		System.out.println("info11:"+mapListitems.size());
		return mapListitems == null ? 0 : mapListitems.size();
	}

	@Override
	public Object getItem(int position) {
		return mapListitems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call may first recompute all shops, then fills this row and recomputes the grand total
	 * from every shop.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_sureorder_list_item, null);
			
			viewHolder.shopName = (TextView) convertView.findViewById(R.id.sureorder_shopname);
			viewHolder.listChild = (ListView) convertView.findViewById(R.id.listView_sureorderlist_child);
			viewHolder.kuaidiFei = (TextView) convertView.findViewById(R.id.suerOrder_kuaidi);
			viewHolder.myCoupon = (RelativeLayout) convertView.findViewById(R.id.sureorder_layout_mycoupon);
			viewHolder.userInfo = (EditText) convertView.findViewById(R.id.sureorder_edt_usermessages);
			viewHolder.totalPrice = (TextView) convertView.findViewById(R.id.sureorder_text_shoptotalprice);
			viewHolder.myCouponInfo = (TextView) convertView.findViewById(R.id.sureorder_coupon_spinner);
			final EditText userInfo = viewHolder.userInfo;
			// The watcher is attached once per inflated view and reads the EditText's tag on each
			// change, so a recycled view writes to whatever position it now shows.
			userInfo.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					buyerScript[(Integer) userInfo.getTag()] = s.toString();
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// 地址变更后重新计算运费和合计
		if(getChangeAddress()){
			// Runs over every shop, not only this row; the flag is cleared afterwards so one
			// address change triggers one pass.
			double yunfei,toTal,youhui;
			for (int j = 0; j < mapListitems.size(); j++) {
				yunfei=0;
				toTal=0;
				youhui=0;
				try {
					// Shop-level freight for the new address, 0 when the lookup throws.
					yunfei=mapListitems.get(j).getKey().getFreightAmountMap().get(getAddressId());
				} catch (Exception e) {
				}
				
				for (int i = 0; i < mapListitems.get(j).getValue().size(); i++) {
					try {
						// When the item's freight map has no entry for the address, al is null and
						// the log line's al.getNumber() throws, sending the item to the catch
						// branch.
						FreightMapitem al=mapListitems.get(j).getValue().get(i).getFreightMap().get(getAddressId());
						
						System.out.println("YUNFEI:"+mapListitems.get(j).getValue().get(i).getItemCount()+":"+al.getNumber());
						
						toTal=add(toTal,mapListitems.get(j).getValue().get(i).getBuyerPayPrice());
						
						try {
							youhui=add(youhui,(mapListitems.get(j).getValue().get(i).getValidCoupon().get(0)).getYouhuiAmount());
							productcouponid[j][i]=(mapListitems.get(j).getValue().get(i).getValidCoupon().get(0)).getId();
						} catch (Exception e) {
							productcouponid[j][i]=0;
							youhui+=0;
						}
						
						System.out.println("yunfei11:"+yunfei);
					}catch (Exception e) {
						// In this branch, items with freight template 0 still count toward toTal,
						// while other items are left out; every item here adds its getYunfei.
						// Example: item A has an address entry at 30, and item B has template 0,
						// price 10 and yunfei 6, so toTal is 40 and yunfei is 6.
						if(mapListitems.get(j).getValue().get(i).getFreightTemplate()==0){
							toTal=add(toTal,mapListitems.get(j).getValue().get(i).getBuyerPayPrice());
							try {
								youhui=add(youhui,(mapListitems.get(j).getValue().get(i).getValidCoupon().get(0)).getYouhuiAmount());
								productcouponid[j][i]=(mapListitems.get(j).getValue().get(i).getValidCoupon().get(0)).getId();
							} catch (Exception cd) {
								productcouponid[j][i]=0;
								youhui+=0;
							}
						}
						yunfei=add(yunfei,mapListitems.get(j).getValue().get(i).getYunfei());
						System.out.println("yunfei22:"+yunfei);
					}
					
					
				}
				
				// The address change drops any chosen shop coupon, so the shown total restarts
				// from the new subtotal.
				mapListitems.get(j).setPosition(0);
				mapListitems.get(j).setToTal(tt[j]);
				System.out.println("ttttttttttttttttttdddd:"+tt[j]);
				mapListitems.get(j).setmCoupon(null);
				couponid[j]=0;
				System.out.println("uuuuuuuuuuuuuuuuuuu:"+toTal+":"+yunfei);
				
				mapListitems.get(j).setToTal(toTal);
				System.out.println("yyyyyyyyyyyyydddd33333:"+addTotal(toTal, yunfei));
				// tt takes the new pre-coupon subtotal so later coupon choices subtract from it.
				tt[j]=mapListitems.get(j).getToTal();
				mapListitems.get(j).setYunfeitoTal(yunfei);
			}
			isChangeAddress(false);
		}
		
		// Shows this shop's stored message; the row's text watcher keeps buyerScript updated
		// as the buyer types.
		viewHolder.userInfo.setTag(position);
		// setText fires afterTextChanged, which writes buyerScript at the tag set just above;
		// setting the tag first keeps a recycled row from copying this text into the previous
		// shop's slot.
		viewHolder.userInfo.setText(buyerScript[position]);
		order = mapListitems.get(position).getValue().get(0).getBelongOrderNo();
		
		viewHolder.shopName.setText(mapListitems.get(position).getKey().getShopName()+"");
		// A new child adapter is built on every call, listing this shop's items.
		viewHolder.listChild.setAdapter(new NewSureOrderChildAdapter(context,position,mapListitems.get(position).getValue()));
		
		// The listener captures this row's position so the popup edits the right shop.
		viewHolder.myCouponInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				System.out.println("555555555555555:"+position);
				NewSureOrderAdapter.this.showPopupwindow(arg0,position);
			}
		});
		
		
		// t sums each shop's total plus its freight; shops at (20, 6) and (15, 0) give 41, pushed
		// to the activity on every row render.
		double t=0;
		for (int i = 0; i < mapListitems.size(); i++) {
			totalAll+=mapListitems.get(i).getToTal();
			t=t+mapListitems.get(i).getToTal()+mapListitems.get(i).getYunfeitoTal();
		}
		
		NewSureOrderActivity.setTotal(t);
		
		mapListitems.get(position).getToTal();
		System.out.println("ddddaaaaasss:"+mapListitems.get(position).getToTal());
		DecimalFormat df = new DecimalFormat("#0.00");
		viewHolder.kuaidiFei.setText("快递 ¥:"+df.format(mapListitems.get(position).getYunfeitoTal()));
		viewHolder.totalPrice.setText("合计 ¥:"+df.format(mapListitems.get(position).getToTal()));
		// getPosition indexes mp, so 0 shows the no-coupon label and p shows coupon p-1.
		viewHolder.myCouponInfo.setText(mapListitems.get(position).getMp()[mapListitems.get(position).getPosition()]+"");
		
		return convertView;
	}
	
	/**
	 * Shows a centred, focusable popup two thirds of mGetWindows.getWidth() wide, listing the
	 * shop's mp labels; popupWindow keeps it so closePopupwindow can dismiss it.
	 */
	private void showPopupwindow(View v,final int index){
		
		View sellMakeView = mInflater.inflate(R.layout.activity_mycoupon_popuwindes_list, null);
		ListView mListView = (ListView) sellMakeView.findViewById(R.id.sureorder_popowindos_list);
		ImageView icondelete=(ImageView)sellMakeView.findViewById(R.id.sureorder_popowindos_del);
		popupWindow = new PopupWindow(sellMakeView, mGetWindows.getWidth()*2/3,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		
		mListView.setAdapter(new ArrayAdapter<String>(context, R.layout.support_simple_spinner_dropdown_item,mapListitems.get(index).getMp()));
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int positions, long id) {
				
				
				
				// Choosing no coupon restores the pre-coupon subtotal, clears the shop's coupon
				// and its couponid.
				if(positions==0){
					mapListitems.get(index).setPosition(positions);
					System.out.println("total:"+tt[index]);
					mapListitems.get(index).setToTal(tt[index]);
					mapListitems.get(index).setmCoupon(null);
					
					System.out.println("tttttd:"+mPingtaiCoupons.size()+"ccc:"+mapListitems.get(index).getMpCoupons().length);
					
					couponid[index]=0;
					
					for (int i = 0; i < mPingtaiCoupons.size(); i++) {
						System.out.println("tttttd:"+mPingtaiCoupons.get(i).getId());
					}
					
					System.out.println("aaaaaaaaaaaaa:"+mPingtaiCoupons.size());
					closePopupwindow();
					NewSureOrderAdapter.this.notifyDataSetChanged();
					return;
				}
				// The loop leaves inde as the number of shops holding a non-null coupon, since a
				// null one makes the equals call throw and is skipped.
				isuser=false;
				int ii,inde=0;
				for (int i = 0; i < mapListitems.size(); i++) {
					try {
						if(mapListitems.get(i).getmCoupon()!=null||
								!mapListitems.get(i).getmCoupon().equals("")||!mapListitems.get(i).getmCoupon().equals("null")){
							inde++;
						}
					} catch (Exception e) {
					}
					
					try {
						// isuser is set when the tapped coupon matches this shop's current coupon
						// by shop id and id and tt still meets its order amount; the check reads
						// index, not i.
						if(mapListitems.get(index).getMpCoupons()[positions-1].getShopid()==mapListitems.get(index).getmCoupon().getShopid()&&mapListitems.get(index).getMpCoupons()[positions-1].getId()==mapListitems.get(index).getmCoupon().getId()){
							if(sub(tt[index],mapListitems.get(index).getMpCoupons()[positions-1].getOrderAmount())>=0){
								isuser=true;
							}else{
								isuser=false;
							}
						}
					} catch (Exception e) {
						isuser=false;
					}
					
				}
				System.out.println("tdddddddddddddddd:"+tt[index]+"::"+mapListitems.get(index).getMpCoupons()[positions-1].getOrderAmount()+sub(tt[index],mapListitems.get(index).getMpCoupons()[positions-1].getOrderAmount()));
				// Tapping the coupon already applied only closes the popup.
				if(isuser){
					closePopupwindow();
				}else{
					// The threshold is tt[index] minus the order amount being at least 0, e.g. 100
					// against 99 passes and 100 against 120 fails.
					if(sub(tt[index],mapListitems.get(index).getMpCoupons()[positions-1].getOrderAmount())>=0){
						// When no shop holds a coupon, the tapped one is applied without a usage
						// count.
						if(inde==0){
							mapListitems.get(index).setPosition(positions);
							// The coupon is stamped with this shop's id, which the match at the
							// isuser check compares later.
							mapListitems.get(index).getMpCoupons()[positions-1].setShopid(mapListitems.get(index).getKey().getId());
							mapListitems.get(index).setmCoupon(mapListitems.get(index).getMpCoupons()[positions-1]);
							
							System.out.println("total:"+tt[index]);
							// The shown total becomes the subtotal minus the discount, e.g. 100 -
							// 15 = 85.
							mapListitems.get(index).setToTal(sub(tt[index],mapListitems.get(index).getMpCoupons()[positions-1].getYouhuiAmount()));
							couponid[index]=mapListitems.get(index).getMpCoupons()[positions-1].getId();
							closePopupwindow();
							NewSureOrderAdapter.this.notifyDataSetChanged();
						}else{
							
							// 统计该优惠券已被选用的次数
							ii=0;
							// Counts shops whose current coupon has the tapped coupon's id; shops
							// without one throw and are skipped.
							for (int i = 0; i < mapListitems.size(); i++) {
								try {
									if(mapListitems.get(index).getMpCoupons()[positions-1].getId()==mapListitems.get(i).getmCoupon().getId()){
										ii++;
									}
								} catch (Exception e) {
								}
								
							}
							
							// The coupon is applied only while fewer shops hold it than
							// getValidCount; with a count of 2 and two shops holding it, ii is 2
							// and the used-up toast shows.
							if(ii<mapListitems.get(index).getMpCoupons()[positions-1].getValidCount()){
								mapListitems.get(index).setPosition(positions);
								mapListitems.get(index).getMpCoupons()[positions-1].setShopid(mapListitems.get(index).getKey().getId());
								mapListitems.get(index).setmCoupon(mapListitems.get(index).getMpCoupons()[positions-1]);
								
								System.out.println("total:"+tt[index]);
								mapListitems.get(index).setToTal(sub(tt[index],mapListitems.get(index).getMpCoupons()[positions-1].getYouhuiAmount()));
								couponid[index]=mapListitems.get(index).getMpCoupons()[positions-1].getId();
								closePopupwindow();
								NewSureOrderAdapter.this.notifyDataSetChanged();
							}else{
								Toast.makeText(context, "此优惠券已使用完", Toast.LENGTH_SHORT).show();
							}
							
						}
						
					}else{
						// Below the order amount the coupon is refused with a toast and the popup
						// stays open.
						Toast.makeText(context, "此优惠券不在使用范围", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		});
		
		// The delete icon closes the popup without changing the selection.
		icondelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				closePopupwindow();
			}
		});
		
	}
	
	
	class ViewHolder {

		TextView shopName;
		TextView kuaidiFei;
		TextView totalPrice;
		ListView listChild;
		ListView mListView;
		ImageView icondelete;
		
		EditText userInfo;
		
		TextView myCouponInfo;
		
		RelativeLayout myCoupon;
	}
	
	
	
	 /**
	  * Renders each of one shop's items, with its image, name, measures, price, count, item-coupon
	  * line and freight text for the current addressid.
	  */
	 class NewSureOrderChildAdapter extends BaseAdapter{

		private Context contextChild;
		private LayoutInflater mInflaterChild;
		private ImageLoader mImageLoaderChild;
		private int index;
		
		private List<SureOrderneasureitem> SureOrderneasureitems;
		
		public NewSureOrderChildAdapter(Context contextChild,int index,List<SureOrderneasureitem> SureOrderneasureitems) {
			this.contextChild = contextChild;
			mInflaterChild = LayoutInflater.from(contextChild);
			mImageLoaderChild = ImageLoader.getInstance(contextChild);
			this.SureOrderneasureitems = SureOrderneasureitems;
			this.index = index;
		}

		@Override
		public int getCount() {
			System.out.println("info22:"+SureOrderneasureitems.size());
			return SureOrderneasureitems == null ? 0 : SureOrderneasureitems.size();
		}

		@Override
		public Object getItem(int position) {
			return SureOrderneasureitems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderChild viewHolderChild = null;
			if (convertView == null) {
				viewHolderChild = new ViewHolderChild();
				convertView = mInflaterChild.inflate(R.layout.activity_shopinfo_item, null);
				viewHolderChild.productIcon = (ImageView) convertView.findViewById(R.id.icons);
				viewHolderChild.productName = (TextView) convertView.findViewById(R.id.shopinfoname);
				viewHolderChild.productMeasure = (TextView) convertView.findViewById(R.id.measure);
				viewHolderChild.productNum = (TextView) convertView.findViewById(R.id.shopunitnum);
				viewHolderChild.productPrice = (TextView) convertView.findViewById(R.id.shopunitPrice);
				viewHolderChild.productYouhui= (TextView) convertView.findViewById(R.id.youhuiinfo);
				viewHolderChild.productYunfei= (TextView) convertView.findViewById(R.id.sureOrder_product_yunfei);
				viewHolderChild.realShowNosend= (RelativeLayout) convertView.findViewById(R.id.sureoder_rel_nosendproduct);
				convertView.setTag(viewHolderChild);
			} else {
				viewHolderChild = (ViewHolderChild) convertView.getTag();
			}
			
			
			
			
			mImageLoaderChild.DisplayImage(SureOrderneasureitems.get(position).getItemIcon(), viewHolderChild.productIcon);
			
			try {
				System.out.println("rrrrrrrrrrrrryyy:"+SureOrderneasureitems.get(position).getFreightMap());
				// Hidden first because recycled views may still show it from another item.
				viewHolderChild.realShowNosend.setVisibility(View.GONE);
				FreightMapitem	fi =SureOrderneasureitems.get(position).getFreightMap().get(getAddressId());
				
				if(fi.getMoreAmount()!=null&&!fi.getMoreAmount().equals("")&&!fi.getMoreAmount().equals("null")){
					// A non-empty getMoreAmount selects the first-pieces/per-piece/extra-piece
					// wording; otherwise freight shows as item count times amount, e.g. 3 x 4.50 =
					// 13.5.
					viewHolderChild.productYunfei.setText("(运费:首"+fi.getNumber()+"件,每件"+fi.getAmount()+"元,续件每件:"+fi.getMoreAmount()+"元"+")");
				}else{
					viewHolderChild.productYunfei.setText("(运费:"+mull(SureOrderneasureitems.get(position).getItemCount(),fi.getAmount())+"元)");
				}
			} catch (Exception e) {
				// 没有该地址的运费模板时，无模板商品显示固定运费，否则提示不配送
				if(SureOrderneasureitems.get(position).getFreightTemplate()==0){
					// Without an address entry, template-0 items show their fixed yunfei, and
					// other items reveal the no-delivery layout.
					viewHolderChild.productYunfei.setText("(运费:"+SureOrderneasureitems.get(position).getYunfei()+"元)");
				}else{
					viewHolderChild.realShowNosend.setVisibility(View.VISIBLE);
				}
			}
			
			
			
			viewHolderChild.productName.setText(SureOrderneasureitems.get(position).getItemName());
			
			try {
				// A null, empty or "null" measures value shows the fallback label instead.
				if(SureOrderneasureitems.get(position).getMeasures()==null||SureOrderneasureitems.get(position).getMeasures().equals("")||SureOrderneasureitems.get(position).getMeasures().equals("null")){
					viewHolderChild.productMeasure.setText("无规格信息");
				}else{
					viewHolderChild.productMeasure.setText(SureOrderneasureitems.get(position).getMeasures());
				}
			} catch (Exception e) {
				viewHolderChild.productMeasure.setText("无规格信息");
			}
			
			viewHolderChild.productPrice.setText(SureOrderneasureitems.get(position).getItemPrice()+"");
			viewHolderChild.productNum.setText("x"+SureOrderneasureitems.get(position).getItemCount());
			try {
				// Made visible first so a recycled view hidden for another item shows again; any
				// failure reading the first coupon hides it.
				viewHolderChild.productYouhui.setVisibility(View.VISIBLE);
				viewHolderChild.productYouhui.setText("商品优惠券:"+SureOrderneasureitems.get(position).getValidCoupon().get(0).getTypeName()
						+":[满"+SureOrderneasureitems.get(position).getValidCoupon().get(0).getOrderAmount()
						+"减"+SureOrderneasureitems.get(position).getValidCoupon().get(0).getYouhuiAmount()+"]");
			} catch (Exception e) {
				viewHolderChild.productYouhui.setVisibility(View.GONE);
			}
			
			return convertView;
		}
		
	}
	
	class ViewHolderChild {
		ImageView productIcon;
		TextView productName;
		TextView productMeasure;
		TextView productPrice;
		TextView productNum;
		TextView productYouhui;
		TextView productYunfei;
		RelativeLayout realShowNosend;
	}
	
	public int getmeasureCartesianId(){
		return measureCartesianId ;
	}
	/**
	 * This and the following getters return the fields themselves, so callers see later changes
	 * and can change them.
	 */
	public String[] getbuyerScript(){
		return buyerScript ;
	}
	public String getOrder(){
		return order ;
	}
	
	public int[] getshopid(){
		return shopid ;
	}
	
	public int[][] getOrderitemid(){
		return orderitemid ;
	}
	
	public int[] getcuoponid(){
		return couponid ;
	}
	
	public int[][] getproductcouponid(){
		return productcouponid ;
	}
	
	/**
	 * Setting true makes the next getView recompute every shop against addressid.
	 */
	public void isChangeAddress(boolean isChangeAddress){
		this.isChangeAddress=isChangeAddress;
	}
	
	public boolean getChangeAddress(){
		return this.isChangeAddress;
	}
	
	
	private void closePopupwindow(){
		popupWindow.dismiss();
	}
	
	
	/**
	 * 计算相加
	 */
	private double add(double v1,BigDecimal v2)
	{
	    // new BigDecimal(v1) takes the double's exact binary value before adding, and the sum
	    // comes back as a double, e.g. add(0, 12.5) gives 12.5.
	    BigDecimal b1 = new BigDecimal(v1);
	   
	    return b1.add(v2).doubleValue();
	}
	
	/**
	 * 计算相减
	 */
	private double sub(double v1,BigDecimal v2)
	{
	    // Double.toString makes v1 enter as its shortest decimal form, so sub(100.0, 15) gives
	    // 85.0.
	    BigDecimal b1 = new BigDecimal(Double.toString(v1));
	    System.out.println("dffffffffffffff:"+b1+":"+v2+":"+b1.subtract(v2).doubleValue());
	    return b1.subtract(v2).doubleValue();
	}
	
	/**
	 * 计算相加
	 */
	private double addTotal(double v1,double v2)
	{
	   
	   
	    // Plain double sum, used in the log prints.
	    return  v1+v2;
	}
	
	/**
	 * 计算相乘
	 */
	private double mull(int v1,BigDecimal v2)
	{
		 // Multiplies an item count by a BigDecimal amount and returns a double, as used for the
		 // freight text.
		 BigDecimal b1 = new BigDecimal(v1);
		    return b1.multiply(v2).doubleValue();
	}

}
