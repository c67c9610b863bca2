// Stand-in for AndEngine's Camera: plain, no rendering; written from its callers.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;

/** The visible part of the scene, with the HUD that lies over it. */
public class Camera {
	private final float mInitialXMin, mInitialYMin;
	protected float mXMin, mXMax, mYMin, mYMax;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mInitialXMin = pX;
		this.mInitialYMin = pY;
		this.set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getWidth() {
		return this.mXMax - this.mXMin;
	}

	public float getHeight() {
		return this.mYMax - this.mYMin;
	}

	protected void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mXMin = pXMin;
		this.mYMin = pYMin;
		this.mXMax = pXMax;
		this.mYMax = pYMax;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float width = this.getWidth();
		final float height = this.getHeight();
		this.set(pCenterX - width * 0.5f, pCenterY - height * 0.5f, pCenterX + width * 0.5f, pCenterY + height * 0.5f);
	}

	/** Back to the position the camera was made with. */
	public void reset() {
		this.set(this.mInitialXMin, this.mInitialYMin, this.mInitialXMin + this.getWidth(), this.mInitialYMin + this.getHeight());
	}

	public void setZClippingPlanes(final float pNearZClippingPlane, final float pFarZClippingPlane) {
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public boolean hasHUD() {
		return this.mHUD != null;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** Centres the camera on the chased entity (the middle of a shape). */
	public void updateChaseEntity() {
		final IEntity chaseEntity = this.mChaseEntity;
		if (chaseEntity != null) {
			float centerX = 0, centerY = 0;
			if (chaseEntity instanceof IAreaShape) {
				centerX = ((IAreaShape) chaseEntity).getWidth() * 0.5f;
				centerY = ((IAreaShape) chaseEntity).getHeight() * 0.5f;
			}
			final float[] center = chaseEntity.convertLocalToSceneCoordinates(centerX, centerY);
			this.setCenter(center[0], center[1]);
		}
	}

	/** Updates the HUD; the chased entity asks for its own camera updates. */
	public void onUpdate(final float pSecondsElapsed) {
		final HUD hud = this.mHUD;
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}
}
