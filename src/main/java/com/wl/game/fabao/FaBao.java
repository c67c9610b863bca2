/*
 * Builds and drives an AndEngine HUD panel for the player's magic treasure: its stage and level,
 * its current and next-level stats, a spirit-power progress bar, up to three skill slots and
 * buttons that ask ConnService to act on it. Call init() before Creatui() so the textures exist.
 * Creatui() builds the panel once, updata() fills it from a FaBaoInfo, and close() or reset()
 * tears it down. Touch areas registered through regist() are recorded in aiAreas, and close() uses
 * that list to unregister them in one pass. The ingot-infusion popup is a second layer built by
 * YuanBaoUi() on top of bg, and yuanclose() removes it. Most click handlers lock the UI with
 * startLoadAndLockUI and start the service only when that call returns true.
 */
package com.wl.game.fabao;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.game.bangpai.LookBang;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.data.FaBaoInfo;
import com.wl.game.data.FaBaoJiNengInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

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
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Holds the shared panel state. mLayer being non-null means the panel is built, and islive is what
 * isshow() reports. Texture fields come from init() and are released by unload().
 */
public class FaBao {
	
	/**
	 * Host activity, used for assets, the vertex buffer manager, UI-thread Toasts and starting
	 * ConnService. Many handlers cast it to GameCityActivity without checking.
	 */
	BaseGameActivity bga;
	HUD hud;
	Layer mLayer;
	Sprite bg;
	XStrokeFont Font_white,Font_red;
	private CommonDataObj cdo;
	private TexturePack mTexturePack_jineng_icon,mTexturePack_jinenghei_icon;
	private TexturePackTextureRegionLibrary mTexturePack_shiyong_btn;
	TexturePackTextureRegionLibrary btnLibrary;
	XStrokeFont sFont_yellow;//正常黄色字体
	XStrokeFont sFont_white;//正常白色的字体
	TextureRegion tr_msg;
	Sprite jinenginfo,msg_sp;
	TextureRegion tit_tr,tit2_tr,line_tr,xiaoline_tr,
		//经验槽
		exp_left_tr = null,exp_tr = null,jingyan_bg_tr = null,jingyan_tr,
		geshan_tr,icon_bg_tr,qianggong_tr,shifang_tr,wanjian_tr,wushuang_tr,yitianjian_tr;
	Sprite yuanbg;
	Layer yuanLayer;
	CustomEditText et_name;
	Text msg_text;
	Text fabaodengjiText,fabaodengji2Text;
	/**
	 * Every touch area registered through regist() is added here so unregist() can undo them all.
	 * An area registered twice appears twice.
	 */
	ArrayList<ITouchArea> aiAreas;//正式触摸点击的管理集合
	/**
	 * Touch areas of the ingot popup, kept apart from aiAreas so yuanclose() can unregister only
	 * the popup. The list itself is emptied only by reset().
	 */
	ArrayList<ITouchArea> yuanbaoaiAreas;//元宝灌注弹窗的触摸点击
	/**
	 * Used only by shenqing_btnlistner to hide msg_sp three seconds after a request.
	 */
	Timer timer;
	/**
	 * Set true by Creatui() and YuanBaoUi(), and false by close() and reset().
	 */
	boolean islive = false;
	/**
	 * Tags 0–2 mark the three skill slot buttons on bg. updata() reaches slot N as tag N + JINENG1
	 * - 1, so grid 1 is tag 0.
	 */
	final int JINENG1 = 0;
	final int JINENG2 = 1;
	final int JINENG3 = 2;
	final int JINENG4 = 3;
	final int JINENG5 = 4;
	/**
	 * Tags are looked up per parent with getChildByTag. The JINENG_TEXT tags live under
	 * jinenginfo, the EXP tags under the bar sprite, and the other text and button tags directly
	 * under bg.
	 */
	final int CHUANGJIAN_TAG = 5;//创建法宝
	final int KUAISU_TAG = 6;//快速链丹
	final int CURRENT_LINGLI_TEXT = 7;//当前灵力
	final int CURRENT_HP_TEXT = 8;//当前生命
	final int CURRENT_SHENTI_TEXT = 12;//当前神体
	final int CURRENT_JUEJI_TEXT = 13;//当前绝技
	final int CURRENT_FASHU_TEXT = 14;//当前法术
	final int NEXT_HP_TEXT = 15;//下级生命
	final int NEXT_SHENTI_TEXT = 9;//下级神体
	final int NEXT_JUEJI_TEXT = 10;//下级绝技
	final int NEXT_FASHU_TEXT = 11;//下级法术
	final int JINENG_TEXT_1 = 12;//技能名
	final int JINENG_TEXT_2 = 13;//技能信息
	final int JINENG_TEXT_3 = 14;
	final int JINENG_TEXT_4 = 15;
	final int JINENG_TEXT_5 = 16;
	/**
	 * These three tags pick the branch taken in guanzhulistner, which serves all three buttons.
	 */
	final int YUANBAOGUANZHU = 17;//元宝灌注
	final int LINGLIGUANZHU = 18;//灵力灌注
	final int EXP_LEFT = 19;//经验左端
	final int EXP_MID = 20;//经验中段
	final int EXP_RIGHT = 21;//经验右端
	final int EXP_TEXT = 22;//经验文本
	/**
	 * Tag of the bar background sprite on bg. It holds the left cap, middle, right cap and label
	 * as its own tagged children.
	 */
	final int EXP_SP = 23;//经验父类
	final int CLOSE_JINENG_SP = 24;//关闭技能信息的按钮
	final int JINENGHEI1 = 25;
	final int JINENGHEI2 = 26;
	final int JINENGHEI3 = 27;
	final int JINENGHEI4 = 28;
	final int JINENGHEI5 = 29;
	final int LINGQIHUOQU = 30;
	final int DANGQIANTEXT = 31;
	final int XIAJITEXT = 32;
	final int MAXFABAOLEVEL_TEXT = 33;
	final int JUEZHAO_TAG = 34;
	/**
	 * Engine whose lock Delect() takes while it detaches and disposes entities.
	 */
	Engine mEngine;
	ButtonSprite fabaobtn;
	/**
	 * Last data passed to updata(). guanzhulistner reads info.getTrump(), so updata() must run
	 * before those buttons are clicked.
	 */
	FaBaoInfo info;
	/**
	 * Skill list from the last updata(). shiyong_btnlistner reads its size, so it stays null until
	 * updata() has run.
	 */
	ArrayList<FaBaoJiNengInfo> list;//法宝技能信息
	/**
	 * Sound flag read once in the constructor: a sound state of 1 turns it off. Some handlers test
	 * getSoundState()==0 directly instead.
	 */
	private boolean isOpenSound = true;
	/**
	 * Only stores its collaborators and reads the sound setting. No entities or textures are made
	 * until init() and Creatui().
	 */
	public FaBao(BaseGameActivity bga, HUD hud,Engine mEngine,CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.cdo = cdo;
		if (SettingOptions.getInstance(bga).getSoundState()==1) {
			isOpenSound = false;
		}
		aiAreas = new ArrayList<ITouchArea>();
		yuanbaoaiAreas = new ArrayList<ITouchArea>();
	}
	/**
	 * Points the panel at a different HUD. reset() only drops references; it does not unregister
	 * or detach anything from the old HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}
	/**
	 * Forgets the built panel so the next Creatui() builds a new one. It performs no engine work,
	 * unlike close().
	 */
	public void reset(){
		// aiAreas is also emptied by close().
		aiAreas.clear();
		yuanbaoaiAreas.clear();
		mLayer = null;
		bg = null;
		et_name = null;
		islive = false;
	}
	/**
	 * Takes fonts from CommonDataObj and loads this panel's textures. Both exception types are
	 * only printed, so a failure partway leaves the later fields null and Creatui() will then fail
	 * on them.
	 */
	public void init(){
		try {
			// The yellow and white fields receive the same font object; the yellow text gets its
			// color from setColor calls instead.
			sFont_yellow = cdo.getFont_18();
			sFont_white = cdo.getFont_18();
			Font_white = cdo.getFont_16();
			Font_red = cdo.getFont_16();
			// Each pack is parsed from its XML descriptor, with image paths relative to
			// images/fabao/. The pack is then uploaded with loadTexture().
			TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(),bga.getTextureManager());
			mTexturePack_jineng_icon = texturePackLoader.loadFromAsset("images/fabao/fabao_icon.xml","images/fabao/");
			mTexturePack_jineng_icon.loadTexture();
			mTexturePack_jinenghei_icon = texturePackLoader.loadFromAsset("images/fabao/jinenghei.xml","images/fabao/");
			mTexturePack_jinenghei_icon.loadTexture();
			tit_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/tit.png");
			line_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/line.png");
			exp_left_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/exleft.png");
			exp_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/jingyan.jpg");
			jingyan_bg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/jingyan_bg.png");
			tit2_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/pay/notice.png");
			jingyan_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fabao/jingyan.jpg");
			xiaoline_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/chuangjianbangpai/line.jpg");
			
			geshan_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/geshan.png");
			icon_bg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/icon_bg.png");
			qianggong_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/qianggong.png");
			shifang_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/shifang.png");
			wanjian_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/wanjian.png");
			wushuang_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/wushuang.png");
			yitianjian_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/juezhao/yitianjian.png");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Mirrors init(): for each region it unloads the backing texture and nulls the field. The null
	 * checks make a second call, or a call after a failed init(), do nothing for fields already
	 * cleared.
	 */
	public void unload(){
		if (mTexturePack_jineng_icon != null) {
			mTexturePack_jineng_icon.getTexture().unload();
			mTexturePack_jineng_icon = null;
		}
		if (mTexturePack_jinenghei_icon != null) {
			mTexturePack_jinenghei_icon.getTexture().unload();
			mTexturePack_jinenghei_icon = null;
		}
		if (tit_tr != null) {
			tit_tr.getTexture().unload();
			tit_tr = null;
		}
		if (line_tr != null) {
			line_tr.getTexture().unload();
			line_tr = null;
		}
		if (exp_left_tr != null) {
			exp_left_tr.getTexture().unload();
			exp_left_tr = null;
		}
		if (jingyan_bg_tr != null) {
			jingyan_bg_tr.getTexture().unload();
			jingyan_bg_tr = null;
		}
		if (tit2_tr != null) {
			tit2_tr.getTexture().unload();
			tit2_tr = null;
		}
		if (jingyan_tr != null) {
			jingyan_tr.getTexture().unload();
			jingyan_tr = null;
		}
		if (xiaoline_tr != null) {
			xiaoline_tr.getTexture().unload();
			xiaoline_tr = null;
		}
		// exp_tr and jingyan_tr were created by separate calls on the same asset, so each one
		// unloads its own texture.
		if (exp_tr != null) {
			exp_tr.getTexture().unload();
			exp_tr = null;
		}
		if (geshan_tr != null) {
			geshan_tr.getTexture().unload();
			geshan_tr = null;
		}
		if (icon_bg_tr != null) {
			icon_bg_tr.getTexture().unload();
			icon_bg_tr = null;
		}
		if (qianggong_tr != null) {
			qianggong_tr.getTexture().unload();
			qianggong_tr = null;
		}
		if (shifang_tr != null) {
			shifang_tr.getTexture().unload();
			shifang_tr = null;
		}
		if (wanjian_tr != null) {
			wanjian_tr.getTexture().unload();
			wanjian_tr = null;
		}
		if (wushuang_tr != null) {
			wushuang_tr.getTexture().unload();
			wushuang_tr = null;
		}
		if (yitianjian_tr != null) {
			yitianjian_tr.getTexture().unload();
			yitianjian_tr = null;
		}
	}
	/**
	 * 生成UI；
	 */
	public void Creatui(){
		// Builds the tree only when none exists, so repeated calls are ignored until close() or
		// reset() clears mLayer.
		if (mLayer == null) {
			// Front-to-back traversal sends a touch to the top-most registered area first. This
			// matters because bg and its overlays overlap.
			hud.setOnAreaTouchTraversalFrontToBack();
			//主layer
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud,mEngine);
			// The result is discarded here; the call is made only for its effect inside
			// CommonDataObj.
			cdo.getTR_quan();
			mTexturePack_shiyong_btn = cdo.getTP_btn_3();
			TexturePackTextureRegionLibrary btnlLibrary = cdo.getTP_btn_120x56();
			tr_msg = cdo.getTR_msg();
			//大背景
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), bga.getVertexBufferObjectManager());
			// Centres the background in the 800x480 layer. For example, a 500-wide texture lands
			// at x = 150.
			bg.setPosition((800-bg.getWidth())/2, (480-bg.getHeight())/2);
			//标题
			Sprite bg_tit_sp = new Sprite(39, 29, tit_tr, bga.getVertexBufferObjectManager());
			// The close button calls close_btnlistner, which tears down the whole panel.
			ButtonSprite icon_sp = new ButtonSprite(463, 16, cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(), close_btnlistner);
			//中线
			Sprite lineSprite = new Sprite(265, 143, line_tr, bga.getVertexBufferObjectManager());
			//炼丹区
			Sprite liandan = new Sprite(26, 58, cdo.getTR_liandan(), bga.getVertexBufferObjectManager());
			//元宝灌注
			ButtonSprite yuanbtn = new ButtonSprite(248,59,btnlLibrary.get(0), bga.getVertexBufferObjectManager(),guanzhulistner);
			yuanbtn.setTag(YUANBAOGUANZHU);
			//绝招设置
			TextureRegion TR_btn_up = cdo.getTP_btn_85x37().get(2);
			// Placed so its right edge sits 9 px left of x = 389, where the spirit-fetch button
			// starts on the same row.
			ButtonSprite btn_gold = new ButtonSprite(389-TR_btn_up.getWidth()-9, 289,TR_btn_up, 
					bga.getVertexBufferObjectManager(), 
					new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// Plays the open sound only when sound is on, then pulses the button to 1.1x
					// and back over 0.2 s about its centre.
					if(bga instanceof GameCityActivity&&isOpenSound)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1.0f, 1.1f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
									new ScaleAtModifier(0.1f, 1.1f, 1.0f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
					// Locks the UI under the key "juezhao" and starts ConnService only when the
					// lock is granted, so a second tap while loading sends nothing.
					if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("juezhao", 0.5f, null)){
						Intent in = new Intent(bga,ConnService.class);
						in.putExtra("ServiceAction", "juezhao");
						bga.startService(in);
					}
				}
			});
			Text text1 = new Text(0, 0, cdo.getFont_18(), "绝招设置", bga.getVertexBufferObjectManager());
			// Centres the label inside the button texture, a pattern this class repeats for every
			// text-on-button.
			text1.setPosition((TR_btn_up.getWidth()-text1.getWidth())/2,(TR_btn_up.getHeight()-text1.getHeight())/2);
			btn_gold.attachChild(text1);
			btn_gold.setTag(JUEZHAO_TAG);
			//灵力灌注
			ButtonSprite lingqibtn = new ButtonSprite(370,59,btnlLibrary.get(0), bga.getVertexBufferObjectManager(),guanzhulistner);
			lingqibtn.setTag(LINGLIGUANZHU);
			//灵力获取
			TextureRegion huoqu_trRegion = cdo.getTP_btn_85x37().get(1);
			ButtonSprite lingqihuodebtn = new ButtonSprite(389,289,huoqu_trRegion,bga.getVertexBufferObjectManager(),guanzhulistner);
			lingqihuodebtn.setTag(LINGQIHUOQU);
			Text text_lingqi = new Text(0, 0, cdo.getFont_18(), "获取灵力", bga.getVertexBufferObjectManager());
			text_lingqi.setPosition((huoqu_trRegion.getWidth()-text_lingqi.getWidth())/2,(huoqu_trRegion.getHeight()-text_lingqi.getHeight())/2);
			lingqihuodebtn.attachChild(text_lingqi);
			//法宝图
			TextureRegion up = mTexturePack_shiyong_btn.get(0);
			TextureRegion down = mTexturePack_shiyong_btn.get(1);
			// Treasure icon button with no click listener. updata() replaces its children with the
			// first tile of the current treasure's image.
			fabaobtn = new ButtonSprite(122, 157, up,down,down,bga.getVertexBufferObjectManager());
			//下面技能栏
			ButtonSprite jineng1btn = new ButtonSprite(42, 270,icon_bg_tr, bga.getVertexBufferObjectManager(), shiyong_btnlistner);
			ButtonSprite jineng2btn = new ButtonSprite(42+(icon_bg_tr.getWidth()+5), 270,icon_bg_tr, bga.getVertexBufferObjectManager(),shiyong_btnlistner);
			ButtonSprite jineng3btn = new ButtonSprite(42+2*(icon_bg_tr.getWidth()+5), 270,icon_bg_tr, bga.getVertexBufferObjectManager(),shiyong_btnlistner);
			jineng1btn.setTag(JINENG1);
			jineng2btn.setTag(JINENG2);
			jineng3btn.setTag(JINENG3);
			//技能信息
			ButtonSprite jinenginfo_close_bsp = new ButtonSprite(tr_msg.getWidth()-cdo.getTR_btn_close().getWidth()-1,4, cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(),jineng_close_btnlistner);
			// Skill detail popup shared by all slots. shiyong_btnlistner moves it next to the
			// tapped slot and fills text_1 and text_2.
			jinenginfo = new Sprite(0, 0, tr_msg, bga.getVertexBufferObjectManager());
			// Each text reserves space for 100 characters and wraps CJK text at 240 px. setText
			// may not exceed that capacity.
			Text text_1 = new Text(17, 10, cdo.getFont_19(), "", 100,new TextOptions(AutoWrap.CJK, 240), bga.getVertexBufferObjectManager());
			Text text_2 = new Text(17, 50, cdo.getFont_19(), "", 100,new TextOptions(AutoWrap.CJK, 240), bga.getVertexBufferObjectManager());
			Text text_3 = new Text(17, 67, Font_white, "", 100,new TextOptions(AutoWrap.CJK, 240), bga.getVertexBufferObjectManager());
			Text text_4 = new Text(67, 67, Font_red, "", 100,new TextOptions(AutoWrap.CJK, 240), bga.getVertexBufferObjectManager());
			// Red text is tinted through setColor, since Font_red is the same font object as
			// Font_white.
			text_4.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 228, 55, 51)));
			Text text_5 = new Text(17, 87, Font_white, "", 100,new TextOptions(AutoWrap.CJK, 240), bga.getVertexBufferObjectManager());
			text_1.setTag(JINENG_TEXT_1);
			text_2.setTag(JINENG_TEXT_2);
			text_3.setTag(JINENG_TEXT_3);
			text_4.setTag(JINENG_TEXT_4);
			text_5.setTag(JINENG_TEXT_5);
			jinenginfo.attachChild(text_1);
			jinenginfo.attachChild(text_2);
			jinenginfo.attachChild(text_3);
			jinenginfo.attachChild(text_4);
			jinenginfo.attachChild(text_5);
			jinenginfo.attachChild(jinenginfo_close_bsp);
			jinenginfo_close_bsp.setTag(CLOSE_JINENG_SP);
			// The popup starts hidden, and jineng_close_btnlistner hides it again.
			jinenginfo.setVisible(false);
			
			// The headers reserve 10 characters. updata() may later change this one to a
			// three-character max-level label.
			Text dangqianText = new Text(360, 120, sFont_yellow, "当前", 10, bga.getVertexBufferObjectManager());
			dangqianText.setTag(DANGQIANTEXT);
			dangqianText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			Text xiajiText = new Text(425, 120, sFont_yellow, "下级", 10, bga.getVertexBufferObjectManager());
			xiajiText.setTag(XIAJITEXT);
			xiajiText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			Text paimingText = new Text(0,0, sFont_white, "生         命", bga.getVertexBufferObjectManager());
			paimingText.setPosition(270, 150);
			
			Text bangpaiText = new Text(0,0, sFont_white, "神体攻击", bga.getVertexBufferObjectManager());
			bangpaiText.setPosition(270, 180);
			
			Text bangzhuText = new Text(0,0, sFont_white, "绝技攻击", bga.getVertexBufferObjectManager());
			bangzhuText.setPosition(270, 210);
			
			Text dengjiText = new Text(0,0, sFont_white, "法术攻击", bga.getVertexBufferObjectManager());
			dengjiText.setPosition(270, 240);
			
			// Later overwritten by updata() with the current spirit power.
			Text mainlingqiText = new Text(58, 72, sFont_white, "当前灵力", 100, bga.getVertexBufferObjectManager());
			mainlingqiText.setTag(CURRENT_LINGLI_TEXT);
			
			// Filled by updata() with how many stages and levels the treasure can still rise.
			Text maxfabaolevelText = new Text(107, 25, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			maxfabaolevelText.setTag(MAXFABAOLEVEL_TEXT);
			maxfabaolevelText.setColor(org.andengine.util.color.Color.GREEN);
			Text yuanText = new Text(0,0, sFont_white, "元宝灌注", bga.getVertexBufferObjectManager());
			yuanText.setPosition((btnlLibrary.get(0).getWidth()-yuanText.getWidth())/2, (btnlLibrary.get(0).getHeight()-yuanText.getHeight())/2);
			
			Text lingText = new Text(0,0, sFont_white, "灵力灌注", bga.getVertexBufferObjectManager());
			lingText.setPosition((btnlLibrary.get(0).getWidth()-yuanText.getWidth())/2, (btnlLibrary.get(0).getHeight()-yuanText.getHeight())/2);
			
			yuanbtn.attachChild(yuanText);
			lingqibtn.attachChild(lingText);
			
			// The current and next columns sit at x = 350 and x = 420 on the same rows as the four
			// stat labels at y = 150, 180, 210 and 240.
			Text current_hp_text = new Text(350, 150, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			current_hp_text.setTag(CURRENT_HP_TEXT);
			Text current_shenti_text = new Text(350, 180, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			current_shenti_text.setTag(CURRENT_SHENTI_TEXT);
			Text current_jueji_text = new Text(350, 210, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			current_jueji_text.setTag(CURRENT_JUEJI_TEXT);
			Text current_fashu_text = new Text(350, 240, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			current_fashu_text.setTag(CURRENT_FASHU_TEXT);
			Text next_hp_text = new Text(420, 150, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			next_hp_text.setTag(NEXT_HP_TEXT);
			Text next_shenti_text = new Text(420, 180, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			next_shenti_text.setTag(NEXT_SHENTI_TEXT);
			Text next_jueji_text = new Text(420, 210, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			next_jueji_text.setTag(NEXT_JUEJI_TEXT);
			Text next_fashu_text = new Text(420, 240, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			next_fashu_text.setTag(NEXT_FASHU_TEXT);
			
			// Progress bar made of a background plus three pieces that jingyan_num() scales to
			// show a percentage.
			Sprite jingyan_bgSprite = new Sprite(35, 354, jingyan_bg_tr, bga.getVertexBufferObjectManager());
			
			// The left cap is inset 2 px from the left and 4 px from the top of the bar
			// background.
			Sprite exp_left = new Sprite(2,4,exp_left_tr,bga.getVertexBufferObjectManager());
			exp_left.setTag(EXP_LEFT);
			// The middle piece starts where the left cap ends.
			Sprite exp_mid = new Sprite(2+exp_left_tr.getWidth(),4,exp_tr,bga.getVertexBufferObjectManager());
			exp_mid.setTag(EXP_MID);
			// The right cap reuses the left-cap texture and is mirrored a few lines below, so both
			// ends match.
			Sprite exp_right = new Sprite(2+exp_left_tr.getWidth()+exp_tr.getWidth(),4,exp_left_tr,bga.getVertexBufferObjectManager());
			exp_right.setTag(EXP_RIGHT);
			// The label is re-centred by updata() after each setText, because its width changes
			// with the text.
			Text exp = new Text(0,1, sFont_white, "", 100, bga.getVertexBufferObjectManager());
			exp.setTag(EXP_TEXT);
			// Stage and level lines live inside the alchemy area, so their positions are relative
			// to it. Each holds at most 20 characters.
			fabaodengjiText = new Text(72, 172, sFont_white, "",20, bga.getVertexBufferObjectManager());
			liandan.attachChild(fabaodengjiText);
			fabaodengji2Text = new Text(72,194, sFont_white, "", 20, bga.getVertexBufferObjectManager());
			liandan.attachChild(fabaodengji2Text);
			// Mirroring makes the reused left-cap image face the other way at the right end.
			exp_right.setFlippedHorizontal(true);
			jingyan_bgSprite.attachChild(exp_left);
			jingyan_bgSprite.attachChild(exp_mid);
			jingyan_bgSprite.attachChild(exp_right);
			jingyan_bgSprite.attachChild(exp);
			jingyan_bgSprite.setTag(EXP_SP);
			// The layer is attached to the HUD before its contents. Everything below is attached
			// to bg, so one detach of mLayer in close() removes it all.
			hud.attachChild(mLayer);
			// Children are drawn in attach order, so jinenginfo, attached after the slots, is
			// drawn over them.
			mLayer.attachChild(bg);
			
			bg.attachChild(paimingText);
			bg.attachChild(bangpaiText);
			bg.attachChild(bangzhuText);
			bg.attachChild(dengjiText);
			bg.attachChild(jingyan_bgSprite);
			bg.attachChild(current_hp_text);
			bg.attachChild(current_shenti_text);
			bg.attachChild(current_jueji_text);
			bg.attachChild(current_fashu_text);
			bg.attachChild(next_hp_text);
			bg.attachChild(next_shenti_text);
			bg.attachChild(next_jueji_text);
			bg.attachChild(next_fashu_text);
			bg.attachChild(lineSprite);
			bg.attachChild(maxfabaolevelText);
			bg.attachChild(liandan);
			bg.attachChild(yuanbtn);
			bg.attachChild(mainlingqiText);
			bg.attachChild(lingqibtn);
			bg.attachChild(fabaobtn);
			bg.attachChild(jineng1btn);
			bg.attachChild(jineng2btn);
			bg.attachChild(jineng3btn);
			bg.attachChild(dangqianText);
			bg.attachChild(xiajiText);
			bg.attachChild(icon_sp);
			bg.attachChild(bg_tit_sp);
			bg.attachChild(jinenginfo);
			bg.attachChild(lingqihuodebtn);
			bg.attachChild(btn_gold);
			// Registering mLayer itself records it in aiAreas too, so close() unregisters it with
			// the buttons.
			regist(hud,mLayer);
			regist(hud,yuanbtn);
			regist(hud,lingqibtn);
			regist(hud,fabaobtn);
			regist(hud,icon_sp);
			regist(hud,lingqihuodebtn);
			regist(hud,btn_gold);
			// Marks the panel as shown for isshow().
			islive = true;
		}
		
	}
	
	
	/**
	 * 元宝灌注弹窗
	 */
	public void YuanBaoUi(){
		// Must run only after Creatui(), because the popup is attached to bg. It builds a fresh
		// layer each time it is called.
		btnLibrary = cdo.getTP_btn_93x34();//按钮
		TextureRegion btn_up_tr = btnLibrary.get(0);//按钮正常
		TextureRegion btn_down_tr = btnLibrary.get(1);//按钮点击
		// The on-screen field is backed by the activity's Android edit view. Clearing it touches
		// an Android view, so it is posted to the UI thread.
		final MyEditText myEditText = ((GameCityActivity)bga).getMyEditText();
		// The clear runs asynchronously on the UI thread, so it may finish after the lines below.
		bga.runOnUiThread(new Runnable() {
			public void run() {
				myEditText.setText("");
			}
		});
		// et_name is kept in a field because quedingListener reads its text and yuanclose()
		// detaches its listener.
		et_name = new CustomEditText(50, 140, cdo.getEdit_tr(), cdo.getEdit_tr(), sFont_white, "", 7, bga.getVertexBufferObjectManager(), bga);
		et_name.setMyEditText(myEditText);
		et_name.reset();
		TextureRegion bg_tr = cdo.getTR_award_bg();
		//创建界面
		yuanLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud,mEngine);
		// Centred over the large background's size, not the screen, because it is attached inside
		// bg.
		yuanbg = new Sprite(0, 0, bg_tr, bga.getVertexBufferObjectManager());
		// For example, a 300x200 popup over a 600x400 background sits at (150, 100) within bg.
		yuanbg.setPosition((cdo.getTR_large_bg_1().getWidth()-bg_tr.getWidth())/2, (cdo.getTR_large_bg_1().getHeight()-bg_tr.getHeight())/2);
		//标题
		Sprite bg_tit_sp = new Sprite(14, 12, tit2_tr, bga.getVertexBufferObjectManager());
		//关闭按钮
		ButtonSprite close_sp = new ButtonSprite(cdo.getTR_award_bg().getWidth()-43, 3, cdo.getTR_btn_close(), bga.getVertexBufferObjectManager(), quedingListener);
		//横线
		Sprite line_sp = new Sprite(22, 101, xiaoline_tr, bga.getVertexBufferObjectManager());
		//文本
		Text yellow_text = new Text(25, 51, sFont_yellow, "元宝灌注:", 100, bga.getVertexBufferObjectManager());
		yellow_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		
		Text yellow2_text = new Text(36, 110, sFont_yellow, "请输入元宝灌注的次数：", 100, bga.getVertexBufferObjectManager());
		yellow2_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
		
		// Text shown to the player: each infusion costs 5 ingots. quedingListener applies the same
		// factor of 5 when it checks the balance.
		Text white_text = new Text(107, 51, sFont_white, "每次消耗5元宝,\n灌注1000点灵力。", 100, bga.getVertexBufferObjectManager());
		
		//确定
		ButtonSprite btn_sure_sp = new ButtonSprite((bg_tr.getWidth()-btn_up_tr.getWidth())/2-btn_up_tr.getWidth()/2,191, btn_up_tr, btn_down_tr, btn_down_tr, bga.getVertexBufferObjectManager(), quedingListener);
		// The confirm and cancel buttons sit half a button width left and right of centre, side by
		// side at y = 191.
		Text chongzhi_text = new Text(0,0,sFont_white, "确定", bga.getVertexBufferObjectManager());
		chongzhi_text.setPosition((btn_up_tr.getWidth()-chongzhi_text.getWidth())/2,(btn_up_tr.getHeight()-chongzhi_text.getHeight())/2);
		btn_sure_sp.attachChild(chongzhi_text);
		// quedingListener treats tag 1 as confirm. Cancel (tag 2) and the untagged corner close
		// button both take its close branch.
		btn_sure_sp.setTag(1);
		//取消
		ButtonSprite btn_close_sp = new ButtonSprite((bg_tr.getWidth()-btn_up_tr.getWidth())/2+btn_up_tr.getWidth()/2,191, btn_up_tr, btn_down_tr, btn_down_tr, bga.getVertexBufferObjectManager(), quedingListener);
		Text quxiao_text = new Text(0,0,sFont_white, "取消", bga.getVertexBufferObjectManager());
		quxiao_text.setPosition((btn_up_tr.getWidth()-quxiao_text.getWidth())/2,(btn_up_tr.getHeight()-quxiao_text.getHeight())/2);
		btn_close_sp.attachChild(quxiao_text);
		// These tags are read only under yuanbg, so they do not clash with the slot tags 1 and 2
		// on bg.
		btn_close_sp.setTag(2);
		//加载图层
		yuanLayer.attachChild(yuanbg);
		// Because the popup layer sits under bg, closing the main panel also takes the popup away
		// with it.
		bg.attachChild(yuanLayer);
		yuanbg.attachChild(bg_tit_sp);
		yuanbg.attachChild(yellow_text);
		yuanbg.attachChild(yellow2_text);
		yuanbg.attachChild(white_text);
		yuanbg.attachChild(et_name);
		yuanbg.attachChild(line_sp);
		yuanbg.attachChild(btn_sure_sp);
		yuanbg.attachChild(btn_close_sp);
		yuanbg.attachChild(close_sp);
		// Registered straight on the HUD rather than through regist(), so these areas go into
		// yuanbaoaiAreas and not aiAreas.
		hud.registerTouchArea(yuanLayer);
		hud.registerTouchArea(close_sp);
		hud.registerTouchArea(et_name);
		hud.registerTouchArea(btn_sure_sp);
		hud.registerTouchArea(btn_close_sp);
		
		yuanbaoaiAreas.add(yuanLayer);
		yuanbaoaiAreas.add(close_sp);
		yuanbaoaiAreas.add(et_name);
		yuanbaoaiAreas.add(btn_sure_sp);
		yuanbaoaiAreas.add(btn_close_sp);
		// Sets the same islive flag as the main panel.
		islive = true;
	}
	
	/**
	 * 更新数据
	 */
	public void updata(FaBaoInfo i){
		// Data arriving while no panel is built is dropped, and info is not updated.
		if(mLayer!=null){
			info = i;
			// The skill-setup button gets a looping "click here" arrow (tag 100) while
			// info.getUse() is 0. The arrow is removed otherwise. Delect ignores a null child, so
			// removing when no arrow exists is harmless.
			ButtonSprite bs = (ButtonSprite)bg.getChildByTag(JUEZHAO_TAG);
			
			if(info.getUse()==0){
				if(bs.getChildByTag(100)==null){
					addJianTou(bs, cdo.getTR_right_jiantou(),cdo.getFont_18());
				}
			}else{
				Delect(mEngine,bs.getChildByTag(100));
			}
			// The treasure image is looked up by stage (getTrump) in the city scene's map. With no
			// entry for that stage, the whole panel closes and nothing else is filled.
			GameCityActivity ga = (GameCityActivity)bga;
			SparseArray<TiledTextureRegion> fabaoTRMap = ga.getCityScene().getFabaoTRMap();
			TiledTextureRegion fabaotild = fabaoTRMap.get(i.getTrump());
			if(fabaotild==null){
				this.close();
			}else{
				// Only the first tile of the tiled region is shown.
				TextureRegion fabaoRegion = (TextureRegion) fabaotild.getTextureRegion(0);
				Sprite jinenghei5 = new Sprite(2, 2, fabaoRegion, bga.getVertexBufferObjectManager());
   		 		// Old icons are detached before the new one is added, so repeated updates do not
   		 		// stack sprites.
   		 		if(fabaobtn.getChildCount()>0){
   		 			fabaobtn.detachChildren();
   		 		}
   		 		fabaobtn.attachChild(jinenghei5);
				mLayer.setAlpha(0);
				//第二步更新
				fabaodengjiText.setText("当前阶数："+i.getTrump()+"阶");
				fabaodengji2Text.setText("当前等级："+i.getLevel()+"/10");
				Text current_lingliText = (Text)bg.getChildByTag(CURRENT_LINGLI_TEXT);
				current_lingliText.setText("当前灵力："+i.getLingli());
				
				Text maxfabao_Text = (Text)bg.getChildByTag(MAXFABAOLEVEL_TEXT);
				maxfabao_Text.setText("当前法宝还可升"+i.getMax_trump()+"阶"+i.getMax_level()+"级");
				
				
				Text current_hpText = (Text)bg.getChildByTag(CURRENT_HP_TEXT);
				current_hpText.setText(i.getHp()+"");
				
				Text current_shentiText = (Text)bg.getChildByTag(CURRENT_SHENTI_TEXT);
				current_shentiText.setText(i.getShentigongjili()+"");
				
				Text current_juejiText = (Text)bg.getChildByTag(CURRENT_JUEJI_TEXT);
				current_juejiText.setText(i.getJuejigongjili()+"");
				
				Text current_fashuText = (Text)bg.getChildByTag(CURRENT_FASHU_TEXT);
				current_fashuText.setText(i.getShenlinggongjili()+"");
				// Stage 15 is treated as the top stage: the "current" header becomes a max label,
				// and the next-level header and level line are hidden. Nothing shown makes them
				// visible again.
				if(i.getTrump()==15){
					Text dangqianText = (Text)bg.getChildByTag(DANGQIANTEXT);
					dangqianText.setText("最高级");
					Text xiaji = (Text)bg.getChildByTag(XIAJITEXT);
					xiaji.setVisible(false);
					fabaodengji2Text.setVisible(false);
				}
				//第三步更新
				
				Text next_hpText = (Text)bg.getChildByTag(NEXT_HP_TEXT);
				// Next-level values fill the right column. At stage 15 they are hidden just below.
				next_hpText.setText(i.getNext_hp()+"");
				
				Text next_shentiText = (Text)bg.getChildByTag(NEXT_SHENTI_TEXT);
				next_shentiText.setText(i.getNext_shentigongjili()+"");
				
				Text next_juejiText = (Text)bg.getChildByTag(NEXT_JUEJI_TEXT);
				next_juejiText.setText(i.getNext_juejigongjili()+"");
				
				Text next_fashuText = (Text)bg.getChildByTag(NEXT_FASHU_TEXT);
				next_fashuText.setText(i.getNext_shenlinggongjili()+"");
				if(i.getTrump()==15){
					Text dangqianText = (Text)bg.getChildByTag(DANGQIANTEXT);
					dangqianText.setText("最高级");
					Text xiaji = (Text)bg.getChildByTag(XIAJITEXT);
					xiaji.setVisible(false);
					next_hpText.setVisible(false);
					next_shentiText.setVisible(false);
					next_juejiText.setVisible(false);
					next_fashuText.setVisible(false);
				}
				
				//技能栏更新
				list = i.getList();
				
				// The bar label reads used/max spirit power and is re-centred on the bar
				// background; for example, "300/1200".
				Text exp = (Text)bg.getChildByTag(EXP_SP).getChildByTag(EXP_TEXT);
				exp.setText(i.getUse_lingli()+"/"+i.getMax_lingli());
				exp.setPosition((jingyan_bg_tr.getWidth()-exp.getWidth())/2,-1);
				
				// Converted to float so the ratio below is a fractional division. For example, 300
				// of 1200 gives 25, which scales the middle piece by 23/96, about 0.24.
				float dangqian = i.getUse_lingli();
				float max = i.getMax_lingli();
				// At the top stage the bar is forced full and the label reads MAX, whatever the
				// numbers are.
				if(i.getTrump()==15){
					jingyan_num(100);
					exp.setText("MAX");
					exp.setPosition((jingyan_bg_tr.getWidth()-exp.getWidth())/2,-1);
				}else{
					// If max is 0, float division gives Infinity, which fills the bar, or NaN for
					// 0/0, which matches no branch in jingyan_num and leaves the bar unchanged.
					jingyan_num(dangqian/max*100);
				}
				
				//法宝技能信息
				for (int i2 = 0; i2 < list.size(); i2++) {
					FaBaoJiNengInfo infos = list.get(i2);
					// Picks the icon by skill id through TR_SKILL, which returns null for ids
					// outside 1–6.
					TextureRegion tr = TR_SKILL(infos.getId());
					Sprite jineng3 = new Sprite(5, 5, tr,bga.getVertexBufferObjectManager());
					bg.getChildByTag(+infos.getGrid()+JINENG1-1).detachChildren();
					bg.getChildByTag(+infos.getGrid()+JINENG1-1).attachChild(jineng3);
					bg.getChildByTag(+infos.getGrid()+JINENG1-1).setUserData(infos);
					ButtonSprite bsButtonSprite = (ButtonSprite)bg.getChildByTag(+infos.getGrid()+JINENG1-1);
					// A slot is registered only the first time it receives a skill, so repeated
					// updates do not add it to the HUD again.
					if(!aiAreas.contains(bsButtonSprite)){
						regist(hud, bsButtonSprite);
					}
				}
			}	
		}
	}
	
	
	/**
	 * Maps a skill id to its icon region. Ids 1 to 6 each have a region, and any other id returns
	 * null.
	 */
	public TextureRegion TR_SKILL(int code){
		TextureRegion tr_skillRegion = null;
		switch (code) {
		case 1:
			tr_skillRegion = yitianjian_tr;//倚天剑
			break;
		case 2:
			tr_skillRegion = shifang_tr;//十方
			break;
		case 3:
			tr_skillRegion = geshan_tr;//隔山
			break;
		case 4:
			tr_skillRegion = wanjian_tr;//万剑
			break;
		case 5:
			tr_skillRegion = wushuang_tr;//无双
			break;
		case 6:
			tr_skillRegion = qianggong_tr;//强攻
			break;
		}
		return tr_skillRegion;
	}
	
	
	//添加箭头
	public void addJianTou(ButtonSprite it,TextureRegion ter,XStrokeFont font){
		// Adds a looping arrow with a "click here" label to the left of a button. It is tagged 100
		// so updata() can find and remove it.
		Sprite jiantou = new Sprite(0, 0, ter, bga.getVertexBufferObjectManager());
		// A negative x of minus its own width puts the arrow just outside the button's left edge,
		// vertically centred.
		jiantou.setPosition(-jiantou.getWidth(), (it.getHeight()-jiantou.getHeight())/2);
		Text text1 = new Text(0, 0, font, "点击这里", bga.getVertexBufferObjectManager());
		text1.setPosition((jiantou.getWidth()-text1.getWidth())/2-10, (jiantou.getHeight()-text1.getHeight())/2);
		// Moves 10 px left and back, 0.2 s each way. The loop count of -1 makes it repeat until
		// the sprite is disposed.
		jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX()-10),new MoveXModifier(0.2f, jiantou.getX()-10, jiantou.getX())), -1));
		jiantou.setTag(100);
		jiantou.attachChild(text1);
		it.attachChild(jiantou);
	}
	
	//经验条进度，count为百分比
	public void jingyan_num(float count){
		
		
		// Reads the three bar pieces through the bar's tag, so it works only while bg exists.
		Sprite start = (Sprite)bg.getChildByTag(EXP_SP).getChildByTag(EXP_LEFT);
		Sprite mid = (Sprite)bg.getChildByTag(EXP_SP).getChildByTag(EXP_MID);
		// A scale centre of 0 makes the middle and right pieces grow rightwards from their left
		// edges instead of shrinking toward their centres.
		mid.setScaleCenterX(0);
		Sprite end = (Sprite)bg.getChildByTag(EXP_SP).getChildByTag(EXP_RIGHT);
		end.setScaleCenterX(0);
		// count is a percentage split across three pieces: 0–2 scales the left cap by count/2,
		// 2–98 scales the middle by (count-2)/96, 98–100 shows the flipped right cap scaled by
		// (count-98)/2, and 100 or more shows it whole. For example, 50 gives a middle scale of
		// 0.48 and 99 gives a right-cap scale of 0.5.
		if(count<=2){
			start.setScaleX(count/2);
			mid.setVisible(false);
			end.setVisible(false);
		}else if(count>2&&count<=98){
			start.setScaleX(1);
			mid.setVisible(true);
			mid.setScaleX((count-2)/96);
			end.setVisible(false);
		}else if(count>98&&count<100){
			start.setScaleX(1);
			mid.setVisible(true);
			mid.setScaleX(1);
			end.setVisible(true);
			end.setScaleX((count-98)/2);
		}else if(count>=100){
			start.setScaleX(1);
			mid.setVisible(true);
			mid.setScaleX(1);
			end.setVisible(true);
			end.setScaleX(1);
		}
	}
	
	/**
	 * Full teardown of the main panel: stop edit input, unregister every recorded touch area, then
	 * detach and dispose the layer tree under the engine lock. Calling it when no panel exists
	 * does nothing.
	 */
	public void close(){
		if(mLayer!=null){
			// et_name is non-null only if the ingot popup was opened since the last teardown.
			if(et_name!=null){
				et_name.ignoreEditListener();
			}
			unregist();
			aiAreas.clear();
			// Disposing mLayer takes bg, the skill popup and any open ingot popup with it, because
			// they are all its descendants.
			Delect(mEngine,mLayer);
			mLayer = null;
			bg = null;
			et_name = null;
			islive = false;
		}
	}
	/**
	 * Registers an area on the given scene and records it, so close() can unregister it later. Use
	 * this rather than registering directly wherever close() should undo the registration.
	 */
	public void regist(Scene mscene,ITouchArea mITouchArea){
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}

	public void unregist(){
		// This only unregisters; aiAreas keeps its entries until close() or reset() clears it. The instanceof
		// test also skips null entries.
		for (int i = 0; i < aiAreas.size(); i++) {
			if(aiAreas.get(i) instanceof ITouchArea){
				hud.unregisterTouchArea((ITouchArea)aiAreas.get(i));
			}
		}
	}
	/**
	 * True between a build (Creatui or YuanBaoUi) and the next close() or reset().
	 */
	public boolean isshow(){
		return islive;
	}
	/**
	 * Removes an entity from the scene graph and frees it. A null entity is ignored.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if ((pEntity != null)) {
			// Holding the engine lock keeps the update thread from touching the entity while it is
			// detached and disposed.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();

			pEntity.detachSelf();
			// Only undisposed entities are disposed, so repeat calls on the same entity are
			// harmless.
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	/**
	 * 关闭元宝灌注弹窗
	 */
	public void yuanclose(){
		// Unregisters the popup's five areas from the HUD before the layer is freed, so no stale
		// areas stay registered.
		for (int i = 0, size = this.yuanbaoaiAreas.size(); i < size; i++) {
			ITouchArea o = this.yuanbaoaiAreas.get(i);
			this.hud.unregisterTouchArea(o);
		}
		// Assumes YuanBaoUi() has run, since et_name is dereferenced without a null check.
		et_name.ignoreEditListener();
		Delect(mEngine,yuanLayer);
	}
	
	
	
	
	
	/**
	 * 点击事件
	 */
	
	public ButtonSprite.OnClickListener jineng_close_btnlistner = new ButtonSprite.OnClickListener() {
		
		// Hides the skill popup. Its close button stays registered and is re-registered on the
		// next slot tap.
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(bga instanceof GameCityActivity&&isOpenSound)
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			jinenginfo.setVisible(false);
		}
	};
	
	
	/**
	 * Shared handler for the ingot-infusion, spirit-infusion and spirit-fetch buttons; the branch
	 * is chosen by the button's tag.
	 */
	public ButtonSprite.OnClickListener guanzhulistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Pulses the tapped button to 1.2x and back over 0.2 s about its centre.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
							new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			if(bga instanceof GameCityActivity&&isOpenSound)
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			// At stage 15 every branch is refused with a Toast, which is posted to the UI thread
			// because this runs on the engine thread.
			if(info.getTrump()==15){
				bga.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(bga, "当前是最高级！", Toast.LENGTH_SHORT).show();
					}
				});
			}else{
				// Ingot infusion opens the popup, which asks for a count.
				if(pButtonSprite.getTag()==YUANBAOGUANZHU){
					YuanBaoUi();
				}else if(pButtonSprite.getTag()==LINGLIGUANZHU){
					// Spirit infusion sends "Trump.up" with no ingot count, under the "Fabao.list"
					// lock key.
					if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Fabao.list",
							0.5f, null)){
					Intent in = new Intent(bga , ConnService.class);
					in.putExtra("ServiceAction", "Trump.up");
					bga.startService(in);
					}
				}else if(pButtonSprite.getTag()==LINGQIHUOQU){
					// Spirit fetch plays the close sound when sound state is 0, requests "Bailian"
					// if the lock is granted, and then closes this panel whether or not the
					// request was sent.
					if(SettingOptions.getInstance(bga).getSoundState()==0){
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Bailian", 0.5f, null)){
						Intent bailianintent = new Intent(bga,ConnService.class);
						bailianintent.putExtra("ServiceAction", "Bailian");
						bga.startService(bailianintent);
					}
					close();
				}
			}
			
		}
	};
	/**
	 * Handles the ingot popup buttons. Tag 1 validates the typed count and sends it, and any other
	 * tag simply closes the popup.
	 */
	public ButtonSprite.OnClickListener quedingListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(pButtonSprite.getTag()==1){
				// Reads the on-screen edit field filled through MyEditText.
				String s = et_name.getText();
				// Accepts only a non-empty string of ASCII digits, so "12" passes while "", "-3"
				// and "1.5" show the number prompt. The popup stays open in that case.
				if (s.matches("^[0-9]*$")&&!s.equals("")) {
					// Parsed as long. A digit string beyond the long range would make parseLong
					// throw.
					long count = Long.parseLong(s);
					// Each infusion costs 5 ingots, so typing 3 needs at least 15. If there are
					// too few, a Toast is shown and the popup closes without a request.
					if (SocketData.getInstance().getMainRole().getYuanbao()<count*5){
						bga.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(bga, "元宝不足！", Toast.LENGTH_SHORT).show();
							}
						});
						yuanclose();
					}else{
						if(bga instanceof GameCityActivity&&isOpenSound)
							((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
						// Sends the count as the "yuanbao" extra on "Trump.up". The lock key
						// matches the one used for spirit infusion.
						if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Fabao.list",
								0.5f, null)){
						Intent in = new Intent(bga , ConnService.class);
						in.putExtra("ServiceAction", "Trump.up");
						in.putExtra("yuanbao", count);
						bga.startService(in);
						}
						// The field is cleared on the UI thread and the popup closes whether or
						// not the lock was granted.
						bga.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								et_name.setText("");
							}
						});
						yuanclose();
					}
				}else{
					bga.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(bga, "请输入数字！", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}else{
				// Cancel and the corner close button share this branch.
				yuanclose();
				if(bga instanceof GameCityActivity&&isOpenSound)
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
		}
	};
	/**
	 * Shows the shared detail popup for the tapped skill slot. It does nothing until updata() has
	 * filled the list.
	 */
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			if(list.size()>0){
				// The slot's skill info was stored as user data by updata(). Slots are registered
				// only after that, so any slot that can be tapped has it.
				FaBaoJiNengInfo mFaBaoJiNengInfo = (FaBaoJiNengInfo) pButtonSprite.getUserData();
				// Unregisters the popup close button before registering it again, so the HUD holds
				// it only once. aiAreas, however, gains another entry on each tap.
				hud.unregisterTouchArea((ITouchArea)jinenginfo.getChildByTag(CLOSE_JINENG_SP));
				regist(hud, (ITouchArea)jinenginfo.getChildByTag(CLOSE_JINENG_SP));
				// The popup's left edge sits at the slot's horizontal centre, and its bottom sits
				// near the slot row by subtracting the popup height from 274 plus half the button
				// texture height.
				jinenginfo.setPosition(pButtonSprite.getX()+(pButtonSprite.getWidth()/2), 274+(mTexturePack_shiyong_btn.get(0).getHeight()/2)-tr_msg.getHeight());
				
				Text text1 = (Text)jinenginfo.getChildByTag(JINENG_TEXT_1);
				text1.setText(mFaBaoJiNengInfo.getName());
				
				Text text2 = (Text)jinenginfo.getChildByTag(JINENG_TEXT_2);
				String intro = mFaBaoJiNengInfo.getIntro();
				text2.setText(intro);
				
				jinenginfo.setVisible(true);
				if(bga instanceof GameCityActivity&&isOpenSound)
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			
			
		}
	};
	

	/**
	 * Opens the gang-view panel after sending "LookGangAction" with the tapped button's tag as the
	 * id.
	 */
	public ButtonSprite.OnClickListener chakan_btnlistner = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Same 0.2 s pulse to 1.2x as the infusion buttons.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
							new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			// The button's tag is passed as the "id" extra, so the tag must be set to the target
			// gang's id.
			Intent i = new Intent(bga, ConnService.class);
			i.putExtra("ServiceAction", "LookGangAction");
			i.putExtra("id", pButtonSprite.getTag());
			bga.startService(i);

			// The view panel is built right away, without waiting for the service's reply.
			GameCityActivity ga = (GameCityActivity) bga;
			LookBang lb = ga.getCityScene().getmLookBang();
			lb.Creatui();
		}
	};
	
	/**
	 * Plays the close sound when sound state is 0, then runs close().
	 */
	public  ButtonSprite.OnClickListener close_btnlistner = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(SettingOptions.getInstance(bga).getSoundState()==0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			close();
		}
	};
	
	/**
	 * Sends a "JoinGangAction" request for the tapped button's tag, then shows a waiting message
	 * in msg_sp for three seconds.
	 */
	public ButtonSprite.OnClickListener shenqing_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2),
							new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite.getWidth()/2,pButtonSprite.getHeight()/2)));
			
			Intent i = new Intent (bga, ConnService.class);
			i.putExtra("ServiceAction", "JoinGangAction");
			i.putExtra("id", pButtonSprite.getTag());
			bga.startService(i);
			
			// Cancels any earlier hide timer, so a new tap restarts the three-second window.
			if(timer!=null){
				timer.cancel();
			}
			msg_text.setText(" 正在申请帮派,请等待审核！");
			msg_sp.setVisible(true);
			// A java.util.Timer runs its task on its own background thread after 3000 ms, and that
			// task hides msg_sp.
			timer = new Timer();
			timer.schedule(
					new TimerTask() {
						@Override
						public void run() {
							msg_sp.setVisible(false);
						}
					}, 3000);
			if(!msg_sp.isVisible()){
				timer.cancel();
			}
		}
	};
}
