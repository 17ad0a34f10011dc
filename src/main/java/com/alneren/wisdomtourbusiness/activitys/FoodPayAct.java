/*
 * Collects a food order payment and hands it to the Alipay SDK. Tapping the next button sends a
 * CreateAlipayOrder request. When the reply succeeds, disposeMessage stores the returned trade
 * number and calls pay. pay builds and signs the order string, then runs the blocking PayTask on a
 * worker thread. The raw result comes back through mHandler on the main thread, where its status
 * decides between opening order details, waiting, or closing the screen.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.alipay.sdk.pay.demo.SignUtils;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.server.Son;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.JsonClass.Data_CreateAlipayOrder;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.unitls.Alipay;
import com.alneren.wisdomtourbusiness.unitls.cushttp.Updateone2jsonc;
import com.alneren.wisdomtourbusiness.views.HeadLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FoodPayAct extends MActivity {

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.studentfeepay);
        headlayout = (HeadLayout) findViewById(R.id.header);
        headlayout.setTitle("点餐");
        headlayout.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_next = (Button) findViewById(R.id.bt_next);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping next does not pay directly. dataLoad first asks the server to create the
                // payment order, and payment starts only from disposeMessage once that reply
                // succeeds.
                dataLoad(null);
            }
        });
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text1.setText(getIntent().getStringExtra("foodname"));
        text2.setText(getIntent().getStringExtra("newprice"));
        // Extras are kept in fields because pay, setbody and dataLoad read them later. A missing
        // extra makes getStringExtra return null, which replaces the empty-string defaults.
        foodname = getIntent().getStringExtra("foodname");
        orderNum = getIntent().getStringExtra("orderNo");
        newprice = getIntent().getStringExtra("newprice");
    }

    TextView text1;
    TextView text2;
    String orderNum = "";
    String newprice = "";
    String foodname = "";
    /**
     * TotalFee stays "0" until pay copies newprice into it, so it only holds the real amount from
     * the first pay call onward.
     */
    String TotalFee = "0";
    // 支付宝交易号
    String tradeNo = "";
    Button bt_next;
    private HeadLayout headlayout;

    /**
     * Tags the payment result posted from the worker thread; handleMessage ignores any other code.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread, so handleMessage runs there and may show Toasts and start
     * activities; the pay worker posts here instead of doing that itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the string PayTask.pay returned; PayResult is built from it and
                    // read for its status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(FoodPayAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the ids of the order confirmation and food detail screens go
                        // to closeIds. Order details then opens for this order number with flag
                        // "1", and this screen finishes.
                        Frame.HANDLES.closeIds("OrderConfirmationAct,FoodDetailsAct");

                        Intent i = new Intent();
                        i.putExtra("orderNum", orderNum);
                        i.putExtra("flag", "1");
                        i.setClass(FoodPayAct.this, MyOrderDetails.class);
                        startActivity(i);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        // Status "8000" neither closes the screen nor opens details; the user
                        // stays here and sees only the toast.
                        Toast.makeText(FoodPayAct.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // Every other status, including an empty or null one, is shown as failure
                        // and closes the screen.
                        Toast.makeText(FoodPayAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    private String orderInfo;


    /**
     * Steps must run in this order: TotalFee is set before setbody reads it, orderInfo is signed
     * as built, and the signature is URL-encoded before it is appended. For example, a signature
     * "a+b" becomes "a%2Bb", giving payInfo = orderInfo + &sign="a%2Bb"&sign_type="RSA".
     */
    private void pay() {

        // Copy the price first, because setbody on the next line writes TotalFee into the body;
        // otherwise the body would show "0".
        TotalFee = newprice;

        orderInfo = Alipay.getOrderInfo(foodname, setbody(), TotalFee, tradeNo);

        String sign = sign(orderInfo);


        try {

            // 对签名进行URL编码
            sign = URLEncoder.encode(sign, "UTF-8");

        } catch (UnsupportedEncodingException e) {

            // If encoding fails, only the stack trace is printed and the raw signature is still
            // appended.
            e.printStackTrace();

        }


        // 组装好参数

        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        //支付宝支付

        Runnable payRunnable = new Runnable() {

            @Override

            public void run() {

                // 构造PayTask 对象

                PayTask alipay = new PayTask(FoodPayAct.this);

                // 调用支付接口，获取支付结果

                String result = alipay.pay(payInfo, true);

                // The result travels back as a Message because this code runs on the worker
                // thread, not the UI thread.
                Message msg = new Message();

                msg.what = SDK_PAY_FLAG;

                msg.obj = result;

                mHandler.sendMessage(msg);

            }

        };

        // 必须异步调用

        Thread payThread = new Thread(payRunnable);

        // pay returns at once; the outcome arrives later through mHandler.
        payThread.start();

    }

    /**
     * Builds the order description from foodname and TotalFee. For example, "Rice" and "12.5" give
     * "商品：：Rice\n订单金额：12.5\n".
     */
    private String setbody() {

        StringBuffer body = new StringBuffer();

        body.append("商品：：" + foodname);

        body.append("\n");

        body.append("订单金额：" + TotalFee);
        body.append("\n");

        return body.toString();

    }

    private String sign(String content) {

        // Signs the whole order string with the key in F.RSA_PRIVATE; the result becomes the sign
        // parameter of payInfo.
        return SignUtils.sign(content, F.RSA_PRIVATE);

    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {

        // Appended as the last parameter of payInfo; it names RSA to match the signing done in
        // sign.
        return "sign_type=\"RSA\"";

    }


    @Override
    public void disposeMessage(Son son) throws Exception {
        // Replies with no parsed body are ignored. Only CreateAlipayOrder is handled, and any
        // other method name falls through.
        if (son.build != null) {
            switch (son.mgetmethod) {
                case "CreateAlipayOrder":
                    Data_CreateAlipayOrder data = (Data_CreateAlipayOrder) son.build;
                    // errorCode "0" means the server created the order. Its tradeNo is stored
                    // before pay runs because pay passes it to Alipay.getOrderInfo.
                    if (data.errorCode.equals("0")) {
                        tradeNo = data.tradeNo;
                        pay();
                    } else {
                        Toast.makeText(FoodPayAct.this, data.errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void dataLoad(int[] types) {
        // Sends the login euid, the order number and the price from the intent. The types argument
        // is not read, so callers pass null.
        loadData(new Updateone2jsonc[]{new Updateone2jsonc("CreateAlipayOrder",
                new String[][]{{"euid", Utility.getLoginParserBean(this).getEuid()}, {"OrderNum", orderNum},
                        {"payPlatSystemID", F.PayPlatSystemID},{"payAmount", newprice}})});
    }

}
