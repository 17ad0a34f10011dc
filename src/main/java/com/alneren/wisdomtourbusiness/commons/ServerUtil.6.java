package com.alneren.wisdomtourbusiness.commons;
import android.content.Context;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.control.listener.NetConnectListener;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.domains.AduitClassParserBean;
import com.alneren.wisdomtourbusiness.domains.ApplyClassParserBean;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ChangeClassReasonParser;
import com.alneren.wisdomtourbusiness.domains.GetPowerBean;
import com.alneren.wisdomtourbusiness.domains.GongziParserBean;
import com.alneren.wisdomtourbusiness.domains.PushMessageContentParser;
import com.alneren.wisdomtourbusiness.domains.PushMessageParser;
import com.alneren.wisdomtourbusiness.domains.TermParserBean;
import com.alneren.wisdomtourbusiness.domains.ZXYS_PowerBean;
import java.util.LinkedHashMap;

/**
 * 方法调用远程接口
 */
public class ServerUtil {

    /**
     * 获取学期列表
     */
    public static void GetTerms(Context cx,DataCallback<TermParserBean> databack) {
        try {
            RequestBean mRequestBean = new RequestBean();
            LinkedHashMap<String, Object> requestDataMap = new LinkedHashMap<String, Object>();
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
            requestDataMap.put("UserNo",UserNo);
            requestDataMap.put("Date",Date);
            requestDataMap.put("ID", ID);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("newGZCXListnew.ashx");
            mRequestBean.setParseClass(GongziParserBean.class);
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
            requestDataMap.put("euid",UserNo);
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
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
            requestDataMap.put("doType", "AdjustType");
            mRequestBean.setRequestDataMap(requestDataMap);
            mRequestBean.setContext(cx);
            mRequestBean.setHttpType(2);
            mRequestBean.setNeedEncrypting(false);
            mRequestBean.setRequestUrl("ClassApplyCommon.ashx");
            mRequestBean.setParseClass(ChangeClassReasonParser.class);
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

}
