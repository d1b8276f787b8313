/*
 * Shows a confirmation screen after a refund or return step. The int extra "refundtype" picks the
 * title and message shown, and one button opens the refund details for the "refundNo" extra. The
 * back label, the back key and the other button all go to the order list and close this screen.
 */
package com.jalnevo.refundandreturngoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.dortaro.liulaole.R;
import com.jalnevo.order.MyOrdersActivity;
import com.jalnevo.yg_liulaole_activity.SupportActivity;

public class RefundSubminSuccessActivity extends SupportActivity implements OnClickListener{

	private TextView nationback;
	private TextView nationtitle;
	private TextView refund_text_info;
	private Button refund_btn_refundinfo;
	private Button refund_btn_backorder;
	private int refundtype;
	private static int REFUND_INT_TYPE_0 = 0;
	private static int REFUND_INT_TYPE_1 = 1;
	private static int REFUND_INT_TYPE_2 = 2;
	private static int REFUND_INT_TYPE_3 = 3;
	private static int REFUND_INT_TYPE_4 = 4;
	/**
	 * title and textCont are read in parallel by refundtype, so a value outside 0 to 4 would throw
	 * in Init. Add entries to both arrays together.
	 */
	String[] title = {"申请提交成功","退款完成","申请提交成功","退货信息提交成功","退款完成"};
	String textCont[] = {"您已成功提交退款申请,等待卖家确认中...","买家收到退款,退款成功","您已成功提交退货申请,等待卖家确认中...","您已退货给买家,等待卖家确认收货并退款。","卖家已收货，买家收到退款,退款成功"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_sub_success);
		// A missing extra gives 0, the first title and message. This must run before Init, which
		// reads refundtype.
		setRefundtype(getIntent().getIntExtra("refundtype", 0));
		Init();
		initStart();
	}

	public int getRefundtype() {
		return refundtype;
	}

	public void setRefundtype(int refundtype) {
		this.refundtype = refundtype;
	}

	private void Init() {
		nationtitle = (TextView) findViewById(R.id.apptitle);
		refund_text_info = (TextView)findViewById(R.id.lll_refund_sub_text_info);
		nationtitle.setText(title[getRefundtype()]);
		refund_text_info.setText(textCont[getRefundtype()]);
		nationback = (TextView) findViewById(R.id.textback);
		nationback.setOnClickListener(this);
		refund_btn_refundinfo = (Button)findViewById(R.id.lll_refund_btn_findinfo);
		refund_btn_backorder = (Button)findViewById(R.id.lll_refund_btn_backorder);
	}
	private void initStart(){
		refund_btn_refundinfo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent(RefundSubminSuccessActivity.this,RefundInfoActivity.class);
				// Passes on the refund number this screen was started with, read from its own
				// intent at click time.
				it.putExtra("refundNo", getIntent().getStringExtra("refundNo"));
				startActivity(it);
			}
		});
		refund_btn_backorder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				jump();
			}
		});
	}
	private void jump(){
		Intent intent = new Intent(this,MyOrdersActivity.class);
		// CLEAR_TOP removes screens stacked above an existing order list, so the refund screens
		// are not left behind it. finish also closes this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	jump();
        }
        // Returning false reports the key as not handled by this method, after jump has already
        // started the order list.
        return false;
    }
	/**
	 * 单击
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.textback:
			jump();
			break;
		default:
			break;
		}
	}
	
	
	
	
}
