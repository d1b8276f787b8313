package com.jalnevo.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortaro.liulaole.R;

import ygxx.owen.show.utils.ImageLoader;
import ygxx.owen.show.utils.ThreadPool;
import ygxx.owen.ssh.bean.Showprogressdialog;
import ygxx.owen.testbean.ToastShow;

/**
 * Settings screen with three toggle rows, a cache-clearing row and a back button. Each toggle row
 * flips its boolean and shows or hides its chooser button. The clean row shows a progress dialog,
 * clears the image loader's cache on the shared thread pool, then posts to mHandler, which
 * dismisses the dialog and shows a toast on the main thread. The flags live only in this activity
 * and start false on every launch.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	private TextView NationBarBack, NationBarTitle;
	private ToastShow toast;
	private RelativeLayout picture, receive, sound, help, advice, about, clean;
	private ImageButton pic_choose, rec_choose, sound_choose;
	/**
	 * Visibility is set from the value before the flip: the first tap on a row sees false and
	 * hides its button, the second sees true and shows it, so true means the button is currently
	 * hidden.
	 */
	boolean isPicture = false, isReceive = false, isSound = false;
	private ImageLoader mImageLoader;
	private Showprogressdialog mShowprogressdialog;
	
	/**
	 * Bound to the main thread; any message dismisses the dialog and toasts, and the message
	 * contents are ignored.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			mShowprogressdialog.setdismiss();
			toast.setToast("清除成功");
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_member_setting);
		// Toast, loader and dialog are created before the listeners are attached, since a click on
		// the clean row uses all three.
		toast = new ToastShow(this);
		mImageLoader = ImageLoader.getInstance(this);
		mShowprogressdialog=new Showprogressdialog(this);
		init();//控件初始化布局
		picture.setOnClickListener(this);
		receive.setOnClickListener(this);
		sound.setOnClickListener(this);
		help.setOnClickListener(this);
		advice.setOnClickListener(this);
		about.setOnClickListener(this);
		clean.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picture:
			if (isPicture) {
				pic_choose.setVisibility(View.VISIBLE);
			} else {
				pic_choose.setVisibility(View.GONE);
			}
			// Equivalent to negating the flag.
			isPicture = isPicture ? false : true;
			break;
		case R.id.textback:
			finish();
			break;
		case R.id.receive:
			if (isReceive) {
				rec_choose.setVisibility(View.VISIBLE);
			} else {
				rec_choose.setVisibility(View.GONE);
			}
			isReceive = isReceive ? false : true;
			break;
		case R.id.sound:
			if (isSound) {
				sound_choose.setVisibility(View.VISIBLE);
			} else {
				sound_choose.setVisibility(View.GONE);
			}
			isSound = isSound ? false : true;
			break;
		case R.id.clean:
			clearimg();
			break;
		default:
			break;
		}
	}

	/**
	 * 布局初始化
	 */
	private void init() {
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);
		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText(getString(R.string.mycenter_setting));
		picture = (RelativeLayout) findViewById(R.id.picture);
		pic_choose = (ImageButton) findViewById(R.id.pic_choose);
		receive = (RelativeLayout) findViewById(R.id.receive);
		rec_choose = (ImageButton) findViewById(R.id.rec_choose);
		sound = (RelativeLayout) findViewById(R.id.sound);
		sound_choose = (ImageButton) findViewById(R.id.sound_choose);
		help = (RelativeLayout) findViewById(R.id.help);
		advice = (RelativeLayout) findViewById(R.id.advice);
		about = (RelativeLayout) findViewById(R.id.about);
		clean = (RelativeLayout) findViewById(R.id.clean);

	}

	private void clearimg() {
		// Shown on the main thread before the work is queued, so it stays up while the cache
		// clears.
		mShowprogressdialog.setshow();
		ThreadPool.executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				// Runs off the main thread; the message is sent only after clearing returns.
				mImageLoader.clearCache();
				Message msg=new Message();
				// The value is never read by the handler; the message only signals completion.
				msg.obj=0;
				mHandler.sendMessage(msg);
			}
		});

	}
};
