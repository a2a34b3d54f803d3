package com.adobe.fre;

/** Stand-in for the AIR runtime's FREExtension, which ships only in Adobe's AIR SDK. */
public interface FREExtension {

	FREContext createContext(String contextType);

	void dispose();

	void initialize();
}
