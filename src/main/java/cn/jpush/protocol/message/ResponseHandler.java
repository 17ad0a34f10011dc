/*
 * Dispatches a server reply by packet type. Type 1 sets the registered flag when the result code
 * is 0. Type 2 clears that flag and runs the unregister callback. Types 13 and 14 rebuild their
 * payload and post it to mHandler in a Command keyed by the request id. Every reply with a
 * non-null packet, handled or not, is then passed to DataReporter with the raw bytes.
 */
package cn.jpush.protocol.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.PushSdkUtil;
import cn.jpush.android.helpers.RegistrationHelper;
import cn.jpush.android.util.DataReporter;
import cn.jpush.android.util.Logger;
import cn.jpush.proto.model.AppListItem;
import cn.jpush.proto.model.AppListResponse;
import cn.jpush.proto.model.AppListResponseBuilder;
import cn.jpush.proto.model.AppResponse;
import cn.jpush.proto.model.ResultHeader;
import cn.jpush.protocol.core.command.BaseResponse;
import cn.jpush.protocol.core.command.Command;
import cn.jpush.protocol.core.command.CommandResponse;

public final class ResponseHandler {

	final private static String[] STRINGS = { decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode("") };

	final public static void handleResponse(Context ctx, Handler mHandler,
			BaseResponse pkt, byte[] cmdPayload) {
		// The cast assumes pkt is a CommandResponse; any other BaseResponse fails here.
		CommandResponse p = (CommandResponse) pkt;
		Packet pRsp = p.getPacket();
		// A null packet stops processing before anything is reported.
		if (pRsp == null) {
			Logger.error();
			return;
		}

		int rspType = pRsp.type;
		long mid = p.getHead().getRequestId();

		StringBuilder sb = new StringBuilder(STRINGS[6]);
		sb.append(rspType).append(STRINGS[2]).append(mid);
		Logger.info(STRINGS[7], sb.toString());

		switch (rspType) {
		case 1:
			ResultHeader header = pRsp.header;

			// A missing header counts as failure, the same as a nonzero code.
			if (header != null && header.getCode() == 0) {
				Logger.debug();
				PushSdkUtil.setRegistered(true);
			} else {
				Logger.debug();
			}
			break;
		case 2:
			Logger.debug();
			PushSdkUtil.setRegistered(false);
			RegistrationHelper.onUnregistered(ctx);
			break;
		// Copies id, code, message and data into a fresh AppResponse and posts it as message 7501.
		case 13:
			AppResponse appRsp = (AppResponse) pRsp.payload;

			sb = new StringBuilder(STRINGS[8]).append(mid).append(STRINGS[4])
					.append(appRsp.getId());

			Logger.debug();

			pRsp.payload = AppResponse.newBuilder().setId(appRsp.getId())
					.setCode(appRsp.getCode()).setMessage(appRsp.getMessage())
					.setData(appRsp.getData()).build();

			// obtain binds the message to mHandler, so sendToTarget queues it on that handler's
			// thread.
			Message.obtain(mHandler, 7501, new Command(mid, pRsp)).sendToTarget();

			break;
		case 14:

			handleListResponse(mHandler, mid, pRsp);

			break;
		default:
			break;
		}

		DataReporter.report(ctx, STRINGS[5], STRINGS[3], cmdPayload);

	}

	/**
	 * Rebuilds every AppListItem with its id, data, code and message, in order, and posts the new
	 * list as message 7502 under the same request id.
	 */
	private static void handleListResponse(Handler mHandler, long mid,
			Packet pRsp) {
		StringBuilder sb = new StringBuilder(STRINGS[1]);
		sb.append(mid);
		Logger.debug();

		AppListResponse appAppRsp = (AppListResponse) pRsp.payload;

		AppListResponseBuilder listRspWrapper = AppListResponse.newBuilder();

		for (AppListItem rsp : appAppRsp.getItemsList()) {
			StringBuilder sb2 = new StringBuilder(STRINGS[0]);
			sb2.append(rsp.getId());

			Logger.verbose();

			listRspWrapper.addItem(AppListItem.newBuilder().setId(rsp.getId())
					.setData(rsp.getData()).setCode(rsp.getCode())
					.setMessage(rsp.getMessage()).build());
		}

		pRsp.payload = listRspWrapper.build();

		Message.obtain(mHandler, 7502, new Command(mid, pRsp)).sendToTarget();

	}

	// XOR with a repeating five-value key
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 6;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 103;
				break;
			case 3:
				key = 19;
				break;
			default:
				key = 60;
				break;
			}
			cs[i] = (char) (key ^ cs[i]);
		}
		return new String(cs).intern();
	}

}
