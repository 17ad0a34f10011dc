/*
 * Turns a server reply string into a Son result, or wraps ready values directly. The parsing
 * constructor strips one outer array bracket, reads the status from "code" and the message from
 * "errorMsg", then keeps the parsed JSON as build or feeds it into the supplied JsonData. When a
 * cache key is given and the error reports 0, the raw reply text is saved under that key.
 */
package com.alneren.wisdomtourbusiness.unitls.cushttp;

import android.util.Log;

import com.mdx.mobile.cache.StoreCacheManage;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.server.Son;

import org.json.JSONException;
import org.json.JSONObject;

public class Son2Jsonc extends Son {


    private static final long serialVersionUID = 1L;

    /**
     * Builds a result from given values with no parsing or caching; method fills both metod and
     * mgetmethod.
     */
    public Son2Jsonc(int error, String msg, String method, JsonData json) {
        this.error = error;
        this.msg = msg;
        this.metod = method;
        this.mgetmethod = method;
        this.build = json;
    }

    public Son2Jsonc(String ins, String metod, String buildmd5, JsonData build,
                     int type, int errorType) {
        this.metod = metod;
        this.mgetmethod = metod;
        this.build = build;
        this.type = type;
        try {
            // A reply such as "[{...}]" becomes "{...}": the first and last characters are dropped
            // without checking that the last one is "]".
            if (ins != null && ins.length() > 0
                    && ins.substring(0, 1).equals("[")) {
                ins = ins.substring(1, ins.length() - 1);
            }
            JSONObject json = new JSONObject(ins);


            /**
             * code服务器返回的状态值，errorMsg服务器返回的提示信息
             */

            if (json.has("code")) {
                String code = json.getString("code");
                // Any code other than "0" sets error to 0, and "0" sets it to 1; with no "code"
                // key, error is left as it was.
                if (code != null && !code.equals("0")) {
                    error = 0;
                } else {
                    error = 1;
                }
            }

            if (json.has("errorMsg")) {
                msg = json.getString("errorMsg");
            }


            if (this.build == null) {
                this.build = json;
            } else {
                ((JsonData) this.build).build(json);
            }
            if (buildmd5 != null && buildmd5.length() > 0 && getError() == 0) {
                StoreCacheManage.save(buildmd5, ins.getBytes());
            }
        } catch (JSONException e) {
            Log.e("frame", Log.getStackTraceString(e));
            // Parse failures map to 96, framework exceptions keep their own code and message, and
            // anything else maps to 97.
            this.error = 96;
            msg = "JsonError";
        } catch (MException e) {
            Log.e("frame", Log.getStackTraceString(e));
            this.error = e.getCode();
            msg = e.getMessage();
        } catch (Exception e) {
            Log.e("frame", Log.getStackTraceString(e));
            this.error = 97;
            msg = "error";
            MLog.p(e);
        }
    }

}
