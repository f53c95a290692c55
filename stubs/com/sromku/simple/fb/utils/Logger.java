package com.sromku.simple.fb.utils;

/**
 * Stand-in for Simple Facebook's Logger: the flag that adds stack traces to failures it logs.
 */
public class Logger {

	// Nothing here throws, so nothing reads it.
	public static boolean DEBUG_WITH_STACKTRACE;
}
