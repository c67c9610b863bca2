/*
 * Builds and runs a world-map overlay on the HUD: a background image with a close button, one
 * tappable rectangle per city from SocketData's world-map list, and a scaled role sprite standing
 * at the main role's current map. Tapping another city walks the role there, and when the walk
 * ends moveLis starts ConnService with a "switchCity" action and the target map id. A pending
 * path-finding task (xunluInfo) makes showUI or update start that walk by itself. loadData must
 * supply the textures before showUI, and layer being non-null marks the overlay as built. Touch
 * areas go through registerOnTouch so deleteSelf can unregister them together.
 */
package com.wl.game.worldmap;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.RolesUsedUtil;
import com.wl.game.customButtonSprite.RectButton;
import com.wl.game.data.MapCityInfo;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XShadowSetInfo;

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
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class WorldMapUI {
	private Layer layer;
	private HUD hud;
	private Engine mEngine;
	private BaseGameActivity bga;
	private CommonDataObj cdo;
	private SparseArray<MapCityInfo> worldMapList;
	private SocketData gameData;
	private RoleInfo cRoleInfo;
	/**
	 * City buttons keyed by city id; update and the role placement look buttons up here by map id.
	 */
	private SparseArray<RectButton> btnList;
	private Sprite bg;
	/**
	 * The role's user data holds, as a string, the id of the city it stands on or is walking to;
	 * moveLis reads it as the destination.
	 */
	private XMapModleRole role;
	/**
	 * Every touch area registered on the HUD by this class, kept so unRegisterOnTouch can remove
	 * them in one pass.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * Pending path-finding task; when set, its city id and optional NPC id decide where the role
	 * walks and what is sent on arrival.
	 */
	private TaskXunLuInfo xunluInfo;// 寻路

	// 这里用一张图片的形式显示地图上的城市
	/**
	 * 以下是素材
	 */
	private TextureRegion tr_bg, tr_btn_close;

	public WorldMapUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;

		gameData = SocketData.getInstance();
		btnList = new SparseArray<RectButton>();
		registerAreas = new ArrayList<ITouchArea>();
		this.cdo = cdo;
	}

	/**
	 * reset only drops references, so the next showUI builds a fresh layer on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	/**
	 * Forgets the buttons, touch list and layer without detaching entities or unregistering from
	 * the HUD; with layer null, showUI will rebuild.
	 */
	public void reset() {
		btnList.clear();
		registerAreas.clear();
		layer = null;
		bg = null;
	}

	/**
	 * An IOException is only printed, leaving the texture fields as they were (null on a first
	 * load).
	 */
	public void loadData() {// 载入在这个界面中需要用的素材
		try {
			tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/city/worldmap.jpg");
			tr_btn_close = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/common/btn_close.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fields are nulled after unloading, so a second call does nothing and loadData has to run
	 * again before showUI.
	 */
	public void unload() {
		if (tr_bg != null) {
			tr_bg.getTexture().unload();
			tr_bg = null;
		}
		if(tr_btn_close!=null){
			tr_btn_close.getTexture().unload();
			tr_btn_close=null;
		}
	}

	public void showUI() {
		// Builds only while no layer exists; repeated calls on a shown map do nothing.
		if (layer == null) {
			cRoleInfo = gameData.getMainRole();
			worldMapList = gameData.getWorldMapList();

			VertexBufferObjectManager pVertexBufferObjectManager = bga
					.getVertexBufferObjectManager();
			// The background sits at (10,10) in an 800x480 layer; the close button, city buttons
			// and role are its children, so their coordinates are relative to it.
			bg = new Sprite(10, 10, tr_bg, pVertexBufferObjectManager);
			layer = new Layer(0, 0, 800, 480, pVertexBufferObjectManager, hud,
					mEngine);
			layer.attachChild(bg);
			registerOnTouch(hud, layer);

			ButtonSprite btn_close = new ButtonSprite(750, 10, tr_btn_close,
					pVertexBufferObjectManager);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Pulses the button from scale 1 to 1.3 and back, 0.1 s each, around its
					// centre.
					pButtonSprite
							.registerEntityModifier(new SequenceEntityModifier(
									new ScaleAtModifier(0.1f, 1, 1.3F,
											pButtonSprite.getWidth() / 2,
											pButtonSprite.getHeight() / 2f),
									new ScaleAtModifier(0.1f, 1.3F, 1, pButtonSprite.getWidth() / 2,
											pButtonSprite.getHeight() / 2f)));
					// The close sound plays only when the sound setting is 0.
					if (SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity) bga).getSoundData()
								.getSound_tanchu_close().play();
					deleteSelf();
				}
			});
			bg.attachChild(btn_close);
			registerOnTouch(hud, btn_close);

			// 加载地图上的城市
			if (worldMapList != null && worldMapList.size() > 0) {
				for (int i = 0; i < worldMapList.size(); i++) {
					MapCityInfo mapCityInfo = worldMapList.valueAt(i);
					RectButton cityBtn = new RectButton(mapCityInfo.getX(),
							mapCityInfo.getY(), mapCityInfo.getWidth(),
							mapCityInfo.getHeight(), pVertexBufferObjectManager);
					cityBtn.setUserData(String.valueOf(mapCityInfo.getId()));
					cityBtn.setOnRectClickListener(rectBtnLis);
					registerOnTouch(hud, cityBtn);
					// The label holds up to 10 characters and is centred horizontally 10 px above
					// the rectangle's bottom: width 120, label width 60 gives x 30; height 80,
					// label height 24 gives y 46.
					Text text_name = new Text(0, 0, cdo.getFont_22(),
							mapCityInfo.getName(), 10,
							pVertexBufferObjectManager);
					text_name.setPosition(
							(cityBtn.getWidth() - text_name.getWidth()) / 2,
							cityBtn.getHeight() - text_name.getHeight() - 10);
					text_name.setColor(ColorUtils
							.convertARGBPackedIntToColor(0xFF00FF00));
					// Tag 1 is how role placement and the click listener find this label again.
					text_name.setTag(1);
					cityBtn.attachChild(text_name);
					bg.attachChild(cityBtn);
					btnList.put(mapCityInfo.getId(), cityBtn);
				}

				// 显示主角
				if (worldMapList.get(cRoleInfo.getMap()) != null) {
					XShadowSetInfo shadowSet = RolesUsedUtil
							.getRoleShadowSetInfo(gameData.getMainRole()
									.getImg());
					role = new XMapModleRole(0, 0, (ITiledTextureRegion) ((GameCityActivity) bga)
							.getCityScene().getRolesTRMap().get(cRoleInfo.getImg()),
							((GameCityActivity) bga).getCommonDataObj()
									.getTR_role_shadow(), shadowSet,
							pVertexBufferObjectManager);
					role.setStartAnim(RolesUsedUtil
							.getStartSpriteAnimSetForImg(cRoleInfo.getImg()));
					role.setScale(0.7F);
					role.setStopAnim(RolesUsedUtil
							.getStopSpriteAnimSetForImg(cRoleInfo.getImg()));
					role.setDefautlAnim(RolesUsedUtil.getStopSpriteAnimSetForImg(cRoleInfo.getImg()));
					role.setOnMoveCompleteListener(moveLis);
					role.setUserData(String.valueOf(cRoleInfo.getMap()));
					RectButton xbtn = btnList.get(cRoleInfo.getMap());
					Log.i("map", String.valueOf(cRoleInfo.getMap()));
					// x is label right end minus 50, y puts the role's bottom at label height
					// below the button top: button (200,100), label x 30, width 60, height 24,
					// scaled role height 70 gives (240, 54).
					role.setPosition(xbtn.getX() + ((Text) xbtn.getChildByTag(1)).getX()
							+ (((Text) xbtn.getChildByTag(1)).getWidth() - 50),
							xbtn.getY()
									+ ((Text) xbtn.getChildByTag(1)).getHeight()
									- role.getHeightScaled());
					// Z-index 1 plus sortChildren draws the role above the city buttons, which
					// keep the default index.
					role.setZIndex(1);
					bg.attachChild(role);
					bg.sortChildren();
				}
			}
			hud.attachChild(layer);

			// Auto-walk only when a task exists and its city differs from the current map;
			// Integer.valueOf throws NumberFormatException on a non-numeric city id.
			if (cRoleInfo != null
					&& xunluInfo != null
					&& Integer.valueOf(xunluInfo.getCityID()).intValue() != gameData
							.getMainRole().getMap()) {
				RectButton pXTextButton = btnList.get(Integer.valueOf(
						xunluInfo.getCityID()).intValue());
				if (pXTextButton != null
						&& worldMapList.get(Integer.valueOf(
								xunluInfo.getCityID()).intValue()) != null
						&& role != null) {
					// This target uses the button's right edge minus 50 and its top minus the role
					// height, not the label-based spot used for clicks.
					role.startMove(
							pXTextButton.getX() + pXTextButton.getWidth() - 50,
							pXTextButton.getY() - role.getHeightScaled());
				} else {
					((GameCityActivity) bga).showToast("等级不足，不能进入此城市!",
							Toast.LENGTH_SHORT);
					xunluInfo = null;
				}
			} else {
				// No task, or already on its city: the task is dropped.
				xunluInfo = null;
			}
		}
	}

	private RectButton.OnRectClickListener rectBtnLis = new RectButton.OnRectClickListener() {

		@Override
		public void onClick(RectButton pRectButton, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Clicks are ignored while the role is absent or still walking, so one walk runs at a
			// time.
			if (role != null && !role.isMoving()) {
				pRectButton.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.10f, 1, 1.3F,
								pRectButton.getWidth() / 2,
								pRectButton.getHeight() / 2),
						new ScaleAtModifier(0.10f, 1.3F, 1,
								pRectButton.getWidth() / 2,
								pRectButton.getHeight() / 2)));
				String clickMapID = pRectButton.getUserData().toString();
				if(role != null){
					if (!((String) role.getUserData()).equals(clickMapID)) {
						Log.i("test",
								"role.getUserData():" + role.getUserData() + ","
										+ clickMapID);
						// The destination is stored before startMove so moveLis sends the new id
						// when the walk ends.
						role.setUserData(clickMapID);
						role.startMove(
								pRectButton.getX()
										+ ((Text) pRectButton.getChildByTag(1)).getX()
										+ (((Text) pRectButton.getChildByTag(1))
												.getWidth() - 50),
								pRectButton.getY()
										+ ((Text) pRectButton.getChildByTag(1))
												.getHeight()
										- role.getHeightScaled());
					} else if (((String) role.getUserData()).equals(clickMapID)) {
						deleteSelf();
					}
				}
			}
		}
	};

	private XMapModleRole.OnMoveCompleteListener moveLis = new XMapModleRole.OnMoveCompleteListener() {

		@Override
		public void onMoveComplete(XMapModleRole pXRole) {
			// Without a task the role's stored id is sent; with one, the task city and, if
			// non-empty, its NPC id are sent instead.
			if (pXRole.getUserData() != null) {
				Intent switchCity = new Intent(bga, ConnService.class);
				if (xunluInfo == null) {
					switchCity.putExtra("map_id", pXRole.getUserData()
							.toString());
					switchCity.putExtra("ServiceAction", "switchCity");
					bga.startService(switchCity);
				} else {
					// If the task city has left the list, no service call is made and the toast is
					// shown; the task is cleared either way.
					if (worldMapList.get(Integer.valueOf(xunluInfo.getCityID())
							.intValue()) != null) {
						if(!TextUtils.isEmpty(xunluInfo.getNpcID())){
							switchCity.putExtra("taskNpcID", xunluInfo.getNpcID());
						}
						switchCity.putExtra("map_id", xunluInfo.getCityID());
						switchCity.putExtra("ServiceAction", "switchCity");
						bga.startService(switchCity);
						xunluInfo = null;
					} else {
						((GameCityActivity) bga).showToast("等级不足，不能进入此城市!",
								Toast.LENGTH_SHORT);
					}
					xunluInfo = null;
				}
			}
		}
	};

	/**
	 * Refreshes the city list while keeping the layer, background and role; does nothing before
	 * showUI or after deleteSelf.
	 */
	public void update() {
		if (layer != null) {
			worldMapList = gameData.getWorldMapList();
			if (worldMapList != null && worldMapList.size() > 0) {
				VertexBufferObjectManager pVertexBufferObjectManager = bga
						.getVertexBufferObjectManager();
				// Each old button is unregistered, removed from the tracked list, then detached
				// and disposed under the engine lock before the new set is built.
				for(int i = 0;i<btnList.size();i++){
					hud.unregisterTouchArea(btnList.valueAt(i));
					registerAreas.remove(btnList.valueAt(i));
					Delect(mEngine, btnList.valueAt(i));
				}
				btnList.clear();
				
				// 加载地图上的城市
				for (int i = 0; i < worldMapList.size(); i++) {
					MapCityInfo mapCityInfo = worldMapList.valueAt(i);
					RectButton cityBtn = new RectButton(mapCityInfo.getX(),
							mapCityInfo.getY(), mapCityInfo.getWidth(),
							mapCityInfo.getHeight(), pVertexBufferObjectManager);
					cityBtn.setUserData(String.valueOf(mapCityInfo.getId()));
					cityBtn.setOnRectClickListener(rectBtnLis);
					registerOnTouch(hud, cityBtn);
					Text text_name = new Text(0, 0, cdo.getFont_22(),
							mapCityInfo.getName(), 10,
							pVertexBufferObjectManager);
					text_name.setPosition(
							(cityBtn.getWidth() - text_name.getWidth()) / 2,
							cityBtn.getHeight() - text_name.getHeight() - 10);
					text_name.setColor(ColorUtils
							.convertARGBPackedIntToColor(0xFF00FF00));
					text_name.setTag(1);
					cityBtn.attachChild(text_name);
					bg.attachChild(cityBtn);
					btnList.put(mapCityInfo.getId(), cityBtn);
				}

				// 显示主角
				if (role == null) {
					if (worldMapList.get(cRoleInfo.getMap()) != null) {
						XShadowSetInfo shadowSet = RolesUsedUtil
								.getRoleShadowSetInfo(gameData.getMainRole()
										.getImg());
						role = new XMapModleRole(0, 0, (ITiledTextureRegion) ((GameCityActivity) bga)
								.getCityScene().getRolesTRMap()
								.get(cRoleInfo.getImg()),
								((GameCityActivity) bga).getCommonDataObj()
										.getTR_role_shadow(), shadowSet,
								pVertexBufferObjectManager);
						role.setStartAnim(RolesUsedUtil
								.getStartSpriteAnimSetForImg(cRoleInfo.getImg()));
						role.setScale(0.7F);
						role.setStopAnim(RolesUsedUtil
								.getStopSpriteAnimSetForImg(cRoleInfo.getImg()));
						role.setDefautlAnim(RolesUsedUtil
								.getStopSpriteAnimSetForImg(cRoleInfo.getImg()));
						role.setOnMoveCompleteListener(moveLis);
						role.setUserData(String.valueOf(cRoleInfo.getMap()));
						RectButton xbtn = btnList.get(cRoleInfo.getMap());
						Log.i("map",
								String.valueOf(cRoleInfo.getMap())
										+ ",xbtn.getWidth():" + xbtn.getWidth()
										+ ",role.getHeight():"
										+ role.getHeight() + ",scalheight:"
										+ role.getHeightScaled());
						role.setPosition(
								xbtn.getX() + ((Text) xbtn.getChildByTag(1)).getX()
										+ (((Text) xbtn.getChildByTag(1)).getWidth() - 50),
								xbtn.getY() + ((Text) xbtn.getChildByTag(1)).getHeight()
										- role.getHeightScaled());
						role.setZIndex(1);
						bg.attachChild(role);
						bg.sortChildren();
					}
				} else {
					if (worldMapList.get(cRoleInfo.getMap()) != null) {
						RectButton xbtn = btnList.get(cRoleInfo.getMap());
						role.setPosition(xbtn.getX()
								+ ((Text) xbtn.getChildByTag(1)).getX()
								+ (((Text) xbtn.getChildByTag(1)).getWidth() - 50), xbtn
								.getY()
								+ ((Text) xbtn.getChildByTag(1)).getHeight()
								- role.getHeightScaled());
						role.setUserData(String.valueOf(cRoleInfo.getMap()));
					}
					bg.sortChildren();
				}
			}

			// Re-issues the auto-walk toward the task city; on failure the toast is shown and the
			// task is left as it was.
			if (role != null && xunluInfo != null
					&& Integer.valueOf(xunluInfo.getCityID()).intValue() != gameData
							.getMainRole().getMap()) {
				RectButton pXTextButton = btnList.get(Integer.valueOf(
						xunluInfo.getCityID()).intValue());
				if (pXTextButton != null
						&& worldMapList.get(Integer.valueOf(
								xunluInfo.getCityID()).intValue()) != null) {
					role.startMove(
							pXTextButton.getX() + pXTextButton.getWidth() - 50,
							pXTextButton.getY() - role.getHeightScaled());
				} else {
					((GameCityActivity) bga).showToast("等级不足，不能进入此城市!",
							Toast.LENGTH_SHORT);
				}
			}
		}
	}

	public TaskXunLuInfo getXunluInfo() {
		return xunluInfo;
	}

	public void setXunluInfo(TaskXunLuInfo xunluInfo) {
		this.xunluInfo = xunluInfo;
	}

	/**
	 * Registering through here is what lets unRegisterOnTouch remove the area later.
	 */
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
	 * True only while the layer exists and is visible.
	 */
	public boolean isShow() {
		return layer != null && layer.isVisible();
	}

	/**
	 * Unregisters every tracked touch area before detaching and disposing the layer; the role
	 * field is kept.
	 */
	public void deleteSelf() {
		if (layer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, layer);
			layer = null;
			bg = null;
		}
	}

	/**
	 * The engine lock keeps the detach and dispose from running alongside the update thread; an
	 * already disposed entity is only detached.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}
}
