/*
 * Lets a logged-in user report their one-card as lost after proving a phone number with an SMS
 * code. initgetLose fills name, euid and phone from the stored login, registers an SMSSDK event
 * handler and wires two buttons. The first button asks for a code and runs a 60-second countdown
 * on its own label; the second submits the typed code for the number kept in phString. SDK results
 * are posted to handler, and only a completed code submission leads to afterSubmit, which sends
 * the loss report for the login's euid. onDestroyView unregisters the SDK handler.
 */
package com.alneren.wisdomtourbusiness.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;

public class GetLoseFragment extends BaseFragment {
    private final int timecount = 60;
    /**
     * The number the last code was requested for, null until a request is made. Submitting uses
     * this rather than the field's current text, so editing the phone field afterwards does not
     * change which number is checked.
     */
    protected String phString;
    private EditText card_ed;
    private EventHandler eh;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.getlose, container, false);
        initgetLose(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initgetLose, so a rebuilt view does not leave an older
        // handler receiving SDK events.
        if (eh != null) {
            SMSSDK.unregisterEventHandler(eh);
            eh = null;
        }
        super.onDestroyView();
    }

    private void initgetLose(View rootView) {
        // The SDK is initialized and a new event handler is registered each time this view is
        // built; the handler is unregistered in onDestroyView.
        SMSSDK.initSDK(getActivity(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET", false);

        // The SDK callback does no UI work itself: it packs event, result and data into a Message
        // and posts it to handler, which shows the toasts on its own looper.
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eh);
        TextView name_ed = (TextView) rootView.findViewById(R.id.name_ed);
        TextView euid_ed = (TextView) rootView.findViewById(R.id.euid_ed);
        final EditText tel_ed = (EditText) rootView.findViewById(R.id.tel_ed);
        final EditText vertifyCode_ed = (EditText) rootView.findViewById(R.id.vertifyCode_ed);
        final Button getVerficode = (Button) rootView.findViewById(R.id.getVerficode);
        Button submitBtn = (Button) rootView.findViewById(R.id.submitBtn);
        if (Utility.getLoginParserBean(getActivity()) != null) {
            name_ed.setText(Utility.getLoginParserBean(getActivity())
                    .getUserName());
            euid_ed.setText(Utility.getLoginParserBean(getActivity()).getEuid());
            tel_ed.setText(Utility.getLoginParserBean(getActivity())
                    .getMobile());
        } else {
            showToastShort("未登录！");
        }
        // The button label holds the countdown state. Each tick parses the current number, writes
        // one less and posts itself again after 1000 ms until it reaches 0, when the idle text
        // returns. Starting from "60", that is 60 ticks, about a minute.
        final Handler timehandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int time = Integer.valueOf(getVerficode.getText().toString());
                time--;
                getVerficode.setText(time + "");
                if (time == 0) {
                    getVerficode.setText("获取验证码");
                    removeMessages(0);
                } else {
                    // Removing any pending tick before posting the next one keeps a single tick
                    // queued, so the countdown cannot speed up.
                    removeMessages(0);
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        };
        getVerficode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Utility.isNull(tel_ed.getText().toString())) {
                    showToastShort("电话不能为空");
                } else if (!Utility.isPhoneNumValid(tel_ed.getText().toString().trim())) {
                    showToastShort("手机号码格式有误");
                    return;
                } else {
                    // Only the idle label starts a request. While the label shows a number, clicks
                    // do nothing, which blocks repeat requests during the countdown.
                    if ("获取验证码".equals(getVerficode.getText().toString())) {
                        // Set before the first tick so the countdown handler has a number to
                        // parse.
                        getVerficode.setText("60");
                        if (!TextUtils.isEmpty(tel_ed.getText().toString())) {
                            // 调用获取验证码接口
                            SMSSDK.getVerificationCode("86", tel_ed.getText().toString());
                            phString = tel_ed.getText().toString();
                            // 开始倒计时
                            timehandler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            Toast.makeText(getActivity(), "电话不能为空", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utility.getLoginParserBean(getActivity()) == null) {
                    showToastShort("未登录！");
                    return;
                } else {
                    // phString is set only when a code is requested, so submitting before that
                    // shows the prompt instead.
                    if (phString == null) {
                        showToastShort("请先获取验证码");
                    } else if (!TextUtils.isEmpty(vertifyCode_ed.getText().toString())) {
                        // 提交验证码
                        SMSSDK.submitVerificationCode("86", phString, vertifyCode_ed.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            // Only completed results are acted on; any other result is logged by event number and
            // then dropped, with no toast.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 验证码提交成功
                    Toast.makeText(getActivity(), "提交验证码成功", Toast.LENGTH_SHORT).show();
                    afterSubmit();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 验证码已经发送
                    Toast.makeText(getActivity(), "验证码已经发送",
                            Toast.LENGTH_SHORT).show();
                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    Toast.makeText(getActivity(), "获取国家列表成功",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * submitBtn checks the login before the code is submitted, and this reads the euid from the
     * stored login again when sending the loss report.
     */
    private void afterSubmit() {
        Utility.showProgressDialog(getActivity(), "挂失申请提交中...");
        ServerUtil.GetLoseOneCard(
                getActivity(),
                Utility.getLoginParserBean(getActivity()).getEuid(),
                new DataCallback<String>() {
                    @Override
                    public void processData(int paramInt, String paramObject,
                                            String paramString) {
                        Utility.dismissProgressDialog();
                        // Success means the reply string is exactly "true"; null or any other
                        // string shows the failure toast.
                        if (paramString != null
                                && paramString.equals("true")) {
                            showToastShort("一卡通挂失成功");
                        } else {
                            showToastShort("一卡通挂失失败");
                        }
                    }
                });
    }
}
