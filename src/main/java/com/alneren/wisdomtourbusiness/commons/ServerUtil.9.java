package com.alneren.wisdomtourbusiness.commons;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lornera.elementlib.common.MD5;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.domains.BaseUrlBean;
import com.alneren.wisdomtourbusiness.domains.HasAuthBean;
import com.alneren.wisdomtourbusiness.domains.LoginParserBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.bean.PeopleBean;
import com.alneren.wisdomtourbusiness.target.bean.TargetMainBean;
import com.alneren.wisdomtourbusiness.target.bean.UserRoleBean;
import java.util.LinkedHashMap;

/**
 * 和服务器请求的连接类
 */
public class ServerUtil {

	/**
	 * 删除目标附件
	 */
	public static void deleteTargetFile(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", id);
			map.put("usercode", F.demoUserCode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("target/deleteFile");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 删除任务附件
	 */
	public static void deleteMissionFile(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", id);
			map.put("usercode", F.demoUserCode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("mission/deleteFile");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取主页面信息
	 */
	public static void getMain(final Context context, DataCallback<TargetMainBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("homePageData");
			requestBean.setParseClass(TargetMainBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取当前用户的角色
	 */
	public static void getUserRole(final Context context, DataCallback<UserRoleBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("getUserRole");
			requestBean.setParseClass(UserRoleBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取部门人员信息
	 */
	public static void getPeople(final Context context, String deptcode, DataCallback<PeopleBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			map.put("deptcode", deptcode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("person/getPersonByDeptcode");
			requestBean.setParseClass(PeopleBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取服务器地址
	 */
	public static void getBaseUrl(final Context context, DataCallback<BaseUrlBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("http://203.0.113.14:81/apiUrl/");
			requestBean.setParseClass(BaseUrlBean.class);

			ServerDataManager manager = new ServerDataManager(context, null, null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 删除目标
	 */
	public static void deleteTarget(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", id);
			map.put("usercode", F.demoUserCode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("target/delete");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 任务变更
	 */
	public static void addMissionChange(final Context context, String missionId, String id, String type, String reason, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			map.put("missionId", missionId);
			if (!TextUtils.isEmpty(id)){map.put("id", id);}
			map.put("type", type);
			map.put("reason", reason);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("mission/addMissionChange");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 新增备忘录
	 */
	public static void addMemo(final Context context, String id, String title, String content, String time, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			if (!TextUtils.isEmpty(id)){ map.put("id", id); }
			map.put("title", title);
			map.put("content", content);
			map.put("time", time);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("memo/create");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 删除备忘录
	 */
	public static void deleteMemo(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			map.put("id", id);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("memo/delete");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 同意任务变更
	 */
	public static void passChange(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			map.put("id", id);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("missionChange/passChange");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 拒绝任务变更
	 */
	public static void failChange(final Context context, String id, String failReason, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			map.put("id", id);
			map.put("failReason", failReason);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("missionChange/failChange");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 删除任务
	 */
	public static void deleteTask(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("id", id);
			map.put("usercode", F.demoUserCode);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("mission/delete");
			requestBean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString() + "api/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 下载附件
	 */
	public static void downloadFile(BaseFragmentActivity context, String fileId, String fileName){
		Utility.showProgressDialog(context, "请稍后...");
		DownloadFileThread thread = new DownloadFileThread(context, fileId, fileName);
		thread.start();
	}

	/**
	 * 查询是否有查看权限
	 */
	public static void hasAuth(final Context context, LoginParserBean bean, DataCallback<HasAuthBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("jsonrpc", "1.0");
			map.put("elong_auth_account", bean.getEuid());
			map.put("elong_auth_token", MD5.encrypt32(bean.getEuid() + "AUTH_SALT_PLACEHOLDER"));
			map.put("id", "1");

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("HasAuth");
			requestBean.setParseClass(HasAuthBean.class);

			ServerDataManager manager = new ServerDataManager(context, "http://sso.example:7525/api/Welcome/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取某人的条目信息
	 */
	public static void getItems(final Context context, String eid, LoginParserBean loginBean, DataCallback<HasAuthBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("jsonrpc", "1.0");
			map.put("elong_auth_account", loginBean.getEuid());
			map.put("stuEid", eid);
			map.put("elong_auth_token", MD5.encrypt32(loginBean.getEuid() + "AUTH_SALT_PLACEHOLDER"));
			map.put("id", "1");

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetItems");
			requestBean.setParseClass(HasAuthBean.class);

			ServerDataManager manager = new ServerDataManager(context, "http://sso.example:7525/api/Welcome/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取链接
	 */
	public static void getKey(final Context context, String eid, LoginParserBean loginBean, DataCallback<HasAuthBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("jsonrpc", "1.0");
			map.put("elong_auth_account", loginBean.getEuid());
			map.put("stuEid", eid);
			map.put("elong_auth_token", MD5.encrypt32(loginBean.getEuid() + "AUTH_SALT_PLACEHOLDER"));
			map.put("id", "1");
			Log.e("aaa", "elong_auth_account = " + loginBean.getEuid() + ";stuEid = " + eid);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetKey");
			requestBean.setParseClass(HasAuthBean.class);

			ServerDataManager manager = new ServerDataManager(context, "http://sso.example:7525/api/Welcome/", null, new NetConnectListener(context) {

				@Override
				public void onSuccess() {
					super.onSuccess();
				}

				@Override
				public void onFailure() {
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(requestBean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
}
