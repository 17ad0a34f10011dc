/*
 * A form for reporting a card fault. It prefills user id, name and phone from the stored login,
 * lets the user pick one of five problem types, and posts the report through
 * ServerUtil.postBreakReport. Picking a type sets typename and currentIndex; the submit handler
 * requires typename. The history button opens CommonSecondActivity with KEY_FROM 64 rather than
 * loading records here. Submission checks login and fields in a fixed order, stops with a toast at
 * the first failure, and otherwise sends a one-element JSON array string.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;

import org.json.JSONObject;

//填写报修信息
public class BreakReportFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = (View) inflater.inflate(
				R.layout.breakreport, container, false);
		initBreakReportUI(rootView);
		return rootView;
	}

	private void initBreakReportUI(final View rootView) {
		final TextView euid_tv = (TextView) rootView
				.findViewById(R.id.euid_tv);
		final TextView name_tv = (TextView) rootView.findViewById(R.id.name_tv);
		final EditText breakinfo = (EditText) rootView
				.findViewById(R.id.breakinfo);
		Button break_recordBtn = (Button) rootView
				.findViewById(R.id.break_recordBtn);
		Button submitbtn = (Button) rootView.findViewById(R.id.submitBtn);
		final TextView phoneinfo = (TextView) rootView
				.findViewById(R.id.phoneinfo);
		// Without a stored login the fields stay empty; the history and submit buttons check the
		// login again and refuse to proceed.
		if (Utility.getLoginParserBean(getActivity()) != null) {
			euid_tv.setText(Utility.getLoginParserBean(
					getActivity()).getEuid());
			name_tv.setText(Utility.getLoginParserBean(
					getActivity()).getUserName());
			phoneinfo.setText(Utility.getLoginParserBean(
					getActivity()).getMobile());
		} else {
			showToastShort("未登录！");
		}
		// ids and imgids are parallel: position i in each is one problem type's label and its
		// selection mark, so both arrays must keep the same order and length.
		final int[] ids = { 
				R.id.charge_question,
				R.id.custom_question, 
				R.id.alipay_question,
				R.id.door_question,
				R.id.other_question };
		final int[] imgids = { 
				
				R.id.img_selected1,
				R.id.img_selected2,
				R.id.img_selected3,
				R.id.img_selected4,
				R.id.img_selected5 };
		for (int i = 0; i < ids.length; i++) {
			TextView tv = (TextView) rootView.findViewById(ids[i]);
			// The tag holds the label's position, which the shared click handler reads back to
			// know which type was picked.
			tv.setTag(i);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = Integer.valueOf(v.getTag().toString());
					// Walks all five types so that exactly one label is selected and only its mark
					// is visible, which makes the choice single-select.
					for (int j = 0; j < ids.length; j++) {
						TextView tv = (TextView) rootView.findViewById(ids[j]);
						ImageView img = (ImageView) rootView
								.findViewById(imgids[j]);
						if (index == j) {
							// Position 2 is alipay_question, so that type's hint also asks for the
							// payment account.
							if (index == 2) {
								breakinfo
										.setHint("请在此详细描述您一卡通的故障情况，以便我们尽快处理！为了方便我们处理，请提供您的支付宝账号！");
							} else {
								breakinfo.setHint("请在此详细描述您一卡通的故障情况，以便我们尽快处理！");
							}
							currentIndex = index;
							// The label's visible text becomes TRC_Type in the request, so
							// changing the label text changes what the server receives.
							typename = tv.getText().toString().trim();
							tv.setSelected(true);
							img.setVisibility(View.VISIBLE);
						} else {
							tv.setSelected(false);
							img.setVisibility(View.INVISIBLE);
						}
					}
				}
			});
		}
		// 查询报修记录
		break_recordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utility.getLoginParserBean(getActivity()) == null) {
					showToastShort("请重新登录！");
				} else {
					startActivity(new Intent(
							getActivity(),
							CommonSecondActivity.class).putExtra(
							"KEY_FROM",
							64));
				}
			}
		});
		// 提交报修信息
		submitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order, and for an empty name, euid, description or phone, the
				// toast shows that view's own hint as the error text.
				if (Utility.getLoginParserBean(getActivity()) == null) {
					showToastShort("请重新登录！");
				} else if (Utility.isNull(name_tv.getText().toString()
						.trim())) {
					showToastShort(name_tv.getHint().toString().trim());
				} else if (Utility.isNull(euid_tv.getText().toString()
						.trim())) {
					showToastShort(euid_tv.getHint().toString().trim());
				} else if (Utility.isNull(breakinfo.getText().toString()
						.trim())) {
					showToastShort(breakinfo.getHint().toString().trim());
				} else if (Utility.isNull(typename)) {
					// typename is set only by tapping a problem type, so this catches a submit
					// with no type chosen.
					showToastShort("请选择问题类型...");
				} else if (Utility.isNull(phoneinfo.getText().toString()
						.trim())) {
					showToastShort(phoneinfo.getHint().toString().trim());
				} else if (!Utility.isPhoneNumValid(phoneinfo.getText()
						.toString().trim())) {
					// Reached only when the phone field is non-empty but Utility.isPhoneNumValid
					// rejects it.
					showToastShort("手机号码格式有误");
				} else {
					Utility.showProgressDialog(getActivity(),"故障报告提交中...");
					// JSONObject.quote adds the surrounding quotes to the free-text remark and
					// escapes it, so a line break is sent as backslash-n. TRC_ID is sent as an
					// empty string, and TRC_Card carries the phone number.
					final String requestJson = "[{" + "\"TRC_Euid\" : \""
							+ euid_tv.getText().toString().trim() + "\","
							+ "\"TRC_ID\" : \"\"," + "\"TRC_Remark\" : "
							+ JSONObject.quote(breakinfo.getText().toString()) + ","// 备注
							+ "\"TRC_Type\" : \"" + typename + "\","// 问题类型
							+ "\"TRC_Card\" : \"" + phoneinfo.getText().toString()
							+ "\","// 手机号
							+ "\"TRC_Name\" : \""
							+ name_tv.getText().toString().trim() + "\"" + "}]";
					ServerUtil.postBreakReport(getActivity(), requestJson,
							new DataCallback<BaseParserBean>() {
								@Override
								public void processData(int paramInt,
										BaseParserBean paramT, String paramString) {
									Utility.dismissProgressDialog();
									// The server's message is shown whether the result is true or
									// false, and the form is not cleared either way.
									if (paramT != null) {
										if (paramT.isResult()) {
											showToastShort(paramT.getMsg());
										} else {
											showToastShort(paramT.getMsg());
										}
									} else {
										// No parsed reply: shows the error string passed to the
										// callback, otherwise the generic net_not_connect text.
										if (Utility.isNotNull(paramString)) {
											showToastShort(paramString);
										} else {
											showToastShort(getResources()
													.getString(R.string.net_not_connect));
										}
									}
								}
							});

				}
			}
		});
	}

}
