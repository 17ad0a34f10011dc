package com.alneren.wisdomtourbusiness.commons;
import android.content.Context;
import android.text.TextUtils;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.bean.TaskInfoBean;
import com.alneren.wisdomtourbusiness.target.bean.TaskListBean;
import com.alneren.wisdomtourbusiness.target.entity.DepPersonEntity;
import com.alneren.wisdomtourbusiness.target.entity.MilepostsEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Static helpers that build and send server requests for files, missions,
// key results, diagnoses, feedback and changes.
public class ServerUtil {

	/**
	 * 向目标中添加附件
	 */
	public static void addFileContent(Context context, String targetId,
			String fileId, String type,String name, final DataCallback<BaseTargetBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			// LinkedHashMap keeps the keys in the order they are put.
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// usercode is always F.demoUserCode in this class; no method takes a user code from
			// the caller.
			map.put("usercode", F.demoUserCode);
			map.put("targetId", targetId);
			map.put("fileId", fileId);
			map.put("type", type);
			map.put("name", name);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			// Every method here uses the same HTTP type and the same unencrypted setting, so a
			// change to one normally applies to all.
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("target/addFiles");
			bean.setParseClass(BaseTargetBean.class);
			// Every request in this class uses the same base, F.baseUrl followed by "api/". The
			// bean carries only the relative path, such as "target/addFiles".
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							// onSuccess only defers to the superclass. The response handling goes
							// through databack, which is handed to getDataFromServerHttpGetUrl
							// below.
							super.onSuccess();

						}

						@Override
						public void onFailure() {
							// The failure reaches databack with code 0, null data and the message
							// before super.onFailure() runs. Every method in this class repeats
							// this listener, so a change to the failure message belongs in all of
							// them.
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			// Any exception thrown while the request is built or sent is logged and swallowed
			// here. The caller then gets no callback for it, unlike a network failure, which does
			// reach databack. The same holds for every method in this class.
			printLog(e);
		}
	}
	
	/**
	 * 向任务中添加附件
	 */
	public static void addTaskFileContent(Context context, String missionId,
			String fileId, String type,String name, final DataCallback<BaseTargetBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			// This differs from addFileContent only in sending missionId instead of targetId and
			// in using the mission path.
			map.put("missionId", missionId);
			map.put("fileId", fileId);
			map.put("type", type);
			map.put("name", name);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("mission/addFiles");
			bean.setParseClass(BaseTargetBean.class);
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();

						}

						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 获取任务列表
	 */
	public static void getMissionList(Context context, String deptcode, String deptuser,String keycode,String type,String state,String level,int page,int queryType,String targetId,String missionId , final DataCallback<TaskListBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode", F.demoUserCode);
			map.put("keyword", keycode);
			// deptcode, deptUser, target and pmission are sent only when non-empty, while keyword
			// and state are sent even when null. Several parameters change name on the way:
			// deptuser goes out as "deptUser", targetId as "target", missionId as "pmission",
			// keycode as "keyword".
			if(!TextUtils.isEmpty(deptcode)){
				map.put("deptcode", deptcode);
			}
			if(!TextUtils.isEmpty(deptuser)){
				map.put("deptUser", deptuser);
			}
			// An empty or null type falls back to "全部" before the lookup, so F.renlingMap is never
			// asked for an empty key. Level gets the same fallback below before F.levelMap is
			// read.
			if(TextUtils.isEmpty(type)){
				type="全部";
			}
			map.put("claimed", F.renlingMap.get(type));
			map.put("state", state);
			if(TextUtils.isEmpty(level)){
				level="全部";
			}
			map.put("level", F.levelMap.get(level));
			map.put("page", page);
			// The page size is fixed at 10 here; callers only choose the page number.
			map.put("pageSize", 10);
			// A queryType of 0 still sends the key, with an empty string as its value; any other
			// value is sent as the int itself.
			if(queryType==0){
				map.put("queryType", "");
			}else {
				map.put("queryType", queryType);
			}
			if(!TextUtils.isEmpty(targetId)){
				map.put("target", targetId);
			}
			if(!TextUtils.isEmpty(missionId)){
				map.put("pmission", missionId);
			}
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("mission/missionList");
			bean.setParseClass(TaskListBean.class);
			ServerDataManager bm = new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {
						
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
			bm.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 获取任务详情
	 */
	public static void getMissionDetail(Context context, String id, final DataCallback<TaskInfoBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("usercode",F.demoUserCode );
			map.put("id", id);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			bean.setRequestUrl("mission/missionDetail");
			bean.setParseClass(TaskInfoBean.class);
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
							
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 添加/编辑任务
	 */
	public static void addTask(Context context, TaskEntity task,
			final DataCallback<BaseTargetBean> databack) {
		try {
			new ArrayList<MilepostsEntity>();

			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
	
			// Only null is checked here, so an empty-string id is still sent. The other methods in
			// this class skip empty ids with TextUtils.isEmpty, which treats null and "" alike.
			if(task.getId()!=null){
				map.put("id", task.getId());
				
			}
			map.put("usercode", F.demoUserCode);
			map.put("title", task.getTitle());
			map.put("level", task.getLevel());
			map.put("type", task.getType());
			StringBuffer ownerSb=new StringBuffer();
			// Owner ids are joined with a trailing comma, so ids "3" and "7" give "3,7," and an
			// empty owner list gives "". A null owner list throws here, inside the try, so nothing
			// is sent and databack is never called.
			for(DepPersonEntity deps:task.getOwnerList()){
				ownerSb.append(deps.getId()+",");
			}
			map.put("owner", ownerSb.toString());
			// ptarget_id and pmission_id are sent only when the parent target or parent mission is
			// set; otherwise the keys are absent, not empty.
			if(task.getPtarget()!=null){
				map.put("ptarget_id", task.getPtarget().getId());
			}
			if(task.getPmission()!=null){
				map.put("pmission_id", task.getPmission().getId());
			}
			// Dates, content, guarantee and tSort are sent as returned by the entity, null
			// included.
			map.put("sdate", task.getSdate());
			map.put("edate", task.getEdate());
			map.put("content", task.getContent());
			map.put("guarantee", task.getGuarantee());
			map.put("tSort", task.gettSort());
			StringBuffer qmsb=new StringBuffer();
			if(task.getMileposts()!=null){
				for(MilepostsEntity qm:task.getMileposts()){

					qmsb.append(qm.getId()+",");
				}
				// The StringBuffer itself is put, not its string. The key is left out entirely
				// when getMileposts() returns null, and an empty list puts an empty buffer. Each
				// id is followed by a comma, as with owner above.
				map.put("mileposts", qmsb);
			}
			
			
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("mission/createMission");
			bean.setParseClass(BaseTargetBean.class);
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();

						}

						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	
	}

	/**
	 * 添加关键成果
	 */
	public static void addKeyResult(Context context, String id, String missionId, String type,
			  int weight, String content,int progress, String targetNum,
			final DataCallback<BaseTargetBean> databack) {
		try {

			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// The id key appears only for a non-empty id. The same rule holds in addDiagnosis and
			// addFeedback.
			if (!TextUtils.isEmpty(id)) {
				map.put("id", id);
			}
			map.put("missionId",missionId);
			map.put("usercode", F.demoUserCode);
			map.put("type", type);
			// weight and progress are ints, so they are always sent, 0 included.
			map.put("weight", weight);
			map.put("content", content);
			map.put("progress", progress);

			// targetNum is only null-checked, so an empty string is still sent.
			if(targetNum!=null){
				map.put("targetNum", targetNum);
			}

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("mission/addMilepost");
			bean.setParseClass(BaseTargetBean.class);

			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}

	}
	/**
	 * 添加差距分析
	 */
	public static void addDiagnosis(Context context, String id, String missionId, String problem,
			  String measure,
			final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			if (!TextUtils.isEmpty(id)) {
				map.put("id", id);
			}
			map.put("problem", problem);
			map.put("usercode", F.demoUserCode);
			map.put("missionId", missionId);
			map.put("measure", measure);
		
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("mission/addDiagnosis");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
		
	}

	/**
	 * 添加反馈
	 */
	public static void addFeedback(Context context, String id, String missionId, String type,
			 String content, String qdcx,
			  String czwt, String gjfx,
			final DataCallback<BaseTargetBean> databack) {
		try {

			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			if (!TextUtils.isEmpty(id)) {
				map.put("id", id);
			}
			map.put("type", type);
			map.put("usercode", F.demoUserCode);
			map.put("missionId", missionId);
			map.put("content", content);
			// The qdcx, czwt and gjfx parameters go out under teffect, tquestion and ttarget. Keep
			// this pairing if the parameter order changes, since all three are plain Strings and a
			// swap would still compile.
			map.put("teffect", qdcx);
			map.put("tquestion", czwt);
			map.put("ttarget", gjfx);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("mission/addFeedback");
			bean.setParseClass(BaseTargetBean.class);

			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();

						}

						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}

	}
	/**
	 * 添加任务附件
	 */
	public static void addmissionFiles(Context context, String missionId, String fileId,
			 String type, String name,
			final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			// Same path and keys as addTaskFileContent; only the order in which keys are put
			// differs.
			map.put("missionId", missionId);
			map.put("usercode", F.demoUserCode);
			map.put("fileId", fileId);
			map.put("type", type);
			map.put("name", name);
		
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("mission/addFiles");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
							
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 关闭任务
	 */
	public static void closeMission(Context context, String missionId,
	  String closetime, final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// The mission id is sent under the key "id", here and in claim, not under "missionId"
			// as in the add methods.
			map.put("id", missionId);
			// closetime is passed through unchanged as "closeTime"; no format is applied here.
			map.put("closeTime", closetime);
			map.put("usercode", F.demoUserCode);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("mission/close");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
							
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 认领任务
	 */
	public static void claim(Context context, String missionId,
							 final DataCallback<BaseTargetBean> databack) {
		try {

			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			map.put("id", missionId);
			map.put("usercode", F.demoUserCode);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("mission/claim");
			bean.setParseClass(BaseTargetBean.class);

			new ServerDataManager(
					context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();

						}

						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 删除目标下的关键成果
	 */
	public static void deleteTargetQuota(Context context, String targetId,
			String id, final DataCallback<BaseTargetBean> databack) {
		try {

			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			map.put("targetId", targetId);
			map.put("id", id);
			map.put("usercode", F.demoUserCode);

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密

			bean.setRequestUrl("quota/delTargetQuota");
			bean.setParseClass(BaseTargetBean.class);

			new ServerDataManager(context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
							.append("api/").toString(), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	
	}
	/**
	 * 删除任务下的关键成果
	 */
	public static void deleteTaskQuota(Context context, String taskId,
			String id, final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			// The taskId parameter is sent under "missionId". deleteTargetQuota sends "targetId"
			// instead, to the quota/delTargetQuota path.
			map.put("missionId", taskId);
			map.put("id", id);
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("quota/delMissionQuota");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
		
	}
	/**
	 * 删除任务下的差距分析
	 */
	public static void deleteTaskChange(Context context, String id,
			 final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("id", id);
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			// This calls the diagnosis delete path, the counterpart of addDiagnosis, with only the
			// record id.
			bean.setRequestUrl("mission/deleteDiagnosis");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
		
	}
	/**
	 * 删除任务下的关键成果
	 */
	public static void deleteKeyResult(Context context, String id,
			final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("id", id);
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			// This calls the milepost delete path, the counterpart of addKeyResult, not the quota
			// path used by deleteTaskQuota.
			bean.setRequestUrl("mission/deleteMilepost");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
		
	}
	/**
	 * 删除任务下的反馈
	 */
	public static void deleteTaskFeedback(Context context, String id,
			final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("id", id);
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("mission/deleteFeedback");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
		
	}
	/**
	 * 删除变更
	 */
	public static void deleteChange(Context context, String id,
			final DataCallback<BaseTargetBean> databack) {
		try {
			
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			
			map.put("id", id);
			map.put("usercode", F.demoUserCode);
			
			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);// 不加密
			
			bean.setRequestUrl("mission/deleteChange");
			bean.setParseClass(BaseTargetBean.class);
			
			new ServerDataManager(context,
					new StringBuilder(String.valueOf(F.baseUrl.toString()))
					.append("api/").toString(), null,
					new NetConnectListener(context) {
						
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						@Override
						public void onFailure() {
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}
						
					}).getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
		
	}

}
