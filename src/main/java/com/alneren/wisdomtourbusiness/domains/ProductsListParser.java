/*
 * Holds one page of a product listing as two lists, one of page-count records and one of product
 * rows. Each list is reached through its getter and replaced wholesale by its setter. Both nested
 * types are non-static inner classes, so each instance is bound to an enclosing ProductsListParser
 * and must be created as outer.new Page() or outer.new ProductsListItemParser(). Nothing here
 * computes paging or checks that the counts match the rows; the object only carries what was
 * stored in it.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**
 * 产品列表
 */
public class ProductsListParser {
    /**
     * Page information is typed as a List rather than a single object, and both lists are null
     * until set, so readers must check for null before iterating.
     */
    private List<Page> page;
    /**
     * getList hands back the stored list itself, so changes made through the returned list are
     * seen by every holder of this object.
     */
    private List<ProductsListItemParser> list;

    public List<Page> getPage() {
        return page;
    }

    public void setPage(List<Page> page) {
        this.page = page;
    }

    public List<ProductsListItemParser> getList() {
        return list;
    }

    public void setList(List<ProductsListItemParser> list) {
        this.list = list;
    }

    /**
     * As an inner class, Page keeps a hidden reference to its enclosing ProductsListParser, and
     * any code that builds it through its constructor by reflection has to supply that outer
     * instance.
     */
    public class Page{
        /**
         * PageCount and RecordCount are independent ints that default to 0; nothing ties one to
         * the other or to the size of list.
         */
        private int PageCount;
        private int RecordCount;

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int pageCount) {
            PageCount = pageCount;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int recordCount) {
            RecordCount = recordCount;
        }
    }

    /**
     * Repeats every field of ProductDetailParser and adds rownum; since neither type refers to the
     * other, keeping the two field sets in step is left to whoever edits them.
     */
    public class ProductsListItemParser{
        private String Fmi_Id;
        private String Fmi_Title;
        private String Fmi_Content;
        private String Fmi_Type;
        /**
         * Original cost, price and view count are ints that read 0 when unset, while all other
         * values, including Fmi_IsDelete and Fmi_IsClose, are nullable strings.
         */
        private int Fmi_OriginalCost;
        private int Fmi_price;
        private String Fmi_Tel;
        private String Fmi_QQ;
        private String Fmi_WeChart;
        private int Fmi_ViewNum;
        private String Fmi_Createtime;
        private String Fmi_Creater;
        private String Fmi_Updatetime;
        private String Fmi_Updater;
        private String Fmi_IsDelete;
        private String Fmi_Deleter;
        private String Fmi_Deletetime;
        private String Fmi_IsClose;
        /**
         * No method here reads or fills rownum apart from its own accessors, so it stays 0 unless
         * a caller sets it.
         */
        private int rownum;
        private String Fmi_image;

        public int getRownum() {
            return rownum;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public String getFmi_Id() {
            return Fmi_Id;
        }

        public void setFmi_Id(String fmi_Id) {
            Fmi_Id = fmi_Id;
        }

        public String getFmi_Title() {
            return Fmi_Title;
        }

        public void setFmi_Title(String fmi_Title) {
            Fmi_Title = fmi_Title;
        }

        public String getFmi_Content() {
            return Fmi_Content;
        }

        public void setFmi_Content(String fmi_Content) {
            Fmi_Content = fmi_Content;
        }

        public String getFmi_Type() {
            return Fmi_Type;
        }

        public void setFmi_Type(String fmi_Type) {
            Fmi_Type = fmi_Type;
        }

        public int getFmi_OriginalCost() {
            return Fmi_OriginalCost;
        }

        public void setFmi_OriginalCost(int fmi_OriginalCost) {
            Fmi_OriginalCost = fmi_OriginalCost;
        }

        public int getFmi_price() {
            return Fmi_price;
        }

        public void setFmi_price(int fmi_price) {
            Fmi_price = fmi_price;
        }

        public String getFmi_Tel() {
            return Fmi_Tel;
        }

        public void setFmi_Tel(String fmi_Tel) {
            Fmi_Tel = fmi_Tel;
        }

        public String getFmi_QQ() {
            return Fmi_QQ;
        }

        public void setFmi_QQ(String fmi_QQ) {
            Fmi_QQ = fmi_QQ;
        }

        public String getFmi_WeChart() {
            return Fmi_WeChart;
        }

        public void setFmi_WeChart(String fmi_WeChart) {
            Fmi_WeChart = fmi_WeChart;
        }

        public int getFmi_ViewNum() {
            return Fmi_ViewNum;
        }

        public void setFmi_ViewNum(int fmi_ViewNum) {
            Fmi_ViewNum = fmi_ViewNum;
        }

        public String getFmi_Createtime() {
            return Fmi_Createtime;
        }

        public void setFmi_Createtime(String fmi_Createtime) {
            Fmi_Createtime = fmi_Createtime;
        }

        public String getFmi_Creater() {
            return Fmi_Creater;
        }

        public void setFmi_Creater(String fmi_Creater) {
            Fmi_Creater = fmi_Creater;
        }

        public String getFmi_Updatetime() {
            return Fmi_Updatetime;
        }

        public void setFmi_Updatetime(String fmi_Updatetime) {
            Fmi_Updatetime = fmi_Updatetime;
        }

        public String getFmi_Updater() {
            return Fmi_Updater;
        }

        public void setFmi_Updater(String fmi_Updater) {
            Fmi_Updater = fmi_Updater;
        }

        public String getFmi_IsDelete() {
            return Fmi_IsDelete;
        }

        public void setFmi_IsDelete(String fmi_IsDelete) {
            Fmi_IsDelete = fmi_IsDelete;
        }

        public String getFmi_Deleter() {
            return Fmi_Deleter;
        }

        public void setFmi_Deleter(String fmi_Deleter) {
            Fmi_Deleter = fmi_Deleter;
        }

        public String getFmi_Deletetime() {
            return Fmi_Deletetime;
        }

        public void setFmi_Deletetime(String fmi_Deletetime) {
            Fmi_Deletetime = fmi_Deletetime;
        }

        public String getFmi_IsClose() {
            return Fmi_IsClose;
        }

        public void setFmi_IsClose(String fmi_IsClose) {
            Fmi_IsClose = fmi_IsClose;
        }

        public String getFmi_image() {
            return Fmi_image;
        }

        public void setFmi_image(String fmi_image) {
            Fmi_image = fmi_image;
        }
    }
}
