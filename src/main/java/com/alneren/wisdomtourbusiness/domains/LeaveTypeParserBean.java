/*
 * Models a leave type list reply: a boolean result flag plus a list of leave type entries, each an
 * inner object of eight strings such as id, code and name. Values are stored and returned as
 * given. An entry can only be created through an enclosing LeaveTypeParserBean, because the entry
 * class is not static.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 请假类型的实体类
 */
public class LeaveTypeParserBean {

    /**
     * Primitive, so it reads false when never set.
     */
    private boolean result;
    /**
     * Null until setMsg is called.
     */
    private List<LeaveTypeParserItemBean> msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<LeaveTypeParserItemBean> getMsg() {
        return msg;
    }

    /**
     * Keeps the given list reference rather than a copy, and accepts null.
     */
    public void setMsg(List<LeaveTypeParserItemBean> msg) {
        this.msg = msg;
    }

    /**
     * LIT_CreateTime and LIT_EditTime are plain strings, so any time format is kept as received
     * and never checked here.
     */
    public class LeaveTypeParserItemBean {

        private String LIT_ID;
        private String LIT_Code;
        private String LIT_Name;
        private String LIT_Creater;
        private String LIT_CreateTime;
        private String LIT_Editer;
        private String LIT_EditTime;
        private String LIT_Remark;

        public String getLIT_ID() {
            return LIT_ID;
        }

        public void setLIT_ID(String LIT_ID) {
            this.LIT_ID = LIT_ID;
        }

        public String getLIT_Code() {
            return LIT_Code;
        }

        public void setLIT_Code(String LIT_Code) {
            this.LIT_Code = LIT_Code;
        }

        public String getLIT_Name() {
            return LIT_Name;
        }

        public void setLIT_Name(String LIT_Name) {
            this.LIT_Name = LIT_Name;
        }

        public String getLIT_Creater() {
            return LIT_Creater;
        }

        public void setLIT_Creater(String LIT_Creater) {
            this.LIT_Creater = LIT_Creater;
        }

        public String getLIT_CreateTime() {
            return LIT_CreateTime;
        }

        public void setLIT_CreateTime(String LIT_CreateTime) {
            this.LIT_CreateTime = LIT_CreateTime;
        }

        public String getLIT_Editer() {
            return LIT_Editer;
        }

        public void setLIT_Editer(String LIT_Editer) {
            this.LIT_Editer = LIT_Editer;
        }

        public String getLIT_EditTime() {
            return LIT_EditTime;
        }

        public void setLIT_EditTime(String LIT_EditTime) {
            this.LIT_EditTime = LIT_EditTime;
        }

        public String getLIT_Remark() {
            return LIT_Remark;
        }

        public void setLIT_Remark(String LIT_Remark) {
            this.LIT_Remark = LIT_Remark;
        }
    }
}
