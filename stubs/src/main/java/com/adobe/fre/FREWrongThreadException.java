package com.adobe.fre;

/** Stand-in for the AIR runtime's FREWrongThreadException, which ships only in Adobe's AIR SDK. */
public class FREWrongThreadException extends Exception {
}
