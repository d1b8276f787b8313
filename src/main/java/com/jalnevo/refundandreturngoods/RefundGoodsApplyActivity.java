/*
 * Collects a return shipment for an existing refund: the carrier (picked in RefundGoodsLogistics),
 * a tracking number, a buyer message and up to five photos, then posts them to the server. Photos
 * live in the static Bimp.tempSelectBitmap list, which the camera, album and gallery screens also
 * use. GridAdapter draws that list plus an add tile, and onStart and onActivityResult refresh it.
 * On submit, onClick checks the fields, setrefundinforefund posts them on a pool thread with
 * images encoded by Imgtobase and BitmapChange, and mHandler handles the reply on the main thread.
 * onDestroy resets the shared Bimp state so a later form starts empty.
 */
package com.jalnevo.refundandreturngoods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.upphoto.AlbumActivity;
import com.jalnevo.upphoto.Bimp;
import com.jalnevo.upphoto.GalleryActivity;
import com.jalnevo.upphoto.ImageItem;
import com.jalnevo.yg_liulaole_activity.SupportActivity;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.Jsonutil;
import ygxx.owen.show.utils.MyDialog;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.ToUtf8String;
import ygxx.owen.ssh.bean.ProductErr;

public class RefundGoodsApplyActivity extends SupportActivity implements
		View.OnClickListener {
	
	/**
	 * Request code of the logistics picker.
	 */
	private static final int TAKE_PICTURE = 0x000001;
	/**
	 * Request code for the system camera; onActivityResult checks it together with RESULT_OK
	 * before adding the returned photo.
	 */
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
	private static final int REQUEST_CODE_PICK_IMAGE = 3;
	/**
	 * Request code used when the popup's album button opens AlbumActivity.
	 */
	private static final int REQUEST_UP_PICK_IMAGE = 4;

	private TextView nationBack, nationTitle;
	private Button btnUpRefund;
	private GridView noScrollgridview;
	private GridAdapter adapter;
	private EditText ediOrderNo, ediLogistics, ediRefundMsg;
	private View parentView;
	private TextView refundGoodsAddress;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private TextView refund_imgnum;
	private String nameandtel;
	private String address;
	/**
	 * Refund number from the launching Intent; it is sent with the upload and passed on to the
	 * success screen.
	 */
	private String refundNo;
	private String logName;
	/**
	 * Carrier code returned by the picker as its "type" extra; submit is refused while it is
	 * empty, and this code, not the shown name, is what gets uploaded.
	 */
	private String logNamePinyin;
	// 上传退货信息到服务器
	private String returnInfoRefund;
	private Jsonutil mJsonutil;
	private MyDialog myDialog;
	

	/**
	 * Builds the upload URL once per instance by appending the return-info endpoint to the
	 * configured context path.
	 */
	public RefundGoodsApplyActivity() {
		returnInfoRefund= new StringBuilder(String.valueOf(ProductShowConfig.getInstance()
				.getContextPath())).append(
				ProductShowConfig.getInstance().getReturnInfoRefund()).toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(
				R.layout.activity_refundgoods_message, null);
		setContentView(parentView);
		myDialog = new MyDialog(this);
		// The three extras come from the launching screen; a missing one stays null.
		setNameandtel(getIntent().getStringExtra("nameandtel"));
		setAddress(getIntent().getStringExtra("address"));
		setRefundNo(getIntent().getStringExtra("refundNo"));
		refund_imgnum = (TextView) findViewById(R.id.refund_imgnum);
		mJsonutil = new Jsonutil();
		// Order matters: Init wires the form, and InitAdd creates the popup and the adapter that
		// onStart then uses.
		Init();
		InitAdd();
		InitStart();
	}

	@Override
	protected void onStart() {
		/**
		 * 在这个方法中更新手动添加图片所在的gridview列表
		 * */
		adapter.update();
		// The counter shows chosen photos against the five-photo limit, e.g. "(3/5)".
		refund_imgnum.setText("(" + Bimp.tempSelectBitmap.size() + "/" + 5 + ")");
		super.onStart();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Bimp fields are static and shared with the photo screens, so they are reset here;
		// otherwise the next form would open with these photos.
		Bimp.max = 0;
		Bimp.tempSelectBitmap.clear();
		// With the field null, GridAdapter's handler skips notifyDataSetChanged for any refresh
		// message still queued.
		adapter = null;
		noScrollgridview.setAdapter(adapter);
		Bimp.tempSelectBitmap.clear();

	}

	private void Init() {
		nationBack = (TextView) findViewById(R.id.textback);
		nationBack.setOnClickListener(this);
		nationTitle = (TextView) findViewById(R.id.apptitle);
		nationTitle.setText(getString(R.string.refund_goodsinfo_title));
		ediOrderNo = (EditText) findViewById(R.id.lll_refund_goods_orderno);
		ediLogistics = (EditText) findViewById(R.id.lll_refund_goods_logistics);
		ediLogistics.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN opens the picker, so one tap starts it once; returning false
				// lets the EditText still process the touch. The chosen carrier arrives in
				// onActivityResult.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Intent intent = new Intent(RefundGoodsApplyActivity.this,
							RefundGoodsLogistics.class);
					startActivityForResult(intent, TAKE_PICTURE);
				}
				return false;
			}
		});
		ediRefundMsg = (EditText) findViewById(R.id.lll_refund_goods_msg);
		btnUpRefund = (Button) findViewById(R.id.lll_refund_goods_btn_submin);
		btnUpRefund.setOnClickListener(this);
		refundGoodsAddress = (TextView) findViewById(R.id.refundgoods_address);

		// Name/phone and address go on two lines; a missing extra is shown as the text "null"
		// because of String.valueOf and StringBuilder.append.
		refundGoodsAddress.setText(new StringBuilder(String.valueOf(getNameandtel()))
				.append("\n").append(getAddress()).toString());
		
		
		

	}

	private void InitAdd() {
		pop = new PopupWindow(this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Set together with focusable and outside-touchable so that a tap outside the popup or the
		// back key closes it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the area around the buttons closes the popup the same way Cancel does.
		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();

				// Clears the slide-in animation started in onItemClick so it can run again next
				// time.
				ll_popup.clearAnimation();

			}
		});

		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The camera result is handled in onActivityResult under
				// REQUEST_CODE_CAPTURE_CAMEIA.
				photo();
				pop.dismiss();

				ll_popup.clearAnimation();

			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(RefundGoodsApplyActivity.this,
						AlbumActivity.class);
				// AlbumActivity works on the shared Bimp.tempSelectBitmap list; onStart redraws
				// the grid when this screen comes back.
				startActivityForResult(intent, REQUEST_UP_PICK_IMAGE);

				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);

				pop.dismiss();

				ll_popup.clearAnimation();
			}
		});

		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();

				ll_popup.clearAnimation();
			}
		});
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		// The adapter field is assigned first because the refresh messages that loading posts go
		// through that field.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cell at index size() is the add tile, which slides in the camera/album
				// popup; any other cell opens GalleryActivity with that photo's index as "ID".
				if (position == Bimp.tempSelectBitmap.size()) {
					Log.i("ddddddd", "----------");
					ll_popup.startAnimation(AnimationUtils.loadAnimation(
							RefundGoodsApplyActivity.this,
							R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				} else {
					Intent intent = new Intent(RefundGoodsApplyActivity.this,
							GalleryActivity.class);
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});

	}

	// 拍照
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 视图容器
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		public int getCount() {
			// Reserves an extra cell for the add tile until the limit is reached: 3 photos give 4
			// cells, and 5 photos give 5 cells with no add tile.
			return (Bimp.tempSelectBitmap.size() == 5) ? Bimp.tempSelectBitmap
					.size() : Bimp.tempSelectBitmap.size() + 1;

		}

		public Object getItem(int arg0) {

			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		/**
		 * GridView Item设置
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			if (convertView == null) {

				convertView = inflater.inflate(
						R.layout.item_published_grida,
						parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Positions below size() show the photo bitmaps; the position at size() shows the add
			// icon.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.upimage));
				if (position == 5) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
						.getBitmap());
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Created on the thread that builds the adapter, so refreshes posted by the loading thread
		 * run there; it updates the outer adapter field only while that field is not null.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * A background thread steps Bimp.max up to tempSelectBitmap.size(), posting a refresh for
		 * each step and once more when the two match. Example: max 2 and size 4 give max 3, then
		 * 4, for three refresh messages.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					while (true) {
						if (Bimp.max == Bimp.tempSelectBitmap.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}
	}

	public String getRefundNo() {
		return refundNo;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}
	
	
	/**
	 * Handles the server reply on the main thread. On errcode 0 it opens the success screen with
	 * refundNo and refundtype 3, then closes this form; otherwise it toasts the server's message.
	 * Any exception while parsing shows a failure toast and the form stays open.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The reply text comes from the worker in setrefundinforefund; the dialog is hidden
			// before parsing so it closes whatever the outcome.
			String json = (String)msg.obj;
			myDialog.Hint();
			try
			{
					ProductErr mErr= GsonUtil.getProductErrFromJson(json);
					
					if (mErr.getErrcode()==0) {
						Intent intent = new Intent(RefundGoodsApplyActivity.this,
								RefundSubminSuccessActivity.class);
						System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbb:"+mErr.getErrMsg());
						intent.putExtra("refundNo", getRefundNo());
						intent.putExtra("refundtype", 3);
						startActivity(intent);
						finish();
					}else {
						Toast.makeText(RefundGoodsApplyActivity.this, mErr.getErrMsg(), Toast.LENGTH_SHORT).show();
					}
				}catch (Exception e) {
					Toast.makeText(RefundGoodsApplyActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}
			
		}
	};
	/**
	 * Shows a progress dialog, then posts on a shared pool thread; the reply goes to mHandler,
	 * which hides the dialog. Images are read from Bimp.tempSelectBitmap through Imgtobase on the
	 * worker thread.
	 */
	private void setrefundinforefund(final String refundNo,final String logistics, 
			final String trackNo,
			final String buyerMeg, final String imageMeg) {
		myDialog.Show("退货信息");
		ThreadPool.executorService.execute(new Runnable() {
			@Override
			public void run() {
				String json=GsonUtil.getJsonpost(returnInfoRefund, mJsonutil.getgoodsupinfo(refundNo, logistics, trackNo, buyerMeg,Imgtobase()));
				System.out.println("bbbbbbbbbbbbbbb:"+logistics);
				System.out.println("mmmmmmmmhyhh:"+returnInfoRefund+mJsonutil.getgoodsupinfo(refundNo, logistics, trackNo, buyerMeg,Imgtobase()));
				Message msg = new Message();
				msg.obj=json;
				mHandler.sendMessage(msg);
			}
		});

	}
	
	
	// 拼图片地址
		private String Imgtobase() {
			// Builds one JSON object text by hand: each key is the last path segment of a photo,
			// and each value is its compressed JPEG as Base64 passed through ToUtf8String.
			// Example: photos "a/b/x.jpg" and "y.jpg" give {"x.jpg":"...","y.jpg":"..."}; with no
			// photos the result is {}.
			String str = "";
			String str1="\"";
			List<Map<String, String>> mGradeList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				Map<String, String> mapss = new HashMap<String, String>();
				String[] url = Bimp.tempSelectBitmap.get(i).getImagePath().split("/");
				mapss.put(url[url.length - 1], url[url.length - 1]);
				mGradeList.add(mapss);
				// Only the last entry omits the trailing comma, which keeps the object text well
				// formed.
				if (i == Bimp.tempSelectBitmap.size() -1) {
					str = str +str1+ url[url.length - 1]+str1+":"+str1 + ToUtf8String.toUtf8String(BitmapChange(Bimp.tempSelectBitmap.get(i).getBitmap()))+str1;
				} else {
					str = str +str1+ url[url.length - 1] +str1+":"+ str1 + ToUtf8String.toUtf8String(BitmapChange(Bimp.tempSelectBitmap.get(i).getBitmap()))+str1+ ",";
				}
			}
			
			List<String> datalist = new ArrayList<String>();
			for (int i = 0; i < mGradeList.size(); i++)

			{
				JSONObject jObject = new JSONObject(mGradeList.get(i));
				datalist.add(jObject.toString());
			}
			datalist.toString();
			String chargegradejson = "{"
					+ str.toString().trim() + "}";
			// Base64.DEFAULT breaks its output into lines, so every newline is removed to keep
			// each value on one line.
			String aa = chargegradejson.replace("\n", "");
			return aa.toString().trim();

		}

		/**
		 * Compresses the bitmap to JPEG and returns it as Base64 text; a null bitmap, or a failure
		 * inside the inner try, yields an empty string.
		 */
		private String BitmapChange(Bitmap bitmap) {
			String result = "";
			try {
				if (bitmap != null) {
					ByteArrayOutputStream bos = null;
					int post = 100;
					try {
						bos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, post, bos);// 读取图片到ByteArrayOutputStream
						// Lowers JPEG quality by 10 until the size is at most 100 KB in whole
						// kilobytes. For example, 300 KB at quality 100 and 150 KB at 90 keep
						// looping, while 95 KB at 80 stops. bos must be reset first because
						// compress appends to it.
						while (bos.toByteArray().length / 1024 > 100) {

							bos.reset();// 重置bos即清空bos
							post -= 10;
							bitmap.compress(Bitmap.CompressFormat.JPEG, post,
									bos);// 每次都减少10
						}
						bos.flush();
						bos.close();
						byte[] bitmapByte = bos.toByteArray();
						System.out.println("图片的大小：" + bitmapByte.length);
						result = Base64.encodeToString(bitmapByte,
								Base64.DEFAULT);
						return result;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} catch (Throwable th) {
				throw th;
			} finally {

			}

			return result;

		}
	private void InitStart() {

	}

	public String getNameandtel() {
		return nameandtel;
	}

	public String getAddress() {
		return address;
	}

	public void setNameandtel(String nameandtel) {
		this.nameandtel = nameandtel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLogName() {
		return logName;
	}

	public String getLogNamePinyin() {
		return logNamePinyin;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	public void setLogNamePinyin(String logNamePinyin) {
		this.logNamePinyin = logNamePinyin;
	}

	public String getEdiLogistics() {
		// Trimmed text of the carrier field, which normally holds the name set in
		// onActivityResult.
		return ediLogistics.getText().toString().trim();
	}

	public void setEdiLogistics(String ediLogistics) {
		this.ediLogistics.setText(ediLogistics);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			finish();
			break;
		case R.id.lll_refund_goods_btn_submin:
			// Checks the company field and its picked code first, then the tracking number. Only
			// one toast is shown per tap.
			if (TextUtils.isEmpty(ediLogistics.getText().toString().trim())) {
				Toast.makeText(this, "请填写物流公司", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(getLogNamePinyin())) {
				Toast.makeText(this, "请选择物流公司", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(ediOrderNo.getText().toString().trim())) {
				Toast.makeText(this, "请填写运单号", Toast.LENGTH_SHORT).show();
			}else {
				// Uploads the carrier code rather than the shown name, along with the trimmed
				// tracking number from ediOrderNo and the optional message.
				setrefundinforefund(getRefundNo(),getLogNamePinyin(), ediOrderNo.getText().toString().trim(), ediRefundMsg.getText().toString().trim(), "");
			}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A camera photo (its "data" extra) joins the chosen ones; any other RESULT_OK result is
		// read for the "name" and "type" extras.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
			ImageItem takePhoto = new ImageItem();
			// A millisecond timestamp as the file name; Imgtobase uses only its last path segment,
			// as the photo's key.
			takePhoto.setImagePath(System.currentTimeMillis() + ".jpg");
			// With no output file given, the camera returns a small bitmap in the "data" extra.
			takePhoto.setBitmap((Bitmap) data.getExtras().get("data"));
			Bimp.tempSelectBitmap.add(takePhoto);
			// Refreshes the grid and the counter right away; the return keeps this result out of
			// the carrier branch below.
			adapter.update();
			refund_imgnum.setText("(" + Bimp.tempSelectBitmap.size() + "/" + 5 + ")");
			return;
		}
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			setLogName(bundle.getString("name"));// 物流公司中文名
			// "name" is displayed in the field, while "type" is the code that submit requires and
			// uploads.
			setLogNamePinyin(bundle.getString("type"));// 物流公司英文名
			setEdiLogistics(getLogName());

			break;

		default:
			break;
		}
	}
}
