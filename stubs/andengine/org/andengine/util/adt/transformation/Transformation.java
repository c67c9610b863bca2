// Stand-in for AndEngine's Transformation: plain, no rendering; written from its callers.
package org.andengine.util.adt.transformation;

/** A 2D affine transform: x' = a*x + c*y + tx, y' = b*x + d*y + ty. */
public class Transformation {
	private float a = 1, b, c, d = 1, tx, ty;

	public Transformation setToIdentity() {
		this.a = 1;
		this.b = 0;
		this.c = 0;
		this.d = 1;
		this.tx = 0;
		this.ty = 0;
		return this;
	}

	public Transformation postTranslate(final float pX, final float pY) {
		this.tx += pX;
		this.ty += pY;
		return this;
	}

	public Transformation postScale(final float pScaleX, final float pScaleY) {
		this.a *= pScaleX;
		this.c *= pScaleX;
		this.tx *= pScaleX;
		this.b *= pScaleY;
		this.d *= pScaleY;
		this.ty *= pScaleY;
		return this;
	}

	/** Rotates by pAngle degrees, clockwise on screen (y grows downward). */
	public Transformation postRotate(final float pAngle) {
		final double radians = Math.toRadians(pAngle);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		return this.postConcat(cos, sin, -sin, cos, 0, 0);
	}

	/** Applies pTransformation after this one. */
	public Transformation postConcat(final Transformation pTransformation) {
		final Transformation t = pTransformation;
		return this.postConcat(t.a, t.b, t.c, t.d, t.tx, t.ty);
	}

	private Transformation postConcat(final float pA, final float pB, final float pC, final float pD, final float pTX, final float pTY) {
		final float na = pA * this.a + pC * this.b;
		final float nb = pB * this.a + pD * this.b;
		final float nc = pA * this.c + pC * this.d;
		final float nd = pB * this.c + pD * this.d;
		final float ntx = pA * this.tx + pC * this.ty + pTX;
		final float nty = pB * this.tx + pD * this.ty + pTY;
		this.a = na;
		this.b = nb;
		this.c = nc;
		this.d = nd;
		this.tx = ntx;
		this.ty = nty;
		return this;
	}

	public void transform(final float[] pVertex) {
		final float x = pVertex[0];
		final float y = pVertex[1];
		pVertex[0] = this.a * x + this.c * y + this.tx;
		pVertex[1] = this.b * x + this.d * y + this.ty;
	}

	/** The inverse of transform(); NaN when the transform has collapsed (a scale of 0). */
	public void inverseTransform(final float[] pVertex) {
		final float det = this.a * this.d - this.b * this.c;
		final float x = pVertex[0] - this.tx;
		final float y = pVertex[1] - this.ty;
		pVertex[0] = (this.d * x - this.c * y) / det;
		pVertex[1] = (this.a * y - this.b * x) / det;
	}
}
