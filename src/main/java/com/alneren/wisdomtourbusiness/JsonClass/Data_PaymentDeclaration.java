/*
 * Parses a declaration-status reply. A result of "true", in any case, sets msg; any other result
 * sets errorMsg, so only one of them is filled.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

/**
 * 申报状态
 */
public class Data_PaymentDeclaration extends JsonData {
    public String result,msg,errorMsg;
    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        result=getJsonString(json,"result");
        if(result.equalsIgnoreCase("true")){
            msg=getJsonString(json,"msg");
        }else{
            errorMsg=getJsonString(json,"errorMsg");
        }
    }
}
