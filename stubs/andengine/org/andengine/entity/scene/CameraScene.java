// Stand-in for AndEngine's CameraScene: plain, no rendering; written from its callers.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene fixed to a camera: its coordinates are the camera's, without the camera's scroll. */
public class CameraScene extends Scene {
	private Camera mCamera;

	public Camera getCamera() {
		return this.mCamera;
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
