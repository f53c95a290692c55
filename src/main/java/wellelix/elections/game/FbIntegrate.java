/*
 * Runs one Facebook action per launch: onCreate starts the SimpleFacebook login, the login
 * listener picks the action from the stored request, and the invite or publish listener then ends
 * the activity. Login results reach mOnLoginListener only because onActivityResult passes them on
 * to SimpleFacebook. The listener fields are set during construction, before onCreate starts the
 * login.
 */
package wellelix.elections.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Feed;

/**
 * Logs in through SimpleFacebook, then does what "ckeckfb" in "MyPref" asks: 1 publishes a post
 * about the score, 2 sends an invite, 3 publishes a post from the level-up (road safety) screen.
 * It finishes when that is done or the login fails.
 */
public class FbIntegrate extends FragmentActivity {
	protected static final String TAG = FbIntegrate.class.getName();
	private SimpleFacebook mSimpleFacebook = SimpleFacebook.getInstance(this);
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before login starts, because onLogin reads both the request and the best
		// score from it.
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		mSimpleFacebook.login(mOnLoginListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the login result back to SimpleFacebook, which then calls one of the
		// mOnLoginListener methods.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	private SimpleFacebook.OnLoginListener mOnLoginListener = new SimpleFacebook.OnLoginListener() {

		@Override
		public void onFail(String reason) {
			Log.w(TAG, "Failed to login: " + reason);
			finish();
		}

		@Override
		public void onException(Throwable throwable) {
			Log.e(TAG, "Bad thing happened", throwable);
			finish();
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onLogin() {
			// A missing key reads as 1. Any value other than 2 and 3 also posts the score; for
			// example, 5 falls through to the score message.
			int ckeckfb = pref.getInt("ckeckfb", 1);
			if (ckeckfb == 2) {
				mSimpleFacebook.invite("Come and play the elections game with me!", mOnInviteListener);
			} else {
				// The level comes from the static GameScene.lebel as it stands at login time, not
				// from preferences.
				String message = ckeckfb == 3
						? "I reached level " + GameScene.lebel + " of the elections game. Drive safe!"
						: "My best score in the elections game is " + pref.getInt("scorehighh", 0) + "!";
				mSimpleFacebook.publish(new Feed.Builder().setMessage(message).build(), mOnPublishListener);
			}
		}

		@Override
		public void onNotAcceptingPermissions() {
			// If the player declines permissions, the activity ends without posting or inviting.
			finish();
		}
	};

	private SimpleFacebook.OnPublishListener mOnPublishListener = new SimpleFacebook.OnPublishListener() {

		@Override
		public void onComplete(String postId) {
			Log.i(TAG, "Published " + postId);
			// Success and failure both finish, so after login the activity stays open only until
			// its single action reports back.
			finish();
		}

		@Override
		public void onFail(String reason) {
			Log.w(TAG, reason);
			finish();
		}
	};

	private SimpleFacebook.OnInviteListener mOnInviteListener = new SimpleFacebook.OnInviteListener() {

		@Override
		public void onComplete() {
			Log.i(TAG, "Invite sent");
			finish();
		}

		@Override
		public void onFail(String reason) {
			Log.w(TAG, reason);
			finish();
		}
	};
}
