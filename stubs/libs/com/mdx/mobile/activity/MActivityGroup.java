/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MActivityGroup is a framework screen (the same life cycle as MActivity)
 * that shows tabs: addChild records a child activity for a radio button, setCurrent runs that
 * child in the group's LocalActivityManager and shows its window in the AMLayout given to
 * setContentLayout.
 */
package com.mdx.mobile.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.LoadDataManage;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.AMLayout;

import java.util.HashMap;

@SuppressWarnings("deprecation")
public abstract class MActivityGroup extends ActivityGroup {
	private MHandler handler;
	private AMLayout contentLayout;
	private final HashMap<Integer, String> tags = new HashMap<Integer, String>();
	private final HashMap<Integer, Intent> intents = new HashMap<Integer, Intent>();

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

	public void setContentLayout(AMLayout layout) {
		this.contentLayout = layout;
	}

	public void addChild(int radioId, String tag, Intent intent) {
		tags.put(radioId, tag);
		intents.put(radioId, intent);
	}

	public void setCurrent(int radioId) {
		if (!tags.containsKey(radioId) || contentLayout == null)
			return;
		Window window = getLocalActivityManager().startActivity(tags.get(radioId), intents.get(radioId));
		View view = window.getDecorView();
		contentLayout.removeAllViews();
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		contentLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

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
		}, MActivity.LOAD_DELAY);
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void disposeMsg(int type, Object obj) {
	}
}
