/*
 * Collects fapiao settings and returns them to the calling activity. Clicks on fapiao_public and
 * fapiao_no set fapiaobool and show or hide the Fapiaoshow panel. Clicks on the two type views set
 * FapiaoType and clear the text box. The confirm button checks these values before finishing with
 * result code 1 and the extras name and type. If fapiao_no is chosen, both extras are empty
 * strings.
 */
package com.jalnevo.yg_liulaole_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortaro.liulaole.R;

public class FapiaoActivity extends Activity implements OnClickListener {

	/**
	 * True only after fapiao_public is clicked; it decides whether confirm validates the input or
	 * returns empty extras.
	 */
	private boolean fapiaobool;

	private TextView NationBarBack;
	private TextView NationBarTitle;

	private TextView Fapiaoyes, fapiaoNo;
	private TextView Fapiaotype_people;
	private TextView Fapiaotype_gongsi;
	private Button FapiaoSure;
	private EditText Fapiaoinfo;

	/**
	 * FapiaoType is null until a type view is clicked, and fapiao_no resets it to an empty string;
	 * confirm rejects both.
	 */
	private String FapiaoType, FapiaoName;

	private LinearLayout Fapiaoshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderinfo_fapiao);
		InitView();
	}

	private void InitView() {
		NationBarBack = (TextView) findViewById(R.id.textback);
		NationBarBack.setOnClickListener(this);

		NationBarTitle = (TextView) findViewById(R.id.apptitle);
		NationBarTitle.setText("设置发票信息");

		fapiaoNo = (TextView) findViewById(R.id.fapiao_no);
		fapiaoNo.setOnClickListener(this);
		// No is preselected; the Fapiaoshow panel's starting visibility comes from the layout.
		fapiaoNo.setSelected(true);

		Fapiaoyes = (TextView) findViewById(R.id.fapiao_public);
		Fapiaoyes.setOnClickListener(this);

		Fapiaotype_people = (TextView) findViewById(R.id.fapiao_people);
		Fapiaotype_people.setOnClickListener(this);

		Fapiaotype_gongsi = (TextView) findViewById(R.id.fapiao_gongsi);
		Fapiaotype_gongsi.setOnClickListener(this);

		Fapiaoinfo = (EditText) findViewById(R.id.fapiaoinfo);
		Fapiaoshow = (LinearLayout) findViewById(R.id.fapiaoshow);

		FapiaoSure = (Button) findViewById(R.id.fapiao_queren);
		FapiaoSure.setOnClickListener(this);
	}

	private void showFapoiao(boolean isShow) {
		if (isShow) {
			Fapiaoyes.setSelected(true);
			fapiaoNo.setSelected(false);
			Fapiaoshow.setVisibility(View.VISIBLE);
		} else {
			Fapiaoshow.setVisibility(View.GONE);
			Fapiaoyes.setSelected(false);
			fapiaoNo.setSelected(true);
		}
	}

	/**
	 * 获取关键字的值
	 * 
	 * @return
	 */
	private String getFapiaoType() {
		// Returns the trimmed text box content, so input made only of spaces becomes an empty
		// string and fails the confirm check.
		return Fapiaoinfo.getText().toString().trim();
	}

	/**
	 * 设置输入框的值
	 * 
	 * @param value
	 */
	private void setFapiaoType(String value) {
		Fapiaoinfo.setText(value);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textback:
			// Finishing here sets no result, so the caller receives RESULT_CANCELED instead of
			// code 1.
			FapiaoActivity.this.finish();
			break;
		case R.id.fapiao_public:
			fapiaobool = true;
			showFapoiao(true);
			break;
		case R.id.fapiao_no:
			fapiaobool = false;
			showFapoiao(false);
			Fapiaotype_people.setSelected(false);
			Fapiaotype_gongsi.setSelected(false);
			// Only the type is cleared; any typed text stays, but confirm ignores it because
			// fapiaobool is false.
			FapiaoType = "";
			break;
		case R.id.fapiao_people:
			Fapiaoinfo.setHint("请输入名字");
			Fapiaotype_people.setSelected(true);
			Fapiaotype_gongsi.setSelected(false);
			// Switching type empties the box, so a name typed for one type is not submitted as the
			// other.
			setFapiaoType("");
			FapiaoType = "个人";
			break;
		case R.id.fapiao_gongsi:
			Fapiaoinfo.setHint("请输入公司名");
			Fapiaotype_people.setSelected(false);
			Fapiaotype_gongsi.setSelected(true);
			setFapiaoType("");
			FapiaoType = "公司";
			break;
		case R.id.fapiao_queren:
			if (fapiaobool) {
				// Reached when fapiao_public was chosen but no type view has been clicked since,
				// for example after fapiao_no reset FapiaoType to an empty string.
				if (FapiaoType == null || FapiaoType.equals("")) {
					Toast.makeText(this, "请选择发票抬头", Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (FapiaoType.equals("个人")) {
						if (getFapiaoType().equals("")) {
							Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
							return;
						} else {
							FapiaoName = getFapiaoType();
							Intent intent = new Intent();
							intent.putExtra("name", FapiaoName);
							intent.putExtra("type", FapiaoType);
							FapiaoActivity.this.setResult(1, intent);
							FapiaoActivity.this.finish();
						}
					} else if (FapiaoType.equals("公司")) {
						if (getFapiaoType().equals("")) {
							Toast.makeText(this, "请填写公司名称", Toast.LENGTH_SHORT).show();
							return;
						} else {
							FapiaoName = getFapiaoType();
							Intent intent = new Intent();
							intent.putExtra("name", FapiaoName);
							intent.putExtra("type", FapiaoType);
							FapiaoActivity.this.setResult(1, intent);
							FapiaoActivity.this.finish();
						}
					}
				}
			} else {
				Intent intent = new Intent();
				intent.putExtra("name", "");
				intent.putExtra("type", "");
				FapiaoActivity.this.setResult(1, intent);
				FapiaoActivity.this.finish();
			}
			break;

		default:
			break;
		}
	}

}
