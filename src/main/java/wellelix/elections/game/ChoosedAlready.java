/*
 * Registers an already-known player and candidate with a remote server, then either returns to the
 * game or closes. onCreate reads the "Selected" and "email" extras and starts ConnectionTask. The
 * task shows a blocking progress dialog and runs AuthenticateConnection.connection() on a
 * background thread. Back on the main thread, it saves "isreg" as "yes" or "no" in the
 * "registered" preferences. The connection writes its response body into the activity's result
 * field and signals failure by throwing, which the task records as onlinecheck being false;
 * onPostExecute reads both.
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

public class ChoosedAlready extends FragmentActivity {
    /**
     * Response body from connection(); it stays null when the body is empty or the request threw
     * before reading.
     */
    String result;
    String email;
    /**
     * Set to false by the background thread when the request throws, and set back to true once
     * that case is handled.
     */
    Boolean onlinecheck = true;
    String selectedCandidateString;
    private MainFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent i = getIntent();
        selectedCandidateString = i.getStringExtra("Selected");
        email = i.getStringExtra("email");


        // The task reads parameters by position: index 0 is the email and index 1 the candidate
        // name.
        new ConnectionTask().execute(email, selectedCandidateString);


    }

    /**
     * Left empty, so the back button does nothing in this activity while the request is handled.
     */
    @Override
    public void onBackPressed() {

    }

    private class ConnectionTask extends AsyncTask<String, Void, Void> {
        /**
         * Built with this activity as its context when the task is constructed in onCreate; it is
         * not cancelable, so the user waits for the outcome.
         */
        private ProgressDialog dialog = new ProgressDialog(
                ChoosedAlready.this);

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please Wait...");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... param) {

            AuthenticateConnection mAuth1 = new AuthenticateConnection();
            mAuth1.email = param[0];
            mAuth1.selected = param[1];

            try {
                mAuth1.connection();

            } catch (Exception e) {
                e.printStackTrace();
                onlinecheck = false;
            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        protected void onPostExecute(Void v) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Only a body of exactly "success" opens MainActivity; any other body, including an
            // empty one, stores "no" and closes without starting the game.
            if (onlinecheck == true) {
                if ("success".equals(result)) {
                    SharedPreferences preferences = getSharedPreferences(
                            "registered", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("isreg", "yes");


                    editor.commit();
                    Intent i = new Intent(ChoosedAlready.this, MainActivity.class);
                    finish();
                    startActivity(i);
                } else {
                    SharedPreferences preferences = getSharedPreferences(
                            "registered", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("isreg", "no");
                    editor.commit();
                    finish();
                }
            } else {
                SharedPreferences preferences = getSharedPreferences(
                        "registered", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("isreg", "no");
                editor.commit();
                finish();
                // Reset so a later run of the task starts from the online state.
                onlinecheck = true;
            }

        }
    }

    public class AuthenticateConnection {
        String email;
        String selected;

        @SuppressLint("DefaultLocale")
        public void connection() throws Exception {
            // Sent as "regid"; GCMRegistrar returns an empty string when the device has no
            // registration.
            String regId = GCMRegistrar.getRegistrationId(ChoosedAlready.this);

            HttpClient httpClient = new DefaultHttpClient();

            // The endpoint comes from the "registration.url" system property and falls back to the
            // built-in default when that property is unset.
            HttpPost httpPost = new HttpPost(
                    System.getProperty("registration.url", "https://game-backend.example/Game/BhaagKejru/APNServiceBus/storeUsersData.php"));

            BasicNameValuePair emailBasicNameValuePair = new BasicNameValuePair(
                    "email", email);
            BasicNameValuePair candidateBasicNameValuePair = new BasicNameValuePair(
                    "candidate", selected);
            BasicNameValuePair regIdBasicNameValuePair = new BasicNameValuePair(
                    "regid", regId);

            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();

            nameValuePairList.add(emailBasicNameValuePair);
            nameValuePairList.add(candidateBasicNameValuePair);
            nameValuePairList.add(regIdBasicNameValuePair);
            // The email, candidate and registration ID pairs are sent as a URL-encoded form body.
            UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
                    nameValuePairList);
            httpPost.setEntity(urlEncodedFormEntity);
            HttpResponse httpResponse = httpClient.execute(httpPost);

            Log.e("httpResponse", "" + httpResponse);
            InputStream inputStream = httpResponse.getEntity().getContent();
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
            BufferedReader bufferedReader = new BufferedReader(
                    inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String bufferedStrChunk = null;
            // Lines are appended with no separators and result is overwritten with the running
            // total each time, so a body with "succ" and "ess" on two lines ends as "success".
            while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                result = stringBuilder.append(bufferedStrChunk).toString();

            }
            Log.e("result", "" + stringBuilder.toString());
            bufferedReader.close();
            // Releases the client's connections; a new client is built on every call.
            httpClient.getConnectionManager().shutdown();

        }
    }

}
