/*
 * Extension context that logs its disposal and maps the ActionScript names addEvent, updateEvent
 * and removeEvent to their handler objects.
 */
package com.belletec.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ANECalendarEventsContext extends FREContext {

		@Override
		public void dispose() {
			Log.e("ANECalandarEvents","CalandarEventsContextDispose");
		}

		@Override
		public Map<String, FREFunction> getFunctions() {
			Log.e("ANECalandarEvents","Map function called");

			// A new map and new handler objects are built on each call.
			Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

			functionMap.put("addEvent", new AddEvents());
			functionMap.put("updateEvent", new UpdateEvents());
			functionMap.put("removeEvent", new RemoveEvents());

			return functionMap;
		}

}
