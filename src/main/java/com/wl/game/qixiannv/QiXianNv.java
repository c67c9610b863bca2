/*
 * Builds and runs a HUD panel for escorting one of four fairies. init loads fonts and texture
 * regions, Creatui attaches a dark backing layer with a spinning ring plus the panel and its
 * buttons, and updata fills the four cards and the info texts from a XianNvInfo once one arrives.
 * Tapping a card opens a small info box through CreatMsg, and the more button opens a yuanbao
 * confirmation dialog through CreatQuick; the start and confirm buttons send ConnService an Intent
 * action string. Touch areas are kept in aiAreas or quickAreas, or found by tag, so the close
 * methods can unregister them before Delect removes the entities under the engine lock. Call init
 * before Creatui, and Creatui before updata or any listener fires.
 */
package com.wl.game.qixiannv;

import android.content.Intent;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.GangsInfo;
import com.wl.game.data.HusongInfo;
import com.wl.game.data.XianNvInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * 七仙女
 *
 */
public class QiXianNv {
	/**
	 * Supplies the vertex buffer manager, assets and texture manager, and starts ConnService;
	 * listeners cast it to GameCityActivity to reach the sounds.
	 */
	BaseGameActivity bga;
	HUD hud;
	Engine mEngine;
	CommonDataObj cdo;

	/**
	 * Set true at the end of Creatui and false in close; isshow and isvisible read it.
	 */
	boolean islive=false;
	/**
	 * Loaded in init and unloaded in unload; Creatui picks regions from them by list index.
	 */
	private TexturePack mTexturePack_xiannv_up,mTexturePack_husong;
	/**
	 * Holds every area registered through regist, so unregist can remove them all when the panel
	 * closes.
	 */
	ArrayList<ITouchArea> aiAreas;
	/**
	 * quan keeps rotating until updata hides it, so it shows while the panel still waits for data.
	 */
	Sprite bg,quan;
	/**
	 * quickmLayer is null whenever the confirmation dialog is not open; CreatQuick and close test
	 * it to decide whether one exists.
	 */
	Layer mLayer,quickmLayer,mmsgLayer;
	TextureRegion quanRegion,TR_large_bg_1,tr_close,TR_btn_115x37,TR_dazuo_bg,msgbg_tr,msgtit_tr,msgicon_tr;
	TexturePackTextureRegionLibrary btnlLibrary,TP_btn_102x167;
	private TexturePackTextureRegionLibrary msgbtn_tr;
	/**
	 * nextbtn, text1 and text2 form the more-fairies group that updata hides while an entry with
	 * fid 4 is present.
	 */
	ButtonSprite nextbtn;
	Text text1,text2,msg_text;
	Sprite msg_bg;
	XStrokeFont sFont_white,sFont_yellow,Font_white;
	/**
	 * Null until the first updata; card taps index it with their tag minus one.
	 */
	ArrayList<HusongInfo> list;
	HashMap<String, Integer> status;
	Timer timer;
	Sprite msg_sp;
	
	/**
	 * Cost shown in text2 and passed to CreatQuick; zero means the confirmation dialog is not
	 * opened.
	 */
	int yuanbao;
	
	final int MSG_CLOSE_TAG=9,MSG_BTN_TAG=10;
	/**
	 * Card buttons carry 1 to 4 and their grey overlays 5 to 8; updata relies on each overlay tag
	 * being its card tag plus 4.
	 */
	final int MEINV1_TAG=1,MEINV2_TAG=2,MEINV3_TAG=3,MEINV4_TAG=4,
			MEINV1HEI_TAG=5,MEINV2HEI_TAG=6,MEINV3HEI_TAG=7,MEINV4HEI_TAG=8;
	final int KAISHI_TAG=11;
	/**
	 * Tags on the three value texts, so updata can find them again through bg.getChildByTag.
	 */
	final int NAME_TAG=12,TIME_TAG=13,AWARD_TAG=14;
	boolean zidongzhandou=false;//是否记录为自动战斗
	int tag=0;
	HashMap<Integer, Integer> overlist=new HashMap<Integer, Integer>();
	ArrayList<ITouchArea> quickAreas;
	
	
	public QiXianNv(BaseGameActivity bga,HUD hud, Engine mEngine, CommonDataObj cdo) {
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.hud = hud;
		this.bga = bga;
		aiAreas=new ArrayList<ITouchArea>();
	}
	/**
	 * If either pack fails to parse, the exception is printed and every assignment after the
	 * failing call is skipped, leaving those regions null for Creatui.
	 */
	public void init() {
		try {
			sFont_yellow=cdo.getFont_18();
			sFont_white=cdo.getFont_18();
			TR_dazuo_bg=cdo.getTR_dazuo_bg();
			Font_white=cdo.getFont_14();

			TexturePackLoader texturePackLoader = new TexturePackLoader(
					bga.getAssets(), bga.getTextureManager());
			mTexturePack_xiannv_up = texturePackLoader.loadFromAsset(
					"images/qixiannv/xiannv_up.xml", "images/qixiannv/");
			mTexturePack_xiannv_up.loadTexture();
			mTexturePack_husong = texturePackLoader.loadFromAsset(
					"images/qixiannv/husong.xml", "images/qixiannv/");
			mTexturePack_husong.loadTexture();
			
			quanRegion=cdo.getTR_quan();
			btnlLibrary=cdo.getTP_btn_120x56();
			TR_large_bg_1=cdo.getTR_large_bg_1();
			tr_close=cdo.getTR_btn_close();
			TP_btn_102x167=cdo.getTP_btn_102x167();
			TR_btn_115x37=cdo.getTR_btn_115x37();
			msgbg_tr=cdo.getTR_award_bg();
			msgtit_tr=cdo.getPaytit_tr();
			msgbtn_tr=cdo.getTP_btn_93x34();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	/** 回收大部分texture **/
	public void unload() {
		// Only the two packs loaded by init are unloaded; the regions taken from cdo are left in
		// place.
		if (mTexturePack_xiannv_up != null) {
			mTexturePack_xiannv_up.getTexture().unload();
			mTexturePack_xiannv_up = null;
		}
		if (mTexturePack_husong != null) {
			mTexturePack_husong.getTexture().unload();
			mTexturePack_husong = null;
		}
	}
	public void Creatui() {
		// With front-to-back traversal, areas registered later are tested first, so buttons
		// registered after mLayer receive a touch before the full-screen layer.
		hud.setOnAreaTouchTraversalFrontToBack();
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		mLayer.setColor(Color.BLACK);
		// The layer stays black behind the ring until updata sets its alpha to 0.
		mLayer.setAlpha(100);

		// Centred on the 800x480 screen and moved 10 down; a 100-wide region lands at x 350.
		quan=new Sprite((800-quanRegion.getWidth())/2, (480-quanRegion.getHeight())/2+10, quanRegion, bga.getVertexBufferObjectManager());
		// Turns from 0 to -360 degrees each second; a loop count of -1 repeats it without end.
		quan.registerEntityModifier(new SequenceEntityModifier(
				(new LoopEntityModifier(new RotationModifier(1, 0, -360), -1))));

		bg = new Sprite(0, 0, TR_large_bg_1, bga.getVertexBufferObjectManager());
		bg.setPosition((800 - bg.getWidth()) / 2,(480 - bg.getHeight()) / 2+15);
		//husong.xml 1标题 0灰白蒙板
		TextureRegion tit_tr = mTexturePack_husong
				.getTexturePackTextureRegionLibrary().get(1);
		// A y of -38 places the title above the top edge of bg, centred across its width.
		Sprite bg_tit_sp = new Sprite((bg.getWidth() - tit_tr.getWidth()) / 2,
				-38, tit_tr, bga.getVertexBufferObjectManager());

		TextureRegion btn_up = btnlLibrary.get(0);
		TextureRegion btn_down = btnlLibrary.get(1);

		ButtonSprite icon_sp = new ButtonSprite(
				463, 16, tr_close,
				bga.getVertexBufferObjectManager(), close_btnlistner);
		
		// Card buttons draw entry 0 of TP_btn_102x167 in the normal state and entry 1 when pressed
		// or disabled.
		TextureRegion btn_120x167_up = TP_btn_102x167.get(1);
		TextureRegion btn_120x167_down = TP_btn_102x167.get(0);
		
		//images/qixiannv/xiannv_up.xml
		TextureRegion meinv1_tr = mTexturePack_xiannv_up.getTexturePackTextureRegionLibrary().get(0);
		TextureRegion meinv2_tr = mTexturePack_xiannv_up.getTexturePackTextureRegionLibrary().get(1);
		TextureRegion meinv3_tr = mTexturePack_xiannv_up.getTexturePackTextureRegionLibrary().get(2);
		TextureRegion meinv4_tr = mTexturePack_xiannv_up.getTexturePackTextureRegionLibrary().get(3);
		//蒙板
		TextureRegion hui_tr=mTexturePack_husong.getTexturePackTextureRegionLibrary().get(0);
		
		// Cards sit at x 43, 151, 267 and 379, all at y 63; each portrait and overlay is centred
		// on meinv1's size, which holds for all four because they share one button region.
		ButtonSprite meinv1 = new ButtonSprite(43, 63, btn_120x167_down,
				btn_120x167_up, btn_120x167_up,
				bga.getVertexBufferObjectManager(), meinv_btnlistner);
		Sprite meinv1_sp = new Sprite((meinv1.getWidth() - meinv1_tr.getWidth()) / 2,
				(meinv1.getHeight() - meinv1_tr.getHeight()) / 2,meinv1_tr, bga.getVertexBufferObjectManager());
		Sprite gugai1_sp = new Sprite((meinv1.getWidth() - hui_tr.getWidth()) / 2,
				(meinv1.getHeight() - hui_tr.getHeight()) / 2,hui_tr, bga.getVertexBufferObjectManager());
		meinv1.setTag(MEINV1_TAG);gugai1_sp.setTag(MEINV1HEI_TAG);
		// The overlay is attached after the portrait so it draws on top and greys the card until
		// updata hides it.
		meinv1.attachChild(meinv1_sp);meinv1.attachChild(gugai1_sp);
		
		ButtonSprite meinv2 = new ButtonSprite(43+108, 63, btn_120x167_down,
				btn_120x167_up, btn_120x167_up,
				bga.getVertexBufferObjectManager(), meinv_btnlistner);
		Sprite meinv2_sp = new Sprite((meinv1.getWidth() - meinv1_tr.getWidth()) / 2,
				(meinv1.getHeight() - meinv1_tr.getHeight()) / 2,meinv2_tr, bga.getVertexBufferObjectManager());
		Sprite gugai2_sp = new Sprite((meinv1.getWidth() - hui_tr.getWidth()) / 2,
				(meinv1.getHeight() - hui_tr.getHeight()) / 2,hui_tr, bga.getVertexBufferObjectManager());
		meinv2.attachChild(meinv2_sp);meinv2.attachChild(gugai2_sp);
		ButtonSprite meinv3 = new ButtonSprite(267, 63, btn_120x167_down,
				btn_120x167_up, btn_120x167_up,
				bga.getVertexBufferObjectManager(), meinv_btnlistner);
		Sprite meinv3_sp = new Sprite((meinv1.getWidth() - meinv1_tr.getWidth()) / 2,
				(meinv1.getHeight() - meinv1_tr.getHeight()) / 2,meinv3_tr, bga.getVertexBufferObjectManager());
		Sprite gugai3_sp = new Sprite((meinv1.getWidth() - hui_tr.getWidth()) / 2,
				(meinv1.getHeight() - hui_tr.getHeight()) / 2,hui_tr, bga.getVertexBufferObjectManager());
		meinv3.attachChild(meinv3_sp);meinv3.attachChild(gugai3_sp);
		ButtonSprite meinv4 = new ButtonSprite(379, 63, btn_120x167_down,
				btn_120x167_up, btn_120x167_up,
				bga.getVertexBufferObjectManager(), meinv_btnlistner);
		Sprite meinv4_sp = new Sprite((meinv1.getWidth() - meinv1_tr.getWidth()) / 2,
				(meinv1.getHeight() - meinv1_tr.getHeight()) / 2,meinv4_tr, bga.getVertexBufferObjectManager());
		Sprite gugai4_sp = new Sprite((meinv1.getWidth() - hui_tr.getWidth()) / 2,
				(meinv1.getHeight() - hui_tr.getHeight()) / 2,hui_tr, bga.getVertexBufferObjectManager());
		meinv4.attachChild(meinv4_sp);meinv4.attachChild(gugai4_sp);
		
		meinv2.setTag(MEINV2_TAG);gugai2_sp.setTag(MEINV2HEI_TAG);
		meinv4.setTag(MEINV4_TAG);gugai4_sp.setTag(MEINV4HEI_TAG);
		meinv3.setTag(MEINV3_TAG);gugai3_sp.setTag(MEINV3HEI_TAG);
		
		nextbtn = new ButtonSprite(373, 294, TR_btn_115x37,
				bga.getVertexBufferObjectManager(), more_listener);
		text1 = new Text(360, 244, sFont_white, "可开启更多美女\n  花费", bga.getVertexBufferObjectManager());
		// Capacity is 10 characters; updata writes the yuanbao number plus two characters, which
		// fits while the number has at most 8 digits.
		text2 = new Text(405, 265, sFont_yellow, "10元宝", 10, bga.getVertexBufferObjectManager());
		text2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));
		Text mtext = new Text(244, 373, sFont_white, "更多仙女", bga.getVertexBufferObjectManager());
		mtext.setPosition((nextbtn.getWidth() - mtext.getWidth()) / 2,
				(nextbtn.getHeight() - mtext.getHeight()) / 2);
		nextbtn.attachChild(mtext);
		
		Text hText1 = new Text(43, 251, sFont_white, "当前护送", bga.getVertexBufferObjectManager());
		Text hText2 = new Text(43, 273, sFont_white, "护送时间", bga.getVertexBufferObjectManager());
		Text hText3 = new Text(43, 295, sFont_white, "护送奖励", bga.getVertexBufferObjectManager());
		// Value texts hold up to 100 characters and all start 7 pixels past hText1's width, so the
		// three values line up in one column.
		Text hstext1 = new Text(43, 251, sFont_yellow, "七仙女", 100,bga.getVertexBufferObjectManager());
		hstext1.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));
		hstext1.setTag(NAME_TAG);
		hstext1.setPosition(43 + hText1.getWidth() + 7, 251);
		Text hstext2 = new Text(43, 273, sFont_yellow, "20分钟", 100,bga.getVertexBufferObjectManager());
		hstext2.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));
		hstext2.setPosition(43 + hText1.getWidth() + 7, 273);
		hstext2.setTag(TIME_TAG);
		Text hstext3 = new Text(43, 295, sFont_yellow, "99金钱,99声望。", 100,bga.getVertexBufferObjectManager());
		hstext3.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));
		hstext3.setPosition(43 + hText1.getWidth() + 7, 295);
		hstext3.setTag(AWARD_TAG);
		
		
		// Centred with btn_down's width; the normal and pressed states both draw btn_up, and only
		// the disabled state draws btn_down.
		ButtonSprite kaishi_sp = new ButtonSprite((bg.getWidth() - btn_down
				.getWidth()) / 2, 328, btn_up, btn_up,
				btn_down, bga.getVertexBufferObjectManager(),
				start_listener);
		kaishi_sp.setTag(KAISHI_TAG);
		Text kaishi_text = new Text(0, 0, sFont_white, "开始护送",
				bga.getVertexBufferObjectManager());
		kaishi_text.setPosition((btn_down.getWidth() - kaishi_text.getWidth()) / 2,
				(btn_down.getHeight() - kaishi_text.getHeight())/2);
		kaishi_sp.attachChild(kaishi_text);

		hud.attachChild(mLayer);
		mLayer.attachChild(bg);
		// quan is attached after bg, so the ring draws over the panel while waiting.
		mLayer.attachChild(quan);
		bg.attachChild(icon_sp);
		bg.attachChild(bg_tit_sp);
		
		bg.attachChild(meinv1);
		bg.attachChild(meinv2);
		bg.attachChild(meinv3);
		bg.attachChild(meinv4);
		bg.attachChild(text1);
		bg.attachChild(text2);
		bg.attachChild(hText1);
		bg.attachChild(hText2);
		bg.attachChild(hText3);
		bg.attachChild(hstext1);
		bg.attachChild(hstext2);
		bg.attachChild(hstext3);
		bg.attachChild(nextbtn);
		bg.attachChild(kaishi_sp);
		
		
		
		// Going through regist records each area for unregist; mLayer is registered first, so it
		// is tested last.
		regist(hud, mLayer);
		regist(hud, icon_sp);
		regist(hud, kaishi_sp);
		regist(hud, nextbtn);
		regist(hud, meinv1);
		regist(hud, meinv2);
		regist(hud, meinv3);
		regist(hud, meinv4);
		
		zidongzhandou=false;
		islive=true;
		// Resetting yuanbao keeps the more button inert until updata delivers a cost.
		yuanbao = 0;
	}
	/**
	 * Does nothing before Creatui or after close, since mLayer is null then. Example: entries with
	 * fid 1, 2, 0, 0 unmask cards 1 and 2, grey out cards 3 and 4, and show the second entry's
	 * name, time and award.
	 */
	public void updata(XianNvInfo xiannv) {
		if(mLayer!=null && xiannv!=null){
			mLayer.setAlpha(0);
			quan.setVisible(false);
			list=xiannv.getList();
			yuanbao = xiannv.getYuanbao();
			for (int i = 0; i < list.size(); i++) {
				HusongInfo mHusongInfo=list.get(i);
				if(mHusongInfo.getFid()>0){
					// An entry with fid 4 means no further fairy can be opened, so the cost text
					// and more button are hidden.
					if(mHusongInfo.getFid()==4){//在护送最后一位美女时
						text1.setVisible(false);
						text2.setVisible(false);
						nextbtn.setVisible(false);
					}else{
						text1.setVisible(true);
						text2.setVisible(true);
						nextbtn.setVisible(true);						
					}
					text2.setText(new StringBuilder().append(xiannv.getYuanbao()).append("元宝").toString());
					// Entry i maps to card tag i+1 and overlay tag i+5; entry 2 reveals card 3 by
					// hiding overlay 7.
					bg.getChildByTag(i+1).getChildByTag(i+MEINV1HEI_TAG).setVisible(false);
					Text name=(Text) bg.getChildByTag(NAME_TAG);
					Text time=(Text) bg.getChildByTag(TIME_TAG);
					Text award=(Text) bg.getChildByTag(AWARD_TAG);
					
					// Each entry with fid above 0 overwrites these texts, so the last such entry
					// in the list is the one displayed.
					name.setText(mHusongInfo.getName());
					time.setText(new StringBuilder().append(mHusongInfo.getTimer()).append("分钟").toString());
					award.setText(new StringBuilder()
							.append(mHusongInfo.getGold()).append("金钱,")
							.append(mHusongInfo.getShengwang()).append("声望").toString());
				}else{
					bg.getChildByTag(i+1).getChildByTag(i+MEINV1HEI_TAG).setVisible(true);
				}
			}
		}
	}
	public ButtonSprite.OnClickListener quickhusonglistener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// Pulses the button: 0.1 seconds up to 1.1 times size around its centre, then 0.1
			// seconds back to 1.
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1, 1.1f,
							pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2), new ScaleAtModifier(
							0.1f, 1.1f, 1, pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2)));
			// Sounds play only while the sound setting reads 0.
			if(SettingOptions.getInstance(bga).getSoundState()==0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			// Tag 1 is the confirm button and tag 2 the cancel button built in CreatQuick.
			if(pButtonSprite.getTag()==1){
				Intent qixianintent = new Intent(bga,
						ConnService.class);
				qixianintent.putExtra("ServiceAction","HuSongMore");
				bga.startService(qixianintent);
				closetishi();
			}else if(pButtonSprite.getTag()==2){
				closetishi();
			}
		}
	};
	/**
	 * Opens the confirmation dialog with the cost from the last updata; before updata the cost is
	 * 0 and nothing opens.
	 */
	public ButtonSprite.OnClickListener more_listener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1, 1.2f,
							pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2), new ScaleAtModifier(
							0.1f, 1.2f, 1, pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2)));
			if(SettingOptions.getInstance(bga).getSoundState()==0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			CreatQuick(yuanbao);
		}
	};
	/**
	 * Sends the start request to ConnService and then closes the whole panel.
	 */
	public ButtonSprite.OnClickListener start_listener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1, 1.2f,
							pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2), new ScaleAtModifier(
							0.1f, 1.2f, 1, pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2)));
			if(SettingOptions.getInstance(bga).getSoundState()==0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			Intent qixianintent = new Intent(bga,ConnService.class);
			qixianintent.putExtra("ServiceAction","HuSongStart");
			bga.startService(qixianintent);
			close();
		}
	};
	/**
	 * Listener of the OK button inside the info box made by CreatMsg.
	 */
	public ButtonSprite.OnClickListener btn_listener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(SettingOptions.getInstance(bga).getSoundState()==0){
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			msg_close();
		}
	};
	/**
	 * A tap shows the tapped card's entry in its own info box placed by card number.
	 */
	public ButtonSprite.OnClickListener meinv_btnlistner = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			// The card tag (1 to 4) indexes list; a tap is ignored until updata has stored a list
			// with at least that many entries.
			if(list==null || pButtonSprite.getTag()>list.size())
				return;
			// Card tag 3, for example, reads list.get(2).
			HusongInfo mHusongInfo=list.get(pButtonSprite.getTag()-1);
			if(pButtonSprite.getTag() == 1) {
				// Removing the box that is already open keeps only one info box on screen.
				msg_close();
				list.get(0);
				CreatMsg(1,mHusongInfo.getName(),new StringBuilder().append(mHusongInfo.getTimer()).append("分钟").toString(),
						new StringBuilder().append(mHusongInfo.getGold()).append("金钱,")
						.append(mHusongInfo.getShengwang()).append("声望").toString());
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
			} else if(pButtonSprite.getTag() == 2) {
				msg_close();
				CreatMsg(2,mHusongInfo.getName(),new StringBuilder().append(mHusongInfo.getTimer()).append("分钟").toString(),
						new StringBuilder().append(mHusongInfo.getGold()).append("金钱,")
						.append(mHusongInfo.getShengwang()).append("声望").toString());
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
			} else if(pButtonSprite.getTag() == 3) {
				msg_close();
				CreatMsg(3,mHusongInfo.getName(),new StringBuilder().append(mHusongInfo.getTimer()).append("分钟").toString(),
						new StringBuilder().append(mHusongInfo.getGold()).append("金钱,")
						.append(mHusongInfo.getShengwang()).append("声望").toString());
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
			} else if(pButtonSprite.getTag() == 4) {
				msg_close();
				CreatMsg(4,mHusongInfo.getName(),new StringBuilder().append(mHusongInfo.getTimer()).append("分钟").toString(),
						new StringBuilder().append(mHusongInfo.getGold()).append("金钱,")
						.append(mHusongInfo.getShengwang()).append("声望").toString());
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
			}else{
				if(SettingOptions.getInstance(bga).getSoundState()==0){
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
				}
				close();
			}
		}
	};
	public ButtonSprite.OnClickListener close_btnlistner = new ButtonSprite.OnClickListener() {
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
	 * Builds a full-screen layer holding one info box and registers the layer and the OK button
	 * directly, so msg_close, not unregist, must remove them.
	 */
	public void CreatMsg(int num,String name,String time,String award) {
		mmsgLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		
		//93x34
		TextureRegion btn_up_tr = msgbtn_tr.get(0);
		TextureRegion btn_down_tr= msgbtn_tr.get(1);
		
		msg_bg = new Sprite(0,0, msgbg_tr, bga.getVertexBufferObjectManager());
		// Boxes for cards 1 to 3 start at x 94, 206 and 314; any other num leaves the box at 0,0.
		if(num == 1)
			msg_bg.setPosition(94,143);
		else if(num == 2)
			msg_bg.setPosition(206,143);
		else if(num == 3)
			msg_bg.setPosition(314,143);
		else if(num == 4)
			msg_bg.setPosition(427-msgbg_tr.getWidth(),143);
		Sprite bg_tit_sp = new Sprite(14, 12, msgtit_tr,bga.getVertexBufferObjectManager());
		Text text1 = new Text(22, 70, sFont_white,"名称：",bga.getVertexBufferObjectManager());
		Text text2 = new Text(22, 90, sFont_white,"护送时间：",bga.getVertexBufferObjectManager());
		Text text3 = new Text(22, 110, sFont_white,"护送奖励：",bga.getVertexBufferObjectManager());
		
		// Each value starts 7 pixels past the width of its own label, so values with labels of
		// different widths begin at different x.
		Text text4 = new Text(22+text1.getWidth()+7, 70, sFont_yellow,name,bga.getVertexBufferObjectManager());
		text4.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));
		Text text5 = new Text(22+text2.getWidth()+7, 90, sFont_yellow,time,bga.getVertexBufferObjectManager());
		text5.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));
		// The award text wraps at 120 pixels, breaking between CJK characters.
		Text text6 = new Text(22+text3.getWidth()+7, 110, sFont_yellow,award,new TextOptions(AutoWrap.CJK, 120),bga.getVertexBufferObjectManager());
		text6.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255, 255, 0)));

		// The OK button is centred across the box at y 191 and tagged so msg_close can find it.
		ButtonSprite btn_sp = new ButtonSprite((msgbg_tr.getWidth()-btn_up_tr.getWidth())/2, 191, btn_up_tr, btn_down_tr, btn_down_tr,
				bga.getVertexBufferObjectManager(),btn_listener);
		Text chongzhi_text = new Text(0, 0, sFont_white, "确定", bga.getVertexBufferObjectManager());
		chongzhi_text.setPosition((btn_up_tr.getWidth() - chongzhi_text.getWidth()) / 2, (btn_up_tr.getHeight() - chongzhi_text.getHeight()) / 2);
		btn_sp.attachChild(chongzhi_text);
		btn_sp.setTag(MSG_BTN_TAG);

		mmsgLayer.attachChild(msg_bg);
		hud.registerTouchArea(mmsgLayer);
		// Attached under bg, so the layer and box use bg's coordinates rather than the screen's.
		bg.attachChild(mmsgLayer);
		msg_bg.attachChild(bg_tit_sp);
		msg_bg.attachChild(text1);
		msg_bg.attachChild(text2);
		msg_bg.attachChild(text3);
		msg_bg.attachChild(text4);
		msg_bg.attachChild(text5);
		msg_bg.attachChild(text6);
		msg_bg.attachChild(btn_sp);
		// Registered after mmsgLayer, so front-to-back traversal tests this button before the
		// layer.
		hud.registerTouchArea(btn_sp);
	}
	/**
	 * The parameter, not the field, sets the amount shown in the dialog.
	 */
	public void CreatQuick(int yuanbao) {
		if(yuanbao == 0)// 元宝数为0时，不继续执行该方法
			return;
		// Builds the dialog only when none is open, so repeated taps do not stack dialogs.
		if(quickmLayer == null){
			TextureRegion kuaisubg_tr = TR_dazuo_bg;
			quickAreas=new ArrayList<ITouchArea>();
			quickmLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			// The dialog background is centred on the 800x480 screen.
			Sprite quickbg = new Sprite((800 - kuaisubg_tr.getWidth()) / 2,
					(480 - kuaisubg_tr.getHeight()) / 2, kuaisubg_tr, bga.getVertexBufferObjectManager());
			quickbg.setTag(1);
			TextureRegion btn_upRegion = btnlLibrary.get(0);
			// Both buttons share quickhusonglistener, which tells them apart by tag 1 (confirm)
			// and tag 2 (cancel).
			ButtonSprite btn1 = new ButtonSprite(13, 86,btn_upRegion,
					bga.getVertexBufferObjectManager(), quickhusonglistener);
			ButtonSprite btn2 = new ButtonSprite(135, 86,btn_upRegion,
					bga.getVertexBufferObjectManager(), quickhusonglistener);
			btn1.setTag(1);btn2.setTag(2);
			Text text1 = new Text(0, 0, sFont_white, "确定", bga.getVertexBufferObjectManager());
			text1.setPosition((btn1.getWidth() - text1.getWidth()) / 2,(btn1.getHeight() - text1.getHeight()) / 2);
			Text text2 = new Text(0, 0, sFont_white, "取消", bga.getVertexBufferObjectManager());
			text2.setPosition((btn1.getWidth() - text1.getWidth()) / 2,(btn1.getHeight() - text1.getHeight()) / 2);
			
			Text text3 = new Text(35, 20, sFont_white, "您确定花费", bga.getVertexBufferObjectManager());
			// Pieces of the sentence are laid end to end: with text3 W wide and the number V wide,
			// the number starts at 35+W and the unit text at 35+W+V.
			Text text4 = new Text(35+text3.getWidth(), 20, sFont_white, 
					new StringBuilder().append(yuanbao).toString(), bga.getVertexBufferObjectManager());
			text4.setColor(Color.YELLOW);
			Text text5 = new Text(35+text3.getWidth()+text4.getWidth(), 20, sFont_white, "元宝", bga.getVertexBufferObjectManager());
			
			Text text7 = new Text(35, 42, sFont_white, "开启更多美女吗？", bga.getVertexBufferObjectManager());
			
			btn1.attachChild(text1);
			btn2.attachChild(text2);
			quickbg.attachChild(btn1);
			quickbg.attachChild(btn2);
			quickbg.attachChild(text3);
			quickbg.attachChild(text4);
			quickbg.attachChild(text5);
			quickbg.attachChild(text7);
			quickmLayer.attachChild(quickbg);
			hud.attachChild(quickmLayer);
			hud.registerTouchArea(quickmLayer);
			hud.registerTouchArea(btn1);
			hud.registerTouchArea(btn2);
			
			// Recorded so closetishi can unregister exactly these three areas.
			quickAreas.add(quickmLayer);
			quickAreas.add(btn1);
			quickAreas.add(btn2);
		}
	}
	public void closetishi(){
		// Needs quickAreas set, which happens only after CreatQuick has built a dialog; close
		// checks quickmLayer before calling this.
		for(int i=0;i<quickAreas.size();i++){
			if (quickAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(quickAreas.get(i));
			}
		}
		Delect(mEngine, quickmLayer);
		// Nulling lets the next CreatQuick build a fresh dialog with the current cost.
		quickmLayer=null;
	}
	/** 关闭界面 **/
	public void close() {
		// Open boxes are removed first, then the panel is deleted and its touch areas are
		// unregistered. Fields are nulled last so later calls on this object see no panel.
		msg_close();
		// Guarded because closetishi needs a dialog to have been built.
		if(quickmLayer!=null)
			closetishi();
		Delect(mEngine, mLayer);
		islive=false;
		unregist();
		mLayer=null;
		bg = null;
	}
	/** 关闭信息框 **/
	public void msg_close() {
		// msg_bg is null only before the first info box, so the unregister calls run only once a
		// box has existed.
		if(msg_bg!=null){
			hud.unregisterTouchArea((ITouchArea) msg_bg.getChildByTag(MSG_BTN_TAG));
			hud.unregisterTouchArea((ITouchArea) msg_bg.getChildByTag(MSG_CLOSE_TAG));
			hud.unregisterTouchArea(mmsgLayer);
		}
		// msg_bg and mmsgLayer keep their references afterwards, so a later call passes the same
		// deleted layer again; Delect then skips a second dispose.
		Delect(mEngine, mmsgLayer);
	}
	/** 注册 **/
	public void regist(Scene phud, ITouchArea mITouchArea) {
		// Every area registered here is also recorded for unregist.
		phud.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}
	/** 清空区域注册 **/
	public void unregist() {
		// Removes each recorded area from the HUD.
		for (ITouchArea mITouchArea : aiAreas) {
			hud.unregisterTouchArea(mITouchArea);
		}
	}
	/** 查看界面是否弹出 **/
	public boolean isshow(){
		return islive;
	}
	/** 界面弹出时关闭界面 **/
	public void isvisible(ArrayList<GangsInfo> info){
		// The GangsInfo list is not read; the panel closes only while it is live.
		if(islive)
			close();
	}
	/** 删除 **/
	public void Delect(Engine mEngine, IEntity mIEntity) {
		// A null entity is ignored, so callers may pass layers that were never built.
		if (mIEntity != null) {
			// Holding the engine lock keeps the detach and dispose from running in the middle of
			// an engine update or draw pass.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			mIEntity.detachSelf();
			// The isDisposed check lets an already disposed entity be passed again without being
			// disposed twice.
			if (!mIEntity.isDisposed()) {
				mIEntity.dispose();
			}
			engineLock.unlock();
		}
	}

}
