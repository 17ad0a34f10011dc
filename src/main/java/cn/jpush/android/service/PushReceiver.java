/*
 * Handles incoming broadcasts by action: it drops null intents and intents without an action,
 * returns early when cn.jpush.android.e.a rejects the application context, and otherwise compares
 * the action against entries of the strings table. Two branches read a package id from the
 * intent's data string and pass it to h.a. Another opens a file named by a serialized message, and
 * prefix-matched actions either build a notification, show a toast, or forward the extras as a
 * permission-guarded broadcast. Connectivity changes update the static flag b.b and the service
 * state, then report the result through a_2.a.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.m;
import cn.jpush.android.data.c;
import cn.jpush.android.helpers.d;
import cn.jpush.android.helpers.h;
import cn.jpush.android.util.a_2;
import cn.jpush.android.util.aa;
import cn.jpush.android.util.ai;
import cn.jpush.android.util.l;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {

	public static cn.jpush.android.data.d pendingMessage = null;

	/**
	 * Filled once in the static initializer; onReceive looks entries up by fixed index, so the
	 * order of entries must not change.
	 */
	private static final String strings[];
	static {
		String [] encoded = new String[] {"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			"","","","","",
			""};

		// Same length as encoded, so each index means the same entry in both arrays.
		String [] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decrypt(encoded[i].toCharArray());
		}
		strings = decoded;
	}

	// Each char is XORed with a five-value key that repeats over the string.
	private static String decrypt(char[] chars) {
		// The key is picked by position modulo five; for example position 7 gives 7 % 5 = 2 and
		// key 68. The array is changed in place, and applying the same XOR twice restores the
		// input.
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 5) {
			case 0:
				key = 76;
				break;
			case 1:
				key = 121;
				break;
			case 2:
				key = 68;
				break;
			case 3:
				key = 35;
				break;
			default:
				key = 92;
				break;
			}
			chars[j] = (char) (key ^ chars[j]);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent == null){
			aa.d(strings[8], strings[21]);
			return;
		}
		
		String action;
		try{
			action = intent.getAction();
			aa.b(strings[8], strings[47] + action);
		}catch(NullPointerException e){
			aa.d(strings[8], strings[49]);
			return;
		}
		// getAction gives null, not an exception, for a broadcast without an action.
		if(action == null){
			aa.d(strings[8], strings[49]);
			return;
		}

		// When this check fails, every action is ignored.
		if(!cn.jpush.android.e.a(context.getApplicationContext())){
			return;
		}

		if(action.equals(strings[3])){
			l.d(context);
			ServiceInterface.c(context, 500);
		}else if(action.equals(strings[34])){
			
			String dataAction = intent.getDataString();
			if(dataAction == null){
				aa.d(strings[8], action + strings[15]);
				return ;
			}
			// The trimmed length must exceed eight, so the untrimmed string is also longer than
			// eight and substring(8) below cannot throw.
			if(dataAction.trim().length() <= 8
					|| !dataAction.startsWith(strings[35])){
				aa.d(strings[8], strings[30] + dataAction);
				return ;
			}
			
			// Drops the first eight characters; a 12-character data string leaves 4.
			dataAction = dataAction.substring(8);
			
			String packageName = c.a(context, dataAction);
			
			h.a(context, s.a(dataAction));
			
			try {
				if (TextUtils.isEmpty(packageName)) {
					return;				
				}
				String[] splits = packageName.split("");				
				// Fields are taken by position: the first is the package, the second the class,
				// the third the content; any that are absent stay as empty strings.
				if (splits.length>0) {
					packageName = splits[0];			
					h.a(packageName, 1002, context);
					String classStr = "";
					if (splits.length>=2) {
						classStr=splits[1];
					}
					String content = "";
					if (splits.length>=3) {					
						content= splits[2];
					}								
					aa.e();
					boolean startSuc = true;						
					// When classStr equals this entry, a_2.a is not called and startSuc stays
					// true.
					if (!classStr.equals(strings[39])) {
						startSuc=a_2.a(context,dataAction,classStr);
					}					
					if (!startSuc) {
						aa.b();
						h.a(packageName, 1100, context);
					}							
					m.a(context,ai.a(content)?packageName:content);
				}
			} catch (Exception e) {
				e.getMessage();			
				aa.e();
			}
		}else if(action.equals(strings[18])){
			String dataAction = intent.getDataString();
			if(dataAction == null){
				aa.d(strings[8], action + strings[15]);
				return ;
			}
			if(dataAction.trim().length() <= 8
					|| !dataAction.startsWith(strings[35])){
				aa.d(strings[8], strings[30] + dataAction);
				return ;
			}
			
			dataAction = dataAction.substring(8);
			s _s = s.b(dataAction);
			
			h.a(context, _s);
		}else if(action.equals(strings[36])){
			ServiceInterface.c(context);
		}else if(action.equals(strings[24])){
			cn.jpush.android.data.d baseMessage = (cn.jpush.android.data.d) intent.getSerializableExtra(strings[13]);
			// Work happens only for a non-null message whose a() returns true; the cast below
			// throws ClassCastException for any other subtype.
			if(baseMessage != null && baseMessage.a()){
				h.a(baseMessage.c, 1015, context);
				
				cn.jpush.android.data.j tm = (cn.jpush.android.data.j) baseMessage;
				Intent viewFileIntent = new Intent();
				// A receiver context is not an activity, so starting an activity from it needs a
				// new task.
				viewFileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				viewFileIntent.setAction(strings[19]);
				viewFileIntent.setDataAndType(Uri.fromFile(new File(tm.ah))
						, strings[38]);
				context.startActivity(viewFileIntent);
			}
		}else if(action.startsWith(strings[0])){

			// A missing extra reads as 0, and only type 0 goes through the two early-exit checks
			// below.
			int type = intent.getIntExtra(strings[26], 0);
			new StringBuilder(strings[42]).append(type);
			aa.b();
			
			if(type == 0){
				
				if(ServiceInterface.f(context)){
					aa.c();
					return ; 
				}
				
				if(!a_2.m(context)){
					aa.c();
					return ; 
				}
			}
			
			final String large_icon = intent
					.getStringExtra(strings[23]);
			if(ai.a(large_icon)){
				return;
			}
			
			final String title = intent
					.getStringExtra(strings[31]);
			
			final String content = intent
					.getStringExtra(strings[12]);
			
			final String music = intent.getStringExtra(strings[43]);
			
			cn.jpush.android.data.a_2 manager
				= d.a(context, large_icon, content, title, music);
			
			if(manager == null){
				aa.d();
				return ;
			}
			
			// h_2 is set before d.a runs, and only when e_2 is already set.
			if (manager.e_2) {
				manager.h_2 =true;
				d.a(context,manager);
			}
			// In an ordered broadcast this stops lower-priority receivers; it is reached for every
			// non-null manager.
			abortBroadcast();
			
		}else if(action.startsWith(strings[25])){
			if(intent.getBooleanExtra(strings[9], false)){

				final String besktopMessage = intent.getStringExtra(strings[14]);
				// A value of -1, the default when the extra is absent, shows the plain toast;
				// locations 1 and 2 swap the tips and post pieces, and any other value keeps the
				// defaults set above.
				final int insertLocation = intent.getIntExtra(strings[45],-1);
				if(insertLocation == -1){
					
					final String big_text = intent
							.getStringExtra(strings[32]);
					Toast toast = Toast.makeText(context, besktopMessage, Toast.LENGTH_LONG);
					
			        View view = toast.getView();  
			        if (view instanceof LinearLayout) {  
			            LinearLayout toastView = (LinearLayout) view;  
			  
			            View child = toastView.getChildAt(0);  
			            if (child instanceof TextView) {  
			                TextView message = (TextView) child;  
			                
			                if(!ai.a(big_text)){
			                
				                message.setText(big_text);
				                
			                }
			                // setTextSize with one argument uses scaled pixels.
			                message.setTextSize(13);  
			            }  
			        }  
					toast.show();
				} else if(!ai.a(besktopMessage)){  
					String pre = strings[16];
					String tips = strings[29];
					String join = strings[27];
					String post = strings[50];
					switch (insertLocation) {
					case 1:
						tips = strings[20];
						join = strings[27];
						post = strings[17];
						break;
					case 2:
						tips = strings[22];
						join = strings[27];
						post = strings[2];
						break;

					default:
						break;
					}
				    StringBuilder builder   =   new StringBuilder();
				    builder.append(pre).append(besktopMessage).append(tips).append(join).append(post).append(strings[5]);
				    // The text is pre, message, tips, join, post, then a tail. With lengths 2, 5,
				    // 4, 1 and 3, the spans cover [2,7), [9,11) and [12,15).
				    SpannableStringBuilder messageBuilder = new SpannableStringBuilder(builder);
				    // The highlight over tips leaves out its first two chars.
				    messageBuilder.setSpan(new ForegroundColorSpan(0xFF3197FF),pre.length(), pre.length()+besktopMessage.length()
				    	  , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    messageBuilder.setSpan(new ForegroundColorSpan(0xFF3197FF), pre.length()+besktopMessage.length()+2
						    , pre.length()+besktopMessage.length()+tips.length()
						    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    // 0xFF3197FF is an ARGB color whose alpha byte is fully opaque.
				    messageBuilder.setSpan(new ForegroundColorSpan(0xFF3197FF), pre.length()+besktopMessage.length()+tips.length()+join.length()
						    , pre.length()+besktopMessage.length()+tips.length()+join.length()+post.length()
						    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				    Toast toast = Toast.makeText(context, besktopMessage, Toast.LENGTH_LONG);
					
			        View view = toast.getView();  
			        if (view instanceof LinearLayout) {  
			            LinearLayout toastView = (LinearLayout) view;  
			  
			            View child = toastView.getChildAt(0);  
			            if (child instanceof TextView) {  
			                TextView message = (TextView) child;  
			                
			                if(messageBuilder != null){
			                
				                message.setText(messageBuilder);
				                
			                }
			                message.setTextSize(13);  
			            }  
			        }  
					toast.show();
				}
			}else{
				
				final String large_icon = intent
						.getStringExtra(strings[44]);
				if(!ai.a(large_icon)){
					
				final String alert = intent
						.getStringExtra(strings[4]);
				
				new StringBuilder(strings[40]).append(alert);
				aa.b();
				// The condition is false only when alert is exactly the empty string, so a null
				// alert still reaches h.a.
				if(!((alert != null && "".equals(alert)))){
				
					h.a(large_icon, 1000, context);
				
				}
				}
				
		        // When this check returns false, nothing is forwarded and a_2.e runs instead.
		        if (!a_2.a(context, 
		        		strings[6], true)) {  
		        	aa.b(strings[8], strings[11]); 
		            a_2.e(context);
		        } else {

					final Intent get_to_me = new Intent(
							strings[6]);
					// The forwarded intent carries every extra of the received one under the
					// action from the table.
					get_to_me.putExtras(intent.getExtras());
					
					final String app_key = intent
							.getStringExtra(strings[33]);
					String packageName;
					// The category is the app_key extra, or this app's own package when
					// ai.a(app_key) holds.
					if(ai.a(app_key)){
						packageName = context.getPackageName();
					}else{
						packageName = app_key;
					}
					get_to_me.addCategory(packageName);
					
					new StringBuilder(strings[48]).append(packageName);
					aa.c();
					// Only receivers that hold the permission named by packageName plus the table
					// suffix get this broadcast.
					context.sendBroadcast(get_to_me, packageName + strings[7]);
		        }
			}
				
		}else if(action.equalsIgnoreCase(strings[10])){  
			
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(strings[28]);  
            
            if(networkInfo == null){
            	aa.d();
        		return;
            }
            
        	new StringBuilder(strings[37]).append(networkInfo.toString());
        	aa.b();
        	
            // State changes on MMS and SUPL networks are ignored, so b.b and the service are left
            // as they are.
            if(ConnectivityManager.TYPE_MOBILE_MMS == networkInfo.getType()
            		|| ConnectivityManager.TYPE_MOBILE_SUPL == networkInfo.getType()){
            	aa.b();
            	return;
            }

            boolean isConnected;
			boolean needSleep = intent
					.getBooleanExtra(
					strings[46],false);
			
			// The sleep extra takes precedence over the reported state and is handled as a
			// disconnect.
			if(needSleep){
				aa.b();
				b.b = false;
				
				ServiceInterface.h(context);
				
				isConnected = false;
				
			}else if (NetworkInfo.State.CONNECTED == 
					networkInfo.getState()) {  
				aa.b();
				
				// b.b is set true after ServiceInterface.g runs, and queued downloads are
				// dispatched only while connected.
				ServiceInterface.g(context);
				b.b = true;
				if(DownloadService.hasPendingTasks()){
					DownloadService.dispatchQueuedTasks(context);
				}
				isConnected = true;
				
			}  
			else if (NetworkInfo.State.DISCONNECTED == 
					networkInfo.getState()) {  
				aa.b();
				b.b = false;
				ServiceInterface.h(context);
				isConnected = false;
				
			}
			else{
				// Any other state counts as not connected and leaves both b.b and the service
				// unchanged.
				new StringBuilder(strings[1]).append(networkInfo.getState())
						.append(strings[41]);
				isConnected = false;
				aa.b();
			}
            // Each branch that gets here sets isConnected, so a_2.a always receives the value
            // chosen above.
            a_2.a(context, isConnected);
		}
	}
    
}
