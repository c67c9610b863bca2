/*
 * Builds and runs the bag window on a HUD. loadUIdata loads fonts and textures, and showUI lays
 * out a paged grid of 60 cells, filling the unlocked ones from the bag goods in SocketData.
 * updateUIdata refreshes the currency texts and every cell, and deleteSelf tears the window down.
 * Cell clicks go through geziLis, which opens a detail popup chosen by goods category (1, 6, 8 or
 * 9) or offers a paid unlock for a locked empty cell. Shop, tidy and unlock requests are sent as
 * Intents to ConnService, and the shared ReverseFilterLayer's user data (0, 1 or 2) records how
 * many windows it currently backs.
 */
package com.wl.game.bag;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.DanyaoInfo;
import com.wl.game.data.ElixirHuobanInfo;
import com.wl.game.data.GoodsInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.goods.DanyaoCailiaoUI;
import com.wl.game.goods.DanyaoUI;
import com.wl.game.goods.DaojvUI;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.goods.GoodsShowUI;
import com.wl.game.goods.PaimaiEditScene;
import com.wl.game.goods.SelectUseUI;
import com.wl.game.goods.ZhuangBeiUI;
import com.wl.game.personbtn.RenWuPerson;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.ReverseFilterLayer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * Call order: construct, then loadUIdata before showUI, because showUI reads the textures and
 * fonts that loadUIdata assigns. Call deleteSelf to close the window and unload to release its
 * textures.
 */
public class BagUI {
	
	private HUD hud;
	private Engine mEngine;
	private BaseGameActivity bga;
	private GoodsShowUI goodsInfoUI;
	private SelectUseUI selectUseUI;
	/**
	 * The cell whose highlight is on. Each path that closes the detail popup or the window clears
	 * that highlight through this reference.
	 */
	private BagGezi currentSelect;
	
	private CommonDataObj cdo;
	/**
	 * Every touch area this window registered on the HUD, so that unRegisterOnTouch removes
	 * exactly those and no others.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * Grid cells keyed by their tag, 1 to 60 in layout order. updateUIdata walks keys 1..size()
	 * and the unlock dialog looks up key bag_max + 1, so both depend on these keys being
	 * contiguous from 1.
	 */
	private SparseArray<BagGezi> gezis;
	private SocketData gameData;
	private PaimaiEditScene paimaiEdit;
	
	/**
	 * Icon-name to texture-index maps, one per goods category. Each stays null until its
	 * check*ImgId method first sees a non-empty icon, and is then fetched once from GoodsImgUtil.
	 */
	private HashMap<String, Integer> zhuangbeiImgIDMap;
	private HashMap<String, Integer> danyaoImgIDMap;
	private HashMap<String, Integer> danyaoCailiaoImgIDMap;
	private HashMap<String, Integer> daojvImgIDMap;
	/**
	 * Set when a category 6 cell's popup is opened. showEatDanyaoSelectUseUI uses it once and then
	 * clears it.
	 */
	private DanyaoInfo danyaoInfo;
	private Sprite bg;
	private TextureRegion tr_edit_bg;
	private TextureRegion mTR_bg;
	private TextureRegion mTR_bg_small;
	private TextureRegion mTR_suo;
	private TextureRegion mTR_title_bg;
	private TextureRegion mTR_label;
	private TextureRegion mTR_line;
	private ReverseFilterLayer mLayer;
	
	private XStrokeFont font_22;
	private XStrokeFont font_16;
	private XStrokeFont font_14;
	private XStrokeFont font_20;
	
	/**
	 * Some tag values repeat, but they are looked up on different parents. TAG_FLIP and
	 * TAG_TITLE_BAR are children of bg, while the three currency tags are children of the title
	 * bar. updateUIdata uses the literals 2, 1, 2 and 3 with the same meaning.
	 */
	private final int TAG_FLIP = 1;
	private final int TAG_TITLE_BAR = 2;
	private final int TAG_YUANBAO = 1;
	private final int TAG_TONGQIAN = 2;
	private final int TAG_LIQUAN = 3;
	
	/**
	 * When true, showUI leaves out the shop and tidy buttons, the zhuangbei popup gets mode 1
	 * instead of 0, and clicking a locked cell offers no unlock.
	 */
	private boolean chatisshow = false;
	
	/**
	 * The auction edit scene is built and initialised here, and again in loadUIdata if unload has
	 * dropped it.
	 */
	public BagUI(BaseGameActivity bga,Engine mEngine,CommonDataObj cdo){
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		gezis = new SparseArray<BagGezi>();
		gameData = SocketData.getInstance();
		paimaiEdit = new PaimaiEditScene(bga, mEngine, cdo);
		paimaiEdit.init();
	}
	
	/**
	 * reset only drops references to the popup, background, selection and cells; it detaches
	 * nothing from the scene.
	 */
	public void setHUD(HUD pHUD){
		hud = pHUD;
		reset();
	}
	
	/**
	 * After this, bg is null, so the next showUI call rebuilds the whole window.
	 */
	public void reset(){
		goodsInfoUI = null;
		selectUseUI = null;
		bg = null;
		currentSelect = null;
		registerAreas.clear();
		gezis.clear();
		mLayer = null;
	}

	/**
	 * Unloads the texture behind each region loaded in loadUIdata and nulls the field. Fonts come
	 * from cdo and are not unloaded here.
	 */
	public void unload() {
		if(paimaiEdit != null){
			paimaiEdit.CloseScene();
			paimaiEdit = null;
		}
		if(selectUseUI != null){
			selectUseUI.unload();
			selectUseUI = null;
		}
		if(mTR_bg != null){
			mTR_bg.getTexture().unload();
			mTR_bg = null;
		}
		if(mTR_bg_small != null){
			mTR_bg_small.getTexture().unload();
			mTR_bg_small = null;
		}
		if(mTR_title_bg != null){
			mTR_title_bg.getTexture().unload();
			mTR_title_bg = null;
		}
		if(mTR_label != null){
			mTR_label.getTexture().unload();
			mTR_label = null;
		}
		if(mTR_line != null){
			mTR_line.getTexture().unload();
			mTR_line = null;
		}
		if(mTR_suo != null){
			mTR_suo.getTexture().unload();
			mTR_suo = null;
		}
		if(tr_edit_bg != null){
			tr_edit_bg.getTexture().unload();
			tr_edit_bg = null;
		}
	}

	/**
	 * The select-use UI is recreated on every call, replacing any earlier instance without
	 * unloading it.
	 */
	public void loadUIdata() {
		if(paimaiEdit == null){
			paimaiEdit = new PaimaiEditScene(bga, mEngine, cdo);
			paimaiEdit.init();
		}
		selectUseUI = new SelectUseUI(bga,mEngine,cdo);
		selectUseUI.loadData();
		
		font_22 = cdo.getFont_22();
		font_16 = cdo.getFont_16();
		font_20 = cdo.getFont_20();
		font_14 = cdo.getFont_14();

		// All seven loads share one try block. If one asset throws, the error is only printed,
		// regions loaded earlier are kept and the later fields are left as they were.
		try {
			mTR_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bag/bag_bg.png");
			mTR_bg_small = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bag/bag_page_bg.png");
			mTR_suo = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bag/bag_suo.png");
			mTR_title_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bag/bag_title_bg.png");
			mTR_label = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bag/bag_title_label.png");
			mTR_line = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bag/bag_line_331x2.png");
			tr_edit_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/goodsInfo/edit_bg.png");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing while bg is non-null, so a second call on an open window neither rebuilds it
	 * nor replaces the stored layer, HUD or chat flag.
	 */
	public void showUI(CScreenSize cScreenSize,final ReverseFilterLayer mLayer,HUD pHUD,boolean chatisshow){
		if(bg == null){
			this.chatisshow = chatisshow;
			this.hud = pHUD;
			this.mLayer = mLayer;
			
			//点击背景，相应事件
			mLayer.setOnLayerTouchListener2(new ReverseFilterLayer.OnLayerTouchListener(){

				@Override
				public boolean onLayerTouch(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Touching the layer outside the window closes the detail popup, removes the
					// highlight and closes the auction edit scene. Returning true consumes the
					// touch.
					if(goodsInfoUI != null){
						goodsInfoUI.delelteSelf();
						goodsInfoUI = null;
					}
					if(currentSelect != null){
						currentSelect.setSelect(false);
					}
					if(paimaiEdit!=null){
						paimaiEdit.CloseScene();
					}
					return true;
				}
				
			});
			
			// Currencies and the unlocked-cell count are read once here. Later changes only reach
			// the window through updateUIdata.
			SparseArray<GoodsInfo> bagGoodsInfos = gameData.getBagGoodsInfo();
			int unlockNum = gameData.getMainRole().getBag_max();
			long yuanbaoNum = gameData.getMainRole().getYuanbao();
			long tongqianNum = gameData.getMainRole().getGold();
			int liquanNum = gameData.getMainRole().getLiquanNum();
			
			final VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();
			
			bg = new Sprite(0, 0, mTR_bg, vertexBufferObjectManager);
			// Centres the window in the HUD camera. setlocation later changes x only.
			bg.setPosition((hud.getCamera().getWidth()-bg.getWidth())/2, (hud.getCamera().getHeight()-bg.getHeight())/2);
			// The layer is raised to z-index 2 so it is ordered above siblings with lower indexes
			// once its parent sorts.
			mLayer.setZIndex(2);
			
			final Sprite bg_small = new Sprite(30, 50, mTR_bg_small, vertexBufferObjectManager);
			bg.attachChild(bg_small);
			
			// Texture 0 is the normal state and texture 1 the pressed state. On click, the close
			// sound plays only when the sound state is 0, then the window closes.
			ButtonSprite btn_close = new ButtonSprite(357, 5, cdo.getTP_btn_close_41x14().get(0), cdo.getTP_btn_close_41x14().get(1), vertexBufferObjectManager);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener(){
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(SettingOptions.getInstance(bga).getSoundState()==0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					deleteSelf();
				}
			});
			bg.attachChild(btn_close);
			
			Sprite title = new Sprite(51, 3, mTR_label, vertexBufferObjectManager);
			bg.attachChild(title);
			
			Sprite title_bar = new Sprite(43, 35, mTR_title_bg, vertexBufferObjectManager);
			title_bar.setTag(TAG_TITLE_BAR);
			bg.attachChild(title_bar);
			
			// Each currency text is built with a capacity of 100 characters, and setText in
			// updateUIdata has to stay within that length.
			Text text_yuanbao = new Text(45, 7, font_22, getStringForNum(yuanbaoNum), 100,vertexBufferObjectManager);
			text_yuanbao.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			text_yuanbao.setTag(TAG_YUANBAO);
			title_bar.attachChild(text_yuanbao);
			
			Text text_tongqian = new Text(145, 7, font_22, getStringForNum(tongqianNum), 100,vertexBufferObjectManager);
			text_tongqian.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			text_tongqian.setTag(TAG_TONGQIAN);
			title_bar.attachChild(text_tongqian);
			
			Text text_liquan = new Text(248, 7, font_22, getStringForNum(liquanNum), 100,vertexBufferObjectManager);
			text_liquan.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			text_liquan.setTag(TAG_LIQUAN);
			title_bar.attachChild(text_liquan);
			
			Sprite line = new Sprite(30, 309, mTR_line, vertexBufferObjectManager);
			bg.attachChild(line);
			
			// Asks the city scene to start a "Shop.list" load and lock. Only if that returns true
			// is the request sent to ConnService. The bag closes either way.
			XButtonSprite shangdian_btn = new XButtonSprite(114, 325, cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), font_16, "商店", 20, vertexBufferObjectManager, new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(SettingOptions.getInstance(bga).getSoundState()==0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					Log.i("test", "打开商店:"+pButtonSprite.getState());
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Shop.list", 0.5f, null)){
						Intent intent_shop = new Intent(bga,ConnService.class);
						intent_shop.putExtra("ServiceAction","Shop.list");
						bga.startService(intent_shop);
					}
					deleteSelf();
				}
			});
			shangdian_btn.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
			// The button is always created but only attached, and later registered, when chat is
			// not shown.
			if(!chatisshow){
				bg.attachChild(shangdian_btn);
			}
			

			XButtonSprite zhengli_btn = new XButtonSprite(211, 325, cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), font_16, "整理", 20, vertexBufferObjectManager, new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(SettingOptions.getInstance(bga).getSoundState()==0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					
					// Tidy sends "tidyBagInfo" under the same load-and-lock guard. Unlike the shop
					// button, it leaves the bag open.
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("tidyBagInfo", 0.5f, null)){
						Intent createRoleIntent = new Intent(bga,ConnService.class);
						createRoleIntent.putExtra("ServiceAction","tidyBagInfo");
						bga.startService(createRoleIntent);
					}
				}
			});
			zhengli_btn.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 254, 243, 163)));
			if(!chatisshow){
				bg.attachChild(zhengli_btn);
			}
			
			// The grid is 4 pages of 3 rows of 5 cells, 60 cells in all, each 65 px apart. Pages
			// are offset by flip_width, the page background width plus 5. For example, tag 17 is
			// page 1, row 0, column 1, at x = flip_width + 9 + 65 and y = 75.
			int gz_x = 0;
			int gz_y = 0;
			int size = 65;
			int pageMargin = 5;
			int row = 5;
			int lines = 3;
			int pages = 4;
			int flip_width = (int) (bg_small.getWidth()+pageMargin);
			int flip_height = 400;
			int tab_gezi = 1;
			int gezi_start_x = 9;
			int gezi_start_y = 75;
			// Starts true and becomes false for good once tab_gezi passes unlockNum. Cells
			// 1..unlockNum get true and the rest get false, the same split updateUIdata makes with
			// setUnLock.
			boolean gezi_islock = true;
			// The cells scroll horizontally inside this flip entity. Its page indicator points sit
			// 120 px below its default offset.
			FlipEntity flip = new FlipEntity(28, 10, flip_width, flip_height, cScreenSize, hud, bga.getVertexBufferObjectManager(), mEngine);
			flip.setTag(TAG_FLIP);
			flip.setEnableHorizontalScroll(true);
			flip.setShowPointTextureRegion(cdo.getTP_scroll_point().get(0),cdo.getTP_scroll_point().get(1));
			flip.setPointOffsetY(120);
			
			for(int page = 0;page < pages;page++){
				for(int l = 0;l < lines;l++){
					// x and y are recomputed from the page and row at the start of each row, so
					// the gz_y increment after the inner loop has no effect on layout.
					gz_x = flip_width*page + gezi_start_x;
					gz_y = gezi_start_y + l*size;
					for(int r = 0;r < row;r++){
						if(tab_gezi > unlockNum){
							gezi_islock = false;
						}
						BagGezi gezi = new BagGezi(gz_x,gz_y,cdo.getTP_btn_3().get(0) ,cdo.getTP_btn_3().get(1), mTR_suo, font_14,vertexBufferObjectManager, mEngine,gezi_islock);
						gezi.setmOnGeziClickListener(geziLis);
						gezi.setTag(tab_gezi);
						// Goods are shown only for unlocked cells whose tag has an entry.
						// Categories other than 1, 6, 8 and 9, and icons that map to -1, leave the
						// cell empty.
						if(bagGoodsInfos != null && bagGoodsInfos.get(tab_gezi) != null && tab_gezi <= unlockNum){
							int cate = bagGoodsInfos.get(tab_gezi).getCate();
							if(1 == cate){
								int id = checkZhuangbeiImgId(bagGoodsInfos.get(tab_gezi).getIcon());
								if(id != -1){
									
									// For category 1 the goods are cast to ZhuangbeiInfo. A
									// quality above 0 adds a frame from ZB_kuang, which can still
									// be null for quality 1 or values above 6.
									if(((ZhuangbeiInfo)(bagGoodsInfos.get(tab_gezi))).getQuality()>0){
										gezi.addGoods(bagGoodsInfos.get(tab_gezi), cdo.getTP_zb_icon().get(id),
												bga, ZB_kuang(((ZhuangbeiInfo)(bagGoodsInfos.get(tab_gezi))).getQuality()));
									}else{
										gezi.addGoods(bagGoodsInfos.get(tab_gezi), cdo.getTP_zb_icon().get(id),
												null, null);
									}
								}
							}else if(6 == cate){
								int id = checkDanyaoImgId(bagGoodsInfos.get(tab_gezi).getIcon());
								if(id != -1){
									gezi.addGoods(bagGoodsInfos.get(tab_gezi), cdo.getTP_danyao().get(id),
											null, null);
								}
							}else if(8 == cate){
								int id = checkDanyaoCailiaoImgId(bagGoodsInfos.get(tab_gezi).getIcon());
								if(id != -1){
									gezi.addGoods(bagGoodsInfos.get(tab_gezi), cdo.getTP_danyao_cailiao().get(id),
											null, null);
								}
							}else if(9 == cate){
								int id = checkDaojvImgId(bagGoodsInfos.get(tab_gezi).getIcon());
								if(id != -1){
									gezi.addGoods(bagGoodsInfos.get(tab_gezi), cdo.getTP_daojv_icons().get(id),
											null, null);
								}
							}
						}
						// Cells are added as scroll children of the flip entity and also indexed
						// by tag in gezis for later refreshes and the unlock dialog.
						flip.attachScrollChild(gezi);
						gezis.put(tab_gezi, gezi);
						tab_gezi++;
						gz_x += size;
					}
					gz_y += size;
				}
				gz_y = gezi_start_y;
			}
			
			// User data 0 means no window is using the layer yet. This first window registers the
			// layer's touch area and marks 1. Otherwise the value becomes 2, so deleteSelf knows
			// not to release the layer.
			if(mLayer.getUserData().equals(0)){
				mLayer.setUserData(1);//标记mlayer显示状态
				hud.registerTouchArea(mLayer);
			}else{
				mLayer.setUserData(2);//标记至少有两个窗口显示
			}
			
			// bg is given z-index 0 under the layer, and sortChildren at the end applies the new
			// order.
			bg.setZIndex(0);
			mLayer.attachChild(bg);
			bg.attachChild(flip);
			
			// The flip entity and buttons go through registerOnTouch so deleteSelf can unregister
			// them. The cells themselves are not registered here.
			registerOnTouch(hud,flip);
			registerOnTouch(hud,btn_close);
			if(!chatisshow){
				registerOnTouch(hud,zhengli_btn);
				registerOnTouch(hud,shangdian_btn);
			}
			
			mLayer.sortChildren();
		}
	}
	
	//将金币等大数缩写为以万或亿为单位
	public String getStringForNum(long pNum){
		// Numbers of 100,000,000 or more become whole 亿 and numbers from 100,000 become whole 万,
		// with the remainder truncated. For example, 123456789 gives "1亿", 150000 gives "15万" and
		// 99999 stays "99999". Negative numbers fall through unchanged.
		String result = String.valueOf(pNum);
		if((pNum / (10000*10000)) >= 1){
			result = (int)(pNum/(10000*10000))+"亿";
		}else if((pNum / 10000) >= 10){
			result = (int)(pNum/(10000))+"万";
		}
		return result;
	}
	
	public void setlocation(final int x){

		// The move runs on the engine's update thread. y is recentred in the HUD camera as in
		// showUI.
		bga.runOnUpdateThread(new Runnable(){
			public void run() {
				bg.setPosition(x, (hud.getCamera().getHeight()-bg.getHeight())/2);
			}
			
		});
	}
	
	public void updateUIdata(){
		// Only runs while the window exists and is visible, and updates the existing entities in
		// place instead of rebuilding them.
		if(bg != null && bg.isVisible()){
			long yuanbaoNum = gameData.getMainRole().getYuanbao();
			// Tag 2 on bg is the title bar. Tags 1, 2 and 3 under it are the three currency texts.
			Text text_yuanbao = (Text)((Sprite)bg.getChildByTag(2)).getChildByTag(1);
			text_yuanbao.setText(getStringForNum(yuanbaoNum));
			
			long tongqianNum = gameData.getMainRole().getGold();
			Text text_tongqian = (Text)((Sprite)bg.getChildByTag(2)).getChildByTag(2);
			text_tongqian.setText(getStringForNum(tongqianNum));
			
			int liquanNum = gameData.getMainRole().getLiquanNum();
			Text text_liquan = (Text)((Sprite)bg.getChildByTag(2)).getChildByTag(3);
			text_liquan.setText(getStringForNum(liquanNum));
			
			int unlockCount = gameData.getMainRole().getBag_max();
			int count = 1;
			BagGezi gezi = null;
			SparseArray<GoodsInfo> bagGoodsInfos = gameData.getBagGoodsInfo();
			if(bagGoodsInfos != null){
				// i and count move together from 1, so cell i is unlocked exactly when i is at
				// most bag_max. Each cell is emptied first, then refilled by the same category
				// rules as showUI.
				for(int i=1;i<=gezis.size();i++){
					gezi = gezis.get(i);
					gezi.removeGoods(true);
					if(count > unlockCount){
						gezi.setUnLock(false);
					}else{
						gezi.setUnLock(true);
					}
					if(bagGoodsInfos.get(i) != null && count <= unlockCount){
						int cate = bagGoodsInfos.get(i).getCate();
						
						if(1 == cate){
							int id = checkZhuangbeiImgId(bagGoodsInfos.get(i).getIcon());
							if(id != -1){
								
								if(((ZhuangbeiInfo)(bagGoodsInfos.get(i))).getQuality()>0){
									gezi.addGoods(bagGoodsInfos.get(i), cdo.getTP_zb_icon().get(id),
											bga, ZB_kuang(((ZhuangbeiInfo)(bagGoodsInfos.get(i))).getQuality()));
								}else{
									gezi.addGoods(bagGoodsInfos.get(i), cdo.getTP_zb_icon().get(id),
											null, null);
								}
							}
						}else if(6 == cate){
							int id = checkDanyaoImgId(bagGoodsInfos.get(i).getIcon());
							if(id != -1){
								gezi.addGoods(bagGoodsInfos.get(i), cdo.getTP_danyao().get(id),
										null, null);
							}
						}else if(8 == cate){
							int id = checkDanyaoCailiaoImgId(bagGoodsInfos.get(i).getIcon());
							if(id != -1){
								gezi.addGoods(bagGoodsInfos.get(i), cdo.getTP_danyao_cailiao().get(id),
										null, null);
							}
						}else if(9 == cate){
							int id = checkDaojvImgId(bagGoodsInfos.get(i).getIcon());
							if(id != -1){
								gezi.addGoods(bagGoodsInfos.get(i), cdo.getTP_daojv_icons().get(id),
										null, null);
							}
						}
					}
					
					count++;
				}
			}
			// Sets the shared layer's alpha to 0 after each refresh, as deleteSelf does.
			mLayer.setAlpha(0);
		}
	}

	/**
	 * Holds the engine lock while detaching and disposing so the update thread cannot touch the
	 * entity in between. A null entity is ignored, and an already disposed one is only detached.
	 */
	public void Delect(Engine mEngine, IEntity pEntity){
		if(pEntity != null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if(!pEntity.isDisposed()){
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	
	public void addGoodsInfo(){
		
	}
	
	public void deleteGoodsInfo(){
		
	}
	
	/**
	 * Returns the texture index for the icon, or -1 when the icon is null, empty or not in the
	 * map. The map is fetched from GoodsImgUtil the first time a non-empty icon is checked.
	 */
	public int checkZhuangbeiImgId(String icon){
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(zhuangbeiImgIDMap != null){
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}else{
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(icon) ? zhuangbeiImgIDMap.get(icon) : -1;
			}
		}
		
		return id;
	}
	
	/**
	 * Same lookup as checkZhuangbeiImgId, using the danyao map.
	 */
	public int checkDanyaoImgId(String icon){
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(danyaoImgIDMap != null){
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			}else{
				danyaoImgIDMap = GoodsImgUtil.getDanyaoImgIDMap();
				id = danyaoImgIDMap.containsKey(icon) ? danyaoImgIDMap.get(icon) : -1;
			}
		}
		
		return id;
	}

	/**
	 * Same lookup as checkZhuangbeiImgId, using the danyao cailiao map.
	 */
	public int checkDanyaoCailiaoImgId(String icon){
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(danyaoCailiaoImgIDMap != null){
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			}else{
				danyaoCailiaoImgIDMap = GoodsImgUtil.getDanyaoCiliaoImgIDMap();
				id = danyaoCailiaoImgIDMap.containsKey(icon) ? danyaoCailiaoImgIDMap.get(icon) : -1;
			}
		}
		
		return id;
	}
	
	/**
	 * Same lookup as checkZhuangbeiImgId, using the daojv map.
	 */
	public int checkDaojvImgId(String icon){
		int id = -1;
		if(!TextUtils.isEmpty(icon)){
			if(daojvImgIDMap != null){
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			}else{
				daojvImgIDMap = GoodsImgUtil.getDaojvImgIDMap();
				id = daojvImgIDMap.containsKey(icon) ? daojvImgIDMap.get(icon) : -1;
			}
		}
		
		return id;
	}
	
	public void showEatDanyaoSelectUseUI(ArrayList<ElixirHuobanInfo> huobanList){
		// Works only after a category 6 cell has been opened. Clearing danyaoInfo afterwards means
		// a second call without a new click shows nothing.
		if(danyaoInfo != null){
			selectUseUI.showUI(huobanList,danyaoInfo,hud);
			danyaoInfo = null;
		}
	}
	public void showPaimaiEdit(int pUuid){
		if(paimaiEdit != null){
			// Opens the auction editor for the given uuid with the edit background from loadUIdata
			// and the activity's edit text.
			paimaiEdit.Createui(tr_edit_bg,((GameCityActivity) bga).getMyEditText(), pUuid,hud);
		}
		
	}

	//格子的点击事件监听器
	private BagGezi.OnGeziClickListener geziLis = new BagGezi.OnGeziClickListener() {
		@Override
		public void onClick(BagGezi bagGezi) {
			// Each click first closes any open detail popup and removes the old highlight. Only
			// then does it look at the new cell.
			Log.i("test", "click:" + bagGezi.getTag());
			if(SettingOptions.getInstance(bga).getSoundState()==0)
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			if(goodsInfoUI != null){
				goodsInfoUI.delelteSelf();
				goodsInfoUI = null;
			}
			if(currentSelect != null){
				currentSelect.setSelect(false);
			}
			
			// Only acts while the window and its flip entity exist. Cells with goods get a popup,
			// and empty cells may offer an unlock.
			if(bg != null && bg.getChildByTag(TAG_FLIP) != null){
				GoodsInfo goodsInfo = bagGezi.getBagGoodsInfo();
				
				if(goodsInfo != null){
					currentSelect = bagGezi;
					currentSelect.setSelect(true);
					if(goodsInfo.getCate() == 1){
						GameCityActivity a =(GameCityActivity) bga;
						RenWuPerson person = a.getCityScene().getRenWuinfoPerson();
						// The popup targets the person currently shown in the RenWu info. An id of
						// 0 falls back to the main role's id.
						long id = person.currentid();
						if(id==0)
							id = gameData.getMainRole().getId();
						float startX = bagGezi.getX();
						// Cells on later pages have x past the flip width. Subtracting width ×
						// (currentPage − 1) pulls their start point back by that many page widths,
						// so with currentPage 3 x drops by two widths. The value only feeds the
						// popup constructor, since setPosition recentres the popup right after.
						if(startX > ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()){
							float currentPage = ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getCurrentPage();
							startX -= ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()*(currentPage-1);
						}
						ZhuangBeiUI zbUI ;
						if(chatisshow){
							zbUI = new ZhuangBeiUI(startX+ bagGezi.getWidth()/2, bagGezi.getY()+ bagGezi.getHeight()/2,
									cdo.getTR_kuang(),cdo.getTR_small_bg_2(), cdo.getTR_line_225x1(),
									cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), (TextureRegion) bagGezi.getGoods().getTextureRegion(),
									font_20, font_16, font_16, font_16, bagGezi,id,1,null,BagUI.this,bga,mEngine,hud,cdo);
						}else{
							zbUI = new ZhuangBeiUI(startX+ bagGezi.getWidth()/2, bagGezi.getY()+ bagGezi.getHeight()/2,
									cdo.getTR_kuang(),cdo.getTR_small_bg_2(), cdo.getTR_line_225x1(),
									cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), (TextureRegion) bagGezi.getGoods().getTextureRegion(),
									font_20, font_16, font_16, font_16, bagGezi,id,0,null,BagUI.this,bga,mEngine,hud,cdo);
						}
						// The popup is centred on bg and attached to it. The delete listener
						// removes the highlight when the popup closes itself.
						zbUI.setPosition((bg.getWidth()-zbUI.getWidth())/2,(bg.getHeight()-zbUI.getHeight())/2);
						zbUI.addOnDeleteSelfListener(goodsInfoUIDeleteListen);
						
						bg.attachChild(zbUI);
						bg.sortChildren();
						goodsInfoUI = zbUI;
						
					}else if(goodsInfo.getCate() == 6){
						GameCityActivity a =(GameCityActivity) bga;
						RenWuPerson person = a.getCityScene().getRenWuinfoPerson();
						long id = person.currentid();
						if(id==0)
							id = gameData.getMainRole().getId();
						float startX = bagGezi.getX();
						if(startX > ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()){
							float currentPage = ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getCurrentPage();
							startX -= ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()*(currentPage-1);
						}
						
						DanyaoUI zbUI = new DanyaoUI(startX+ bagGezi.getWidth()/2, bagGezi.getY()+ bagGezi.getHeight()/2,
								cdo.getTR_large_bg_4(),cdo.getTR_small_bg_2(), cdo.getTR_line_225x1(),
								cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), (TextureRegion) bagGezi.getGoods().getTextureRegion(),
								font_20, font_16, font_16, font_16, bagGezi,BagUI.this,id,bga,mEngine,hud);
						zbUI.setPosition((bg.getWidth()-zbUI.getWidth())/2,(bg.getHeight()-zbUI.getHeight())/2);
						zbUI.addOnDeleteSelfListener(goodsInfoUIDeleteListen);
						
						bg.attachChild(zbUI);
						bg.sortChildren();
						goodsInfoUI = zbUI;
						
						// Remembered so that showEatDanyaoSelectUseUI can later open the
						// select-use UI for this goods.
						danyaoInfo = (DanyaoInfo)goodsInfo;
					}else if(goodsInfo.getCate() == 8){
						GameCityActivity a =(GameCityActivity) bga;
						RenWuPerson person = a.getCityScene().getRenWuinfoPerson();
						long id = person.currentid();
						if(id==0)
							id = gameData.getMainRole().getId();	
						float startX = bagGezi.getX();
						if(startX > ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()){
							float currentPage = ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getCurrentPage();
							startX -= ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()*(currentPage-1);
						}
						
						DanyaoCailiaoUI zbUI = new DanyaoCailiaoUI(startX+ bagGezi.getWidth()/2, bagGezi.getY()+ bagGezi.getHeight()/2,
								cdo.getTR_large_bg_4(),cdo.getTR_small_bg_2(), cdo.getTR_line_225x1(),
								cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), (TextureRegion) bagGezi.getGoods().getTextureRegion(),
								font_20, font_16, font_16, font_16, bagGezi,BagUI.this,id,bga,mEngine,hud);
						zbUI.setPosition((bg.getWidth()-zbUI.getWidth())/2,(bg.getHeight()-zbUI.getHeight())/2);
						zbUI.addOnDeleteSelfListener(goodsInfoUIDeleteListen);
						
						bg.attachChild(zbUI);
						bg.sortChildren();
						goodsInfoUI = zbUI;
					}else if(goodsInfo.getCate() == 9){
						GameCityActivity a =(GameCityActivity) bga;
						RenWuPerson person = a.getCityScene().getRenWuinfoPerson();
						long id = person.currentid();
						if(id==0)
							id = gameData.getMainRole().getId();

						float startX = bagGezi.getX();
						if(startX > ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()){
							float currentPage = ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getCurrentPage();
							startX -= ((FlipEntity)bg.getChildByTag(TAG_FLIP)).getWidth()*(currentPage-1);
						}

						DaojvUI zbUI = new DaojvUI(startX+ bagGezi.getWidth()/2, bagGezi.getY()+ bagGezi.getHeight()/2,
								cdo.getTR_large_bg_4(),cdo.getTR_small_bg_2(), cdo.getTR_line_225x1(),
								cdo.getTP_btn_72x38().get(0), cdo.getTP_btn_72x38().get(2), (TextureRegion) bagGezi.getGoods().getTextureRegion(),
								font_20, font_16, font_16, font_16, bagGezi,BagUI.this,id,bga,mEngine,hud,chatisshow);
						zbUI.setPosition((bg.getWidth()-zbUI.getWidth())/2,(bg.getHeight()-zbUI.getHeight())/2);
						zbUI.addOnDeleteSelfListener(goodsInfoUIDeleteListen);
						
						bg.attachChild(zbUI);
						bg.sortChildren();
						goodsInfoUI = zbUI;
					}
				}else{
					//点击没有物品的背包格子
					if(!bagGezi.isUnLock() && !chatisshow){
						//这里是确定是否要付费解锁背包
						int needYuanbao = gameData.getMainRole().getBag_max() + 1 - 20 ;
						// The unlock price is (bag_max + 1 - 20) * 2 yuanbao. For example, bag_max
						// 25 gives (25 + 1 - 20) * 2 = 12. The same formula is shown in the dialog
						// text and the next locked cell is unlocked locally before the server
						// request is sent.
						needYuanbao *= 2;
						((GameCityActivity)bga).getCityScene().getMdDialog()
							.showUI("花费"+needYuanbao+"元宝解锁一个背包格子，确定？"
							, new ButtonSprite.OnClickListener(){
	
								// On confirm, the sound plays, the dialog closes, the cell with
								// tag bag_max + 1 is unlocked locally, and "unLockGezi" is sent to
								// ConnService. bag_max itself is not changed here.
								@Override
								public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
									if(SettingOptions.getInstance(bga).getSoundState()==0)
										((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
									((GameCityActivity)bga).getCityScene().getMdDialog().deleteSelf();
									gezis.get(gameData.getMainRole().getBag_max() + 1).setUnLock(true);
									
									Intent toServerIntent = new Intent(bga,ConnService.class);
									toServerIntent.putExtra("ServiceAction","unLockGezi" );
									bga.startService(toServerIntent);
								}
								
							});
					}
				}
			}
		}
		
	};
	
	private GoodsShowUI.OnDeleteSelfListener goodsInfoUIDeleteListen = new GoodsShowUI.OnDeleteSelfListener() {
		@Override
		public void deleteSelfAction() {
			// Only the highlight is removed here. goodsInfoUI keeps pointing at the popup until
			// the next click or close replaces or clears it.
			if(currentSelect != null){
				currentSelect.setSelect(false);
			}
		}
	};
	
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea){
		// Registration and bookkeeping go together, so every area added here is removed again by
		// unRegisterOnTouch.
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	private void unRegisterOnTouch(Scene scene){
		// Clears the list afterwards, so a second call unregisters nothing.
		for(ITouchArea touch : registerAreas){
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	//判断背包UI是否正在显示
	public boolean isShow(){
		// False when the window was never shown or has been deleted, because deleteSelf nulls bg.
		if(bg != null){
			return bg.isVisible();
		}
		return false;
	}
	
	//按装备品质取对应的边框
	public TextureRegion ZB_kuang(int code){
		TextureRegion kuangRegion = null;
		
		// Maps quality 2 to 6 to frame indices 3, 2, 4, 1 and 0. Any other value returns null.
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
	
	public void deleteSelf(){
		// Unregisters this window's touch areas first, then closes the detail popup, the auction
		// edit scene and the select-use UI.
		unRegisterOnTouch(hud);
		
		if(goodsInfoUI != null){
			goodsInfoUI.delelteSelf();
			goodsInfoUI = null;
		}
		
		if(paimaiEdit != null){
			paimaiEdit.CloseScene();
		}
		if(selectUseUI != null){
			selectUseUI.deleteSelf();
		}
		
		// A value of 2 means another window still uses the layer, so only bg is removed and the
		// mark drops to 1. Otherwise the layer's touch area is unregistered, the mark resets to 0
		// and the layer is made transparent.
		if(mLayer.getUserData().equals(2)){
			Delect(mEngine, bg);
			mLayer.setUserData(1);
			bg = null;
		}else{
			Delect(mEngine, bg);
			hud.unregisterTouchArea(mLayer);
			mLayer.setUserData(0);
			mLayer.setAlpha(0);
			bg = null;
		}
		
		// Detaches the background touch listener so layer touches no longer reach this window once
		// it is closed.
		if(mLayer != null){
			mLayer.setOnLayerTouchListener2(null);
		}
		currentSelect = null;
	}

}
