/*
 * Makes a plain text label act as a button: the rectangle is sized to its Text and kept invisible,
 * and the text colour shows the state. onAreaTouched drives a small state machine of NORMAL,
 * PRESSED and DISABLED through changeState, which recolours the text only when the state actually
 * changes. A click reaches the listener when a touch goes up inside the bounds after a press.
 * Colours changed through the setters take effect at the next state change.
 */
package com.wl.game.customButtonSprite;

import com.wl.scrollEntity.XRectangle;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.ColorUtils;

public class XTextButton extends XRectangle {
	private Text showText;
	private int normalARGBColor;
	private int pressARGBColor;
	
	private boolean mEnabled = true;
	/**
	 * Starts null, so the first changeState call is always applied, even to NORMAL.
	 */
	private State mState;
	
	private OnTextClickListener mOnClickListener;
	
	public XTextButton(float pX, float pY, String pText, Font pFontForWhite,
			int normalARGBColor, int pressARGBColor,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The 10 by 10 size is temporary; it is replaced by the text's size below.
		super(pX, pY, 10, 10, pVertexBufferObjectManager);
		this.normalARGBColor = normalARGBColor;
		this.pressARGBColor = pressARGBColor;
		
		showText = new Text(0, 0, pFontForWhite, pText, 10, pVertexBufferObjectManager);
		showText.setColor(ColorUtils.convertARGBPackedIntToColor(normalARGBColor));
		
		setWidth(showText.getWidth());
		setHeight(showText.getHeight());
		
		attachChild(showText);
		
		// Alpha 0 hides the rectangle's own fill; only the child text shows.
		setAlpha(0);
	}
	
	public boolean isEnabled(){
        return mEnabled;
    }

    public void setEnabled(final boolean pEnabled){
        this.mEnabled = pEnabled;

        // Re-enabling moves to NORMAL only from DISABLED; disabling always requests DISABLED.
        if(this.mEnabled && this.mState == State.DISABLED){
            changeState(State.NORMAL);
        }else if(!this.mEnabled){
            changeState(State.DISABLED);
        }
    }

    public boolean isPressed(){
        return this.mState == State.PRESSED;
    }

    public State getState(){
        return this.mState;
    }
    
    public void setOnTextBtnClickListener(final OnTextClickListener pOnClickListener){
        this.mOnClickListener = pOnClickListener;
    }
    
    /**
     * Branch order matters: a down always presses; a cancel or any event outside the bounds resets
     * to NORMAL without clicking; an up inside clicks only while PRESSED, so dragging out and back
     * in does not click. Returns true for every event, even when disabled, so the touch is always
     * consumed.
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if(!this.isEnabled()) {
            this.changeState(State.DISABLED);
        } else if(pSceneTouchEvent.isActionDown()) {
            this.changeState(State.PRESSED);
        } else if (pSceneTouchEvent.isActionCancel() || !this.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            this.changeState(State.NORMAL);
        } else if(pSceneTouchEvent.isActionUp() && mState == State.PRESSED) {
            this.changeState(State.NORMAL);
            if (this.mOnClickListener != null) {
            	this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return true;
    }
    
    @Override
    public boolean contains(final float pX, final float pY) {
        return !isVisible() ? false : super.contains(pX, pY);
    }
    
    /**
     * DISABLED uses the pressed colour too, so a disabled button looks the same as a pressed one.
     */
    private void changeState(final State pState) {
        if(pState != this.mState) {
            this.mState = pState;
            if (mState == State.NORMAL) {
            	showText.setColor(ColorUtils.convertARGBPackedIntToColor(normalARGBColor));
            }else if (mState == State.PRESSED) {
            	showText.setColor(ColorUtils.convertARGBPackedIntToColor(pressARGBColor));
			}else if (mState == State.DISABLED) {
				showText.setColor(ColorUtils.convertARGBPackedIntToColor(pressARGBColor));
			}
        }
    }
	
    /**
     * Each state carries a tile index equal to its ordinal, read only through its getter.
     */
    public enum State {
        NORMAL(0),
        PRESSED(1),
        DISABLED(2);

        private final int mTiledTextureRegionIndex;

        State(final int pTiledTextureRegionIndex) {
            this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
        }

        public int getTiledTextureRegionIndex(){
            return this.mTiledTextureRegionIndex;
        }
    }
	
	/**
	 * Receives the button itself and the local touch coordinates of the releasing up event.
	 */
	public static interface OnTextClickListener {
        public void onClick(final XTextButton pButtonSprite, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
    }

	public int getNormalARGBColor() {
		return normalARGBColor;
	}

	/**
	 * Only stored; the text is recoloured with it at the next change into NORMAL.
	 */
	public void setNormalARGBColor(int normalARGBColor) {
		this.normalARGBColor = normalARGBColor;
	}

	public int getPressARGBColor() {
		return pressARGBColor;
	}

	/**
	 * Only stored; used at the next change into PRESSED or DISABLED.
	 */
	public void setPressARGBColor(int pressARGBColor) {
		this.pressARGBColor = pressARGBColor;
	}
}
