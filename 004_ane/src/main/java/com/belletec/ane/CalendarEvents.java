/*
 * Creates, updates and deletes device calendar events through the Android calendar content
 * provider, taking dates as strings parsed with a configurable pattern. Inserting and updating
 * share one set of column values built from the parsed start and end times, title and notes.
 * Creating an event also inserts alert reminders keyed to the new row's id, which is returned as a
 * string for later update or removal calls.
 */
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
import java.util.TimeZone;

public class CalendarEvents {
	private Context context;
	/**
	 * Pattern used when the single-argument constructor is chosen; it is parsed in the device's
	 * default time zone.
	 */
	private String dateFormat="yyyy-MM-dd HH:mm:ss";
	
	public CalendarEvents(Context context,String dateFormat) {
		this.context = context;
		this.dateFormat=dateFormat;
		
	}
	public CalendarEvents(Context context) {
		this.context = context;
		
	}
	
	public String setEvent(String pTitle,String pNotes,String pDateStart,String pDateEnd,int numReminders,int interval) {
		
		ContentResolver cr = context.getApplicationContext().getContentResolver();
		ContentValues values=setContentVal(this.dateToMilis(pDateStart, dateFormat), 
									       this.dateToMilis(pDateEnd, dateFormat), 
									       pTitle, 
									       pNotes);
		

		Uri uri = cr.insert(Events.CONTENT_URI, values);
		String eventID=uri.getLastPathSegment();
		
		// The id from the insert URI links each reminder row to this event; no reminders are added
		// when numReminders is zero or negative.
		addReminders(Long.parseLong(eventID), numReminders, interval, cr);
		
		return eventID;
	}
	
	public String updateEvent(long eventID,String pTitle,String pNotes,String pDateStart,String pDateEnd,int numReminders,int interval) {
		
		ContentResolver cr = context.getApplicationContext().getContentResolver();
		ContentValues values=setContentVal(this.dateToMilis(pDateStart, dateFormat), 
									       this.dateToMilis(pDateEnd, dateFormat), 
									       pTitle, 
									       pNotes);
		

		Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventID);
		// Only the event row is rewritten; reminders added at creation stay as they were, and the
		// returned string is just eventID again.
		cr.update(uri,values, null, null);
		return uri.getLastPathSegment();
	}
	
	public int removeEvent(long id) {
		
		String[] selArgs =  {Long.toString(id)};
			// Returns the number of rows deleted, so 0 means no event had that id.
			return context.getApplicationContext().getContentResolver().delete(Events.CONTENT_URI,
						(Events._ID + " =? ") ,
					selArgs );
	}

	
	// Adds numReminders alert reminders, spaced interval minutes apart starting at 0
	private void addReminders(long eventID,int numReminders,int interval,ContentResolver cr) {
		int startV=0;
		
		for(int i=0;i<numReminders;i++) {
			ContentValues value=new ContentValues();
			// With numReminders 3 and interval 15, the minute values are 0, 15 and 30.
			value.put(Reminders.MINUTES, startV);
			value.put(Reminders.EVENT_ID, eventID);
			value.put(Reminders.METHOD,Reminders.METHOD_ALERT);
			cr.insert(Reminders.CONTENT_URI, value);
			startV+=interval;
		}
	}
	
	private ContentValues setContentVal(long startDate,long endDate,String pTitle,String pNotes) {
		
		
		ContentValues values = new ContentValues();
		TimeZone timeZone =TimeZone.getDefault();
		
		values.put(Events.DTSTART,startDate );
		values.put(Events.DTEND,endDate);
		// Stores the same default zone the date strings were parsed in, so the stored wall-clock
		// times match the input.
		values.put(Events.EVENT_TIMEZONE, timeZone.getID());
		values.put(Events.TITLE, pTitle);
		values.put(Events.DESCRIPTION, pNotes);
		values.put(Events.CALENDAR_ID, 1);
		return values;
	}

	// Returns 0 when the date cannot be parsed
	private long dateToMilis(String date,String dateFormat) {
		SimpleDateFormat dateFormater =new SimpleDateFormat(dateFormat);
		try {
			return dateFormater.parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
