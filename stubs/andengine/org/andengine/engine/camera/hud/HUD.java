// Stand-in for AndEngine's HUD: plain, no rendering; written from its callers.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
