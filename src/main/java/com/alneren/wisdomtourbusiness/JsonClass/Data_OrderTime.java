/*
 * Parses a meal-time order summary in which every goods, role and student row is split into
 * breakfast, lunch and dinner counts and amounts. On errorCode "0", build reads summaryType and
 * fills list_time, peopleSummary and studentSummary from their three arrays. Here GoodsSummary
 * always maps to one meal-split row shape, whatever summaryType says. errorMsg is read on every
 * path.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 *<p>标题: Data_OrderTime</p>
 *<p>描述:订单信息查询</p>
 */
public class Data_OrderTime extends JsonData {
    /**
     * errorCode defaults to "" so it is non-null before build. summaryType is stored but never
     * used to choose a parser.
     */
    public String errorCode="",errorMsg,
                 summaryType;
    public ArrayList<GoodsSummary_List_Time> list_time=new ArrayList<GoodsSummary_List_Time>();
    public ArrayList<PeopleSummary> peopleSummary=new ArrayList<PeopleSummary>();
    public ArrayList<StudentSummary> studentSummary=new ArrayList<StudentSummary>();


    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        // Only "0" counts as success. On any other code the three lists stay empty and summaryType
        // stays null.
        if(errorCode.equals("0")) {
            summaryType=getJsonString(json,"summaryType");
            // The GoodsSummary_List_Time used here is this file's own nested class with meal
            // fields, not the class of the same name in Data_OrderSummary.
            getJsonArray(json, "GoodsSummary", GoodsSummary_List_Time.class, list_time);
            getJsonArray(json,"PeopleSummary",PeopleSummary.class,peopleSummary);
            getJsonArray(json,"StudentSummary",StudentSummary.class,studentSummary);
        }
        errorMsg=getJsonString(json,"errorMsg");
    }

    /**
     * 汇总数据
     */
    public static class GoodsSummary_List_Time{
        /**
         * SaleCount and SalePrice are read from their own keys; they are not computed from the
         * three meal pairs.
         */
        public String RowNum,Goods_Name,//序号 商品名称
        BreakFastCount,BreakFastPrice,//早餐数量 早餐金额
        LunchCount,LunchPrice,//中餐数量 中餐价格
        DinnerCount,DinnerPrice,//晚餐数量 晚餐金额
        SaleCount,SalePrice,//销售数量 销售金额
        CountPercent,PricePercent;//数量占比 金额占比

        public GoodsSummary_List_Time(JSONObject json) throws Exception{
            RowNum=getJsonString(json,"RowNum");
            Goods_Name=getJsonString(json,"Goods_Name");
            BreakFastCount=getJsonString(json,"BreakFastCount");
            BreakFastPrice=getJsonString(json,"BreakFastPrice");
            LunchCount=getJsonString(json,"LunchCount");
            LunchPrice=getJsonString(json,"LunchPrice");
            DinnerCount=getJsonString(json,"DinnerCount");
            DinnerPrice=getJsonString(json,"DinnerPrice");
            SaleCount=getJsonString(json,"SaleCount");
            SalePrice=getJsonString(json,"SalePrice");
            CountPercent=getJsonString(json,"CountPercent");
            PricePercent=getJsonString(json,"PricePercent");
        }
    }

    /**
     * 人群数据汇总
     */
    public static class PeopleSummary{
        /**
         * Each role row holds the overall RoleCount and RoleTotalPrice plus the same three meal
         * pairs, all kept as strings.
         */
        public String RoleCode,RoleName,//角色编号 角色名称
                RoleCount,RoleTotalPrice,//消费人数 消费金额
                BreakFastCount,BreakFastPrice,//早餐数量 早餐金额
                LunchCount,LunchPrice,//中餐数量 中餐价格
                DinnerCount,DinnerPrice;//晚餐数量 晚餐金额

        public PeopleSummary(JSONObject json) throws Exception{
            RoleCode=getJsonString(json,"RoleCode");
            RoleName=getJsonString(json,"RoleName");
            RoleCount=getJsonString(json,"RoleCount");
            RoleTotalPrice=getJsonString(json,"RoleTotalPrice");
            BreakFastCount=getJsonString(json,"BreakFastCount");
            BreakFastPrice=getJsonString(json,"BreakFastPrice");
            LunchCount=getJsonString(json,"LunchCount");
            LunchPrice=getJsonString(json,"LunchPrice");
            DinnerCount=getJsonString(json,"DinnerCount");
            DinnerPrice=getJsonString(json,"DinnerPrice");
        }
    }

    /**
     * 学生数据汇总
     */
    public static class StudentSummary{
        /**
         * Each student row holds StudentCount and StudentPrice plus breakfast, lunch and dinner
         * pairs. Every field is copied from the key of the same name.
         */
        public String RowNum,SD_Name,SD_ID,//序号 学生名称 学生ID
                StudentCount,StudentPrice,//消费人数 消费金额
                BreakFastCount,BreakFastPrice,//早餐数量 早餐金额
                LunchCount,LunchPrice,//中餐数量 中餐价格
                DinnerCount,DinnerPrice;//晚餐数量 晚餐金额

        public StudentSummary(JSONObject json) throws Exception{
            RowNum=getJsonString(json,"RowNum");
            SD_Name=getJsonString(json,"SD_Name");
            SD_ID=getJsonString(json,"SD_ID");
            StudentCount=getJsonString(json,"StudentCount");
            StudentPrice=getJsonString(json,"StudentPrice");
            BreakFastCount=getJsonString(json,"BreakFastCount");
            BreakFastPrice=getJsonString(json,"BreakFastPrice");
            LunchCount=getJsonString(json,"LunchCount");
            LunchPrice=getJsonString(json,"LunchPrice");
            DinnerCount=getJsonString(json,"DinnerCount");
            DinnerPrice=getJsonString(json,"DinnerPrice");
        }
    }
}
