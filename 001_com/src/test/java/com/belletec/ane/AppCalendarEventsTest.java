/*
 * Checks the app module's ANECalendarEvents through its function map, with the in-memory calendar
 * provider behind the content resolver. One test runs a single event through add, two updates and
 * a remove, and reads each result back from the tables. A second test captures standard output to
 * check that GetVersionCode prints 2. The objects helper turns plain Java values into the
 * FREObject arrays that the functions take.
 */
package com.belletec.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import air.rafitone.lite.GetVersionCode;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import stubs.CalendarProvider;

/** The app's side: its own ANECalendarEvents and the classes that its context serves it. */
@RunWith(RobolectricTestRunner.class)
public class AppCalendarEventsTest {

	@Test
	public void addsUpdatesAndRemovesAnEvent() throws Exception {
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// initialize is never called here, unlike in the host example, so this test expects
		// createContext alone to give working functions.
		FREContext context = new ANECalendarEvents().createContext(null);
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();
		// Day-first pattern: "02/01/2027 18:00" is read as 2 January.
		String format = "dd/MM/yyyy HH:mm";

		String id = functions.get("addEvent").call(context, objects("Match", "Away", "02/01/2027 18:00",
				"02/01/2027 20:00", 2, 10, format)).getAsString();
		// The reminder count of 2 passed to addEvent should give exactly two reminder rows linked
		// to the new event.
		assertEquals(2, activity.getContentResolver().query(Reminders.CONTENT_URI, null, "event_id = ?", new String[] {id}, null).getCount());

		// This call has seven arguments and no format, so its dates are written as "yyyy-MM-dd
		// HH:mm:ss". The test expects the default pattern to read them and the same id to come
		// back.
		assertEquals(id, functions.get("updateEvent").call(context, objects(id, "Match", "Away", "2027-01-02 19:00:00",
				"2027-01-02 21:00:00", 0, 0)).getAsString());
		// With the format supplied as the eighth argument, "03/01/2027" is read as 3 January.
		FREObject updated = functions.get("updateEvent").call(context, objects(id, "Home match", "Home",
				"03/01/2027 18:00", "03/01/2027 20:00", 0, 0, format));
		assertEquals(id, updated.getAsString());
		Cursor event = activity.getContentResolver().query(Events.CONTENT_URI, null, "_id = ?", new String[] {id}, null);
		assertTrue(event.moveToFirst());
		assertEquals("Home match", event.getString(event.getColumnIndexOrThrow(Events.TITLE)));

		assertTrue(functions.get("removeEvent").call(context, objects(id)).getAsBool());
		// No selection is given: only this test's event was ever added, so removing it must leave
		// the events table empty.
		assertEquals(0, activity.getContentResolver().query(Events.CONTENT_URI, null, null, null, null).getCount());
	}

	@Test
	public void getVersionCodePrintsTwo() {
		// The original stream is saved so that finally can restore it even if main throws;
		// otherwise later output would keep going into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// trim drops any trailing line break, so only the printed value is compared.
		assertEquals("2", printed.toString().trim());
	}

	/**
	 * An Integer uses the int overload and anything else is cast to String, so only Integer and
	 * String arguments work. A null goes to the String overload.
	 */
	private static FREObject[] objects(Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
		}
		return objects;
	}
}
