package wellelix.elections.game;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/**
 * The game's start for a person: MainActivity under Robolectric, its engine run by its own clock
 * for -Dseconds (5), then the scene on screen printed with its sprites' places and its texts.
 * -Disreg=yes starts as a registered player. Kept out of the normal test run.
 */
public class StartGame extends GameTest {

	@Test
	public void start() {
		start(System.getProperty("isreg"));
		run(Double.parseDouble(System.getProperty("seconds", "5")));
		print(scene(), scene(), "");
	}

	static void print(Scene scene, Entity entity, String indent) {
		Class<?> type = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
		String line = indent + name(scene, entity) + " " + type.getSimpleName();
		if (!(entity instanceof Scene)) {
			line += " at " + entity.getX() + ", " + entity.getY() + " size " + entity.getWidth() + " x " + entity.getHeight();
		}
		if (entity instanceof Text) {
			line += " \"" + ((Text) entity).getText() + "\" in " + entity.getColor();
		}
		if (entity instanceof AnimatedSprite) {
			line += " tile " + ((AnimatedSprite) entity).getCurrentTileIndex();
		}
		System.out.println(line + (entity.getScale() != 1 ? " scale " + entity.getScale() : "") + (entity.isVisible() ? "" : " hidden"));
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(scene, entity.getChildByIndex(i), indent + "  ");
		}
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) {
			print(((Scene) entity).getChildScene(), ((Scene) entity).getChildScene(), indent + "  over it: ");
		}
	}

	/** The scene's field that holds the entity, if any. */
	static String name(Scene scene, Entity entity) {
		for (Class<?> type = scene.getClass(); type != Scene.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				try {
					if (field.get(field.getType().isPrimitive() ? null : scene) == entity) {
						return field.getName();
					}
				} catch (Exception e) {
				}
			}
		}
		return "-";
	}
}
