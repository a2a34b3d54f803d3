/*
 * Handler for updateEvent that reads up to eight positional arguments from ActionScript into
 * fields. It then updates that calendar event and returns its id as a string.
 */
package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class UpdateEvents implements FREFunction {

	/**
	 * Fields persist between calls on the same instance, so an argument left out keeps the value
	 * from the previous call, or null or 0 on the first call.
	 */
	private String pTitle = null;
	private String pNotes = null;
	private String pDateStart = null;
	private String pDateEnd = null;
    private String pFormatString = null;
    private String eventID = null;
    private int interval = 0;
    private int numReminders = 0;


	public FREObject call(FREContext context, FREObject[] args) {

		try {
			// Position decides the field: 0 id, 1 title, 2 notes, 3 and 4 start and end, 5
			// reminder count, 6 interval, 7 date pattern; extra arguments are ignored.
			for (int i = 0; i<args.length; i++)
			{
				switch (i)
				{
				case 0:
                    eventID = args[i].getAsString();
                    break;
				case 1:
					pTitle = args[i].getAsString();
					break;
				case 2:
					pNotes = args[i].getAsString();
					break;
				case 3:
					pDateStart = args[i].getAsString();
					break;
				case 4:
					pDateEnd = args[i].getAsString();
					break;
				case 5:
					numReminders = args[i].getAsInt();
					break;
				case 6:
					interval = args[i].getAsInt();
					break;
                case 7:
                    pFormatString = args[i].getAsString();
                    break;
				default:
					break;
				}	
			}
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
			return null;
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
			return null;
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			return null;
		}
        // A missing or null pattern falls back to the default pattern in CalendarEvents.
        CalendarEvents c = new CalendarEvents(context.getActivity().getApplicationContext(), pFormatString);
        // Returns the event id string, or null if an argument can't be read or the result object
        // can't be created on this thread.
        String updatedID = c.updateEvent(Long.parseLong(eventID),pTitle, pNotes, pDateStart, pDateEnd, numReminders, interval);
        try {
            return FREObject.newObject(updatedID);
        } catch (FREWrongThreadException e) {
            return null;
        }

	}// call

}
