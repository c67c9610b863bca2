// Stand-in for AndEngine's GLState: plain, no rendering; written from its callers.
package org.andengine.opengl.util;

/** Nothing is drawn, so the GL state calls do nothing. */
public class GLState {
	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}

	public void rotateModelViewGLMatrixf(final float pAngle, final float pX, final float pY, final float pZ) {
	}

	public void enableScissorTest() {
	}

	public void disableScissorTest() {
	}
}
