/*
 * Shows a popup over the HUD for one friend: a centered background sprite carrying four labelled
 * buttons in a two-by-two grid. init must run before Createui, because Createui reads the
 * background region and the button font that init creates. All four buttons share one click
 * listener, which tells them apart by the tag each was given. The friend passed to Createui is
 * kept so that the listener can send its id to ConnService. CloseScene detaches the panel under
 * the engine lock and unregisters the button touch areas.
 */
package com.wl.game.friend;

import android.content.Intent;
import android.graphics.Color;

import com.wl.game.socketConn.ConnService;
import com.wl.util.CreateTextureRegionUtil;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class FriendInfoScene {
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	
	/**
	 * Each button gets its own tag value from 501 to 504, and the shared listener switches on that
	 * tag.
	 */
	private static final int TAG1=501;
	private static final int TAG2=502;
	private static final int TAG3=503;
	private static final int TAG4=504;
	
	private TextureRegion TR_bg1;
	private Font btn_font;
	
	private FriendListInfo friendinfo;
	
	private Sprite sp_bg1;
	private ButtonSprite sp_btn1;
	private ButtonSprite sp_btn2;
	private ButtonSprite sp_btn3;
	private ButtonSprite sp_btn4;
	
	
	public FriendInfoScene(BaseGameActivity bga,HUD hud,Engine mEngine){
		this.bga=bga;
		this.hud=hud;
		this.mEngine=mEngine;
	}
	
	public void init(){
		try {
			TR_bg1 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/dazuo_bg.png");
			
			// The font uses a 512x512 bilinear texture, size 18, antialiased and white, and every
			// button label is drawn with it.
			btn_font = FontFactory.create(bga.getFontManager(),bga.getTextureManager(), 512, 512,TextureOptions.BILINEAR,18, true, Color.rgb(255,255,255));
			btn_font.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void Createui(TexturePackTextureRegionLibrary mTexturePack_friend_text,FriendListInfo friendinfo){
		
		this.friendinfo=friendinfo;
		
		// Centers the background on an 800x480 layout. For example, a 300x200 region is placed at
		// (250, 140).
		sp_bg1=new Sprite((800-TR_bg1.getWidth())/2,(480-TR_bg1.getHeight())/2,TR_bg1,bga.getVertexBufferObjectManager());
		
		
		// The buttons are children of the background, so the positions x 20/135 and y 15/60 are
		// relative to the panel. All four buttons use region 0 of the pack.
		sp_btn1=new ButtonSprite(20, 15,mTexturePack_friend_text.get(0),bga.getVertexBufferObjectManager(),infoclick);
		sp_btn1.setTag(TAG1);
		Text text1= new Text(0, 0, btn_font, "查看资料", bga.getVertexBufferObjectManager());
		// Centers the label inside its button. For a button 100 wide and a text 60 wide, x = 50 -
		// 30 = 20.
		text1.setPosition((sp_btn1.getWidth()/2)-(text1.getWidth()/2), (sp_btn1.getHeight()/2)-(text1.getHeight()/2));
		sp_btn1.attachChild(text1);
		
		sp_btn2=new ButtonSprite(135, 15,mTexturePack_friend_text.get(0),bga.getVertexBufferObjectManager(),infoclick);
		sp_btn2.setTag(TAG2);
		Text text2= new Text(0, 0, btn_font, "取消好友", bga.getVertexBufferObjectManager());
		text2.setPosition((sp_btn2.getWidth()/2)-(text2.getWidth()/2), (sp_btn2.getHeight()/2)-(text2.getHeight()/2));
		sp_btn2.attachChild(text2);
		
		sp_btn3=new ButtonSprite(20, 60,mTexturePack_friend_text.get(0),bga.getVertexBufferObjectManager(),infoclick);
		sp_btn3.setTag(TAG3);
		Text text3= new Text(0, 0, btn_font, "移至黑名单", bga.getVertexBufferObjectManager());
		text3.setPosition((sp_btn3.getWidth()/2)-(text3.getWidth()/2), (sp_btn3.getHeight()/2)-(text3.getHeight()/2));
		sp_btn3.attachChild(text3);
		
		sp_btn4=new ButtonSprite(135, 60,mTexturePack_friend_text.get(0),bga.getVertexBufferObjectManager(),infoclick);
		sp_btn4.setTag(TAG4);
		Text text4= new Text(0, 0, btn_font, "发送私聊", bga.getVertexBufferObjectManager());
		text4.setPosition((sp_btn4.getWidth()/2)-(text4.getWidth()/2), (sp_btn4.getHeight()/2)-(text4.getHeight()/2));
		sp_btn4.attachChild(text4);
		
		
		sp_bg1.attachChild(sp_btn1);
		sp_bg1.attachChild(sp_btn2);
		sp_bg1.attachChild(sp_btn3);
		sp_bg1.attachChild(sp_btn4);
		
		// Attaching a child does not make it receive touches, so each button is registered with
		// the HUD here. CloseScene must unregister the same four.
		hud.registerTouchArea(sp_btn1);
		hud.registerTouchArea(sp_btn2);
		hud.registerTouchArea(sp_btn3);
		hud.registerTouchArea(sp_btn4);
		hud.attachChild(sp_bg1);
	}
	
	public void CloseScene(){
		// If Createui never ran, sp_bg1 is null and there is nothing to remove.
		if(sp_bg1!=null){
			Delect(mEngine,sp_bg1);
			
			hud.unregisterTouchArea(sp_btn1);
        	hud.unregisterTouchArea(sp_btn2);
        	hud.unregisterTouchArea(sp_btn3);
        	hud.unregisterTouchArea(sp_btn4);
		}
	}
	
	
	// Detaches and disposes the entity while holding the engine lock
	public void Delect(Engine mEngine,IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
	
			// Holding the lock keeps the update thread from walking the HUD's children while the
			// entity is being removed.
			engineLock.lock();
			pEntity.detachSelf();

			// This check means dispose is called only on an entity that has not been disposed yet.
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	
	public ButtonSprite.OnClickListener infoclick=new ButtonSprite.OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			switch (pButtonSprite.getTag()) {
			case TAG1:
				break;
			case TAG2:
				// Asks the background service to remove the friend, passing the id of the friend
				// given to the latest Createui as "fuid".
				Intent intent = new Intent(bga, ConnService.class);
	        	intent.putExtra("ServiceAction", "Friend.remove");
	        	intent.putExtra("fuid", friendinfo.getId());
	        	bga.startService(intent);
				break;
			case TAG3:
				
				break;
			case TAG4:
				
				break;
			default:
				break;
			}
		}
	};
}
