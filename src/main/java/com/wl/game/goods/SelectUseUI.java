/*
 * A popup on the HUD that lets the player pick which character receives an elixir. loadData must
 * run before showUI, because showUI builds its sprites from the texture regions that loadData
 * fetches. showUI builds a layer holding a background, a close button and a horizontally paging
 * FlipEntity of avatar buttons, each carrying its ElixirHuobanInfo as user data. Tapping an avatar
 * works out a kind from the stored DanyaoInfo and, after a confirm dialog, starts ConnService with
 * the action ElixirUse. deleteSelf unregisters every touch area recorded in registerAreas and
 * disposes the layer under the engine lock.
 */
package com.wl.game.goods;

import android.content.Intent;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.DanyaoInfo;
import com.wl.game.data.ElixirHuobanInfo;
import com.wl.game.data.SocketData;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CreateTextureRegionUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class SelectUseUI {
	private BaseGameActivity bga;
	private Engine mEngine;
	private ArrayList<ITouchArea> registerAreas;
	private Layer mLayer;
	private CommonDataObj cdo;
	private HUD hud;
	private TextureRegion tr_bg;
	private TextureRegion tr_close;
	private TextureRegion tr_touxaing_bg;
	private TexturePackTextureRegionLibrary tp_role_touxiang;
	private TexturePackTextureRegionLibrary tp_huoban_touxiang;
	private TexturePackTextureRegionLibrary tp_scrollPoint;
	private SocketData gameData;
	private DanyaoInfo danyaoInfo;
	/**
	 * All avatar buttons share this listener. It plays a 1.0 to 1.3 to 1.0 pulse, then reads the
	 * tapped entry back from the button's user data.
	 */
	private ButtonSprite.OnClickListener clickLis = new ButtonSprite.OnClickListener() {
		public void onClick(final ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1.0f, 1.3f,
							pButtonSprite.getWidth() / 2.0f,
							pButtonSprite.getHeight() / 2.0f),
					new ScaleAtModifier(0.1f, 1.3f, 1.0f,
							pButtonSprite.getWidth() / 2.0f,
							pButtonSprite.getHeight() / 2.0f)));
			
			final ElixirHuobanInfo info = (ElixirHuobanInfo) pButtonSprite.getUserData();
			// kind is 0, 1 or 2, chosen by the first positive value among getShentiAdd,
			// getFashuAdd and getJuejiAdd in that order. For example, shenti 0 and fashu 5 gives
			// 1. If none is positive, kind stays -1.
			int tmpKind = -1;
			if(danyaoInfo.getShentiAdd() > 0)
			{
				tmpKind = 0;
			}
			else if(danyaoInfo.getFashuAdd() > 0)
			{
				tmpKind = 1;
			}
			else if(danyaoInfo.getJuejiAdd() > 0)
			{
				tmpKind = 2;
			}
			final int level = danyaoInfo.getLevel();
			
			// If either kind or level is -1, no dialog opens and the tap only animates.
			if(-1 != level && -1 != tmpKind)
			{
				final int kind = tmpKind;
				((GameCityActivity) bga).getCityScene().getMdDialog().showUI("确定给"+ info.getName() +"使用吗?", new ButtonSprite.OnClickListener() {
					
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
						// The request is sent only when startLoadAndLockUI returns true. The
						// dialog and this panel close in either case.
						if (((GameCityActivity) bga).getCityScene()
								.startLoadAndLockUI("Elixir.use.update", 0.5f, null)) {
							Intent eat_intent = new Intent(bga, ConnService.class);
							eat_intent.putExtra("ServiceAction",
									"ElixirUse");
							eat_intent.putExtra("kind", kind);
							eat_intent.putExtra("grade", level);
							eat_intent.putExtra("id", info.getId());
							bga.startService(eat_intent);
						}
						((GameCityActivity)bga).getCityScene().getMdDialog().deleteSelf();
						deleteSelf();
					}
				});
			}

		}
	};

	public SelectUseUI(BaseGameActivity bga, Engine mEngine, CommonDataObj cdo) {
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	/**
	 * Only the background texture is unloaded here; the regions taken from cdo are left loaded.
	 */
	public void unload() {
		if (tr_bg != null) {
			tr_bg.getTexture().unload();
			tr_bg = null;
		}
	}

	/**
	 * If the asset fails to load, the IOException is only printed and tr_bg stays null.
	 */
	public void loadData() {
		try {
			tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/goodsInfo/select_bg.png");
			tr_close = cdo.getTR_close_50x49();
			tp_role_touxiang = cdo.getTP_role_touxiang();
			tp_huoban_touxiang = cdo.getTP_partner_icons();
			tp_scrollPoint= cdo.getTP_scroll_point();
			tr_touxaing_bg = cdo.getTR_touxiang_bg();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void showUI(ArrayList<ElixirHuobanInfo> huobanList,DanyaoInfo danyaoInfo,HUD hud) {
		// A call made while the panel is already open does nothing, because mLayer is still set.
		if (mLayer == null && huobanList != null && danyaoInfo != null) {
			this.hud = hud;
			this.danyaoInfo = danyaoInfo;
			mLayer = new Layer(0, 0, 800, 480, bga
					.getVertexBufferObjectManager(), hud, mEngine);
			hud.attachChild(mLayer);
			// Every registered area is also added to registerAreas so that deleteSelf can
			// unregister it.
			registerOnTouch(hud, mLayer);

			Sprite sp_bg = new Sprite(0, 0, tr_bg, bga
					.getVertexBufferObjectManager());
			sp_bg.setPosition((mLayer.getWidth() - sp_bg.getWidth()) / 2.0f,
					(mLayer.getHeight() - sp_bg.getHeight()) / 2.0f);
			mLayer.attachChild(sp_bg);

			// These coordinates are relative to sp_bg, since the button is attached to it.
			ButtonSprite bs_close = new ButtonSprite(343,
					-15, tr_close, bga
							.getVertexBufferObjectManager());
			bs_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				public void onClick(final ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					deleteSelf();
				}
			});
			sp_bg.attachChild(bs_close);
			registerOnTouch(hud, bs_close);
			
			
			//滚动区域
			int width = 333;
			
			FlipEntity flip = new FlipEntity(
					15, 55,
					width, 202, ((GameCityActivity)bga).getmCScreenSize(), hud, bga.getVertexBufferObjectManager(),mEngine);

			//设置为横向滚动
			flip.setEnableHorizontalScroll(true);
			
			flip.setShowPointTextureRegion(tp_scrollPoint.get(0), tp_scrollPoint.get(1));
			sp_bg.attachChild(flip);
			registerOnTouch(hud, flip);
			
			
			int x =34;
			int y=3;
			int pX = x;
			int pY =y;
			// Each page holds 6 avatars in 2 rows of 3, so pageNum is the ceiling of size/6. For
			// example, 7 entries give 2 pages, and an empty list gives 0 pages.
			int yunum = huobanList.size() % 6;
			int pageNum = 0;
			if(yunum == 0)
			{
				pageNum = huobanList.size()/6;
			}
			else
			{
				pageNum = huobanList.size()/6 + 1;
			}
			int allCount = huobanList.size();
			int num = 1;
			for(int i =0; i < pageNum; i++)
			{
				// Each page starts one width further right; for example, page 1 starts at x = 333
				// + 34 = 367.
				pX = i*width + x;
				pY = y;
				for(int j = 0; j < 2; j++)
				{
					for(int j1 = 0; j1 < 3; j1++)
					{
						// This break only leaves the inner loop. The remaining iterations still
						// run but add nothing once num passes allCount.
						if(num > allCount)
						{
							break;
						}
						Log.i("love", "pX="+ pX);
						Log.i("love", "pY="+ pY);
						ButtonSprite btn_role = new ButtonSprite(pX, pY, 
								tr_touxaing_bg, 
								bga.getVertexBufferObjectManager());
						btn_role.setOnClickListener(clickLis);
						// num counts from 1, so num-1 is the list index.
						btn_role.setUserData(huobanList.get(num-1));
						Sprite sp_icon = new Sprite(0, 0, getItemIcon(huobanList.get(num-1).getImg()), 
								bga.getVertexBufferObjectManager());
						sp_icon.setScale(0.7f);
						sp_icon.setPosition((btn_role.getWidth() -sp_icon.getWidth())/2.0f, (btn_role.getHeight() -sp_icon.getHeight())/2.0f);
						btn_role.attachChild(sp_icon);
						flip.attachScrollChild(btn_role);
						num++;
						// Columns are 101 px apart and rows are 75 px apart.
						pX += 101;
					}
					pX = i*width + x;
					pY += 75;
				}
			}
		}
	}
	/**
	 * The ids r1 to r6 map to fixed indices in the role pack, not in order: r3 maps to 0 and r4
	 * maps to 1. Every other id is looked up in the partner pack.
	 */
	private TextureRegion getItemIcon(String pImg)
	{
		TextureRegion tr_result;
		if(pImg.equals("r1"))
		{
			tr_result = tp_role_touxiang.get(2);
		}
		else if(pImg.equals("r2"))
		{
			tr_result = tp_role_touxiang.get(3);
		}
		else if(pImg.equals("r3"))
		{
			tr_result = tp_role_touxiang.get(0);
		}
		else if(pImg.equals("r4"))
		{
			tr_result = tp_role_touxiang.get(1);
		}else if(pImg.equals("r5"))
		{
			tr_result = tp_role_touxiang.get(4);
		}else if(pImg.equals("r6"))
		{
			tr_result = tp_role_touxiang.get(5);
		}else{
			tr_result = PartnerUitl.getImgTRForImg(tp_huoban_touxiang, pImg);
		}
		return tr_result;
	}

	/**
	 * A second call does nothing, because mLayer is cleared on the first call.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer = null;
			danyaoInfo = null;
		}
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);

		}
		registerAreas.clear();
	}

	/**
	 * 看当前信息面板是否在显示
	 * 
	 * @return
	 */
	public boolean isShow() {
		return mLayer != null ? mLayer.isVisible() : false;
	}

	/**
	 * Detach and dispose are done while holding the engine lock so they do not interleave with the
	 * engine's update of the scene.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
