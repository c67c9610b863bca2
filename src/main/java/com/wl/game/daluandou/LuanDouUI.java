/*
 * Builds and refreshes an AndEngine HUD panel that shows the player's fight statistics from the
 * LuanDouInfo held by SocketData, with a close button and three action buttons. loadData must run
 * before showUI, because showUI draws with tr_title and tr_small_bg. The first showUI creates the
 * layer, background, title, close button and inner background. Later calls keep those and rebuild
 * every label and action button from fresh data. Every touch area registered through
 * registerOnTouch is tracked in registerAreas, so unRegisterOnTouch and deleteSelf can remove them
 * from the HUD together. Action clicks either start ConnService with an action string or call into
 * the city scene.
 */
package com.wl.game.daluandou;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.LuanDouInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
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
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class LuanDouUI {
	/**
	 * Tags for children of mLayer; showUI finds the background again through TAG_BG.
	 */
	private final int TAG_BG = 1;
	private final int TAG_LIST = 2;

	/**
	 * Tags for children of bg. They are looked up on a different parent from TAG_BG, so sharing
	 * the value 1 causes no clash. showUI keeps children tagged 1 to 3 and rebuilds all the
	 * others.
	 */
	private final int TAG_BTN_CLOSE = 1;
	private final int TAG_SP_TITLE = 2;
	private final int TAG_SMALL_BG = 3;
	private final int TAG_BTN_PAIHANG = 4;
	private final int TAG_BTN_SETTIING = 5;
	private final int TAG_BTN_TIAOZHAN = 6;


	private HUD hud;
	private BaseGameActivity bga;
	private Engine mEngine;

	private Sprite bg, small_bg;
	private Text label_shuoming;
	private BitmapFont bitmapFont;
	/**
	 * registerAreas mirrors every touch area this class has registered on the HUD, so
	 * unRegisterOnTouch can undo all of them. registerAreas2 is emptied by unRegisterOnTouch2 when
	 * mLayerFuhuo is removed.
	 */
	private ArrayList<ITouchArea> registerAreas, registerAreas2;
	private Layer mLayer;

	private CommonDataObj cdo;
	private SocketData gameData;
	private TextureRegion tr_title, tr_small_bg,tr_list_title;
	private LuanDouInfo duandouInfo;
	/**
	 * When non-null, this secondary layer is detached and disposed by deleteListSelf, which showUI
	 * calls before rebuilding.
	 */
	private Layer mLayerFuhuo;
	private ButtonSprite fuhuoSelect;
	private SparseArray<ButtonSprite> fuhuoSelectList;

	
	/**
	 * Only stores references and creates empty collections. No texture is loaded and no entity is
	 * built, so loadData and then showUI must follow.
	 */
	public LuanDouUI(BaseGameActivity bga, HUD hud, Engine mEngine,CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo=cdo;
		registerAreas = new ArrayList<ITouchArea>();
		registerAreas2 = new ArrayList<ITouchArea>();
		fuhuoSelectList=new SparseArray<ButtonSprite>();
		gameData=SocketData.getInstance();
		
	}

	/**
	 * Swaps the HUD and forgets the panel without unregistering its touch areas from the old HUD,
	 * so the next showUI builds everything fresh on the new one.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	/**
	 * Drops references only: the entities are neither detached nor disposed. mLayerFuhuo and
	 * label_shuoming are left as they are.
	 */
	public void reset() {
		registerAreas.clear();
		registerAreas2.clear();
		fuhuoSelectList.clear();
		bg = null;
		mLayer = null;
		small_bg = null;
	}


	/**
	 * 
	 * 加载资源
	 */
	public void loadData() {
		// An IOException at any step prints the stack trace, and the fields assigned after that
		// step stay null.
		try {
			tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/daluandou/luandou_title.png");
			tr_small_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(
					bga, "images/daluandou/small_bg.jpg");
			bitmapFont = new BitmapFont(bga.getTextureManager(),
					bga.getAssets(), "images/font/num3_50.fnt",
					BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			bitmapFont.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 释放内存
	 */
	public void unload() {
		// Each texture is unloaded and its field nulled, so a second call does nothing. loadData
		// must run again before the next showUI.
		if (tr_title != null) {
			tr_title.getTexture().unload();
			tr_title = null;
		}
		if (tr_small_bg != null) {
			tr_small_bg.getTexture().unload();
			tr_small_bg = null;
		}
		if (bitmapFont != null) {
			bitmapFont.getTexture().unload();
			bitmapFont = null;
		}
	}

	/**
	 * 鼓舞后，更新生命和战斗力加成
	 * @param num
	 */
	public void updateGuwu(int num){
		// Updates only while the panel exists; for example, num 20 gives "生命和战斗力+20%". Otherwise
		// the bonus appears on the next showUI, which reads getGuwu.
		if(mLayer!=null&&label_shuoming!=null){
			label_shuoming.setText("生命和战斗力+"+num+"%");
		}
	}
	
	/**
	 * 显示界面
	 */
	public void showUI() {
		// Until the server has supplied this info (null), showUI builds and changes nothing.
		duandouInfo=gameData.getLuanDouInfo();
		if(duandouInfo!=null){
			Text text;
			VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
			if (mLayer != null) {
				// The secondary layer and its touch areas are cleared first so they do not stay
				// over the rebuilt panel.
				if (mLayerFuhuo != null) {
					deleteListSelf();
				}
				// All tracked areas are dropped, including the old action buttons that are about
				// to be disposed. The layer is re-registered here, and the kept close button is
				// re-registered in the loop below.
				unRegisterOnTouch(hud);
				registerOnTouch(hud, mLayer);
				Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
				// Children are copied into a separate list first, because detaching them while
				// indexing bg directly would shift the indices and skip entities.
				ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
				for (int i = 0; i < sp.getChildCount(); i++) {
					sp_childList.add(sp.getChildByIndex(i));
				}
				Iterator<IEntity> sListIterator = sp_childList.iterator();
				while (sListIterator.hasNext()) {
					IEntity removed = sListIterator.next();
					// Everything except the close button, the title and the inner background is
					// detached and disposed. The code after this branch then recreates the labels,
					// values and buttons.
					if (removed.getTag() != TAG_BTN_CLOSE
							&& removed.getTag() != TAG_SP_TITLE
							&& removed.getTag() != TAG_SMALL_BG) {
						Delect(mEngine, removed);
						sListIterator.remove();
					} else {
						if (removed.getTag() == TAG_BTN_CLOSE) {
							registerOnTouch(hud, (ITouchArea) removed);
						}
					}
				}

			}else{
				// First display: an 800x480 layer is registered as a touch area, then the
				// background is attached to it.
				mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
						hud, mEngine);
				registerOnTouch(hud, mLayer);
				bg = new Sprite(0, 0, cdo.getTR_large_bg_1(),pVertexBufferObjectManager);
				bg.setTag(TAG_BG);
				// Centres bg with a 10-pixel offset on each axis. For example, a 700x400 bg gives
				// x = (800-700)/2+10 = 60 and y = (480-400)/2+10 = 50.
				bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2 + 10,
						(mLayer.getHeight() - bg.getHeight()) / 2 + 10);
				mLayer.attachChild(bg);
				hud.attachChild(mLayer);
				// A y of -26 places the title above bg's top edge; the next line centres it
				// horizontally.
				Sprite sp_tilte = new Sprite(0,-26, tr_title,pVertexBufferObjectManager);
				sp_tilte.setX((bg.getWidth() - sp_tilte.getWidth()) / 2);
				sp_tilte.setTag(TAG_SP_TITLE);
				bg.attachChild(sp_tilte);
				
				ButtonSprite btn_close = new ButtonSprite(460, 13,cdo.getTR_btn_close(), cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
				btn_close.setTag(TAG_BTN_CLOSE);
				btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Click pulse: the button scales from 1 to 1.3 around its centre over 0.1
						// s, then back to 1.
						pButtonSprite
								.registerEntityModifier(new SequenceEntityModifier(
										new ScaleAtModifier(0.1f, 1f, 1.3f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2),
										new ScaleAtModifier(0.1f, 1.3f, 1f,
												pButtonSprite.getWidth() / 2,
												pButtonSprite.getHeight() / 2)));
						// The close sound plays only when getSoundState returns 0.
						if (SettingOptions.getInstance(bga).getSoundState() == 0) {
							((GameCityActivity) bga).getSoundData()
									.getSound_tanchu_close().play();
						}
						deleteSelf();
						
					}

				});
				registerOnTouch(hud, btn_close);
				bg.attachChild(btn_close);
				// The inner background is centred horizontally on bg at y 53.
				float _x=(bg.getWidth() - tr_small_bg.getWidth()) / 2;
				small_bg = new Sprite(_x, 53, tr_small_bg,pVertexBufferObjectManager);
				small_bg.setTag(TAG_SMALL_BG);
				bg.attachChild(small_bg);	
			}
			// 写战斗数
			Text label_zhandou = new Text(328, 88, cdo.getFont_19(), "总战斗数", 5,
					pVertexBufferObjectManager);
			bg.attachChild(label_zhandou);
			/* 击杀 */
			Text label_jisha = new Text(328, label_zhandou.getY()
					+ label_zhandou.getHeight(), cdo.getFont_19(), "总击杀数", 5,
					pVertexBufferObjectManager);
			bg.attachChild(label_jisha);
			/* 最高连胜 */
			Text label_liansheng = new Text(328, label_jisha.getY()
					+ label_jisha.getHeight(), cdo.getFont_19(), "最高连胜", 5,
					pVertexBufferObjectManager);
			bg.attachChild(label_liansheng);
			/* 当前连胜 */
			Text label_now_liansheng = new Text(328, label_liansheng.getY()
					+ label_liansheng.getHeight(), cdo.getFont_19(), "当前连胜", 5,
					pVertexBufferObjectManager);
			bg.attachChild(label_now_liansheng);
			/* 声望 */
			Text label_shengwang = new Text(330, 245,	cdo.getFont_19(), "总声望",5, pVertexBufferObjectManager);
			bg.attachChild(label_shengwang);
			/* 战魂 */
			Text label_zhanhun = new Text(330, label_shengwang.getY()
					+ label_shengwang.getHeight(),cdo.getFont_19(), "总战魂", 5,
					pVertexBufferObjectManager);
			bg.attachChild(label_zhanhun);
			/* 铜钱 */
			Text label_gold = new Text(330, label_zhanhun.getY()
					+ label_zhanhun.getHeight(), cdo.getFont_19(), "总铜钱", 5,
					pVertexBufferObjectManager);
			bg.attachChild(label_gold);

			// 写个人信息
			text = new Text(label_zhandou.getX()
					+ label_zhandou.getWidth() + 5, label_zhandou.getY(),
					cdo.getFont_19(), duandouInfo.getNum()+"", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			text = new Text(label_jisha.getX()
					+ label_jisha.getWidth() + 5, label_jisha.getY(),
					cdo.getFont_19(), duandouInfo.getWin() + "", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			text = new Text(label_liansheng.getX()
					+ label_liansheng.getWidth() + 5, label_liansheng.getY(),
					cdo.getFont_19(), duandouInfo.getMax_success()+ "", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			
			text = new Text(label_now_liansheng.getX()
					+ label_now_liansheng.getWidth() + 5, label_now_liansheng.getY(),
					cdo.getFont_19(), duandouInfo.getWin_success() + "", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			text = new Text(label_shengwang.getX()
					+ label_shengwang.getWidth() + 5, label_shengwang.getY(),
					cdo.getFont_19(), duandouInfo.getShengwang()+ "", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			text = new Text(label_zhanhun.getX()
					+ label_zhanhun.getWidth() + 5, label_zhanhun.getY(),
					cdo.getFont_19(), duandouInfo.getZhanhun() + "", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			text = new Text(label_gold.getX()
					+ label_gold.getWidth() + 5, label_gold.getY(),
					cdo.getFont_19(), duandouInfo.getGold() + "", 20,
					pVertexBufferObjectManager);
			text.setColor(0.0f, 1.0f, 0.0f);
			bg.attachChild(text);
			// Recreated on every showUI so that updateGuwu always edits the label currently on
			// screen.
			label_shuoming = new Text(140, 357, cdo.getFont_16(), "生命和战斗力+"+duandouInfo.getGuwu()+"%", 20,
					pVertexBufferObjectManager);
			bg.attachChild(label_shuoming);
			
			

			// All three action buttons share btnLis, which picks its action from the button's tag.
			ButtonSprite btn_paihangbang = new ButtonSprite(32, 348,
					cdo.getTr_btn_green_85x37(),
					pVertexBufferObjectManager);
			btn_paihangbang.setTag(TAG_BTN_PAIHANG);
			btn_paihangbang.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_paihangbang);
			Text btn_text_paihang = new Text(0, 0, cdo.getFont_18(),
					"排行榜", 5, pVertexBufferObjectManager);
			btn_text_paihang.setPosition((btn_paihangbang.getWidth() - btn_text_paihang
					.getWidth()) / 2,(btn_paihangbang.getHeight() - btn_text_paihang
							.getHeight()) / 2);
			btn_paihangbang.attachChild(btn_text_paihang);
			bg.attachChild(btn_paihangbang);

			ButtonSprite btn_settting = new ButtonSprite(287, 348,
					cdo.getTr_btn_orange_85x37(),
					pVertexBufferObjectManager);
			btn_settting.setTag(TAG_BTN_SETTIING);
			btn_settting.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_settting);
			Text btn_text_fuhuo = new Text(0, 0, cdo.getFont_18(),
					"鼓舞", 5, pVertexBufferObjectManager);
			btn_text_fuhuo.setPosition((btn_settting.getWidth() - btn_text_fuhuo
					.getWidth()) / 2,(btn_settting.getHeight() - btn_text_fuhuo
							.getHeight()) / 2);
			btn_settting.attachChild(btn_text_fuhuo);
			bg.attachChild(btn_settting);
			Log.i("love", "status="+duandouInfo.getStatus());
			// The encourage button is hidden when the main role's VIP level is below 3 or the
			// status is -1.
			if(gameData.getMainRole().getVip_level()<3||duandouInfo.getStatus()==-1){
				btn_settting.setVisible(false);
			}

			// Uses the first region of the list returned by getTP_btn_120x56.
			ButtonSprite btn_tiaozhan = new ButtonSprite(375, 331,
					cdo.getTP_btn_120x56().get(0), pVertexBufferObjectManager);
			btn_tiaozhan.setTag(TAG_BTN_TIAOZHAN);
			btn_tiaozhan.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_tiaozhan);
			Text btn_text_zhandou = new Text(0, 0, cdo.getFont_18(),
					"开始挑战", 5, pVertexBufferObjectManager);
			btn_text_zhandou.setPosition((btn_tiaozhan.getWidth() - btn_text_zhandou
					.getWidth()) / 2,(btn_tiaozhan.getHeight() - btn_text_zhandou
							.getHeight()) / 2);
			btn_tiaozhan.attachChild(btn_text_zhandou);
			bg.attachChild(btn_tiaozhan);
		}
	}
	
	/**
	 * 删除list
	 */
	public void deleteListSelf() {
		// Clears only the areas tracked in registerAreas2; the main panel's registrations in
		// registerAreas are left untouched.
		if (mLayerFuhuo != null) {
			unRegisterOnTouch2(hud);
			Delect(mEngine, mLayerFuhuo);
			mLayerFuhuo = null;
			fuhuoSelect = null;
		}
	}
	
	/**
	 * 注销事件
	 * 
	 * @param scene
	 */
	private void unRegisterOnTouch2(Scene scene) {
		Iterator<ITouchArea> iterator = registerAreas2.iterator();
		while (iterator.hasNext()) {
			scene.unregisterTouchArea(iterator.next());
		}
		registerAreas2.clear();
	}

	/**
	 * 删除自己
	 */
	public void deleteSelf() {
		// After this, mLayer is null, so updateGuwu stops writing to the disposed label_shuoming
		// even though the field still refers to it.
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			bg = null;
			mLayer = null;
			small_bg = null;
		}
	}

	
	/**
	 * 点击事件
	 */
	private ButtonSprite.OnClickListener btnLis = new ButtonSprite.OnClickListener() {

		// Plays a scale pulse and, when the sound state is 0, the open sound, then dispatches on
		// the button's tag.
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f,
							pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
					new ScaleAtModifier(0.1f, 1.3f, 1f,
							pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			if (SettingOptions.getInstance(bga).getSoundState() == 0) 
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
			
			// Ranking and challenge send "Battle.rank" and "Battle.enter" to ConnService.
			// Encourage passes getYuanbao from the info captured at the last showUI.
			if (pButtonSprite.getTag() == TAG_BTN_PAIHANG) {
				Intent intent_paihang=new Intent(bga, ConnService.class);
				intent_paihang.putExtra("ServiceAction", "Battle.rank");
				bga.startService(intent_paihang);
			} else if (pButtonSprite.getTag() == TAG_BTN_SETTIING) {
				((GameCityActivity)bga).getCityScene().DaLuanDouGuWu(duandouInfo.getYuanbao());
			} else if (pButtonSprite.getTag() == TAG_BTN_TIAOZHAN) {
				Intent daluandouIntent = new Intent(bga, ConnService.class);
				daluandouIntent.putExtra("ServiceAction", "Battle.enter");
				bga.startService(daluandouIntent);
			}
		}
	};

	
	/**
	 * 注册事件
	 * 
	 * @param scene
	 * @param pTouchArea
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		// Every registration goes through here, so registerAreas stays the complete list that
		// unRegisterOnTouch removes.
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	private void unRegisterOnTouch(Scene scene) {
		Iterator<ITouchArea> iterator = registerAreas.iterator();
		while (iterator.hasNext()) {
			scene.unregisterTouchArea(iterator.next());
		}
		registerAreas.clear();
	}

	/**
	 * Returns false both before the first showUI and after deleteSelf, because mLayer is null in
	 * both cases.
	 */
	public boolean isShow() {
		if (mLayer != null) {
			return mLayer.isVisible();
		} else {
			return false;
		}
	}

	/**
	 * Detaches and disposes while holding the engine lock, so the update thread cannot touch the
	 * entity halfway through. dispose is skipped for an entity that is already disposed, and null
	 * is ignored.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
