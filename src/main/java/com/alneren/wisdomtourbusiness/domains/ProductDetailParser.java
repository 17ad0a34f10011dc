/*
 * Holds the full record of one product as plain mutable fields, each with a getter that returns
 * the stored value and a setter that overwrites it. No method validates, converts or copies
 * anything, so whatever a caller sets is exactly what later getters return, and the calls can come
 * in any order. The item type inside ProductsListParser repeats this field set and adds rownum,
 * but neither class refers to the other and nothing converts between them.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 产品详情
 */
public class ProductDetailParser {
    /**
     * Identifiers, text, contact details, timestamps and flags are all kept as String, so they
     * stay null until set and no format is checked.
     */
    private String Fmi_Id;
    private String Fmi_Title;
    private String Fmi_Content;
    private String Fmi_Type;
    /**
     * Fmi_OriginalCost, Fmi_price and Fmi_ViewNum are primitive ints, so unset they read as 0
     * rather than null, and a caller cannot tell a missing value from a real zero.
     */
    private int Fmi_OriginalCost;
    private int Fmi_price;
    private String Fmi_Tel;
    private String Fmi_QQ;
    private String Fmi_WeChart;
    private int Fmi_ViewNum;
    /**
     * Create, update and delete times are stored as raw strings, so any parsing or comparison of
     * them is left to the caller.
     */
    private String Fmi_Createtime;
    private String Fmi_Creater;
    private String Fmi_Updatetime;
    private String Fmi_Updater;
    /**
     * Fmi_IsDelete and Fmi_IsClose are strings rather than booleans, so any test of them has to be
     * a string comparison; this class gives their values no meaning of its own.
     */
    private String Fmi_IsDelete;
    private String Fmi_Deleter;
    private String Fmi_Deletetime;
    private String Fmi_IsClose;
    private String Fmi_image;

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

    /**
     * The accessor names follow the field's lowercase spelling, giving getFmi_price and
     * setFmi_price where the other fields use a capital after the underscore.
     */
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
