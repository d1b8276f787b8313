/*
 * Lets the user rate and comment on each item of one order and post the result. onCreate wires the
 * views, then fetches the order on a pool thread. The JSON comes back to mHandler as message 20,
 * where shopshow inflates one row per item, each with a good, better or bad selector. Submit joins
 * the item ids, texts and rating codes into comma lists and posts them on a pool thread; the reply
 * arrives as message 65 and closes the screen on success. Five photo slots open a popup for camera
 * or gallery, and a crop step then puts the image into the slot tapped last.
 */
package com.jalnevo.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;
import com.jalnevo.adapter.AddCommentListAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductOrder;
import ygxx.owen.ssh.bean.ProductOrderItem;
import ygxx.owen.testbean.ToastShow;

public class AddCommentActivity extends Activity implements OnClickListener{
	private View view;
	private LayoutInflater inflater;
	private RelativeLayout submit;
	private LinearLayout commendview;
	private LinearLayout picture;
	private LinearLayout photo;
	private ImageButton close;
	private PopupWindow popupWindow;
	private ImageView photo1,photo2,photo3,photo4,photo5;
	private TextView NationBarBack;
	private TextView NationBarTitle;
	TextView shopnames;
	LayoutInflater mInflater;
	ProductOrder item;
	List<ProductOrderItem> orderList;
	ImageLoader mLoader;
	private int index;//用来标记是当前为哪个ImageView
	/**
	 * These parallel arrays are all sized to the item count in shopshow and indexed by row
	 * position, which matches orderList. They stay null until message 20 is handled.
	 */
	private View[] v;
	private ImageView[] icon;
	private TextView[] productname;
	private TextView[] productprice;
	private TextView[] text_good;
	private TextView[] text_better;
	private TextView[] text_bad;
	private LinearLayout[] li_good;
	private LinearLayout[] li_better;
	private LinearLayout[] li_bad;
	private ImageView[] img_good;
	private ImageView[] img_better;
	private ImageView[] img_bad;
	private int type;
	/**
	 * Per-row rating code: 0 from the good selector, 1 from better, 2 from bad. Each row starts at
	 * 0.
	 */
	private int[] commentType;
	private EditText[] commenttext;
	private String[] commenttexts;
	private ImageView[] photoall=new ImageView[5];
	AddCommentListAdapter listadapter;
	/**
	 * Both URLs are built from the shared config when the activity is created. The order key and
	 * the query parameters are appended per request.
	 */
	String orderDetailUrl=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getOrderDetailpath();
	String upcomment=ProductShowConfig.getInstance().getContextPath()+ProductShowConfig.getInstance().getUpcommentPath();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题 代码运行结束工程没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 在制定了不显示标题栏之后去显示setContentView()
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_addcomment);
		mInflater=LayoutInflater.from(this);
		mLoader=ImageLoader.getInstance(this);
		// Assigned before any request starts, because handleMessage uses it for the submit reply.
		toast=new ToastShow(this);
		inflater=LayoutInflater.from(this);
		// init must come first: shopshow, run later from the handler, writes into shopnames and
		// commendview, which init looks up.
		init();
		initonclick();
		// The "temp" string extra is appended as-is to the order detail URL. getExtras returns
		// null for a launch without extras, so one is required here.
		getShopcomment(getIntent().getExtras().getString("temp"));
		submit.setOnClickListener(this);
		
	}
	private void initonclick() {
		
		
	}
	
	private void getShopcomment(final String temp) {
		ThreadPool.executorService.execute(new Runnable() {
			public void run() {

				// Runs off the main thread. The JSON is handed to mHandler instead of touching
				// views here, since views may only change on the main thread.
				String json = GsonUtil.getJson(orderDetailUrl+temp,AddCommentActivity.this);
				Message msg = new Message();
				msg.what = 20;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}

		});
		
	}
	private void shopshow(String shopname,int ordersize,List<ProductOrderItem> orderList){
		// Every per-row array gets ordersize slots before any row is built, so the loop below can
		// fill slot i for each item.
		v=new View[ordersize];
		text_bad=new TextView[ordersize];
		text_good=new TextView[ordersize];
		text_better=new TextView[ordersize];
		img_bad=new ImageView[ordersize];
		img_good=new ImageView[ordersize];
		img_better=new ImageView[ordersize];
		li_bad=new LinearLayout[ordersize];
		li_good=new LinearLayout[ordersize];
		li_better=new LinearLayout[ordersize];
		icon=new ImageView[ordersize];
		commentType=new int[ordersize];
		productname=new TextView[ordersize];
		commenttext=new EditText[ordersize];
		productprice=new TextView[ordersize];
		commenttexts=new String[ordersize];
		shopnames.setText(shopname);
			for (int i = 0; i < ordersize; i++) {
				type=i;
				v[i]=mInflater.inflate(R.layout.activity_addcomment_list_item, null);
				icon[i]=(ImageView) v[i].findViewById(R.id.imageView1);
				productname[i]=(TextView) v[i].findViewById(R.id.textView1);
				commenttext[i]=(EditText) v[i].findViewById(R.id.comment);
				productprice[i]=(TextView) v[i].findViewById(R.id.textView2);
				text_good[i]=(TextView) v[i].findViewById(R.id.text_good);
				text_better[i]=(TextView) v[i].findViewById(R.id.text_better);
				text_bad[i]=(TextView) v[i].findViewById(R.id.text_bad);
				img_good[i]=(ImageView) v[i].findViewById(R.id.image_good);
				img_better[i]=(ImageView) v[i].findViewById(R.id.image_better);
				img_bad[i]=(ImageView) v[i].findViewById(R.id.image_bad);
				li_good[i]=(LinearLayout) v[i].findViewById(R.id.li_good);
				li_better[i]=(LinearLayout) v[i].findViewById(R.id.li_better);
				li_bad[i]=(LinearLayout) v[i].findViewById(R.id.li_bad);
				// Row i shows item i of orderList, so row and list positions stay aligned for
				// submit.
				mLoader.DisplayImage(orderList.get(i).getItemIcon(), icon[i]);
				productname[i].setText(orderList.get(i).getItemName());
				productprice[i].setText("¥"+orderList.get(i).getItemPrice());
				// Each selector listener captures its own i, so a click changes only that row's
				// state.
				setViewgood(i);
				setViewbetter(i);
				setViewbad(i);
				usermessage(i);
				// The default rating is 0, matching the good selector that is marked selected just
				// below.
				commentType[i]=0;
				li_good[i].setSelected(true);
				li_better[i].setSelected(false);
				li_bad[i].setSelected(false);
				img_good[i].setSelected(true);
				img_better[i].setSelected(false);
				img_bad[i].setSelected(false);
				text_good[i].setSelected(true);
				text_better[i].setSelected(false);
				text_bad[i].setSelected(false);
				commendview.addView(v[i]);
		}
	}
		
	private void setIndex(int index){
		this.index=index;
	}
	private int getIndex(){
		return index;
	}
	private void usermessage(final int i){
		// Copies the field's text only at the moment the row is built; submit reads commenttext
		// directly rather than this array.
		commenttexts[i]=commenttext[i].getText().toString().trim();
		
	}
	private void setViewbad(final int i){
		li_bad[i].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Container, icon and label are switched together so their selector drawables show
				// a single choice. Code 2 marks this row as bad.
				li_good[i].setSelected(false);
				 li_better[i].setSelected(false);
				 li_bad[i].setSelected(true);
				 commentType[i]=2;
				 img_good[i].setSelected(false);
				 img_better[i].setSelected(false);
				 img_bad[i].setSelected(true);
				 text_good[i].setSelected(false);
				 text_better[i].setSelected(false);
				 text_bad[i].setSelected(true);

			}
		});
		
	}
	private  void  setViewbetter(final int i){
		li_better[i].setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				li_good[i].setSelected(false);
				 li_better[i].setSelected(true);
				 li_bad[i].setSelected(false);
				 // Code 1 marks this row as better.
				 commentType[i]=1;
				 img_good[i].setSelected(false);
				 img_better[i].setSelected(true);
				 img_bad[i].setSelected(false);
				 text_good[i].setSelected(false);
				 text_better[i].setSelected(true);
				 text_bad[i].setSelected(false);
			}
		});
		
	}
	private void setViewgood(final int i){
		li_good[i].setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			 commentType[i]=0;
			li_good[i].setSelected(true);
			li_better[i].setSelected(false);
			li_bad[i].setSelected(false);
			img_good[i].setSelected(true);
			img_better[i].setSelected(false);
			img_bad[i].setSelected(false);
			text_good[i].setSelected(true);
			text_better[i].setSelected(false);
			text_bad[i].setSelected(false);

		}
	});
	}
			
		
	
	private void init() {
		// The popup content is inflated on its own, so its buttons are looked up in view, not in
		// the activity layout.
		view = inflater.inflate(R.layout.activity_editheader_popupwindow, null);
		picture = (LinearLayout) view.findViewById(R.id.picture);
		picture.setOnClickListener(this);
		photo = (LinearLayout) view.findViewById(R.id.photo);
		photo.setOnClickListener(this);
		close = (ImageButton) view.findViewById(R.id.close);
		close.setOnClickListener(this);
		// Cropped images are written to this file. The camera request in onClick and case 2 in
		// onActivityResult use the same path.
		sdCards = new File(Environment.getExternalStorageDirectory()+ "/heads.jpg");// SD卡根目录下的图片文件
		photoall[0]=(ImageView) findViewById(R.id.commenticon1);
		photoall[0].setOnClickListener(this);
		photoall[1]=(ImageView) findViewById(R.id.commenticon2);
		photoall[1].setOnClickListener(this);
		photoall[2]=(ImageView) findViewById(R.id.commenticon3);
		photoall[2].setOnClickListener(this);
		photoall[3]=(ImageView) findViewById(R.id.commenticon4);
		photoall[3].setOnClickListener(this);
		photoall[4]=(ImageView) findViewById(R.id.commenticon5);
		photoall[4].setOnClickListener(this);
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(R.string.mycenter_evaluation);
		shopnames=(TextView) findViewById(R.id.shopnames);
		submit=(RelativeLayout) findViewById(R.id.submit);
	    commendview=(LinearLayout) findViewById(R.id.commendview);
		// A focusable popup that fills the screen. It is created once and reused for every photo
		// slot.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		
	}
	private ToastShow toast;
	private void upcomment(final String ThisOrderNo,final String productIds,final String comments,final String commentTypes){
		ThreadPool.executorService.execute(new Runnable() {
			public void run() {

				// The parameters are joined as given. The caller encodes only the comments, so ids
				// and types must be plain digits and commas.
				String json = GsonUtil.getJson(upcomment+"&ThisOrderNo="+ThisOrderNo+"&productIds="+productIds+"&comments="+comments+"&commentTypes="+commentTypes,AddCommentActivity.this);
				Message msg = new Message();
				msg.obj = json;
				msg.what = 65;
				mHandler.sendMessage(msg);
			}

		});
		
	}
	/**
	 * Created on the main thread when the activity is built, so handleMessage runs there and can
	 * change views. what 20 is the order fetch and 65 the submit reply.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 20) {

				String json = (String) msg.obj;
				item=GsonUtil.getProductOrderFromJson(json);
				orderList = item.getOrderItems();
				shopshow(item.getBelongShopName(),orderList.size(),orderList);
				
				listadapter = new AddCommentListAdapter(AddCommentActivity.this,orderList);
	
				
			}else if(msg.what==65){

				String json = (String) msg.obj;
				System.out.println("yyyypingjia:"+json);
				ProductErr mProductErr = GsonUtil
						.getProductErrFromJson(json);
				// An errcode of 0 counts as success. Any other value shows the server's message
				// and keeps the screen open.
				if (mProductErr.getErrcode() == 0) {
					toast.setToast("成功评论");
					finish();
				} else {
					toast.setToast(mProductErr.getErrMsg());
				}
				
			

			}
		};

	};

	protected void showPopupwindow() {
		// 显示popupWindow
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			popupWindow.dismiss();
			break;
		case R.id.photo:
			popupWindow.dismiss();
			Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			// Request 1 is the gallery pick, 2 the camera and 3 the crop; onActivityResult
			// branches on these codes.
			startActivityForResult(intent1, 1);
			break;
		case R.id.picture:
			popupWindow.dismiss();
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// 下面这句指定调用相机拍照后的照片存储的路径
			intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment .getExternalStorageDirectory(),"/heads.jpg")));
			startActivityForResult(intent, 2);
			break;
		case R.id.textback:
			finish();
			break;
		case R.id.submit:
			StringBuffer sbcommenttest=new StringBuffer();
			StringBuffer sbcommenttype=new StringBuffer();
			StringBuffer sbcommentproductIds=new StringBuffer();
			// Tapping submit before message 20 arrives does nothing, because orderList is still
			// null.
			if (orderList == null) break;
			// Example with two items, ids 7 and 9, texts "fast, fine" and "ok", ratings 0 and 2:
			// ids become "7,9", texts "fast， fine,ok" and types "0,2". Commas inside a text become
			// full-width commas, so the ASCII comma stays a separator.
			for (int i = 0; i < orderList.size(); i++) {
				if(i<orderList.size()-1){
					sbcommentproductIds.append(orderList.get(i).getId().toString());
					sbcommentproductIds.append(",");
				sbcommenttest.append(commenttext[i].getText().toString().replace(",", "，")+"");
				sbcommenttest.append(",");
				sbcommenttype.append(commentType[i]);
				sbcommenttype.append(",");
				}else{
					sbcommentproductIds.append(orderList.get(i).getId().toString());
				sbcommenttest.append(commenttext[i].getText().toString().replace(",", "，")+"");
				sbcommenttype.append(commentType[i]);
				}
			}
			System.out.println("sbcommentproductIds:"+sbcommentproductIds+"sbcommenttest:"+sbcommenttest+"sbcommenttype:"+sbcommenttype);
			// Uri.encode escapes every character except the listed ",". The separators survive,
			// and characters such as spaces or & cannot break the query.
			upcomment(item.getOrderNo(),sbcommentproductIds.toString(),Uri.encode(sbcommenttest.toString(), ","),sbcommenttype.toString());
			break;
			
		case R.id.commenticon1:
			// index records which slot the popup was opened for; setPicToView reads it when the
			// crop returns.
			setIndex(0);
			Toast.makeText(this, "ddd",Toast.LENGTH_SHORT).show();
			showPopupwindow();
			break;
		case R.id.commenticon2:
			setIndex(1);
			showPopupwindow();
			break;
		case R.id.commenticon3:
			setIndex(2);
			showPopupwindow();
			break;
		case R.id.commenticon4:
			setIndex(3);
			showPopupwindow();
			break;
		case R.id.commenticon5:
			setIndex(4);
			showPopupwindow();
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:   
			try{
			// A cancelled pick can leave data null. The catch ignores the resulting exception and
			// nothing changes.
			Uri originalUri=data.getData();
			
			startPhotoZoom(originalUri);
			}catch(Exception e){
				
			}
			break;
		case 2:   //相机
			if (resultCode != RESULT_OK) break;
			File temp = new File(Environment.getExternalStorageDirectory() + "/heads.jpg");
			startPhotoZoom(Uri.fromFile(temp));
			break;
			
		case 3:   // 裁剪照片
			// Because of "return-data", the crop reply carries the bitmap in its extras, and
			// setPicToView reads it there.
			if (data != null) {
				try{
				
				setPicToView(data);}catch(Exception e){
					
				}
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	// 调用系统裁减图片
			public void startPhotoZoom(Uri uri) {
				Intent intent = new Intent("com.android.camera.action.CROP");

				intent.setDataAndType(uri, "image/*");

				intent.putExtra("crop", "true");
				// 宽高的比例
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				// 输出图片的尺寸
				intent.putExtra("outputX", 150);
				intent.putExtra("outputY", 150);
				// Asks for the 150 by 150 result as a "data" bitmap extra instead of a file.
				intent.putExtra("return-data", true);
				startActivityForResult(intent, 3);

			}
		private File sdCards;
	// 获取裁剪后返回的图片 并存入sd卡
			private void setPicToView(Intent picdata) {
				Bundle extras = picdata.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					try {
						// Overwrites the same file the camera uses, then decodes it back into the
						// slot chosen by index.
						FileOutputStream outStreamz = new FileOutputStream(sdCards);
						try {
							photo.compress(Bitmap.CompressFormat.PNG, 50, outStreamz);
						} finally {
							// Closing in finally releases the stream even when compress throws.
							outStreamz.close();
						}
						Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+ "/heads.jpg");
						photoall[getIndex()].setImageBitmap(bm);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
		
	}
}
