package org.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what a modifier changes on the entity it runs on.
 */
public interface IEntity {

	void setPosition(float pX, float pY);

	void setScale(float pScale);
}
