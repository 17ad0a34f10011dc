/*
 * Stand-in for the mdx app framework (com.mdx.mobile), which is not served: written from its
 * callers in this app. InitConfig reads the app's request settings, assets/initFrame.xml: one
 * <api id=".." url=".." type=".." class=".." cacheTime=".."/> element per request id.
 */
package com.mdx.mobile;

import android.content.Context;
import android.util.Xml;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

public class InitConfig {
	private final HashMap<String, InitUrl> urls = new HashMap<String, InitUrl>();

	public InitConfig(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open("initFrame.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e != XmlPullParser.START_TAG || !"api".equals(parser.getName()))
					continue;
				InitUrl u = new InitUrl();
				u.id = parser.getAttributeValue(null, "id");
				u.url = parser.getAttributeValue(null, "url");
				u.className = parser.getAttributeValue(null, "class");
				String type = parser.getAttributeValue(null, "type");
				u.type = type == null ? 0 : Integer.parseInt(type);
				String cache = parser.getAttributeValue(null, "cacheTime");
				u.cacheTime = cache == null ? 0 : Long.parseLong(cache);
				urls.put(u.id, u);
			}
		} catch (Exception e) {
			MLog.p(e);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
		}
	}

	/** The settings of a request id, or null when the id is not configured. */
	public InitUrl getUrl(String id) {
		return urls.get(id);
	}

	/** A new instance of the class the id's reply is parsed into, or null when it names none. */
	public JsonData getJsonRequest(InitUrl initu) {
		if (initu == null || initu.className == null || initu.className.length() == 0)
			return null;
		try {
			return (JsonData) Class.forName(initu.className).newInstance();
		} catch (Exception e) {
			MLog.p(e);
			return null;
		}
	}

	public static class InitUrl {
		public String id, url, className;
		/** type % 10 == 1: GET with a query, else a form POST; type >= 20: the reply is cached. */
		public int type;
		/** How long a cached reply stays fresh, in milliseconds. */
		public long cacheTime;
	}
}
