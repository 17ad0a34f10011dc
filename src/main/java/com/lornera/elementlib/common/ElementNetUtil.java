/*
 * Every request starts from a RequestBean. getUrl resolves the address, and encodeParams turns the
 * data map into one URL-encoded string, which goes into the query for GET and DELETE or into the
 * body for POST and PUT. getDataHttpPostFiles builds a multipart body in memory instead. All of
 * these end in request, which opens the connection through open, writes any body, reads the reply
 * (the error stream from 400 on), decodes it with the charset in Content-Type, and wraps the code,
 * parsed object and text in a ResultBean. Every method is static and blocks the caller, and
 * Android rejects network calls on the main thread.
 */
package com.lornera.elementlib.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.domain.ResultBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 連線工具：以 HttpURLConnection 送出 RequestBean，回應內容以 Gson 解析成 bean 的 parseClass。
 * URL：requestUrl 是完整網址（http 開頭）時直接使用，否則接在 hostUrl 之後。
 * 參數值為 null 時送出空字串。
 */
public class ElementNetUtil {
	private static final String TAG = ElementNetUtil.class.getSimpleName();
	private static final String CHARSET = "UTF-8";
	/**
	 * Both timeouts are in milliseconds: 15 s to connect and 30 s to read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	public static boolean hasNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no network.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** GET：參數放在 query */
	public static ResultBean getDataHttpGet(RequestBean bean, String hostUrl) throws IOException {
		// Only the data map is encoded; the params and file maps are read only by the multipart
		// method.
		return request("GET", appendQuery(getUrl(bean, hostUrl), encodeParams(bean.getRequestDataMap())), null, null, bean);
	}

	/** GET：requestUrl 可以是完整網址，參數放在 query */
	public static ResultBean getDataHttpGetUrl(RequestBean bean, String hostUrl) throws IOException {
		return getDataHttpGet(bean, hostUrl);
	}

	/** POST：參數以表單送出 */
	public static ResultBean getDataHttpPost(RequestBean bean, String hostUrl) throws IOException {
		return request("POST", getUrl(bean, hostUrl), "application/x-www-form-urlencoded; charset=" + CHARSET,
				encodeParams(bean.getRequestDataMap()).getBytes(CHARSET), bean);
	}

	/** PUT：參數以表單送出 */
	public static ResultBean getDataHttpPut(RequestBean bean, String hostUrl) throws IOException {
		return request("PUT", getUrl(bean, hostUrl), "application/x-www-form-urlencoded; charset=" + CHARSET,
				encodeParams(bean.getRequestDataMap()).getBytes(CHARSET), bean);
	}

	/** DELETE：參數放在 query */
	public static ResultBean getDataHttpDelete(RequestBean bean, String hostUrl) throws IOException {
		return request("DELETE", appendQuery(getUrl(bean, hostUrl), encodeParams(bean.getRequestDataMap())), null, null, bean);
	}

	/** 本專案沒有 SOAP 服務，三種 Soap 方法都與 getDataHttpPost 相同，以表單送出參數 */
	public static ResultBean getDataSoap(RequestBean bean, String hostUrl) throws IOException {
		return getDataHttpPost(bean, hostUrl);
	}

	public static ResultBean getDataSoapDirect(RequestBean bean, String hostUrl) throws IOException {
		return getDataHttpPost(bean, hostUrl);
	}

	public static ResultBean getDataSoapMagento(RequestBean bean, String hostUrl) throws IOException {
		return getDataHttpPost(bean, hostUrl);
	}

	/**
	 * multipart POST：RequestDataMap 與 RequestParamsMap 為文字欄位，RequestFileParamsMap 的每個檔案
	 * 以其 key 為欄位名稱送出
	 */
	public static ResultBean getDataHttpPostFiles(RequestBean bean, String hostUrl) throws IOException {
		// The boundary is the fixed prefix followed by the current milliseconds.
		String boundary = "----ElementBoundary" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Text parts from the data map come first, then those from the params map, then the files.
		writeTextParts(body, boundary, bean.getRequestDataMap());
		writeTextParts(body, boundary, bean.getRequestParamsMap());
		if (bean.getRequestFileParamsMap() != null) {
			for (Map.Entry<String, File> entry : bean.getRequestFileParamsMap().entrySet()) {
				File file = entry.getValue();
				// The type is guessed from the file extension, and an unknown one falls back to
				// application/octet-stream.
				String type = URLConnection.guessContentTypeFromName(file.getName());
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
						+ (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(CHARSET));
				// The whole file is copied into the in-memory body, and its stream is closed even
				// when the copy fails.
				InputStream in = new FileInputStream(file);
				try {
					copy(in, body);
				} finally {
					in.close();
				}
				// CRLF ends each file part before the next boundary.
				body.write("\r\n".getBytes(CHARSET));
			}
		}
		// The boundary followed by "--" closes the multipart body.
		body.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
		return request("POST", getUrl(bean, hostUrl), "multipart/form-data; boundary=" + boundary, body.toByteArray(), bean);
	}

	/** 下載圖檔到 file；沒有網路時回傳 null */
	public static File downloadImageFile(Context context, String url, File file) throws IOException {
		// With no network it returns null rather than throwing, so callers must check the result.
		if (!hasNetwork(context)) {
			return null;
		}
		HttpURLConnection conn = open("GET", url);
		try {
			// Any code other than 200, including other 2xx codes, throws before the file is
			// opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				copy(in, out);
			} finally {
				out.close();
				in.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}

	private static String getUrl(RequestBean bean, String hostUrl) {
		// A null requestUrl becomes empty, so the result is hostUrl alone.
		String url = bean.getRequestUrl() == null ? "" : bean.getRequestUrl();
		if (!url.startsWith("http://") && !url.startsWith("https://") && ElementUtil.isNotNull(hostUrl)) {
			url = hostUrl + url;
		}
		return url;
	}

	private static String appendQuery(String url, String query) {
		// An empty query leaves the URL without a trailing "?".
		if (query.length() == 0) {
			return url;
		}
		if (url.endsWith("?") || url.endsWith("&")) {
			return url + query;
		}
		// "a?x=1" with "y=2" gives "a?x=1&y=2", and "a" gives "a?y=2".
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	private static String encodeParams(Map<String, ?> map) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (map != null) {
			for (Map.Entry<String, ?> entry : map.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Form encoding turns a space into "+". Non-string values go through
				// String.valueOf, so Integer 3 is sent as "3", and pairs follow the map's
				// iteration order.
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), CHARSET));
			}
		}
		return sb.toString();
	}

	private static void writeTextParts(OutputStream out, String boundary, Map<String, ?> map) throws IOException {
		if (map != null) {
			for (Map.Entry<String, ?> entry : map.entrySet()) {
				// Values are written as raw UTF-8 text, not URL-encoded.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\n\r\n" + (entry.getValue() == null ? "" : String.valueOf(entry.getValue())) + "\r\n")
						.getBytes(CHARSET));
			}
		}
	}

	private static HttpURLConnection open(String method, String url) throws IOException {
		// openConnection does not connect yet, so the method and timeouts still take effect.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	/**
	 * 送出請求並讀取回應。狀態碼 2xx 時把內容解析成 parseClass（沒有 parseClass 時為內容字串本身）；
	 * 無法解析或其他狀態碼時物件為 null，json 仍是原始內容。連線失敗時拋出例外。
	 */
	private static ResultBean request(String method, String url, String contentType, byte[] body, RequestBean bean)
			throws IOException {
		HttpURLConnection conn = open(method, url);
		try {
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				// Sends the exact Content-Length without buffering, and must be set before
				// getOutputStream.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			// Asking for the code performs the exchange if nothing has been sent yet.
			int code = conn.getResponseCode();
			// For codes of 400 and above getInputStream throws, so the error stream is read; it
			// can be null, which leaves json empty.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String json = "";
			if (in != null) {
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				try {
					copy(in, content);
				} finally {
					in.close();
				}
				json = content.toString(getCharset(conn.getContentType()));
			}
			// Only 2xx replies are parsed; every other code gives a null object.
			Object object = code >= 200 && code < 300 ? parse(json, bean.getParseClass()) : null;
			return new ResultBean(code, object, json);
		} finally {
			conn.disconnect();
		}
	}

	private static Object parse(String json, Class<?> parseClass) {
		if (parseClass == null) {
			return json;
		}
		try {
			return new Gson().fromJson(json, parseClass);
		} catch (RuntimeException e) {
			LogTool.e(TAG, e);
			return null;
		}
	}

	private static String getCharset(String contentType) {
		if (contentType != null) {
			// "text/html; charset=\"ISO-8859-1\"" yields ISO-8859-1.
			for (String part : contentType.split(";")) {
				part = part.trim();
				// The match ignores case, and the 8 characters of "charset=" are cut off.
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return CHARSET;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Uses an 8 KB buffer, reads to end of stream, and closes neither stream.
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
