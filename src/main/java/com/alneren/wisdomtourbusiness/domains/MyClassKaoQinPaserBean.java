/*
 * Holds a result list of MyClassKaoQinItemPaserBean records, each with nine String fields
 * describing a class session, its student and its teacher, all stored and returned unchanged.
 * Compared with the items of MyKaoQinPaserBean, these also carry the student name, the teacher
 * name and the weekday.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class MyClassKaoQinPaserBean {
	
    /**
     * Null until setResult runs. getResult returns the stored reference itself, so any edits made
     * through it change this bean's list.
     */
    private List<MyClassKaoQinItemPaserBean> result;

    public List<MyClassKaoQinItemPaserBean> getResult() {
        return result;
    }

    public void setResult(List<MyClassKaoQinItemPaserBean> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so an item can only be constructed together with an enclosing
     * MyClassKaoQinPaserBean instance.
     */
    public class MyClassKaoQinItemPaserBean {

        /**
         * All nine fields are Strings that default to null, including Rc_Weekday and Rc_Section.
         * Any numeric or day-of-week use therefore needs the caller to null-check and parse the
         * text first.
         */
        private String Rc_ClassName;
        private String Rc_ClassTime;
        private String Rc_Section;
        private String Rc_StudentName;
        private String Rc_StudentNo;
        private String Rc_TeacherName;
        private String Rc_TeacherNo;
        private String Rc_Type;
        private String Rc_Weekday;

        public String getRc_Weekday() {
            return Rc_Weekday;
        }

        public void setRc_Weekday(String Rc_Weekday) {
            this.Rc_Weekday = Rc_Weekday;
        }

        public String getRc_StudentName() {
            return Rc_StudentName;
        }

        public void setRc_StudentName(String Rc_StudentName) {
            this.Rc_StudentName = Rc_StudentName;
        }

        public String getRc_TeacherName() {
            return Rc_TeacherName;
        }

        public void setRc_TeacherName(String Rc_TeacherName) {
            this.Rc_TeacherName = Rc_TeacherName;
        }

        public String getRc_ClassName() {
            return Rc_ClassName;
        }

        public void setRc_ClassName(String Rc_ClassName) {
            this.Rc_ClassName = Rc_ClassName;
        }

        public String getRc_ClassTime() {
            return Rc_ClassTime;
        }

        public void setRc_ClassTime(String Rc_ClassTime) {
            this.Rc_ClassTime = Rc_ClassTime;
        }

        public String getRc_StudentNo() {
            return Rc_StudentNo;
        }

        public void setRc_StudentNo(String Rc_StudentNo) {
            this.Rc_StudentNo = Rc_StudentNo;
        }

        public String getRc_Type() {
            return Rc_Type;
        }

        public void setRc_Type(String Rc_Type) {
            this.Rc_Type = Rc_Type;
        }

        public String getRc_Section() {
            return Rc_Section;
        }

        public void setRc_Section(String Rc_Section) {
            this.Rc_Section = Rc_Section;
        }

        public String getRc_TeacherNo() {
            return Rc_TeacherNo;
        }

        public void setRc_TeacherNo(String Rc_TeacherNo) {
            this.Rc_TeacherNo = Rc_TeacherNo;
        }
    }
}
