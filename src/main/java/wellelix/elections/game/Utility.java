package wellelix.elections.game;

/**
 * Holds the number of the scene on screen, which the scenes set: 0 menu, 3 game, 4 game over.
 */
public class Utility {

	static int CURRENT_SCENE;
}
