package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for GCMRegistrar: the id this device holds, kept as "regId" in the "gcm" preferences.
 */
public class GCMRegistrar {

	public static String getRegistrationId(Context pContext) {
		return pContext.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
	}
}
