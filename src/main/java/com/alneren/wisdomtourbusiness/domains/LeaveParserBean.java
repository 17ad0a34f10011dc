/*
 * Models a leave list reply: a boolean result flag and a list of leave entries, each entry an
 * inner object made entirely of string fields. The outer bean only stores and returns what it is
 * given; nothing here fills, filters or checks the entries. The entry type is a non-static inner
 * class, so every entry is tied to an outer LeaveParserBean instance and cannot be built without
 * one.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 请假列表的实体类
 */
public class LeaveParserBean {

    /**
     * This is a primitive boolean, so it is false, never null, when nothing sets it. Callers
     * cannot tell an unset value from an explicit false.
     */
    private boolean result;
    /**
     * Null until setMsg runs, so callers that loop over getMsg must handle that case.
     */
    private List<LeaveParserItemBean> msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<LeaveParserItemBean> getMsg() {
        return msg;
    }

    /**
     * Stores the caller's list reference itself, so later changes made to that list, or to the
     * list returned by getMsg, show up in this bean.
     */
    public void setMsg(List<LeaveParserItemBean> msg) {
        this.msg = msg;
    }



    /**
     * As an inner class, it is created as outer.new LeaveParserItemBean() and holds a hidden
     * reference to its enclosing bean. All of its fields are strings, including times, ids and
     * state flags, so no date or number parsing happens here.
     */
    public class LeaveParserItemBean {

        private String LI_ID;
        private String LI_Type;
        private String LI_Euid;
        private String LI_Reason;
        private String LI_Creater;
        private String LI_CreateTime;
        private String LI_StartTime;
        private String LI_EndTime;
        private String LI_Editer;
        private String LI_EditTime;
        private String LI_Deleter;
        private String LI_DeleteTime;
        private String LI_Approver;
        private String LI_ApprovalTime;
        private String LI_Remark;
        /**
         * LI_State and LI_StateName are separate strings with no link kept between them here, so
         * setting one does not change the other.
         */
        private String LI_State;
        private String LI_IsDelete;
        private String LI_TypeName;
        /**
         * These two fields start with a capital letter and have no LI_ prefix, unlike the others.
         * Their getters, getFormatStartTime and getFormatEndTime, map to the bean properties
         * formatStartTime and formatEndTime.
         */
        private String FormatStartTime;
        private String FormatEndTime;
        private String LI_StateName;

        public String getLI_ID() {
            return LI_ID;
        }

        public void setLI_ID(String LI_ID) {
            this.LI_ID = LI_ID;
        }

        public String getLI_Type() {
            return LI_Type;
        }

        public void setLI_Type(String LI_Type) {
            this.LI_Type = LI_Type;
        }

        public String getLI_Euid() {
            return LI_Euid;
        }

        public void setLI_Euid(String LI_Euid) {
            this.LI_Euid = LI_Euid;
        }

        public String getLI_Reason() {
            return LI_Reason;
        }

        public void setLI_Reason(String LI_Reason) {
            this.LI_Reason = LI_Reason;
        }

        public String getLI_Creater() {
            return LI_Creater;
        }

        public void setLI_Creater(String LI_Creater) {
            this.LI_Creater = LI_Creater;
        }

        public String getLI_CreateTime() {
            return LI_CreateTime;
        }

        public void setLI_CreateTime(String LI_CreateTime) {
            this.LI_CreateTime = LI_CreateTime;
        }

        public String getLI_StartTime() {
            return LI_StartTime;
        }

        public void setLI_StartTime(String LI_StartTime) {
            this.LI_StartTime = LI_StartTime;
        }

        public String getLI_EndTime() {
            return LI_EndTime;
        }

        public void setLI_EndTime(String LI_EndTime) {
            this.LI_EndTime = LI_EndTime;
        }

        public String getLI_Editer() {
            return LI_Editer;
        }

        public void setLI_Editer(String LI_Editer) {
            this.LI_Editer = LI_Editer;
        }

        public String getLI_EditTime() {
            return LI_EditTime;
        }

        public void setLI_EditTime(String LI_EditTime) {
            this.LI_EditTime = LI_EditTime;
        }

        public String getLI_Deleter() {
            return LI_Deleter;
        }

        public void setLI_Deleter(String LI_Deleter) {
            this.LI_Deleter = LI_Deleter;
        }

        public String getLI_DeleteTime() {
            return LI_DeleteTime;
        }

        public void setLI_DeleteTime(String LI_DeleteTime) {
            this.LI_DeleteTime = LI_DeleteTime;
        }

        public String getLI_Approver() {
            return LI_Approver;
        }

        public void setLI_Approver(String LI_Approver) {
            this.LI_Approver = LI_Approver;
        }

        public String getLI_ApprovalTime() {
            return LI_ApprovalTime;
        }

        public void setLI_ApprovalTime(String LI_ApprovalTime) {
            this.LI_ApprovalTime = LI_ApprovalTime;
        }

        public String getLI_Remark() {
            return LI_Remark;
        }

        public void setLI_Remark(String LI_Remark) {
            this.LI_Remark = LI_Remark;
        }

        public String getLI_State() {
            return LI_State;
        }

        public void setLI_State(String LI_State) {
            this.LI_State = LI_State;
        }

        public String getLI_IsDelete() {
            return LI_IsDelete;
        }

        public void setLI_IsDelete(String LI_IsDelete) {
            this.LI_IsDelete = LI_IsDelete;
        }

        public String getLI_TypeName() {
            return LI_TypeName;
        }

        public void setLI_TypeName(String LI_TypeName) {
            this.LI_TypeName = LI_TypeName;
        }

        public String getFormatStartTime() {
            return FormatStartTime;
        }

        /**
         * The parameter differs in case from the field, so the plain assignment targets the field
         * without needing this.
         */
        public void setFormatStartTime(String formatStartTime) {
            FormatStartTime = formatStartTime;
        }

        public String getFormatEndTime() {
            return FormatEndTime;
        }

        public void setFormatEndTime(String formatEndTime) {
            FormatEndTime = formatEndTime;
        }

        public String getLI_StateName() {
            return LI_StateName;
        }

        public void setLI_StateName(String LI_StateName) {
            this.LI_StateName = LI_StateName;
        }
    }
}
