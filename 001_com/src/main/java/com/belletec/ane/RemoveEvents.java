/*
 * Native function that deletes the calendar event whose numeric ID arrives as a string in the
 * first argument, answering true or, on a listed failure, false.
 */
package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class RemoveEvents implements FREFunction {

	private String eventID = null;


	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;

		try {


			eventID = args[0].getAsString();

			CalendarEvents c = new CalendarEvents(context.getActivity().getApplicationContext());
			// The deleted-row count is ignored, so true only means nothing was thrown; an unknown
			// ID also answers true.
			c.removeEvent(Long.parseLong(eventID));

			result = FREObject.newObject(true);
		} catch (IllegalStateException | NumberFormatException | FRETypeMismatchException | FREInvalidObjectException
				| FREWrongThreadException e) {
			try {
				result = FREObject.newObject(false);
			} catch (FREWrongThreadException e1) {
			}
		}

		return result;
	}

}
