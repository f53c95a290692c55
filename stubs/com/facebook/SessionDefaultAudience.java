package com.facebook;

/**
 * Stand-in for the Facebook SDK's SessionDefaultAudience: who sees what the app posts.
 */
public enum SessionDefaultAudience {
	FRIENDS
}
