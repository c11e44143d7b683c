// Stand-in for AndEngine GLES1, which can't be had here: only what this game calls. Nothing is
// drawn: an entity keeps its position, scale, colour, visibility and children, and updates them.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.input.touch.TouchEvent;

public class Entity {
	protected float mX, mY;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() { return 0; }

	public float getHeight() { return 0; }

	public float getScaleX() { return this.mScaleX; }

	public float getScaleY() { return this.mScaleY; }

	public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	public boolean hasParent() { return this.mParent != null; }

	public int getChildCount() { return this.mChildren.size(); }

	public Entity getChild(final int pIndex) { return this.mChildren.get(pIndex); }

	/** An entity has one parent: attaching it moves it here from any other. */
	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			pEntity.mParent.detachChild(pEntity);
		}
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	/** Detaching an entity that isn't a child here (or null) does nothing and returns false. */
	public boolean detachChild(final Entity pEntity) {
		if (pEntity == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Runs this entity's update handlers, then updates its children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Whether a scene point lies on this entity, as scaled about its centre. */
	public boolean contains(final float pX, final float pY) {
		final float halfWidth = Math.abs(this.getWidth() * this.mScaleX) / 2;
		final float halfHeight = Math.abs(this.getHeight() * this.mScaleY) / 2;
		return Math.abs(pX - (this.mX + this.getWidth() / 2)) <= halfWidth
				&& Math.abs(pY - (this.mY + this.getHeight() / 2)) <= halfHeight;
	}

	/** Called for a touch on this entity once it is registered as a scene's touch area. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
