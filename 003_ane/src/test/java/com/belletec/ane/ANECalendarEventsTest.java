/*
 * Calls the ane module's three extension functions the way the AIR runtime would. Before each
 * test, setUp registers the in-memory provider, builds an activity, initializes the extension and
 * gives the activity to a new context. call wraps plain values into FREObjects and looks the
 * function up by name. addEvent inserts one fixed event, which each test then checks, rewrites or
 * removes by reading the tables back through the content resolver. The tests require that events
 * go to calendar 1 and carry the default time zone id, that reminders are spaced by the interval,
 * that update falls back to a default format and that removeEvent answers false for a non-string
 * id.
 */
package com.belletec.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

import stubs.CalendarProvider;

@RunWith(RobolectricTestRunner.class)
public class ANECalendarEventsTest {

	/**
	 * Used both as the format argument and to compute the expected milliseconds; both sides parse
	 * in the default time zone, so the values agree.
	 */
	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	private Activity activity;
	private Map<String, FREFunction> functions;
	private FREContext context;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ANECalendarEvents extension = new ANECalendarEvents();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	/**
	 * Only Integer or String values may be passed; any other type fails the String cast. An
	 * unknown function name gives null from the map and so a NullPointerException.
	 */
	private FREObject call(String name, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
		}
		return functions.get(name).call(context, objects);
	}

	private String addEvent() throws Exception {
		// Count 3 with interval 15 produces the three reminders that the other tests count.
		return call("addEvent", "Dentist", "Bring card", "2026-12-24 10:00", "2026-12-24 11:30", 3, 15, FORMAT).getAsString();
	}

	private Cursor query(Uri uri, String selection, String id) {
		// Ordering by _id keeps reminders in insertion order, which the minutes loop depends on.
		return activity.getContentResolver().query(uri, null, selection, new String[] {id}, "_id");
	}

	@Test
	public void addEventStoresEventAndReminders() throws Exception {
		String id = addEvent();

		Cursor event = query(Events.CONTENT_URI, "_id = ?", id);
		assertTrue(event.moveToFirst());
		// No argument names a calendar, so the function itself must choose calendar 1.
		assertEquals(1, event.getInt(event.getColumnIndexOrThrow(Events.CALENDAR_ID)));
		assertEquals("Dentist", event.getString(event.getColumnIndexOrThrow(Events.TITLE)));
		assertEquals("Bring card", event.getString(event.getColumnIndexOrThrow(Events.DESCRIPTION)));
		assertEquals(new SimpleDateFormat(FORMAT).parse("2026-12-24 10:00").getTime(), event.getLong(event.getColumnIndexOrThrow(Events.DTSTART)));
		assertEquals(new SimpleDateFormat(FORMAT).parse("2026-12-24 11:30").getTime(), event.getLong(event.getColumnIndexOrThrow(Events.DTEND)));
		assertEquals(TimeZone.getDefault().getID(), event.getString(event.getColumnIndexOrThrow(Events.EVENT_TIMEZONE)));

		Cursor reminders = query(Reminders.CONTENT_URI, "event_id = ?", id);
		assertEquals(3, reminders.getCount());
		// Offsets are expected to be i times the interval, starting at zero: with interval 15 they
		// are 0, 15 and 30.
		for (int minutes = 0; reminders.moveToNext(); minutes += 15) {
			assertEquals(minutes, reminders.getInt(reminders.getColumnIndexOrThrow(Reminders.MINUTES)));
		}
	}

	@Test
	public void updateEventRewritesTheRowAndKeepsReminders() throws Exception {
		String id = addEvent();

		// Without the eighth argument the default format serves.
		assertEquals(id, call("updateEvent", id, "Dentist", "", "2026-12-26 09:00:00", "2026-12-26 09:45:00", 0, 0).getAsString());
		// Count and interval are 0 here, yet the three reminders from addEvent must remain, as the
		// last assertion checks.
		FREObject answer = call("updateEvent", id, "Dentist moved", "", "2026-12-27 09:00", "2026-12-27 09:45", 0, 0, FORMAT);

		assertEquals(id, answer.getAsString());
		Cursor event = query(Events.CONTENT_URI, "_id = ?", id);
		assertTrue(event.moveToFirst());
		assertEquals("Dentist moved", event.getString(event.getColumnIndexOrThrow(Events.TITLE)));
		assertEquals(new SimpleDateFormat(FORMAT).parse("2026-12-27 09:00").getTime(), event.getLong(event.getColumnIndexOrThrow(Events.DTSTART)));
		assertEquals(3, query(Reminders.CONTENT_URI, "event_id = ?", id).getCount());
	}

	@Test
	public void removeEventDeletesTheEventAndAnswersFalseForANonString() throws Exception {
		String id = addEvent();

		// An int id read as a string raises a type mismatch. The function is expected to answer
		// false rather than throw, and the event stays in the table.
		assertFalse(call("removeEvent", Integer.parseInt(id)).getAsBool());
		assertEquals(1, query(Events.CONTENT_URI, "_id = ?", id).getCount());

		assertTrue(call("removeEvent", id).getAsBool());
		assertEquals(0, query(Events.CONTENT_URI, "_id = ?", id).getCount());
	}
}
