/*
 * Describes one configured API call and produces its Son result, from the local cache when allowed
 * or from the network. The constructor looks the id up in the framework config, takes its url,
 * request JsonData, type and positive cache time, collects the post pairs and computes a cache
 * key. getSon uses that key to read cached bytes, or else hands url, pairs and key to
 * IntenetRead2Jsonc.
 */
package com.alneren.wisdomtourbusiness.unitls.cushttp;

import com.mdx.mobile.Frame;
import com.mdx.mobile.InitConfig;
import com.mdx.mobile.cache.StoreCacheManage;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.commons.verify.Md5;
import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

import java.util.ArrayList;

/**
 * 
 * @info 更新
 * 
 */
public class Updateone2jsonc extends Updateone {
	public ArrayList<String[]> postdata;
	public String userid = "", namespace = "", md5str = "", url = "";
	public int type = 0;
	public String id;
	public JsonData jsonData;

	public Updateone2jsonc(String id, String[][] postdata) {
		this(id, postdata, null,0);
	}

	public Updateone2jsonc(String id, String[][] postdata, int type) {
		this(id, postdata, null, type);
	};

	/**
	 * A type of 0 means the configured type is used; an id with no config throws
	 * IllegalStateException.
	 */
	public Updateone2jsonc(String id, String[][] postdata, String[][] postData,
			int type) {
		this.id = id;
		this.type = type;
		InitConfig.InitUrl initu = Frame.INITCONFIG.getUrl(id);
		if (initu == null)
			throw new IllegalStateException("api not exits!");
		if (initu.cacheTime > 0)
			cacheTime = initu.cacheTime;
		if (this.type == 0)
			this.type = initu.type;
		this.url = initu.url;
		jsonData = Frame.INITCONFIG.getJsonRequest(initu);
		initObj(postdata, postData);
		setFileMd5();
	}

	/**
	 * 
	 * @param postdata
	 * @param postData
	 */
	private void initObj(String[][] postdata, String[][] postData) {
		MLog.D(id, url, postdata, Frame.AUTOADDPARMS, postData);
		this.postdata = new ArrayList<String[]>();
		// Both arrays are merged in order, and a pair with fewer than two entries is dropped,
		// since the key code reads da[0] and da[1].
		if (postdata != null)
			for (String[] dd : postdata)
				if (dd.length > 1)
					this.postdata.add(dd);
		if (postData != null)
			for (String[] dd : postData)
				if (dd.length > 1)
					this.postdata.add(dd);
	}

	/**
	 * md5文件
	 */
	private void setFileMd5() {
		// For url "u" and pairs a=1, b=2 the hashed text is "u__a=1&b=2&"; below type 20, or if
		// hashing throws, md5str keeps its old value.
		if (type >= 20) {
			StringBuffer strMd5 = new StringBuffer();
			strMd5.append(url + "__");
			for (String[] da : postdata) {
				strMd5.append(da[0] + "=" + da[1]);
				strMd5.append("&");
			}
			try {
				md5str = Md5.md5(strMd5.toString());
			} catch (Exception e) {
			}
		}
	}

	@Override
	public Updateone2jsonc setUserid(String userid) {
		this.userid = userid;
		return this;
	};

	@Override
	public Updateone2jsonc setNamespace(String namespace) {
		this.namespace = namespace;
		return this;
	};

	@Override
	public Updateone2jsonc setId(String id) {
		this.id = id;
		return this;
	};

	/**
	 * Appends to the pairs already held and recomputes the key; setType does not recompute it.
	 */
	@Override
	public Updateone2jsonc setPostdata(String[][] postdata) {
		if (postdata != null)
			for (String[] dd : postdata)
				if (dd.length > 1)
					this.postdata.add(dd);
		setFileMd5();
		return this;
	};

	@Override
	public Updateone2jsonc setType(int type) {
		this.type = type;
		return this;
	}

	@Override
	public Son getSon() {
		boolean hasnetwork = Frame.checkNetWork(Frame.CONTEXT);
		// md5str stays empty unless setFileMd5 ran with type 20 or more, and an empty key skips
		// the cache; offline, the current time replaces cacheTime as the second argument to
		// readByte.
		if ((type >= 20 || !hasnetwork) && md5str != null && md5str.length() > 0) {
			byte[] bystr = StoreCacheManage.readByte(md5str,
					hasnetwork ? cacheTime : System.currentTimeMillis());
			if (bystr != null)
				return new Son2Jsonc(new String(bystr), id, null, jsonData, 0,
						errorType);
		}
		IntenetRead2Jsonc ir = new IntenetRead2Jsonc(md5str, type, id,
				jsonData, errorType);
		try {
			String[][] strs = new String[postdata.size()][];
			// A type whose last digit is 1, such as 11 or 21, uses getH; others use get. A failing
			// fetch becomes a plain Son with the exception's code and message.
			return type % 10 == 1 ? ir.getH(url, postdata.toArray(strs)) : ir
					.get(url, postdata.toArray(strs));
		} catch (MException e) {
			return new Son(e.getCode(), e.getMessage(), id);
		}
	};
}
