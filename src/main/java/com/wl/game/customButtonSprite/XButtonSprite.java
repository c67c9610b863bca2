/*
 * Builds a text button as a transparent rectangle that holds a ButtonSprite background and a Text
 * centred on it. The rectangle is sized to the normal texture region. Touches reaching the
 * rectangle are handed to the background sprite, which fires the optional click listener; hiding
 * the rectangle stops both hit testing and touch forwarding. Tag and user data set on the wrapper
 * are copied onto the background sprite, so listeners that receive the ButtonSprite can read them.
 * Changing the text recentres it on the background.
 */
package com.wl.game.customButtonSprite;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class XButtonSprite extends Rectangle{
	private ButtonSprite bgButtonSprite;
	private Text text;

	public XButtonSprite(float pX, float pY,
			TextureRegion pNormalTextureRegion,
			TextureRegion pPressedTextureRegion, Font pFont, CharSequence pText,
			int pMaxNum, VertexBufferObjectManager pVertexBufferObjectManager,
			ButtonSprite.OnClickListener pOnClickListener) {
		// The wrapper takes the normal region's size so its hit area matches the background sprite
		// placed at local origin.
		super(pX, pY, pNormalTextureRegion.getWidth(), pNormalTextureRegion.getHeight(), pVertexBufferObjectManager);
		// The normal region doubles as the disabled look, so with this constructor disabling shows
		// no visual change.
		bgButtonSprite = new ButtonSprite(0, 0, pNormalTextureRegion, pPressedTextureRegion, pNormalTextureRegion, pVertexBufferObjectManager);
		if (pOnClickListener != null) {
			bgButtonSprite.setOnClickListener(pOnClickListener);
		}
		
		text = new Text(0, 0, pFont, pText, pMaxNum, pVertexBufferObjectManager);
		// Centring: a 120-wide background and 80-wide text give textX = (120 - 80) / 2 = 20; text
		// wider than the background gets a negative offset.
		float textX = (bgButtonSprite.getWidth() - text.getWidth()) / 2;
		float textY = (bgButtonSprite.getHeight() - text.getHeight()) / 2;
		text.setPosition(textX, textY);
		
		attachChild(bgButtonSprite);
		attachChild(text);
		
		// Only the children are meant to be seen; the rectangle itself is drawn fully transparent.
		setColor(Color.TRANSPARENT);
	}

	/**
	 * 定制带三个按钮背景的文字按钮
	 * @param pX
	 * @param pY
	 * @param pNormalTextureRegion
	 * @param pPressedTextureRegion
	 * @param pDisableTextureRegion
	 * @param pFont
	 * @param pText
	 * @param pMaxNum
	 * @param pVertexBufferObjectManager
	 * @param pOnClickListener
	 */
	public XButtonSprite(float pX, float pY,
			TextureRegion pNormalTextureRegion,
			TextureRegion pPressedTextureRegion, TextureRegion pDisableTextureRegion,
			Font pFont, CharSequence pText,
			int pMaxNum, VertexBufferObjectManager pVertexBufferObjectManager,
			ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion.getWidth(), pNormalTextureRegion.getHeight(), pVertexBufferObjectManager);
		bgButtonSprite = new ButtonSprite(0, 0, pNormalTextureRegion, pPressedTextureRegion, pDisableTextureRegion, pVertexBufferObjectManager);
		if (pOnClickListener != null) {
			bgButtonSprite.setOnClickListener(pOnClickListener);
		}
		
		text = new Text(0, 0, pFont, pText, pMaxNum, pVertexBufferObjectManager);
		float textX = (bgButtonSprite.getWidth() - text.getWidth()) / 2;
		float textY = (bgButtonSprite.getHeight() - text.getHeight()) / 2;
		text.setPosition(textX, textY);
		
		attachChild(bgButtonSprite);
		attachChild(text);
		
		setColor(Color.TRANSPARENT);
	}
	
	/**
	 * Forwards to the background sprite only while visible, passing 0, 0 as local coordinates; the
	 * result tells the scene whether the touch was handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean isOnAreaTouched = false;
		if (bgButtonSprite != null && isVisible()) {
			isOnAreaTouched = bgButtonSprite.onAreaTouched(pSceneTouchEvent, 0, 0);
		}
		return isOnAreaTouched;
	}
	
	/**
	 * Invisible buttons report no hit, so the scene skips their touch area.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		boolean isContains = false;
		if (isVisible()) {
			isContains = super.contains(pX, pY);
		}
		return isContains;
	}
	
	/**
	 * Copied to the background so the OnClickListener, which receives the ButtonSprite, can tell
	 * buttons apart by tag.
	 */
	@Override
	public void setTag(int pTag) {
		super.setTag(pTag);
		bgButtonSprite.setTag(pTag);
	}

	public ButtonSprite getBgButtonSprite() {
		return bgButtonSprite;
	}

	public void setBgButtonSprite(ButtonSprite bgButtonSprite) {
		this.bgButtonSprite = bgButtonSprite;
	}
	
	/**
	 * Recentres with the same formula as the constructors, since the new text's width may differ;
	 * pMaxNum from the constructor caps how many characters the Text holds.
	 */
	public void setText(CharSequence pText) {
		text.setText(pText);
		
		float textX = (bgButtonSprite.getWidth() - text.getWidth()) / 2;
		float textY = (bgButtonSprite.getHeight() - text.getHeight()) / 2;
		text.setPosition(textX, textY);
	}
	
	public void setTextColor(Color pColor) {
		text.setColor(pColor);
	}

	/**
	 * 设置背景按钮的用户数据
	 */
	@Override
	public void setUserData(Object pUserData) {
		super.setUserData(pUserData);
		bgButtonSprite.setUserData(pUserData);
	}
	
	/**
	 * Only the background sprite changes state; the text keeps its colour.
	 */
	public void setEnable(boolean pEnabled) {
		bgButtonSprite.setEnabled(pEnabled);
	}
}
