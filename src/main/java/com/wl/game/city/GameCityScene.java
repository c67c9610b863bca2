package com.wl.game.city;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import com.wl.game.FuBenList.FuBenScene;
import com.wl.game.FuBenList.MiJingFuBenScene;
import com.wl.game.Pay;
import com.wl.game.PayVIP;
import com.wl.game.bag.BagUI;
import com.wl.game.bailian.BaiLian;
import com.wl.game.bangpai.Auditing;
import com.wl.game.bangpai.BangPai;
import com.wl.game.bangpai.CreatBangPai;
import com.wl.game.bangpai.LookBang;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.chat.Chat;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.daluandou.LuanDouPaihangListUI;
import com.wl.game.daluandou.LuanDouUI;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.SkillNoticeInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.dazuo.DaZuo;
import com.wl.game.dialog.Dialog;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.elixir.ElixirHoseUI;
import com.wl.game.elixir.ElixirMakeUI;
import com.wl.game.elixir.ElixirUI;
import com.wl.game.everydayTarget.EverydayTargetUI;
import com.wl.game.exit.ExitUI;
import com.wl.game.fabao.FaBao;
import com.wl.game.famousperson.FamPerList;
import com.wl.game.first_pay.First_Pay;
import com.wl.game.formation.FormationUI;
import com.wl.game.formation.FormationUpdateUI;
import com.wl.game.foster.FosterScene;
import com.wl.game.friend.FriendScene;
import com.wl.game.gonggao.GonggaoUI;
import com.wl.game.huodong.HuoDong;
import com.wl.game.juezhan.JueZhanUI;
import com.wl.game.juezhao.JueZhaoUI;
import com.wl.game.loadpage.CityLoadUI;
import com.wl.game.notice.NoticeLaBaUI;
import com.wl.game.notice.NoticeUI;
import com.wl.game.paimai.PaimaiUI;
import com.wl.game.partner.PartnerUI;
import com.wl.game.personbtn.RenWuPerson;
import com.wl.game.qiangmeiren.QmrUI;
import com.wl.game.qifu.QiFuUI;
import com.wl.game.qixiannv.QiXianNv;
import com.wl.game.saodang.SaoDangUI;
import com.wl.game.set.Setting;
import com.wl.game.shop.ShopUI;
import com.wl.game.signIn.SignInUI;
import com.wl.game.skill.Skill;
import com.wl.game.socketConn.ConnService;
import com.wl.game.soulset.SoulSetUI;
import com.wl.game.strengthen.StrengThen;
import com.wl.game.task.ExchangePresentUI;
import com.wl.game.task.TaskLevelunEnoughUI;
import com.wl.game.task.TaskScene;
import com.wl.game.task.ZBAwardUI;
import com.wl.game.tasklist.TaskListScene;
import com.wl.game.transcript.TiliunEnoughUI;
import com.wl.game.upperson.Left_Up_Person;
import com.wl.game.viptequan.VipTeQuan;
import com.wl.game.wordboss.WordBossDialogUI;
import com.wl.game.wordboss.WordBossList;
import com.wl.game.worldmap.WorldMapUI;
import com.wl.game.yanqigu.YuanqiguPaihangListUI;
import com.wl.game.yanqigu.YuanqiguUI;
import com.wl.game.yaozhan.YaoZhanRiZhiUI;
import com.wl.game.yaozhan.YaoZhanUI;
import com.wl.game.zhaocai.ZhaoCai;
import com.wl.layer.FilterLayer;
import com.wl.layer.ReverseFilterLayer;
import com.wl.util.CScreenSize;
import com.wl.util.MsgDatabaseUtil;
import com.wl.util.RenWuShuXing;
import com.wl.util.SettingOptions;
import com.wl.util.XPoint;
import com.wl.util.XSparseArray;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * @ClassName: GameCityScene
 * @Description: 主城场景
 * 
 */

public class GameCityScene {
	private CommonDataObj commonDataObj; // 场景UI用到的公共数据集合
	/** 游戏逻辑数据 **/
	private SocketData gameData;
	/** 数据库操作 **/
	private MsgDatabaseUtil dbUtil;

	private ButtonSprite tanhao, wenhao;
	private Scene scene;
	private HUD hud;
	private GameCityActivity bga;
	/** 需要注册的TouchArea集合 **/
	private XSparseArray<ITouchArea> registerAreas;
	private Engine mEngine;
	private BoundCamera mCamera;
	private CScreenSize mCScreenSize; //游戏界面大小对象
	private ZhaoCai zhaoCai;
	private XRole mainRole;
	private TexturePackTextureRegionLibrary mTexturePack_fuhao;
	
	private DaZuo da;
	private Dialog mdDialog;
	private QiFuUI qifuUI;
	private WordBossList wordBossList;
	private WordBossDialogUI wordBoss_Dialog;
	private WorldMapUI worldMapUI;
	private TaskListScene tasklistScene; // 任务列表显示界面
	private TaskScene taskScene; // 任务界面

	private FosterScene fs;//培养界面
	private FuBenScene fuBen;
	private StrengThen strengthen;
	
	private MiJingFuBenScene mijingfuben;
	private Sprite jiantou;

	private XPoint xpoint;
	private TexturePack mTP_otherRoleShow;
	private ITextureRegion TR_background;
	private HashMap<String, TiledTextureRegion> rolesTRMap;
	private SparseArray<TiledTextureRegion> fabaoTRMap;
	private HashMap<String, TiledTextureRegion> npcsTRMap;

	private CityLoadUI mload;

	private TiledTextureRegion TR_csm_0;

	private Bottom__Bar_Btn bottomBar;
	private AnimatedSprite CSM;//主城

	private XOtherRole currentSelectRole;
	private TaskXunLuInfo currentXunluTask;
	private Text zidong_text;

	private Welcome mWelcome;

	private Chat mchat;
	private Setting mset;
	private BagUI bagUI;

	private NoticeUI noticeUI;
	private Left_Up_Person left_up_person;
	private RenWuPerson renWuinfoPerson;
	private RenWuShuXing renwuxiangxi;
	private QmrUI qmrUI;
	private YaoZhanUI yaoZhanUI;
	private YaoZhanRiZhiUI yaoZhanRiZhiUI;
	private SignInUI mSignInUI;

	private BangPai mbangpai;
	private CreatBangPai mCreatBangPai;
	private BaiLian mBaiLian;
	private SaoDangUI mSaoDangUI;
	private Sprite bg;

	private HuoDong mHuoDong;
	private isload misload;
	private TextureRegion npcwenhao, npctanhao;

	private NoticeLaBaUI laBaUI;
	private GonggaoUI mGonggaoUI;

	private ExitUI exitUI;

	private Pay mpay;

	private EverydayTargetUI everydayTargetUI;// 每日活动界面
	private VipTeQuan mVipTeQuan;
	private PayVIP mPayVIP;
	private LuanDouUI mLuanDouUI;
	private TexturePackTextureRegionLibrary tp_vipIcons;
	private TexturePackTextureRegionLibrary tp_jingjiRanks;

	private Skill mskill;
	SkillNoticeInfo azb;
	private JueZhanUI mjuezhan;
	private ElixirUI elixirUI;
	
	private ElixirMakeUI elixirMakeUI;
	private ElixirHoseUI elixirHoseUI;
	private ExchangePresentUI mExchangePresentUI;
	private PartnerUI mPartnerUI;

	private JueZhaoUI mjuezhao;
	private JueZhaoUI mJueZhaoUI;

	private SparseArray<NPCInfo> npcInfoss;
	private NPCInfo TaskNpcInfo;
	private NPCInfo tmpTaskNpcInfo;
	private XRoleNPC ClearNpc;
	private XRoleNPC tmpClearNpc;
	private boolean canOpenTask = false;
	private boolean isshengji;
	boolean isdazuo = false;
	private FamPerList mFamPerList;

	
	private Gongneng_notice mGongneng_notice;
 
	private Auditing mAuditing;
	private ZBAwardUI mZBAwardUI;
	private SoulSetUI mSoulSetUI;
	private First_Pay mFirst_Pay;
	private FormationUI formationUI;// 阵法
	private FormationUpdateUI formationUpdateUI;// 阵法升级
	private LookBang mLookBang;
	private QiXianNv mQiXianNv;
	private ShopUI mShopUI;
	ArrayList<ZhuangbeiInfo> zbList;

	
	private YuanqiguUI mYuanqiguUI;
	private YuanqiguPaihangListUI yuanqiguPaihangUI; //元气古战排行榜 
	private PaimaiUI mPaimaiUI;

	private FriendScene friendScene;
	
	private TiliunEnoughUI mTiliunEnoughUI;
	private TaskLevelunEnoughUI mTaskLevelunEnoughUI;
	private FaBao mFaBao;

	private LuanDouPaihangListUI luanDouPaihangUI; // 大乱斗排行榜

	/** 界面是否加载完成 */
	private boolean isLoadOver = false;
	private boolean isStartGame = false;
	private LoadDataUI loadAndLockUI;
	private String load_action;
	private String load_action2;
	private long load_startTime = -1L;
	private String load_error_msg = "\u83b7\u53d6\u6570\u636e\u5931\u8d25!";

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * The map is 400 px wider than the 800 px camera (1200 - 800), which leaves that much room to
	 * scroll horizontally.
	 */
	private static final int MAP_WIDTH = 1200;

	private ReverseFilterLayer mLayer;

	private FilterLayer filterLayer;

	private XSparseArray<XOtherRole> otherRolesUI;
	private SparseArray<XRoleNPC> npcUIs;

	private HashMap<String, TextureRegion> npcPeijianTRMap;
	private MyEditText myEditText;
	private Timer load_timer;
	private String CityResume;
	private CityResumeActionInfo mCityResumeActionInfo;
	/**
	 * SimpleDateFormat is not thread-safe, so this instance should be used from one thread only.
	 */
	private SimpleDateFormat myFormate = new SimpleDateFormat("HH:mm:ss:SSS");
	public GameCityScene(GameCityActivity pCityActivity, Engine pEngine,
			BoundCamera pCamera, CommonDataObj COdj) {

		bga = pCityActivity;
		this.mEngine = pEngine;
		this.mCamera = pCamera;
		this.commonDataObj = COdj;
		this.gameData = SocketData.getInstance();
		this.registerAreas = new XSparseArray<ITouchArea>();
		this.dbUtil = MsgDatabaseUtil.newDatabaseUtil(pCityActivity);
		this.otherRolesUI = new XSparseArray<XOtherRole>();
		this.npcUIs = new SparseArray<XRoleNPC>();
		isStartGame = true;
		if (isStartGame) {
			dbUtil.clearTable();
			initSystemBroadTimer();

		}
		Log.i("test","11111111111cityResume:"+CityResume);
		myEditText = pCityActivity.getMyEditText();
		Log.i("test","myEditText:"+CityResume);
		
		// 加载超过5秒视为失败
		load_timer = new Timer();
		// Runs on a java.util.Timer thread, not the engine or UI thread, first after 1 ms and then
		// every 1000 ms. A load_startTime of 0, or an activityState of 0, stops and drops the
		// timer for good. -1 means no load is pending, so only a real start time can time out. For
		// example, a start at 10000 ms times out on the first tick at or after 15000 ms.
		load_timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (load_startTime == 0 || GameCityActivity.activityState == 0) {
					load_timer.cancel();
					load_timer = null;
				} else if (load_startTime != -1
						&& (System.currentTimeMillis() - load_startTime) >= 5000) {

					// On timeout, any pending resume action is dropped before the UI is unlocked,
					// so it cannot run against data that never arrived.
					CityResume="";
					mCityResumeActionInfo = null;
					stopLoadAndunLockUI(true);
				}

			}

		}, 1L, 1000L);
	}

	private  ArrayList<ITouchArea> msglist = new ArrayList<ITouchArea>();

	public  Music mMusic;

	private ButtonSprite.OnClickListener haoClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			final float scalNum = 1.3F;
			// Press feedback: the button grows from 1.0 to 1.3 and back, each step 0.1 s, around
			// its own centre.
			final IEntityModifier smallScaleModifier = new ScaleAtModifier(0.1f,
					1.0F, scalNum,
					pButtonSprite.getWidth() / 2,
					pButtonSprite.getHeight() / 2);
			final IEntityModifier bigScaleModifier = new ScaleAtModifier(0.1f,
					scalNum, 1.0F,
					pButtonSprite.getWidth() / 2,
					pButtonSprite.getHeight() / 2);
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					smallScaleModifier, bigScaleModifier));

			// 音效
			
			if (SettingOptions.getInstance(GameCityScene.this.bga).getSoundState() == 0) {
				GameCityScene.this.bga.getSoundData().getSound_tanchu_open().play();
			}
			
			// Entering a dungeon needs both conditions: the main role overlaps the city portal
			// sprite, and the saved point lies outside it. Otherwise, and whenever the label is
			// not "副本", the role is sent away with RobotAway(true).
			if (mainRole.collidesWith(CSM) && CSM.contains(xpoint.getX(),xpoint.getY())==false){
					 if(zidong_text.getText().equals("副本")){
						 
					
                   
						// The role's current position is stored before the request, presumably as
						// the point to come back to.
						xpoint.setX(mainRole.getX()); //取得角x坐标
						xpoint.setY(mainRole.getY());
						Log.i("mzc", "我进本了");
						
						// If startLoadAndLockUI returns false, no monster-list request is sent.
						// The pending task and NPC promotions below still run either way.
						if (startLoadAndLockUI("map.get_monster_list", 0.5f, null)) {
							Intent intoServer = new Intent(bga,
									ConnService.class);
							intoServer.putExtra("ServiceAction",
									"map.get_monster_list");
							intoServer.putExtra("cityid", gameData.getMainRole().getMap() + "");
							// A task id is attached only when it is nonzero. The task is then
							// cleared, so one walk-to-task sends its id once.
							if (currentXunluTask != null && currentXunluTask.getTaskID() != 0) {//传任务ID
								intoServer.putExtra("task_id", currentXunluTask.getTaskID());
								currentXunluTask = null;
							}
							
							bga.startService(intoServer);
						}
	
						// The pending task NPC and clear NPC become current only at the moment of
						// entry, and their pending slots are emptied.
						if (tmpTaskNpcInfo != null) {
							TaskNpcInfo = tmpTaskNpcInfo;
							tmpTaskNpcInfo = null;
						}
	
						if (tmpClearNpc != null) {
							ClearNpc = tmpClearNpc;
							tmpClearNpc = null;
						}
				}else{
					RobotAway(true);}
				}else{
				RobotAway(true);
			}
		}
	};
	private boolean ismsg = false;
	// 查看信息 点击消息
	public ButtonSprite.OnClickListener onclickmsg = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// ismsginfo is set before the request goes out, so further taps are ignored until
			// something resets it.
			if (!ismsginfo) {
				ismsginfo = true;
				// The button's user data must be an Integer message id. A null value fails on
				// unboxing, and another type fails on the cast.
				int id = (Integer) pButtonSprite.getUserData();
				Intent toServer = new Intent(bga, ConnService.class);
				toServer.putExtra("ServiceAction", "msg.info");
				toServer.putExtra("mid", id);
				bga.startService(toServer);
				if (SettingOptions.getInstance(GameCityScene.this.bga).getSoundState() == 0) {
					GameCityScene.this.bga.getSoundData().getSound_tanchu_open().play();
				}
			}
		}
	};
	private boolean ismsginfo = false;

	// 查看消息关闭
	public ButtonSprite.OnClickListener Msginfoonclick = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// ismsg makes closing happen once; a second tap does nothing.
			if (!ismsg) {
				ismsg = true;
				// The grandparent must be an ITouchArea. Touch areas are unregistered before
				// detaching so the HUD never keeps routing touches to detached entities.
				hud.unregisterTouchArea((ITouchArea) pButtonSprite.getParent().getParent());
				hud.unregisterTouchArea(pButtonSprite);
				pButtonSprite.getParent().getParent().detachSelf();
				Intent toServer = new Intent(bga, ConnService.class);
				toServer.putExtra("ServiceAction", "MsgAction");
				bga.startService(toServer);

				// Every entry in msglist is taken to be a ButtonSprite; null entries are skipped.
				// The list is cleared only after all buttons are unregistered and detached.
				for (int i = 0; i < msglist.size(); i++) {
					if (msglist.get(i) != null) {
						ButtonSprite bs = (ButtonSprite) msglist.get(i);
						hud.unregisterTouchArea(bs);
						bs.detachSelf();
					}
				}
				if (SettingOptions.getInstance(GameCityScene.this.bga).getSoundState() == 0) {
					GameCityScene.this.bga.getSoundData().getSound_tanchu_open()
						.play();
				}
				msglist.clear();
			}
		}
	};

	private ServerDialog serverNoitfyDialog;
	// 服务器来的消息

	class isload extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs on the AsyncTask worker thread. runInThreadOver runs afterwards on the UI
			// thread.
			runInThread();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		// 这里的String参数对应AsyncTask中的第三个参数（也就是接收doInBackground的返回值）
		// 在doInBackground 方法执行结束之后在运行，并且运行在UI 线程当中 可以对UI空间进行设置
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			runInThreadOver();
		}

	}

	private XOtherRole.OnRoleClickListener otherRolesLis = new XOtherRole.OnRoleClickListener() {
		@Override
		public void onClick(XOtherRole xOtherRole, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			bottomBar.hideBottomBar();
			ArrayList<ITouchArea> touchList = filterLayer.getUnCheckList();
			Log.i("test", "touchList.size:"+touchList.size()+",currentRole:"+currentSelectRole);
			//如果当前现实有人物，则隐藏之
			if (currentSelectRole != null) { 
				currentSelectRole.showAndHideClickInfo(false); 
				//删除掉原来的
				touchList.remove(currentSelectRole);
				touchList.remove(currentSelectRole.getChildByTag(1));
				touchList.remove(currentSelectRole.getChildByTag(2));
				touchList.remove(currentSelectRole.getChildByTag(3));
				touchList.remove(currentSelectRole.getChildByTag(4));
				
				// Tapping the role that is already selected toggles it off, and no role stays
				// selected.
				if (currentSelectRole.getRoleInfo().getId() == xOtherRole
						.getRoleInfo().getId()) { 
					currentSelectRole = null;
					return;
				}
			}

			currentSelectRole = xOtherRole;
			xOtherRole.showAndHideClickInfo(true);
			
			Log.i("test", "contains:"+touchList.contains(currentSelectRole));
			// The contains check keeps the role and its children from being added twice. The
			// children with tags 1 to 4 must be ITouchArea, or the casts fail.
			if (!touchList.contains(currentSelectRole)) {
				Log.i("test", "sssssssssssssss");
				touchList.add(currentSelectRole);
				touchList.add((ITouchArea) currentSelectRole.getChildByTag(1));
				touchList.add((ITouchArea) currentSelectRole.getChildByTag(2));
				touchList.add((ITouchArea) currentSelectRole.getChildByTag(3));
				touchList.add((ITouchArea) currentSelectRole.getChildByTag(4));

			}
			
			Log.i("test", "touchList.size1111111111:"+touchList.size());
			
		}
	};
}
