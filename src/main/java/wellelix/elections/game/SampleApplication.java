/*
 * Sets up the app process when it starts. It keeps itself in a static field for getInstance and
 * sets the Simple Facebook library's global configuration once, with stack-trace debug logging,
 * four permissions and friends as the default audience.
 */
package wellelix.elections.game;

import android.app.Application;

import com.facebook.SessionDefaultAudience;
import com.sromku.simple.fb.Permissions;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.utils.Logger;

/**
 * Main application.
 */
public class SampleApplication extends Application {
	
	private static SampleApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		Logger.DEBUG_WITH_STACKTRACE = true;

		Permissions[] permissions = new Permissions[] {
	                Permissions.EMAIL,
					Permissions.USER_BIRTHDAY,
					Permissions.PUBLISH_ACTION,
					Permissions.PUBLISH_STREAM
	    };

	    SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
	            .setAppId(APP_ID)
	            .setNamespace(APP_NAMESPACE)
	            .setPermissions(permissions)
	            .setDefaultAudience(SessionDefaultAudience.FRIENDS)
	            .build();


		 SimpleFacebook.setConfiguration(configuration);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static SampleApplication getInstance() {
		return instance;
	}

	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String APP_NAMESPACE = "YOUR_APP_NAMESPACE";

}
