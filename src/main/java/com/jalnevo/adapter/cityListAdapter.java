/*
 * Feeds a list of Platform items to a list view and shows each item's platform name in one text
 * view per row. Each row is inflated once and then reused through a ViewHolder kept in the row's
 * tag.
 */
package com.jalnevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import java.util.List;

import ygxx.owen.ssh.bean.Platform;

public class  cityListAdapter extends BaseAdapter  {
	
	private LayoutInflater mInflater;
	private Context context;
	private List<Platform> platforms;
	
    public cityListAdapter(Context context,List<Platform> platforms)   
    {   
    	this.context=context;
    	this.platforms=platforms;
        this.mInflater = LayoutInflater.from(context);   
    }   
    public int getCount()   
    {   
        // A null list counts as empty, so getCount returns 0 instead of throwing.
        return (platforms!=null && platforms.size()!=0) ? platforms.size() : 0;  
    }   
    public Object getItem(int position)   
    {   
        return platforms.get(position);   
    }   
    public long getItemId(int position)   
    {   
        return position;   
    }   
    public View getView(int position, View conectView, ViewGroup parent)   
    {   
    	//保证可见项加载
    	ViewHolder vh = null;   
    	if(conectView == null)
    	{
    		vh=new ViewHolder();
    		conectView = mInflater.inflate(R.layout.activity_citylist, null);
            vh.cityname=(TextView) conectView.findViewById(R.id.listcityname);
            conectView.setTag(vh);
    	}else
    	{
    		// A recycled row already carries the holder set when it was created, so findViewById
    		// runs only once per row.
    		vh=(ViewHolder) conectView.getTag();
    	}
    	try{
    	// If reading the item fails, the row is left blank so it does not show stale text from a
    	// recycled row.
    	vh.cityname.setText(""+platforms.get(position).getPlatformName());
    	}catch (Exception e) {
    		vh.cityname.setText("");
		}
        return conectView;  
    }   
    
       class ViewHolder
       {
    	   TextView cityname;
       }

}
