/*
 * Same structure as MyClassKaoQinPaserBean, but each item keeps only six of those fields and
 * leaves out the student name, teacher name and weekday. The result list and every item field are
 * null until set, and each is returned exactly as stored.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class MyKaoQinPaserBean {

    private List<MyKaoQinItemPaserBean> result;

    public List<MyKaoQinItemPaserBean> getResult() {
        return result;
    }

    public void setResult(List<MyKaoQinItemPaserBean> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so creating an item requires an enclosing MyKaoQinPaserBean
     * instance.
     */
    public class MyKaoQinItemPaserBean {

        /**
         * Every field is a String, so Rc_Section and Rc_ClassTime have to be parsed by the caller
         * before any numeric or time comparison.
         */
        private String Rc_ClassName;
        private String Rc_ClassTime;
        private String Rc_Section;
        private String Rc_StudentNo;
        private String Rc_TeacherNo;
        private String Rc_Type;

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
