/*
 * Shows an array of logistics entries as a list with one text row per entry, displaying the field
 * after the first colon.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortaro.liulaole.R;

public class RefundGoodsLogisticsitem extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;//用来加载布局的对象
    private String[] logisticslist;//用来填充listview的数据
    
	public RefundGoodsLogisticsitem(Context context,  String[] logisticslist) {
		super();
		this.context = context;
		this.logisticslist = logisticslist;
		inflater=LayoutInflater.from(context);//实例化LayoutInflater
	}

	@Override
	public int getCount() {
		// Evaluates to the array length in both branches; the array must not be null.
		return logisticslist.length!=0?logisticslist.length:0;//返回条目数
	}

	@Override
	public Object getItem(int position) {
		return logisticslist[position];//返回条目对象
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View viewcontent, ViewGroup parent) {
		final ViewHolder vh;
	  if(viewcontent==null){
		  vh=new ViewHolder();
		  viewcontent=inflater.inflate(R.layout.activity_refundgoods_logistics_item, null);
		  vh.tv_logistics=(TextView) viewcontent.findViewById(R.id.lll_refundgoods_logistics_text);
		  viewcontent.setTag(vh);
	  }
	  else {
			vh = (ViewHolder) viewcontent.getTag();
		}
	  // The -1 limit keeps empty fields, and each entry needs at least one colon or index 1
	  // throws. For "a:b:c" the row shows "b", the text between the first and second colon.
	  String logtsticsname[]=logisticslist[position].split(":", -1);
	  vh.tv_logistics.setText(""+logtsticsname[1]);//添加数据
		
		return viewcontent;
	}
	 class ViewHolder{
		 TextView tv_logistics;//显示物流名称
	 }
}
