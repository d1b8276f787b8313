/*
 * Reads image file paths from MediaStore once in onCreate and shows them in a grid. Each cell is a
 * downscaled thumbnail with a check box, ticked when Bimp.tempSelectBitmap holds the same path. A
 * tap toggles the picture in that shared list, then refreshes the Done label and the whole grid.
 * The selection lives only in Bimp, and getView reads it again on every bind.
 */
package com.jalnevo.upphoto;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.yg_liulaole_activity.SupportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures on the device in a grid. A tap adds the picture to Bimp.tempSelectBitmap, up
 * to PublicWay.num, or takes it out again. The choice counts at once: the opener redraws its photo
 * grid from Bimp when it comes back to the front, so this screen returns no result.
 */
public class AlbumActivity extends SupportActivity implements View.OnClickListener {

	private TextView nationBack, nationTitle, nationDone;
	private GridView gridView;
	private AlbumAdapter adapter;
	private List<ImageItem> imageList = new ArrayList<ImageItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upphoto_album);
		nationBack = (TextView) findViewById(R.id.textback);
		nationBack.setOnClickListener(this);
		nationTitle = (TextView) findViewById(R.id.apptitle);
		nationTitle.setText("相册");
		nationDone = (TextView) findViewById(R.id.textedtext);
		nationDone.setOnClickListener(this);
		// The list is filled before the adapter is attached, so the grid's first layout already
		// sees every picture without a notifyDataSetChanged call.
		loadImages();
		gridView = (GridView) findViewById(R.id.upphoto_album_grid);
		adapter = new AlbumAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = imageList.get(position);
				int index = indexOfSelected(item.getImagePath());
				if (index >= 0) {
					Bimp.tempSelectBitmap.remove(index);
					// Only removals lower max here. Adding a picture leaves max unchanged.
					Bimp.max -= 1;
				} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
					Toast.makeText(AlbumActivity.this, "最多选择" + PublicWay.num + "张图片", Toast.LENGTH_SHORT).show();
				} else {
					Bimp.tempSelectBitmap.add(item);
				}
				setDoneText();
				// The whole grid is redrawn because each cell's check box is set from Bimp in
				// getView, not kept in the cell.
				adapter.notifyDataSetChanged();
			}
		});
		setDoneText();
	}

	// Newest first, as the device's own gallery shows them.
	private void loadImages() {
		// Only the DATA column is requested, which is why cursor.getString(0) gives the file path.
		// A null cursor leaves imageList empty and the grid blank.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				imageList.add(item);
			}
			cursor.close();
		}
	}

	// Pictures chosen on an earlier visit are other ImageItem objects, so they are matched by path.
	private int indexOfSelected(String path) {
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			if (Bimp.tempSelectBitmap.get(i).getImagePath().equals(path)) {
				return i;
			}
		}
		return -1;
	}

	private void setDoneText() {
		// With PublicWay.num at 9 and three pictures chosen, the label reads 完成(3/9).
		nationDone.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
		// Back and Done both just close the screen, because every tap has already been written
		// into Bimp.
		case R.id.textedtext:
			finish();
			break;
		default:
			break;
		}
	}

	private class AlbumAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public AlbumAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new cell is inflated only when there is no recycled view; its holder is stored as
			// the view's tag so later binds skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_upphoto_album_item, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.upphoto_album_image);
				holder.check = (CheckBox) convertView.findViewById(R.id.upphoto_album_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = imageList.get(position).getImagePath();
			// The thumbnail is halved until neither side exceeds 200 px. For an unreadable file
			// the bitmap is null and the cell shows no image.
			holder.image.setImageBitmap(Bimp.revitionImageSize(path, 200));
			// Recycled cells carry the previous picture's check state, so the state is set on
			// every bind.
			holder.check.setChecked(indexOfSelected(path) >= 0);
			return convertView;
		}

		class ViewHolder {
			ImageView image;
			CheckBox check;
		}
	}
}
