/*
 * Builds and drives an AndEngine HUD panel for a server-backed duel mode: a main layer with stat
 * texts, two battle-log lists, two player lists, a countdown and buttons whose clicks start
 * ConnService with "Duel.*" actions. Textures must be loaded by init() before Creatui() builds the
 * panel, and data handlers such as updata, updatalog, updatanew and updataexit only act while
 * mLayer is non-null. Transient overlays (matching, inspire confirmation, ranking) sit on top of
 * the main layer, and each keeps its own list of registered touch areas so that it can be torn
 * down alone. close() stops the timers, removes the matching overlay, unregisters the touch areas
 * and detaches the main layer through Delect under the engine lock.
 */
package com.wl.game.juezhan;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.wl.game.Pay;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.Deullog;
import com.wl.game.data.JueZhanInfo;
import com.wl.game.data.JueZhanPlayer;
import com.wl.game.data.JueZhanRank;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Keeps one panel instance alive across openings: reset() or close() clear mLayer so that the next
 * Creatui() builds the scene graph again, while the loaded textures stay until unload().
 */
public class JueZhanUI {
	
	/**
	 * Scene that every layer here is attached to and every touch area is registered on; setHUD
	 * replaces it.
	 */
	HUD hud = new HUD();
	/**
	 * Root of the main panel; non-null means the panel is built, and most update methods check it
	 * before touching bg or the clips.
	 */
	Layer mLayer;
	
	TextureRegion kuaisubg_tr;
	
	TextureRegion tit_tr = null;
	TextureRegion bg_tr = null;
	TextureRegion zidong_tr = null;
	TextureRegion nozidong_tr = null;
	
	TextureRegion fenbtn_tr = null;
	TextureRegion lvbtn_tr = null;
	TextureRegion fenchangbtn_tr = null;
	TextureRegion lanchangbtn_tr = null;
	TextureRegion close_tr = null;
	
	private TextureRegion tr_title;
	
	BaseGameActivity bga;
	/**
	 * Set true at the end of Creatui and false in close(); isshow() reports it.
	 */
	boolean islive = false;
	private boolean isLoadOver = false;
	
	/**
	 * Rotating spinner shown over the panel until the first updata() call hides it.
	 */
	Sprite quan;
	
	/**
	 * Tags for the two buttons of the inspire confirmation overlay; quickhusonglistener tells
	 * confirm (1) from cancel (2) by them.
	 */
	final int CHUANGJIAN_TAG = 1;
	final int KUAISU_TAG = 2;
	
	/**
	 * Tags 3 to 13 and 19 to 22 mark children of bg so that update methods can find them again
	 * with bg.getChildByTag.
	 */
	final int JIESHUTIME = 3;
	final int LIANSHENG = 4;
	final int GUWU = 5;
	
	final int WIN = 6;
	final int WIN2 = 7;
	final int SHENGWANG = 8;
	final int LOSE = 9;
	final int LOSE2 = 10;
	final int GOLD = 11;
	final int LIANSHA = 12;
	final int WIN3 = 13;
	/**
	 * Tags 14 to 18 route clicks inside chakan_btnlistner; each button built in Creatui gets
	 * exactly one of them.
	 */
	final int GUWU_BTN = 14;
	final int CANZHAN_BTN = 15;
	final int PAIHANG_BTN = 16;
	final int CLOSE_BTN = 17;
	final int ZIDONG_BTN =18;
	final int TIXING_SP = 19;
	final int NOTIXING_SP = 20;
	final int QUANBU_TAG = 21;
	final int GEREN_TAG = 22;
	
	/**
	 * Texture pack whose regions 0 and 1 serve as the normal and pressed images of every ranking
	 * row.
	 */
	private TexturePack mTexturePack_herolist_item = null;
	private TexturePackTextureRegionLibrary mTexturePack_herolist_btn = null;
	
	CScreenSize mCScreenSize;
	/**
	 * clip and clip2 hold the left and right player lists, clip3 the full battle log and clip4 the
	 * personal battle log; clip3 and clip4 share one rectangle and only one is visible at a time.
	 */
	ScrollEntity clip = null;
	ScrollEntity clip2 = null;
	ScrollEntity clip3 = null;
	ScrollEntity clip4 = null;
	
	Text intro_text;
	/**
	 * Countdown timer created by updata; it is cancelled before a new one is made, in close() and
	 * in closetime().
	 */
	Timer timer;
	/**
	 * Remaining countdown in milliseconds, written by updata and decremented by 1000 on each tick
	 * of timer.
	 */
	long num;
	
	private TextureRegion herolist_line;
	private TextureRegion herolist_bg;
	
	private TextureRegion tr_yuncai;
	
	/**
	 * Last data passed to updata; the inspire button reads its cost from it and guwuresult updates
	 * its cost.
	 */
	JueZhanInfo mJueZhanInfo;
	private Layer mrankLayer;
	Engine mEngine;
	
	CommonDataObj cdo;
	Sprite bg;
	Sprite rankbg;
	
	private Pay mpay;
	
	/**
	 * Touch areas of the main panel, filled by regist and unregistered by unregist; the ranking
	 * overlay uses registerAreas instead so it can be closed without touching these.
	 */
	ArrayList<ITouchArea> aiAreas;
	ArrayList<ITouchArea> registerAreas;
	
	/**
	 * 鼓舞确认层
	 */
	Layer quickmLayer;
	/**
	 * Touch areas of the inspire confirmation overlay, replaced by each CreatQuick call and
	 * unregistered by closetishi.
	 */
	ArrayList<ITouchArea> quickAreas;
	private TexturePackTextureRegionLibrary TP_btn_120x56;
	
	/**
	 * 参战层参数
	 */
	Timer canzhan_timer;
	/**
	 * Seconds elapsed since the matching overlay opened; the matching timer increments it and
	 * close_canzhan sets it back to 0.
	 */
	int canzhantime = 0;
	Layer tLayer;
	ArrayList<ITouchArea> canzhanaAreas;
	private int cityID;
	Sprite msg_sp;
	Text msg_text;
	/**
	 * Player entries behind the rows of clip and clip2; updata replaces them with the lists from
	 * the info object, and updataexit and updatanew edit them in place.
	 */
	ArrayList<JueZhanPlayer> left_list = new ArrayList<JueZhanPlayer>();
	ArrayList<JueZhanPlayer> right_list = new ArrayList<JueZhanPlayer>();
	
	/**
	 * Swapping the HUD also drops the built layer, so the next Creatui builds a fresh panel on the
	 * new scene.
	 */
	public void setHUD(HUD pHUD){
		hud = pHUD;
		reset();
	}
	
	/**
	 * Clears only the reference and the player lists; nothing is detached or unregistered here.
	 */
	public void reset(){
		mLayer = null;
		left_list.clear();
		right_list.clear();
	}

	public JueZhanUI(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo){
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
	}
	
	/**
	 * Unloads the textures that init loaded from assets and nulls each field; regions taken from
	 * cdo, such as kuaisubg_tr and herolist_bg, are not unloaded here. Creatui and RankCreatUi
	 * need init again after this.
	 */
	public void unload(){
		if (this.tit_tr != null) {
			this.tit_tr.getTexture().unload();
			this.tit_tr = null;
		}

		if (this.bg_tr != null) {
			this.bg_tr.getTexture().unload();
			this.bg_tr = null;
		}
		if (this.zidong_tr != null) {
			this.zidong_tr.getTexture().unload();
			this.zidong_tr = null;
		}
		if (this.nozidong_tr != null) {
			this.nozidong_tr.getTexture().unload();
			this.nozidong_tr = null;
		}
		
		if (this.fenbtn_tr != null) {
			this.fenbtn_tr.getTexture().unload();
			this.fenbtn_tr = null;
		}
		if (this.lvbtn_tr != null) {
			this.lvbtn_tr.getTexture().unload();
			this.lvbtn_tr = null;
		}
		if (this.fenchangbtn_tr != null) {
			this.fenchangbtn_tr.getTexture().unload();
			this.fenchangbtn_tr = null;
		}
		if (this.lanchangbtn_tr != null) {
			this.lanchangbtn_tr.getTexture().unload();
			this.lanchangbtn_tr = null;
		}
		
		if (this.close_tr != null) {
			this.close_tr.getTexture().unload();
			this.close_tr = null;
		}
	//rank
		if (this.herolist_line != null) {
			this.herolist_line.getTexture().unload();
			this.herolist_line = null;
		}
		
		if (this.tr_yuncai != null) {
			this.tr_yuncai.getTexture().unload();
			this.tr_yuncai = null;
		}
		
		if (this.tr_title != null) {
			this.tr_title.getTexture().unload();
			this.tr_title = null;
		}
		
		if (this.herolist_line != null) {
			this.herolist_line.getTexture().unload();
			this.herolist_line = null;
		}
		
		// The pack is loaded as a whole by init, so it is released with unloadTexture rather than
		// through one of its regions.
		if (this.mTexturePack_herolist_item != null){
			this.mTexturePack_herolist_item.unloadTexture();
			this.mTexturePack_herolist_item = null;
		}
		
		
	
	}

	/**
	 * Must run before Creatui and RankCreatUi, which read these regions directly. An IOException
	 * or parse error is only printed, so the fields set before the failure keep their regions and
	 * the rest stay as they were.
	 */
	public void init(){
		try {
			this.tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/tit.png");
			this.bg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/juezhan_bg.jpg");
			this.zidong_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/zidong.png");
			this.nozidong_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/nozidong.png");
			
			this.fenbtn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/btn_125x71_fen.png");
			this.lvbtn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/btn_125x71_lv.png");

			this.fenchangbtn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/btn_135x55_fen.png");
			this.lanchangbtn_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhan/btn_135x55_lan.png");
			
			this.close_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/transcript/transcript_back_btn.png");
			
			// Reuses a background region held by cdo for the inspire confirmation overlay.
			this.kuaisubg_tr = cdo.getTR_dazuo_bg();
			
			// Caches the map id of the main role at load time.
			this.cityID = SocketData.getInstance().getMainRole().getMap();
			
			this.herolist_line = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/herolist/line.jpg");
			this.herolist_bg = cdo.getTR_large_bg_1();
			this.tr_yuncai =  CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/tr_yuncai.png");
			this.tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/herolist/title.png");
			
			// Parses the XML description and reads the image from the "images/common/" folder;
			// loadTexture then sends it to the texture manager.
			this.mTexturePack_herolist_item = new TexturePackLoader(bga.getAssets(), bga.getTextureManager())
					.loadFromAsset("images/common/tp_btn_446x48.xml", "images/common/");
			this.mTexturePack_herolist_item.loadTexture();
				
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the main panel once: the dim layer, the background with buttons and stat texts, the
	 * help popup and four scroll clips, registering each touch area through regist. A second call
	 * while mLayer is set does nothing.
	 */
	public void Creatui() {
		// aiAreas is recreated only here, so regist and unregist depend on Creatui having run.
		if (mLayer == null) {
			aiAreas = new ArrayList<ITouchArea>();
			// Front-to-back traversal lets buttons drawn over the full-screen layer take the touch
			// before the layer does.
			hud.setOnAreaTouchTraversalFrontToBack();
			this.mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), this.hud,mEngine);
			this.mLayer.setColor(Color.BLACK);
			this.mLayer.setAlpha(0.8f);
			
			TextureRegion quanRegion = cdo.getTR_quan();
			this.quan = new Sprite((800 - quanRegion.getWidth())/2,
					(480 - quanRegion.getHeight())/2, quanRegion,bga.getVertexBufferObjectManager());
			// One turn of -360 degrees per second, repeated forever.
			IEntityModifier quanim = new LoopEntityModifier(new RotationModifier(1, 0, -360));
			SequenceEntityModifier seq = new SequenceEntityModifier(quanim);
			quan.registerEntityModifier(seq);
			
			this.regist(hud, mLayer);
			
			bg = new Sprite(0,0,bg_tr, bga.getVertexBufferObjectManager());
			// Centers the background on the 800x480 screen and shifts it by 10 in each axis; for a
			// 780x460 region that gives (20, 20).
			bg.setPosition((800-bg.getWidth())/2+10, (480-bg.getHeight())/2+10);
			
			ButtonSprite bg_tit_sp = new ButtonSprite(611, 15, tit_tr, bga.getVertexBufferObjectManager(), chakan_btnlistner);
			bg_tit_sp.setTag(PAIHANG_BTN);
			regist(hud, bg_tit_sp);
			
			ButtonSprite btn_guwu = new ButtonSprite(506, 384, lvbtn_tr, bga.getVertexBufferObjectManager(), chakan_btnlistner);
			Text guwu_text = new Text(0, 0, cdo.getFont_18(), "鼓舞", bga.getVertexBufferObjectManager());
			guwu_text.setPosition((btn_guwu.getWidth()-guwu_text.getWidth())/2, (btn_guwu.getHeight()-guwu_text.getHeight())/2);
			btn_guwu.attachChild(guwu_text);
			btn_guwu.setTag(GUWU_BTN);
			bg.attachChild(btn_guwu);
			this.regist(hud, btn_guwu);
			
			// Below VIP level 3 the inspire button is hidden, though it is still attached and
			// registered.
			if(SocketData.getInstance().getMainRole().getVip_level() < 3){
				btn_guwu.setVisible(false);
			}
			
			//全部战报单选按钮
			ButtonSprite btn_quanbu = new ButtonSprite(259, 95, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1),
					cdo.getTP_btn_135x55().get(1), bga.getVertexBufferObjectManager(), chakan_btnlistner);
			btn_quanbu.setTag(QUANBU_TAG);
			Text quanbu_text = new Text(0, 0, cdo.getFont_18(), "全部战报", bga.getVertexBufferObjectManager());
			quanbu_text.setPosition((btn_quanbu.getWidth()-quanbu_text.getWidth())/2, 10);
			btn_quanbu.attachChild(quanbu_text);
			
			// The full-log tab starts selected: the disabled button shows its selected state,
			// matching clip3 being visible and clip4 hidden.
			btn_quanbu.setEnabled(false);
			
			bg.attachChild(btn_quanbu);
			regist(hud, btn_quanbu);
			
			//个人战报单选按钮
			ButtonSprite btn_geren = new ButtonSprite(390, 95, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1), 
					cdo.getTP_btn_135x55().get(1), bga.getVertexBufferObjectManager(), chakan_btnlistner);
			btn_geren.setTag(GEREN_TAG);
			Text geren_text = new Text(0, 0, cdo.getFont_18(), "个人战报", bga.getVertexBufferObjectManager());
			geren_text.setPosition((btn_geren.getWidth()-geren_text.getWidth())/2, 10);
			btn_geren.attachChild(geren_text);
			bg.attachChild(btn_geren);
			regist(hud, btn_geren);
			
			ButtonSprite btn_canzhan = new ButtonSprite(632, 384, fenbtn_tr, bga.getVertexBufferObjectManager(), chakan_btnlistner);
			Text canzhan_text = new Text(0, 0, cdo.getFont_18(), "参战", bga.getVertexBufferObjectManager());
			canzhan_text.setTag(10);
			canzhan_text.setPosition((btn_canzhan.getWidth()-canzhan_text.getWidth())/2, (btn_canzhan.getHeight()-canzhan_text.getHeight())/2);
			btn_canzhan.attachChild(canzhan_text);
			btn_canzhan.setTag(CANZHAN_BTN);
			
			this.bg.attachChild(btn_canzhan);
			this.regist(hud, btn_canzhan);
			
			// An invisible button over two indicator sprites at the same point: the button takes
			// the touch and the listener swaps which sprite is visible.
			ButtonSprite btn_zidong = new ButtonSprite(382, 414, nozidong_tr, bga.getVertexBufferObjectManager(), chakan_btnlistner);
			btn_zidong.setTag(ZIDONG_BTN);
			
			Sprite tixing_sp = new Sprite(382, 414, zidong_tr,bga.getVertexBufferObjectManager());
			tixing_sp.setTag(TIXING_SP);
			Sprite notixing_sp = new Sprite(382, 414, nozidong_tr,bga.getVertexBufferObjectManager());
			notixing_sp.setTag(NOTIXING_SP);
			
			// Which sprite is shown follows the auto-fight flag held in SocketData at build time.
			if(SocketData.getInstance().isZiDongZhanDou()){
				notixing_sp.setVisible(true);
				tixing_sp.setVisible(false);
			}else{
				notixing_sp.setVisible(false);
				tixing_sp.setVisible(true);
			}
			
			// Below VIP level 4 the button and both indicators are hidden, overriding the choice
			// made just above.
			if(SocketData.getInstance().getMainRole().getVip_level() < 4){
				btn_zidong.setVisible(false);
				notixing_sp.setVisible(false);
				tixing_sp.setVisible(false);
			}
			
			// Alpha 0 keeps the button invisible while the indicator sprites under it show the
			// state.
			btn_zidong.setAlpha(0f);
			
			bg.attachChild(btn_zidong);
			this.regist(hud, btn_zidong);
			
			bg.attachChild(tixing_sp);
			bg.attachChild(notixing_sp);
			
			ButtonSprite btn_close = new ButtonSprite(745, 9, close_tr, bga.getVertexBufferObjectManager(), chakan_btnlistner);
			bg.attachChild(btn_close);
			btn_close.setTag(CLOSE_BTN);
			regist(hud,btn_close);
			
			// The layer is attached to the HUD before bg and the spinner so that they draw over
			// its dimmed rectangle.
			hud.attachChild(mLayer);
			mLayer.attachChild(bg);
			
			this.mLayer.attachChild(quan);
			
			bg.attachChild(bg_tit_sp);
			
			// The last argument is the glyph capacity; setText later must stay within 20
			// characters.
			Text overtime = new Text(390, 16, cdo.getFont_18(), "00:00", 20, this.bga.getVertexBufferObjectManager());
			overtime.setColor(Color.GREEN);
			overtime.setTag(JIESHUTIME);
			
			Text highwin = new Text(427, 44, cdo.getFont_18(),"", 20, this.bga.getVertexBufferObjectManager());
			highwin.setTag(LIANSHENG);
			
			Text guwu = new Text(364, 392, cdo.getFont_18(),"战力和生命+100%", 20, this.bga.getVertexBufferObjectManager());
			guwu.setColor(Color.YELLOW);
			guwu.setTag(GUWU);
			
			
			Text highwin_self1 = new Text(27, 400,cdo.getFont_18(), "最高", this.bga.getVertexBufferObjectManager());
			// Value texts are placed right after their label by adding the label width, so they
			// start where the label ends.
			Text highwin_self2 = new Text(27 + highwin_self1.getWidth(), 400,cdo.getFont_18(), "0连杀", 20,this.bga.getVertexBufferObjectManager());
			highwin_self2.setTag(WIN);
			highwin_self2.setColor(Color.YELLOW);
			
			Text win_self1 = new Text(240, 400, cdo.getFont_18(),"赢", this.bga.getVertexBufferObjectManager());
			Text win_self2 = new Text(240 + win_self1.getWidth(), 400, cdo.getFont_18(),"0", 20, this.bga.getVertexBufferObjectManager());
			win_self2.setTag(WIN2);
			win_self2.setColor(Color.YELLOW);
			
			// Its x is recomputed in updata from the width of the win count, so this first value
			// only holds until data arrives.
			Text win_self3 = new Text(200+ win_self1.getWidth() + win_self2.getWidth(), 400, cdo.getFont_18(),"场", this.bga.getVertexBufferObjectManager());
			win_self3.setTag(WIN3);			
			
			Text shengwang1 = new Text(190,426, cdo.getFont_18(),"声望" ,this.bga.getVertexBufferObjectManager());
			Text shengwang2 = new Text(190 + shengwang1.getWidth(),426, cdo.getFont_18(),"100" ,30,this.bga.getVertexBufferObjectManager());
			shengwang2.setTag(SHENGWANG);
			shengwang2.setColor(Color.YELLOW);
				
			Text current1 = new Text(119,400, cdo.getFont_18(),"当前", this.bga.getVertexBufferObjectManager());
			Text current2 = new Text(119 + current1.getWidth() ,400, cdo.getFont_18(),"0连杀",20, this.bga.getVertexBufferObjectManager());
			current2.setTag(LIANSHA);
			current2.setColor(Color.YELLOW);
				
			Text lose_self1 = new Text(27,426,cdo.getFont_18(), "输", this.bga.getVertexBufferObjectManager());
			Text lose_self2 = new Text(27 + lose_self1.getWidth(),426,cdo.getFont_18(), "0" ,20,this.bga.getVertexBufferObjectManager());
			Text lose_self3 = new Text(27 + lose_self1.getWidth() + lose_self2.getWidth(),426,cdo.getFont_18(), "场" ,this.bga.getVertexBufferObjectManager());
			lose_self2.setTag(LOSE);
			lose_self3.setTag(LOSE2);
			lose_self2.setColor(Color.YELLOW);
					
			Text gold1 = new Text(99, 426, cdo.getFont_18(),"铜钱", this.bga.getVertexBufferObjectManager());
			Text gold2 = new Text(99 + gold1.getWidth(),426, cdo.getFont_18(),"1234" ,30,this.bga.getVertexBufferObjectManager());
			gold2.setTag(GOLD);
			gold2.setColor(Color.YELLOW);
		
			
			//********************* help start ********************
			TextureRegion intro_bgtr = cdo.getTR_large_bg_2();
			Sprite intro_spSprite = new Sprite((bg.getWidth()-intro_bgtr.getWidth())/2,(bg.getHeight()-intro_bgtr.getHeight())/2, 
					intro_bgtr, bga.getVertexBufferObjectManager());
			// Capacity of 3000 characters for the help text that updata builds from the server
			// string.
			intro_text = new Text(10,10, cdo.getFont_18(), "", 3000, this.bga.getVertexBufferObjectManager());
			TextureRegion up = cdo.getTP_btn_93x34().get(0);
			TextureRegion down = cdo.getTP_btn_93x34().get(1);
			// The close button unregisters only itself; help_btn registers it again each time the
			// popup opens.
			ButtonSprite intro_close = new ButtonSprite((intro_spSprite.getWidth()-up.getWidth())/2, intro_spSprite.getHeight()-up.getHeight()-10, up, down, down, bga.getVertexBufferObjectManager(),new OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(SettingOptions.getInstance(bga).getSoundState() == 0){
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					intro_spSprite.setVisible(false);
					hud.unregisterTouchArea(pButtonSprite);
				}
			});
			Text clsoe_text = new Text(0, 0, cdo.getFont_18(), "关闭", bga.getVertexBufferObjectManager());
			clsoe_text.setPosition((intro_close.getWidth()-clsoe_text.getWidth())/2, (intro_close.getHeight()-clsoe_text.getHeight())/2);
			intro_close.attachChild(clsoe_text);
			intro_spSprite.attachChild(intro_text);
			intro_spSprite.attachChild(intro_close);
			
			// Plays the open sound if sound is on, shows the help popup and makes its close button
			// touchable.
			ButtonSprite help_btn = new ButtonSprite(20, 451, cdo.getTR_btn_help(), bga.getVertexBufferObjectManager(), new OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					if(SettingOptions.getInstance(bga).getSoundState() == 0){
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					intro_spSprite.setVisible(true);
					regist(hud, intro_close);
				}
			});
			
			intro_spSprite.setVisible(false);
			//********************** help stop ***********************
			

			bg.attachChild(overtime);
			bg.attachChild(highwin);
			bg.attachChild(guwu);
			
			bg.attachChild(highwin_self1);
			bg.attachChild(highwin_self2);

			bg.attachChild(win_self1);
			bg.attachChild(win_self2);
			bg.attachChild(win_self3);

			bg.attachChild(shengwang1);
			bg.attachChild(shengwang2);
			
			bg.attachChild(current1);
			bg.attachChild(current2);
			
			bg.attachChild(lose_self1);
			bg.attachChild(lose_self2);
			bg.attachChild(lose_self3);
			
			bg.attachChild(gold1);
			bg.attachChild(gold2);
			
			// Both flags only become true after the whole scene graph is built.
			islive = true;
			isLoadOver = true;
			
			// Maps the 800x480 design size to the device screen for the scroll clips.
			mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
			
			// The player lists sit at the left and right edges of bg, 160 wide, and the two log
			// clips share one rectangle at (228, 158) of size 354x201.
			clip = new ScrollEntity(23, 113, 160, 244, mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);
			clip2 = new ScrollEntity(620, 113, 160, 244, mCScreenSize, hud);
			clip2.setEnableVerticalScroll(true);
			
			clip3 = new ScrollEntity(228,158, 354, 201, mCScreenSize, hud);
			clip3.setEnableVerticalScroll(true);
			clip4 = new ScrollEntity(228,158, 354, 201, mCScreenSize, hud);
			clip4.setEnableVerticalScroll(true);
			
			bg.attachChild(clip);
			regist(hud, clip);
			bg.attachChild(clip2);
			regist(hud, clip2);
			bg.attachChild(clip3);
			regist(hud, clip3);
			bg.attachChild(clip4);
			regist(hud, clip4);
			//默认不显示个人战报
			clip4.setVisible(false);
			
			regist(hud, help_btn);
			bg.attachChild(intro_spSprite);
			bg.attachChild(help_btn);
			
			// When auto-fight is on, opening the panel starts the matching overlay right away,
			// just like pressing the join button.
			if(SocketData.getInstance().isZiDongZhanDou()){
				CreatLayer();
			}
		}
		
	}
	
	/**
	 * Shared handler for the main panel buttons: it plays the open sound, pulses the button unless
	 * it is one of the two tabs, then dispatches on the button tag.
	 */
	public ButtonSprite.OnClickListener chakan_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			
			// A sound state of 0 means sound is on here; every listener in this class uses the
			// same check.
			if(SettingOptions.getInstance(bga).getSoundState() == 0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			
			//个人战报，全部战报不作效果
			if(pButtonSprite.getTag() == GEREN_TAG || pButtonSprite.getTag() == QUANBU_TAG ){
				
			}else{
				// Scales from 1 to 1.2 and back over 0.1 s each, around the button center.
				SequenceEntityModifier seq = new SequenceEntityModifier(
						new ScaleAtModifier(.1f, 1, 1.2f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
						new ScaleAtModifier(.1f, 1.2f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2));
				pButtonSprite.registerEntityModifier(seq);
			}
			
			// The cost shown in the confirmation comes from the info given to the last updata
			// call.
			if (pButtonSprite.getTag() == GUWU_BTN) {
				CreatQuick(mJueZhanInfo.getYuanbao());
			} else if(pButtonSprite.getTag() == CANZHAN_BTN){
				CreatLayer();
			} else if(pButtonSprite.getTag() == PAIHANG_BTN){
				// Only asks the service for the ranking; the overlay is built later through
				// RankCreatUi.
				Intent i = new Intent(bga,ConnService.class);
				i.putExtra("ServiceAction", "Duel.rank");
				bga.startService(i);
			} else if(pButtonSprite.getTag() == CLOSE_BTN){
				// Tells the service the player left, then tears the panel down.
				Intent i = new Intent(bga,ConnService.class);
				i.putExtra("ServiceAction", "Duel.exit");
				bga.startService(i);
				JueZhanUI.this.close();
			} else if(pButtonSprite.getTag() == ZIDONG_BTN){
				// Flips the indicator pair and stores the new auto-fight flag; TIXING_SP being
				// visible means the flag was off, so the click turns it on.
				Sprite tixing_sp = (Sprite) bg.getChildByTag(TIXING_SP);
				Sprite notixing_sp = (Sprite) bg.getChildByTag(NOTIXING_SP);
				if(tixing_sp.isVisible()){
					tixing_sp.setVisible(false);
					notixing_sp.setVisible(true);
					SocketData.getInstance().setZiDongZhanDou(true);
				}else{
					tixing_sp.setVisible(true);
					notixing_sp.setVisible(false);
					SocketData.getInstance().setZiDongZhanDou(false);
				}
			}else if(pButtonSprite.getTag() == QUANBU_TAG){
				
				// The two tabs act as radio buttons: the selected one is disabled and the other
				// enabled, and the matching log clip is shown.
				ButtonSprite quanbuButtonSprite = (ButtonSprite) bg.getChildByTag(QUANBU_TAG);
				ButtonSprite gerenButtonSprite =(ButtonSprite) bg.getChildByTag(GEREN_TAG);
				
				quanbuButtonSprite.setEnabled(false);
				gerenButtonSprite.setEnabled(true);
				
				if(clip3 == null || clip4 == null){
					
				}else{
					clip3.setVisible(true);
					clip4.setVisible(false);
				}
				
			}else if(pButtonSprite.getTag() == GEREN_TAG){
				
				// Mirror of the full-log tab: enables the other tab and shows the personal log in
				// clip4.
				ButtonSprite quanbuButtonSprite = (ButtonSprite) bg.getChildByTag(QUANBU_TAG);
				ButtonSprite gerenButtonSprite =(ButtonSprite) bg.getChildByTag(GEREN_TAG);
				
				quanbuButtonSprite.setEnabled(true);
				gerenButtonSprite.setEnabled(false);
				
				if(clip3 == null || clip4 == null){
					
				}else{
					clip4.setVisible(true);
					clip3.setVisible(false);
				}
				
			}
			
		}
	};
	
	/**
	 * Plays the close sound if sound is on and closes the whole panel.
	 */
	public ButtonSprite.OnClickListener close_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(SettingOptions.getInstance(bga).getSoundState() == 0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			close();
		}
	};
	
	
	
	
	
	/**
	 * Opens the matching overlay on top of bg and starts a one-second timer that sends join
	 * requests and gives up after ten ticks. Both the close and stop buttons end it through
	 * close_canzhan(0).
	 */
	public void CreatLayer(){
		this.canzhanaAreas = new ArrayList<ITouchArea>();
		this.tLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
				this.hud,mEngine);
		this.tLayer.setColor(Color.BLACK);
		this.tLayer.setAlpha(0.8f);
		
		TextureRegion quanRegion = cdo.getTR_quan();
		Sprite quan = new Sprite((800 - quanRegion.getWidth())/2,
				(480 - quanRegion.getHeight())/2, quanRegion,
				bga.getVertexBufferObjectManager());
		IEntityModifier quanim = new LoopEntityModifier(new RotationModifier(1, 0, -360));
		SequenceEntityModifier seq = new SequenceEntityModifier(quanim);
		quan.registerEntityModifier(seq);
		
		Text text = new Text(0, quan.getY()+quan.getHeight()+10, cdo.getFont_18(),
				"正在寻找对手,请稍后...",
				this.bga.getVertexBufferObjectManager());
		text.setX((800 - text.getWidth())/2);

		TextureRegion btn_cr = cdo.getTR_close_50x49();
		// Close and stop both run close_canzhan(0), which also tells the service to stop matching.
		ButtonSprite btn_close = new ButtonSprite(743, 10, btn_cr, bga.getVertexBufferObjectManager(), new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				close_canzhan(0);
			}
		});
		
		// Reuses the join button region at almost the same place, so the stop button appears where
		// join was.
		ButtonSprite btn_canzhan = new ButtonSprite(642, 394,fenbtn_tr, bga.getVertexBufferObjectManager(),new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				close_canzhan(0);				
			}
		});
		Text canzhan_text = new Text(0, 0, cdo.getFont_18(), "停止", bga.getVertexBufferObjectManager());
		canzhan_text.setTag(10);
		canzhan_text.setPosition((btn_canzhan.getWidth()-canzhan_text.getWidth())/2, (btn_canzhan.getHeight()-canzhan_text.getHeight())/2);
		btn_canzhan.attachChild(canzhan_text);
		
		// Registered directly on the HUD and recorded in canzhanaAreas, not aiAreas, so
		// close_canzhan can remove just these three.
		hud.registerTouchArea(tLayer);
		hud.registerTouchArea(btn_canzhan);
		hud.registerTouchArea(btn_close);
		
		canzhanaAreas.add(tLayer);
		canzhanaAreas.add(btn_canzhan);
		canzhanaAreas.add(btn_close);
		
		tLayer.attachChild(quan);
		tLayer.attachChild(text);
		tLayer.attachChild(btn_close);
		tLayer.attachChild(btn_canzhan);
		
		// Attached to bg rather than the HUD, so it draws over the panel and is removed with it.
		bg.attachChild(tLayer);
		
		// Starts after 1000 ms and repeats every 1000 ms, so canzhantime counts whole seconds.
		canzhan_timer = new Timer();
		canzhan_timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				// Tick 1 gives 1; ticks 1 to 4 do nothing.
				canzhantime++;
				// Ticks 5 to 9 each start one Duel.join request, five requests in all.
				if(canzhantime >= 5 && canzhantime < 10){
					//第5到9秒每秒发起一次匹配请求
					Intent i = new Intent(bga,ConnService.class);
					i.putExtra("ServiceAction", "Duel.join");
					int self = 1;//自动战斗标志
					// The status extra is 1 when auto-fight is on and 0 otherwise; the initial 1
					// is always overwritten.
					if(SocketData.getInstance().isZiDongZhanDou()){
						self = 1;
					}else{
						self = 0;
					}
					i.putExtra("status", self);
					bga.startService(i);
				}else if(canzhantime >= 10){
					
					// This runs on the Timer thread, so the toast is posted to the UI thread.
					// close_canzhan is called from this thread while holding the engine lock.
					bga.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(bga, "未找到匹配玩家!", Toast.LENGTH_SHORT).show();
						}
					});
					// close_canzhan detaches entities, so the engine lock keeps the update thread
					// from walking the scene while it changes.
					final Engine.EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					try {
						close_canzhan(0);
					} finally {
						engineLock.unlock();
					}
				}
			}
		}, 1000, 1000);
	}
	
	/**
	 * Tears down the matching overlay: it unregisters its touch areas, resets the counter, cancels
	 * the matching timer, sends Duel.auto with status 0 and detaches tLayer.
	 */
	public void close_canzhan(int time){
		// Does nothing when the main panel is gone; close() calls this before it nulls mLayer so
		// the overlay is still removed.
		if(this.mLayer != null){
			
			if(SettingOptions.getInstance(bga).getSoundState() == 0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			
			// Only 0 leads to teardown; any other value plays the sound and returns.
			if(time == 0){
				// Both are null until the first CreatLayer, so closing the panel without ever
				// joining skips the teardown. They stay set afterwards, so a later call repeats
				// these steps.
				if(this.canzhanaAreas != null && this.canzhan_timer != null){
					for(int i = 0; i < this.canzhanaAreas.size(); i ++){
						this.hud.unregisterTouchArea(this.canzhanaAreas.get(i));
					}
					// Resetting here lets the next CreatLayer count from zero again.
					canzhantime = 0;
					this.canzhan_timer.cancel();
					//停止匹配
					Intent auto = new Intent(this.bga,ConnService.class);
					// Status 0 in the request tells the service to stop matching.
					auto.putExtra("ServiceAction", "Duel.auto");
					auto.putExtra("status", 0);
					bga.startService(auto);
					
					// Delect skips dispose for a layer already disposed by an earlier call.
					Delect(this.mEngine, this.tLayer);
				}
			}
		}
	}
	
	
	
	
	
	
//**********************************************   updata   *************************************
	
	public void updata(JueZhanInfo status) {		
		
		// Ignored until Creatui has built the panel; afterwards it redraws all four lists,
		// refreshes the stat texts and help text and restarts the countdown.
		if(this.mLayer != null){
			mJueZhanInfo = status;
			// Each Deullog becomes two wrapped texts, winner line then loser line, stacked from y
			// = 0 in clip3.
			ArrayList<Deullog> list = mJueZhanInfo.getList();
			// Clears the old rows first so that repeated updates do not stack on top of each
			// other.
			clip3.getScrollEntity().detachChildren();
			float y = 0;
			int count = list.size();
			for (int i = 0; i < count; i++) {
				Deullog info = list.get(i);
				
				Text text_zhanbao_title = new Text(0, y, cdo.getFont_18(), "[" + info.getWinner_name()
						 + "]" + "击败了" + "[" + info.getLoser_name()
						+ "],已连杀" + info.getWin_success() + "," + "获得" + info.getWinner_gold() + "铜钱,"
						 + info.getWinner_shengwang()+ "声望" ,100,new TextOptions(AutoWrap.CJK, 354.0f), this.bga.getVertexBufferObjectManager());
				Text text_zhanbao_text = new Text(0, y + text_zhanbao_title.getHeight(), cdo.getFont_18(), "[" + info.getLoser_name()
						 + "]" + "战败" + "," + "获得" + info.getLoser_gold() + "铜钱,"
						 + info.getLoser_shengwang()+ "声望" ,100,new TextOptions(AutoWrap.CJK, 354.0f), this.bga.getVertexBufferObjectManager());
				
				// Advances past both lines plus 2 px; with two 22-px lines the next entry starts
				// 46 px lower.
				y += text_zhanbao_title.getHeight() + text_zhanbao_text.getHeight()+ 2;

				clip3.attachScrollChild(text_zhanbao_title);
				clip3.attachScrollChild(text_zhanbao_text);
				
				// Clip height minus the bottom of the last line and a 3-px margin: with clip
				// height 201 and a bottom at 300 this gives -102. It is recomputed every loop
				// pass, so only the last entry's value remains.
				float height = clip3.getHeight() - (text_zhanbao_text.getY() + text_zhanbao_text.getHeight() + 3);
				this.clip3.scrollToY(height);
			}
			
			// Same layout as clip3, built from the personal log list.
			ArrayList<Deullog> list1 = mJueZhanInfo.getList1();
			clip4.getScrollEntity().detachChildren();
			y = 0;
			count = list1.size();
			for (int i = 0; i < count; i++) {
				Deullog info = list1.get(i);
				
				Text text_zhanbao_title = new Text(0, y, cdo.getFont_18(), "[" + info.getWinner_name()
						 + "]" + "击败了" + "[" + info.getLoser_name()
						+ "],已连杀" + info.getWin_success() + "," + "获得" + info.getWinner_gold() + "铜钱,"
						 + info.getWinner_shengwang()+ "声望" ,100,new TextOptions(AutoWrap.CJK, 354.0f), this.bga.getVertexBufferObjectManager());
				Text text_zhanbao_text = new Text(0, y + text_zhanbao_title.getHeight(), cdo.getFont_18(), "[" + info.getLoser_name()
						 + "]" + "战败" + "," + "获得" + info.getLoser_gold() + "铜钱,"
						 + info.getLoser_shengwang()+ "声望" ,100,new TextOptions(AutoWrap.CJK, 354.0f), this.bga.getVertexBufferObjectManager());
				
				y += text_zhanbao_title.getHeight() + text_zhanbao_text.getHeight()+ 2;
				
				clip4.attachScrollChild(text_zhanbao_title);
				clip4.attachScrollChild(text_zhanbao_text);
				
				float height = clip4.getHeight() - (text_zhanbao_text.getY() + text_zhanbao_text.getHeight() + 3);
				this.clip4.scrollToY(height);
			}
			
			
			// Player rows are single-line texts spaced 23 px apart, e.g. the third row sits at y =
			// 46.
			y = 0;
			ArrayList<JueZhanPlayer> user1 = mJueZhanInfo.getUser1();
			clip.getScrollEntity().detachChildren();
			// Holds the same list object as the info, so updataexit and updatanew change the list
			// inside mJueZhanInfo too.
			left_list = user1;
			count = user1.size();
			for (int i = 0; i < count; i++) {
				JueZhanPlayer info = user1.get(i);

				Text text2 = new Text(0, y, cdo.getFont_18(), "[" + info.getCode()+ "服]" + info.getName(), this.bga.getVertexBufferObjectManager());
				y += 23;
				// Left-side names use a light blue, right-side names an orange.
				text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 114, 184, 255)));
				
				text2.setUserData(info);
				
				// The tag is the row index in the list at build time.
				text2.setTag(i);
			
				clip.attachScrollChild(text2);
			}
			
			y = 0;
			ArrayList<JueZhanPlayer> user2 = mJueZhanInfo.getUser2();
			clip2.getScrollEntity().detachChildren();
			right_list = user2;
			count = user2.size();
			for (int i = 0; i < count; i++) {
				JueZhanPlayer info = user2.get(i);
				
				// After building, the row is moved to x = 160 minus its width so that its right
				// edge lines up with the 160-wide clip; a 100-px name goes to x = 60.
				Text text2 = new Text(0, y, cdo.getFont_18(), "[" + info.getCode()+ "服]" + info.getName(), this.bga.getVertexBufferObjectManager());
				y += 23;
				text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 140, 0)));
				
				//右对齐
				text2.setX(160 - text2.getWidth());
				
				text2.setUserData(info);
				
				text2.setTag(i);
				
				clip2.attachScrollChild(text2);
			}
			
			// A top win count of 0 clears the text instead of showing an empty record.
			Text liansheng = (Text) bg.getChildByTag(LIANSHENG);
			if(mJueZhanInfo.getTop_win() == 0){
				liansheng.setText("");
			}else{
				liansheng.setText("[" + mJueZhanInfo.getTop_code() + "服]" 
						+ mJueZhanInfo.getTop_name() + "  "+ mJueZhanInfo.getTop_win()+ "连杀");
			}
	
			
			Text guwu = (Text) bg.getChildByTag(GUWU);
			// The percentage comes from the server value, replacing the "+100%" placeholder set in
			// Creatui.
			guwu.setText( "战力和生命+" + mJueZhanInfo.getGuwu() + "%");
			
			
			Text win = (Text) bg.getChildByTag(WIN);
			// The best streak of the player fills the WIN text and the current streak the LIANSHA
			// text further down.
			win.setText(mJueZhanInfo.getMax_success() + "连杀");
			
			Text win2 = (Text) bg.getChildByTag(WIN2);
			win2.setText("" + mJueZhanInfo.getWin());
			
			Text win3 = (Text) bg.getChildByTag(WIN3);
			// Moves the trailing label to just after the new count, since the count width changes
			// with its digits.
			win3.setX((win2.getX() + win2.getWidth())); 
			
			Text  shengwang = (Text) bg.getChildByTag(SHENGWANG);
			shengwang.setText("" + mJueZhanInfo.getShengwang() );
			
			Text lost = (Text) bg.getChildByTag(LOSE);
			lost.setText(mJueZhanInfo.getLose()+"");
						
			Text lost2 = (Text) bg.getChildByTag(LOSE2);
			// Same reflow for the loss label: for example, a count of "12" pushes it two digit
			// widths right of the label.
			lost2.setX(lost.getX() + lost.getWidth());
			
			Text gold = (Text) bg.getChildByTag(GOLD);
			gold.setText("" + mJueZhanInfo.getGold());
			
			
			Text liansha = (Text) bg.getChildByTag(LIANSHA);
			liansha.setText(mJueZhanInfo.getWin_success() + "连杀");
			
			
			Text overtimeText = (Text) bg.getChildByTag(JIESHUTIME);
			// The server timer value is multiplied by 1000 to get milliseconds; 90 becomes 90000.
			num = mJueZhanInfo.getTimer()*1000;
			
			// The help string is split on "|" and each part ends with a newline, so "a|b" becomes
			// "a\nb\n"; a null string keeps the old text.
			String info = status.getHelp();
			if(info != null){
				// The pipe is escaped because split takes a regular expression.
				String [] info1 = info.split("\\|");
				StringBuffer sb = new StringBuffer();
				
				for(int i = 0;i < info1.length ;i++){
					sb.append(info1[i]+"\n");
				}
				
				intro_text.setText(sb);
			}
			
			// Cancels the countdown from an earlier updata so that only one timer ever lowers num.
			if(timer != null){
				timer.cancel();
			}
			
			// The new timer is created even when num is 0, so closetime and close always have the
			// latest one to cancel.
			timer = new Timer();
		
			Log.i("love", "num="+num);
			// A timer value of 0 schedules nothing and leaves the shown time as it was.
			if( num != 0)
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// When num reaches 0 the timer cancels itself and the text keeps its last
					// value.
					if(num <= 0){
						if(timer != null)
						timer.cancel();
					}else{
						// The shown text is the fixed offset (midnight in GMT+8) plus num, formatted as
						// hours:minutes:seconds.
						SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
						formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						String dateString = formatter.format(1369756800000L+num);
						// Each tick shows num, then lowers it by 1000; starting at 3000 it shows
						// 3000, 2000 and 1000 and stops on the fourth tick.
						num -=1000;
						overtimeText.setText(dateString);	
					}
				}
			},1000 , 1000);
			// The first data has arrived, so the loading spinner is hidden.
			quan.setVisible(false);
		}
		
	}
	
	/**
	 * 关闭面板
	 */
	public void close() {
		// Turns auto-fight off as the panel closes, so reopening does not start matching again by
		// itself.
		this.islive = false;
		SocketData.getInstance().setZiDongZhanDou(false);
		if(timer != null){
			timer.cancel();
		}
		// Must run before mLayer is nulled, since close_canzhan only acts while mLayer is set.
		this.close_canzhan(0);
		this.unregist();
		Delect(this.mEngine, this.mLayer);
		// Nulling these makes the update methods skip further server messages and lets Creatui
		// build again.
		this.mLayer = null;
		this.bg = null;
	}

	/**
	 * Every main-panel touch area goes through here so that unregist can remove all of them at
	 * once.
	 */
	public void regist(Scene mscene, ITouchArea mITouchArea) {
		mscene.registerTouchArea(mITouchArea);
		this.aiAreas.add(mITouchArea);
	}

	/**
	 * The list is not cleared; Creatui replaces it when it builds the panel again.
	 */
	public void unregist() {
		for (ITouchArea mITouchArea : this.aiAreas) {
			hud.unregisterTouchArea(mITouchArea);
		}
		
	}

	/**
	 * Reflects islive, which is true from the end of Creatui until close().
	 */
	public boolean isshow() {
		return islive;
	}
	/**
	 * 删除对象
	 * 
	 * @param mEngine
	 * @param pEntity
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		// Null entities are ignored. Detach and dispose run under the engine lock, and dispose is
		// skipped when the entity is already disposed, so a second call on the same entity only
		// detaches.
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (pEntity.isDisposed()) {
			} else {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	
	/**
	 * 鼓舞确认层
	 * @param yuanbao
	 */
	
	public void CreatQuick(int yuanbao){
		// Builds the inspire confirmation overlay on the HUD showing the given cost, with confirm
		// and cancel buttons handled by quickhusonglistener. Each call replaces quickAreas and
		// quickmLayer.
		this.quickAreas = new ArrayList<ITouchArea>();
		this.quickmLayer= new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),
				this.hud,mEngine);
		// Centers the dialog background on the 800x480 screen.
		Sprite quickbg= new Sprite((800 - kuaisubg_tr.getWidth())/2,
				(480 - kuaisubg_tr.getHeight())/2, kuaisubg_tr,
				bga.getVertexBufferObjectManager());
		quickbg.setTag(CHUANGJIAN_TAG);
		this.TP_btn_120x56 = cdo.getTP_btn_120x56();
		TextureRegion btn_upRegion = TP_btn_120x56.get(0);
		// Both buttons use the same region and sit side by side at x 13 and 135; only their tags
		// differ.
		ButtonSprite btn1 = new ButtonSprite(13, 86,
				btn_upRegion, this.bga.getVertexBufferObjectManager(),quickhusonglistener);
		ButtonSprite btn2 = new ButtonSprite(135, 86,
				btn_upRegion, this.bga.getVertexBufferObjectManager(),quickhusonglistener);
		
	
	
		btn1.setTag(CHUANGJIAN_TAG);
		btn2.setTag(KUAISU_TAG);
		
		Text text1 = new Text(0, 0, cdo.getFont_18(), "确定",this.bga.getVertexBufferObjectManager());		 
		text1.setPosition((btn1.getWidth()-text1.getWidth())/2, (btn1.getHeight()-text1.getHeight())/2);
		Text text2 = new Text(0, 0, cdo.getFont_18(), "取消",this.bga.getVertexBufferObjectManager());
		text2.setPosition((btn1.getWidth()-text1.getWidth())/2, (btn1.getHeight()-text1.getHeight())/2);
		
		Text text3 = new Text(30, 20, cdo.getFont_18(), "您确定花费",this.bga.getVertexBufferObjectManager());
		// The cost is placed after the first label and the unit after the cost, each offset by the
		// widths before it.
		Text text4= new Text(30+text3.getWidth(), 20, cdo.getFont_18(), yuanbao+"",this.bga.getVertexBufferObjectManager());
		text4.setColor(Color.YELLOW);
		Text text5 = new Text(30 + text3.getWidth() + text4.getWidth(), 20, cdo.getFont_18(), "元宝",this.bga.getVertexBufferObjectManager());
		Text text7 = new Text(30, 42, cdo.getFont_18(), "进行鼓舞吗？",this.bga.getVertexBufferObjectManager());
		
		btn1.attachChild(text1);
		btn2.attachChild(text2);

		quickbg.attachChild(btn1);
		quickbg.attachChild(btn2);
		quickbg.attachChild(text3);
		quickbg.attachChild(text4);
		quickbg.attachChild(text5);
		quickbg.attachChild(text7);
		this.quickmLayer.attachChild(quickbg);
		hud.attachChild(quickmLayer);
		// The layer itself is registered too, so touches on the dimmed area around the dialog are
		// consumed by it.
		hud.registerTouchArea(quickmLayer);
		hud.registerTouchArea(btn1);
		hud.registerTouchArea(btn2);
		quickAreas.add(quickmLayer);
		quickAreas.add(btn1);
		quickAreas.add(btn2);
		
	}
	
	/**
	 * Pulses the pressed button and plays the open sound if sound is on. Confirm sends Duel.guwu
	 * and closes the dialog; cancel only closes it.
	 */
	public ButtonSprite.OnClickListener quickhusonglistener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			// A smaller pulse than the main panel buttons, 1 to 1.1 and back.
			SequenceEntityModifier seq = new SequenceEntityModifier(
					new ScaleAtModifier(.1f, 1, 1.1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
					new ScaleAtModifier(.1f, 1.1f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2));
			pButtonSprite.registerEntityModifier(seq);
			if(SettingOptions.getInstance(bga).getSoundState() == 0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			// The result of the request arrives later through guwuresult.
			if(pButtonSprite.getTag() == CHUANGJIAN_TAG){
				Intent i = new Intent(bga,ConnService.class);
				i.putExtra("ServiceAction", "Duel.guwu");
				bga.startService(i);
				closetishi();
			}else if(pButtonSprite.getTag() == KUAISU_TAG){
					// Cancel sends nothing to the service.
					closetishi();
			}
		}
	};
	
	/**
	 * Unregisters the dialog's touch areas and then detaches and disposes its layer.
	 */
	public void closetishi(){
		for(int i = 0; i < this.quickAreas.size(); i ++){
			if(this.quickAreas.get(i) instanceof ITouchArea){
				hud.unregisterTouchArea((ITouchArea) this.quickAreas.get(i));
			}
		}
		Delect(mEngine, this.quickmLayer);
	}
	
	
	/**
	 * Ranking
	 */

	public void RankCreatUi() {
		// Builds the ranking overlay from the list held in SocketData, one button row per entry,
		// and only while the main panel exists. Its touch areas go to registerAreas so that
		// closeListener removes them alone.
		if (mLayer != null) {
			// Each opening starts a new list, so a close only unregisters the areas of the latest
			// overlay.
			registerAreas = new ArrayList<ITouchArea>();
			mrankLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), this.hud,mEngine);
			registerOnTouch(hud,mrankLayer);
			mTexturePack_herolist_btn = cdo.getTP_btn_93x34();

			TextureRegion btn_up = mTexturePack_herolist_btn.get(0);
			TextureRegion btn_down = mTexturePack_herolist_btn.get(1);

			rankbg = new Sprite((800 - herolist_bg.getWidth()) / 2,(480 - herolist_bg.getHeight()) / 2 + 20,
					herolist_bg, bga.getVertexBufferObjectManager());

			mrankLayer.attachChild(rankbg);
			hud.attachChild(mrankLayer);

			Sprite yun_sp = new Sprite(422, 21, tr_yuncai, bga.getVertexBufferObjectManager());

			Sprite line_sp = new Sprite(32, 95, herolist_line, bga.getVertexBufferObjectManager());

			VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();
			// A transparent rectangle acts as the 550x220 holder at (42, 110) inside the
			// background for the scroll clip.
			Rectangle rectangle = new Rectangle(42, 110, 550, 220, vertexBufferObjectManager);

			// A local clip that hides the clip field inside this method; the player list clip is
			// left untouched.
			ScrollEntity clip = new ScrollEntity(0, 0, 550, 220, mCScreenSize, hud);
			rectangle.setAlpha(0);
			clip.setEnableVerticalScroll(true);
			registerOnTouch(hud, clip);

			// The rank shown is the list position plus one, so the list order sets the ranking.
			ArrayList<JueZhanRank> list = SocketData.getInstance().getJuezhanlist();
			int count = list.size();
			for (int i = 0; i < count; i++) {
				JueZhanRank info = (JueZhanRank) list.get(i);
				// Rows are 48 px apart: the first at y = 0, the third at y = 96.
				int height = i * 48;
				if (i == 0) {
					height = 0;
				}
				ButtonSprite bs = new ButtonSprite(0,height,
						mTexturePack_herolist_item.getTexturePackTextureRegionLibrary().get(0),
						mTexturePack_herolist_item.getTexturePackTextureRegionLibrary().get(1),
						mTexturePack_herolist_item.getTexturePackTextureRegionLibrary().get(1),
						bga.getVertexBufferObjectManager());
				String mingci_s = i + 1 + "";
				Text name = new Text(0, 0, cdo.getFont_18(), info.getNickname(),50, bga.getVertexBufferObjectManager());
				
				Text mingci = new Text(0, 0, cdo.getFont_18(), mingci_s, 50,bga.getVertexBufferObjectManager());
				// Shifts left by 7 px per character to roughly center the rank; "1" goes to x = 28
				// and "10" to x = 21.
				mingci.setPosition(35 - 7 * mingci_s.length(), (bs.getHeight() - mingci.getHeight()) / 2);
				mingci.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 242, 171)));
				String name_s = info.getNickname();
				
				// Name shifted 8 px per character from 130; a four-character name starts at x =
				// 98.
				name.setPosition(130 - 8 * name_s.length(),(bs.getHeight() - name.getHeight()) / 2);
				name.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 242, 171)));
				String dengji_s = info.getLevel() + "";
				Text dengji = new Text(50, 83, cdo.getFont_18(), dengji_s, 50,bga.getVertexBufferObjectManager());
				// Level column centered near 250 at 7 px per character; the best-streak column
				// uses 370 and 6 px per character.
				dengji.setPosition(250 - 7 * dengji_s.length(),(bs.getHeight() - dengji.getHeight()) / 2);
				dengji.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 242, 171)));
				String zhanli_s = info.getMaxwin() + "";
				Text zhanli = new Text(50, 83, cdo.getFont_18(), zhanli_s, 50,bga.getVertexBufferObjectManager());
				zhanli.setPosition(370 - 6 * zhanli_s.length(),
						(bs.getHeight() - zhanli.getHeight()) / 2);
				zhanli.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 242, 171)));

				bs.attachChild(mingci);
				bs.attachChild(name);
				bs.attachChild(dengji);
				bs.attachChild(zhanli);

				clip.attachScrollChild(bs);
			}

			rectangle.attachChild(clip);
			rankbg.attachChild(rectangle);
			// Centers the close button horizontally on the ranking background at y = 350.
			ButtonSprite close = new ButtonSprite((herolist_bg.getWidth() - btn_up.getWidth())/ 2, 350,
					btn_up, btn_down, btn_down, bga.getVertexBufferObjectManager(),
					closeListener);
			Text guanbiText = new Text(0, 0, cdo.getFont_18(), "关闭",
					bga.getVertexBufferObjectManager());
			guanbiText.setPosition(
					(btn_up.getWidth() - guanbiText.getWidth()) / 2,
					(btn_up.getHeight() - guanbiText.getHeight()) / 2);
			guanbiText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 242, 171)));
			close.attachChild(guanbiText);
			rankbg.attachChild(close);
			registerOnTouch(hud, close);

			// The title sits 26 px above the background top edge.
			Sprite tit = new Sprite((herolist_bg.getWidth() - tr_title.getWidth()) / 2,
					-26,tr_title, bga.getVertexBufferObjectManager());

			Text biaotiText = new Text(50, 65, cdo.getFont_18(),
					"  排名                " + "玩家                    等级                    连胜",
					bga.getVertexBufferObjectManager());
			
			biaotiText.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 120, 0)));
			
			rankbg.attachChild(line_sp);
			rankbg.attachChild(tit);
			rankbg.attachChild(biaotiText);
			rankbg.attachChild(yun_sp);
		
		}
	
	}
	
	/**
	 * Plays the close sound if sound is on, unregisters the ranking areas and deletes the ranking
	 * layer; the main panel stays open.
	 */
	public ButtonSprite.OnClickListener closeListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(SettingOptions.getInstance(bga).getSoundState() == 0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			unRegisterOnTouch(hud);
			Delect(mEngine, mrankLayer);
		}
	};
	
	/**
	 * Same pattern as regist, but into registerAreas for the ranking overlay.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	/**
	 * 释放有Scene生成的touch
	 * 
	 * @param scene
	 */
	private void unRegisterOnTouch(Scene scene) {
		// Clearing afterwards lets the list be reused without unregistering the same areas twice.
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	
	/**
	 * Stores the new cost from "yuanbao" for the next confirmation and shows the new "guwu"
	 * percentage; ignored when the panel is closed.
	 */
	public void guwuresult(HashMap<String, Integer> map){
		if(mLayer != null){
			mJueZhanInfo.setYuanbao(map.get("yuanbao"));
			
			Text guwu = (Text) bg.getChildByTag(GUWU);
			guwu.setText( "战力和生命+" + map.get("guwu") + "%");
			
		}
	}
	
	/**
	 * Appends one log entry at the bottom of clip3 without rebuilding the list; ignored when the
	 * panel or clip3 is missing.
	 */
	public void updatalog(Deullog info){
		if(mLayer != null){
			
			if(clip3 == null){
				return;
			}
			
			// The last child is the loser line of the previous entry, so the new entry starts 22
			// px below its top; an empty clip starts at 0.
			float y = 0;
			if(clip3.getScrollEntity().getLastChild() != null){
				y = clip3.getScrollEntity().getLastChild().getY()+22;
			}
				
			Text text_zhanbao_title = new Text(0, y, cdo.getFont_18(), "[" + info.getWinner_name()
						 + "]" + "击败了" + "[" + info.getLoser_name()
						+ "],已连杀" + info.getWin_success() + "," + "获得" + info.getWinner_gold() + "铜钱,"
						 + info.getWinner_shengwang()+ "声望" ,100,new TextOptions(AutoWrap.CJK, 354.0f), this.bga.getVertexBufferObjectManager());
			Text text_zhanbao_text = new Text(0, y + text_zhanbao_title.getHeight(), cdo.getFont_18(), "[" + info.getLoser_name()
						 + "]" + "战败" + "," + "获得" + info.getLoser_gold() + "铜钱,"
						 + info.getLoser_shengwang()+ "声望" ,100,new TextOptions(AutoWrap.CJK, 354.0f), this.bga.getVertexBufferObjectManager());
				
			clip3.attachScrollChild(text_zhanbao_title);
			clip3.attachScrollChild(text_zhanbao_text);
				
			// Same scroll target as in updata, computed from the bottom of the new loser line.
			float height = clip3.getHeight() - (text_zhanbao_text.getY() + text_zhanbao_text.getHeight() + 3);
			this.clip3.scrollToY(height);
		}
	}
	
	/**
	 * Stops only the countdown; the matching timer is handled by close_canzhan.
	 */
	public void closetime(){
		if(timer != null){
			timer.cancel();
		}
	}
	
	/**
	 * Overwrites the top-streak text with the map's "code", "nickname" and "max_success" values,
	 * even when max_success is 0.
	 */
	public void updatatop(HashMap<String, Object> map) {
		if(mLayer != null){
			Text liansheng = (Text) bg.getChildByTag(LIANSHENG);
			liansheng.setText("[" + map.get("code") + "服]" 
					+ map.get("nickname") + "  "+ map.get("max_success")+ "连杀");
		}
	}
	
	/**
	 * Removes a player who left from the left (gid 0) or right (gid 1) list and redraws that side;
	 * any other gid changes nothing.
	 */
	public void updataexit(HashMap<String, Object> map) {
		if(mLayer != null){
			// A map without "gid" is ignored, which avoids the unboxing failure of the cast below.
			if(map.get("gid") == null){
				return;
			}
			
			// The value must be an Integer, or the cast throws ClassCastException.
			int gid = (Integer) map.get("gid");
			
			if(clip == null || clip2 == null){
				return;
			}
			
			// The "role_id" value must be a Long; it is compared with each entry's role id.
			if(gid == 0){
				
					Log.i("love", "left_list.size()="+left_list.size());
					
					// The list is the one given to updata or extended by updatanew, so a removal
					// here also changes mJueZhanInfo.
					for(int i = 0;i < left_list.size();i ++){
						JueZhanPlayer mJueZhanPlayer = left_list.get(i);
						long lid =(Long) map.get("role_id");
						Log.i("love", "lid="+lid);
						Log.i("love", "mJueZhanPlayer.getRole_id()="+mJueZhanPlayer.getRole_id());
						if(mJueZhanPlayer.getRole_id() == lid){
							left_list.remove(i);
						}
					}
					
					// Clearing the clip is posted to the UI thread, while the new rows below are
					// attached on the calling thread.
					bga.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							clip.getScrollEntity().detachChildren();
						}
					});
					
					// Rebuilt rows use the same 23-px spacing and blue color as updata, without
					// the index tag.
					int y = 0;
					ArrayList<JueZhanPlayer> user1 = left_list;
					int count = user1.size();
					for (int i = 0; i < count; i++) {
						JueZhanPlayer info = user1.get(i);
						Text text2 = new Text(0, y, cdo.getFont_18(), "[" + info.getCode()+ "服]" + info.getName(), this.bga.getVertexBufferObjectManager());
						y += 23;
						text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 114, 184, 255)));
						text2.setUserData(info);
						clip.attachScrollChild(text2);
					}
					
				
			}else if(gid == 1){
				
				Log.i("love", "right_list.size()="+right_list.size());
				
				// Same removal and redraw for the right side, with the orange color and right
				// alignment to 160.
				for(int i = 0;i < right_list.size();i ++){
					JueZhanPlayer mJueZhanPlayer = right_list.get(i);
					long rid =(Long) map.get("role_id");
					Log.i("love", "rid="+rid);
					Log.i("love", "mJueZhanPlayer.getRole_id()="+mJueZhanPlayer.getRole_id());
					if(mJueZhanPlayer.getRole_id() == rid){
						right_list.remove(i);
					}
				}
				
				// As on the left, the clear runs on the UI thread and the rebuild on the calling
				// thread.
				bga.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						clip2.getScrollEntity().detachChildren();
					}
				});

				int y = 0;
				ArrayList<JueZhanPlayer> user2 = right_list;
				int count = user2.size();
				for (int i = 0; i < count; i++) {
					
					JueZhanPlayer info = user2.get(i);

					Text text2 = new Text(0, y, cdo.getFont_18(), "[" + info.getCode()+ "服]" + info.getName(), this.bga.getVertexBufferObjectManager());
					y += 23;
					text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 140, 0)));
					
					//右对齐
					text2.setX(160 - text2.getWidth());
					
					text2.setUserData(info);
			
					clip2.attachScrollChild(text2);
				}
				
			}
			
		}
	}
	public void updatanew(HashMap<String, Object> map){
		if(mLayer != null){
			
			// "gid" must be present and an Integer here; unlike updataexit there is no null check
			// before unboxing.
			int gid = (Integer) map.get("gid");
			
			// A role id already in either list stops the method, so a repeated join message adds
			// no duplicate row.
			for(int i = 0;i < left_list.size();i ++){
				JueZhanPlayer mJueZhanPlayer = left_list.get(i);
				long lid =(Long) map.get("role_id");
				if(mJueZhanPlayer.getRole_id() == lid){
					return;
				}
			}
			
			for(int i = 0;i < right_list.size();i ++){
				JueZhanPlayer mJueZhanPlayer = right_list.get(i);
				long lid =(Long) map.get("role_id");
				if(mJueZhanPlayer.getRole_id() == lid){
					return;
				}
			}
			
			// gid 0 appends to the left list and gid 1 to the right; other values only pass the
			// duplicate checks.
			if(gid == 0){
			
				if(clip != null){
					
					float y = 0;
					// The new row goes 22 px below the top of the last row; an empty clip starts
					// at 0.
					if(clip.getScrollEntity() != null && clip.getScrollEntity().getChildCount() > 0){
						y = clip.getScrollEntity().getLastChild().getY()+22;
					}
					
					Text text2 = new Text(0, y, cdo.getFont_18(), "[" + map.get("code")+ "服]" + map.get("nickname"), this.bga.getVertexBufferObjectManager());
					text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 114, 184, 255)));
					
					// "code" must be an Integer, "nickname" a String and "role_id" a Long, or the
					// casts throw ClassCastException.
					JueZhanPlayer mJueZhanPlayer = new JueZhanPlayer();
					mJueZhanPlayer.setCode((Integer)map.get("code"));
					mJueZhanPlayer.setName((String )map.get("nickname"));
					mJueZhanPlayer.setRole_id((Long )map.get("role_id"));
					left_list.add(mJueZhanPlayer);
					
					clip.attachScrollChild(text2);
				
				}
				
			}else if(gid == 1){
				
				// Same append for the right side, also recording the player so later exits and
				// duplicates can be matched.
				if(clip2 != null){
					
					float y = 0;
					if(clip2.getScrollEntity() != null && clip2.getScrollEntity().getChildCount() > 0){
						y = clip2.getScrollEntity().getLastChild().getY()+22;
					}
					
					Text text2 = new Text(0, y, cdo.getFont_18(), "[" + map.get("code")+ "服]" + map.get("nickname"), this.bga.getVertexBufferObjectManager());
					// Right-aligns within the 160-px clip like the rows built in updata.
					text2.setX(160 - text2.getWidth());
					text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 140, 0)));
					
					JueZhanPlayer mJueZhanPlayer = new JueZhanPlayer();
					mJueZhanPlayer.setCode((Integer)map.get("code"));
					mJueZhanPlayer.setName((String )map.get("nickname"));
					mJueZhanPlayer.setRole_id((Long )map.get("role_id"));
					right_list.add(mJueZhanPlayer);
					
					clip2.attachScrollChild(text2);
				}
			}
			
			
		}
	}
}
