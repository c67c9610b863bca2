/*
 * Builds a full-screen prayer overlay on the HUD where the player picks a partner, spins a
 * twelve-slot wheel three times and sees the experience awarded. loadData must run before showUI,
 * which reads the three texture regions it loads, and unload releases them. The pray button sends
 * a service request, qifuResult starts the first spin from the returned stars, and runCompleteLis
 * chains the second and third spins, placing one reward icon per spin before setAwardVisiable
 * shows the total. A repeating Timer counts the cooldown in hasTime and redraws it on the update
 * thread, and deleteSelf tears down the entity tree, touch areas and timer together.
 */
package com.wl.game.qifu;

import android.content.Intent;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.PrayActionResult;
import com.wl.game.data.PrayInfo;
import com.wl.game.data.SocketData;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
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
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.pay.PayUtil;

public class QiFuUI {
	
	/**
	 * Parent of most widgets; changeTimer, qifuResult and the spin listener find children on it by
	 * tag, and null means the overlay is closed.
	 */
	private Sprite bg;
	
	private BaseGameActivity bga;

	private Engine mEngine;
	
	private HUD hud;
	
	/**
	 * Root of the overlay; non-null only while it is open, which showUI, showUnfreeze,
	 * unfreezeResult, qifuResult and deleteSelf test before acting.
	 */
	private Layer mLayer;
	
	private RunRound mRunRound;
	
	/**
	 * Latest pray state; qifuResult replaces it on a successful pray so the stars and experience
	 * read by addAwardIcon, setAwardVisiable and the spin listener belong to the current spin.
	 */
	private PrayInfo prayInfo;
	private CommonDataObj cdo;
	
	/**
	 * Partner buttons keyed by partner id, filled in showUI.
	 */
	private XSparseArray<ButtonSprite> selectList;
	
	private TexturePack tp_icons;
	private TextureRegion tr_bg;
	private TextureRegion intro_tr_bg;
	
	/**
	 * Selected partner button, marked as selected by being disabled; its user data is the
	 * partner's ItemInfo whose id goes with the pray request. Null when the partner list is empty.
	 */
	private ButtonSprite currentSelectIcon;
	
	private Random random = new Random();
	
	/**
	 * Every touch area this class put on the HUD, kept so deleteSelf can remove them all at once.
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	private SocketData gameData;
	
	/**
	 * Reward sprites of the current pray, at most three, removed by clearAwardIcon before the next
	 * pray.
	 */
	private ArrayList<Sprite> getAwardList;
	private Layer awardlLayer;
	/**
	 * TAG_PRAY_BTN and TAG_SHOW_MSG share the value 1; lookups stay distinct because getChildByTag
	 * searches a single parent: bg for the pray button, awardlLayer and its background for the
	 * award message.
	 */
	private final int TAG_PRAY_BTN = 1;
	private final int TAG_PRAY_INFO = 2;
	private final int TAG_SHOW_MSG = 1;
	
    /**
     * False from the moment a pray is sent until the third spin ends or the server rejects it; the
     * pray and cooldown buttons do nothing meanwhile.
     */
    private boolean isAnimOver = true;
    /**
     * Number of spins finished in the current pray, from 0 to 3, set back to 0 after the third.
     */
    private int runAnimStep = 0;
    private Timer timer;
    /**
     * Remaining cooldown in seconds; praying is refused while it is above 0.
     */
    private int hasTime;
	
	/**
	 * Only stores references; no entity is built until showUI.
	 */
	public QiFuUI(BaseGameActivity pBGA , HUD pHUD , Engine pEngine , CommonDataObj pCDO) {
		super();
		this.bga = pBGA;
		this.hud = pHUD;
		this.mEngine = pEngine;
		this.cdo = pCDO;
		registerAreas = new ArrayList<ITouchArea>();
		getAwardList = new ArrayList<Sprite>();
		selectList = new XSparseArray<ButtonSprite>();
		gameData = SocketData.getInstance();
	}
	
	/**
	 * Entities built on the old HUD are not carried over; the state is dropped so the next showUI
	 * builds afresh on the new one.
	 */
	public void setHUD(HUD pHUD){
		this.hud = pHUD;
		reset();
	}
	
	/**
	 * Forgets the overlay without detaching entities or unregistering touch areas from the HUD,
	 * unlike deleteSelf; it only clears this object's bookkeeping and cancels the timer.
	 */
	public void reset(){
		registerAreas.clear();
		getAwardList.clear();
		selectList.clear();
		this.bg = null;
		this.mLayer = null;
		this.mRunRound = null;
		this.prayInfo = null;
		this.awardlLayer = null;
		this.isAnimOver = true;
		this.hasTime = 0;
		this.currentSelectIcon = null;
		this.runAnimStep = 0;
		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * Loads the wheel background, the six reward icons and the help frame. An exception is only
	 * printed, and it skips every assignment after the failing step.
	 */
	public void loadData(){
		try {
			tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qifu/cifu_bg.png");
			tp_icons = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/qifu/tp_cifu_items.xml", "images/qifu/");
			tp_icons.loadTexture();
			intro_tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/zb_info_kuang.png");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each texture is unloaded once and nulled, so repeated calls do nothing more; loadData must
	 * run again before the next showUI.
	 */
	public void unload(){
		if (tr_bg != null) {
			tr_bg.getTexture().unload();
			tr_bg = null;
		}
		
		if (intro_tr_bg != null) {
			intro_tr_bg.getTexture().unload();
			intro_tr_bg = null;
		}
		
		if (tp_icons != null) {
			tp_icons.getTexture().unload();
			tp_icons = null;
		}
	}
	
	/**
	 * Does nothing if the overlay is already open or prayInfo is null, so a second call can't
	 * stack a duplicate tree. hasTime is seeded from the server's cooldown so the timer started
	 * below counts down from it.
	 */
	public void showUI(final PrayInfo prayInfo){
		if (mLayer == null && prayInfo != null) {
			this.prayInfo = prayInfo;
			hasTime = prayInfo.getTimer();
			
			mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud , mEngine);
			mLayer.setColor(Color.BLACK);
			mLayer.setAlpha(0.8f);
			registerOnTouch(hud, mLayer);
			
			bg = new Sprite(0, 0, tr_bg, bga.getVertexBufferObjectManager());
			// Centred on the 800x480 layer, then shifted 10 pixels right.
			bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2 + 10, (mLayer.getHeight() - bg.getHeight()) / 2);
			mLayer.attachChild(bg);
			
			ButtonSprite btn_close = new ButtonSprite(570, 30, cdo.getTR_btn_close(), cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), 
							new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					if(SettingOptions.getInstance(bga).getSoundState()==0){
						 ((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					deleteSelf();
				}
			});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
			
			ButtonSprite btn_getVIP = new ButtonSprite(518, 320, cdo.getTr_btn_orange_85x37(), bga.getVertexBufferObjectManager());
			btn_getVIP.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), 
							new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					// The overlay closes before the recharge screen opens.
					deleteSelf();
					PayUtil.startRecharge(bga);
				}
			});
			
			Text btn_text = new Text(0, 0, cdo.getFont_18(), "充值", 10, bga.getVertexBufferObjectManager());
			btn_text.setPosition((btn_getVIP.getWidth() - btn_text.getWidth()) / 2, (btn_getVIP.getHeight() - btn_text.getHeight()) / 2);
			btn_getVIP.attachChild(btn_text);
			registerOnTouch(hud, btn_getVIP);
			bg.attachChild(btn_getVIP);
			
			Text text_shuoming = new Text(222, 402, cdo.getFont_17(), "向天官祈福可获得大量经验。伙伴等级不能大于主角等级。", 70, new TextOptions(AutoWrap.CJK, 375), bga.getVertexBufferObjectManager());
			bg.attachChild(text_shuoming);
			
			CScreenSize cScreenSize = ((GameCityActivity)bga).getmCScreenSize();
			ScrollEntity scrollEntity = new ScrollEntity(612, 66, 87, 319, cScreenSize , hud);
			scrollEntity.setEnableVerticalScroll(true);
			registerOnTouch(hud, scrollEntity);
			bg.attachChild(scrollEntity);
			
			XSparseArray<PrayInfo.ItemInfo> itemList = prayInfo.getItemInfoList();
			// Built from the main role, not the selected partner, so the wheel's experience labels
			// follow the main role's level.
			PrayInfo.ItemInfo mainInfo = prayInfo.new ItemInfo();
			mainInfo.setId(gameData.getMainRole().getId());
			mainInfo.setImg(gameData.getMainRole().getImg());
			mainInfo.setName(gameData.getMainRole().getNickname());
			mainInfo.setLevel(gameData.getMainRole().getLevel());
			
			int x = 10;
			int y = 10;
			
			// Buttons stack downwards 76 pixels apart inside the scroll area, starting at (10,
			// 10); the first is preselected by disabling it, and later taps go through
			// btnSelectLis.
			for (int i = 0; i < itemList.size(); i++) {
				PrayInfo.ItemInfo info = itemList.valueAt(i);
				ButtonSprite btn = new ButtonSprite(x, y, cdo.getTp_btn2_69x69().get(0), cdo.getTp_btn2_69x69().get(1), cdo.getTp_btn2_69x69().get(1), bga.getVertexBufferObjectManager());
				btn.setOnClickListener(btnSelectLis);
				btn.setUserData(info);
				
				Sprite  icon = new Sprite(0, 0, getItemIcon(info.getImg()), bga.getVertexBufferObjectManager());
				icon.setScale(0.78f);
				icon.setPosition((btn.getWidth() - icon.getWidth()) / 2, (btn.getHeight() - icon.getHeight()) / 2);
				btn.attachChild(icon);
				
				scrollEntity.attachScrollChild(btn);
				
				selectList.put(info.getId(), btn);
				
				y = y + 76;
				
				if (i == 0) {
					btn.setEnabled(false);
					currentSelectIcon = btn;
				}
			}
			
			// Twelve wheel slots: the six reward icons in order, then the same six again, so slot
			// s and slot s + 6 show the same icon, which getIndex relies on.
			ArrayList<TextureRegion> imglist = new ArrayList<TextureRegion>();
			TextureRegion tr_1 = tp_icons.getTexturePackTextureRegionLibrary().get(0);
			TextureRegion tr_2 = tp_icons.getTexturePackTextureRegionLibrary().get(1);
			TextureRegion tr_3 = tp_icons.getTexturePackTextureRegionLibrary().get(2);
			TextureRegion tr_4 = tp_icons.getTexturePackTextureRegionLibrary().get(3);
			TextureRegion tr_5 = tp_icons.getTexturePackTextureRegionLibrary().get(4);
			TextureRegion tr_6 = tp_icons.getTexturePackTextureRegionLibrary().get(5);
			imglist.add(tr_1);
	    	imglist.add(tr_2);
	    	imglist.add(tr_3);
	    	imglist.add(tr_4);
	    	imglist.add(tr_5);
	    	imglist.add(tr_6);
	    	imglist.add(tr_1);
	    	imglist.add(tr_2);
	    	imglist.add(tr_3);
	    	imglist.add(tr_4);
	    	imglist.add(tr_5);
	    	imglist.add(tr_6);
			
	        this.mRunRound = new RunRound(215, 82, 291, 291, imglist ,cdo.getTp_btn1_69x69(),cdo.getFont_18(), 
	        		bga.getVertexBufferObjectManager() , EaseSineInOut.getInstance() , bga);
	        // Fires after each spin and drives the three-spin sequence.
	        this.mRunRound.setOnRunListener(runCompleteLis);
	        bg.attachChild(mRunRound);
	        
	        // Twelve labels, one per slot, matching the two copies of the icons.
	        mRunRound.updateText(getNoteList(mainInfo));
	        
	        ButtonSprite btn_qifu = new ButtonSprite(306, 190, cdo.getTP_btn_120x56().get(0), bga.getVertexBufferObjectManager());
	        btn_qifu.setTag(TAG_PRAY_BTN);
	        btn_qifu.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), 
							new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					
					// Null only when the partner list was empty, since the first partner is
					// otherwise preselected.
					if (currentSelectIcon == null) {
						((GameCityActivity)bga).showToast("您当前没有伙伴,不能祈福!", 0);
						return;
					}
					
					// checkEnable shows its own cooldown toast when it refuses.
					if (checkEnable() && isAnimOver) {
						PrayInfo.ItemInfo itemInfo = (PrayInfo.ItemInfo) currentSelectIcon.getUserData();
						int mainRoleLevel = gameData.getMainRole().getLevel();//主角等级
						long id = itemInfo.getId();
						// The level is read again from prayInfo's list by the partner's id; equal
						// levels are refused too, so partner level 20 with main level 20 gets the
						// toast.
						int itLevel = prayInfo.getItemInfoList().get(itemInfo.getId()).getLevel();
						if (itLevel >= mainRoleLevel) {
							((GameCityActivity)bga).showToast("伙伴等级不能大于主角等级!", 0);
							return;	
						}
						
						// Set before the request so a second tap can't send another; the previous
						// reward icons, wheel state and award popup are cleared for the new
						// result.
						isAnimOver = false;
						clearAwardIcon();
						mRunRound.clearState();
						if(awardlLayer.isVisible()){
							setAwardVisiable(false);
						}
						
						
						// If the UI lock can't be taken, no request is sent and isAnimOver is
						// restored so the player can try again. On success the pray button stays
						// disabled until qifuResult re-enables it.
						if (((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Pray.pray", 0.5f, null)) {
							PrayInfo.ItemInfo itemInfo2 = (PrayInfo.ItemInfo) currentSelectIcon.getUserData();
							Intent toSever = new Intent(bga,ConnService.class);
							toSever.putExtra("ServiceAction", "Pray.pray");
							toSever.putExtra("uid", itemInfo2.getId());
							bga.startService(toSever);
							
							pButtonSprite.setEnabled(false);
						} else {
							isAnimOver = true;
						}
					}
				}
			});
	        
	        Text btn_pray_text = new Text(0, 0, cdo.getFont_18(), "开始", 10, bga.getVertexBufferObjectManager());
	        btn_pray_text.setPosition((btn_qifu.getWidth() - btn_pray_text.getWidth()) / 2, (btn_qifu.getHeight() - btn_pray_text.getHeight()) / 2);
	        btn_qifu.attachChild(btn_pray_text);
	        registerOnTouch(hud, btn_qifu);
	        bg.attachChild(btn_qifu);
	        
	        ButtonSprite btn_cdTimer = new ButtonSprite(322, 262, cdo.getTr_btn_orange_85x37(), bga.getVertexBufferObjectManager());
			btn_cdTimer.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), 
							new ScaleAtModifier(0.1f, 1.3f, 1, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					// Ignored while a pray is running. With cooldown left, a timer request goes to
					// the service; otherwise the player is told praying is already allowed.
					if (isAnimOver) {
						if(hasTime>0){
							Intent toSever = new Intent(bga, ConnService.class);
							toSever.putExtra("ServiceAction", "Pray.timer");
							bga.startService(toSever);
						}else{
							((GameCityActivity)bga).showToast("已解除CD状态，可以祈福!", 0);
						}
					}
					
				}
			});
			
			bg.attachChild(btn_cdTimer);
			registerOnTouch(hud, btn_cdTimer);

			Text text_cdTimer = new Text(0, 0, cdo.getFont_18(), getTimerStr(hasTime), 15, bga.getVertexBufferObjectManager());
			// Tag 2 is TAG_PRAY_INFO, which changeTimer uses to find and redraw this text.
			text_cdTimer.setTag(2);
			text_cdTimer.setPosition(btn_cdTimer.getX() + (btn_cdTimer.getWidth() - btn_text.getWidth()) / 2 - 18, btn_cdTimer.getY() + (btn_cdTimer.getHeight() - btn_text.getHeight()) / 2);
			
			bg.attachChild(text_cdTimer);
			
			timer = new Timer();
			// The Timer thread posts each tick to the update thread. The first tick comes after 1 ms, then one every second,
			// each showing the current value before counting down. It stops decrementing at 0 but
			// keeps firing until the timer is cancelled.
			TimerTask tt = new TimerTask() {
				@Override
				public void run() {
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							changeTimer(hasTime);
							if(hasTime != 0){
								hasTime--;
							}
						}
					});
				}
			};
			timer.schedule(tt, 1, 1000);
			
			//奖励层
			awardlLayer = new Layer(10, 10, 800, 480, bga.getVertexBufferObjectManager(), hud , mEngine);
			// Hidden until the third spin ends; any touch on it while visible hides it again.
			awardlLayer.setVisible(false);
			registerOnTouch(hud, awardlLayer);
			awardlLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
				@Override
				public void onLayerTouch(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(awardlLayer != null && awardlLayer.isVisible()){
						setAwardVisiable(false);
					}else{
						return;
					}
				}
			});
			mLayer.attachChild(awardlLayer);
			
			Sprite award_toast_bg = new Sprite(0, 0, cdo.getTR_dazuo_bg(), bga.getVertexBufferObjectManager());
			award_toast_bg.setPosition((awardlLayer.getWidth() - award_toast_bg.getWidth()) / 2, (awardlLayer.getHeight() - award_toast_bg.getHeight()) / 2);
			award_toast_bg.setTag(TAG_SHOW_MSG);
			awardlLayer.attachChild(award_toast_bg);
			
			//头、"通过向天官祈福"
			Text text_label = new Text(0, 30, cdo.getFont_22(), "通过向天官祈福", 10, bga.getVertexBufferObjectManager());
			text_label.setX((award_toast_bg.getWidth() - text_label.getWidth()) / 2);
			text_label.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(0, 255, 0)));
			award_toast_bg.attachChild(text_label);
			
			//内容
			Text text_label_msg = new Text(0, 60, cdo.getFont_22(), "获得"+prayInfo.getExperience()+"经验", 30, new TextOptions(AutoWrap.CJK, 210F, HorizontalAlign.CENTER), bga.getVertexBufferObjectManager());
			// The text starts from the opening experience value; setAwardVisiable rewrites it with
			// the final amount each time the popup appears.
			text_label_msg.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.rgb(0, 255, 0)));
			text_label_msg.setTag(TAG_SHOW_MSG);
			text_label_msg.setX((award_toast_bg.getWidth() - text_label_msg.getWidth()) / 2);
			award_toast_bg.attachChild(text_label_msg);
			
			
//			帮助		
			final TextureRegion  intro_bgtr=this.intro_tr_bg;
			final Sprite intro_spSprite= new Sprite((bg.getWidth()-intro_bgtr.getWidth())/2, (bg.getHeight()-intro_bgtr.getHeight())/2,
					intro_bgtr,bga.getVertexBufferObjectManager());
//			帮助信息
			Text intro_text = new Text(10, 10, cdo.getFont_18(), "1.向上天祈福，可获得大量经\n验。\n2.伙伴等级不能大于主" +
					"角等级。\n3.祈福后有4小时的冷却时间，\n可花费元宝重置冷却时间。", 3000, bga.getVertexBufferObjectManager());
			
			TextureRegion up = cdo.getTP_btn_93x34().get(0);
			TextureRegion down = cdo.getTP_btn_93x34().get(1);//关闭
			// This button's touch area is registered each time help opens and removed from the HUD
			// directly on close, so it takes touches only while the panel is visible.
			final ButtonSprite intro_close = new ButtonSprite(intro_spSprite.getWidth()-up.getWidth()-10,
					intro_spSprite.getHeight()-up.getHeight(), up,down, down, 
					bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					intro_spSprite.setVisible(false);
					hud.unregisterTouchArea(pButtonSprite);
				}
			});
			Text clsoe_text = new Text(0, 0, cdo.getFont_18(), "关闭",
					bga.getVertexBufferObjectManager());
			clsoe_text.setPosition((
					intro_close.getWidth()-clsoe_text.getWidth())/2, 
					(intro_close.getHeight()-clsoe_text.getHeight())/2);
			intro_close.attachChild(clsoe_text);
			intro_spSprite.attachChild(intro_text);
			intro_spSprite.attachChild(intro_close);
			intro_spSprite.setVisible(false);
//			帮助按钮
			ButtonSprite help_btn = new ButtonSprite(544, 366, cdo.getTR_btn_help(),bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					intro_spSprite.setVisible(true);
					registerOnTouch(hud, intro_close);
				}
			});
			
			bg.attachChild(intro_spSprite);
			bg.attachChild(help_btn);
			registerOnTouch(hud, help_btn);
			
			hud.attachChild(mLayer);
		}
	}
	
	/**
	 * Labels the twelve slots with exp = L*L*(2 + L/150)*3*((t-1)/5 + 1), where L is pInfo's level
	 * and t runs 1 to 6 twice, so the sixth multiplier is double the first. For L = 150: t = 1
	 * gives 22500*3*3 = 202500, shown as "20万", and t = 6 gives 405000, shown as "40万".
	 */
	public ArrayList<String> getNoteList(PrayInfo.ItemInfo pInfo) {
		ArrayList<String> listStr = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			float level = pInfo.getLevel();//等级
			float ti = i;//倍数
			if (ti > 6) {
				ti = (float)(ti - 6);
			}
			int exp = (int) (level * level * (2 + level / 150) * 3 * ((ti - 1) / 5 + 1));

			listStr.add(getStringForNum(exp));
		}
		return listStr;
	}
	
	/**
	 * Stores the value as the new cooldown, so the timer keeps counting from it; does nothing once
	 * the overlay is closed, which makes late timer ticks harmless.
	 */
	public void changeTimer(int pTimer){
		if(bg != null){
			hasTime = pTimer;
			Text paryInfoText = (Text) bg.getChildByTag(TAG_PRAY_INFO);
			if(paryInfoText != null){
				paryInfoText.setText(getTimerStr(pTimer));
			}
		}
		
	}
	
	/**
	 * Formats a count of seconds as HH:mm:ss by adding it to a fixed instant; for example 3725
	 * gives "01:02:05".
	 */
	public String getTimerStr(int pTimer){
          SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");   
          // pTimer*1000 is computed in int, so pTimer must stay below 2147484 seconds. Only hours,
          // minutes and seconds are printed, so 24 hours or more wraps around. The base is midnight in GMT+8.
          formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
          String dateString = formatter.format(1369756800000L + pTimer * 1000);   
          
          return dateString;
	}
	
	/**
	 * Status 0 reports a failure; any other status opens a confirm dialog with the yuanbao cost,
	 * whose confirm button sends the unfreeze request and closes the dialog. Ignored once the
	 * overlay is closed.
	 */
	public void showUnfreeze(PrayActionResult pInfo){
		if (pInfo != null) {
			if(mLayer != null){
				if(pInfo.getStatus()==0){
					((GameCityActivity)bga).showToast("读取数据失败!", 0);
				}else {
					((GameCityActivity)bga).getCityScene().getMdDialog().showUI("花费"+pInfo.getYuanbo()+"元宝消除CD时间，确定?", new ButtonSprite.OnClickListener() {
						@Override
						public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
							
							Intent toSever = new Intent(bga, ConnService.class);
							toSever.putExtra("ServiceAction", "Pray.unfreeze");
							bga.startService(toSever);
							
							((GameCityActivity)bga).getCityScene().getMdDialog().deleteSelf();
						}
						
					});
					
				}
			}
		}
	}
	
	/**
	 * Status 1 zeroes the cooldown through changeTimer, -1 opens the payment screen and 0 reports
	 * a failure; other statuses do nothing. Ignored once the overlay is closed.
	 */
	public void unfreezeResult(PrayActionResult pInfo){
		if (pInfo != null) {
			if(mLayer != null){
				if(pInfo.getStatus()==1){
					changeTimer(0);
					((GameCityActivity)bga).showToast("成功解除CD冻结!", 0);	
				}else if (pInfo.getStatus() == -1) {
					((GameCityActivity)bga).getCityScene().getMpay().Creatui();
				}else if(pInfo.getStatus()==0){
					((GameCityActivity)bga).showToast("读取数据失败!", 0);
				}
			}
		}
	}
	
	/**
	 * Shortens large numbers by truncation: 100000000 or more becomes whole 亿, 100000 or more
	 * becomes whole 万, and smaller values stay as digits. For example 123456 gives "12万" and 99999
	 * stays "99999".
	 */
	public String getStringForNum(long pNum){
		String result = String.valueOf(pNum);
		if(pNum / 100000000 >= 1){
			result = (int)(pNum / 100000000) + "亿";
		}else if (pNum / 10000 >= 10){
			result = (int)(pNum / 10000) + "万";
		}
		
		return result;
	}
	
	/**
	 * Showing rewrites the message first and acts only when hidden; hiding acts only when visible.
	 * The award doubles when all three stars are equal: experience 5000 with stars 2, 2, 2 shows
	 * "获得10000经验".
	 */
	private void setAwardVisiable(boolean pIsVisiable){
		if(awardlLayer!=null){
			Sprite award_toast_bg = (Sprite) awardlLayer.getChildByTag(TAG_SHOW_MSG);
			if (pIsVisiable && !awardlLayer.isVisible()) {
				long award_exp = prayInfo.getExperience();
				if(prayInfo.getStar1()==prayInfo.getStar2() && prayInfo.getStar2() == prayInfo.getStar3()){//三个都相等
					award_exp = award_exp + award_exp;
				}
				Text _text = (Text) award_toast_bg.getChildByTag(TAG_SHOW_MSG);
				_text.setText("获得"+award_exp+"经验");
				_text.setX((award_toast_bg.getWidth() - _text.getWidth()) / 2);
				
				awardlLayer.setVisible(true);
			} else if(!pIsVisiable && awardlLayer.isVisible()) {
				awardlLayer.setVisible(false);
			}
		}
	}
	
	/**
	 * Main-role images "r1" to "r6" map to slots 2, 3, 0, 1, 4 and 5 of the role icon pack; any
	 * other name is looked up among partner icons. pImg must not be null, since equals is called
	 * on it.
	 */
	private TextureRegion getItemIcon(String pImg){
		TextureRegion tr_result;
		
		if (pImg.equals("r1")) {
			tr_result = cdo.getTP_role_icons().get(2);
		} else if (pImg.equals("r2")) {
			tr_result = cdo.getTP_role_icons().get(3);
		} else if (pImg.equals("r3")) {
			tr_result = cdo.getTP_role_icons().get(0);
		} else if (pImg.equals("r4")) {
			tr_result = cdo.getTP_role_icons().get(1);
		} else if (pImg.equals("r5")) {
			tr_result = cdo.getTP_role_icons().get(4);
		} else if (pImg.equals("r6")) {
			tr_result = cdo.getTP_role_icons().get(5);
		} else {
			tr_result = PartnerUitl.getImgTRForImg(cdo.getTP_partner_icons(), pImg);
		}
		
		return tr_result;
	}

	/**
	 * Refuses when there is no pray state or cooldown remains, showing a toast in the second case.
	 */
	public boolean checkEnable(){
		if (prayInfo != null) {
			if(hasTime > 0){
				((GameCityActivity)bga).showToast("仍在CD状态中!", 0);
				return false;
			}else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * The pray button is re-enabled for every reply. Statuses -1, -2 and 0 end the pray with a
	 * toast; otherwise, when all three stars are non-zero, the new state and cooldown are stored
	 * and the first spin heads to a slot showing star 1.
	 */
	public void qifuResult(PrayInfo prayInfo){
		if (mLayer != null) {
			if(bg.getChildByTag(TAG_PRAY_BTN) != null){
				ButtonSprite prayBtn = (ButtonSprite) bg.getChildByTag(TAG_PRAY_BTN);
				prayBtn.setEnabled(true); 
			}
			if (prayInfo != null) {
				if(prayInfo.getStatus()==-1){
					isAnimOver = true;
					((GameCityActivity)bga).showToast("仍在CD状态中，请等待!", 0);
				}else if(prayInfo.getStatus()==-2){
					isAnimOver = true;
					((GameCityActivity)bga).showToast("伙伴等级不能大于主角等级!", 0);
				}else if(prayInfo.getStatus()==0){
					isAnimOver = true;
					((GameCityActivity)bga).showToast("读取信息失败!", 0);
				}else if (prayInfo.getStar1() != 0 && prayInfo.getStar2() != 0 && prayInfo.getStar3() != 0) {
					this.prayInfo = prayInfo;
					hasTime = prayInfo.getTimer();
					int index = getIndex(prayInfo.getStar1());
					mRunRound.startRun(index);
				}
			}
		}
	}
	
	/**
	 * Places the icon for the spin that just ended at x 530, 70 pixels lower for each later spin
	 * (y 100, 170, 240); the star value minus 1 picks the icon, so stars run from 1 to 6. Other
	 * step values add nothing.
	 */
	public void addAwardIcon(int pAnimStopIndex){
		if (pAnimStopIndex == 1) {
			final Sprite sp_item = new Sprite(  530, 100, tp_icons.getTexturePackTextureRegionLibrary().get(prayInfo.getStar1() - 1), bga.getVertexBufferObjectManager());
			
			bg.attachChild(sp_item);
			getAwardList.add(sp_item);
		}else if (pAnimStopIndex == 2) {
			final Sprite sp_item = new Sprite(  530, 170, tp_icons.getTexturePackTextureRegionLibrary().get(prayInfo.getStar2() - 1), bga.getVertexBufferObjectManager());
			
			bg.attachChild(sp_item);
			getAwardList.add(sp_item);
		}else if (pAnimStopIndex == 3) {
			final Sprite sp_item = new Sprite(  530, 240, tp_icons.getTexturePackTextureRegionLibrary().get(prayInfo.getStar3() - 1), bga.getVertexBufferObjectManager());
			
			bg.attachChild(sp_item);
			getAwardList.add(sp_item);
		}
	}
	
	/**
	 * Each reward sprite is detached and disposed under the engine lock, then the list is emptied.
	 */
	public void clearAwardIcon(){
		for (int i = 0; i < getAwardList.size(); i++) {
			Delect(mEngine, getAwardList.get(i));
		}
		getAwardList.clear();
	}
	
	/**
	 * Picks one of the two slots carrying the star's icon at random: star 3 becomes 3 or 9 with
	 * equal chance.
	 */
	public int getIndex(int star){
		int tr_pos = random.nextInt(2);
		if(tr_pos != 1){	
			star = star + 6;
		}
		return star;
	}

	
	/**
	 * Acts like a radio group: the previously selected button is re-enabled and the tapped one
	 * disabled to mark it.
	 */
	private ButtonSprite.OnClickListener btnSelectLis = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (currentSelectIcon != null) {
				currentSelectIcon.setEnabled(true);
			}

			pButtonSprite.setEnabled(false);
			currentSelectIcon = pButtonSprite;
		}
	};
	
	/**
	 * Does nothing when already closed. Touch areas are unregistered before the layer is disposed,
	 * and the timer is cancelled so no further ticks are scheduled.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			if(mRunRound != null){
				mRunRound.reset();
			}
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			this.bg = null;
			this.mLayer = null;
			this.mRunRound = null;
			this.prayInfo = null;
			this.awardlLayer = null;
			this.isAnimOver = true;
			this.hasTime = 0;
			this.currentSelectIcon = null;
			this.runAnimStep = 0;
			
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
	
	private RunRound.OnRunListener runCompleteLis = new RunRound.OnRunListener() {
		@Override
		public void onComplete() {
			// The wheel spins three times per pray, once per star. After spins 1 and 2, a separate
			// thread has the update thread place that spin's icon and start the next spin 500 ms later. Spin 3 places
			// the last icon, shows the award and re-enables the pray button.
			runAnimStep = runAnimStep + 1;
			// After the increment, runAnimStep is the number of the spin that just ended, which
			// addAwardIcon uses to pick the star and row.
			if (3 == runAnimStep) {
				addAwardIcon(runAnimStep);
				
				setAwardVisiable(true);
				
				ButtonSprite btn_pray = (ButtonSprite) bg.getChildByTag(TAG_PRAY_BTN);
				btn_pray.setEnabled(true);
				isAnimOver  = true;
				runAnimStep = 0;
			}else{
				// The 500 ms wait happens on this separate thread so the update thread keeps
				// running; both posted tasks check that the overlay is still open, since
				// deleteSelf may run in between.
				new Thread(new Runnable(){
					@Override
					public void run() {
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								if (bg != null) {
									addAwardIcon(runAnimStep);
								}
							}
						});
						
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						mEngine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								if (mRunRound == null || prayInfo == null) {
									return;
								}
								if (1 == runAnimStep) {
									mRunRound.startRun(getIndex(prayInfo.getStar2()));
								}else if (2 == runAnimStep) {
									mRunRound.startRun(getIndex(prayInfo.getStar3()));
								}
							}
						});
						
					}}).start();
				
			}
		}
	};
	
	/**
	 * Registration and bookkeeping go together so unRegisterOnTouch can undo every registration.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	/**
	 * False when the overlay has not been built.
	 */
	public boolean isShow(){
		if (mLayer != null) {
			return mLayer.isVisible();
		}
		
		return false;
	}
	
	/**
	 * 删除一个实体
	 * 
	 * @param pEntity
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		// Detach and dispose happen under the engine lock so they don't interleave with the
		// engine's update on another thread; an entity that is already disposed is only detached.
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
