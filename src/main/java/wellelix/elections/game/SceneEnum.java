/*
 * Three constants, one per scene, in declaration order.
 */
package wellelix.elections.game;

public enum SceneEnum {

	SPLASHSCREEN1,
	
	GAMESCEEN1,
	
	GAMEOVER1
}
