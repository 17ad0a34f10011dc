/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. LoadDataManage runs the requests of a screen on worker threads and hands
 * each Son back on the main thread. The loads are keyed by the screen's hashCode(), and
 * intermit(key) drops what that screen still waits for.
 */
package com.mdx.mobile.manage;

import android.os.Handler;
import android.os.Looper;

import com.mdx.mobile.log.MLog;
import com.mdx.mobile.server.Son;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LoadDataManage {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "mdx-load");
			t.setDaemon(true);
			return t;
		}
	});
	/** Bumped by intermit, so that replies of loads started before are dropped. */
	private static final HashMap<Integer, Integer> GENERATIONS = new HashMap<Integer, Integer>();

	public interface OnSon {
		void onSon(Son son);
	}

	public static void load(final int key, Updateone[] ups, final OnSon back) {
		final int generation = generation(key);
		for (final Updateone up : ups) {
			if (up == null)
				continue;
			POOL.execute(new Runnable() {
				public void run() {
					Son son;
					try {
						son = up.getSon();
					} catch (Exception e) {
						MLog.p(e);
						son = new Son(99, e.toString(), null);
					}
					final Son result = son;
					MAIN.post(new Runnable() {
						public void run() {
							if (generation(key) == generation)
								back.onSon(result);
						}
					});
				}
			});
		}
	}

	public static void intermit(int key) {
		synchronized (GENERATIONS) {
			GENERATIONS.put(key, generation(key) + 1);
		}
	}

	private static int generation(int key) {
		synchronized (GENERATIONS) {
			Integer g = GENERATIONS.get(key);
			return g == null ? 0 : g;
		}
	}
}
