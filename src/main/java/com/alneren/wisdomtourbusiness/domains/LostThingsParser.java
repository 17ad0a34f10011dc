/*
 * Holds one page of lost-and-found results as two lists: the page records of type
 * ProductsListParser.Page and the item records of type LostThingItem. Each list is reached only
 * through its own getter and setter pair. No method copies, checks or combines the two lists, so a
 * caller gets back exactly the reference that was last stored, and null until something sets it.
 * LostThingItem is a non-static inner class, so each item instance is tied to an enclosing
 * LostThingsParser instance and cannot be created without one.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class LostThingsParser{
	/**
	 * Paging data is kept as a list, so callers must pick the entry they need and handle both null
	 * and an empty list themselves.
	 */
	private List<ProductsListParser.Page> page;
	
	public List<ProductsListParser.Page> getPage() {
		return page;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes the caller makes to
	 * that list also show through getPage.
	 */
	public void setPage(List<ProductsListParser.Page> page) {
		this.page = page;
	}

	public List<LostThingItem> getList() {
		return list;
	}

	public void setList(List<LostThingItem> list) {
		this.list = list;
	}

	/**
	 * Null until setList is called. Like page, it holds the exact list passed in, so edits made
	 * through getList change this object's data.
	 */
	private List<LostThingItem> list;

    /**
     * 失物招领Json数据中List项中每一项数据对应的实体类
     */
    public class LostThingItem {

        /**
         * Every field except rownum is a String, so times, flags and ids arrive as text. Code that
         * orders items by Lt_Createtime or tests Lt_IsClose and Lt_IsDelete must parse or compare
         * the strings itself. Each of these fields reads null until set.
         */
        private String Lt_Contactor;
        private String Lt_Content;
        private String Lt_Createtime;
        private String Lt_Creater;
        private String Lt_Deletetime;
        private String Lt_Id;
        private String Lt_Images;
        private String Lt_IsClose;
        private String Lt_IsDelete;
        private String Lt_LostAddress;
        private String Lt_LostTime;
        private String Lt_Tel;
        private String Lt_Title;
        private String Lt_Updatetime;
        private String Lt_Updater;
        /**
         * Because this is a primitive int, an item whose rownum was never set reads 0 rather than
         * null. A caller cannot tell that case apart from a real row number of 0.
         */
        private int rownum;

        public int getRownum() {
            return rownum;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public String getLt_Id() {
            return Lt_Id;
        }

        public void setLt_Id(String Lt_Id) {
            this.Lt_Id = Lt_Id;
        }

        public String getLt_Title() {
            return Lt_Title;
        }

        public void setLt_Title(String Lt_Title) {
            this.Lt_Title = Lt_Title;
        }

        public String getLt_Content() {
            return Lt_Content;
        }

        public void setLt_Content(String Lt_Content) {
            this.Lt_Content = Lt_Content;
        }

        public String getLt_Images() {
            return Lt_Images;
        }

        public void setLt_Images(String Lt_Images) {
            this.Lt_Images = Lt_Images;
        }

        public String getLt_Tel() {
            return Lt_Tel;
        }

        public void setLt_Tel(String Lt_Tel) {
            this.Lt_Tel = Lt_Tel;
        }

        public String getLt_Contactor() {
            return Lt_Contactor;
        }

        public void setLt_Contactor(String Lt_Contactor) {
            this.Lt_Contactor = Lt_Contactor;
        }

        public String getLt_Createtime() {
            return Lt_Createtime;
        }

        public void setLt_Createtime(String Lt_Createtime) {
            this.Lt_Createtime = Lt_Createtime;
        }

        public String getLt_Creater() {
            return Lt_Creater;
        }

        public void setLt_Creater(String Lt_Creater) {
            this.Lt_Creater = Lt_Creater;
        }

        public String getLt_Updatetime() {
            return Lt_Updatetime;
        }

        public void setLt_Updatetime(String Lt_Updatetime) {
            this.Lt_Updatetime = Lt_Updatetime;
        }

        public String getLt_Updater() {
            return Lt_Updater;
        }

        public void setLt_Updater(String Lt_Updater) {
            this.Lt_Updater = Lt_Updater;
        }

        public String getLt_IsDelete() {
            return Lt_IsDelete;
        }

        public void setLt_IsDelete(String Lt_IsDelete) {
            this.Lt_IsDelete = Lt_IsDelete;
        }

        public String getLt_Deletetime() {
            return Lt_Deletetime;
        }

        public void setLt_Deletetime(String Lt_Deletetime) {
            this.Lt_Deletetime = Lt_Deletetime;
        }

        public String getLt_IsClose() {
            return Lt_IsClose;
        }

        public void setLt_IsClose(String Lt_IsClose) {
            this.Lt_IsClose = Lt_IsClose;
        }

        public String getLt_LostAddress() {
            return Lt_LostAddress;
        }

        public void setLt_LostAddress(String Lt_LostAddress) {
            this.Lt_LostAddress = Lt_LostAddress;
        }

        public String getLt_LostTime() {
            return Lt_LostTime;
        }

        public void setLt_LostTime(String Lt_LostTime) {
            this.Lt_LostTime = Lt_LostTime;
        }
    }
}
