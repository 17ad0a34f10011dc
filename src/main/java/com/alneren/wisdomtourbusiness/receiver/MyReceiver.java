/*
 * Receives JPush broadcasts and branches on the intent action: registration,
 * notification-received, rich-push and connection-change events are only logged, custom messages
 * are saved or force a logout, and opened notifications mark their message read and open a detail
 * screen. Message payloads arrive as JSON in the EXTRA_EXTRA extra and are parsed with Gson into
 * MsgBean, then stored or updated through AssociateDBManager under the logged-in user's euid.
 * After a store or an update, an intent with the Action string is broadcast so registered
 * listeners can react. New custom messages also send code 1 to the first MHandler registered under
 * "MainActivity" and under "OA_OfficeAct".
 */
package com.alneren.wisdomtourbusiness.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.alneren.wisdomtourbusiness.activitys.CommonSecondActivity;
import com.alneren.wisdomtourbusiness.activitys.MainActivity;
import com.alneren.wisdomtourbusiness.activitys.OutLoginActivity;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.domains.MsgBean;

import java.util.List;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
    /**
     * Broadcast with no extras after a message is stored or marked read, so receivers registered
     * for this string can refresh.
     */
    public static final String Action = "ccom.alneren.parenetsparty.receiver.MsgPushAction";
    public static final String Action_ConnectRoomIm = "com.alneren.wisdomtourbusiness.receiver.RoomIm";
    public static final String Action_Login = "ccom.alneren.parenetsparty.receiver.Action_Login";
    /**
     * Detail-screen intent built when a notification is opened; it is static, so it is shared
     * across receiver instances and overwritten on each open.
     */
    public static Intent intent1 ;
   
    @SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
      
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                        
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			processCustomMessage(context, bundle);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
		        
		        // The opened notification's JSON payload is parsed into MsgBean, and its msgID
		        // selects the database row updated below.
		        String msg_json = bundle.getString(JPushInterface.EXTRA_EXTRA);
		        Gson gson = new Gson();
		        MsgBean msg = gson.fromJson(msg_json, MsgBean.class);
		        String xiancheng = Thread.currentThread().getName();
		        Log.i("xiancheng", xiancheng);
				// The message is tied to the current login's euid and marked read (isread 1)
				// before the row whose msgid matches is updated; the 1 passed to update matches
				// the 1 that addItem passes to add.
				msg.setUserID(Utility.getLoginParserBean(context).getEuid());
				msg.setIsread(1);
				AssociateDBManager.getIntance(context).update(msg, 1, "msgid=?", new String[]{msg.getMsgID()});
				Intent intent2 = new Intent(MyReceiver.Action);
				
				// MainActivity is placed under the detail screen when another app is in front, so
				// that Back from the detail lands on the app's main screen.
				Intent intent3 = new Intent(context,MainActivity.class);
				ActivityManager activityManager=(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				 // Only the top task is needed to tell whether this app is currently in the
				 // foreground.
				 List<ActivityManager.RunningTaskInfo> appTask= activityManager.getRunningTasks(1);
				 activityManager.getRunningTasks(1000);
				 activityManager.getRunningServices(100);
				 
				 intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Any type other than "1" opens the generic page (KEY_FROM 46) with title, time
				// and content; type "1" opens the KEY_FROM 89 page carrying the user's class power
				// instead.
				if(msg.getType()!="1"&&!msg.getType().equals("1")){
				 intent1= new Intent(context,CommonSecondActivity.class);
				 intent1.putExtra("KEY_FROM", 46);// 识别
				 intent1.putExtra("KEY_TITLE", msg.getTitle());//标题
				 intent1.putExtra("KEY_FLAG", msg.getMsgTime());
				 intent1.putExtra("KEY_INFO", msg.getContent());//内容
				}else {
					// Students, and users whose class power is not 1, 2 or 3, get no screen and no
					// refresh broadcast, although the message was already marked read above.
					if("student".equals(Utility.getLoginParserBean(context).getUserRole())){
						   return;          
						}
					   String status=Utility.getLoginParserBean(context).getClassPower();  
						if(status.equals("1")||status.equals("2")||status.equals("3")){
					 intent1= new Intent(context,CommonSecondActivity.class);
					 intent1.putExtra("KEY_FROM", 89);// 识别
					 intent1.putExtra("KEY_MESSAGE", status);
						}else {
							return;
						}
				}
				// All push extras are copied onto the detail intent as well, so the target screen
				// can read the raw JPush fields.
				intent1.putExtras(bundle);  
				// NEW_TASK is required because the activity is started from a receiver's context
				// rather than from an activity.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 
				 Intent[] s = new  Intent[2] ;
					s[0] = intent3;
					s[1] = intent1;
					// If the running-task list is empty, no screen opens, but the refresh
					// broadcast below is still sent.
					if(appTask!=null&&appTask.size()>0){
					ComponentName topActivity=	appTask.get(0).topActivity;

					// When another app is on top, main plus detail are launched as one stack; when
					// this app is on top, only the detail opens over the current screen.
					if(!topActivity.getPackageName().equals(context.getPackageName())){
						context.startActivities(s);
						
					}else {
						context.startActivity(intent1);
					}
				
				}
					
				context.sendBroadcast(intent2);
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}	
		}
		
		return sb.toString();
	}

	// 广播消息动作并保存该消息
	private void processCustomMessage(Context context, Bundle bundle) {
		
		// The refresh broadcast is sent before addItem stores the message.
		Intent msgIntent = new Intent(MyReceiver.Action);
		context.sendBroadcast(msgIntent);
		addItem(context,bundle);
		
	}
	
	private void addItem(Context context, Bundle bundle){
	        String msg_json = bundle.getString(JPushInterface.EXTRA_EXTRA);
	        bundle.getString(JPushInterface.EXTRA_MESSAGE);
	        Gson gson = new Gson();
	        MsgBean msg = gson.fromJson(msg_json, MsgBean.class);
	        // Type "0" acts as a forced logout: the message is not stored and OutLoginActivity is
	        // started in a new task; every other type is stored as unread.
	        if("0".equals(msg.getType())){
	        	 Intent intent = new Intent(context,OutLoginActivity.class);
	        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			     context.startActivity(intent);
	        }else{
			 msg.setIsread(0);
			 msg.setUserID(Utility.getLoginParserBean(context).getEuid());
			 AssociateDBManager.getIntance(context).add(msg, 1);
				// Only the first handler registered under each key is notified, with code 1 and an
				// empty payload.
				if(Frame.HANDLES.get("MainActivity").size()>0){
					((MHandler) Frame.HANDLES.get("MainActivity").get(0)).sent(1, "");
				}
				if(Frame.HANDLES.get("OA_OfficeAct").size()>0){
					((MHandler) Frame.HANDLES.get("OA_OfficeAct").get(0)).sent(1, "");
				}
	        }
	}
}
