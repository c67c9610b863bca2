// Stand-in for AndEngine's RectangularShapeCollisionChecker: plain, no rendering; written from its callers.
package org.andengine.util.algorithm.collision;

import org.andengine.util.adt.transformation.Transformation;

public class RectangularShapeCollisionChecker {
	/** Whether (pX, pY) lies in the rectangle pLocalX, pLocalY, pLocalWidth, pLocalHeight once pTransformation is applied to it. */
	public static boolean checkContains(final float pLocalX, final float pLocalY, final float pLocalWidth, final float pLocalHeight, final Transformation pTransformation, final float pX, final float pY) {
		final float[] point = { pX, pY };
		pTransformation.inverseTransform(point);
		return point[0] >= pLocalX && point[0] <= pLocalX + pLocalWidth && point[1] >= pLocalY && point[1] <= pLocalY + pLocalHeight;
	}
}
