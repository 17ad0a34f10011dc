package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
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

/**
 * Static helpers that build server requests for login, user lookup, schedules,
 * scores, leaves, news and related records, then hand them to a ServerDataManager.
 */
public class ServerUtil
{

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
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			map.put("userId", userId);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("GetTokenHandler.ashx");
			requestBean.setParseClass(TokenBean.class);

			ServerDataManager dataManager = new ServerDataManager(context, context.getResources().getString(R.string.host_rongimurl), null, null);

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
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			if (dotype.equals("GetTeacherSchedule"))
			{
				map.put("doType", "GetTeacherSchedule");
				map.put("Euid", id);
			}
			else if (dotype.equals("GetClassSchedule"))
			{
				map.put("doType", "GetClassSchedule");
				map.put("ClassID", id);
			} else if (dotype.equals("GetTrainingRoomSchedule"))
			{
				map.put("doType", "GetTrainingRoomSchedule");
				map.put("ClassID", id);
			}
			else
			{
				map.put("doType", "GetStudentSchedule");
				map.put("Euid", id);
			}

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("RowOfClassInfo.ashx");
			requestBean.setParseClass(TeacherScheduleBean.class);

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
							data.processData(0, null, "网络不可用");
							super.onFailure();
						}

					});

			dataManager.getDataFromServerHttpGet(requestBean, data, "请稍后", false);

		}
		catch (Exception ex)
		{
			Log.e(Tag, ex.getMessage());
		}
	}

	/**
	 * 获取教师信息
	 */
	public static void getTeacherUserInfo(Context context, String UserId, final DataBack successListener)
	{
		try
		{
			final RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("DoType", "getSimpleDetail");
			map.put("Id", UserId);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("TeacherHandler.ashx");
			requestBean.setParseClass(RcUserInfo.class);
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<RcUserInfo>()
			{

				@Override
				public void processData(int pageKey, RcUserInfo paramT, String strInfo)
				{
					if (paramT != null)
					{
						Log.i("NetUtil", paramT.getName() + "");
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
	 * 判断是否是教师接口
	 */
	public static void checkIsTeacher(Context context, String userId,
									  final SuccessListener successListener)
	{
		try
		{
			final RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("DoType", "IsTeacher");
			map.put("Id", userId);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("TeacherHandler.ashx");
			requestBean.setParseClass(RcUserInfo.class);
			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);
			dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<RcUserInfo>()
			{

				@Override
				public void processData(int pageKey, RcUserInfo paramT, String strInfo)
				{
					if (paramT != null)
					{
						if ("1".equals(paramT.getResult()))
						{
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
		try
		{
			final RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			map.put("DoType", "getSimpleDetail");

			map.put("Id", userId);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("ParentHandler.ashx");
			requestBean.setParseClass(RcUserInfo.class);

			ServerDataManager dataManager = new ServerDataManager(context,
					context.getResources().getString(R.string.host_url), null, null);

			dataManager.getDataFromServerHttpGet(requestBean, new DataCallback<RcUserInfo>()
			{

				@Override
				public void processData(int pageKey, RcUserInfo paramT, String strInfo)
				{
					if (paramT != null)
					{
						Log.i("NetUtil", paramT.getName() + "");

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

		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			if (isStuLogin)
			{
				map.put("UserName", loginName);
				map.put("IdCard", Psw);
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
	 * 学生登录
	 * 
	 * @param loginName
	 * @param Psw
	 * @param databack
	 */
	public static void StuLoginIn(Context context, String loginName,
			String Psw, DataCallback<LoginParserBean> databack)
	{

		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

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
		try
		{
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();

			map.put("doType", "UserDeviceRef");
			map.put("str_userno", str_userno);
			map.put("str_deviceid", str_deviceid);

			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			map.put("No", No);
			map.put("Name", Name);
			map.put("cardNo", cardNo);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			RequestBean requestBean = new RequestBean();
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			if (Utility.isNull(loginName))
			{
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("UserNo", loginName);
			map.put("NewMobile", mobile);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			if (Utility.isNull(UserNo))
			{
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("UserNo", UserNo);
			map.put("oldPwd", oldPwd);
			map.put("newPwd", newPwd);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			map.put("category", category);
			map.put("page", page);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			map.put("doType", "ScoreQueryStu");
			map.put("UserEuid", UserEuid);
			map.put("TermID", TermID);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("AchievementCommonHandler.ashx");
			requestBean.setParseClass(ScoreCheckBean.class);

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
			map.put("doType", "GetStudentLeaveInfo");

			if (Utility.isNull(Euid))
			{
				Toast.makeText(context, "未登录，请重新登录！", Toast.LENGTH_SHORT).show();
				return;
			}
			map.put("Euid", Euid);
			map.put("date", date);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("StudentLeaveInfo.ashx");
			requestBean.setParseClass(LeaveParserBean.class);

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
			map.put("doType", "CheckStudentLeave");
			map.put("Data", Data);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			map.put("doType", "GetTroubleReportCard");
			map.put("euid", euid);
			map.put("PageSize", PageSize);
			map.put("PageIndex", PageIndex);
			requestBean.setRequestDataMap(map);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("TroubleReportCardHandler.ashx");
			requestBean.setParseClass(BreakRecordParserBean.class);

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
}
