/*
 * A top-level bean of twelve String fields for a single entry, each stored and returned unchanged
 * with no conversion. Its field names match those of
 * OneWordNewsParserBean.OneWordNewsItemParserBean, minus rownum. A list item's values can
 * therefore be moved into this class field by field under the same names. Unlike that item class,
 * this one can be instantiated on its own, without an enclosing object.
 */
package com.alneren.wisdomtourbusiness.domains;

public class OneWordDetailParserBean {

    /**
     * Every field defaults to null and stays null until its setter is called. Callers should
     * null-check before using any value, such as trimming content.
     */
    private String Awn_Author;
    private String Awn_Content;
    private String Awn_CreateTime;
    private String Awn_Creater;
    private String Awn_Deleter;
    private String Awn_Id;
    private String Awn_InfoSource;
    /**
     * Awn_IsDelete and Awn_IsExamine are Strings rather than booleans, so any check must compare
     * text. Neither field is consulted anywhere in this class.
     */
    private String Awn_IsDelete;
    private String Awn_IsExamine;
    /**
     * The field is spelled Awn_Titile, so its accessors are getAwn_Titile and setAwn_Titile.
     */
    private String Awn_Titile;
    private String Awn_Updater;
    private String Awn_Updatetime;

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
