package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

/**
 * 用户订单详情
 */
public class Data_GetUserOrderDetail extends JsonData {
    public String errorCode,errorMsg,//错误代码 错误信息
            Order_ID,Order_Num,Order_UserEuid,Order_UserName,Order_UserPhone,//订单编号 订单号 用户电子卡号 用户姓名 联系方式
            Goods_ID,Goods_Name,Goods_Thumb,Goods_Count,Order_TotalPrice,//商品ID 商品名称 商品缩略图 消费数量 消费金额
            Order_UseState,Meals_Date,ConsumeCode;//使用状态(0-未使用,1-已使用,)  消费时间 消费条码

    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        // errorCode is checked first; the order object is parsed only when errorCode is "0",
        // and such a response must carry an "order" value that parses as a JSON object.
        if(!errorCode.equals("0")){
            errorMsg=getJsonString(json,"errorMsg");
            return;
        }
        JSONObject object=new JSONObject(getJsonString(json,"order"));
        Order_ID=getJsonString(object,"Order_ID");
        Order_Num=getJsonString(object,"Order_Num");
        Order_UserEuid=getJsonString(object,"Order_UserEuid");
        Order_UserName=getJsonString(object,"Order_UserName");
        Order_UserPhone=getJsonString(object,"Order_UserPhone");
        Goods_ID=getJsonString(object,"Goods_ID");
        Goods_Name=getJsonString(object,"Goods_Name");
        Goods_Thumb=getJsonString(object,"Goods_Thumb");
        Goods_Count=getJsonString(object,"Goods_Count");
        Order_TotalPrice=getJsonString(object,"Order_TotalPrice");
        Order_UseState=getJsonString(object,"Order_UseState");
        Meals_Date=getJsonString(object,"Meals_Date");
        ConsumeCode=getJsonString(object,"ConsumeCode");
    }
}
