/*
 * Shows and edits the signed-in member's profile: account name, nickname, sex and head image.
 * Network calls run on ThreadPool workers, and each sends its JSON reply to mHandler on the main
 * thread. The message code picks how the reply is handled: 24 for profile load, 25 for profile
 * edits, 62 for image upload and 15 for logout. The head image goes through three chained activity
 * results: pick or capture, crop, then a Base64 upload whose returned address is saved into the
 * profile. iconUrl carries the current image address across these steps.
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
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalnevo.yg_liulaole_login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import ygxx.owen.show.ProductShowConfig;
import ygxx.owen.show.utils.GsonUtil;
import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.Jsonutil;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.show.utils.VerificationEmalorTel;
import ygxx.owen.show.utils.xUtilsImageLoader;
import ygxx.owen.ssh.bean.ProductErr;
import ygxx.owen.ssh.bean.ProductUser;
import ygxx.owen.ssh.bean.Showprogressdialog;
import ygxx.owen.testbean.ToastShow;

public class MemberInformationActivity extends Activity implements View.OnClickListener {
	private RelativeLayout header, nickname, sex;
	private TextView userName;
	private ToastShow toast;
	private ImageView icon;
	private TextView nickName;
	private TextView userSex;
	private TextView exitLogin;
	ImageLoader imageloader;
	private TextView cancel, sure, girl, boy;
	/**
	 * The endpoint URLs are each built once, when the activity object is constructed, by joining
	 * the config context path with a per-call path.
	 */
	String upbase = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getUpbase64();
	String exitUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getExitPath();
	String memberInforUrl = ProductShowConfig.getInstance().getContextPath()
			+ ProductShowConfig.getInstance().getMemberInfroPath();
	String modifyMemberInforUrl = ProductShowConfig.getInstance()
			.getContextPath()
			+ ProductShowConfig.getInstance().getModifyMemberInforPath();
	private View view3, view2, view;

	private ImageButton close3, close2, close;
	private LinearLayout picture, photo;

	private PopupWindow popupWindow3, popupWindow2, popupWindow;
	private LayoutInflater inflater;
	private Showprogressdialog mShowprogressdialog;
	private File sdCard;
	/**
	 * Static handle to the live activity; it is set in onCreate and cleared in onDestroy.
	 */
	static MemberInformationActivity instance;
	private EditText editName;
	private xUtilsImageLoader mXUtilsImageLoader;
	private TextView NationBarTitle;
	private TextView NationBarBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_information);
		instance = this;
		toast = new ToastShow(MemberInformationActivity.this);
		mXUtilsImageLoader=xUtilsImageLoader.getInstance(MemberInformationActivity.this);
		// init must run before the listener wiring below, since every view being wired is looked
		// up or inflated there.
		init();
		exitLogin.setOnClickListener(this);
		header.setOnClickListener(this);
		nickname.setOnClickListener(this);
		sex.setOnClickListener(this);
		picture.setOnClickListener(this);
		photo.setOnClickListener(this);
		girl.setOnClickListener(this);
		boy.setOnClickListener(this);
		close.setOnClickListener(this);
		close2.setOnClickListener(this);
		cancel.setOnClickListener(this);
		sure.setOnClickListener(this);
		close3.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points here, so a newer instance that was already created is
		// not wiped by an older one's teardown.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume also refreshes the screen after returning from the login
		// screen; handler case 24 relies on this.
		getuserinfo();
	}

	protected void stop() {
		finish();
	}

	private void init() {
		// Inflates the three popup layouts once and keeps their child views, so the same popups
		// and edit field are reused on each open.
		inflater = LayoutInflater.from(this);
		mJsonutil = new Jsonutil();
		mShowprogressdialog = new Showprogressdialog(
				MemberInformationActivity.this);
		userName = (TextView) this.findViewById(R.id.username);
		NationBarBack=(TextView)findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle=(TextView)findViewById(R.id.apptitle);
        NationBarTitle.setText(getString(R.string.mycenter_memberinfor));
		exitLogin = (TextView) this.findViewById(R.id.exit);
		icon = (ImageView) findViewById(R.id.iconhead);
		imageloader = ImageLoader.getInstance(MemberInformationActivity.this);
		nickName = (TextView) findViewById(R.id.nickname);
		userSex = (TextView) findViewById(R.id.usersex);
		header = (RelativeLayout) findViewById(R.id.rela_header);

		nickname = (RelativeLayout) findViewById(R.id.rela_nickname);

		sex = (RelativeLayout) findViewById(R.id.rela_sex);

		view3 = inflater.inflate(R.layout.activity_editname_popupwindow, null);

		close3 = (ImageButton) view3.findViewById(R.id.close3);
		cancel = (TextView) view3.findViewById(R.id.cancel);
		sure = (TextView) view3.findViewById(R.id.sure);
		editName = (EditText) view3.findViewById(R.id.editname);
		view2 = inflater.inflate(R.layout.activity_editsex_popupwindow, null);
		boy = (TextView) view2.findViewById(R.id.boy);
		girl = (TextView) view2.findViewById(R.id.girl);
		close2 = (ImageButton) view2.findViewById(R.id.close2);
		view = inflater.inflate(R.layout.activity_editheader_popupwindow, null);
		picture = (LinearLayout) view.findViewById(R.id.picture);
		photo = (LinearLayout) view.findViewById(R.id.photo);
		close = (ImageButton) view.findViewById(R.id.close);
		sdCard = new File(Environment.getExternalStorageDirectory()
				+ "/head.jpg");
		// -1 is MATCH_PARENT for both width and height, and true makes the popup focusable so the
		// EditText in view3 can take input.
		popupWindow3 = new PopupWindow(view3, -1, -1, true);

		popupWindow2 = new PopupWindow(view2, -1, -1, true);

		popupWindow = new PopupWindow(view, -1, -1, true);

	}

	protected void showPopupwindow3() {
		popupWindow3.showAtLocation(view3, Gravity.CENTER, 0, 0);
	}

	protected void showPopupwindow2() {
		popupWindow2.showAtLocation(view2, Gravity.CENTER, 0, 0);
	}

	protected void showPopupwindow() {
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			finish();

			break;
		}
		return false;

	}

	@Override
	public void onClick(View v) {
		// Row taps open popups, and popup buttons dismiss the popup before starting their action.
		// Request codes 1 (gallery) and 2 (camera) feed onActivityResult.
		switch (v.getId()) {
		case R.id.close:
			popupWindow.dismiss();
			break;
		case R.id.photo:
			popupWindow.dismiss();
			Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent1.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent1, 1);
			break;
		case R.id.picture:
			popupWindow.dismiss();
			Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its full image to head.jpg on external storage, which is the file
			// case 2 of onActivityResult reads back.
			intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(Environment.getExternalStorageDirectory(),
							"/head.jpg")));
			startActivityForResult(intent2, 2);
			break;
		case R.id.close3:
			popupWindow3.dismiss();
			break;
		case R.id.cancel:
			popupWindow3.dismiss();
			break;
		case R.id.sure:
			popupWindow3.dismiss();
			// The trimmed text is sent even when empty; no length check is made here.
			this.Modifynickname(editName.getText().toString().trim());
			break;
		case R.id.close2:
			popupWindow2.dismiss();
			break;
		case R.id.boy:
			popupWindow2.dismiss();
			// Sex is coded 0 or 1, matching the label mapping in the handler, where 0 shows "男"
			// and anything else shows "女".
			this.Modifysex(0);
			break;
		case R.id.girl:
			popupWindow2.dismiss();
			this.Modifysex(1);
			break;
		case R.id.textback:
			finish();
			break;
		case R.id.rela_header:
			this.showPopupwindow();
			break;
		case R.id.rela_nickname:
			this.showPopupwindow3();
			break;
		case R.id.rela_sex:
			this.showPopupwindow2();
			break;
		case R.id.exit:
			// 退出
			ThreadPool.executorService.execute(new Runnable() {

				@Override
				public void run() {
					String json = GsonUtil.getJson(exitUrl,
							MemberInformationActivity.this);
					Message msg = new Message();
					msg.what = 15;
					msg.obj = json;
					mHandler.sendMessage(msg);
				}
			});
			break;
		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			// Logout succeeds only on errMsg "success"; then the saved password is blanked and
			// shopcartype is reset to 0 before closing. A parse failure shows the same failure
			// toast as a non-success reply.
			if (msg.what == 15) {
				String json = (String) msg.obj;

				try {
					ProductErr item = GsonUtil.getProductErrFromJson(json);

					if (item.getErrMsg().equals("success")) {
						getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("userpwd", "").commit();
						getSharedPreferences("shopcarflage", MODE_PRIVATE).edit().putInt("shopcartype", 0).commit();
						finish();
					} else {
						toast.setToast("退出失败");

					}
				} catch (Exception e) {
					toast.setToast("退出失败");
				}
			}

			// An upload reply is either an error object or a quoted image address. Only errcode -1
			// is reported; any other error object is silently ignored.
			if (msg.what == 62) {
				String json = (String) msg.obj;
				try {
					ProductErr mErr = GsonUtil.getProductErrFromJson(json);

					if (mErr.getErrcode() == -1) {
						toast.setToast("头像上传失败");
					}
				} catch (Exception e) {
					// 返回的不是错误对象时，即为带引号的头像地址
					try {
						// Strips the first and last characters, i.e. the quotes: a reply of
						// "abc.png" with quotes gives abc.png, which is then saved to the profile
						// by uplodeshow.
						String url = json.substring(1, json.length() - 1);
						iconUrl = url;
						uplodeshow(url);
						toast.setToast("上传成功");

					} catch (Exception e2) {
						toast.setToast("头像上传失败");
					}
				}

			}
			// Edit replies are parsed as a user and only update nickname, sex and image; a failed
			// parse is swallowed, leaving the old values on screen.
			if (msg.what == 25) {
				String json = (String) msg.obj;
				ProductUser user = GsonUtil.getProductUserItemFromJson(json);
				try {
					nickName.setText(user.getNickName());
					if (user.getSex() == 0) {
						userSex.setText("男");
					} else {
						userSex.setText("女");
					}
					imageloader.DisplayImage(user.getUserIcon(), icon);
				} catch (Exception e) {
				}
			}
			if (msg.what == 24) {
				String json = (String) msg.obj;
				try {
					ProductErr productErrFromJson = GsonUtil
							.getProductErrFromJson(json);
					// Errcode 10001 leads to the login screen the first time. index counts these
					// replies across resumes, so if the reload after returning from login still
					// gets 10001, index reaches 2 and the activity closes.
					if (productErrFromJson.getErrcode() == 10001) {
						index++;
						if (index > 1) {
							finish();
						} else {
							startActivity(new Intent(
									MemberInformationActivity.this,
									LoginActivity.class));
						}

					} else {
						ProductUser user = GsonUtil
								.getProductUserItemFromJson(json);
						// The edit field is filled only on the first successful load, so later
						// resumes don't overwrite what the user typed in the nickname popup.
						if (!fristone) {
							editName.setText(user.getNickName());
							fristone = true;
						}
						userName.setText(getUserName(user.getName()));
						nickName.setText(user.getNickName());
						// Remembering the current icon address lets the nickname and sex edits
						// resend it unchanged.
						iconUrl = user.getUserIcon();
						if (user.getSex() == 0) {
							userSex.setText("男");
						} else {
							userSex.setText("女");
						}
						mXUtilsImageLoader.display(icon, user.getUserIcon());
					}
				} catch (Exception e) {
				}

			}
		}

	};
	/**
	 * Holds the current head image address and is sent with every modify request. It stays null
	 * until a load or upload sets it.
	 */
	private String iconUrl;
	private int index = 0;
	private Jsonutil mJsonutil;
    private boolean fristone=false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:

			try {
				// Gallery result: a cancelled pick leaves data null, and the resulting exception
				// is swallowed so nothing happens.
				startPhotoZoom(data.getData());
			} catch (Exception e) {
			}
			break;
		case 2:

			File temp = new File(Environment.getExternalStorageDirectory()
					+ "/head.jpg");
			// Camera result: the crop starts only on RESULT_OK, reading the file the capture
			// intent wrote.
			if (resultCode == RESULT_OK) {
				startPhotoZoom(Uri.fromFile(temp));
			}
			break;
		case 3:

			// Crop result: a null intent means the crop was cancelled and the image is left
			// unchanged.
			if (data != null) {
				try {
					setPicToView(data);
				} catch (Exception e) {
				}
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void startPhotoZoom(Uri uri) {

		// Asks a crop activity for a square 150 by 150 crop returned inline as a Bitmap in the
		// "data" extra (return-data), which setPicToView reads under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX,aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);

	}

	/**
	 * Saves the cropped bitmap to sdCard as PNG, decodes that file again, and passes the JPEG
	 * Base64 form to upbase64. Missing extras do nothing, and I/O errors are only printed.
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");

			try {
				FileOutputStream outStreamz;
				outStreamz = new FileOutputStream(sdCard);
				photo.compress(Bitmap.CompressFormat.PNG, 50, outStreamz);
				outStreamz.close();
				Bitmap bm = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory() + "/head.jpg");
				upbase64(this.BitmapChange(bm));
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void getuserinfo() {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil.getJson(memberInforUrl,
						MemberInformationActivity.this);
				Message msg = new Message();
				msg.what = 24;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Each modify request carries all three fields. The nickname is taken from the on-screen label
	 * and URL-encoded, and the icon is the current iconUrl.
	 */
	private void Modifysex(int sex) {
		final int i = sex;
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil
						.getJson(
								modifyMemberInforUrl + "?user.sex=" + i
										+ "&user.nickName="
										+ MemberModifyAddressActivity.encodeParam(nickName.getText().toString().trim())
										+ "&user.userIcon=" + iconUrl,
								MemberInformationActivity.this);
				Message msg = new Message();
				msg.what = 25;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	private void Modifynickname(final String nickname) {
		// Sex is read back from the label: exactly "男" gives 0, and any other text, including an
		// empty label before the first load, gives 1.
		int index;
		if (userSex.getText().toString().trim().equals("男")) {
			index = 0;
		} else {
			index = 1;
		}
		final int i = index;
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil
						.getJson(modifyMemberInforUrl + "?user.nickName="
								+ MemberModifyAddressActivity.encodeParam(nickname) + "&user.sex=" + i
								+ "&user.userIcon=" + iconUrl,
								MemberInformationActivity.this);
				Message msg = new Message();
				msg.what = 25;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Builds a string of the given length from 36 lowercase letters and digits; a length of 0
	 * returns "".
	 */
	public String getRandomString(int length) {
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * Stores the Base64 text in the file headcccc on external storage when it is mounted, then
	 * posts it as image "head.jpg" to the upload endpoint. The post runs even if the file write
	 * fails, and the reply goes to handler case 62.
	 */
	private void upbase64(final String icons) {
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						File file = new File(
								Environment.getExternalStorageDirectory(),
								"headcccc");
						FileOutputStream outStream = new FileOutputStream(file);
						try {
							outStream.write(icons.getBytes());
						} finally {
							outStream.close();
						}
						Toast.makeText(MemberInformationActivity.this.getApplicationContext(), "成功", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(MemberInformationActivity.this.getApplicationContext(), "失败", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				String json = GsonUtil.getJsonpost(upbase,mJsonutil.getparameters("head.jpg", icons));// 上传图片
				
				Message msg = new Message();
				msg.obj = json;
				msg.what = 62;
				System.out.println("uiiiiiiii1111:"+json);
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Saves a newly uploaded image address into the profile, resending the current nickname and
	 * the sex read from the label, with the same "男" to 0 rule as Modifynickname.
	 */
	private void uplodeshow(final String icons) {
		int index;
		if (userSex.getText().toString().trim().equals("男")) {
			index = 0;
		} else {
			index = 1;
		}
		final int i = index;
		ThreadPool.executorService.execute(new Runnable() {

			@Override
			public void run() {
				String json = GsonUtil
						.getJson(modifyMemberInforUrl + "?user.userIcon="
								+ icons + "&user.nickName="
								+ MemberModifyAddressActivity.encodeParam(nickName.getText().toString().trim())
								+ "&user.sex=" + i,
								MemberInformationActivity.this);
				System.out.println("yyttdtdtdd:"+modifyMemberInforUrl + "?user.userIcon="
						+ icons);
				Message msg = new Message();
				msg.what = 25;
				msg.obj = json;
				System.out.println("uyyyyyyyyyyyyyddd:"+json);
				mHandler.sendMessage(msg);
			}
		});
	}


	/**
	 * Encodes the bitmap as JPEG at quality 90, then as Base64 text. DEFAULT flags insert line
	 * breaks into long output. A null bitmap or an encoding error returns "".
	 */
	private String BitmapChange(Bitmap bitmap) {
		String result = "";
		if (bitmap != null) {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();

				// 通过compress方法把bitmap以JPEG格式、90的质量压缩到字节数组输出流bos当中
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
				bos.flush();
				bos.close();

				// 通过Base64将图片的字节数组编码为字符串
				result = Base64.encodeToString(bos.toByteArray(),
						Base64.DEFAULT);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private String getUserName(String name) {
		// Checks the mobile format first, then email, and otherwise uses the general account rule,
		// so a name matching both formats is treated as mobile.
		if (VerificationEmalorTel.isMobile(name)) {
			name = VerificationEmalorTel.getMobile(name);
		} else if (VerificationEmalorTel.isEmail(name)) {
			name = VerificationEmalorTel.getEmail(name);
		} else {
			name = VerificationEmalorTel.getuser(name);
		}
		return name;
	}
}
