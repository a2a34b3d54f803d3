package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class AddEvents implements FREFunction {

	/**
	 * Arguments by position: title, notes, start, end, reminder count, interval, date format.
	 * Returns the new event's id string, or null if an argument can't be read or the result can't
	 * be created.
	 */
	public FREObject call(FREContext context, FREObject[] args) {

		try {
			CalendarEvents c = new CalendarEvents(context.getActivity().getApplicationContext(), args[6].getAsString());
			String eventID = c.setEvent(args[0].getAsString(), args[1].getAsString(), args[2].getAsString(),
					args[3].getAsString(), args[4].getAsInt(), args[5].getAsInt());
			return FREObject.newObject(eventID);
		} catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

}
