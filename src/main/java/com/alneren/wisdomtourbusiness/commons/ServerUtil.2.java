package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import android.widget.Toast;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.Custom_RecordsBean;
import com.alneren.wisdomtourbusiness.domains.MainPageImgPaserBean;
import com.alneren.wisdomtourbusiness.domains.MyClassKaoQinPaserBean;
import com.alneren.wisdomtourbusiness.domains.MyKaoQinPaserBean;
import com.alneren.wisdomtourbusiness.domains.ProductDetailParser;
import com.alneren.wisdomtourbusiness.domains.ProductsListParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageContentParser;
import com.alneren.wisdomtourbusiness.domains.SchoolYellowPageParser;
import com.alneren.wisdomtourbusiness.domains.ShopingTypeParser;
import java.util.LinkedHashMap;

/**
 * Every method here builds one unencrypted request with HTTP type 2, sends it through a new
 * ServerDataManager, and reports back through databack. A connection failure reaches databack as
 * code 0, a null bean and the "网络不可用" message. An exception thrown while the request is built or
 * sent is only logged, and databack is not called.
 */
public class ServerUtil {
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
			paramerter.put("doType", "GetDeptInfoList");
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("YellowPageHandler.ashx");
			requestBean.setParseClass(SchoolYellowPageParser.class);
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
			paramerter.put("doType", "YellowPageDetail");
			// dnum is left out when DepNo is null or empty, and type is left out when it is 0, so
			// 0 can never be sent as a real type value.
			if(Utility.isNotNull(DepNo)){
				paramerter.put("dnum", DepNo);
			}
			if(type!=0){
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
			paramerter.put("doType", "GetMainScrollList");
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
			requestBean.setRequestUrl("MainScrollHandler.ashx");
			requestBean.setParseClass(MainPageImgPaserBean.class);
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
			paramerter.put("doType", "MyRollCallList");
			// studentno and month are put even when null. No login check is made here, unlike the
			// consumption-record request.
			paramerter.put("studentno", studentno);
			paramerter.put("month", month);
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			paramerter.put("doType", "GetFleaMarketType");
			requestBean.setRequestDataMap(paramerter);
			requestBean.setContext(context);
			requestBean.setHttpType(2);
			requestBean.setNeedEncrypting(false);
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
			paramerter.put("doType", "LostPropertyClosed");
			paramerter.put("id", id);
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
}
