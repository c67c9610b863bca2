/*
 * Runs one turn-based battle screen on AndEngine. showScene builds a fresh Scene and HUD, and an
 * AsyncTask then loads data and textures (LoadData, onLoadResource) and builds the sprites
 * (createScene) before the fight starts one second later. StartAttackProcess_to plays the server's
 * attack courses one per call, tracked by attack_index. When the courses run out it shows the
 * result or swaps in the next wave from attackInfo_next. Server replies arrive through
 * doActionBroadcastReceiver, and navigation requests are guarded by a single named load lock.
 * CloseScene tears everything down and calls initData so the instance can show another battle.
 */
package com.wl.game.transcript.attack;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.Pay;
import com.wl.game.chat.Chat;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.common.TeXiaoInfo;
import com.wl.game.common.TeXiaoUtil;
import com.wl.game.data.AttackInfo;
import com.wl.game.data.Attack_AwardGoods_Info;
import com.wl.game.data.Attack_Award_Info;
import com.wl.game.data.Attack_Course_Info;
import com.wl.game.data.Attack_Course_List_Info;
import com.wl.game.data.Attack_Course_Status_Info;
import com.wl.game.data.Attack_Troops_Info;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.MessageBean;
import com.wl.game.data.MonsterInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TranscriptAwardInfo;
import com.wl.game.data.TranscriptInfo;
import com.wl.game.data.ZhanLiUpInfo;
import com.wl.game.dialog.Dialog;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.Load;
import com.wl.game.notice.NoticeLaBaUI;
import com.wl.game.notice.NoticeUI;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.game.transcript.TranscriptUtil;
import com.wl.game.transcript.ZhanLiListUI;
import com.wl.game.wordboss.WoldBossUtil;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MsgDatabaseUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.landing.FirstActivity;

/**
 * All battle state lives in instance fields that are read and written from the engine update
 * thread, the UI thread, the AsyncTask worker and several java.util.Timer threads.
 */
public class AttackSence {
	/**
	 * Horizontal start offset of the scrolling background, given to showScene and reset to 0 by
	 * initData.
	 */
	private float background_X;
	/**
	 * type is set to 1 or 2 by LoadData from into_type and decides how AddHpAndNuQi fills the
	 * right-hand bar. cityID is the main role's map id, sent by BackFinish and NotWinBackCity for
	 * every mode except into_type 0. kind comes from showScene, and updateHP acts only when it is
	 * 2.
	 */
	private int type,cityID,kind;
	private Sprite sp_role_hp_1,sp_role_hp_2,sp_role_nuqi_1,sp_role_nuqi_2;
	private Scene scene;
	private Engine mEngine;
	private HUD hud;
	private BaseGameActivity bga;
	private BoundCamera mCamera;
	private Load mload;
	private isload misload;
	private Sprite sp_blood_bg,sp_blood;
	private AnimatedSprite as_box;
	private TiledTextureRegion award_box;
	private ButtonSprite btn_box;
	/**
	 * Touch areas removed together by Msginfoonclick; each entry is cast to ButtonSprite there, so
	 * only buttons can be stored.
	 */
	private ArrayList<ITouchArea> msglist = new ArrayList<ITouchArea>(); 
	private ITextureRegion background,attack_quick;
	private ITextureRegion transcript_back;
	private XAutoScrollSprite bg;
	private Text text_all_hp_1,text_all_hp_2,text_role_hp_1,text_role_hp_2;
	/**
	 * A ratio converts one unit of a side's total count into pixels of its bar. The width fields
	 * hold the last scale factor (0 to 1) each bar was animated to, so the next ScaleAtModifier
	 * starts where the previous one ended.
	 */
	private float user1_blood_ratio,user2_blood_ratio,user1_blood_width,user2_blood_width,user1_nuqi_width,user2_nuqi_width;
	private TextureRegion blood_bg,blood,monster_blood_bg,monster_blood,
						  attack_all_hp_bg,attack_all_hp,attack_all_nuqi_bg,attack_all_nuqi,attack_all_nuqi_line,attack_guai_touxiang;
	private TextureRegion role_shadow,TR_xiaoxi,shadow_yun,TouXiangPic,TR_dazuo_bg;
	private BitmapFont shanghaifont;
	private TiledTextureRegion TiledTexture_texiao_shouji;
	private ButtonSprite btn_back,bs_attack_quick;
	
	/**
	 * Shadow textures keyed by shadow type. Key 1 holds the shared role shadow from cdo; other
	 * keys are loaded on first use in onLoadResource and AddQuanQiGuAttack.
	 */
	private SparseArray<TextureRegion> shadowTRlist;
	/**
	 * Animated trump textures from cdo, looked up by the trump id of the main role or of the first
	 * r1–r6 role on the right side.
	 */
	private SparseArray<TiledTextureRegion> fabaoTRMap;
	
	private CommonDataObj cdo ;
	private Dialog mdialog;
	private NoticeUI noticeUI; 
	private NoticeLaBaUI laBaUI;
	private MsgDatabaseUtil dbUtil ;
	private SocketData socketData;
	private ZhanLiListUI zhanLiListUI;
	private ExitUI exitUI;
	private Chat mchat;
	private Pay mpay;
	
	/**
	 * Skill-name banner last started by startJueJiName, kept so stopJueJiName can hide it.
	 */
	private Sprite sp_now_jueji = null;
	private LoadDataUI loadAndLockUI ;
	
	private TranscriptInfo transcriptInfo;
	/**
	 * attackInfo is the fight being played. attackInfo_next is the following fight:
	 * doActionBroadcastReceiver fills it, and AddQuanQiGuAttack swaps it in and then clears it.
	 */
	private AttackInfo attackInfo,attackInfo_next;
	private ArrayList<Attack_Course_Info> attack_courses;
	private ArrayList<Attack_Troops_Info> attack_user1,attack_user2;
	private Attack_Award_Info award,fuben_award;
	private ArrayList<TranscriptAwardInfo> transcriptAwardInfo;
	
	private TeXiaoInfo texiao_fabao;
	
	/**
	 * isNextAttack goes false when a follow-up Attack request is sent and true when its reply
	 * arrives. isNextAttack_index counts the one-second polls spent waiting for that reply in
	 * StartAttackProcess_to.
	 */
	private boolean isNextAttack = true;
	private int isNextAttack_index = 0;
	/**
	 * Set through NotWinBackCity so that CloseScene returns to notWinZhanLi instead of CityResume.
	 */
	private boolean isNotWin = false;
	/**
	 * attack_index is the course being played, or -1 before the first. Setting it to
	 * attack_courses.size() makes the next StartAttackProcess_to call jump straight to the result
	 * block. resurrection numbers the revive toasts.
	 */
	private int attack_index = -1,resurrection = 1,zhandou_index = 1;
	/**
	 * Shake and fade state, set by bg_shake and black_bg and consumed by the 60 ms shake_timer
	 * started in onPostExecute.
	 */
	private int bg_shake_index = 0;
	private boolean isShake = false;
	private float bg_color = 0;
	private boolean isbg_changeColor = false;
	/**
	 * Battle roles keyed by position strings such as "p1": sa_attack1 is the left side and
	 * sa_attack2 the right side. sa_attack_next holds the next wave's right side until
	 * AddQuanQiGuAttack swaps it in.
	 */
	private HashMap<String, XAttackRole> sa_attack1,sa_attack2,sa_attack_next;
	/**
	 * ttr_attack_all caches role sheets by image name so each image is loaded once. ttr_texiaos
	 * does the same for effect sheets by effect name. CloseScene unloads both.
	 */
	private HashMap<String, TiledTextureRegion> ttr_attack_all,ttr_texiaos;
	/**
	 * For each role image, the effect sprites getTeXiao created for it, keyed by effect name (img,
	 * img_1, img_2).
	 */
	private HashMap<String, HashMap<String, TeXiaoInfo>> map_texiao;
	private HashMap<String,Sprite> sp_jueji_names;
	private HashMap<String,TeXiaoInfo> texiao_list;
	private TexturePackTextureRegionLibrary TP_btn_120x56,mTexturePack_texiao_teshu,
											tp_jingjiRanks,tp_vipIcons,
											mTexturePack_touxiang,
											mTexturePack_jueji_name, tp_partnericons;
	private TexturePack tp_person_touxiang ,texturePack_views_texiao_teshu,texturePack_views_jueji_name;
	
	/**
	 * Texts shared by the wave counter of into_type 0 and by the stage counter, award line and
	 * message of into_type 3 and 6.
	 */
	private Text yuanqigu_text_num,fubenAwardText,yuanqigu_text_award,yuanqigu_text_msg;
	private XStrokeFont userState_font_0,userState_font_1,userState_font_2,userState_font_3;
	private String fubenAwardStr = "";
	/**
	 * Countdown state for the timed transcript award line, plus the reward values shown by
	 * updateYuanQiGuAwardText.
	 */
	private int fubenAwardTime = 0,tianyuandan = 0,experience = 0,gold = 0,lingli =0;
	private ArrayList<String> monster_list;
	private Timer fubenAwardTimer;
	private Timer shake_timer;
	/**
	 * Set at the end of createScene; doActionBroadcastReceiver returns early until then.
	 */
	private boolean isLoadOver = false;
	
	private AwardScene awardScene;
	
	private Text text_HP;
	private XStrokeFont font_18,font_20,font_22,font_30;
	private String str_city = "";
	private String notWinZhanLi = "";
	
	/**
	 * Battle mode chosen by the caller. LoadData, createScene, StartAttackProcess_to,
	 * DisposeResult and AddQuanQiGuAttack all branch on it.
	 */
	private int into_type = 0;
	private XAttackRole user1_fabao,user2_fabao;
	
	/**
	 * Destination passed by the caller. It becomes str_city in CloseScene, is sent as map_id for
	 * the Transcript request, and for into_type 10 the value "10" makes DisposeResult go straight
	 * back.
	 */
	private String CityResume = "";
	
	private String backgroundPicPath;
	/**
	 * Pending load lock. load_action (and the optional load_action2) names the request awaiting a
	 * reply, load_startTime is when it began or -1 when idle, and load_error_msg is the toast text
	 * shown on timeout.
	 */
	private String load_action = "";
	private String load_action2 = "";
	private long load_startTime = -1;
	private String load_error_msg = "获取数据失败!";
	private Timer load_timer;
	
	/**
	 * Asks ConnService for one message's details; the button's user data must be an Integer id or
	 * the cast fails.
	 */
	public ButtonSprite.OnClickListener onclickmsg = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			int id = (Integer) pButtonSprite.getUserData();
			Intent toServer = new Intent(bga, ConnService.class);
			toServer.putExtra("ServiceAction", "msg.info");
			toServer.putExtra("mid", id);
			bga.startService(toServer);
		}
	};
	
	/**
	 * Dismisses a message popup. The button's grandparent is the popup, so both lose their touch
	 * areas before the popup is detached; then every button in msglist is unregistered, detached,
	 * and the list is cleared.
	 */
	public ButtonSprite.OnClickListener Msginfoonclick = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			hud.unregisterTouchArea((ITouchArea) pButtonSprite.getParent().getParent());
			hud.unregisterTouchArea(pButtonSprite);
			pButtonSprite.getParent().getParent().detachSelf();
			Intent toServer = new Intent(bga, ConnService.class);
			toServer.putExtra("ServiceAction", "MsgAction");
			bga.startService(toServer);
			for(int i=0;i<msglist.size();i++){
				if(msglist.get(i) != null){
					ButtonSprite bs = (ButtonSprite) msglist.get(i);
					hud.unregisterTouchArea(bs);
					bs.detachSelf();
				}
			}
			msglist.clear();
		}
	};
	
	/**
	 * Stores the engine objects and starts a watchdog that runs every second. If a load lock has
	 * been pending for 5000 ms or more, it forces stopLoadAndunLockUI(true). Example: a lock taken
	 * at time t and checked at t + 5.2 s is released with the error toast.
	 */
	public AttackSence(BaseGameActivity bga, Engine mEngine,CommonDataObj cdo,final BoundCamera mCamera){
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.mCamera = mCamera;

		load_timer = new Timer();
		load_timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The watchdog cancels itself when load_startTime is exactly 0 or activityState is
				// 0. The value -1 means idle and is only skipped.
				if(load_startTime == 0 || GameCityActivity.activityState == 0)
				{
					load_timer.cancel();
					load_timer = null;
				}else{
					if(load_startTime != -1)
					{
						if(System.currentTimeMillis() - load_startTime >= 5000)
						{
							stopLoadAndunLockUI(true);
						}
					}
				}
			}
		}, 1, 1000);
	}
	
	/**
	 * Resets per-battle state to defaults so the instance can be reused. It calls socketData, so
	 * it needs LoadData to have run first; CloseScene calls it last.
	 */
	public void initData(){
		isNextAttack = true;
		isNextAttack_index = 0;
		notWinZhanLi = "";
		isNotWin = false;
		attack_index = -1;
		resurrection = 1;
		zhandou_index = 1;
		bg_shake_index = 0;
		isShake = false;
		shake_timer = null;
		bg_color = 0;
		isbg_changeColor = false;
		fubenAwardTimer = null;
		fubenAwardStr = "";
		fubenAwardTime = 0;
		tianyuandan = 0;
		experience = 0;
		gold = 0;
		lingli = 0;
		isLoadOver = false;
		background_X = 0;
		backgroundPicPath = "";
		blood_one = 0;
		user1_blood_ratio = 0;
		user2_blood_ratio = 0;
		user1_blood_width = 1f;
		user2_blood_width = 1f;
		user1_nuqi_width = 0f;
		user2_nuqi_width = 0f;
		cityID = 0;kind = 0;CityResume = "";type = 0;into_type = 0;
		socketData.setAttack_YuanQiGu_index(0);
	}
	
	/**
	 * Records the battle parameters, builds a new Scene and HUD, covers them with the Load screen,
	 * and hands the scene to the engine on the update thread. The heavy loading starts as an
	 * AsyncTask posted to the UI thread, since AsyncTask must be created and executed there.
	 */
	public void showScene(float background_X,int kind, int into_type, String CityResume, String backgroundPicPath){
		this.background_X = background_X;
		this.kind = kind;
		this.into_type = into_type;
		this.CityResume = CityResume;
		this.backgroundPicPath = backgroundPicPath;
		
		scene = new Scene();
		hud = new HUD();
		// Front-to-back traversal gives the topmost touch area the first chance at each touch.
		scene.setOnAreaTouchTraversalFrontToBack();
		hud.setOnAreaTouchTraversalFrontToBack();
		
		mload = new Load(bga, scene, hud, mEngine, cdo,true);
		mload.CreateUI(true);
		
		bga.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mEngine.setScene(scene);
			}
		});
		
		mCamera.setHUD(hud);
		// The battle is laid out in a fixed 800×480 world, and the hard-coded coordinates
		// throughout the class assume these bounds.
		mCamera.setBounds(0, 0, 800, 480);

		bga.runOnUiThread(new Runnable() {
			public void run() {
				misload = new isload();
				misload.execute("");
			}
		});		
	}
	
	/**
	 * Runs on the AsyncTask worker. Picks the background, data source and type from into_type,
	 * then reads the two sides, courses, award and monster list from that data and loads
	 * resources. If the chosen source has no fight data, nothing is loaded and BackFinish asks to
	 * return to the city.
	 */
	public void LoadData(){
		shadowTRlist = new SparseArray<TextureRegion>();
		socketData = SocketData.getInstance();
		transcriptInfo = socketData.getTranscriptInfo();
		dbUtil = MsgDatabaseUtil.newDatabaseUtil(bga);
		// A sound state of 0 turns effects on; isSound then decides whether onLoadResource creates
		// any Sound objects.
		if(SettingOptions.getInstance(bga).getSoundState() == 0)
			isSound = true;
		else
			isSound = false;
		
		if(into_type == 1)//竞技场
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getJingjiChangInfo();
			type = 1;
		}else if(into_type == 2)//美人
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getQmrResultInfo().getAttackInfo();
			type = 1;
		}else if(into_type == 4)
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getAttackInfo();
			type = 1;
		}else if(into_type == 3 || into_type == 6)//百炼|元气谷
		{
			// For into_type 3 and 6 the background is random: nextInt(3) gives 0–2, so i+2 is 2–4,
			// the first branch applies, and img_id is "m102", "m103" or "m104".
			Random random = new Random();
			int i = random.nextInt(3);
			String img_id;
			if(i+2 < 10)
				img_id = "m10"+(i+2);
			else
				img_id = "m1"+(i+2);
			backgroundPicPath = TranscriptUtil.getTranscriptBackground(img_id);
			attackInfo = socketData.getAttackInfo();
			type = 2;
		}else if(into_type == 0)//普通副本战斗
		{
			backgroundPicPath = TranscriptUtil.getTranscriptBackground(this.transcriptInfo.getImg());
			attackInfo = socketData.getAttackInfo();
			type = 2;
		}else if(into_type == 5)//世界BOSS
		{
			// No background is chosen here; the path given to showScene is used as it is.
			attackInfo = socketData.getAttackInfo();
			type = 2;
		}else if(into_type == 7)//护送
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getAttackInfo();
			type = 1;
		}else if(into_type == 8)//大乱斗
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getJingjiChangInfo();
			type = 1;
		}else if(into_type == 9)//决战封神台
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getJingjiChangInfo();
			type = 1;
		}else if(into_type == 10)//秘境
		{
			attackInfo  = socketData.getAttackInfo();
			type = 2;
		}else if(into_type == 11)//摇战
		{
			backgroundPicPath = "images/jjc/map_jjc.jpg";
			attackInfo  = socketData.getAttackInfo();
			type = 1;
		}
		
		if(attackInfo == null)
		{
			System.out.println("into_type:"+into_type );
			BackFinish();
		}
		else{
			// cityID is taken from the main role's current map and later used as the return map
			// for every mode except into_type 0.
			cityID = socketData.getMainRole().getMap();
			attack_user1 = attackInfo.getAttack_user1();
			attack_user2 = attackInfo.getAttack_user2();
			attack_courses = attackInfo.getAttack_courses();
			// award and fuben_award start as the same object. For into_type 0, AddQuanQiGuAttack
			// adds each later wave's gold, experience and equips into fuben_award.
			award = attackInfo.getAward();
			fuben_award = attackInfo.getAward();
			monster_list = attackInfo.getMonster_list();
				
			
			// Fresh caches for this battle; CloseScene unloads the textures they reference.
			ttr_attack_all = new HashMap<String, TiledTextureRegion>();
			sa_attack1 = new HashMap<String, XAttackRole>();
			sa_attack2 = new HashMap<String, XAttackRole>();
			map_texiao = new HashMap<String, HashMap<String,TeXiaoInfo>>();
			ttr_texiaos = new HashMap<String, TiledTextureRegion>();
			
			onLoadResource();
		}
	}
	
	/**
	 * Loads everything createScene needs. Shared fonts, icon packs and the role shadow come from
	 * cdo, and battle bars, buttons and effect sheets come from assets. Role and monster sheets
	 * are loaded once per distinct image. The dialogs, notices, chat and sounds are created last.
	 * Asset read errors are printed and loading continues.
	 */
	public void onLoadResource() {
		mTexturePack_touxiang = cdo.getTP_role_touxiang();
		tp_vipIcons = cdo.getTp_VipIcons();
		tp_jingjiRanks = cdo.getTp_jjcIcons();
		tp_partnericons = cdo.getTP_partner_icons();
		fabaoTRMap = cdo.getFabaoTPMap();
		font_18 = cdo.getFont_18();
		font_20 = cdo.getFont_20();
		font_22 = cdo.getFont_22();
		font_30 = cdo.getFont_30();
		
		role_shadow = cdo.getTR_role_shadow();
		shadowTRlist.put(1, role_shadow);
		TR_xiaoxi = cdo.getTR_xiaoxi();
		TR_dazuo_bg = cdo.getTR_dazuo_bg();
		TP_btn_120x56 = cdo.getTP_btn_120x56();
		
		TexturePackLoader texturePack = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
		try {
			// The world-boss HP bar and boss portrait are loaded only for into_type 5, using the
			// first right-side troop's image.
			if(into_type == 5)
			{
				blood_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_boss_hp_bg.png");
				blood = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_boss_hp.png");
				
				TouXiangPic = CreateTextureRegionUtil.cITextureRegionForAsset(bga, WoldBossUtil.getBossPic(attack_user2.get(0).getImg()));
			}
			
			attack_all_hp_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_all_hp_bg.png");
			attack_all_hp = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_all_hp.png");
			attack_all_nuqi_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_all_nuqi_bg.png");
			attack_all_nuqi = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_all_nuqi.png");
			attack_all_nuqi_line = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_all_nuqi_line.png");
			// The portrait pack is loaded here so tr_yuan_touxiang can pick r1–r6 portraits from
			// it in AddHpAndNuQi.
			tp_person_touxiang = texturePack.loadFromAsset("images/left_up_person/left_up_touxiang.xml", "images/left_up_person/");
			tp_person_touxiang.loadTexture();
			attack_guai_touxiang = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_guai_touxiang.png");
			
			monster_blood_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/blood_bg.png");
			monster_blood = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/blood.png");
			background = CreateTextureRegionUtil.cITextureRegionForAsset(bga, backgroundPicPath);
			transcript_back = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/transcript/transcript_back_btn.png");
			attack_quick = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_quick.png");
			shadow_yun = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/transcript/role_shadow_yun.png");
			
			texturePack_views_texiao_teshu = texturePack.loadFromAsset("images/attack/texiao_teshu.xml", "images/attack/");
			texturePack_views_texiao_teshu.loadTexture();
			mTexturePack_texiao_teshu = texturePack_views_texiao_teshu.getTexturePackTextureRegionLibrary();
			
			texturePack_views_jueji_name = texturePack.loadFromAsset("images/attack/JueJiName.xml", "images/attack/");
			texturePack_views_jueji_name.loadTexture();
			mTexturePack_jueji_name = texturePack_views_jueji_name.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The trump attack effect. TeXiaoUtil gives the atlas width and height ([0], [1]) and the
		// tile columns and rows ([2], [3]); RGBA_4444 uses half the memory of RGBA_8888.
		int[] standard_fabao_gongji = TeXiaoUtil.getPicStandard("fabao_gongji");
		BitmapTextureAtlas bitmap_fabao_gongji = new BitmapTextureAtlas(bga.getTextureManager(),standard_fabao_gongji[0],standard_fabao_gongji[1],BitmapTextureFormat.RGBA_4444,TextureOptions.BILINEAR);
		String path_fabao_gongji = TeXiaoUtil.getPicPath("fabao_gongji");
		TiledTextureRegion ttr_fabao_gongji = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmap_fabao_gongji, bga, path_fabao_gongji, 0, 0, standard_fabao_gongji[2], standard_fabao_gongji[3]);
		bitmap_fabao_gongji.load();
		this.ttr_texiaos.put("fabao_gongji", ttr_fabao_gongji);
		
		// The offsets from getPicMinus_X_Y go into TeXiaoInfo. The effect stays hidden at z 100
		// until a "p0" course hands it to StartAttack_Fabao.
		int[] minus_fabao_gongji = TeXiaoUtil.getPicMinus_X_Y("fabao_gongji");
		texiao_fabao = new TeXiaoInfo(minus_fabao_gongji[0], minus_fabao_gongji[1], minus_fabao_gongji[2], minus_fabao_gongji[3], 0, 0, ttr_fabao_gongji, bga.getVertexBufferObjectManager());
		SpriteAnimSet texiao_fabao_Anim = TeXiaoUtil.getTeXiaoAnim("fabao_gongji");
		texiao_fabao.setStartAnim(texiao_fabao_Anim);
		texiao_fabao.setVisible(false);
		texiao_fabao.setZIndex(100);
		
		// A 1024×1024 atlas holds the award box sheet as 2×2 tiles; QidongBaoXiang plays those
		// four frames.
		BitmapTextureAtlas mBitmapTextureAtlas_box = new BitmapTextureAtlas(bga.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		award_box = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas_box, bga, "images/transcript/Award_box.png", 0, 0, 2, 2);
		mBitmapTextureAtlas_box.load();
		
		// Bitmap number font loaded from num2.fnt and passed to every XAttackRole.
		shanghaifont = new BitmapFont(bga.getTextureManager(), bga.getAssets(), "images/font/num2.fnt", TextureOptions.BILINEAR);
		shanghaifont.load();
		
		// Four stroke fonts, each on its own 256×256 atlas, differing only in fill colour;
		// FuBenAwardStr picks one per award line by its index.
		ITexture strokeFont_userState_font_0 = new BitmapTextureAtlas(bga.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_userState_font_1 = new BitmapTextureAtlas(bga.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_userState_font_2 = new BitmapTextureAtlas(bga.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		ITexture strokeFont_userState_font_3 = new BitmapTextureAtlas(bga.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		userState_font_0 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_0, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),25, true, Color.argb(255, 255, 128, 0), 2, Color.argb(255, 0, 0, 0));
		userState_font_1 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_1, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),25, true, Color.argb(255, 255, 255, 128), 2, Color.argb(255, 0, 0, 0));
		userState_font_2 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),25, true, Color.argb(255, 55, 55, 255), 2, Color.argb(255, 0, 0, 0));
		userState_font_3 = new XStrokeFont(bga.getFontManager(),strokeFont_userState_font_3, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL),25, true, Color.argb(255, 0, 128, 64), 2, Color.argb(255, 0, 0, 0));
		userState_font_0.load();
		userState_font_1.load();
		userState_font_2.load();
		userState_font_3.load();
				
		// Left-side sheets. An image already in ttr_attack_all is skipped, so its effects and
		// shadow are also set up only once. A shadow type with an empty path stays unloaded.
		for(int i=0;i<attack_user1.size();i++){
			final String imgStr = attack_user1.get(i).getImg();
			if(ttr_attack_all.get(imgStr)==null){
				int[] rolePicStandard = AttackUtil.getPicStandard(imgStr);
				BitmapTextureAtlas mBitmapTextureAtlas_attack = new BitmapTextureAtlas(bga.getTextureManager(),rolePicStandard[0],rolePicStandard[1],BitmapTextureFormat.RGBA_4444,TextureOptions.BILINEAR);
				String rolePicPath = AttackUtil.getPicPath(imgStr);
				TiledTextureRegion ttr_attack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						mBitmapTextureAtlas_attack, bga, rolePicPath, 0, 0, rolePicStandard[2], rolePicStandard[3]);
				mBitmapTextureAtlas_attack.load();
				ttr_attack_all.put(imgStr, ttr_attack);
				
				getTeXiao(imgStr);
				
				int showType = attack_user1.get(i).getShadowType();
				if(shadowTRlist.get(showType)==null&&!TextUtils.isEmpty(TranscriptUtil.getShadowPath(showType))){
					try {
						TextureRegion shadowTR = CreateTextureRegionUtil.cITextureRegionForAsset(bga, TranscriptUtil.getShadowPath(showType));
						shadowTRlist.put(showType, shadowTR);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// Right-side images come from the server's monster list; when that list is null or empty
		// it is built from the current right-side troops. For into_type 0 it is replaced by the
		// transcript's image list, so later waves' sheets are already loaded when those waves
		// arrive.
		if(monster_list == null || monster_list.size() == 0){
			monster_list = new ArrayList<String>();
			for(int i=0;i<attack_user2.size();i++){
				monster_list.add(attack_user2.get(i).getImg());
			}
		}
		if(into_type == 0){
			monster_list = this.transcriptInfo.getAttact_imgs();
		}
		for(int i = 0 ; i < monster_list.size() ; i ++ )
		{
			final String imgStr = monster_list.get(i);
			if(ttr_attack_all.get(imgStr)==null){
				int[] rolePicStandard = AttackUtil.getPicStandard(imgStr);
				BitmapTextureAtlas mBitmapTextureAtlas_attack = new BitmapTextureAtlas(bga.getTextureManager(),rolePicStandard[0],rolePicStandard[1],BitmapTextureFormat.RGBA_4444,TextureOptions.BILINEAR);
				String rolePicPath = AttackUtil.getPicPath(imgStr);
				TiledTextureRegion ttr_attack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						mBitmapTextureAtlas_attack, bga, rolePicPath, 0, 0, rolePicStandard[2], rolePicStandard[3]);
				mBitmapTextureAtlas_attack.load();
				ttr_attack_all.put(imgStr, ttr_attack);
				
				getTeXiao(imgStr);
				// Shadows are looked up only for indices that also exist in attack_user2. Images
				// past that index get a sheet and effects here, and AddQuanQiGuAttack loads
				// shadows for new waves.
				if(i < attack_user2.size())
				{
					int showType = attack_user2.get(i).getShadowType();
					if(shadowTRlist.get(showType)==null&&!TextUtils.isEmpty(TranscriptUtil.getShadowPath(showType))){
						TextureRegion shadowTR = null;
						try {
							shadowTR = CreateTextureRegionUtil.cITextureRegionForAsset(bga, TranscriptUtil.getShadowPath(showType));
						} catch (IOException e) {
							e.printStackTrace();
						}
						shadowTRlist.put(showType, shadowTR);
					}
				}
			}
		}
		
		// UI helpers are built after the textures, since each one loads its own data through
		// loadData or init.
		loadAndLockUI = new LoadDataUI(bga, hud, mEngine , cdo);
		loadAndLockUI.loadData();
		awardScene = new AwardScene();
		// awardScene receives the win value of the first fight and the main role's level.
		awardScene.onLoad(bga, this, cdo, award.getWin(), into_type, socketData.getMainRole().getLevel(), tanchu_open, tanchu_close);
		
		mdialog = new Dialog(bga, hud, mEngine , cdo);
		mdialog.loadData();
		serverNoitfyDialog = new ServerDialog(bga, hud, mEngine , cdo);
		serverNoitfyDialog.loadData();
		
		exitUI = new ExitUI(bga, hud, mEngine , cdo);
		exitUI.loadData();
		noticeUI = new NoticeUI(bga, hud, mEngine , cdo);
		noticeUI.loadData();
		laBaUI = new NoticeLaBaUI(bga, hud, mEngine , cdo);
		laBaUI.loadData();
		zhanLiListUI = new ZhanLiListUI(bga,scene,cdo);
		zhanLiListUI.init();
		mchat = new Chat(bga, hud, mEngine , dbUtil , cdo,false);
		mchat.init();
		
		// Sounds are loaded from the "Sound/" asset folder only when sound is on. Otherwise every
		// sound field stays null and the three sound helpers return null.
		if(isSound)
		{
			SoundFactory.setAssetBasePath("Sound/");
			try {
				attack_sound_daidao_pugong = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_daidao_pugong.mp3");
				attack_sound_notdao_pugong = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_notdao_pugong.mp3");
				attack_sound_man_pugong = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_man_pugong.mp3");
				attack_sound_all_dazhao = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_all_dazhao.mp3");
				
				attack_sound_fashi_pugong = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_fashi_pugong.mp3");
				attack_sound_fashi_dazhao = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_fashi_dazhao.mp3");
				
				attack_sound_huoban_jueji = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_huoban_jueji.mp3");
				
				attack_sound_man_die = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_man_die.mp3");
				attack_sound_woman_die = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_woman_die.mp3");
				
				attack_sound_guaiwu_die = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "attack_sound_guaiwu_die.mp3");
				
				tanchu_open = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "tanchu_open.mp3");
				tanchu_close = SoundFactory.createSoundFromAsset(bga.getSoundManager(), bga.getApplicationContext(), "tanchu_close.mp3");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs on the AsyncTask worker after LoadData. Builds the scene in order: scrolling
	 * background, hidden award box, skill banners, right side, left side, both HP and nuqi bars,
	 * then mode extras. It ends by sorting children by z index and setting isLoadOver.
	 */
	public Scene createScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		final VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();
		bg = new XAutoScrollSprite(background_X, 0, background, 300, vertexBufferObjectManager);
		bg.setColor(0, 0, 0);
		scene.attachChild(bg);
		
		mchat.openSmallTalk();
		
		// The box sprite and an invisible ButtonSprite child share frame 0. Both start at alpha 0
		// in the top-right corner (x = 800 − width − 30, y = 50) until QidongBaoXiang shows them;
		// tag 100 marks the button.
		ITextureRegion itr_box = award_box.getTextureRegion(0);
		as_box = new AnimatedSprite(0, 0, award_box, vertexBufferObjectManager);
		btn_box = new ButtonSprite(0, 0, itr_box, vertexBufferObjectManager);
		as_box.setPosition(800-itr_box.getWidth()-30, 50);
		btn_box.setTag(100);
		btn_box.setAlpha(0f);
		as_box.setAlpha(0f);
		as_box.attachChild(btn_box);
		scene.attachChild(as_box);
		
		AddJueJiNames(vertexBufferObjectManager);
		// The right side is built before the left and both before the bars. The final sortChildren
		// orders drawing by z index, not by attach order.
		AddAttackView2(sa_attack2,0);
		AddAttackView1();
		
		AddHpAndNuQi();
		if(into_type == 0 )
		{
			// The quick-finish button is created only for VIP level 4 or above, and its click
			// handler checks the level again.
			if(socketData.getMainRole().getVip_level() >= 4)
				AddAttackQuick();
			FuBenText();
			FuBenAwardStr();
		}else if(into_type == 5 )
		{
			AddWoldBossHp();
			// A win value of 3 pairs with the dialog text for a boss that is already gone.
			// attack_index is set past the last course, so the first StartAttackProcess_to call
			// goes straight to the result block. The dialog button clears the auto-attack and
			// auto-revive flags and leaves.
			if(award.getWin() == 3){
				attack_index = attack_courses.size();
				final Dialog not_win_dialog = new Dialog(bga, hud, mEngine , cdo);
				not_win_dialog.loadData();
				not_win_dialog.showUI("Boss已被他人击杀", new ButtonSprite.OnClickListener() {
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						socketData.setZiDongAttack(false);
						socketData.setZiDongFuHuo(false);
						BackFinish();
					}
				});	
			}
		}else if(into_type == 3 || into_type == 6 )
		{
			AddYuanQiGuText();
		}
		
		// The shared trump effect is attached once here, before the sort, so its z index of 100
		// takes effect.
		scene.attachChild(texiao_fabao);
		scene.sortChildren();
		// With binding on action-down, move and up events keep going to the area first pressed
		// even if the finger slides off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		// Set last, so broadcasts are handled only once every UI object exists.
		isLoadOver = true;
		return scene;
	}
	
	/**
	 * Builds effect sprites for one role image by trying img, img_1 and img_2. Names with no path
	 * in TeXiaoUtil are skipped, as are names whose sheet is already cached. The hidden sprites go
	 * into map_texiao under img; StartAttackProcess_to reads img for normal attacks and img_1 and
	 * img_2 for skills whose type is not 0.
	 */
	public void getTeXiao(String img){
		texiao_list = new HashMap<String, TeXiaoInfo>();
				
		for(int i=0;i<3;i++)
		{
			String imgs = new String();
			if(i == 0)
				imgs = img;
			else
				imgs = img+"_"+i;
			if(TextUtils.isEmpty(TeXiaoUtil.getPicPath(imgs)))
				continue;
			if(ttr_texiaos.get(imgs) == null)
			{
				int[] texiaoStandard = TeXiaoUtil.getPicStandard(imgs);
				BitmapTextureAtlas bitmap_texiao = new BitmapTextureAtlas(bga.getTextureManager(),texiaoStandard[0],texiaoStandard[1],BitmapTextureFormat.RGBA_4444,TextureOptions.BILINEAR);
				String texiaoPath = TeXiaoUtil.getPicPath(imgs);
				int[] minus_X_Y = TeXiaoUtil.getPicMinus_X_Y(imgs);
				TiledTextureRegion ttr_texiao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						bitmap_texiao, bga, texiaoPath, 0, 0, texiaoStandard[2], texiaoStandard[3]);
				bitmap_texiao.load();
				ttr_texiaos.put(imgs, ttr_texiao);
				
				TeXiaoInfo texiao = new TeXiaoInfo(minus_X_Y[0], minus_X_Y[1], minus_X_Y[2], minus_X_Y[3], 0, 0, ttr_texiao, bga.getVertexBufferObjectManager());
				SpriteAnimSet texiao_fabao_Anim = TeXiaoUtil.getTeXiaoAnim(imgs);
				texiao.setStartAnim(texiao_fabao_Anim);
				texiao.setVisible(false);
				texiao_list.put(imgs, texiao);
			}
		}
		// texiao_list is recreated on every call, so this entry holds only the effects created in
		// this call.
		map_texiao.put(img, texiao_list);
	}
	
	/**
	 * Creates a hidden skill-name sprite for each image that AttackUtil maps to a banner index (−1
	 * means none). The candidates are both sides' images plus fabao_1 to fabao_5. Banners sit in
	 * the scene at z 101 and are keyed by image, so a repeated image leaves its last sprite in the
	 * map.
	 */
	public void AddJueJiNames(VertexBufferObjectManager vertexBufferObjectManager){
		sp_jueji_names = new HashMap<String, Sprite>();
		ArrayList<String> list = new ArrayList<String>();
		for(int i=0;i<attack_user1.size();i++)
			list.add(attack_user1.get(i).getImg());
		for(int i=0;i<attack_user2.size();i++)
			list.add(attack_user2.get(i).getImg());
		for(int i=1; i<=5; i++)
			list.add("fabao_"+i);
		for(int i=0;i<list.size();i++){
			int num = AttackUtil. getJueJiName(list.get(i));
			if(num != -1){
				TextureRegion jueji_name_pic = mTexturePack_jueji_name.get(num);
				Sprite sp_jueji_name = new Sprite(0, 0, jueji_name_pic, vertexBufferObjectManager); 
				sp_jueji_name.setZIndex(101);
				sp_jueji_name.setTag(10);
				sp_jueji_name.setVisible(false);
				scene.attachChild(sp_jueji_name);
				sp_jueji_names.put(list.get(i), sp_jueji_name);
			}
		}
	}
	
	/**
	 * Wave counter for into_type 0, centred at the top, and a back button in the bottom-right
	 * corner that stays hidden until QidongBaoXiang shows it after the award box opens.
	 */
	public void FuBenText(){
		yuanqigu_text_num =new Text(0,0,font_30,"第 "+1+" 波",10,bga.getVertexBufferObjectManager());
		yuanqigu_text_num.setPosition((800-yuanqigu_text_num.getWidth())/2, 10);
		scene.attachChild(yuanqigu_text_num);
		
		btn_back = new ButtonSprite(800-transcript_back.getWidth(), 480-transcript_back.getHeight(), transcript_back, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Click feedback: a scale pulse from 1 to 1.3 and back around the centre, 0.1 s
				// each way.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
				if(isSound && tanchu_open != null)
					tanchu_open.play();
				BackFinish();
				// The wave index is reset after BackFinish so the next transcript fight starts
				// from its first group.
				socketData.setAttack_YuanQiGu_index(0);
			}
		});
		btn_back.setTag(101);
		btn_back.setVisible(false);
		hud.attachChild(btn_back);
		hud.registerTouchArea(btn_back);
	}
	
	/**
	 * Re-centres after setText because the width changes with the number: x = (800 − width) / 2.
	 */
	public void updateFuBenText(int huihe){
		yuanqigu_text_num.setText("第 "+huihe+" 波");
		yuanqigu_text_num.setPosition((800-yuanqigu_text_num.getWidth())/2, 10);
	}
	
	/**
	 * Stage counter for into_type 3 and 6, a visible back button, an award line at y 110 and, for
	 * into_type 6 only, a message line below it. The back button first moves attack_index past the
	 * last course, so the next StartAttackProcess_to call goes to the result block.
	 */
	public void AddYuanQiGuText(){
		yuanqigu_text_num =new Text(0,0,font_30,"第 "+attackInfo.getYuanqigu_number()+" 关",10,bga.getVertexBufferObjectManager());
		yuanqigu_text_num.setPosition((800-yuanqigu_text_num.getWidth())/2, 10);
		
		btn_back = new ButtonSprite(800-transcript_back.getWidth(), 480-transcript_back.getHeight(), transcript_back, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
					new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
				if(isSound && tanchu_open != null)
					tanchu_open.play();
				attack_index = attack_courses.size();
				BackFinish();
				socketData.setAttack_YuanQiGu_index(0);
			}
		});
		btn_back.setTag(101);
		hud.attachChild(btn_back);
		hud.registerTouchArea(btn_back);
		
		String awardStr = "";
		// The Text is created for at most 30 characters, and AndEngine Text cannot hold more than
		// the length given at construction.
		yuanqigu_text_award =new Text(0,0,font_22,awardStr,30,bga.getVertexBufferObjectManager());
		yuanqigu_text_award.setPosition((800-yuanqigu_text_award.getWidth())/2, 110);
		
		if(into_type == 6){
			yuanqigu_text_msg =new Text(0,0,font_22,"",50,bga.getVertexBufferObjectManager());
			yuanqigu_text_msg.setPosition((800-yuanqigu_text_msg.getWidth())/2, yuanqigu_text_award.getY()+yuanqigu_text_award.getHeight());
			scene.attachChild(yuanqigu_text_msg);
		}
		
		scene.attachChild(yuanqigu_text_num);
		scene.attachChild(yuanqigu_text_award);
	}
	
	/**
	 * For into_type 6 the message line is filled only when a target stage is known and huihe > 0.
	 * For example, huihe 3 and message "12" give "3 回合内击杀Boss,可直接挑战第 12 关"; otherwise the line is
	 * cleared.
	 */
	public void updateYuanQiGuText(int huihe){
		yuanqigu_text_num.setText("第 "+attackInfo.getYuanqigu_number()+" 关");
		yuanqigu_text_num.setPosition((800-yuanqigu_text_num.getWidth())/2, 10);
		if(into_type == 6){
			if(!TextUtils.isEmpty(attackInfo.getYuanqiguMsg()) && huihe > 0){
				yuanqigu_text_msg.setText(huihe+" 回合内击杀Boss,可直接挑战第 "+attackInfo.getYuanqiguMsg()+" 关");
				yuanqigu_text_msg.setPosition((800-yuanqigu_text_msg.getWidth())/2, yuanqigu_text_award.getY()+yuanqigu_text_award.getHeight());
			}
			else{
				yuanqigu_text_msg.setText("");
			}
		}
	}
	
	/**
	 * into_type 3 adds each finished fight's lingli and gold to running totals, so fights giving
	 * 10 and 15 lingli show 25. into_type 6 shows the current stage award values as they are.
	 * AddQuanQiGuAttack calls this before attackInfo is replaced.
	 */
	public void updateYuanQiGuAwardText(){
		String awardStr = "";
		Attack_Award_Info tianyuandan_info;
		if(into_type == 3){
			tianyuandan_info = attackInfo.getAward();
			lingli += tianyuandan_info.getLingli();
			gold += tianyuandan_info.getGold();
			awardStr = "已领取奖励: 灵力 "+lingli+"  铜币 "+gold;
		}else if(into_type == 6){
			tianyuandan_info = attackInfo.getYuanqigu_award();
			tianyuandan = tianyuandan_info.getTianyuandan();
			experience = tianyuandan_info.getExperience();
			gold = tianyuandan_info.getGold();
			awardStr = "可领取奖励: 元气 "+tianyuandan+"  经验 "+experience+"  铜币 "+gold;
		}
		yuanqigu_text_award.setText(awardStr);
		yuanqigu_text_award.setPosition((800-yuanqigu_text_award.getWidth())/2, 110);
	}
	
	/**
	 * Button centred near the bottom (y = 470 − height). A click calls dieFlyAndBack on every role
	 * of the losing side (argument 1 for the right side when win is 1, 2 for the left side
	 * otherwise). It then sets attack_index past the end, so the next StartAttackProcess_to call
	 * shows the result.
	 */
	public void AddAttackQuick(){
		bs_attack_quick = new ButtonSprite((800- attack_quick.getWidth())/2,470- attack_quick.getHeight(), 
				attack_quick, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					bs_attack_quick.setVisible(false);
					if(socketData.getMainRole().getVip_level() < 4)
					{
						showToast("VIP等级大于4级可使用此功能!", 0);
					}else
					{
						if(award.getWin() == 1){
							for(String position : sa_attack2.keySet()) {
								sa_attack2.get(position).dieFlyAndBack(1,sa_attack2.get(position));
							}
						}else{
							for(String position : sa_attack1.keySet()) {
								sa_attack1.get(position).dieFlyAndBack(2,sa_attack1.get(position));
							}
						}
						attack_index = attack_courses.size();		
					}			
				}
			});
			// With more than one monster group the button starts hidden. StartAttackProcess_to
			// shows it on the last wave or on a loss, and a fight reply in
			// doActionBroadcastReceiver shows it again.
			if(this.transcriptInfo.getMonster_list().size() > 1)
				bs_attack_quick.setVisible(false);
			bs_attack_quick.setZIndex(100);
			scene.attachChild(bs_attack_quick);
			scene.registerTouchArea(bs_attack_quick);
	}
	
	/**
	 * Builds the two top bars, each holding an HP bar, "current/total" texts, a nuqi bar and a
	 * portrait; the right bar is mirrored. The blood ratio is bar width / total count, so a 200 px
	 * bar with a total of 5 gives 40 px per unit. For into_type 5 the right bar is hidden because
	 * AddWoldBossHp draws its own.
	 */
	public void AddHpAndNuQi(){
		Sprite sp_role_hp_1_bg = new Sprite(5, 5, attack_all_hp_bg, bga.getVertexBufferObjectManager());
		sp_role_hp_1 = new Sprite(113, 35, attack_all_hp, bga.getVertexBufferObjectManager());
		
		text_all_hp_1 = new Text(0,0,cdo.getFont_17(),"/"+attackInfo.getUser1_xuetiao_count(),10,bga.getVertexBufferObjectManager());
		// The "/total" text starts at the bar's midpoint and the current value is right-aligned
		// against it, so the pair reads "n/total" centred on the bar.
		text_all_hp_1.setPosition(113+attack_all_hp.getWidth()/2, 35+(attack_all_hp.getHeight()-text_all_hp_1.getHeight())/2);
		
		text_role_hp_1 = new Text(0,0,cdo.getFont_17(),attackInfo.getUser1_xuetiao_count()+"",10,bga.getVertexBufferObjectManager());
		text_role_hp_1.setPosition(113+attack_all_hp.getWidth()/2-text_role_hp_1.getWidth(), 35+(attack_all_hp.getHeight()-text_all_hp_1.getHeight())/2);
		
		Sprite sp_role_nuqi_1_bg = new Sprite(85, 63, attack_all_nuqi_bg, bga.getVertexBufferObjectManager());
		sp_role_nuqi_1_bg.setZIndex(-1);
		sp_role_nuqi_1 = new Sprite(27, 8, attack_all_nuqi, bga.getVertexBufferObjectManager());
		// Collapses the nuqi bar to zero width, scaling around its left edge, so it starts empty.
		sp_role_nuqi_1.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.1f, user1_nuqi_width, 0, 1f,1f, 0,0),1)));
		Sprite sp_role_nuqi_1_line = new Sprite(sp_role_nuqi_1.getWidth(), 0, attack_all_nuqi_line, bga.getVertexBufferObjectManager());
		sp_role_nuqi_1_line.setVisible(false);
		
		TextureRegion touxiang_img = tr_yuan_touxiang(SocketData.getInstance().getMainRole().getImg());
		Sprite sp_touxiang = new Sprite((110-touxiang_img.getWidth())/2, -2, touxiang_img, bga.getVertexBufferObjectManager());
		
		// A trump id above 0 adds its animated sprite beside the bar (frames 0–3 at 200 ms each,
		// looping); without a trump the nuqi background is hidden.
		int user1_fabao_id = socketData.getMainRole().getTrump();
		if(user1_fabao_id > 0){
			TiledTextureRegion ttr_fabao_1 = fabaoTRMap.get(user1_fabao_id);
			user1_fabao = new XAttackRole(334, 58, ttr_fabao_1, bga.getVertexBufferObjectManager());
			user1_fabao.setScale(0.8f);
			SpriteAnimSet stopAnim = new SpriteAnimSet(new long[]{200,200,200,200}, 0, 3, true);
			user1_fabao.setStopAnim(stopAnim);
			user1_fabao.setDefautlAnim(stopAnim);
			user1_fabao.setZIndex(100);
			scene.attachChild(user1_fabao);
		}else{
			sp_role_nuqi_1_bg.setVisible(false);
		}
		sp_role_hp_1_bg.setZIndex(100);
		sp_role_hp_1_bg.attachChild(sp_role_hp_1);
		sp_role_hp_1_bg.attachChild(text_all_hp_1);
		sp_role_hp_1_bg.attachChild(text_role_hp_1);
		sp_role_hp_1_bg.attachChild(sp_role_nuqi_1_bg);
		sp_role_hp_1_bg.attachChild(sp_touxiang);
		sp_role_nuqi_1_bg.attachChild(sp_role_nuqi_1);
		sp_role_nuqi_1.attachChild(sp_role_nuqi_1_line);
		
		
		scene.attachChild(sp_role_hp_1_bg);
				
		// The division uses the total count, so the bar geometry depends on the current
		// attackInfo; initAllHpAndNuQi recomputes it when a new wave arrives.
		user1_blood_ratio = (float)attack_all_hp.getWidth()/attackInfo.getUser1_xuetiao_count();
		user1_blood_width = 1f;
		user1_nuqi_width = 0f;
		
		
		Sprite sp_role_hp_2_bg = new Sprite(795-attack_all_hp_bg.getWidth(), 5, attack_all_hp_bg, bga.getVertexBufferObjectManager());
		sp_role_hp_2 = new Sprite(7, 35, attack_all_hp, bga.getVertexBufferObjectManager());
		
		text_all_hp_2 = new Text(0,0,cdo.getFont_17(),"/"+attackInfo.getUser2_xuetiao_count(),10,bga.getVertexBufferObjectManager());
		text_all_hp_2.setPosition(7+attack_all_hp.getWidth()/2, 35+(attack_all_hp.getHeight()-text_all_hp_2.getHeight())/2);
		
		text_role_hp_2 = new Text(0,0,cdo.getFont_17(),attackInfo.getUser2_xuetiao_count()+"",10,bga.getVertexBufferObjectManager());
		text_role_hp_2.setPosition(7+attack_all_hp.getWidth()/2-text_role_hp_2.getWidth(), 35+(attack_all_hp.getHeight()-text_all_hp_2.getHeight())/2);
		
		Sprite sp_role_nuqi_2_bg = new Sprite(-61, 63, attack_all_nuqi_bg, bga.getVertexBufferObjectManager());
		sp_role_nuqi_2_bg.setZIndex(-1);
		sp_role_nuqi_2 = new Sprite(8, 8, attack_all_nuqi, bga.getVertexBufferObjectManager());
		sp_role_nuqi_2.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.1f, user2_nuqi_width, 0, 1f,1f, 0,0),1)));
		Sprite sp_role_nuqi_2_line = new Sprite(sp_role_nuqi_2.getWidth(), 0, attack_all_nuqi_line, bga.getVertexBufferObjectManager());
		sp_role_nuqi_2_line.setVisible(false);
		
		// For type 1, the first r1–r6 role on the right decides the right trump and the vertically
		// flipped portrait. For type 2, the generic monster portrait is used and the right nuqi
		// bar is hidden. into_type 5 takes neither branch.
		if(type == 1 && into_type != 5)
		{
			for(int i = 0 ; i < attack_user2.size() ;i++)
			{
				if(checkIsRole(attack_user2.get(i).getImg()))
				{
					int user2_fabao_id = attack_user2.get(i).getTrump();
					if(user2_fabao_id > 0){
						TiledTextureRegion ttr_fabao_2 = fabaoTRMap.get(user2_fabao_id);
						user2_fabao = new XAttackRole(466-ttr_fabao_2.getWidth(), 58, ttr_fabao_2, bga.getVertexBufferObjectManager());
						user2_fabao.setScale(0.8f);
						SpriteAnimSet stopAnim = new SpriteAnimSet(new long[]{200,200,200,200}, 0, 3, true);
						user2_fabao.setStopAnim(stopAnim);
						user2_fabao.setDefautlAnim(stopAnim);
						user2_fabao.setZIndex(100);
						scene.attachChild(user2_fabao);	
					}else{
						sp_role_nuqi_2_bg.setVisible(false);
					}
					break;
				}
			}
			for(int i = 0 ; i < attack_user2.size() ;i++)
			{
				if(checkIsRole(attack_user2.get(i).getImg()))
				{
					TextureRegion touxiang_img_2 = tr_yuan_touxiang(attack_user2.get(i).getImg());
					Sprite sp_touxiang_2 = new Sprite(attack_all_hp_bg.getWidth()-110+(110-touxiang_img_2.getWidth())/2, -2, touxiang_img_2, bga.getVertexBufferObjectManager());
					sp_role_hp_2_bg.attachChild(sp_touxiang_2);
					sp_touxiang_2.setFlippedVertical(true);
					break;
				}
			}
		}else if(type == 2 && into_type != 5)
		{
			Sprite sp_touxiang_2 = new Sprite(attack_all_hp_bg.getWidth()-110+(110-attack_guai_touxiang.getWidth())/2, 5, attack_guai_touxiang, bga.getVertexBufferObjectManager());
			sp_role_hp_2_bg.attachChild(sp_touxiang_2);
			sp_role_nuqi_2_bg.setVisible(false);
		}
		
		sp_role_hp_2_bg.setZIndex(100);
		sp_role_hp_2_bg.attachChild(sp_role_hp_2);
		sp_role_hp_2_bg.attachChild(text_all_hp_2);
		sp_role_hp_2_bg.attachChild(text_role_hp_2);
		sp_role_hp_2_bg.attachChild(sp_role_nuqi_2_bg);
		sp_role_nuqi_2_bg.attachChild(sp_role_nuqi_2);
		sp_role_nuqi_2.attachChild(sp_role_nuqi_2_line);
		scene.attachChild(sp_role_hp_2_bg);
		
		// Mirroring the right background also mirrors its children, so the right bars fill toward
		// the centre of the screen.
		sp_role_hp_2_bg.setFlippedHorizontal(true);
		sp_role_nuqi_2_bg.setFlippedHorizontal(true);
		sp_role_nuqi_2.setFlippedHorizontal(true);
		
		user2_blood_ratio = (float)attack_all_hp.getWidth()/attackInfo.getUser2_xuetiao_count();
		user2_blood_width = 1f;
		user2_nuqi_width = 0f;
		
		if(into_type == 5)
		{
			sp_role_hp_2_bg.setVisible(false);
		}
	}
	
	/**
	 * Animates both bars to new values over 0.3 s. HP scale = hp × ratio / bar width, clamped at
	 * 0. Nuqi scale = nuqi / 100, capped at 1 (40 gives 0.4, 150 gives 1). The stored width
	 * becomes the start of the next animation, and the right bars scale around their right edge
	 * while the left ones use the left edge.
	 */
	public void changeAllHpAndNuQi(int user1_hp,int user2_hp,int user1_nuqi,int user2_nuqi){
		text_role_hp_1.setText((user1_hp<0?0:user1_hp)+"");
		text_role_hp_1.setPosition(113+attack_all_hp.getWidth()/2-text_role_hp_1.getWidth(), text_role_hp_1.getY());
		
		
		float user1_now_hp = user1_hp*user1_blood_ratio;
		if(user1_now_hp<0)
			user1_now_hp = 0;
		sp_role_hp_1.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.3f, user1_blood_width, user1_now_hp/attack_all_hp.getWidth(), 1f,1f, 0,0),1)));
		user1_blood_width = user1_now_hp/attack_all_hp.getWidth();
		
		
		float user1_now_nuqi = (float)user1_nuqi/100;
		if(user1_now_nuqi>1)
			user1_now_nuqi = 1;
		sp_role_nuqi_1.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.3f, user1_nuqi_width, user1_now_nuqi, 1f,1f, 0,0),1)));
		user1_nuqi_width = user1_now_nuqi;
	
		
		text_role_hp_2.setText((user2_hp<0?0:user2_hp)+"");
		text_role_hp_2.setPosition(7+attack_all_hp.getWidth()/2-text_role_hp_2.getWidth(), text_role_hp_2.getY());
		
		float user2_now_hp = user2_hp*user2_blood_ratio;
		if(user2_now_hp<0)
			user2_now_hp = 0;
		sp_role_hp_2.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.3f, user2_blood_width, user2_now_hp/attack_all_hp.getWidth(), 1f,1f, sp_role_hp_2.getWidth(),0),1)));
		user2_blood_width = user2_now_hp/attack_all_hp.getWidth();
		
		
		float user2_now_nuqi = (float)user2_nuqi/100;
		if(user2_now_nuqi>1)
			user2_now_nuqi = 1;
		sp_role_nuqi_2.registerEntityModifier(new ParallelEntityModifier(
						new LoopEntityModifier(new ScaleAtModifier(0.3f, user2_nuqi_width, user2_now_nuqi, 1f,1f, sp_role_nuqi_2.getWidth(),0),1)));
		user2_nuqi_width = user2_now_nuqi;
	}
	
	/**
	 * Resets both bars to full HP and empty nuqi over 0.2 s and recomputes the ratios, since the
	 * next wave's attackInfo can carry different totals.
	 */
	public void initAllHpAndNuQi(){
		text_all_hp_1.setText("/"+attackInfo.getUser1_xuetiao_count());
		text_role_hp_1.setText(attackInfo.getUser1_xuetiao_count()+"");
		text_role_hp_1.setPosition(113+attack_all_hp.getWidth()/2-text_role_hp_1.getWidth(), text_role_hp_1.getY());
		sp_role_hp_1.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.2f, user1_blood_width, 1, 1f,1f, 0,0),1)));
		sp_role_nuqi_1.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.2f, user1_nuqi_width, 0, 1f,1f, 0,0),1)));
		user1_blood_ratio = (float)attack_all_hp.getWidth()/attackInfo.getUser1_xuetiao_count();
		user1_blood_width = 1f;
		user1_nuqi_width = 0f;
			
		text_all_hp_2.setText("/"+attackInfo.getUser2_xuetiao_count());
		text_role_hp_2.setText(attackInfo.getUser2_xuetiao_count()+"");
		text_role_hp_2.setPosition(7+attack_all_hp.getWidth()/2-text_role_hp_2.getWidth(), text_role_hp_2.getY());
		sp_role_hp_2.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.2f, user2_blood_width, 1, 1f,1f, sp_role_hp_2.getWidth(),0),1)));
		sp_role_nuqi_2.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.2f, user2_nuqi_width, 0, 1f,1f, sp_role_nuqi_2.getWidth(),0),1)));
		user2_blood_ratio = (float)attack_all_hp.getWidth()/attackInfo.getUser2_xuetiao_count();
		user2_blood_width = 1f;
		user2_nuqi_width = 0f;
	}
	
	/**
	 * Restores a left-side role between waves: makes it visible, refills its own blood bar, stops
	 * all lasting state effects, then resets both top bars.
	 */
	public void initAttackRole(XAttackRole now_role){
		now_role.setVisible(true);
		now_role.getSp_blood().registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.1f, now_role.getBlood_width(), 1, 1f,1f, 0,0),1)));
		now_role.setBlood_width(1f);
		
		now_role.getTexiao_chixu_huifu().TeXiaoStop();;
		now_role.getTexiao_chixu_shanghai().TeXiaoStop();
		now_role.getTexiao_hunluan().TeXiaoStop();
		now_role.getTexiao_fengyin().TeXiaoStop();
		now_role.getTexiao_hudun().TeXiaoStop();
		now_role.getTexiao_shuimian().TeXiaoStop();
		now_role.getTexiao_xuanyun().TeXiaoStop();
		now_role.getTexiao_xuanyun_mianyi().TeXiaoStop();
		
		initAllHpAndNuQi();
	}
	
	/**
	 * Used for into_type 6. It stops the role's state effects and resets only the right-hand bar,
	 * so the left bar carries its values into the next fight.
	 */
	public void initAttackRole_2(XAttackRole now_role){
		now_role.getTexiao_chixu_huifu().TeXiaoStop();;
		now_role.getTexiao_chixu_shanghai().TeXiaoStop();
		now_role.getTexiao_hunluan().TeXiaoStop();
		now_role.getTexiao_fengyin().TeXiaoStop();
		now_role.getTexiao_hudun().TeXiaoStop();
		now_role.getTexiao_shuimian().TeXiaoStop();
		now_role.getTexiao_xuanyun().TeXiaoStop();
		now_role.getTexiao_xuanyun_mianyi().TeXiaoStop();
		
		text_all_hp_2.setText("/"+attackInfo.getUser2_xuetiao_count());
		text_role_hp_2.setText(attackInfo.getUser2_xuetiao_count()+"");
		text_role_hp_2.setPosition(7+attack_all_hp.getWidth()/2-text_role_hp_2.getWidth(), text_role_hp_2.getY());
		sp_role_hp_2.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.2f, user2_blood_width, 1, 1f,1f, sp_role_hp_2.getWidth(),0),1)));
		sp_role_nuqi_2.registerEntityModifier(new ParallelEntityModifier(
				new LoopEntityModifier(new ScaleAtModifier(0.2f, user2_nuqi_width, 0, 1f,1f, sp_role_nuqi_2.getWidth(),0),1)));
		user2_blood_ratio = (float)attack_all_hp.getWidth()/attackInfo.getUser2_xuetiao_count();
		user2_blood_width = 1f;
		user2_nuqi_width = 0f;
	}
	
	/**
	 * World-boss bar for into_type 5. blood_one is pixels per HP point, bar width / boss total: a
	 * 300 px bar and 60000 HP give 0.005, so 30000 HP left draws 150 px. The first right-side
	 * troop supplies name, level and current HP, and the portrait is drawn at half scale, offset
	 * by a quarter of its size.
	 */
	public void AddWoldBossHp(){
		sp_blood_bg = new Sprite(800-blood_bg.getWidth()-15, 20, blood_bg, bga.getVertexBufferObjectManager());
		sp_blood = new Sprite(52, 31, blood, bga.getVertexBufferObjectManager());
		blood_one = sp_blood.getWidth()/attackInfo.getBoss_hp();
		sp_blood_bg.attachChild(sp_blood);
		sp_blood.setWidth(attack_user2.get(0).getHp()*blood_one);
		
		Text text_nickName = new Text(52, 6, font_18, attack_user2.get(0).getNickname()+"   "+attack_user2.get(0).getLevel()+"级", bga.getVertexBufferObjectManager());
		sp_blood_bg.attachChild(text_nickName);
		
		text_HP = new Text(0,0,font_18,attack_user2.get(0).getHp()+"",50,bga.getVertexBufferObjectManager());
		text_HP.setPosition(216-text_HP.getWidth(), 30);
		sp_blood_bg.attachChild(text_HP);
		
		Text text_HP_All = new Text(0,0,font_18," / "+attackInfo.getBoss_hp(),50,bga.getVertexBufferObjectManager());
		text_HP_All.setPosition(216, 30);
		sp_blood_bg.attachChild(text_HP_All);
		scene.attachChild(sp_blood_bg);
		
		Sprite sp_touxiang = new Sprite(-TouXiangPic.getWidth()/4+2, -TouXiangPic.getHeight()/4+2, TouXiangPic, bga.getVertexBufferObjectManager());
		sp_touxiang.setScale(0.5f);
		sp_blood_bg.attachChild(sp_touxiang);
	}
	
	/**
	 * Pixels of the world-boss bar per HP point, set by AddWoldBossHp.
	 */
	private float blood_one;
	/**
	 * Acts only when kind is 2 and the current course was made by side 1. The bar width comes from
	 * the hp argument, while the text shows the first target's hp from that course; both are
	 * clamped to 0.
	 */
	public void updateHP(float hp){
		if(kind == 2){
			if(attack_courses.get(attack_index).getLast_group() == 1){
				float f = hp<0?0:hp;
				sp_blood.setWidth(blood_one*f);
				int hpStr = attack_courses.get(attack_index).getCourseInfos().get(0).getHp();
				if(hpStr<0)
					hpStr=0;
				text_HP.setText(hpStr+"");
				text_HP.setPosition(216-text_HP.getWidth(), 30);
			}
		}				
	}
	
	/**
	 * Shows each transcript award line at x 30, one line height apart below y 90, using fonts 0–2
	 * for the first three lines and font 3 for the rest. A line with time > 0 becomes the
	 * countdown line; if several lines have a time, the last one wins.
	 */
	public void FuBenAwardStr(){
		transcriptAwardInfo = transcriptInfo.getTranscriptAwardInfos();
		if(transcriptAwardInfo!=null){
			for(int i=0;i<transcriptAwardInfo.size();i++)
			{
				XStrokeFont font;
				switch(i){
					case 0:
						font = userState_font_0;
						break;
					case 1:
						font = userState_font_1;
						break;
					case 2:
						font = userState_font_2;
						break;
					default:
						font = userState_font_3;
						break;
				}
				String str = transcriptAwardInfo.get(i).getStr();
				Text userState_text = new Text(0,0,font,str,30,bga.getVertexBufferObjectManager());
				if(transcriptAwardInfo.get(i).getTime()>0)
				{
					 fubenAwardTime =  transcriptAwardInfo.get(i).getTime();
					 fubenAwardStr = str;
					 fubenAwardText = userState_text;
					 newTimer();
				}

				userState_text.setPosition(30, 90+(i+1)*userState_text.getHeight());
				scene.attachChild(userState_text);
			}
		}
	}
	
	/**
	 * Restarts the one-second countdown for the timed award line. It runs only when the text
	 * exists, the time is non-zero and the label is non-empty. Each tick appends mm:ss, and at
	 * zero the plain label is restored and the timer cancels itself.
	 */
	public void newTimer(){
		if(fubenAwardTimer!=null)
		{
			fubenAwardTimer.cancel();
			fubenAwardTimer=null;
		}
		
		if(fubenAwardText!=null&&fubenAwardTime!=0&&!fubenAwardStr.equals(""))
		{
			fubenAwardTimer = new Timer();
			fubenAwardTimer.schedule(new TimerTask() {
				public void run() {
					fubenAwardTime--;
					if(fubenAwardTime<=0){
						fubenAwardText.setText(fubenAwardStr);
						fubenAwardTimer.cancel();
						fubenAwardTimer=null;
					}else{
						fubenAwardText.setText(fubenAwardStr+paserTime(fubenAwardTime));
					}
				}
			} , 100 , 1000);
		}
	}
	
	/**
	 * Formats seconds as zero-padded mm:ss, for example 125 → "02:05". Minutes above 99 keep all
	 * their digits (6000 → "100:00").
	 */
	public String paserTime(int time){
		int minute = time/60;
		int second = time%60;
		
		String fen;
		if(minute<10)
			fen = "0"+minute;
		else
			fen = minute+"";
		String s;
		if(second<10)
			s = "0"+second;
		else
			s = second+"";
		
		return fen+":"+s;
	}
	
	/**
	 * Only raises a flag; the 60 ms timer from onPostExecute performs the shake, as it does the
	 * fade for black_bg.
	 */
	public void bg_shake(){
		isShake = true;
	}
	
	public void black_bg(){
		isbg_changeColor = true;
	}
	
	public void stopJueJiName(){
		if(sp_now_jueji != null)
			sp_now_jueji.setVisible(false);
	}
	
	/**
	 * Slides the banner mapped to img from x 0 to the centre at y 100 in 0.2 s and makes it
	 * visible as the move starts. An image with no banner leaves sp_now_jueji null, which
	 * stopJueJiName tolerates.
	 */
	public void startJueJiName(String img){
		sp_now_jueji = sp_jueji_names.get(img);
		if(sp_now_jueji != null)
		{
			MoveModifier moveModifier = new MoveModifier(0.2f, 0, (800-sp_now_jueji.getWidth())/2, 100, 100);
			moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					sp_now_jueji.setVisible(true);
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {}
			});
			sp_now_jueji.registerEntityModifier(moveModifier);
		}
	}
	
	/**
	 * Gives a role its own nine state-effect sprites. Sheets are shared through ttr_texiaos, but
	 * each role gets new TeXiaoInfo objects so the same effect can play on several roles at once.
	 * The array order must match the switch indices; the hit effect (index 0) draws at z 101 and
	 * the others at 100.
	 */
	public void getRoleTeXiao(XAttackRole xAttackRole){
		String[] texiaoStr = new String[]{"shouji" 		 	  //0
										 ,"chixu_huifu" 	  //1
										 ,"chixu_shanghai"	  //2
										 ,"hunluan"		   	  //3
										 ,"fengyin" 		  //4
										 ,"hudun" 			  //5
										 ,"shuimian" 		  //6
										 ,"xuanyun" 		  //7
										 ,"xuanyun_mianyi" }; //8
		for(int i=0;i<texiaoStr.length;i++)
		{
			final String str = texiaoStr[i];
			int[] minus_X_Y = TeXiaoUtil.getPicMinus_X_Y(str);
			if(ttr_texiaos.get(str) == null)
			{
				int[] texiaoStandard = TeXiaoUtil.getPicStandard(str);
				BitmapTextureAtlas bitmap_texiao = new BitmapTextureAtlas(bga.getTextureManager(),texiaoStandard[0],texiaoStandard[1],BitmapTextureFormat.RGBA_4444,TextureOptions.BILINEAR);
				String texiaoPath = TeXiaoUtil.getPicPath(str);
				TiledTextureRegion ttr_texiao = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
						bitmap_texiao, bga, texiaoPath, 0, 0, texiaoStandard[2], texiaoStandard[3]);
				bitmap_texiao.load();
				ttr_texiaos.put(str, ttr_texiao);
			}
				
			TeXiaoInfo texiao = new TeXiaoInfo(minus_X_Y[0], minus_X_Y[1], minus_X_Y[2], minus_X_Y[3], 0, 0, ttr_texiaos.get(str), bga.getVertexBufferObjectManager());
			SpriteAnimSet texiao_fabao_Anim = TeXiaoUtil.getTeXiaoAnim(str);
			texiao.setZIndex(100);
			texiao.setStartAnim(texiao_fabao_Anim);
			texiao.setVisible(false);
    		switch(i){
	    		case 0:
	    			texiao.setZIndex(101);
	    			xAttackRole.setTexiao_shouJi(texiao);
	    			break;
	    		case 1:
	    			xAttackRole.setTexiao_chixu_huifu(texiao);
	    			break;
	    		case 2:
	    			xAttackRole.setTexiao_chixu_shanghai(texiao);
	    			break;
	    		case 3:
	    			xAttackRole.setTexiao_hunluan(texiao);
	    			break;
	    		case 4:
	    			xAttackRole.setTexiao_fengyin(texiao);
	    			break;
	    		case 5:
	    			xAttackRole.setTexiao_hudun(texiao);
	    			break;
	    		case 6:
	    			xAttackRole.setTexiao_shuimian(texiao);
	    			break;
	    		case 7:
	    			xAttackRole.setTexiao_xuanyun(texiao);
	    			break;
	    		case 8:
	    			xAttackRole.setTexiao_xuanyun_mianyi(texiao);
	    			break;
    		}
		}
	}
	
	/**
	 * Creates the left-side roles from attack_user1, skipping positions already filled and images
	 * with no loaded sheet. The slot number comes from the position string ("p3" → 3) and the
	 * sound selector from the image string without its first character ("r2" → 2), so both must
	 * end in digits. Shared effect sprites are attached only once, guarded by isAddBg.
	 */
	public void AddAttackView1(){
		for(int i = 0; i < attack_user1.size(); i++) {
			Attack_Troops_Info attack_Troop_Info = attack_user1.get(i);
			if(attack_Troop_Info != null) {
				if(sa_attack1.get(attack_Troop_Info.getPosition()) == null) {
					final String imgStr = attack_Troop_Info.getImg();
					if(ttr_attack_all.get(imgStr) != null)
					{
						float role_img_height = ttr_attack_all.get(imgStr).getHeight();
						final float[] X_Y = AttackUtil.getPosition(1,Integer.parseInt(attack_Troop_Info.getPosition().substring(1)), role_img_height,attack_Troop_Info.getFoot_width(),attack_Troop_Info.getFoot_height());
						boolean isrole = checkIsRole(imgStr);
						final XAttackRole xAttackRole = new XAttackRole(X_Y[0], X_Y[1], role_img_height,
								ttr_attack_all.get(imgStr),tp_vipIcons ,tp_jingjiRanks, shadowTRlist.get(attack_Troop_Info.getShadowType()), shadow_yun, 
								monster_blood_bg, monster_blood, font_20,true,
								bga.getVertexBufferObjectManager(),
								200,null,shanghaifont,
								mTexturePack_texiao_teshu,
								bga,true,
								isrole,
								attack_Troop_Info,
								getAttackPutong(Integer.parseInt(imgStr.substring(1))),
								getAttackJueJi(Integer.parseInt(imgStr.substring(1))),
								getAttackDie(Integer.parseInt(imgStr.substring(1)), attack_Troop_Info.getSex())
								);
	
						// The z index follows the grid slot (see getPositionZIndex) and is kept
						// separately so attacks can raise it temporarily.
						xAttackRole.setPositionZIndex(this.getPositionZIndex(attack_Troop_Info.getPosition()));
						xAttackRole.setZIndex(xAttackRole.getPositionZIndex());
		
						SpriteAnimSet stopAttackAnim = AttackUtil.getStopAnim(imgStr);
						SpriteAnimSet attackAnim1 = AttackUtil.getAttack1Anim(imgStr);
						SpriteAnimSet attackAnim2 = AttackUtil.getAttack2Anim(imgStr);
		
						xAttackRole.setStopAnim(stopAttackAnim);
						xAttackRole.setAttackAnim1(attackAnim1);
						xAttackRole.setAttackAnim2(attackAnim2);
						xAttackRole.setDefautlAnim(stopAttackAnim);
						scene.attachChild(xAttackRole);
						
						sa_attack1.put(attack_Troop_Info.getPosition(), xAttackRole);
						
						HashMap<String,TeXiaoInfo> texiao_now_list = map_texiao.get(imgStr);
						if(texiao_now_list!=null){
							for(final String img : texiao_now_list.keySet()) {
								if(!texiao_now_list.get(img).isAddBg)
								{
									texiao_now_list.get(img).setZIndex(100);
									scene.attachChild(texiao_now_list.get(img));
									texiao_now_list.get(img).isAddBg = true;
								}
							}
						}
						
						getRoleTeXiao(xAttackRole);
					}
				}
			}
		}
	}
	
	
	/**
	 * Same as AddAttackView1 for the right side, writing into the given map. Roles are mirrored,
	 * and when type is 1 (a wave about to walk in) they start hidden. For into_type 5 the boolean
	 * before isrole is passed as false.
	 */
	public void AddAttackView2(HashMap<String, XAttackRole> sa_attack,final int type) {
		for(int i = 0; i < attack_user2.size(); i++) {
			Attack_Troops_Info attack_Troop_Info = attack_user2.get(i);
			if(attack_Troop_Info != null) {
				if(sa_attack.get(attack_Troop_Info.getPosition()) == null) {
					final String imgStr = attack_Troop_Info.getImg();
					if(ttr_attack_all.get(imgStr) != null)
					{
						float role_img_height = ttr_attack_all.get(imgStr).getHeight();
						final float[] X_Y = AttackUtil.getPosition(2,Integer.parseInt(attack_Troop_Info.getPosition().substring(1)), role_img_height,attack_Troop_Info.getFoot_width(),attack_Troop_Info.getFoot_height());
						boolean isrole = checkIsRole(imgStr);
						final XAttackRole xAttackRole = new XAttackRole(X_Y[0], X_Y[1], role_img_height,
								ttr_attack_all.get(imgStr),tp_vipIcons ,tp_jingjiRanks, shadowTRlist.get(attack_Troop_Info.getShadowType()), null, 
								monster_blood_bg, monster_blood, font_20,false,
								bga.getVertexBufferObjectManager(),
								200,null,shanghaifont,
								mTexturePack_texiao_teshu,
								bga,into_type == 5?false:true,
								isrole,
								attack_Troop_Info,
								getAttackPutong(Integer.parseInt(imgStr.substring(1))),
								getAttackJueJi(Integer.parseInt(imgStr.substring(1))),
								getAttackDie(Integer.parseInt(imgStr.substring(1)), attack_Troop_Info.getSex())
								);
	
						xAttackRole.setFlippedHorizontal(true);
						xAttackRole.setPositionZIndex(this.getPositionZIndex(attack_Troop_Info.getPosition()));
						xAttackRole.setZIndex(xAttackRole.getPositionZIndex());
		
						SpriteAnimSet stopAttackAnim = AttackUtil.getStopAnim(imgStr);
						SpriteAnimSet attackAnim1 = AttackUtil.getAttack1Anim(imgStr);
						SpriteAnimSet attackAnim2 = AttackUtil.getAttack2Anim(imgStr);
		
						xAttackRole.setStopAnim(stopAttackAnim);
						xAttackRole.setAttackAnim1(attackAnim1);
						xAttackRole.setAttackAnim2(attackAnim2);
						xAttackRole.setDefautlAnim(stopAttackAnim);
						scene.attachChild(xAttackRole);
						
						sa_attack.put(attack_Troop_Info.getPosition(), xAttackRole);
						
						// Hidden roles become visible only when xAttackRoleMove starts moving
						// them.
						if(type == 1)
							xAttackRole.setVisible(false);
						
						HashMap<String,TeXiaoInfo> texiao_now_list = map_texiao.get(imgStr);
						if(texiao_now_list!=null)
						{
							for(final String img : texiao_now_list.keySet()) {
								if(!texiao_now_list.get(img).isAddBg)
								{
									texiao_now_list.get(img).setZIndex(100);
									scene.attachChild(texiao_now_list.get(img));
									texiao_now_list.get(img).isAddBg = true;
								}
							}
						}
						
						getRoleTeXiao(xAttackRole);
					}
				}
			}
		}
	}
	
	/**
	 * Walks a role in to its battle x at a fixed y, from x 900 over 0.5 s in fuben mode or from
	 * 1600 over 1.5 s otherwise. Only a call with isZhanDou starts the fight on arrival. Outside
	 * fuben mode it first stops the background scroll and updates the left shadows; in fuben mode
	 * it updates the wave counter and waits 500 ms.
	 */
	public void xAttackRoleMove(final XAttackRole xAttackRole,final boolean isZhanDou,final boolean fuben){
		float time = 0.5f;
		int X = 900;
		if(!fuben){
			time = 1.5f;
			X = 1600;
		}
		MoveModifier moveModifier = new MoveModifier(time,X , xAttackRole.getA_X(), xAttackRole.getA_Y(), xAttackRole.getA_Y()); 
		moveModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
				xAttackRole.setVisible(true);
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				if(isZhanDou){
					if(!fuben){
						bg.setRun(false);
						for(String position : sa_attack1.keySet()) {
							sa_attack1.get(position).updataShadow(false);
						}
						StartAttackProcess_to();
					}else{
						updateFuBenText(socketData.getAttack_YuanQiGu_index());
						new Timer().schedule(new TimerTask() {
							public void run() {
								StartAttackProcess_to();
							}
						} , 500);
					}
				}
			}
		});
		xAttackRole.registerEntityModifier(moveModifier);
	}
				
	/**
	 * Only into_type 1, 2 and 7 report the end of the fight to the server, each with its own
	 * action name.
	 */
	public void SendAttackFinish(){
		if(into_type == 1 || into_type == 2 || into_type == 7){
			Intent sendFinish = new Intent(bga, ConnService.class);
			sendFinish.putExtra("ServiceAction", "attack.send.Finish");
			switch(into_type)
			{
				case 1://竞技场
					sendFinish.putExtra("action", "Arena.finish");
					break;
				case 2://美人
					sendFinish.putExtra("action", "Beauty.finish");
					break;
				case 7://护送
					sendFinish.putExtra("action", "Escort.msg");
					break;
			}
			bga.startService(sendFinish);
		}
	}
	
	/**
	 * Opens the transcript award box: after 0.2 s the box appears and bounces from its y down to
	 * 270 over 1 s. A timer at 1 s plays the four box frames once, asks for the award with the
	 * transcript id and shows the back button. The "award_end.OK" reply then displays the goods.
	 */
	public void QidongBaoXiang(){
		socketData.setAttack_YuanQiGu_index(0);
		scene.registerTouchArea(btn_box);
		as_box.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.2f),
				new AlphaModifier(0.01f, 0f, 1f),
				new MoveModifier(1f, as_box.getX(), as_box.getX(), as_box.getY(),270,EaseBounceOut.getInstance())
		));
		
		new Timer().schedule(new TimerTask(){
			public void run() {
				btn_box.setVisible(false);
				as_box.animate(new long[]{150, 150, 150, 150},false);
				Intent intent = new Intent(bga, ConnService.class);
				intent.putExtra("ServiceAction", "Award_End");
				intent.putExtra("mid", transcriptInfo.getId()+"");
				bga.startService(intent);
				btn_back.setVisible(true);
			}
		} , 1000);
	}
	
	/**
	 * Like BackFinish, but it remembers notWin and the flag so CloseScene returns to notWinZhanLi.
	 * Both are stored only if the lock was taken, so a second request while one is pending changes
	 * nothing.
	 */
	public void NotWinBackCity(String notWin, boolean isNotWinn){
		if(startLoadAndLockUI("switchCity",0.5f,null))
		{
			notWinZhanLi = notWin;
			isNotWin = isNotWinn;
			Intent switchCity = new Intent(bga, ConnService.class);
			switchCity.putExtra("ServiceAction", "switchCity");
			if(into_type==0)
				switchCity.putExtra("map_id", transcriptInfo.getCity_id()+"");
			else
				switchCity.putExtra("map_id", cityID+"");
			bga.startService(switchCity);
		}
	}
	
	/**
	 * First moves attack_index past the end, so any later StartAttackProcess_to call goes to the
	 * result block, then requests a city switch under the "switchCity" lock. into_type 0 returns
	 * to the transcript's city; other modes return to the main role's map.
	 */
	public void BackFinish(){
		attack_index = attack_courses.size();	
		if(startLoadAndLockUI("switchCity",0.5f,null))
		{
			Intent switchCity = new Intent(bga, ConnService.class);
			switchCity.putExtra("ServiceAction", "switchCity");
			if(into_type==0)
				switchCity.putExtra("map_id", transcriptInfo.getCity_id()+"");
			else
				switchCity.putExtra("map_id", cityID+"");
			bga.startService(switchCity);
		}		
	}
	
	/**
	 * Chooses where to go after the result, by mode and win value. Each server request runs under
	 * its own lock name, which the matching reply in doActionBroadcastReceiver releases before
	 * switching screens.
	 */
	public void DisposeResult(){
		if(into_type == 1)//竞技场 
		{
			if(startLoadAndLockUI("JingJiChang",0.5f,null))
			{
				Intent jingjichang_intent = new Intent(bga, ConnService.class);
				jingjichang_intent.putExtra("ServiceAction", "JingJiChang");
				bga.startService(jingjichang_intent);
			}
		}else if(into_type == 5)//世界BOSS
		{
			if(award.getWin() == 1)
			{
				BackFinish();
			}else
			{
				// After a loss in into_type 5, the boss screen is requested here only when
				// auto-attack is off; when it is on, StartAttackProcess_to has already scheduled
				// that request.
				if(!socketData.isZiDongAttack()){
					if(startLoadAndLockUI("Transcript",0.5f,null))
					{
						Intent intent = new Intent(bga, ConnService.class);
						intent.putExtra("ServiceAction", "Transcript");
						intent.putExtra("map_id", CityResume);
						bga.startService(intent);
					}
				}
			}
		}else if(into_type == 7)//护送
		{
			if(startLoadAndLockUI("HuSongAct",0.5f,null))
			{
				Intent qixianintent = new Intent(bga,ConnService.class);
				qixianintent.putExtra("ServiceAction", "HuSongAct");
				bga.startService(qixianintent);
			}
		}else if(into_type == 8)//大乱斗
		{
			if(award.getWin() == 1)
			{
				if(startLoadAndLockUI("Battle.back",0.5f,null))
				{
					Intent daluandouIntent = new Intent(bga,ConnService.class);
					daluandouIntent.putExtra("ServiceAction", "Battle.back");
					bga.startService(daluandouIntent);
				}
			}
			else
				BackFinish();
		}else if(into_type == 10)//秘境
		{
			// into_type 10 leaves when CityResume is "10" or the fight was lost (win 2); otherwise
			// it re-enters the area with first set to 0.
			if(CityResume.equals("10") || award.getWin() == 2)
				BackFinish();
			else{
				if(startLoadAndLockUI("MijingAction",0.5f,null))
				{
					Intent mijing = new Intent(bga,ConnService.class);
					mijing.putExtra("ServiceAction", "MijingAction");
					mijing.putExtra("map_id",socketData.getMijing_map()+"");
					mijing.putExtra("first",0);
					bga.startService(mijing);
				}
			}
		}else if(into_type == 11)//摇战
		{
			BackFinish();
		}
	}
	
	/**
	 * Stops the effect that matches each ended status on the role at group/pos. "kongju" maps to
	 * the chixu_shanghai effect and "taishan" to xuanyun_mianyi. The group must be 1 or 2 and pos
	 * must name an existing role.
	 */
	public void changeRoleStatus(ArrayList<Attack_Course_Status_Info> user_status_list){
		if(user_status_list != null&&user_status_list.size()!=0){
			for(int i=0;i<user_status_list.size();i++){
				String status = user_status_list.get(i).getStatus();
				int group = user_status_list.get(i).getGroup();
				String pos = user_status_list.get(i).getPos();
				
				XAttackRole role = null;
				if(group == 1)
					role = sa_attack1.get(pos);
				else if(group == 2)
					role = sa_attack2.get(pos);
				
				if(status.equals("chixu_huifu")){//持续恢复
					role.getTexiao_chixu_huifu().TeXiaoStop();
				}else if(status.equals("hudun")){//护盾
					role.getTexiao_hudun().TeXiaoStop();
				}
				else if(status.equals("kongju")){//恐惧
					role.getTexiao_chixu_shanghai().TeXiaoStop();
				}
				else if(status.equals("hunluan")){//混乱
					role.getTexiao_hunluan().TeXiaoStop();
				}
				else if(status.equals("fengyin")){//封印
					role.getTexiao_fengyin().TeXiaoStop();
				}
				else if(status.equals("shuimian")){//睡眠
					role.getTexiao_shuimian().TeXiaoStop();
				}
				else if(status.equals("xuanyun")){//眩晕
					role.getTexiao_xuanyun().TeXiaoStop();
				}
				else if(status.equals("taishan")){//泰山
					role.getTexiao_xuanyun_mianyi().TeXiaoStop();
				}
				
			}
		}
	}
	
	/**
	 * Starts the effect for each status. Left-side (group 1) effects are flipped horizontally.
	 * hunluan is raised by half the role height and xuanyun by a third minus 10 (a height of 150
	 * gives 40); the others use offset 0.
	 */
	public void AddRoleStatus(ArrayList<Attack_Course_Status_Info> self_buff_list){
		if(self_buff_list != null&&self_buff_list.size()!=0){
			for(int i=0;i<self_buff_list.size();i++){
				String status = self_buff_list.get(i).getStatus();
				int group = self_buff_list.get(i).getGroup();
				String pos = self_buff_list.get(i).getPos();
				
				XAttackRole role = null;
				boolean is_fangxiang = true;
				if(group == 1){
					role = sa_attack1.get(pos);
					is_fangxiang = true;
				}
				else if(group == 2){
					role = sa_attack2.get(pos);
					is_fangxiang = false;
				}
				
				if(status.equals("chixu_huifu")){//持续恢复
					role.getTexiao_chixu_huifu().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_chixu_huifu().startStateXiao(is_fangxiang,role,0);
				}else if(status.equals("hudun")){//护盾
					role.getTexiao_hudun().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_hudun().startStateXiao(is_fangxiang,role,0);
				}
				else if(status.equals("taishan")){//泰山
					role.getTexiao_xuanyun_mianyi().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_xuanyun_mianyi().startStateXiao(is_fangxiang,role,0);
				}
				else if(status.equals("kongju")){//恐惧
					role.getTexiao_chixu_shanghai().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_chixu_shanghai().startStateXiao(is_fangxiang,role,0);
				}
				else if(status.equals("hunluan")){//混乱
					role.getTexiao_hunluan().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_hunluan().startStateXiao(is_fangxiang,role,role.getRole_height()/2);
				}
				else if(status.equals("fengyin")){//封印
					role.getTexiao_fengyin().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_fengyin().startStateXiao(is_fangxiang,role,0);
				}
				else if(status.equals("shuimian")){//睡眠
					role.getTexiao_shuimian().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_shuimian().startStateXiao(is_fangxiang,role,0);
				}
				else if(status.equals("xuanyun")){//眩晕
					role.getTexiao_xuanyun().setFlippedHorizontal(is_fangxiang);
					role.getTexiao_xuanyun().startStateXiao(is_fangxiang,role,role.getRole_height()/3-10);
				}
			}
		}
	}
	
	/**
	 * Shows a revive prompt with the yuanbao cost. Confirming sends Yuanqigu.resurrection, which
	 * is answered by "Yuanqigu.resurrection.OK".
	 */
	public void updataDialog(int yuanbao){
		mdialog.showUI("复活提示：花费"+yuanbao+"元宝复活，是否继续？", new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				Intent intent_fuhuo = new Intent(bga, ConnService.class);
				intent_fuhuo.putExtra("ServiceAction", "Yuanqigu.resurrection");
				bga.startService(intent_fuhuo);
				mdialog.deleteSelf();
			}
		});	
	}
		
	/**
	 * Advances the battle by one course per call. On the first call of a fight (attack_index −1)
	 * it may request the next fight early, for into_type 0, 3 and 6 after a win. It then plays
	 * course attack_index + 1 and returns. Once the courses run out it reports the finish and
	 * shows the mode's result or moves on to the next wave.
	 */
	public void StartAttackProcess_to(){//攻击流程
		if(attack_index == -1){
			if(into_type == 0){//副本战斗
				// The quick button is shown on the last wave (the index equals the monster group
				// count) or on a loss.
				if(socketData.getAttack_YuanQiGu_index() == transcriptInfo.getMonster_list().size() || award.getWin() == 2)
				{
					if(bs_attack_quick != null)
						bs_attack_quick.setVisible(true);
				}				
				// After a win with monster groups left, the next group's fight is requested now so
				// its data is ready when this one ends. The group index stored in socketData picks
				// the monster id.
				if(award.getWin() == 1 && this.transcriptInfo.getMonster_list().size() > socketData.getAttack_YuanQiGu_index()){
					Intent intent_quanqigu = new Intent(bga, ConnService.class);
					intent_quanqigu.putExtra("ServiceAction", "Attack");
					intent_quanqigu.putExtra("map_id", transcriptInfo.getId());
					intent_quanqigu.putExtra("uid1", socketData.getMainRole().getId());
					intent_quanqigu.putExtra("type", "2");
					intent_quanqigu.putExtra("uid2", (long)((MonsterInfo)transcriptInfo.getMonster_list().get(socketData.getAttack_YuanQiGu_index())).getId());
					intent_quanqigu.putExtra("fuben", 1);
					bga.startService(intent_quanqigu);
				}
			}else if(into_type == 3 || into_type == 6){//百炼 、 元气谷
				if(award.getWin() == 1){
					// Stops once the stage number reaches the stage count; otherwise it asks for
					// the next stage. Setting isNextAttack to false marks the reply as pending.
					if(attackInfo.getYuanqigu_number() != attackInfo.getYuanqigu_count())
					{
						Intent intent_quanqigu = new Intent(bga, ConnService.class);
						intent_quanqigu.putExtra("ServiceAction", "Attack");
						intent_quanqigu.putExtra("map_id", 1);
						intent_quanqigu.putExtra("uid1", socketData.getMainRole().getId());
						intent_quanqigu.putExtra("type", "2");
						intent_quanqigu.putExtra("uid2", (long)attackInfo.getGroup_id());
						if(into_type == 3){
							intent_quanqigu.putExtra("bailian", 1);
							intent_quanqigu.putExtra("floor", attackInfo.getBailian_number()+1);
						}else if(into_type == 6){
							intent_quanqigu.putExtra("yuanqigu", 1);
						}
						bga.startService(intent_quanqigu);
						isNextAttack = false;
					}
				}
			}
		}
		
		attack_index++;
		if(attack_index < attack_courses.size()){
			Attack_Course_Info courseInfo = attack_courses.get(attack_index);
			ArrayList<Attack_Course_List_Info> course_list_infos = courseInfo.getCourseInfos();
			
			// into_type 6 passes the course's round number to the message; into_type 3 only
			// refreshes the stage counter.
			if(into_type == 6) 
				updateYuanQiGuText(courseInfo.getNow_huihe());
			else if (into_type == 3) 
				updateYuanQiGuText(0);
			
			XAttackRole role_attack = null;
			ArrayList<XAttackRole> role_hits = new ArrayList<XAttackRole>();
			
			float pToX=0;
			float pFromX,pFromY,pToY;
			
			HashMap<String,TeXiaoInfo> teXiaoInfo = map_texiao.get(courseInfo.getA_img());
			int last_group = courseInfo.getLast_group();
			// Position "p0" is the side's trump. It attacks toward the screen centre (400, 240)
			// using the shared trump effect.
			if(courseInfo.getA_pos().equals("p0")){
				if(last_group == 1)
					role_attack = user1_fabao;
				else if(last_group == 2)
					role_attack = user2_fabao;
				
				for(int i=0;i<course_list_infos.size();i++){
					if(courseInfo.getTarget_group() == 1){
						XAttackRole role_hit = sa_attack1.get(course_list_infos.get(i).getT_pos());
						role_hits.add(role_hit);
					}
					else if(courseInfo.getTarget_group() == 2){
						XAttackRole role_hit = sa_attack2.get(course_list_infos.get(i).getT_pos());
						role_hits.add(role_hit);
					}
				}
				role_attack.StartAttack_Fabao(this, role_attack, role_hits, role_attack.getA_X(), 400, role_attack.getA_Y(), 240, texiao_fabao, courseInfo, course_list_infos);
				return;
			}else{
				if(last_group == 1)
					role_attack = sa_attack1.get(courseInfo.getA_pos());
				else if(last_group == 2)
					role_attack = sa_attack2.get(courseInfo.getA_pos());
				
				// pToX is recomputed for every target, so the last target in the list decides
				// where the attacker moves. Both sides' front offsets set the gap between attacker
				// and target.
				for(int i=0;i<course_list_infos.size();i++){
					if(courseInfo.getTarget_group() == 1){
						XAttackRole role_hit = sa_attack1.get(course_list_infos.get(i).getT_pos());
						role_hits.add(role_hit);
						System.out.println("role_hit:"+role_hit);
						pToX = role_hit.getA_X()+role_hit.getWidth()-role_attack.getAttack_Info().getFront()-role_hit.getAttack_Info().getFront();
					}
					else if(courseInfo.getTarget_group() == 2){
						XAttackRole role_hit = sa_attack2.get(course_list_infos.get(i).getT_pos());
						role_hits.add(role_hit);
						pToX = role_hit.getA_X()-role_attack.getWidth()+role_attack.getAttack_Info().getFront()+role_hit.getAttack_Info().getFront();
					}
				}
				pFromX = role_attack.getA_X();
				pFromY = role_attack.getA_Y();
			
				// pToY lines up the attacker's feet with the first target's: the target's bottom
				// minus the attacker's height, corrected by both foot heights.
				pToY = role_hits.get(0).getY()+role_hits.get(0).getHeight()-role_attack.getHeight()
								-role_hits.get(0).getAttack_Info().getFoot_height()+role_attack.getAttack_Info().getFoot_height();
			
				// For skills, type 0 raises the attacker above the first target (target z + 3, so
				// p1 at 1 becomes 4, still under p2 at 7) and uses StartAttack1; other types use
				// StartAttack2 with the img_1 and img_2 effects. For normal attacks, career 2 uses
				// StartAttack2 with the img effect and keeps z, while other careers are raised and
				// use StartAttack1.
				if(courseInfo.getJueji()==1){
					if(courseInfo.getJueji_type()==0){
						role_attack.setZIndex(role_hits.get(0).getPositionZIndex()+3);
						scene.sortChildren(true);
						role_attack.StartAttack1(2,this,role_attack,role_hits,pFromX, pToX,pFromY,pToY,null,null,courseInfo,course_list_infos);
					}else{
						TeXiaoInfo jueji_1 = teXiaoInfo.get(courseInfo.getA_img()+"_1");
						TeXiaoInfo jueji_2 = teXiaoInfo.get(courseInfo.getA_img()+"_2");
						role_attack.StartAttack2(2,this,role_attack,role_hits,pFromX, pToX,pFromY,pToY,jueji_1,jueji_2,courseInfo,course_list_infos);
					}
				}else{
					TeXiaoInfo teXiaoInfo_now = teXiaoInfo.get(courseInfo.getA_img());
					if(role_attack.getCareer() == 2){
						role_attack.StartAttack2(1,this,role_attack,role_hits,pFromX, pToX,pFromY,pToY,teXiaoInfo_now,null,courseInfo,course_list_infos);
					}
					else{
						role_attack.setZIndex(role_hits.get(0).getPositionZIndex()+3);
						scene.sortChildren(true);
						role_attack.StartAttack1(1,this,role_attack,role_hits,pFromX, pToX,pFromY,pToY,teXiaoInfo_now,null,courseInfo,course_list_infos);
					}
				}
				return;
			}
		}
		
		// Past the last course: report the finish, then handle the result for the current mode.
		SendAttackFinish();
		
		if(into_type == 1 || into_type == 9) //竞技场、决战封神台
		{
			TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
			// into_type 1 and 9 always show the result popup, with the main role's head icon, then
			// record each positive reward amount.
			awardScene.StartViewNotWin(scene, 800, 480, award,img);
			// 奖励统计
			if(into_type == 1){
				if(award.getGold()>0)
					TalkingGameUtil.getAward(award.getGold(), "竞技场-铜币");
				if(award.getShengwang()>0)
					TalkingGameUtil.getAward(award.getShengwang(), "竞技场-声望");
				if(award.getZhanhun()>0)
					TalkingGameUtil.getAward(award.getZhanhun(), "竞技场-战魂");
			}
			else{
				if(award.getGold()>0)
					TalkingGameUtil.getAward(award.getGold(), "决战封神台-铜币");
				if(award.getShengwang()>0)
					TalkingGameUtil.getAward(award.getShengwang(), "决战封神台-声望");
				if(award.getZhanhun()>0)
					TalkingGameUtil.getAward(award.getZhanhun(), "决战封神台-战魂");
			}
		}else if(into_type == 2 || into_type == 4)//美人
		{
			this.BackFinish();
		}else if(into_type == 5)//世界BOSS
		{
			if(award.getWin() == 1)
			{
				socketData.setZiDongAttack(false);
				socketData.setZiDongFuHuo(false);
			}
			// For into_type 5, a win first clears the auto flags, so the delayed Transcript
			// request below is sent only after a loss with auto-attack still on.
			if(award.getWin() == 1 || award.getWin() == 2)
			{
				TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
				awardScene.StartViewNotWin(scene, 800, 480, award,img);
				
				if(award.getGold()>0)
					TalkingGameUtil.getAward(award.getGold(), "Boss战-铜币");
				if(award.getShengwang()>0)
					TalkingGameUtil.getAward(award.getShengwang(), "Boss战-声望");
				if(socketData.isZiDongAttack()){
					new Timer().schedule(new TimerTask(){
						public void run() {
							if(startLoadAndLockUI("Transcript",0.5f,null))
							{
								Intent intent = new Intent(bga, ConnService.class);
								intent.putExtra("ServiceAction", "Transcript");
								intent.putExtra("map_id", CityResume);
								bga.startService(intent);
							}
						}
					} , 500);
				}
			}
		}else if(into_type == 3 || into_type == 6)//百炼 || 元气谷
		{
			// With no next fight loaded, into_type 3 shows the accumulated lingli and gold.
			// into_type 6 either shows the stage-end screen or, while a request is still pending,
			// waits for it.
			if(attackInfo_next == null)
			{
				if(into_type == 3){
					TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
					awardScene.setWin(2);	
					Attack_Award_Info bailian_award = new Attack_Award_Info();
					bailian_award.setLingli(lingli);
					bailian_award.setGold(gold);
					awardScene.StartViewNotWin(scene, 800, 480, bailian_award,img);
					
					if(bailian_award.getGold()>0)
						TalkingGameUtil.getAward(bailian_award.getGold(), "百炼-铜钱");
					if(bailian_award.getLingli()>0)
						TalkingGameUtil.getAward(bailian_award.getLingli(), "百炼-灵力");
				}
				else if(into_type == 6)
				{
					if(isNextAttack)
					{
						awardScene.YuanQiGuNotWin(scene, 800, 480, award);
					}else
					{
						// Polls once a second for up to ten tries. When the reply sets
						// isNextAttack the next fight starts; after the tenth poll without it the
						// lock screen closes and the player returns.
						loadAndLockUI.showUI();
						new Timer().schedule(new TimerTask() {
							public void run() {
								isNextAttack_index++;
								System.out.println("isNextAttack_index:"+isNextAttack_index);
								if(isNextAttack)
								{
									AddQuanQiGuAttack(1,false);
									isNextAttack_index = 0;
									cancel();
								}
								else if(isNextAttack_index == 10)
								{
									loadAndLockUI.hideUI();
									BackFinish();
									cancel();
								}
							}
						} , 100 , 1000);
					}
				}
			}else
			{
				// With a next fight loaded, a loss shows the stage-end screen and a win starts the
				// next fight.
				if(award.getWin() == 2)
				{
					awardScene.YuanQiGuNotWin(scene, 800, 480, award);
				}else if(award.getWin() == 1)
				{
					AddQuanQiGuAttack(1,false);
				}
			}
		}else if(into_type == 7)//护送
		{
			if(award.getWin() == 1)
			{
				TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
				awardScene.StartViewNotWin(scene, 800, 480, award,img);
				if(award.getGold()>0)
					TalkingGameUtil.getAward(award.getGold(), "护送仙女-铜钱");
				if(award.getShengwang()>0)
					TalkingGameUtil.getAward(award.getShengwang(), "护送仙女-声望");
			}else if(award.getWin() == 2)
			{
				if(startLoadAndLockUI("HuSongAct",0.5f,null))
				{
					Intent qixianintent = new Intent(bga,ConnService.class);
					qixianintent.putExtra("ServiceAction", "HuSongAct");
					bga.startService(qixianintent);
				}
			}			
		}else if(into_type == 8)//大乱斗
		{
			// into_type 8 sends Battle.exit after a loss, then shows the result either way.
			if(award.getWin() == 2)
			{
				Intent exitIntent = new Intent(bga,ConnService.class);
				exitIntent.putExtra("ServiceAction", "Battle.exit");
				bga.startService(exitIntent);
			}
			TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
			awardScene.StartViewNotWin(scene, 800, 480, award,img);
			if(award.getGold()>0)
				TalkingGameUtil.getAward(award.getGold(), "大乱斗-铜币");
			if(award.getShengwang()>0)
				TalkingGameUtil.getAward(award.getShengwang(), "大乱斗-声望");
			if(award.getZhanhun()>0)
				TalkingGameUtil.getAward(award.getZhanhun(), "大乱斗-战魂");
		}else if(into_type == 0)//副本
		{
			if(bs_attack_quick != null)
				bs_attack_quick.setVisible(false);
			// For into_type 0 the result uses fuben_award, which holds the totals of every wave; a
			// win lists each left-side troop's head icon and name.
			if(attackInfo_next == null)
			{
				if(award.getWin() == 1)
				{
					TextureRegion[] imgs = new TextureRegion[attack_user1.size()];
					String[] nicknames = new String[attack_user1.size()];
					for(int i = 0 ; i < attack_user1.size() ; i++)
					{
						imgs[i] = touxiang_tr(attack_user1.get(i).getImg());
						nicknames[i] = attack_user1.get(i).getNickname();
					}
					awardScene.setWin(1);
					awardScene.StartViewWin(scene, 800, 480, imgs,nicknames,fuben_award);
				}
				else //失败
				{
					TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
					awardScene.setWin(2);
					awardScene.StartViewNotWin(scene, 800, 480, fuben_award,img);
				}
				
				// Reset the wave index so the next transcript fight begins at the first group.
				socketData.setAttack_YuanQiGu_index(0);
			}else
			{
				if(award.getWin() == 2)//失败
				{
					TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
					awardScene.StartViewNotWin(scene, 800, 480, award,img);
				}else if(award.getWin() == 1)//胜利
				{
					AddQuanQiGuAttack(1,true);
				}
			}
		}else if(into_type == 10)//秘境
		{
			if(award.getWin() == 1)
			{
				TextureRegion[] imgs = new TextureRegion[attack_user1.size()];
				String[] nicknames = new String[attack_user1.size()];
				for(int i = 0 ; i < attack_user1.size() ; i++)
				{
					imgs[i] = touxiang_tr(attack_user1.get(i).getImg());
					nicknames[i] = attack_user1.get(i).getNickname();
				}
				awardScene.setWin(1);
				awardScene.StartViewWin(scene, 800, 480, imgs,nicknames,fuben_award);
				
				if(award.getGold()>0)
					TalkingGameUtil.getAward(award.getGold(), "秘境-铜币");
			}
			else
			{
				TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
				awardScene.setWin(2);
				awardScene.StartViewNotWin(scene, 800, 480, fuben_award,img);
			}
		}else if(into_type == 11)//摇战
		{
			TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
			awardScene.StartViewNotWin(scene, 800, 480, fuben_award,img);
			if(award.getGold()>0)
				TalkingGameUtil.getAward(award.getGold(), "摇战-铜币");
			if(award.getZhanhun()>0)
				TalkingGameUtil.getAward(award.getZhanhun(), "摇战-战魂");
		}
	}
	
	/**
	 * Swaps in attackInfo_next and restarts the course loop at −1; attackInfo_next must be
	 * non-null. type 1 builds the new right side hidden in sa_attack_next and walks it in. type 2
	 * keeps the enemies, restores the left side after 700 ms and restarts at 750 ms. With isfuben
	 * set, the new fight's gold, experience and equips are added into fuben_award.
	 */
	public void AddQuanQiGuAttack(int type,boolean isfuben){
		// The award text is updated before attackInfo is replaced, because updateYuanQiGuAwardText
		// reads the award of the fight that just ended.
		if((into_type == 3 || into_type == 6) && type != 2) 
			updateYuanQiGuAwardText();
		
		attackInfo = attackInfo_next;
		attackInfo_next = null;
		award = attackInfo.getAward();
		
		if(type == 1)// type=2 为自动复活
		{
			attack_user2 = attackInfo.getAttack_user2();
			sa_attack_next = new HashMap<String, XAttackRole>();
			
			for(int i=0;i<attack_user2.size();i++)
			{
				// Shadows and effect sprites for the new wave are prepared here because
				// AddAttackView2 only reads them.
				int showType = attack_user2.get(i).getShadowType();
				try {
					if(shadowTRlist.get(showType)==null&&!TextUtils.isEmpty(TranscriptUtil.getShadowPath(showType))){
						TextureRegion shadowTR = CreateTextureRegionUtil.cITextureRegionForAsset(bga, TranscriptUtil.getShadowPath(showType));
						shadowTRlist.put(showType, shadowTR);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				final String imgStr = attack_user2.get(i).getImg();
				HashMap<String,TeXiaoInfo> texiao_now_list = map_texiao.get(imgStr);
				if(texiao_now_list!=null)
				{
					for(final String img : texiao_now_list.keySet()) {
						if(!texiao_now_list.get(img).isAddBg)
						{
							texiao_now_list.get(img).setZIndex(100);
							scene.attachChild(texiao_now_list.get(img));
							texiao_now_list.get(img).isAddBg = true;
						}
					}
				}
			}
			
			AddAttackView2(sa_attack_next,1);
			scene.sortChildren();
		}
		
		attack_index = -1;
		attack_courses = attackInfo.getAttack_courses();
		
		if(isfuben){
			// fuben_award keeps accumulating across waves, so the final win screen shows the sum
			// of all fights.
			fuben_award.setGold(fuben_award.getGold()+award.getGold());
			fuben_award.setExperience(fuben_award.getExperience()+award.getExperience());
			ArrayList<Attack_AwardGoods_Info> equips = award.getEquips();
			for(int i=0;i<equips.size();i++)
			{
				fuben_award.getEquips().add(equips.get(i));
			}
			// The old right-side map is emptied and replaced; its sprites stay attached to the
			// scene.
			sa_attack2.clear();
			sa_attack2 = sa_attack_next;
			for(String position : sa_attack1.keySet()) {
				initAttackRole(sa_attack1.get(position));
			}
			
			new Timer().schedule(new TimerTask(){
				@Override
				public void run() {
					// Only the last role in the map's iteration order gets isZhanDou, so the fight
					// starts once, when that role arrives.
					int index = 1;
					for(String position : sa_attack2.keySet()) {
						if(index == sa_attack2.size())
							xAttackRoleMove(sa_attack2.get(position),true,true);
						else
							xAttackRoleMove(sa_attack2.get(position),false,true);
						index++;
					}
				}
			} , 100);	
		}else{
			if(type == 1)// type=2 为自动复活
			{
				sa_attack2.clear();
				sa_attack2 = sa_attack_next;
				for(String position : sa_attack1.keySet()) {
					if(into_type == 3)
						initAttackRole(sa_attack1.get(position));
					else if(into_type == 6)
						initAttackRole_2(sa_attack1.get(position));
					sa_attack1.get(position).updataShadow(true);
				}
				
				new Timer().schedule(new TimerTask(){
					@Override
					public void run() {
						int index = 1;
						for(String position : sa_attack2.keySet()) {
							if(index == sa_attack2.size())
								xAttackRoleMove(sa_attack2.get(position),true,false);
							else
								xAttackRoleMove(sa_attack2.get(position),false,false);
							index++;
						}
					}
				} , 100);
				
				// Restarts the background scroll; xAttackRoleMove calls setRun(false) when the
				// wave with isZhanDou arrives outside fuben mode.
				bg.setRun(true);
			}else if(type == 2)
			{
				new Timer().schedule(new TimerTask(){
					@Override
					public void run() {
					for(String position : sa_attack1.keySet()) {
						initAttackRole(sa_attack1.get(position));
					}
					// resurrection is incremented after it is shown, so the first revive reads 1.
					showToast("当前复活第 "+(resurrection++)+" 次", 0);
				}} , 700);
				
				new Timer().schedule(new TimerTask(){
					@Override
					public void run() {
					StartAttackProcess_to();
				}} , 750);
				
			}
		}
	}
	
	/**
	 * Dispatches ConnService broadcasts by their "connServiceAction" extra. Replies to a locked
	 * request act only when checkLoadLockActionAndUnlock matches the pending lock name, so late or
	 * repeated replies do nothing.
	 */
	public void doActionBroadcastReceiver(Context context, Intent intent){
		if(!isLoadOver)
			return;
		String connServiceAction = intent.getStringExtra("connServiceAction");
		if(!TextUtils.isEmpty(connServiceAction)){
			if(connServiceAction.equals("Func.up_list.OK")){
				if(checkLoadLockActionAndUnlock("Func.up_list"))
					zhanLiListUI.CreatUi(socketData.getZhanLiUpInfos(),zhanLiListUIClick());
			}else if(connServiceAction.equals("ChatResult")){
				mchat.update(null,true);
			}else if(connServiceAction.equals("labastatus")){
				Bundle data = intent.getBundleExtra("data");
				int load = data.getInt("load");
				// A load value of −1 opens the payment UI, which is created on first use.
				if(load == -1){
					if(mpay == null){
						mpay = new Pay(bga, hud, mEngine, null);
						mpay.init();
					}
					mpay.Creatui();
				}				
			}else if(connServiceAction.equals("systemNotice")){
				Bundle data = intent.getBundleExtra("data");
				ArrayList<ColorTextInfo> list = (ArrayList<ColorTextInfo>)data.getSerializable("textlist");
				noticeUI.showUI(list);
			}else if(connServiceAction.equals("labaNotice")){
				Bundle data = intent.getBundleExtra("data");
				MessageBean info= (MessageBean) data.getSerializable("textlist");
				if(laBaUI == null){
					laBaUI = new NoticeLaBaUI(bga, hud, mEngine , cdo);
					laBaUI.loadData();
				}
				laBaUI.showUI(info);
			}else if(connServiceAction.equals("Yuanqigu.resurrection.OK")){//result 1:复活成功 -1:次数已满 -2:元宝不足
				Bundle data = intent.getBundleExtra("data");
				int result = data.getInt("result");
				switch(result){
					case 1:
						awardScene.deleteBg();
						// After a successful revive the result layer is removed and the next stage
						// is requested with resurrection set to 1, so its reply takes the type 2
						// path below.
						if(attackInfo.getYuanqigu_number() != attackInfo.getYuanqigu_count())
						{
							Intent intent_quanqigu = new Intent(bga, ConnService.class);
							intent_quanqigu.putExtra("ServiceAction", "Attack");
							intent_quanqigu.putExtra("map_id", 1);
							intent_quanqigu.putExtra("uid1", socketData.getMainRole().getId());
							intent_quanqigu.putExtra("type", "2");
							intent_quanqigu.putExtra("uid2", (long)attackInfo.getGroup_id());
							intent_quanqigu.putExtra("yuanqigu", 1);
							
							intent_quanqigu.putExtra("resurrection", 1);
							bga.startService(intent_quanqigu);
							isNextAttack = false;
						}
						break;
					case -1:
						showToast("复活次数已满", 0);
						break;
					case -2:
						showToast("元宝不足,请充值", 0);
						break;
					default:
						break;
				}
			}else if(connServiceAction.equals("yuanQiGuAttack")||connServiceAction.equals("bailianzidong.OK")||connServiceAction.equals("fubenAttack.OK")){
				if(loadAndLockUI.isShow())
					loadAndLockUI.hideUI();
				
				// An even wave index reads the next fight from getAttack_YuanQiGu_Info and an odd
				// one from getAttackInfo.
				if(socketData.getAttack_YuanQiGu_index() % 2 == 0){
					attackInfo_next = socketData.getAttack_YuanQiGu_Info();
				}else{
					attackInfo_next = socketData.getAttackInfo();
				}
				if(into_type == 0){
					if(bs_attack_quick != null)
						bs_attack_quick.setVisible(true);
				}else if(into_type == 6)
				{
					// A reply flagged as a revive is applied at once as type 2; other replies wait
					// in attackInfo_next until the current fight ends.
					if(attackInfo_next.getResurrection() == 1){
						AddQuanQiGuAttack(2,false);
					}
				}
				isNextAttack = true;
			}else if(connServiceAction.equals("award_end.OK")){
				// Shows the transcript goods popup for the award stored in socketData, then
				// records gold and fahun amounts above zero.
				TextureRegion img = touxiang_tr(socketData.getMainRole().getImg());
				awardScene.setWin(0);
				awardScene.GetGoods(scene,800,480,mCamera.getXMin(),socketData.getAward_Info(),img);
				
				if(socketData.getAward_Info().getGold() > 0)
					TalkingGameUtil.getAward(socketData.getAward_Info().getGold(), "副本-铜币");
				if(socketData.getAward_Info().getFahun() > 0)
					TalkingGameUtil.getAward(socketData.getAward_Info().getFahun(), "副本-法魂");
			}else if(connServiceAction.equals("swichCityOK")){
				if(checkLoadLockActionAndUnlock("switchCity"))
				{
					CloseScene();
					System.out.println("str_city"+str_city);
					// Both branches go to str_city, which CloseScene has already chosen from
					// isNotWin.
					if(isNotWin)
						((GameCityActivity)bga).changeInCiytScene(str_city);
					else
						((GameCityActivity)bga).changeInCiytScene(str_city);
				}
			}else if(connServiceAction.equals("ArenaInfo.OK")){
				if(checkLoadLockActionAndUnlock("JingJiChang"))
				{
					CloseScene();
					((GameCityActivity)bga).setSceneState(3);
					((GameCityActivity)bga).getJingjichangScene().showScene();
				}
			}else if(connServiceAction.equals("transcript.OK")){
				if(checkLoadLockActionAndUnlock("Transcript"))
				{
					CloseScene();
					((GameCityActivity)bga).setSceneState(4);
					((GameCityActivity)bga).getTranscriptScene().showScene(true);
				}
			}else if(connServiceAction.equals("husongxiannvresult")){
				if(checkLoadLockActionAndUnlock("HuSongAct"))
				{
					CloseScene();
					((GameCityActivity)bga).setSceneState(7);
					((GameCityActivity)bga).getHuSongScene().showScene();	
				}
			}else if(connServiceAction.equals("Battle.back.OK")){
				if(checkLoadLockActionAndUnlock("Battle.back"))
				{
					// When the server returns no other roles, the player leaves through BackFinish
					// instead.
					if(socketData.getLuanDouOhterRoles() != null)
					{
						CloseScene();
						((GameCityActivity)bga).setSceneState(2);
						((GameCityActivity)bga).getLuanDouScene().showScene();	
					}else
					{
						BackFinish();
					}
				}
			}else if(connServiceAction.equals("mijingresult")){
				if(checkLoadLockActionAndUnlock("MijingAction"))
				{
					CloseScene();
					((GameCityActivity)bga).setSceneState(8);
					((GameCityActivity)bga).getmJingui().showScene();	
				}
			}else if(connServiceAction.equals("ServerClose"))
			{
				// A type 1 notice ends the session: its button stops ConnService, finishes the
				// activity and opens the login screen. Type 2 notices below only close the dialog.
				final ServerNotifyInfo notifyInfo = socketData.getServerNotifyInfo();
				if(notifyInfo != null && notifyInfo.getServiceNotifyType() == 1){
					serverNoitfyDialog.showUI(
					notifyInfo.getMsg(),
							new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
								if(isSound && tanchu_close != null)
									tanchu_close.play();
								socketData.setServerNotifyInfo(null);
								Intent stopSeviceIntent = new Intent(bga,ConnService.class);
								bga.stopService(stopSeviceIntent);
								bga.finish();
								FirstActivity.startLogin(bga);
								serverNoitfyDialog.deleteSelf();
							}
						}
					);
				}
			}else if(connServiceAction.equals("ServerNotify"))
			{
				final ServerNotifyInfo notifyInfo = socketData.getServerNotifyInfo();
				if(notifyInfo != null && notifyInfo.getServiceNotifyType() == 2){
					serverNoitfyDialog.showUI(
					notifyInfo.getMsg(),
							new ButtonSprite.OnClickListener() {
							@Override
							public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
								socketData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
							}
						}
					);
				}
			}
		}
	}
	
	/**
	 * Handler for ZhanLiListUI buttons. The clicked button's user data is a ZhanLiUpInfo whose
	 * name becomes the return destination.
	 */
	public ButtonSprite.OnClickListener zhanLiListUIClick(){
		return new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
						new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
				if(isSound && tanchu_open != null)
					tanchu_open.play();
				NotWinBackCity(((ZhanLiUpInfo)pButtonSprite.getUserData()).getName(),true);
				zhanLiListUI.CloseScene();
			}};
	}
	
	/**
	 * Picks the return destination and cancels the timers. It then clears the touch areas and
	 * children of the scene and HUD under the engine lock and detaches the HUD. Texture unloading,
	 * sound release and initData run later on the UI thread.
	 */
	public void CloseScene(){
		if(isNotWin)
			str_city = notWinZhanLi;
		else
			str_city = CityResume;
		if(shake_timer!=null)
			shake_timer.cancel();
		if(fubenAwardTimer!=null)
		{
			fubenAwardTimer.cancel();
			fubenAwardTimer=null;
		}
		
		scene.clearTouchAreas();
		clearChild(scene);
		hud.clearTouchAreas();
		clearChild(hud);
		mCamera.setHUD(null);
		
		// Resources are released on the UI thread after the scene tree is already empty, so no
		// attached sprite still draws from an unloaded texture.
		bga.runOnUiThread(new Runnable() {
			@Override
			public void run() {		
				awardScene.CloseScene();
				zhanLiListUI.CloseScene();
				if(mchat != null){
					mchat.unload();
					mchat = null;
				}
				
				if(background!=null){
					background.getTexture().unload();
					background = null;
				}
				if(transcript_back!=null){
					transcript_back.getTexture().unload();
					transcript_back = null;
				}
				if(award_box!=null){
					award_box.getTexture().unload();
					award_box = null;
				}
				if(attack_quick != null){
					attack_quick.getTexture().unload();
					attack_quick = null;
				}
				if(shadow_yun != null){
					shadow_yun.getTexture().unload();
					shadow_yun = null;
				}

				if(blood_bg != null){
					blood_bg.getTexture().unload();
					blood_bg = null;
				}
				if(blood != null){
					blood.getTexture().unload();
					blood = null;
				}
				
				if(monster_blood_bg != null){
					monster_blood_bg.getTexture().unload();
					monster_blood_bg = null;
				}
				if(monster_blood != null){
					monster_blood.getTexture().unload();
					monster_blood = null;
				}
				
				if(shanghaifont != null){
					shanghaifont.getTexture().unload();
					shanghaifont = null;
				}
				
				if(TouXiangPic != null){
					TouXiangPic.getTexture().unload();
					TouXiangPic = null;
				}
				
				if(texturePack_views_texiao_teshu != null){
					texturePack_views_texiao_teshu.getTexture().unload();
					texturePack_views_texiao_teshu = null;
				}
				
				if(texturePack_views_jueji_name != null){
					texturePack_views_jueji_name.getTexture().unload();
					texturePack_views_jueji_name = null;
				}
				
				if(TiledTexture_texiao_shouji != null){
					TiledTexture_texiao_shouji.getTexture().unload();
					TiledTexture_texiao_shouji = null;
				}
				
				if(userState_font_0 != null){
					userState_font_0.getTexture().unload();
					userState_font_0 = null;
				}
				if(userState_font_1 != null){
					userState_font_1.getTexture().unload();
					userState_font_1 = null;
				}
				if(userState_font_2 != null){
					userState_font_2.getTexture().unload();
					userState_font_2 = null;
				}
				if(userState_font_3 != null){
					userState_font_3.getTexture().unload();
					userState_font_3 = null;
				}
				
				if(attack_all_hp_bg != null){
					attack_all_hp_bg.getTexture().unload();
					attack_all_hp_bg = null;
				}
				if(attack_all_hp != null){
					attack_all_hp.getTexture().unload();
					attack_all_hp = null;
				}
				
				if(attack_all_nuqi_bg != null){
					attack_all_nuqi_bg.getTexture().unload();
					attack_all_nuqi_bg = null;
				}
				
				if(attack_all_nuqi != null){
					attack_all_nuqi.getTexture().unload();
					attack_all_nuqi = null;
				}
				
				if(attack_all_nuqi_line != null){
					attack_all_nuqi_line.getTexture().unload();
					attack_all_nuqi_line = null;
				}
				
				if(tp_person_touxiang != null)
				{
					tp_person_touxiang.getTexture().unload();
					tp_person_touxiang = null;
				}
				
				if(attack_guai_touxiang != null)
				{
					attack_guai_touxiang.getTexture().unload();
					attack_guai_touxiang = null;
				}

				// Entries are set to null rather than removed: removing keys while iterating
				// keySet would throw ConcurrentModificationException, but put on an existing key
				// does not.
				for(String imgStr : ttr_attack_all.keySet()) {
					if(ttr_attack_all.get(imgStr) != null)
					{
						ttr_attack_all.get(imgStr).getTexture().unload();
						ttr_attack_all.put(imgStr,null);
					}
				}
				
				for(String imgStr : ttr_texiaos.keySet()) {
					if(ttr_texiaos.get(imgStr) != null)
					{
						ttr_texiaos.get(imgStr).getTexture().unload();
						ttr_texiaos.put(imgStr,null);
					}
				}
				
				if(shadowTRlist.get(2)!=null){
					shadowTRlist.get(2).getTexture().unload();
					shadowTRlist.put(2, null);
				}
				
				if(attack_sound_daidao_pugong != null){
					attack_sound_daidao_pugong.release();
					attack_sound_daidao_pugong = null;
				}
				if(attack_sound_notdao_pugong != null){
					attack_sound_notdao_pugong.release();
					attack_sound_notdao_pugong = null;
				}
				if(attack_sound_man_pugong != null){
					attack_sound_man_pugong.release();
					attack_sound_man_pugong = null;
				}
				if(attack_sound_all_dazhao != null){
					attack_sound_all_dazhao.release();
					attack_sound_all_dazhao = null;
				}
				
				if(attack_sound_fashi_pugong != null){
					attack_sound_fashi_pugong.release();
					attack_sound_fashi_pugong = null;
				}
				if(attack_sound_fashi_dazhao != null){
					attack_sound_fashi_dazhao.release();
					attack_sound_fashi_dazhao = null;
				}
				
				if(attack_sound_huoban_jueji != null){
					attack_sound_huoban_jueji.release();
					attack_sound_huoban_jueji = null;
				}
				
				if(attack_sound_man_die != null){
					attack_sound_man_die.release();
					attack_sound_man_die = null;
				}
				if(attack_sound_woman_die != null){
					attack_sound_woman_die.release();
					attack_sound_woman_die = null;
				}
				if(attack_sound_guaiwu_die != null){
					attack_sound_guaiwu_die.release();
					attack_sound_guaiwu_die = null;
				}
				
				if(tanchu_open != null)
				{
					tanchu_open.release();
					tanchu_open = null;
				}
				
				if(tanchu_close != null)
				{
					tanchu_close.release();
					tanchu_close = null;
				}
				
				// Reset last, after every resource has been released.
				initData();
			}
		});
	}
	
	/**
	 * Shows the stored server notice and returns true: type 1 restarts at the login screen and
	 * type 2 only closes the dialog. Returns false when there is no notice or its type is neither.
	 */
	public boolean checkServerDisconnect(){
		ServerNotifyInfo notifyInfo = socketData.getServerNotifyInfo();
		if(notifyInfo != null){
			if(notifyInfo.getServiceNotifyType() == 1){
				serverNoitfyDialog.showUI(
						notifyInfo.getMsg(),
								new ButtonSprite.OnClickListener() {
								@Override
								public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
									Intent stopSeviceIntent = new Intent(bga,ConnService.class);
									bga.stopService(stopSeviceIntent);
									bga.finish();
									FirstActivity.startLogin(bga);
									socketData.setServerNotifyInfo(null);
									serverNoitfyDialog.deleteSelf();
								}
							}
						);
				return true;
			}else if(notifyInfo.getServiceNotifyType() == 2){
				serverNoitfyDialog.showUI(
						notifyInfo.getMsg(),
								new ButtonSprite.OnClickListener() {
								@Override
								public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
									socketData.setServerNotifyInfo(null);
									serverNoitfyDialog.deleteSelf();
								}
							}
						);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Shorthand that passes an empty second action name.
	 */
	public boolean startLoadAndLockUI(String pAction,float pAlpha,String pErrorMsg){
		return startLoadAndLockUI(pAction,"",pAlpha,null);
	}
	
	/**
	 * Takes the load lock only when pAction is non-empty, no action is pending, and the lock
	 * screen exists and is hidden. It then records the start time for the 5 s watchdog, the action
	 * names and an optional error text, and shows the lock screen at pAlpha. It returns false
	 * otherwise, and callers skip their request.
	 */
	public boolean startLoadAndLockUI(String pAction,String pAction2,float pAlpha,String pErrorMsg){
		//pAlpha: 0.5f 为半透明
		boolean isStart = false;
		if(!TextUtils.isEmpty(pAction) && TextUtils.isEmpty(load_action) && loadAndLockUI!=null && !loadAndLockUI.isShow())
		{
			load_startTime = System.currentTimeMillis();
			isStart = true;
			load_action = pAction;
			if(!TextUtils.isEmpty(pAction2))
				load_action2 = pAction2;
			if(!TextUtils.isEmpty(pErrorMsg))
				load_error_msg = pErrorMsg;
			loadAndLockUI.showUI(pAlpha);
		}
		return isStart;
	}
	
	/**
	 * Releases the lock when pAction equals the pending action; a reply for any other name returns
	 * false and leaves the lock up.
	 */
	public boolean checkLoadLockActionAndUnlock(String pAction){
		boolean isUnlock = false;
		if(!TextUtils.isEmpty(pAction) && !TextUtils.isEmpty(load_action) && load_action.equals(pAction))
		{
			stopLoadAndunLockUI(false);
			isUnlock = true;
		}
		return isUnlock;
	}
	
	/**
	 * Two-action variant. While both names are pending, a matching reply clears only its own name
	 * and leaves the lock up; once only one is pending, its match releases the lock. All three
	 * arguments must be non-empty.
	 */
	public boolean checkLoadLockActionAndUnlock(String currentpAction,String pAction,String pAction2){
		boolean isUnlock = false;
		if(!TextUtils.isEmpty(currentpAction) && !TextUtils.isEmpty(pAction) && !TextUtils.isEmpty(pAction2))
		{
			if(!TextUtils.isEmpty(load_action) && !TextUtils.isEmpty(load_action2))
			{
				if(currentpAction.equals(load_action))
				{
					load_action = "";
					isUnlock = true;
				}else if(currentpAction.equals(load_action2))
				{
					load_action2 = "";
					isUnlock = true;
				}
			}else if(!TextUtils.isEmpty(load_action))
			{
				if(load_action.equals(currentpAction))
				{
					stopLoadAndunLockUI(false);
					isUnlock = true;
				}
			}else if(!TextUtils.isEmpty(load_action2))
			{
				if(load_action2.equals(currentpAction))
				{
					stopLoadAndunLockUI(false);
					isUnlock = true;
				}
			}
		}
		return isUnlock;
	}
	
	/**
	 * 防止数据一直加载而没有解锁
	 */
	public void stopLoadAndunLockUI(boolean isError){
		// activityState 1 only clears the lock fields. activityState 2 also hides the lock screen
		// and shows load_error_msg as a toast when isError. Both paths restore the default error
		// text, and any other state changes nothing.
		if(GameCityActivity.activityState == 1)
		{
			load_startTime = -1;
			load_action = "";
			load_action2 = "";
			if(!load_error_msg.equals("获取数据失败!"))
				load_error_msg = "获取数据失败!";
		}else if(GameCityActivity.activityState == 2)
		{
			if(-1 == load_startTime && TextUtils.isEmpty(load_action))
			{
				if(loadAndLockUI!=null&&loadAndLockUI.isShow())
				{
					loadAndLockUI.hideUI();
					if(!load_error_msg.equals("获取数据失败!"))
						load_error_msg = "获取数据失败!";
				}
			}else
			{
				if(loadAndLockUI!=null&&loadAndLockUI.isShow())
				{
					loadAndLockUI.hideUI();
					if(isError)
						showToast(load_error_msg, 0);
					if(!load_error_msg.equals("获取数据失败!"))
						load_error_msg = "获取数据失败!";
				}
				load_startTime = -1;
				load_action = "";
				load_action2 = "";
			}
		}
	}
	
	/**
	 * Copies the child list first, since detachSelf changes the parent's children during
	 * iteration. Each child is detached and disposed once, all under the engine lock so the update
	 * thread never sees a half-cleared tree.
	 */
	public void clearChild(IEntity pParaentEntity){
		final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();		
		for(int i=0;i< pParaentEntity.getChildCount();i++){
			sp_childList.add( pParaentEntity.getChildByIndex(i));
		}
		for (final Iterator<IEntity> sListIterator = sp_childList.iterator(); sListIterator.hasNext();) {
			final IEntity removed = sListIterator.next();
			removed.detachSelf();
			if(!removed.isDisposed())
				removed.dispose();
			sListIterator.remove();
		}
		engineLock.unlock();
	}
	
	/**
	 * Toasts must be created on a Looper thread, so the call is posted to the UI thread; timer is
	 * the Toast duration (0 is LENGTH_SHORT).
	 */
	public void showToast(final String theMsg,final int timer) {
		bga.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(bga, theMsg, timer).show();
			}
		});
	}
	
	/**
	 * Only the six images "r1" to "r6" count as roles; every other image is treated as a non-role.
	 */
	public boolean checkIsRole(String img){
		if(img.equals("r1") || img.equals("r2") || img.equals("r3") || img.equals("r4") || img.equals("r5") || img.equals("r6"))
			return true;
		else
			return false;
	}
	
	/**
	 * Maps r1–r6 to head-icon indices 2, 3, 0, 1, 4, 5 in the shared icon pack; any other image is
	 * looked up among the partner icons.
	 */
	public TextureRegion touxiang_tr(String img)
	{
		TextureRegion tr_zhanshi_nan;
		if(img.equals("r1")){
			tr_zhanshi_nan = mTexturePack_touxiang.get(2);
		}else if(img.equals("r2")){
			tr_zhanshi_nan = mTexturePack_touxiang.get(3);
		}else if(img.equals("r3")){
			tr_zhanshi_nan = mTexturePack_touxiang.get(0);
		}else if(img.equals("r4")){
			tr_zhanshi_nan = mTexturePack_touxiang.get(1);
		}else if(img.equals("r5")){
			tr_zhanshi_nan = mTexturePack_touxiang.get(4);
		}else if(img.equals("r6")){
			tr_zhanshi_nan = mTexturePack_touxiang.get(5);
		}else{
			tr_zhanshi_nan = PartnerUitl.getImgTRForImg(tp_partnericons, img);
		}
		return tr_zhanshi_nan;
	}
	
	/**
	 * Same index mapping for the round portraits in left_up_touxiang.xml; any other name returns
	 * null.
	 */
	public TextureRegion tr_yuan_touxiang(String icon){
		TextureRegion tr_zhanshi_nan = null;

		if(icon.equals("r1")){
			tr_zhanshi_nan = tp_person_touxiang.getTexturePackTextureRegionLibrary().get(2);
		}else if(icon.equals("r2")){
			tr_zhanshi_nan = tp_person_touxiang.getTexturePackTextureRegionLibrary().get(3);
		}else if(icon.equals("r3")){
			tr_zhanshi_nan = tp_person_touxiang.getTexturePackTextureRegionLibrary().get(0);
		}else if(icon.equals("r4")){
			tr_zhanshi_nan = tp_person_touxiang.getTexturePackTextureRegionLibrary().get(1);
		}else if(icon.equals("r5")){
			tr_zhanshi_nan = tp_person_touxiang.getTexturePackTextureRegionLibrary().get(4);
		}else if(icon.equals("r6")){
			tr_zhanshi_nan = tp_person_touxiang.getTexturePackTextureRegionLibrary().get(5);
		}
		return tr_zhanshi_nan;

	}
	
	/**
	 * Depth for each grid slot: p1, p4, p7 get 1–3; p2, p5, p8 get 7–9; p3, p6, p9 get 13–15;
	 * anything else, such as p0, gets 100. An attacker raised by 3 from 1–3 stays below 7, and one
	 * raised from 7–9 stays below 13.
	 */
	public int getPositionZIndex(String position){
		if(position.equals("p1")){
			return 1;
		}else if(position.equals("p2")){
			return 7;
		}else if(position.equals("p3")){
			return 13;
		}else if(position.equals("p4")){
			return 2;
		}else if(position.equals("p5")){
			return 8;
		}else if(position.equals("p6")){
			return 14;
		}else if(position.equals("p7")){
			return 3;
		}else if(position.equals("p8")){
			return 9;
		}else if(position.equals("p9")){
			return 15;
		}else{
			return 100;
		}
	}
	
	/**
	 * True when the settings report sound state 0; set in LoadData.
	 */
	private boolean isSound = true;
	/**
	 * Created in onLoadResource only when sound is on and released in CloseScene; the three
	 * getters below hand them to each XAttackRole.
	 */
	public Sound attack_sound_daidao_pugong,attack_sound_notdao_pugong,attack_sound_man_pugong,attack_sound_all_dazhao,
				  attack_sound_fashi_pugong,attack_sound_fashi_dazhao,attack_sound_huoban_jueji,
				  attack_sound_man_die,attack_sound_woman_die,attack_sound_guaiwu_die;
	public Sound tanchu_open,tanchu_close;
	
	/**
	 * Normal-attack sound chosen by image number (the image string without its first character).
	 * Numbers not listed return null, as does every number when sound is off.
	 */
	public Sound getAttackPutong(int img){
		Sound sound = null;
		switch(img)
		{	
			case 1:
			case 5:
				sound = attack_sound_man_pugong;
				break;
			case 2:
			case 6:
				sound = attack_sound_daidao_pugong;
				break;
			case 3:
			case 4:
				sound = attack_sound_fashi_pugong;
				break;
			case 7:
			case 8:
			case 9:
			case 11:
			case 12:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 111:
			case 112:
			case 114:
			case 116:
			case 118:
			case 119:
			case 120:
			case 121:
			case 122:
			case 124:
			case 125:
			case 126:
			case 127:
			case 129:
			case 130:
			case 131:
			case 132:
			case 133:
			case 134:
			case 135:
			case 136:
			case 137:
			case 138:
			case 139:
			case 140:
			case 141:
			case 142:
			case 143:
			case 145:
			case 147:
			case 148:
			case 149:
			case 150:
			case 152:
			case 153:
			case 154:
			case 155:
			case 156:
			case 157:
			case 158:
			case 159:
			case 161:
			case 162:
			case 163:
			case 165:
			case 166:
			case 167:
			case 168:
			case 169:
			case 170:
			case 171:
			case 172:
			case 173:
			case 174:
			case 175:
			case 176:
			case 177:
			case 178:
			case 179:
			case 181:
			case 182:
			case 184:
			case 1001:
			case 1002:
			case 1003:
			case 100:
				sound = attack_sound_notdao_pugong;
				break;
			case 10:
			case 13:
			case 14:
			case 101:
			case 102:
			case 110:
			case 113:
			case 115:
			case 117:
			case 123:
			case 128:
			case 144:
			case 146:
			case 151:
			case 160:
			case 164:
			case 180:
			case 183:
				sound = attack_sound_daidao_pugong;
				break;
		}
		return sound;
	}
	
	/**
	 * Skill sound: 1, 2, 5 and 6 share one, 3 and 4 another, and 7–14 a third; any other number
	 * returns null.
	 */
	public Sound getAttackJueJi(int img){
		Sound sound = null;
		switch(img)
		{
			case 1:
			case 2:
			case 5:
			case 6:
				sound = attack_sound_all_dazhao;
				break;
			case 3:
			case 4:
				sound = attack_sound_fashi_dazhao;
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
				sound = attack_sound_huoban_jueji;
				break;
		}
		return sound;
	}
	
	/**
	 * Numbers 1–14 pick the male or female death sound by sex (0 or 1; any other value gives
	 * null). Every other number uses the monster death sound.
	 */
	public Sound getAttackDie(int img, int sex){
		Sound sound = null;
		if(1<=img && img<=14){
			if(sex == 0)
				sound = attack_sound_man_die;
			else if(sex == 1)
				sound = attack_sound_woman_die;
		}else{
			sound = attack_sound_guaiwu_die;
		}
		return sound;
	}

	/**
	 * Dialog for server notices, built in onLoadResource and used by doActionBroadcastReceiver and
	 * checkServerDisconnect.
	 */
	private ServerDialog serverNoitfyDialog;
	
	public ExitUI getExitUI() {
		return exitUI;
	}
	
	/**
	 * Loads and builds the battle on a worker thread. Back on the UI thread it closes the loader,
	 * starts the first course after one second and starts the 60 ms background timer.
	 */
	class isload extends AsyncTask<String,Integer,String>{
		public isload(){
			
		}
		
		@Override
		protected String doInBackground(String... params) {
			LoadData();
			createScene();
			return null;
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mload.Close();
			mload = null;
			scene.clearChildScene();			
			
			new Timer().schedule(new TimerTask(){
				@Override
				public void run() {
					StartAttackProcess_to();
				}
			} , 1000);
			
			shake_timer = new Timer();
			shake_timer.schedule(new TimerTask(){
				@Override
				public void run() {
					// Each tick of the shake moves both background tiles to y −20 on an even count
					// and to +20 on an odd one. On the fifth tick they return to 0 and the shake
					// ends, about 300 ms after it started.
					if(isShake)
					{
						bg_shake_index++;
						if(bg_shake_index%2==0)
						{
							if(bg.getSp1() != null && bg.getSp2() != null)
							{
								bg.getSp1().setPosition(bg.getSp1().getX(), -20);
								bg.getSp2().setPosition(bg.getSp2().getX(), -20);
							}
						}else
						{
							if(bg.getSp1() != null && bg.getSp2() != null)
							{
								bg.getSp1().setPosition(bg.getSp1().getX(), 20);
								bg.getSp2().setPosition(bg.getSp2().getX(), 20);
							}
						}
						
						if(bg_shake_index == 5)
						{
							if(bg.getSp1() != null && bg.getSp2() != null)
							{
								bg.getSp1().setPosition(bg.getSp1().getX(), 0);
								bg.getSp2().setPosition(bg.getSp2().getX(), 0);
							}
							isShake = false;
							bg_shake_index = 0;
						}
					}
					// Each tick of the fade raises the alpha by 25/255, from about 0.1 up to 0.98
					// over ten ticks. The tick that passes 255 stops the fade and resets the
					// counter without changing the alpha again.
					if(isbg_changeColor)
					{
						bg_color+=25;
						if(bg_color<=255)
						{
							if(bg.getSp1() != null && bg.getSp2() != null)
							{
								bg.getSp1().setAlpha(bg_color/255);
								bg.getSp2().setAlpha(bg_color/255);
							}
						}
						else
						{
							isbg_changeColor = false;
							bg_color = 0;
						}
					}
				}
			} , 0, 60);
		}
	}

}
