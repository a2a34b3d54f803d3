/*
 * Tests CalendarEvents directly, without the extension layer. Because it is built from the
 * activity alone, its dates use a default pattern, and the test writes them as "yyyy-MM-dd
 * HH:mm:ss". One test runs an event through set, update and remove. The other shows that an
 * unparsable date is stored as 0 instead of being rejected. The event helper fails the test if the
 * row is missing and returns a cursor already on the row.
 */
package com.belletec.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import stubs.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventsTest {

	private Activity activity;
	private CalendarEvents events;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		events = new CalendarEvents(activity);
	}

	private Cursor event(String id) {
		Cursor event = activity.getContentResolver().query(Events.CONTENT_URI, null, "_id = ?", new String[] {id}, null);
		assertTrue(event.moveToFirst());
		return event;
	}

	@Test
	public void setsUpdatesAndRemovesAnEvent() throws Exception {
		// Count 2 and interval 30 should give two reminder rows for the event.
		String id = events.setEvent("Review", "Room 4", "2027-03-01 09:00:00", "2027-03-01 10:00:00", 2, 30);
		assertEquals(2, activity.getContentResolver().query(Reminders.CONTENT_URI, null, "event_id = ?", new String[] {id}, null).getCount());

		// updateEvent takes the id as a long and is expected to return it as a string.
		assertEquals(id, events.updateEvent(Long.parseLong(id), "Review moved", "Room 5", "2027-03-02 09:00:00", "2027-03-02 10:00:00", 0, 0));
		Cursor event = event(id);
		assertEquals("Review moved", event.getString(event.getColumnIndexOrThrow(Events.TITLE)));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2027-03-02 09:00:00").getTime(), event.getLong(event.getColumnIndexOrThrow(Events.DTSTART)));

		assertEquals(1, events.removeEvent(Long.parseLong(id)));
		// The row is already gone, so the second removal deletes nothing and returns 0.
		assertEquals(0, events.removeEvent(Long.parseLong(id)));
	}

	@Test
	public void storesAnUnparsableDateAsZero() {
		// "next monday" cannot be parsed, and the start is expected to be stored as 0 rather than
		// the insert failing.
		Cursor event = event(events.setEvent("Review", "", "next monday", "2027-03-01 10:00:00", 0, 0));
		assertEquals(0, event.getLong(event.getColumnIndexOrThrow(Events.DTSTART)));
	}
}
