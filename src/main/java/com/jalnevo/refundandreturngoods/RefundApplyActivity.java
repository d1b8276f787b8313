package com.jalnevo.refundandreturngoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.upphoto.AlbumActivity;
import com.jalnevo.upphoto.Bimp;
import com.jalnevo.upphoto.GalleryActivity;
import com.jalnevo.upphoto.PublicWay;
import com.jalnevo.yg_liulaole_activity.SupportActivity;
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.Jsonutil;
import ygxx.owen.show.utils.MyDialog;
import ygxx.owen.show.utils.RefundMap;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;

/**
 * Form for a refund ("refundindex" 0: money only) or a refund with goods return ("refundindex" 1):
 * amount, cause and up to PublicWay.num photos, which live in Bimp.tempSelectBitmap like those of
 * RefundGoodsApplyActivity. A new application names the order item ("refundorderno"); changing a
 * refused one names its "refundNo". Money goes to refundsubinfo, a return to refundgoodssubinfo.
 */
public class RefundApplyActivity extends SupportActivity implements View.OnClickListener {

	private TextView nationBack, nationTitle, maxPrice, imgNum;
	private EditText ediAmount, ediCause;
	private Button btnSubmit;
	private GridView noScrollgridview;
	private GridAdapter adapter;
	private int refundindex;
	private String orderItemId;
	private String refundNo;
	private String submitUrl;
	private Jsonutil mJsonutil = new Jsonutil();
	private MyDialog myDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_apply);
		myDialog = new MyDialog(this);
		refundindex = getIntent().getIntExtra("refundindex", 0);
		// The order item id is put as an Integer, so it arrives as a Serializable. "0" and "" mark
		// what is absent, as Jsonutil.getupinfo expects.
		Object id = getIntent().getExtras().get("refundorderno");
		orderItemId = id == null ? "0" : id.toString();
		refundNo = getIntent().getStringExtra("refundNo") == null ? "" : getIntent().getStringExtra("refundNo");
		submitUrl = ProductShowConfig.getInstance().getContextPath() + (refundindex == 0
				? ProductShowConfig.getInstance().getRefundsubinfo() : ProductShowConfig.getInstance().getRefundgoodssubinfo());

		nationBack = (TextView) findViewById(R.id.textback);
		nationBack.setOnClickListener(this);
		nationTitle = (TextView) findViewById(R.id.apptitle);
		nationTitle.setText(getString(refundindex == 0 ? R.string.refund_text : R.string.refund_goods_text));
		maxPrice = (TextView) findViewById(R.id.refund_apply_maxprice);
		maxPrice.setText("最多可退¥" + getIntent().getStringExtra("refundprice") + "，运费¥" + getIntent().getStringExtra("refundyunfei"));
		ediAmount = (EditText) findViewById(R.id.refund_apply_amount);
		ediAmount.setText(getIntent().getStringExtra("refundprice"));
		ediCause = (EditText) findViewById(R.id.refund_apply_cause);
		imgNum = (TextView) findViewById(R.id.refund_imgnum);
		btnSubmit = (Button) findViewById(R.id.refund_apply_submit);
		btnSubmit.setOnClickListener(this);

		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell after the photos is the "add" cell.
				if (position == Bimp.tempSelectBitmap.size()) {
					startActivity(new Intent(RefundApplyActivity.this, AlbumActivity.class));
				} else {
					Intent intent = new Intent(RefundApplyActivity.this, GalleryActivity.class);
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The album and the gallery change Bimp while this screen is hidden.
		Bimp.max = Bimp.tempSelectBitmap.size();
		adapter.notifyDataSetChanged();
		imgNum.setText("(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Bimp.max = 0;
		Bimp.tempSelectBitmap.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.refund_apply_submit:
			// getupinfo toasts and returns no parameters when neither an order item nor a refund is
			// known; nothing is sent then.
			List<NameValuePair> params = mJsonutil.getupinfo(this, orderItemId, refundNo,
					ediAmount.getText().toString().trim(), ediCause.getText().toString().trim(), imageJson());
			if (!params.isEmpty()) {
				submit(params);
			}
			break;
		default:
			break;
		}
	}

	private void submit(final List<NameValuePair> params) {
		myDialog.Show(nationTitle.getText().toString());
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json = GsonUtil.getJsonpost(submitUrl, params);
				Message msg = new Message();
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * On errcode 0 opens the success screen (refundtype 0 for money, 2 for a return) with the
	 * refund number, taken from the reply when it names one (a new application), and closes the
	 * form. 10001 opens login; other codes show the server's message, or RefundMap's text for the code.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
			myDialog.Hint();
			try {
				ProductErr mErr = GsonUtil.getProductErrFromJson(json);
				if (mErr.getErrcode() == 0) {
					Intent intent = new Intent(RefundApplyActivity.this, RefundSubminSuccessActivity.class);
					intent.putExtra("refundtype", refundindex == 0 ? 0 : 2);
					intent.putExtra("refundNo", new JSONObject(json).optString("refundNo", refundNo));
					startActivity(intent);
					finish();
				} else if (mErr.getErrcode() == 10001) {
					startActivity(new Intent(RefundApplyActivity.this, LoginActivity.class));
				} else {
					Toast.makeText(RefundApplyActivity.this, TextUtils.isEmpty(mErr.getErrMsg())
							? RefundMap.RefundMap(mErr.getErrcode()) : mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(RefundApplyActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// {"<file name>":"<JPEG as Base64>",...}, "{}" with no photos.
	private String imageJson() {
		JSONObject images = new JSONObject();
		try {
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				String[] url = Bimp.tempSelectBitmap.get(i).getImagePath().split("/");
				images.put(url[url.length - 1], toBase64(Bimp.tempSelectBitmap.get(i).getBitmap()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return images.toString();
	}

	// JPEG, quality lowered by 10 at a time until it is at most 100 KB, as RefundGoodsApplyActivity
	// does; "" for a picture that could not be read.
	private String toBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		while (bos.size() / 1024 > 100 && quality > 10) {
			bos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		}
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}

	private class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		// One "add" cell after the photos until PublicWay.num are chosen.
		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size() == PublicWay.num ? PublicWay.num : Bimp.tempSelectBitmap.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < Bimp.tempSelectBitmap.size() ? Bimp.tempSelectBitmap.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setImageResource(R.drawable.upimage);
			} else {
				holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			}
			return convertView;
		}

		class ViewHolder {
			ImageView image;
		}
	}
}
