/*
 * Parses a user's order list reply. The totals User_TotalFee and User_Integral are read whatever
 * errorCode holds. The list array is read only when errorCode is "0", and errorMsg only otherwise.
 * Each array element becomes one nested List holding one order's goods, amount and use state.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 用户订单列表
 */
public class Data_GetUserOrderList extends JsonData{
    public String errorCode,errorMsg,//错误代码 错误信息
     User_TotalFee,User_Integral;//总消费 总积分
    public ArrayList<List> list=new ArrayList<List>();


    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        // These totals are read before the errorCode check, so they are filled on error replies
        // too, as far as the reply carries the keys.
        User_TotalFee=getJsonString(json,"User_TotalFee");
        User_Integral=getJsonString(json,"User_Integral");
        if(errorCode.equals("0")){
        getJsonArray(json,"list",List.class,list);
        }else{
            errorMsg=getJsonString(json,"errorMsg");
        }
    }
    /**
     * The nested List shadows java.util.List inside this file. Its constructor copies each field
     * from the key of the same name, as a string.
     */
    public static class List{
        public String Goods_ID,Goods_Name,Goods_Thumb,//商品ID 商品名称 商品缩略图
        Order_ID,Order_Num,//订单编号 订单号
        Goods_Count,Order_TotalPrice,//消费数量 消费金额
        Order_UseState,Meals_Date;//订单使用状态(0-未使用,1-已使用,)  餐饮时间

        public List(JSONObject json) throws Exception {
            Goods_ID=getJsonString(json,"Goods_ID");
            Goods_Name=getJsonString(json,"Goods_Name");
            Goods_Thumb=getJsonString(json,"Goods_Thumb");
            Order_ID=getJsonString(json,"Order_ID");
            Order_Num=getJsonString(json,"Order_Num");
            Goods_Count=getJsonString(json,"Goods_Count");
            Order_TotalPrice=getJsonString(json,"Order_TotalPrice");
            Order_UseState=getJsonString(json,"Order_UseState");
            Meals_Date=getJsonString(json,"Meals_Date");
        }
    }
}
