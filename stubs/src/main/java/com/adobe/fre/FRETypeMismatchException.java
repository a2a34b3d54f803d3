package com.adobe.fre;

/** Stand-in for the AIR runtime's FRETypeMismatchException, which ships only in Adobe's AIR SDK. */
public class FRETypeMismatchException extends Exception {
}
