package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * A native extention for storing events in calendar
 */
public class ANECalendarEvents implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		// Every call builds a new context; the context type argument is ignored.
		return new ANECalendarEventsContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
