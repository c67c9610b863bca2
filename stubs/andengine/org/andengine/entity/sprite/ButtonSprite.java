// Stand-in for AndEngine's ButtonSprite: plain, no rendering; written from its callers.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button with a tile per state (normal, pressed, disabled; a missing one shows the normal tile).
 * A down presses it; a cancel or a touch outside releases it; an up while pressed releases it and
 * clicks. It takes every touch.
 */
public class ButtonSprite extends TiledSprite {
	private OnClickListener mOnClickListener;
	private boolean mEnabled = true;
	private State mState;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pVertexBufferObjectManager, null, pNormalTextureRegion);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pVertexBufferObjectManager, pOnClickListener, pNormalTextureRegion);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pVertexBufferObjectManager, null, pNormalTextureRegion, pPressedTextureRegion);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pVertexBufferObjectManager, pOnClickListener, pNormalTextureRegion, pPressedTextureRegion);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pVertexBufferObjectManager, null, pNormalTextureRegion, pPressedTextureRegion, pDisabledTextureRegion);
	}

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final ITextureRegion pDisabledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		this(pX, pY, pVertexBufferObjectManager, pOnClickListener, pNormalTextureRegion, pPressedTextureRegion, pDisabledTextureRegion);
	}

	private ButtonSprite(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener, final ITextureRegion... pTextureRegions) {
		super(pX, pY, new TiledTextureRegion(pTextureRegions[0].getTexture(), pTextureRegions), pVertexBufferObjectManager);
		this.mOnClickListener = pOnClickListener;
		this.changeState(State.NORMAL);
	}

	public void setOnClickListener(final OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	public boolean isEnabled() {
		return this.mEnabled;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
		if (this.mEnabled && this.mState == State.DISABLED) {
			this.changeState(State.NORMAL);
		} else if (!this.mEnabled) {
			this.changeState(State.DISABLED);
		}
	}

	public State getState() {
		return this.mState;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (!this.isEnabled()) {
			this.changeState(State.DISABLED);
		} else if (pSceneTouchEvent.isActionDown()) {
			this.changeState(State.PRESSED);
		} else if (pSceneTouchEvent.isActionCancel() || !this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			this.changeState(State.NORMAL);
		} else if (pSceneTouchEvent.isActionUp() && this.mState == State.PRESSED) {
			this.changeState(State.NORMAL);
			if (this.mOnClickListener != null) {
				this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	private void changeState(final State pState) {
		this.mState = pState;
		final int tileIndex = pState.getTiledTextureRegionIndex();
		// A state with no tile of its own falls back to tile 0 here without a word, as the class
		// comment says; AndEngine's ButtonSprite does the same fallback but also logs a warning
		// naming the state that has no region.
		this.setCurrentTileIndex(tileIndex < this.getTextureRegion().getTileCount() ? tileIndex : 0);
	}

	public enum State {
		NORMAL(0), PRESSED(1), DISABLED(2);

		private final int mTiledTextureRegionIndex;

		private State(final int pTiledTextureRegionIndex) {
			this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	}

	public static interface OnClickListener {
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
