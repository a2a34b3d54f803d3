package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class RemoveEvents implements FREFunction {

    private String eventID = null;
    /**
     * args[0] is the event id as a string. Returns true once the delete runs, even if no row
     * matched; FRE errors and an id that isn't a number give false, and null if false can't be
     * created.
     */
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;

        try {
            eventID = args[0].getAsString();
            CalendarEvents c = new CalendarEvents(context.getActivity().getApplicationContext());
            c.removeEvent(Long.parseLong(eventID));
            return FREObject.newObject(true);
        } catch (IllegalStateException e) {

        } catch (NumberFormatException e) {

        } catch (FRETypeMismatchException e) {

        } catch (FREInvalidObjectException e) {

        } catch (FREWrongThreadException e) {

        }
        try {
            result = FREObject.newObject(false);
        } catch (FREWrongThreadException e) {

        }
        return result;

    }

}
