/*
 * Builds and runs a popup on the game HUD that lists secret-realm dungeons as a grid of tiles and
 * shows the reward goods of the selected one. loadData must run before showUI, because showUI
 * reads the texture pack and the background regions that loadData creates. showUI builds the layer
 * once, marks the first opened dungeon as current and stores its id in fuben_id. Tapping a tile
 * stores its id, sends a map_award request to ConnService and moves the spinning highlight; updata
 * rebuilds the horizontal reward strip from an award list, and tapping a reward opens a detail
 * panel through zBinfo. The enter button sends a MijingAction request for fuben_id, and CloseScene
 * unregisters the recorded touch areas and disposes the layer.
 */
package com.wl.game.FuBenList;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.BagGoodsDaojvInfo;
import com.wl.game.data.CailiaoInfo;
import com.wl.game.data.DanyaoInfo;
import com.wl.game.data.FuBen.FuBenListInfo;
import com.wl.game.data.Fubenlist;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.Map_award_list;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.goods.ZBinfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class MiJingFuBenScene {

	private Engine mEngine;
	private HUD hud;
	Layer mLayer;
	private GameCityActivity bga;
	private CommonDataObj cdo;

	private TexturePack mTexturePack_fuben_info;
	/**
	 * One button per dungeon, indexed as row*4+column in the same order as the list from
	 * Fubenlist; locked entries get no click listener.
	 */
	private ButtonSprite[] bs;

	private ButtonSprite[] btn_bs;
	private TextureRegion bgtwo_tr;
	private TextureRegion star_tr;
	private Text texts;
	/**
	 * Vertically scrolling area that holds the dungeon tiles; its touch registration is removed
	 * when a tile is selected and restored at the end of updata.
	 */
	private ScrollEntity clip;
	/**
	 * Horizontally scrolling reward strip; updata disposes it and builds a new one on every call.
	 */
	private ScrollEntity flip;

	private ZBinfo zBinfo;

	/**
	 * Caches from icon name to region index, each filled from GoodsImgUtil by its check*ImgId
	 * method on the first non-empty lookup.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	private HashMap<String, Integer> danyaoImgIDMap;
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;
	private HashMap<String, Integer> daojvImgIDMap;

	/**
	 * Every touch area registered through registerOnTouch, so CloseScene can unregister them
	 * together; only reset empties this list.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * Tiles that currently carry the spinning child with tag 1; the selection handler strips that
	 * child from its entries before it marks a new tile.
	 */
	private ArrayList<ITouchArea> fuben_btnList;
	private ButtonSprite close;
	/**
	 * Selected dungeon id; 0 means nothing is selected, and the enter button then shows a prompt
	 * instead of sending a request.
	 */
	private int fuben_id;
	/**
	 * Tags for the close, enter and message nodes; every other button routed to oClickListener
	 * carries a dungeon id as its tag.
	 */
	private static final int CLOSE_TAG = 999;
	private int ENTER_TAG = 201;
	private int MSG_TAG = 202;
	private Sprite sp_bg;

	private SocketData socketData;

	/**
	 * Design resolution passed to ScreenSizeUtil in updata; showUI passes the same 800 and 480 as
	 * literals.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	
	public MiJingFuBenScene(Engine mEngine,HUD hud,BaseGameActivity bga, CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		// The cast requires the activity to be a GameCityActivity; any other subclass fails here
		// with a ClassCastException.
		this.bga = (GameCityActivity) bga;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		zBinfo = new ZBinfo(bga, cdo);
		socketData = SocketData.getInstance();

	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		// Touch areas recorded so far belong to the previous HUD, so reset drops that record and
		// the layer reference, which lets the next showUI build the popup again.
		reset();
	}

	public void reset() {
		registerAreas.clear();
		mLayer = null;
	}

	/**
	 * Parse and I/O errors are only printed, so any field after the failing step keeps its
	 * previous value.
	 */
	public void loadData() {
		try {
			// ======================副本列表图片=====================
			mTexturePack_fuben_info = new TexturePackLoader(
					bga.getAssets(), bga.getTextureManager()).loadFromAsset(
					"images/fuben/fubenlist.xml", "images/fuben/");
			mTexturePack_fuben_info.loadTexture();

			// ======================副本界面背景图片=====================
			bgtwo_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/fuben/bgtwo.jpg");

			// ======================副本界面小星星=====================
			star_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/fuben/star.png");

			zBinfo.init();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each resource is unloaded only if present and its reference is then set to null, so a second
	 * call does nothing.
	 */
	public void unload() {

		if (bgtwo_tr != null) {
			bgtwo_tr.getTexture().unload();
			bgtwo_tr = null;
		}
		if (star_tr != null) {
			star_tr.getTexture().unload();
			star_tr = null;
		}
		if (mTexturePack_fuben_info != null) {
			mTexturePack_fuben_info.getTexture().unload();
			mTexturePack_fuben_info = null;
		}
		if (zBinfo != null) {
			zBinfo.unload();
			zBinfo = null;
		}

	}

	/**
	 * Listener for the reward slots built in updata; each slot's user data is the GoodsInfo that
	 * it shows.
	 */
	public ButtonSprite.OnClickListener onclickkuang = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// 装备1
			// 丹药6
			// 丹药材料8
			// 道具9

			GoodsInfo goods = (GoodsInfo) pButtonSprite.getUserData();
			// The category code picks both the icon pack and the subclass the goods object is cast
			// to; any other category opens nothing, and an unknown icon passes a null region to
			// the panel.
			int cate = goods.getCate();
			TextureRegion ui = null;
			if (1 == cate) {
				int id = checkZhuangbeiImgId(goods.getIcon());
				if (id != -1) {
					ui = cdo.getTP_zb_icon().get(id);
				}
				// The panel is centred in sp_bg: for example, with a 520-wide background and a
				// 300-wide panel, x = (520 - 300) / 2 = 110.
				zBinfo.lookzb(
						(sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2,
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2,
						ui, (ZhuangbeiInfo) goods);

			} else if (6 == cate) {
				int id = checkDanyaoImgId(goods.getIcon());
				if (id != -1) {
					ui = cdo.getTP_danyao().get(id);
				}
				zBinfo.lookdy(
						(sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2,
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2,
						ui, (DanyaoInfo) goods);

			} else if (8 == cate) {
				int id = checkDanyaoCailiaoImgId(goods.getIcon());
				if (id != -1) {
					ui = cdo.getTP_danyao_cailiao().get(id);
				}
				zBinfo.lookcl(
						(sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2,
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2,
						ui, (CailiaoInfo) goods);

			} else if (9 == cate) {
				int id = checkDaojvImgId(goods.getIcon());
				if (id != -1) {
					ui = cdo.getTP_daojv_icons().get(id);
				}
				zBinfo.lookdj(
						(sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2,
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2,
						ui, (BagGoodsDaojvInfo) goods);

			}
			// Re-sorts sp_bg's children by z-index after zBinfo has changed what is shown inside
			// it.
			sp_bg.sortChildren();
		}
	};

	/**
	 * Shared by the close button, the enter button and every opened dungeon tile, which are told
	 * apart only by tag.
	 */
	private ButtonSprite.OnClickListener oClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// 关闭按钮
			if (pButtonSprite.getTag() == CLOSE_TAG) {
				CloseScene();
			} else if (pButtonSprite.getTag() == ENTER_TAG) {
				if (fuben_id == 0) {
					// A Toast needs a thread with a Looper, so it is posted to the UI thread
					// instead of being shown from the click callback.
					bga.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast
									.makeText(bga, "请选择一个秘境！",
											Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					// Pulse feedback: the button grows to 1.2 over 0.1 s and shrinks back over 0.1
					// s, scaling around its centre.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f,
									1f, 1.2f, pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2),
							new ScaleAtModifier(0.1f,
									1.2f, 1f, pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
					// The request is sent only when startLoadAndLockUI returns true, but the popup
					// closes in both cases.
					if(bga.getCityScene().startLoadAndLockUI("MijingAction", 0.5f, null)){
					Intent mijing = new Intent(bga, ConnService.class);
					mijing.putExtra("ServiceAction", "MijingAction");
					mijing.putExtra("first", 1);
					mijing.putExtra("map_id", fuben_id + "");
					// The chosen map is also stored in the SocketData singleton, alongside the
					// map_id extra, which is sent as a string.
					SocketData.getInstance().setMijing_map(fuben_id);
					bga.startService(mijing);
					}
					CloseScene();
				}
			} else {
				// Tapping the tile that is already selected does nothing, so no duplicate reward
				// request is sent.
				if (fuben_id == ((int) pButtonSprite.getTag())) {
				} else {
					fuben_id = (int) pButtonSprite.getTag();
					// The tile list stops taking touches until updata registers clip again.
					hud.unregisterTouchArea(clip);
					Intent getBagInfoIntent = new Intent(bga,
							ConnService.class);
					getBagInfoIntent.putExtra("ServiceAction", "map_award");
					// The dungeon id is sent under the status extra of the map_award request.
					getBagInfoIntent.putExtra("status", fuben_id);
					bga.startService(getBagInfoIntent);
					// 遍历找出原有的按钮列表恢复其状态
					for (int i = 0; i < fuben_btnList.size(); i++) {
						if (fuben_btnList.get(i) instanceof ButtonSprite) {
							ButtonSprite bs = (ButtonSprite) fuben_btnList
									.get(i);
							Delect(mEngine, bs.getChildByTag(1));
							fuben_btnList.remove(i);
						}
					}
					// Any open goods detail panel shows rewards from the previous selection, so it
					// is closed.
					if (zBinfo != null) {
						zBinfo.close();
					}

					// 已有则移除
					if (pButtonSprite.getChildByTag(1) != null) {
						Delect(mEngine, pButtonSprite.getChildByTag(1));
					} else {
						// 否则重新创建
						TextureRegion TR_current = mTexturePack_fuben_info
								.getTexturePackTextureRegionLibrary().get(1);
						// Placed at (-1,-1) and turned 360 degrees every 2 s without end; later
						// code finds it by tag 1, and z-index 1 with sortChildren draws it above
						// the tile's label.
						ButtonSprite sp_current = new ButtonSprite(-1, -1,
								TR_current, bga
										.getVertexBufferObjectManager());
						sp_current
								.registerEntityModifier(new SequenceEntityModifier(
										new LoopEntityModifier(
												new RotationModifier(2, 0,
														360), -1)));
						sp_current.setTag(1);
						pButtonSprite.attachChild(sp_current);
						sp_current.setZIndex(1);
						pButtonSprite.sortChildren();
						fuben_btnList.add(pButtonSprite);
					}
				}
			}
		}
	};

	/**
	 * The popup is built only when no layer exists, so repeated calls while it is open change
	 * nothing; fuben_btnList and fuben_id start fresh on each build.
	 */
	public void showUI(Fubenlist fbslist) {
		if (mLayer == null) {
			fuben_btnList = new ArrayList<ITouchArea>();
			fuben_id = 0;
			ButtonSprite currentFuben = null;
			int line;

			ArrayList<FuBenListInfo> fblist = fbslist.getFuBenListInfos();
			fbslist.getList();
			// Full-screen 800x480 layer with alpha 0; sp_bg at (140,40) holds every visible child.
			mLayer = new Layer(0, 0, 800, 480, bga
					.getVertexBufferObjectManager(), hud,mEngine);
			mLayer.setAlpha(0);
			sp_bg = new Sprite(140, 40, cdo.getTR_large_bg_1(), bga
					.getVertexBufferObjectManager());
			// 关闭按钮
			close = new ButtonSprite(463, 16, cdo.getTR_btn_close(), bga
					.getVertexBufferObjectManager());
			close.setTag(CLOSE_TAG);
			close.setOnClickListener(oClickListener);

			// ======================图片显示=====================
			TextureRegion TR_suo = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(3);
			TextureRegion TR_boss = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(2);

			// 当前副本
			TextureRegion TR_current = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(1);

			TextureRegion TR_quan = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(5);

			TextureRegion TR_btn = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(0);

			TextureRegion TR_fuben_title = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(4);

			// =========标题：秘境=================
			Text sp_textfb = new Text(40, 28, cdo.getFont_18(), "秘境",
					bga.getVertexBufferObjectManager());
			// ==========================================================

			Sprite sp_boss = new Sprite(10, -7, TR_boss, bga
					.getVertexBufferObjectManager());

			// Screen-size data for the 800x480 design size, handed to both ScrollEntity instances.
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);

			// 背景图
			Sprite sp_bg2 = new Sprite(30, 53, bgtwo_tr, bga
					.getVertexBufferObjectManager());
			sp_bg.attachChild(sp_bg2);

	
			// clip创建，用来装按钮
			clip = new ScrollEntity(33, 55, 528, 228, mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);
				
			int list_all=fblist.size();
			bs = new ButtonSprite[list_all];
			// The row count is the list size divided by four and rounded up: 10 dungeons give line
			// = 3 and remainder = 2.
			if(list_all%4==0){
				line=list_all/4;
			}
			else{
				line=(list_all/4)+1;
			}
			int remainder=list_all%4;
			Log.i("mzc", "line  :"+line+";remainder :"+remainder+";size :"+fblist.size());
			// 只把第一个已开启的副本标为当前副本
			boolean isA=true;
			for (int i = 0; i < line; i++) {
				int count=0;
				// count is 4 unless the whole list has fewer than four entries; a short last row
				// is cut by the break below. With 10 dungeons, row 2 stops at j = 2, so indices 8
				// and 9 are the last tiles.
				if(fblist.size()>=4){
					count=4;
				}
				else{
					count=fblist.size();
				}
				for (int j = 0; j < count; j++) {
					 if(remainder!=0&&i==(line-1)&&j==remainder){
						 break;
					 }
					 else{
						// Cells are 114 pixels apart, so list entry 5 (row 1, column 1) sits at
						// (114,114).
						int x = j * 114;
						int y = i* 114;

						// Status 0, 1 and 2 select locked, opened and cleared tiles; the status is
						// parsed from its string each time.
						if (Integer.parseInt(fblist.get((i*4)+j).getStatus()) == 0) {
							// 未开启


							bs[(i*4) + j] = new ButtonSprite(x, y,
									TR_suo, bga
											.getVertexBufferObjectManager());

							// Locked tiles carry their id as a tag but get no click listener.
							bs[(i*4) + j].setTag(Integer.parseInt(fblist.get((i*4)+j)
									.getId()));

						} else if (Integer.parseInt(fblist.get((i*4)+j).getStatus()) == 1) {
							// 已开启
							if (isA) {
								// 当前副本
								Sprite sp_btn = new Sprite(35, 0, TR_btn, bga
										.getVertexBufferObjectManager());
								ButtonSprite sp_current = new ButtonSprite(-1,
										-1, TR_current, bga
												.getVertexBufferObjectManager());
								sp_current
										.registerEntityModifier(new SequenceEntityModifier(
												new LoopEntityModifier(
														new RotationModifier(2,
																0, 360)
																, -1)));

								bs[(i*4) + j] = new ButtonSprite(x,
										y, TR_quan, bga
												.getVertexBufferObjectManager());
								// The current tile's name uses font 17 in the gold colour
								// (255,215,128); the other tiles use font 18 in the default
								// colour.
								texts = new Text(0, 50, cdo.getFont_17(),fblist.get((i*4)+j)
												.getName(), bga
												.getVertexBufferObjectManager());
								texts.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
										255, 255, 215, 128)));

								// Centres the label at (tile width - text width) / 2 horizontally
								// and likewise vertically, replacing the y of 50 given at
								// construction.
								texts.setPosition((bs[(i*4) + j].getWidth() - texts
										.getWidth()) / 2, (bs[(i*4) + j].getHeight() - texts
										.getHeight()) / 2);
								bs[(i*4) + j].attachChild(texts);
								bs[(i*4) + j].attachChild(sp_current);
								sp_btn.setZIndex(2);
								bs[(i*4)+j].attachChild(sp_btn);
								bs[(i*4) + j].setZIndex(2);
								bs[(i*4) + j].setTag(Integer.parseInt(fblist.get((i*4)+j)
										.getId()));
								currentFuben = bs[(i*4)+j];
								sp_current.setTag(1);
								bs[(i*4) + j].setOnClickListener(oClickListener);
								isA = false;
								fuben_btnList.add(bs[(i*4) + j]);

								// Pre-selects this dungeon, so the enter button works without a
								// tap first.
								fuben_id = Integer.parseInt(fblist.get((i*4)+j).getId());

							} else {
								// 其他已开启副本
								bs[(i*4) + j] = new ButtonSprite(x,
										y, TR_quan, bga
												.getVertexBufferObjectManager());

								texts = new Text(0, 50, cdo.getFont_18(),fblist.get((i*4)+j)
												.getName(), bga
												.getVertexBufferObjectManager());

								texts.setPosition((bs[(i*4) + j].getWidth() - texts
										.getWidth()) / 2, (bs[(i*4) + j].getHeight() - texts
										.getHeight()) / 2);
								bs[(i*4) + j].attachChild(texts);

								bs[(i*4) + j].setTag(Integer.parseInt(fblist.get((i*4)+j)
										.getId()));

								bs[(i*4) + j].setOnClickListener(oClickListener);
							}

						} else if (Integer.parseInt(fblist.get((i*4)+j)
								.getStatus()) == 2) {
							// 通关
							// 通关显示三颗星
							Sprite xing1;
							Sprite xing2;
							Sprite xing3;
							 // The middle star is centred on the tile and the other two sit one
							 // star width to either side, all at y = 70; a 100-wide tile and a
							 // 20-wide star give x = 20, 40 and 60.
							 xing1 = new Sprite(
									(float) ((TR_quan.getWidth() - star_tr
											.getWidth()) / 2.0)
											- star_tr.getWidth(), 70,
									star_tr, bga
											.getVertexBufferObjectManager());
							 xing2 = new Sprite(
										(float) ((TR_quan.getWidth() - star_tr
												.getWidth()) / 2.0), 70,
												star_tr, bga
												.getVertexBufferObjectManager());
							 xing3 = new Sprite(
										(float) ((TR_quan.getWidth() - star_tr
												.getWidth()) / 2.0)
												+ star_tr.getWidth(), 70,
												star_tr, bga
												.getVertexBufferObjectManager());

							bs[(i*4) + j] = new ButtonSprite(x,
									y, TR_quan, bga
											.getVertexBufferObjectManager());

							texts = new Text(0, 50,cdo.getFont_18(),fblist.get((i*4)+j)
											.getName(), bga
											.getVertexBufferObjectManager());

							texts.setPosition((bs[(i*4) + j].getWidth() - texts
									.getWidth()) / 2, (bs[(i*4) + j].getHeight() - texts
									.getHeight()) / 2);

							bs[(i*4) + j].attachChild(texts);

							bs[(i*4) + j].setTag(Integer.parseInt(fblist.get((i*4)+j)
									.getId()));

							bs[(i*4) + j].setOnClickListener(oClickListener);
							bs[(i*4) + j].attachChild(xing1);
							bs[(i*4) + j].attachChild(xing2);
							bs[(i*4) + j].attachChild(xing3);

						}
						clip.attachScrollChild(bs[(i*4) + j]);

					}
				}
			}
		//========================================滚动条部分
	
			if(currentFuben !=null){
				// Runs only when an opened dungeon exists, handing the current tile to the clip's
				// vertical scroll check.
				clip.checkScrollVertical(currentFuben);
			}
			// Tagged ENTER_TAG so that oClickListener sends the MijingAction request.
			TextureRegion enter_tr = cdo.getTP_btn_115x37().get(0);// 进入秘境
			ButtonSprite enter_btn = new ButtonSprite(372, 336, enter_tr,
					bga.getVertexBufferObjectManager(), oClickListener);
			Text enter = new Text(0, 0, cdo.getFont_18(),"进入秘境",
					bga.getVertexBufferObjectManager());
			enter.setPosition ((enter_btn.getWidth() - enter.getWidth()) / 2, (enter_btn.getHeight() - enter.getHeight()) / 2);
			enter_btn.setTag(ENTER_TAG);
			enter_btn.attachChild(enter);
			sp_bg.attachChild(enter_btn);
			

			// 右下角可滚动区域
			flip = new ScrollEntity(50, 290, 304, 85, mCScreenSize, hud);
			flip.setEnableHorizontalScroll(true);
			mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
				
				@Override
				public void onLayerTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// Any touch on the layer closes an open goods detail panel.
					if(zBinfo !=null){zBinfo.close();}
				}
			});
			sp_bg.attachChild(clip);
			sp_bg.attachChild(sp_textfb);
			sp_bg.attachChild(close);
			zBinfo.Creatui(false, sp_bg, hud);
			mLayer.attachChild(sp_bg);
			hud.attachChild(mLayer);
			// Every area goes through registerOnTouch, so CloseScene can unregister it.
			registerOnTouch(hud,mLayer);
			registerOnTouch(hud,clip);
			registerOnTouch(hud,close);
			sp_bg.attachChild(flip);
			registerOnTouch(hud,flip);
			registerOnTouch(hud, enter_btn);
		}
	}

	// 提示框
	public void Creatinfo(String text1, String text2) {
		// Message box centred in sp_bg using the large_bg_4 panel and tagged MSG_TAG so that
		// MoveInfo can find it. Each Text holds up to 100 characters, and the second one wraps at
		// CJK boundaries to the dazuo background width minus 20.
		final Sprite msg_bgSprite = new Sprite((sp_bg.getWidth() -cdo.getTR_large_bg_4()
				.getWidth()) / 2, (sp_bg.getHeight() - cdo.getTR_large_bg_4()
				.getHeight()) / 2, cdo.getTR_large_bg_4(), bga
				.getVertexBufferObjectManager());
		msg_bgSprite.setTag(MSG_TAG);

		Text textmsg1 = new Text(10, 10, cdo.getFont_18(), text1, 100
				, bga.getVertexBufferObjectManager());
		Text textmsg2 = new Text(10, 32, cdo.getFont_18(), text2, 100
				, new TextOptions(AutoWrap.CJK, cdo.getTR_dazuo_bg()
				.getWidth() - 20), bga.getVertexBufferObjectManager());

		// 关闭按钮
		final ButtonSprite close_btn = new ButtonSprite(
				(msg_bgSprite.getWidth() - cdo.getTR_btn_close().getWidth()) - 3, 3, cdo
						.getTR_btn_close(), bga
						.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						hud.unregisterTouchArea(pButtonSprite);
						Delect(mEngine, msg_bgSprite);
					}
				});
		// This button is registered through registerOnTouch, and it also unregisters itself
		// when tapped.
		registerOnTouch(hud, close_btn);
		// close_btn must be attached first: MoveInfo treats child index 0 as this button when it
		// unregisters the touch area.
		msg_bgSprite.attachChild(close_btn);
		msg_bgSprite.attachChild(textmsg1);
		msg_bgSprite.attachChild(textmsg2);
		sp_bg.attachChild(msg_bgSprite);
	}
	
	public void MoveInfo(){
		// Removes an open message box; with none shown it does nothing.
		if(sp_bg.getChildByTag(MSG_TAG) !=null){
			hud.unregisterTouchArea((ITouchArea) sp_bg.getChildByTag(MSG_TAG).getChildByIndex(0));
			Delect(mEngine,sp_bg.getChildByTag(MSG_TAG));
		}
		
	}

	/**
	 * Returns the equipment region index, or -1 when the icon is null, empty or not in the map;
	 * the map is fetched from GoodsImgUtil on the first non-empty lookup and kept.
	 */
	public int checkZhuangbeiImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (zhuangbeiImgIDMap != null) {
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			} else {
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	/**
	 * Same lookup as checkZhuangbeiImgId, using the pill icon map.
	 */
	public int checkDanyaoImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (danyaoImgIDMap != null) {
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			} else {
				danyaoImgIDMap = GoodsImgUtil.getDanyaoImgIDMap();
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	/**
	 * Same lookup as checkZhuangbeiImgId, using the pill-material icon map.
	 */
	public int checkDanyaoCailiaoImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (danyaoCailiaoImgIDMap != null) {
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			} else {
				danyaoCailiaoImgIDMap = GoodsImgUtil.getDanyaoCiliaoImgIDMap();
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	/**
	 * Same lookup as checkZhuangbeiImgId, using the item icon map.
	 */
	public int checkDaojvImgId(String icon) {
		int id = -1;
		if (!TextUtils.isEmpty(icon)) {
			if (daojvImgIDMap != null) {
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			} else {
				daojvImgIDMap = GoodsImgUtil.getDaojvImgIDMap();
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			}
		}
		return id;
	}

	/**
	 * Detaches and disposes the entity while holding the engine lock, so the update thread does
	 * not touch it part-way through; dispose is skipped if it was already done.
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		pEntity.detachSelf();
		if (!pEntity.isDisposed()) {
			pEntity.dispose();
		}

		engineLock.unlock();
	}

	/**
	 * Does nothing when no layer is shown; touch areas are unregistered before the layer is
	 * disposed.
	 */
	public void CloseScene() {
		if (mLayer != null) {
			if (zBinfo != null) {
				zBinfo.close();
			}
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			fuben_btnList.clear();
			mLayer = null;
		}
	}

	public boolean isShow() {
		// Reports false when no layer has been built.
		return mLayer != null ? mLayer.isVisible() : false;
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Unregisters every recorded area but keeps the record itself.
	 */
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
	}

	/**
	 * Rebuilds the reward strip only while the popup is open; a null list leaves the current strip
	 * in place.
	 */
	public void updata(Map_award_list fbList) {
		if(mLayer !=null){
		if (fbList == null) {
			return;
		}
		// The old strip is unregistered and disposed before the new one is built at the same
		// position.
		if (flip != null) {
			hud.unregisterTouchArea(flip);
			Delect(mEngine, flip);
		}
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, CAMERA_WIDTH, CAMERA_HEIGHT);
		// 滚动条右部分
		flip = new ScrollEntity(50, 290, 304, 85, mCScreenSize, hud);
		flip.setEnableHorizontalScroll(true);
		sp_bg.attachChild(flip);
		registerOnTouch(hud,flip);
		Sprite wupin;
		Sprite kuang;
		Text kuang_text;

		ArrayList<GoodsInfo> fbgList = fbList.getList();
		// Slots are 76 pixels apart, so slot 3 starts at x = 228.
		for (int k = 0; k < fbgList.size(); k++) {
			GoodsInfo goods = fbgList.get(k);
			kuang = new ButtonSprite(k * 76, 0, cdo.getTP_btn_gezi_blue().get(0),
					bga.getVertexBufferObjectManager(), onclickkuang);
			kuang.setUserData(goods);
			
			// 装备1
			// 丹药6
			// 丹药材料8
			// 道具9
			int cate = goods.getCate();
			if (1 == cate) {
				int id = checkZhuangbeiImgId(goods.getIcon());
				if (id != -1) {
					wupin = new Sprite(4, 5, cdo.getTP_zb_icon().get(id),
							bga.getVertexBufferObjectManager());
					kuang.attachChild(wupin);
					// 品质大于1时加边框
					if (((ZhuangbeiInfo) goods).getQuality() >1) {
						Sprite zbkuang = new Sprite(-5f, -5f, ZB_kuang(((ZhuangbeiInfo) goods)
								.getQuality()), bga.getVertexBufferObjectManager());
						wupin.attachChild(zbkuang);
					}

				}
			} else if (6 == cate) {
				int id = checkDanyaoImgId(goods.getIcon());
				if (id != -1) {
					wupin = new Sprite(4, 5, cdo.getTP_danyao().get(id),
							bga.getVertexBufferObjectManager());
					kuang.attachChild(wupin);
				}
			} else if (8 == cate) {
				int id = checkDanyaoCailiaoImgId(goods.getIcon());
				if (id != -1) {
					wupin = new Sprite(4, 5, cdo.getTP_danyao_cailiao().get(
							id), bga.getVertexBufferObjectManager());
					kuang.attachChild(wupin);
				}
			} else if (9 == cate) {
				int id = checkDaojvImgId(goods.getIcon());
				if (id != -1) {
					// Item icons sit at x = 2 instead of 4.
					wupin = new Sprite(2, 5, cdo.getTP_daojv_icons().get(id),
							bga.getVertexBufferObjectManager());
					kuang.attachChild(wupin);
				}
			}
			// Name placed below the icon at y = 64 and centred on the slot's width.
			kuang_text = new Text(0, 64, cdo.getFont_18(), goods.getName(),
					bga.getVertexBufferObjectManager());
			kuang_text.setX((kuang.getWidth() - kuang_text.getWidth()) / 2);
			kuang.attachChild(kuang_text);
			flip.attachScrollChild(kuang);
		}
		// Restores taps on the dungeon list that were removed when a tile was selected; clip is
		// already in registerAreas from showUI.
		hud.registerTouchArea(clip);
		}

	}

	/*
	 * 根据品质返回装备边框
	 */
	public TextureRegion ZB_kuang(int code) {
		// Maps quality 2 to 6 onto frame indices 3, 2, 4, 1 and 0; any other code returns null.
		TextureRegion kuangRegion = null;
		switch (code) {
		case 2:
			kuangRegion = cdo.gettp_zb_kuang().get(3);
			break;
		case 3:
			kuangRegion = cdo.gettp_zb_kuang().get(2);
			break;
		case 4:
			kuangRegion = cdo.gettp_zb_kuang().get(4);
			break;
		case 5:
			kuangRegion = cdo.gettp_zb_kuang().get(1);
			break;
		case 6:
			kuangRegion = cdo.gettp_zb_kuang().get(0);
			break;
		}
		return kuangRegion;
	}
}
