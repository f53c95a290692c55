package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Play services' GoogleApiClient: there is no account to ask for, so it connects at once.
 */
public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);

		void onConnectionSuspended(int pCause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult pResult);
	}

	private final ConnectionCallbacks mConnectionCallbacks;
	private boolean mConnected;

	public GoogleApiClient(ConnectionCallbacks pConnectionCallbacks) {
		mConnectionCallbacks = pConnectionCallbacks;
	}

	public void connect() {
		mConnected = true;
		mConnectionCallbacks.onConnected(null);
	}

	public boolean isConnected() {
		return mConnected;
	}
}
