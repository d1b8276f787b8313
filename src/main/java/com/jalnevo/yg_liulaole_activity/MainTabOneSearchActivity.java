/*
 * Shows a search box with a shop-or-product mode switch and a wrapped list of recent searches, and
 * opens the shop or product result screen for a submitted keyword or a tapped recent entry.
 * Submitting runs IntentSearch, which starts the result activity and updates the in-memory recent
 * list through RecentlySearch; saveSearch then writes that list to the "search" preferences. Each
 * onResume rebuilds the list and its TextViews from those preferences, so the screen picks up the
 * saved entries when the user returns. The field type holds the current mode and decides both the
 * target screen and the type stored with each recent entry.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.view.WordWrapView;

import java.util.ArrayList;
import java.util.List;

import ygxx.owen.ssh.bean.searchShopOrProductiten;

public class MainTabOneSearchActivity extends Activity implements OnClickListener {
	private TextView NationBarBack, NationBarChoice;
	private EditText NationBarSearch;
	private boolean isShow;
	private LinearLayout layoutShow;
	private WordWrapView layouConent;                                        //最近搜索
	private TextView searchShop, searchProduct;
	private TextView tv;
	/**
	 * Kept oldest first, newest last: RecentlySearch appends at the end and drops index 0 when
	 * full. It is stored under the keys searchname_i and searchtype_i.
	 */
	private List<searchShopOrProductiten> searchText = new ArrayList<searchShopOrProductiten>();           //最近搜索
	/**
	 * Either "shop" or "product", set by onClick; anything other than "shop" is treated as a
	 * product search.
	 */
	private String type = "product";
	/**
	 * Set inside RecentlySearch's loop and read right after it to decide whether the keyword still
	 * needs to be added.
	 */
	private boolean isdoubleshow;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintabone_search);
		sp = getSharedPreferences("search", MODE_PRIVATE);
		InitView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing both first keeps each resume from stacking a second copy of the entries and
		// views.
		searchText.clear();
		layouConent.removeAllViews();
		int size = sp.getInt("search_size", 0);
		System.out.println("lllllllll:"+size);
		// Reads in stored index order, so a size of 3 gives a list of entries 0, 1, 2. A size of
		// 0 leaves the list and the layout empty.
		for(int i=0;i<size;i++){
			searchShopOrProductiten searchList = new searchShopOrProductiten();
			searchList.setName(sp.getString("searchname_" + i, null));
			searchList.setType(sp.getString("searchtype_" + i, null));
			searchText.add(searchList);
			System.out.println("lllllll:"+ sp.getString("searchname_"+i, null));
		}
		for (int i = 0; i < searchText.size(); i++) {
			tv = new TextView(MainTabOneSearchActivity.this);
			// The view id is the entry's index in searchText, which the click handler below uses
			// to look the entry up again.
			tv.setId(i);
			tv.setText(searchText.get(i).getName());
			tv.setTextSize(15);
			tv.setTextColor(getResources().getColor(R.color.maintabscrast));
			layouConent.addView(tv);
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("ddddd:"+v.getId());
					// A stored type of "shop" reopens the shop list; any other type goes to the
					// product screen, matching the split in IntentSearch.
					if (searchText.get(v.getId()).getType().equals("shop")) {
						Intent intent = new Intent(MainTabOneSearchActivity.this, ShopListSearchActivity.class);
						String productsName = searchText.get(v.getId()).getName();
						intent.putExtra("shopName", productsName);
						startActivity(intent);
					} else {
						Intent intent = new Intent(MainTabOneSearchActivity.this, ProductInfoClassifyActivity.class);
						String productsName = searchText.get(v.getId()).getName();
						intent.putExtra("productname", productsName);
						startActivity(intent);
					}
				}
			});
		}
	}

	private void settype(String type) {
		this.type = type;
	}

	private String gettype() {
		return type;
	}

	private void InitView() {
		NationBarBack = (TextView) findViewById(R.id.maintabone_back);
		NationBarBack.setOnClickListener(this);
		NationBarChoice = (TextView) findViewById(R.id.maintabone_imagebutton);
		NationBarChoice.setOnClickListener(this);
		NationBarSearch = (EditText) findViewById(R.id.maintabone_edittext);
		layouConent = (WordWrapView) findViewById(R.id.maintabone_lin_search);
		layoutShow = (LinearLayout) findViewById(R.id.maintabone_showsearch);
		searchShop = (TextView) findViewById(R.id.maintabone_dp);
		searchShop.setOnClickListener(this);
		searchProduct = (TextView) findViewById(R.id.maintabone_sp);
		searchProduct.setOnClickListener(this);
		NationBarSearch.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either the keyboard's search action or a hardware Enter key-down; any
				// other action returns false and is left to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
					IntentSearch(v.getText().toString().trim());
					System.out.println("FFFFFFFFFFFFF");
					// Runs after IntentSearch so that the keyword just added or moved by
					// RecentlySearch is written too.
					saveSearch();
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * Writes the count first, then one name key and one type key per index, each in its own
	 * committed edit.
	 */
	private void saveSearch() {
		sp.edit().putInt("search_size", searchText.size()).commit();
		for (int i = 0; i < searchText.size(); i++) {
			sp.edit().putString("searchname_" + i, searchText.get(i).getName()).commit();
			sp.edit().putString("searchtype_" + i, searchText.get(i).getType()).commit();
		}
	}

	/**
	 * Moves a repeated keyword to the last slot by swapping it with the entry already there.
	 * Example: [a, b, c] and "a": at i=0 the names swap to [c, b, a]; at i=1 the flag is false; at
	 * i=2 the last slot now holds "a", so the flag ends true and nothing is added. The swap always
	 * puts the match in the last slot, so the final iteration sets the flag whenever the keyword
	 * was already present.
	 */
	private void RecentlySearch(String names) {
		if (searchText.size() != 0) {
			for (int i = 0; i < searchText.size(); i++) {
				if (searchText.get(i).getName().equals(names)) {
					String name = searchText.get(searchText.size() - 1).getName();
					String type = searchText.get(searchText.size() - 1).getType();
					searchText.get(searchText.size() - 1).setName(searchText.get(i).getName());
					searchText.get(searchText.size() - 1).setType(searchText.get(i).getType());
					searchText.get(i).setName(name);
					searchText.get(i).setType(type);
					isdoubleshow = true;
				} else {
					isdoubleshow = false;
				}
			}
			if (!isdoubleshow) {
				searchShopOrProductiten search = new searchShopOrProductiten();
				search.setName(names);
				search.setType(this.gettype());
				// Caps the list at 15 entries: below that the new keyword is appended.
				if (searchText.size() < 15) {
					searchText.add(search);
				} else {
					// When full, every entry copies its right-hand neighbour and the last slot
					// takes the new keyword, so index 0 is dropped. Example: 15 entries, then "x"
					// gives old entries 1 to 14 in slots 0 to 13 and "x" in slot 14.
					for (int j = 0; j < searchText.size(); j++) {
						if (j == searchText.size() - 1) {
							searchText.get(j).setName(search.getName());
							searchText.get(j).setType(search.getType());
						} else {
							searchText.get(j).setName(searchText.get(j + 1).getName());
							searchText.get(j).setType(searchText.get(j + 1).getType());
						}
					}
				}
			}
		} else {
			// With no entries yet there is nothing to compare, so the keyword becomes the first
			// entry.
			searchShopOrProductiten search = new searchShopOrProductiten();
			search.setName(names);
			search.setType(this.gettype());
			searchText.add(search);
		}
	}

	private void SeartShop(String pName) {
		Intent intent = new Intent(MainTabOneSearchActivity.this, ShopListSearchActivity.class);
		String productsName = pName;
		// ShopListSearchActivity reads the keyword from the "shopName" extra.
		intent.putExtra("shopName", productsName);
		startActivity(intent);
	}

	private void SeartProduct(String pName) {
		Intent intent = new Intent(MainTabOneSearchActivity.this, ProductInfoClassifyActivity.class);
		String productsName = pName;
		// ProductInfoClassifyActivity reads the keyword from the "productname" extra.
		intent.putExtra("productname", productsName);
		startActivity(intent);
	}

	/**
	 * Empty or all-space input only shows a toast, and nothing is searched or recorded.
	 */
	private void IntentSearch(String pName) {
		String productsName = pName;
		if (productsName.equals("")) {
			Toast.makeText(MainTabOneSearchActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
		} else {
			// The mode picked in onClick decides the target screen, and RecentlySearch stores that
			// same mode with the entry.
			if (gettype().equals("shop")) {
				SeartShop(productsName);
			} else {
				SeartProduct(productsName);
			}
			RecentlySearch(productsName);
		}
	}

	private void setSearch(List<searchShopOrProductiten> listsearch, searchShopOrProductiten searchitem) {
		for (int i = 0; i < listsearch.size(); i++) {
			listsearch.get(i + 1).setName(listsearch.get(i).getName());
			listsearch.get(i + 1).setType(listsearch.get(i).getType());
		}
	}

	private void ShowOrHist() {
		// Each call flips the panel, so two calls restore the starting state; the chooser's
		// selected state follows the panel's visibility.
		isShow = !isShow;
		if (isShow) {
			layoutShow.setVisibility(View.VISIBLE);
			NationBarChoice.setSelected(true);
		} else {
			layoutShow.setVisibility(View.GONE);
			NationBarChoice.setSelected(false);
		}
	}

	private void setNationSearch(int resid) {
		NationBarChoice.setText(getString(resid));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.maintabone_back:
			finish();
			break;
		case R.id.maintabone_imagebutton:
			ShowOrHist();
			break;
		case R.id.maintabone_sp:
			// Picking a mode sets the chooser label and the type, then toggles the panel again,
			// which closes it when the tap came from the open panel.
			setNationSearch(R.string.maintabone_search_sp);
			settype("product");
			ShowOrHist();
			break;
		case R.id.maintabone_dp:
			setNationSearch(R.string.maintabone_search_dp);
			settype("shop");
			ShowOrHist();
			break;
		default:
			break;
		}
	}
}
