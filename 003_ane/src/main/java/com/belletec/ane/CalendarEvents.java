/*
 * Writes events to the Android calendar provider from date strings. Each public method gets the
 * application's ContentResolver and converts the start and end strings to epoch milliseconds with
 * the instance's date pattern. It then builds the event columns and inserts, updates or deletes a
 * row under the Events URI. Inserting also adds alert reminders tied to the new event id. The date
 * pattern is fixed at construction.
 */
package com.belletec.ane;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class CalendarEvents {

    private Context context;
    /**
     * Used by the one-argument constructor, and by the two-argument one when it is passed null, as
     * when the date format argument is left out.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * A null pattern keeps the default, so callers can pass an optional format straight through.
     */
    public CalendarEvents(Context context, String dateFormat) {
        this.context = context;
        if (dateFormat != null) this.dateFormat = dateFormat;
    }

    public CalendarEvents(Context context) {
        this.context = context;
    }

    public String setEvent(String pTitle, String pNotes,
                           String pDateStart, String pDateEnd,
                           int numReminders, int interval) {

        ContentResolver cr = context.getApplicationContext().getContentResolver();
        ContentValues values = setContentVal(dateToMilis(pDateStart, dateFormat),
                dateToMilis(pDateEnd, dateFormat),
                pTitle,
                pNotes);
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
        // The provider returns the new row's URI, whose last segment is the numeric event id; the
        // reminders need it parsed back to a long.
        String eventID = uri.getLastPathSegment();
        addReminders(Long.parseLong(eventID), numReminders, interval, cr);
        return eventID;

    }

    public String updateEvent(long eventID,
                              String pTitle, String pNotes,
                              String pDateStart, String pDateEnd,
                              int numReminders, int interval) {

        ContentResolver cr = context.getApplicationContext().getContentResolver();
        ContentValues values = setContentVal(dateToMilis(pDateStart, dateFormat),
                dateToMilis(pDateEnd, dateFormat),
                pTitle,
                pNotes);
        // The returned string is just eventID in decimal, so 42 gives "42". It is taken from this
        // built URI rather than from the provider.
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
        cr.update(uri, values, null, null);
        return uri.getLastPathSegment();

    }

    public int removeEvent(long eventID) {
        ContentResolver cr = context.getApplicationContext().getContentResolver();
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
        // Returns the number of rows deleted, which is 0 when no event has that id.
        return cr.delete(deleteUri, null, null);
    }

    private void addReminders(long eventID, int numReminders, int interval, ContentResolver cr) {


        // reminders fire at 0, interval, 2*interval, ... minutes before the event
        int startV = 0;
        // A count of zero or less inserts no reminders. With 3 and 15 the minutes are 0, 15 and
        // 30.
        for (int i = 0; i < numReminders; i++)
        {
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Reminders.MINUTES, startV);
            value.put(CalendarContract.Reminders.EVENT_ID, eventID);
            value.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cr.insert(CalendarContract.Reminders.CONTENT_URI, value);
            startV+= interval;
        }

    }

    private ContentValues setContentVal(long startDate, long endDate, String pTitle, String pNotes) {
        ContentValues values = new ContentValues();
        // Times are stored as the parsed instant plus the device's default zone ID, the same zone
        // SimpleDateFormat used when parsing.
        TimeZone timeZone = TimeZone.getDefault();
        values.put(CalendarContract.Events.DTSTART, startDate);
        values.put(CalendarContract.Events.DTEND, endDate);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        values.put(CalendarContract.Events.TITLE, pTitle);
        values.put(CalendarContract.Events.DESCRIPTION, pNotes);
        // always the calendar with id 1
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        return values;
    }

    private long dateToMilis(String date, String dateFormat) {
        // A new formatter is made on each call, using the default locale and zone; parse reads
        // from the start of the string and may ignore trailing text.
        SimpleDateFormat dateFormater = new SimpleDateFormat(dateFormat);
        try {
            return dateFormater.parse(date).getTime();
        } catch (ParseException e) {
            // unparsable dates fall back to the epoch
            return 0;
        }
    }
}
