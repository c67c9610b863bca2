/*
 * Wraps a ButtonSprite inside a transparent XRectangle that has the size of the normal texture.
 * Touches are not routed to it automatically: the owner passes them through btnOnTouch, which
 * forwards them to the inner sprite. Tag, user data, visibility and enabled state set on the
 * wrapper are copied onto the inner sprite, so a click listener, which receives that sprite, can
 * read the tag or user data.
 */
package com.wl.game.elixir;

import com.wl.scrollEntity.XRectangle;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ElixirEatButton extends XRectangle {

	private ButtonSprite bgButtonSprite;
	
	public ElixirEatButton(float pX, float pY, TextureRegion pNormalTextureRegion,
			TextureRegion pPressedTextureRegion, Font pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager,ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion.getWidth(), pNormalTextureRegion.getHeight(), 
				pVertexBufferObjectManager);
		
		// The normal region also serves as the disabled region, so in this constructor a disabled
		// button looks the same as an enabled one.
		this.bgButtonSprite = new ButtonSprite(0, 0, pNormalTextureRegion,
				pPressedTextureRegion,pNormalTextureRegion,
				pVertexBufferObjectManager);
		// Without a listener, clicks on the button are not reported to anyone.
		if(pOnClickListener != null){
			this.bgButtonSprite.setOnClickListener(pOnClickListener);
		}
		attachChild(this.bgButtonSprite);
		
		setColor(Color.TRANSPARENT);
	}
	
	public ElixirEatButton(float pX, float pY, TextureRegion pNormalTextureRegion,
			TextureRegion pPressedTextureRegion, Font pFont, 
			VertexBufferObjectManager pVertexBufferObjectManager,ButtonSprite.OnClickListener pOnClickListener) {
		// Behaves like the constructor with a caption, using an empty one.
		this(pX,pY,pNormalTextureRegion,pPressedTextureRegion,pFont,"",pVertexBufferObjectManager,pOnClickListener);
	}
	
	public ElixirEatButton(float pX, float pY, TextureRegion pNormalTextureRegion,
			TextureRegion pPressedTextureRegion,TextureRegion pDisableTextureRegion, Font pFont, 
			CharSequence pText,VertexBufferObjectManager pVertexBufferObjectManager,ButtonSprite.OnClickListener pOnClickListener) {
		super(pX, pY, pNormalTextureRegion.getWidth(), pNormalTextureRegion.getHeight(),
				pVertexBufferObjectManager);

		this.bgButtonSprite = new ButtonSprite(0, 0, pNormalTextureRegion,
				pPressedTextureRegion,pDisableTextureRegion,
				pVertexBufferObjectManager);
		if(pOnClickListener != null){
			this.bgButtonSprite.setOnClickListener(pOnClickListener);
		}
		attachChild(this.bgButtonSprite);
		
		setColor(Color.TRANSPARENT);
	}
	
	
	public boolean btnOnTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
		if(this.bgButtonSprite != null){
			// The event is forwarded with local coordinates 0, 0 instead of the given ones; with
			// no inner sprite the touch is reported as handled.
			return this.bgButtonSprite.onAreaTouched(pSceneTouchEvent, 0, 0);
		}else{
			return true;
		}
	}

	@Override
	public void setTag(int pTag) {
		super.setTag(pTag);
		// The inner sprite gets the same tag, so onClick handlers can tell buttons apart by it.
		this.bgButtonSprite.setTag(pTag);
	}

	public ButtonSprite getBgButtonSprite() {
		return bgButtonSprite;
	}

	public void setBgButtonSprite(ButtonSprite bgButtonSprite) {
		this.bgButtonSprite = bgButtonSprite;
	}

	@Override
	public void setUserData(Object pUserData) {
		super.setUserData(pUserData);
		this.bgButtonSprite.setUserData(pUserData);
	}

	public void setEnable(boolean pEnabled){
		bgButtonSprite.setEnabled(pEnabled);
	}

	@Override
	public void setVisible(boolean pVisible) {
		// Both the wrapper and the inner sprite are hidden or shown together.
		bgButtonSprite.setVisible(pVisible);
		super.setVisible(pVisible);
	}

}
