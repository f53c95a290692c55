package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's ScaleModifier: scales its entity evenly from one value to another.
 */
public class ScaleModifier extends DurationEntityModifier {

	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, null);
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pSecondsElapsed, float pDuration) {
		pItem.setScale(mFromScale + (mToScale - mFromScale) * pSecondsElapsed / pDuration);
	}
}
