/*
 * Parses the shared errorCode and errorMsg reply. Both fields are read after the raw JSON is
 * logged, with no branching on errorCode.
 */
package com.alneren.wisdomtourbusiness.JsonClass;

import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;

import org.json.JSONObject;

/**
 *<p>标题: Data_Msg</p>
 *<p>描述:用于返回errorCode,errorMsg的接口</p>
 */
public class Data_Msg extends JsonData{
    public String errorCode,errorMsg;
    @Override
    public void build(JSONObject json) throws Exception {
        MLog.D(json.toString());
        errorCode=getJsonString(json,"errorCode");
        errorMsg=getJsonString(json,"errorMsg");
    }
}
