/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. MImageView shows the image at the URL given to setObj, fetched off the UI
 * thread; a view that is given another URL meanwhile (a reused list row) ignores the old one.
 */
package com.mdx.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mdx.mobile.log.MLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class MImageView extends ImageView {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(2, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "mdx-image");
			t.setDaemon(true);
			return t;
		}
	});
	private String url;

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setObj(Object obj) {
		final String u = obj == null ? null : obj.toString();
		url = u;
		if (u == null || !u.startsWith("http"))
			return;
		POOL.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = fetch(u);
				if (bitmap != null)
					post(new Runnable() {
						public void run() {
							if (u.equals(url))
								setImageBitmap(bitmap);
						}
					});
			}
		});
	}

	private static Bitmap fetch(String u) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(u).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			MLog.p(e);
			return null;
		}
	}
}
