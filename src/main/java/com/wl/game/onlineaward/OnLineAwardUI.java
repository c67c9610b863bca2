/*
 * Builds and shows a full-screen panel on a HUD: a Layer holding a centered background sprite with
 * a close button and an explanatory label. The first showUI creates everything. Later calls keep
 * the layer and strip the background back to its close button, title and small background before
 * adding the label again. Each touch area registered on the HUD is recorded in registerAreas so
 * the group can be unregistered together. deleteSelf tears the panel down, so the next showUI
 * starts from scratch.
 */
package com.wl.game.onlineaward;

import android.content.Intent;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class OnLineAwardUI {
	private Layer mLayer;
	private BaseGameActivity bga;
	private Sprite bg;
	private HUD hud;
	private Engine mEngine;
	private CommonDataObj cdo;
	private ArrayList<ITouchArea> registerAreas;
	private Layer mLayerFuhuo;
	private SocketData gameData;
	
	
	/**
	 * TAG_BG and TAG_BTN_CLOSE share the value 1 without conflict, because the background is
	 * looked up among the layer's children and the close button among the background's children.
	 */
	private final int TAG_BG = 1;
	
	private final int TAG_BTN_CLOSE = 1;
	private final int TAG_SP_TITLE = 2;
	private final int TAG_SMALL_BG =3;
	private final int TAG_BTN_PAIHANG=4;
	private final int TAG_BTN_AWARD=7;
	

	public OnLineAwardUI(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo)
	{
		this.bga=bga;
		this.hud=hud;
		this.mEngine=mEngine;
		this.cdo=cdo;
		
		registerAreas = new ArrayList<ITouchArea>();
		gameData =SocketData.getInstance();
		
	}
	public void loadData()
	{
		
	}
	
	public void showUI()
	{
		final VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();

		// On the reopening path, all old touch areas are dropped and the layer is re-registered.
		// The kept close button is then registered again inside the loop.
		if (mLayer != null){
			if(mLayerFuhuo != null){
				deleteListSelf();
			}

			unRegisterOnTouch(hud);
			registerOnTouch(hud, mLayer);

			Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
			// The children are copied into a separate list first, because deleting them while
			// walking the sprite's own child indices would shift those indices and skip entries.
			ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
			for (int i = 0; i < sp.getChildCount(); i++){
				sp_childList.add(sp.getChildByIndex(i));
			}


			Iterator<IEntity> sListIterator = sp_childList.iterator();

			// keep the close button, title and small background; remove everything else
			while (sListIterator.hasNext()){
				IEntity removed = sListIterator.next();
				if (removed.getTag() == TAG_BTN_CLOSE || removed.getTag() ==TAG_SP_TITLE ||  removed.getTag() == TAG_SMALL_BG){
					if(removed.getTag() == TAG_BTN_CLOSE ){
						registerOnTouch(hud, (ITouchArea) removed);
					}
				}else{

					// The label added at the end of showUI is never tagged, so it is removed here
					// and replaced by a fresh one, which keeps only a single copy on screen.
					Delect(mEngine, removed);
					sListIterator.remove();
				}
			}
		}else{
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			registerOnTouch(hud, mLayer);
			bg=new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
			bg.setTag(TAG_BG);
			// Centers the background in the 800 × 480 layer, then shifts it 10 px right and 10 px
			// down.
			bg.setPosition((mLayer.getWidth() - bg.getWidth())/2+10, (mLayer.getHeight()-bg.getHeight())/2+10);
			mLayer.attachChild(bg);
			hud.attachChild(mLayer);

			ButtonSprite btn_close = new ButtonSprite(460, 13, cdo.getTR_btn_close(), cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_BTN_CLOSE);  
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener(){
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
							new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
					// Closing tears the panel down, so the next showUI takes the creation branch.
					deleteSelf();
				}
			});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
			
		}
		// The label wraps CJK text at 175 px and holds up to 30 characters. It attaches to bg on
		// both branches.
		Text lable_shuoming1 = new Text(315, 110, cdo.getFont_18(), "1、玩家每日有1次挑战机会。", 30, new TextOptions(AutoWrap.CJK, 175), pVertexBufferObjectManager);
		bg.attachChild(lable_shuoming1);
	}
	
	public void deleteListSelf() {
		if(mLayerFuhuo != null){
			Delect(mEngine, mLayerFuhuo);
			mLayerFuhuo = null;
		}
	}
	/**
	 * Unregisters every recorded touch area, deletes the layer under the engine lock and clears
	 * both references, after which isShow reports false.
	 */
	public void deleteSelf(){
		if(mLayer != null){
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			bg = null;
			mLayer = null;

		}
	}
	
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea){
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	private void unRegisterOnTouch(Scene scene){
		for(ITouchArea touch : registerAreas){
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	public boolean isShow() {
		return mLayer != null ? mLayer.isVisible() : false;
	}
	
	public void Delect(Engine mEngine,IEntity pEntity){
		if ( pEntity != null )
		{
			Engine.EngineLock engineLock = mEngine.getEngineLock ();
			engineLock.lock ();
			pEntity.detachSelf ();
			if ( !pEntity.isDisposed () )
			{
				pEntity.dispose ();
			}
			engineLock.unlock ();
		}
	}
	/**
	 * Button handler keyed on the button's tag. Every click gets the same 0.2 s scale pulse as the
	 * close button. Tag 7 and tag 4 then each start ConnService with a different ServiceAction
	 * extra, while other tags only pulse.
	 */
	private ButtonSprite.OnClickListener btnLis = new ButtonSprite.OnClickListener()
	{
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			
			pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2),
							new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
									.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
			if(pButtonSprite.getTag()== TAG_BTN_AWARD)
			{
				Intent intent_getAward = new Intent(bga,ConnService.class);
				intent_getAward.putExtra("ServiceAction", "Yuanqigu.award");
				bga.startService(intent_getAward);
				
			}
			else if(pButtonSprite.getTag()==TAG_BTN_PAIHANG)
			{
				Intent intent_getAward = new Intent(bga,ConnService.class);
				intent_getAward.putExtra("ServiceAction", "Yuanqigu.ranking");
				bga.startService(intent_getAward);
			}
         
		}
	};
	
}
