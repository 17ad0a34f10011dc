/*
 * Holds a list of person entries, each with TI_Euid, TI_EmpName, TI_Depart and a selection flag.
 * The list is read and replaced through getResult and setResult, which act on the field named
 * list, so the accessor name and the field name differ.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 推送通知人员
 */
public class PushMessageContentParser {
    private List<PushMessageContentItemParser> list;

    public List<PushMessageContentItemParser> getResult() {
        return list;
    }

    public void setResult(List<PushMessageContentItemParser> list) {
        this.list = list;
    }

    public class PushMessageContentItemParser{
        private String TI_Euid;
        private String TI_EmpName;
        private String TI_Depart;
        /**
         * isSelected starts false and changes only through setSelected; it is state kept on each
         * entry, separate from the three string values.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getTI_Euid() {
            return TI_Euid;
        }

        public void setTI_Euid(String TI_Euid) {
            this.TI_Euid = TI_Euid;
        }

        public String getTI_EmpName() {
            return TI_EmpName;
        }

        public void setTI_EmpName(String TI_EmpName) {
            this.TI_EmpName = TI_EmpName;
        }

        public String getTI_Depart() {
            return TI_Depart;
        }

        public void setTI_Depart(String TI_Depart) {
            this.TI_Depart = TI_Depart;
        }
    }
}
