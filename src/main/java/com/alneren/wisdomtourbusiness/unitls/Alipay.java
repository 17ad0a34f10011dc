package com.alneren.wisdomtourbusiness.unitls;

import com.alipay.sdk.pay.demo.SignUtils;
import com.alneren.wisdomtourbusiness.F;

public class Alipay {
	/**
	 * 
	 * @param subject
	 *            商品名称
	 * @param body
	 *            描述
	 * @param price
	 *            价格
	 * @param ordernum
	 *            订单号
	 * @return
	 */
	public static String getOrderInfo(String subject, String body, String price,
			String ordernum) {
		// 合作者身份ID
		String orderInfo = "partner=" + "\"" + F.PARTNER + "\"";

		// 卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + F.SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + ordernum + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + F.notify_url
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间，此处为30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * 用RSA私钥对订单信息签名
	 * 
	 * @return
	 */
	public static String sign(String content) {
		return SignUtils.sign(content, F.RSA_PRIVATE);
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
