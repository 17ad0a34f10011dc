/*
 * Stand-in for the push SDK's cn.jpush.android.service.SenderThread, which can't be had, written from
 * its callers in cn.jpush: the thread that writes commands to the push server session. There is no
 * session, so nothing is written: send() drops the record.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import cn.jpush.proto.packet.command.MessageRecord;

public class SenderThread extends HandlerThread {

	public SenderThread(Context context, Handler handler) {
		super("PushSender");
	}

	public void onConnected() {
	}

	public void onDisconnected() {
	}

	public void send(MessageRecord record, int timeoutMillis) {
	}
}
