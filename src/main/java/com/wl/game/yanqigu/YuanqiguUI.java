/*
 * Builds and runs an AndEngine HUD panel for the Yuanqigu challenge, driven by the YuanqiguInfo
 * held in the SocketData singleton. loadData must run before showUI, which builds the main layer
 * once and on later calls strips and rebuilds only its dynamic children; onLoad unloads the
 * textures again. Button clicks send ConnService intents ("ServiceAction" plus extras) or open a
 * second layer listing resurrection plans, whose touch areas are tracked in a separate list so it
 * can be removed without touching the main panel. Every touch area registered on the HUD is
 * recorded so it can be unregistered in bulk.
 */
package com.wl.game.yanqigu;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.data.YuanqiguInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.IDisposable;

public class YuanqiguUI
{
	/**
	 * Activity used for assets, the vertex buffer manager and starting ConnService; several
	 * handlers cast it to GameCityActivity.
	 */
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	/**
	 * Root of the main panel; null means the panel is not built, which showUI, getAwardResult,
	 * deleteSelf and isShow all test.
	 */
	private Layer mLayer;				// 主界面
	/**
	 * Resurrection-plan layer, attached as a child of mLayer; null when it is not shown.
	 */
	private Layer mLayerFuhuo;          // 复活界面
	
	private Sprite bg; 					// 背景

	private Sprite small_bg;
	
	/**
	 * Touch areas of the main panel registered on the HUD, kept so unRegisterOnTouch can remove
	 * them all at once.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * Touch areas of the resurrection list only, so deleteListSelf can unregister them without
	 * touching registerAreas.
	 */
	private ArrayList<ITouchArea> registerAreas2;
	private CommonDataObj cdo;
	private BitmapFont bitmapFont;
	private TextureRegion tr_title;
	private TextureRegion tr_small_bg;
	private TextureRegion tr_award_btn;
	private TextureRegion tr_list_title;
	/**
	 * Currently chosen resurrection row; its user data is the FuhuoInfo sent with the quick-start
	 * attack.
	 */
	private ButtonSprite  fuhuoSelect;
	/**
	 * Rows of the resurrection list keyed by their index 0 to 2.
	 */
	private SparseArray<ButtonSprite> fuhuoSelectList;
	/**
	 * Snapshot read from gameData at each showUI and used later by the click handlers.
	 */
	private YuanqiguInfo yuanqiguInfo;
	private SocketData gameData;

	public YuanqiguUI(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo)
	{
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.registerAreas = new ArrayList<ITouchArea>();
		this.registerAreas2 = new ArrayList<ITouchArea>();
		this.fuhuoSelectList = new SparseArray<ButtonSprite>();
		// HUD is a Scene in AndEngine, which is why it is passed straight to the register helpers
		// below.
		this.gameData = SocketData.getInstance();
	}

	public void setHUD(HUD pHUD)
	{
		this.hud = pHUD;
		// reset only forgets the entities and touch records, without detaching or unregistering
		// them, so the next showUI builds a fresh layer on the new HUD.
		reset();
	}

	public void reset()
	{
		this.bg = null;
		this.mLayer = null;
		this.small_bg = null;
		this.registerAreas.clear();
		this.registerAreas2.clear();
		this.fuhuoSelectList.clear();
	}

	// 图片加载在UI
	public void loadData()
	{
		// An IOException is only printed, so the regions loaded before the failing asset stay set
		// and the rest stay null.
		try
		{
			tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/yuanqigu/title.png");
			tr_small_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/yuanqigu/small_bg.jpg");
			tr_award_btn = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/yuanqigu/award_btn.png");
			tr_list_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/yuanqigu/fuhuo_title.png");
			bitmapFont = new BitmapFont(bga.getTextureManager(), bga.getAssets(),
					"images/font/num3_50.fnt", BitmapTextureFormat.RGBA_4444,
					TextureOptions.BILINEAR);
			// The font texture must be loaded before any Text built from bitmapFont (the streak
			// digits) can render.
			bitmapFont.load();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// 加入主界面
	public void showUI()
	{
		// Nothing is shown if the server data has not arrived yet.
		yuanqiguInfo = gameData.getYuanqiguinfo();
		if(yuanqiguInfo != null)
		{
			// When an unclaimed reward with a positive pill count exists, a "Yuanqigu.go_city"
			// action is sent each time the panel is shown.
			if(yuanqiguInfo.getLingquStatus() == 1 && yuanqiguInfo.getDanyaoNum() > 0)
			{
				Intent intent_clear = new Intent(bga, ConnService.class);
				intent_clear.putExtra("ServiceAction", "Yuanqigu.go_city");
				bga.startService(intent_clear);
			}
	 		VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
			// Rebuild path: the layer already exists, so only its touch registrations and dynamic
			// children are refreshed.
			if (mLayer != null)
			{
				if(mLayerFuhuo != null) //已加载复活列表
				{
					// The plan list sits inside mLayer, so it is removed first to keep its touch
					// areas out of the re-registered set.
					deleteListSelf();
				}
				// All previous registrations are dropped and the layer is re-registered; the close
				// button is re-registered inside the loop below, and every other button is created
				// again further down.
				unRegisterOnTouch(hud);
				registerOnTouch(hud, mLayer);
				
				// 保留关闭按钮、标题和边框，移除其余子元素
				Sprite sp = (Sprite) mLayer.getChildByTag(1);
				// Children are copied into a separate list first because detaching while walking
				// the live child indices would shift them and skip entries.
				ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
				for(int i=0; i<sp.getChildCount(); i++)
				{
					sp_childList.add(sp.getChildByIndex(i));
				}
				Iterator<IEntity> sListIterator = sp_childList.iterator();
				while (sListIterator.hasNext())
				{
					IEntity removed = sListIterator.next();
					// Close button, title and frame survive; the labels, values, streak digits and
					// buttons (with any guide arrow attached to them) are disposed and rebuilt
					// below.
					if (removed.getTag() == TAG_BTN_CLOSE || removed.getTag() == TAG_SP_TITLE || removed.getTag() == TAG_SMALL_BG)
					{
						if (removed.getTag() == TAG_BTN_CLOSE)
						{
							registerOnTouch(hud, (ITouchArea) removed);
						}
					}
					else
					{
						Delect(mEngine, removed);
						sListIterator.remove();
					}
				}
				
			}
			else
			{
				// First-build path: creates the 800x480 layer and the static parts that the
				// rebuild path keeps.
				mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
				registerOnTouch(hud, mLayer);
				
				bg = new Sprite(0, 0, cdo.getTR_large_bg_1(),pVertexBufferObjectManager);
				bg.setTag(TAG_BG);
				// Centres the background in the layer, then shifts it 10 px right and down.
				bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2 + 10,(mLayer.getHeight() - bg.getHeight()) / 2 + 10);
				mLayer.attachChild(bg);
				hud.attachChild(mLayer);
				
				// UI
				Sprite sp_tilte = new Sprite(0, -26, tr_title,pVertexBufferObjectManager);
				sp_tilte.setX((bg.getWidth() - sp_tilte.getWidth()) / 2);
				sp_tilte.setTag(TAG_SP_TITLE);
				bg.attachChild(sp_tilte);

				// 关闭按钮
				ButtonSprite btn_close = new ButtonSprite(460, 8, cdo.getTR_btn_close(),cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
				btn_close.setTag(TAG_BTN_CLOSE);
				btn_close.setOnClickListener(new OnClickListener()
				{
					public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(// 按钮动画
								new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2,pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
						if (SettingOptions.getInstance(bga).getSoundState() == 0) // 音效开启
						{
							((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play(); // 关闭弹出特效音
						}
						// Closing tears down the list layer and the whole panel through
						// deleteSelf.
						deleteSelf();
					}
				});
				registerOnTouch(hud, btn_close);
				bg.attachChild(btn_close);

				// 边框
				small_bg = new Sprite(29, 53, tr_small_bg,pVertexBufferObjectManager);
				small_bg.setTag(TAG_SMALL_BG);
				bg.attachChild(small_bg);
			}
			// Everything from here on is rebuilt on every showUI; the fixed Text capacities (5 or
			// 20 characters) bound how long each string may be.
			Text label_haoshi = new Text(44, 131, cdo.getFont_19(), "耗时",5, bga.getVertexBufferObjectManager());
			bg.attachChild(label_haoshi);
			Text label_jisha = new Text(44, 154, cdo.getFont_19(), "击杀数",5, bga.getVertexBufferObjectManager());
			bg.attachChild(label_jisha);
			
			Text label_jiangli = new Text(55, 230, cdo.getFont_19(), "奖励:",5, bga.getVertexBufferObjectManager());
			bg.attachChild(label_jiangli);
			Text label_tianyuandan = new Text(55, 255, cdo.getFont_19(), "元气:",5, bga.getVertexBufferObjectManager());
			bg.attachChild(label_tianyuandan);
			Text content_tianyuandan = new Text(120, 255, cdo.getFont_19(), String.valueOf(yuanqiguInfo.getDanyaoNum()) ,20, bga.getVertexBufferObjectManager());
			content_tianyuandan.setColor(0, 1, 0);
			bg.attachChild(content_tianyuandan);
			Text label_jingyan = new Text(55, 275, cdo.getFont_19(), "经    验:",5, bga.getVertexBufferObjectManager());
			bg.attachChild(label_jingyan);
			Text content_jingyan = new Text(120, 275, cdo.getFont_19(), String.valueOf(yuanqiguInfo.getExperience()),20, bga.getVertexBufferObjectManager());
			content_jingyan.setColor(0, 1, 0);
			bg.attachChild(content_jingyan);
			Text label_tongbi = new Text(55, 295, cdo.getFont_19(), "铜    币:",5, bga.getVertexBufferObjectManager());
			bg.attachChild(label_tongbi);
			Text content_tongbi = new Text(120, 295, cdo.getFont_19(), String.valueOf(yuanqiguInfo.getGold()), 20,bga.getVertexBufferObjectManager());
			content_tongbi.setColor(0, 1, 0);
			bg.attachChild(content_tongbi);
			
			// The elapsed-time value starts 3 px right of its label, so it follows the label's
			// measured width.
			Text content_haoshi = new Text(label_haoshi.getX() + label_haoshi.getWidth() + 3, 131, cdo.getFont_19(), yuanqiguInfo.getHaoshi() + "(秒)",20, bga.getVertexBufferObjectManager());
			content_haoshi.setColor(0, 1, 0);
			bg.attachChild(content_haoshi);
			Text content_jisha = new Text(label_jisha.getX() + label_jisha.getWidth() + 3, 154, cdo.getFont_19(), String.valueOf(yuanqiguInfo.getJishaNum()) ,20, bga.getVertexBufferObjectManager());
			content_jisha.setColor(0, 1, 0);
			bg.attachChild(content_jisha);
			
			// The streak count is drawn as separate digits in the bitmap font: for 12, "1" goes at
			// (149,68) and "2" at (176,57); for 7 only the first digit is drawn. Digits beyond the
			// second are not shown.
			String str = String.valueOf(yuanqiguInfo.getLianzhan());
			if(str != null && str.length() >= 1)
			{
				String lianzhan1 = str.substring(0, 1);
				Text content_lianzhan1 = new Text(149, 68, bitmapFont, lianzhan1 ,5, bga.getVertexBufferObjectManager());
				bg.attachChild(content_lianzhan1);
			}
			if(str != null && str.length() >= 2)
			{	
				String liangzhan2 = str.substring(1, 2);
				Text content_lianzhan2 = new Text(176, 57, bitmapFont, liangzhan2 ,5, bga.getVertexBufferObjectManager());
				bg.attachChild(content_lianzhan2);
			}
			
			// All four action buttons share btnLis, which tells them apart by tag.
			ButtonSprite btn_getAward = new ButtonSprite(197, 223, tr_award_btn,  bga.getVertexBufferObjectManager());
			btn_getAward.setTag(TAG_BTN_AWARD);
			btn_getAward.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_getAward);
			bg.attachChild(btn_getAward);
			// Hidden and disabled unless the reward is unclaimed (status 1) and at least one pill
			// is available, mirroring the check at the top of showUI.
			if(yuanqiguInfo.getLingquStatus() != 1 || yuanqiguInfo.getDanyaoNum() <= 0) //无可领取的奖励
			{
				btn_getAward.setEnabled(false);
				btn_getAward.setVisible(false);
			}
			
			// 排行榜
			ButtonSprite btn_paihangbang = new ButtonSprite(32, 348, cdo.getTr_btn_green_85x37(),bga.getVertexBufferObjectManager());
			btn_paihangbang.setTag(TAG_BTN_PAIHANG);
			btn_paihangbang.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_paihangbang );

			Text btn_text_paihang = new Text(0, 0, cdo.getFont_18(), "排行榜", 5,bga.getVertexBufferObjectManager());
			btn_text_paihang.setPosition((btn_paihangbang.getWidth() - btn_text_paihang.getWidth()) / 2,(btn_paihangbang.getHeight() - btn_text_paihang.getHeight()) / 2);
			btn_paihangbang.attachChild(btn_text_paihang);

			bg.attachChild(btn_paihangbang);

			// 复活设置
			ButtonSprite btn_settting = new ButtonSprite(124, 348, cdo.getTr_btn_orange_85x37(),bga.getVertexBufferObjectManager());
			btn_settting.setTag(TAG_BTN_SETTIING);
			btn_settting.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_settting);

			Text btn_text_fuhuo = new Text(0, 0, cdo.getFont_18(), "复活设置", 5,bga.getVertexBufferObjectManager());
			btn_text_fuhuo.setPosition((btn_settting.getWidth() - btn_text_fuhuo.getWidth()) / 2,(btn_settting.getHeight() - btn_text_fuhuo.getHeight()) / 2);
			btn_settting.attachChild(btn_text_fuhuo);

			bg.attachChild(btn_settting);
			// The settings button is built, registered and attached but left invisible.
			btn_settting.setVisible(false);

			// 开始挑战
			ButtonSprite btn_tiaozhan = new ButtonSprite(345, 331, cdo.getTP_btn_120x56().get(0), bga.getVertexBufferObjectManager());
			btn_tiaozhan.setTag(TAG_BTN_TIAOZHAN);
			btn_tiaozhan.setOnClickListener(btnLis);
			registerOnTouch(hud, btn_tiaozhan);

			Text btn_text_zhandou = new Text(0, 0, cdo.getFont_18(), "开始挑战", 5,bga.getVertexBufferObjectManager());
			btn_text_zhandou.setPosition((btn_tiaozhan.getWidth() - btn_text_zhandou.getWidth()) / 2,(btn_tiaozhan.getHeight() - btn_text_zhandou.getHeight()) / 2);
			btn_tiaozhan.attachChild(btn_text_zhandou);

			bg.attachChild(btn_tiaozhan);
			
			// A use value of 0 adds the animated guide arrow next to the challenge button.
			if(yuanqiguInfo.getUse() == 0) //第一次进入此界面
			{
				addJianTou(btn_tiaozhan, cdo.getTR_right_jiantou(), cdo.getFont_18());
			}
		}
	}
	
	/**
	 * Shared handler for the award, ranking, settings and challenge buttons; every click plays the
	 * scale pulse and the open sound (when sound state is 0) before dispatching on the tag.
	 */
	private ButtonSprite.OnClickListener btnLis = new OnClickListener()
	{
		public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(// 按钮动画
					new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2,pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (SettingOptions.getInstance(bga).getSoundState() == 0) // 音效开启
			{
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play(); // 打开弹出特效音
			}
			// Claiming goes through a confirmation dialog; only its confirm button sends
			// "Yuanqigu.award" and closes the dialog.
			if (pButtonSprite.getTag() == TAG_BTN_AWARD) // 领取奖励
			{
				((GameCityActivity) bga).getCityScene().getMdDialog().showUI("领取完奖励后,当日不可在挑战元气谷，确认?", new OnClickListener()
				{
					public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						Intent intent_getAward = new Intent(bga, ConnService.class);
						intent_getAward.putExtra("ServiceAction", "Yuanqigu.award");
						bga.startService(intent_getAward);
						((GameCityActivity) bga).getCityScene().getMdDialog().deleteSelf();
					}
				});
			}
			else if (pButtonSprite.getTag() == TAG_BTN_PAIHANG) // 排行榜
			{
				Intent intent_getAward = new Intent(bga, ConnService.class);
				intent_getAward.putExtra("ServiceAction", "Yuanqigu.ranking");
				bga.startService(intent_getAward);
			}
			else if (pButtonSprite.getTag() == TAG_BTN_SETTIING) // 复活设置
			{
				// Uses the yuanqiguInfo captured by the last showUI, not a fresh read from
				// gameData.
				showList(yuanqiguInfo.getFuhuoList());
			}
			else if (pButtonSprite.getTag() == TAG_BTN_TIAOZHAN) // 开始挑战
			{
				// Status 0 means the reward was already claimed that day, so only a toast is
				// shown.
				if(yuanqiguInfo.getLingquStatus() == 0) //已领取奖励
				{
					((GameCityActivity) bga).showToast("领取奖励后不可再次挑战,请明日再来挑战", 0);
				}
				else //进入挑战
				{
					// The attack is sent only if the city scene accepts the loading lock;
					// otherwise the click has no further effect.
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Attack.yanqigu", 0.5f, null))
					{
						gameData.setCityFinish(true);
						Intent intent_quanqigu = new Intent(bga, ConnService.class);
						intent_quanqigu.putExtra("ServiceAction", "Attack");
						intent_quanqigu.putExtra("map_id", 1);
						intent_quanqigu.putExtra("uid1", gameData.getMainRole().getId());
						intent_quanqigu.putExtra("uid2", 0L);
						intent_quanqigu.putExtra("type", "2");
						// A plain challenge starts with zero resurrections; the plan list sends
						// the chosen count instead.
						intent_quanqigu.putExtra("resurrection", 0);
						intent_quanqigu.putExtra("yuanqigu", 1);
						bga.startService(intent_quanqigu);
					}
				}
			}
		}
	};
	
	/**
	 * 添加引导
	*/
		public void addJianTou(ButtonSprite it,TextureRegion ter,XStrokeFont font){
			Sprite jiantou = new Sprite(0, 0, ter, bga.getVertexBufferObjectManager());
			// The arrow sits fully left of the button (x = -width) and is vertically centred on
			// it.
			jiantou.setPosition(-jiantou.getWidth(),(it.getHeight()-jiantou.getHeight())/2);
			Text text1 = new Text(0, 0, font, "点击这里", bga.getVertexBufferObjectManager());
			text1.setPosition((jiantou.getWidth()-text1.getWidth())/2 -10,(jiantou.getHeight()-text1.getHeight())/2);
			MoveXModifier mxm1 = new MoveXModifier(0.2f,jiantou.getX(),jiantou.getX()-10);
			MoveXModifier mxm2 = new MoveXModifier(0.2f,jiantou.getX()-10,jiantou.getX());
			// Moves 10 px left and back in 0.2 s steps; a loop count of -1 repeats forever.
			jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(mxm1, mxm2),-1));
			jiantou.setTag(100);
			jiantou.attachChild(text1);
			it.attachChild(jiantou);
		}
	
	//领取元气丹结果
	public void getAwardResult(String pMsg)
	{
		// The result is ignored while the panel is closed; otherwise the award button (tag 7 under
		// bg) is hidden and disabled and the message is toasted.
		if(mLayer != null)
		{
			ButtonSprite btn_award = (ButtonSprite) bg.getChildByTag(TAG_BTN_AWARD);
			btn_award.setEnabled(false);
			btn_award.setVisible(false);
			((GameCityActivity)bga).showToast(pMsg, 0);
		}
	}
	
	/**
	 * 显示复活列表
	 * @param huohuoInfoList 复活信息列表
	 */
	public void showList(ArrayList<YuanqiguInfo.FuhuoInfo> huohuoInfoList)
	{
		// Builds the plan list only if it is not already open and at least one plan exists; a
		// second click while it is open does nothing.
		if(mLayerFuhuo == null)
		{
			if(huohuoInfoList != null && huohuoInfoList.size() > 0)
			{
				// Offset 10 px like bg, and its touch areas go to registerAreas2 so deleteListSelf
				// can remove them alone.
				mLayerFuhuo = new Layer(10, 10, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
				mLayerFuhuo.setTag(TAG_LIST);
				Sprite list_bg = new Sprite(0, 0, cdo.getTR_large_bg_2(), bga.getVertexBufferObjectManager());
				list_bg.setPosition((mLayerFuhuo.getWidth() - list_bg.getWidth()) / 2,(mLayerFuhuo.getHeight() - list_bg.getHeight()) / 2);
				mLayerFuhuo.attachChild(list_bg);
				registerOnTouch2(hud, mLayerFuhuo);
				
				Sprite sprite = new Sprite(34, 20, tr_list_title, bga.getVertexBufferObjectManager());
				list_bg.attachChild(sprite);
				
				int x = 34;
				int y = 61;
				// Reads exactly entries 0, 1 and 2 of the list, placing the rows 41 px apart at y
				// = 61, 102 and 143.
				for(int i=0; i<3; i++)
				{	
					ButtonSprite btn = new ButtonSprite(x, y, cdo.getTR_small_bg_5(), bga.getVertexBufferObjectManager());
					btn.setOnClickListener(new OnClickListener()
					{
						
						@Override
						public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY)
						{
							// If the previous row's text is already opaque yellow the click is
							// ignored; otherwise it is reset to yellow, and the clicked row turns
							// green and becomes the selection.
							if(fuhuoSelect != null)
							{
								Text text_select = (Text)fuhuoSelect.getChildByTag(1);
								if(text_select.getColor().getARGBPackedInt() == Color.argb(255, 255, 255, 0))
								{
									return;
								}
								text_select.setColor(1, 1, 0); //恢复黄色
							}
							Text text_this = (Text)pButtonSprite.getChildByTag(1);
							text_this.setColor(0, 1, 0); //发绿
							fuhuoSelect = pButtonSprite;
						}
					});
					Text text_info = new Text(10, 0, cdo.getFont_17(), "花费" + huohuoInfoList.get(i).getYuanbao() + "元宝，复活" + huohuoInfoList.get(i).getNum() + "次", 30, bga.getVertexBufferObjectManager());
					text_info.setY((btn.getHeight() - text_info.getHeight()) / 2); 
					// Tag 1 is how the row handler finds this text to recolour it.
					text_info.setTag(1);
					text_info.setColor(1, 1, 0);
					
					btn.attachChild(text_info);
					// The row carries its FuhuoInfo so the quick-start handler can read the
					// resurrection count from the selection.
					btn.setUserData(huohuoInfoList.get(i));

					registerOnTouch2(hud, btn);
					list_bg.attachChild(btn);
					this.fuhuoSelectList.put(i, btn);
					y += 41;
				}
				
				// 开始
				ButtonSprite btn_fuhuo = new ButtonSprite(188, 190, cdo.getTP_btn_120x56().get(0), cdo.getTP_btn_120x56().get(1), bga.getVertexBufferObjectManager());
				btn_fuhuo.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						// Quick start needs a selected plan; without one a toast asks the user to
						// pick one.
						if(fuhuoSelect != null)
						{
							YuanqiguInfo.FuhuoInfo fuhuoInfo = (YuanqiguInfo.FuhuoInfo) fuhuoSelect.getUserData();
							// A positive streak value blocks the start with a toast; only a streak
							// of 0 reaches the attack.
							if(yuanqiguInfo.getLianzhan() > 0)
							{
								((GameCityActivity)bga).showToast("您今天的挑战次数已用完", 0);
							}
							else
							{
								if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Attack.yanqigu", 0.5f, null))
								{
									gameData.setCityFinish(true);
									Intent intent_quanqigu = new Intent(bga, ConnService.class);
									intent_quanqigu.putExtra("ServiceAction", "Attack");
									intent_quanqigu.putExtra("map_id", 1);
									intent_quanqigu.putExtra("uid1", gameData.getMainRole().getId());
									intent_quanqigu.putExtra("uid2", 0L);
									intent_quanqigu.putExtra("type", "2");
									// Same attack intent as the challenge button, except the
									// resurrection count comes from the chosen plan.
									intent_quanqigu.putExtra("resurrection", fuhuoInfo.getNum());
									intent_quanqigu.putExtra("yuanqigu", 1);
									bga.startService(intent_quanqigu);
								}
							}
						}
						else
						{
							((GameCityActivity)bga).showToast("请选择一种方案!", 0);
						}
					}
				});
				
				Text btn_fuhuo_text = new Text(0, 0, cdo.getFont_17(), "快速开始", bga.getVertexBufferObjectManager());
				btn_fuhuo_text.setPosition((btn_fuhuo.getWidth() - btn_fuhuo_text.getWidth()) / 2,(btn_fuhuo.getHeight() - btn_fuhuo_text.getHeight()) / 2);
				btn_fuhuo.attachChild(btn_fuhuo_text);
				
				registerOnTouch2(hud, btn_fuhuo);
				list_bg.attachChild(btn_fuhuo);

				// 关闭按钮
				ButtonSprite bs_close = new ButtonSprite(472, -17, cdo.getTR_close_50x49(), bga.getVertexBufferObjectManager());
				bs_close.setOnClickListener(new OnClickListener()
				{
					
					@Override
					public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY)
					{
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(// 按钮动画
								new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2,pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
						deleteListSelf();
					}
				});
				registerOnTouch2(hud, bs_close);
				list_bg.attachChild(bs_close);
				
				// The list is a child of mLayer, so disposing mLayer in deleteSelf also covers it,
				// though deleteSelf still calls deleteListSelf first to clear its touch areas.
				mLayer.attachChild(mLayerFuhuo);
			}
		}	
		
	}
	
	/**
	 * Unregisters the list's touch areas, detaches and disposes the layer, and clears the
	 * selection; exceptions are only printed.
	 */
	public void deleteListSelf()
	{
		try 
		{
			if(mLayerFuhuo != null)
			{
				unRegisterOnTouch2(hud);
				Delect(mEngine,mLayerFuhuo);
				mLayerFuhuo = null;
				fuhuoSelect = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Unloads and forgets every texture from loadData; loadData must run again before the next
	 * showUI.
	 */
	public void onLoad()
	{
		if (this.tr_title != null)
		{
			this.tr_title.getTexture().unload();
			this.tr_title = null;
		}
		if (this.tr_small_bg != null)
		{
			this.tr_small_bg.getTexture().unload();
			this.tr_small_bg = null;
		}
		if(this.tr_award_btn != null)
		{
			this.tr_award_btn.getTexture().unload();
			this.tr_award_btn = null;
		}
		if(this.tr_list_title != null)
		{
			this.tr_list_title.getTexture().unload();
			this.tr_list_title = null;
		}
		if(this.bitmapFont != null)
		{
			this.bitmapFont.getTexture().unload();
			this.bitmapFont = null;
		}
	
	}
	/**
	 * Same as registerOnTouch but records into registerAreas2, and any exception is printed
	 * instead of thrown.
	 */
	private void registerOnTouch2(Scene scene, ITouchArea pTouchArea)
	{
		try
		{
			scene.registerTouchArea(pTouchArea);
			this.registerAreas2.add(pTouchArea);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	private void unRegisterOnTouch2(Scene scene)
	{
		try
		{
			// Each recorded list area is unregistered, then the record is emptied so a second call
			// does nothing.
			for (ITouchArea touch : this.registerAreas2)
			{
				scene.unregisterTouchArea(touch);
			}
			this.registerAreas2.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * Order matters: the list is removed first, then every main touch area is unregistered before
	 * the layer is disposed, so no area stays registered on the HUD pointing at a disposed entity.
	 */
	public void deleteSelf()
	{
		try
		{
			if (this.mLayer != null)
			{
				deleteListSelf();
				unRegisterOnTouch(hud);
				Delect(mEngine,this.mLayer);
				// Clearing these fields makes the next showUI take the first-build path.
				this.bg = null;
				this.mLayer = null;
				this.small_bg = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea)
	{
		// Every registration passes through here so unRegisterOnTouch can undo it later.
		scene.registerTouchArea(pTouchArea);
		this.registerAreas.add(pTouchArea);
	}

	private void unRegisterOnTouch(Scene scene)
	{
		for (ITouchArea touch : this.registerAreas)
		{
			scene.unregisterTouchArea(touch);
		}
		this.registerAreas.clear();
	}

	public boolean isShow()
	{
		// Reports the layer's visibility only when the panel is built; a null layer counts as not
		// shown.
		return (this.mLayer != null) ? this.mLayer.isVisible() : false;
	}

	/**
	 * Detaches and disposes an entity while holding the engine lock so the update thread does not
	 * walk the scene graph mid-change; a null entity is skipped.
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity)
	{

		if (pEntity != null)
		{
			try
			{
				Engine.EngineLock engineLock = mEngine.getEngineLock();
				engineLock.lock();
				pEntity.detachSelf();
				// The disposed check lets an already disposed entity be detached without a second
				// dispose.
				if (!pEntity.isDisposed())
				{
					pEntity.dispose();
				}
				engineLock.unlock();
			}
			catch (IDisposable.AlreadyDisposedException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Tags on mLayer's children: bg under the main layer, the list layer under mLayer.
	 */
	private final int TAG_BG = 1;
	private final int TAG_LIST = 2;
	
	/**
	 * Tags on bg's children; they reuse values from the mLayer level because getChildByTag only
	 * searches direct children.
	 */
	private final int TAG_BTN_CLOSE = 1;

	private final int TAG_SP_TITLE = 2;
	private final int TAG_SMALL_BG = 3;

	private final int TAG_BTN_PAIHANG = 4;
	private final int TAG_BTN_SETTIING = 5;
	private final int TAG_BTN_TIAOZHAN = 6;
	private final int TAG_BTN_AWARD = 7;
}
