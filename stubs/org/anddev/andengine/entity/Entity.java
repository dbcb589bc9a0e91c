/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/** Keeps its position, children and modifiers; an update runs its modifiers, then its children. */
public class Entity implements IEntity {
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private float mX;
	private float mY;

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void attachChild(final IEntity pEntity) {
		mChildren.add(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < mEntityModifiers.size(); i++) {
			mEntityModifiers.get(i).onUpdate(pSecondsElapsed, this);
		}
		// By index, so that a child attached during this pass (by a modifier's listener) is updated too.
		for(int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
