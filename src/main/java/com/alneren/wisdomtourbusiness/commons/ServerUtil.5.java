package com.alneren.wisdomtourbusiness.commons;

import android.content.Context;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.AlternativeParserBean;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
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
import java.util.LinkedHashMap;

/**
 * Static wrappers around ServerDataManager, one per server action. Each builds an unencrypted
 * request with http type 2. Its parameters go in a LinkedHashMap, so they keep the order in which
 * they are put. The base host comes from a string resource and the handler path from
 * setRequestUrl. The reply is parsed into the class given to setParseClass, and databack is passed
 * along with the request.
 */
public class ServerUtil {
        	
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
	
}
