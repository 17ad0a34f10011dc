/*
 * Holds a list of MySelectedClassItemParserBean records, each carrying seventeen String fields
 * about a selected course, its state, its result, credits and scores. The outer bean only stores
 * and returns the list reference. Each item only stores and returns its strings, so no value is
 * checked, derived or kept consistent with another.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class MySelectedClassParserBean  {

	/**
	 * Null until setList is called. The same list object is handed back by getList, so changes
	 * made through it affect this bean.
	 */
	private List<MySelectedClassItemParserBean>	list;

	public List<MySelectedClassItemParserBean> getList() {
		return list;
	}

	public void setList(List<MySelectedClassItemParserBean> list) {
		this.list = list;
	}

    /**
     * A non-static inner class, so every item instance holds a reference to an enclosing
     * MySelectedClassParserBean.
     */
    public class MySelectedClassItemParserBean {

        /**
         * Prefixes differ in capitalisation, such as TI_ID and TI_Name versus Ti_Code and Ti_Type.
         * The accessors keep that exact casing, as in getTI_ID and getTi_Code.
         */
        private String	TI_ID;
        private String	Si_ID;
        private String	Tss_CreateTime;
        private String	Ti_Code;
        private String	Tss_State;
        private String	Tss_Result;
        /**
         * Re_isQualified and Qualification are two independent strings, and no code here keeps
         * them in agreement.
         */
        private String	Re_isQualified;
        private String	Qualification;
        /**
         * Credits and scores are held as text. Summing them needs parsing: for example,
         * Double.parseDouble("2.5") gives 2.5, while a null field throws NullPointerException and
         * non-numeric text throws NumberFormatException.
         */
        private String	Re_Credit;
        private String	Ti_Type;
        private String	Sm_Name;
        private String	Sm_ClassTime;
        private String	Sm_ClassAddress;
        private String	TI_Name;
        private String	Sm_Credit;
        private String	Re_Score;
        /**
         * Because the field itself is named get_Score, its accessors become getGet_Score and
         * setGet_Score.
         */
        private String	get_Score;

        public String getTI_ID() {
            return TI_ID;
        }

        public void setTI_ID(String TI_ID) {
            this.TI_ID = TI_ID;
        }

        public String getSi_ID() {
            return Si_ID;
        }

        public void setSi_ID(String Si_ID) {
            this.Si_ID = Si_ID;
        }

        public String getTss_CreateTime() {
            return Tss_CreateTime;
        }

        public void setTss_CreateTime(String Tss_CreateTime) {
            this.Tss_CreateTime = Tss_CreateTime;
        }

        public String getTi_Code() {
            return Ti_Code;
        }

        public void setTi_Code(String Ti_Code) {
            this.Ti_Code = Ti_Code;
        }

        public String getTss_State() {
            return Tss_State;
        }

        public void setTss_State(String Tss_State) {
            this.Tss_State = Tss_State;
        }

        public String getTss_Result() {
            return Tss_Result;
        }

        public void setTss_Result(String Tss_Result) {
            this.Tss_Result = Tss_Result;
        }

        public String getRe_isQualified() {
            return Re_isQualified;
        }

        public void setRe_isQualified(String Re_isQualified) {
            this.Re_isQualified = Re_isQualified;
        }

        public String getQualification() {
            return Qualification;
        }

        public void setQualification(String Qualification) {
            this.Qualification = Qualification;
        }

        public String getRe_Credit() {
            return Re_Credit;
        }

        public void setRe_Credit(String Re_Credit) {
            this.Re_Credit = Re_Credit;
        }

        public String getTi_Type() {
            return Ti_Type;
        }

        public void setTi_Type(String Ti_Type) {
            this.Ti_Type = Ti_Type;
        }

        public String getSm_Name() {
            return Sm_Name;
        }

        public void setSm_Name(String Sm_Name) {
            this.Sm_Name = Sm_Name;
        }

        public String getSm_ClassTime() {
            return Sm_ClassTime;
        }

        public void setSm_ClassTime(String Sm_ClassTime) {
            this.Sm_ClassTime = Sm_ClassTime;
        }

        public String getSm_ClassAddress() {
            return Sm_ClassAddress;
        }

        public void setSm_ClassAddress(String Sm_ClassAddress) {
            this.Sm_ClassAddress = Sm_ClassAddress;
        }

        public String getTI_Name() {
            return TI_Name;
        }

        public void setTI_Name(String TI_Name) {
            this.TI_Name = TI_Name;
        }

        public String getSm_Credit() {
            return Sm_Credit;
        }

        public void setSm_Credit(String Sm_Credit) {
            this.Sm_Credit = Sm_Credit;
        }

        public String getRe_Score() {
            return Re_Score;
        }

        public void setRe_Score(String Re_Score) {
            this.Re_Score = Re_Score;
        }

        public String getGet_Score() {
            return get_Score;
        }

        public void setGet_Score(String get_Score) {
            this.get_Score = get_Score;
        }
    }

}
