/*
 * Shows payment terms fetched from the server and lets the user go on to StudentFeePayAct only
 * after ticking the agreement box. create sends the PaymentDeclaration request as its last step,
 * and disposeMessage puts the returned msg text into the content view.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_PaymentDeclaration;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class PaymentDeclarationAct extends MActivity {

	private HeadLayout headlayout;

	TextView content;
	
	CheckBox chk;
	
	Button bt_next;

	String TermID = "",TermType = "",TotalFee = "";
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.paymentdeclaration);
		
		setId("PaymentDeclarationAct");
		
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("缴费条款申明");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PaymentDeclarationAct.this.finish();
			}
		});
		
		content = (TextView) findViewById(R.id.text);
		
		chk = (CheckBox) findViewById(R.id.chk);
		
		bt_next = (Button) findViewById(R.id.bt_next);
		
		bt_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An unticked box shows a toast and stays on this screen. A ticked box forwards
				// every extra this activity received, so StudentFeePayAct gets the same input.
				if (chk.isChecked()) {
					Intent i = new Intent();
					i.putExtras(getIntent().getExtras());
					i.setClass(PaymentDeclarationAct.this, StudentFeePayAct.class);
					startActivity(i);
				}else{
					Toast.makeText(PaymentDeclarationAct.this, "您并未同意该条款", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		dataLoad(null);
	}
	
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {

			// Only a PaymentDeclaration response with a parsed body updates the text.
			if (son.mgetmethod.equals("PaymentDeclaration")) {
				Data_PaymentDeclaration data = (Data_PaymentDeclaration) son.build;
				content.setText(data.msg);
			}
		}
		
	}
	
	@Override
	public void dataLoad(int[] types) {
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("PaymentDeclaration",
				new String[][] { { "doType", "PaymentDeclaration" }}) });
	}
}
