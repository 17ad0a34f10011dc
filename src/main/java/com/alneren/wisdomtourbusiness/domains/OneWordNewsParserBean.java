/*
 * Holds one page of entries as two lists: the paging records of type ProductsListParser.Page, and
 * the items of type OneWordNewsItemParserBean. This mirrors the layout of LostThingsParser. Each
 * list is stored and returned by reference and is null until set. Each item carries the same
 * twelve String fields as OneWordDetailParserBean, plus an int rownum.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class OneWordNewsParserBean {
	
    /**
     * Paging data is a list, so callers must select the entry they need and guard against null or
     * an empty list.
     */
    private List<ProductsListParser.Page> page;
    
    public List<ProductsListParser.Page> getPage() {
		return page;
	}

	public void setPage(List<ProductsListParser.Page> page) {
		this.page = page;
	}

	/**
	 * Declared between the two accessor pairs. Its position has no effect on behaviour, and it
	 * still reads null until setList is called.
	 */
	private List<OneWordNewsItemParserBean> list;

    public List<OneWordNewsItemParserBean> getList() {
        return list;
    }

    public void setList(List<OneWordNewsItemParserBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class, so each item instance requires an enclosing OneWordNewsParserBean
     * instance.
     */
    public class OneWordNewsItemParserBean {

        private String Awn_Author;
        private String Awn_Content;
        private String Awn_CreateTime;
        private String Awn_Creater;
        private String Awn_Deleter;
        private String Awn_Id;
        private String Awn_InfoSource;
        private String Awn_IsDelete;
        private String Awn_IsExamine;
        /**
         * Spelled Awn_Titile here as well, matching OneWordDetailParserBean, so the same accessor
         * names work in both classes.
         */
        private String Awn_Titile;
        private String Awn_Updater;
        private String Awn_Updatetime;
        /**
         * A primitive int, so it reads 0 when never set, which looks the same as a real row number
         * of 0.
         */
        private int rownum;

        public int getRownum() {
            return rownum;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public String getAwn_Id() {
            return Awn_Id;
        }

        public void setAwn_Id(String Awn_Id) {
            this.Awn_Id = Awn_Id;
        }

        public String getAwn_Titile() {
            return Awn_Titile;
        }

        public void setAwn_Titile(String Awn_Titile) {
            this.Awn_Titile = Awn_Titile;
        }

        public String getAwn_Content() {
            return Awn_Content;
        }

        public void setAwn_Content(String Awn_Content) {
            this.Awn_Content = Awn_Content;
        }

        public String getAwn_Author() {
            return Awn_Author;
        }

        public void setAwn_Author(String Awn_Author) {
            this.Awn_Author = Awn_Author;
        }

        public String getAwn_InfoSource() {
            return Awn_InfoSource;
        }

        public void setAwn_InfoSource(String Awn_InfoSource) {
            this.Awn_InfoSource = Awn_InfoSource;
        }

        public String getAwn_CreateTime() {
            return Awn_CreateTime;
        }

        public void setAwn_CreateTime(String Awn_CreateTime) {
            this.Awn_CreateTime = Awn_CreateTime;
        }

        public String getAwn_Creater() {
            return Awn_Creater;
        }

        public void setAwn_Creater(String Awn_Creater) {
            this.Awn_Creater = Awn_Creater;
        }

        public String getAwn_IsExamine() {
            return Awn_IsExamine;
        }

        public void setAwn_IsExamine(String Awn_IsExamine) {
            this.Awn_IsExamine = Awn_IsExamine;
        }

        public String getAwn_Updatetime() {
            return Awn_Updatetime;
        }

        public void setAwn_Updatetime(String Awn_Updatetime) {
            this.Awn_Updatetime = Awn_Updatetime;
        }

        public String getAwn_Updater() {
            return Awn_Updater;
        }

        public void setAwn_Updater(String Awn_Updater) {
            this.Awn_Updater = Awn_Updater;
        }

        public String getAwn_IsDelete() {
            return Awn_IsDelete;
        }

        public void setAwn_IsDelete(String Awn_IsDelete) {
            this.Awn_IsDelete = Awn_IsDelete;
        }

        public String getAwn_Deleter() {
            return Awn_Deleter;
        }

        public void setAwn_Deleter(String Awn_Deleter) {
            this.Awn_Deleter = Awn_Deleter;
        }
    }
}
