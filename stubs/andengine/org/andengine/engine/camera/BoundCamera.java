// Stand-in for AndEngine's BoundCamera: plain, no rendering; written from its callers.
package org.andengine.engine.camera;

/** A camera kept inside bounds while they are enabled; if the bounds are narrower, it centres on them. */
public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsXMax, mBoundsYMin, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		this.setBounds(pBoundMinX, pBoundMinY, pBoundMaxX, pBoundMaxY);
		this.mBoundsEnabled = true;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
		this.ensureInBounds();
	}

	@Override
	protected void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		super.set(pXMin, pYMin, pXMax, pYMax);
		this.ensureInBounds();
	}

	private void ensureInBounds() {
		if (!this.mBoundsEnabled) {
			return;
		}
		final float width = this.getWidth();
		final float height = this.getHeight();
		final float xMin = BoundCamera.clamp(this.mXMin, this.mBoundsXMin, this.mBoundsXMax, width);
		final float yMin = BoundCamera.clamp(this.mYMin, this.mBoundsYMin, this.mBoundsYMax, height);
		super.set(xMin, yMin, xMin + width, yMin + height);
	}

	private static float clamp(final float pMin, final float pBoundsMin, final float pBoundsMax, final float pSize) {
		if (pBoundsMax - pBoundsMin < pSize) {
			return (pBoundsMin + pBoundsMax - pSize) * 0.5f;
		}
		return Math.max(pBoundsMin, Math.min(pMin, pBoundsMax - pSize));
	}
}
