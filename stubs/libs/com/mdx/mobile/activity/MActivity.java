/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MActivity is the base of the framework's screens. onCreate registers the
 * screen's handler and calls create(); setId names the handler; loadData runs requests off the
 * UI thread and gives every Son, errors included, to disposeMessage on the UI thread; messages
 * sent to the handler arrive as disposeMsg. It is a FragmentActivity, so screens may hold
 * support fragments.
 */
package com.mdx.mobile.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.LoadDataManage;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

public abstract class MActivity extends FragmentActivity {
	/** How long dataLoadByDelay waits before it loads, in milliseconds. */
	static final long LOAD_DELAY = 200;
	private MHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.init(this);
		handler = new MHandler();
		handler.setMsglisnener(new MHandler.HandleMsgLisnener() {
			public void onMessage(Message msg) {
				if (msg.what == 0) {
					if (getParent() == null)
						finish();
				} else if (msg.what == 201) {
					disposeMsg(msg.arg1, msg.obj);
				}
			}
		});
		Frame.HANDLES.add(handler);
		create(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		Frame.HANDLES.remove(handler);
		handler.removeCallbacksAndMessages(null);
		LoadDataManage.intermit(hashCode());
		super.onDestroy();
	}

	protected abstract void create(Bundle savedInstanceState);

	public void setId(String id) {
		handler.setId(id);
	}

	public void loadData(Updateone... ups) {
		LoadDataManage.load(hashCode(), ups, new LoadDataManage.OnSon() {
			public void onSon(Son son) {
				try {
					disposeMessage(son);
				} catch (Exception e) {
					MLog.p(e);
				}
			}
		});
	}

	public void dataLoad() {
		dataLoad(null);
	}

	public void dataLoad(int[] types) {
	}

	public void dataLoadByDelay(final int[] types) {
		handler.postDelayed(new Runnable() {
			public void run() {
				dataLoad(types);
			}
		}, LOAD_DELAY);
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void disposeMsg(int type, Object obj) {
	}
}
