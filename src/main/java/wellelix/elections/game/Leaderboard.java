/*
 * Submits the stored high score to a Play Games leaderboard and opens its view. It returns the
 * user to MainActivity on back press or on a later resume, setting "splashornot" to true in MyPref
 * each time.
 */
package wellelix.elections.game;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Leaderboard extends BaseGameActivity {

	SharedPreferences pref,pref1;
	SharedPreferences.Editor editor,editor1;

	@Override
	public void onSignInFailed() {


	}

	@Override
	public void onSignInSucceeded() {

		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
				// Submits "scorehighh" from MyPref, or 0 when absent, then opens the board with
				// request code 2.
				Games.Leaderboards.submitScore(
						getApiClient(), 
						getString(R.string.number_guesses_leaderboard),
						pref.getInt("scorehighh", 0));		
							
		startActivityForResult(
				Games.Leaderboards.getLeaderboardIntent(
						getApiClient(), getString(R.string.number_guesses_leaderboard)), 2);	
				    
}

	@Override
	public void onBackPressed() {
		editor.putBoolean("splashornot",true);
		editor.commit();

		Intent i = new Intent(Leaderboard.this, MainActivity.class);
		startActivity(i);
		finish();

	}
	
	Integer firsttime, backornot;
	@Override
	protected void onResume() {	
		super.onResume();
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);		
		editor= pref.edit();

		pref1= getSharedPreferences("BackPress",MODE_PRIVATE);
		editor1= pref1.edit();

		backornot= pref1.getInt("backornot", 0);
		firsttime = pref1.getInt("firsttime", 0);

		// Counters in BackPress pace the return. The first resume sets backornot to 1; the second
		// launches MainActivity and raises firsttime to 1; the third launches it again and
		// finishes this activity.
		if(backornot==1){
			editor.putBoolean("splashornot",true);

			editor.commit();

			Intent i = new Intent(Leaderboard.this, MainActivity.class);
			startActivity(i);

			if(firsttime==1){
				finish();
			}
			else{			
				Integer km =firsttime+1;
				editor1 = pref1.edit();
				editor1.putInt("firsttime", km);
				editor1.commit();
			}

		}
		else{
			Integer km =backornot+1;
			editor1 = pref1.edit();
			editor1.putInt("backornot", km);
			editor1.commit();
		}
		
	}


}
