/*
 * Parses a sales summary reply whose goods rows come in one of four shapes chosen by summaryType.
 * When errorCode is "0", build reads summaryType and fills exactly one of list_year, list_month,
 * list_day or list_time from the GoodsSummary array. It then fills peopleSummary and
 * studentSummary, while the other three goods lists stay empty. errorMsg is read last on every
 * path, so callers must check summaryType to know which goods list holds the rows.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 *<p>标题: Data_OrderSummary</p>
 */
public class Data_OrderSummary extends JsonData {

    /**
     * errorCode starts as "" rather than null, so reading it before build gives an empty string.
     * summaryType stays null unless errorCode is "0".
     */
    public String errorCode="",errorMsg,summaryType;

    public ArrayList<PeopleSummary> peopleSummary=new ArrayList<PeopleSummary>();
    public ArrayList<StudentSummary> studentSummary=new ArrayList<StudentSummary>();
    /**
     * Only the list that matches summaryType receives entries. The others remain empty lists and
     * are never null.
     */
    public ArrayList<GoodsSummary_List_Time> list_time=new ArrayList<GoodsSummary_List_Time>();
    public ArrayList<GoodsSummary_List_Day> list_day=new ArrayList<GoodsSummary_List_Day>();
    public ArrayList<GoodsSummary_List_Month> list_month=new ArrayList<GoodsSummary_List_Month>();
    public ArrayList<GoodsSummary_List_Year> list_year=new ArrayList<GoodsSummary_List_Year>();

    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        if(errorCode.equals("0")){
            summaryType=getJsonString(json,"summaryType");
            // The match is exact and case-sensitive: "year" fills list_year, "month" fills
            // list_month and "day" fills list_day. Anything else, for example "Year", falls
            // through to the last branch.
            if(summaryType.equals("year")){
            getJsonArray(json,"GoodsSummary",GoodsSummary_List_Year.class,list_year);
            }
            else if(summaryType.equals("month")){
                getJsonArray(json,"GoodsSummary",GoodsSummary_List_Month.class,list_month);
            }
            else if(summaryType.equals("day")){
                getJsonArray(json,"GoodsSummary",GoodsSummary_List_Day.class,list_day);
            }
            else {
                // This is the default branch for every unrecognised summaryType. It parses
                // GoodsSummary into the row shape that carries no nested period list.
                getJsonArray(json,"GoodsSummary",GoodsSummary_List_Time.class,list_time);
            }
            // These run after the goods branch for every summaryType, so the people and student
            // rows do not depend on the period chosen.
            getJsonArray(json,"PeopleSummary",PeopleSummary.class,peopleSummary);
            getJsonArray(json,"StudentSummary",StudentSummary.class,studentSummary);
        }
        // This line sits outside the errorCode check, so errorMsg is read on success replies as
        // well.
        errorMsg=getJsonString(json,"errorMsg");
    }
    /**
     * 年月信息
     */
    public static class GoodsSummary_List_Year{
        /**
         * Monlist is kept as the raw string the reply sends; it is not parsed into rows here.
         */
        public String RowNum,Goods_Name,SaleCount,SalePrice,//序号 商品名称 销售数量 销售金额
        CountPercent,PricePercent,Monlist;//数量占比 金额占比 月列表

        public GoodsSummary_List_Year(JSONObject json)throws Exception{
            RowNum=getJsonString(json,"RowNum");
            Goods_Name=getJsonString(json,"Goods_Name");
            SaleCount=getJsonString(json,"SaleCount");
            SalePrice=getJsonString(json,"SalePrice");
            CountPercent=getJsonString(json,"CountPercent");
            PricePercent=getJsonString(json,"PricePercent");
            Monlist=getJsonString(json,"Monlist");
        }
    }
    /**
     * 月统计信息
     */
    public static class GoodsSummary_List_Month{
        /**
         * This shape differs from the year shape only in Daylist, which is likewise kept as an
         * unparsed string.
         */
        public String RowNum,Goods_Name,SaleCount,SalePrice,//序号 商品名称 销售数量 销售金额
        CountPercent,PricePercent,Daylist;//数量占比 金额占比 每日列表

        public GoodsSummary_List_Month(JSONObject json)throws Exception{
            RowNum=getJsonString(json,"RowNum");
            Goods_Name=getJsonString(json,"Goods_Name");
            SaleCount=getJsonString(json,"SaleCount");
            SalePrice=getJsonString(json,"SalePrice");
            CountPercent=getJsonString(json,"CountPercent");
            PricePercent=getJsonString(json,"PricePercent");
            Daylist=getJsonString(json,"Daylist");
        }
    }


    /**
     * 日数据汇总数据
     */
    public static class GoodsSummary_List_Day{
        /**
         * It has the same fields and parsing as GoodsSummary_List_Time, yet it is a separate class
         * so each summaryType fills its own list type.
         */
        public String RowNum,Goods_Name,//序号 商品名称
                SaleCount,SalePrice,//销售数量 销售金额
                CountPercent,PricePercent;//数量占比 金额占比

        public GoodsSummary_List_Day(JSONObject json) throws Exception{
            RowNum=getJsonString(json,"RowNum");
            Goods_Name=getJsonString(json,"Goods_Name");
            SaleCount=getJsonString(json,"SaleCount");
            SalePrice=getJsonString(json,"SalePrice");
            CountPercent=getJsonString(json,"CountPercent");
            PricePercent=getJsonString(json,"PricePercent");
        }
    }

    /**
     * 餐次数据汇总数据
     */
    public static class GoodsSummary_List_Time{
        public String RowNum,Goods_Name,//序号 商品名称
                SaleCount,SalePrice,//销售数量 销售金额
                CountPercent,PricePercent;//数量占比 金额占比

        public GoodsSummary_List_Time(JSONObject json) throws Exception{
            RowNum=getJsonString(json,"RowNum");
            Goods_Name=getJsonString(json,"Goods_Name");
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
         * There is one row per role. Counts and amounts stay as strings, with no numeric
         * conversion.
         */
        public String RoleCode,RoleName,//角色编号 角色名称
                RoleCount,RoleTotalPrice;//消费人数 消费金额

        public PeopleSummary(JSONObject json) throws Exception{
            RoleCode=getJsonString(json,"RoleCode");
            RoleName=getJsonString(json,"RoleName");
            RoleCount=getJsonString(json,"RoleCount");
            RoleTotalPrice=getJsonString(json,"RoleTotalPrice");

        }
    }

    /**
     * 学生数据汇总
     */
    public static class StudentSummary{
        /**
         * There is one row per student, identified by SD_ID. RowNum is copied as given, not
         * computed.
         */
        public String RowNum,SD_Name,SD_ID,//序号 学生名称 学生ID
                StudentCount,StudentPrice;//消费人数 消费金额

        public StudentSummary(JSONObject json) throws Exception{
            RowNum=getJsonString(json,"RowNum");
            SD_Name=getJsonString(json,"SD_Name");
            SD_ID=getJsonString(json,"SD_ID");
            StudentCount=getJsonString(json,"StudentCount");
            StudentPrice=getJsonString(json,"StudentPrice");
        }
    }
}
