package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play games samples' BaseGameActivity: signs in each time the activity starts.
 */
public abstract class BaseGameActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks {

	private GoogleApiClient mApiClient;

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mApiClient = new GoogleApiClient(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connecting succeeds at once, so onSignInSucceeded runs inside onStart and onSignInFailed
		// is never called, unlike the sample's helper, which can fail.
		mApiClient.connect();
	}

	@Override
	public void onConnected(Bundle pConnectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int pCause) {
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}
}
