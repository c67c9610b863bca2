// Stand-in for AndEngine's BaseGameActivity: plain, no rendering; written from its callers.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An activity that hosts the engine. onCreate asks for the engine options and shows a plain view
 * that fills the window and hands its touches to the engine. Once onCreate has returned (posted to
 * the main looper), the game is created: resources, scene, onGameCreated, and onResumeGame if the
 * activity is resumed. onResumeGame starts the engine's ticks, onPauseGame stops them,
 * onGameDestroyed (from onDestroy) ends them.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private boolean mResumed;
	private boolean mDestroyed;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.setContentView(new TouchView(this));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BaseGameActivity.this.onCreateGame();
			}
		});
	}

	private void onCreateGame() {
		if (this.mDestroyed) {
			return;
		}
		this.mEngine.setScene(this.onCreateGameScene());
		this.mGameCreated = true;
		this.onGameCreated();
		if (this.mResumed) {
			this.onResumeGame();
		}
	}

	/** Makes the resources, then the scene. */
	abstract Scene onCreateGameScene();

	public abstract EngineOptions onCreateEngineOptions();

	public synchronized void onGameCreated() {
	}

	public synchronized void onResumeGame() {
		this.mEngine.start();
		this.mGamePaused = false;
	}

	public synchronized void onPauseGame() {
		this.mGamePaused = true;
		this.mEngine.stop();
	}

	public synchronized void onGameDestroyed() {
		this.mEngine.onDestroy();
	}

	/** Never called: nothing is drawn on a surface. */
	public synchronized void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		this.mResumed = true;
		if (this.mGameCreated && this.mGamePaused) {
			this.onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mResumed = false;
		if (this.mGameCreated && !this.mGamePaused) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.mDestroyed = true;
		this.onGameDestroyed();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	/** The engine's view: fills the window and turns its touches into engine touches. */
	private class TouchView extends View {
		TouchView(final Context pContext) {
			super(pContext);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pMotionEvent) {
			BaseGameActivity.this.mEngine.onTouch(this, pMotionEvent);
			return true;
		}
	}
}
