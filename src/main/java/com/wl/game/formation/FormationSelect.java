/*
 * A selectable formation entry drawn as an invisible rectangle the size of the normal texture,
 * holding a background ButtonSprite and a centred text label. Touches on the rectangle are passed
 * to the button, whose click listener reports this entry to the OnFormationSelelctClickListener.
 * An entry in use shows green label text, others white, and selecting an entry disables its
 * button.
 */
package com.wl.game.formation;

import android.graphics.Color;
import android.util.Log;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.ColorUtils;

public class FormationSelect extends Rectangle {
	public interface OnFormationSelelctClickListener{
		void onClick(FormationSelect formation);
	}
	private OnFormationSelelctClickListener mOnFormationSelelctClickListener;
	/**
	 * Relays button clicks outward with the enclosing entry; when no listener is set, clicks are
	 * dropped.
	 */
	private ButtonSprite.OnClickListener btnOnClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (mOnFormationSelelctClickListener!=null) {
				mOnFormationSelelctClickListener.onClick(FormationSelect.this);
			}
		}
	};
	private boolean isUsed;
	private int id;
	private String name;
	private Text text_name;
	private ButtonSprite bgButtonSprite;
	private boolean isSelect;
	public FormationSelect(float pX, float pY,  TextureRegion pNormalTextureRegion, TextureRegion pPressedTextureRegion,Font pFont_normal, CharSequence pText,boolean isUsed,int id,VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion.getWidth(), pNormalTextureRegion.getHeight(), pVertexBufferObjectManager);
		this.isUsed = isUsed;
		this.id = id;
		// The pressed region doubles as the disabled region, so a selected, disabled entry keeps
		// looking pressed.
		bgButtonSprite = new ButtonSprite(0, 0, pNormalTextureRegion, pPressedTextureRegion, pPressedTextureRegion,pVertexBufferObjectManager);
		bgButtonSprite.setOnClickListener(btnOnClickListener);
		
		Log.i("test", "pFont_normal："+pFont_normal+","+pText);
		// The label's buffer holds at most 20 characters.
		text_name = new Text(0,0,pFont_normal, pText, 20, pVertexBufferObjectManager);
		// Centres the label on the button: a 200-wide button and an 80-wide label put it at x =
		// 60.
		text_name.setPosition((bgButtonSprite.getWidth()- text_name.getWidth())/2, (bgButtonSprite.getHeight()-text_name.getHeight())/2);
		attachChild(bgButtonSprite);
		attachChild(text_name);
		// Makes the rectangle's own fill transparent, so the button and label are what show.
		setAlpha(0f);
		if (isUsed) {
			text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));
		}else {
			text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 255)));
		}
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (bgButtonSprite!=null) {
			// The button decides whether the touch is consumed and whether the click fires.
			return bgButtonSprite.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}else {
			return false;
		}
	}
	@Override
	public void setTag(int pTag) {
		super.setTag(pTag);
		// Mirrors the tag onto the button, so code handed the ButtonSprite in a click can read it.
		bgButtonSprite.setTag(pTag);
	}
	public ButtonSprite getBgButtonSprite() {
		return bgButtonSprite;
	}
	public void setBgButtonSprite(ButtonSprite bgButtonSprite) {
		// Only swaps the reference; the new sprite is not attached as a child and is not given the
		// click listener.
		this.bgButtonSprite = bgButtonSprite;
	}
	
	public boolean isUsed() {
		return isUsed;
	}
	public void setUsed(boolean isUsed) {
		// Recolours only on a real change; setting the same value again leaves the colour as it
		// is.
		if (isUsed&&!this.isUsed) {
			text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));
		}else if (!isUsed&&this.isUsed){
			text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 255)));
		}
		this.isUsed = isUsed;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return text_name.getText().toString();
	}
	public ButtonSprite.OnClickListener getBtnOnClickListener() {
		return btnOnClickListener;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		// Selecting disables the button, so a selected entry cannot be clicked again until it is
		// deselected.
		bgButtonSprite.setEnabled(!isSelect);
		this.isSelect = isSelect;
	}
	public void setOnFormationSelelctClickListener(OnFormationSelelctClickListener pOnFormationSelelctClickListener) {
		this.mOnFormationSelelctClickListener = pOnFormationSelelctClickListener;
	}
	
}
