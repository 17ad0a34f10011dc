package com.alneren.wisdomtourbusiness.commons;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.SuccessListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassNoteParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassofStudentParserBean;
import com.alneren.wisdomtourbusiness.domains.HeadTeacherPowerParser;
import com.alneren.wisdomtourbusiness.domains.HearderTeacherMsgParser;
import com.alneren.wisdomtourbusiness.domains.LeaveStudentParser;
import com.alneren.wisdomtourbusiness.domains.OneWordDetailParserBean;
import com.alneren.wisdomtourbusiness.domains.OneWordNewsParserBean;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;
import java.util.LinkedHashMap;

/**
 * Static request helpers. Each one builds a RequestBean with an action key and its parameters,
 * then sends it through a new ServerDataManager. If the connection fails, the callback gets type
 * 0, a null bean and the text "网络不可用", so every DataCallback passed in must accept a null result.
 */
public class ServerUtil {

	// 老师查询课堂笔记授课时间信息
	public static void GetNoteDailyTimeInfo(final Context context,
			final DataCallback<ClassNoteParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			// A LinkedHashMap sends the parameters in the order they are put. The handler sees
			// each key exactly as spelled, case included, and this request uses the lower-case
			// "dotype".
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("dotype", " GetDailyTimeInfo");
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("getbaseinfo.ashx");
			bean.setParseClass(ClassNoteParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(
							R.string.host_ykt_czlsgz_com_url), null,
					new NetConnectListener(context) {

						@Override
						public void onSuccess() {
							super.onSuccess();
						}

						@Override
						public void onFailure() {
							// The caller learns of the failure first, then the base listener's own
							// failure handling runs.
							databack.processData(0, null, "网络不可用");

							super.onFailure();
						}

					});

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			// An exception here is only logged and databack is never called, so a caller waiting
			// on it gets no answer.
			printLog(e);
		}
	}

	// 根据教室号获取该班级学生信息
	public static void GetClassStudents(final Context context,
			String str_ClassCode,
			final DataCallback<ClassofStudentParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("dotype", "GetStudentInfoByClass");
			// str_ClassCode is put as given, with no null or empty check.
			params.put("str_ClassCode", str_ClassCode);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("getbaseinfo.ashx");
			bean.setParseClass(ClassofStudentParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(
							R.string.host_ykt_czlsgz_com_url), null,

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	// 获取学生请假信息
	public static void GetClassQingjiaStudents(final Context context,
			String CLassName, String Date, String Section,
			final DataCallback<LeaveStudentParser> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			// This handler takes "doType" with a capital T, unlike the two requests above; keep
			// each key's spelling as it is.
			params.put("doType", "IsStudentLeaveClass");
			params.put("ClassName", CLassName);
			params.put("Date", Date);
			params.put("Section", Section);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("StudentLeaveInfo.ashx");
			bean.setParseClass(LeaveStudentParser.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_leaves_url),
					null,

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * 上传图片到服务器
	 * 
	 * @param imgBase
	 *            图片数据字符串
	 */
	public static void uploadImg(final Context context, String imgBase,
			final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "UploadImg");
			params.put("imgBase", imgBase);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			// No setHttpType call here, so the bean keeps RequestBean's own default type.
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("CommonHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null,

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

			// Uploads go through getDataFromServer, not the GET-URL call the other requests use;
			// change it only together with the missing setHttpType above.
			manage.getDataFromServer(bean, databack, false);

		} catch (Exception e) {
			printLog(e);
		}
	}

	// 获得一句话新闻列表
	public static void getOneWordNews(final Context context,
			String euid, String keyword, int pageindex, int pagesize,
			int state, final DataCallback<OneWordNewsParserBean> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "AwordNewsList");
			// euid is optional and is left out of the request when Utility.isNotNull rejects it.
			// The paging values and state are always sent.
			if (Utility.isNotNull(euid)) {
				params.put("euid", euid);
			}
			// pageindex, pagesize and state are boxed to Integer in the map.
			params.put("pageindex", pageindex);
			params.put("pagesize", pagesize);
			params.put("state", state);
			bean.setRequestDataMap(params);
	
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AwordNewsHandler.ashx");
			bean.setParseClass(OneWordNewsParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	// 审核一句话新闻
	public static void getCheckOneWordNews(final Context context,
			String Awn_Id, int Awn_IsExamine,
			final DataCallback<BaseParserBean> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "ExamineAwordNews");

			params.put("Awn_Id", Awn_Id);

			// Awn_IsExamine goes in as an Integer, while Awn_Id stays a string.
			params.put("Awn_IsExamine", Awn_IsExamine);

			bean.setRequestDataMap(params);
			bean.setHttpType(2);
			bean.setContext(context);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AwordNewsHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	// 获取当前用户是否有一句话新闻审核权限
	public static void getOneWordNewsPower(final Context context,
			String str_userno, final DataCallback<BaseParserBean> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "IsPowered");
			params.put("str_userno", str_userno);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AwordNewsHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	// 修改一句话新闻
	public static void getUpdateOneWordNews(final Context context,
			String Awn_Id, String Awn_Titile, String Awn_Content,
			String Awn_Author, String Awn_InfoSource, String Awn_Updater,
			final DataCallback<BaseParserBean> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "AwordNewsUpdate");
			// The update sends every field it is given, so all six must hold the values to keep,
			// not only the changed ones.
			params.put("Awn_Id", Awn_Id);
			params.put("Awn_Titile", Awn_Titile);
			params.put("Awn_Content", Awn_Content);
			params.put("Awn_Author", Awn_Author);
			params.put("Awn_InfoSource", Awn_InfoSource);
			params.put("Awn_Updater", Awn_Updater);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AwordNewsHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	// 添加一句话新闻
	public static void AwordNewsAddOneWordNews(final Context context,
			String Awn_Creater,
			String IsAuditor, String Awn_Titile, String Awn_Content,
			String Awn_Author, String Awn_InfoSource,
			final DataCallback<BaseParserBean> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			// An add request carries no Awn_Id; the creator and IsAuditor take its place.
			params.put("doType", "AwordNewsAdd");

			params.put("Awn_Titile", Awn_Titile);
			params.put("Awn_Content", Awn_Content);
			params.put("Awn_Author", Awn_Author);
			params.put("Awn_InfoSource", Awn_InfoSource);
			params.put("Awn_Creater", Awn_Creater);
			params.put("IsAuditor", IsAuditor);

			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AwordNewsHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * Fetches one news item. Awn_Id is sent under the key "id", not "Awn_Id" as in the update and
	 * review calls.
	 */
	public static void getOneWordNewsDetail(final Context context,
			String Awn_Id, final DataCallback<OneWordDetailParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "AwordNewsDetail");
			params.put("id", Awn_Id);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AwordNewsHandler.ashx");
			bean.setParseClass(OneWordDetailParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}

	}

	/**
	 * Queries HeadMasterMailBoxHandler for the given str_Euid; the reply is parsed as
	 * HearderTeacherMsgParser.
	 */
	public static void getHeadTeacherEmails(final Context context,
			String str_Euid,
			final DataCallback<HearderTeacherMsgParser> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "SelectHeadMasterMailBoxCreater");
			params.put("str_Euid", str_Euid);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("HeadMasterMailBoxHandler.ashx");
			bean.setParseClass(HearderTeacherMsgParser.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * Paged list filtered by Hm_State. pageindex and pagesize go as integers, Hm_State as the
	 * string given.
	 */
	public static void getHeadTeacherBoxEmails(final Context context,
			String Hm_State, int pageindex, int pagesize,
			final DataCallback<HeadTeacherPowerParser> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "SelectHeadMasterMailBoxList");
			params.put("Hm_State", Hm_State);
			params.put("pageindex", pageindex);
			params.put("pagesize", pagesize);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("HeadMasterMailBoxHandler.ashx");
			bean.setParseClass(HeadTeacherPowerParser.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * All four reply fields are sent as given, with no null check.
	 */
	public static void ResponseEmails(final Context context, String id,
			String Result, String StateName, String Emid,
			final DataCallback<BaseParserBean> databack) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "HeadMasterMailBoxResult");
			params.put("id", id);
			params.put("Result", Result);
			params.put("StateName", StateName);
			params.put("Emid", Emid);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("HeadMasterMailBoxHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}
	}

	/**
	 * The permission answer comes back as a plain BaseParserBean, not a dedicated parser.
	 */
	public static void IsHeaderTeacher(final Context context, String str_Euid,
			final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "HeadMasterMailBoxViewpermissions");

			params.put("str_Euid", str_Euid);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("HeadMasterMailBoxHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGetUrl(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}

	}

	// 请求参数：doType=LostThingAdd&Lt_Title=test&Lt_Content=test&Lt_Images=null&Lt_Tel=test&Lt_Contactor=test&Lt_Creater=test&Lt_LostAddress=test&Lt_LostTime=test
	// 发布失物信息
	public static void postLostInfo(final Context context, String Lt_Title,
			String Lt_Content, String Lt_Images, String Lt_Tel,
			String Lt_Contactor, String Lt_Creater, String Lt_LostAddress,
			String Lt_LostTime, final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "LostThingAdd");
			params.put("Lt_Title", Lt_Title);
			params.put("Lt_Content", Lt_Content);
			// The literal string "null" is sent for Lt_Images here.
			params.put("Lt_Images", "null");
			params.put("Lt_Tel", Lt_Tel);
			params.put("Lt_Contactor", Lt_Contactor);
			params.put("Lt_Creater", Lt_Creater);
			params.put("Lt_LostAddress", Lt_LostAddress);
			params.put("Lt_LostTime", Lt_LostTime);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("LostAndFoundAddHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			// Lost-and-found posts use getDataFromServerHttpGet, not the ...Url variant used by
			// the queries above.
			manage.getDataFromServerHttpGet(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}

	}

	// 发布招领信息
	public static void postLostfound(final Context context, String Lt_Title,
			String Lt_Content, String Lt_Images, String Lt_Tel,
			String Lt_Contactor, String Lt_Creater, String Lt_MeetAddress,
			String Lp_FindAddress, String Lp_FindTime,
			final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("doType", "LostPropertyAdd");
			// The arguments are named Lt_*, but this found-item post sends Lp_* keys; the map does
			// the renaming.
			params.put("Lp_Title", Lt_Title);
			params.put("Lp_Content", Lt_Content);
			params.put("Lp_Images", Lt_Images);
			params.put("Lp_Tel", Lt_Tel);
			params.put("Lp_Contactor", Lt_Contactor);
			params.put("Lp_Creater", Lt_Creater);
			params.put("Lp_FindAddress", Lp_FindAddress);

			// Lp_MeetAddress is put after Lp_FindAddress, the reverse of the argument order, and
			// the map keeps that order on the wire.
			params.put("Lp_MeetAddress", Lt_MeetAddress);
			params.put("Lp_FindTime", Lp_FindTime);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("LostAndFoundAddHandler.ashx");
			bean.setParseClass(BaseParserBean.class);

			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_czlapp_url),
					null, new NetConnectListener(context) {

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

			manage.getDataFromServerHttpGet(bean, databack, false);
		} catch (Exception e) {
			printLog(e);
		}

	}

	// 检查通行证是否仍在线；请求失败时清除登录信息并关闭当前页面
	public static void checkPossPortIdIsOnline(final Context context,
			String PassportId, final SuccessListener successListener) {

		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			// This handler takes "DoType" with a capital D, and logintype is fixed at 1.
			params.put("DoType", "CheckIsLogin");
			params.put("logintype", 1);
			params.put("PassportId", PassportId);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);

			bean.setNeedEncrypting(false);
			bean.setRequestUrl("CommonHandler.ashx");
			bean.setParseClass(RcUserInfo.class);
			// No NetConnectListener is given, so a failure shows up only as a null user in the
			// callback below.
			ServerDataManager manage = new ServerDataManager(
					context,
					context.getResources().getString(R.string.host_url),
					null, null);

			manage.getDataFromServerHttpGet(bean, new DataCallback<RcUserInfo>() {

				@Override
				public void processData(int type, RcUserInfo user, String requestFailMsg) {
					// A non-null user means the server answered. Result "0" means success, and any
					// other value, null included, calls fail().
					if(user != null){
						if("0".equals(user.getResult())){ //成功
							successListener.Success();
						}else{ //失败
							successListener.fail();
						}
					}else{
						// A null user shows the server's message if there is one, otherwise the
						// net_not_connect text. Either way the stored login is then cleared.
						if (Utility.isNotNull(requestFailMsg)) {
							Toast.makeText(context, requestFailMsg,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(
									context,
									context.getResources().getString(
											R.string.net_not_connect),
									Toast.LENGTH_SHORT).show();
						}
						// The unchecked cast requires context to be an Activity, since this path
						// always closes the page after clearing the login.
						Utility.setLoginParserBean(context, null);
						((Activity) context).finish();
					}
				}
			}, "请稍后",false);
		} catch (Exception e) {
		}

	}

}
