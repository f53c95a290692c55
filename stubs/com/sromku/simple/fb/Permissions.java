package com.sromku.simple.fb;

/**
 * Stand-in for Simple Facebook's Permissions: the ones the app asks for.
 */
public enum Permissions {
	EMAIL, USER_BIRTHDAY, PUBLISH_ACTION, PUBLISH_STREAM
}
