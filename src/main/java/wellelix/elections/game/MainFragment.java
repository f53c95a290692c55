package wellelix.elections.game;

import android.support.v4.app.Fragment;

/**
 * The type of the mainFragment fields of FbIntegrateNew and ChoosedAlready.
 */
public class MainFragment extends Fragment {
}
