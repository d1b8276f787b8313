/*
 * Hosts a four-tab FragmentTabHost for one shop, pairing each title string in tab with the
 * fragment class at the same index in fragmenttab. The shop id from the launching Intent is stored
 * in the static shopid so tab fragments such as ShopInfoClassifyFragmentJ can read it when they
 * request data. The third tab gets its own click listener that flips the static isbool flag on
 * every press, selects that tab and swaps its arrow icon between up and down.
 */
package com.jalnevo.yg_liulaole_activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.dortaro.liulaole.R;

/*
* tab店铺分类fragment
* */
public class ShopInfoClassifyActivity extends FragmentActivity {
    private FragmentTabHost mTabHost;
    /**
     * Parallel to fragmenttab: index i gives both the tab's tag and title and the fragment class
     * it shows, so the two arrays must keep the same length and order.
     */
    private int[] tab={R.string.shopinfo_classify_z,R.string.shopinfo_classify_x,R.string.shopinfo_classify_j,R.string.shopinfo_classify_f};
    private Class[] fragmenttab={ShopInfoClassifyFragmentZ.class,ShopInfoClassifyFragmentX.class,ShopInfoClassifyFragmentJ.class,ShopInfoClassifyFragmentF.class};
    /**
     * Static so the tab fragments can read it without an argument Bundle; it holds the last value
     * set by any instance of this activity.
     */
    public static String shopid;
    private LayoutInflater inflaters;
    public static Boolean isbool=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this runs ahead of the
        // layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopinfo_classify);

        shopid=getIntent().getStringExtra("shopid");
        inflaters=LayoutInflater.from(this);
        mTabHost=(FragmentTabHost)findViewById(R.id.fragmenttabst);
        mTabHost.setup(this,getSupportFragmentManager(),R.id.tabContentshopinfo);
        for (int i=0;i<tab.length;i++){
            TabHost.TabSpec  tabSpec=mTabHost.newTabSpec(getString(tab[i])).setIndicator(getview(i));
            mTabHost.addTab(tabSpec,fragmenttab[i],null);
            mTabHost.getTabWidget().setShowDividers(0);//去tab分割线
        }
        // Replacing the third tab's click handler means the tab host no longer switches to it on
        // its own, so setCurrentTab(2) is called here.
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbool=!isbool;
                mTabHost.setCurrentTab(2);
                // v 是价格标签本身，直接更新其中的标题
                TextView tv=(TextView)v.findViewById(R.id.textViewfourtitle);
                tv.setText(getString(tab[2]));
                Resources res=getResources();
                Drawable img_off;
                if (isbool){
                    img_off=res.getDrawable(R.drawable.upt);
                }else {
                    img_off=res.getDrawable(R.drawable.downt);
                }
                img_off.setBounds(0,0,50,50);
                tv.setCompoundDrawables(null,null,img_off,null);
            }
        });
    }
    /**
     * Builds the indicator for tab i; the price tab gets a 50 by 50 icon on the right, and the
     * category tab an icon on the left at its minimum size.
     */
    private View getview(int i){
        View v=inflaters.inflate(R.layout.fragmentfouritem,null);
        TextView tv=(TextView)v.findViewById(R.id.textViewfourtitle);
        tv.setText(getString(tab[i]));
        if (i==2){
            Drawable img_off=getResources().getDrawable(R.drawable.activity_shopinfoclassify_price);
            img_off.setBounds(0,0,50,50);
            tv.setCompoundDrawables(null,null,img_off,null);
        }if (i==3){
            Drawable img_off=getResources().getDrawable(R.drawable.classify);
            img_off.setBounds(0,0,img_off.getMinimumWidth(),img_off.getMinimumHeight());
            tv.setCompoundDrawables(img_off,null,null,null);
        }
        return v;

    }




}
