// Stand-in for AndEngine's RectangularShape: plain, no rendering; written from its callers.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A shape with a size; it scales and rotates about its centre unless told otherwise. */
public abstract class RectangularShape extends Shape implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pVertexBufferObjectManager);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
		this.setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getWidthScaled() {
		return this.getWidth() * this.getScaleX();
	}

	@Override
	public float getHeightScaled() {
		return this.getHeight() * this.getScaleY();
	}

	@Override
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	@Override
	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	@Override
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Whether the scene point lies inside, through this shape's and its parents' transforms. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	/** Compares the scene-space bounding boxes of the two shapes. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if (!(pOtherShape instanceof IAreaShape)) {
			return false;
		}
		// Compares only the axis-aligned boxes around each shape's four scene corners, so two
		// rotated shapes whose outlines do not meet can still count as colliding. AndEngine
		// compares the rotated rectangles themselves, and it also tests a Line, which gives false
		// here.
		final float[] mine = RectangularShape.getSceneBounds(this);
		final float[] other = RectangularShape.getSceneBounds((IAreaShape) pOtherShape);
		return mine[0] <= other[2] && other[0] <= mine[2] && mine[1] <= other[3] && other[1] <= mine[3];
	}

	private static float[] getSceneBounds(final IAreaShape pShape) {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		final float[] corner = new float[2];
		for (int i = 0; i < 4; i++) {
			pShape.convertLocalToSceneCoordinates((i & 1) * pShape.getWidth(), (i >> 1) * pShape.getHeight(), corner);
			bounds[0] = Math.min(bounds[0], corner[0]);
			bounds[1] = Math.min(bounds[1], corner[1]);
			bounds[2] = Math.max(bounds[2], corner[0]);
			bounds[3] = Math.max(bounds[3], corner[1]);
		}
		return bounds;
	}
}
