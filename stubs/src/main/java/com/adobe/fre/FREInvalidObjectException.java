package com.adobe.fre;

/** Stand-in for the AIR runtime's FREInvalidObjectException, which ships only in Adobe's AIR SDK. */
public class FREInvalidObjectException extends Exception {
}
