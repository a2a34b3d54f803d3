/*
 * Native function that copies up to eight positional arguments (event ID, title, notes, start,
 * end, reminder count, interval, date format) into fields, then rewrites that calendar event's
 * dates, title and notes and answers its ID as a string.
 */
package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class UpdateEvents implements FREFunction {

	private String pTitle = null;
	private String pNotes = null;
	private String pDateStart = null;
	private String pDateEnd = null;
	private String pFormatString = null;
	private String eventID = null;
	private int interval = 0;
	private int numReminders = 0;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			// Only indexes 0 to 7 are read and extra arguments are ignored; a missing argument
			// leaves its field holding whatever an earlier call on this instance stored.
			for (int i = 0; i < args.length; i++) {
				switch (i) {

					case 0:
						this.eventID = args[i].getAsString();
						break;
					case 1:
						this.pTitle = args[i].getAsString();
						break;
					case 2:
						this.pNotes = args[i].getAsString();
						break;
					case 3:
						this.pDateStart = args[i].getAsString();
						break;
					case 4:
						this.pDateEnd = args[i].getAsString();
						break;
					case 5:
						this.numReminders = args[i].getAsInt();
						break;
					case 6:
						this.interval = args[i].getAsInt();
						break;
					case 7:
						this.pFormatString = args[i].getAsString();
						break;
				}
			}
		} catch (FRETypeMismatchException e) {
			// A failed read logs and answers null; nothing is updated.
			e.printStackTrace();
			return null;
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
			return null;
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			return null;
		}

		// A null format, from an absent eighth argument, keeps the default yyyy-MM-dd HH:mm:ss
		// pattern.
		CalendarEvents c = new CalendarEvents(context.getActivity().getApplicationContext(), this.pFormatString);
		String updatedID = c.updateEvent(Long.parseLong(eventID), pTitle, pNotes, pDateStart, pDateEnd, numReminders, interval);

		FREObject result = null;
		try {
			// If the string cannot be wrapped, null is returned.
			result = FREObject.newObject(updatedID);
		} catch (FREWrongThreadException e) {
		}
		return result;
	}

}
