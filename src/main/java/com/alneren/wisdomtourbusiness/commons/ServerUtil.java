/*
 * Builds and starts server requests, one static method per server action, for school-service
 * handlers and for the target and mission API. Each method puts its parameters into a
 * LinkedHashMap, which keeps insertion order. It fills a RequestBean with that map, a relative
 * path, a parse class and flags. It then creates a fresh ServerDataManager for one host and hands
 * it the caller's DataCallback. The host is read from a string resource for most requests and
 * built from F.baseUrl plus "api/" for the target and mission ones. Most methods pass a
 * NetConnectListener whose onFailure reports code 0, a null bean and "网络不可用" before deferring to
 * the base class. The only shared state is the log tag. The two methods that use ThreadPoolManager
 * do their work on a worker thread and post results back through a Handler bound to the caller's
 * thread, and exceptions thrown while a request is built are caught and at most logged.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import com.lornera.elementlib.common.ElementNetUtil;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.control.listener.SuccessListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.BreakRecordParserBean;
import com.alneren.wisdomtourbusiness.domains.JpushParserBean;
import com.alneren.wisdomtourbusiness.domains.LeaveParserBean;
import com.alneren.wisdomtourbusiness.domains.LeaveTypeParserBean;
import com.alneren.wisdomtourbusiness.domains.LoginParserBean;
import com.alneren.wisdomtourbusiness.domains.MakeupScoreQueryStuBean;
import com.alneren.wisdomtourbusiness.domains.NewsParserBean;
import com.alneren.wisdomtourbusiness.domains.RcUserInfo;
import com.alneren.wisdomtourbusiness.domains.ScoreCheckBean;
import com.alneren.wisdomtourbusiness.domains.TeacherScheduleBean;
import com.alneren.wisdomtourbusiness.domains.TokenBean;
import java.util.LinkedHashMap;
import com.alneren.wisdomtourbusiness.domains.Custom_RecordsBean;
import com.alneren.wisdomtourbusiness.domains.MainPageImgPaserBean;
import com.alneren.wisdomtourbusiness.domains.MyClassKaoQinPaserBean;
import com.alneren.wisdomtourbusiness.domains.MyKaoQinPaserBean;
import com.alneren.wisdomtourbusiness.domains.ProductDetailParser;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageContentParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageParser;
import com.alneren.wisdomtourbusiness.domains.ShopingTypeParser;
import android.os.Handler;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.alneren.wisdomtourbusiness.domains.ClassedByEuidParserBean;
import com.alneren.wisdomtourbusiness.domains.DianZanParserBean;
import com.alneren.wisdomtourbusiness.domains.LostAndFoundParser;
import com.alneren.wisdomtourbusiness.domains.LostFoundDetailParser;
import com.alneren.wisdomtourbusiness.domains.LostInfoDetailParser;
import com.alneren.wisdomtourbusiness.domains.LostThingsParser;
import com.alneren.wisdomtourbusiness.domains.MySheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.SheTuanArticleParserBean;
import com.alneren.wisdomtourbusiness.domains.SheTuanDetailParser;
import com.alneren.wisdomtourbusiness.domains.SheTuanParserBean;
import com.alneren.wisdomtourbusiness.domains.ZanNumsParserBean;
import java.io.UnsupportedEncodingException;
import org.json.JSONObject;
import android.app.Activity;
import com.alneren.wisdomtourbusiness.domains.ClassNoteParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassofStudentParserBean;
import com.alneren.wisdomtourbusiness.domains.HeadTeacherPowerParser;
import com.alneren.wisdomtourbusiness.domains.HearderTeacherMsgParser;
import com.alneren.wisdomtourbusiness.domains.LeaveStudentParser;
import com.alneren.wisdomtourbusiness.domains.OneWordDetailParserBean;
import com.alneren.wisdomtourbusiness.domains.OneWordNewsParserBean;
import com.alneren.wisdomtourbusiness.domains.AlternativeParserBean;
import com.alneren.wisdomtourbusiness.domains.ClassesByXiParser;
import com.alneren.wisdomtourbusiness.domains.ClassesOfXiParserBean;
import com.alneren.wisdomtourbusiness.domains.DoorSearchStatesParserBean;
import com.alneren.wisdomtourbusiness.domains.DoorStudentParserBean;
import com.alneren.wisdomtourbusiness.domains.EtiquetteItemsByContentParserBean;
import com.alneren.wisdomtourbusiness.domains.MySelectedClassParserBean;
import com.alneren.wisdomtourbusiness.domains.RuleOfTypeParserBean;
import com.alneren.wisdomtourbusiness.domains.RuleTypesParserBean;
import com.alneren.wisdomtourbusiness.domains.SchoolXiParserBean;
import com.alneren.wisdomtourbusiness.domains.SelectedClassParserBean;
import com.alneren.wisdomtourbusiness.domains.StudentInfoParserBean;
import com.alneren.wisdomtourbusiness.domains.XiParserBean;
import com.alneren.wisdomtourbusiness.domains.AduitClassParserBean;
import com.alneren.wisdomtourbusiness.domains.ApplyClassParserBean;
import com.alneren.wisdomtourbusiness.domains.ChangeClassReasonParser;
import com.alneren.wisdomtourbusiness.domains.GetPowerBean;
import com.alneren.wisdomtourbusiness.domains.GongziParserBean;
import com.alneren.wisdomtourbusiness.domains.PushMessageContentParser;
import com.alneren.wisdomtourbusiness.domains.PushMessageParser;
import com.alneren.wisdomtourbusiness.domains.TermParserBean;
import com.alneren.wisdomtourbusiness.domains.ZXYS_PowerBean;
import android.text.TextUtils;
import com.alneren.wisdomtourbusiness.F;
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
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.alneren.wisdomtourbusiness.target.bean.TaskInfoBean;
import com.alneren.wisdomtourbusiness.target.bean.TaskListBean;
import com.alneren.wisdomtourbusiness.target.entity.DepPersonEntity;
import com.alneren.wisdomtourbusiness.target.entity.MilepostsEntity;
import com.alneren.wisdomtourbusiness.target.entity.TaskEntity;
import com.lornera.elementlib.common.MD5;
import com.alneren.wisdomtourbusiness.domains.BaseUrlBean;
import com.alneren.wisdomtourbusiness.domains.HasAuthBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.bean.PeopleBean;
import com.alneren.wisdomtourbusiness.target.bean.TargetMainBean;
import com.alneren.wisdomtourbusiness.target.bean.UserRoleBean;

/**
 * Static helpers that build server requests for login, user lookup, schedules,
 * scores, leaves, news and related records, then hand them to a ServerDataManager.
 */
public class ServerUtil
{

	/**
	 * Log tag read only by getTeacherSchedule. printLog writes the same text as a literal instead
	 * of reading this field, so renaming the field or changing its value does not change
	 * printLog's output.
	 */
	private static final String Tag = "ServerUtil";

	/**
	 * 获取token
	 * 
	 * @param context
	 * @param userId
	 * @param data
	 */
	public static void getToken(Context context, String userId, DataCallback<TokenBean> data)
	{
		// The catch at the end of this method is empty, so an exception here is dropped without a
		// log line and data never hears about it. A missing host_rongimurl resource is one
		// example.
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// userId is put as given. A null id becomes a null map value rather than being left
			// out.
			map.put("userId", userId);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			// Type 2 is the value nearly every method in this class passes. getSheTuanInfoList
			// passes 9, and uploadImg and getHttpUploadResponse never call this setter.
			requestBean.setHttpType(2);
			// Every method that calls setNeedEncrypting passes false. None turns it on.
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetTokenHandler.ashx");
			// The parse class must match the DataCallback's type argument, here TokenBean, because
			// the parsed object is what reaches data.
			requestBean.setParseClass(TokenBean.class);

			// No NetConnectListener is passed, so there is no onFailure hook reporting code 0 with
			// a null bean. The token request is also the only one sent to the host_rongimurl
			// resource.
			ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_rongimurl), null, null);

			// This overload also takes the text "请稍后". Most methods further down use the overload
			// without it, and every call passes false as the last argument.
			dataManager.getDataFromServerHttpGet(requestBean, data, "请稍后", false);

		}
		catch (Exception e)
		{

		}
	}

	/**
	 * 获取课程表信息（教师、班级、实训室或学生）
	 * 
	 * @param context
	 * @param id
	 * @param dotype
	 * @param data
	 */
	public static void getTeacherSchedule(Context context, String id,
										  String dotype, DataCallback<TeacherScheduleBean> data)
	{
		// The if-chain below picks both the doType value and the key under which id is sent.
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// dotype.equals throws a NullPointerException when dotype is null. The exception goes
			// to the catch below and no request is sent.
			if (dotype.equals("GetTeacherSchedule"))
			{
				map.put("doType", "GetTeacherSchedule");
				// Teacher schedules send the id under Euid. Example: dotype "GetTeacherSchedule"
				// with id "T01" puts doType=GetTeacherSchedule and then Euid=T01.
				map.put("Euid", id);
			}
			else if (dotype.equals("GetClassSchedule"))
			{
				map.put("doType", "GetClassSchedule");
				// Class and training-room schedules both send the id under ClassID, so only doType
				// tells the two apart.
				map.put("ClassID", id);
			} else if (dotype.equals("GetTrainingRoomSchedule"))
			{
				map.put("doType", "GetTrainingRoomSchedule");
				map.put("ClassID", id);
			}
			else
			{
				// Any other dotype falls through to the student schedule with the id under Euid.
				// That includes "GetStudentSchedule" itself and any value the earlier branches do
				// not match, such as "X".
				map.put("doType", "GetStudentSchedule");
				map.put("Euid", id);
			}

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// Every schedule kind goes to RowOfClassInfo.ashx and is parsed into
			// TeacherScheduleBean, whichever branch filled the map.
			requestBean.setRequestUrl("RowOfClassInfo.ashx");
			requestBean.setParseClass(TeacherScheduleBean.class);

			// host_url serves this request. The listener passed here is the first of the many
			// copies in this class that report a connection failure to the callback.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							// data is captured by this anonymous class, so the parameter must stay
							// effectively final. Assigning to it anywhere in the method would stop
							// the code compiling.
							data.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, data, "请稍后", false);

		}
		catch (Exception ex)
		{
			// ex.getMessage() is passed straight to Log.e here, unlike printLog, which wraps it in
			// String.valueOf.
			Log.e(Tag, ex.getMessage());
		}
	}

	/**
	 * 获取教师信息
	 */
	public static void getTeacherUserInfo(Context context, String UserId, final DataBack successListener)
	{
		// The catch at the end is empty, so any exception here leaves successListener without
		// either callback.
		try
		{
			final RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// DoType has a capital D for TeacherHandler.ashx. The action getSimpleDetail and the
			// Id key are the same pair that getUserInfo sends to ParentHandler.ashx.
			map.put("DoType", "getSimpleDetail");
			map.put("Id", UserId);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("TeacherHandler.ashx");
			requestBean.setParseClass(RcUserInfo.class);
			// The listener argument is null, so the only signal this method acts on is what
			// reaches processData below.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			// The library callback is adapted to the caller's DataBack here. A non-null RcUserInfo
			// goes to getdataBack and anything else goes to fail().
			dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<RcUserInfo>()
			{

				@Override
				public void processData(int pageKey, RcUserInfo paramT, String strInfo)
				{
					// pageKey and strInfo are ignored. Only whether a parsed bean arrived decides
					// the branch.
					if (paramT != null)
					{
						Log.i("NetUtil", paramT.getName() + "");
						// successListener may be null. The request is still sent and its outcome
						// is only logged.
						if (successListener != null)
						{
							successListener.getdataBack(paramT);
						}
					}
					else
					{
						// paramT is always null on this branch, so this logs the text "null".
						Log.i("NetUtil", paramT + "");
						if (successListener != null)
						{
							successListener.fail();
						}
					}

				}
			}, "请稍后", false);
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * 判断是否是教师接口
	 */
	public static void checkIsTeacher(Context context, String userId,
									  final SuccessListener successListener)
	{
		// The catch at the end is empty. An exception while the request is built reaches neither
		// Success nor fail.
		try
		{
			final RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// IsTeacher goes to the same TeacherHandler.ashx path and host as getTeacherUserInfo.
			// Only the DoType value differs.
			map.put("DoType", "IsTeacher");
			map.put("Id", userId);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("TeacherHandler.ashx");
			// The reply is parsed as RcUserInfo, but only its result field is read below.
			requestBean.setParseClass(RcUserInfo.class);
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<RcUserInfo>()
			{

				@Override
				public void processData(int pageKey, RcUserInfo paramT, String strInfo)
				{
					// When the bean is null, neither Success nor fail is called, so the caller
					// gets no answer when nothing was parsed.
					if (paramT != null)
					{
						// Only the exact string "1" calls Success. "0", null and any other value
						// call fail(). checkPossPortIdIsOnline uses the opposite convention and
						// treats "0" as success.
						if ("1".equals(paramT.getResult()))
						{
							// successListener is used without a null check, so callers must pass a
							// non-null listener whenever a bean can arrive.
							successListener.Success();
						}
						else
						{

							successListener.fail();
						}
					}

				}
			}, "请稍后", false);
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * 获取用户信息
	 */
	public static void getUserInfo(Context context, String userId, final DataBack successListener)
	{
		// The catch at the end is empty, so an exception here gives successListener no call.
		try
		{
			final RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// The action and key are the same as in getTeacherUserInfo. The path below,
			// ParentHandler.ashx, is what makes this a different lookup.
			map.put("DoType", "getSimpleDetail");

			map.put("Id", userId);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("ParentHandler.ashx");
			requestBean.setParseClass(RcUserInfo.class);

			// The listener argument is null, as in the teacher lookup, so the result reaches the
			// caller only through processData.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);

			dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<RcUserInfo>()
			{

				@Override
				public void processData(int pageKey, RcUserInfo paramT, String strInfo)
				{
					// A non-null bean goes to getdataBack. A null bean logs "null" and calls
					// fail(), as long as a listener was given.
					if (paramT != null)
					{
						Log.i("NetUtil", paramT.getName() + "");

						// A null successListener is allowed. The reply is then only written to the
						// log.
						if (successListener != null)
						{
							successListener.getdataBack(paramT);
						}
					}
					else
					{
						Log.i("NetUtil", paramT + "");
						if (successListener != null)
						{
							successListener.fail();
						}
					}

				}
			}, "请稍后", false);
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * 登录
	 * 
	 * @param loginName
	 * @param Psw
	 * @param isStuLogin
	 * @param databack
	 */
	public static void LoginIn(Context context, String loginName, String Psw,
			boolean isStuLogin, DataCallback<LoginParserBean> databack)
	{

		// Any exception while the request is built is logged by printLog, and databack is not
		// called for it.
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// isStuLogin picks both the keys and the path. Example: true with ("Li", "1234") sends
			// UserName=Li and IdCard=1234 to UserIdCardValidation.ashx. false sends UserNo and
			// PassWord to UserValidation.ashx instead.
			if (isStuLogin)
			{
				map.put("UserName", loginName);
				map.put("IdCard", Psw);
				// The request URL is set inside each branch, not with the shared setters below, so
				// any new branch must set its own URL.
				requestBean.setRequestUrl("UserIdCardValidation.ashx");
			}
			else
			{
				map.put("UserNo", loginName);
				map.put("PassWord", Psw);
				requestBean.setRequestUrl("UserValidation.ashx");
			}
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// Both branches parse into LoginParserBean, so the caller handles one reply type
			// whichever login kind was used.
			requestBean.setParseClass(LoginParserBean.class);

			// Login, password recovery and account changes all go to the host_tour_url host.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_tour_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							// databack is captured by this listener and must stay effectively
							// final. It receives code 0 and a null bean before the base class
							// handles the failure.
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			// The three-argument overload is used here, without the "请稍后" text that the first few
			// methods pass.
			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			// printLog wraps the message with String.valueOf, so an exception with no message
			// still logs as "null".
			printLog(ex);
		}
	}

	/**
	 * 学生登录
	 * 
	 * @param loginName
	 * @param Psw
	 * @param databack
	 */
	public static void StuLoginIn(Context context, String loginName,
			String Psw, DataCallback<LoginParserBean> databack)
	{

		// Any exception while the request is built goes to printLog, and databack is not called
		// for it.
		try
		{
			// This builds the same request as the student branch of LoginIn. Keep the two in step
			// if either changes.
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// Psw is sent under IdCard, not under a password key.
			map.put("UserName", loginName);
			map.put("IdCard", Psw);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("UserIdCardValidation.ashx");
			requestBean.setParseClass(LoginParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_tour_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 获取标记
	 * 
	 * @param str_userno
	 * @param str_deviceid
	 * @param databack
	 */
	public static void getJpushTags(Context context, String str_userno,String str_deviceid, DataCallback<JpushParserBean> databack)
	{
		// An exception here is only logged. databack is not told about it.
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			// UserDeviceRef sends str_userno and str_deviceid. Both are put even when null or
			// empty.
			map.put("doType", "UserDeviceRef");
			map.put("str_userno", str_userno);
			map.put("str_deviceid", str_deviceid);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// The path is all lower case, userdeviceref.ashx, and it goes to host_czlapp_url
			// rather than the login host.
			requestBean.setRequestUrl("userdeviceref.ashx");
			requestBean.setParseClass(JpushParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_czlapp_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 找回密码
	 * 
	 * @param No
	 * @param Name
	 * @param cardNo
	 * @param databack
	 */
	public static void GetBackPsw(Context context, String No, String Name,
								  String cardNo, DataCallback<BaseParserBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// No, Name and cardNo are sent as given. No emptiness or login check runs here, unlike
			// ChangeMobile and ChangePsw.
			map.put("No", No);
			map.put("Name", Name);
			map.put("cardNo", cardNo);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// resetPass.ashx on host_tour_url, the same host as the login requests.
			requestBean.setRequestUrl("resetPass.ashx");
			requestBean.setParseClass(BaseParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_tour_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 更换手机
	 * 
	 * @param loginName
	 * @param mobile
	 * @param databack
	 */
	public static void ChangeMobile(Context context, String loginName,
			String mobile, DataCallback<BaseParserBean> databack)
	{
		try
		{
			// The bean and map are created before the login check and are simply discarded when
			// the check fails.
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// An empty loginName shows a toast and returns before any request is made, so databack
			// is never called on this path. Utility.isNull decides what counts as empty.
			if (Utility.isNull(loginName))
			{
				// Toast.makeText needs a thread with a Looper. Called from any other thread it
				// throws, and the exception goes to the catch below.
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("UserNo", loginName);
			// mobile is not checked, so a null or empty number is still sent under NewMobile.
			map.put("NewMobile", mobile);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// ChgMobile.ashx on host_tour_url, next to the password-change handler.
			requestBean.setRequestUrl("ChgMobile.ashx");
			requestBean.setParseClass(BaseParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_tour_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 更换密码
	 * 
	 * @param UserNo
	 * @param oldPwd
	 * @param newPwd
	 * @param databack
	 */
	public static void ChangePsw(Context context, String UserNo,
			String oldPwd, String newPwd, DataCallback<BaseParserBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// An empty UserNo returns early after the toast, so databack gets no call and the
			// request is never built.
			if (Utility.isNull(UserNo))
			{
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("UserNo", UserNo);
			// oldPwd and newPwd are put as ordinary map values, next to each other, after UserNo.
			map.put("oldPwd", oldPwd);
			map.put("newPwd", newPwd);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// ModifyPass.ashx changes the password. resetPass.ashx, used by GetBackPsw, serves
			// recovery.
			requestBean.setRequestUrl("ModifyPass.ashx");
			requestBean.setParseClass(BaseParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_tour_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 获取资讯
	 * 
	 * @param category
	 * @param page
	 * @param databack
	 */
	public static void GetNews(Context context, int category, int page,
			DataCallback<NewsParserBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// category and page are ints, so they are boxed and always sent, including 0.
			map.put("category", category);
			map.put("page", page);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// A .php path on the host_news_url host, unlike the .ashx handlers on the school
			// hosts.
			requestBean.setRequestUrl("nnews_list.php");
			requestBean.setParseClass(NewsParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_news_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			// This uses the ...HttpGetUrl call, while the login and account methods above use
			// ...HttpGet. Keep the call that each method already uses.
			dataManager.getDataFromServerHttpGetUrl(requestBean, databack,
					false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 获取成绩
	 * 
	 * @param UserEuid
	 * @param TermID
	 *            学期编号
	 * @param databack
	 */
	public static void GetScoreData(Context context, String UserEuid,
			String TermID, DataCallback<ScoreCheckBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// ScoreQueryStu and MakeupScoreQueryStu share AchievementCommonHandler.ashx, and
			// doType alone picks normal or make-up scores.
			map.put("doType", "ScoreQueryStu");
			map.put("UserEuid", UserEuid);
			// TermID is sent even when null or empty. There is no skip here as in MySelectedClass.
			map.put("TermID", TermID);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("AchievementCommonHandler.ashx");
			requestBean.setParseClass(ScoreCheckBean.class);

			// host_select_classurl is also the host of the online-course requests further down.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_select_classurl), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGetUrl(requestBean, databack,
					false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 获取补考成绩
	 * 
	 * @param UserEuid
	 * @param TermID
	 *            学期编号
	 * @param databack
	 */
	public static void GetScoreMakeUpData(Context context, String UserEuid,
			String TermID, DataCallback<MakeupScoreQueryStuBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// Only this doType and the parse class differ from GetScoreData. The keys, path and
			// host are the same.
			map.put("doType", "MakeupScoreQueryStu");
			map.put("UserEuid", UserEuid);
			map.put("TermID", TermID);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("AchievementCommonHandler.ashx");
			requestBean.setParseClass(MakeupScoreQueryStuBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_select_classurl), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGetUrl(requestBean, databack,
					false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * Error logger shared by most methods here. String.valueOf turns a null message into the text
	 * "null", so Log.e always receives a non-null string.
	 */
	private static void printLog(Exception ex)
	{
		Log.e("ServerUtil", String.valueOf(ex.getMessage()));
	}

	/**
	 * 获取请假列表
	 * 
	 * @param Euid
	 * @param date
	 * @param databack
	 */
	public static void GetLeaves(Context context, String Euid, String date,
			DataCallback<LeaveParserBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// doType is put before the login check, so the map is already partly filled when the
			// check fails and is then discarded.
			map.put("doType", "GetStudentLeaveInfo");

			// An empty Euid returns early after the toast. databack gets no call and no request is
			// made.
			if (Utility.isNull(Euid))
			{
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("Euid", Euid);
			// date is sent as given. Its format is left to the caller.
			map.put("date", date);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("StudentLeaveInfo.ashx");
			requestBean.setParseClass(LeaveParserBean.class);

			// The leave requests in this class use the host_leaves_url host.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_leaves_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 老师审核
	 * 
	 * @param Data
	 * @param databack
	 */
	public static void CheckStudentLeave(Context context, String Data,
			DataCallback<BaseParserBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// The review decision travels in the single Data string that the caller builds.
			// Nothing inside it is checked here.
			map.put("doType", "CheckStudentLeave");
			map.put("Data", Data);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// Same path and host as GetLeaves. doType selects the review action.
			requestBean.setRequestUrl("StudentLeaveInfo.ashx");
			requestBean.setParseClass(BaseParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_leaves_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 获取请假类别
	 * 
	 * @param databack
	 */
	public static void GetLeavesType(Context context,
			DataCallback<LeaveTypeParserBean> databack)
	{
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// Only doType is sent. The reply is parsed into LeaveTypeParserBean.
			map.put("doType", "GetLeaveType");
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("StudentLeaveInfo.ashx");
			requestBean.setParseClass(LeaveTypeParserBean.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_leaves_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}
	}

	/**
	 * 获取违纪记录列表
	 * @param context
	 * @param euid
	 * @param PageSize
	 * @param PageIndex
	 * @param databack
	 */
	public static void getBreakRecordList(Context context,String euid,int PageSize,int PageIndex,DataCallback<BreakRecordParserBean> databack) {
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// euid is lower case here, while PageSize and PageIndex start with capitals. Each key
			// is sent exactly as it is put.
			map.put("doType", "GetTroubleReportCard");
			map.put("euid", euid);
			// The page values are boxed Integers and are always sent. There is no range check, so
			// 0 or negative values go through.
			map.put("PageSize", PageSize);
			map.put("PageIndex", PageIndex);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("TroubleReportCardHandler.ashx");
			requestBean.setParseClass(BreakRecordParserBean.class);

			// host_onecard_url, shared with postBreakReport on the same
			// TroubleReportCardHandler.ashx path.
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_onecard_url), null,
					new NetConnectListener(context)
					{
						@Override
						public void onSuccess()
						{

							super.onSuccess();
						}

						@Override
						public void onFailure()
						{
							databack.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, databack, false);

		}
		catch (Exception ex)
		{
			printLog(ex);
		}

	}
	/**
	 * 添加请假和销假
	 * @param context
	 * @param databack
	 */
	public static void AddLeaves(Context context,String Data,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			// LinkedHashMap keeps insertion order, so doType is the first entry whenever the map
			// is iterated.
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			paramerter.put("doType", "AddStudentLeave");
			// Data is passed through as a single string. Any structure inside it is built by the
			// caller.
			paramerter.put("Data", Data);
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// Adding a leave and cancelling one both use this single doType. Only the content of
			// Data can tell them apart, because nothing else in the map differs.
			requestBean.setRequestUrl("StudentLeaveInfo.ashx");
			requestBean.setParseClass(BaseParserBean.class);
			// Leave requests go to the host_leaves_url server, not the host_czlapp_url server used
			// by most methods here.
			new ServerDataManager(context, context.getResources().getString(R.string.host_leaves_url), null,
							new NetConnectListener(context) {
								@Override
								public void onSuccess() {
									// The parsed result is delivered through the databack passed
									// to getDataFromServerHttpGet, so this override adds nothing
									// beyond the base behaviour.
									super.onSuccess();

								}

								@Override
								public void onFailure() {
									// Code 0 with a null bean is the only failure signal callers
									// get from this class, so they must check for null before
									// using the result. The callback runs before the base
									// listener's own failure handling.
									databack.processData(0, null, "网络不可用");
									super.onFailure();
								}
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			// This catches every exception, including a missing host string resource or a failed
			// toast, and logs it. The caller then hears nothing back.
			printLog(e);
		}
	}
	/**
	 * 我的消费记录，不分页
	 * @param context
	 * @param databack
	 */
	public static void GetCustom_Records(Context context,String UserNo,String BDate,String EDate,final DataCallback<Custom_RecordsBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// An empty UserNo only shows a toast and returns. databack is never called on this
			// path, so a caller waiting on the callback to stop a spinner or refresh a list gets
			// no answer.
			if(Utility.isNull(UserNo)){
				// Toast.makeText needs a thread with a Looper, so these methods are meant to be
				// called from the main thread. Called from any other thread, the exception lands
				// in the catch below.
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("UserNo", UserNo);
				// BDate and EDate are sent as given, with no format or null check here.
				paramerter.put("BDate",BDate);
				paramerter.put("EDate",EDate);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				// The path alone selects this query on NewOneCard.ashx.
				requestBean.setRequestUrl("NewOneCard.ashx");
				requestBean.setParseClass(Custom_RecordsBean.class);
				// Unlike the other methods, this one targets host_tour_url and puts no doType key
				// in the map.
				new ServerDataManager(context, context.getResources().getString(R.string.host_tour_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 得到学校黄页列表
	 * @param context
	 * @param databack
	 */
	public static void GetYellowPagesList(Context context,final DataCallback<SchoolYellowPageParser> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// Only doType is sent. This listing takes no filters.
			paramerter.put("doType", "GetDeptInfoList");
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("YellowPageHandler.ashx");
			requestBean.setParseClass(SchoolYellowPageParser.class);
			// host_czlapp_url with YellowPageHandler.ashx, the same pair as
			// GetYellowPagesContentList.
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 得到黄页信息
	 * @param context
	 * @param DepNo
	 * @param type
	 * @param databack
	 */
	public static void GetYellowPagesContentList(Context context,String DepNo,int type,final DataCallback<SchoolYellowPageContentParser> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// YellowPageDetail goes to the same path as the list request. Both filters below may
			// be left out.
			paramerter.put("doType", "YellowPageDetail");
			// dnum is left out when DepNo is null or empty, and type is left out when it is 0, so
			// 0 can never be sent as a real type value.
			if(Utility.isNotNull(DepNo)){
				paramerter.put("dnum", DepNo);
			}
			if(type!=0){
				// Example: DepNo "D3" with type 2 sends dnum=D3 and type=2. A null DepNo with type
				// 0 sends doType alone.
				paramerter.put("type", type);
			}
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("YellowPageHandler.ashx");
			requestBean.setParseClass(SchoolYellowPageContentParser.class);
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 得到首页图片信息列表
	 * @param context
	 * @param databack
	 */
	public static void GetMainPageImgList(Context context,final DataCallback<MainPageImgPaserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// Only doType is sent to MainScrollHandler.ashx, and the reply is parsed as
			// MainPageImgPaserBean.
			paramerter.put("doType", "GetMainScrollList");
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("MainScrollHandler.ashx");
			requestBean.setParseClass(MainPageImgPaserBean.class);
			// Same host as the yellow-page requests above.
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 学生考勤信息，不分页
	 * @param context
	 * @param month
	 * @param studentno
	 * @param databack
	 */
	public static void GetMyKaoQinList(Context context,String month,String studentno,final DataCallback<MyKaoQinPaserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// MyRollCallList is the personal roll-call view. The class view below uses
			// ClassRollCallList on the same path.
			paramerter.put("doType", "MyRollCallList");
			// studentno and month are put even when null. No login check is made here, unlike the
			// consumption-record request.
			paramerter.put("studentno", studentno);
			paramerter.put("month", month);
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// RollCallHandler.ashx also serves GetMyClassKaoQinList and submitStudentsInfo, and
			// doType tells them apart.
			requestBean.setRequestUrl("RollCallHandler.ashx");
			requestBean.setParseClass(MyKaoQinPaserBean.class);
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	
	/**
	 * 班级考勤信息
	 * @param context
	 * @param month
	 * @param username
	 * @param databack
	 */
	public static void GetMyClassKaoQinList(Context context,String month,String username,final DataCallback<MyClassKaoQinPaserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// The class view sends the user as username, where the personal view sends studentno.
			paramerter.put("doType", "ClassRollCallList");
			// username and month are put even when null; no login check is made before sending.
			paramerter.put("username", username);
			paramerter.put("month", month);
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("RollCallHandler.ashx");
			requestBean.setParseClass(MyClassKaoQinPaserBean.class);
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 发送校长信箱内容
	 * @param context
	 * @param Hm_Title
	 * @param Hm_Content
	 * @param Hm_Tel
	 * @param Hm_Creater
	 * @param databack
	 */
	public static void PostHeaderTeacherBox(Context context,String Hm_Title,String Hm_Content,String Hm_Tel,String Hm_Creater,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// HeadMasterMailBoxAdd sends the title, content and phone as given, then the creator
			// once the login check passes.
			paramerter.put("doType", "HeadMasterMailBoxAdd");
			paramerter.put("Hm_Title", Hm_Title);
			paramerter.put("Hm_Content", Hm_Content);
			paramerter.put("Hm_Tel", Hm_Tel);
			// By this point title, content and phone are already in the map. With an empty
			// Hm_Creater nothing is sent and databack is never called; only the toast reports it.
			if(Utility.isNull(Hm_Creater)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Hm_Creater", Hm_Creater);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				// HeadMasterMailBoxHandler.ashx also serves the mailbox queries and the reply
				// request further down.
				requestBean.setRequestUrl("HeadMasterMailBoxHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
			
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 得到校园淘货的分类
	 * @param context
	 * @param databack
	 */
	public static void GetSchoolFactoryType(Context context,final DataCallback<ShopingTypeParser> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// This lists the flea-market categories, parsed into ShopingTypeParser.
			paramerter.put("doType", "GetFleaMarketType");
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// FleaMarketInfoHandler.ashx serves every flea-market action in this class. Only
			// doType changes between them.
			requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
			requestBean.setParseClass(ShopingTypeParser.class);
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 获取校园淘货的列表数据
	 * @param context
	 * @param keyword
	 * @param typeId
	 * @param pageindex
	 * @param pagesize
	 * @param priceorder -1 表示不传
	 * @param timeorder -1 表示不传
	 * @param personal
	 * @param databack
	 */
	public static void GetSchoolFactoryList(Context context,String keyword,String typeId,int pageindex,int pagesize,int priceorder,int timeorder,String personal,final DataCallback<ProductsListParser> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			paramerter.put("doType", "FleaMarketList");
			// An empty keyword, typeId or personal is left out rather than sent as an empty
			// string. The key for typeId is "typeid" in lower case.
			if(Utility.isNotNull(keyword)){
				paramerter.put("keyword", keyword);
			}
			if(Utility.isNotNull(typeId)){
				paramerter.put("typeid", typeId);
			}
			// Paging values are always sent, even 0 or negative; no range is checked here.
			paramerter.put("pageindex", pageindex);
			paramerter.put("pagesize", pagesize);
			// -1 means "do not send". Any other value, including 0, is sent. Example: priceorder
			// -1 with timeorder 1 sends only timeorder=1.
			if(priceorder!=-1){
				paramerter.put("priceorder", priceorder);
			}
			if(timeorder!=-1){
				paramerter.put("timeorder", timeorder);
			}
			if(Utility.isNotNull(personal)){
				paramerter.put("personal", personal);
			}
			// The map ends up with doType, then any kept filters, then the paging values and sort
			// orders, in the order they were put.
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
			requestBean.setParseClass(ProductsListParser.class);
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 得到校园产品最新信息
	 * @param context
	 * @param id
	 * @param from
	 * @param databack
	 */
	public static void GetSchoolFactoryDetail(Context context,String id,int from,final DataCallback<ProductDetailParser> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// id is sent even when null. No check is made before the request.
			paramerter.put("doType", "GetFleaMarketDetail");
			paramerter.put("id", id);
			// from is sent unchanged under the key IsupdateVn.
			paramerter.put("IsupdateVn", from);
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
			requestBean.setParseClass(ProductDetailParser.class);
			new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
							}).getDataFromServerHttpGet(requestBean, databack,false);
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 自己下架产品
	 * @param context
	 * @param id
	 * @param Operator
	 * @param databack
	 */
	public static void DownMyProduct(Context context,String id,String Operator,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// FleaMarketClosed puts the item id first. Operator is added only after the login
			// check below.
			paramerter.put("doType", "FleaMarketClosed");
			paramerter.put("id", id);
			// With an empty Operator no request is made and databack is never called. The same
			// rule holds for every take-down and delete method below.
			if(Utility.isNull(Operator)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Operator", Operator);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 自己下架失物招领
	 * @param context
	 * @param id
	 * @param Operator
	 * @param databack
	 */
	public static void DownLostPropertyClosed(Context context,String id,String Operator,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// LostPropertyClosed is the found-item counterpart of LostThingClosed in
			// DownLostThing.
			paramerter.put("doType", "LostPropertyClosed");
			paramerter.put("id", id);
			// As in DownMyProduct, an empty Operator stops here with only a toast and no callback.
			if(Utility.isNull(Operator)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Operator", Operator);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				// Lost-property and lost-thing requests share this handler path; only doType tells
				// them apart.
				requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 自己下架寻物启示
	 * @param context
	 * @param id
	 * @param Operator
	 * @param databack
	 */
	public static void DownLostThing(Context context,String id,String Operator,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// LostThingClosed acts on lost-item notices. id is put before the login check and goes
			// unused if the check fails.
			paramerter.put("doType", "LostThingClosed");
			paramerter.put("id", id);
			if(Utility.isNull(Operator)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Operator", Operator);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 删除我的校园淘货
	 * @param context
	 * @param id
	 * @param Operator
	 * @param databack
	 */
	public static void DelMyProduct(Context context,String id,String Operator,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// Deleting uses its own doType on the same handler path as the take-down in
			// DownMyProduct.
			paramerter.put("doType", "FleaMarketDelete");
			paramerter.put("id", id);
			// An empty Operator again means no request and no callback.
			if(Utility.isNull(Operator)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Operator", Operator);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 删除失物招领
	 * @param context
	 * @param id
	 * @param Operator
	 * @param databack
	 */
	public static void DelLostProperty(Context context,String id,String Operator,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// LostPropertyDelete deletes the record, where DownLostPropertyClosed only closes it.
			// Both send id and Operator.
			paramerter.put("doType", "LostPropertyDelete");
			paramerter.put("id", id);
			if(Utility.isNull(Operator)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Operator", Operator);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}
	/**
	 * 删除寻物启示
	 * @param context
	 * @param id
	 * @param Operator
	 * @param databack
	 */
	public static void DelLostThing(Context context,String id,String Operator,final DataCallback<BaseParserBean> databack) {
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> paramerter = new LinkedHashMap<String, Object>();
			// LostThingDelete is the delete counterpart of LostThingClosed, on the same path and
			// host.
			paramerter.put("doType", "LostThingDelete");
			paramerter.put("id", id);
			if(Utility.isNull(Operator)){
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
			}else{
				paramerter.put("Operator", Operator);
				requestBean.setRequestDataMap(paramerter);
				requestBean.setContext(context);
				requestBean.setHttpType(2);
				requestBean.setNeedEncrypting(false);
				requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
				requestBean.setParseClass(BaseParserBean.class);
				new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null,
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
								}).getDataFromServerHttpGet(requestBean, databack,false);
			}
		} catch (Exception e) {
			printLog(e);
		}
	}

    /**
     * 一卡通挂失
     * @param context
     * @param card 学号
     * @param databack
     */
    public static void GetLoseOneCard(final Context context,
                                      String card,
                                      final DataCallback<String> databack) {
        // If anything in this block throws, the exception is only logged and databack is never
        // called, so the caller gets no reply at all. Every request method below follows this
        // pattern.
        try {
            RequestBean requestBean = new RequestBean();
            // LinkedHashMap keeps insertion order, so the parameters come out of the map in the
            // order they are put.
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "lost");
            // card is put as given, with no emptiness check.
            requestDataMap.put("card", card);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // Unlike the other requests, no parse class is set here, and the callback's type
            // argument is String rather than a parser bean.
            requestBean.setRequestUrl("CardAsyncHandler.ashx");

            // The host is read from R.string.host_onecardlose_url. It is used only by this method;
            // the other requests use other host resources.
            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_onecardlose_url), null, new NetConnectListener(context) {
                // The caller gets code 0, no data and the "网络不可用" message first, and only then
                // does the base listener's own handling run.
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                // This override only delegates. databack goes to the request call below, and this
                // method never calls it.
                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     *跳蚤市场发布信息
     * @param databack
     */
    public static void PostSchoolFactoryProduct(final Context context,
                                                String Fmi_Title,
                                                String Fmi_Content,
                                                String Fmi_Type,
                                                String Fmi_OriginalCost,
                                                String Fmi_price,
                                                String Fmi_Tel,
                                                String Fmi_QQ,
                                                String Fmi_WeChart,
                                                String Fmi_image,
                                                String Fmi_Creater,
                                                String Fmi_CreaterName,
                                                final DataCallback<BaseParserBean> databack) {

        // Posts a flea-market item. The key names must keep their exact spelling and case, since
        // they are sent exactly as written.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "FleaMarketAdd");
            // Title, content, type, both prices and phone are always put, even when null.
            requestDataMap.put("Fmi_Title", Fmi_Title);
            requestDataMap.put("Fmi_Content", Fmi_Content);
            requestDataMap.put("Fmi_Type", Fmi_Type);
            requestDataMap.put("Fmi_OriginalCost", Fmi_OriginalCost);
            requestDataMap.put("Fmi_price", Fmi_price);
            requestDataMap.put("Fmi_Tel", Fmi_Tel);
            // QQ, WeChat and image are optional. Each key is added only when Utility.isNotNull
            // accepts the value; otherwise the key is left out of the request.
            if(Utility.isNotNull(Fmi_QQ)){
                requestDataMap.put("Fmi_QQ", Fmi_QQ);
            }
            if(Utility.isNotNull(Fmi_WeChart)){
                requestDataMap.put("Fmi_WeChart", Fmi_WeChart);
            }
            if(Utility.isNotNull(Fmi_image)){
                requestDataMap.put("Fmi_image", Fmi_image);
            }
            // Creator fields are put without any check, so a null argument still becomes a null
            // value in the map.
            requestDataMap.put("Fmi_Creater", Fmi_Creater);
            requestDataMap.put("Fmi_CreaterName", Fmi_CreaterName);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // The item is posted to the same FleaMarketInfoHandler.ashx path as the flea-market
            // list and detail queries.
            requestBean.setRequestUrl("FleaMarketInfoHandler.ashx");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            // This catch prints the stack trace instead of calling printLog, and databack is not
            // called.
            e.printStackTrace();
        }
    }
    
    /**
     * Uploads the given files on a worker thread and reports the result on the caller's thread.
     * @param context
     * @param fileType
     * @param files
     * @param databack
     */
    public static void PostImgeUpload(final Context context, String fileType, final String[] files, final DataCallback<BaseParserBean> databack) {
    	// new Handler() binds to the Looper of the calling thread. This method must therefore be
    	// called from a thread that has one, such as the main thread; otherwise the constructor
    	// throws before any work is queued.
    	final Handler handler = new Handler();
    	// fileType is not final, so it is copied into a final local that the anonymous Runnable
    	// can capture.
    	final String str_fileType = fileType;
    	// The upload runs on a ThreadPoolManager worker, never on the caller's thread. Every
    	// processData call below is posted through handler, so databack only ever runs on the
    	// caller's thread.
    	ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
            	 try {
                     // The upload happens here on the worker thread. Any Exception it throws goes
                     // to the outer catch below.
                     final byte[] result = getHttpUploadResponse(context, str_fileType, files);
                     
                     // Decoding and JSON parsing also happen on the caller's thread, inside this
                     // posted Runnable.
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             try {
                                 // A null result also fails here, because new String(null,
                                 // "utf-8") throws a NullPointerException. That case then reports
                                 // through the general catch.
                                 JSONObject jsonObject = new JSONObject(
                                         new String(result, "utf-8"));
                                 // parseJson receives a null first argument and the bean itself as
                                 // its target. The filled bean is what gets delivered.
                                 BaseParserBean Bean = new BaseParserBean();
                                 Bean.parseJson(null, jsonObject, Bean);
                                 // Success is reported whenever the JSON object parses, whatever
                                 // the bean's own fields say, so the caller must inspect Bean for
                                 // the server's answer.
                                 databack.processData(BaseConstants.Request_Fixed_Code_Success, Bean, null);
                             } catch (UnsupportedEncodingException e) {
                                 // This branch runs only when the "utf-8" charset name is
                                 // rejected, and it gets its own MobileNotSupported code. It must
                                 // stay before the Exception catch, because a subclass catch
                                 // placed after its superclass does not compile.
                                 printLog(e);
                                 databack.processData(BaseConstants.Request_Fixed_Code_MobileNotSupported, null, null);
                             } catch (Exception e) {
                                 // Any other decode or parse failure, including malformed JSON,
                                 // reports Fail with the fixed "图片过大，服务器异常请稍后重试" message, whatever
                                 // the real cause.
                                 e.printStackTrace();
                                 databack.processData(BaseConstants.Request_Fixed_Code_Fail,
                                         null, "图片过大，服务器异常请稍后重试");
                             }
                         }
                     });
                 } catch (Exception e) {
                     // The upload failed before any response was parsed. The generic fail code and
                     // message are posted back.
                     e.printStackTrace();
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             databack.processData(BaseConstants.Request_Fixed_Code_Fail,
                                     null, BaseConstants.Request_Fixed_Message_Fail);
                         }
                     });
                 } catch (OutOfMemoryError e) {
                      // OutOfMemoryError is an Error, not an Exception, so the catch above does
                      // not take it. Without this catch it would leave run() and databack would
                      // never be called.
                      e.printStackTrace();
                     handler.post(new Runnable() {
                         @Override
                         public void run() {
                             databack.processData(BaseConstants.Request_Fixed_Code_Fail,
                                     null, BaseConstants.Request_Fixed_Message_Fail);
                         }
                     });
                 }
            }
        });
    }

    /**
     * PostImgeUpload的上传: fileType和图片(ImageUtil.storeInSD保存的文件名)以multipart发送到
     * host_czlapp_url的CommonHandler.ashx?doType=UploadImg, 返回回复的内容
     */
    private static byte[] getHttpUploadResponse(Context context, String fileType, String[] files) throws Exception {
        RequestBean requestBean = new RequestBean();
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        // fileType is the only ordinary form field. The images travel in the separate file map
        // below.
        map.put("fileType", fileType);
        requestBean.setRequestDataMap(map);
        requestBean.setContext(context);
        // The action sits in the query string of the path itself rather than in the map.
        requestBean.setRequestUrl("CommonHandler.ashx?doType=UploadImg");
        // CommonNetUtil.getFileMap turns the file-name array into the file map. This bean sets no
        // parse class and no http type.
        requestBean.setRequestFileParamsMap(CommonNetUtil.getFileMap(files));
        // This runs synchronously on the calling worker thread. If getJson() returns null,
        // getBytes throws a NullPointerException, and PostImgeUpload's outer catch reports it as a
        // failure.
        return ElementNetUtil.getDataHttpPostFiles(requestBean,
                context.getResources().getString(R.string.host_czlapp_url)).getJson().getBytes("utf-8");
    }

    /**
     * 故障报修
     * @param context
     * @param Data
     * @param databack
     */
    public static void postBreakReport(final Context context,
                                               String Data,
                                               final DataCallback<BaseParserBean> databack) {

        // Submits a fault report. The whole report travels as the single "Data" string, which the
        // caller must build beforehand.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // addTroubleReport begins with a lower-case a. getBreakRecordList uses
            // GetTroubleReportCard on the same path.
            requestDataMap.put("doType", "addTroubleReport");
            requestDataMap.put("Data", Data);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("TroubleReportCardHandler.ashx");
            requestBean.setParseClass(BaseParserBean.class);

            // This request uses the host_onecard_url host, which differs from the lost-card
            // request's host.
            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_onecard_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }


    /**
     * 失物招领
     * @param context
     * @param databack
     */
    public static void getLostFoundList(final Context context,
                                        String keyword,
                                        int pageindex,
                                        int pagesize,
                                        String personal,
                                        final DataCallback<LostAndFoundParser> databack) {
        // Lost-property list. keyword and personal are optional filters, while the page numbers
        // are always sent.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // LostPropertyList is the found-item list. getLostInfoList sends LostThingList with
            // the same filters.
            requestDataMap.put("doType", "LostPropertyList");
            if(Utility.isNotNull(keyword)){
                requestDataMap.put("keyword", keyword);
            }
            // The int arguments are autoboxed to Integer values in the Object map, for example
            // pageindex 1 and pagesize 20 become Integer 1 and Integer 20.
            requestDataMap.put("pageindex", pageindex);
            requestDataMap.put("pagesize", pagesize);
            if(Utility.isNotNull(personal)){
                requestDataMap.put("personal", personal);
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // The same handler path serves four requests in this class, and only the doType value
            // distinguishes them.
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostAndFoundParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 失物招领详情
     * @param context
     * @param id
     * @param databack
     */
    public static void getLostFoundDetail(final Context context,
                                        String id,
                                        final DataCallback<LostFoundDetailParser> databack) {
        // Lost-property detail. id is put without a check, so a null id is sent as a null map
        // value.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // This doType must pair with LostFoundDetailParser. The found-item list, lost-item
            // list and lost-item detail share this handler under other doType values.
            requestDataMap.put("doType", "LostPropertyDetail");
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostFoundDetailParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 寻物启事详情
     * @param context
     * @param id
     * @param databack
     */
    public static void getLostInfoDetail(final Context context,
                                          String id,
                                          final DataCallback<LostInfoDetailParser> databack) {
        // Lost-item notice detail. Same handler and parameter shape as getLostFoundDetail, but a
        // different doType and parse class.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "LostThingDetail");
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostInfoDetailParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 寻物启事
     * @param context
     * @param databack
     */
    public static void getLostInfoList(final Context context,
                                           String keyword,
                                           int pageindex,
                                           int pagesize,
                                           String personal,
                                           final DataCallback<LostThingsParser> databack) {
        // Lost-item notice list. Same optional keyword and personal handling and paging as
        // getLostFoundList; only the doType and parse class differ.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("doType", "LostThingList");
            if(Utility.isNotNull(keyword)){
                requestDataMap.put("keyword", keyword);
            }
            requestDataMap.put("pageindex", pageindex);
            requestDataMap.put("pagesize", pagesize);
            if(Utility.isNotNull(personal)){
                requestDataMap.put("personal", personal);
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("LostAndFoundAddHandler.ashx");
            requestBean.setParseClass(LostThingsParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGet(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 社团列表
     * @param context
     * @param databack
     */
    public static void getSheTuanInfoList(final Context context,
                                          int page,
                                          final DataCallback<SheTuanParserBean> databack) {
        // Club list page. There is no doType; the handler path alone selects the operation.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // page is boxed and always sent. It is the only parameter of this request.
            requestDataMap.put("page", page);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            // This request alone sets http type 9, while every other request here uses 2. Copying
            // this method as a template carries that value along.
            requestBean.setHttpType(9);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("st_list.php");
            requestBean.setParseClass(SheTuanParserBean.class);

            // host_shetuan_url serves the club list, my follows, detail, articles and the three
            // follow calls.
            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 我的关注社团
     * @param context
     * @param uid
     * @param databack
     */
    public static void getMySheTuanList(final Context context,
                                                String uid,
                                                final DataCallback<MySheTuanParserBean> databack) {
        // Clubs the user follows. uid is always put, even when null.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // my_gz.php on the club host takes only uid.
            requestBean.setRequestUrl("my_gz.php");
            requestBean.setParseClass(MySheTuanParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 社团详情
     * @param context
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoDetail(final Context context,
                                       String cid,String uid,
                                       final DataCallback<SheTuanDetailParser> databack) {
        // Club detail. cid is always sent, while uid is added only when Utility.isNotNull accepts
        // it, so the request also works without a user.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("cid", cid);
            // When uid is left out, the request carries cid alone.
            if(Utility.isNotNull(uid)) {
                requestDataMap.put("uid", uid);
            }
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("st_show.php");
            requestBean.setParseClass(SheTuanDetailParser.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 动态点赞  取消点赞
     * @param context
     * @param databack
     */
    public static void PickZanArticle(final Context context,
                                            String id,
                                            final DataCallback<DianZanParserBean> databack) {
        // The like toggle sends only the article id. The request holds no flag saying like or
        // unlike, so the direction is not chosen here.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("digg.php");
            requestBean.setParseClass(DianZanParserBean.class);

            // host_dianzan_url is used only by this like toggle and by getZanNums.
            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_dianzan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 获取点赞数量
     * @param context
     * @param databack
     */
    public static void getZanNums(final Context context,
                                          String id,
                                          final DataCallback<ZanNumsParserBean> databack) {
        // Reads the like count for one article id from the same host as PickZanArticle.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("id", id);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // showdig.php on the like host, next to the digg.php path that PickZanArticle calls.
            requestBean.setRequestUrl("showdig.php");
            requestBean.setParseClass(ZanNumsParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_dianzan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }


    /**
     * 社团动态列表
     * @param context
     * @param databack
     */
    public static void getSheTuanInfoArticleList(final Context context,
                                                 String category,
                                                 int page,
                                          final DataCallback<SheTuanArticleParserBean> databack) {
        // Club article list. category and page are both always put, so a null category is sent as
        // a null map value.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("category", category);
            requestDataMap.put("page", page);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // art_list.php on the club host. The reply is parsed as SheTuanArticleParserBean.
            requestBean.setRequestUrl("art_list.php");
            requestBean.setParseClass(SheTuanArticleParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 社团是否已关注
     * @param context
     * @param uid
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoIsOrNotGz(final Context context,
                                          String uid,String cid,
                                          final DataCallback<BaseParserBean> databack) {
        // Follow-state check. This method and the add and remove calls below send the same uid and
        // cid pair; only the handler path differs.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestDataMap.put("cid", cid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("is_gz.php");
            // The follow state is parsed into the generic BaseParserBean, as are the add and
            // remove replies.
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 执行添加关注
     * @param context
     * @param uid
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoAddGz(final Context context,
                                               String uid,String cid,
                                               final DataCallback<BaseParserBean> databack) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestDataMap.put("cid", cid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // Same parameters as the check above; only the path gz_add.php makes this a follow
            // request.
            requestBean.setRequestUrl("gz_add.php");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 取消关注
     * @param context
     * @param uid
     * @param cid
     * @param databack
     */
    public static void getSheTuanInfoDelGz(final Context context,
                                           String uid,String cid,
                                           final DataCallback<BaseParserBean> databack) {
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            requestDataMap.put("uid", uid);
            requestDataMap.put("cid", cid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // Same parameters again; only the path gz_del.php makes this an unfollow request.
            requestBean.setRequestUrl("gz_del.php");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_shetuan_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }
    /**
     * 通过学号获取班级信息
     *
     * @param context
     * @param str_Euid 学号
     * @param databack
     */
    public static void getClassesInfoByEuid(final Context context,
                                            String str_Euid,
                                            final DataCallback<ClassedByEuidParserBean> databack) {
        // Class info for a student number. This request goes to the host_ykt_czlsgz_com_url host.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // The key here is spelled "dotype", not "doType". Parameter names are sent as written,
            // so changing the case changes the request.
            requestDataMap.put("dotype", "GetClssInfoByEuid");
            requestDataMap.put("str_Euid", str_Euid);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            // getbaseinfo.ashx on this host also serves GetNoteDailyTimeInfo and GetClassStudents,
            // each with a lower-case dotype.
            requestBean.setRequestUrl("getbaseinfo.ashx");
            requestBean.setParseClass(ClassedByEuidParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_ykt_czlsgz_com_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 提交学生信息
     *
     * @param context
     * @param addinfo   学生信息
     * @param databack
     */
    public static void submitStudentsInfo(final Context context,
                                          String addinfo,
                                          final DataCallback<BaseParserBean> databack) {
        // Roll-call submission. All student data travels in the single "addinfo" string, which the
        // caller must build beforehand.
        try {
            RequestBean requestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<>();
            // This shares the host_czlapp_url host with the flea-market and lost-property
            // requests, but goes to its own handler.
            requestDataMap.put("doType", "RollCallAdd");
            requestDataMap.put("addinfo", addinfo);
            requestBean.setRequestDataMap(requestDataMap);
            requestBean.setContext(context);
            requestBean.setHttpType(2);
            requestBean.setNeedEncrypting(false);
            requestBean.setRequestUrl("RollCallHandler.ashx");
            requestBean.setParseClass(BaseParserBean.class);

            ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_czlapp_url), null, new NetConnectListener(context) {
                @Override
                public void onFailure() {
                    databack.processData(0, null, "网络不可用");
                    super.onFailure();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                }
            });
            dataManager.getDataFromServerHttpGetUrl(requestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }


	// 老师查询课堂笔记授课时间信息
	public static void GetNoteDailyTimeInfo(final Context context,
			final DataCallback<ClassNoteParserBean> databack) {
		try {
			RequestBean bean = new RequestBean();
			// A LinkedHashMap sends the parameters in the order they are put. The handler sees
			// each key exactly as spelled, case included, and this request uses the lower-case
			// "dotype".
			LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
			params.put("dotype", "GetDailyTimeInfo");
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
			// The reply is parsed as ClassofStudentParserBean.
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
			// CLassName is sent under ClassName. Date and Section are passed through unchanged,
			// with no format check.
			params.put("ClassName", CLassName);
			params.put("Date", Date);
			params.put("Section", Section);
			bean.setRequestDataMap(params);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			// Same path and host as the leave requests above, so this is another doType on
			// StudentLeaveInfo.ashx.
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
			// imgBase is put as an ordinary map value, with no size or emptiness check here.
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
			// ExamineAwordNews is the review action on the same AwordNewsHandler.ashx path as the
			// list, add, update and detail calls.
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
			// IsPowered asks about str_userno, and the answer is parsed as a plain BaseParserBean.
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
			// The key is spelled Awn_Titile and must stay so, since keys are sent exactly as
			// written. AwordNewsAddOneWordNews uses the same spelling.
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
			// IsAuditor is a string passed through as given and put last.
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
			// Every Lt_ field is put without a check, so null arguments become null map values.
			params.put("Lt_Title", Lt_Title);
			params.put("Lt_Content", Lt_Content);
			// Lt_Images is sent as given by the caller.
			params.put("Lt_Images", Lt_Images);
			params.put("Lt_Tel", Lt_Tel);
			params.put("Lt_Contactor", Lt_Contactor);
			params.put("Lt_Creater", Lt_Creater);
			params.put("Lt_LostAddress", Lt_LostAddress);
			// Lt_LostTime is sent as given, with no date format applied.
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

		// Exceptions thrown while this request is built hit an empty catch at the end and are not
		// logged.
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

			// This overload passes "请稍后", like the first few methods, instead of the shorter form
			// used by most.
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

        	
	/**
	 * @param context
	 * @param databack 考勤方式
	 */
	public static void GetDoorSearchTypes(Context context,final DataCallback<DoorSearchStatesParserBean> databack) {		
		// An exception while building or starting the request, such as a missing host resource, is
		// only logged. databack is not called on that path, so a caller cannot count on always
		// getting a reply.
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			// The door and school handlers read the action key as lower-case "dotype". The
			// etiquette and course handlers further down use "doType". Keep the spelling that
			// matches the handler being called.
			SoaData.put("dotype",  "GetStateName");
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AccessControlInquiryApp.ashx");
			bean.setParseClass(DoorSearchStatesParserBean.class);
			// host_doorurl is paired with AccessControlInquiryApp.ashx. The school lookups below
			// pair host_schoolurl with getbaseinfo.ashx.
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_doorurl), null, 
					new NetConnectListener(context) {
						
						// This adds nothing to the base listener. databack is handed to
						// getDataFromServerHttpGetUrl below, so this hook forwards nothing itself.
						@Override
						public void onSuccess() {
							super.onSuccess();
						}
						
						// On a failed connection databack gets code 0, null data and the message
						// 网络不可用 ("network unavailable"), before the base listener's own handling
						// runs. A caller can tell this case by the 0 code with null data.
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
	 * @param context
	 * @param databack 该校系部
	 */
	public static void GetDoorAllXi(Context context,final DataCallback<SchoolXiParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			// GetSchoolDepartment takes no other key. Its Sd_ID values are what
			// GetDoorAllClassesByXi expects as Sdid.
			SoaData.put("dotype",  "GetSchoolDepartment");
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("getbaseinfo.ashx");
			bean.setParseClass(SchoolXiParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_schoolurl), null, 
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
	 * @param context
	 * @param Sdid 教学组织机构，GetSchoolDepartment 中的 Sd_ID
	 * @param databack 该系部所有班级
	 */
	public static void GetDoorAllClassesByXi(Context context,String Sdid,final DataCallback<ClassesOfXiParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			// Sdid is put before dotype here, the reverse of most methods, and the map keeps that
			// order.
			SoaData.put("Sdid",  Sdid);
			SoaData.put("dotype",  "GetClassBySchoolDepartment");
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("getbaseinfo.ashx");
			bean.setParseClass(ClassesOfXiParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_schoolurl), null, 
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
	 * @param context
	 * @param AC_Date  查询日期
	 * @param AC_StateName 考勤标识
	 * @param ClassName 班级名称
	 * @param Si_XiBu 系部ID
	 * @param pageIndex 页码
	 * @param pageSize 每页数
	 * @param databack 获一班学生考勤
	 */
	public static void GetDoorStudentsByClass(Context context,String AC_Date,String AC_StateName,String ClassName,String Si_XiBu,int pageIndex,int pageSize,final DataCallback<DoorStudentParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			// dotype is put here and again at the end with the same value. Putting an existing key
			// into a LinkedHashMap again keeps its first position and replaces the value, so the
			// map holds a single dotype entry.
			SoaData.put("dotype",  "Student");	
			// AC_Date is passed through as given. GetDoorXi and GetDoorClassesByXi instead rewrite
			// it to yyyyMMdd first.
			SoaData.put("AC_Date",  AC_Date);	
			// The server reads the attendance marker under the key str_ACID, not under the
			// parameter's own name.
			SoaData.put("str_ACID",  AC_StateName);	
			SoaData.put("ClassName",  ClassName);	
			// The page values go in as boxed Integers under pageIndex/pageSize. The course
			// handler's Alternative uses the lower-case keys pageindex/pagesize instead.
			SoaData.put("pageIndex",  pageIndex);	
			SoaData.put("pageSize",  pageSize);
			SoaData.put("dotype",  "Student");
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AccessControlInquiryApp.ashx");
			bean.setParseClass(DoorStudentParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_doorurl), null, 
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
	 * @param context
	 * @param AC_Date  查询日期    yyyy-MM-dd
	 * @param UI_Name  班主任编号
	 * @param databack 班主任负责班级的系部
	 */
	public static void GetDoorXi(Context context,String UI_Name,String AC_Date,String Si_XiBu,String AreaID,final DataCallback<XiParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("UI_Name",  UI_Name);	
			// The date is read with the pattern yyyy-MM-dd and written back with yyyyMMdd. A
			// 10-character input with dashes becomes 8 digits with none.
			SoaData.put("AC_Date",  Utility.getDefineDateTime(Utility.getDefineDateTime(AC_Date,"yyyy-MM-dd"),"yyyyMMdd"));	
			// These are optional filters. When Utility.isNotNull rejects a value, its key is left
			// out of the request entirely rather than sent blank.
			if(Utility.isNotNull(Si_XiBu))
				SoaData.put("Si_XiBu",  Si_XiBu);	
			if(Utility.isNotNull(AreaID))
				SoaData.put("AreaID",  AreaID);	
			SoaData.put("dotype",  "Department");
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AccessControlInquiryApp.ashx");
			bean.setParseClass(XiParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_doorurl), null, 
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
	 * @param context
	 * @param AC_Date  查询日期    yyyy-MM-dd
	 * @param databack 系部下的班级考勤
	 */
	public static void GetDoorClassesByXi(Context context,String AC_Date,String Si_XiBu,String Si_key,String AreaID,final DataCallback<ClassesByXiParser> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("dotype",  "Class");	
			// This uses the same yyyy-MM-dd to yyyyMMdd rewrite as GetDoorXi, so the caller passes
			// the dashed form.
			SoaData.put("AC_Date",  Utility.getDefineDateTime(Utility.getDefineDateTime(AC_Date,"yyyy-MM-dd"),"yyyyMMdd"));
			// Si_XiBu and Si_key are always put, whatever their value. Only AreaID is dropped when
			// empty.
			SoaData.put("Si_XiBu",  Si_XiBu);	
			SoaData.put("Si_key",  Si_key);	
			if(Utility.isNotNull(AreaID))
				SoaData.put("AreaID",  AreaID);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("AccessControlInquiryApp.ashx");
			bean.setParseClass(ClassesByXiParser.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_doorurl), null, 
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
	 * @param context
	 * @param databack 礼仪项目分类方式
	 */
	public static void GetLiRulesTypes(Context context,final DataCallback<RuleTypesParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			// Only the action key is sent; this listing takes no filter.
			SoaData.put("doType",  "EtiquetteItemsSecondAll");
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("EtiquetteStandardHandler.ashx");
			bean.setParseClass(RuleTypesParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_czlapp_url), null, 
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
	 * @param context
	 * @param euid 学生的名字或者学号
	 * @param type 查询类型
	 * @param databack 学生信息
	 */
	public static void GetStudentInfo(Context context,String euid,String type,final DataCallback<StudentInfoParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "GetStudentInfo");
			// The caller's euid goes out under the key studentNOName, next to type.
			SoaData.put("studentNOName",  euid);
			SoaData.put("type",  type);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("EtiquetteStandardHandler.ashx");
			bean.setParseClass(StudentInfoParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_czlapp_url), null, 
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
	 * @param context
	 * @param SecondType 二级分类ID
	 * @param KeyWords 关键字，选填
	 * @param databack 该分类下的礼仪项目
	 */
	public static void GetRuleDetailOfType(Context context,String SecondType,String KeyWords,final DataCallback<RuleOfTypeParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "EtiquetteItemsBySecond");
			SoaData.put("SecondType",  SecondType);
			// KeyWords is optional here and in GetEtiquetteItemsByContent.
			// GetRuleDetailOfTypeByKeyWords always sends it.
			if(Utility.isNotNull(KeyWords))
				SoaData.put("KeyWords",  KeyWords);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("EtiquetteStandardHandler.ashx");
			bean.setParseClass(RuleOfTypeParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_czlapp_url), null, 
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
	 * @param context
	 * @param KeyWords 关键字
	 * @param databack 按关键字查到的礼仪项目
	 */
	public static void GetRuleDetailOfTypeByKeyWords(Context context,String KeyWords,final DataCallback<EtiquetteItemsByContentParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "EtiquetteItems");
			// KeyWords is sent whatever its value. The reply is parsed into the same
			// EtiquetteItemsByContentParserBean that GetEtiquetteItemsByContent uses.
			SoaData.put("KeyWords",  KeyWords);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("EtiquetteStandardHandler.ashx");
			bean.setParseClass(EtiquetteItemsByContentParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_czlapp_url), null, 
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
	 * @param context
	 * @param ES_Content 分类内容
	 * @param KeyWords 关键字，选填
	 * @param databack 该分类内容下的礼仪项目
	 */
	public static void GetEtiquetteItemsByContent(Context context,String ES_Content,String KeyWords,final DataCallback<EtiquetteItemsByContentParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "EtiquetteItemsByContent");
			// ES_Content is always sent; only KeyWords is dropped when empty.
			SoaData.put("ES_Content",  ES_Content);
			if(Utility.isNotNull(KeyWords))
				SoaData.put("KeyWords",  KeyWords);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("EtiquetteStandardHandler.ashx");
			bean.setParseClass(EtiquetteItemsByContentParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_czlapp_url), null, 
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
	 * @param context
	 * @param StudentID 学生学号
	 * @param EtiquetteID 扣分项目id
	 * @param Score 扣分分数
	 * @param databack 保存结果
	 */
	public static void SaveEtiquette(Context context,String StudentID,String EtiquetteID,String Score,final DataCallback<BaseParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "SaveEtiquette");
			SoaData.put("StudentID",  StudentID);
			SoaData.put("EtiquetteID",  EtiquetteID);
			// Score is forwarded as the caller's string, with no numeric check on this side.
			SoaData.put("Score",  Score);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("EtiquetteStandardHandler.ashx");
			// The save, select and quit actions all parse their reply into the shared
			// BaseParserBean rather than a bean of their own.
			bean.setParseClass(BaseParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_czlapp_url), null, 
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
	 * 可选课程列表，Sm_IsHave、SYME、ClassTime 为空时不传
	 */
	public static void Alternative(Context context,String UserName,String DeptNum,String Sm_IsHave,String SYME,String ClassTime,int pageindex,int pagesize,final DataCallback<AlternativeParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			// The course handler on host_select_classurl takes "doType" and, for paging,
			// lower-case pageindex/pagesize.
			SoaData.put("doType",  "Alternative");
			SoaData.put("UserName",  UserName);
			SoaData.put("DeptNum",  DeptNum);
			// Sm_IsHave, SYME and ClassTime are each dropped when empty, as the method comment
			// says. UserName, DeptNum and both paging values are always put.
			if(Utility.isNotNull(Sm_IsHave))
				SoaData.put("Sm_IsHave",  Sm_IsHave);
			if(Utility.isNotNull(SYME))
				SoaData.put("SYME",  SYME);
			if(Utility.isNotNull(ClassTime))
				SoaData.put("ClassTime",  ClassTime);
			// The paging values are put as boxed Integers after the optional filters, so they
			// follow whichever filters were kept.
			SoaData.put("pageindex",  pageindex);
			SoaData.put("pagesize",  pagesize);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("OnlineCourseCommon.ashx");
			bean.setParseClass(AlternativeParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_select_classurl), null, 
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
	 * 已选课程
	 */
	public static void SelectedClass(Context context,String UserID,final DataCallback<SelectedClassParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "Selected");
			// Listing selected courses is keyed by UserID. Selecting a course in
			// SelectedClassOperate is keyed by UserName instead.
			SoaData.put("UserID",  UserID);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("OnlineCourseCommon.ashx");
			bean.setParseClass(SelectedClassParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_select_classurl), null, 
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
	 * 我的课程，TermID 为空时不传
	 */
	public static void MySelectedClass(Context context,String UserID,String TermID,final DataCallback<MySelectedClassParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "MySubject");
			SoaData.put("UserID",  UserID);
			// TermID is dropped when empty, which leaves the term unfiltered from this side.
			if(Utility.isNotNull(TermID))
				SoaData.put("TermID",  TermID);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("OnlineCourseCommon.ashx");
			bean.setParseClass(MySelectedClassParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_select_classurl), null, 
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
	 * 选课
	 */
	public static void SelectedClassOperate(Context context,String UserName,String Sm_ID,String Tss_isSchedule,final DataCallback<BaseParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "SelectCourse");
			SoaData.put("UserName",  UserName);
			SoaData.put("Sm_ID",  Sm_ID);
			// Tss_isSchedule is forwarded as the caller's string, after UserName and Sm_ID.
			SoaData.put("Tss_isSchedule",  Tss_isSchedule);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("OnlineCourseCommon.ashx");
			bean.setParseClass(BaseParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_select_classurl), null, 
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
	 * 退课
	 */
	public static void CancelSelectedClassOperate(Context context,String CourseID,final DataCallback<BaseParserBean> databack) {		
		try {
			RequestBean bean = new RequestBean();
			LinkedHashMap<String,Object> SoaData = new LinkedHashMap<String,Object>();
			SoaData.put("doType",  "QuitCourse");
			// Quitting sends only CourseID; no user key is sent, unlike SelectCourse.
			SoaData.put("CourseID",  CourseID);
			bean.setRequestDataMap(SoaData);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			bean.setRequestUrl("OnlineCourseCommon.ashx");
			bean.setParseClass(BaseParserBean.class);
			new ServerDataManager(context, 
					context.getResources().getString(R.string.host_select_classurl), null, 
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
     * 获取学期列表
     */
    public static void GetTerms(Context cx,DataCallback<TermParserBean> databack) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // GetTerm with no other key, on the course handler OnlineCourseCommon.ashx.
            requestDataMap.put("doType", "GetTerm");
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("OnlineCourseCommon.ashx");
            mRequestBean.setParseClass(TermParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_select_classurl),
                    null, new NetConnectListener(cx) {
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
            // databack is not declared final but is captured by the listener, so it must stay
            // effectively final.
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }

    }

    /*************  工资查询  **************/
    /**
     * 查询工资
     */
    public static void SearchGongZi(Context cx,String UserNo,String Date,String ID,DataCallback<GongziParserBean> databack) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // There is no doType. The path newGZCXListnew.ashx selects the query, and UserNo, Date
            // and ID are all sent even when null.
            requestDataMap.put("UserNo",UserNo);
            requestDataMap.put("Date",Date);
            requestDataMap.put("ID", ID);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("newGZCXListnew.ashx");
            mRequestBean.setParseClass(GongziParserBean.class);
            // host_gongzi_url is used only by this request.
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_gongzi_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /*************  资讯易搜  **************/
    /**
     * 根据用户id查询资讯易搜权限
     */
    public static void ZXYS_Power(Context cx,String UserNo,DataCallback<ZXYS_PowerBean> databack) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // UserNo is sent under the lower-case key euid.
            requestDataMap.put("euid",UserNo);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            // The path is stored with its trailing "?" included. It is the only path here that
            // carries one.
            mRequestBean.setRequestUrl("euidvalid.php?");
            mRequestBean.setParseClass(ZXYS_PowerBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.zxys_power_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }



    /**
     * 发布消息
     * @param Title
     * @param Content
     * @param PushID
     * @param databack
     */
    public static void postPushMessage(Context cx,String Title,String Content,String PushID,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // MessagePush sends Title, Content and PushID as given, with no emptiness check.
            requestDataMap.put("doType","MessagePush");
            requestDataMap.put("Title",Title);
            requestDataMap.put("Content",Content);
            requestDataMap.put("PushID",PushID);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("MessagePushCommonHandler.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            // host_ykt_czlsgz_com_url with MessagePushCommonHandler.ashx, shared with the
            // department and staff lookups below.
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_ykt_czlsgz_com_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 获取部门列表
     * @param databack
     */
    public static void GetDepartList(Context cx,DataCallback<PushMessageParser> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType","GetDept");
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("MessagePushCommonHandler.ashx");
            mRequestBean.setParseClass(PushMessageParser.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_ykt_czlsgz_com_url),
                    null, new NetConnectListener(cx) {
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
            // This uses ...HttpGet, while postPushMessage on the same handler uses ...HttpGetUrl.
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 根据部门获取员工
     * @param DepNo
     * @param TeacherName
     * @param TeacherEuid
     * @param databack
     */
    public static void GetDepartStaffList(Context cx,String DepNo,String TeacherName,String TeacherEuid,DataCallback<PushMessageContentParser> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "GetTeacher");
            // DepNo goes out as DeptNum. TeacherName and TeacherEuid are both put even when null,
            // so every filter key is always present.
            requestDataMap.put("DeptNum", DepNo);
            requestDataMap.put("TeacherName", TeacherName);
            requestDataMap.put("TeacherEuid", TeacherEuid);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("MessagePushCommonHandler.ashx");
            mRequestBean.setParseClass(PushMessageContentParser.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_ykt_czlsgz_com_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /*************  调课  ***********/
    /**
     * 获取调课申请理由
     */
    public static void GetChangeClassReason(Context cx,DataCallback<ChangeClassReasonParser> databack) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // AdjustType lists the change reasons. postSendApply and ChangeApplyClass later send a
            // chosen reason id as CAA_AdjustType.
            requestDataMap.put("doType", "AdjustType");
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(ChangeClassReasonParser.class);
            // Every class-change request uses host_url with ClassApplyCommon.ashx, and doType
            // picks the action.
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 判断是否可以申请
     * @param ClassID
     */
    public static void CheckClass(Context cx,String ClassID,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "CheckClass");
            // ClassID is sent under the key ClassName.
            requestDataMap.put("ClassName", ClassID);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            // This catch prints the stack trace rather than calling printLog. databack is not
            // called either way.
            e.printStackTrace();
        }
    }

    /**
     * 发送申请
     * @param teacherEuid
     * @param AdjustType  申请理由ID
     * @param StartTime
     * @param EndTime
     * @param ClassAndCourse
     * @param Explain
     */
    public static void postSendApply(Context cx, String teacherEuid,String AdjustType,String StartTime,String EndTime,String ClassAndCourse,String Explain,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "AddNew");
            // teacherEuid becomes TeacherEuid and AdjustType becomes CAA_AdjustType. The times,
            // the class-and-course text and the explanation are sent as given.
            requestDataMap.put("TeacherEuid", teacherEuid);
            requestDataMap.put("CAA_AdjustType", AdjustType);
            requestDataMap.put("StartTime", StartTime);
            requestDataMap.put("EndTime", EndTime);
            requestDataMap.put("ClassAndCourse", ClassAndCourse);
            requestDataMap.put("Explain", Explain);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     *获取调课申请列表
     * @param teacherEuid
     * @param pageSize
     * @param pageIndex
     * @param TermID
     * @param ApplyType
     * @param ClassType
     */
    public static void getClassApplyList(Context cx, String teacherEuid,int pageSize,int pageIndex,String TermID,String ApplyType,String ClassType,DataCallback<ApplyClassParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "ApplyList");
            requestDataMap.put("TeacherEuid", teacherEuid);
            // pageSize is put before pageIndex, and both are boxed. ApplyType goes out as CAA_Type
            // and ClassType as CAA_IsExamine.
            requestDataMap.put("pageSize", pageSize);
            requestDataMap.put("pageIndex", pageIndex);
            requestDataMap.put("TermID", TermID);
            requestDataMap.put("CAA_Type", ApplyType);
            requestDataMap.put("CAA_IsExamine", ClassType);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(ApplyClassParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            // The list uses ...HttpGetUrl, while the create, delete, submit and edit calls on this
            // handler use ...HttpGet.
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }

    }

    /**
     * 删除申请内容
     * @param Id
     */
    public static void DeleteApplyClass(Context cx,String Id,String UserEuid,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "Delete");
            // Id becomes CAA_ID and UserEuid becomes TeacherEuid.
            requestDataMap.put("CAA_ID", Id);
            requestDataMap.put("TeacherEuid", UserEuid);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 提交
     * @param applyClassID
     */
    public static void SubmitApplyClass(Context cx,String applyClassID,String ApplyID,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "Commit");
            // The first String argument is the application id and the second the teacher.
            // ChangeApplyClass takes them in the opposite order, and both are Strings, so a swap
            // still compiles.
            requestDataMap.put("CAA_ID", applyClassID);
            requestDataMap.put("TeacherEuid", ApplyID);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 修改
     * @param ApplyID
     * @param applyClassID
     * @param AdjustType
     * @param StartTime
     * @param EndTime
     * @param ClassAndCourse
     * @param Explain
     */
    public static void ChangeApplyClass(Context cx,String ApplyID,String applyClassID,String AdjustType,String StartTime,String EndTime,String ClassAndCourse,String Explain,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "Edit");
            // CAA_ID is put before TeacherEuid even though ApplyID comes first in the argument
            // list.
            requestDataMap.put("CAA_ID", applyClassID);
            requestDataMap.put("TeacherEuid", ApplyID);
            requestDataMap.put("CAA_AdjustType", AdjustType);
            requestDataMap.put("StartTime", StartTime);
            requestDataMap.put("EndTime", EndTime);
            requestDataMap.put("ClassAndCourse", ClassAndCourse);
            requestDataMap.put("Explain", Explain);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGet(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     *  审批列表内容
     * @param UserEuid
     * @param IsAllApply
     * @param pageSize
     * @param pageIndex
     * @param TermID
     * @param CAA_Type
     * @param CAA_IsExamine
     * @param databack
     */
    public static void getAuditClassList(Context cx,String UserEuid,String IsAllApply,int pageSize,int pageIndex,String TermID,String CAA_Type,String CAA_IsExamine,String DeptEuid,DataCallback<AduitClassParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "ExamineList");
            requestDataMap.put("TeacherEuid", UserEuid);
            // IsAllApply goes out as UserPower. DeptEuid, the last String argument, is put right
            // after it as UserDept, ahead of the paging keys.
            requestDataMap.put("UserPower", IsAllApply);
            requestDataMap.put("UserDept", DeptEuid);
            requestDataMap.put("pageSize", pageSize);
            requestDataMap.put("pageIndex", pageIndex);
            requestDataMap.put("TermID", TermID);
            requestDataMap.put("CAA_Type", CAA_Type);
            requestDataMap.put("CAA_IsExamine", CAA_IsExamine);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(AduitClassParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }

    }

    /**
     * 判断是否是有权限
     */
    public static void JudgeAuditClass(Context cx,String UserEuid,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // CheckPower sends only TeacherEuid, and the answer comes back as a plain
            // BaseParserBean.
            requestDataMap.put("doType", "CheckPower");
            requestDataMap.put("TeacherEuid", UserEuid);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 判断是否有权退回申请
     * @param UserEuid
     * @param IsAllApply
     * @param ID
     */
    public static void getAuditClassExamineBack(Context cx,String UserEuid, String IsAllApply,String ID,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // ExamineBack sends the teacher, the power flag as UserPower, and the application id
            // as CAA_ID.
            requestDataMap.put("doType", "ExamineBack");
            requestDataMap.put("TeacherEuid", UserEuid);
            requestDataMap.put("UserPower", IsAllApply);
            requestDataMap.put("CAA_ID", ID);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /**
     * 获取审批结果
     */
    public static void getAuditClassExamine(Context cx,String UserEuid, String IsAllApply, String ID, String Result,String State,DataCallback<BaseParserBean> databack){
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            requestDataMap.put("doType", "Examine");
            requestDataMap.put("TeacherEuid", UserEuid);
            requestDataMap.put("UserPower", IsAllApply);
            requestDataMap.put("CAA_ID", ID);
            // Result is sent as ExamineValue and State as CAA_Type. Both are strings passed
            // through unchanged.
            requestDataMap.put("ExamineValue", Result);
            requestDataMap.put("CAA_Type", State);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(BaseParserBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean,databack,false);
        } catch (Exception e) {
            printLog(e);
        }
    }

    /*************  首页权限    *************/
    public static void GetPower(Context cx,String UserEuid, DataCallback<GetPowerBean> databack) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
            // GetPower sends UserEuid to TermRegisterCommonHandler.ashx at host_getpower_url.
            // GetPower2 sends the same doType with euid to another path and host.
            requestDataMap.put("doType", "GetPower");
            requestDataMap.put("UserEuid",UserEuid);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("TermRegisterCommonHandler.ashx");
            mRequestBean.setParseClass(GetPowerBean.class);
            ServerDataManager serverDataManager = new ServerDataManager(cx, cx.getResources().getString(R.string.host_getpower_url),
                    null, new NetConnectListener(cx) {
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
            serverDataManager.getDataFromServerHttpGetUrl(mRequestBean, databack, false);
        } catch (Exception e) {
            printLog(e);
        }
    }


	/**
	 * Sends doType GetPower for one euid to GoodsInfoCommonHandler.ashx and hands the parsed
	 * GetPower_FoodBean to databack.
	 */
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
			// quota/calalog is the relative path, joined to the host given below. It is sent
			// exactly as spelled.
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
			// deptcode is put as given, with no emptiness check, unlike getTargetList, which
			// leaves out an empty deptcode.
			map.put("deptcode", deptcode);
			 

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			// person/getListByDeptCode. getPeople sends the same usercode and deptcode to
			// person/getPersonByDeptcode.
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
				// uploadFiles is called before the try, so an exception it throws leaves run()
				// without any callback.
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

							// The data map is set to null, and empty parameter and file maps are
							// set below, so the only thing this request carries is the URL read
							// from the JSON.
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

							// host_download_url is the host here, and the full URL read from the
							// JSON becomes the request path.
							ServerDataManager manager = new ServerDataManager(context,
									context.getString(R.string.host_download_url), null, new NetConnectListener(context) {
										@Override
										public void onSuccess() {
											super.onSuccess();
										}

										@Override
										public void onFailure() {
											// A connection failure here reports the text
											// "单据详情数据异常" instead of the "网络不可用" used everywhere
											// else.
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
			// target/targetList is parsed into TargetListBean. The mapped filter values above are
			// what the server receives.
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
			 
			// Only usercode and paging are sent. There are no filters for this list.
			map.put("page", page);
			map.put("pageSize", 10);
			

			bean.setRequestDataMap(map);
			bean.setContext(context);
			bean.setHttpType(2);
			bean.setNeedEncrypting(false);
			// mission/missionChangeList is parsed into MissionChangeBean. getMemoList below has
			// the same shape with memo/list.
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
			// id is put as given, with no check. target/targetDetail is parsed into
			// TargetInfoBean.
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
			// title, level and type are read straight from the entity and may be null.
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
			
			// sdate and edate are put exactly as the entity returns them. No date format is
			// applied here.
			map.put("sdate", target.getSdate());
			map.put("edate", target.getEdate());
			
			map.put("content", target.getContent());
			
			map.put("guarantee", target.getGuarantee());
			
			// The t-prefixed fields go out under the same names as their getters: tType, tSort,
			// tBase, tQuestion and tTask.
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
			// target/createTarget serves both new and changed targets. The only difference between
			// the two is whether the id key is present.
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
			// diccode is put as given, with no check. The reply is parsed into DictionaryBean.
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
			// id is put as given, and mission/missionDetail is parsed into TaskInfoBean.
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
			// title, level and type are sent as the entity returns them, null included.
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

			// mission/createMission serves both new and existing tasks. Only the presence of the
			// id key differs.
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
			// missionId is always put, even when null. The id key above is what marks an existing
			// result.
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
			// problem and measure are sent as given. usercode and missionId sit between them
			// because the map keeps the order of the put calls.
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

			// Only the mission id, under "id", and the usercode are sent.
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

			// targetId and id are both sent without a check.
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
			
			// mission/deleteFeedback, the delete counterpart of addFeedback, takes only the record
			// id.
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
			
			// mission/deleteChange takes a change id. Changes are created through
			// addMissionChange.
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


	/**
	 * 删除目标附件
	 */
	public static void deleteTargetFile(final Context context, String id, DataCallback<BaseTargetBean> databack){
		try {
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			// databack is not final but is captured by the listener, so it must stay effectively
			// final for this to compile.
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
			// The same request as deleteTargetFile, sent to the mission path instead.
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
			// homePageData has no folder prefix, unlike the target/ and mission/ paths.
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
			// getUserRole also has no folder prefix and sends only the usercode.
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
			// person/getPersonByDeptcode, parsed into PeopleBean. deptcode is put as given.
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

			// The map is empty, so this request sends no parameters.
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// The path comes whole from the host_target_apiurl resource, not from a relative name
			// like the other requests.
			requestBean.setRequestUrl(context.getString(R.string.host_target_apiurl));
			requestBean.setParseClass(BaseUrlBean.class);

			// The host argument is null here, unlike every other method, so the resource above is
			// the only address this request has.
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
			// id is put as given. target/delete is parsed into BaseTargetBean.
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
			// id is added only when non-empty. missionId, type and reason are always sent.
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
			// An empty id leaves the key out, so memo/create receives no id. title, content and
			// time are sent as given.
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
			// deleteMemo sends only the usercode and the memo id.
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
			// passChange sends only the change id, with no reason.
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
			// failReason is sent as given, even when empty or null.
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
			// mission/delete takes only the task id and usercode.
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
		// There is no try block here, so an exception from either call reaches the caller. The
		// dialog is shown on the calling thread before the thread starts, and nothing in this
		// method closes it.
		Utility.showProgressDialog(context, "请稍后...");
		// DownloadFileThread receives the activity, file id and file name, and start() runs it on
		// its own thread.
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
			// jsonrpc "1.0" and id "1" are fixed values that this method, getItems and getKey all
			// send.
			map.put("jsonrpc", "1.0");
			// bean must be non-null. Its euid is both the account and the input to the token, and
			// a null bean throws into the catch with no callback.
			map.put("elong_auth_account", bean.getEuid());
			// The token is MD5.encrypt32 of the euid followed by a fixed string, so it changes
			// only when the euid changes.
			map.put("elong_auth_token", MD5.encrypt32(bean.getEuid() + "AUTH_SALT_PLACEHOLDER"));
			map.put("id", "1");

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			// HasAuth, GetItems and GetKey are relative paths on host_sso_url.
			requestBean.setRequestUrl("HasAuth");
			requestBean.setParseClass(HasAuthBean.class);

			ServerDataManager manager = new ServerDataManager(context, context.getString(R.string.host_sso_url), null, new NetConnectListener(context) {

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
			// stuEid carries the eid argument. The other keys match hasAuth.
			map.put("stuEid", eid);
			map.put("elong_auth_token", MD5.encrypt32(loginBean.getEuid() + "AUTH_SALT_PLACEHOLDER"));
			map.put("id", "1");

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetItems");
			requestBean.setParseClass(HasAuthBean.class);

			ServerDataManager manager = new ServerDataManager(context, context.getString(R.string.host_sso_url), null, new NetConnectListener(context) {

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
			// This writes the account and eid to the error log on every call.
			Log.e("aaa", "elong_auth_account = " + loginBean.getEuid() + ";stuEid = " + eid);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetKey");
			// GetKey also parses into HasAuthBean, like GetItems and hasAuth.
			requestBean.setParseClass(HasAuthBean.class);

			ServerDataManager manager = new ServerDataManager(context, context.getString(R.string.host_sso_url), null, new NetConnectListener(context) {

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
