/*
 * Schema constants for a local SQLite database that is addressed by content URIs. Each nested
 * class names one table, gives its content URI and lists its column names. Every table class
 * implements AssociateColumns, which extends BaseColumns, so each also inherits the _ID column
 * name "_id". ResourceManagerDBHelper makes that column the autoincrement primary key.
 * ResourceManagerDBHelper builds its create-table statements from these names, and DBTable gathers
 * the table names and URIs into arrays kept in the same order.
 */
package com.alneren.wisdomtourbusiness.controls.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public interface AssociateDB {

	public interface AssociateColumns extends BaseColumns {
		public static final String CONTENT_URI_BASE = "content://"
				+ DBTable.AUTHORITY + "/";
	}

	/**
	 * Message table. ResourceManagerDBHelper.OAMsgUpdate matches its rows on the userid and msgid
	 * columns together, and isread is its only value column created as INTEGER rather than text.
	 */
	public final class MsgBeanTB implements AssociateColumns {

		public static final String TABLE_NAME = "table_msgbean";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String ContentID = "contentid";
		public static final String ContentType = "contenttype";
		public static final String MsgID = "msgid";
		public static final String UserID = "userid";
		public static final String MsgTime = "msgtime";
		public static final String Url = "url";
		public static final String Title = "title";
		public static final String Alert = "alert";
		public static final String Is_Read = "isread";
		public static final String Content = "content";

		public static String EXP1 = "exp1";
		public static String EXP2 = "exp2";
		public static String EXP3 = "exp3";
		public static String EXP4 = "exp4";
		public static String EXP5 = "exp5";
		public static String EXP6 = "exp6";

	}
	/**
	 * Friend table. isexpert is created as a text column like the others, not as a numeric flag.
	 */
	public final class FriendsInfoBeanTB implements AssociateColumns {

		public static final String TABLE_NAME = "table_friendsbean";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String Name = "name";
		public static final String Head = "head";
		public static final String isExpert = "isexpert";
		public static final String UserId= "userid";

	}
	/**
	 * Column names for table_kaoqinbean. Its create method, createKaoqinInfoBean, declares every
	 * value column as text.
	 */
	public final class KaoqinTB implements AssociateColumns {

		public static final String TABLE_NAME = "table_kaoqinbean";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String ClassName = "classname";
		public static final String Section = "section";
		public static final String Status = "status";
		public static final String SectionId = "sectionid";
		public static final String Classcode= "classcode";
		public static final String ClassTime= "classtime";

	}
	/**
	 * Reuses the student_* column strings of StudentTB and adds section, status and time columns.
	 * Column names only need to be unique within one table, so the shared strings do not clash.
	 */
	public final class Kaoqin_studentsTB implements AssociateColumns {

		public static final String TABLE_NAME = "table_kaoqinstudentsbean";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String StudentClass= "student_class";
        public static final String StudentEuid= "student_euid";
        public static final String StudentName= "student_name";
        public static final String StudentPhoto= "student_img";
        public static final String StudentSection= "student_section";
        public static final String StudentStatus= "student_status";
        public static final String StudentClassTime= "student_time";

	}
	/**
	 * Login table, whose username and password are both text columns.
	 */
	public final class UserLoginTB implements AssociateColumns {

		public static final String TABLE_NAME = "table_userloginbean";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String UserName = "username";
		public static final String PassWord = "password";

	}
	
	/**
	 * Student table whose columns overlap Kaoqin_studentsTB. Both onCreate and the upgrade to
	 * version 7 create it through createStudentBean.
	 */
	public final class StudentTB implements AssociateColumns {

		public static final String TABLE_NAME = "tb_kq_student";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String Classcode= "classcode";
        public static final String StudentClass= "student_class";
        public static final String StudentEuid= "student_euid";
        public static final String StudentName= "student_name";
        public static final String StudentPhoto= "student_img";
	}
	
	/**
	 * Holds the same columns as KaoqinTB plus an extra t_id text column.
	 */
	public final class KqTB implements AssociateColumns {

		public static final String TABLE_NAME = "tb_kq";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String T_id= "t_id";
		public static final String Classcode= "classcode";
        public static final String ClassName= "classname";
        public static final String SectionId= "sectionid";
        public static final String Section= "section";
        public static final String Status= "status";
        public static final String ClassTime= "classtime";
	}
	/**
	 * Holds class fields and student fields side by side in one row. t_id is text here, as it is
	 * in KqTB.
	 */
	public final class Kq_statusTB implements AssociateColumns {

		public static final String TABLE_NAME = "tb_kq_status";
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_URI_BASE
				+ TABLE_NAME);
		public static final String T_id= "t_id";
		public static final String Classcode= "classcode";
        public static final String ClassName= "classname";
        public static final String StudentEuid= "student_euid";
        public static final String StudentName= "student_name";
        public static final String StudentPhoto= "student_img";
        public static final String ClassTime= "classtime";
        public static final String ClassSection= "classsection";
        public static final String StudentStatus= "student_status";
	}
	
}
