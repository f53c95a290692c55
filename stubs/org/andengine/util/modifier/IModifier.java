package org.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: changes an item over the time that the engine hands it.
 */
public interface IModifier<T> {

	/** Returns the seconds that it used of those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
