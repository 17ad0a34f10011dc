/*
 * Runs the fee payment for one term through Alipay. create reads the fee rows, term and student
 * details from the Intent extras, and the button requests an order number ("GetTrade_no") from the
 * server. When the reply succeeds, disposeMessage builds the order text, signs it, URL-encodes the
 * signature and calls PayTask.pay on a worker thread. That thread posts the raw result string to
 * mHandler. The handler shows the outcome and, except for a pending result, closes the earlier fee
 * screens, notifies the term list and finishes.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.SignUtils;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_GetTrade_no;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.Alipay;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

public class StudentFeePayAct extends MActivity {
	private HeadLayout headlayout;
	String TermID = "", TermType = "", TotalFee = "";
	TextView text1, text2;
	Button bt_next;
	CheckBox chk;
	ArrayList<Map<String, Object>> mData;
	String Si_XM_CName = "", Si_Euid = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("StudentFeePayAct");
		setContentView(R.layout.studentfeepay);
		Bundle bundle = new Bundle();
		bundle = getIntent().getExtras();
		// The extras must hold "data" (the list of fee-row maps built by the fee screen) and the
		// string keys read below. setbody iterates mData without a null check.
		mData = (ArrayList<Map<String, Object>>) bundle.getSerializable("data");
		TermType = bundle.getString("TermType");
		TermID = bundle.getString("TermID");
		Si_XM_CName = bundle.getString("Si_XM_CName");
		Si_Euid = bundle.getString("Si_Euid");
		TotalFee = bundle.getString("TotalFee");
		headlayout = (HeadLayout) findViewById(R.id.header);
		headlayout.setTitle("支付订单");
		headlayout.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		// Strips a literal backslash-n pair from the term type, as the fee screen does.
		text1.setText(TermType.replace("\\n", "") + " 注册缴费");
		text2.setText(TotalFee + "元");
		bt_next = (Button) findViewById(R.id.bt_next);
		bt_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataLoad(null);
			}
		});
	}

	/**
	 * Builds the multi-line order body: student id, name, term total, a heading, then one row per
	 * fee item. A newline is added only between rows, so two rows give "1、A  100\n2、B  50" with no
	 * trailing newline.
	 */
	private String setbody() {
		StringBuffer str = new StringBuffer();
		str.append("电子身份号：" + Si_Euid);
		str.append("\n");
		str.append("姓名：" + Si_XM_CName);
		str.append("\n");
		str.append(TermType.replace("\\n", "") + " 您需要缴纳的总金额：" + TotalFee);
		str.append("\n");
		str.append("费用明细如下：");
		str.append("\n");
		for (int i = 0; i < mData.size(); i++) {
			str.append(mData.get(i).get("RowNum")+ "、" 
					+ mData.get(i).get("CCTD_Name")+"  " 
					+ mData.get(i).get("CCTD_Fee"));
			if(i<mData.size()-1)str.append("\n");
		}
		return str.toString();
	}

	/**
	 * Set in disposeMessage from the server reply before the payment thread starts.
	 */
	String orderInfo;
	String order_no;

	private static final int SDK_PAY_FLAG = 1;

	/**
	 * use the sign API(from Alipay) to get the sign value
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	private String sign(String content) {
		// Signs the order text with SignUtils using a constant key. The result is URL-encoded by
		// the caller before use.
		return SignUtils.sign(content, F.RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * the handler use to receive the pay result. 这里接收支付结果
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(StudentFeePayAct.this, "支付成功",
							Toast.LENGTH_SHORT).show();
					// After success, the fee and declaration screens are closed and message 2 is
					// sent to the first handler registered as "TermPayListAct". That lookup
					// expects such a handler to exist.
					Frame.HANDLES.closeIds("StudentFeeAct,PaymentDeclarationAct");
					MHandler tempHan = Frame.HANDLES.get("TermPayListAct").get(0);
					tempHan.sent(2, "");
					finish();
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						// A pending result only shows a toast. The screen stays open and the other
						// screens are left as they are.
						Toast.makeText(StudentFeePayAct.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(StudentFeePayAct.this, "支付失败",
								Toast.LENGTH_SHORT).show();
						Frame.HANDLES.closeIds("StudentFeeAct,PaymentDeclarationAct");
						MHandler tempHan = Frame.HANDLES.get("TermPayListAct").get(0);
						tempHan.sent(2, "");
						finish();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			if (son.mgetmethod.equals("GetTrade_no")) {
				Data_GetTrade_no data;
				data = (Data_GetTrade_no) son.build;
				if (data.result.equalsIgnoreCase("true")) {
					// The order number comes back in the reply's msg field. It is used for the
					// order text that is signed below.
					order_no = data.msg;
					orderInfo = Alipay.getOrderInfo(TermType.replace("\\n", "")
							+ "注册缴费", setbody(), TotalFee, order_no);

					String sign = sign(orderInfo);
					try {
						/**
						 * 仅需对sign 做URL编码
						 */
						sign = URLEncoder.encode(sign, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					/**
					 * 完整的符合支付宝参数规范的订单信息
					 */
					final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
							+ getSignType();

					Runnable payRunnable = new Runnable() {

						@Override
						public void run() {
							// 构造PayTask 对象
							PayTask alipay = new PayTask(StudentFeePayAct.this);
							// 调用支付接口，获取支付结果
							String result = alipay.pay(payInfo, true);
							Message msg = new Message();
							msg.what = SDK_PAY_FLAG;
							msg.obj = result;
							// Posting to mHandler moves the result from the worker thread back to
							// the main thread.
							mHandler.sendMessage(msg);
						}
					};

					// 在子线程中调用支付接口
					Thread payThread = new Thread(payRunnable);
					// PayTask.pay blocks until the payment finishes, so it runs on its own thread
					// rather than the UI thread.
					payThread.start();
				} else {
					Toast.makeText(StudentFeePayAct.this, "订单创建失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// The reply comes back to disposeMessage as "GetTrade_no". PayAmount is the total passed
		// in from the previous screen.
		loadData(new Updateone2jsonc("GetTrade_no", new String[][] {
				{ "SystemID", F.PayPlatSystemID },
				{ "Creater",
						Utility.getLoginParserBean(this).getEuid() },
				{ "TermID", TermID }, { "PayAmount", TotalFee } }));
	}
}
