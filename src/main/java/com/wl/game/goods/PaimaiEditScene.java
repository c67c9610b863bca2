/*
 * Shows a modal dialog on a HUD where the player types a yuanbao price for one item identified by
 * its UUID, then asks the connection service to put that item up for auction. Call init() after
 * construction and before Createui, because Createui uses the background region and font that
 * init() loads. Createui builds the layer, the edit field and two buttons and registers their
 * touch areas. The shared onclick listener validates the input, locks the UI and starts
 * ConnService with an Auction.sell action. CloseScene undoes the registration and removes the
 * layer, after which Createui can build a new dialog.
 */
package com.wl.game.goods;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * 输入拍卖元宝金额的场景
 *
 */
public class PaimaiEditScene {
	private Engine mEngine;
	private Font name_font;
	private CustomEditText et_name;
	private ButtonSprite tianjia_btn;
	private ButtonSprite cancel_btn;
	private Layer mLayer;
	private BaseGameActivity bga;
	private TextureRegion TR_bg;
	private HUD hud;
	private int uuid;//道具的UUID
	private CommonDataObj cdo;
	
	public PaimaiEditScene (BaseGameActivity bga, Engine mEngine, CommonDataObj cdo){
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
	}
	
	public void init(){
		TR_bg = cdo.getTR_award_bg();
		name_font = cdo.getFont_18();
	}
	
	public void Createui(TextureRegion TR_edit_bg, MyEditText friendEditText, int uuid,HUD hud){
		this.uuid = uuid;
		this.hud = hud;
		// Builds nothing while a dialog is already open (mLayer set), for a UUID of zero or less,
		// or without a HUD.
		if(mLayer == null && uuid > 0 && this.hud != null){
			mLayer = new Layer(1, 1, 800, 480, bga.getVertexBufferObjectManager(),this.hud, mEngine);
			
			// Centres the background on the 800x480 layer; for example, a 400x300 region lands at
			// (200, 90).
			Sprite sp_bg = new Sprite((800-TR_bg.getWidth())/2, (480-TR_bg.getHeight())/2, TR_bg, bga.getVertexBufferObjectManager());
			mLayer.attachChild(sp_bg);
			
			Text text = new Text(30, 40, name_font, "输入要拍卖的元宝金额", bga.getVertexBufferObjectManager());
			text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
			sp_bg.attachChild(text);
			
			Sprite sp_et = new Sprite(30, 70, TR_edit_bg, bga.getVertexBufferObjectManager());
			et_name = new CustomEditText(0, 0,TR_edit_bg,TR_edit_bg,name_font, "", 7, bga.getVertexBufferObjectManager(),bga);
			et_name.setMyEditText(friendEditText);
			et_name.reset();
			this.hud.registerTouchArea(et_name);
			
			sp_et.attachChild(et_name);
			sp_bg.attachChild(sp_et);
			
			tianjia_btn = new ButtonSprite(30, 190, cdo.getTP_btn_93x34().get(0),cdo.getTP_btn_93x34().get(1),cdo.getTP_btn_93x34().get(1),bga.getVertexBufferObjectManager(),onclick);
			// Tags 1 and 2 let the shared onclick listener tell confirm from cancel.
			tianjia_btn.setTag(1);
			Text tianjia_text = new Text(30, 5, name_font, "确定", bga.getVertexBufferObjectManager());
			tianjia_btn.attachChild(tianjia_text);
			this.hud.registerTouchArea(tianjia_btn);
			sp_bg.attachChild(tianjia_btn);
			
			cancel_btn = new ButtonSprite(130, 190, cdo.getTP_btn_93x34().get(0),cdo.getTP_btn_93x34().get(1),cdo.getTP_btn_93x34().get(1),bga.getVertexBufferObjectManager(),onclick);
			cancel_btn.setTag(2);
			Text cancel_btn_text = new Text(30, 5, name_font, "取消", bga.getVertexBufferObjectManager());
			cancel_btn.attachChild(cancel_btn_text);
			this.hud.registerTouchArea(cancel_btn);
			sp_bg.attachChild(cancel_btn);
			
			this.hud.attachChild(mLayer);
		}
	}
	
	
	
	public ButtonSprite.OnClickListener onclick = new ButtonSprite.OnClickListener() {  
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pButtonSprite.getTag() == 1){//确定
				String textSrc = et_name.getText().toString();
				// Checks run in order: empty, then any non-digit (so a sign or a space is
				// rejected), then above 1000000. Exactly 1000000 passes, and so does 0.
				if(TextUtils.isEmpty(textSrc)){
					((GameCityActivity)bga).showToast("金额不能为空!", 0);
				}else if (!textSrc.matches("^[0-9]+$")) {
					((GameCityActivity)bga).showToast("金额只能输入数字!", 0);
				}else if (Integer.valueOf(textSrc) > 1000000) {
					((GameCityActivity)bga).showToast("金额最大不超过1000000!", 0);
				}else {
					//先上锁
					int price = Integer.valueOf(textSrc);
					// The service request is sent only if the UI lock is obtained, but the dialog
					// is closed on either branch.
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Auction.sell" , 0.5f,null)){
						Intent intoServer = new Intent(bga, ConnService.class);// 链接服务
						intoServer.putExtra("ServiceAction",  "Auction.sell");
						intoServer.putExtra("src",  1);//道具的1
						intoServer.putExtra("uuid", uuid);
						intoServer.putExtra("price", price);
						bga.startService(intoServer);
					}
					
					CloseScene();
				}
			}else if(pButtonSprite.getTag() == 2){//取消
				CloseScene();
			}
		} 
	};  
	
	public void CloseScene(){
		// Does nothing when no dialog is open, so calling it again after closing has no effect.
		if(mLayer != null){
			hud.unregisterTouchArea(tianjia_btn);
			hud.unregisterTouchArea(cancel_btn);
			hud.unregisterTouchArea(et_name);
			hud.unregisterTouchArea(mLayer);
			et_name.ignoreEditListener();
			Delect(mEngine, mLayer);
			mLayer = null;
			et_name = null;
		}
	}
	
	/**
	 * Detaches and disposes under the engine lock so the removal does not run while the engine is
	 * updating or drawing the scene. The isDisposed check keeps an entity from being disposed
	 * twice.
	 */
	public void Delect(Engine mEngine, IEntity entity){
		if(entity != null){
			Engine.EngineLock mEngineLock;
			mEngineLock = mEngine.getEngineLock();
			mEngineLock.lock();
			entity.detachSelf();
			if(!entity.isDisposed()){
				entity.dispose();
			}
			mEngineLock.unlock();
		}
	}
	
}
