/*
 * Parses a merchant's user-info reply. When errorCode is "0", build reads remark and, unless
 * userinfo is the text "null", parses that value as a JSON object and copies the user fields from
 * it. On any other code it reads only errorMsg.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

/**
 * 商家用户信息查询
 */
public class Data_GetUserInfo extends JsonData {

    public String errorCode,remark,errorMsg,//错误代码 说明 错误信息
            ID,User_Name,User_Euid,User_Phone,User_Integral,User_TotalFee,//用户ID 用户姓名 用户EUID 电话 积分 消费总额
            User_Height,User_Weight,User_Birth;//身高 体重 生日

    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        // Only the exact string "0" counts as success; on any other code remark and every user
        // field stay null.
        if(errorCode.equals("0")){
            remark=getJsonString(json,"remark");
            // This guard keeps the JSONObject constructor on the next line from receiving the text
            // "null", which it would reject because that text does not begin with "{". The
            // comparison ignores case.
            if(!getJsonString(json,"userinfo").equalsIgnoreCase("null")){
                JSONObject object=new JSONObject(getJsonString(json,"userinfo"));
                ID=getJsonString(object,"ID");
                User_Euid=getJsonString(object,"User_Euid");
                User_Name=getJsonString(object,"User_Name");
                User_Phone=getJsonString(object,"User_Phone");
                User_Integral=getJsonString(object,"User_Integral");
                User_TotalFee=getJsonString(object,"User_TotalFee");
                // Height, weight and birth are optional. A "null" text leaves the field null
                // instead of storing the word.
                if(!getJsonString(object,"User_Height").equalsIgnoreCase("null")){
                    User_Height=getJsonString(object,"User_Height");
                }
                if(!getJsonString(object,"User_Weight").equalsIgnoreCase("null")){
                    User_Weight=getJsonString(object,"User_Weight");
                }
                if(!getJsonString(object,"User_Birth").equalsIgnoreCase("null")){
                    User_Birth=getJsonString(object,"User_Birth");
                }
            }
        }else {
            errorMsg=getJsonString(json,"errorMsg");
        }
    }
}
