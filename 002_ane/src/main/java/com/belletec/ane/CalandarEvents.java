/*
 * Adds events to and deletes events from the device calendar through the Android calendar content
 * provider. A CalandarEvents keeps the context and date pattern given at construction. setEvent
 * parses its date strings with that pattern, inserts one event row and returns the new row's id as
 * text. removeEvent deletes the row whose id matches.
 */
package com.belletec.ane;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CalandarEvents {
		
	private Context context;
	private boolean visible;
	private String dateFormat = "yyyy-MM-dd hh:mm:ss";
	
	public CalandarEvents(Context context,String dateFormat,boolean visible){
		this.context = context;
		this.dateFormat = dateFormat;
		this.visible = visible;
	}
		
	public String setEvent(int id,String pTitle, String pNotes, String pDateStart, String pDateEnd){
		// Returned unchanged when a date string fails to parse.
		String eventID = "Error.. ;)";
		SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat); 
		long startDate = 0;
		long endDate = 0;
		try {
			startDate = dateFormater.parse(pDateStart).getTime();
			if (pDateEnd != null ) /*the end date is optional*/
			{
				endDate = dateFormater.parse(pDateEnd).getTime();
			}			
			ContentResolver cr = context.getApplicationContext().getContentResolver();
            ContentValues values = new ContentValues();
   			TimeZone timeZone = TimeZone.getDefault();

			values.put(Events.DTSTART, startDate);
			// When pDateEnd is null, endDate stays 0 and is still written as the end time.
			values.put(Events.DTEND, endDate);
			values.put(Events.EVENT_TIMEZONE, timeZone.getID());
   			
			values.put(Events.TITLE, pTitle);
			values.put(Events.DESCRIPTION, pNotes);
			
            // The caller's id selects which calendar receives the event.
            values.put(Events.CALENDAR_ID, id);
    			
			Uri uri = cr.insert(Events.CONTENT_URI, values);
			// The last path segment of the inserted row's URI is the new event's numeric id.
			eventID = uri.getLastPathSegment();
			
            Toast.makeText(context.getApplicationContext(), "Event added Successfully eventID: "+eventID, Toast.LENGTH_LONG).show();

            ContentUris.withAppendedId(uri,id);
            
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return eventID;
		
	}	


	
	public int removeEvent(long id) {
		int iNumRowsDeleted = 0;

	    ContentResolver cr = context.getApplicationContext().getContentResolver();
	    // The id is passed as a bound argument. The result is the deleted row count, which is 0
	    // when no event has that id.
	    iNumRowsDeleted = cr.delete(Events.CONTENT_URI, Events._ID +" =? ", new String[] {Long.toString(id)});	    

	    return iNumRowsDeleted;
	}	
	
		
}
