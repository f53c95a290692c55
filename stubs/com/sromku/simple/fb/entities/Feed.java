package com.sromku.simple.fb.entities;

/**
 * Stand-in for Simple Facebook's Feed: a post's text.
 */
public class Feed {

	private String mMessage;

	public static class Builder {

		private final Feed mFeed = new Feed();

		public Builder setMessage(String pMessage) {
			mFeed.mMessage = pMessage;
			return this;
		}

		public Feed build() {
			return mFeed;
		}
	}

	public String getMessage() {
		return mMessage;
	}
}
