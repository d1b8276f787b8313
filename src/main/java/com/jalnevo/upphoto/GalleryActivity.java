/*
 * Shows the chosen pictures in a ViewPager whose adapter counts and reads Bimp.tempSelectBitmap
 * directly. Deleting from that list and calling notifyDataSetChanged therefore rebuilds the pages.
 * The title shows the 1-based page number over the list size and is refreshed on page changes and
 * after each delete.
 */
package com.jalnevo.upphoto;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.SupportActivity;

/**
 * Shows the chosen pictures (Bimp.tempSelectBitmap) one per page, starting at the "ID" extra, and
 * can take the shown one out of the choice. Closes when none is left.
 */
public class GalleryActivity extends SupportActivity implements View.OnClickListener {

	private TextView nationBack, nationTitle, nationDelete;
	private ViewPager pager;
	private GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upphoto_gallery);
		nationBack = (TextView) findViewById(R.id.textback);
		nationBack.setOnClickListener(this);
		nationTitle = (TextView) findViewById(R.id.apptitle);
		nationDelete = (TextView) findViewById(R.id.textedtext);
		nationDelete.setText("删除");
		nationDelete.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.upphoto_gallery_pager);
		adapter = new GalleryAdapter();
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTitleText();
			}
		});
		// Without the extra the pager starts at 0, the first picture.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		// The title is also set directly here, so it is right even when the pager stays on the
		// start page and no page change is reported.
		setTitleText();
	}

	private void setTitleText() {
		// The third of five pictures shows "3/5".
		nationTitle.setText((pager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.textedtext:
			// The shown page's index is removed from the shared list, and max is lowered by one to
			// match, as Bimp requires of whoever removes.
			Bimp.tempSelectBitmap.remove(pager.getCurrentItem());
			Bimp.max -= 1;
			adapter.notifyDataSetChanged();
			// If the last picture was removed, the screen closes; otherwise only the title needs
			// updating, since the pages rebuild after notifyDataSetChanged.
			if (Bimp.tempSelectBitmap.isEmpty()) {
				finish();
			} else {
				setTitleText();
			}
			break;
		default:
			break;
		}
	}

	private class GalleryAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(GalleryActivity.this);
			// getBitmap decodes at most 1000 px a side on first use and keeps the result in the
			// ImageItem, so returning to a page decodes no file.
			image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		// After a delete every page is made anew, so none keeps showing the removed picture.
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
