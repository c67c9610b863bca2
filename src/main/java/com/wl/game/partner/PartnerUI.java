/*
 * Shows a paged partner recruitment panel on the game HUD and sends a partner.invite request to
 * ConnService when the player picks a partner. loadData must run before showUI, because showUI
 * reads the textures, fonts and avatar map that loadData stores in fields. showUI reads the
 * partner list and the main role's shengwang from SocketData, cuts the list into pages of seven
 * and draws the current page. It builds the layer, background and buttons only on the first call,
 * and later calls only strip and redraw the page content. Every touch area goes through
 * registerOnTouch into registerAreas, so deleteSelf and showUI can unregister them all at once.
 */
package com.wl.game.partner;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.PartnerInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xmainrols.SpriteAnimSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class PartnerUI {
	private TextureRegion tr_bg;
	private HUD hud;
	private Engine mEngine;
	private BaseGameActivity bga;
	private CommonDataObj cdo;
	private SocketData gameData;
	private ArrayList<ITouchArea> registerAreas;
	private Layer mLayer;

	private Sprite bg;
	/**
	 * Has the same value, 1, as TAG_BTN_CLOSE, so the tag filter in showUI treats the close button
	 * as the background and keeps it.
	 */
	private final int TAG_BG = 1;

	private TextureRegion tr_small;
	private TextureRegion tr_btn_93x41;
	private TextureRegion tr_btn_close;
	private TextureRegion tr_shadow;
	private TexturePack tp_type;
	private HashMap<String, TiledTextureRegion> partnerTRMap;

	private final int TAG_BTN_CLOSE = 1;
	private final int TAG_BTN_NEXT = 2;
	private final int TAG_BTN_BEFOR = 3;
	private ArrayList<PartnerInfo> partnerListSource;
	private ArrayList<ArrayList<PartnerInfo>> partnerListItems;
	/**
	 * Zero-based index into partnerListItems. The paging buttons change it, showUI clamps it to
	 * the page range, and deleteSelf sets it back to 0.
	 */
	private int currentPage = 0;

	private Font font_18;
	private Font font_20;
	private Font font_name;

	private PartnerInfoUI partnerInfoUI;
	/**
	 * Runs when a partner figure is touched. It replaces any open info popup with a new one
	 * centred on that figure at y 83. isGet is false only when the main role's shengwang is below
	 * the partner's required value, which is parsed from a string with Integer.valueOf.
	 */
	private ZhaomuRole.OnTouchListener huobanTouhLis = new ZhaomuRole.OnTouchListener() {
		@Override
		public void onTouch(ZhaomuRole pZhaomuRole) {
			if (partnerInfoUI != null) {
				unRegisterOnTouchForOne(hud, partnerInfoUI.getButtonSprite());
				partnerInfoUI.detachSelf();
				if (!partnerInfoUI.isDisposed()) {
					partnerInfoUI.dispose();
				}
				partnerInfoUI = null;
			}
			boolean isGet = true;
			if (mainShengwang < Integer.valueOf(pZhaomuRole.getPartner_Info().getShengwang())) {
				isGet = false;
			}
			partnerInfoUI = new PartnerInfoUI(pZhaomuRole.getCenterX(), 83, tr_small, tr_btn_93x41, font_18, font_20, pZhaomuRole.getPartner_Info(), isGet, bga, bga.getVertexBufferObjectManager());
			partnerInfoUI.setOnClickListener(clickLis);
			registerOnTouch(hud, partnerInfoUI.getButtonSprite());
			bg.attachChild(partnerInfoUI);
		}
	};
	/**
	 * Click handler for the popup's button. It plays a 0.1 s scale-up to 1.3 followed by a 0.1 s
	 * scale-back as click feedback. It sends the invite only if startLoadAndLockUI returns true,
	 * and it closes the popup in either case.
	 */
	private ButtonSprite.OnClickListener clickLis = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1F, 1.0F, 1.3F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1F, 1.3F, 1.0F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("partner.get_list.update", 0.5F, null)) {
				// The popup button carries the partner it stands for as its user data, and that
				// partner's id becomes the pid extra.
				PartnerInfo partnerInfo = (PartnerInfo) pButtonSprite.getUserData();
				Intent intent = new Intent(bga, ConnService.class);
				intent.putExtra("ServiceAction", "partner.invite");
				intent.putExtra("pid", partnerInfo.getId());
				bga.startService(intent);
			}
			if (partnerInfoUI != null) {
				unRegisterOnTouchForOne(hud, partnerInfoUI.getButtonSprite());
				partnerInfoUI.detachSelf();
				if (!partnerInfoUI.isDisposed()) {
					partnerInfoUI.dispose();
				}
				partnerInfoUI = null;
			}
		}
	};

	private Random random;

	/**
	 * Stores the collaborators but loads no textures; loadData must run before showUI.
	 */
	public PartnerUI(BaseGameActivity pBga, HUD pHUD, Engine pEngine, CommonDataObj pCDO) {
		bga = pBga;
		hud = pHUD;
		mEngine = pEngine;
		cdo = pCDO;
		registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
		random = new Random();
	}

	/**
	 * Drops the tracked touch areas and the references to bg and mLayer without unregistering or
	 * detaching them from the previous HUD, so the next showUI builds a fresh layer on the new
	 * HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	public void reset() {
		registerAreas.clear();
		bg = null;
		mLayer = null;
	}

	/**
	 * A parse or IO failure is printed and swallowed, so every assignment after the failing call
	 * is skipped and those fields stay null or keep their old values.
	 */
	public void loadData() {
		try {
			this.tr_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/partner/bg.jpg");
			this.tr_small = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/partner/small_bg.png");
			this.tr_btn_93x41 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/partner/tr_btn_93x41.png");
			this.tr_btn_close = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/transcript/transcript_back_btn.png");
			this.tr_shadow = this.cdo.getTR_role_shadow();
			this.tp_type = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/partner/tp_zhaomu_type.xml", "images/partner/");
			this.tp_type.loadTexture();
			this.font_name = cdo.getFont_20();
			this.font_20 = cdo.getFont_20();
			this.font_18 = cdo.getFont_18();
			this.partnerTRMap = cdo.getPartnerTRMap();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 释放自己占用的资源
	public void unload() {
		if (tr_bg != null) {
			this.tr_bg.getTexture().unload();
			this.tr_bg = null;
		}
		if (tr_small != null) {
			this.tr_small.getTexture().unload();
			this.tr_small = null;
		}
		if (tr_btn_93x41 != null) {
			this.tr_btn_93x41.getTexture().unload();
			this.tr_btn_93x41 = null;
		}
		if (tr_btn_close != null) {
			this.tr_btn_close.getTexture().unload();
			this.tr_btn_close = null;
		}
		if (tr_bg != null) {
			this.tr_bg.getTexture().unload();
			this.tr_bg = null;
		}
		if (tr_bg != null) {
			this.tr_bg.getTexture().unload();
			this.tr_bg = null;
		}
		if (tr_bg != null) {
			this.tr_bg.getTexture().unload();
			this.tr_bg = null;
		}
		if (tp_type != null) {
			this.tp_type.getTexture().unload();
			this.tp_type = null;
		}
	}

	/**
	 * Main role's shengwang as of the latest showUI. The touch listener compares against it to set
	 * isGet, and showUI uses it to choose name colours.
	 */
	private int mainShengwang;

	/**
	 * Re-reads and re-splits the partner list on every call, so page changes also pick up the
	 * latest data held by SocketData.
	 */
	public void showUI() {
		partnerListSource = gameData.getPartnerList();
		partnerListItems = getPartnerList(partnerListSource);
		mainShengwang = gameData.getMainRole().getShengwang();
		if (partnerListSource != null) {
			final VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
			// On a repeat call, every tracked touch area is unregistered first. The layer is then
			// registered again, and the kept children are re-registered inside the loop below.
			if (mLayer != null) {
				unRegisterOnTouch(hud);
				registerOnTouch(hud, mLayer);
				final Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
				// The children are copied into a separate list first, so entities can be detached
				// while they are iterated.
				ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
				for (int i = 0; i < sp.getChildCount(); i++) {
					sp_childList.add(sp.getChildByIndex(i));
				}
				Iterator<IEntity> sListIterator = sp_childList.iterator();
				while (sListIterator.hasNext()) {
					IEntity removed = sListIterator.next();
					// Deletes every child whose tag is not 1, 2 or 3: partner figures, the
					// shengwang text and any open popup. The background tag, the close button
					// (which shares tag 1), previous and next survive.
					if (removed.getTag() != TAG_BG && removed.getTag() != TAG_BTN_BEFOR && removed.getTag() != TAG_BTN_NEXT) {
						Delect(mEngine, removed);
						sListIterator.remove();
						continue;
					}
					if (removed.getTag() == TAG_BG || removed.getTag() == TAG_BTN_BEFOR || removed.getTag() == TAG_BTN_NEXT) {
						registerOnTouch(hud, (ITouchArea) removed);
					}
				}
			} else {
				// Full-screen 800x480 layer. A touch that lands on the layer itself closes the
				// info popup.
				mLayer = new Layer(0f, 0f, 800f, 480f, bga.getVertexBufferObjectManager(), hud, mEngine);
				mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
					@Override
					public void onLayerTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						if (partnerInfoUI != null) {
							unRegisterOnTouchForOne(hud, partnerInfoUI.getButtonSprite());
							partnerInfoUI.detachSelf();
							if (!partnerInfoUI.isDisposed()) {
								partnerInfoUI.dispose();
							}
							partnerInfoUI = null;
						}
					}
				});
				registerOnTouch(hud, mLayer);
				// 背景
				bg = new Sprite(10f, 10f, tr_bg, pVertexBufferObjectManager);
				bg.setTag(TAG_BG);
				mLayer.attachChild(bg);
				hud.attachChild(mLayer);
				// 关闭
				ButtonSprite btn_close = new ButtonSprite(730f, 10f, tr_btn_close, tr_btn_close, bga.getVertexBufferObjectManager());
				btn_close.setTag(TAG_BTN_CLOSE);
				btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1F, 1.0F, 1.3F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1F, 1.3F,
								1.0F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
						deleteSelf();
					}
				});
				registerOnTouch(hud, btn_close);
				bg.attachChild(btn_close);
				// 下一页
				ButtonSprite btn_next = new ButtonSprite(600f, 15f, cdo.getTr_btn_green_85x37(), bga.getVertexBufferObjectManager());
				btn_next.setTag(TAG_BTN_NEXT);
				btn_next.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1F, 1.0F, 1.3F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1F, 1.3F, 1.0F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
						if (bga instanceof GameCityActivity && SettingOptions.getInstance(bga).getSoundState() == 0) {
							((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
						}

						// Example: 10 partners make 2 pages, so on page 1 size - 1 equals
						// currentPage and the toast appears instead of paging.
						if (partnerListItems.size() - 1 == currentPage) {
							((GameCityActivity) bga).showToast("已是最后一页!", Toast.LENGTH_SHORT);
						} else {
							currentPage += 1;
							// showUI removes the old page's figures and draws the new page.
							showUI();
						}
					}
				});
				// 下一页按钮文本
				Text btn_next_text = new Text(0f, 0f, cdo.getFont_18(), "下一页", 10, bga.getVertexBufferObjectManager());
				btn_next_text.setPosition((btn_next.getWidth() - btn_next_text.getWidth()) / 2, (btn_next.getHeight() - btn_next_text.getHeight()) / 2);
				btn_next.attachChild(btn_next_text);
				registerOnTouch(hud, btn_next);
				bg.attachChild(btn_next);
				// 上一页
				ButtonSprite btn_befor = new ButtonSprite(500f, 15f, cdo.getTr_btn_green_85x37(), bga.getVertexBufferObjectManager());
				btn_befor.setTag(TAG_BTN_BEFOR);
				btn_befor.setOnClickListener(new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1F, 1.0F, 1.3F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1F, 1.3F, 1.0F, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
						if (bga instanceof GameCityActivity && SettingOptions.getInstance(bga).getSoundState() == 0) {
							((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
						}

						if (currentPage == 0) {
							((GameCityActivity) bga).showToast("已是第一页!", Toast.LENGTH_SHORT);
						} else {
							currentPage -= 1;
							showUI();
						}
					}
				});
				// 上一页按钮文本
				Text btn_befor_text = new Text(0f, 0f, cdo.getFont_18(), "上一页", 10, bga.getVertexBufferObjectManager());
				btn_befor_text.setPosition((btn_befor.getWidth() - btn_befor_text.getWidth()) / 2, (btn_befor.getHeight() - btn_befor_text.getHeight()) / 2);
				btn_befor.attachChild(btn_befor_text);
				registerOnTouch(hud, btn_befor);
				bg.attachChild(btn_befor);
			}
			// Two rows: up to four figures from (60, 265) and the rest from (140, 395). Each x
			// moves right by the figure's real width plus 20.
			float x1 = 60;
			float y1 = 265;

			float x2 = 140;
			float y2 = 395;

			// Keeps the page in range after the list shrinks. Example: page 2 with only 2 pages
			// left becomes 1. An empty list makes size - 1 equal -1, and the second check lifts
			// that back to 0.
			if (currentPage > partnerListItems.size() - 1) {
				currentPage = partnerListItems.size() - 1;
			}
			if (currentPage < 0) {
				currentPage = 0;
			}
			// Must run after clamping, so the buttons match the page actually shown.
			changePage(currentPage, partnerListItems.size());

			// No pages means no figures, and the shengwang text is still drawn.
			final ArrayList<PartnerInfo> partnerList = partnerListItems.isEmpty() ? new ArrayList<PartnerInfo>() : partnerListItems.get(currentPage);
			for (int i = 1; i <= partnerList.size(); i++) {
				// i runs from 1, so items 1 to 4 fill the top row and items 5 to 7 fill the bottom
				// row.
				if (i < 5) {
					final ZhaomuRole huoban = new ZhaomuRole(x1, y1, partnerTRMap.get(partnerList.get(i - 1).getAvatar()), tp_type.getTexturePackTextureRegionLibrary(), tr_shadow, font_name, pVertexBufferObjectManager, partnerList.get(i - 1));
					huoban.setOnTouchListener(huobanTouhLis);
					final SpriteAnimSet animSet = PartnerUitl.getSpriteAnimSetForImg(partnerList.get(i - 1).getAvatar());
					// Each figure waits 0, 250, 500, 750 or 1000 ms (nextInt(5) times 250) so the
					// figures do not animate in step. The animate call is posted back to the UI
					// thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							long delayTime = random.nextInt(5) * 250;
							try {
								Thread.sleep(delayTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							bga.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									huoban.animate(animSet.getAnimTime(), animSet.getStartIndex(), animSet.getStopIndex(), true);
								}
							});
						}
					}).start();
					// 按声望是否足够改名字颜色
					if (Integer.valueOf(partnerList.get(i - 1).getShengwang()) > mainShengwang) {
						huoban.changeNameColor(Color.argb(255, 255, 255, 255));
					} else {
						huoban.changeNameColor(Color.argb(255, 255, 120, 0));
					}

					registerOnTouch(hud, huoban);
					bg.attachChild(huoban);
					x1 += 20 + huoban.getRealWidth();
				} else {
					final ZhaomuRole huoban = new ZhaomuRole(x2, y2, partnerTRMap.get(partnerList.get(i - 1).getAvatar()), tp_type.getTexturePackTextureRegionLibrary(), tr_shadow, font_name, pVertexBufferObjectManager, partnerList.get(i - 1));
					huoban.setOnTouchListener(huobanTouhLis);
					final SpriteAnimSet animSet = PartnerUitl.getSpriteAnimSetForImg(partnerList.get(i - 1).getAvatar());
					new Thread(new Runnable() {
						@Override
						public void run() {
							long delayTime = random.nextInt(5) * 250;
							try {
								Thread.sleep(delayTime);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							bga.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									huoban.animate(animSet.getAnimTime(), animSet.getStartIndex(), animSet.getStopIndex(), true);
								}
							});
						}
					}).start();
					// 按声望是否足够改名字颜色
					if (Integer.valueOf(partnerList.get(i - 1).getShengwang()) > mainShengwang) {
						huoban.changeNameColor(Color.argb(255, 255, 255, 255));
					} else {
						huoban.changeNameColor(Color.argb(255, 255, 120, 0));
					}
					registerOnTouch(hud, huoban);
					bg.attachChild(huoban);
					x2 += 20 + huoban.getRealWidth();
				}
			}

			// Read again from SocketData rather than from mainShengwang. The red text reserves
			// room for 30 characters.
			int shengwangNum = gameData.getMainRole().getShengwang();
			Text text_shengwang = new Text(10, 450, font_20, "我的声望：" + shengwangNum, 30, pVertexBufferObjectManager);
			text_shengwang.setColor(1.0f, 0.0f, 0.0f);
			bg.attachChild(text_shengwang);
		}
	}

	/**
	 * Works only after bg exists and both paging buttons are found; before that it does nothing.
	 * Example with maxPage 3: page 0 shows only next, page 2 shows only previous, page 1 shows
	 * both. Zero or one page hides both buttons.
	 */
	public void changePage(int indexPage, int maxPage) {
		// 前一页 下一页按钮的显示判断
		Log.i("test", "indexPage:" + indexPage + ",max:" + maxPage);
		ButtonSprite btn_befor = null;
		ButtonSprite btn_next = null;
		if (bg != null) {
			btn_befor = (ButtonSprite) bg.getChildByTag(TAG_BTN_BEFOR);
			btn_next = (ButtonSprite) bg.getChildByTag(TAG_BTN_NEXT);
		}
		if (btn_befor != null && btn_next != null) {
			if (maxPage == 0 || 1 == maxPage) {
				btn_befor.setVisible(false);
				btn_next.setVisible(false);
			} else {
				if (indexPage == 0) { // 当前第一页
					btn_befor.setVisible(false);
					btn_next.setVisible(true);
				} else if (indexPage == maxPage - 1) { // 当前最后一页
					btn_befor.setVisible(true);
					btn_next.setVisible(false);
				} else { // 中间页
					btn_befor.setVisible(true);
					btn_next.setVisible(true);
				}
			}
		}
	}

	// 七个一组
	public ArrayList<ArrayList<PartnerInfo>> getPartnerList(ArrayList<PartnerInfo> pPartnerList) {
		ArrayList<ArrayList<PartnerInfo>> resultList = new ArrayList<ArrayList<PartnerInfo>>();
		if (pPartnerList.size() == 0) {
			return resultList;
		}
		if (pPartnerList.size() <= 7) {
			resultList.add(pPartnerList);
		} else {
			int itemsSize = 1;
			if (pPartnerList.size() > 7) {
				if (pPartnerList.size() % 7 == 0) {
					itemsSize = pPartnerList.size() / 7;
				} else {
					itemsSize = pPartnerList.size() / 7 + 1;
				}
			}
			for (int i = 0; i < itemsSize; i++) {
				if (i == itemsSize - 1) {
					resultList.add(subArrayList(pPartnerList, 7 * i, pPartnerList.size() - 1));
				} else {
					resultList.add(subArrayList(pPartnerList, 7 * i, 7 * (i + 1) - 1));
				}
			}
		}
		return resultList;
	}

	/**
	 * Both start and stop are inclusive, and the whole list is scanned. For the last page, stop is
	 * size - 1, so the page takes whatever items remain.
	 */
	public ArrayList<PartnerInfo> subArrayList(ArrayList<PartnerInfo> pList, int start, int stop) {
		ArrayList<PartnerInfo> resultList = new ArrayList<PartnerInfo>();
		for (int i = 0; i < pList.size(); i++) {
			if (i >= start && i <= stop) {
				resultList.add(pList.get(i));
			}
		}
		return resultList;
	}

	/**
	 * Does nothing while the panel is not built. Otherwise it disposes the whole layer with its
	 * children and resets the page, so the next showUI starts from the first page.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			bg = null;
			mLayer = null;
			currentPage = 0;
		}
	}

	// ******OnTouch管理******
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * Used for the info popup's button, so closing a popup leaves the panel's other areas
	 * registered.
	 */
	private void unRegisterOnTouchForOne(Scene scene, ITouchArea pTouchArea) {
		scene.unregisterTouchArea(pTouchArea);
		registerAreas.remove(pTouchArea);
	}

	/**
	 * The list is cleared after the loop so a later bulk unregister does not touch stale entries.
	 */
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	/**
	 * False until showUI has built the layer, and again after deleteSelf or reset.
	 */
	public boolean isShow() {
		return mLayer != null ? mLayer.isVisible() : false;
	}

	/**
	 * Detach and dispose run while the engine lock is held, so the update thread does not walk the
	 * entity tree mid-change. A null entity is a no-op, and an entity that is already disposed is
	 * only detached.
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
