/*
 * Central constants for the database: the authority, file name, schema version and MIME types. It
 * also holds numeric table IDs, plus table-name and content-URI arrays that list the tables in the
 * same order.
 */
package com.alneren.wisdomtourbusiness.controls.provider;

import android.content.ContentResolver;
import android.net.Uri;

public interface DBTable {
	public static final String AUTHORITY = "com.alneren.wisdomtourbusiness.controls.provider";

	public static final String DATABASE_NAME = "resourcemanger.db";
	/**
	 * Matches the version that onUpgrade writes with setVersion(7) and the limit of its oldVersion
	 * < 7 branch.
	 */
	public static final int DATABASE_VERSION = 7;

	/**
	 * CURSOR_DIR_BASE_TYPE is vnd.android.cursor.dir, the MIME prefix for multi-row results.
	 * CONTENT_ITEM_TYPE below uses the single-row prefix instead.
	 */
	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.provider.resourcemangerdb";
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.provider.resourcemangerdb";

	/**
	 * The IDs run from 1 to 8 in the same order as the arrays below, so ID n sits at index n-1.
	 * For example, KQTB = 7 is index 6, which holds tb_kq.
	 */
	public static final int MsgBeanTB_2 = 1;//数据库表ID
	public static final int FriendsInfoBeanTB_2 = 2;
	public static final int UserLoginTB_2 = 3;
	public static final int KaoQinTB = 4;
	public static final int KaoQin_StudentsTB = 5;
	public static final int StudentTB_2 = 6;
	public static final int KQTB = 7;
	public static final int KQStatusTB = 8;


	public static final String[] tableName = new String[] {
			AssociateDB.MsgBeanTB.TABLE_NAME, //通知表
			AssociateDB.FriendsInfoBeanTB.TABLE_NAME,
			AssociateDB.UserLoginTB.TABLE_NAME,
			AssociateDB.KaoqinTB.TABLE_NAME,
			AssociateDB.Kaoqin_studentsTB.TABLE_NAME,
			AssociateDB.StudentTB.TABLE_NAME,
			AssociateDB.KqTB.TABLE_NAME,
			AssociateDB.Kq_statusTB.TABLE_NAME,

	};
	public static final Uri[] tableContent_uri = new Uri[] {
			AssociateDB.MsgBeanTB.CONTENT_URI,//通知表
			AssociateDB.FriendsInfoBeanTB.CONTENT_URI,
			AssociateDB.UserLoginTB.CONTENT_URI,
			AssociateDB.KaoqinTB.CONTENT_URI,
			AssociateDB.Kaoqin_studentsTB.CONTENT_URI,
			AssociateDB.StudentTB.CONTENT_URI,
			AssociateDB.KqTB.CONTENT_URI,
			AssociateDB.Kq_statusTB.CONTENT_URI,

	};
}
