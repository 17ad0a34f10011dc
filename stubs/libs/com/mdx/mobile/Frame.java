/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. Frame holds the framework's shared state: the application context, the
 * request settings read from assets/initFrame.xml and the handlers of the open screens.
 */
package com.mdx.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mdx.mobile.manage.MHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Frame {
	public static Context CONTEXT;
	public static InitConfig INITCONFIG;
	/** Parameters added to every request; the app adds none. */
	public static String[][] AUTOADDPARMS = new String[0][];
	/** The handlers of the open screens, each named by the screen's setId. */
	public static final Handles HANDLES = new Handles();

	/** Runs once, when the first framework screen is created. */
	public static synchronized void init(Context context) {
		if (CONTEXT != null)
			return;
		CONTEXT = context.getApplicationContext();
		INITCONFIG = new InitConfig(CONTEXT);
	}

	public static boolean checkNetWork(Context context) {
		if (context == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static class Handles extends ArrayList<MHandler> {
		private static final long serialVersionUID = 1L;

		/** The handlers registered under id, in the order they were added; empty when none is. */
		public ArrayList<MHandler> get(String id) {
			ArrayList<MHandler> found = new ArrayList<MHandler>();
			for (MHandler h : this)
				if (id != null && id.equals(h.getId()))
					found.add(h);
			return found;
		}

		/** Closes the screens registered under the comma-separated ids. */
		public void closeIds(String ids) {
			List<String> list = Arrays.asList(ids.split(","));
			for (MHandler h : new ArrayList<MHandler>(this))
				if (list.contains(h.getId()))
					h.sendEmptyMessage(0);
		}
	}
}
