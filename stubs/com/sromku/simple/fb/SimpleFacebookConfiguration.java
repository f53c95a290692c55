package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

/**
 * Stand-in for Simple Facebook's SimpleFacebookConfiguration: the app's settings, only stored.
 */
public class SimpleFacebookConfiguration {

	/**
	 * These settings are only stored and nothing here reads them, whereas the library uses them to
	 * open its session.
	 */
	private String mAppId;
	private String mNamespace;
	private Permissions[] mPermissions;
	private SessionDefaultAudience mDefaultAudience;

	public static class Builder {

		private final SimpleFacebookConfiguration mConfiguration = new SimpleFacebookConfiguration();

		public Builder setAppId(String pAppId) {
			mConfiguration.mAppId = pAppId;
			return this;
		}

		public Builder setNamespace(String pNamespace) {
			mConfiguration.mNamespace = pNamespace;
			return this;
		}

		public Builder setPermissions(Permissions[] pPermissions) {
			mConfiguration.mPermissions = pPermissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience pDefaultAudience) {
			mConfiguration.mDefaultAudience = pDefaultAudience;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return mConfiguration;
		}
	}
}
