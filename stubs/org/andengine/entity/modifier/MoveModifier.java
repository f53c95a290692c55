package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Stand-in for AndEngine's MoveModifier: moves its entity from one place to another along its ease.
 */
public class MoveModifier extends DurationEntityModifier {

	private final float mFromX, mToX, mFromY, mToY;
	private final EaseElasticOut mEaseFunction;

	/**
	 * Only EaseElasticOut is accepted as the ease here, where AndEngine's MoveModifier takes any
	 * IEaseFunction.
	 */
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY,
			IEntityModifierListener pListener, EaseElasticOut pEaseFunction) {
		super(pDuration, pListener);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValues(IEntity pItem, float pSecondsElapsed, float pDuration) {
		float percentage = mEaseFunction.getPercentage(pSecondsElapsed, pDuration);
		pItem.setPosition(mFromX + (mToX - mFromX) * percentage, mFromY + (mToY - mFromY) * percentage);
	}
}
