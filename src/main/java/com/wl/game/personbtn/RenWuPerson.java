/*
 * Builds and runs a HUD panel that shows one person's stats, six equipment slots, an experience
 * bar, an animated figure and a scrollable list of people to switch between, using AndEngine
 * sprites. The intended order is init (load textures), then CreatUi (build the sprite tree under
 * sp_bg and register touch areas), then perinfo (fill the list from an XSparseArray of
 * PersonInfo), which calls renwuresult to draw the chosen person. Slot taps go through zbol to the
 * ZBinfo popup zBinfo5, and list taps go through huoban_btn, which clears the old icons and calls
 * renwuresult again. Every registered touch area is also kept in one of four lists so unregister,
 * called from closedown, can remove it before sp_bg is detached and disposed. Server requests are
 * sent by starting ConnService with a "ServiceAction" extra.
 */
package com.wl.game.personbtn;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.GameCityScene;
import com.wl.game.data.PersonInfo;
import com.wl.game.data.PersonShuXing;
import com.wl.game.data.SocketData;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.foster.FosterScene;
import com.wl.game.goods.GoodsImgUtil;
import com.wl.game.goods.ZBinfo;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.ReverseFilterLayer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.RenWuShuXing;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class RenWuPerson {
	// 属性
	private final int SHENGMING_TAG = 3, SHENTI_TAG = 4, ZHIYE_TAG = 5,
			JUEJI_TAG = 6, JINENG_TAG = 7, XIANFA_TAG = 8, MINGZI_TAG = 9,
			SHENGWANG_TAG = 10, JINGYAN_TAG = 11, WUQI_TAG = 12,
			XIANGLIAN_TAG = 13, SHANGYI_TAG = 14, MAOZI_TAG = 15,
			JINNANG_TAG = 16, XIE_TAG = 17, HUOBAN_TAG = 18, PERSONINFO_TAG=19,ROLE_TAG=20,TOUMING_TAG=21,PROGRESS_TAG=22;
	/**
	 * Tags of the three bar pieces inside the JINGYAN_TAG sprite; they only need to differ from
	 * each other and from PROGRESS_TAG, the text in the same parent.
	 */
	private final int JINGYAN_START_TAG=1,JINGYAN_MID_TAG=2,JINGYAN_END_TAG=3;

	/**
	 * Person now on screen. renwuresult sets it, and the chakan button and the TOUMING_TAG tap
	 * read its id for their detail request.
	 */
	private PersonInfo personInfo_now; // 存储人信息
	/**
	 * List passed to the last perinfo call; huoban_btn searches it by id to find the person for a
	 * tapped list button.
	 */
	private XSparseArray<PersonInfo> spersonInfo; // 存储人信息
	/**
	 * Equipment shown in each slot, written by renwuresult for each sub_cate it meets; zbol reads
	 * a slot's item only while that slot's *_tr region is non-null.
	 */
	private ZhuangbeiInfo wuqiZb, shangyiZb, jinnangZb, xianglianZb, maoziZb,
			xieZb;
	private XStrokeFont white_font;
	/**
	 * The *1_tr regions hold each slot's icon; null means the slot shows no icon and zbol ignores
	 * taps on it. TR_touming is loaded in init and freed in unload.
	 */
	private TextureRegion TR_touming,wuqi1_tr = null, shangyi1_tr = null, jinnang1_tr = null,
			xianglian1_tr = null, maozi1_tr = null, xie1_tr = null;
	/**
	 * Figure textures for non-main images, keyed by the image name that PersonInfo.getImg returns.
	 */
	private HashMap<String, TiledTextureRegion> partnerTRMap;
	// 装备信息
	private SparseArray<ZhuangbeiInfo> zBinfo;
	private ReverseFilterLayer mLayer;
	/**
	 * Id of the last list button handled by huoban_btn; tapping a button whose id equals it does
	 * nothing. CreatUi resets it to 0.
	 */
	private long dianjiid = 0;
	private TextureRegion background = null;
	private TexturePack mTexturePack_town;
	/**
	 * True from CreatUi until closedown; closedown and updata only touch sp_bg while it is set.
	 */
	private boolean islive = false;
	/**
	 * Scroll container for the list buttons, built in CreatUi and registered in perinfo.
	 */
	ScrollEntity clip = null;
	/**
	 * Slot number 1 to 6 of the slot last opened through zbol, read by CurrentZB; 0 means none.
	 */
	private int CurrentZB_ID = 0;
	/**
	 * Id of the person picked from the list, 0 for none. perinfo uses it to show the same person
	 * again after a refresh, and closedown resets it.
	 */
	private long CurrentRENWU_ID = 0;
	// 是自己的是别人的
	private boolean isself = false;
	// HUD
	HUD hud;
	// 属性背景
	Sprite sp_bg;
	// 载入中央控制器
	CommonDataObj cdo;

	/**
	 * Only stores references and creates three of the touch area lists; movehuobanAreas and
	 * zbkuangList are made in CreatUi, so CreatUi must run before renwuresult, unregister or
	 * closedown.
	 */
	public RenWuPerson(BaseGameActivity bga, Engine mEngine, CommonDataObj cdo) {
		this.bga = bga;
		this.mEngine = mEngine;
		aitaAreas = new ArrayList<ITouchArea>();
		zbaitaAreas = new ArrayList<ITouchArea>();
		huobanaitaAreas = new ArrayList<ITouchArea>();
		this.cdo = cdo;

	}

	/**
	 * Switches to another HUD and drops the tracked areas without unregistering them from the old
	 * one.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		this.reset();
	}

	/**
	 * Forgets the tracked areas and sp_bg so the next CreatUi builds a fresh tree; nothing is
	 * detached or unregistered here.
	 */
	public void reset() {
		aitaAreas.clear();
		zbaitaAreas.clear();
		huobanaitaAreas.clear();
		mLayer = null;
		sp_bg = null;
	}

	/**
	 * Frees the textures loaded by init; init must run again before CreatUi, which reads
	 * background and mTexturePack_town.
	 */
	public void unload() {
		if (TR_touming != null) {
			TR_touming.getTexture().unload();
			TR_touming = null;
		}
		if(background!=null){
			background.getTexture().unload();
			background=null;
		}
		
		if(mTexturePack_town!=null){
			mTexturePack_town.unloadTexture();
			mTexturePack_town=null;
		}
	}

	/**
	 * Loads the panel textures; if an IOException or parse error occurs, the stack trace is
	 * printed and the affected fields stay null.
	 */
	public void init() {
		white_font = cdo.getFont_18();
		partnerTRMap = cdo.getPartnerTRMap();
		try {
			TR_touming = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/play/touming_90x110.png");
			background = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/play/bg.jpg");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The atlas is read from an XML description; CreatUi later fetches its regions by index
		// from the region library, so those indexes follow the order in player.xml.
		TexturePackLoader loader = new TexturePackLoader(bga.getAssets(),
				bga.getTextureManager());
		try {
			mTexturePack_town = loader.loadFromAsset("images/play/player.xml",
					"images/play/");
			mTexturePack_town.loadTexture();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		
	}

	private ArrayList<Sprite> zbkuangList;
	/**
	 * Opens the FosterScene training UI, asks the service for "Training.list" and closes this
	 * panel.
	 */
	public ButtonSprite.OnClickListener peiyangClickListener = new ButtonSprite.OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			// Pulse feedback: grows to 1.3 and back over 0.1 s each way, scaled about the button
			// centre.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			// Removes the hint arrow that addJianTou attached with tag 10.
			if(pButtonSprite.getChildByTag(10)!=null){
				pButtonSprite.detachChild(10);
			}
			// The sound plays only when getSoundState returns 0.
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData()
						.getSound_tanchu_open().play();
			}
			GameCityActivity ga = (GameCityActivity) bga;
			FosterScene fs = ga.getCityScene().getFs();
			fs.Creatui();
			Intent intoServer = new Intent(bga, ConnService.class);
			intoServer.putExtra("ServiceAction", "Training.list");
			bga.startService(intoServer);
			closedown();
		}
	};
	/**
	 * Asks the service for the details of personInfo_now.
	 */
	public ButtonSprite.OnClickListener chakanClickListener = new ButtonSprite.OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData()
						.getSound_tanchu_open().play();
			}
			{
				Intent i = new Intent(bga, ConnService.class);
				i.putExtra("ServiceAction", "Person_ShuxingAction");
				i.putExtra("uid", personInfo_now.getId());
				bga.startService(i);
				// startService returns before the service runs, so this reads whatever the main
				// role's PersonShuXing holds at that moment.
				mperShuXing = SocketData.getInstance().getMainRole().getPs();
			}
		}
	};
	// 关闭按钮
	public ButtonSprite.OnClickListener oListener = new ButtonSprite.OnClickListener() {
		// Close button: shuts the popup, then clears the slot icons and list with updata, then
		// closedown. updata must come first because closedown sets sp_bg to null.
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if (zBinfo5 != null) {
				zBinfo5.close();
			}
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData()
						.getSound_tanchu_open().play();
			}
			updata();
			closedown();
		}
	};
	// 丹药
	private ButtonSprite.OnClickListener btnElixirListener = new ButtonSprite.OnClickListener() {
		// Closes this panel, then asks for "getElixirList".
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite
							.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData()
						.getSound_tanchu_open().play();
			}
			if(pButtonSprite.getChildByTag(10)!=null){
				pButtonSprite.detachChild(10);
			}
			closedown();
			// The request is sent only when startLoadAndLockUI returns true.
			if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI(
					"getElixirList", 0.5f, null)) {
				Intent getBagInfoIntent = new Intent(bga, ConnService.class);
				getBagInfoIntent.putExtra("ServiceAction", "getElixirList");
				bga.startService(getBagInfoIntent);
			}
		}
	};

	private PersonShuXing mperShuXing;
	private Engine mEngine;
	private ArrayList<ITouchArea> movehuobanAreas;
	private ArrayList<ITouchArea> aitaAreas;
	private ArrayList<ITouchArea> zbaitaAreas;
	private ArrayList<ITouchArea> huobanaitaAreas;
	private BaseGameActivity bga;
	private ButtonSprite peiyang;
	private ButtonSprite danyao;

	/**
	 * Builds the panel only when sp_bg is null, so a second call while it is open does nothing.
	 */
	public void CreatUi(HUD hud, ReverseFilterLayer mLayer) {
		if (sp_bg == null) {
			zbkuangList = new ArrayList<Sprite>();
			movehuobanAreas=new ArrayList<ITouchArea>();
			this.hud = hud;
			this.mLayer = mLayer;
			if (zBinfo5 == null) {
				zBinfo5 = new ZBinfo(bga,this.cdo);
				zBinfo5.init();
			}
			// Any touch on the layer closes the popup, re-enables every slot and shows every
			// quality frame again, undoing what zbol did for the opened slot.
			mLayer.setOnLayerTouchListener(new ReverseFilterLayer.OnLayerTouchListener() {
				@Override
				public boolean onLayerTouch(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (zBinfo5 != null) {
						zBinfo5.close();
						for (int i = 0; i < zbaitaAreas.size(); i++) {
							ButtonSprite bs = (ButtonSprite) zbaitaAreas.get(i);
							bs.setEnabled(true);

						}
					}
					for (int j = 0; j < zbkuangList.size(); j++) {
						zbkuangList.get(j).setVisible(true);

					}
					// Returning false leaves the touch unconsumed by this listener.
					return false;
				}
			});
			// Atlas regions are picked by index; the same index order is assumed for every region
			// fetched below.
			TextureRegion TR_bar = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(0);
			TextureRegion TR_close = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(3);
			TextureRegion TR_closeover = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(4);
			TextureRegion TR_person = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(13);
			ButtonSprite closebtnButtonSprite = new ButtonSprite(282, -24,
					TR_close, TR_closeover, bga.getVertexBufferObjectManager(),
					oListener);
			closebtnButtonSprite.setTag(23);
			closebtnButtonSprite.setZIndex(2);
			// Centres the background vertically in a 480 high screen: a 400 high image gives y =
			// (480 - 400) / 2 = 40.
			sp_bg = new Sprite(50, (480 - background.getHeight()) / 2,
					background, bga.getVertexBufferObjectManager());
			Sprite person = new Sprite(86, -30, TR_person, bga.getVertexBufferObjectManager());
			Sprite up_bar = new Sprite(-36, -24, TR_bar,
					bga.getVertexBufferObjectManager());
			// The lower bar sits at y = 480 - 137 = 343 and is turned 180 degrees so it mirrors
			// the upper one.
			Sprite down_bar = new Sprite(-36, (480 - 137), TR_bar,
					bga.getVertexBufferObjectManager());
			down_bar.setRotation(180f);
			Text mingzi = new Text(10, 6, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text shengwang = new Text(120, 6, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text shengming = new Text(13, 288, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text jueji = new Text(140, 248, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text zhiye = new Text(13, 268, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text zhanli = new Text(140, 288, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text jineng = new Text(13, 248, white_font, "", 100,
					bga.getVertexBufferObjectManager());
			Text xianfa = new Text(140, 268, white_font, "", 100,
					bga.getVertexBufferObjectManager());

			// These tag pairings are what renwuresult reads back; the Text held in jueji becomes
			// the SHENTI_TAG line and zhanli becomes the JUEJI_TAG line.
			mingzi.setTag(MINGZI_TAG);
			shengming.setTag(SHENGMING_TAG);
			jueji.setTag(SHENTI_TAG);
			zhiye.setTag(ZHIYE_TAG);
			zhanli.setTag(JUEJI_TAG);
			jineng.setTag(JINENG_TAG);
			shengwang.setTag(SHENGWANG_TAG);
			xianfa.setTag(XIANFA_TAG);

			sp_bg.attachChild(mingzi);
			sp_bg.attachChild(shengming);
			sp_bg.attachChild(jueji);
			sp_bg.attachChild(zhiye);
			sp_bg.attachChild(zhanli);
			sp_bg.attachChild(jineng);
			sp_bg.attachChild(shengwang);
			sp_bg.attachChild(xianfa);

			TextureRegion TR_kuang = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(8);
			TextureRegion TR_kuangover = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(9);

			// Six slot buttons in two columns (x 11 and 160) and three rows (y 26, 90, 154), all
			// sharing zbol, which tells them apart by tag.
			ButtonSprite maozi_bg = new ButtonSprite(11, 26, TR_kuang,
					TR_kuangover, TR_kuangover,
					bga.getVertexBufferObjectManager(), zbol);
			maozi_bg.setTag(MAOZI_TAG);
			ButtonSprite wuqi_bg = new ButtonSprite(160, 26, TR_kuang,
					TR_kuangover, TR_kuangover,
					bga.getVertexBufferObjectManager(), zbol);
			wuqi_bg.setTag(WUQI_TAG);
			ButtonSprite yaodai_bg = new ButtonSprite(11, 90, TR_kuang,
					TR_kuangover, TR_kuangover,
					bga.getVertexBufferObjectManager(), zbol);
			yaodai_bg.setTag(JINNANG_TAG);
			ButtonSprite shangyi_bg = new ButtonSprite(160, 90, TR_kuang,
					TR_kuangover, TR_kuangover,
					bga.getVertexBufferObjectManager(), zbol);
			shangyi_bg.setTag(SHANGYI_TAG);
			ButtonSprite xiazhuang_bg = new ButtonSprite(11, 154, TR_kuang,
					TR_kuangover, TR_kuangover,
					bga.getVertexBufferObjectManager(), zbol);
			xiazhuang_bg.setTag(XIANGLIAN_TAG);
			ButtonSprite xie_bg = new ButtonSprite(160, 154, TR_kuang,
					TR_kuangover, TR_kuangover,
					bga.getVertexBufferObjectManager(), zbol);
			xie_bg.setTag(XIE_TAG);
			// Experience bar frame; its three pieces and the progress text are its children, sized
			// later by jingyan_num.
			TextureRegion TR_jingyan = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(5);
			Sprite jingyan = new Sprite(10, 220, TR_jingyan,
					bga.getVertexBufferObjectManager());
			jingyan.setTag(JINGYAN_TAG);
			TextureRegion TR_jingyanstart = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(6);
			Sprite jingyanstart = new Sprite(53, 3, TR_jingyanstart,
					bga.getVertexBufferObjectManager());
			TextureRegion TR_jingyanmid = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(10);
			// The middle piece starts 2 px before the end of the start piece and is widened to
			// 1.04 so no gap shows between them.
			Sprite jingyanmid = new Sprite(53-2+TR_jingyanstart.getWidth(), 3, TR_jingyanmid,
					bga.getVertexBufferObjectManager());
			//拉伸一下
			jingyanmid.setScale(1.04f);
			// The end piece reuses the start region, placed after start and middle, and is flipped
			// with setFlippedVertical.
			Sprite jingyanend = new Sprite(53+TR_jingyanstart.getWidth()+TR_jingyanmid.getWidth(), 3, TR_jingyanstart,
					bga.getVertexBufferObjectManager());
			jingyanend.setFlippedVertical(true);
			jingyanstart.setTag(JINGYAN_START_TAG);
			jingyanmid.setTag(JINGYAN_MID_TAG);
			jingyanend.setTag(JINGYAN_END_TAG);
			jingyan.attachChild(jingyanstart);
			jingyan.attachChild(jingyanend);
			jingyan.attachChild(jingyanmid);

			// Button drawn with TR_touming in every state, placed just right of the first slot
			// column; its TOUMING_TAG makes zbol send a detail request.
			ButtonSprite toumingbtn = new ButtonSprite(
					11 + (float) TR_kuang.getWidth(), 65, TR_touming,
					TR_touming, TR_touming, bga.getVertexBufferObjectManager(),
					zbol);

			// Placeholder text that renwuresult fills with "experience/total" and centres over the
			// bar.
			Text jingyan_text = new Text(0, 0, white_font, " ", 100,
					bga.getVertexBufferObjectManager());
			jingyan_text.setTag(PROGRESS_TAG);
			jingyan.attachChild(jingyan_text);
			toumingbtn.setTag(TOUMING_TAG);

			// Screen sizing for an 800x480 layout; the ScrollEntity is a 70x310 vertical strip at
			// (228, 20) that holds list buttons 70 px apart.
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800,
					480);
			

			clip = new ScrollEntity(228, 20, 70, 310, mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);
			
			TextureRegion TR_btn = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(1);
			TextureRegion TR_btnover = mTexturePack_town
					.getTexturePackTextureRegionLibrary().get(2);
			// 培養
			peiyang = new ButtonSprite(7, 311, TR_btn, TR_btn, TR_btn,
					bga.getVertexBufferObjectManager(), peiyangClickListener);
			peiyang.setTag(PERSONINFO_TAG);
			// The label's first position is replaced on the next lines by one centred on the
			// button region.
			Text peiyang_text = new Text(peiyang.getWidth() / 4,
					peiyang.getHeight() / 4, white_font, "培养",
					bga.getVertexBufferObjectManager());
			// The label is the button's only child at first; perinfo relies on getChildCount() <=
			// 1 to add the hint arrow at most once.
			peiyang_text.setTag(1);
			peiyang_text.setPosition(
					(TR_btn.getWidth() - peiyang_text.getWidth()) / 2,
					((TR_btn.getHeight() - peiyang_text.getHeight()) / 2));
			peiyang.attachChild(peiyang_text);

			// 丹药
			danyao = new ButtonSprite(80, 311, TR_btn, TR_btn, TR_btn,
					bga.getVertexBufferObjectManager(), btnElixirListener);
			Text danyao_text = new Text(danyao.getWidth() / 4,
					danyao.getHeight() / 4, white_font, "丹药",
					bga.getVertexBufferObjectManager());
			danyao_text.setTag(1);
			danyao_text.setPosition(
					(TR_btn.getWidth() - danyao_text.getWidth()) / 2,
					((TR_btn.getHeight() - danyao_text.getHeight()) / 2));
			danyao.attachChild(danyao_text);
			
			// 查看详
			ButtonSprite chakan_btn = new ButtonSprite(153, 311, TR_btnover,
					TR_btnover, TR_btnover,
					bga.getVertexBufferObjectManager(), chakanClickListener);
			Text chakan_text = new Text(chakan_btn.getWidth() / 4,
					chakan_btn.getHeight() / 4, white_font, "查看",
					bga.getVertexBufferObjectManager());
			chakan_text.setTag(1);
			chakan_text.setPosition(
					(TR_btn.getWidth() - chakan_text.getWidth()) / 2,
					((TR_btn.getHeight() - chakan_text.getHeight()) / 2));
			chakan_btn.attachChild(chakan_text);

			 // ZIndex 1 plus sortChildren places sp_bg by ZIndex among the layer's other children.
			 sp_bg.setZIndex(1);
			 mLayer.attachChild(sp_bg);
			 mLayer.sortChildren();
			 
			sp_bg.attachChild(toumingbtn);
			sp_bg.attachChild(jingyan);
			sp_bg.attachChild(maozi_bg);
			sp_bg.attachChild(yaodai_bg);
			sp_bg.attachChild(clip);
			sp_bg.attachChild(xiazhuang_bg);
			sp_bg.attachChild(wuqi_bg);
			sp_bg.attachChild(xie_bg);
			sp_bg.attachChild(shangyi_bg);
			sp_bg.attachChild(up_bar);
			sp_bg.attachChild(down_bar);
			sp_bg.attachChild(person);
			sp_bg.attachChild(closebtnButtonSprite);
			// zbaitaAreas gets the six slots and toumingbtn; zbol, the layer listener and
			// renwuresult cast each entry to ButtonSprite, so only ButtonSprites may go in it.
			zbaitaAreas.add(maozi_bg);
			zbaitaAreas.add(toumingbtn);
			zbaitaAreas.add(yaodai_bg);
			zbaitaAreas.add(xiazhuang_bg);
			zbaitaAreas.add(wuqi_bg);
			zbaitaAreas.add(xie_bg);
			zbaitaAreas.add(shangyi_bg);
			// aitaAreas tracks the non-slot buttons so unregister can remove them.
			aitaAreas.add(closebtnButtonSprite);
			Log.i("test", "layer:"+mLayer.getUserData());
			// mLayer's user data is an Integer state: 0 means the layer is not yet registered, so
			// it is registered and set to 1; any other value becomes 2. closedown reads it to
			// decide whether to unregister the layer. The user data must already be a non-null
			// Integer.
			if (mLayer.getUserData().equals(0)) {
				mLayer.setUserData(1);
				hud.registerTouchArea(mLayer);
			} else {
				mLayer.setUserData(2);
			}
			hud.registerTouchArea(toumingbtn);
			hud.registerTouchArea(maozi_bg);
			hud.registerTouchArea(yaodai_bg);
			hud.registerTouchArea(xiazhuang_bg);
			hud.registerTouchArea(wuqi_bg);
			hud.registerTouchArea(xie_bg);
			hud.registerTouchArea(shangyi_bg);
			hud.registerTouchArea(closebtnButtonSprite);
			// A touch that starts on an area keeps going to that area while it lasts.
			hud.setTouchAreaBindingOnActionDownEnabled(true);
			// 培養
			sp_bg.attachChild(peiyang);
			aitaAreas.add(peiyang);
			hud.registerTouchArea(peiyang);
			// 丹药
			sp_bg.attachChild(danyao);
			aitaAreas.add(danyao);
			hud.registerTouchArea(danyao);
			// 查看详
			sp_bg.attachChild(chakan_btn);
			aitaAreas.add(chakan_btn);
			hud.registerTouchArea(chakan_btn);
			// Both buttons stay hidden until perinfo finds the main role at level 8 or 18.
			peiyang.setVisible(false);
			danyao.setVisible(false);
			islive = true;

			// A new opening starts with no remembered list tap and no open slot.
			dianjiid = 0;
			CurrentZB_ID = 0;

		}

	}

	/**
	 * Removes every tracked touch area, then detaches and disposes sp_bg. For state 2 the layer
	 * stays registered and goes back to 1; otherwise it is unregistered and set to 0.
	 */
	public void closedown() {
		unregister();

		if (islive) {
			if (mLayer.getUserData().equals(2)) {
				Delect(mEngine, sp_bg);
				mLayer.setUserData(1);
				sp_bg = null;
			} else {
				Delect(mEngine, sp_bg);
				hud.unregisterTouchArea(mLayer);
				mLayer.setUserData(0);
				sp_bg = null;

			}

		}
		// Cleared even when the panel was not open, so the next perinfo starts from the first
		// person.
		islive = false;
		CurrentRENWU_ID = 0;

	}

	/**
	 * True only while sp_bg exists and is visible; isshow reports islive instead.
	 */
	public boolean isShow() {
		if (sp_bg != null && sp_bg.isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears the slot icons, the figure and the list buttons while keeping sp_bg, and closes the
	 * popup.
	 */
	public void updata() {

		if (islive) {
			wuqi1_tr = null;
			xianglian1_tr = null;
			jinnang1_tr = null;
			xie1_tr = null;
			shangyi1_tr = null;
			maozi1_tr = null;
			if (spersonInfo != null) {

				// Each slot's icon child carries the slot's own number as its tag (1 to 6),
				// matching the tags set in renwuresult.
				Delect(mEngine, sp_bg.getChildByTag(WUQI_TAG).getChildByTag(1));
				Delect(mEngine, sp_bg.getChildByTag(SHANGYI_TAG)
						.getChildByTag(2));
				Delect(mEngine, sp_bg.getChildByTag(JINNANG_TAG)
						.getChildByTag(3));
				Delect(mEngine, sp_bg.getChildByTag(XIANGLIAN_TAG)
						.getChildByTag(4));
				Delect(mEngine, sp_bg.getChildByTag(MAOZI_TAG).getChildByTag(5));
				Delect(mEngine, sp_bg.getChildByTag(XIE_TAG).getChildByTag(6));

				// getChildByTag returns the first match, so each of these two calls removes one
				// ROLE_TAG child.
				Delect(mEngine, sp_bg.getChildByTag(ROLE_TAG));// 删除伙伴
				Delect(mEngine, sp_bg.getChildByTag(ROLE_TAG));// 删除伙伴
				// Detaches and disposes each list button before the list is replaced.
				for (int i = 0; i < huobanaitaAreas.size(); i++) {
					if (huobanaitaAreas.get(i) instanceof ButtonSprite) {
						ButtonSprite bs = (ButtonSprite) huobanaitaAreas.get(i);

						Delect(mEngine, bs);// 点击伙伴

					}
				}
				huobanaitaAreas = new ArrayList<ITouchArea>();
			}
			if (zBinfo5 != null) {
				zBinfo5.close();
			}
		}
	}

	public boolean isshow() {
		return islive;
	}

	// 装备的同伴信息
	public void renwuresult(PersonInfo p) {
		// 一个PersonInfo
		if (p != null) {
			
			// Disables the list button whose user data matches p's id so the shown person cannot
			// be picked again; user data must be a Long.
			for (int i = 0; i < huobanaitaAreas.size(); i++) {
				if (huobanaitaAreas.get(i) instanceof ButtonSprite) {
					ButtonSprite bs = (ButtonSprite) huobanaitaAreas.get(i);
					long tag = (Long) bs.getUserData();
					if (tag == p.getId()) {
						bs.setEnabled(false);

					}
				}
			}

			// Stored for zbol, the chakan button and the TOUMING_TAG tap.
			this.personInfo_now = p;
			this.zBinfo = p.getSzb();
			// 装备信息
			
			wuqi1_tr = null;
			// Icons from the previous person are dropped so a slot with no item stays empty.
			xianglian1_tr = null;
			jinnang1_tr = null;
			xie1_tr = null;
			shangyi1_tr = null;
			maozi1_tr = null;
			// Sorts equipment into slots by sub_cate: 3 to WUQI, 1 to SHANGYI, 6 to JINNANG, 4 to
			// XIANGLIAN, 2 to MAOZI, 5 to XIE. If two items share a sub_cate, the icon stays from
			// the first one met while the *Zb field ends on the last, except sub_cate 5 where both
			// end on the last.
			for (int i = 0; i < zBinfo.size(); i++) {
				ZhuangbeiInfo zb = zBinfo.get(zBinfo.keyAt(i));
				// Index into cdo.getTP_zb_icon(), or -1 when the image name is empty or unknown;
				// only the sub_cate 3 branch skips an id of -1.
				int id=this.checkZhuangbeiImgId(zb.getIcon());
				if (zb.getSub_cate() == 3) {
					wuqiZb = zb;
					if (wuqi1_tr == null&&id!=-1){
						wuqi1_tr = cdo.getTP_zb_icon().get(id);
					}
				} else if (zb.getSub_cate() == 1) {
					shangyiZb = zb;
					if (shangyi1_tr == null){
						shangyi1_tr =  cdo.getTP_zb_icon().get(id);
					}
				} else if (zb.getSub_cate() == 6) {
					jinnangZb = zb;
					if (jinnang1_tr == null){
						jinnang1_tr = cdo.getTP_zb_icon().get(id);
					}
				} else if (zb.getSub_cate() == 4) {
					xianglianZb = zb;
					if (xianglian1_tr == null){
						xianglian1_tr = cdo.getTP_zb_icon().get(id);
					}
				} else if (zb.getSub_cate() == 2) {
					maoziZb = zb;
					if (maozi1_tr == null){
						maozi1_tr =cdo.getTP_zb_icon().get(id);
					}
				} else if (zb.getSub_cate() == 5) {
					xieZb = zb;
					xie1_tr = cdo.getTP_zb_icon().get(id);
				}
			}
			// The icon goes 7 px inside its slot. A quality above 1 adds a frame at (-7, -7)
			// tagged 1, kept in zbkuangList so zbol and the layer listener can hide and show it.
			if (wuqi1_tr != null) {
				Sprite wuqi = new Sprite(7, 7, wuqi1_tr,
						bga.getVertexBufferObjectManager());
				wuqi.setTag(1);
				sp_bg.getChildByTag(WUQI_TAG).attachChild(wuqi);
				if (wuqiZb.getQuality() > 1) {
					Sprite kuang = new Sprite(-7, -7,
							ZB_kuang(wuqiZb.getQuality()),
							bga.getVertexBufferObjectManager());
					kuang.setTag(1);
					zbkuangList.add(kuang);
					wuqi.attachChild(kuang);
				}
			}
			if (shangyi1_tr != null) {
				Sprite shangyi = new Sprite(7, 7, shangyi1_tr,
						bga.getVertexBufferObjectManager());
				shangyi.setTag(2);
				sp_bg.getChildByTag(SHANGYI_TAG).attachChild(shangyi);
				if (shangyiZb.getQuality() > 1) {
					Sprite kuang = new Sprite(-7, -7,
							ZB_kuang(shangyiZb.getQuality()),
							bga.getVertexBufferObjectManager());
					kuang.setTag(1);
					zbkuangList.add(kuang);
					shangyi.attachChild(kuang);
				}
			}
			if (jinnang1_tr != null) {
				Sprite jinnang = new Sprite(7, 7, jinnang1_tr,
						bga.getVertexBufferObjectManager());
				jinnang.setTag(3);
				sp_bg.getChildByTag(JINNANG_TAG).attachChild(jinnang);
				if (jinnangZb.getQuality() > 1) {
					Sprite kuang = new Sprite(-7, -7,
							ZB_kuang(jinnangZb.getQuality()),
							bga.getVertexBufferObjectManager());
					kuang.setTag(1);
					zbkuangList.add(kuang);
					jinnang.attachChild(kuang);
				}
			}
			if (xianglian1_tr != null) {
				Sprite xianglian = new Sprite(7, 7, xianglian1_tr,
						bga.getVertexBufferObjectManager());
				xianglian.setTag(4);
				sp_bg.getChildByTag(XIANGLIAN_TAG).attachChild(xianglian);
				if (xianglianZb.getQuality() > 1) {
					Sprite kuang = new Sprite(-7, -7,
							ZB_kuang(xianglianZb.getQuality()),
							bga.getVertexBufferObjectManager());
					kuang.setTag(1);
					zbkuangList.add(kuang);
					xianglian.attachChild(kuang);
				}
			}
			if (maozi1_tr != null) {
				Sprite maozi = new Sprite(7, 7, maozi1_tr,
						bga.getVertexBufferObjectManager());
				maozi.setTag(5);
				sp_bg.getChildByTag(MAOZI_TAG).attachChild(maozi);
				if (maoziZb.getQuality() > 1) {
					Sprite kuang = new Sprite(-7, -7,
							ZB_kuang(maoziZb.getQuality()),
							bga.getVertexBufferObjectManager());
					kuang.setTag(1);
					zbkuangList.add(kuang);
					maozi.attachChild(kuang);
				}
			}
			if (xie1_tr != null) {
				Sprite xie = new Sprite(7, 7, xie1_tr,
						bga.getVertexBufferObjectManager());
				xie.setTag(6);
				sp_bg.getChildByTag(XIE_TAG).attachChild(xie);
				if (xieZb.getQuality() > 1) {
					Sprite kuang = new Sprite(-7, -7,
							ZB_kuang(xieZb.getQuality()),
							bga.getVertexBufferObjectManager());
					kuang.setTag(1);
					zbkuangList.add(kuang);
					xie.attachChild(kuang);
				}
			}
		
			// 改变属性条
			Text mingzi = (Text) sp_bg.getChildByTag(MINGZI_TAG);
			// Fills the labels found by tag; the stored PersonInfo values are shown as they are.
			Text shengwang = (Text) sp_bg.getChildByTag(SHENGWANG_TAG);
			Text shengming = (Text) sp_bg.getChildByTag(SHENGMING_TAG);
			Text shenti = (Text) sp_bg.getChildByTag(SHENTI_TAG);
			Text zhiye = (Text) sp_bg.getChildByTag(ZHIYE_TAG);
			Text jueji = (Text) sp_bg.getChildByTag(JUEJI_TAG);
			Text jineng = (Text) sp_bg.getChildByTag(JINENG_TAG);
			Text xianfa = (Text) sp_bg.getChildByTag(XIANFA_TAG);
			// Example: nickname "A", level 12 gives "A 12级".
			mingzi.setText(p.getNickname() + " " + p.getLevel() + "级");
			shengwang.setText("声望: " + p.getShengwang());
			shengming.setText("生命: " + p.getHp());
			shenti.setText("神体: " + p.getShenti());
			// Careers 1 to 3 each get a label; any other value leaves the previous text in place.
			if (p.getCareer() == 1) {
				zhiye.setText("职业: " + "游侠");
			}
			if (p.getCareer() == 2) {
				zhiye.setText("职业: " + "术士");
			}
			if (p.getCareer() == 3) {
				zhiye.setText("职业: " + "猛将");
			}
			jueji.setText("绝技: " + p.getJueji());
			xianfa.setText("法术: " + p.getFashu());
			// The JINENG_TAG line shows the zhanli value, in red.
			jineng.setText("战力: " + p.getZhanli());
			jineng.setColor(Color.RED);
			Text jingyan=(Text)sp_bg.getChildByTag(JINGYAN_TAG).getChildByTag(PROGRESS_TAG);
			jingyan.setText(p.getExperience()+"/"+p.getAllexperience());
			// Centres the text over the bar: a 60 px wide text gives x = 50 + (158 - 60) / 2 = 99,
			// and an 18 px high one gives y = (20 - 18) / 2 - 1 = 0.
			jingyan.setPosition((50+(158-jingyan.getWidth())/2), (20-jingyan.getHeight())/2-1);
			// getProgress is treated as a 0 to 100 count by jingyan_num.
			jingyan_num(p.getProgress());
			//删除移动伙伴标记
			
			for(int j=0;j<movehuobanAreas.size();j++){
				// Removes the dismiss button drawn for the previous person.
				hud.unregisterTouchArea(movehuobanAreas.get(j));
				Delect(mEngine, (ButtonSprite)movehuobanAreas.get(j));
			}
			
			//恢复装备点击
			for(int i=0;i<zbaitaAreas.size();i++){
	    		 // Every slot becomes tappable again for the new person.
	    		 ButtonSprite bs = (ButtonSprite) zbaitaAreas.get(i);
	    		 bs.setEnabled(true);
	    	}
			// The figure is drawn only when the person has an image name and the activity is a
			// GameCityActivity.
			if(p.getImg()!=null){
				if(bga instanceof GameCityActivity){
					// Image names r1 to r6 take their figure from the city scene's role map; any
					// other name is looked up in partnerTRMap.
					if (p.getImg().equals("r1") || p.getImg().equals("r2")
							|| p.getImg().equals("r3") || p.getImg().equals("r4")
							|| p.getImg().equals("r5") || p.getImg().equals("r6")) {
						TiledTextureRegion TR_role=(TiledTextureRegion)((GameCityActivity)bga).getCityScene().getRolesTRMap().get(p.getImg());
						int[] i1=PartnerUsedUtil.getStandSpriteAnimLocForMainImg(p.getImg());
						// Position comes from the layout offsets for main images plus a fixed (35,
						// 50).
						final AnimatedSprite as = new AnimatedSprite(i1[ 0]+35, i1[ 1]+50,
				    			
				    			TR_role,
				    			bga.getVertexBufferObjectManager());
						// Loops frames 6 to 9, 200 ms each.
						as.animate(new long[]{200l,200l,200l,200l}, 6, 9, true);
						// The shadow is centred under the figure, shifted 3 px right, 30 px above
						// its bottom edge.
						Sprite shadow=new Sprite((as.getWidth()-cdo.getTR_role_shadow().getWidth())/2+3,as.getHeight()-30,
				    			cdo.getTR_role_shadow(), bga.getVertexBufferObjectManager());
				    	shadow.setZIndex(-1);
				    	as.attachChild(shadow);
				    	as.setTag(ROLE_TAG);
				    	
						as.setZIndex(2);
						sp_bg.attachChild(as);
						// Orders sp_bg's children by ZIndex so the figure at 2 comes after
						// children left at the default 0.
						sp_bg.sortChildren();
					}else{
						TiledTextureRegion TR_role=partnerTRMap.get(p.getImg());
						// An image name missing from partnerTRMap draws no figure, but the dismiss
						// button below is still made.
						if(TR_role!=null){
							int[] i1=PartnerUsedUtil.getStandSpriteAnimLocForImg(p.getImg());
							// Centres a frame against a 150x100 box: a 250 px wide region gives
							// wei = 50 and x = 40 - 50 = -10; hei also adds i1[1] and y subtracts
							// i1[2].
							float wei=(TR_role.getWidth()-150)/2;
							float hei=(TR_role.getHeight()-100)/2+i1[ 1];
							final AnimatedSprite as = new AnimatedSprite(40-wei, 50-hei-i1[2],
						   			TR_role,
					    			bga.getVertexBufferObjectManager());
				    		final Sprite shadow=new Sprite((as.getWidth()-cdo.getTR_role_shadow().getWidth())/2,as.getHeight()+i1[ 1]-35,
				    				cdo.getTR_role_shadow(), bga.getVertexBufferObjectManager());
				    		shadow.setZIndex(-1);
				    		as.attachChild(shadow);
				    		// Frame range and timing come from the per-image animation set.
				    		SpriteAnimSet animSet=PartnerUsedUtil.getStandSpriteAnimSetForImg(p.getImg());
				    		as.animate(animSet.getAnimTime(), animSet.getStartIndex(), animSet.getStopIndex(), true);
				    		as.setTag(ROLE_TAG);
				    		as.setZIndex(3);
			    			sp_bg.attachChild(as);
						}
						//遣散同伴
						final ButtonSprite btn_deletehuoban=new ButtonSprite(75, 180, cdo.getTr_btn_orange_85x37(),bga.getVertexBufferObjectManager());
				    	btn_deletehuoban.setOnClickListener(new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX, float pTouchAreaLocalY) {
								// Same pulse as the other buttons, then a confirmation dialog.
								pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
	                						new ScaleAtModifier(0.1f,1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
								if(bga instanceof GameCityActivity){
									if (SettingOptions.getInstance(bga).getSoundState() == 0) {
										((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
						    		}
								}
								((GameCityActivity)bga).getCityScene().getMdDialog().showUI("遣散此伙伴，确认?", new ButtonSprite.OnClickListener() {
									
									@Override
									public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
											float pTouchAreaLocalY) {
										// On confirm, "partner.delete" is sent with the shown
										// person's id only when startLoadAndLockUI returns true,
										// and the dialog then closes itself.
										if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("partner.delete",0.5f,null)){
				    					Intent intent = new Intent(bga, ConnService.class);
				    					intent.putExtra("ServiceAction", "partner.delete");
				    					intent.putExtra("huoban_id", p.getId());
				    					bga.startService(intent);
				    					((GameCityActivity)bga).getCityScene().getMdDialog().deleteSelf();
				    					}
									}
								});
								
							}
				    	});
				    	Text btn_deletehuoban_text=new Text(0, 0, cdo.getFont_18(), "遣散伙伴", 10, bga.getVertexBufferObjectManager());
				    	// Centres the label on the button.
				    	btn_deletehuoban_text.setPosition((btn_deletehuoban.getWidth()-btn_deletehuoban_text.getWidth())/2,(btn_deletehuoban.getHeight()-btn_deletehuoban_text.getHeight())/2);
				    	btn_deletehuoban.attachChild(btn_deletehuoban_text);
				    	// isself is set by perinfo when the main role's id is in the list.
				    	if(isself){
				    		hud.registerTouchArea(btn_deletehuoban);
					    	movehuobanAreas.add(btn_deletehuoban);
				    		btn_deletehuoban.setZIndex(4);
				    		sp_bg.attachChild(btn_deletehuoban);
				    	}
				    	sp_bg.sortChildren();
					}
				}
			}

		}
	}

	// 点击基本属性
	public ButtonSprite.OnClickListener zbol = new ButtonSprite.OnClickListener() {
		// Opens the popup for a tapped slot, or requests details for the TOUMING_TAG button.
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The click acts only while the tapped slot is enabled.
			if (pButtonSprite.isEnabled()) {
				// Re-enables every slot and shows every frame first, so only the slot tapped now
				// ends up disabled with its frame hidden.
				for (int i = 0; i < zbaitaAreas.size(); i++) {
					ButtonSprite bs = (ButtonSprite) zbaitaAreas.get(i);
					bs.setEnabled(true);

				}

				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity) bga).getSoundData()
							.getSound_tanchu_open().play();
				}
				for (int j = 0; j < zbkuangList.size(); j++) {
					zbkuangList.get(j).setVisible(true);

				}
				// Each slot case ends with return; the TOUMING_TAG case breaks out instead. A tag
				// with no case does nothing.
				switch (pButtonSprite.getTag()) {
				case WUQI_TAG:
				
					if (wuqi1_tr != null) {
						// The popup text is the ZBInfo lines, plus an extra section with a header
						// when ZBInfo2 has any lines.
						StringBuffer sbBuffer = new StringBuffer();
						if (wuqiZb != null) {
							sbBuffer = ZBInfo(wuqiZb);
							StringBuffer sbBuffert = ZBInfo2(wuqiZb);
							if (sbBuffert.length() > 0) {
								sbBuffer.append("\n附加属性：\n" + sbBuffert);
							}
							// When zhuangbei_sp is set, it is hidden and its ButtonSprite children
							// are unregistered from the HUD.
							if (zhuangbei_sp != null) {
								zhuangbei_sp.setVisible(false);
								for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
									if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
										hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
												.getChildByIndex(i));
									}

								}
							}
							// Career 0 to 3 maps to a label; any other value leaves the string
							// empty.
							String careerString = new String();
							if (wuqiZb.getCareer() == 0) {
								careerString = "通用";
							} else if (wuqiZb.getCareer() == 1) {
								careerString = "游侠";
							} else if (wuqiZb.getCareer() == 2) {
								careerString = "术士";
							} else if (wuqiZb.getCareer() == 3) {
								careerString = "猛将";
							}
							// The popup is anchored 25 px into the slot; the last argument is the
							// slot number, the same value stored in CurrentZB_ID.
							zBinfo5.updata(wuqiZb, CurrentRENWU_ID, (int) pButtonSprite.getX() + 25, (int) pButtonSprite.getY() + 25, wuqi1_tr,
									wuqiZb.getName(), "装备信息\n" + sbBuffer,
									"等级要求  " + wuqiZb.getLevel() + "\n" + "职业要求  " + careerString, "售价：" + wuqiZb.getPrice() + "铜钱",
									CurrentRENWU_ID, 1);

						}
						// The slot's child tagged 1 is the icon and the icon's child tagged 1 is
						// its quality frame, present only for quality above 1.
						if (pButtonSprite.getChildByTag(1).getChildByTag(1) != null) {
							pButtonSprite.getChildByTag(1).getChildByTag(1).setVisible(false);
						}
						// Remembered so CurrentZB knows which slot's icon to remove.
						CurrentZB_ID = 1;
						pButtonSprite.setEnabled(false);
					}
					return;
				case SHANGYI_TAG:
					// Same steps as the WUQI_TAG case, for slot number 2.
					StringBuffer sbBuffer1 = new StringBuffer();
					if (shangyi1_tr != null) {
						if (shangyiZb != null) {

							sbBuffer1 = ZBInfo(shangyiZb);
							StringBuffer sbBuffert = ZBInfo2(shangyiZb);
							if (sbBuffert.length() > 0) {
								sbBuffer1.append("\n附加属性：\n" + sbBuffert);
							}
							if (zhuangbei_sp != null) {
								zhuangbei_sp.setVisible(false);
								for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
									if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
										hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
												.getChildByIndex(i));
									}

								}
							}
							String careerString = new String();
							if (shangyiZb.getCareer() == 0) {
								careerString = "通用";
							} else if (shangyiZb.getCareer() == 1) {
								careerString = "游侠";
							} else if (shangyiZb.getCareer() == 2) {
								careerString = "术士";
							} else if (shangyiZb.getCareer() == 3) {
								careerString = "猛将";
							}
							zBinfo5.updata(shangyiZb, CurrentRENWU_ID, (int) pButtonSprite.getX() + 25, (int) pButtonSprite.getY() + 25, shangyi1_tr,
									shangyiZb.getName(), "装备信息\n" + sbBuffer1,
									"等级要求  " + shangyiZb.getLevel() + "\n" + "职业要求  " + careerString, "售价：" + shangyiZb.getPrice() + "铜钱",
									CurrentRENWU_ID, 2);

						}
						// The SHANGYI icon carries tag 2, so its frame is found under child 2.
						if (pButtonSprite.getChildByTag(2).getChildByTag(1) != null) {
							pButtonSprite.getChildByTag(2).getChildByTag(1).setVisible(false);
						}
						pButtonSprite.setEnabled(false);
						CurrentZB_ID = 2;
					}
					return;
				// Slot number 5; the MAOZI icon carries tag 5.
				case MAOZI_TAG:
					if (maozi1_tr != null) {

						if (maoziZb != null) {
							StringBuffer sbBuffer4 = new StringBuffer();
							sbBuffer4 = ZBInfo(maoziZb);
							StringBuffer sbBuffert = ZBInfo2(maoziZb);
							if (sbBuffert.length() > 0) {
								sbBuffer4.append("\n附加属性：\n" + sbBuffert);
							}
							if (zhuangbei_sp != null) {
								zhuangbei_sp.setVisible(false);
								for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
									if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
										hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
												.getChildByIndex(i));
									}

								}
							}
							String careerString = new String();
							if (maoziZb.getCareer() == 0) {
								careerString = "通用";
							} else if (maoziZb.getCareer() == 1) {
								careerString = "游侠";
							} else if (maoziZb.getCareer() == 2) {
								careerString = "术士";
							} else if (maoziZb.getCareer() == 3) {
								careerString = "猛将";
							}
							zBinfo5.updata(maoziZb, CurrentRENWU_ID, (int) pButtonSprite.getX() + 25, (int) pButtonSprite.getY() + 25, maozi1_tr,
									maoziZb.getName(), "装备信息\n" + sbBuffer4,
									"等级要求  " + maoziZb.getLevel() + "\n" + "职业要求  " + careerString, "售价：" + maoziZb.getPrice() + "铜钱", CurrentRENWU_ID,
									5);

						}
						if (pButtonSprite.getChildByTag(5).getChildByTag(1) != null) {
							pButtonSprite.getChildByTag(5).getChildByTag(1).setVisible(false);
						}
						pButtonSprite.setEnabled(false);
						CurrentZB_ID = 5;
					}

					return;
				// Slot number 3; the JINNANG icon carries tag 3.
				case JINNANG_TAG:
					StringBuffer sbBuffer2 = new StringBuffer();
					if (jinnang1_tr != null) {

						if (jinnangZb != null) {
							sbBuffer2 = ZBInfo(jinnangZb);
							StringBuffer sbBuffert = ZBInfo2(jinnangZb);
							if (sbBuffert.length() > 0) {
								sbBuffer2.append("\n附加属性：\n" + sbBuffert);
							}
							if (zhuangbei_sp != null) {
								zhuangbei_sp.setVisible(false);
								for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
									if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
										hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
												.getChildByIndex(i));
									}

								}
							}
							String careerString = new String();
							if (jinnangZb.getCareer() == 0) {
								careerString = "通用";
							} else if (jinnangZb.getCareer() == 1) {
								careerString = "游侠";
							} else if (jinnangZb.getCareer() == 2) {
								careerString = "术士";
							} else if (jinnangZb.getCareer() == 3) {
								careerString = "猛将";
							}
							zBinfo5.updata(jinnangZb, CurrentRENWU_ID, (int) pButtonSprite.getX() + 25, (int) pButtonSprite.getY() + 25, jinnang1_tr,
									jinnangZb.getName(), "装备信息\n" + sbBuffer2,
									"等级要求  " + jinnangZb.getLevel() + "\n" + "职业要求  " + careerString, "售价：" + jinnangZb.getPrice() + "铜钱",
									CurrentRENWU_ID, 3);

						}
						if (pButtonSprite.getChildByTag(3).getChildByTag(1) != null) {
							pButtonSprite.getChildByTag(3).getChildByTag(1).setVisible(false);
						}
						pButtonSprite.setEnabled(false);
						CurrentZB_ID = 3;
					}

					return;
				// Slot number 4; the XIANGLIAN icon carries tag 4.
				case XIANGLIAN_TAG:
				
					StringBuffer sbBuffer3 = new StringBuffer();
					if (xianglian1_tr != null) {

						if (xianglianZb != null) {
							sbBuffer3 = ZBInfo(xianglianZb);
							StringBuffer sbBuffert = ZBInfo2(xianglianZb);
							if (sbBuffert.length() > 0) {
								sbBuffer3.append("\n附加属性：\n" + sbBuffert);
							}
							if (zhuangbei_sp != null) {
								zhuangbei_sp.setVisible(false);
								for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
									if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
										hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
												.getChildByIndex(i));
									}

								}
							}
							String careerString = new String();
							if (xianglianZb.getCareer() == 0) {
								careerString = "通用";
							} else if (xianglianZb.getCareer() == 1) {
								careerString = "游侠";
							} else if (xianglianZb.getCareer() == 2) {
								careerString = "术士";
							} else if (xianglianZb.getCareer() == 3) {
								careerString = "猛将";
							}
							zBinfo5.updata(xianglianZb, CurrentRENWU_ID, (int) pButtonSprite.getX() + 25, (int) pButtonSprite.getY() + 25, xianglian1_tr,
									xianglianZb.getName(), "装备信息\n" + sbBuffer3,
									"等级要求  " + xianglianZb.getLevel() + "\n" + "职业要求  " + careerString, "售价：" + xianglianZb.getPrice() + "铜钱",
									CurrentRENWU_ID, 4);

						}
						if (pButtonSprite.getChildByTag(4).getChildByTag(1) != null) {
							pButtonSprite.getChildByTag(4).getChildByTag(1).setVisible(false);
						}
						pButtonSprite.setEnabled(false);
						CurrentZB_ID = 4;
					}

					return;
				// Slot number 6; the XIE icon carries tag 6.
				case XIE_TAG:
					if (xie1_tr != null) {

						if (xieZb != null) {
							StringBuffer sbBuffer5 = new StringBuffer();
							sbBuffer5 = ZBInfo(xieZb);
							StringBuffer sbBuffert = ZBInfo2(xieZb);
							if (sbBuffert.length() > 0) {
								sbBuffer5.append("\n附加属性：\n" + sbBuffert);
							}
							if (zhuangbei_sp != null) {
								zhuangbei_sp.setVisible(false);
								for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
									if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
										hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
												.getChildByIndex(i));
									}

								}
							}
							String careerString = new String();
							if (xieZb.getCareer() == 0) {
								careerString = "通用";
							} else if (xieZb.getCareer() == 1) {
								careerString = "游侠";
							} else if (xieZb.getCareer() == 2) {
								careerString = "术士";
							} else if (xieZb.getCareer() == 3) {
								careerString = "猛将";
							}
							zBinfo5.updata(xieZb, CurrentRENWU_ID, (int) pButtonSprite.getX() + 25, (int) pButtonSprite.getY() + 25, xie1_tr,
									xieZb.getName(), "装备信息\n" + sbBuffer5,
									"等级要求  " + xieZb.getLevel() + "\n" + "职业要求  " + careerString, "售价：" + xieZb.getPrice() + "铜钱", CurrentRENWU_ID,
									6);

						}
						if (pButtonSprite.getChildByTag(6).getChildByTag(1) != null) {
							pButtonSprite.getChildByTag(6).getChildByTag(1).setVisible(false);
						}
						pButtonSprite.setEnabled(false);
						CurrentZB_ID = 6;
					}

					return;
				// Sends the same detail request as the chakan button, for personInfo_now.
				case TOUMING_TAG:

					Intent i = new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "Person_ShuxingAction");
					i.putExtra("uid", personInfo_now.getId());
					bga.startService(i);
					mperShuXing = SocketData.getInstance().getMainRole()
							.getPs();
					break;
				}
			}

		}
	};

	/**
	 * Maps a quality of 2 to 6 to a frame index: 2 gives 3, 3 gives 2, 4 gives 4, 5 gives 1, 6
	 * gives 0. Any other quality gives null.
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

	/**
	 * Switches the shown person when a list button is tapped.
	 */
	public ButtonSprite.OnClickListener huoban_btn = new ButtonSprite.OnClickListener() {
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// A repeat tap on the button already shown is ignored; user data is unboxed as a Long.
			if (dianjiid != (Long) pButtonSprite.getUserData()) {
				// Re-enables every list button; renwuresult disables the new one again.
				for (int i = 0; i < huobanaitaAreas.size(); i++) {
					ButtonSprite bs = (ButtonSprite) huobanaitaAreas.get(i);
					bs.setEnabled(true);

				}

				//删除移动伙伴标记
				for(int j=0;j<movehuobanAreas.size();j++){
					// Removes the previous person's dismiss button.
					hud.unregisterTouchArea(movehuobanAreas.get(j));
					Delect(mEngine, (ButtonSprite)movehuobanAreas.get(j));
				}
		    	//恢复装备点击
		    	for(int i=0;i<zbaitaAreas.size();i++){
		    		ButtonSprite bs = (ButtonSprite) zbaitaAreas.get(i);
		    		bs.setEnabled(true);
		    	}
				// Closes the popup, because its slot belongs to the previous person.
				if (zBinfo5 != null) {
					zBinfo5.close();
				}
				wuqi1_tr = null;
				xianglian1_tr = null;
				jinnang1_tr = null;
				xie1_tr = null;
				shangyi1_tr = null;
				maozi1_tr = null;
				// Stored before the lookup, so a button whose id is not found in spersonInfo still
				// blocks repeat taps.
				dianjiid = (Long) pButtonSprite.getUserData();
				if (sp_bg != null) {
					// Removes the old icons by their slot tags; renwuresult draws the new ones.
					Delect(mEngine, sp_bg.getChildByTag(WUQI_TAG).getChildByTag(1));
					Delect(mEngine, sp_bg.getChildByTag(SHANGYI_TAG)
							.getChildByTag(2));
					Delect(mEngine, sp_bg.getChildByTag(JINNANG_TAG).getChildByTag(3));
					Delect(mEngine, sp_bg.getChildByTag(XIANGLIAN_TAG).getChildByTag(4));
					Delect(mEngine, sp_bg.getChildByTag(MAOZI_TAG).getChildByTag(5));
					Delect(mEngine, sp_bg.getChildByTag(XIE_TAG).getChildByTag(6));

					// Removes one figure; renwuresult adds the new one.
					Delect(mEngine, sp_bg.getChildByTag(ROLE_TAG));

				}
				// No slot is open for the new person.
				CurrentZB_ID = 0;

				if (zhuangbei_sp != null) {
					zhuangbei_sp.setVisible(false);
					for (int i = 0; i < zhuangbei_sp.getChildCount(); i++) {
						if (zhuangbei_sp.getChildByIndex(i) instanceof ButtonSprite) {
							hud.unregisterTouchArea((ITouchArea) zhuangbei_sp
									.getChildByIndex(i));
						}

					}
				}
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity) bga).getSoundData()
							.getSound_tanchu_open().play();
				}
				// Finds the person by id, draws them and disables the tapped button.
				for (int i = 0; i < spersonInfo.size(); i++) {
					if (spersonInfo.get(spersonInfo.keyAt(i)).getId() == (Long) pButtonSprite
							.getUserData()) {
						CurrentRENWU_ID = spersonInfo.get(spersonInfo.keyAt(i)).getId();

						renwuresult(spersonInfo.get(spersonInfo.keyAt(i)));

						pButtonSprite.setEnabled(false);
						GameCityActivity ga = (GameCityActivity) bga;
						GameCityScene gaScene = ga.getCityScene();
						RenWuShuXing renwuinfo = gaScene.getRenwuxiangxi();
						// If the detail panel is already open, it is refreshed for the new person.
						if (renwuinfo.isShow()) {
							Intent renwu = new Intent(bga, ConnService.class);
							renwu.putExtra("ServiceAction", "Person_ShuxingAction");
							renwu.putExtra("uid", personInfo_now.getId());
							bga.startService(renwu);
							mperShuXing = SocketData.getInstance().getMainRole().getPs();
						}
					}
				}

			}

		}
	};

	// 信息输入
	public void perinfo(XSparseArray<PersonInfo> ap) {
		// 如果打开就修改信息
		if (sp_bg != null) {
			// Fills the panel only when CreatUi has already built it; otherwise the list is
			// ignored and spersonInfo is left unchanged.
			GameCityActivity ga = (GameCityActivity) bga;
			CommonDataObj cdo = ga.getCommonDataObj();
			this.spersonInfo = ap;
			// The list counts as the viewer's own when it holds the main role's id; that turns on
			// the dismiss button and the level-gated buttons.
			if (spersonInfo.get(SocketData.getInstance().getMainRole()
					.getId()) != null) {
				// The peiyang button appears from level 8 on, and gets a hint arrow when
				// getPeiyang returns 1.
				if (SocketData.getInstance().getMainRole().getLevel() >= 8) {
					peiyang.setVisible(true);
					if (spersonInfo.get(SocketData.getInstance().getMainRole()
							.getId()).getPeiyang() == 1) {
						// An old arrow is removed first, so the count check below sees only the
						// label and adds exactly one arrow.
						moveJianTou(peiyang);
						if (peiyang.getChildCount() <= 1) {
							addJianTou(peiyang, cdo.getTR_down_jiantou(),
									cdo.getFont_18());
						}

					}
				}
				// The danyao button appears from level 18 on; its arrow is added only when just
				// the label is attached.
				if (SocketData.getInstance().getMainRole().getLevel() >= 18) {
					danyao.setVisible(true);
					if (spersonInfo.get(
							SocketData.getInstance().getMainRole().getId())
							.getDanyao() == 1) {
						if (danyao.getChildCount() <= 1) {
							addJianTou(danyao, cdo.getTR_down_jiantou(),
									cdo.getFont_18());
						}
					}
				}
				isself = true;
			} else {
				isself = false;
			}

			// The popup is rebuilt inside sp_bg with the same isself flag.
			zBinfo5.Creatui(isself , sp_bg, hud);
			// The first entry at keyAt(0) becomes the top button; the list must not be empty, and
			// an entry with id 0 gets no button.
			PersonInfo pi = spersonInfo.get(spersonInfo.keyAt(0));
			if (pi.getId() != 0) {
				ButtonSprite huoban = new ButtonSprite(0, 0, cdo
						.getTp_btn2_69x69().get(0), cdo.getTp_btn2_69x69().get(
						1), cdo.getTp_btn2_69x69().get(1),
						bga.getVertexBufferObjectManager(), huoban_btn);
				huoban.setZIndex(2);
				// The person's id is stored as user data; huoban_btn and renwuresult compare
				// against it.
				huoban.setUserData(pi.getId());
				final Sprite sp_img = new Sprite(0, 0, getItemIcon(pi.getImg()),
						bga.getVertexBufferObjectManager());
				// 移动位置
				sp_img.setPosition((huoban.getWidth() - sp_img.getWidth()) / 2,
						(huoban.getHeight() - sp_img.getHeight()) / 2);
				// The portrait is centred on the button, then shrunk to 0.78.
				sp_img.setScale(0.78f);
				huoban.attachChild(sp_img);
				clip.attachScrollChild(huoban);
				sp_bg.sortChildren();
				huobanaitaAreas.add(huoban);
				hud.setTouchAreaBindingOnActionMoveEnabled(true);
				// After a refresh, the person picked before is shown again if still present;
				// otherwise the first entry is shown.
				if (CurrentRENWU_ID != 0&&ap.get(CurrentRENWU_ID)!=null) {
					renwuresult(ap.get(CurrentRENWU_ID));
				} else {
					// 第一层人物
					renwuresult(pi);
				}
			}
			// The other entries stack 70 px apart from index 1: index 3 sits at y = 210.
			for (int i = 1; i < spersonInfo.size(); i++) {
				PersonInfo p = spersonInfo.get(spersonInfo.keyAt(i));
				ButtonSprite huoban = new ButtonSprite(0, 0 + i * 70, cdo
						.getTp_btn2_69x69().get(0), cdo.getTp_btn2_69x69().get(
						1), cdo.getTp_btn2_69x69().get(1),
						bga.getVertexBufferObjectManager(), huoban_btn);
				huoban.setZIndex(2);
				huoban.setUserData(p.getId());
				// The button of the person shown after a refresh starts disabled.
				if (p.getId() == CurrentRENWU_ID) {
					huoban.setEnabled(false);
				}
				Sprite sp_img = new Sprite(0, 0, getItemIcon(p.getImg()),
						bga.getVertexBufferObjectManager());
				// 移动位置
				sp_img.setPosition((huoban.getWidth() - sp_img.getWidth()) / 2,
						(huoban.getHeight() - sp_img.getHeight()) / 2);
				sp_img.setScale(0.78f);
				huoban.attachChild(sp_img);
				clip.attachScrollChild(huoban);
				sp_bg.sortChildren();
				huobanaitaAreas.add(huoban);
				hud.setTouchAreaBindingOnActionMoveEnabled(true);
			}

			// The scroll strip takes touches for its buttons.
			aitaAreas.add(clip);
			hud.registerTouchArea(clip);

			// Unregistering and registering the close button (tag 23) again moves it to the end of
			// the HUD's registration order.
			hud.unregisterTouchArea((ITouchArea) sp_bg.getChildByTag(23));
			hud.registerTouchArea((ITouchArea) sp_bg.getChildByTag(23));
		}
	}

	/**
	 * Images r1 to r6 map to fixed indexes in the role icon pack; any other name goes through
	 * PartnerUitl. pImg must not be null.
	 */
	private TextureRegion getItemIcon(String pImg) {
		TextureRegion tr_result;
		if (pImg.equals("r1")){
			tr_result=cdo.getTP_role_icons().get(2);
		}else if (pImg.equals("r2")){
			tr_result=cdo.getTP_role_icons().get(3);
		}else if (pImg.equals("r3")){
			tr_result=cdo.getTP_role_icons().get(0);
		}else if (pImg.equals("r4")){
			tr_result=cdo.getTP_role_icons().get(1);
		}else if (pImg.equals("r5")){
			tr_result=cdo.getTP_role_icons().get(4);
		}else if (pImg.equals("r6")){
			tr_result=cdo.getTP_role_icons().get(5);
		}else{
			tr_result = PartnerUitl.getImgTRForImg(cdo.getTP_partner_icons(), pImg);
		}
		return tr_result;
	}
	/**
	 * Scales the three bar pieces for a 0 to 100 count: start covers 0 to 5, middle 5 to 95, end
	 * 95 to 100.
	 */
	public void jingyan_num(int count){
		
		Sprite start=(Sprite)sp_bg.getChildByTag(JINGYAN_TAG).getChildByTag(JINGYAN_START_TAG);
		Sprite mid=(Sprite)sp_bg.getChildByTag(JINGYAN_TAG).getChildByTag(JINGYAN_MID_TAG);
		// A scale centre of x = 0 keeps each piece's left edge fixed, so the bar grows to the
		// right.
		mid.setScaleCenterX(0);
		Sprite end=(Sprite)sp_bg.getChildByTag(JINGYAN_TAG).getChildByTag(JINGYAN_END_TAG);
		end.setScaleCenterX(0);
		
		// Count 3 sets start to 0.6 width and hides the other two.
		if(count<=5){
			start.setScaleCenterX(0);
			start.setScaleX(count/5f);
			mid.setVisible(false);
			end.setVisible(false);
		}else if(count>5&&count<=95){
			// Count 50 sets middle to 45 / 90 + 0.03 = 0.53.
			start.setScaleX(1f);
			mid.setVisible(true);
			mid.setScaleCenterX(0);
			//由于有缝隙所以+0.03
			mid.setScaleX((count-5)/90f+0.03f);
			end.setVisible(false);
		}else if(count>95&&count<100){
			// Count 97 sets end to 2 / 5 + 0.03 = 0.43, with middle full at 1.03.
			start.setScaleX(1f);
			mid.setVisible(true);
			mid.setScaleX(1.03f);
			end.setScaleCenterX(0);
			end.setVisible(true);
			//由于有缝隙所以+0.03
			end.setScaleX((count-95)/5f+0.03f);
		}else if(count>=100){
			// 100 or more shows all three pieces full.
			start.setScaleX(1f);
			mid.setVisible(true);
			mid.setScaleX(1.03f);
			end.setScaleCenterX(0);
			end.setVisible(true);
			//由于有缝隙所以+0.03
			end.setScaleX(1.03f);
		}
		
	}

	/**
	 * One line per non-zero base stat, and the item's sub name last when its level is not 0.
	 */
	public StringBuffer ZBInfo(ZhuangbeiInfo zb) {
		StringBuffer sbBuffer = new StringBuffer();
		if (zb.getJuejigongjili() != 0)
			sbBuffer.append("绝技攻击力  +" + zb.getJuejigongjili() + "\n");
		if (zb.getPutonggongjili() != 0)
			sbBuffer.append("神体攻击力  +" + zb.getPutonggongjili() + "\n");
		if (zb.getPutongfangyu() != 0)
			sbBuffer.append("神体防御力  +" + zb.getPutongfangyu() + "\n");
		if (zb.getJueji() != 0)
			sbBuffer.append("绝技  +" + zb.getJueji() + "\n");
		if (zb.getXianfafangyu() != 0)
			sbBuffer.append("法术防御力  +" + zb.getXianfafangyu() + "\n");
		if (zb.getXianfagongji() != 0)
			sbBuffer.append("法术攻击力  +" + zb.getXianfagongji() + "\n");
		if (zb.getShengming() != 0)
			sbBuffer.append("生命值  +" + zb.getShengming() + "\n");
		if (zb.getJuejifangyu() != 0)
			sbBuffer.append("绝技防御力  +" + zb.getJuejifangyu() + "\n");
		if (zb.getLevel() != 0)
			sbBuffer.append(zb.getSub_name() + "\n");
		return sbBuffer;
	}

	/**
	 * Extra stats, one line per non-zero value; an empty result makes zbol leave out the extra
	 * section.
	 */
	public StringBuffer ZBInfo2(ZhuangbeiInfo zb) {
		StringBuffer sbBuffer = new StringBuffer();
		if (zb.getEx_baojilv() != 0)
			sbBuffer.append("暴击率  +" + zb.getEx_baojilv() + "\n");
		if (zb.getEx_bishalv() != 0)
			sbBuffer.append("必杀率  +" + zb.getEx_bishalv() + "\n");
		if (zb.getEx_gedanglv() != 0)
			sbBuffer.append("格挡率  +" + zb.getEx_gedanglv() + "\n");
		if (zb.getEx_hp() != 0)
			sbBuffer.append("生命  +" + zb.getEx_hp() + "\n");
		if (zb.getEx_juejifangyuli() != 0)
			sbBuffer.append("绝技防御力  +" + zb.getEx_juejifangyuli() + "\n");
		if (zb.getEx_juejigongjili() != 0)
			sbBuffer.append("绝技攻击力  +" + zb.getEx_juejigongjili() + "\n");
		if (zb.getEx_mingzhonglv() != 0)
			sbBuffer.append("命中率  +" + zb.getEx_mingzhonglv() + "\n");
		if (zb.getEx_shanbilv() != 0)
			sbBuffer.append("闪避率  +" + zb.getEx_shanbilv() + "\n");
		if (zb.getEx_shenlingfangyuli() != 0)
			sbBuffer.append("法术防御力  +" + zb.getEx_shenlingfangyuli() + "\n");
		if (zb.getEx_shenlinggongjili() != 0)
			sbBuffer.append("法术攻击力 +" + zb.getEx_shenlinggongjili() + "\n");
		if (zb.getEx_shentifangyuli() != 0)
			sbBuffer.append("神体防御力  +" + zb.getEx_shentifangyuli() + "\n");
		if (zb.getEx_shentigongjili() != 0)
			sbBuffer.append("神体攻击力  +" + zb.getEx_shentigongjili() + "\n");
		return sbBuffer;
	}

	/**
	 * Created once by CreatUi and kept across openings; CreatUi reuses it while it is set.
	 */
	private ZBinfo zBinfo5;
	private Sprite zhuangbei_sp;

	/**
	 * Removes the icon of the slot last opened and clears its region, so zbol then ignores taps on
	 * that slot.
	 */
	public void CurrentZB() {
		if (CurrentZB_ID == 1) {
			Delect(mEngine, sp_bg.getChildByTag(WUQI_TAG).getChildByTag(1));
			wuqi1_tr = null;
		}
		if (CurrentZB_ID == 2) {
			Delect(mEngine, sp_bg.getChildByTag(SHANGYI_TAG).getChildByTag(2));
			shangyi1_tr = null;
		}
		if (CurrentZB_ID == 3) {
			Delect(mEngine, sp_bg.getChildByTag(JINNANG_TAG).getChildByTag(3));
			jinnang1_tr = null;
		}
		if (CurrentZB_ID == 4) {
			Delect(mEngine, sp_bg.getChildByTag(XIANGLIAN_TAG).getChildByTag(4));
			xianglian1_tr = null;
		}
		if (CurrentZB_ID == 5) {
			Delect(mEngine, sp_bg.getChildByTag(MAOZI_TAG).getChildByTag(5));
			maozi1_tr = null;
		}
		if (CurrentZB_ID == 6) {
			Delect(mEngine, sp_bg.getChildByTag(XIE_TAG).getChildByTag(6));
			xie1_tr = null;
		}

	}


	/**
	 * Unregisters every tracked touch area from the HUD and empties the four lists.
	 */
	public void unregister() {
		for (int i = 0; i < aitaAreas.size(); i++) {
			hud.unregisterTouchArea(aitaAreas.get(i));
		}
		aitaAreas.clear();
		for (int i = 0; i < huobanaitaAreas.size(); i++) {
			hud.unregisterTouchArea(huobanaitaAreas.get(i));
		}

		huobanaitaAreas.clear();
		for (int i = 0; i < zbaitaAreas.size(); i++) {
			hud.unregisterTouchArea(zbaitaAreas.get(i));
		}
		zbaitaAreas.clear();
		//遣散伙伴
		for(int j=0;j<movehuobanAreas.size();j++){
			hud.unregisterTouchArea(movehuobanAreas.get(j));
		}
		movehuobanAreas.clear();
	}

	/**
	 * Id picked from the list, or 0 after closedown or before any pick.
	 */
	public long currentid() {
		return CurrentRENWU_ID;
	}

	/**
	 * Removes an entity while holding the engine lock, so the update thread does not run over it
	 * mid-change; null is ignored and an already disposed entity is only detached.
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity) {
		if(pEntity!=null){
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				Log.i("mzc", "关闭");
				pEntity.dispose();
			}
			
			engineLock.unlock();
			
		}
	}


	private HashMap<String, Integer> zhuangbeiImgIDMap;
	/**
	 * 根据图片路径得到图片tr图片id
	 * 
	 * @param img
	 * @return
	 */
	public int checkZhuangbeiImgId(String img) {
		// An empty or null path, or one absent from the map, gives -1.
		int id = -1;
		if (!TextUtils.isEmpty(img)) {
			if (zhuangbeiImgIDMap != null) {
				id = zhuangbeiImgIDMap.containsKey(img) ? zhuangbeiImgIDMap.get(img) : -1;
			} else {
				// The map is loaded on the first lookup with a non-empty path and reused for all
				// later ones.
				zhuangbeiImgIDMap = GoodsImgUtil.getZhuangBeiImgIDMap();
				id = zhuangbeiImgIDMap.containsKey(img) ? zhuangbeiImgIDMap.get(img) : -1;
			}
		}
		return id;
	}

	/**
	 * Attaches a hint arrow centred above the button that bounces 10 px up and back every 0.4 s
	 * without end.
	 */
	public void addJianTou(ButtonSprite it, TextureRegion ter,
			XStrokeFont font) {
		final Sprite jiantou = new Sprite(0, 0, ter,
				bga.getVertexBufferObjectManager());
		jiantou.setPosition((it.getWidth() - jiantou.getWidth()) / 2,
				-jiantou.getHeight());
		Text text1 = new Text(0, 0, font, "点击这里",
				bga.getVertexBufferObjectManager());
		text1.setPosition((jiantou.getWidth() - text1.getWidth()) / 2, 10);
		jiantou.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveYModifier(0.2f,
						jiantou.getY(), jiantou.getY() - 10), new MoveYModifier(
						0.2f, jiantou.getY() - 10, jiantou.getY())), -1));

		// Tag 10 is what moveJianTou and the peiyang click look for to remove the arrow.
		jiantou.setTag(10);
		jiantou.attachChild(text1);
		it.attachChild(jiantou);
	}

	/**
	 * Removes the hint arrow if one is attached.
	 */
	public void moveJianTou(ButtonSprite it) {
		if (it.getChildByTag(10) != null)
			it.detachChild(10);
	}
}
