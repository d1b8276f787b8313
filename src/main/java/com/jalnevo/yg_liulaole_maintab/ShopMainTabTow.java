/*
 * Shows the discovery tab. On first view creation it requests the topic list with code 70.
 * mHandler then parses the reply into a Findproductitem, fills the list with a Findtopitem adapter
 * and opens the product page for a tapped row.
 */
package com.jalnevo.yg_liulaole_maintab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.Findtopitem;
import com.jalnevo.yg_liulaole_activity.ProductInfoActivity;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.ssh.bean.Findproductitem;
import ygxx.owen.ssh.bean.Findproductitem2;
import ygxx.owen.testbean.GetJson;

/**
 * 发现模块
 * 
 */
public class ShopMainTabTow extends Fragment{
    private TextView tv_back;
    private TextView tv_title;
    private ListView topicList;
    private GetJson mGetJson;
    private View layout;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		 // The view is inflated once and reused, and detached from any old parent before it is
		 // returned, so the request in initstart is sent only once per fragment.
		 if (layout == null) {
	           layout = inflater.inflate(R.layout.activity_shop_find, null);
	           initstart();
	     }
	        
		 ViewGroup v = (ViewGroup)layout.getParent();
	        if(v!=null){
	        	v.removeView(layout);
	        }
		return layout;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping pending messages and nulling topicList makes any reply that arrives after
		// destroy stop at the check at the top of handleMessage.
		mHandler.removeCallbacksAndMessages(null);
		topicList=null;
	}
    private void initstart() {
    	mGetJson=new GetJson(getActivity(), mHandler);
		tv_back=(TextView)layout.findViewById(R.id.textback);
		tv_back.setVisibility(View.GONE);
		tv_title=(TextView)layout.findViewById(R.id.apptitle);
		tv_title.setText(R.string.miantabtow);
		mGetJson.getMainAdvertisement(ProductShowConfig
				.getInstance().getTopicItems(),"发现", 70);
		topicList=(ListView)layout.findViewById(R.id.listshoptow);
	}
	  private Handler mHandler=new Handler(){
	    	@Override
	    	public void handleMessage(Message msg) {
	    		if (topicList == null) {
	    			return;
	    		}
	    		String json=(String)msg.obj;
	    		System.out.println("rrrrrrrrrrrrrdddd:"+json);
	    		 // Declared final so the click listener reads the same parsed list that the
	    		 // adapter was built from.
	    		 final Findproductitem mFindproductitem=GsonUtil.getFindproductitemJson(json);
	    		topicList.setAdapter(new Findtopitem(mFindproductitem, getActivity()));
	    		topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> AdapterV, View v,
							int position, long id) {
						// position is used directly as the index into getItems(); the id is sent
						// as a string under "productid".
						int temp=mFindproductitem.getItems().get(position).getItem().getId();
						Intent intent=new Intent(getActivity(),ProductInfoActivity.class);
						intent.putExtra("productid", new StringBuilder().append(temp).toString());
						startActivity(intent);
					}
				});
	    	}
	    };
}
