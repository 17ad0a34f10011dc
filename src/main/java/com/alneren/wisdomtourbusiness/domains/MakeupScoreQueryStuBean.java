/*
 * Wraps a single ListInfo record that extends BaseParserBean. ListInfo holds the text fields
 * enrollTime, conduct and comment, a makeupTime string, and a list of ScoreItem pairs, each
 * pairing a course name with a result. All values are stored and returned unchanged, with no
 * parsing.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class MakeupScoreQueryStuBean extends BaseParserBean{

    /**
     * Package-private, so any class in this package can read or replace it directly without going
     * through the accessors.
     */
    ListInfo	list;

    public ListInfo getList() {
        return list;
    }

    /**
     * Writes the same field that getList reads, even though the names differ.
     */
    public void setListInfo(ListInfo listInfo) {
        this.list = listInfo;
    }

    public class ListInfo {

        String	enrollTime;
        String	conduct;
        String	comment;

        String	makeupTime;

        private List<ScoreItem> makeupInfo;

        public String getConduct() {
            return conduct;
        }

        public void setConduct(String conduct) {
            this.conduct = conduct;
        }

        /**
         * Uses a lower-case m in both getmakeupTime and setmakeupTime, so callers must use these
         * exact spellings.
         */
        public String getmakeupTime() {
            return makeupTime;
        }

        public void setmakeupTime(String makeupTime) {
            this.makeupTime = makeupTime;
        }

        public String getEnrollTime() {
            return enrollTime;
        }

        public void setEnrollTime(String enrollTime) {
            this.enrollTime = enrollTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public List<ScoreItem> getMakeUpInfo() {
            return makeupInfo;
        }

        /**
         * Although it is named setList, this stores makeupInfo, the list that getMakeUpInfo
         * returns.
         */
        public void setList(List<ScoreItem> makeupInfo) {
            this.makeupInfo = makeupInfo;
        }

        public class ScoreItem {

            private String	CC_Name;		// 课程
            private String	MARD_Results;	// 成绩

            public String getCC_Name() {
                return CC_Name;
            }

            public void setCC_Name(String CC_Name) {
                this.CC_Name = CC_Name;
            }

            public String getMARD_Results() {
                return MARD_Results;
            }

            public void setMARD_Results(String MARD_Results) {
                this.MARD_Results = MARD_Results;
            }
        }

    }
}
