/*
 * Shows the logged-in student's personal details and the fee items for one term, then hands them
 * on to the payment declaration screen. On creation it reads the term code, term type and
 * registration state from the Intent and immediately requests "StudentFee" for that term.
 * disposeMessage fills the text views and fee rows from the reply and keeps the payload in data.
 * The next button packs the loaded fee rows into a serializable list and starts
 * PaymentDeclarationAct; if no reply has arrived yet, it requests the data again instead.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_StudentFee;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.alneren.wisdomtourbusiness.views.Item_StudentFee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StudentFeeAct extends MActivity {
	private HeadLayout headlayout;
	/**
	 * Last "StudentFee" reply; stays null until the first reply arrives, which is what the next
	 * button checks.
	 */
	Data_StudentFee data;
	TextView text1, text2, text3, text4, text5, text6, text7,text8;
	LinearLayout free_layout;
	Button bt_next;
	/**
	 * Si_Euid, Si_XM_CName and TotalFee are copied from the reply so they can be forwarded to the
	 * next screen.
	 */
	String TermID = "", TermType = "", TotalFee = "", Si_Euid = "",
			Si_XM_CName = "";
	String RegState = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.studentfee);
		setId("StudentFeeAct");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("核对个人信息");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		text6 = (TextView) findViewById(R.id.text6);
		text7 = (TextView) findViewById(R.id.text7);
		text8 = (TextView) findViewById(R.id.text8);
		bt_next = (Button) findViewById(R.id.bt_next);
		free_layout = (LinearLayout) findViewById(R.id.freelayout);
		TermID = getIntent().getStringExtra("Ti_Code");
		TermType = getIntent().getStringExtra("Ti_Type");
		RegState = getIntent().getStringExtra("RegState");
		// The caller must supply the "RegState" extra. The button is shown only for states "2" or
		// "3".
		if (RegState.equals("2") || RegState.equals("3")) {
			bt_next.setVisibility(View.VISIBLE);
		} else {
			bt_next.setVisibility(View.GONE);
		}
		bt_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data != null) {
					// Each fee row becomes a plain HashMap inside an ArrayList so the whole list
					// can travel as a Serializable Bundle extra.
					ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
					for (int j = 0; j < data.list.size(); j++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("RowNum", data.list.get(j).RowNum);
						map.put("CCTD_Fee", data.list.get(j).CCTD_Fee);
						map.put("CCTD_Name", data.list.get(j).CCTD_Name);
						mData.add(map);
					}
					Intent i = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", mData);
					bundle.putString("Si_Euid", Si_Euid);
					bundle.putString("Si_XM_CName", Si_XM_CName);
					bundle.putString("TermID", TermID);
					bundle.putString("TotalFee", TotalFee);
					bundle.putString("TermType", TermType);
					i.putExtras(bundle);
					i.setClass(StudentFeeAct.this, PaymentDeclarationAct.class);
					startActivity(i);
				}else{
					// No reply has arrived yet, so clicking retries the load instead of moving on.
					dataLoad(null);
				}
			}
		});
		dataLoad(null);
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			if (son.mgetmethod.equals("StudentFee")) {
				data = (Data_StudentFee) son.build;
				// The payload is kept in data even on failure, but the next button is hidden in
				// that branch.
				if (data.result.equals("true")) {
					Si_Euid = data.Si_Euid;
					text1.setText(data.Si_Euid);
					Si_XM_CName = data.Si_XM_CName;
					text2.setText(data.Si_XM_CName);
					text3.setText(data.Si_XBM_Sex);
					text4.setText(data.SD_Name);
					text5.setText(data.M_Name);
					text6.setText(data.Ci_ClassName);
					// replace removes a literal backslash-n pair, not a newline. For example, a
					// term type written as Term\nA becomes TermA.
					text7.setText(TermType.replace("\\n", "") + " 您需要缴纳的金额总数为：");
					TotalFee = data.TotalFee;
					text8.setText(data.TotalFee + "元");
					// Clearing first stops a reload from adding duplicate fee rows.
					free_layout.removeAllViews();
					for (int i = 0; i < data.list.size(); i++) {
						Item_StudentFee item = new Item_StudentFee(this);
						item.setText1(data.list.get(i).RowNum+"、"+data.list.get(i).CCTD_Name);
						item.setText2(data.list.get(i).CCTD_Fee + "元");
						free_layout.addView(item);
					}
				} else {
					Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT)
							.show();
					bt_next.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// The reply is routed back to disposeMessage under the method name "StudentFee".
		loadData(new Updateone2jsonc("StudentFee", new String[][] {
				{ "doType", "StudentFee" },
				{ "StudentEuid", Utility.getLoginParserBean(this).getEuid() },
				{ "TermID", TermID } }));
	}
}
