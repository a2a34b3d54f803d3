/*
 * Tests CalandarEvents on its own. It is built from an activity, a "yyyy-MM-dd HH:mm" pattern and
 * a boolean flag. setEvent takes the calendar id as its first argument, reports the new id in a
 * toast and returns that id. removeEvent returns the number of rows deleted. A start time that
 * can't be parsed makes setEvent return an error string and insert nothing.
 */
package com.belletec.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class CalandarEventsTest {

	private Activity activity;
	private CalandarEvents events;

	@Before
	public void setUp() {
		// Runs before each test, so each test starts with empty tables.
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		events = new CalandarEvents(activity, "yyyy-MM-dd HH:mm", true);
	}

	private Cursor events() {
		return activity.getContentResolver().query(Events.CONTENT_URI, null, null, null, null);
	}

	@Test
	public void setEventWritesIntoTheGivenCalendarAndRemoveEventDeletesIt() {
		// The calendar id 3 passed here is the value the test reads back from calendar_id.
		String id = events.setEvent(3, "Lesson", "Scales", "2027-02-10 17:00", null);

		assertEquals("Event added Successfully eventID: " + id, ShadowToast.getTextOfLatestToast());
		Cursor event = events();
		assertTrue(event.moveToFirst());
		assertEquals(3, event.getInt(event.getColumnIndexOrThrow(Events.CALENDAR_ID)));
		assertEquals(id, event.getString(event.getColumnIndexOrThrow(Events._ID)));

		assertEquals(1, events.removeEvent(Long.parseLong(id)));
		// Removing the same id a second time deletes nothing, so it returns 0.
		assertEquals(0, events.removeEvent(Long.parseLong(id)));
	}

	@Test
	public void setEventAnswersErrorAndInsertsNothingOnAnUnparsableStart() {
		// "tomorrow" does not match the pattern, so the error string is expected and the events
		// table stays empty.
		assertEquals("Error.. ;)", events.setEvent(3, "Lesson", "Scales", "tomorrow", null));
		assertEquals(0, events().getCount());
	}
}
