/*
 * Entry point the AIR runtime uses to create the extension context; dispose and initialize do
 * nothing.
 */
package com.belletec.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ANECalendarEvents implements FREExtension {

	public FREContext createContext(String contextType) {
		return new ANECalendarEventsContext();
	}

	public void dispose() {
		
	}

	public void initialize() {
		

	}

}
