/*
 * Holds one parsed page: a Page list and a list of item records, on top of whatever BaseParserBean
 * supplies. The item setters store values as given and the getters return them unchanged, with no
 * checks. AlternativeItemParserBean is a non-static inner class, so each item must be built from
 * an existing outer instance and keeps a reference to it.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

import com.alneren.wisdomtourbusiness.domains.ProductsListParser.Page;

public class AlternativeParserBean extends BaseParserBean {

    private List<Page> page;
    /**
     * Null until setList runs; the setter keeps the caller's list itself, so changes the caller
     * makes to it later remain visible through getList.
     */
    private List<AlternativeItemParserBean> list;

    public List<Page> getPage() {
        return page;
    }

    public void setPage(List<Page> page) {
        this.page = page;
    }

    public List<AlternativeItemParserBean> getList() {
        return list;
    }

    public void setList(List<AlternativeItemParserBean> list) {
        this.list = list;
    }

    public class AlternativeItemParserBean {
    	/**
    	 * Reads 0 until setRownum is called; the setter needs this. because its parameter has the
    	 * same name as the field.
    	 */
    	private int rownum;
    	
        public int getRownum() {
			return rownum;
		}
		public void setRownum(int rownum) {
			this.rownum = rownum;
		}

		private String Sm_ID;
        private String Sm_Name;
        private String Sm_IsHave;
       private String Sm_IsOff;//是否开放
       private String Sm_ClassTime;// 开课时间
       private String Sm_ClassAddress;
       private String TI_Name; 
       private String Ti_Type; 
       /**
        * Held as text, unlike the three int counts below, so a caller that does arithmetic with it
        * against those counts must parse it first.
        */
       private String Sm_planCount;
       /**
        * The int counts read 0 until set, so a count that was never set cannot be told apart from
        * a real zero.
        */
       private int Sm_YXCount;
       private int Sm_SYCount;
       private int Sm_YSHCount;
       private String Sm_Memo;
       private String Sm_Credit;
        
		public String getSm_ID() {
			return Sm_ID;
		}

		public void setSm_ID(String sm_ID) {
			Sm_ID = sm_ID;
		}

		public String getSm_Name() {
			return Sm_Name;
		}

		public void setSm_Name(String sm_Name) {
			Sm_Name = sm_Name;
		}

		public String getSm_IsHave() {
			return Sm_IsHave;
		}

		public void setSm_IsHave(String sm_IsHave) {
			Sm_IsHave = sm_IsHave;
		}

		public String getSm_IsOff() {
			return Sm_IsOff;
		}

		public void setSm_IsOff(String sm_IsOff) {
			Sm_IsOff = sm_IsOff;
		}

		public String getSm_ClassTime() {
			return Sm_ClassTime;
		}

		public void setSm_ClassTime(String sm_ClassTime) {
			Sm_ClassTime = sm_ClassTime;
		}

		public String getSm_ClassAddress() {
			return Sm_ClassAddress;
		}

		public void setSm_ClassAddress(String sm_ClassAddress) {
			Sm_ClassAddress = sm_ClassAddress;
		}

		public String getTI_Name() {
			return TI_Name;
		}

		public void setTI_Name(String tI_Name) {
			TI_Name = tI_Name;
		}

		public String getTi_Type() {
			return Ti_Type;
		}

		public void setTi_Type(String ti_Type) {
			Ti_Type = ti_Type;
		}

		public String getSm_planCount() {
			return Sm_planCount;
		}

		public void setSm_planCount(String sm_planCount) {
			Sm_planCount = sm_planCount;
		}

		

		public int getSm_YXCount() {
			return Sm_YXCount;
		}

		public void setSm_YXCount(int sm_YXCount) {
			Sm_YXCount = sm_YXCount;
		}

		public int getSm_SYCount() {
			return Sm_SYCount;
		}

		public void setSm_SYCount(int sm_SYCount) {
			Sm_SYCount = sm_SYCount;
		}

		public int getSm_YSHCount() {
			return Sm_YSHCount;
		}

		public void setSm_YSHCount(int sm_YSHCount) {
			Sm_YSHCount = sm_YSHCount;
		}

		public String getSm_Memo() {
			return Sm_Memo;
		}

		public void setSm_Memo(String sm_Memo) {
			Sm_Memo = sm_Memo;
		}

		public String getSm_Credit() {
			return Sm_Credit;
		}

		public void setSm_Credit(String sm_Credit) {
			Sm_Credit = sm_Credit;
		}

       
    }
}
