/*
 * Models a paged listing made of a list of page records, of the ProductsListParser.Page type, and
 * a list of item records. Each item is an inner object holding strings plus an int rownum. The
 * outer bean only stores the two lists as given, and both are null until set. Item objects need an
 * enclosing LostAndFoundParser instance to be created, since the item class is a non-static inner
 * class.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 失物招领的实体类
 */
public class LostAndFoundParser {

    /**
     * The page data is a list rather than a single object, and its element type belongs to
     * ProductsListParser, so a change to that type changes what this list holds.
     */
    private List<ProductsListParser.Page> page;
    private List<LostAndFoundParserItem> list;

    public List<ProductsListParser.Page> getPage() {
        return page;
    }

    public void setPage(List<ProductsListParser.Page> page) {
        this.page = page;
    }

    public List<LostAndFoundParserItem> getList() {
        return list;
    }

    /**
     * Stores the given list reference, so the bean and the caller then share one list.
     */
    public void setList(List<LostAndFoundParserItem> list) {
        this.list = list;
    }



    /**
     * Combines the fields of LostFoundDetailParser with Lp_LostAddress and rownum. Every other
     * value, including times and the delete and close flags, stays a string.
     */
    public class LostAndFoundParserItem {

        private String Lp_Id;
        private String Lp_Title;
        private String Lp_Content;
        /**
         * The images value is one string; nothing in this class splits or checks it.
         */
        private String Lp_Images;
        private String Lp_Tel;
        private String Lp_Contactor;
        private String Lp_Createtime;
        private String Lp_Creater;
        private String Lp_Updatetime;
        private String Lp_Updater;
        /**
         * Lp_IsDelete and Lp_IsClose are strings, not booleans, so callers compare their text.
         */
        private String Lp_IsDelete;
        private String Lp_Deletetime;
        private String Lp_IsClose;
        private String Lp_LostAddress;
        private String Lp_FindAddress;
        private String Lp_FindTime;
        private String Lp_MeetAddress;
        /**
         * This is the only non-string field, and it reads 0 rather than null when never set, so a
         * 0 cannot be told apart from a missing row number.
         */
        private int rownum;


        public String getLp_MeetAddress() {
            return Lp_MeetAddress;
        }

        public void setLp_MeetAddress(String lp_MeetAddress) {
            Lp_MeetAddress = lp_MeetAddress;
        }

        public String getLp_FindAddress() {
            return Lp_FindAddress;
        }

        public void setLp_FindAddress(String lp_FindAddress) {
            Lp_FindAddress = lp_FindAddress;
        }

        public String getLp_FindTime() {
            return Lp_FindTime;
        }

        public void setLp_FindTime(String lp_FindTime) {
            Lp_FindTime = lp_FindTime;
        }

        public int getRownum() {
            return rownum;
        }

        /**
         * Accepts any int, including negative values, and nothing here checks the range.
         */
        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public String getLp_Id() {
            return Lp_Id;
        }

        public void setLp_Id(String lp_Id) {
            Lp_Id = lp_Id;
        }

        public String getLp_Title() {
            return Lp_Title;
        }

        public void setLp_Title(String lp_Title) {
            Lp_Title = lp_Title;
        }

        public String getLp_Content() {
            return Lp_Content;
        }

        public void setLp_Content(String lp_Content) {
            Lp_Content = lp_Content;
        }

        public String getLp_Images() {
            return Lp_Images;
        }

        public void setLp_Images(String lp_Images) {
            Lp_Images = lp_Images;
        }

        public String getLp_Tel() {
            return Lp_Tel;
        }

        public void setLp_Tel(String lp_Tel) {
            Lp_Tel = lp_Tel;
        }

        public String getLp_Contactor() {
            return Lp_Contactor;
        }

        public void setLp_Contactor(String lp_Contactor) {
            Lp_Contactor = lp_Contactor;
        }

        public String getLp_Createtime() {
            return Lp_Createtime;
        }

        public void setLp_Createtime(String lp_Createtime) {
            Lp_Createtime = lp_Createtime;
        }

        public String getLp_Creater() {
            return Lp_Creater;
        }

        public void setLp_Creater(String lp_Creater) {
            Lp_Creater = lp_Creater;
        }

        public String getLp_Updatetime() {
            return Lp_Updatetime;
        }

        public void setLp_Updatetime(String lp_Updatetime) {
            Lp_Updatetime = lp_Updatetime;
        }

        public String getLp_Updater() {
            return Lp_Updater;
        }

        public void setLp_Updater(String lp_Updater) {
            Lp_Updater = lp_Updater;
        }

        public String getLp_IsDelete() {
            return Lp_IsDelete;
        }

        public void setLp_IsDelete(String lp_IsDelete) {
            Lp_IsDelete = lp_IsDelete;
        }

        public String getLp_Deletetime() {
            return Lp_Deletetime;
        }

        public void setLp_Deletetime(String lp_Deletetime) {
            Lp_Deletetime = lp_Deletetime;
        }

        public String getLp_IsClose() {
            return Lp_IsClose;
        }

        public void setLp_IsClose(String lp_IsClose) {
            Lp_IsClose = lp_IsClose;
        }

        public String getLp_LostAddress() {
            return Lp_LostAddress;
        }

        public void setLp_LostAddress(String lp_LostAddress) {
            Lp_LostAddress = lp_LostAddress;
        }
    }
}
