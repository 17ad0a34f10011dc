/*
 * Sends an HTTP GET or POST with URL-encoded parameters and returns a new Son2Jsonc as the Son. It
 * passes Son2Jsonc the UTF-8 response body together with the id, md5str, jsonData, type and
 * errorType given to the constructor. Both entry points use open for the connection and timeouts,
 * query for encoding, and read for the status check and body. A non-200 status becomes an
 * MException carrying that status code, and any other failure that is not already an MException is
 * wrapped as MException code 98.
 */
package com.alneren.wisdomtourbusiness.unitls.cushttp;

import com.mdx.mobile.commons.MException;
import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.server.Son;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 
 * @info 网络读取, 返回的内容交给Son2Jsonc解析
 * 
 */
public class IntenetRead2Jsonc {
	private String md5str, id;
	private int type, errorType;
	private JsonData jsonData;

	public IntenetRead2Jsonc(String md5str, int type, String id,
			JsonData jsonData, int errorType) {
		this.md5str = md5str;
		this.type = type;
		this.id = id;
		this.jsonData = jsonData;
		this.errorType = errorType;
	}

	/**
	 * GET, 参数放在url的查询串里
	 */
	public Son getH(String url, String[][] postdata) throws MException {
		try {
			String query = query(postdata);
			// Parameters join any existing query string: "a?x=1" plus y=2 becomes "a?x=1&y=2", and
			// "a" becomes "a?y=2".
			if (query.length() > 0) {
				if (url.indexOf('?') < 0)
					url += "?";
				else if (!url.endsWith("?") && !url.endsWith("&"))
					url += "&";
				url += query;
			}
			return read(open(url));
		} catch (MException e) {
			// An MException from read, such as one for a non-200 status, passes through with its
			// own code instead of being wrapped as 98.
			throw e;
		} catch (Exception e) {
			throw new MException(98, e.toString());
		}
	}

	/**
	 * POST, 参数为UTF-8表单
	 */
	public Son get(String url, String[][] postdata) throws MException {
		try {
			HttpURLConnection conn = open(url);
			try {
				byte[] body = query(postdata).getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length streaming sends the exact byte count, so the connection does not
				// buffer the whole body first.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			} catch (Exception e) {
				// If writing the body fails, read is never reached, so the connection is closed
				// here before the error is wrapped.
				conn.disconnect();
				throw e;
			}
			return read(conn);
		} catch (MException e) {
			throw e;
		} catch (Exception e) {
			throw new MException(98, e.toString());
		}
	}

	private HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private Son read(HttpURLConnection conn) throws Exception {
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new MException(code, conn.getResponseMessage());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until the end of the stream and keeps the whole body in memory before decoding
			// it, so a UTF-8 character split across two buffers still decodes correctly.
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			in.close();
			return new Son2Jsonc(bytes.toString("UTF-8"), id, md5str, jsonData,
					type, errorType);
		} finally {
			// The connection is released on every path, including a non-200 status.
			conn.disconnect();
		}
	}

	private static String query(String[][] postdata) throws Exception {
		StringBuffer sb = new StringBuffer();
		if (postdata != null)
			for (String[] kv : postdata) {
				if (sb.length() > 0)
					sb.append("&");
				// Each name and value is URL-encoded as UTF-8, and a null value becomes empty. For
				// example, {{"q","a b"},{"k",null}} gives "q=a+b&k=". Each pair needs at least two
				// entries.
				sb.append(URLEncoder.encode(kv[0], "UTF-8")).append("=")
						.append(URLEncoder.encode(kv[1] == null ? "" : kv[1], "UTF-8"));
			}
		return sb.toString();
	}
}
