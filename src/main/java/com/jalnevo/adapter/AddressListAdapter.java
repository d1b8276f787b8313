/*
 * Lists the user's delivery addresses, with two modes switched by the editable flag. In normal
 * mode each row shows an enter arrow that opens MemberModifyAddressActivity with the address id in
 * the "temp" extra. In edit mode the row shows a delete icon instead. That icon opens a confirm
 * dialog which sends the delete request on the shared ThreadPool, then removes the item from the
 * list and refreshes without waiting for the server.
 */
package com.jalnevo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.test.MemberModifyAddressActivity;

import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductOrderAddress;

public class AddressListAdapter extends BaseAdapter {

	private List<ProductOrderAddress> addressList;
	private Context context;
	private boolean editable = false;
	String deleteAddressUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getAddressDeletePath();

	@Override
	public int getCount() {
		// A null list throws here and is caught, so the count falls back to 0.
		int data = 0;
		try {
			data = addressList.size();
		} catch (Exception e) {

		}
		return data;
	}

	public AddressListAdapter(Context context,
			List<ProductOrderAddress> addressList) {

		this.context = context;
		this.addressList = addressList;
	}

	@Override
	public Object getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	// 每个项的视图
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the recycled convertView is ignored, so each row
		// starts from the layout's default visibility and text.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.activity_address_list_item, null);
		if (convertView != null) {

			TextView name = (TextView) convertView.findViewById(R.id.name);
			TextView phone = (TextView) convertView.findViewById(R.id.phone);
			TextView state = (TextView) convertView.findViewById(R.id.state);
			TextView address = (TextView) convertView.findViewById(R.id.address);
			ImageView enter = (ImageView) convertView.findViewById(R.id.enter);
			ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
			final ProductOrderAddress item = addressList.get(position);

			if (item != null) {
				System.out.println(editable);
				// Only one of the two icons stays visible: editing hides the enter arrow, and
				// otherwise the delete icon is hidden.
				if (editable) {
					enter.setVisibility(View.GONE);
				} else {
					delete.setVisibility(View.GONE);
				}
				// Only a value of 1 sets the default label; other rows keep whatever text the
				// freshly inflated layout holds.
				if (item.getDefaultAddress() == 1) {
					state.setText("默认地址");
				}
				name.setText(item.getContactName());
				phone.setText(item.getTelNo());
				// The four address parts are joined with no separators, so the row shows them as
				// one run of text.
				address.setText(item.getProvince() + item.getCity()
						+ item.getArea() + item.getAddress());
			}
		
			enter.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View arg0) {
					// The address id, not the list position, goes to the edit screen under the key
					// "temp".
					int temp = item.getId();
					Intent intent = new Intent(context,MemberModifyAddressActivity.class);
					intent.putExtra("temp",temp);
					context.startActivity(intent);
				}});

			delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					 
					    AlertDialog.Builder builder = new AlertDialog.Builder(context);
				        builder.setIcon(R.drawable.ic_launcher);
				        builder.setTitle("提示消息");
				        builder.setMessage("确定要删除该地址吗？");
				        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				 
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	// The delete call runs off the UI thread, and its reply is
				            	// discarded.
				            	ThreadPool.executorService.execute(new Runnable() {
									
									@Override
									public void run() {
										GsonUtil.getJson(deleteAddressUrl+"?addressId="+item.getId(),context);
									}
								});
								// The local row is removed right away, whatever the server
								// answers; notifyDataSetChanged then rebinds the rows, so each
								// listener gets its new position.
								addressList.remove(position);
				    			notifyDataSetChanged();              
				              dialog.dismiss();
				            }
				        });
				        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	
				               dialog.dismiss();
				            }
				        });
				        builder.create().show();
					
				}
			});
		}
		return convertView;
	}

	public boolean isEditable() {
		return editable;
	}

	/**
	 * The new mode applies only to rows bound after this call; visible rows change only once the
	 * list refreshes.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

}
