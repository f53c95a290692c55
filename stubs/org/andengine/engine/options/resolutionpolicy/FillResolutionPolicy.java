package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's FillResolutionPolicy: the camera fills the whole view, which the
 * engine's touch handling scales to.
 */
public class FillResolutionPolicy {
}
