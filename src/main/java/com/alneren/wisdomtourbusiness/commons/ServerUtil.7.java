package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.domains.GetPower_FoodBean;
import com.alneren.wisdomtourbusiness.target.bean.DepPersonBean;
import com.alneren.wisdomtourbusiness.target.bean.DepartmentBean;
import com.alneren.wisdomtourbusiness.target.bean.DictionaryBean;
import com.alneren.wisdomtourbusiness.target.bean.FileBean;
import com.alneren.wisdomtourbusiness.target.bean.MemoBean;
import com.alneren.wisdomtourbusiness.target.bean.MissionChangeBean;
import com.alneren.wisdomtourbusiness.target.bean.QuotaListBean;
import com.alneren.wisdomtourbusiness.target.bean.QuotaMainBean;
import com.alneren.wisdomtourbusiness.target.bean.TargetInfoBean;
import com.alneren.wisdomtourbusiness.target.bean.TargetListBean;
import com.alneren.wisdomtourbusiness.target.bean.UploadFileBean;
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Static helpers that build and send server requests for quotas, departments, targets,
 * missions, memos, dictionaries and files. Each helper reports failures through printLog.
 */
public class ServerUtil {

	public static void GetPower2(Context context,String UserEuid,final DataCallback<GetPower_FoodBean> databack){
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			map.put("doType", "GetPower");
			map.put("euid", UserEuid);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("GoodsInfoCommonHandler.ashx");
			bean.setParseClass(GetPower_FoodBean.class);

			// This request differs from the rest of the class. It uses the host from
			// R.string.host_getpower_url2 rather than F.baseUrl plus "api/". It identifies the
			// user by the euid argument instead of F.demoUserCode, and selects the action with
			// "doType".
			ServerDataManager manager = new ServerDataManager(context, context.getResources().getString(R.string.host_getpower_url2), null, new NetConnectListener(context) {
				@Override
				public void onSuccess() {
					super.onSuccess();
				}
				@Override
				public void onFailure() {
					// On a network failure the caller is told first, with code 0, null data and a
					// fixed message, and only then does the base listener run its own failure
					// handling. Every request method here follows this order.
					databack.processData(0, null, "网络不可用");
					super.onFailure();
				}
			});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			// An exception thrown while building or starting the request reaches only printLog.
			// databack gets no call for it, so a caller waiting on the callback is never told. The
			// same holds for every request method in this class.
			printLog(e);
		}
	}
	/**
	 * 指标目录
	 * @param context
	 * @param databack
	 */
	public static void GetQuotasMain(Context context, final DataCallback<QuotaMainBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("quota/calalog");
			bean.setParseClass(QuotaMainBean.class);

			// Every request here except GetPower2 and uploadFile uses this same base. Each one
			// differs only in its path, its parameters and the class used to parse the response.
			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString()+"api/", null, new NetConnectListener(context) {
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
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 指标列表
	 * @param context
	 * @param code
	 * @param keyword
	 * @param databack
	 */
	public static void GetQuotasList(Context context,String code,String keyword,String missionId, final DataCallback<QuotaListBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			map.put("code", code);
			map.put("keyword", keyword);
			// missionId is only added when non-empty. code and keyword are always sent, even when
			// null.
			if (!TextUtils.isEmpty(missionId)) {
				map.put("missionId", missionId);
			}
			

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("quota/getList");
			bean.setParseClass(QuotaListBean.class);

			ServerDataManager manager = new ServerDataManager(context, F.baseUrl.toString()+"api/", null, new NetConnectListener(context) {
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
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 获取部门
	 * @param context
	 * @param keyword
	 * @param databack
	 */
	public static void getDepartmentList(Context context, String keyword, final DataCallback<DepartmentBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			// keyword is passed through as given, so a null keyword is put into the map as null.
			map.put("keyword", keyword);
			 

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("person/getPersonList");
			bean.setParseClass(DepartmentBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 获取部门下的人员
	 * @param context
	 * @param deptcode
	 * @param databack
	 */
	public static void getDepPersonList(Context context, String deptcode, final DataCallback<DepPersonBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			map.put("deptcode", deptcode);
			 

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("person/getListByDeptCode");
			bean.setParseClass(DepPersonBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * Uploading takes two steps. FileUtils.uploadFiles runs on a ThreadPoolManager worker, and its
	 * text result must be a JSON object with a "url" field. That URL is then used for a file post
	 * through ServerDataManager. The caller's thread never blocks.
	 */
	public static void uploadFile(final Context context, final String[] files, final DataCallback<UploadFileBean> databack) {
		// The no-argument Handler binds to the calling thread's Looper, so uploadFile must be
		// called from a thread that has one, such as the main thread. Every failure below is
		// posted back to that thread.
		final Handler handler=new Handler();
		ThreadPoolManager.getInstance().addTask(new Runnable() {
			@Override
			public void run() {
				String filePath = FileUtils.uploadFiles(files);
				if (ConstantUtil.isDebug) {
					LogUtil.d("ServerUtil", "uploadFiles:" + filePath);
				}
				try {
					// An empty result, a result whose "url" is absent or JSON null, and any
					// exception all end in the same RESULT_MSG_REQUSETFAIL callback with null data
					// and the same message. The caller cannot tell these cases apart.
					if (TextUtils.isEmpty(filePath)) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								databack.processData(IRequestData.RESULT_MSG_REQUSETFAIL, null, "未获取到上传服务器URL");
							}
						});
					} else {
						// isNull is true both when the key is missing and when it maps to JSON
						// null. Text that is not a JSON object throws here and falls into the
						// catch below.
						if (new JSONObject(filePath).isNull("url")) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									databack.processData(IRequestData.RESULT_MSG_REQUSETFAIL, null, "未获取到上传服务器URL");
								}
							});
						} else {
							RequestBean bean = new RequestBean();

							bean.setRequestDataMap(null);
							bean.setContext(context);
							bean.setHttpType(2);
							bean.setNeedEncrypting(false);
							// The same text is parsed a second time to read "url". The check above
							// already holds, so getString does not throw for a missing key here.
							bean.setRequestUrl(new JSONObject(filePath).getString("url"));
							bean.setRequestParamsMap(new LinkedHashMap<String, String>());
							bean.setRequestFileParamsMap(new LinkedHashMap<String, File>());
							bean.setParseClass(UploadFileBean.class);

							ServerDataManager manager = new ServerDataManager(context,
									context.getString(R.string.host_download_url), null, new NetConnectListener(context) {
										@Override
										public void onSuccess() {
											super.onSuccess();
										}

										@Override
										public void onFailure() {
											databack.processData(0, null, "单据详情数据异常");
											super.onFailure();
										}
									});
							// This call is made on the worker thread. Unlike the three failure
							// branches in this method, its outcome is not routed through handler
							// here, so databack may be called on a different thread.
							manager.getDataFromServerOmsPostFilesUrl(bean, databack);
						}
					}

				} catch (Exception e) {
					// Exceptions from building or starting the file post land here too, so they
					// are also reported as a missing upload URL.
					handler.post(new Runnable() {
						@Override
						public void run() {
							databack.processData(IRequestData.RESULT_MSG_REQUSETFAIL, null, "未获取到上传服务器URL");
						}
					});
					printLog(e);
				}
			}
		});
		
	}
	
	/**
	 * 目标列表
	 * @param context
	 * @param keycode
	 * @param databack
	 */
	public static void getTargetList(Context context, String deptcode, String deptuser, 
			String keycode, String type, String state, String level, int page, int queryType, final DataCallback<TargetListBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			 
			map.put("keyword", keycode);
			
			// deptcode and deptUser are only sent when non-empty. keyword is always sent, even
			// when null. The request key "deptUser" differs in case from the parameter name.
			if (!TextUtils.isEmpty(deptcode)) {
				map.put("deptcode", deptcode);
			}
			if (!TextUtils.isEmpty(deptuser)) {
				map.put("deptUser", deptuser);
			}
			
			// Filter values are looked up by their display text. A null or empty filter becomes
			// "全部" so that each lookup always has a key. The value sent to the server is whatever
			// F.targetTypeMap, F.statusMap or F.levelMap returns for that key.
			type = TextUtils.isEmpty(type) ? "全部" : type;
			map.put("type", F.targetTypeMap.get(type));
			
			state = TextUtils.isEmpty(state) ? "全部" : state;
			map.put("state", F.statusMap.get(state));
			
			level = TextUtils.isEmpty(level) ? "全部" : level;
			map.put("level", F.levelMap.get(level));
			
			map.put("page", page);
			// The page size is fixed at 10 here and in getMissionChangeList and getMemoList. page
			// is passed through unchanged, with no range check.
			map.put("pageSize", 10);
			// A queryType of 0 is sent as an empty string rather than the number 0. Any other
			// value is sent as the int.
			if (queryType == 0) {
				map.put("queryType", "");
			} else {
				map.put("queryType", queryType);
			}
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("target/targetList");
			bean.setParseClass(TargetListBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 反馈下级转办列表
	 * @param context
	 * @param page
	 * @param databack
	 */
	public static void getMissionChangeList(Context context, int page, final DataCallback<MissionChangeBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			 
			map.put("page", page);
			map.put("pageSize", 10);
			

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("mission/missionChangeList");
			bean.setParseClass(MissionChangeBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 上级反馈列表
	 * @param context
	 * @param page
	 * @param databack
	 */
	public static void getMemoList(Context context, int page, final DataCallback<MemoBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			 
			map.put("page", page);
			map.put("pageSize", 10);
			

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("memo/list");
			bean.setParseClass(MemoBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 目标详情
	 * @param context
	 * @param id
	 * @param databack
	 */
	public static void getTargetInfo(Context context, String id, final DataCallback<TargetInfoBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			 
			map.put("usercode", F.demoUserCode);
			map.put("id", id);
			

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("target/targetDetail");
			bean.setParseClass(TargetInfoBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 创建目标（支持修改）
	 * @param context
	 * @param target
	 * @param databack
	 */
	public static void addTarget(Context context, TargetEntity target, final DataCallback<BaseTargetBean> databack) {
		try {
			List<QuotaEntity> list = new ArrayList<QuotaEntity>();
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			// The "id" key is only sent when the target already has one. The method doc marks this
			// endpoint as covering both creation and change.
			if (target.getId() != null) {
				map.put("id", target.getId());
			}
			map.put("usercode", F.demoUserCode);
			map.put("title", target.getTitle());
			map.put("level", target.getLevel());
			map.put("type", target.getType());
			
			// target and its owner must be non-null. Otherwise the NullPointerException is caught
			// below, only printLog sees it, and databack is never called.
			map.put("owner", target.getOwner().getId());
			// ptarget_id is optional and is left out when the target has no parent target.
			if (target.getPtarget() != null) {
				map.put("ptarget_id", target.getPtarget().getId());
			}
			
			map.put("sdate", target.getSdate());
			map.put("edate", target.getEdate());
			
			map.put("content", target.getContent());
			
			map.put("guarantee", target.getGuarantee());
			
			map.put("tType", target.gettType());
			map.put("tSort", target.gettSort());
			map.put("tBase", target.gettBase());
			map.put("tQuestion", target.gettQuestion());
			map.put("tTask", target.gettTask());

			// Each quota id is followed by a comma, so ids 4 and 7 give "4,7,". The StringBuffer
			// itself, not a String, goes into the map.
			StringBuffer sf = new StringBuffer();
			// A null quota list leaves out the "quotas" key entirely. An empty list sends an empty
			// buffer.
			if (target.getQuotas() != null) {
				for (QuotaEntity quotaEntity : target.getQuotas()) {
					sf.append(quotaEntity.getId() + ",");
				}
				map.put("quotas", sf);
			}
			

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("target/createTarget");
			bean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 目标添加指标
	 * @param context
	 * @param targetId
	 * @param databack
	 */
	public static void addTargetQuota(Context context, String targetId, String id, final DataCallback<BaseTargetBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			// The target id goes under "targetId" and the second argument under "id".
			map.put("targetId", targetId);
			map.put("id", id);
			
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("quota/addTargetQuota");
			bean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 添加任务指标
	 * @param context
	 * @param taskId
	 * @param id
	 * @param databack
	 */
	public static void addTaskQuota(Context context, String taskId, String id, final DataCallback<BaseTargetBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			// The taskId parameter is sent under the key "missionId", which matches the key used
			// by getTaskFileList and GetQuotasList.
			map.put("missionId", taskId);
			map.put("id", id);
			
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("quota/addMissionQuota");
			bean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 关闭目标
	 * @param context
	 * @param targetId
	 * @param closeTime
	 * @param databack
	 */
	public static void targetClose(Context context, String targetId, String closeTime, final DataCallback<BaseTargetBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			// The target id is sent under "id" here, not "targetId" as in addTargetQuota and
			// getFileList. closeTime is passed through as given, with no format check.
			map.put("id", targetId);
			map.put("closeTime", closeTime);
			
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("target/close");
			bean.setParseClass(BaseTargetBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 获取字典
	 * @param context
	 * @param diccode
	 * @param databack
	 */
	public static void getDictionary(Context context, String diccode, final DataCallback<DictionaryBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("usercode", F.demoUserCode);
			map.put("diccode", diccode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("dictionary/getItems");
			bean.setParseClass(DictionaryBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 获取文件列表
	 * @param context
	 * @param databack
	 */
	public static void getFileList(Context context, String targetId, String keyword, final DataCallback<FileBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("usercode", F.demoUserCode);
			map.put("targetId", targetId);
			// A null or empty keyword is sent as "", unlike GetQuotasList and getDepartmentList,
			// which pass it through as given.
			map.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("target/getFiles");
			bean.setParseClass(FileBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 获取任务文件列表
	 * @param context
	 * @param databack
	 */
	public static void getTaskFileList(Context context, String missionId, String keyword, final DataCallback<FileBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("usercode", F.demoUserCode);
			map.put("missionId", missionId);
			// A null or empty keyword is sent as "", as in getFileList.
			map.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("mission/getFiles");
			bean.setParseClass(FileBean.class);

			ServerDataManager manager = new ServerDataManager(context,
					F.baseUrl.toString() + "api/", null,
					new NetConnectListener(context) {
						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(
									0,
									null, "网络不可用");
							super.onFailure();
						}
					});
			manager.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	
}
