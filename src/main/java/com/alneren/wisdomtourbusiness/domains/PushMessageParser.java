/*
 * Holds a list of entries that each pair D_Num with D_Name, exposed through getResult and
 * setResult even though the backing field is named list.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 推送通知按单位统计数据
 */
public class PushMessageParser {
    private List<PushMessageItemParser> list;


    public List<PushMessageItemParser> getResult() {
        return list;
    }

    public void setResult(List<PushMessageItemParser> list) {
        this.list = list;
    }

    public class PushMessageItemParser{
        /**
         * D_Num is kept as a String, so any numeric use requires the caller to parse it.
         */
        private String D_Num;

        private String D_Name;

        public String getD_Num() {
            return D_Num;
        }

        public void setD_Num(String d_Num) {
            D_Num = d_Num;
        }

        public String getD_Name() {
            return D_Name;
        }

        public void setD_Name(String d_Name) {
            D_Name = d_Name;
        }
    }

}
