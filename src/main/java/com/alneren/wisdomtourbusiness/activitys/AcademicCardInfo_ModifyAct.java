/*
 * Shows one card's details in editable fields, lets the user change them and pick a release date,
 * and submits the changes to the server. On creation, the Card_ID and Card_State intent extras are
 * read, and dataLoad(null) requests CardDetail; disposeMessage fills the views from the reply. The
 * submit button runs CheckData, which copies the view texts into the Card_* string fields, and
 * then opens a confirmation dialog. disposeMsg type 1 calls dataLoad with 1, which sends those
 * fields as CardEdit. So CheckData must run before that request. A CardEdit reply with errorCode
 * "0" notifies the card list screen and closes this one.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CardConfirm;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CardDetail;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.dialog.Com_Dialog;
import com.alneren.wisdomtourbusiness.dialog.DateTimePickDialogUtil3;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

public class AcademicCardInfo_ModifyAct extends MActivity {

	private HeadLayout headlayout;
	EditText ed_Card_No; // 卡号
	EditText ed_Card_BankName; // 发卡银行
	TextView t_Card_ReleaseTime; // 发卡时间
	TextView t_Card_BankCheckStatus; // 审核状态
	EditText ed_Card_HolderName; // 持卡人姓名
	EditText ed_Card_IdentityCard;// 持卡人证件
	Button bt_submit; // 保存按钮
	RelativeLayout cliclayout_data; //时间布局
	private DateTimePickDialogUtil3 dateTimePicKDialog; //时间选择对话框
	// 传送数据
	String Card_BankName;
	/**
	 * These fields hold the values CheckData last copied from the views, and the CardEdit request
	 * sends exactly these, so they are only current after a successful check.
	 */
	String Card_No;
	String Card_HolderName;
	String Card_ReleaseTime;
	String Card_IdentityCard;
	String Card_OrganizationCode;
	String Card_State = "";
	String Card_ID = "";
	/**
	 * Holds the slashed display form of the release date, such as "2015/03/12", separate from
	 * Card_ReleaseTime, which holds the form without slashes.
	 */
	String card_ReleaseTime = "" ;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.academicinfo_modify);
		setId("AcademicCardInfo_ModifyAct");

		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("卡片详情");
		headlayout.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		cliclayout_data = (RelativeLayout) findViewById(R.id.clic_layout);
		// getStringExtra returns null when the extra is missing, which replaces the "" defaults;
		// both values are sent in the requests.
		Card_State = getIntent().getStringExtra("Card_State");
		Card_ID = getIntent().getStringExtra("Card_ID");
		
		ed_Card_No = (EditText) findViewById(R.id.ed_text1);
		ed_Card_BankName = (EditText) findViewById(R.id.ed_text2);
		t_Card_ReleaseTime = (TextView) findViewById(R.id.text3);
		t_Card_BankCheckStatus = (TextView) findViewById(R.id.text4);
		ed_Card_HolderName = (EditText) findViewById(R.id.ed_text5);
		ed_Card_IdentityCard = (EditText) findViewById(R.id.ed_text6);

		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing the check only opens the confirmation dialog; nothing is sent here.
				if (!CheckData())
					return;
				if (!CheckData())
					return;
				Com_Dialog dia = new Com_Dialog(AcademicCardInfo_ModifyAct.this,"AcademicCardInfo_ModifyAct",1);
				dia.setAllInfo("卡片信息一但提交不可再次修改", "取消", "确定");
				dia.show();

			}
		});
		
		
		//选择时间
		cliclayout_data.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The date currently shown is handed to the picker as its starting value, and the
				// picker writes its result back into the same TextView.
				card_ReleaseTime = t_Card_ReleaseTime.getText().toString();
				dateTimePicKDialog = new DateTimePickDialogUtil3(AcademicCardInfo_ModifyAct.this, card_ReleaseTime);
				dateTimePicKDialog.dateTimePicKDialog(t_Card_ReleaseTime);
			}
		});
		// A null type array selects the CardDetail request in dataLoad.
		dataLoad(null);
	}

	@Override
	public void disposeMsg(int type, final Object obj) {
		// Type 1 sends CardEdit using the field values that CheckData stored when submit was
		// pressed; other types are ignored.
		if(type == 1) {
			// 提交
			dataLoad(new int[] {1});
		}
	}

	// 校验输入
	protected boolean CheckData() {
		Card_BankName = ed_Card_BankName.getText().toString();
		Card_No = ed_Card_No.getText().toString();
		Card_HolderName = ed_Card_HolderName.getText().toString();
		// Slashes are removed so that a shown "2015/03/12" is sent as "20150312", the same digit
		// form that getTime reads from the server.
		Card_ReleaseTime = t_Card_ReleaseTime.getText().toString().replace("/", "");
		Card_IdentityCard = ed_Card_IdentityCard.getText().toString();
		// The fields are checked in this order, and only the first empty one is reported; the date
		// has no requestFocus call because it is a TextView filled by the picker.
		if (Card_No.equals("")) {
			showText("请填写卡号");
			ed_Card_No.requestFocus();
			return false;
		} else if (Card_BankName.equals("")) {
			showText("请填写发卡银行");
			ed_Card_BankName.requestFocus();
			return false;
		} else if (Card_ReleaseTime.equals("")) {
			showText("请选择时间");
			return false;
		} else if (Card_HolderName.equals("")) {
			showText("请填写持卡人姓名");
			ed_Card_HolderName.requestFocus();
			return false;
		} else if (Card_IdentityCard.equals("")) {
			showText("请填写持卡人证件");
			ed_Card_IdentityCard.requestFocus();
			return false;
		}

		return true;
	}

	private void showText(String string) {
		Toast.makeText(AcademicCardInfo_ModifyAct.this, string, Toast.LENGTH_SHORT).show();
	}
	

	/*转换时间*/
	private String getTime(String time) {
		// The input needs at least eight characters, or substring throws; for example, "20150312"
		// gives 2015, 03 and 12, returned as "2015/03/12".
		final String year = time.substring(0, 4);
		final String month = time.substring(4, 6);
		final String date = time.substring(6, 8); 
		final String mrightNow = new StringBuilder().append(year).append("/").toString()
				+ month + "/" + date;
		return mrightNow;
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.mgetmethod.equals("CardDetail")) {
			Data_CardDetail data = (Data_CardDetail) son.build;

			ed_Card_No.setText(data.Card_No);
			ed_Card_BankName.setText(data.Card_BankName);
			Card_ReleaseTime = data.Card_ReleaseTime;
			// A null or empty date leaves the date view unchanged, so getTime is never called with
			// an empty string.
			if(Card_ReleaseTime !=null && !Card_ReleaseTime.equals("")) {
				card_ReleaseTime = getTime(Card_ReleaseTime);
				t_Card_ReleaseTime.setText(card_ReleaseTime);
			}
			t_Card_BankCheckStatus.setText(data.Card_BankCheckStatus);
			ed_Card_HolderName.setText(data.Card_HolderName);
			ed_Card_IdentityCard.setText(data.Card_IdentityCard);
		} else if (son.build != null && son.mgetmethod.equals("CardEdit")) {
			Data_CardConfirm data = (Data_CardConfirm) son.build;
			if (data.errorCode.equals("0")) {
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
				 ((MHandler)Frame.HANDLES.get("AcademicCardInfoListAct").get(0)).sent(1, "");
				 finish();
			} else {
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	public void dataLoad(int[] types) {
		// Null loads the details for Card_ID; {1} submits the edit; any other first value sends
		// nothing.
		if (types == null)
			loadData(new Updateone2jsonc[] { new Updateone2jsonc(
					"CardDetail",new String[][]{{"CardID",Card_ID}}) });
		else if (types[0] == 1)
			loadData(new Updateone2jsonc[] { new Updateone2jsonc(
					"CardEdit",
					new String[][] {
							{ "Euid", Utility.getLoginParserBean(this).getEuid() },
							{ "Card_ID", Card_ID },
							{ "Card_State", Card_State },
							{ "Card_No", Card_No },
							{ "Card_BankName", Card_BankName },
							{ "Card_HolderName", Card_HolderName },
							{ "Card_ReleaseTime", Card_ReleaseTime },
							{ "Card_IdentityCard", Card_IdentityCard }}) });
	}

}
