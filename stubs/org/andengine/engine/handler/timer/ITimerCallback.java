package org.andengine.engine.handler.timer;

/**
 * Stand-in for AndEngine's ITimerCallback: told each time a timer's seconds have passed.
 */
public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
