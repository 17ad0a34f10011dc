/*
 * Stand-in for the billing service's PayTask, written from the app's callers (FoodPayAct,
 * StudentFeePayAct). The billing service can't be had, so pay() never pays: it answers that the payment
 * was not made (resultStatus 4000, order payment failed), in the "resultStatus={..};memo={..};result={..}"
 * form that PayResult parses. No order is charged.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Called off the main thread with the signed order; returns the unpaid result. */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={4000};memo={支付服务不可用，订单未支付};result={}";
	}
}
