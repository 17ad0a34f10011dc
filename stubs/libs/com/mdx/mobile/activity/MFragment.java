/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MFragment is a support fragment with MActivity's life cycle: create()
 * builds its view through setContentView and findViewById. A fragment may load before its view
 * exists (a pager makes it visible first), so replies that arrive before create() has run are
 * held and given to disposeMessage right after it.
 */
package com.mdx.mobile.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.LoadDataManage;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

import java.util.ArrayList;

public abstract class MFragment extends Fragment {
	private final MHandler handler;
	private LayoutInflater inflater;
	private ViewGroup container;
	private View view;
	private final ArrayList<Son> held = new ArrayList<Son>();

	public MFragment() {
		handler = new MHandler();
		handler.setMsglisnener(new MHandler.HandleMsgLisnener() {
			public void onMessage(Message msg) {
				if (msg.what == 201)
					disposeMsg(msg.arg1, msg.obj);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.init(getActivity());
		Frame.HANDLES.add(handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		view = null;
		create(savedInstanceState);
		ArrayList<Son> sons = new ArrayList<Son>(held);
		held.clear();
		for (Son son : sons)
			deliver(son);
		return view;
	}

	@Override
	public void onDestroyView() {
		view = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Frame.HANDLES.remove(handler);
		handler.removeCallbacksAndMessages(null);
		LoadDataManage.intermit(hashCode());
		super.onDestroy();
	}

	protected abstract void create(Bundle savedInstanceState);

	public void setContentView(int layout) {
		view = inflater.inflate(layout, container, false);
	}

	public View findViewById(int id) {
		return view == null ? null : view.findViewById(id);
	}

	public void setId(String id) {
		handler.setId(id);
	}

	public void loadData(Updateone... ups) {
		LoadDataManage.load(hashCode(), ups, new LoadDataManage.OnSon() {
			public void onSon(Son son) {
				if (view == null)
					held.add(son);
				else
					deliver(son);
			}
		});
	}

	private void deliver(Son son) {
		try {
			disposeMessage(son);
		} catch (Exception e) {
			MLog.p(e);
		}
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
