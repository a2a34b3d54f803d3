/*
 * Runs the extension's add, update and remove functions once each, in that order, the way the AIR
 * host would, and prints the events and reminders tables after every step so each step's effect
 * can be read from standard output. Nothing is asserted. The calendar provider is registered under
 * the calendar authority before anything else, so the content resolver's calendar URIs reach its
 * in-memory tables. The activity field is set in run and read by print, so print only works after
 * run has built the activity.
 */
package air.rafitone.lite;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.belletec.ane.ANECalendarEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.CalendarProvider;

/**
 * The example: does the AIR runtime's part for the app, under Robolectric with the calendar
 * provider stand-in. Not part of the test suite; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	private Activity activity;

	@Test
	public void run() throws Exception {
		// Must come before the activity and any function call; without it the resolver has no
		// provider for the calendar URIs and the calls have nowhere to write.
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
		activity = Robolectric.buildActivity(Activity.class).setup().get();

		FREExtension extension = new ANECalendarEvents();
		extension.initialize();
		FREContext context = extension.createContext(null);
		// The functions take their Android context from here; AddEvents calls
		// getActivity().getApplicationContext(), which fails with a NullPointerException if no
		// activity was set.
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();
		// The same pattern goes in as the seventh argument of addEvent and the eighth of
		// updateEvent; the date strings below are written in it.
		String format = "yyyy-MM-dd HH:mm";

		// Argument order matters: title, notes, start, end, reminder count 3, interval 15 and then
		// the format. AddEvents reads them as args[0] to args[6].
		String id = functions.get("addEvent").call(context, new FREObject[] {FREObject.newObject("Piano lesson"),
				FREObject.newObject("Bring scales"), FREObject.newObject("2027-01-15 17:00"),
				FREObject.newObject("2027-01-15 18:00"), FREObject.newObject(3), FREObject.newObject(15),
				FREObject.newObject(format)}).getAsString();
		System.out.println("addEvent -> " + id);
		printCalendar();

		FREObject updated = functions.get("updateEvent").call(context, new FREObject[] {FREObject.newObject(id),
				FREObject.newObject("Piano lesson (moved)"), FREObject.newObject("Bring scales and etudes"),
				FREObject.newObject("2027-01-16 10:00"), FREObject.newObject("2027-01-16 11:00"),
				FREObject.newObject(0), FREObject.newObject(0), FREObject.newObject(format)});
		System.out.println("updateEvent -> " + updated.getAsString());
		printCalendar();

		FREObject removed = functions.get("removeEvent").call(context, new FREObject[] {FREObject.newObject(id)});
		System.out.println("removeEvent -> " + removed.getAsBool());
		printCalendar();
	}

	private void printCalendar() {
		print(Events.CONTENT_URI);
		print(Reminders.CONTENT_URI);
	}

	private void print(Uri uri) {
		// Sorting by _id lists the rows in insertion order, because both tables give _id by
		// autoincrement. A null projection returns every column, and try-with-resources closes the
		// cursor.
		try (Cursor rows = activity.getContentResolver().query(uri, null, null, null, "_id")) {
			System.out.println("  " + uri.getLastPathSegment() + ": " + rows.getCount() + " row(s)");
			while (rows.moveToNext()) {
				StringBuilder row = new StringBuilder("   ");
				for (int i = 0; i < rows.getColumnCount(); i++) {
					// getString on an integer column gives its decimal text, so ids and times
					// print as plain numbers.
					row.append(' ').append(rows.getColumnName(i)).append('=').append(rows.getString(i));
				}
				System.out.println(row);
			}
		}
	}
}
