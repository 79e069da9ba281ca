/*
 * Stores complaint records as rows of text in one SQLite table and converts them to and from
 * Notification2 objects. SQLiteOpenHelper creates the table on first open, and onUpgrade drops and
 * recreates it, which discards every stored row. saveAduan works as an upsert: it counts rows
 * whose id matches, then calls insertAduan or updateAduan. Each of those two opens the writable
 * database and closes it when done. getAllAduan reads every row, sorted by the date text in
 * descending order.
 */
package com.talsano.eaduan.attach;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talsano.eaduan.data.Notification2;

import java.util.LinkedList;
import java.util.List;

public class AduanDatabase extends SQLiteOpenHelper {

	private static final String NAME = "DataPengadu";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which deletes all stored rows.
	 */
	private static final int VERSION = 1;
	private static final String TABLENAME = "pengadu";

	private static final String KEY_ID = "idadu";
	private static final String KEY_DATE = "date";
	private static final String KEY_NAME = "name";
	private static final String KEY_STATUS = "status";
	private static final String KEY_PORTFOLIO = "upa";
	private static final String KEY_CLOSED = "tutup";
	private static final String KEY_BODY = "body";

	private static final String[] COLUMNS = { KEY_ID, KEY_DATE, KEY_NAME,
			KEY_STATUS, KEY_PORTFOLIO, KEY_CLOSED, KEY_BODY };

	public AduanDatabase(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is TEXT, with no primary key or uniqueness, so insertAduan can store the
		// same id more than once. getAllAduan reads columns by position, so it relies on this
		// column order.
		String CREATE_TABLE = "CREATE TABLE " + TABLENAME + " ( " + KEY_ID
				+ " TEXT, " + KEY_DATE + " TEXT, " + KEY_NAME + " TEXT, "
				+ KEY_STATUS + " TEXT, " + KEY_PORTFOLIO + " TEXT, "
				+ KEY_CLOSED + " TEXT, " + KEY_BODY + " TEXT )";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int i, int iNew) {
		// The table is dropped rather than migrated, then rebuilt empty by onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + TABLENAME);
		this.onCreate(db);
	}

	public List<Notification2> getAllAduan() {
		List<Notification2> notification2s = new LinkedList<Notification2>();

		// Dates are TEXT, so DESC orders them by string comparison. A date sorts correctly only if
		// its format compares the same way as a string, such as fixed-width year first.
		String query = "SELECT  * FROM " + TABLENAME + " ORDER BY " + KEY_DATE
				+ " DESC";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
		// returned.
		if (cursor.moveToFirst()) {
			do {
				Notification2 notification2 = new Notification2();
				// Indexes 0 to 6 follow the column order fixed in onCreate, since SELECT * returns
				// columns in table order.
				notification2.setIdAduan(cursor.getString(0));
				notification2.setDate(cursor.getString(1));
				notification2.setName(cursor.getString(2));
				notification2.setStatus(cursor.getString(3));
				notification2.setPortfolio(cursor.getString(4));
				notification2.setClosed(cursor.getString(5));
				notification2.setBody(cursor.getString(6));
				notification2s.add(notification2);
			} while (cursor.moveToNext());
		}
		cursor.close();
		Log.d("get All Aduan", notification2s.toString());
		return notification2s;
	}

	public void insertAduan(Notification2 notification2) {
		Log.d("add Aduan", notification2.toString());

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_ID, notification2.getIdAduan());
		values.put(KEY_DATE, notification2.getDate());
		values.put(KEY_NAME, notification2.getName());
		values.put(KEY_STATUS, notification2.getStatus());
		values.put(KEY_PORTFOLIO, notification2.getPortfolio());
		values.put(KEY_CLOSED, notification2.getClosed());
		values.put(KEY_BODY, notification2.getBody());

		db.insert(TABLENAME, null, values);
		db.close();
	}

	public void deleteAduan(String idAduan) {
		SQLiteDatabase db = this.getWritableDatabase();

		// LIKE makes % and _ in the id act as wildcards, and SQLite's LIKE ignores ASCII case by
		// default. So this deletes every row whose id matches the pattern, not only an exact
		// match.
		db.delete(TABLENAME, KEY_ID + " like ?", new String[] { idAduan });

		db.close();
		Log.d("delete Audan", "delete");
	}

	public void saveAduan(Notification2 notification2) {

		Log.d("addAduanAutoupdate", notification2.toString());

		String query = "SELECT  * FROM " + TABLENAME + " WHERE " + KEY_ID
				+ " LIKE ?";

		SQLiteDatabase db = this.getWritableDatabase();

		// The same pattern as updateAduan's, so a found row is the one that update then writes.
		Cursor cursor = db.rawQuery(query,
				new String[] { notification2.getIdAduan() });

		// Duplicate ids can make this 2 or more, which still goes to the update branch.
		int count = cursor.getCount();
		cursor.close();
		Log.i("how many", "" + count);

		// For example, saving id A1 into an empty table inserts it. Saving A1 again finds count 1
		// and overwrites that row, so repeated saves keep one row.
		if (count == 0) {
			insertAduan(notification2);
		} else if (count > 0) {
			updateAduan(notification2);
		}
	}

	public void updateAduan(Notification2 notification2) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, notification2.getIdAduan());
		values.put(KEY_DATE, notification2.getDate());
		values.put(KEY_NAME, notification2.getName());
		values.put(KEY_STATUS, notification2.getStatus());
		values.put(KEY_PORTFOLIO, notification2.getPortfolio());
		values.put(KEY_CLOSED, notification2.getClosed());
		values.put(KEY_BODY, notification2.getBody());

		String selection = KEY_ID + " LIKE ?";
		String[] selectionArgs = { notification2.getIdAduan() };

		// Rewrites all seven columns, the id included, in every row the pattern matches.
		db.update(TABLENAME, values, selection, selectionArgs);
		db.close();

		Log.d("update Audan", notification2.toString());
	}
}
