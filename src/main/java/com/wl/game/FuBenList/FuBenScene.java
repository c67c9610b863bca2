/*
 * Builds and runs a HUD popup that lists dungeon entries in a vertically scrolling grid, with a
 * horizontally scrolling strip of reward cells and sweep and enter buttons. loadData must load the
 * textures before showUI builds the layer. showUI does nothing while a layer exists; CloseScene or
 * reset drops it so it can be rebuilt. Clicking a dungeon cell stores its id in fuben_id and asks
 * ConnService for that dungeon's rewards, and updata then rebuilds the reward strip and shows the
 * sweep button when the status is 2. Touch areas go through registerOnTouch so CloseScene can
 * unregister them together.
 */
package com.wl.game.FuBenList;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.GameCityScene;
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
import com.wl.game.saodang.SaoDangUI;
import com.wl.game.saodang.SaoDangUtil;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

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

public class FuBenScene {
	private Engine mEngine;
	private HUD hud;
	private Sprite sp_bg;
	private GameCityActivity bga;
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	private SocketData socketData;
	private Text texts;
	/**
	 * Id of the selected dungeon, read back from the clicked cell's tag. 0 means nothing is
	 * selected, and both the sweep and enter buttons refuse to act on it. showUI sets it to the
	 * first entry whose status is 1.
	 */
	private int fuben_id;
	private TextureRegion star_tr;
	private ButtonSprite close;
	/**
	 * oClickListener tells buttons apart only by tag, so this value, SAODANG_TAG, ENTER_TAG and
	 * every dungeon id used as a cell tag must all differ.
	 */
	private static final int CLOSE_TAG = 999;
	/**
	 * One slot per dungeon entry, indexed row * 4 + column to match the grid built in showUI.
	 */
	private ButtonSprite[] bs;
	private ButtonSprite[] btn_bs;
	private TexturePack mTexturePack_fuben_info;
	/**
	 * Vertical scroll area that holds the dungeon grid. A cell click unregisters it and updata
	 * registers it again.
	 */
	private ScrollEntity clip;
	/**
	 * Horizontal scroll strip of reward cells. updata replaces it with a new instance.
	 */
	private ScrollEntity flip;
	private TextureRegion bgtwo_tr;
	/**
	 * The popup root. Null means the popup is not built, which showUI, isShow, updata and
	 * CloseScene all test.
	 */
	Layer mLayer;

	private CommonDataObj cdo;
	/**
	 * Icon name to texture index caches, filled lazily by the matching check methods on first use.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	private HashMap<String, Integer> danyaoImgIDMap;
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;
	private HashMap<String, Integer> daojvImgIDMap;
	/**
	 * Cells that currently carry the rotating marker child tagged 1, so a later selection can
	 * strip it from them.
	 */
	private ArrayList<ITouchArea> fuben_btnList;
	/**
	 * Every area registered through registerOnTouch, kept so unRegisterOnTouch can remove them all
	 * from the HUD.
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	/**
	 * Child tags used to find the sweep button, the enter button and the message box under sp_bg.
	 */
	private int SAODANG_TAG = 200;
	private int ENTER_TAG = 201;
	private int MSG_TAG = 202;
	/**
	 * Item detail popup. loadData initialises it, showUI attaches its UI under sp_bg, and unload
	 * disposes and nulls it.
	 */
	private ZBinfo zBinfo;
	public FuBenScene(Engine engine, HUD hud, BaseGameActivity bga,
			CommonDataObj cdo) {
		mEngine = engine;
		this.hud = hud;
		// The cast throws ClassCastException unless the activity passed in is a GameCityActivity.
		this.bga = (GameCityActivity) bga;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		zBinfo = new ZBinfo(bga, cdo);
		socketData = SocketData.getInstance();
	}

	/**
	 * reset only forgets the layer and the touch record without detaching anything, so the next
	 * showUI builds a fresh popup on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	public void reset() {
		registerAreas.clear();
		mLayer = null;
	}

	/**
	 * Must run before showUI, which reads regions from the texture pack and uses bgtwo_tr and
	 * star_tr. A parse or IO failure is only printed, which leaves the fields that were not
	 * reached null.
	 */
	public void loadData() {
		try {
			mTexturePack_fuben_info = new TexturePackLoader(bga.getAssets(), bga.getTextureManager())
					.loadFromAsset("images/fuben/fubenlist.xml", "images/fuben/");
			mTexturePack_fuben_info.loadTexture();
			bgtwo_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/fuben/bgtwo.jpg");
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
	 * Each resource is unloaded once and then nulled, so a second call skips it.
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

	public void showUI(Fubenlist fbslist) {
		// The guard makes repeated calls harmless while the popup is open.
		if (mLayer == null) {
			fuben_btnList = new ArrayList<ITouchArea>();
			fuben_id = 0;
			ArrayList<FuBenListInfo> fblist = fbslist.getFuBenListInfos();
			ArrayList<GoodsInfo> fbgList = fbslist.getList();

			mLayer = new Layer(0.0f, 0.0f, CAMERA_WIDTH, CAMERA_HEIGHT,
					bga.getVertexBufferObjectManager(), hud, mEngine);
			mLayer.setAlpha(0);
			sp_bg = new Sprite(140, 40, cdo.getTR_large_bg_1(),
					bga.getVertexBufferObjectManager());
			close = new ButtonSprite(463, 16, cdo.getTR_btn_close(),
					bga.getVertexBufferObjectManager());
			close.setTag(999);
			close.setOnClickListener(oClickListener);
			// Regions are taken by position in the pack library: 3 lock, 2 boss, 1 rotating
			// current marker, 5 cell circle, 0 button, 4 title.
			TextureRegion TR_suo = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(3);
			TextureRegion TR_boss = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(2);
			TextureRegion TR_current = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(1);
			TextureRegion TR_quan = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(5);
			TextureRegion TR_btn = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(0);

			TextureRegion TR_textfb = mTexturePack_fuben_info
					.getTexturePackTextureRegionLibrary().get(4);
			Sprite sp_textfb = new Sprite(40, 28, TR_textfb,
					bga.getVertexBufferObjectManager());

			Sprite sp_boss = new Sprite(10, -7, TR_boss,
					bga.getVertexBufferObjectManager());

			// Screen metrics for the 800x480 design size, which both scroll entities use to map
			// touches.
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800,
					480);
			Sprite sp_bg2 = new Sprite(30, 53, bgtwo_tr,
					bga.getVertexBufferObjectManager());
			sp_bg.attachChild(sp_bg2);
			clip = new ScrollEntity(33, 55, 528, 228, mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);
			int list_all = fblist.size();
			bs = new ButtonSprite[list_all];

			ButtonSprite currentFuben = null;
			// Rows of four. For 10 entries, 10 % 4 = 2, so line = 3 and remainder = 2. For 8
			// entries, line = 2 and remainder = 4, so the last row is full. An empty list gives
			// line = 0 and builds no cells.
			int line = 0, remainder = 0;
			if (list_all % 4 == 0) {
				line = list_all / 4;
				remainder = 4;
			} else {
				line = list_all / 4 + 1;
				remainder = list_all % 4;
			}
			Log.i("FuBenScene", "line  :" + line + ";remainder :" + remainder
					+ ";size :" + fblist.size());
			boolean hasCurrent = false;
			for (int i2 = 0; i2 < line; i2++) {
				int count;
				// count is 4 unless fewer than four entries exist. On the last row the break at j
				// == remainder stops early. For 10 entries, rows 0 and 1 take indexes 0 to 7 and
				// row 2 takes only 8 and 9.
				if (fblist.size() >= 4) {
					count = 4;
				} else {
					count = fblist.size();
				}
				for (int j = 0; j < count; j++) {
					if (i2 == line - 1 && j == remainder) {
						break;
					}
					// Cells are laid out 114 pixels apart, both across and down.
					int width = j * 114;
					int height = i2 * 114;
					// Status 0 is shown locked. It gets a tag but no click listener, so it cannot
					// be selected. Integer.parseInt throws NumberFormatException on a non-numeric
					// status or id.
					if (Integer.parseInt(fblist.get(i2 * 4 + j).getStatus()) == 0) {
						bs[i2 * 4 + j] = new ButtonSprite(width, height, TR_suo,
								bga.getVertexBufferObjectManager());
						bs[i2 * 4 + j].setTag(Integer.parseInt(fblist.get(
								i2 * 4 + j).getId()));
					} else if (Integer.parseInt(fblist.get(i2 * 4 + j)
							.getStatus()) == 1) {
						// Only the first status 1 entry becomes the current selection, with the
						// marker, button and tinted name. Later status 1 entries get a plain
						// clickable cell.
						if (hasCurrent == false) {

							Sprite sp_btn = new Sprite(35, 0, TR_btn,
									bga.getVertexBufferObjectManager());
							ButtonSprite sp_current = new ButtonSprite(-1, -1,
									TR_current,
									bga.getVertexBufferObjectManager());
							// Spins the marker 0 to 360 degrees every 2 seconds. A loop count of
							// -1 repeats it without end.
							sp_current
									.registerEntityModifier(new SequenceEntityModifier(
											new LoopEntityModifier(
													new RotationModifier(2, 0,
															360), -1)));
							bs[i2 * 4 + j] = new ButtonSprite(width, height,
									TR_quan, bga
											.getVertexBufferObjectManager());
							texts = new Text(0, 50, cdo.getFont_17(), fblist
									.get(i2 * 4 + j).getName(),
									bga.getVertexBufferObjectManager());
							texts.setColor(ColorUtils
									.convertARGBPackedIntToColor(Color.argb(
											0xff, 0xff, 0xd7, 0x80)));
							// Centres the name in the cell: (cellWidth - textWidth) / 2 on each
							// axis.
							texts.setPosition(
									(bs[i2 * 4 + j].getWidth() - texts
											.getWidth()) / 2,
									(bs[i2 * 4 + j].getHeight() - texts
											.getHeight()) / 2);
							bs[i2 * 4 + j].attachChild(texts);
							bs[i2 * 4 + j].attachChild(sp_current);
							sp_btn.setZIndex(2);
							bs[i2 * 4 + j].attachChild(sp_btn);
							bs[i2 * 4 + j].setZIndex(2);
							bs[i2 * 4 + j].setTag(Integer.parseInt(fblist.get(
									i2 * 4 + j).getId()));
							// Tag 1 marks the marker child; the click handler finds and disposes
							// it by this tag.
							sp_current.setTag(1);

							bs[i2 * 4 + j].setOnClickListener(oClickListener);
							// Kept so the grid can be scrolled to show the current entry once
							// every cell is attached.
							currentFuben = bs[i2 * 4 + j];
							hasCurrent = true;
							fuben_btnList.add(bs[i2 * 4 + j]);
							fuben_id = Integer.parseInt(fblist.get(i2 * 4 + j)
									.getId());
						} else {
							bs[i2 * 4 + j] = new ButtonSprite(width, height,
									TR_quan, bga
											.getVertexBufferObjectManager());
							texts = new Text(0, 50, cdo.getFont_18(), fblist
									.get(i2 * 4 + j).getName(),
									bga.getVertexBufferObjectManager());
							texts.setPosition(
									(bs[i2 * 4 + j].getWidth() - texts
											.getWidth()) / 2,
									(bs[i2 * 4 + j].getHeight() - texts
											.getHeight()) / 2);

							bs[i2 * 4 + j].attachChild(texts);
							bs[i2 * 4 + j].setTag(Integer.parseInt(fblist.get(
									i2 * 4 + j).getId()));
							bs[i2 * 4 + j].setOnClickListener(oClickListener);
						}

					} else if (Integer.parseInt(fblist.get(i2 * 4 + j)
							.getStatus()) == 2) {

						// Three stars are set along y = 70: the middle one centred and the others
						// one star width to each side. With a 100-wide circle and a 20-wide star,
						// x is 20, 40 and 60.
						Sprite xing1 = new Sprite(
								(TR_quan.getWidth() - star_tr.getWidth()) / 2
										- star_tr.getWidth(), 70, star_tr, bga
										.getVertexBufferObjectManager());
						Sprite xing2 = new Sprite(
								(TR_quan.getWidth() - star_tr.getWidth()) / 2,
								70, star_tr, bga
										.getVertexBufferObjectManager());
						Sprite xing3 = new Sprite(
								(TR_quan.getWidth() - star_tr.getWidth()) / 2
										+ star_tr.getWidth(), 70, star_tr, bga
										.getVertexBufferObjectManager());
						bs[i2 * 4 + j] = new ButtonSprite(width, height,
								TR_quan, bga.getVertexBufferObjectManager());
						texts = new Text(0, 50, cdo.getFont_18(), fblist.get(
								i2 * 4 + j).getName(), bga
								.getVertexBufferObjectManager());
						texts.setPosition(
								(bs[i2 * 4 + j].getWidth() - texts.getWidth()) / 2,
								(bs[i2 * 4 + j].getHeight() - texts.getHeight()) / 2);
						bs[i2 * 4 + j].attachChild(texts);
						bs[i2 * 4 + j].setTag(Integer.parseInt(fblist.get(
								i2 * 4 + j).getId()));
						bs[i2 * 4 + j].setOnClickListener(oClickListener);
						bs[i2 * 4 + j].attachChild(xing1);
						bs[i2 * 4 + j].attachChild(xing2);
						bs[i2 * 4 + j].attachChild(xing3);
					}
					clip.attachScrollChild(bs[i2 * 4 + j]);

				}

			}
			if (null != currentFuben) {
				clip.checkScrollVertical(currentFuben);
			}

			// The sweep button starts hidden and is shown only when updata reports status 2.
			TextureRegion saodang_tr = cdo.getTP_btn_115x37().get(1);
			ButtonSprite saodang_btn = new ButtonSprite(372, 294, saodang_tr,
					bga.getVertexBufferObjectManager(), oClickListener);
			Text saodang = new Text(0, 0, cdo.getFont_18(), "开始扫荡",
					bga.getVertexBufferObjectManager());
			saodang.setPosition((saodang_tr.getWidth() - saodang.getWidth()) / 2,
					(saodang_tr.getHeight() - saodang.getHeight()) / 2);
			saodang_btn.attachChild(saodang);
			saodang_btn.setTag(SAODANG_TAG);
			saodang_btn.setVisible(false);
			sp_bg.attachChild(saodang_btn);

			TextureRegion enter_tr = cdo.getTP_btn_115x37().get(0);
			ButtonSprite enter_btn = new ButtonSprite(372, 336, enter_tr,
					bga.getVertexBufferObjectManager(), oClickListener);
			Text enter = new Text(0, 0, cdo.getFont_18(), "进入副本",
					bga.getVertexBufferObjectManager());
			// Uses the sweep button's label and region sizes for centring.
			enter.setPosition((saodang_tr.getWidth() - saodang.getWidth()) / 2,
					(saodang_tr.getHeight() - saodang.getHeight()) / 2);
			enter_btn.setTag(ENTER_TAG);
			enter_btn.attachChild(enter);
			sp_bg.attachChild(enter_btn);

			// Reward strip at (50, 290), 304 wide. Cells are placed 76 apart, so four cells span
			// its width.
			flip = new ScrollEntity(50, 290, 304, 85, mCScreenSize, hud);
			flip.setEnableHorizontalScroll(true);

			for (int k = 0; k < fbgList.size(); k++) {
				GoodsInfo goods = fbgList.get(k);
				ButtonSprite kuang = new ButtonSprite(k * 76, 0, cdo
						.getTP_btn_gezi_blue().get(0), bga
						.getVertexBufferObjectManager(), onclickkuang);
				// The goods object rides on the cell so onclickkuang can read it back when the
				// cell is tapped.
				kuang.setUserData(goods);
				// Category selects the icon set: 1 is cast to ZhuangbeiInfo, and 6, 8 and 9 use
				// their own packs. Any other category, or an icon with no index, gets only the
				// name label.
				int cate = goods.getCate();
				if (1 == cate) {
					int id = checkZhuangbeiImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(4, 5, cdo.getTP_zb_icon()
								.get(id), bga
								.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
						// Quality above 1 adds a frame from ZB_kuang, offset by -5 so it surrounds
						// the icon.
						if (((ZhuangbeiInfo) goods).getQuality() > 1) {
							Sprite zbkuang = new Sprite(-5, -5,
									ZB_kuang(((ZhuangbeiInfo) goods)
											.getQuality()), bga
											.getVertexBufferObjectManager());
							wupin.attachChild(zbkuang);
						}
					}

				} else if (6 == cate) {
					int id = checkDanyaoImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(4, 5,
								cdo.getTP_danyao().get(id), bga
										.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
					}
				} else if (8 == cate) {
					int id = checkDanyaoCailiaoImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(4, 5, cdo
								.getTP_danyao_cailiao().get(id), bga
								.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
					}
				} else if (9 == cate) {
					int id = checkDaojvImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(2, 5, cdo.getTP_daojv_icons()
								.get(id), bga
								.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
					}
				}
				Text kuang_text = new Text(0, 64, cdo.getFont_18(),
						goods.getName(), bga.getVertexBufferObjectManager());
				kuang_text.setX((kuang.getWidth() - kuang_text.getWidth()) / 2);
				kuang.attachChild(kuang_text);
				flip.attachScrollChild(kuang);
			}

			// Any touch on the layer closes an open item detail popup.
			mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {

				@Override
				public void onLayerTouch(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (zBinfo != null) {
						zBinfo.close();
					}
				}
			});
			// Attach order sets draw order, so the grid, title and close button draw over the
			// second background.
			sp_bg.attachChild(clip);
			sp_bg.attachChild(sp_textfb);
			sp_bg.attachChild(close);
			zBinfo.Creatui(false,sp_bg,hud);
			mLayer.attachChild(sp_bg);
			hud.attachChild(mLayer);
			// Each area registered here is also recorded, so CloseScene can remove it.
			registerOnTouch(hud, mLayer);
			registerOnTouch(hud, clip);
			registerOnTouch(hud, close);
			sp_bg.attachChild(flip);
			
			registerOnTouch(hud, flip);
			registerOnTouch(hud, saodang_btn);
			registerOnTouch(hud, enter_btn);

		}
	}

	/**
	 * 显示带关闭按钮的信息框
	 * 
	 * @param text1
	 *            第一行文字
	 * @param text2
	 *            信息
	 */
	public void Creatinfo(String text1, String text2) {
		// Centres the box in sp_bg: (bgWidth - boxWidth) / 2 on each axis. Both texts hold at most
		// 100 characters, and the second wraps CJK text within the dazuo background width minus
		// 20.
		final Sprite msg_bgSprite = new Sprite(
				(sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2,
				(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2,
				cdo.getTR_large_bg_4(), bga.getVertexBufferObjectManager());
		msg_bgSprite.setTag(MSG_TAG);
		Text textmsg1 = new Text(10, 10, cdo.getFont_18(), text1, 100,
				bga.getVertexBufferObjectManager());
		Text textmsg2 = new Text(10, 32, cdo.getFont_18(), text2, 100,
				new TextOptions(AutoWrap.CJK, cdo.getTR_dazuo_bg().getWidth() - 20),
				bga.getVertexBufferObjectManager());
		ButtonSprite close_btn = new ButtonSprite(msg_bgSprite.getWidth()
				- cdo.getTR_btn_close().getWidth() - 3, 3, cdo
				.getTR_btn_close(), bga.getVertexBufferObjectManager(),
				new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// The close button is recorded through registerOnTouch, so CloseScene
						// and MoveInfo also unregister it.
						hud.unregisterTouchArea(pButtonSprite);
						registerAreas.remove(pButtonSprite);
						Delect(mEngine, msg_bgSprite);
					}
				});
		// The close button is attached first, so it is child index 0, which MoveInfo relies on.
		registerOnTouch(hud, close_btn);
		msg_bgSprite.attachChild(close_btn);
		msg_bgSprite.attachChild(textmsg1);
		msg_bgSprite.attachChild(textmsg2);
		sp_bg.attachChild(msg_bgSprite);
	}
	public void MoveInfo () {
		// getChildByTag returns one match, so each call removes a single message box.
		if (sp_bg.getChildByTag(MSG_TAG) != null) {
			ITouchArea msgClose = (ITouchArea) sp_bg.getChildByTag(MSG_TAG).getChildByIndex(0);
			hud.unregisterTouchArea(msgClose);
			registerAreas.remove(msgClose);
			Delect(mEngine, sp_bg.getChildByTag(MSG_TAG));
		}
	}
	


	/**
	 * Returns -1 for a null or empty icon, or one absent from the map. The map is fetched from
	 * GoodsImgUtil on first use.
	 */
	public int checkZhuangbeiImgId(String icon) {
		// Empty or null icons skip the lookup entirely.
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
	 * Same lazy lookup as checkZhuangbeiImgId, over the danyao map.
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
	 * Same lazy lookup, over the danyao cailiao map.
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
	 * Same lazy lookup, over the daojv map.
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
	 * Holds the engine lock so the detach and dispose do not interleave with an engine update.
	 * Dispose is skipped for an entity that is already disposed.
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
	 * Touch areas are unregistered before the layer is disposed. Nulling mLayer makes isShow false
	 * and lets showUI build again.
	 */
	public void CloseScene() {
		if (mLayer != null) {
			if (zBinfo != null) {
				zBinfo.close();
			}
			unRegisterOnTouch(hud);
			registerAreas.clear();
			Delect(mEngine, mLayer);
			fuben_btnList.clear();
			mLayer = null;
		}
	}

	/**
	 * False when the popup is not built.
	 */
	public boolean isShow() {
		return mLayer != null ? mLayer.isVisible() : false;
	}

	private ButtonSprite.OnClickListener oClickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Dispatch by tag: close, sweep, enter, and otherwise a dungeon cell whose tag is its
			// id.
			if (pButtonSprite.getTag() == CLOSE_TAG) {
				CloseScene();
			} else if (pButtonSprite.getTag() == SAODANG_TAG) {
				if (fuben_id == 0) {
					bga.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(bga, "请选择一个副本！",
									Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					// A quick press pulse about the button centre: scale 1 to 1.2 in 0.1 s, then
					// back to 1 in 0.1 s.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(
							0.1f, 1f, 1.2f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)
							, new ScaleAtModifier(
									0.1f, 1.2f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
					// Hands the selected dungeon to the sweep UI and closes this popup.
					GameCityActivity gameCityActivity = bga;
					GameCityScene gamescene = gameCityActivity.getCityScene();
					SaoDangUI msaodang = gamescene.getSaoDangUI();
					msaodang.Creatui(fuben_id);
					CloseScene();
				}

			} else if (pButtonSprite.getTag() == ENTER_TAG) {
				if (fuben_id == 0) {
					bga.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(bga, "请选择一个副本！",
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(
							0.1f, 1f, 1.2f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)
							, new ScaleAtModifier(
									0.1f, 1.2f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
					// Entering is refused while either sweep flag on SaoDangUtil is set.
					if (SaoDangUtil.isSaoDang || SaoDangUtil.isjiasuSaoDang) {
						bga.showToast("正在进行扫荡任务,请关闭扫荡后在挑战副本", 0);
					} else {
						// The request starts only if startLoadAndLockUI returns true. map_id is
						// sent as a string. The popup closes either way.
						if (bga.getCityScene().startLoadAndLockUI(
								"Transcript.attack", 0.5f, null)) {
							Intent intent = new Intent(bga, ConnService.class);
							intent.putExtra("ServiceAction", "Transcript");
							intent.putExtra("type", 1);
							intent.putExtra("map_id", fuben_id + "");
							bga.startService(intent);
						}
						CloseScene();
					}
				}

			} else {
				// Re-clicking the selected cell does nothing. A new pick stores the id,
				// unregisters the grid until updata re-registers it, and requests that dungeon's
				// reward list.
				if (fuben_id != pButtonSprite.getTag()) {
					fuben_id = pButtonSprite.getTag();
					hud.unregisterTouchArea(clip);
					Intent GetBagInfoIntent = new Intent(bga, ConnService.class);
					GetBagInfoIntent.putExtra("ServiceAction", "map_award");
					GetBagInfoIntent.putExtra("status", fuben_id);
					bga.startService(GetBagInfoIntent);
					// Disposes the marker on each cell recorded as marked and drops it from the
					// list.
					for (int i = 0; i < fuben_btnList.size(); i++) {
						if (fuben_btnList.get(i) instanceof ButtonSprite) {
							final ButtonSprite bs = (ButtonSprite) fuben_btnList
									.get(i);
							Delect(mEngine, bs.getChildByTag(1));
							fuben_btnList.remove(i);
						}
					}
					if (zBinfo != null) {
						zBinfo.close();
					}
					// A marker still on the clicked cell is removed and no new one is added.
					if (pButtonSprite.getChildByTag(1) != null) {
						Delect(mEngine, pButtonSprite.getChildByTag(1));
						return;
					}
					TextureRegion TR_current = mTexturePack_fuben_info
							.getTexturePackTextureRegionLibrary().get(1);
					ButtonSprite sp_current = new ButtonSprite(-1, -1,
							TR_current, bga.getVertexBufferObjectManager());
					sp_current
							.registerEntityModifier(new SequenceEntityModifier(
									new LoopEntityModifier(new RotationModifier(
											2, 0, 360), -1)));
					// Tag 1 lets a later selection find this marker. zIndex 1 and sortChildren
					// order it among the cell's children.
					sp_current.setTag(1);
					pButtonSprite.attachChild(sp_current);
					sp_current.setZIndex(1);
					pButtonSprite.sortChildren();
					fuben_btnList.add(pButtonSprite);
				}
			}
		}
	};
	/**
	 * 点击物品品质框弹出信息框
	 */
	public ButtonSprite.OnClickListener onclickkuang = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Reads the goods stored by showUI or updata. TP stays null when the icon has no
			// index, and the popup is still opened. Every popup is placed at the same point as the
			// Creatinfo box.
			GoodsInfo goods = (GoodsInfo) pButtonSprite.getUserData();
			TextureRegion TP = null;
			int cate = goods.getCate();
			if (1 == cate) {
				int id = checkZhuangbeiImgId(goods.getIcon());
				if (id != -1) {
					TP = cdo.getTP_zb_icon().get(id);
				}
				zBinfo.lookzb((sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2, 
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2, TP, (ZhuangbeiInfo) goods);

			} else if (6 == cate) {
				int id = checkDanyaoImgId(goods.getIcon());
				if (id != -1) {
					TP = cdo.getTP_danyao().get(id);
				}
				zBinfo.lookdy((sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2, 
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2, TP, (DanyaoInfo) goods);
			} else if (8 == cate) {
				int id = checkDanyaoCailiaoImgId(goods.getIcon());
				if (id != -1) {
					TP = cdo.getTP_danyao_cailiao().get(id);
				}
				zBinfo.lookcl((sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2, 
						(sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2, TP, (CailiaoInfo) goods);
			} else if (9 == cate) {
				int id = checkDaojvImgId(goods.getIcon());
				if (id != -1) {
					TP = cdo.getTP_daojv_icons().get(id);
				}
			    zBinfo.lookdj((sp_bg.getWidth() - cdo.getTR_large_bg_4().getWidth()) / 2, 
	                     (sp_bg.getHeight() - cdo.getTR_large_bg_4().getHeight()) / 2, 
	                     TP, 
	                     (BagGoodsDaojvInfo) goods);
			}
			// Re-sorts sp_bg so children that ZBinfo set z-indexes on are drawn in order.
			// Categories other than 1, 6, 8 and 9 open nothing.
			sp_bg.sortChildren();
		}
	};
	/**
	 * Registers the area and records it for unRegisterOnTouch. reset() and CloseScene empty the record.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Leaves registerAreas untouched; CloseScene clears it right after calling this.
	 */
	private void unRegisterOnTouch(Scene scene) {
		Iterator<ITouchArea> iterator = registerAreas.iterator();
		ITouchArea touch = null;
		while (iterator.hasNext()) {
			touch = iterator.next();
			scene.unregisterTouchArea(touch);
		}
	}

	/**
	 * 刷新副本奖励列表和扫荡按钮
	 */
	public void updata(Map_award_list fbList) {
		// Ignored when the popup is closed or the list is null.
		if (mLayer != null) {
			if (null == fbList) {
				return;
			}
			// The old strip is unregistered and disposed, and a new one is built at the same place
			// and size.
			if (flip != null) {
				hud.unregisterTouchArea(flip);
				Delect(mEngine, flip);
			}
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
			flip = new ScrollEntity(50, 290, 304, 85, mCScreenSize, hud);
			flip.setEnableHorizontalScroll(true);
			sp_bg.attachChild(flip);
			registerOnTouch(hud, flip);
			// The sweep button is found by tag under sp_bg.
			ButtonSprite bs = (ButtonSprite) sp_bg.getChildByTag(SAODANG_TAG);
			ArrayList<GoodsInfo> fbgList = fbList.getList();
			int status = fbList.getStatus();
			// Status 2 shows the sweep button. Any other status hides it.
			if (status == 2) {
				bs.setVisible(true);
			} else {
				bs.setVisible(false);
			}

			// Same cell building as in showUI, for the new reward list.
			for (int k = 0; k < fbgList.size(); k++) {
				GoodsInfo goods = fbgList.get(k);
				ButtonSprite kuang = new ButtonSprite(k * 76, 0, cdo
						.getTP_btn_gezi_blue().get(0), bga
						.getVertexBufferObjectManager(), onclickkuang);
				kuang.setUserData(goods);
				int cate = goods.getCate();
				if (1 == cate) {
					int id = checkZhuangbeiImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(4, 5, cdo.getTP_zb_icon()
								.get(id), bga
								.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
						if (((ZhuangbeiInfo) goods).getQuality() > 1) {
							Sprite zbkuang = new Sprite(-5, -5,
									ZB_kuang(((ZhuangbeiInfo) goods)
											.getQuality()), bga
											.getVertexBufferObjectManager());
							wupin.attachChild(zbkuang);
						}
					}

				} else if (6 == cate) {
					int id = checkDanyaoImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(4, 5,
								cdo.getTP_danyao().get(id), bga
										.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
					}
				} else if (8 == cate) {
					int id = checkDanyaoCailiaoImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(4, 5, cdo
								.getTP_danyao_cailiao().get(id), bga
								.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
					}
				} else if (9 == cate) {
					int id = checkDaojvImgId(goods.getIcon());
					if (id != -1) {
						Sprite wupin = new Sprite(2, 5, cdo.getTP_daojv_icons()
								.get(id), bga
								.getVertexBufferObjectManager());
						kuang.attachChild(wupin);
					}
				}
				Text kuang_text = new Text(0, 64, cdo.getFont_18(),
						goods.getName(), bga.getVertexBufferObjectManager());
				kuang_text.setX((kuang.getWidth() - kuang_text.getWidth()) / 2);
				kuang.attachChild(kuang_text);
				flip.attachScrollChild(kuang);
			}
			// Re-registers the grid that the cell click unregistered before it sent the request.
			hud.registerTouchArea(clip);

		}

	}
	
	/**
	 * Maps equipment quality to a frame region: 2 to 3, 3 to 2, 4 to 4, 5 to 1 and 6 to 0 in the
	 * kuang pack. Any other quality returns null. Callers here ask only for quality above 1.
	 */
	public TextureRegion ZB_kuang(int code) {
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
			default:
				break;
		}
		
		return kuangRegion;
	}

}
