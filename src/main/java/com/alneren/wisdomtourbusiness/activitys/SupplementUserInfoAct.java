/*
 * Lets the user complete their profile with birth month, height and weight, then saves it with an
 * "UpdateUserInfo" request. The form is prefilled from the static FoodMenuList2Act.data. If that
 * record has no user id, the login data is used and the score shows "0". The birth field opens a
 * year-and-month picker that hides the day column. Saving runs CheckData, which rereads every
 * field from the views. On a successful reply the screen notifies the first "FoodMenuListAct"
 * handler and closes.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_Msg;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.DateUtil;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.util.Calendar;

public class SupplementUserInfoAct extends MActivity {
	HeadLayout headlayout;
	Button bt_save;
	TextView t_birth,t_name,t_score;
	EditText ed_height, ed_weight;
	/**
	 * Values sent by dataLoad. Phone is never edited here and only comes from the prefill.
	 */
	String UserEuid = "", UserName = "", Phone = "", Height = "",
			Weight = "", Birth = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("SupplementUserInfoAct");
		setContentView(R.layout.supplementuserinfo);
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("个人信息");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bt_save = (Button) findViewById(R.id.bt_save);
		ed_height = (EditText) findViewById(R.id.ed_hight);
		ed_weight = (EditText) findViewById(R.id.ed_weight);
		t_birth = (TextView) findViewById(R.id.t_birth);
		t_name=(TextView) findViewById(R.id.name);
		t_score=(TextView) findViewById(R.id.point);
		// If FoodMenuList2Act.data is null, nothing is prefilled and the ids, name and phone stay
		// empty strings.
		if(FoodMenuList2Act.data!=null){
			if(FoodMenuList2Act.data.User_Euid==null){
				UserEuid=Utility.getLoginParserBean(this).getEuid();
				UserName=Utility.getLoginParserBean(this).getUserName();
				t_name.setText(UserName);
				Phone="";
				t_score.setText("0");
			}else{
				t_name.setText(FoodMenuList2Act.data.User_Name);
				t_score.setText(FoodMenuList2Act.data.User_Integral);
				UserName=FoodMenuList2Act.data.User_Name;
				UserEuid=FoodMenuList2Act.data.User_Euid;
				Phone=FoodMenuList2Act.data.User_Phone;
				if(FoodMenuList2Act.data.User_Weight!=null)Weight=FoodMenuList2Act.data.User_Weight;
				ed_weight.setText(Weight);
				if(FoodMenuList2Act.data.User_Height!=null)Height=FoodMenuList2Act.data.User_Height;
				ed_height.setText(Height);
				// The stored birth value is read as year then month digits. "199005" displays as
				// "1990-05" and needs at least six characters.
				if(FoodMenuList2Act.data.User_Birth!=null){
					String temp=FoodMenuList2Act.data.User_Birth;
					StringBuffer str=new StringBuffer();
					str.append(temp.substring(0, 4));
					str.append("-");
					str.append(temp.substring(4,6));
					t_birth.setText(str);
					// Birth keeps the raw stored form here. CheckData replaces it with the
					// displayed yyyy-MM text before saving.
					Birth=FoodMenuList2Act.data.User_Birth;
				}
			}
		}
		bt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckData()) {
					dataLoad(null);
				}
			}
		});
		t_birth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMonPicker();
			}
		});
	}

	/**
	 * Rereads all three fields from the views, so the saved values are what is on screen. It stops
	 * at the first problem and shows a toast. Height must be 1 to 3 characters, so "1750" fails.
	 * Weight must be 2 or 3 characters, so "8" and "1000" fail. Only lengths are checked.
	 */
	protected boolean CheckData() {
		Birth = t_birth.getText().toString();
		Weight = ed_weight.getText().toString();
		Height = ed_height.getText().toString();
		if (Birth.equals("")) {
			showText("请选择出生年月");
			return false;
		}
		if (Height.equals("")) {
			showText("请输入身高");
			ed_height.requestFocus();
			return false;
		} else {
			if (Height.length() > 3) {
				showText("身高输入有误");
				ed_height.requestFocus();
				return false;
			}
		}
		if (Weight.equals("")) {
			showText("请输入体重");
			ed_weight.requestFocus();
			return false;
		} else {
			if (Weight.length() < 2||Weight.length() > 3) {
				showText("体重输入有误");
				ed_weight.requestFocus();
				return false;
			}
		}
		return true;
	}

	private void showText(String s) {
		Toast.makeText(SupplementUserInfoAct.this, s, Toast.LENGTH_SHORT)
				.show();
	}

	public void showMonPicker() {
		// 获取当前的年月
		final Calendar localCalendar = Calendar.getInstance();
		// The picker opens at the chosen birth month if one is shown; otherwise it opens at the
		// current date.
		if(!t_birth.getText().toString().equals("")){
			localCalendar.setTime(DateUtil.strToDate("yyyy-MM", t_birth.getText().toString()));
		}
		int i = localCalendar.get(Calendar.YEAR);
		int j = localCalendar.get(Calendar.MONTH);
		int k = localCalendar.get(Calendar.DAY_OF_MONTH);

		// 自定义DatePicker
		MonPickerDialog monPickerDialog = new MonPickerDialog(
				SupplementUserInfoAct.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The day is set to 1 before year and month. Otherwise a start date such
						// as the 31st would roll over into the next month when a shorter month is
						// chosen.
						localCalendar.set(Calendar.DAY_OF_MONTH, 1);
						localCalendar.set(Calendar.YEAR, year);
						localCalendar.set(Calendar.MONTH, monthOfYear);
						t_birth.setText(DateUtil.clanderTodatetime(localCalendar,"yyyy-MM"));
						Birth=t_birth.getText().toString();
					}
				}, i, j, k);
		monPickerDialog.show();
	}

	// 自定义DatePicker
	public class MonPickerDialog extends DatePickerDialog {

		public MonPickerDialog(Context context,
				OnDateSetListener callBack, int year, int monthOfYear,
				int dayOfMonth) {
			// Month values are zero-based, so the title adds 1. Month 0 of 1990 shows as "1990-1".
			super(context, callBack, year, monthOfYear, dayOfMonth);
			setTitle(year + "-" + (monthOfYear + 1));
			// 判断版本号
			if (Build.VERSION.SDK_INT < 21) {
				// 隐藏日期选择列，只保留年月
				View dialogPickerView = ((ViewGroup) ((ViewGroup) getDatePicker()
						.getChildAt(0)).getChildAt(0)).getChildAt(2);
				dialogPickerView.setVisibility(View.GONE);
			} else {
				// 按系统id "day" 隐藏日期选择列，只保留年月
				int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
				// getIdentifier returns 0 when no such system id exists. Both checks leave the day
				// column visible instead of failing.
				if (daySpinnerId != 0) {
					View daySpinner = getDatePicker().findViewById(daySpinnerId);
					if (daySpinner != null) {
						daySpinner.setVisibility(View.GONE);
					}
				}
			}
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month,
				int day) {
			super.onDateChanged(view, year, month, day);
			// Keeps the title in step with the spinners while the user scrolls.
			setTitle(year + "-" + (month + 1));
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			if (son.mgetmethod.equals("UpdateUserInfo")) {
				Data_Msg data=(Data_Msg) son.build;
				// Success is errorCode "0". The first handler registered as "FoodMenuListAct" is
				// then sent message 2 before this screen closes.
				if(data.errorCode.equals("0")){
					Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
					MHandler tempHan = Frame.HANDLES.get("FoodMenuListAct").get(0);
					tempHan.sent(2, "");
					finish();
				}else{
					Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// Sends the values set by the prefill and by CheckData. The reply returns to
		// disposeMessage as "UpdateUserInfo".
		loadData(new Updateone2jsonc("UpdateUserInfo",
				new String[][] { { "UserEuid", UserEuid },{"UserName", UserName },
				{ "Phone", Phone }, { "Height", Height}, { "Weight", Weight },
				{ "Birth", Birth }}));
	}
}
