/*
 * Signs the user in through SimpleFacebook as soon as the screen is created, then asks for the
 * profile and saves a non-empty email under "detailsCred". The email and the candidate passed in
 * the "Selected" extra are then posted by ConnectionTask on a background thread, together with the
 * GCM registration id. The response body goes into the shared field result, and failure goes into
 * onlinecheck. onPostExecute reads both on the UI thread and writes isreg "yes" or "no" to the
 * "registered" preferences. It opens MainActivity only on "yes" and finishes this screen in every
 * outcome.
 */
package wellelix.elections.game;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FbIntegrateNew extends FragmentActivity {
	private MainFragment mainFragment;
	protected static final String TAG = FbIntegrateNew.class.getName();
	private ProgressDialog mProgress;
	/**
	 * Holds the response lines joined with no separators, so a body of "success\n" becomes
	 * "success"; if the body has no lines it keeps its earlier value.
	 */
	String result;
	/**
	 * Set to false by doInBackground when the post throws, read by onPostExecute, and set back to
	 * true only on that failure path.
	 */
	Boolean onlinecheck = true;
	String selectedCandidateString;
	private SimpleFacebook mSimpleFacebook = SimpleFacebook.getInstance(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "Selected" extra becomes the "candidate" form field, and is null if the extra is
		// absent.
		selectedCandidateString = getIntent().getStringExtra("Selected");
		
		 mSimpleFacebook.login(mOnLoginListener);
		
	}
	/**
	 * Back is ignored, so the screen stays up until a failed login or profile request, or
	 * ConnectionTask, calls finish().
	 */
	@Override
	public void onBackPressed(){
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
		// Hands the result of the login screen to SimpleFacebook before the default handling.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	
		
	}

	/**
	 * Each outcome except onThinking and onLogin ends the screen; a successful login chains
	 * straight into the profile request.
	 */
	private SimpleFacebook.OnLoginListener mOnLoginListener = new SimpleFacebook.OnLoginListener() {

		@Override
		public void onFail(String reason) {
			
			Log.w(TAG, "Failed to login");
			finish();
		}

		@Override
		public void onException(Throwable throwable) {
			
			Log.e(TAG, "Bad thing happened", throwable);
			finish();
		}

		@Override
		public void onThinking() {
			// show progress bar or something to the user while login is
			// happening
			
			
		}

		@Override
		public void onLogin() {
			// The profile is requested only once login succeeds, so every profile callback below
			// follows a completed login.
			mSimpleFacebook.getProfile(onProfileRequestListener);
			
			
		}

		@Override
		public void onNotAcceptingPermissions() {
			finish();

		}

	
	};



	/*---------------------------------------- PROFILE --------------------------------------------------*/

	private SimpleFacebook.OnProfileRequestListener onProfileRequestListener = new SimpleFacebook.OnProfileRequestListener() {

		@Override
		public void onFail(String reason) {
		
			hideDialog();
			Log.w(TAG, reason);
			finish();
		}

		@Override
		public void onException(Throwable throwable) {

			hideDialog();
			Log.e(TAG, "Bad thing happened", throwable);
			finish();
		}

		@Override
		public void onThinking() {
			// The dialog opened here is closed by hideDialog in the fail, exception and complete
			// callbacks.
			showDialog();
			Log.i(TAG, "Thinking...");
		}

		@Override
		public void onComplete(Profile profile) {
			hideDialog();
			Log.i(TAG, "My profile id = " + profile.getId());
			String idfinal = profile.getId();
			String firstnamefinal = profile.getFirstName();
			String lastnamefinal = profile.getLastName();
			String emailfinal = profile.getEmail();
			String dobfinal  = profile.getBirthday();
			
			
			 
			  Log.e("idfinal", "" + idfinal);
			  Log.e("firstnamefinal", "" + firstnamefinal );
			  Log.e("lastnamefinal", "" + lastnamefinal);
			  Log.e("emailfinal", "" + emailfinal);
			  Log.e("dobfinal", "" + dobfinal);
			 
			// The email is stored only when non-empty, but ConnectionTask still runs with a null
			// or empty email.
			if (emailfinal != null && !emailfinal.isEmpty()) {
				 SharedPreferences sharedPreferences1 = getSharedPreferences(
			  			    "detailsCred", MODE_PRIVATE);
				 SharedPreferences.Editor editor1 = sharedPreferences1.edit();
				editor1.putString("email",""+ emailfinal);
				editor1.commit();
			}
			// Argument order matters: doInBackground reads the email from args[0] and the
			// candidate from args[1].
			new ConnectionTask().execute(emailfinal,selectedCandidateString);
		}
	};

	

	
	private void showDialog() {
		mProgress = ProgressDialog.show(this, "Thinking", "Waiting for Facebook", true);
	}

	

	private void hideDialog() {
		
		mProgress.dismiss();
		
	}

	/**
	 * The email and selected fields must be set before connection() runs, since both are sent as
	 * form fields as they stand.
	 */
	public class AuthenticateConnection {
		String email, selected;
	
		@SuppressLint("DefaultLocale")
		public void connection() throws Exception {
			// The GCM registration id for this app is sent as the "regid" field.
			String regIdStr = GCMRegistrar.getRegistrationId(FbIntegrateNew.this);
			HttpClient httpClient = new DefaultHttpClient();
			// A "registration.url" system property, when set, replaces the built-in address.
			HttpPost httpPost = new HttpPost(System.getProperty("registration.url", "https://elections-game.example/Game/BhaagKejru/APNServiceBus/storeUsersData.php"));
			BasicNameValuePair emailBasicNameValuePair = new BasicNameValuePair(
					"email", email);
			BasicNameValuePair candidateBasicNameValuePair = new BasicNameValuePair(
					"candidate", selected);
			BasicNameValuePair regIdBasicNameValuePair = new BasicNameValuePair(
					"regid", regIdStr);
			List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
			nameValuePairList.add(emailBasicNameValuePair);
			nameValuePairList.add(candidateBasicNameValuePair);
			nameValuePairList.add(regIdBasicNameValuePair);
			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
					nameValuePairList);
			httpPost.setEntity(urlEncodedFormEntity);
			// Blocking network call, so connection() is only run from doInBackground, off the UI
			// thread.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			 Log.e("httpResponse", "" + httpResponse);
			InputStream inputStream = httpResponse.getEntity().getContent();

			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream);

			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

			StringBuilder stringBuilder = new StringBuilder();

			String bufferedStrChunk = null;

			// readLine drops line breaks, so a multi-line body is compared as one joined string.
			while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
				
				result = stringBuilder.append(bufferedStrChunk).toString();
				
			} 
			Log.e("result",""+stringBuilder.toString());
			bufferedReader.close();
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Runs the post off the UI thread and turns its outcome into the stored registration flag and
	 * the next screen.
	 */
	private class ConnectionTask extends AsyncTask<String, Void, Void> {

		private ProgressDialog dialog = new ProgressDialog(FbIntegrateNew.this);

		@Override
		protected void onPreExecute() {

			dialog.setMessage("Please Wait...");
			// The dialog cannot be dismissed by the user, so it stays up until onPostExecute
			// closes it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... args) {

			AuthenticateConnection mAuth1 = new AuthenticateConnection();
			
			mAuth1.email = args[0];
			mAuth1.selected = args[1];
		
			try {
				mAuth1.connection();
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, whether network, encoding or reading, ends in isreg "no".
				onlinecheck = false;
			}

			return null;
		}

		@SuppressLint("DefaultLocale")
		@Override
		protected void onPostExecute(Void param) {

			if (dialog.isShowing()) {
				dialog.dismiss();
			}

			if (onlinecheck) {

				// Exact, case-sensitive match: "Success" or "success " with a trailing space is
				// treated as a failed registration.
				if ("success"
						.equals(result)) {

					  SharedPreferences sharedPreferences1 = getSharedPreferences(
							    "registered", MODE_PRIVATE);
					  SharedPreferences.Editor editor1 = sharedPreferences1.edit();
					  editor1.putString("isreg","yes");
						editor1.commit();

					Intent i = new Intent(FbIntegrateNew.this, MainActivity.class);
					// finish() only marks this screen to close, so MainActivity is still started
					// after it.
					finish();
					startActivity(i);

					
				} else {  
					
					 SharedPreferences sharedPreferences1 = getSharedPreferences(
							    "registered", MODE_PRIVATE);
							  SharedPreferences.Editor editor1 = sharedPreferences1.edit();
							  editor1.putString("isreg","no");
								editor1.commit();
					finish();
				}

			} 
			else {
				 SharedPreferences sharedPreferences1 = getSharedPreferences(
						    "registered", MODE_PRIVATE);
						  SharedPreferences.Editor editor1 = sharedPreferences1.edit();
						  editor1.putString("isreg","no");
							editor1.commit();

				finish();
				// Reset so that a later task on this same screen starts out assuming success.
				onlinecheck = true;
			}
		}
	}
}
