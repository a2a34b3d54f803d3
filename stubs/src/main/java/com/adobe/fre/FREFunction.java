package com.adobe.fre;

/** Stand-in for the AIR runtime's FREFunction, which ships only in Adobe's AIR SDK. */
public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
