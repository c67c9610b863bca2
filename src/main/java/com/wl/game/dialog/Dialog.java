/*
 * Builds a confirm/cancel popup on the HUD: a half-transparent full-screen Layer holding a
 * background sprite, an OK button wired to the caller's listener, a Cancel button that removes the
 * popup, a centred message and an optional animated arrow hint. loadData must run before showUI;
 * it takes fonts and textures from cdo when cdo is set, or loads them from assets otherwise. Every
 * touch area is registered with the HUD and recorded in registerAreas, so deleteSelf can
 * unregister them all and a hidden popup can register them again when shown.
 */
package com.wl.game.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class Dialog
{
	/**
	 * Null when no popup exists; a non-null layer may be hidden, which showUI and isShow treat
	 * differently.
	 */
	private Layer layer;
	
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private CommonDataObj cdo;
	
	private XStrokeFont msg_font;
	private XStrokeFont btn_font;
	private TextureRegion tr_jiantou;
	private TexturePackTextureRegionLibrary tp_btn;
	private TextureRegion tr_bg;
	
	/**
	 * 存放注册过的控件
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	public Dialog(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo)
	{
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		
		registerAreas = new ArrayList<ITouchArea>();
	}
	
	/**
	 * 更换HUD，并清空已记录的控件和弹窗
	 */
	public void setHUD(HUD pHUD)
	{
		hud = pHUD;
		reset();
	}
	
	/**
	 * Only forgets the recorded areas and the layer reference; nothing is unregistered from or
	 * detached off the previous HUD.
	 */
	public void reset()
	{
		registerAreas.clear();
		layer = null;
	}
	
	public void unload()
	{
		
	}
	
	public void loadData()
	{
		// With cdo set, the shared, already loaded resources are reused and nothing is loaded
		// here.
		if (cdo != null)
		{
			msg_font = cdo.getFont_20();
			btn_font = cdo.getFont_18();
			
			tr_jiantou = cdo.getTR_right_jiantou();
			
			tr_bg = cdo.getTR_award_bg();
			
			tp_btn = cdo.getTP_btn_93x34();
		}
		else
		{
			// Without cdo, each font gets its own 256x256 atlas; a load failure is only printed,
			// leaving the remaining fields null.
			try
			{
				tr_jiantou = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/right_jiantou.png");
				
				ITexture texture_font_msg = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
				msg_font = new XStrokeFont(bga.getFontManager(), texture_font_msg, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20f, true, Color.rgb(255, 255, 255), 2, Color.rgb(0x00, 0x00, 0x00));
				msg_font.load();
				
				ITexture texture_font_btn = new BitmapTextureAtlas(bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
				btn_font = new XStrokeFont(bga.getFontManager(), texture_font_btn, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18f, true, Color.rgb(255, 255, 255), 2, Color.rgb(0x00, 0x00, 0x00));
				btn_font.load();
				
				tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/award_notwin_bg.png");
				
				TexturePackLoader tpl = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
				TexturePack tPack = tpl.loadFromAsset("images/common/btn_93x34.xml", "images/common/");
				tPack.loadTexture();
				tp_btn = tPack.getTexturePackTextureRegionLibrary();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (TexturePackParseException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public void showUI(String text, ButtonSprite.OnClickListener on)
	{
		showUI(text, on, false);
	}
	
	public void showUI(String text, ButtonSprite.OnClickListener on, boolean isShowTishi)
	{
		// 已经存在弹窗
		if (layer != null)
		{
			Log.i("load", "layer.isVisible:" + layer.isVisible());
			// A hidden popup is shown again with its old message and listener; the text, listener
			// and hint flag passed to this call are ignored, and the recorded touch areas are
			// re-registered.
			if (!layer.isVisible())
			{
				layer.setVisible(true);
				hud.sortChildren();
				
				registerOnTouchAgain(hud);
			}
			
		}
		else
		{
			layer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			layer.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 0, 0)));
			layer.setAlpha(0.5f);
			layer.setZIndex(2);
			layer.sortChildren();
			
			// The layer itself is registered first, like the buttons, so deleteSelf unregisters it
			// with them.
			registerOnTouch(hud, layer);
			
			// These fallbacks read cdo, so they need it set whenever loadData left the fields
			// null.
			if (tr_bg == null)
			{
				tr_bg = cdo.getTR_large_bg_3();
			}
			
			if (tp_btn == null)
			{
				tp_btn = cdo.getTP_btn_93x34();
			}
			
			Sprite bg_sp = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			// Centres the background on the 800x480 layer and shifts it 10 px right and down; a
			// 300x260 background lands at (260, 120).
			bg_sp.setPosition((layer.getWidth() - bg_sp.getWidth()) / 2 + 10, (layer.getHeight() - bg_sp.getHeight()) / 2 + 10);
			layer.attachChild(bg_sp);
			
			float btn_ok_x = 26, btn_cancel_x = 139;
			float btn_ok_y = 191, btn_cancel_y = 191;
			
			// Positions are relative to the background sprite; both buttons use regions 0 and 2 of
			// the button pack.
			XButtonSprite btn_ok = new XButtonSprite(btn_ok_x, btn_ok_y, tp_btn.get(0), tp_btn.get(2), btn_font, "确定", 5, bga.getVertexBufferObjectManager(), on);
			registerOnTouch(hud, btn_ok);
			bg_sp.attachChild(btn_ok);
			
			XButtonSprite btn_cancel = new XButtonSprite(btn_cancel_x, btn_cancel_y, tp_btn.get(0), tp_btn.get(2), btn_font, "取消", 5, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener()
			{
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
					deleteSelf();
				}
			});
			registerOnTouch(hud, btn_cancel);
			bg_sp.attachChild(btn_cancel);
			
			// Wraps CJK text at 200 px, centred, with room for 50 characters.
			Text text_label_msg = new Text(0, 0, msg_font, text, 50,
					new TextOptions(AutoWrap.CJK, 200, HorizontalAlign.CENTER), bga.getVertexBufferObjectManager());
			// Centres the text vertically in a 153 px band that starts 33 px down: a 53 px tall
			// text gets y = (153 - 53) / 2 + 33 = 83.
			text_label_msg.setPosition((bg_sp.getWidth() - text_label_msg.getWidth()) / 2, (153 - text_label_msg.getHeight()) / 2 + 33);
			bg_sp.attachChild(text_label_msg);
			
			if (isShowTishi)
			{
				
				Sprite jiantou = new Sprite(-90, 193, tr_jiantou, bga.getVertexBufferObjectManager());
				Text text1 = new Text(0, 0, btn_font, "点击这里", bga.getVertexBufferObjectManager());
				text1.setPosition((jiantou.getWidth() - text1.getWidth()) / 2 - 13, (jiantou.getHeight() - text1.getHeight()) / 2 - 3);
				// Slides the arrow 10 px left and back over 0.4 s, repeating forever (count -1).
				jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX() - 10), new MoveXModifier(0.2f, jiantou.getX() - 10, jiantou.getX())), -1));
				jiantou.attachChild(text1);
				jiantou.setZIndex(2);
				bg_sp.attachChild(jiantou);
				// Sorting applies the arrow's z-index 2 so it draws over the buttons and message.
				bg_sp.sortChildren();
			}
			
			hud.attachChild(layer);
		}
		
	}
	
	/**
	 * A hidden popup counts as not shown.
	 */
	public boolean isShow()
	{
		if (layer != null && layer.isVisible())
		{
			return true;
		}
		return false;
	}
	
	public void deleteSelf()
	{
		// Areas are unregistered before the list is cleared, or they would stay registered with no
		// record; the null layer afterwards makes the next showUI build a fresh popup.
		unregisterOnTouch(hud);
		registerAreas.clear();
		Delect(mEngine, layer);
		layer = null;
	}
	
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea)
	{
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	private void unregisterOnTouch(Scene scene)
	{
		for (ITouchArea touch : registerAreas)
		{
			scene.unregisterTouchArea(touch);
		}
	}
	
	/**
	 * Re-adds every recorded area; only reached for a popup that was hidden rather than deleted.
	 */
	private void registerOnTouchAgain(Scene scene)
	{
		for (ITouchArea touch : registerAreas)
		{
			scene.registerTouchArea(touch);
		}
	}
	
	/**
	 * Detaches and disposes under the engine lock so rendering never sees a half-removed popup;
	 * null is ignored and an already disposed entity is not disposed again.
	 */
	public void Delect(Engine mEngine, IEntity pEntity)
	{
		if (pEntity != null)
		{
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			
			engineLock.unlock();
		}
	}
	
}
