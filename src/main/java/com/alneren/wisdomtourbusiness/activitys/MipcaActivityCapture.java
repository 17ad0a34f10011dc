/*
 * Scans a consume code and has the server validate it. create opens the scanner at once, and the
 * button opens it again. A successful scan stores the code, shows it and calls dataLoad, which
 * sends ValidateConsumeCode with the logged-in euid and the code. disposeMessage receives the
 * reply and shows either success or the server's error; on success it also sends message 5 to the
 * first handler registered as OrderInfoList_FrameAg.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.JsonClass.Data_ValidateConsumeCode;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;
import com.zxing.activity.CaptureActivity;

/**
 * 商家扫描用户的消费码: 扫描结果交服务器验证, 验证成功后订单记为已消费, 并通知订单界面刷新今日订单
 */
public class MipcaActivityCapture extends MActivity {
	/**
	 * Lets onActivityResult recognise the scanner's result among other results.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private HeadLayout headlayout;
	TextView result_text;
	Button bt_scan;
	/**
	 * Starts empty and keeps the last scanned code, so the result text and the request always use
	 * the most recent scan.
	 */
	String consumeCode = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.activity_capture);
		setId("MipcaActivityCapture");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("扫描消费码");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		result_text = (TextView) findViewById(R.id.result_text);
		bt_scan = (Button) findViewById(R.id.bt_scan);
		bt_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scan();
			}
		});
		scan();
	}

	private void scan() {
		Intent intent = new Intent(this, CaptureActivity.class);
		intent.putExtra("from", "one");
		startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan or a result without data keeps the previous code and text and sends
		// nothing.
		if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK && data != null) {
			consumeCode = data.getExtras().getString("result");
			result_text.setText("消费码：" + consumeCode);
			dataLoad(null);
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Handles only replies to this screen's own method; a null build, meaning no parsed reply,
		// is ignored without a message.
		if (son.build != null && son.mgetmethod.equals("ValidateConsumeCode")) {
			Data_ValidateConsumeCode data = (Data_ValidateConsumeCode) son.build;
			// errorCode "0" means the code was accepted; any other value shows errorMsg both in
			// the text and in a toast.
			if (data.errorCode.equals("0")) {
				result_text.setText("消费码：" + consumeCode + "\n验证成功");
				Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show();
				// 刷新今日订单
				if (Frame.HANDLES.get("OrderInfoList_FrameAg").size() > 0) {
					((MHandler) Frame.HANDLES.get("OrderInfoList_FrameAg").get(0)).sent(5, "");
				}
			} else {
				result_text.setText("消费码：" + consumeCode + "\n" + data.errorMsg);
				Toast.makeText(this, data.errorMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// The parameters are name/value pairs; getLoginParserBean must return non-null here,
		// because nothing checks it before getEuid is called.
		loadData(new Updateone2jsonc[] { new Updateone2jsonc("ValidateConsumeCode", new String[][] {
				{ "euid", Utility.getLoginParserBean(this).getEuid() },
				{ "ConsumeCode", consumeCode } }) });
	}
}
