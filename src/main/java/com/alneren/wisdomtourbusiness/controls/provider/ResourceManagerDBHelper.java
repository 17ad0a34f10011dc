/*
 * Creates and upgrades the SQLite schema described by AssociateDB, and adds batch insert and
 * update helpers. SQLiteOpenHelper calls onCreate for a database with no schema version yet, and
 * onUpgrade when the stored version is lower than the one passed to the constructor. Both run the
 * private create* methods, and each of these builds one CREATE TABLE statement from the
 * AssociateDB constants. Each batch method opens the writable database, applies every non-null
 * ContentValues in one transaction, then closes it.
 */
package com.alneren.wisdomtourbusiness.controls.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ResourceManagerDBHelper extends SQLiteOpenHelper {
	private final Context mContext;
	private static final String TAG = ResourceManagerDBHelper.class
			.getSimpleName();

	/**
	 * Lets the caller choose the file name, cursor factory and version. The second constructor
	 * fixes the name to DBTable.DATABASE_NAME instead.
	 */
	public ResourceManagerDBHelper(Context context, String name,
								   SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		mContext = context;
	}

	/**
	 * Passing DBTable.DATABASE_VERSION (7) here lets onUpgrade bring files written at a lower
	 * version up to version 7.
	 */
	public ResourceManagerDBHelper(Context context, int dataBaseVersion) {
		super(context, DBTable.DATABASE_NAME, null, dataBaseVersion);
		mContext = context;
	}

	/**
	 * Runs when the file has no schema version yet and builds six tables. None exists at that
	 * point, so the plain create table statements cannot collide.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createMsgBeanSeach(db);//消息
		createLoginAccount(db);
		createFriendsInfoBean(db);
		createStudentBean(db);
		createKaoQingBean(db);
		createKaoQingStatusBean(db);
	}

	/**
	 * Every create* method follows this pattern; here it yields create table
	 * table_kaoqinstudentsbean ( _id INTEGER PRIMARY KEY AUTOINCREMENT, student_class text, ...,
	 * student_time text ). A plain create table throws if the table already exists, so these
	 * methods may only run where the table is absent.
	 */
	private void createKaoqinStudentInfoBean(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.Kaoqin_studentsTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.Kaoqin_studentsTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentClass);
		command.append(" text, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentEuid);
		command.append(" text, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentName);
		command.append(" text, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentPhoto);
		command.append(" text, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentSection);
		command.append(" text, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentStatus);
		command.append(" text, ");
		command.append(AssociateDB.Kaoqin_studentsTB.StudentClassTime);
		command.append(" text );");
		db.execSQL(command.toString());
		Log.i(TAG, " db execSQL " + "createKaoqinStudentInfoBean" + ":"
				+ command.toString());
	}


	private void createKaoqinInfoBean(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.KaoqinTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.KaoqinTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.KaoqinTB.ClassName);
		command.append(" text, ");
		command.append(AssociateDB.KaoqinTB.Section);
		command.append(" text, ");
		command.append(AssociateDB.KaoqinTB.Status);
		command.append(" text, ");
		command.append(AssociateDB.KaoqinTB.SectionId);
		command.append(" text, ");
		command.append(AssociateDB.KaoqinTB.Classcode);
		command.append(" text, ");
		command.append(AssociateDB.KaoqinTB.ClassTime);
		command.append(" text );");

		db.execSQL(command.toString());
		Log.i(TAG, " db execSQL " + "createKaoqinInfoBean" + ":"
				+ command.toString());
	}

	private void createLoginAccount(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.UserLoginTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.UserLoginTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.UserLoginTB.UserName);
		command.append(" text, ");
		command.append(AssociateDB.UserLoginTB.PassWord);
		command.append(" text );");
		db.execSQL(command.toString());
		Log.i(TAG, " db execSQL " + "createLoginAccount" + ":"
				+ command.toString());
	}

	private void createFriendsInfoBean(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.FriendsInfoBeanTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.FriendsInfoBeanTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.FriendsInfoBeanTB.Name);
		command.append(" text, ");
		command.append(AssociateDB.FriendsInfoBeanTB.Head);
		command.append(" text, ");
		command.append(AssociateDB.FriendsInfoBeanTB.isExpert);
		command.append(" text, ");
		command.append(AssociateDB.FriendsInfoBeanTB.UserId);
		command.append(" text );");

		db.execSQL(command.toString());
		Log.i(TAG, " db execSQL " + "createFriendsInfoBean" + ":"
				+ command.toString());
	}


	/**
	 * isread is declared INTEGER while every other value column is text. The log line names the
	 * method but not the SQL.
	 */
	private void createMsgBeanSeach(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.MsgBeanTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.MsgBeanTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.MsgBeanTB.ContentID);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.ContentType);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.MsgID);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.UserID);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.MsgTime);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.Url);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.Title);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.Alert);
		command.append(" text, ");
		command.append(AssociateDB.MsgBeanTB.Is_Read);
		command.append(" INTEGER, ");
		command.append(AssociateDB.MsgBeanTB.Content);
		command.append(" text );");

		db.execSQL(command.toString());
		Log.i(TAG, " db execSQL "  + "createMsgBean");
	}


	/**
	 * The column order here differs from StudentTB's constant order. This does not matter, because
	 * ContentValues inserts name their columns.
	 */
	private void createStudentBean(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.StudentTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.StudentTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.StudentTB.StudentClass);
		command.append(" text, ");
		command.append(AssociateDB.StudentTB.Classcode);
		command.append(" text, ");
		command.append(AssociateDB.StudentTB.StudentEuid);
		command.append(" text, ");
		command.append(AssociateDB.StudentTB.StudentName);
		command.append(" text, ");
		command.append(AssociateDB.StudentTB.StudentPhoto);
		command.append(" text );");

		db.execSQL(command.toString());
	}
	private void createKaoQingBean(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.KqTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.KqTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.KqTB.T_id);
		command.append(" text, ");
		command.append(AssociateDB.KqTB.ClassName);
		command.append(" text, ");
		command.append(AssociateDB.KqTB.Classcode);
		command.append(" text, ");
		command.append(AssociateDB.KqTB.Section);
		command.append(" text, ");
		command.append(AssociateDB.KqTB.SectionId);
		command.append(" text, ");
		command.append(AssociateDB.KqTB.Status);
		command.append(" text, ");
		command.append(AssociateDB.KqTB.ClassTime);
		command.append(" text );");

		db.execSQL(command.toString());
	}
	/**
	 * Produces ten columns counting _id, with class fields and student fields side by side.
	 */
	private void createKaoQingStatusBean(SQLiteDatabase db) {
		StringBuilder command = new StringBuilder();
		command.append(" create table ");
		command.append(AssociateDB.Kq_statusTB.TABLE_NAME);
		command.append(" ( ");
		command.append(AssociateDB.Kq_statusTB._ID);
		command.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
		command.append(AssociateDB.Kq_statusTB.T_id);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.ClassName);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.Classcode);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.StudentEuid);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.StudentName);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.StudentPhoto);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.ClassTime);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.ClassSection);
		command.append(" text, ");
		command.append(AssociateDB.Kq_statusTB.StudentStatus);
		command.append(" text );");

		db.execSQL(command.toString());
	}

	/**
	 * The upgrade runs as steps keyed on oldVersion, so one call can span several versions. From
	 * version 5 both blocks run: the message table is rebuilt and three tables are added. From
	 * version 6 only the second block runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("进入啊啊啊啊啊啊","newVersion"+newVersion);
		Log.i("进入啊啊啊啊啊啊","oldVersion"+oldVersion);
		// Dropping the message table discards every stored message before the table is recreated
		// with the current columns.
		if (oldVersion <= 5 ) {
			db.execSQL("DROP TABLE IF EXISTS " + AssociateDB.MsgBeanTB.TABLE_NAME);
			createMsgBeanSeach(db);
		}
		// These three tables are created without a prior drop, so this branch requires that none
		// of them exists yet.
		if (oldVersion < 7 ){
			createStudentBean(db);

			createKaoQingBean(db);

			createKaoQingStatusBean(db);
            // Writes 7 into the file's user_version. SQLiteOpenHelper also records newVersion
            // after onUpgrade returns.
            db.setVersion(7);
		}
	}

	/**
	 * Updates each non-null entry into the rows whose userid and msgid equal that entry's own
	 * userid and msgid values. Every entry must therefore carry both keys as Strings, because the
	 * cast fails on other types. For example, {userid=u1, msgid=m9, isread=1} sets isread=1 where
	 * userid=u1 and msgid=m9. An entry that matches no row changes nothing, and an empty array
	 * commits an empty transaction.
	 */
	public void OAMsgUpdate(ContentValues[] values, String tableName) {
		SQLiteDatabase db = getWritableDatabase();
		// One transaction for the whole batch makes all updates commit together instead of one
		// commit per row.
		db.beginTransaction();
		for (ContentValues cv : values) {
			if (cv != null) {
				db.update(tableName, cv, "userid=? and msgid=? ",
						new String[] { (String) cv.get("userid"), (String) cv.get("msgid") });
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		// Because the database is closed here, the next call reopens it through
		// getWritableDatabase.
		db.close();
	}

	/**
	 * Inserts every non-null entry into tableName in one transaction. SQLiteDatabase.insert
	 * returns -1 rather than throwing on a failed row, so that row is skipped and the rest still
	 * commit. The method returns nothing, so callers learn no row count or row IDs.
	 */
	public void ManyDataInsert(ContentValues[] values, String tableName) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		for (ContentValues cv : values) {
			if (cv != null) {
				db.insert(tableName, null, cv);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}
}
