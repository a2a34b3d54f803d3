package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which Robolectric
 * lacks: an in-memory SQLite database with the events and reminders tables that the parts write.
 * A URI names its table (events, reminders) and may end with a row id.
 */
public class CalendarProvider extends ContentProvider {

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER,"
				+ " title TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT)");
		db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
				+ " minutes INTEGER, method INTEGER)");
		return true;
	}

	/**
	 * Inserts any values it is given, unlike the device calendar provider, which rejects an event
	 * without a calendar id, start time or time zone.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
	}

	/**
	 * Always null here, unlike the device provider, which returns a MIME type for each table URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	private static String table(Uri uri) {
		return uri.getPathSegments().get(0);
	}

	private static boolean hasId(Uri uri) {
		return uri.getPathSegments().size() > 1;
	}

	private static String where(Uri uri, String selection) {
		return hasId(uri) ? "_id = ?" : selection;
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		return hasId(uri) ? new String[] {uri.getLastPathSegment()} : selectionArgs;
	}
}
