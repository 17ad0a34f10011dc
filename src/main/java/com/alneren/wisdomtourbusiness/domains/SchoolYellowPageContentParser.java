/*
 * Holds a list of entries read through getResult and replaced through setResult. Each entry
 * carries an id, type, department id, name, a full and a short telephone string, creator details
 * and two int sort keys. Values are stored and returned unchanged, and no method sorts the list or
 * validates a field, so any ordering by the sort keys is left to the caller. The entry class is a
 * non-static inner class and needs an enclosing SchoolYellowPageContentParser.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 校园黄页内容
 */
public class SchoolYellowPageContentParser {
    private List<SchoolYellowPageContentItemParser> result;

    public List<SchoolYellowPageContentItemParser> getResult() {
        return result;
    }

    public void setResult(List<SchoolYellowPageContentItemParser> result) {
        this.result = result;
    }

    public class SchoolYellowPageContentItemParser{
        private String Syp_Id;
        private String Syp_Type;
        private String Syp_DepartID;
        private String Syp_Name;
        /**
         * Syp_Tel and Syp_TelShort are strings, which keeps any leading zeros or separators in a
         * number; either one may be null without the other.
         */
        private String Syp_Tel;
        private String Syp_TelShort;
        private String Syp_Creater;
        private String Syp_Createtime;
        /**
         * Syp_DepartSort and Syp_NameSort are ints that default to 0, so entries with unset keys
         * tie with each other and with any entry whose key really is 0.
         */
        private int Syp_DepartSort;
        private int Syp_NameSort;

        public String getSyp_Id() {
            return Syp_Id;
        }

        public void setSyp_Id(String syp_Id) {
            Syp_Id = syp_Id;
        }

        public String getSyp_Type() {
            return Syp_Type;
        }

        public void setSyp_Type(String syp_Type) {
            Syp_Type = syp_Type;
        }

        public String getSyp_DepartID() {
            return Syp_DepartID;
        }

        public void setSyp_DepartID(String syp_DepartID) {
            Syp_DepartID = syp_DepartID;
        }

        public String getSyp_Name() {
            return Syp_Name;
        }

        public void setSyp_Name(String syp_Name) {
            Syp_Name = syp_Name;
        }

        public String getSyp_Tel() {
            return Syp_Tel;
        }

        public void setSyp_Tel(String syp_Tel) {
            Syp_Tel = syp_Tel;
        }

        public String getSyp_TelShort() {
            return Syp_TelShort;
        }

        public void setSyp_TelShort(String syp_TelShort) {
            Syp_TelShort = syp_TelShort;
        }

        public String getSyp_Creater() {
            return Syp_Creater;
        }

        public void setSyp_Creater(String syp_Creater) {
            Syp_Creater = syp_Creater;
        }

        public String getSyp_Createtime() {
            return Syp_Createtime;
        }

        public void setSyp_Createtime(String syp_Createtime) {
            Syp_Createtime = syp_Createtime;
        }

        public int getSyp_DepartSort() {
            return Syp_DepartSort;
        }

        public void setSyp_DepartSort(int syp_DepartSort) {
            Syp_DepartSort = syp_DepartSort;
        }

        public int getSyp_NameSort() {
            return Syp_NameSort;
        }

        public void setSyp_NameSort(int syp_NameSort) {
            Syp_NameSort = syp_NameSort;
        }
    }
}
