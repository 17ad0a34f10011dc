/*
 * Exposes the database opened by ResourceManagerDBHelper as a content provider, with each table in
 * DBTable.tableName at a path of the same name under DBTable.AUTHORITY. Every operation first maps
 * the URI to a table through getTable, which rejects unknown URIs, and then runs on the helper's
 * database. Writes notify observers of that URI, and query cursors are registered for the same
 * URI, so they can learn of later changes. getType returns the same CONTENT_TYPE for every known
 * table.
 */
package com.alneren.wisdomtourbusiness.controls.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 关联数据库的ContentProvider, AssociateDBManager通过AssociateDB里的CONTENT_URI读写各表。
 * 路径为表名, 匹配码为DBTable里的表ID。
 */
public class AssociateProvider extends ContentProvider {

	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		for (int i = 0; i < DBTable.tableName.length; i++) {
			// Codes start at 1, not 0, and getTable subtracts 1 to get the index back; for
			// example, the third table (index 2) is matched with code 3.
			MATCHER.addURI(DBTable.AUTHORITY, DBTable.tableName[i], i + 1);
		}
	}

	private ResourceManagerDBHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new ResourceManagerDBHelper(getContext(), DBTable.DATABASE_VERSION);
		return true;
	}

	/**
	 * 按uri取表名, 不认识的uri抛出IllegalArgumentException
	 */
	private String getTable(Uri uri) {
		int code = MATCHER.match(uri);
		if (code < 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return DBTable.tableName[code - 1];
	}

	@Override
	public String getType(Uri uri) {
		getTable(uri);
		return DBTable.CONTENT_TYPE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(getTable(uri), projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id = db.insert(getTable(uri), null, values);
		// SQLiteDatabase.insert returns -1 on failure, so in that case no change is announced and
		// the caller gets null instead of a row URI.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.delete(getTable(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.update(getTable(uri), values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
