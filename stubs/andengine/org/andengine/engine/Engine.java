// Stand-in for AndEngine's Engine: plain, no rendering; written from its callers.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game: an update thread ticks about 60 times a second while the engine is started, with
 * the real elapsed seconds times the System property andengine.timescale (default 1). Each tick,
 * under the engine lock, runs the queued runOnUpdateThread runnables, the engine's update handlers,
 * the scene, then the camera (its HUD). Touches are dispatched on the caller's thread.
 */
public class Engine {
	private final EngineLock mEngineLock = new EngineLock();
	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private volatile Scene mScene;
	private volatile boolean mRunning;
	private volatile boolean mDestroyed;
	private Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public EngineLock getEngineLock() {
		return this.mEngineLock;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	// Update thread

	/** Starts (or resumes) ticking; the update thread is made on the first start. */
	public synchronized void start() {
		if (this.mDestroyed) {
			return;
		}
		this.mRunning = true;
		if (this.mUpdateThread == null) {
			this.mUpdateThread = new Thread(new Runnable() {
				@Override
				public void run() {
					Engine.this.runUpdateThread();
				}
			}, "UpdateThread");
			this.mUpdateThread.setDaemon(true);
			this.mUpdateThread.start();
		}
	}

	public void stop() {
		this.mRunning = false;
	}

	/** Ends the update thread for good. */
	public void onDestroy() {
		this.mDestroyed = true;
		this.mRunning = false;
	}

	private void runUpdateThread() {
		long last = System.nanoTime();
		while (!this.mDestroyed) {
			try {
				Thread.sleep(16);
			} catch (final InterruptedException e) {
				return;
			}
			final long now = System.nanoTime();
			final float secondsElapsed = (now - last) / 1e9f * Float.parseFloat(System.getProperty("andengine.timescale", "1"));
			last = now;
			if (this.mRunning && !this.mDestroyed) {
				this.onUpdate(secondsElapsed);
			}
		}
	}

	private void onUpdate(final float pSecondsElapsed) {
		this.mEngineLock.lock();
		try {
			final Runnable[] runnables;
			synchronized (this.mUpdateThreadRunnables) {
				runnables = this.mUpdateThreadRunnables.toArray(new Runnable[this.mUpdateThreadRunnables.size()]);
				this.mUpdateThreadRunnables.clear();
			}
			for (final Runnable runnable : runnables) {
				runnable.run();
			}
			for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
			final Scene scene = this.mScene;
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}
			this.mCamera.onUpdate(pSecondsElapsed);
		} finally {
			this.mEngineLock.unlock();
		}
	}

	// Touch

	/** Converts a touch on pView to camera coordinates and dispatches it; false for other actions. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return false;
		}
		final int index = pMotionEvent.getActionIndex();
		float x = pMotionEvent.getX(index);
		float y = pMotionEvent.getY(index);
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * this.mCamera.getWidth() / pView.getWidth();
			y = y * this.mCamera.getHeight() / pView.getHeight();
		}
		return this.onTouchEvent(TouchEvent.obtain(x, y, action, pMotionEvent.getPointerId(index), pMotionEvent));
	}

	/**
	 * Dispatches a touch at camera coordinates under the engine lock: first to the camera's HUD, then,
	 * moved by the camera's position, to the scene.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		this.mEngineLock.lock();
		try {
			final HUD hud = this.mCamera.getHUD();
			if (hud != null && hud.onSceneTouchEvent(pTouchEvent)) {
				return true;
			}
			final Scene scene = this.mScene;
			return scene != null && scene.onSceneTouchEvent(TouchEvent.obtain(pTouchEvent.getX() + this.mCamera.getXMin(), pTouchEvent.getY() + this.mCamera.getYMin(), pTouchEvent.getAction(), pTouchEvent.getPointerID(), pTouchEvent.getMotionEvent()));
		} finally {
			this.mEngineLock.unlock();
		}
	}

	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;
	}
}
