package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;

/**
 * Stand-in for Simple Facebook's SimpleFacebook. The signed-in user is read from the system
 * properties facebook.user.*; with no facebook.user.id, login fails.
 */
public class SimpleFacebook {

	public interface OnLoginListener {
		void onFail(String pReason);

		void onException(Throwable pThrowable);

		void onThinking();

		void onLogin();

		void onNotAcceptingPermissions();
	}

	public interface OnProfileRequestListener {
		void onFail(String pReason);

		void onException(Throwable pThrowable);

		void onThinking();

		void onComplete(Profile pProfile);
	}

	public interface OnPublishListener {
		void onComplete(String pPostId);

		void onFail(String pReason);
	}

	public interface OnInviteListener {
		void onComplete();

		void onFail(String pReason);
	}

	private static final SimpleFacebook sInstance = new SimpleFacebook();
	private static SimpleFacebookConfiguration sConfiguration;
	private Profile mProfile;
	private int mPostCount;

	public static SimpleFacebook getInstance(Activity pActivity) {
		return sInstance;
	}

	public static void setConfiguration(SimpleFacebookConfiguration pConfiguration) {
		sConfiguration = pConfiguration;
	}

	public void login(OnLoginListener pOnLoginListener) {
		// No Facebook login screen is shown: the user comes from the facebook.user.* properties,
		// and the result is posted to the main looper, so it arrives only once the looper runs.
		new Handler(Looper.getMainLooper()).post(() -> {
			String id = System.getProperty("facebook.user.id", "");
			if (id.isEmpty()) {
				pOnLoginListener.onFail("No user to log in");
				return;
			}
			mProfile = new Profile(id, System.getProperty("facebook.user.first_name"),
					System.getProperty("facebook.user.last_name"), System.getProperty("facebook.user.email"),
					System.getProperty("facebook.user.birthday"));
			pOnLoginListener.onLogin();
		});
	}

	public void getProfile(OnProfileRequestListener pOnProfileRequestListener) {
		if (mProfile == null) {
			pOnProfileRequestListener.onFail("Not logged in");
			return;
		}
		pOnProfileRequestListener.onThinking();
		pOnProfileRequestListener.onComplete(mProfile);
	}

	/**
	 * Nothing reaches Facebook: the post goes to the SimpleFacebook log with an id made of the
	 * user id and a running count, e.g. 1001_1.
	 */
	public void publish(Feed pFeed, OnPublishListener pOnPublishListener) {
		if (mProfile == null) {
			pOnPublishListener.onFail("Not logged in");
			return;
		}
		String postId = mProfile.getId() + "_" + ++mPostCount;
		Log.i("SimpleFacebook", "Post " + postId + ": " + pFeed.getMessage());
		pOnPublishListener.onComplete(postId);
	}

	public void invite(String pMessage, OnInviteListener pOnInviteListener) {
		if (mProfile == null) {
			pOnInviteListener.onFail("Not logged in");
			return;
		}
		// The invite is only logged, and no friend picker is shown.
		Log.i("SimpleFacebook", "Invite: " + pMessage);
		pOnInviteListener.onComplete();
	}

	public void onActivityResult(Activity pActivity, int pRequestCode, int pResultCode, Intent pData) {
		// No login screen is shown, so no result comes back here.
	}
}
