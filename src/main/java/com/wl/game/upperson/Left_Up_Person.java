/*
 * Builds and refreshes the top-left panel for the main role: a background sprite carrying
 * portrait, level badge, VIP badge, name, stamina, ingot and gold readouts, plus recharge and
 * VIP-privilege buttons. init loads two texture packs and two icon textures from assets and must
 * run before creatui, which reads them and the main role from SocketData, attaches everything to
 * the HUD and registers touch areas. updata later rewrites the text children found by tag, and
 * unload frees the textures. Button clicks play a sound when the sound state is 0, then start
 * recharge or send an action string to ConnService through an Intent.
 */
package com.wl.game.upperson;

import android.content.Intent;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.game.viptequan.VipTeQuan;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.pay.PayUtil;

public class Left_Up_Person {

	

	/**
	 * Tags let updata find children with getChildByTag and let the shared click listener tell
	 * buttons apart; the level text hangs under the grade sprite (LEVELP_TAG) and the VIP text
	 * under the vip sprite (VIPP_TAG), so those lookups go through the parent tag first.
	 */
	private final int DENGJI_TAG = 3;
	private final int VIP_TAG = 4;
	private final int CHONGZHI_TAG = 5;
	private final int VIPTEQUAN_TAG = 6;
	private final int TILIZHI_TAG = 7;
	private final int VIPP_TAG = 8;
	private final int LEVELP_TAG = 9;
	private final int TAG_YUANBAO = 10;
	private final int TAG_GOLD = 11;
	
	private TexturePack mTexturePack_left_person;
	private TexturePack mTexturePack_left_person_touxiang;
	private TextureRegion left_up_person_bg;
	
	/**游戏ui层*/
	HUD hud;
	/**引擎*/
	Engine mEngine;
	/**游戏activity*/
	BaseGameActivity bga;
	
	/**
	 * Root of the panel; it stays null until creatui runs, and updata uses that as its guard.
	 */
	Sprite left_bg;
	
	/**金币图片*/
	private TextureRegion tr_gold;
	/**元宝图片*/
	private TextureRegion tr_yuanbao;
	

	

	/**
	 * Only stores references; nothing is loaded until init is called.
	 */
	public Left_Up_Person(BaseGameActivity bga, HUD hud, Engine pmEngine) {
		this.mEngine = pmEngine;
		this.bga = bga;
		this.hud = hud;
		
	}
	/**
	 * 改变 hud
	 * 
	 * @param pHUD
	 */
	public void setHUD(HUD pHUD) {
		// reset has an empty body, so swapping the HUD moves no sprites; creatui attaches to
		// whichever HUD is set when it runs.
		this.hud = pHUD;
		this.reset();
	}

	public void reset() {

	}
	
	/**
	 * Each resource is unloaded only if present and then nulled, so a second call, or a call
	 * before init, does nothing more; init must run again before creatui can use the packs.
	 */
	public void unload(){
		if (mTexturePack_left_person != null) {
			mTexturePack_left_person.unloadTexture();
			mTexturePack_left_person = null;
		}	
		if (mTexturePack_left_person_touxiang != null) {
			mTexturePack_left_person_touxiang.unloadTexture();
			mTexturePack_left_person_touxiang = null;
		}	
		if (tr_gold != null) {
			tr_gold.getTexture().unload();
			tr_gold= null;
		}	
		if (tr_yuanbao !=null) {
			tr_yuanbao.getTexture().unload();
			tr_yuanbao = null;
		}

	}

	/**
	 * Parse errors in the pack XML and IO errors reading the icon PNGs are printed and swallowed,
	 * leaving the related fields null; because the icon loads are nested inside, a pack parse
	 * failure skips them too.
	 */
	public void init() {
		try {
			this.mTexturePack_left_person = new TexturePackLoader(bga.getAssets(), bga.getTextureManager())
					.loadFromAsset("images/left_up_person/left_up_person.xml", "images/left_up_person/");
			this.mTexturePack_left_person.loadTexture();
			this.mTexturePack_left_person_touxiang = new TexturePackLoader(bga.getAssets(), bga.getTextureManager())
			.loadFromAsset("images/left_up_person/left_up_touxiang.xml", "images/left_up_person/");
			this.mTexturePack_left_person_touxiang.loadTexture();
			try {
				this.tr_gold = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/left_up_person/gold_icon.png");
				this.tr_yuanbao = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/left_up_person/yuanbao_icon.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

	}
	
	

	/**
	 * Requires a successful init and a main role in SocketData; child positions are pixels
	 * relative to left_bg, which itself sits at (2,2).
	 */
	public void creatui() {
		this.left_up_person_bg = mTexturePack_left_person.getTexturePackTextureRegionLibrary().get(Left_Up_Person_ID.BG_ID);
		RoleInfo roleInfo = SocketData.getInstance().getMainRole();
		left_bg = new Sprite(2, 2, left_up_person_bg ,bga.getVertexBufferObjectManager());
		left_bg.setZIndex(0);
		TextureRegion TR_vip= mTexturePack_left_person.getTexturePackTextureRegionLibrary().get(Left_Up_Person_ID.VIP_ID);
		TextureRegion TR_viptequan = mTexturePack_left_person.getTexturePackTextureRegionLibrary().get(Left_Up_Person_ID.VIPTEQUAN_ID);
		TextureRegion TR_chongzhi = mTexturePack_left_person.getTexturePackTextureRegionLibrary().get(Left_Up_Person_ID.CHONGZHI_ID);
		TextureRegion TR_dengji = mTexturePack_left_person.getTexturePackTextureRegionLibrary().get(Left_Up_Person_ID.DENGJI_ID);
		
		final GameCityActivity ga = (GameCityActivity) bga;
		final CommonDataObj cdo = ga.getCommonDataObj();
		final Text textStroke = new Text(4, 9, cdo.getFont_16() ,roleInfo.getLevel()+"", 30, bga.getVertexBufferObjectManager());
		// Centers the level number on the grade badge, e.g. a badge 40 wide with text 14 wide
		// gives x = 13.
		textStroke.setPosition(( TR_dengji.getWidth()-textStroke.getWidth())/2,( TR_dengji.getHeight()-textStroke.getHeight())/2);		
		textStroke.setTag(DENGJI_TAG);
		
		final Text viptext = new Text(45, 2, cdo.getFont_22() ,"VIP"+roleInfo.getVip_level()+"", 30, bga.getVertexBufferObjectManager());
		viptext.setTag(VIP_TAG);
		viptext.setColor(Color.YELLOW);
		viptext.setPosition((TR_vip.getWidth()-viptext.getWidth())/2, (TR_vip.getHeight()-viptext.getHeight())/2);
		
		final Text mingzi = new Text(112, 54,  cdo.getFont_20(), roleInfo.getNickname()+"", 30, bga.getVertexBufferObjectManager());
		// Stamina text starts 15 px past the end of the name, so a longer name pushes it right.
		final Text tilizhi = new Text(127+mingzi.getWidth(), 54,  cdo.getFont_20(), "体力："+roleInfo.getTili(), 30, bga.getVertexBufferObjectManager());
		tilizhi.setColor(Color.YELLOW);
		tilizhi.setTag(TILIZHI_TAG);
		
		/**等级的背景*/
		final Sprite grade=new Sprite(0, 0, TR_dengji, bga.getVertexBufferObjectManager());
		grade.setZIndex(5);
		grade.setTag(LEVELP_TAG);
		grade.attachChild(textStroke);
		
		TextureRegion person_tr = touxiang_tr(SocketData.getInstance().getMainRole().getImg());
		// The portrait is centered in a 110-pixel column, e.g. a region 90 wide gives x = 10, and
		// starts 6 px above the panel top.
		final ButtonSprite person = new ButtonSprite((110-person_tr.getWidth())/2, -6, person_tr, person_tr, person_tr, 	bga.getVertexBufferObjectManager(), touxianglin );
		// Per-image nudges for r1, r2, r3 and r5; r4 and r6 keep the default placement.
		if (SocketData.getInstance().getMainRole().getImg().equals("r2")) {
			person.setY(0);
			person.setX((110-person_tr.getWidth())/2+1);
		}
		if (SocketData.getInstance().getMainRole().getImg().equals("r5")) {
			person.setY(-4);
		}
		if (SocketData.getInstance().getMainRole().getImg().equals("r3")) {
			person.setX((110-person_tr.getWidth())/2+4);
		}
		if (SocketData.getInstance().getMainRole().getImg().equals("r1")) {
			person.setY(-4);
		}
		
		person.setZIndex(5);
		
		final Sprite vip=new Sprite(8, 96, TR_vip, bga.getVertexBufferObjectManager());
		vip.setTag(VIPP_TAG);
		vip.setZIndex(5);
		vip.attachChild(viptext);		
		
		// pay and viptequan share mOnclicklistener, and their tags pick the action.
		final ButtonSprite pay = new ButtonSprite(219, 1, TR_chongzhi, TR_chongzhi, bga.getVertexBufferObjectManager(), mOnclicklistener );
		pay.setZIndex(5);
		pay.setTag(CHONGZHI_TAG);
		
		final ButtonSprite viptequan = new ButtonSprite(94, 1, TR_viptequan, TR_viptequan, bga.getVertexBufferObjectManager(), mOnclicklistener );
		viptequan.setZIndex(5);
		viptequan.setTag(VIPTEQUAN_TAG);
		
		final Sprite yuanbap_sp = new Sprite(110, 93, tr_yuanbao, bga.getVertexBufferObjectManager());
		
		final Sprite gold_sp = new Sprite(210, 93, tr_gold, bga.getVertexBufferObjectManager());
		
		long yuanbaoNum = SocketData.getInstance().getMainRole().getYuanbao();
		long tongqianNum = SocketData.getInstance().getMainRole().getGold();
		
		// Capacity 100 leaves room for formatted numbers; argb(255, 255, 255, 0) is opaque yellow.
		final Text text_yuanbao = new Text(110+tr_yuanbao.getWidth(), 95,cdo.getFont_20(), getStringForNum(yuanbaoNum), 100, bga.getVertexBufferObjectManager());
		text_yuanbao.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 255, 0)));
		text_yuanbao.setTag(TAG_YUANBAO);
		
		final Text text_tongqian = new Text(210+tr_gold.getWidth(), 95,cdo.getFont_20() , getStringForNum(tongqianNum) , 100, bga.getVertexBufferObjectManager());
		text_tongqian.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255, 255, 0)));
		text_tongqian.setTag(TAG_GOLD);
		
		left_bg.attachChild(person);
		left_bg.attachChild(vip);
		left_bg.attachChild(grade);
		left_bg.attachChild(pay);
		left_bg.attachChild(mingzi);
		left_bg.attachChild(tilizhi);
		left_bg.attachChild(viptequan);
		left_bg.attachChild(yuanbap_sp);
		
		left_bg.attachChild(text_yuanbao);
		left_bg.attachChild(text_tongqian);
		left_bg.attachChild(gold_sp);
		// Only the three buttons are registered as touch areas, so the other sprites get no
		// touches.
		hud.attachChild(left_bg);
		hud.registerTouchArea(viptequan);
		hud.registerTouchArea(pay);
		hud.registerTouchArea(person);
	}
	
	/**更新*/
	public void updata(){

		// Does nothing until creatui has built left_bg.
		if (left_bg != null) {
			RoleInfo roleInfo = SocketData.getInstance().getMainRole();
			Text levelText = (Text) left_bg.getChildByTag(LEVELP_TAG).getChildByTag(DENGJI_TAG);
			TextureRegion TR_dengji = mTexturePack_left_person.getTexturePackTextureRegionLibrary().get(Left_Up_Person_ID.DENGJI_ID);
			levelText.setText(roleInfo.getLevel()+"");
			// Only x is recentred after the text changes; the y set in creatui is kept.
			levelText.setX(( TR_dengji.getWidth()-levelText.getWidth())/2);
			
			
			Text vipText = (Text) left_bg.getChildByTag(VIPP_TAG).getChildByTag(VIP_TAG);
			// The VIP text is not recentred here, so it keeps the x computed for the string shown
			// at creation.
			vipText.setText("VIP"+roleInfo.getVip_level()+"");
			
			
			Text tiliText = (Text) left_bg.getChildByTag(TILIZHI_TAG);
			tiliText.setText("体力："+roleInfo.getTili());
			
			Text yuanbao = (Text) left_bg.getChildByTag(TAG_YUANBAO);
			yuanbao.setText(getStringForNum(roleInfo.getYuanbao()));
			
			Text gold = (Text) left_bg.getChildByTag(TAG_GOLD);
			gold.setText(getStringForNum(roleInfo.getGold()));
			
		}
	}
	
	/**
	 * 根据数额得到经过万处理的String
	 * @param pNum	数额
	 * @return
	 */
	public String getStringForNum(long pNum){
		// Values of 100,000,000 or more become whole hundred-millions plus 亿 (250,000,000 gives
		// "2亿"), values from 100,000 up become whole ten-thousands plus 万 (123,456 gives "12万"),
		// and smaller values, including 10,000 to 99,999 and negatives, stay plain digits; integer
		// division truncates rather than rounds.
		String result=String.valueOf(pNum);
		if(pNum/100000000 >= 1){
			result= (int)(pNum/100000000) +"亿"; 
		}else if(pNum/10000 >= 10){
			result= (int)(pNum/10000) + "万"; 
		}
		return result;
		
	}

	/**充值,vip特权的监听*/
	private ButtonSprite.OnClickListener mOnclicklistener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Each branch plays a 0.1 s grow to 1.2x and a 0.1 s shrink back, scaled about the
			// button's center, then a sound only when the sound state is 0.
			if (pButtonSprite.getTag() == CHONGZHI_TAG) {
				
				
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier( 
						new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite.getWidth()/2.0f, pButtonSprite.getHeight()/2.0f),
						new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite.getWidth()/2.0f, pButtonSprite.getHeight()/2.0f) )	
					);
				//开关 
				if(SettingOptions.getInstance(bga).getSoundState()==0){				
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				// Hands recharge over to the payment SDK with the activity.
				PayUtil.startRecharge(bga);
				
				
			}
			if (pButtonSprite.getTag() == VIPTEQUAN_TAG) {
				
				
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier( 
						new ScaleAtModifier(0.1f, 1.0f, 1.2f, pButtonSprite.getWidth()/2.0f, pButtonSprite.getHeight()/2.0f),
						new ScaleAtModifier(0.1f, 1.2f, 1.0f, pButtonSprite.getWidth()/2.0f, pButtonSprite.getHeight()/2.0f) )	
					);
				//开关 
				if(SettingOptions.getInstance(bga).getSoundState()==0){				
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				
				// Builds the UI of the city scene's existing VipTeQuan instance, then starts
				// ConnService with the "VipTeQuan" action.
				VipTeQuan mvip = ((GameCityActivity)bga).getCityScene().getmVipTeQuan();
				mvip.Creatui();
				Intent i = new Intent(bga, ConnService.class);
				i.putExtra("ServiceAction", "VipTeQuan");
				bga.startService(i);
				
				
				
			}
			
			}		
		};
		/**主角的人物头像监听*/
		public ButtonSprite.OnClickListener touxianglin = new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Sends the "Person_ShuxingAction" action to ConnService with the main role's id
				// under "uid".
				Intent i = new Intent(bga, ConnService.class);
				i.putExtra("ServiceAction", "Person_ShuxingAction");
				i.putExtra("uid", SocketData.getInstance().getMainRole().getId() );
				bga.startService(i);
			}
		};
		
		/**
		 * 根据图标的字符串得到头像图片
		 * @param icon
		 * @return
		 */
		public TextureRegion touxiang_tr(String icon) {
			// r1 and r2 pick the JIANKE pair, r3 and r4 the FASHI pair, r5 and r6 the WUSHI pair;
			// any other code returns null.
			TextureRegion tr_zhanshi_nan = null;
			if (icon.equals("r1")) {
				tr_zhanshi_nan = mTexturePack_left_person_touxiang.getTexturePackTextureRegionLibrary().get(Left_Touxiang_id.JIANKE_NAN1_ID_ID); 
			}else if (icon.equals("r2")) {
				tr_zhanshi_nan = mTexturePack_left_person_touxiang.getTexturePackTextureRegionLibrary().get(Left_Touxiang_id.JIANKE_NV1_ID_ID); 
			}else if (icon.equals("r3")) {
				tr_zhanshi_nan = mTexturePack_left_person_touxiang.getTexturePackTextureRegionLibrary().get(Left_Touxiang_id.FASHI_NAN1_ID_ID); 
			}else if (icon.equals("r4")) {
				tr_zhanshi_nan = mTexturePack_left_person_touxiang.getTexturePackTextureRegionLibrary().get(Left_Touxiang_id.FASHI_NV1_ID_ID); 
			}else if (icon.equals("r5")) {
				tr_zhanshi_nan = mTexturePack_left_person_touxiang.getTexturePackTextureRegionLibrary().get(Left_Touxiang_id.WUSHI_NAN1_ID_ID); 
			}else if (icon.equals("r6")) {
				tr_zhanshi_nan = mTexturePack_left_person_touxiang.getTexturePackTextureRegionLibrary().get(Left_Touxiang_id.WUSHI_NV1_ID_ID); 
			}
			return tr_zhanshi_nan;
		}

}
