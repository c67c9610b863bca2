// Stand-in for AndEngine's AnimatedSprite: plain, no rendering; written from its callers.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that steps through tiles pFirstTileIndex.. on the update thread, one frame per
 * duration (milliseconds). A loop count of 0 plays once, LOOP_CONTINUOUS (-1) for ever, n plays n
 * more times. The listener hears the start (on the first update), each frame change, each loop's
 * end when another follows, and the end.
 */
public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameIndex;
	private float mFrameMilliseconds;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		this.animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/**
	 * pLastTileIndex is ignored here. The frame count comes from pFrameDurations.length alone,
	 * whereas AndEngine derives it from the tile range and throws when the two differ.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mFrameIndex = 0;
		this.mFrameMilliseconds = 0;
		this.mLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(final float pSecondsElapsed) {
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		this.mFrameMilliseconds += pSecondsElapsed * 1000;
		while (this.mAnimationRunning && this.mFrameMilliseconds >= this.mFrameDurations[this.mFrameIndex]) {
			this.mFrameMilliseconds -= this.mFrameDurations[this.mFrameIndex];
			final int oldFrameIndex = this.mFrameIndex;
			if (this.mFrameIndex + 1 < this.mFrameDurations.length) {
				this.mFrameIndex++;
			} else if (this.mLoopCount == LOOP_CONTINUOUS || this.mRemainingLoopCount > 0) {
				if (this.mLoopCount != LOOP_CONTINUOUS) {
					this.mRemainingLoopCount--;
				}
				if (listener != null) {
					listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
				}
				this.mFrameIndex = 0;
			} else {
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrameIndex);
			if (listener != null && this.mFrameIndex != oldFrameIndex) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, this.mFrameIndex);
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
