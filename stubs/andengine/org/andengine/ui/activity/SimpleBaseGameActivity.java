// Stand-in for AndEngine's SimpleBaseGameActivity: plain, no rendering; written from its callers.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	Scene onCreateGameScene() {
		this.onCreateResources();
		return this.onCreateScene();
	}
}
