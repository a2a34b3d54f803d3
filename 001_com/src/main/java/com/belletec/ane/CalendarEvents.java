package com.belletec.ane;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CalendarEvents {

	private Context context;

	private String dateFormat = "yyyy-MM-dd HH:mm:ss";


	public CalendarEvents(Context context) {
		this.context = context;
	}

	public CalendarEvents(Context context, String dateFormat) {
		this.context = context;
		if (dateFormat != null) this.dateFormat = dateFormat;
	}

	/**
	 * Set event into calendar
	 *
	 * @param pTitle event title
	 * @param pNotes event description
	 * @param pDateStart start date in the configured format
	 * @param pDateEnd end date in the configured format
	 * @param numReminders number of reminders to add
	 * @param interval minutes between consecutive reminders
	 * @return ID of created event
	 */
	public String setEvent(
			String pTitle,
			String pNotes,
			String pDateStart,
			String pDateEnd,
			int numReminders,
			int interval
	) {
		ContentResolver cr = this.context.getApplicationContext().getContentResolver();

		// An unparsable start or end date becomes 0 milliseconds rather than an error.
		ContentValues values = setContentVal(dateToMilis(pDateStart, dateFormat), dateToMilis(pDateEnd, dateFormat), pTitle, pNotes);

		Uri uri = cr.insert(Events.CONTENT_URI, values);

		// The last path segment of the inserted URI is the new event's numeric ID, parsed below.
		String eventID = uri.getLastPathSegment();

		addReminders(Long.parseLong(eventID), numReminders, interval, cr);

		return eventID;
	}

	/**
	 * Update existing event in calendar
	 *
	 * @param eventID ID of the event to update
	 * @param pTitle event title
	 * @param pNotes event description
	 * @param pDateStart start date in the configured format
	 * @param pDateEnd end date in the configured format
	 * @param numReminders unused
	 * @param interval unused
	 * @return ID of changed event
	 */
	public String updateEvent(
			long eventID,
			String pTitle,
			String pNotes,
			String pDateStart,
			String pDateEnd,
			int numReminders,
			int interval
	) {

		ContentResolver cr = this.context.getApplicationContext().getContentResolver();

		// Only the event row changes; existing reminders are left as they are and none are added.
		ContentValues values = setContentVal(dateToMilis(pDateStart, dateFormat), dateToMilis(pDateEnd, dateFormat), pTitle, pNotes);

		Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventID);
		cr.update(uri, values, null, null);

		return uri.getLastPathSegment();
	}

	/**
	 * Remove selected event from calendar
	 *
	 * @param eventID
	 * @return number of deleted events
	 */
	public int removeEvent(long eventID) {
		ContentResolver cr = this.context.getApplicationContext().getContentResolver();

		Uri deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventID);

		return cr.delete(deleteUri, null, null);
	}

	/**
	 * Reminder offsets grow by interval from 0: three reminders with interval 15 fire 0, 15 and 30
	 * minutes before the start.
	 */
	private void addReminders(long eventID, int numReminders, int interval, ContentResolver cr) {

		int startV = 0;
		// Zero or negative numReminders adds no reminders.
		for (int i = 0; i < numReminders; i++) {

			ContentValues value = new ContentValues();
			value.put(Reminders.MINUTES, startV);
			value.put(Reminders.EVENT_ID, eventID);
			value.put(Reminders.METHOD, Reminders.METHOD_ALERT);
			cr.insert(Reminders.CONTENT_URI, value);
			startV += interval;
		}
	}

	/**
	 * Times are in epoch milliseconds and tagged with the device's default time zone.
	 */
	private ContentValues setContentVal(long startDate, long endDate, String pTitle, String pNotes) {

		ContentValues values = new ContentValues();

		TimeZone timeZone = TimeZone.getDefault();

		values.put(Events.DTSTART, startDate);
		values.put(Events.DTEND, endDate);

		values.put(Events.EVENT_TIMEZONE, timeZone.getID());
		values.put(Events.TITLE, pTitle);
		values.put(Events.DESCRIPTION, pNotes);
		// Events always go into the calendar with ID 1.
		values.put(Events.CALENDAR_ID, 1);

		return values;
	}

	/**
	 * Parses with the given pattern in the default time zone; on a parse failure it returns 0.
	 */
	private long dateToMilis(String date, String dateFormat) {

		SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat);

		long milis = 0;
		try
		{

			Date startTime = dateFormater.parse(date);
			milis = startTime.getTime();
		}
		catch (ParseException pe)
		{
		}

		return milis;
	}
}
