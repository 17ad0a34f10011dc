/*
 * Parses a per-class meal breakdown. On errorCode "0", build turns each element of the DetailList
 * array into a List row. Each row holds one class's breakfast, lunch and dinner counts and amounts
 * plus student totals. errorMsg is read whatever the code.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class Data_OrderTimeDeptDetail extends JsonData {
    public String errorCode,errorMsg;

    /**
     * The list is filled from the DetailList key, not "list". It stays empty on any errorCode
     * other than "0".
     */
    public ArrayList<List> list=new ArrayList<List>();
    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        if(errorCode.equals("0")){
            getJsonArray(json,"DetailList",List.class,list);
        }
        errorMsg=getJsonString(json,"errorMsg");
    }


    /**
     * The nested List shadows java.util.List in this file. Each field comes from the key of the
     * same name and stays a string.
     */
    public static class List{
        public String ClassID,ClassName,//班级ID 班级名称
        BreakFastCount,BreakFastPrice,//早餐数量 早餐金额
        LunchCount,LunchPrice,//中餐数量 中餐金额
        DinnerCount,DinnerPrice,//晚餐数量 晚餐金额
        StudentCount,StudentTotalPrice,//学生人数 学生消费总额
        RowNum;//序号

        public List(JSONObject json) throws Exception{
            ClassID=getJsonString(json,"ClassID");
            ClassName=getJsonString(json,"ClassName");
            BreakFastCount=getJsonString(json,"BreakFastCount");
            BreakFastPrice=getJsonString(json,"BreakFastPrice");
            LunchCount=getJsonString(json,"LunchCount");
            LunchPrice=getJsonString(json,"LunchPrice");
            DinnerCount=getJsonString(json,"DinnerCount");
            DinnerPrice=getJsonString(json,"DinnerPrice");
            StudentCount=getJsonString(json,"StudentCount");
            StudentTotalPrice=getJsonString(json,"StudentTotalPrice");
            RowNum=getJsonString(json,"RowNum");
        }
    }
}
