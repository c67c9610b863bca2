/*
 * Builds and runs the main city scene of an AndEngine game. showScene creates or resets the Scene
 * and HUD, shows a CityLoadUI and starts an AsyncTask: its background half (runInThread, then
 * onLoadScene) loads shared textures and panels and places the map, gate, main role, NPCs and
 * other players, and its UI-thread half (runInThreadOver) closes the loader and replays any
 * pending resume action. Once isLoadOver is set, doActionBroadcastReceiver dispatches each
 * ConnService broadcast by its connServiceAction key, usually releasing the matching load lock and
 * then lazily creating and showing a panel. Requests go to the server as Intents to ConnService;
 * startLoadAndLockUI and checkLoadLockActionAndUnlock pair each request with its reply, and a
 * once-a-second watchdog releases a lock held for five seconds. Task guidance is shared through
 * TaskNpcInfo, ClearNpc and their tmp copies, the HUD marker buttons and zidong_text, and
 * closeScene followed by unLoadData tears it all down.
 */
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
import java.util.Iterator;
import org.andengine.entity.IEntity;
import android.text.TextUtils;
import com.tendcloud.tenddata.TDGAAccount;
import com.wl.game.data.RoleInfo;
import com.wl.util.MyUtil;
import com.wl.util.XShadowSetInfo;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.ColorUtils;
import com.wl.game.data.CityInfo;
import com.wl.game.data.MoveInfo;
import android.content.Context;
import android.os.Bundle;
import com.wl.constants.TalkingGameUtil;
import com.wl.game.data.ColorTextInfo;
import com.wl.game.data.Deullog;
import com.wl.game.data.ElixirHuobanInfo;
import com.wl.game.data.FaBaoSkill;
import com.wl.game.data.First_Payinfo;
import com.wl.game.data.FormationGuanzhuResultInfo;
import com.wl.game.data.FormationLearnResultInfo;
import com.wl.game.data.Fubenlist;
import com.wl.game.data.GangsInfo;
import com.wl.game.data.GonggaoInfo;
import com.wl.game.data.HuoDongInfo;
import com.wl.game.data.JueZhanInfo;
import com.wl.game.data.MIjingInfo;
import com.wl.game.data.MakeDanyoInfo;
import com.wl.game.data.Map_award_list;
import com.wl.game.data.MeiRenInfo;
import com.wl.game.data.MeiRenProtectInfo;
import com.wl.game.data.MessageBean;
import com.wl.game.data.MonsterInfo;
import com.wl.game.data.PaimaiGoodsInfo;
import com.wl.game.data.PrayActionResult;
import com.wl.game.data.PrayInfo;
import com.wl.game.data.QMRChanmianResultInfo;
import com.wl.game.data.QmrResultInfo;
import com.wl.game.data.RankList;
import com.wl.game.data.ResultInfo;
import com.wl.game.data.RiChangHuoDong;
import com.wl.game.data.SaoDangInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SignInAwardResultInfo;
import com.wl.game.data.Skill_listinfo;
import com.wl.game.data.SoulSetInfo;
import com.wl.game.data.Status_Button;
import com.wl.game.data.TranscriptInfo;
import com.wl.game.data.VipInfo;
import com.wl.game.data.ZhaoCaiInfo;
import com.wl.game.data.task.Task_AcceptResult;
import com.wl.game.foster.FosterInfo;
import com.wl.game.foster.FosterNumberInfo;
import com.wl.game.friend.FriendListInfo;
import com.wl.game.saodang.SaoDangUtil;
import com.wl.game.tasklist.TaskListin;
import com.wl.layer.Layer;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.color.Color;
import sdk.landing.FirstActivity;
import com.wl.game.data.task.TaskListInfo;
import com.wl.util.CreateTextureRegionUtil;
import java.io.IOException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.andengine.entity.scene.IOnSceneTouchListener;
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

	/**
	 * Two HUD buttons placed at the same spot (700, 5) with the same click listener,
	 * haoClickListener. initTaskStatus and updateTaskStatus set them so that at most one is
	 * visible at a time, chosen from the current target's task status.
	 */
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
	/**
	 * The player's own sprite, built in onLoadScene from the main RoleInfo. It is the camera's
	 * chase target, and unLoadData nulls it, so any handler that touches it needs a loaded scene.
	 */
	private XRole mainRole;
	/**
	 * Symbol texture pack loaded once in runInThread; onLoadScene takes regions 0, 1 and 2 from it
	 * for tanhao, wenhao and jiantou.
	 */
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
	/**
	 * Arrow sprite next to the markers, shown only while the main role is level 1 with zero
	 * experience.
	 */
	private Sprite jiantou;

	/**
	 * Main role position recorded when the gate last fired. While this point lies inside CSM, the
	 * gate check in haoClickListener and in the move-complete listener stays off; onLoadScene
	 * resets it to (0, 0) on every load.
	 */
	private XPoint xpoint;
	/**
	 * Texture pack whose region library is handed to every XOtherRole built by newPlayerShow.
	 */
	private TexturePack mTP_otherRoleShow;
	private ITextureRegion TR_background;
	/**
	 * Role tiled textures keyed by image name, taken from commonDataObj. newPlayerShow skips a
	 * player whose image has no entry here.
	 */
	private HashMap<String, TiledTextureRegion> rolesTRMap;
	/**
	 * Magic-weapon textures keyed by trump id; a missing id hands null to updateFabao.
	 */
	private SparseArray<TiledTextureRegion> fabaoTRMap;
	/**
	 * NPC textures keyed by image name; npcShow passes whatever this returns to the XRoleNPC
	 * constructor.
	 */
	private HashMap<String, TiledTextureRegion> npcsTRMap;

	/**
	 * Loading screen created by showScene. runInThread and onLoadScene report progress on it from
	 * 3 up to 100, and runInThreadOver closes it and drops the reference, so each showScene builds
	 * a new one.
	 */
	private CityLoadUI mload;

	/**
	 * Gate animation frames: a 512x128 atlas cut into four 128x128 tiles in runInThread, loaded
	 * once and reused on every later entry.
	 */
	private TiledTextureRegion TR_csm_0;

	/**
	 * Bottom toolbar. runInThread creates it when null and otherwise only rebinds it to the new
	 * HUD; unLoadData unloads and nulls it, so the load after a closeScene builds a fresh one.
	 */
	private Bottom__Bar_Btn bottomBar;
	/**
	 * Animated gate sprite attached to bg at its right edge. When the main role overlaps it, a
	 * monster-list request opens the dungeon list.
	 */
	private AnimatedSprite CSM;//主城

	/**
	 * Other player whose info buttons are open. It and its children tagged 1 to 4 stay in
	 * filterLayer's unchecked list until the selection is cleared.
	 */
	private XOtherRole currentSelectRole;
	/**
	 * Path-finding record for a dungeon task. When its task id is non-zero, the next gate request
	 * carries that id as task_id and the record is cleared.
	 */
	private TaskXunLuInfo currentXunluTask;
	/**
	 * HUD label under the markers. Its text decides what ZiDongXunLu does, and its user data holds
	 * the target: an NPC id, 0 for the gate, or -1 for a different city.
	 */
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
	/**
	 * Background loader. showScene creates a new one every time because an AsyncTask instance can
	 * execute only once.
	 */
	private isload misload;
	/**
	 * Head-marker textures loaded from assets once in runInThread and passed to every XRoleNPC.
	 */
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
	/**
	 * Function notice from the gongnengresult broadcast, kept here while the task dialog is open.
	 * It is cleared once it has been shown, and getAzb/setAzb expose it to other code.
	 */
	SkillNoticeInfo azb;
	private JueZhanUI mjuezhan;
	private ElixirUI elixirUI;
	
	private ElixirMakeUI elixirMakeUI;
	private ElixirHoseUI elixirHoseUI;
	private ExchangePresentUI mExchangePresentUI;
	private PartnerUI mPartnerUI;

	private JueZhaoUI mjuezhao;
	private JueZhaoUI mJueZhaoUI;

	/**
	 * Same SparseArray object that gameData.getNpcInfos returns, assigned in onLoadScene. Status
	 * changes made through gameData's NPCInfo objects are therefore seen here at once; unLoadData
	 * nulls it.
	 */
	private SparseArray<NPCInfo> npcInfoss;
	/**
	 * Current task target: TaskNpcInfo holds the NPC data and ClearNpc its sprite. Path-finding,
	 * the Task.npclist reply and showTask all read this pair.
	 */
	private NPCInfo TaskNpcInfo;
	/**
	 * Saved copy of the target (tmpTaskNpcInfo with tmpClearNpc), set when another NPC is targeted
	 * for a while. showTask and the gate trigger move it back into the current target and null the
	 * copy.
	 */
	private NPCInfo tmpTaskNpcInfo;
	private XRoleNPC ClearNpc;
	private XRoleNPC tmpClearNpc;
	/**
	 * Set by an NPC click or a Task.npclist reply. showTask opens the task dialog only while it is
	 * true and clears it on entry, so each arrival opens at most one dialog.
	 */
	private boolean canOpenTask = false;
	/**
	 * Set by the UpdataGame broadcast. While it is true, FinishtResult leaves the awarded
	 * equipment in zbList instead of showing the award panel.
	 */
	private boolean isshengji;
	/**
	 * Whether the meditation panel is active in this scene. XSceneTouchListener cancels meditation
	 * and closes that panel only while it is set.
	 */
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
	/**
	 * Equipment awarded by the last finished task, exposed through getZbList and setZbList.
	 */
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
	/**
	 * True from construction until the first gamecityReset or unLoadData. While true, XunLu
	 * returns at once; when it is true after loading, runInThreadOver requests the notice board.
	 */
	private boolean isStartGame = false;
	/**
	 * Overlay shown while a request is pending. startLoadAndLockUI refuses to start a new request
	 * while it is visible.
	 */
	private LoadDataUI loadAndLockUI;
	/**
	 * Action name of the pending request. Reply handlers compare their own action against it (and
	 * against load_action2), and an empty string means nothing is pending under that name.
	 */
	private String load_action;
	private String load_action2;
	/**
	 * Time the pending request started, or -1 when there is none. The watchdog in the constructor
	 * measures the wait against this value.
	 */
	private long load_startTime = -1L;
	/**
	 * Error text toasted when a lock times out. A caller may replace it for one request;
	 * stopLoadAndunLockUI resets it to a fixed default afterwards.
	 */
	private String load_error_msg = "\u83b7\u53d6\u6570\u636e\u5931\u8d25!";

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Map width; the same 1200 is the camera's right bound in initBG and the width of filterLayer.
	 */
	private static final int MAP_WIDTH = 1200;

	/**
	 * Full-screen 800x480 layer on the HUD, handed to panels such as the bag, person and attribute
	 * screens when they open.
	 */
	private ReverseFilterLayer mLayer;

	/**
	 * Scene-wide 1200x480 layer. A touch on it closes the selected player's buttons, and it is
	 * kept at the end of the scene's touch-area list.
	 */
	private FilterLayer filterLayer;

	/**
	 * Other players' sprites keyed by role id. newPlayerShow uses it to skip duplicates and counts
	 * its size for the 15-player visibility limit.
	 */
	private XSparseArray<XOtherRole> otherRolesUI;
	/**
	 * NPC sprites keyed by NPC id. The task-marker code looks sprites up here by the ids in
	 * npcInfoss and relies on each of those ids having an entry.
	 */
	private SparseArray<XRoleNPC> npcUIs;

	/**
	 * Extra NPC decorations keyed by image name; npcShow adds one to an NPC when its image has an
	 * entry.
	 */
	private HashMap<String, TextureRegion> npcPeijianTRMap;
	/**
	 * Text input taken from the activity and handed to the friend list panel.
	 */
	private MyEditText myEditText;
	/**
	 * Watchdog timer that releases a request lock left waiting for five seconds.
	 */
	private Timer load_timer;
	/**
	 * Resume key given to showScene, such as qmrAction or 法宝. resumeCityState acts on it once
	 * loading has finished and then sets it to an empty string.
	 */
	private String CityResume;
	/**
	 * Extra data for a resume action. resumeCityState and the watchdog clear it, and the
	 * fubenAttack.OK branch forwards its action string to the attack scene.
	 */
	private CityResumeActionInfo mCityResumeActionInfo;
	/**
	 * Time format used only in the timing log lines.
	 */
	private SimpleDateFormat myFormate = new SimpleDateFormat("HH:mm:ss:SSS");
	/**
	 * Binds the activity, engine, camera and shared data, takes the SocketData singleton, wipes
	 * the message table, asks ConnService to start its broadcast timer and starts the load
	 * watchdog. The scene itself is built later, by showScene and the loader.
	 */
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
		// Marks this as the first city entry after construction; gamecityReset and unLoadData set
		// it back to false.
		isStartGame = true;
		if (isStartGame) {
			// The stored message table is emptied each time a scene object is built.
			dbUtil.clearTable();
			initSystemBroadTimer();

		}
		Log.i("test","11111111111cityResume:"+CityResume);
		myEditText = pCityActivity.getMyEditText();
		Log.i("test","myEditText:"+CityResume);
		
		// 加载超过5秒视为失败
		load_timer = new Timer();
		// The watchdog first runs after 1 ms and then every 1000 ms on the Timer thread. With a
		// request locked at 10,000 ms, the first tick at or after 15,000 ms posts the unlock to
		// the UI thread; a request answered in time has already reset load_startTime to -1, so the
		// watchdog leaves it alone.
		load_timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// The watchdog cancels itself and drops its reference once load_startTime is 0 or
				// the activity state is 0; nothing in this class schedules it again.
				if (load_startTime == 0 || GameCityActivity.activityState == 0) {
					load_timer.cancel();
					load_timer = null;
				} else if (load_startTime != -1
						&& (System.currentTimeMillis() - load_startTime) >= 5000) {

					// On timeout, any pending resume action is dropped before the UI is unlocked,
					// so it cannot run against data that never arrived. The work runs on the UI
					// thread, where the timeout is checked again.
					bga.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (load_startTime != -1
									&& (System.currentTimeMillis() - load_startTime) >= 5000) {
								CityResume="";
								mCityResumeActionInfo = null;
								stopLoadAndunLockUI(true);
							}
						}
					});
				}

			}

		}, 1L, 1000L);
	}

	/**
	 * Message icons currently on the HUD. msgresult adds them, and Msginfoonclick detaches them
	 * all and clears the list.
	 */
	private  ArrayList<ITouchArea> msglist = new ArrayList<ITouchArea>();

	/**
	 * Background music handle used by setMusicState, which does nothing while it is null.
	 */
	public  Music mMusic;

	/**
	 * Marker button handler. It pulses the tapped button from 1.0 to 1.3 and back over 0.2 s,
	 * plays the popup sound when the sound setting is 0, then either enters the gate or calls
	 * RobotAway(true).
	 */
	private ButtonSprite.OnClickListener haoClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			final float scalNum = 1.3F;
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
			
			// The gate branch needs the main role overlapping CSM, the last trigger point outside
			// CSM and the gate label 副本. Every other case, including standing on the gate while
			// the label names an NPC, falls through to RobotAway(true).
			if (mainRole.collidesWith(CSM) && CSM.contains(xpoint.getX(),xpoint.getY())==false){
					 if(zidong_text.getText().equals("副本")){
						 
					
                   
						// Records where the gate fired, so the check above stays off for the rest
						// of this load.
						xpoint.setX(mainRole.getX()); //取得角x坐标
						xpoint.setY(mainRole.getY());
						Log.i("mzc", "我进本了");
						
						// Returns false while another request is pending, and then nothing is
						// sent. The fubenlist reply releases this lock when it matches
						// map.get_monster_list.
						if (startLoadAndLockUI("map.get_monster_list", 0.5f, null)) {
							Intent intoServer = new Intent(bga,
									ConnService.class);
							intoServer.putExtra("ServiceAction",
									"map.get_monster_list");
							// The city id is sent as a string. A task id is added only for a
							// remembered dungeon task with a non-zero id, and that task is then
							// forgotten.
							intoServer.putExtra("cityid", gameData.getMainRole().getMap() + "");
							if (currentXunluTask != null && currentXunluTask.getTaskID() != 0) {//传任务ID
								intoServer.putExtra("task_id", currentXunluTask.getTaskID());
								currentXunluTask = null;
							}
							
							bga.startService(intoServer);
						}
	
						// Puts back the target saved by XunLu or an NPC click, now that the gate
						// request has taken over.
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
	/**
	 * Guard for Msginfoonclick so a close tap is handled once; the msgresult broadcast sets it
	 * back to false.
	 */
	private boolean ismsg = false;
	// 查看信息 点击消息
	public ButtonSprite.OnClickListener onclickmsg = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// Only one details request runs at a time: the flag stays true until the msginforesult
			// broadcast builds the popup. The icon's user data is the message id that msgresult
			// stored on it.
			if (!ismsginfo) {
				ismsginfo = true;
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

			// Closes the message popup. The button sits in a sprite inside the Layer built by
			// msginforesult, so its grandparent is that Layer, which is unregistered and detached.
			if (!ismsg) {
				ismsg = true;
				hud.unregisterTouchArea((ITouchArea) pButtonSprite.getParent().getParent());
				hud.unregisterTouchArea(pButtonSprite);
				pButtonSprite.getParent().getParent().detachSelf();
				// MsgAction asks the server for the message list again; its reply goes to the
				// msgresult branch.
				Intent toServer = new Intent(bga, ConnService.class);
				toServer.putExtra("ServiceAction", "MsgAction");
				bga.startService(toServer);

				// Every message icon is removed, so msgresult rebuilds the whole row from the new
				// list.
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

	/**
	 * Dialog for server shutdown (type 1) and maintenance (type 2) notices, created once in
	 * runInThread and rebound to the HUD on later loads.
	 */
	private ServerDialog serverNoitfyDialog;
	// 服务器来的消息

	class isload extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// The whole resource load and scene build runs here, off the UI thread; onPostExecute
			// then finishes on the UI thread.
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
			// runInThreadOver uses mload, mainRole, left_up_person and serverNoitfyDialog, all of
			// which doInBackground has set by this point.
			runInThreadOver();
		}

	}

	/**
	 * Toggles a player's info buttons. Tapping the selected player again closes them; tapping
	 * another player moves them to that one. The role and its four tagged children are kept in
	 * filterLayer's unchecked list together.
	 */
	private XOtherRole.OnRoleClickListener otherRolesLis = new XOtherRole.OnRoleClickListener() {
		@Override
		public void onClick(XOtherRole xOtherRole, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			// Any tap on a player also folds the bottom toolbar.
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
				
				// The same player was tapped again: the selection stays cleared and nothing
				// reopens.
				if (currentSelectRole.getRoleInfo().getId() == xOtherRole
						.getRoleInfo().getId()) { 
					currentSelectRole = null;
					return;
				}
			}

			currentSelectRole = xOtherRole;
			xOtherRole.showAndHideClickInfo(true);
			
			Log.i("test", "contains:"+touchList.contains(currentSelectRole));
			// The contains check keeps the role and its children from being listed twice.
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

    /**
     * Used when showScene reuses an existing Scene or HUD. It empties the sprite and touch
     * registries, clears the flags and lets both trees update again; children are not detached
     * here, since closeScene has already done that.
     */
    public void gamecityReset() {
        npcUIs.clear();
        otherRolesUI.clear();
        registerAreas.clear();
        msglist.clear();
        canOpenTask = false;
        // From here on, later loads are not treated as the first city entry.
        isStartGame = false;
        scene.setIgnoreUpdate(false);
        scene.setChildrenIgnoreUpdate(false);
        hud.setIgnoreUpdate(false);
        hud.setChildrenIgnoreUpdate(false);
    }

    /**
     * Prepares the Scene and HUD, shows the loading screen and starts the isload task. The
     * returned Scene is still empty; onLoadScene fills it on the background thread, and CityResume
     * is replayed by runInThreadOver.
     */
    public Scene showScene(String res) {
        Log.i("test", "cityResume:" + res);
        this.CityResume = res;
        // The same Scene and HUD objects are reused across visits. Only the very first visit
        // creates both without calling gamecityReset, so only then does isStartGame stay true.
        if (scene == null) {
            scene = new Scene();
        } else {
            gamecityReset();
        }
        if (hud == null) {
            hud = new HUD();
        } else {
            gamecityReset();
        }
        mCamera.setHUD(hud);
        // A new CityLoadUI is made every time because runInThreadOver drops the previous one.
        mload = new CityLoadUI(this.bga, scene, hud, mEngine,
                mCamera, commonDataObj, false);
        mload.CreateUI(false);

        // The AsyncTask is created and executed on the UI thread, as Android requires for
        // AsyncTask.
        bga.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                misload = new isload();
                misload.execute("");
            }
        });
        return scene;
    }

    /**
     * Leaves the city: stops broadcast handling, detaches and disposes everything under the scene
     * and the HUD, schedules unLoadData on the UI thread and detaches the HUD from the camera. It
     * then turns off the auto meditation countdown and cancels an active meditation on the server.
     * mainRole must still exist when this runs.
     */
    public void closeScene() {
        // Set first, so doActionBroadcastReceiver ignores replies that arrive while the scene is
        // torn down.
        isLoadOver = false;
        mainRole.setX(50.0F);
        this.scene.clearTouchAreas();
        clearChild(scene);
        this.hud.clearTouchAreas();
        clearChild(this.hud);
        // unLoadData runs later on the UI thread, so the code after this line still sees mainRole
        // and the panels.
        bga.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unLoadData();
            }
        });

        mCamera.setHUD(null);
        Log.i("test", "hasHUD:" + mCamera.hasHUD());
        // These three buffer sizes are only logged.
        int GPUHeapMemoryByteSize = mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize();
        int HeapMemoryByteSize = mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize();
        int NativeHeapMemoryByteSize = mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize();
        Log.i("test", "GPUHeapMemoryByteSize:" + GPUHeapMemoryByteSize + ",:" + HeapMemoryByteSize + ",:" + NativeHeapMemoryByteSize);
        autoDazuoOpen(false);
        // An active meditation is cancelled on the server and the shared flag cleared.
        if (this.gameData.isDazuoing()) {
            Intent intent = new Intent(bga, ConnService.class);
            intent.putExtra("ServiceAction", "DaZuoQuxiaoAction");
            intent.putExtra("uid", SocketData.getInstance().getMainRole().getId());
            this.bga.startService(intent);
            this.gameData.setDazuoing(false);
        }
    }

    /**
     * Releases what the last load built: the background texture, the panels, the task targets, the
     * HUD markers and the lock overlay, then resets the flags. Cached texture maps and packs such
     * as rolesTRMap, TR_csm_0 and mTexturePack_fuhao are kept, so the next runInThread reuses
     * them.
     */
    public void unLoadData() {
        // The background is the only texture that runInThread loads on every entry, and it is the
        // texture unloaded here.
        if (TR_background != null) {
            TR_background.getTexture().unload();
            TR_background = null;
        }
        // The sprites themselves were already disposed by closeScene; only the references are
        // dropped here.
        mainRole = null;
        bg = null;
        npcInfoss = null;
        if (mZBAwardUI != null) {
            mZBAwardUI.unload();
            mZBAwardUI = null;
        }
        if (mGonggaoUI != null) {
            mGonggaoUI.unload();
            mGonggaoUI = null;
        }
        if (mPaimaiUI != null) {
            mPaimaiUI.unload();
            mPaimaiUI = null;
        }
        if (mTaskLevelunEnoughUI != null) {
            mTaskLevelunEnoughUI.unload();
            mTaskLevelunEnoughUI = null;
        }
        if (mTiliunEnoughUI != null) {
            mTiliunEnoughUI.unload();
            mTiliunEnoughUI = null;
        }
        if (friendScene != null) {
            friendScene.unload();
            friendScene = null;
        }
        if (tasklistScene != null) {
            tasklistScene.unload();
            tasklistScene = null;
        }
        if (bottomBar != null) {
            bottomBar.unload();
            bottomBar = null;
        }
        if (left_up_person != null) {
            left_up_person.unload();
            left_up_person = null;
        }
        if (renWuinfoPerson != null) {
            renWuinfoPerson.unload();
            renWuinfoPerson = null;
        }
        if (renwuxiangxi != null) {
            renwuxiangxi.unload();
            renwuxiangxi = null;
        }
        if (strengthen != null) {
            strengthen.unload();
            strengthen = null;
        }
        if (mskill != null) {
            mskill.unload();
            mskill = null;
        }
        if (da != null) {
            da.unload();
            da = null;
        }
        if (zhaoCai != null) {
            zhaoCai.unload();
            zhaoCai = null;
        }
        if (mchat != null) {
            mchat.unload();
            mchat = null;
        }
        if (mbangpai != null) {
            mbangpai.unload();
            mbangpai = null;
        }
        if (mjuezhan != null) {
            mjuezhan.unload();
            mjuezhan = null;
        }

        if (mpay != null) {
            mpay = null;
        }

        if (mQiXianNv != null) {
            mQiXianNv.unload();
            mQiXianNv = null;
        }
        if (mBaiLian != null) {
            mBaiLian.unload();
            mBaiLian = null;
        }
        if (mload != null) {
            mload = null;
        }

        misload = null;

        if (mCreatBangPai != null) {
            mCreatBangPai.unload();
            mCreatBangPai = null;
        }
        if (mAuditing != null) {
            mAuditing.unload();
            mAuditing = null;
        }
        if (mdDialog != null) {
            mdDialog = null;
        }
        if (mLookBang != null) {
            mLookBang.unload();
            mLookBang = null;
        }
        if (laBaUI != null) {
            laBaUI = null;
        }
        if (mWelcome != null) {
            mWelcome.unload();
            mWelcome = null;
        }
        if (mFamPerList != null) {
            mFamPerList.unload();
            mFamPerList = null;
        }
        mLayer = null;
        if (mGongneng_notice != null) {
            mGongneng_notice = null;
        }
        isdazuo = false;
        if (fs != null) {
            fs.unload();
            fs = null;
        }
        if (taskScene != null) {
            taskScene.unload();
            taskScene = null;
        }
        ClearNpc = null;
        TaskNpcInfo = null;
        tmpClearNpc = null;
        tmpTaskNpcInfo = null;
        wenhao = null;
        tanhao = null;
        jiantou = null;
        zidong_text = null;
        xpoint = null;
        CSM = null;
        if (bagUI != null) {
            bagUI.unload();
            bagUI = null;
        }
        if (formationUI != null) {
            formationUI.unload();
            formationUI = null;
        }
        if (elixirUI != null) {
            elixirUI.unload();
            elixirUI = null;
        }
        if (worldMapUI != null) {
            worldMapUI.unload();
            worldMapUI = null;
        }
        if (wordBossList != null) {
            wordBossList.onLoad();
            wordBossList = null;
        }
        if (wordBoss_Dialog != null) {
            wordBoss_Dialog.onLoad();
            wordBoss_Dialog = null;
        }
        if (elixirHoseUI != null) {
            elixirHoseUI.unload();
            elixirHoseUI = null;
        }
        if (elixirMakeUI != null) {
            elixirMakeUI.unload();
            elixirMakeUI = null;
        }
        if (noticeUI != null) {
            noticeUI.unload();
            noticeUI = null;
        }
        if (qifuUI != null) {
            qifuUI.unload();
            qifuUI = null;
        }
        if (fuBen != null) {
            fuBen.unload();
            fuBen = null;
        }
        if (mijingfuben != null) {
            mijingfuben.unload();
            mijingfuben = null;
        }
        if (mFirst_Pay != null) {
            mFirst_Pay.unload();
            mFirst_Pay = null;
        }
        if (mFaBao != null) {
            mFaBao.unload();
            mFaBao = null;
        }
        if (mjuezhao != null) {
            mjuezhao.unload();
            mjuezhao = null;
        }
        if (mVipTeQuan != null) {
            mVipTeQuan.unload();
            mVipTeQuan = null;
        }
        if (qmrUI != null) {
            qmrUI.unload();
            qmrUI = null;
        }
        if (mHuoDong != null) {
            mHuoDong.unload();
            mHuoDong = null;
        }
        if (mset != null) {
            mset.unload();
            mset = null;
        }
        if (everydayTargetUI != null) {
            everydayTargetUI.unload();
            everydayTargetUI = null;
        }
        if (mSignInUI != null) {
            mSignInUI.unload();
            mSignInUI = null;
        }
        if (mYuanqiguUI != null) {
            mYuanqiguUI.onLoad();
            mYuanqiguUI = null;
        }
        if (yuanqiguPaihangUI != null) {
            yuanqiguPaihangUI.onLoad();
            yuanqiguPaihangUI = null;
        }
        if (mLuanDouUI != null) {
            mLuanDouUI.unload();
            mLuanDouUI = null;
        }
        if (luanDouPaihangUI != null) {
            luanDouPaihangUI.onLoad();
            luanDouPaihangUI = null;
        }
        if (yaoZhanUI != null) {
            yaoZhanUI.unload();
            yaoZhanUI = null;
        }
        if (mShopUI != null) {
            mShopUI.unload();
            mShopUI = null;
        }
        if (formationUpdateUI != null) {
            formationUpdateUI.unload();
            formationUpdateUI = null;
        }
        if (mSoulSetUI != null) {
            mSoulSetUI.unload();
            mSoulSetUI = null;
        }
        if (mPartnerUI != null) {
            mPartnerUI.unload();
            mPartnerUI = null;
        }
        if (mSaoDangUI != null) {
            mSaoDangUI.unload();
            mSaoDangUI = null;
        }
        if (serverNoitfyDialog != null) {
            serverNoitfyDialog.unload();
            serverNoitfyDialog = null;
        }
        if (mPayVIP != null) {
            mPayVIP = null;
        }
        mCScreenSize = null;
        isLoadOver = false;
        currentSelectRole = null;
        filterLayer = null;

        // Clears any pending lock state (depending on the activity state) before the overlay below
        // is released.
        if (load_timer != null) {
            stopLoadAndunLockUI(false);
        }
        if (loadAndLockUI != null) {

            loadAndLockUI.unload();
            loadAndLockUI = null;
        }
        if (exitUI != null) {
            exitUI.unload();
            exitUI = null;
        }
        if (mExchangePresentUI != null) {
            mExchangePresentUI.unload();
            mExchangePresentUI = null;
        }
        CityResume = null;
        isStartGame = false;
        canOpenTask = false;
        currentXunluTask = null;
        ismsg = false;
        ismsginfo = false;
    }

    /**
     * Detaches and disposes every direct child of the entity under the engine lock, then reloads
     * the engine's vertex buffer manager.
     */
    public void clearChild(IEntity pParaentEntity) {
        // The engine lock keeps the update thread from walking the tree while it changes.
        Engine.EngineLock engineLock = mEngine.getEngineLock();
        engineLock.lock();
        // Children are copied into a list first: detaching while walking by index would shift the
        // rest down, so with three children only the first and third would be removed.
        ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
        for (int i = 0; i < pParaentEntity.getChildCount(); i++) {
            IEntity entityChild = pParaentEntity.getChildByIndex(i);
            sp_childList.add(entityChild);
        }
        Iterator<IEntity> sListIterator = sp_childList.iterator();
        while (sListIterator.hasNext()) {
            IEntity removed = sListIterator.next();
            boolean isdelete = removed.detachSelf();
            Log.i("test", "delete:" + isdelete);
            // A child that was already disposed is not disposed again.
            if (!removed.isDisposed()) {
                removed.dispose();
            }
            sListIterator.remove();
        }
        mEngine.getVertexBufferObjectManager().onReload();
        engineLock.unlock();
    }

	
	/**
	 * Builds the city on the loader's background thread: layers, HUD markers, background, gate,
	 * main role, NPCs and players, then the task markers. isLoadOver is set only near the end, so
	 * broadcasts are ignored until then. It needs the fields runInThread prepares, such as
	 * mTexturePack_fuhao, TR_background, TR_csm_0, bottomBar, mchat and left_up_person.
	 */
	public void onLoadScene() {
		// With front-to-back traversal the scene tests the most recently registered touch area
		// first, which is why filterLayer is registered after all NPCs and players.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		hud.setOnAreaTouchTraversalFrontToBack();
		// Taps that no area takes are handled by XSceneTouchListener, which walks the main role.
		scene.setOnSceneTouchListener(new XSceneTouchListener());
	
		VertexBufferObjectManager vom = bga.getVertexBufferObjectManager();
		// Screen-size object for an 800x480 layout, later handed to panels through
		// getmCScreenSize.
		mCScreenSize = MyUtil.getCScreenSize(bga, 800, 480); 
		
		mload.loadstatus(94);
		
		//**********layer
				mLayer = new ReverseFilterLayer(0,0,800, 480, this.bga.getVertexBufferObjectManager(),hud,mEngine);
				mLayer.setUserData(0);
				filterLayer=new FilterLayer(0, 0, 1200, 480, vom,mEngine);
				// A tap on the layer closes the selected player's buttons. The change runs on the
				// update thread, and the listener returns false, so it does not report the touch
				// as consumed.
				filterLayer.setOnLayerTouchListener(new FilterLayer.OnLayerTouchListener(){

					@Override
					public boolean onLayerTouch(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						bga.runOnUpdateThread(new Runnable(){

							@Override
							public void run() {
								if(currentSelectRole!=null){
									ArrayList<ITouchArea> touchList=filterLayer.getUnCheckList();
									currentSelectRole. showAndHideClickInfo(false);
									touchList.remove(currentSelectRole);
									touchList.remove((ITouchArea)currentSelectRole.getChildByTag(1));
									touchList.remove((ITouchArea)currentSelectRole.getChildByTag(2));
									touchList.remove((ITouchArea)currentSelectRole.getChildByTag(3));
									touchList.remove((ITouchArea)currentSelectRole.getChildByTag(4));
									currentSelectRole=null;
								}
							}
						});
						return false;
					}				
				});
				filterLayer.setVisible(false);
				scene.attachChild(filterLayer);
				scene.sortChildren(true);
				filterLayer.setVisible(true);
			//***************layer	 end
		        
		        mload.loadstatus(95);
			    // Symbol regions 0, 1 and 2 of the pack; both buttons share the position (700, 5).
			    TextureRegion tanhao_tr=mTexturePack_fuhao.get(0);
			    tanhao=new ButtonSprite(700, 5, tanhao_tr, bga.getVertexBufferObjectManager(), haoClickListener);
			    TextureRegion wenhao_tr=mTexturePack_fuhao.get(1);
			    wenhao=new ButtonSprite(700, 5, wenhao_tr, bga.getVertexBufferObjectManager(), haoClickListener);
			    
			    TextureRegion jiantou_tr=mTexturePack_fuhao.get(2);
			    jiantou=new Sprite(575, 6, jiantou_tr, bga.getVertexBufferObjectManager());
			    // The arrow slides from x 585 to 605 and back, 0.2 s each way, forever (-1). The
			    // 575 given to the constructor is replaced as soon as the modifier starts.
			    jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, 585, 605),new MoveXModifier(0.2f, 605, 585)), -1));
			    
			    XStrokeFont zidong_font=commonDataObj.getFont_16();
				// The label has room for 20 characters, so any city or NPC name written to it
				// later has to fit.
				zidong_text = new Text(700, 70, zidong_font,"", 20, bga.getVertexBufferObjectManager());
				zidong_text.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255, 255,198,0)));
				// User data 0 means the gate target until initTaskStatus sets a real one.
				zidong_text.setUserData(0);
			    
		//*********chat		
				bottomBar.CreatUi(mLayer,hud);
				// mchat and left_up_person come from runInThread; this attaches the small chat
				// view and the portrait.
				mchat.openSmallTalk();
				left_up_person.creatui();
				mload.loadstatus(95);
				xpoint=new XPoint(0, 0);
		//*******bg
				bg=new Sprite(0, 0, TR_background, vom);//!若此出部分遮罩改为移动，记得摄像头的边界也要改变,bg
				// All four HUD markers start hidden; initTaskStatus decides which of them to show.
				wenhao.setVisible(false);
				tanhao.setVisible(false);
				jiantou.setVisible(false);
				zidong_text.setVisible(false);
				hud.attachChild(wenhao);
				hud.attachChild(tanhao);
				hud.attachChild(jiantou);
				hud.attachChild(zidong_text);
				hud.attachChild(mLayer);

				// Only the two marker buttons take touches; the arrow and the label are display
				// only.
				hud.registerTouchArea(wenhao);
				hud.registerTouchArea(tanhao);
				bg.setVisible(false);
				scene.attachChild(bg);
				scene.sortChildren(true);
				bg.setVisible(true);
				
				// A brand-new character (first flag 1, level 1, no experience, stamina 200) gets
				// the welcome panel, created at most once per load.
				if(gameData.getMainRole().getFirst()==1&&gameData.getMainRole().getLevel()==1&&gameData.getMainRole().getExperience()==0&&gameData.getMainRole().getTili()==200 ){
					if(mWelcome==null){
						mWelcome=new Welcome(bga, hud, mEngine, commonDataObj);
						mWelcome.init();
					}
					mWelcome.Creatui();
				}
				
				//*********bg----end	
				CSM = new AnimatedSprite(0, 0,TR_csm_0, vom);
				// The gate goes to the right edge of the map with its bottom at y 380: a 1200-wide
				// background and a 128x128 frame give (1072, 252).
				CSM.setPosition(bg.getWidth()-CSM.getWidth(), 380-CSM.getHeight());
				// Cycles frames 0 to 3, 100 ms each, looping.
				CSM.animate(new long[] { 100, 100, 100 , 100}, 0, 3, true);
				bg.attachChild(CSM);
		      //***********主角创建
		      		
				// 主角统计
				{
					// Registers the player with the analytics account: id, registered type,
					// nickname, level, gender (sex 0 is male, anything else female) and the server
					// code with a suffix.
					RoleInfo main_role_info = gameData.getMainRole();
					TDGAAccount account = TDGAAccount.setAccount(main_role_info
							.getId()
							+ "");
					account.setAccountType(TDGAAccount.AccountType.REGISTERED); // 注册用户的登陆
					account.setAccountName(main_role_info.getNickname()); // 用户角色名
					account.setLevel(main_role_info.getLevel()); // 用户等级
					account.setGender(main_role_info.getSex() == 0 ? TDGAAccount.Gender.MALE
							: TDGAAccount.Gender.FEMALE); // 用户性别
					account.setGameServer(main_role_info.getCode() + "服");
				}

				// Shadow and start/stop animation sets are chosen from the role's image name.
				XShadowSetInfo shadowSet = RolesUsedUtil
						.getRoleShadowSetInfo(gameData.getMainRole().getImg());
				SpriteAnimSet startAnim = RolesUsedUtil
						.getStartSpriteAnimSetForImg(gameData.getMainRole()
								.getImg());
				SpriteAnimSet stopAnim = RolesUsedUtil
						.getStopSpriteAnimSetForImg(gameData.getMainRole()
								.getImg());
				
				mainRole = new XRole(0.0f, 0.0f,
						rolesTRMap.get(gameData.getMainRole().getImg()),
						tp_vipIcons, tp_jingjiRanks, commonDataObj
								.getTR_role_shadow(), shadowSet, commonDataObj
								.getFont_20(), vom, 800, 480,
						200.0f, bg, gameData.getMainRole(), bga,
						mCamera);
				mainRole.setStartAnim(startAnim);
				mainRole.setStopAnim(stopAnim);
				mainRole.setDefautlAnim(stopAnim);
				// Z index 1 puts the role above children with index 0 whenever the scene is
				// sorted.
				mainRole.setZIndex(1);
				mainRole.updateFabao(
						fabaoTRMap.get(gameData.getMainRole().getTrump()),
						gameData.getMainRole().getTrump());
				// The camera follows the main role within the bounds that initBG sets.
				mCamera.setChaseEntity(mainRole);
				
				// The role can only walk on the strip from y 290 to 480 across the whole
				// background width; NPCs and other players get the same boundary.
				mainRole.setBoundary(0, 290, bg.getWidth(), 480);
				// Runs each time a walk ends. It may start the auto meditation countdown, fire the
				// gate, or try to open the task dialog.
				mainRole.setOnMoveCompleteListener(new XRole.OnMoveCompleteListener() {

					@Override
					public void onMoveComplete(XRole pXRole) {
						// Auto meditation starts only from level 12 and only when not already
						// meditating.
						if (!gameData.isDazuoing()
								&& gameData.getMainRole().getLevel() >= 12) {
							autoDazuoOpen(true);
						}
						
						// 发送判断碰撞情况
						if (mainRole.collidesWith(CSM)&& !CSM.contains(xpoint.getX(), xpoint.getY())) {
								xpoint.setX(mainRole.getX());
								xpoint.setY(mainRole.getY());
								Log.i("mzc", "我进本了");
								// Same gate request as in haoClickListener, so walking into the
								// gate and tapping the gate marker both end in the fubenlist
								// reply.
								if(startLoadAndLockUI("map.get_monster_list", 0.5f, null)){
									Intent i2 = new Intent(bga,ConnService.class);
									i2.putExtra("ServiceAction","map.get_monster_list");
									i2.putExtra("cityid", gameData.getMainRole().getMap() + "");
									if(currentXunluTask!=null&& currentXunluTask.getTaskID()!=0){
										i2.putExtra("task_id",currentXunluTask.getTaskID());
										currentXunluTask=null;
									}
									bga.startService(i2);
								}
								
								if(tmpTaskNpcInfo!=null){
									TaskNpcInfo=tmpTaskNpcInfo; 
									tmpTaskNpcInfo=null;
								}
								if(tmpClearNpc!=null){
									ClearNpc=tmpClearNpc;
									tmpClearNpc=null;
								}
						} else {
							// Not at the gate: a remembered dungeon task is dropped, and showTask
							// opens the dialog only if an NPC click or a Task.npclist reply has
							// set canOpenTask.
							currentXunluTask=null;
							showTask();
						}
					}
				});
				mainRole.setVisible(false);
				scene.attachChild(mainRole);
				scene.sortChildren(true);
				mainRole.setVisible(true);
				
				Log.i("timeTest", "恢复位置--loadstart:"+myFormate.format(System.currentTimeMillis()));
				// Places the role at its saved server position, clamped to the walking strip.
				initBG(gameData.getMainRole().getX(), gameData.getMainRole().getY());
				Log.i("timeTest", "恢复位置--loadover:"+myFormate.format(System.currentTimeMillis()));
				/* npc显示 */
				SparseArray<NPCInfo> npcInfos = gameData.getNpcInfos();
				// npcShow skips NPCs already shown and NPCs with no image, so a repeated pass adds
				// nothing new.
				for (int i = 0; i < npcInfos.size(); i++) {
					NPCInfo npcInfo = npcInfos.get(npcInfos.keyAt(i));
					npcShow(npcInfo);
				}

				/* 玩家显示 */
				XSparseArray<RoleInfo> otherRoles = gameData.getOtherRoles();
				// Players already on the map; newPlayerShow applies the other-player visibility
				// setting to each.
				for (int i = 0; i < otherRoles.size(); i++) {
					RoleInfo role = otherRoles.get(otherRoles.keyAt(i));
					newPlayerShow(role);
				}
				
				mload.loadstatus(97);
				// 显示任务
				npcInfoss = gameData.getNpcInfos();
				// Sets the HUD markers, label and target from the current city, the task NPC and
				// the NPC statuses.
				initTaskStatus();
				
				// The arrow depends only on level 1 and zero experience, not on the first flag.
				if(gameData.getMainRole().getExperience()==0&&gameData.getMainRole().getLevel()==1){
					jiantou.setVisible(true);
				}else{
					jiantou.setVisible(false);
				}
				
				bottomBar.chuxian(gameData.getMap(),false);
				// filterLayer is registered after all NPCs and players, so front-to-back traversal
				// tests it first.
				scene.registerTouchArea(filterLayer);
				// With binding on, a touch that went down on an area keeps going to that area for
				// its later down and move events.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				hud.setTouchAreaBindingOnActionDownEnabled(true);
				hud.setTouchAreaBindingOnActionMoveEnabled(true);
				// From here on, doActionBroadcastReceiver handles server replies.
				isLoadOver=true;
				gameData.setCityFinish(false);
				
			// Asks for unread messages; the reply goes to the msgresult branch.
			Intent i = new Intent(bga,ConnService.class);
			i.putExtra("ServiceAction","MsgAction");
			bga.startService(i);

				// A level gained while away is applied now: uplevel 15 against currentlevel 14
				// plays effect 1, sets level 15, reports it to analytics and resets uplevel to 0.
				// Only when there is no pending level-up does path-finding get a chance to start.
				if(gameData.getUplevel()>gameData.getCurrentlevel()){
				if(mGongneng_notice==null){
					mGongneng_notice=new Gongneng_notice(bga, hud, mEngine);
				}
				mainRole.Texiao(1, false);
				gameData.getMainRole().setLevel(gameData.getUplevel());	
				gameData.setCurrentlevel(gameData.getUplevel());
				TDGAAccount myAccount = TDGAAccount.setAccount(gameData.getMainRole().getId() + "");
				myAccount.setLevel(gameData.getMainRole().getLevel());
				gameData.setUplevel(0);
				left_up_person.updata();
				}else{
				XunLu();											}
				// From level 12 the auto meditation countdown starts right after loading.
				if (gameData.getMainRole().getLevel()>=12) {
				autoDazuoOpen(true);
				}
				// Both message guards start open on each load.
				ismsg=false;
				ismsginfo=false;
				
				mload.loadstatus(100);
	}	
	
	/** 开启loadui并锁定UI请求超时的方法 */
	public boolean startLoadAndLockUI(String pAction, float pAlpha,
			String pErrorMsg) {
		// Delegates to the four-argument form with an empty second action.
		return startLoadAndLockUI(pAction, "", pAlpha, null);
	}
	/** 开启loadui并锁定UI请求超时的方法 */
	public boolean startLoadAndLockUI(String pAction, String pAction2,
			float pAlpha, String pErrorMsg) {
		// Locks the UI for one request. It succeeds only when the action is non-empty, nothing is
		// pending and the overlay exists and is hidden; on success it records the start time and
		// action names and shows the overlay at the given alpha. A false return means the caller
		// must not send: while Task.npclist is pending, a worldMap request returns false and is
		// dropped.
		boolean result = true;
		Log.i("load", "!TextUtils.isEmpty(pAction):"
				+ (!TextUtils.isEmpty(pAction)) + ",:"
				+ (TextUtils.isEmpty(load_action)) + ",:"
				+ (loadAndLockUI != null) + "," + (loadAndLockUI != null && !loadAndLockUI.isShow()));
		if (!TextUtils.isEmpty(pAction) && TextUtils.isEmpty(load_action)
				&& loadAndLockUI != null && !loadAndLockUI.isShow()) {
			load_startTime = System.currentTimeMillis();
			load_action = pAction;
			// The second name is only replaced when one is given; stopLoadAndunLockUI empties it
			// after each request.
			if (!TextUtils.isEmpty(pAction2)) {
				load_action2 = pAction2;
			}
			
			// A custom error text lasts until the next unlock resets it.
			if (!TextUtils.isEmpty(pErrorMsg)) {
				load_error_msg = pErrorMsg;
			}
			loadAndLockUI.showUI(pAlpha);
		} else {
			result = false;
		}
		return result;
	}

	/** 判断本次请求是否与load的请求是同一个,是则去除load界面 */
	public boolean checkLoadLockActionAndUnlock(String pAction) {
		// Releases the lock only when the reply's action equals the pending load_action, and
		// returns true. A false result tells the handler this reply was not the one awaited, and
		// most branches then show nothing.
		boolean result = false;
		if (!TextUtils.isEmpty(pAction) && !TextUtils.isEmpty(load_action)
				&& load_action.equals(pAction)) {
			stopLoadAndunLockUI(false);
			result = true;
		}
		return result;
	}

	/** 判断本次请求是否与load的请求是同一个,是则去除load界面 */
	public boolean checkLoadLockActionAndUnlock(String currentpAction,
			String pAction, String pAction2) {
		// For requests that expect two replies. While both names are pending, a reply matching
		// either clears just that name and returns true without hiding the overlay; once one name
		// is left, the reply matching it unlocks fully. pAction and pAction2 are only checked for
		// being non-empty.
		boolean result = true;
		if (!TextUtils.isEmpty(currentpAction) && !TextUtils.isEmpty(pAction)&& !TextUtils.isEmpty(pAction2)) {
			// Example: with ChuanDai.getBagInfo.update and ChuanDai.PersonAction.update pending,
			// the bag reply clears load_action and returns true. The person reply then finds only
			// load_action2 set, matches it and calls stopLoadAndunLockUI.
			if (!TextUtils.isEmpty(load_action) && !TextUtils.isEmpty(load_action2)) {
				if (currentpAction.equals(load_action)) {
					load_action = "";
					return result;
				} else if (currentpAction.equals(load_action2)) {
					load_action2 = "";
					return result;
				}
			} else if (!TextUtils.isEmpty(load_action)) {
				if (load_action.equals(currentpAction)) {
					stopLoadAndunLockUI(false);
					return result;
				}
			} else if (!TextUtils.isEmpty(load_action2)) {
				if (load_action2.equals(currentpAction)) {
					stopLoadAndunLockUI(false);
					return result;
				}
			}
			// Names are pending but none matches: this reply is not the one awaited.
			result = false;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * load界面停止,用于停止load界面
	 * 
	 * @param isError 是否显示错误信息
	 */
	public void stopLoadAndunLockUI(boolean isError) {
		// In activity state 1 the pending state is cleared without touching the overlay; in state
		// 2 the overlay is hidden as well. Any other state changes nothing.
		if (GameCityActivity.activityState == 1) {
			load_startTime = -1L;
			load_action = "";
			load_action2 = "";
			if (!load_error_msg.equals("获取数据失败!")) {
				load_error_msg = "获取数据失败!";
			}
		} else if (GameCityActivity.activityState == 2) {
			// Nothing pending: the overlay is only hidden if it is still up.
			if (-1L == load_startTime && TextUtils.isEmpty(load_action)) {
				if (loadAndLockUI != null && loadAndLockUI.isShow()) {
					loadAndLockUI.hideUI();
					// 恢复默认的错误信息
					if (!load_error_msg.equals("获取数据失败!")) {
						load_error_msg = "获取数据失败!";
					}
				}
			} else {
				if (loadAndLockUI != null && loadAndLockUI.isShow()) {
					loadAndLockUI.hideUI();
					// Only the watchdog passes true, so only a timeout produces the toast.
					if (isError) {
						showToast(load_error_msg, 0);
					}
					// 恢复默认的错误信息
					if (!load_error_msg.equals("获取数据失败!")) {
						load_error_msg = "获取数据失败!";
					}
				}
				// The pending state is cleared even when the overlay was already hidden.
				load_startTime = -1L;
				load_action = "";
				load_action2 = "";
			}
		}
	}

	/**
	 * Automatic path-finding towards the pending task NPC.
	 */
	public void XunLu() {
		// a brand-new character does not path-find automatically
		if (gameData.getMainRole().getFirst() == 1
				&& gameData.getMainRole().getLevel() == 1
				&& gameData.getMainRole().getExperience() == 0) {
		} else {
			// The first entry after construction never path-finds.
			if (isStartGame)
				return;
			// While a resume key is pending, path-finding only follows the marker, and only when
			// tanhao is showing and the label is not the gate label.
			if (!TextUtils.isEmpty(CityResume)) {
				if (tanhao.isVisible() && !zidong_text.getText().equals("\u526f\u672c")) {
					RobotAway(false);
				}
			} else {
				// A task NPC id stored on the main role and present in this city: the current
				// target is saved, that NPC becomes the target and its task list is requested. The
				// id is then reset to 0, so this happens once.
				if (gameData.getMainRole().getTaskNpcID() != 0) {
					int xunluTaskNpc = gameData.getMainRole().getTaskNpcID();
					Log.i("test", "bbbbbbbbbbbbb:" + xunluTaskNpc);
					if (xunluTaskNpc != 0 && npcUIs.get(xunluTaskNpc) != null) {
						Log.i("test", "ccccccccccccccc:" + xunluTaskNpc);
						tmpClearNpc = ClearNpc;
						tmpTaskNpcInfo = TaskNpcInfo;
						ClearNpc = npcUIs.get(xunluTaskNpc);
						TaskNpcInfo = npcInfoss.get(xunluTaskNpc);
						if (startLoadAndLockUI("Task.npclist", .5f, null)) {
							Intent intoServer = new Intent(bga,
									ConnService.class);
							intoServer
									.putExtra("ServiceAction", "Task.npclist");
							intoServer.putExtra("npcid",
									TaskNpcInfo.getId() + "");
							bga.startService(intoServer);
						}
						gameData.getMainRole().setTaskNpcID(0);
						Log.i("test", "ddddddddddddd" + TaskNpcInfo.getId());
					}
				} else if (tanhao.isVisible()
						&& !zidong_text.getText().equals("\u526f\u672c")) {
					RobotAway(false);
				}
			}
		}
	}

	public void mainRoleMove(float x, float y) {
		// Any walk first stops the auto meditation countdown and cancels an active meditation.
		autoDazuoOpen(false);
		if (gameData.isDazuoing()) {
			// cancel meditation before moving
			Intent i = new Intent(bga, ConnService.class);
			i.putExtra("ServiceAction", "DaZuoQuxiaoAction");
			i.putExtra("uid", SocketData.getInstance().getMainRole().getId());
			bga.startService(i);
			gameData.setDazuoing(false);
		}

		// convert the touched point into the role's top-left position
		x -= (mainRole.getWidth() / 2f);
		y -= mainRole.getHeight();
		// Both the current position (x, y) and the target (xx, yy) go to the server with the map
		// id. A touch at (600, 400) with a 64x96 role sends xx 568 and yy 304.
		Intent moveIntent = new Intent(bga, ConnService.class);
		moveIntent.putExtra("ServiceAction", "MainRoleMove");
		moveIntent.putExtra("x", (int) (mainRole.getX()));
		moveIntent.putExtra("y", (int) (mainRole.getY()));
		moveIntent.putExtra("xx", (int) (x));
		moveIntent.putExtra("yy", (int) (y));
		moveIntent.putExtra("mid", gameData.getMainRole().getMap());

		// The target is also stored through MyUtil.setPoint.
		MyUtil.setPoint((int) x, (int) y, bga);

		bga.startService(moveIntent);
		// gameData gets the target position at once, before the walk has finished.
		gameData.getMainRole().setX((int) x);
		gameData.getMainRole().setY((int) y);
		mainRole.startMove((int) x, (int) y);
	}

	/**
	 * Turns the meditation countdown on or off only on a real change, resetting it to -1 each
	 * time; repeating the same value does nothing.
	 */
	private void autoDazuoOpen(boolean isOpen) {
		if (isOpen && gameData.isStartDazuoTimer() == false) {
			gameData.setDazuoBeforTimer(-1);
			gameData.setStartDazuoTimer(true);
		} else if (!isOpen && gameData.isStartDazuoTimer()) {
			gameData.setDazuoBeforTimer(-1);
			gameData.setStartDazuoTimer(false);
		}
	}

	/**
	 * Sets the camera bounds to the 1200x480 map and places the main role at the saved point,
	 * clamped to its walking boundary.
	 */
	private void initBG(float pointX, float pointY) {
		mCamera.setBounds(0, 0, 1200, 480);

		float mainRoleX = pointX;
		mainRole.setPositionForBounary(mainRoleX, pointY);

	}

	/**** showPlayer Begin ****/
	public void newPlayerShow(RoleInfo roleInfo) {
		// Nothing happens for a null role or for one already on the map.
		if (roleInfo == null
				|| otherRolesUI.get(roleInfo.getId()) != null) {
			return;
		}

		// Coordinates are truncated to whole pixels first, so 123.7 becomes 123.
		float x = (int) roleInfo.getX();
		float y = (int) roleInfo.getY();

		TiledTextureRegion TR_role = rolesTRMap.get(roleInfo.getImg());
		// With no texture for the role's image the player is not shown at all.
		if (TR_role != null) {
			XShadowSetInfo shadowSet = RolesUsedUtil
					.getRoleShadowSetInfo(roleInfo.getImg());

			XOtherRole newPlayer = new XOtherRole(x, y, TR_role,
					tp_vipIcons, tp_jingjiRanks,
					commonDataObj.getTR_role_shadow(), mTP_otherRoleShow
							.getTexturePackTextureRegionLibrary(), shadowSet,
					commonDataObj.getFont_20(),
					bga.getVertexBufferObjectManager(), 800, 480,
					200, bg, roleInfo, bga);

			newPlayer.setStartAnim(RolesUsedUtil
					.getStartSpriteAnimSetForImg(roleInfo.getImg()));
			newPlayer.setStopAnim(RolesUsedUtil
					.getStopSpriteAnimSetForImg(roleInfo.getImg()));
			newPlayer.setDefautlAnim(RolesUsedUtil
					.getStopSpriteAnimSetForImg(roleInfo.getImg()));

			newPlayer.setBoundary(0, 290, bg.getWidth(), 480);
			newPlayer.setPositionForBounary(x, y);
			newPlayer.setZIndex(1);
			// Taps go to otherRolesLis, which opens this player's info buttons.
			newPlayer.setOnClickListener(otherRolesLis);
            Log.i("test","fabao:"+roleInfo.getTrump());
            newPlayer.updateFabao(fabaoTRMap.get(roleInfo.getTrump()),roleInfo.getTrump());
			// Registers the player sprite for touches (without its child buttons) and moves
			// filterLayer back to the end of the list.
			otherRolesRegisterOnTouch(newPlayer, false);

			// Setting 0 shows up to 15 players: with 15 already listed, the next one is hidden and
			// stops updating. Setting 2 hides every new player; setting 1 shows all.
			if (SettingOptions.getInstance(bga).getOtherPeopleState() == 0) {
				if (otherRolesUI.size() > 14) {
					newPlayer.setVisible(false);
					newPlayer.setIgnoreUpdate(true);
				}
			} else if (SettingOptions.getInstance(bga)
					.getOtherPeopleState() == 2) {
				newPlayer.setVisible(false);
				newPlayer.setIgnoreUpdate(true);
			}
			bg.attachChild(newPlayer);
			// Listed even when hidden, so setShowPeope and the limit count include it.
			otherRolesUI.put(roleInfo.getId(), newPlayer);

		}

	}

	/**** showPlayer End ****/
	/**** showNpc Begin ****/
	public void npcShow(final NPCInfo npcInfo) {
		// Skips null NPCs, NPCs with no image and NPCs already shown.
		if (npcInfo == null || TextUtils.isEmpty(npcInfo.getImg())
				|| npcUIs.get(npcInfo.getId()) != null)
			return;
		float x = npcInfo.getX();
		float y = npcInfo.getY();
		TiledTextureRegion TR_npc = npcsTRMap.get(npcInfo.getImg());

		SpriteAnimSet standAnim = NpcsUsedUtil.getInstance()
				.getStandSpriteAnimSetForImg(npcInfo.getImg());
		SpriteAnimSet actionAnim = NpcsUsedUtil.getInstance()
				.getActionSpriteAnimSetForImg(npcInfo.getImg());

		final XRoleNPC npc = new XRoleNPC(x, y, TR_npc,
				commonDataObj.getTR_role_shadow(), commonDataObj.getFont_20(),
				bga.getVertexBufferObjectManager(), 800, 480,
				npcInfo.getWidth(), npcInfo.getHeight(), bg, npcInfo.getName(),
				npcInfo.getId(), bga, npctanhao, npcwenhao);

		npc.setStandAnim(standAnim);
		npc.setActionAnim(actionAnim);
		npc.setBoundary(0, 290, bg.getWidth(), 480);
		// Clamped into the same walking strip as the roles.
		npc.setPositionForBounary(x, y);

		// A decoration is added when the image has one, at the offset NpcsUsedUtil gives.
		TextureRegion peijianTR = npcPeijianTRMap.get(npcInfo.getImg());
		if (peijianTR != null) {
			XPoint peijianPoint = NpcsUsedUtil.getNPCpeijianPosition(npcInfo
					.getImg());
			npc.addPeiJian(peijianTR, peijianPoint.getX(), peijianPoint.getY());
		}
		bg.attachChild(npc);
		npcUIs.put(npcInfo.getId(), npc);
		// Head marker by status: 0 shows wenhao, 1 or 2 shows tanhao, and any other status shows
		// neither.
		if (npcInfo.getStatus() == 0) {
			npc.getNpcwenhao().setVisible(true);
			npc.getNpctanhao().setVisible(false);
		} else if (npcInfo.getStatus() == 2 || npcInfo.getStatus() == 1) {
			npc.getNpcwenhao().setVisible(false);
			npc.getNpctanhao().setVisible(true);
		} else {
			npc.getNpcwenhao().setVisible(false);
			npc.getNpctanhao().setVisible(false);
		}
		// Each NPC takes its own taps; it is registered before filterLayer is moved to the end of
		// the list.
		scene.registerTouchArea(npc);
		npc.setOnClickListener(new XRoleNPC.OnClickListener() {
			@Override
			public void onClick(XRoleNPC xRpNpc, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// Allows the dialog to open when the walk ends or the Task.npclist reply comes
				// back.
				canOpenTask = true;
				npc.moveJianTou();
				bottomBar.hideBottomBar();
				// Tapping an NPC without an active task keeps the current target aside once, so
				// showTask can restore it afterwards; a later tap of that kind does not overwrite
				// a saved copy.
				if (!(npcInfo.getStatus() == 0 || npcInfo.getStatus() == 1 || npcInfo
						.getStatus() == 2)
						&& (tmpClearNpc == null || tmpTaskNpcInfo == null)) {
					tmpClearNpc = ClearNpc;
					tmpTaskNpcInfo = TaskNpcInfo;
				}
				ClearNpc = xRpNpc;
				TaskNpcInfo = npcInfo;
				// Any status but -1 asks the server for this NPC's task list first; status -1
				// walks straight to the NPC or, if already there, opens the dialog.
				if (npcInfo.getStatus() != -1) {
					Log.i("mzc", "11111111111111");
					if (startLoadAndLockUI("Task.npclist", .5f, null)) {
						Intent intoServer = new Intent(bga,
								ConnService.class);
						intoServer.putExtra("ServiceAction", "Task.npclist");
						intoServer.putExtra("npcid", npcInfo.getId() + "");
						bga.startService(intoServer);
					}
				} else {
					// Already there means the role's x equals the NPC x minus half the role width,
					// the x that mainRoleMove computes: NPC x 400 and role width 64 give 368.
					// Otherwise the role walks to a point 60 pixels above the NPC point.
					if (mainRole.getX() == xRpNpc.getLocalPoint().getX()
							- (mainRole.getWidth() / 2f)) {
						showTask();
					} else {
						mainRoleMove(xRpNpc.getLocalPoint().getX(), xRpNpc
								.getLocalPoint().getY() - 60);
					}
				}
			}
		});
	}

	/**** showNpc End ****/
	/**** other Begin ****/
	public void otherMove(MoveInfo moveInfo) {
		XOtherRole other = otherRolesUI.get(moveInfo.getId());
		if (other != null) {
			// Visible players walk to the new point; hidden ones jump to the clamped end point, so
			// they are in place when shown again.
			if (other.isVisible()) {
				other.startMove((int) moveInfo.getStopX(),
						(int) moveInfo.getStopY());
			} else {
				float toPointX = other.checkPointToBoundaryLeftRight(moveInfo
						.getStopX());
				float toPointY = other.checkPointToBoundaryUpDown(moveInfo
						.getStopY());
				other.setPosition((int) toPointX, (int) toPointY);
			}
		}
	}

	/**** other End ****/
	public void RobotAway(boolean isClick) {

		// Marker action. A tap (isClick) first checks for a target city other than the current map
		// and opens the world map with path-finding to it; otherwise it targets the NPC in the
		// label's user data, if that NPC is shown, and starts ZiDongXunLu. Without isClick it goes
		// straight to ZiDongXunLu.
		CityInfo cityInfo = gameData.getCityInfo();

		if (isClick) {
			// target lies in another city: path-find over the world map
			if (cityInfo != null
					&& !TextUtils.isEmpty(cityInfo.getCityID())
					&& !cityInfo.getCityID().equals(
							String.valueOf(gameData.getMainRole().getMap()))) {
				TaskXunLuInfo xunluInfo = new TaskXunLuInfo("", cityInfo
						.getCityID());
				getWorldMapUI().setXunluInfo(xunluInfo);

				// The worldMapInfoOK reply releases this lock and opens the map.
				if (startLoadAndLockUI("worldMap", .5f, null)) {
					Intent worldMap_intent = new Intent(bga,
							ConnService.class);
					worldMap_intent.putExtra("ServiceAction", "worldMap");
					bga.startService(worldMap_intent);
				}
			} else {
				int npcID = (Integer) zidong_text.getUserData();
				// -1 marks a city target and 0 the gate; only a real NPC id shown on this map
				// changes the target.
				if (npcID != -1 && npcID != 0
						&& npcUIs.get(npcID) != null) {
					updateTaskNpc(npcID);
				}
				ZiDongXunLu();
			}
		} else {
			ZiDongXunLu();
		}

	}

    /**
     * 获取游戏界面接收消息
     */
    public void doActionBroadcastReceiver(Context context, Intent intent) {
        // Dispatches one ConnService broadcast by its connServiceAction extra. Nothing is handled
        // until onLoadScene finishes, so replies arriving during loading are dropped. Most
        // branches release the matching load lock and only then show or refresh a panel, creating
        // it on first use.
        if (isLoadOver)// 游戏资源加载完成后接收数据
        {
            // The payload, when there is one, is a Bundle under the data extra.
            String connServiceAction = intent.getStringExtra("connServiceAction");
            if (!TextUtils.isEmpty(connServiceAction)) {
                if (connServiceAction.equals("newPlayer"))// 发现新玩家
                {
                    Bundle bData = intent.getBundleExtra("data");
                    RoleInfo newPlayer = (RoleInfo) bData.getSerializable("newPlayerInfo");
                    // Adds the player unless it is already shown.
                    newPlayerShow(newPlayer);
                } else if (connServiceAction.equals("otherMove"))// 广播其他玩家移动状态
                {
                    Bundle bData = intent.getBundleExtra("data");
                    MoveInfo otherMove = (MoveInfo) bData.getSerializable("moveInfo");
                    otherMove(otherMove);
                } else if (connServiceAction.equals("toastMsg"))// 接收消息提示
                {
                    Bundle bData = intent.getBundleExtra("data");
                    String text = bData.getString("msg");
                    showToast(text, 1);
                } else if (connServiceAction.equals("AcceptResult"))// 接任务结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    Task_AcceptResult acceptresult = (Task_AcceptResult) bData.getSerializable("result");
                    // -1 means the level is too low and shows the missing level; 0 means accepting
                    // failed; any other value is a success.
                    if (acceptresult.getLevelCheckStatus() == -1)// 判断等级是否达到领取等级
                    {
                        String lessLevel = String.valueOf(acceptresult.getLessLevel());
                        if (mTaskLevelunEnoughUI == null) {
                            mTaskLevelunEnoughUI = new TaskLevelunEnoughUI(bga, hud, mEngine, commonDataObj);
                            mTaskLevelunEnoughUI.loadData();
                        }
                        mTaskLevelunEnoughUI.showUI(lessLevel);
                    } else if (acceptresult.getLevelCheckStatus() == 0)// 领取任务失败
                    {
                        showToast("领取任务失败!", 0);
                    } else {

                        // NPC ids arrive as strings and are parsed, so they must be numeric. An
                        // empty status string is stored as -1.
                        NPCInfo npcInfos = gameData.getNpcInfos().get(Integer.parseInt(acceptresult.getNpc_id()));
                        if (npcInfos != null) {
                            mainRole.Texiao(2, false);

                            if (acceptresult.getNpc_status().equals("")) {
                                npcInfos.setStatus(-1);
                            } else {
                                npcInfos.setStatus(Integer.parseInt(acceptresult.getNpc_status()));
                            }
                            // 判断to_npc是否存在
                            if (acceptresult.getTo_npc_id().equals("") || acceptresult.getTo_npc_id().equals("0")) {

                            } else {
                                // A follow-up NPC on this map gets its status and becomes the
                                // target. One in another city opens the world map and ends the
                                // handler here, before the markers are updated.
                                NPCInfo npcInfoTo = gameData.getNpcInfos().get(Integer.parseInt(acceptresult.getTo_npc_id()));
                                if (npcInfoTo != null) {
                                    if (acceptresult.getTo_npc_status().equals("")) {
                                        npcInfoTo.setStatus(-1);
                                    } else {
                                        npcInfoTo.setStatus(Integer.parseInt(acceptresult.getTo_npc_status()));

                                    }
                                    updateTaskNpc(Integer.valueOf(acceptresult.getTo_npc_id()));
                                } else {
                                    if (TextUtils.isEmpty(acceptresult.getTo_npc_id()) || TextUtils.isEmpty(acceptresult.getCityID())) {
                                    } else {
                                        // 打开世界地图，寻路到目标NPC所在城镇
                                        TaskXunLuInfo xunluInfo = new TaskXunLuInfo(acceptresult.getTo_npc_id(), acceptresult.getCityID());
                                        getWorldMapUI().setXunluInfo(xunluInfo);
                                        if (startLoadAndLockUI("worldMap", 0.5f, null)) {
                                            Intent worldMap_intent = new Intent(bga, ConnService.class);
                                            worldMap_intent.putExtra("ServiceAction", "worldMap");
                                            bga.startService(worldMap_intent);
                                        }
                                        return;
                                    }
                                }
                            }
                            // A dungeon task keeps its id so the next gate request carries it as
                            // task_id.
                            if (acceptresult.getCate().equals("fb")) {
                                TaskXunLuInfo xunluInfo = new TaskXunLuInfo(acceptresult.getNpc_id(), String.valueOf(gameData.getMainRole().getMap()));
                                xunluInfo.setTaskID(Integer.valueOf(acceptresult.getTask_id()));
                                currentXunluTask = xunluInfo;
                            }
                            // Markers are refreshed and path-finding starts toward the new target.
                            updateTaskStatus();
                            ZiDongXunLu();

                        }

                    }
                } else if (connServiceAction.equals("FinishtResult")) // 完成任务后提示
                {
                    Bundle bData = intent.getBundleExtra("data");
                    Task_AcceptResult acceptresult = (Task_AcceptResult) bData.getSerializable("result");
                    Log.i("mzc", "GameCity接到完成数据");

                    if (acceptresult != null) {
                        // Finishing a task reports the gold to analytics when it is positive,
                        // toasts the rewards and plays effect 3.
                        int gold_renwu = acceptresult.getGold();
                        int exp_renwu = acceptresult.getExperience();
                        zbList = acceptresult.getZbInfoList();
                        if (gold_renwu > 0) {
                            TalkingGameUtil.getAward(gold_renwu, "任务完成奖励-铜币");
                        }
                        showToast("任务完成:获得" + gold_renwu + "铜币," + exp_renwu + "经验奖励.", 0);
                        mainRole.Texiao(3, false);
                        // Only the first awarded item is shown; during a level-up the list is left
                        // in zbList.
                        if (zbList != null && zbList.size() > 0) {
                            if (mZBAwardUI == null) {
                                mZBAwardUI = new ZBAwardUI(bga, mEngine, commonDataObj);
                                mZBAwardUI.loadData();
                            }
                            if (!isshengji) {
                                mZBAwardUI.showUI(zbList.get(0), hud);
                                zbList = null;
                                isshengji = false;
                            }
                        }
                        // Status changes follow the accepting rules: an empty status becomes -1,
                        // and a non-empty one also makes the NPC the target.
                        if (!TextUtils.isEmpty(acceptresult.getNpc_id())) {
                            NPCInfo npcInfos = gameData.getNpcInfos().get(Integer.parseInt(acceptresult.getNpc_id()));
                            if (npcInfos != null) {
                                if (acceptresult.getNpc_status().equals("")) {
                                    npcInfos.setStatus(-1);
                                } else {
                                    Log.i("mzc", "修改属性");
                                    npcInfos.setStatus(Integer.parseInt(acceptresult.getNpc_status()));
                                    updateTaskNpc(Integer.valueOf(acceptresult.getNpc_id()));
                                }
                                if (TextUtils.isEmpty(acceptresult.getTo_npc_id()) || acceptresult.getTo_npc_id().equals("0")) {
                                } else {
                                    Log.i("mzc", "修改属性为0");
                                    NPCInfo toNpcInfo = gameData.getNpcInfos().get(Integer.parseInt(acceptresult.getTo_npc_id()));
                                    if (toNpcInfo != null) {
                                        if (acceptresult.getTo_npc_status().equals("")) {
                                            toNpcInfo.setStatus(-1);
                                        } else {
                                            Log.i("mzc", "修改属性为zhuangtai");
                                            toNpcInfo.setStatus(Integer.parseInt(acceptresult.getTo_npc_status()));
                                        }
                                    }
                                }
                                updateTaskStatus();
                            }

                        }
                    }
                } else if (connServiceAction.equals("Task.npclist")) {
                    // Only the reply to the pending Task.npclist request counts. The role walks to
                    // 60 pixels above the target NPC, or the dialog opens when it already stands
                    // at NPC x minus half its width.
                    if (checkLoadLockActionAndUnlock("Task.npclist")) {
                        Log.i("test", "npclist..result:" + ClearNpc);
                        if (ClearNpc != null) {
                            canOpenTask = true;
                            float npc_x = ClearNpc.getLocalPoint().getX();
                            float npc_y = ClearNpc.getLocalPoint().getY();
                            if (mainRole.getX() != npc_x - mainRole.getWidth() / 2) {
                                mainRoleMove(npc_x, npc_y - 60);
                            } else {
                                showTask();
                            }
                        }
                    }
                } else if (connServiceAction.equals("bagGoodsInfo"))// 出现背包界面
                {
                    // Any of these pending bag actions accepts the reply. The || chain stops at
                    // the first match, so one reply releases at most one lock.
                    if (checkLoadLockActionAndUnlock("ChuanDai.getBagInfo.update", "ChuanDai.getBagInfo.update", "ChuanDai.PersonAction.update")
                            || checkLoadLockActionAndUnlock("XieXia.getBagInfo.update", "XieXia.getBagInfo.update", "XieXia.PersonAction.update")
                            || checkLoadLockActionAndUnlock("getBagInfo") || checkLoadLockActionAndUnlock("tidyBagInfo")
                            || checkLoadLockActionAndUnlock("XieXiaAction") || checkLoadLockActionAndUnlock("getBagInfo.update")
                            || checkLoadLockActionAndUnlock("Auction.sell")
                            || checkLoadLockActionAndUnlock("Elixir.use.update")) {
                        // A pending level-up is applied here the same way as after loading.
                        if (gameData.getUplevel() > gameData.getCurrentlevel()) {
                            if (mGongneng_notice == null) {
                                mGongneng_notice = new Gongneng_notice(bga, hud, mEngine);
                            }
                            mainRole.Texiao(1, false);
                            gameData.getMainRole().setLevel(gameData.getUplevel());
                            gameData.setCurrentlevel(gameData.getUplevel());
                            TDGAAccount account = TDGAAccount.setAccount(gameData.getMainRole().getId() + "");
                            account.setLevel(gameData.getMainRole().getLevel());
                            gameData.setUplevel(0);
                            left_up_person.updata();
                        }
                        if (bagUI == null)// 初始化背包
                        {
                            bagUI = new BagUI(bga, mEngine, commonDataObj);
                            bagUI.loadUIdata();
                        }
                        // While the bag or the elixir panel is up, only the bag is refreshed, and
                        // not while the elixir panel is shown. Otherwise the bag opens, moved to x
                        // 390 beside an open person panel.
                        if (bagUI.isShow() || (elixirUI != null && elixirUI.isShow()))// 看背包是否显示
                        {
                            if (elixirUI == null || !elixirUI.isShow()) {
                                bagUI.updateUIdata();
                            }

                        } else// 不显示就让他显示出来
                        {
                            if (mchat != null) {
                                Log.i("love","mchat="+mchat.isShow());
                                if (mchat.isShow()) {
                                    bagUI.showUI(getmCScreenSize(), mLayer, hud, mchat.isShow());
                                } else {
                                    bagUI.showUI(getmCScreenSize(), mLayer, hud, mchat.isShow());
                                }
                            } else {
                                bagUI.showUI(getmCScreenSize(), mLayer, hud, false);
                            }
                            if (renWuinfoPerson != null && renWuinfoPerson.isShow()) {
                                bagUI.setlocation(390);
                            }
                        }
                        // The detailed attribute panel closes whenever a bag reply is handled.
                        if (renwuxiangxi != null && renwuxiangxi.isShow()) {
                            renwuxiangxi.closedown();
                        }
                        hud.sortChildren();
                    }

                } else if (connServiceAction.equals("PersonResult"))// 出现角色界面左边的信息
                {
                    // Opens or refreshes the person panel; an open bag moves to x 390 beside it,
                    // and the strengthen, skill and attribute panels close.
                    if (checkLoadLockActionAndUnlock("ChuanDai.PersonAction.update", "ChuanDai.getBagInfo.update", "ChuanDai.PersonAction.update")
                            || checkLoadLockActionAndUnlock("XieXia.PersonAction.update", "XieXia.getBagInfo.update", "XieXia.PersonAction.update")
                            || checkLoadLockActionAndUnlock("PersonAction") || checkLoadLockActionAndUnlock("PersonAction.update")
                            || checkLoadLockActionAndUnlock("Equip.use_equip.update")
                            || checkLoadLockActionAndUnlock("partner.delete")) {
                        if (renWuinfoPerson == null)// 初始化人物基本信息
                        {
                            renWuinfoPerson = new RenWuPerson(bga, mEngine, commonDataObj);
                            renWuinfoPerson.init();
                        }
                        if (renWuinfoPerson.isshow())// 看人物基本信息是否显示
                        {

                        } else// 不显示就让他显示出来
                        {
                            renWuinfoPerson.CreatUi(hud, mLayer);
                        }
                        if (bagUI != null && bagUI.isShow()) {
                            bagUI.setlocation(390);
                        }
                        renWuinfoPerson.updata();

                        renWuinfoPerson.perinfo(gameData.getMainRole().getPersonInfo());
                        gameData.getMainRole().getPersonInfo().get(gameData.getMainRole().getId());
                        if (strengthen != null) {
                            strengthen.closedown();
                        }
                        if (mskill != null) {
                            mskill.closedown();

                        }
                        if (renwuxiangxi != null) {
                            renwuxiangxi.closedown();

                        }
                    }

                } else if (connServiceAction.equals("fubenlist"))// 副本列表
                {
                    Bundle bData = intent.getBundleExtra("data");
                    Fubenlist fblist = (Fubenlist) bData.getSerializable("fblist");

                    // Both dungeon panels are created on the first list, whether or not the lock
                    // matches.
                    if (fuBen == null) {
                        fuBen = new FuBenScene(mEngine, hud, bga, commonDataObj);
                        fuBen.loadData();
                    }
                    if (mijingfuben == null) {
                        mijingfuben = new MiJingFuBenScene(mEngine, hud, bga, commonDataObj);
                        mijingfuben.loadData();
                    }

                    if (checkLoadLockActionAndUnlock("map.get_monster_list")) {
                        // mijing 0 is a normal dungeon list; any other value opens the
                        // secret-realm panel.
                        if (fblist.getMijing() == 0)// 副本
                        {
                            if (!fuBen.isShow()) {
                                fuBen.showUI(fblist);
                            }
                        } else// 密境副本
                        {
                            if (!mijingfuben.isShow()) {
                                mijingfuben.showUI(fblist);

                            }
                        }
                    }

                } else if (connServiceAction.equals("zhenfamoveresult"))// 移动阵法结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    int status = bData.getInt("load");
                    // Only status 1 reaches an open formation panel.
                    if (status == 1) {
                        if (formationUI != null && formationUI.isShow()) {
                            formationUI.moveresult();
                        }
                    }
                } else if (connServiceAction.equals("saodangguairesult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<String> fblist = (ArrayList<String>) bData.getSerializable("load");
                    if (mSaoDangUI == null) {
                        mSaoDangUI = new SaoDangUI(mEngine, hud, bga, commonDataObj);
                        mSaoDangUI.init();
                    }
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updataguaiwu(fblist);
                    }
                } else if (connServiceAction.equals("saodangtimeresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    long time = bData.getLong("load");
                    // A remaining time of 0 also resets the speed-up price to 0.
                    if (time == 0 && mSaoDangUI != null) {
                        mSaoDangUI.updatajiaqian(0);
                    }
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updata(time);
                    }
                } else if (connServiceAction.equals("saoDangTime.now")) {
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updataTime(intent.getLongExtra("time", 0));
                    }
                } else if (connServiceAction.equals("saoDangTime.end")) {
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.saoDangEnd();
                    }
                } else if (connServiceAction.equals("saodangresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    SaoDangInfo fblist = (SaoDangInfo) bData.getSerializable("load");
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updataresult(fblist);
                    } else {
                        // With the sweep panel closed, the result is handled by SaoDangUtil
                        // instead.
                        SaoDangUtil.getInstance(bga).quickresult(fblist);
                    }
                } else if (connServiceAction.equals("saodangquickresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, Integer> fblist = (HashMap<String, Integer>) bData.getSerializable("load");
                    // res 1 updates an open sweep panel; any other res opens the payment panel,
                    // but only while the sweep panel is up.
                    if (fblist.get("res") == 1) {
                        if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                            mSaoDangUI.updataquickresult(fblist);
                        }
                    } else {
                        if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                            if (mpay == null) {
                                mpay = new Pay(bga, hud, mEngine, commonDataObj);
                                mpay.init();
                            }
                            mpay.Creatui();
                        }
                    }
                } else if (connServiceAction.equals("fubengoodlist")) {
                    Bundle bData = intent.getBundleExtra("data");
                    Map_award_list fblist = (Map_award_list) bData.getSerializable("load");
                    if (mijingfuben != null && mijingfuben.isShow()) {
                        mijingfuben.updata(fblist);
                    } else if (fuBen != null && fuBen.isShow()) {
                        fuBen.updata(fblist);
                    }
                } else if (connServiceAction.equals("saodangpriceresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    long fblist = (long) bData.getLong("load");
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        if (checkLoadLockActionAndUnlock("Map.quick_saodang_price")) {
                            mSaoDangUI.updatajiaqian(fblist);
                        }
                    }
                } else if (connServiceAction.equals("chushouresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    String fblist = (String) bData.getString("load");
                    showToast(fblist, 0);
                } else if (connServiceAction.equals("mijingresult")) {
                    if (checkLoadLockActionAndUnlock("MijingAction")) {
                        Bundle bData = intent.getBundleExtra("data");
                        MIjingInfo fblist = (MIjingInfo) bData.getSerializable("load");
                        // Entry needs allow 1 and fewer than 10 visits in cishu; otherwise the
                        // once-per-hour toast shows.
                        if (fblist.getAllow() == 1 && fblist.getCishu() < 10) {
                            // Leaving the city: changeOutCityScene, then scene state 8 and the
                            // secret-realm scene.
                            bga.changeOutCityScene();
                            bga.setSceneState(8);
                            bga.getmJingui().showScene();
                        } else {
                            showToast("秘境地图每小时只能进入一次，您已经进过了。", 0);
                        }
                    }
                } else if (connServiceAction.equals("transcript.OK")) {
                    if (checkLoadLockActionAndUnlock("Transcript.attack") || checkLoadLockActionAndUnlock("Transcript.boos")) {
                        // A non-empty message means entry was refused: below level 14 it is
                        // toasted, from level 14 the stamina panel shows it. Without a message,
                        // scene state 4 opens the dungeon.
                        if (!TextUtils.isEmpty(gameData.getTranscriptMsgStr()))// 不能进副本
                        {
                            if (gameData.getMainRole().getLevel() < 14)
                                showToast(gameData.getTranscriptMsgStr(), 0);
                            else {
                                if (mTiliunEnoughUI == null) {
                                    mTiliunEnoughUI = new TiliunEnoughUI(bga, hud, mEngine, commonDataObj);
                                    mTiliunEnoughUI.loadData();
                                }
                                mTiliunEnoughUI.showUI(gameData.getTranscriptMsgStr());
                            }
                        } else {
                            // 可以进副本地图，转场景
                            bga.changeOutCityScene();
                            bga.setSceneState(4);
                            bga.getTranscriptScene().showScene(false);
                        }
                    }

                } else if (connServiceAction.equals("transcript.attack.OK"))// 打怪物的数据
                {
                    // A refusal message releases the attack lock and stops. Otherwise an Attack
                    // request goes out against the first monster in the dungeon's list.
                    if (!TextUtils.isEmpty(gameData.getTranscriptMsgStr())) {
                        showToast(gameData.getTranscriptMsgStr(), 0);
                        checkLoadLockActionAndUnlock("Transcript.attack");
                        return;
                    }
                    TranscriptInfo ti = gameData.getTranscriptInfo();
                    Intent Attackintent = new Intent(bga, ConnService.class);
                    Attackintent.putExtra("ServiceAction", "Attack");
                    Attackintent.putExtra("map_id", ti.getId());
                    Attackintent.putExtra("uid1", gameData.getMainRole().getId());
                    Attackintent.putExtra("uid2", (long) ((MonsterInfo) ti.getMonster_list().get(0)).getId());
                    Attackintent.putExtra("type", "2");
                    Attackintent.putExtra("fuben", 1);
                    bga.startService(Attackintent);
                } else if (connServiceAction.equals("PersonShuxingResult"))// 人物属性
                {
                    if (bagUI != null && bagUI.isShow()) {
                        bagUI.deleteSelf();
                    }
                    if (renwuxiangxi == null) {
                        renwuxiangxi = new RenWuShuXing(bga, hud, mEngine, commonDataObj);
                        renwuxiangxi.init();
                    }
                    if (renwuxiangxi.isShow()) {
                        renwuxiangxi.closedown();

                    }
                    renwuxiangxi.CreatUi(gameData.getMainRole().getPs(), mLayer);

                } else if (connServiceAction.equals("StrengthenResult"))// 装备强化界面
                {

                    // The panel is built before the lock check, so a reply that is not awaited
                    // still creates it but does not show it.
                    if (strengthen == null) {
                        strengthen = new StrengThen(bga, hud, scene, mEngine, commonDataObj);
                        strengthen.init();
                    }
                    if (checkLoadLockActionAndUnlock("StrengthenAction")) {
                        strengthen.CreatUi();
                        strengthen.updata(SocketData.getInstance().getMainRole().getStrengthenzb());
                        if (renWuinfoPerson != null && renWuinfoPerson.isShow()) {
                            renWuinfoPerson.closedown();
                        }
                        if (mskill != null && mskill.isShow()) {
                            mskill.closedown();
                        }
                        if (renwuxiangxi != null && renwuxiangxi.isShow()) {
                            renwuxiangxi.closedown();
                        }
                    }

                } else if (connServiceAction.equals("StrengthenZBResult"))// 强化装备信息
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ZhuangbeiInfo azb = (ZhuangbeiInfo) bData.getSerializable("Strengzb");
                    if (strengthen != null) {
                        if (strengthen.isShow()) {
                            strengthen.StrengthehZBresult(azb);
                            // 封装了-2元宝不足 弹出充值
                            if (azb.getStatus() == -2) {
                                if (mpay == null) {
                                    mpay = new Pay(bga, hud, mEngine, commonDataObj);
                                    mpay.init();
                                }
                                mpay.Creatui();
                            }
                        }
                    }
                } else if (connServiceAction.equals("DaZuoResult"))// 打坐结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, Integer> data = (HashMap<String, Integer>) bData.getSerializable("dazuo");
                    if (da == null) {
                        da = new DaZuo(bga, hud, scene, mEngine, commonDataObj);
                        da.init();
                    }
                    // Shows the meditation panel, marks meditation in this scene and in gameData,
                    // and stops the auto countdown.
                    da.Creatui(data);
                    isdazuo = true;
                    gameData.setDazuoing(true);
                    autoDazuoOpen(false);

                } else if (connServiceAction.equals("ZhaocaiResult"))// 招财结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ZhaoCaiInfo data = (ZhaoCaiInfo) bData.getSerializable("zhaocai");
                    if (zhaoCai == null) {
                        zhaoCai = new ZhaoCai(bga, hud, mEngine, commonDataObj);
                        zhaoCai.init();
                    }
                    zhaoCai.Creatui(data);
                } else if (connServiceAction.equals("ZhaocaiuseResult"))// 招财结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ZhaoCaiInfo data = (ZhaoCaiInfo) bData.getSerializable("zhaocaiuse");
                    if (zhaoCai != null) {
                        zhaoCai.zhaocaiResult(data);
                    }
                } else if (connServiceAction.equals("formationInfo"))// 获取阵法信息
                {
                    if (formationUI == null) {
                        formationUI = new FormationUI(bga, hud, mEngine, commonDataObj);
                        formationUI.loadUIdata();
                    }
                    if (checkLoadLockActionAndUnlock("getFormationInfo") || checkLoadLockActionAndUnlock("getFormationInfo.update")) {
                        if (formationUI.isShow()) {
                            formationUI.updateUIdata();
                        } else {
                            formationUI.showUI(getmCScreenSize());
                        }
                    }
                } else if (connServiceAction.equals("SkillResult"))// 技能界面
                {

                    if (mskill == null) {
                        mskill = new Skill(bga, hud, mEngine, commonDataObj);
                        mskill.init();
                    }

                    if (checkLoadLockActionAndUnlock("SkillAction")) {
                        mskill.creatui();
                        mskill.updata(SocketData.getInstance().getMainRole().getSi());
                        if (renWuinfoPerson != null && renWuinfoPerson.isShow()) {
                            renWuinfoPerson.closedown();
                        }
                        if (strengthen != null && strengthen.isShow()) {
                            strengthen.closedown();
                        }
                        if (renwuxiangxi != null && renwuxiangxi.isShow()) {
                            renwuxiangxi.closedown();

                        }
                    }

                } else if (connServiceAction.equals("DaZuoCloseResult"))// 关闭打坐
                {
                    // Meditation ended: the flags clear, the auto countdown starts again and the
                    // panel closes.
                    isdazuo = false;
                    gameData.setDazuoing(false);
                    autoDazuoOpen(true);
                    if (da != null) {
                        da.close();
                    }
                } else if (connServiceAction.equals("gongnengresult"))// 功能结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    this.azb = (SkillNoticeInfo) bData.getSerializable("load");

                    if (mGongneng_notice == null) {
                        mGongneng_notice = new Gongneng_notice(bga, hud, mEngine);
                    }
                    // A notice with neither a list nor a next icon is ignored. While the task
                    // dialog is open the notice stays in azb.
                    if (this.azb.getList() == null && this.azb.getNext_icon() == null) {
                    } else {
                        if (taskScene == null) {
                            mGongneng_notice.Creatui(this.azb);
                            this.azb = null;

                        } else {
                            if (!taskScene.isShow()) {
                                mGongneng_notice.Creatui(this.azb);
                                this.azb = null;
                            }
                        }
                    }
                } else if (connServiceAction.equals("SkillupResult"))// 升级技能
                {
                    Bundle bData = intent.getBundleExtra("data");
                    Skill_listinfo azb = (Skill_listinfo) bData.getSerializable("skillup");
                    if (mskill != null) {
                        if (mskill.isShow()) {
                            if (azb.getError() == 1) {
                                showToast(azb.getMsg(), 0);
                            } else {

                                mskill.skillupresult(azb);
                            }
                        }
                    }
                } else if (connServiceAction.equals("unloadresult"))// 卸下结果
                {

                    // After unequipping, both the person data and the bag are requested again.
                    Intent ip = new Intent(bga, ConnService.class);
                    ip.putExtra("ServiceAction", "PersonAction");
                    ip.putExtra("uid", SocketData.getInstance().getMainRole().getId());
                    bga.startService(ip);

                    Intent getBagInfoIntent = new Intent(bga, ConnService.class);
                    getBagInfoIntent.putExtra("ServiceAction", "getBagInfo");
                    bga.startService(getBagInfoIntent);

                } else if (connServiceAction.equals("juedourankresult"))// 战力排行
                {
                    if (mjuezhan != null && mjuezhan.isshow()) {
                        mjuezhan.RankCreatUi();
                    }
                } else if (connServiceAction.equals("juedoutopresult"))// 置顶结果
                {
                    if (mjuezhan != null && mjuezhan.isshow()) {
                        Bundle bData = intent.getBundleExtra("data");
                        HashMap<String, Object> status = (HashMap<String, Object>) bData.get("load");
                        mjuezhan.updatatop(status);
                    }
                } else if (connServiceAction.equals("juedouexitresult"))// 退出结果
                {
                    if (mjuezhan != null && mjuezhan.isshow()) {
                        Bundle bData = intent.getBundleExtra("data");
                        HashMap<String, Object> status = (HashMap<String, Object>) bData.get("load");
                        mjuezhan.updataexit(status);
                    }
                } else if (connServiceAction.equals("juedounewresult"))// 创建长线结果
                {
                    if (mjuezhan != null && mjuezhan.isshow()) {
                        Bundle bData = intent.getBundleExtra("data");
                        HashMap<String, Object> status = (HashMap<String, Object>) bData.get("load");
                        mjuezhan.updatanew(status);
                    }
                } else if (connServiceAction.equals("richangresult"))// 日常
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<RiChangHuoDong> status = (ArrayList<RiChangHuoDong>) bData.get("load");
                    if (everydayTargetUI == null) {
                        everydayTargetUI = new EverydayTargetUI(bga, hud, mEngine, commonDataObj);
                        everydayTargetUI.loadData();
                    }

                    if (checkLoadLockActionAndUnlock("Func.get_list")) {

                        everydayTargetUI.showRCUI(status);
                    }

                } else if (connServiceAction.equals("juedouguwuresult"))// 鼓舞结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, Integer> map = (HashMap<String, Integer>) bData.get("load");

                    // Inspire result: -2 opens payment, -1 means the maximum is reached, and 1
                    // updates an open duel panel.
                    if (map.get("status") == -2) {
                        if (mpay == null) {
                            mpay = new Pay(bga, hud, mEngine, commonDataObj);
                            mpay.init();
                        }
                        mpay.Creatui();
                    } else if (map.get("status") == -1) {
                        showToast("鼓舞已达到最大值！", 0);
                    } else if (map.get("status") == 1) {
                        if (mjuezhan != null && mjuezhan.isshow()) {
                            showToast("鼓舞成功！", 0);
                            mjuezhan.guwuresult(map);
                        }
                    }

                } else if (connServiceAction.equals("TrainingYuanfalse"))// 培养
                {
                    if (mpay == null) {
                        mpay = new Pay(bga, hud, mEngine, commonDataObj);
                        mpay.init();
                    }
                    mpay.Creatui();

                } else if (connServiceAction.equals("TrainingGoldfalse")) {
                    showToast("铜钱不足！", 0);

                } else if (connServiceAction.equals("Trainingfalse")) {
                    showToast("培养失败！", 0);

                } else if (connServiceAction.equals("msgresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<HashMap<String, Integer>> status = (ArrayList<HashMap<String, Integer>>) bData.getSerializable("load");
                    for (int i = 0; i < status.size(); i++) {
                        HashMap<String, Integer> map = status.get(i);
                        // Icons are spread across the screen: with n messages the i-th icon sits
                        // at x = (800 - n*85)/2 + i*90, so n = 3 gives 272, 362 and 452.
                        ButtonSprite bs = new ButtonSprite((800 - (status.size() * 85)) / 2 + i * 90, (480 - commonDataObj.getTR_xiaoxi().getWidth()) / 2,
                                commonDataObj.getTR_xiaoxi(), bga.getVertexBufferObjectManager(), onclickmsg);
                        // The message id rides on the icon for onclickmsg.
                        bs.setUserData(map.get("id"));
                        hud.attachChild(bs);
                        msglist.add(bs);
                        hud.registerTouchArea(bs);
                        if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                            bga.getSoundData().getSound_message().play();
                        }
                    }
                    // The close guard opens again for the new set of icons.
                    ismsg = false;

                } else if (connServiceAction.equals("msginforesult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, String> status = (HashMap<String, String>) bData.getSerializable("load");
                    if (status != null) {
                        // Popup tree: a full-screen Layer holds the background sprite, which holds
                        // the texts and the OK button. Msginfoonclick removes the Layer through
                        // the button's grandparent.
                        Layer mmLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
                        hud.attachChild(mmLayer);
                        hud.registerTouchArea(mmLayer);

                        Sprite sp = new Sprite((800 - commonDataObj.getTR_dazuo_bg().getWidth()) / 2, (480 - commonDataObj.getTR_dazuo_bg().getHeight()) / 2,
                                commonDataObj.getTR_dazuo_bg(), bga.getVertexBufferObjectManager());
                        Text text1 = new Text(10, 10, commonDataObj.getFont_18(), status.get("title"), bga.getVertexBufferObjectManager());
                        text1.setColor(Color.GREEN);
                        // The body wraps CJK-style within the background width minus 20.
                        Text text2 = new Text(10, 32, commonDataObj.getFont_18(), status.get("body"), new TextOptions(AutoWrap.CJK,
                                commonDataObj.getTR_dazuo_bg().getWidth() - 20), bga.getVertexBufferObjectManager());
                        // The button is centred horizontally and hangs half below the bottom edge
                        // of the background.
                        ButtonSprite bsButtonSprit = new ButtonSprite((commonDataObj.getTR_dazuo_bg().getWidth() - commonDataObj.getTP_btn_120x56().get(0)
                                .getWidth()) / 2, commonDataObj.getTR_dazuo_bg().getHeight() - commonDataObj.getTP_btn_120x56().get(0).getHeight() / 2,
                                commonDataObj.getTP_btn_120x56().get(0), bga.getVertexBufferObjectManager(), Msginfoonclick);
                        Text text3 = new Text(15, 40, commonDataObj.getFont_18(), "确定", bga.getVertexBufferObjectManager());
                        text3.setPosition((bsButtonSprit.getWidth() - text3.getWidth()) / 2, (bsButtonSprit.getHeight() - text3.getHeight()) / 2);
                        bsButtonSprit.attachChild(text3);
                        sp.attachChild(text1);
                        sp.attachChild(text2);
                        sp.attachChild(bsButtonSprit);

                        hud.registerTouchArea(bsButtonSprit);
                        mmLayer.attachChild(sp);
                        // Lets the next tap on a message icon send a request.
                        ismsginfo = false;
                    }
                } else if (connServiceAction.equals("UpdataGame"))// 升级
                {
                    left_up_person.updata();
                    if (gameData.getUplevel() > gameData.getCurrentlevel()) {
                        if (mGongneng_notice == null) {
                            mGongneng_notice = new Gongneng_notice(bga, hud, mEngine);
                        }
                        // Marks a level-up so FinishtResult keeps the equipment award in zbList.
                        isshengji = true;
                        mainRole.Texiao(1, false);
                        gameData.getMainRole().setLevel(gameData.getUplevel());
                        gameData.setCurrentlevel(gameData.getUplevel());
                        TDGAAccount account = TDGAAccount.setAccount(gameData.getMainRole().getId() + "");
                        account.setLevel(gameData.getMainRole().getLevel());
                        gameData.setUplevel(0);
                        left_up_person.updata();
                    }
                } else if (connServiceAction.equals("loadresult"))// 装备穿戴
                {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, String> map = (HashMap<String, String>) bData.get("load");
                    // res 0 toasts the error; in every case the person data and the bag are
                    // requested again.
                    if (map.get("res").equals("0")) {
                        showToast(map.get("error"), 1);
                    }
                    // 更新人物信息
                    Intent ip = new Intent(bga, ConnService.class);
                    ip.putExtra("ServiceAction", "PersonAction");
                    ip.putExtra("uid", SocketData.getInstance().getMainRole().getId());
                    bga.startService(ip);
                    // 获取背包信息
                    Intent getBagInfoIntent = new Intent(bga, ConnService.class);
                    getBagInfoIntent.putExtra("ServiceAction", "getBagInfo");
                    bga.startService(getBagInfoIntent);
                } else if (connServiceAction.equals("partnerlist"))// 伙伴数据
                {
                    if (mPartnerUI == null) {
                        mPartnerUI = new PartnerUI(bga, hud, mEngine, commonDataObj);
                        mPartnerUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("partner.get_list") || checkLoadLockActionAndUnlock("partner.get_list.update")) {
                        mPartnerUI.showUI();
                    }
                } else if (connServiceAction.equals("partner.invite.isOK")) {
                    Bundle bData = intent.getBundleExtra("data");
                    int res_result = bData.getInt("res_result");
                    // 1: the recruit succeeded and the partner list is requested again; 2, 3 and 8
                    // toast a reason; every failure releases the update lock.
                    if (res_result == 1)// 可以招募
                    {
                        Intent intoServer = new Intent(bga, ConnService.class);
                        intoServer.putExtra("ServiceAction", "partner.get_list");
                        bga.startService(intoServer);
                        showToast("招募伙伴成功!", 0);
                    } else {
                        if (res_result == 2)// 铜钱不足
                        {
                            showToast("铜钱不足!", 0);
                        } else if (res_result == 3)// 声望等级不足
                        {
                            showToast("声望不足，可通过竞技场和挑战世界BOSS获得声望!", 0);
                        } else if (res_result == 8)// 伙伴已满
                        {
                            showToast("招募伙伴已满!", 0);
                        }
                        checkLoadLockActionAndUnlock("partner.get_list.update");
                    }
                } else if (connServiceAction.equals("first_payresult")) {
                    if (mFirst_Pay == null) {
                        mFirst_Pay = new First_Pay(bga, hud, mEngine);
                        mFirst_Pay.init();
                    }
                    Bundle bData = intent.getBundleExtra("data");
                    First_Payinfo status = (First_Payinfo) bData.getSerializable("load");
                    mFirst_Pay.updata(status);
                } else if (connServiceAction.equals("shouchongresult")) {

                    Bundle bData = intent.getBundleExtra("data");
                    int tasklistin = bData.getInt("load");
                    // 0 means not paid yet, -1 already claimed, and 1 claimed, which asks for the
                    // first-pay list again.
                    if (tasklistin == 0) {
                        showToast("您还未充值！", 0);
                    } else if (tasklistin == -1) {
                        showToast("您已经领取过奖励，请勿重复领取！", 0);

                    } else if (tasklistin == 1) {
                        showToast("领取成功", 0);
                        Intent in = new Intent(bga, ConnService.class);
                        in.putExtra("ServiceAction", "First_pay.list");
                        bga.startService(in);

                    }
                } else if (connServiceAction.equals("foslist"))// 培养数据
                {

                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<FosterInfo> fosInfos = (ArrayList<FosterInfo>) bData.getSerializable("fosInfos");
                    // The foster panel is built and shown on the first list only; later lists only
                    // update it.
                    if (fs == null) {
                        fs = new FosterScene(bga, mEngine, hud, commonDataObj);
                        fs.init();
                        fs.Creatui();
                    }
                    fs.updata(fosInfos);
                } else if (connServiceAction.equals("Training.rand"))// 随机培养资质
                {
                    Bundle bData = intent.getBundleExtra("data");
                    FosterNumberInfo fosnumber = (FosterNumberInfo) bData.getSerializable("fosNumber");
                    // Status 1 applies the new values and reports copper and ingot spending above
                    // 0; -3 means the cap is reached and ends the panel's wait state.
                    if (fosnumber.getStatus() == 1) {
                        fs.changeNumber(fosnumber.getFashu(), fosnumber.getShenti(), fosnumber.getJueji(), fosnumber);
                        if (fosnumber.getBuy_gold() > 0)
                            TalkingGameUtil.consume("培养-铜币", 1, fosnumber.getBuy_gold());
                        if (fosnumber.getBuy_yuanbao() > 0)
                            TalkingGameUtil.consume("培养-元宝", 1, fosnumber.getBuy_yuanbao());
                    } else if (fosnumber.getStatus() == -3) {
                        showToast("培养值已满，请提高等级!", 0);
                        fs.setwait(false);
                    }

                } else if (connServiceAction.equals("Training.save")) {
                    if (fs != null) {
                        Bundle bData = intent.getBundleExtra("data");
                        FosterInfo fosinfo = (FosterInfo) bData.getSerializable("fosSave");
                        fs.changeSave(fosinfo);
                    }
                } else if (connServiceAction.equals("elixirShowInfo"))// 丹药信息
                {
                    if (elixirUI == null) {
                        elixirUI = new ElixirUI(bga, hud, mEngine, commonDataObj);
                        elixirUI.loadUIdata();
                    }
                    // The bag closes whenever the elixir panel opens or refreshes.
                    if (checkLoadLockActionAndUnlock("getElixirList") || checkLoadLockActionAndUnlock("Elixir.use.update")) {
                        if (elixirUI.isShow()) {
                            if (bagUI != null && bagUI.isShow()) {
                                bagUI.deleteSelf();
                            }
                            elixirUI.updateUIdata();
                        } else {
                            if (bagUI != null && bagUI.isShow()) {
                                bagUI.deleteSelf();
                            }
                            elixirUI.showUI(getmCScreenSize());
                        }
                    }
                } else if (connServiceAction.equals("Elixir.use.ok"))// 使用丹药结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    int status = bData.getInt("status");
                    // Status 0 is ignored. Status 1 refreshes whichever panel is open; with
                    // neither open, the lock is released and nothing is shown. Negative codes
                    // toast a reason and release the lock.
                    if (0 != status) {
                        if (1 == status) {

                            if (elixirUI != null && elixirUI.isShow()) {
                                Intent getBagInfoIntent = new Intent(bga, ConnService.class);
                                getBagInfoIntent.putExtra("ServiceAction", "getElixirList");
                                bga.startService(getBagInfoIntent);
                            } else {
                                if (bagUI != null && bagUI.isShow()) {
                                    // 获取背包信息
                                    Intent getBagInfoIntent = new Intent(bga, ConnService.class);
                                    getBagInfoIntent.putExtra("ServiceAction", "getBagInfo");
                                    bga.startService(getBagInfoIntent);
                                } else {
                                    checkLoadLockActionAndUnlock("Elixir.use.update");
                                    return;
                                }
                            }
                            showToast("吃丹成功!", 0);
                        } else {
                            if (-1 == status) {
                                showToast("VIP等级不足!", 0);
                            } else if (-2 == status) {
                                showToast("元宝不足!", 0);
                            } else if (-3 == status) {
                                showToast("背包没有此类丹药!", 0);
                            } else if (-4 == status) {
                                showToast("此丹药已吃满!", 0);
                            }
                            checkLoadLockActionAndUnlock("Elixir.use.update");
                        }
                    }

                } else if (connServiceAction.equals("ganglistResult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<GangsInfo> gasinfo = (ArrayList<GangsInfo>) bData.getSerializable("gangs");
                    if (mbangpai == null) {
                        mbangpai = new BangPai(bga, hud, mEngine, commonDataObj);
                        mbangpai.init();
                    }
                    // An open gang panel gets the new list; otherwise the panel opens.
                    if (mbangpai.isshow()) {
                        mbangpai.updata(gasinfo);
                    } else {
                        mbangpai.Creatui();
                    }

                } else if (connServiceAction.equals("gangapplyResult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    int gasinfo = bData.getInt("gap");
                    // 1 means joined and asks for fresh role data; 0 means the request is waiting
                    // for approval.
                    if (1 == gasinfo) {
                        showToast("加入帮派成功！", 0);
                        // 人物获取数据更新
                        Intent i = new Intent(bga, ConnService.class);
                        i.putExtra("ServiceAction", "UpdataAction");
                        bga.startService(i);
                    }
                    if (gasinfo == 0) {
                        showToast("正在审核,请稍后！", 0);
                    }

                } else if (connServiceAction.equals("ganglookResult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    GangsInfo gasinfo = (GangsInfo) bData.getSerializable("ganglook");
                    if (mLookBang == null) {
                        mLookBang = new LookBang(bga, hud, mEngine, commonDataObj);
                        mLookBang.init();
                    }
                    if (mLookBang.isshow()) {
                        mLookBang.updata(gasinfo);
                    } else {
                        mLookBang.Creatui();
                    }

                } else if (connServiceAction.equals("CreatGangResult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    int fosinfo = bData.getInt("CreatGang");
                    if (fosinfo == 1) {
                        showToast("创建帮派成功！", 0);
                        // 人物获取数据更新
                        Intent i = new Intent(bga, ConnService.class);
                        i.putExtra("ServiceAction", "UpdataAction");
                        bga.startService(i);
                    } else {
                        showToast("创建帮派失败！", 0);
                    }

                } else if (connServiceAction.equals("ChatResult")) {
                    mchat.update(null, true);

                } else if (connServiceAction.equals("viplistresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    VipInfo frilist = (VipInfo) bData.getSerializable("load");
                    if (mVipTeQuan == null) {
                        mVipTeQuan = new VipTeQuan(bga, hud, mEngine, commonDataObj);
                        mVipTeQuan.init();
                    }
                    if (mVipTeQuan.isshow()) {
                        mVipTeQuan.updata(frilist);
                    } else {
                        mVipTeQuan.Creatui();
                    }

                } else if (connServiceAction.equals("friendlist")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<FriendListInfo> frilist = (ArrayList<FriendListInfo>) bData.getSerializable("FriList");
                    Log.i("mzc", "friList1 :" + frilist);
                    if (friendScene == null) {
                        friendScene = new FriendScene(bga, hud, mEngine, commonDataObj);
                        friendScene.init();
                    }
                    if (checkLoadLockActionAndUnlock("Friend.list")) {
                        friendScene.Createui();
                        friendScene.CreateFriendUi(frilist, mCScreenSize, myEditText);
                    }
                } else if (connServiceAction.equals("friendaddresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    if (bData.getString("status").equals("0")) {
                        showToast("发送成功", 0);

                    } else if (bData.getString("status").equals("1")) {
                        showToast("添加成功", 0);

                    } else if (bData.getString("status").equals("2")) {
                        showToast("未找到该玩家", 0);

                    } else if (bData.getString("status").equals("-1")) {
                        showToast("您在对方黑名单中", 0);

                    }
                } else if (connServiceAction.equals("friendremoveresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    if (bData.getString("status").equals("1")) {
                        if (friendScene != null) {
                            friendScene.CloseScene();
                            showToast("成功取消好友", 0);
                        }
                    }
                } else if (connServiceAction.equals("FaBaoResult"))// 法宝
                {
                    if (mFaBao == null) {
                        mFaBao = new FaBao(bga, hud, mEngine, commonDataObj);
                        mFaBao.init();
                    }
                    // After the panel shows, the main role's magic weapon is changed to the one
                    // now in gameData.
                    if (checkLoadLockActionAndUnlock("Fabao.list")) {
                        if (!mFaBao.isshow()) {
                            mFaBao.Creatui();
                        }
                        mFaBao.updata(gameData.getmFaBaoInfo());
                        if (gameData.getmFaBaoInfo() != null) {

                            mainRole.updateFabao(fabaoTRMap.get(gameData.getmFaBaoInfo().getTrump()), gameData.getmFaBaoInfo().getTrump());
                        }
                    }
                } else if (connServiceAction.equals("friendblockresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    if (bData.getString("status").equals("1")) {
                        if (friendScene != null) {
                            friendScene.CloseScene();
                            showToast("成功添加到黑名单", 0);
                        }
                    }
                } else if (connServiceAction.equals("swichCityOK"))// 切换城镇
                {
                    Log.i("test", "swichcity");
                    // Leaves and re-enters the city scene with an empty resume key.
                    bga.changeOutCityScene();
                    bga.changeInCiytScene("");
                } else if (connServiceAction.equals("Battle.enter.OK"))// 战斗进入
                {
                    Bundle bData = intent.getBundleExtra("data");
                    int status = bData.getInt("status");
                    // 1 enters the brawl in scene state 2; 0, -1 and -2 toast why not.
                    if (status == 1) {
                        bga.changeOutCityScene();
                        bga.setSceneState(2);
                        bga.getLuanDouScene().showScene();
                    } else if (status == 0) {
                        showToast("网络繁忙,请稍后再试", 0);
                    } else if (status == -1) {
                        showToast("活动已关闭", 0);
                    } else if (status == -2) {
                        showToast("此活动只能进入一次,您已战败.", 0);
                    }
                } else if (connServiceAction.equals("Boss.get_list.OK"))// 世界Boss列表
                {
                    if (wordBossList == null) {
                        wordBossList = new WordBossList(bga, hud, mEngine, commonDataObj);
                        wordBossList.loadData();
                    }
                    wordBossList.showUI();
                } else if (connServiceAction.equals("Boss.new_boss.OK"))// 新Boss
                {
                    if (wordBoss_Dialog == null) {
                        wordBoss_Dialog = new WordBossDialogUI(bga, hud, mEngine);
                        wordBoss_Dialog.loadData();
                    }
                    wordBoss_Dialog.showBossUI();
                } else if (connServiceAction.equals("Duel.stop.OK"))// 决斗心跳包
                {
                    // The duel stop notice only appears while the duel panel is open, and that
                    // panel closes first.
                    if (mjuezhan != null && mjuezhan.isshow()) {
                        mjuezhan.close();
                        if (wordBoss_Dialog == null) {
                            wordBoss_Dialog = new WordBossDialogUI(bga, hud, mEngine);
                            wordBoss_Dialog.loadData();
                        }
                        wordBoss_Dialog.showDialogUI(105, intent.getBundleExtra("data").getString("msg"));
                    }
                } else if (connServiceAction.equals("Duel.start.OK"))// 决斗数据，
                {
                    if (wordBoss_Dialog == null) {
                        wordBoss_Dialog = new WordBossDialogUI(bga, hud, mEngine);
                        wordBoss_Dialog.loadData();
                    }
                    wordBoss_Dialog.showDialogUI(102, intent.getBundleExtra("data").getString("msg"));
                } else if (connServiceAction.equals("Battle.start.OK"))// 玩家心跳包
                {
                    if (wordBoss_Dialog == null) {
                        wordBoss_Dialog = new WordBossDialogUI(bga, hud, mEngine);
                        wordBoss_Dialog.loadData();
                    }
                    wordBoss_Dialog.showDialogUI(103, intent.getBundleExtra("data").getString("msg"));
                } else if (connServiceAction.equals("ArenaInfo.OK"))// 竞技场
                {
                    bga.changeOutCityScene();
                    bga.setSceneState(3);
                    bga.getJingjichangScene().showScene();
                } else if (connServiceAction.equals("juedouresult"))// 战力排行
                {
                    Bundle bData = intent.getBundleExtra("data");
                    JueZhanInfo status = (JueZhanInfo) bData.get("load");
                    if (checkLoadLockActionAndUnlock("juezhan.list")) {
                        // -1 means the event is over; any other status opens the duel panel with
                        // the data.
                        if (status.getStatus() == -1) {
                            showToast("封神台活动已经结束！", 0);
                        } else {
                            if (mjuezhan == null) {
                                mjuezhan = new JueZhanUI(bga, hud, mEngine, commonDataObj);
                                mjuezhan.init();
                            }
                            mjuezhan.Creatui();
                            mjuezhan.updata(status);
                        }
                    }
                } else if (connServiceAction.equals("husongxiannvresult"))// 护送仙女
                {
                    // The escort starts only when both lists are present and the HuSongAct lock
                    // matches; it calls closeScene before switching to scene state 7.
                    if (SocketData.getInstance().getList() != null) {
                        if (SocketData.getInstance().getmHuSongXianNv() != null) {
                            if (checkLoadLockActionAndUnlock("HuSongAct")) {
                                closeScene();

                                bga.setSceneState(7);
                                bga.getHuSongScene().showScene();
                            }
                        }
                    }
                } else if (connServiceAction.equals("tasklistin"))// 任务列表
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<TaskListin> tasklistin = (ArrayList<TaskListin>) bData.getSerializable("tasklist");
                    if (tasklistScene == null) {
                        tasklistScene = new TaskListScene(bga, hud, mEngine);
                        tasklistScene.init();
                    }
                    // The task list is built when first opened and refreshed while it is shown.
                    if (checkLoadLockActionAndUnlock("Task.list") || checkLoadLockActionAndUnlock("Task.cancel.update")) {
                        if (!tasklistScene.isShow()) {
                            tasklistScene.CreateUI();
                            tasklistScene.addContentUI(tasklistin);
                        } else {
                            tasklistScene.addContentUI(tasklistin);
                        }
                    }

                } else if (connServiceAction.equals("worldMapInfoOK"))// 世界地图
                {
                    if (worldMapUI == null) {
                        worldMapUI = new WorldMapUI(bga, hud, mEngine, commonDataObj);
                        worldMapUI.loadData();
                    }
                    // Refreshes the world map if it is open, or else shows it; worldMap locks are
                    // released here.
                    if (checkLoadLockActionAndUnlock("worldMap")) {
                        if (worldMapUI.isShow()) {
                            worldMapUI.update();
                        } else {
                            worldMapUI.showUI();
                        }
                    }
                } else if (connServiceAction.equals("task.cancel"))// 取消结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    // 1 reloads the list if it is still open, keeping the lock for that reply; any
                    // other status releases the lock.
                    if (bData.getString("status").equals("1")) {
                        if (tasklistScene != null) {
                            if (tasklistScene.isShow()) {
                                Intent in = new Intent(bga, ConnService.class);
                                in.putExtra("ServiceAction", "Task.list");
                                in.putExtra("status", "1");
                                bga.startService(in);
                            }
                        }
                    } else {
                        checkLoadLockActionAndUnlock("Task.cancel.update");
                    }
                } else if (connServiceAction.equals("zidong.xunlu")) {

                } else if (connServiceAction.equals("zidong.fb")) {
                    // Walks to the gate when the service asks for it.
                    moveToFuben();
                } else if (connServiceAction.equals("juedoulogresult"))// 决斗战报
                {
                    Bundle bData = intent.getBundleExtra("data");
                    Deullog log = (Deullog) bData.get("load");
                    if (mjuezhan != null) {
                        mjuezhan.updatalog(log);
                    }
                } else if (connServiceAction.equals("juedoujoinresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    int log = bData.getInt("load");
                    if (log == -1) {
                        showToast("活动已经关闭！", 0);
                        if (mjuezhan != null) {
                            mjuezhan.close_canzhan(0);
                        }
                    } else if (log == -2) {
                        if (mjuezhan != null) {
                            mjuezhan.close_canzhan(-1);
                        }
                    } else if (log == 1) {
                        if (mjuezhan != null) {
                            mjuezhan.closetime();
                        }
                        if (gameData.isZiDongZhanDou() == true) {
                            mjuezhan.close_canzhan(0);
                        }

                    }

                } else if (connServiceAction.equals("Lbs.get_award_list.OK")) {// 摇摇棒周围的奖励信息
                    // Awards update only while the shake-fight panel is open.
                    if (yaoZhanUI == null || !yaoZhanUI.isShow())
                        return;
                    Bundle bundle = intent.getBundleExtra("data");
                    ArrayList<String> awards = bundle.getStringArrayList("awards");
                    yaoZhanUI.showAward(awards);
                } else if (connServiceAction.equals("yaozhan.zhanji.OK")) {// 摇摇棒战斗记录信息
                    // An empty or missing battle log shows a toast instead of the panel.
                    if (gameData.getYaoZhanRiZhiInfos() == null || gameData.getYaoZhanRiZhiInfos().size() == 0) {
                        showToast("无战斗信息", 0);
                        return;
                    }
                    if (yaoZhanRiZhiUI == null) {
                        yaoZhanRiZhiUI = new YaoZhanRiZhiUI(bga, hud, mEngine, commonDataObj);
                        yaoZhanRiZhiUI.loadData();
                    }
                    yaoZhanRiZhiUI.showUI(gameData.getYaoZhanRiZhiInfos(), gameData.getMainRole().getId());
                } else if (connServiceAction.equals("yaozhan.info.OK")) {// 摇摇棒信息
                    // The panel is rebuilt from scratch on every info reply.
                    if (yaoZhanUI != null) {
                        yaoZhanUI.unload();
                        yaoZhanUI = null;
                    }
                    yaoZhanUI = new YaoZhanUI(bga, hud, mEngine, commonDataObj);
                    yaoZhanUI.loadData();
                    Bundle bundle = intent.getBundleExtra("data");
                    yaoZhanUI.showUI(bundle.getInt("count"));
                } else if (connServiceAction.equals("Lbs.get_target.OK")) {// 摇摇棒中的目标
                    if (yaoZhanUI == null || !yaoZhanUI.isShow())
                        return;
                    Bundle bundle = intent.getBundleExtra("data");
                    yaoZhanUI.updataUI(bundle.getLong("id"), bundle.getString("img"));
                } else if (connServiceAction.equals("yaozhan.Attack.OK")) {// 摇摇棒攻击摇摇棒中的目标
                    // The attack scene opens only for the pending attack and an open panel, using
                    // scene state 5 with type 11.
                    if (!checkLoadLockActionAndUnlock("Attack.yaozhan"))
                        return;
                    if (yaoZhanUI == null || !yaoZhanUI.isShow())
                        return;
                    // 进战斗转场
                    bga.changeOutCityScene();
                    bga.setSceneState(5);
                    bga.getAttackSence().showScene(0, 0, 11, "yaozhan", "");

                } else if (connServiceAction.equals("fubenAttack.OK")) {// 副本中的远程结果
                    if (!checkLoadLockActionAndUnlock("Transcript.attack"))
                        return;
                    String resumStr = "";
                    // A resume action is carried into the battle only when checkCityState accepts
                    // it, which happens only while the elixir-making panel is open.
                    if (mCityResumeActionInfo != null && checkCityState(mCityResumeActionInfo.getResumeActionStr())) {// 进入战斗自动寻路
                        resumStr = mCityResumeActionInfo.getResumeActionStr();
                    }
                    bga.changeOutCityScene();
                    bga.setSceneState(5);
                    if (!TextUtils.isEmpty(resumStr))
                        bga.getAttackSence().showScene(0, 1, 0, resumStr, "");
                    else
                        bga.getAttackSence().showScene(0, 1, 0, "", "");
                } else if (connServiceAction.equals("tiliresult"))
                {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, Integer> map = (HashMap<String, Integer>) bData.get("load");
                    // Stamina data goes to the toolbar's quick view.
                    bottomBar.CreatQuick(map);
                } else if (connServiceAction.equals("attack.OK"))// 打玩家的返回结果
                {
                    if (!checkLoadLockActionAndUnlock("Attack.people"))
                        return;

                    // cityFinish is cleared before this battle transition.
                    gameData.setCityFinish(false);
                    bga.changeOutCityScene();
                    bga.setSceneState(5);
                    bga.getAttackSence().showScene(0, 0, 4, "", "");
                } else if (connServiceAction.equals("bailianzidong.OK"))
                {
                    if (!checkLoadLockActionAndUnlock("Bailian.Fight"))
                        return;

                    gameData.setCityFinish(false);
                    bga.changeOutCityScene();
                    bga.setSceneState(5);

                    bga.getAttackSence().showScene(0, 0, 3, "bailianAction", "");
                } else if (connServiceAction.equals("juezhan.fight.OK")) {
                    if (mjuezhan != null) {
                        mjuezhan.close_canzhan(0);
                    }
                    bga.changeOutCityScene();
                    bga.setSceneState(5);
                    bga.getAttackSence().showScene(0, 0, 9, "juezhanfengshentai", "");

                } else if (connServiceAction.equals("yuanQiGuAttack")) {
                    if (!checkLoadLockActionAndUnlock("Attack.yanqigu")) {
                        return;
                    }
                    gameData.setCityFinish(false);
                    bga.changeOutCityScene();
                    bga.setSceneState(5);
                    bga.getAttackSence().showScene(0, 0, 6, "yuanqigu", "");
                } else if (connServiceAction.equals("npcDanyaoListOK")) {
                    if (elixirHoseUI == null) {
                        elixirHoseUI = new ElixirHoseUI(bga, hud, mEngine, commonDataObj);
                        elixirHoseUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("npcDanyaoList")) {
                        elixirHoseUI.showUI();
                    }
                } else if (connServiceAction.equals("bailianresult"))// 百炼
                {
                    Bundle bundle = intent.getBundleExtra("data");
                    HashMap<String, Integer> status = (HashMap<String, Integer>) bundle.getSerializable("load");

                    if (mBaiLian == null) {
                        mBaiLian = new BaiLian(bga, hud, mEngine, commonDataObj);
                        mBaiLian.init();
                    }
                    if (checkLoadLockActionAndUnlock("Bailian")) {
                        mBaiLian.Creatui();
                        mBaiLian.updata(status);

                    }
                } else if (connServiceAction.equals("bailianfuhuoresult")) {
                    Bundle bundle = intent.getBundleExtra("data");
                    if (bundle.getInt("res") == 0) {
                        if (mpay == null) {
                            mpay = new Pay(bga, hud, mEngine, commonDataObj);
                            mpay.init();
                        }
                        mpay.Creatui();
                    } else {
                        showToast("复活成功", 0);
                        if (mBaiLian != null) {
                            mBaiLian.fuhuo();
                        }
                    }

                } else if (connServiceAction.equals("bailianchongzhiresult")) {
                    Bundle bundle = intent.getBundleExtra("data");
                    int status = bundle.getInt("error");

                    if (status == 1) {

                        if (mpay == null) {
                            mpay = new Pay(bga, hud, mEngine, commonDataObj);
                            mpay.init();
                        }
                        mpay.Creatui();

                    } else {
                        showToast("重置成功", 0);
                        if (mBaiLian != null) {
                            mBaiLian.chongzhi();
                        }

                    }
                } else if (connServiceAction.equals("jiatiliResultOK"))// 加体力后返回
                {
                    checkLoadLockActionAndUnlock("Thew.buy");

                } else if (connServiceAction.equals("fabaoUp")) {
                    Bundle bundle = intent.getBundleExtra("data");
                    int status = bundle.getInt("load");
                    if (status == -2) {
                        showToast("元宝不足！", 0);
                        if (mpay == null) {
                            mpay = new Pay(bga, hud, mEngine, commonDataObj);
                            mpay.init();
                        }
                        mpay.Creatui();
                    } else if (status == -1) {
                        showToast("灵力不足！通过百炼灵殿可获得灵力！", 0);
                    } else if (status == 1) {
                        showToast("灌注成功！", 0);
                    } else if (status == -3) {
                        showToast("等级不足！", 0);
                    } else if (status == 0) {
                        showToast("服务器繁忙,请重试！", 0);
                    }
                } else if (connServiceAction.equals("danyaoMakeInfoOK"))// 制作丹药信息返回
                {
                    Bundle bundle = intent.getBundleExtra("data");
                    if (bundle != null) {
                        MakeDanyoInfo makeInfo = (MakeDanyoInfo) bundle.getSerializable("makeInfo");
                        if (elixirMakeUI == null) {
                            elixirMakeUI = new ElixirMakeUI(bga, hud, mEngine, commonDataObj);
                            elixirMakeUI.loadUIdata();
                        }
                        elixirMakeUI.showUI(makeInfo);
                    }
                } else if (connServiceAction.equals("danyaoMakeResultOK"))// 炼丹返回值
                {
                    Bundle bundle = intent.getBundleExtra("data");
                    if (bundle != null) {
                        int status = bundle.getInt("makeResult");
                        if (elixirMakeUI != null) {
                            elixirMakeUI.updateResult(status);
                        }
                    }
                } else if (connServiceAction.equals("playerExit"))// 角色离开
                {
                    Bundle bData = intent.getBundleExtra("data");
                    final long rid = bData.getLong("exitRoleID");
                    // Removal runs on the update thread, so the entity tree does not change while
                    // the engine walks it.
                    bga.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (otherRolesUI.get(rid) != null) {
                                // A leaving player that is currently selected has its buttons
                                // closed first.
                                if (currentSelectRole != null) {
                                    if (rid == currentSelectRole.getRoleInfo().getId()) {
                                        hideOtherRoleBtn();
                                    }
                                }
                                otherRolesUnregisterOneOnTouch(otherRolesUI.get(rid));
                                if (gameData.getOtherRoles().get(rid) != null) {
                                    gameData.getOtherRoles().remove(rid);
                                }
                                // The sprite is disposed and removed from the map only when
                                // detaching succeeded.
                                if (otherRolesUI.get(rid).detachSelf()) {
                                    if (otherRolesUI.get(rid).isDisposed()) {

                                    } else {
                                        otherRolesUI.get(rid).dispose();
                                    }
                                    otherRolesUI.remove(rid);

                                }
                            }
                        }
                    });
                } else if (connServiceAction.equals("newPlayerHasIn")) {
                    Bundle bData = intent.getBundleExtra("data");
                    final long rid = ((RoleInfo) bData.getSerializable("newPlayerInfo")).getId();
                    bga.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            // A player already shown is replaced by a fresh sprite built from the
                            // new info; one not shown yet is ignored here.
                            if (otherRolesUI.get(rid) != null) {
                                otherRolesUnregisterOneOnTouch(otherRolesUI.get(rid));
                                if (otherRolesUI.get(rid).detachSelf()) {
                                    if (otherRolesUI.get(rid).isDisposed()) {

                                    } else {
                                        otherRolesUI.get(rid).dispose();
                                    }
                                    otherRolesUI.remove(rid);
                                    Bundle bData = intent.getBundleExtra("data");
                                    RoleInfo newPlayer = (RoleInfo) bData.getSerializable("newPlayerInfo");
                                    newPlayerShow(newPlayer);
                                }
                            }
                        }
                    });

                } else if (connServiceAction.equals("systemNotice"))// 系统公告
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<ColorTextInfo> list = (ArrayList<ColorTextInfo>) bData.getSerializable("textlist");
                    // noticeUI exists from runInThread onward.
                    noticeUI.showUI(list);
                } else if (connServiceAction.equals("labaNotice"))// 喇叭
                {
                    Bundle bData = intent.getBundleExtra("data");
                    MessageBean list = (MessageBean) bData.getSerializable("textlist");

                    if (laBaUI == null) {
                        laBaUI = new NoticeLaBaUI(bga, hud, mEngine, commonDataObj);
                        laBaUI.loadData();
                    }
                    laBaUI.showUI(list);
                } else if (connServiceAction.equals("labastatus"))// 喇叭
                {
                    Bundle bData = intent.getBundleExtra("data");
                    int status = bData.getInt("load");
                    if (status == -1) {
                        if (mpay == null) {
                            mpay = new Pay(bga, hud, mEngine, commonDataObj);
                            mpay.init();
                        }
                        mpay.Creatui();
                    }
                } else if (connServiceAction.equals("prayInfo")) {
                    PrayInfo info = gameData.getParyInfo();
                    // Without prayer data no panel is shown.
                    if (info == null)
                        return;
                    if (qifuUI == null) {
                        qifuUI = new QiFuUI(bga, hud, mEngine, commonDataObj);
                        qifuUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Pray.info")) {
                        qifuUI.showUI(info);
                    }
                } else if (connServiceAction.equals("prayResult"))// 祈福返回
                {
                    if (!checkLoadLockActionAndUnlock("Pray.pray"))
                        return;
                    PrayInfo info = gameData.getParyInfo();
                    if (info == null)
                        return;
                    if (qifuUI == null || !qifuUI.isShow())
                        return;
                    qifuUI.qifuResult(info);
                } else if (connServiceAction.equals("prayTimerResult"))// 祈福计时器结束时解冻结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    PrayActionResult info = (PrayActionResult) bData.getSerializable("result");
                    if (qifuUI != null && qifuUI.isShow()) {
                        qifuUI.showUnfreeze(info);
                    }
                } else if (connServiceAction.equals("prayUnfreezeResult"))// 祈福解冻结果
                {
                    Bundle bData = intent.getBundleExtra("data");
                    PrayActionResult info = (PrayActionResult) bData.getSerializable("result");
                    if (qifuUI != null && qifuUI.isShow()) {
                        qifuUI.unfreezeResult(info);
                    }
                } else if (connServiceAction.equals("huodongresult"))// 活动返回
                {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<HuoDongInfo> info = (ArrayList<HuoDongInfo>) bData.getSerializable("load");
                    if (mHuoDong == null) {
                        mHuoDong = new HuoDong(bga, hud, mEngine, commonDataObj);
                        mHuoDong.init();
                    }
                    mHuoDong.Creatui();
                    mHuoDong.updata(info);
                } else if (connServiceAction.equals("huodonglingquresult"))// 领取
                {
                    Bundle bData = intent.getBundleExtra("data");
                    String info = bData.getString("load");
                    if (info != null && !info.equals("")) {
                        showToast(info, 0);
                    } else {
                        showToast("奖励已成功领取，祝你游戏愉快。", 0);
                        Intent qixianintent = new Intent(bga, ConnService.class);
                        qixianintent.putExtra("ServiceAction", "HuoDong");
                        bga.startService(qixianintent);
                    }
                } else if (connServiceAction.equals("bgaUnlockInfo"))// 新解锁返回
                {
                    Bundle bData = intent.getBundleExtra("data");
                    String status = bData.getString("unlockInfo");
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("0")) {
                            showToast("成功解锁!", 1);
                        } else if (status.equals("1")) {

                            if (mpay == null) {
                                mpay = new Pay(bga, hud, mEngine, commonDataObj);
                                mpay.init();
                            }
                            mpay.Creatui();
                        }
                    }
                } else if (connServiceAction.equals("qianmeirenInfoListOK"))// 抢美人信息
                {
                    if (qmrUI == null) {
                        qmrUI = new QmrUI(bga, hud, mEngine, commonDataObj);
                        qmrUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("qiangmeirenList") || checkLoadLockActionAndUnlock("qiangmeirenList.update")) {
                        qmrUI.showUI();
                    }
                } else if (connServiceAction.equals("qmrChanmianResult"))// 抢美人信息
                {
                    Log.i("test", "缠绵信息返回。。");
                    if (qmrUI == null || !qmrUI.isShow())
                        return;
                    Bundle boundle = intent.getBundleExtra("data");
                    QMRChanmianResultInfo statusInfo = (QMRChanmianResultInfo) boundle.getSerializable("statusInfo");
                    if (statusInfo == null)
                        return;
                    // Status codes: -3 no tries left, -2 not enough copper (with the amount
                    // needed), -1 no beauty owned, 0 request failed, 1 plays the animation.
                    switch (statusInfo.getStatus()) {
                        case -3://次数已用完
                            showToast("缠绵次数已用完!", 0);
                            break;
                        case -2://钱不足
                            showToast("铜钱不足" + statusInfo.getGold() + ",不能缠绵!", 0);
                            break;
                        case -1:
                            showToast("未拥有美人!", 0);
                            break;
                        case 0:
                            showToast("请求数据失败!", 0);
                            break;
                        case 1:
                            showToast("缠绵", 0);
                            qmrUI.chanmianAnim();//播放动画
                            break;

                        default:
                            break;
                    }
                } else if (connServiceAction.equals("qmrProtectListOK"))// 美人的保护信息
                {
                    Bundle bundle = intent.getBundleExtra("data");
                    ArrayList<MeiRenProtectInfo> list = (ArrayList<MeiRenProtectInfo>) bundle.getSerializable("list");
                    if (qmrUI == null || !qmrUI.isShow())
                        return;
                    if (!checkLoadLockActionAndUnlock("Beauty.guard.list"))
                        return;
                    qmrUI.showList(list);
                } else if (connServiceAction.equals("qmrProtectActionOK"))// 抢美人信息
                {
                    if (qmrUI == null || !qmrUI.isShow())
                        return;
                    qmrUI.deleteListSelf();
                    Log.i("test", "保护信息返回。。");
                    Bundle boundle = intent.getBundleExtra("data");
                    int status = boundle.getInt("status");
                    // Protect result: 1 toasts success and requests the list again, keeping the
                    // lock for it; every other code releases the lock below.
                    switch (status) {
                        case -3://已经在保护中
                            showToast("已经在保护中!", 0);
                            break;
                        case -2://钱不足
                            if (mpay == null) {
                                mpay = new Pay(bga, hud, mEngine, commonDataObj);
                                mpay.init();
                            }
                            mpay.Creatui();
                            break;
                        case -1:
                            showToast("未拥有美人!", 0);
                            break;
                        case 0:
                            showToast("请求数据失败!", 0);
                            break;
                        case 1:
                            showToast("保护成功!", 0);
                            Intent qmr_intent = new Intent(bga, ConnService.class);
                            qmr_intent.putExtra("ServiceAction", "qiangmeirenList");
                            bga.startService(qmr_intent);
                            return;

                        default:
                            break;
                    }
                    checkLoadLockActionAndUnlock("qiangmeirenList.update");
                } else if (connServiceAction.equals("qmrActionOK"))// 抢美人信息
                {
                    gameData.setCityFinish(false);//防止战斗结束后返回主城
                    QmrResultInfo info = gameData.getQmrResultInfo();
                    if (info == null || qmrUI == null || !qmrUI.isShow())
                        return;
                    // State 2 means won outright and the list reloads. States 1 and -3 go to
                    // battle (scene state 5, type 2). The other states toast a reason and drop the
                    // result.
                    if (info.getState() == 2) {//抢到了
                        qmrUI.selectOne(info.getId());
                        showToast("抢夺成功!", 0);
                        gameData.setQmrResultInfo(null);
                        Intent qmr_intent = new Intent(bga, ConnService.class);
                        qmr_intent.putExtra("ServiceAction", "qiangmeirenList");
                        bga.startService(qmr_intent);
                        return;
                    } else if (info.getState() == 1 || info.getState() == -3) {
                        bga.changeOutCityScene();
                        bga.setSceneState(5);
                        bga.getAttackSence().showScene(0, 0, 2, "qmrAction", "");
                    } else if (info.getState() == 0) {
                        showToast("读取数据失败!", 0);
                        gameData.setQmrResultInfo(null);
                    } else if (info.getState() == -1) {
                        showToast("别人正在争抢中!", 0);
                        gameData.setQmrResultInfo(null);
                    } else if (info.getState() == -2) {
                        showToast("已被别人先抢走!", 0);
                        gameData.setQmrResultInfo(null);
                    } else if (info.getState() == -4) {
                        MeiRenInfo meireninfo = gameData.getMeiRenInfoList().get(info.getId());
                        if (meireninfo != null) {
                            // Protection ends keep_hour hours after keep_begin; 2 hours add
                            // 7,200,000 ms, and the end is shown as a time of day.
                            long timeStmp = meireninfo.getKeep_begin();
                            timeStmp += meireninfo.getKeep_hour() * 3600 * 1000;
                            SimpleDateFormat mDateFormate = new SimpleDateFormat("HH:mm:ss");
                            String time = mDateFormate.format(timeStmp);
                            showToast("该美人处在保护中，" + time + "后可抢夺!", 0);
                        } else {
                            showToast("该美人处在保护中!", 0);
                        }

                        gameData.setQmrResultInfo(null);
                    } else if (info.getState() == -5) {
                        showToast("声望不足!可通过竞技场和挑战世界BOSS获得声望！", 0);
                        gameData.setQmrResultInfo(null);
                    }
                    // Releases the list update lock for every state that did not return above.
                    checkLoadLockActionAndUnlock("qiangmeirenList.update");
                } else if (connServiceAction.equals("everydayTargetOK"))// 每日目标
                {
                    if (everydayTargetUI == null) {
                        everydayTargetUI = new EverydayTargetUI(bga, hud, mEngine, commonDataObj);
                        everydayTargetUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Day_task.get_list") || checkLoadLockActionAndUnlock("Day_task.get_list.update")) {
                        everydayTargetUI.showUI();
                    }
                } else if (connServiceAction.equals("everydayTargetAwardOK"))// 每日目标
                {
                    Bundle bundle = intent.getBundleExtra("data");
                    // status 0 means the award was taken.
                    if (bundle.getInt("status") == 0) {
                        showToast("领取成功!", 0);
                    } else {
                        showToast("领取失败!", 0);
                    }
                } else if (connServiceAction.equals("signinInfoOK"))// 签到信息
                {
                    if (mSignInUI == null) {
                        mSignInUI = new SignInUI(bga, hud, mEngine, commonDataObj);
                        mSignInUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Signin.info")) {
                        mSignInUI.showUI();
                    }
                } else if (connServiceAction.equals("signinAwardOK"))// 签到奖励
                {
                    Bundle bundledata = intent.getBundleExtra("data");
                    SignInAwardResultInfo resultInfo = (SignInAwardResultInfo) bundledata.getSerializable("result");
                    if (mSignInUI != null && mSignInUI.isShow()) {
                        mSignInUI.updateAwardResult(resultInfo);
                    }
                } else if (connServiceAction.equals("signinAwardVIPOK"))// vip签到奖励
                {
                    Bundle bundledata = intent.getBundleExtra("data");
                    SignInAwardResultInfo resultInfo = (SignInAwardResultInfo) bundledata.getSerializable("result");
                    if (mSignInUI != null && mSignInUI.isShow()) {
                        mSignInUI.updateAwardVIPResult(resultInfo);
                    }
                } else if (connServiceAction.equals("yuanqiguInfoOK"))// 元气谷信息
                {
                    if (mYuanqiguUI == null) {
                        mYuanqiguUI = new YuanqiguUI(bga, hud, mEngine, commonDataObj);
                        mYuanqiguUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Yuanqigu.get_info")) {
                        mYuanqiguUI.showUI();
                    }
                } else if (connServiceAction.equals("Battle.info.OK"))// 乱斗信息
                {
                    if (mLuanDouUI == null) {
                        mLuanDouUI = new LuanDouUI(bga, hud, mEngine, commonDataObj);
                        mLuanDouUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Battle.info")) {
                        mLuanDouUI.showUI();
                    }
                } else if (connServiceAction.equals("Battle.guwu.OK"))// 乱斗信息
                {
                    Bundle guwu_bundle = intent.getBundleExtra("data");
                    // -2 opens payment, -1 means the maximum is reached, 1 updates an open brawl
                    // panel and toasts the percentage; anything else is a read failure.
                    switch (guwu_bundle.getInt("status")) {
                        case -2:
                            if (mpay == null) {
                                mpay = new Pay(bga, hud, mEngine, commonDataObj);
                                mpay.init();
                            }
                            mpay.Creatui();
                            System.out.println("元宝不足");
                            break;
                        case -1:
                            showToast("已鼓舞最大次数", 0);
                            break;
                        case 1:
                            int num = guwu_bundle.getInt("num");
                            if (mLuanDouUI != null && mLuanDouUI.isShow()) {
                                mLuanDouUI.updateGuwu(num);
                            }
                            showToast("鼓舞成功,提升生命力和战斗力" + num + "%", 0);
                            break;

                        default:
                            showToast("读取信息失败", 0);
                            break;
                    }
                } else if (connServiceAction.equals("Battle.rank.OK"))// 乱斗排行榜
                {
                    if (luanDouPaihangUI == null) {
                        luanDouPaihangUI = new LuanDouPaihangListUI(bga, hud, mEngine, commonDataObj);
                        luanDouPaihangUI.init();
                    }
                    luanDouPaihangUI.CreatUi();
                } else if (connServiceAction.equals("fabaojuezhanresult"))// 绝战数据
                {
                    // The magic weapon panel closes before the skill panel opens; this branch
                    // expects mFaBao to exist.
                    if (checkLoadLockActionAndUnlock("juezhao")) {
                        Bundle bundledata = intent.getBundleExtra("data");
                        FaBaoSkill list = (FaBaoSkill) bundledata.getSerializable("load");
                        if (mFaBao.isshow()) {
                            mFaBao.close();
                        }
                        if (mjuezhao == null) {
                            mjuezhao = new JueZhaoUI(bga, hud, mEngine, commonDataObj);
                            mjuezhao.init();
                        }
                        mjuezhao.Creatui(list);
                    }

                } else if (connServiceAction.equals("fabaojuezhanjihuoresult"))// 绝战激活数据
                {
                    if (checkLoadLockActionAndUnlock("juezhaojihuo")) {
                        Bundle bundledata = intent.getBundleExtra("data");
                        int list = bundledata.getInt("load");
                        // 1 activated, 0 no such skill, -1 already learned, -2 no skill book.
                        if (list == 1) {
                            showToast("激活成功！", 0);
                            if (mjuezhao.isshow()) {
                                mjuezhao.updata();
                            }
                        } else if (list == 0) {
                            showToast("技能不存在！", 0);

                        } else if (list == -1) {
                            showToast("已经学过该技能！", 0);

                        } else if (list == -2) {
                            showToast("没有技能书！", 0);

                        }
                    }
                } else if (connServiceAction.equals("fabaojuezhansaveresult"))// 绝战保存结果
                {
                    if (checkLoadLockActionAndUnlock("juezhaosave")) {
                        Bundle bundledata = intent.getBundleExtra("data");
                        int list = bundledata.getInt("load");
                        if (list == 1) {
                            showToast("保存成功！", 0);
                        } else {
                            showToast("保存失败！", 0);
                        }
                        if (mjuezhao != null) {
                            if (mjuezhao.isshow()) {
                                mjuezhao.close();
                            }
                        }
                    }
                } else if (connServiceAction.equals("ranklistresult"))// 排行榜
                {
                    // Any of the four ranking requests accepts the reply, and kind tells the panel
                    // which list it is.
                    if (checkLoadLockActionAndUnlock("listAction") || checkLoadLockActionAndUnlock("jingjilistAction") || checkLoadLockActionAndUnlock("zhanlilistAction")
                            || checkLoadLockActionAndUnlock("shengwanglistAction")) {
                        Bundle bundledata = intent.getBundleExtra("data");
                        ArrayList<RankList> list = (ArrayList<RankList>) bundledata.getSerializable("load");
                        if (mFamPerList == null) {
                            mFamPerList = new FamPerList(bga, hud, mEngine, commonDataObj);
                            mFamPerList.init();
                        }
                        mFamPerList.CreatUi();
                        mFamPerList.updata(list, bundledata.getInt("kind"));
                    }

                } else if (connServiceAction.equals("statusbtnresult"))// 可点击按钮
                {
                    Bundle bundledata = intent.getBundleExtra("data");
                    ArrayList<Status_Button> list = (ArrayList<Status_Button>) bundledata.getSerializable("stbtn");
                    bottomBar.chuxian(list, true);
                } else if (connServiceAction.equals("yuanqiguGetAwardOK"))// 领取收益
                {
                    if (mYuanqiguUI == null || !mYuanqiguUI.isShow())
                        return;
                    Bundle bundledata = intent.getBundleExtra("data");
                    String result = bundledata.getString("result");
                    mYuanqiguUI.getAwardResult(result);
                } else if (connServiceAction.equals("yuanqiguRankInfoOK"))// 元气谷排行版
                {
                    if (yuanqiguPaihangUI == null) {
                        yuanqiguPaihangUI = new YuanqiguPaihangListUI(bga, hud, mEngine, commonDataObj);
                        yuanqiguPaihangUI.init();
                    }
                    yuanqiguPaihangUI.CreatUi();
                } else if (connServiceAction.equals("liquanShopGoodsInfoOK")) {// 获取商店礼券商品
                    if (mShopUI == null) {
                        mShopUI = new ShopUI(bga, hud, mEngine, commonDataObj);
                        mShopUI.loadData();
                    }
                    // The three shop replies share one panel and select tab 1, 2 or 3.
                    if (checkLoadLockActionAndUnlock("Shop.list")) {
                        mShopUI.showUI(1);
                    }
                } else if (connServiceAction.equals("yuanbaoShopGoodsInfoOK")) // 获取商店元宝商品
                {
                    if (mShopUI == null) {
                        mShopUI = new ShopUI(bga, hud, mEngine, commonDataObj);
                        mShopUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Shop.yuanbao")) {
                        mShopUI.showUI(2);
                    }
                } else if (connServiceAction.equals("zhuangbeiShopGoodsInfoOK")) // 获取商店装备商品
                {
                    if (mShopUI == null) {
                        mShopUI = new ShopUI(bga, hud, mEngine, commonDataObj);
                        mShopUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Shop.equip")) {
                        mShopUI.showUI(3);
                    }
                } else if (connServiceAction.equals("shopGoodsBuyOK")) // 商品购买成功返回
                {
                    // A purchase result counts only with the shop open and the buy lock pending.
                    if (mShopUI == null || !mShopUI.isShow())
                        return;
                    if (checkLoadLockActionAndUnlock("Shop.buyGoods")) {
                        Bundle bundledata = intent.getBundleExtra("data");
                        ResultInfo result = (ResultInfo) bundledata.getSerializable("result");
                        mShopUI.buyResult(result);
                    }
                } else if (connServiceAction.equals("useDaojvOK")) {
                    Bundle bundledata = intent.getBundleExtra("data");
                    ResultInfo result = (ResultInfo) bundledata.getSerializable("result");
                    showToast(result.getMsg(), 0);
                } else if (connServiceAction.equals("formationUpdateInfoOK")) {// 获取可以学到的阵法
                    if (formationUpdateUI == null) {
                        formationUpdateUI = new FormationUpdateUI(bga, hud, mEngine, commonDataObj);
                        formationUpdateUI.loadUIdata();
                    }
                    if (checkLoadLockActionAndUnlock("Formation.get_update_info") || checkLoadLockActionAndUnlock("Formation.get_update_info.update")) {
                        formationUpdateUI.showUI(getmCScreenSize());
                    }
                } else if (connServiceAction.equals("formationLearnOK")) { //学习阵法结果
                    if (formationUpdateUI == null || !formationUpdateUI.isShow())
                        return;
                    // The lock stays held, as for 灌注: learnFormationOK asks again under it, or releases it on failure.
                        Bundle bundledata = intent.getBundleExtra("data");
                        FormationLearnResultInfo result = (FormationLearnResultInfo) bundledata.getSerializable("result");
                        formationUpdateUI.learnFormationOK(result);
                } else if (connServiceAction.equals("formationGuanzhuOK")) { //关注阵法结果
                    if (formationUpdateUI == null || !formationUpdateUI.isShow())
                        return;

                    Bundle bundledata = intent.getBundleExtra("data");
                    FormationGuanzhuResultInfo result = (FormationGuanzhuResultInfo) bundledata.getSerializable("result");
                    formationUpdateUI.guanzhuOK(result);


                } else if (connServiceAction.equals("soulSetInfoOK")) {// 附魂信息
                    Bundle bData = intent.getBundleExtra("data");
                    SoulSetInfo info = (SoulSetInfo) bData.getSerializable("soulSetInfo");

                    if (mSoulSetUI == null) {
                        mSoulSetUI = new SoulSetUI(bga, hud, mEngine, commonDataObj);
                        mSoulSetUI.loadData();
                    }
                    if (checkLoadLockActionAndUnlock("Soul.info")) {
                        mSoulSetUI.showUI(info);
                    }
                } else if (connServiceAction.equals("soulResultOK")) {// 附魂返回
                    Bundle bData = intent.getBundleExtra("data");
                    SoulSetInfo info = (SoulSetInfo) bData.getSerializable("soulResult");

                    if (mSoulSetUI == null || !mSoulSetUI.isShow())
                        return;
                    mSoulSetUI.fuhunResult(info);
                } else if (connServiceAction.equals("ServerClose")) {// 停机
                    ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
                    if (notifyInfo == null)
                        return;
                    // Only a type 1 notice is handled here; the dialog's button stops the service,
                    // closes the activity and returns to login.
                    if (notifyInfo.getServiceNotifyType() != 1)
                        return;
                    serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener() {

                        @Override
                        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                            gameData.setServerNotifyInfo(null);
                            Intent stopSeviceIntent = new Intent(bga, ConnService.class);
                            bga.stopService(stopSeviceIntent);
                            bga.finish();
                            // 返回登录界面
                            FirstActivity.startLogin(bga);
                            serverNoitfyDialog.deleteSelf();
                        }
                    });

                } else if (connServiceAction.equals("ServerNotify")) {// 维护
                    ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
                    if (notifyInfo == null)
                        return;
                    // Type 2 notices only need dismissing.
                    if (notifyInfo.getServiceNotifyType() != 2)
                        return;
                    serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener() {

                        @Override
                        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                            gameData.setServerNotifyInfo(null);
                            serverNoitfyDialog.deleteSelf();
                        }
                    });
                } else if (connServiceAction.equals("ZhanhunGetListOK")) {// 战魂界面信息
                    if (mSoulSetUI == null || !mSoulSetUI.isShow())
                        return;
                    mSoulSetUI.showZhanhunGetList();

                } else if (connServiceAction.equals("bagEatDanyaoListOK")) {
                    if (bagUI == null || !bagUI.isShow())
                        return;
                    if (!checkLoadLockActionAndUnlock("Elixir.get_user_list"))
                        return;
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<ElixirHuobanInfo> info = (ArrayList<ElixirHuobanInfo>) bData.getSerializable("list");
                    bagUI.showEatDanyaoSelectUseUI(info);


                } else if (connServiceAction.equals("gonggaobanInfoOK")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ArrayList<GonggaoInfo> info = (ArrayList<GonggaoInfo>) bData.getSerializable("list");
                    if (mGonggaoUI == null) {
                        mGonggaoUI = new GonggaoUI(bga, hud, mEngine, commonDataObj);
                        mGonggaoUI.loadData();
                    }
                    mGonggaoUI.showUI(info);

                } else if (connServiceAction.equals("Auction.list.ok")) {
                    if (mPaimaiUI == null) {
                        mPaimaiUI = new PaimaiUI(bga, hud, mEngine, commonDataObj);
                        mPaimaiUI.loadData();
                    }
                    // The auction list reply answers the list request as well as three update
                    // requests.
                    if (checkLoadLockActionAndUnlock("Auction.list") || checkLoadLockActionAndUnlock("Auction.list.update")
                            || checkLoadLockActionAndUnlock("Auction.off.update") || checkLoadLockActionAndUnlock("Auction.buy.update"))
                    {
                        mPaimaiUI.showUI(0);
                    }


                } else if (connServiceAction.equals("Auction.my.ok")) {
                    if (checkLoadLockActionAndUnlock("Auction.my") || checkLoadLockActionAndUnlock("Auction.off.update"))
                    {
                        mPaimaiUI.showUI(1);
                    }

                } else if (connServiceAction.equals("Auction.sell.ok")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ResultInfo info = (ResultInfo) bData.getSerializable("info");
                    // 0 and negative codes toast and release the sell lock. 1 refreshes the
                    // auction list when it is open on tab 1, or else the bag, keeping the lock for
                    // that reply.
                    if (info.getStatus() == 0) {
                        showToast("数据获取失败!", 0);
                        checkLoadLockActionAndUnlock("Auction.sell");
                    } else if (info.getStatus() == 1) {
                        if (mPaimaiUI != null && mPaimaiUI.isShow() && mPaimaiUI.getpType() == 1)
                        {
                            Intent severIntent = new Intent(bga, ConnService.class);
                            severIntent.putExtra("ServiceAction", "Auction.list");
                            bga.startService(severIntent);
                        }
                        else if(bagUI != null && bagUI.isShow())
                        {
                            Intent severIntent = new Intent(bga, ConnService.class);
                            severIntent.putExtra("ServiceAction", "getBagInfo");
                            bga.startService(severIntent);
                        }
                        showToast("成功上传到拍卖行!", 0);

                    } else if (info.getStatus() == -1) {
                        showToast("物品不存在!", 0);
                        checkLoadLockActionAndUnlock("Auction.sell");
                    } else if (info.getStatus() == -2) {
                        showToast("物品不允许拍卖!", 0);
                        checkLoadLockActionAndUnlock("Auction.sell");
                    }

                } else if (connServiceAction.equals("Auction.off.ok")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ResultInfo info = (ResultInfo) bData.getSerializable("info");
                    if (mPaimaiUI == null || !mPaimaiUI.isShow())
                        return;
                    // A withdrawal reloads whichever tab the panel shows; failures toast and
                    // release the lock.
                    if (info.getStatus() == 1) {
                        if (mPaimaiUI.getpType() == 0) {
                            Intent severIntent = new Intent(bga, ConnService.class);
                            severIntent.putExtra("ServiceAction", "Auction.list");
                            bga.startService(severIntent);
                        } else {
                            Intent severIntent = new Intent(bga, ConnService.class);
                            severIntent.putExtra("ServiceAction", "Auction.my");
                            bga.startService(severIntent);
                        }

                        showToast("成功下架!", 0);
                    } else if (info.getStatus() == -1) {
                        showToast("物品不存在!", 0);
                        checkLoadLockActionAndUnlock("Auction.off.update");
                    } else if (info.getStatus() == -2) {
                        showToast("背包没有空位!", 0);
                        checkLoadLockActionAndUnlock("Auction.off.update");
                    }

                } else if (connServiceAction.equals("Auction.buy.ok")) {
                    Bundle bData = intent.getBundleExtra("data");
                    ResultInfo info = (ResultInfo) bData.getSerializable("info");
                    if (mPaimaiUI == null || !mPaimaiUI.isShow() || info == null)
                        return;
                    // Any result other than 1 releases the buy lock before the panel handles it.
                    if (info.getStatus() != 1) {
                        checkLoadLockActionAndUnlock("Auction.buy.update");
                    }
                    mPaimaiUI.paimaiBuyResult(info);

                } else if (connServiceAction.equals("Auction.info.ok")) {// 信息
                    if (!checkLoadLockActionAndUnlock("Auction.info"))
                        return;
                    Bundle bData = intent.getBundleExtra("data");
                    PaimaiGoodsInfo paimaiGoodsInfo = (PaimaiGoodsInfo) bData.getSerializable("info");
                    if (mPaimaiUI == null || !mPaimaiUI.isShow() || paimaiGoodsInfo == null)
                        return;
                    mPaimaiUI.showZBinfoUI(paimaiGoodsInfo);
                } else if (connServiceAction.equals("zbchakanResult")) {// 装备信息
                    if (!checkLoadLockActionAndUnlock("zbchakan"))
                        return;
                    Bundle bData = intent.getBundleExtra("data");
                    ZhuangbeiInfo paimaiGoodsInfo = (ZhuangbeiInfo) bData.getSerializable("load");
                    Log.i("love","paimaiGoodsInfo.getname="+paimaiGoodsInfo.getName());
                    if (mchat == null || !mchat.isShow() || paimaiGoodsInfo == null)
                        return;
                    mchat.updatazbinfo(paimaiGoodsInfo);
                } else if (connServiceAction.equals("Equip.use_equip.ok")) {// 穿装备成功
                    Bundle bData = intent.getBundleExtra("data");
                    ResultInfo serializable = (ResultInfo) bData.getSerializable("info");
                    // After equipping, the person data is requested again.
                    Intent ip = new Intent(bga, ConnService.class);
                    ip.putExtra("ServiceAction", "PersonAction");
                    ip.putExtra("uid", SocketData.getInstance().getMainRole().getId());
                    bga.startService(ip);

                } else if (connServiceAction.equals("partner.delete.ok")) {// 信息
                    Bundle bData = intent.getBundleExtra("data");
                    ResultInfo info = (ResultInfo) bData.getSerializable("info");
                    Log.i("ceshi", info.getStatus() + "");
                    // -1 asks the player to remove the partner's equipment first; the person data
                    // is refreshed in either case.
                    if (info.getStatus() == -1) {
                        showToast("请先卸载伙伴装备!", 0);
                    }
                    Intent ip = new Intent(bga, ConnService.class);
                    ip.putExtra("ServiceAction", "PersonAction");
                    ip.putExtra("uid", SocketData.getInstance().getMainRole().getId());
                    bga.startService(ip);

                }

            }
        }
    }
    
    /**
     * Opens the task dialog for the target NPC at most once per canOpenTask. It returns without
     * showing when the dialog is already up, when there is no target, or when the role's centre is
     * more than 20 pixels from the NPC's x. Saved targets are restored on every exit except the
     * already-open case.
     */
    public void showTask() {
        if (canOpenTask) {
            canOpenTask = false;
            if (taskScene == null) {
                taskScene = new TaskScene(bga, hud, mEngine, commonDataObj);
                taskScene.add_load();
            } else if (taskScene.isShow()) {
                return;
            }
            if (ClearNpc == null) {
                // 选中的任务NPC并没有走到可以点击的位置
                if (tmpTaskNpcInfo != null) {
                    TaskNpcInfo = tmpTaskNpcInfo;
                    tmpTaskNpcInfo = null;
                }
                if (tmpClearNpc != null) {
                    ClearNpc = tmpClearNpc;
                    tmpClearNpc = null;
                }
            } else {
                float mainRoleX = mainRole.getX() + mainRole.getWidth() / 2;
                float npcX = ClearNpc.getLocalPoint().getX();
                // Role x 368 with width 64 gives a centre of 400, which passes for an NPC x from
                // 380 to 420.
                if (mainRoleX < npcX - 20) {
                    // 选中的任务NPC并没有走到可以点击的位置
                    if (tmpTaskNpcInfo != null) {
                        TaskNpcInfo = tmpTaskNpcInfo;
                        tmpTaskNpcInfo = null;
                    }
                    if (tmpClearNpc != null) {
                        ClearNpc = tmpClearNpc;
                        tmpClearNpc = null;
                    }
                    return;
                } else if (mainRoleX > npcX + 20) {
                    // 选中的任务NPC并没有走到可以点击的位置
                    if (tmpTaskNpcInfo != null) {
                        TaskNpcInfo = tmpTaskNpcInfo;
                        tmpTaskNpcInfo = null;
                    }
                    if (tmpClearNpc != null) {
                        ClearNpc = tmpClearNpc;
                        tmpClearNpc = null;
                    }
                    return;
                }
                if (TaskNpcInfo != null) {
                    // Status -1 shows the NPC's plain dialog, with an item button unless its type
                    // is 1; any other status shows the task choice from the task list.
                    if (TaskNpcInfo.getStatus() == -1) {
                        if (TaskNpcInfo.getType() == 1) {
                            taskScene.Task1_UI(TaskNpcInfo.getName());
                            taskScene.add_talkcontent(TaskNpcInfo.getDescription());
                            taskScene.add_npcIcon(TaskNpcInfo.getImg() + "");

                        } else {
                            taskScene.Task1_UI(TaskNpcInfo.getName());
                            taskScene.add_talkcontent(TaskNpcInfo.getDescription());
                            taskScene.add_npcIcon(TaskNpcInfo.getImg() + "");
                            taskScene.add_wupin(TaskNpcInfo.getBtn_name(), TaskNpcInfo.getType());
                        }
                    } else {
                        TaskListInfo taskListInfo = gameData.getTaskListInfo();
                        if (taskListInfo != null) {
                            taskScene.showTaskSelect(taskListInfo, TaskNpcInfo);
                        }

                    }
                }

                if (tmpTaskNpcInfo != null) {
                    TaskNpcInfo = tmpTaskNpcInfo;
                    tmpTaskNpcInfo = null;
                }
                if (tmpClearNpc != null) {
                    ClearNpc = tmpClearNpc;
                    tmpClearNpc = null;
                }
            }
        }
    }
    
    /**
     * Path-finds to an NPC named in a list entry, whose id must be numeric. On this map a dungeon
     * entry walks to the gate with the task remembered, and any other entry targets the NPC and
     * asks for its task list; an NPC not on this map opens the world map when its city differs
     * from the current one.
     */
    public void listXunlu(TaskXunLuInfo xunluInfo, boolean isFuben) {
        XRoleNPC npc = npcUIs.get(Integer.parseInt(xunluInfo.getNpcID()));
        if (npc != null) {
            // 移动到游走的NPC处
            if (isFuben) { // 移动到副本
            currentXunluTask = xunluInfo;
                mainRoleMove(bg.getWidth() - CSM.getWidth(), CSM.getY() + CSM.getHeight());
            } else {
            // 显示游走的NPC的信息
                TaskNpcInfo = npcInfoss.get(Integer.parseInt(xunluInfo.getNpcID()));
                updateTaskStatus();
                if (startLoadAndLockUI("Task.npclist", 0.5f, null)) {
                    Intent intoServer = new Intent(bga, ConnService.class);
                    intoServer.putExtra("ServiceAction", "Task.npclist");
                    intoServer.putExtra("npcid", xunluInfo.getNpcID());
                    bga.startService(intoServer);
                }
            }
        } else {
            if (!TextUtils.isEmpty(xunluInfo.getCityID())) {
                if (Integer.valueOf(xunluInfo.getCityID()).intValue() != gameData.getMainRole().getMap()) {
                    getWorldMapUI().setXunluInfo(xunluInfo);
                    if (startLoadAndLockUI("worldMap", 0.5f, null)) {
                        Intent worldMap_intent = new Intent(bga, ConnService.class);
                        worldMap_intent.putExtra("ServiceAction", "worldMap");
                        bga.startService(worldMap_intent);
                    }
                }
            }

        }
    }
    
    
    /**
     * 显示toast信息
     * @param theMsg
     * @param timer
     */
    public void showToast(String theMsg , int timer) {
        bga.showToast(theMsg, timer);
    }
    
    /**
     * Walks to the gate's left edge at its bottom: with a 1200-wide background and a 128x128 gate
     * that is (1072, 380), before mainRoleMove's offset.
     */
    public void moveToFuben() {
        mainRoleMove(bg.getWidth() - CSM.getWidth(), CSM.getY() + CSM.getHeight());
    }
    
    /**
     * Asks the player to confirm buying stamina with ingots; the request takes the Thew.buy lock,
     * which jiatiliResultOK releases.
     */
    public void buyTili() {
        mdDialog.showUI("花费元宝购买体力，确认?", new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
                // 发送购买体力
                if (bga.getCityScene().startLoadAndLockUI("Thew.buy", 0.5f, null)) {
                    Intent toServer = new Intent(bga, ConnService.class);
                    toServer.putExtra("ServiceAction", "Thew.buy");
                    bga.startService(toServer);
                }
                mdDialog.deleteSelf();
            }
        });
    }
    
    /**
     * Confirms a brawl inspire for the given ingot cost; the reply arrives as Battle.guwu.OK.
     */
    public void DaLuanDouGuWu(int yuanbao) {
        mdDialog.showUI("是否花费"+yuanbao+"元宝 ,   提升10%的生命力和战斗力?", new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
                Intent guwu_intent = new Intent(bga, ConnService.class);
                guwu_intent.putExtra("ServiceAction", "Battle.guwu");
                bga.startService(guwu_intent);
                mdDialog.deleteSelf();
            }
        });
    }
    public Dialog getMdDialog() {
        return mdDialog;
    }

    public boolean isIsshengji() {
        return isshengji;
    }

    public ArrayList<ZhuangbeiInfo> getZbList() {
        return zbList;
    }

    public void setZbList(ArrayList<ZhuangbeiInfo> zbList) {
        this.zbList = zbList;
    }

    public void setIsshengji(boolean isshengji) {
        this.isshengji = isshengji;
    }
    
    
    /**
     * Like the other lazy getters, this builds the panel on first use and keeps it until
     * unLoadData drops it.
     */
    public BaiLian getmBaiLian() {
        if(mBaiLian == null){
            mBaiLian = new BaiLian(bga, hud, mEngine, commonDataObj);
            mBaiLian.init();
        }
        return mBaiLian;
    }

    public boolean isIsdazuo() {
        return isdazuo;
    }
    
    
    public FamPerList getmFamPerList() {
    if (mFamPerList == null) {
        mFamPerList = new FamPerList(bga , hud ,mEngine ,commonDataObj);
        mFamPerList.init();
    }
        return mFamPerList;
    }

    public void setIsdazuo(boolean isdazuo) {
        this.isdazuo = isdazuo;
    
    }
    
    
    public HuoDong getmHuoDong() {
        if (mHuoDong == null) {
            mHuoDong = new HuoDong(bga, hud, mEngine, commonDataObj);
            mHuoDong.init();
        }
        return mHuoDong;
    }
    
    
    public FosterScene getFs() {
        if (fs == null) {
            fs = new FosterScene(bga, mEngine, hud, commonDataObj);
            fs.init();
        }
        return fs;
    }
    
    public ZhaoCai getZhaoCai() {
        if (zhaoCai == null) {
            zhaoCai = new ZhaoCai(bga, hud, mEngine, commonDataObj);
            zhaoCai.init();
        }
        return zhaoCai;
    }
    
    
    /**
     * getBagUI(背包)
     * @return BagUI
     */
    public BagUI getBagUI() {
        if (bagUI == null) {
            bagUI = new BagUI(bga, mEngine, commonDataObj);
            bagUI.loadUIdata();
        }
        return bagUI;
    }
    
    
    /**
     * Returns the live map, not a copy, so callers see later additions.
     */
    public SparseArray<XRoleNPC> getNpcUIs() {
        return npcUIs;
    }
    
    
    public CScreenSize getmCScreenSize() {
        return mCScreenSize;
    }

    /**
     * Fixed 800x480 layout size.
     */
    public static int getCameraWidth() {
        return 800;
    }

    public static int getCameraHeight() {
        return 480;
    }

    public FormationUI getFormationUI() {
        if (formationUI == null) {
            formationUI = new FormationUI(bga, hud, mEngine, commonDataObj);
            formationUI.loadUIdata();
        }
        return formationUI;
    }
    
    
    
    public HashMap<String, TiledTextureRegion> getRolesTRMap() {
        return rolesTRMap;
    }
    
    public DaZuo getDa() {
        if (da == null) {
            da = new DaZuo(bga, hud, scene, mEngine, commonDataObj);
            da.init();
        }
        return da;
    }
    
    public RenWuPerson getRenWuinfoPerson(){
        if (renWuinfoPerson == null) {
            renWuinfoPerson = new RenWuPerson(bga, mEngine, commonDataObj);
            renWuinfoPerson.init();
        }
        return renWuinfoPerson;
    }
    
    /**
     * getElixirUI
     * @return ElixirUI
     */
    public ElixirUI getElixirUI() {
        if (elixirUI == null) {
            elixirUI = new ElixirUI(bga, hud, mEngine, commonDataObj);
            // 布局预先生成
            elixirUI.loadUIdata();
        }
        return elixirUI;
    }

    
    /**
     * getCreatBangPai(创建帮派)
     * @return CreatBangPai
     */
    public CreatBangPai getmCreatBangPai() {
        if (mCreatBangPai == null) {
            mCreatBangPai = new CreatBangPai(bga, hud, mEngine, commonDataObj);
            mCreatBangPai.init();
        }
        return mCreatBangPai;
    }
    
    
    /**
     * getMbangpai(帮派)
     * @return BangPai
     */
    public BangPai getMbangpai() {
        if (mbangpai == null) {
            mbangpai = new BangPai(bga, hud, mEngine, commonDataObj);
            mbangpai.init();
        }
        return mbangpai;
    }

    /**
     * Returns the field as it is, which is null before runInThread; getchat creates the chat
     * instead.
     */
    public Chat getMchat() {
        return mchat;
    }


    /**
     * Returns the field as it is, without creating it.
     */
    public QiXianNv getmQiXianNv() {
        return mQiXianNv;
    }
    
    
    public Auditing getmAuditing() {
        if (mAuditing == null) {
            mAuditing = new Auditing(bga, hud, mEngine,commonDataObj);
            mAuditing.init();
        }
        return mAuditing;
    }
    
    public YaoZhanUI getYaoZhanUI() {
        if (yaoZhanUI == null) {
            yaoZhanUI = new YaoZhanUI(bga, hud, mEngine,commonDataObj);
            yaoZhanUI.loadData();
        }
        return yaoZhanUI;
    }
    
    /**
     * getmFaBao(法宝)
     * @return FaBao
     */
    public FaBao getmFaBao() {
        if (mFaBao == null) {
            mFaBao = new FaBao(bga, hud, mEngine, commonDataObj);
            mFaBao.init();
        }
        return mFaBao;
    }

    public StrengThen getStrengthen() {
        if (strengthen == null) {
            strengthen = new StrengThen(bga, hud, scene, mEngine, commonDataObj);
            strengthen.init();
        }
        return strengthen;
    }
    
    /**
     * getmZBAwardUI(奖励)
     * @return ZBAwardUI
     */
    public ZBAwardUI getmZBAwardUI() {
        if (mZBAwardUI == null) {
            mZBAwardUI = new ZBAwardUI(bga, mEngine, commonDataObj);
            mZBAwardUI.loadData();
        }
        return mZBAwardUI;
    }
    
    
    /**
     * getMset(取出系统设置UI)
     * @return Setting
     */
    public Setting getMset() {
        if (mset == null) {
            mset = new Setting(bga, hud, mEngine, commonDataObj);
            mset.init();
        }
        return mset;
    }

    public LookBang getmLookBang() {
        if (mLookBang == null) {
            mLookBang = new LookBang(bga, hud, mEngine, commonDataObj);
            mLookBang.init();
        }
        return mLookBang;
    }
    
    public VipTeQuan getmVipTeQuan() {
        if (mVipTeQuan == null) {
            mVipTeQuan = new VipTeQuan(bga, hud, mEngine, commonDataObj);
            mVipTeQuan.init();
        }
        return mVipTeQuan;
    }
    
    
    public WorldMapUI getWorldMapUI() {
        if (worldMapUI == null) {
            worldMapUI = new WorldMapUI(bga, hud, mEngine, commonDataObj);
            worldMapUI.loadData();
        }
        return worldMapUI;
    }
    
    /**
     * getmFirst_Pay(首充) 
     * @return First_Pay   
     */
    public First_Pay getmFirst_Pay() {
        if (mFirst_Pay == null) {
            mFirst_Pay = new First_Pay(bga, hud, mEngine);
            mFirst_Pay.init();
        }
        return mFirst_Pay;
    }

    public CommonDataObj getCommonDataObj() {
        return commonDataObj;
    }

    public ElixirHoseUI getElixirHoseUI() {
        if (elixirHoseUI == null) {
            elixirHoseUI = new ElixirHoseUI(bga, hud, mEngine, commonDataObj);
            elixirHoseUI.loadData();
        }
        return elixirHoseUI;
    }


    public JueZhanUI getMjuezhan() {
        if (mjuezhan == null) {
            mjuezhan = new JueZhanUI(bga, hud, mEngine, commonDataObj);
            mjuezhan.init();
        }
        return mjuezhan;
    }

    
    /**
     * getBottomBar(取出底部工具栏) 
     * @return Bottom__Bar_Btn   
     */
    public Bottom__Bar_Btn getBottomBar() {
        // Null before runInThread builds it and after unLoadData.
        return bottomBar;
    }

    
    public Gongneng_notice getmGongneng_notice() {
        if (mGongneng_notice == null) {
            mGongneng_notice = new Gongneng_notice(bga, hud, mEngine);
        }
        return mGongneng_notice;
    }
    
    
    public SkillNoticeInfo getAzb() {
        return azb;
    }
    
    public void setAzb(SkillNoticeInfo azb) {
        this.azb = azb;
    }

    /**
     * Null before runInThread builds it and after unLoadData.
     */
    public ExitUI getExitUI() {
        return exitUI;
    }
    
    public QiFuUI getQifuUI() {
        if (qifuUI == null) {
            qifuUI = new QiFuUI(bga, hud, mEngine, commonDataObj);
            qifuUI.loadData();
        }
        return qifuUI;
    }

 
    /**
     * getMpay(支付信息) 
     * @return Pay   
     */
    public Pay getMpay() {
        if (mpay == null) {
            mpay = new Pay(bga, hud, mEngine, commonDataObj);
            mpay.init();
        }
        return mpay;
    }
    /**
     * Resume key that resumeCityState will act on.
     */
    public String getCityResume() {
        return CityResume;
    }

    public void setCityResume(String cityResume) {
        CityResume = cityResume;
    }
    
    public CityResumeActionInfo getmCityResumeActionInfo() {
    return mCityResumeActionInfo;
}


    public void setmCityResumeActionInfo(CityResumeActionInfo mCityResumeActionInfo) {
        this.mCityResumeActionInfo = mCityResumeActionInfo;
    }
    
    public Skill getMskill() {
        if (mskill == null) {
            mskill = new Skill(bga, hud, mEngine, commonDataObj);
            mskill.init();
        }
        return mskill;
    }

    /**
     * 获取法宝纹理Map
     * @return
     */
    public SparseArray<TiledTextureRegion> getFabaoTRMap() {
        // Taken from commonDataObj on the first call if runInThread has not set it yet.
        if (fabaoTRMap == null) {
            fabaoTRMap = commonDataObj.getFabaoTPMap();
        }
        return fabaoTRMap;
    }
    
    public FriendScene getFriendScene() {
        if (friendScene == null) {
            friendScene = new FriendScene(bga, hud, mEngine, commonDataObj);
            friendScene.init();
        }
        return friendScene;
    }
    
    public Chat getchat() {
        if (mchat == null) {
            // Builds the chat the same way as runInThread when called before it.
            mchat = new Chat(bga, hud, mEngine, dbUtil, commonDataObj, true);
            mchat.init();
        }
        return mchat;
    }
    
    public RenWuShuXing getRenwuxiangxi() {
        if (renwuxiangxi == null) {
            renwuxiangxi = new RenWuShuXing(bga, hud, mEngine, commonDataObj);
            renwuxiangxi.init();
        }
        return renwuxiangxi;
    }
   
    public SaoDangUI getSaoDangUI(){
        if (mSaoDangUI == null) {
            mSaoDangUI = new SaoDangUI(mEngine, hud, bga, commonDataObj);
            mSaoDangUI.init();
        }
        return mSaoDangUI;
    }

	public PayVIP getmPayVIP() {
		if (mPayVIP == null) {
			mPayVIP = new PayVIP(bga,hud, mEngine,
					commonDataObj);
			mPayVIP.init();
		}
		return mPayVIP;
	}


	public ExchangePresentUI getmExchangePresentUI() {
		if(mExchangePresentUI==null){
			mExchangePresentUI=new ExchangePresentUI(bga,hud, mEngine,
					commonDataObj);
			mExchangePresentUI.loadData();
		}
		return mExchangePresentUI;
	}

	/**
	 * Registers a player for touches and records it in registerAreas. The first time, the role
	 * goes in, plus its four grandchildren (tag n inside tag n) when needChild is set; a repeat
	 * call removes and re-adds the role and all four grandchildren whatever needChild is.
	 */
	public void otherRolesRegisterOnTouch(XOtherRole otherRole,boolean needChild) {
		if(registerAreas.get(otherRole.getRoleInfo().getId())==null){
			scene.registerTouchArea(otherRole);
			if(needChild){
				scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
				scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
				scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
				scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));
			}
			registerAreas.put(otherRole.getRoleInfo().getId(), otherRole);
		}else{
			scene.unregisterTouchArea(otherRole);
			scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
			scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
			scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
			scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));
			registerAreas.remove(otherRole.getRoleInfo().getId());
			scene.registerTouchArea(otherRole);
			scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
			scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
			scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
			scene.registerTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));
			registerAreas.put(otherRole.getRoleInfo().getId(), otherRole);
		}
		// Re-registering puts filterLayer last again, so front-to-back traversal keeps testing it
		// first.
		scene.unregisterTouchArea(filterLayer);
		scene.registerTouchArea(filterLayer);
	}

	
	/**
	 * Unregisters every recorded player and its four grandchildren from the given scene and
	 * empties the record.
	 */
	public void otherRolesUnregisterOnTouch(Scene scene) {
		
		for(int i=0;i<registerAreas.size();i++){
			XOtherRole otherRole=(XOtherRole)registerAreas.valueAt(i);
			 scene.unregisterTouchArea(otherRole);
			 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
			 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
			 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
			 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));
		}
		
		registerAreas.clear();
	}
	
	/**
	 * Drops only a player's four grandchild areas; the player itself and its record stay.
	 */
	public void otherRolesUnregisterOnTouchForOne(XOtherRole otherRole) {
		
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));

	}
	
	/**
	 * Drops a player, its four grandchild areas and its record, as done before its sprite is
	 * removed.
	 */
	public void otherRolesUnregisterOneOnTouch(XOtherRole otherRole) {
				 scene.unregisterTouchArea(otherRole);
				 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
				 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
				 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
				 scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));
				 registerAreas.remove(otherRole.getRoleInfo().getId());

	}
	/**
	 * Sets the HUD markers and label once per load. A target city other than the current map wins;
	 * then a task NPC id of 0 means the gate; otherwise the task NPC's status picks the markers
	 * and that NPC becomes ClearNpc.
	 */
	public void initTaskStatus() {
		CityInfo cityInfo = gameData.getCityInfo();
		if (cityInfo != null
				&& !TextUtils.isEmpty(cityInfo.getCityID())
				&& !cityInfo.getCityID().equals(
						String.valueOf(gameData.getMainRole().getMap()))
				) {
			// City target: tanhao, the city name and user data -1.
			wenhao.setVisible(false);
			tanhao.setVisible(true);
			zidong_text.setVisible(true);
			zidong_text.setText(cityInfo.getCityName());
			// The label is centred under the marker at x 700: with a 60-pixel marker and a
			// 40-pixel label, x = (60 - 40) / 2 + 700 = 710.
			zidong_text
					.setPosition(
							(wenhao.getWidth() - zidong_text.getWidth()) / 2 + 700,
							70);
			zidong_text.setUserData(-1);
		} else {
			int TaskNpcId = gameData.getMainRole().getNpcID();
			// No task NPC: the label points at the gate with user data 0.
			if (TaskNpcId == 0) {
				wenhao.setVisible(false);
				tanhao.setVisible(true);
				zidong_text.setVisible(true);
				zidong_text.setText("副本");
				zidong_text
						.setPosition(
								(wenhao.getWidth() - zidong_text.getWidth()) / 2 + 700,
								70);
				zidong_text.setUserData(0);
			} else {
				if (npcInfoss.get(TaskNpcId) != null) {
					TaskNpcInfo = npcInfoss.get(TaskNpcId);
					// Statuses 0, 1 and 2 mean an active task: 0 shows wenhao and the name, 2
					// tanhao and the name, and 1 tanhao with the gate label and user data 0.
					if(TaskNpcInfo.getStatus() == 0 || TaskNpcInfo.getStatus() == 1 || TaskNpcInfo.getStatus() == 2){
						TaskNpcInfo = npcInfoss.get(TaskNpcInfo.getId());
						if(TaskNpcInfo.getStatus() == 0){
							wenhao.setVisible(true);
							tanhao.setVisible(false);
							zidong_text.setVisible(true);
							zidong_text.setText(TaskNpcInfo.getName()+"");
							zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
							zidong_text.setUserData(TaskNpcInfo.getId());
							npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(true);
							npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(false);
							ClearNpc = npcUIs.get(TaskNpcInfo.getId());
							Log.i("mzc", "。。。。。。。。0");
						}else if(TaskNpcInfo.getStatus() == 2){
							wenhao.setVisible(false);
							tanhao.setVisible(true);
							zidong_text.setVisible(true);
							zidong_text.setText(TaskNpcInfo.getName());
							zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
							zidong_text.setUserData(TaskNpcInfo.getId());
							npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
							npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(true);
							ClearNpc = npcUIs.get(TaskNpcInfo.getId());
							Log.i("mzc", "。。。。。。。。2");
						}else if(TaskNpcInfo.getStatus() == 1){//副本
							wenhao.setVisible(false);
							tanhao.setVisible(true);
							zidong_text.setVisible(true);
							zidong_text.setText("副本");
							zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
							zidong_text.setUserData(0);
							npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
							npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(true);
							ClearNpc = npcUIs.get(TaskNpcInfo.getId());
							Log.i("mzc", "。。。。。。。。1");
						}
						
						XRoleNPC mRoleNPC = npcUIs.get(TaskNpcInfo.getId());
						if (mRoleNPC != null) {
							ClearNpc = mRoleNPC;
						}
					}else{
						 // Any other status hides the NPC's head markers and leaves the HUD as it
						 // was.
						 npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
						 npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(false);
					}
					}
			}
		}
	}

	/**
	 * Retargets without touching any marker; an id missing from either map leaves that field null.
	 */
	public void updateTaskNpc(int npcid){
		TaskNpcInfo = npcInfoss.get(npcid);
		
		ClearNpc = npcUIs.get(npcid);
	}
	//查看状态
	public void updateTaskStatus() {
		// Refreshes markers after statuses change. The current target first sets the HUD label and
		// its own head marker, then every NPC gets its head marker from its status; only when no
		// NPC has status 0, 1 or 2 does the label fall back to a target city.
		boolean isXunluo_city=true;
		if (TaskNpcInfo != null&&npcInfoss.get(TaskNpcInfo.getId())!= null) {
			Log.i("test", "TaskNpcInfo.getStatus():" + TaskNpcInfo.getStatus());
			if(TaskNpcInfo.getStatus() == 0 || TaskNpcInfo.getStatus() == 1 || TaskNpcInfo.getStatus() == 2){
				isXunluo_city=false;
				TaskNpcInfo = npcInfoss.get(TaskNpcInfo.getId());
				if(TaskNpcInfo.getStatus() == 0){
					wenhao.setVisible(true);
					tanhao.setVisible(false);
					zidong_text.setVisible(true);
					zidong_text.setText(TaskNpcInfo.getName()+"");
					zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
					zidong_text.setUserData(TaskNpcInfo.getId());
					npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(true);
					npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(false);
					ClearNpc = npcUIs.get(TaskNpcInfo.getId());
					Log.i("mzc", "。。。。。。。。0");
				}else if(TaskNpcInfo.getStatus() == 2){
					wenhao.setVisible(false);
					tanhao.setVisible(true);
					zidong_text.setVisible(true);
					zidong_text.setText(TaskNpcInfo.getName());
					zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
					zidong_text.setUserData(TaskNpcInfo.getId());
					npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
					npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(true);
					ClearNpc = npcUIs.get(TaskNpcInfo.getId());
					Log.i("mzc", "。。。。。。。。2");
				}else if(TaskNpcInfo.getStatus() == 1){//副本
					wenhao.setVisible(false);
					tanhao.setVisible(true);
					zidong_text.setVisible(true);
					zidong_text.setText("副本");
					zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
					// User data keeps the NPC id here, so a marker tap in RobotAway retargets that
					// NPC before ZiDongXunLu walks to the gate.
					zidong_text.setUserData(TaskNpcInfo.getId());
					npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
					npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(true);
					ClearNpc = npcUIs.get(TaskNpcInfo.getId());
					Log.i("mzc", "。。。。。。。。1");
				}
			}else{
				 npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
				 npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(false);
			}
		}
		// The sweep runs after the target step, so any NPC with status 1 or 2 leaves tanhao
		// showing even when the target had status 0: a status 0 target plus another NPC at 2 ends
		// with tanhao visible and the target's name on the label.
		for(int i=0;i<npcInfoss.size();i++){
			if(npcInfoss.valueAt(i).getStatus() == 0 || npcInfoss.valueAt(i).getStatus() == 1 || npcInfoss.valueAt(i).getStatus() == 2){
				isXunluo_city=false;
				if(npcInfoss.valueAt(i).getStatus() == 0){
					npcUIs.get(npcInfoss.valueAt(i).getId()).getNpcwenhao().setVisible(true);
					npcUIs.get(npcInfoss.valueAt(i).getId()).getNpctanhao().setVisible(false);
					Log.i("mzc", "。。。。。。。。0");
				}else if(npcInfoss.valueAt(i).getStatus() == 2){
					wenhao.setVisible(false);
					tanhao.setVisible(true);
					npcUIs.get(npcInfoss.valueAt(i).getId()).getNpcwenhao().setVisible(false);
					npcUIs.get(npcInfoss.valueAt(i).getId()).getNpctanhao().setVisible(true);
					Log.i("mzc", "。。。。。。。。2");
				}else if(npcInfoss.valueAt(i).getStatus() == 1){//副本
					wenhao.setVisible(false);
					tanhao.setVisible(true);
					npcUIs.get(npcInfoss.valueAt(i).getId()).getNpcwenhao().setVisible(false);
					npcUIs.get(npcInfoss.valueAt(i).getId()).getNpctanhao().setVisible(true);
					Log.i("mzc", "。。。。。。。。1");
				}
			}else{
				 npcUIs.get(npcInfoss.valueAt(i).getId()).getNpcwenhao().setVisible(false);
				 npcUIs.get(npcInfoss.valueAt(i).getId()).getNpctanhao().setVisible(false);
			}
		}
		// no NPC has an active task: point the task text at the target city instead
		if(isXunluo_city){
			CityInfo cityInfo = gameData.getCityInfo();
			if (cityInfo != null
					&& !TextUtils.isEmpty(cityInfo.getCityID())
					&& !cityInfo.getCityID().equals(
							String.valueOf(gameData.getMainRole().getMap()))
					) {
				wenhao.setVisible(false);
				tanhao.setVisible(true);
				zidong_text.setVisible(true);
				zidong_text.setText(cityInfo.getCityName());
				zidong_text
						.setPosition(
								(wenhao.getWidth() - zidong_text.getWidth()) / 2 + 700,
								70);
				zidong_text.setUserData(-1);
			}
		}
	}

	/**
	 * Shows the pending server notice, if any, and returns true when a dialog went up: type 1
	 * leads back to login, type 2 only dismisses.
	 */
	public boolean checkServerDisconnect(){
		boolean bIsShowNoiftyDialog = false;
		ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
		if(notifyInfo != null){
			if(notifyInfo.getServiceNotifyType() == 1){
				bIsShowNoiftyDialog = true;
				serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						Intent stopSeviceIntent = new Intent(bga,ConnService.class);
						bga.stopService(stopSeviceIntent);
						bga.finish();
						FirstActivity.startLogin(bga);
						gameData.setServerNotifyInfo(null);
						serverNoitfyDialog.deleteSelf();
					}
				});
			}else if(notifyInfo.getServiceNotifyType() == 2){
				bIsShowNoiftyDialog = true;
				serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						gameData.setServerNotifyInfo(null);
						serverNoitfyDialog.deleteSelf();
					}
				});
			}
		}
		return bIsShowNoiftyDialog;
	}
	/**
	 * 检测并切换到指定的城市状态
	 * @param strResume
	 * @return true，处理过，acitity不再处理“恢复”；false：acitity需要再处理“恢复”
	 */
	public boolean checkCityState(String strResume){
		//处理退出磨药界面
		if(!TextUtils.isEmpty(strResume)){
			if(strResume.equals("丹药制作")){
				if(elixirMakeUI != null && elixirMakeUI.isShow()){
					return true;
				}
			}
		}
		return false; 
	}
	
	/**
	 * Background half of loading. Shared data loads first, then the HUD panels (created once,
	 * later only rebound to the new HUD), then textures that are cached in fields and skipped when
	 * already set; the map background and the sounds load every time. It ends by building the
	 * scene in onLoadScene.
	 */
	public void runInThread() {
		mload.loadstatus(3);
		Log.i("timeTest", "start.........:" + myFormate.format(System.currentTimeMillis()));

			// commonDataObj reports its own progress on mload.
			commonDataObj.loadData(mload,bga);//初始化公共数据
			Log.i("timeTest", "commonddata--loadover:" + myFormate.format(System.currentTimeMillis()));
			Log.i("timeTest", "左上角人物--loadstart:" + myFormate.format(System.currentTimeMillis()));
			// A panel created on an earlier load only gets the new HUD.
			if(left_up_person == null)
			{
				left_up_person = new Left_Up_Person(bga, hud, mEngine);
				left_up_person.init();
			}
			else
			{
				left_up_person.setHUD(hud);
			}
			Log.i("timeTest", "左上角人物--loadover:" + myFormate.format(System.currentTimeMillis()));

			Log.i("timeTest", "聊天--loadstart:" + myFormate.format(System.currentTimeMillis()));
			if(mchat==null){
				mchat=new Chat(bga, hud, mEngine,dbUtil,commonDataObj,true);
				mchat.init();
			}else{
				mchat.setHUD(hud);
			}
			mload.loadstatus(81);
			Log.i("timeTest", "聊天--loadover:" + myFormate.format(System.currentTimeMillis()));
			Log.i("timeTest", "下边栏--loadover:" + myFormate.format(System.currentTimeMillis()));
			if(bottomBar == null)
			{
				bottomBar = new Bottom__Bar_Btn(bga, mEngine,commonDataObj);
				bottomBar.init();
			}else
			{
				bottomBar.setHUD(hud);
			}
			mload.loadstatus(83);
			Log.i("timeTest", "下边栏--loadover:" + myFormate.format(System.currentTimeMillis()));
			Log.i("timeTest", "提示框--loadstart:" + myFormate.format(System.currentTimeMillis()));
			if(mdDialog==null){
				mdDialog=new Dialog(bga, hud, mEngine,commonDataObj);
				mdDialog.loadData();
			}else{
				mdDialog.setHUD(hud);
			}
			mload.loadstatus(84);
			Log.i("timeTest", "提示框--loadover:" + myFormate.format(System.currentTimeMillis()));
			if(noticeUI == null){
				noticeUI = new NoticeUI(bga,hud, mEngine,commonDataObj);
				noticeUI.loadData();
			}else{
				noticeUI.setHUD(hud);
			}
			
			if(loadAndLockUI == null){
				loadAndLockUI = new LoadDataUI(bga,hud, mEngine,commonDataObj);
				loadAndLockUI.loadData();
			}else{
				loadAndLockUI.setHUD(hud);
			}
			if(exitUI == null){
				exitUI = new ExitUI(bga,hud, mEngine,commonDataObj);
				exitUI.loadData();
			}else{
				exitUI.setHUD(hud);
			}
			
			if(serverNoitfyDialog == null){
				serverNoitfyDialog = new ServerDialog(bga, hud, mEngine,commonDataObj);
				serverNoitfyDialog.loadData();
			}else{
				serverNoitfyDialog.setHUD(hud);
			}

			try {
				
				Log.i("timeTest", "npc符号--loadstart:" + myFormate.format(System.currentTimeMillis()));
				// The head-marker textures are loaded once; an IOException is printed and loading
				// goes on.
				if(npctanhao == null){
					npctanhao = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/tanhao.png");
				}
				mload.loadstatus(85);
				if(npcwenhao == null){
					npcwenhao = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/wenhao.png");
				}
				Log.i("timeTest", "npc符号--loadover:" + myFormate.format(System.currentTimeMillis()));

				
			} catch (IOException e) {
				e.printStackTrace();
			}
			Log.i("timeTest", "npc图片--loadstart:" + myFormate.format(System.currentTimeMillis()));
			
			if(npcsTRMap==null){
				npcsTRMap=commonDataObj.getNpcsTRMap();
			}
			
			if(npcPeijianTRMap==null){
				npcPeijianTRMap=commonDataObj.getNpcPeijianTRMap();
			}
				
			Log.i("timeTest", "npc图片--loadover:" + myFormate.format(System.currentTimeMillis()));
			Log.i("timeTest", "法宝图片--loadstart:" + myFormate.format(System.currentTimeMillis()));
			if(fabaoTRMap==null){
				fabaoTRMap=commonDataObj.getFabaoTPMap();
			}
			Log.i("timeTest", "法宝图片--loadover:" + myFormate.format(System.currentTimeMillis()));
			Log.i("timeTest", "传送门--loadstart:" + myFormate.format(System.currentTimeMillis()));
			mload.loadstatus(86);
			// A 512x128 atlas cut into 4 columns and 1 row gives four 128x128 frames.
			if(TR_csm_0==null){
				BitmapTextureAtlas ChuanSongMen_csm_0 = new BitmapTextureAtlas(
						bga.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
				TR_csm_0 = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(ChuanSongMen_csm_0,
								bga, "images/fuben/chuansongmen.png",
								0, 0, 4, 1);
				ChuanSongMen_csm_0.load();
			}
			
			Log.i("timeTest", "传送门--loadover:" + myFormate.format(System.currentTimeMillis()));
			// A parse error in any pack below is printed and skips the rest of this block.
			TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
			try{
				Log.i("timeTest", "符号--loadstart:" + myFormate.format(System.currentTimeMillis()));
				mload.loadstatus(87);
				if(mTexturePack_fuhao==null){
					TexturePack texturePack_views = texturePackLoader.loadFromAsset("images/newtown/fuhao.xml", "images/newtown/");
					texturePack_views.loadTexture();
					mTexturePack_fuhao = texturePack_views.getTexturePackTextureRegionLibrary();
				}
				Log.i("timeTest", "符号--loadover:" + myFormate.format(System.currentTimeMillis()));
				Log.i("timeTest", "玩家弹出--loadstart:" + myFormate.format(System.currentTimeMillis()));
				if(mTP_otherRoleShow==null){
					mTP_otherRoleShow = texturePackLoader.loadFromAsset("images/city/otherRoleShow.xml",
							"images/city/");
					mTP_otherRoleShow.loadTexture();
				}
				mload.loadstatus(89);
				Log.i("timeTest", "玩家弹出--loadover:" + myFormate.format(System.currentTimeMillis()));
				Log.i("timeTest", "背景--loadstart:" + myFormate.format(System.currentTimeMillis()));
				Log.i("test", "gameData.getMainRole():"+gameData.getMainRole());
				Log.i("test", "gameData.getMainRole().getMag_img():"+gameData.getMainRole().getMag_img());
				// The background follows the role's map image and is loaded on every entry.
				TR_background = CityMapsUsedUtil.loadMapTR(bga, gameData.getMainRole().getMag_img());
				
				Log.i("timeTest", "背景--loadover:" + myFormate.format(System.currentTimeMillis()));
				Log.i("timeTest", "vip图片--loadstart:" + myFormate.format(System.currentTimeMillis()));
				mload.loadstatus(90);
				if(tp_vipIcons==null){
					tp_vipIcons = commonDataObj.getTp_VipIcons();
				}
				Log.i("timeTest", "vip图片--loadover:" + myFormate.format(System.currentTimeMillis()));
				Log.i("timeTest", "竞技场--loadstart:" + myFormate.format(System.currentTimeMillis()));
				if(tp_jingjiRanks==null){
					tp_jingjiRanks = commonDataObj.getTp_jjcIcons();
				}
				Log.i("timeTest", "竞技场--loadover:" + myFormate.format(System.currentTimeMillis()));
				Log.i("timeTest", "音效--loadstart:" + myFormate.format(System.currentTimeMillis()));
				// Sounds are loaded on every entry.
				bga.getSoundData().loadAll(bga);
				Log.i("timeTest", "音效--loadover:" + myFormate.format(System.currentTimeMillis()));
			}catch(TexturePackParseException e){
				e.printStackTrace();
			}

		
		
		Log.i("timeTest", "角色人物--loadstart:" + myFormate.format(System.currentTimeMillis()));
		if(rolesTRMap==null){
		rolesTRMap=commonDataObj.getRoleTRMap();
		}
		Log.i("timeTest", "角色人物--loadover:" + myFormate.format(System.currentTimeMillis()));
		Log.i("timeTest", "伙伴人物--loadstart:" + myFormate.format(System.currentTimeMillis()));
		Log.i("timeTest", "伙伴人物--loadover:" + myFormate.format(System.currentTimeMillis()));
		Log.i("timeTest", "loadScene--loadstart1111111111111111111111111111111111111111111111:" + myFormate.format(System.currentTimeMillis()));
		// 加载场景资源
		onLoadScene();
		
		Log.i("timeTest", "loadScene--loadover222222222222222222222222222222222222222222222222:" + myFormate.format(System.currentTimeMillis()));
	}
	
	/**
	 * UI-thread half after loading: closes the loader, applies a level gained while away (also
	 * asking for skill notices), replays the resume key, asks for the notice board on the first
	 * entry and shows any pending server notice.
	 */
	public synchronized void runInThreadOver() {
		
		Log.i("timeTest", "恢复--loadstart:" + myFormate.format(System.currentTimeMillis()));
		Log.i("timeTest", "清除子场景--loadstart:" + myFormate.format(System.currentTimeMillis()));
		// The loader is closed and dropped; showScene builds a new one next time.
		mload.Close();
		mload = null;

		Log.i("timeTest", "清除子场景--loadover:" + myFormate.format(System.currentTimeMillis()));
		Log.i("love", "gameData.getUplevel()="+gameData.getUplevel());
		Log.i("love", "gameData.getCurrentlevel()="+gameData.getCurrentlevel());
		// uplevel 20 against currentlevel 19 plays effect 1, requests SkillNotice, sets level 20
		// and resets uplevel to 0.
		if(gameData.getUplevel()>gameData.getCurrentlevel()){
			mainRole.Texiao(1, false);
			Intent iskill = new Intent(bga, ConnService.class);
			iskill.putExtra("ServiceAction", "SkillNotice");
			bga.startService(iskill);
			gameData.getMainRole().setLevel(gameData.getUplevel());
			gameData.setCurrentlevel(gameData.getUplevel());
			TDGAAccount account=TDGAAccount.setAccount(gameData.getMainRole().getId()+"");
			account.setLevel(gameData.getMainRole().getLevel());
			gameData.setUplevel(0);
			left_up_person.updata();
		}
		Log.i("timeTest", "恢复状态--loadstart:" + myFormate.format(System.currentTimeMillis()));
		// Replays the pending resume action now that the panels exist.
		resumeCityState();	
		Log.i("timeTest", "恢复状态--loadover:" + myFormate.format(System.currentTimeMillis()));
		// Only on the first entry after construction.
		if(isStartGame){
			Intent signIn_intent = new Intent(bga, ConnService.class);
			signIn_intent.putExtra("ServiceAction", "Message.get_notice");
			bga.startService(signIn_intent);
		}
		/********这里开始对服务器通讯的处理****/
		ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
		if(notifyInfo != null){
			if(notifyInfo.getServiceNotifyType() == 1){
				
				serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						Intent stopSeviceIntent = new Intent(bga,ConnService.class);
						bga.stopService(stopSeviceIntent);
						bga.finish();
						FirstActivity.startLogin(bga);
						gameData.setServerNotifyInfo(null);
						serverNoitfyDialog.deleteSelf();
					}

				
				});
			}else if(notifyInfo.getServiceNotifyType() == 2){
				serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener(){
					@Override
					public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						gameData.setServerNotifyInfo(null);
						serverNoitfyDialog.deleteSelf();
					}
				});
			}
		}else{
		
		
		Log.i("timeTest", "恢复--loadover:" + myFormate.format(System.currentTimeMillis()));
		}
	}
	
	
	/**
	 * Starts path-finding. The gate label walks to the gate; otherwise, with a target set, the
	 * target's task list is requested and its reply walks to the NPC.
	 */
	public void ZiDongXunLu(){
		Log.i("test", "xunlu.....1111111111111");
		if(zidong_text.getText().toString().equals("副本")){
			mainRoleMove(bg.getWidth()-CSM.getWidth(), CSM.getY()+CSM.getHeight());
		}else {
			if (ClearNpc!=null&&TaskNpcInfo!=null) {
				Log.i("test", "xunlu.....22222222222");
				if (startLoadAndLockUI(
						"Task.npclist", 0.5f, null)){
					Intent intoServer = new Intent(bga, ConnService.class);
					intoServer.putExtra("ServiceAction",
							"Task.npclist");
					intoServer.putExtra("npcid", TaskNpcInfo.getId() + "");
					bga.startService(intoServer);
				}
			}
		}
		
	}
	/**
	 * Asks the service to start its broadcast timer.
	 */
	public void initSystemBroadTimer() {
		Intent toServer = new Intent(bga, ConnService.class);
		toServer.putExtra("ServiceAction", "startBroadTimer");
		bga.startService(toServer);
	}
	/**
	 * 城市界面暂停后,回来时的操作
	 * */
	public void resumeCityState(){
		// Replays the action pending from when the city was left, usually by locking and sending
		// the request whose reply reopens that panel: 法宝 locks Fabao.list, and the FaBaoResult
		// reply opens the panel. Both CityResume and mCityResumeActionInfo are cleared at the end,
		// so each key runs once.
		Log.i("test", "cityResume1111:"+CityResume);
		if(!TextUtils.isEmpty(CityResume)){
			// After a beauty fight the panel opens on the contested beauty and toasts the state;
			// the result is then dropped.
			if(CityResume.equals("qmrAction") && gameData.getQmrResultInfo() != null){//处理抢美人结果
				if(qmrUI == null){
					qmrUI = new QmrUI(bga, hud, mEngine, commonDataObj);
					qmrUI.loadData();
				}
				qmrUI.showUI();
				qmrUI.selectOne(gameData.getQmrResultInfo().getId());
				int status = gameData.getQmrResultInfo().getState();
				switch (status) {
				case 1:
					showToast("抢夺成功!", 0);
					break;
				case -1:
					showToast("别人正在争抢中!", 0);
					break;
				case -2:
					showToast("已被别人先抢走!", 0);
					break;
				case -3:
					showToast("挑战失败!", 0);
					break;
				case -4:
					showToast("正在保护中!", 0);
					break;
				case 0:
					showToast("请求数据失败!", 0);
					break;
				}
				gameData.setQmrResultInfo(null);
			}else if(CityResume.equals("bailianAction")){
				if(startLoadAndLockUI("Bailian",0.5f,null)){
					Intent bailianintent = new Intent(bga, ConnService.class);
					bailianintent.putExtra("ServiceAction", "Bailian");
					bga.startService(bailianintent);
				}
			}else if(CityResume.equals("yuanqigu")){
				if(startLoadAndLockUI("Yuanqigu.get_info",0.5f,null)){
					Intent yuanqiguInfo_intent = new Intent(bga, ConnService.class);
					yuanqiguInfo_intent.putExtra("ServiceAction", "Yuanqigu.get_info");
					bga.startService(yuanqiguInfo_intent);
				}
			}else if(CityResume.equals("juezhanfengshentai")){
				if(mjuezhan == null){
					mjuezhan = new JueZhanUI(bga, hud, mEngine, commonDataObj);
					mjuezhan.init();
				}
				if(startLoadAndLockUI("juezhan.list",0.5f,null)){
					Intent intent_juezhan = new Intent(bga, ConnService.class);
					intent_juezhan.putExtra("ServiceAction", "Duel.finish");
					bga.startService(intent_juezhan);
				}
			}else if(CityResume.equals("yaozhan")){
				Intent intent_yaozhan = new Intent(bga, ConnService.class);
				intent_yaozhan.putExtra("ServiceAction", "Lbs.get_info");
				bga.startService(intent_yaozhan);
			}
			//处理强化返回
			if(CityResume.equals("装备强化")){
				if(startLoadAndLockUI("StrengthenAction", 0.5f, null)){
					Intent strengthenIntent = new Intent(bga, ConnService.class);
					strengthenIntent.putExtra("ServiceAction", "StrengthenAction");
					strengthenIntent.putExtra("uid", 0);
					bga.startService(strengthenIntent);
				}
			}else if(CityResume.equals("邀请伙伴")){
				if(startLoadAndLockUI("partner.get_list", 0.5f, null)){
					Intent intoServer = new Intent(bga, ConnService.class);
					intoServer.putExtra("ServiceAction", "partner.get_list");
					bga.startService(intoServer);
				}
			}else if(CityResume.equals("阵法")){
				if(bga instanceof GameCityActivity){
					if(startLoadAndLockUI("getFormationInfo", 0.5f, null)){
						Intent getFormationInfo = new Intent(bga, ConnService.class);
						getFormationInfo.putExtra("ServiceAction", "getFormationInfo");//陣法Action
						bga.startService(getFormationInfo);
					}
				}
			/**培养界面返回*/
			}else if (CityResume.equals("培养")) {
				// Foster opens its panel at once and requests the list without taking a lock.
				FosterScene fosterScene = this.getFs();
				fosterScene.Creatui();
				Intent intoServer = new Intent(bga, ConnService.class);
				intoServer.putExtra("ServiceAction", "Training.list");
				bga.startService(intoServer);
			}else if (CityResume.equals("培元术")) {
				if(startLoadAndLockUI("SkillAction", 0.5f, null)){
					Intent iskill = new Intent(bga, ConnService.class);
					iskill.putExtra("ServiceAction", "SkillAction");
					bga.startService(iskill);
				}
			}else if (CityResume.equals("丹药")) {
				if(startLoadAndLockUI("getElixirList", 0.5f, null)){
					Intent getBagInfoIntent = new Intent(bga, ConnService.class);
					getBagInfoIntent.putExtra("ServiceAction", "getElixirList");
					bga.startService(getBagInfoIntent);
				}
			}else if (CityResume.equals("法宝")) {
				if(startLoadAndLockUI("Fabao.list", 0.5f, null)){
					Intent fabaointent = new Intent(bga, ConnService.class);
					fabaointent.putExtra("ServiceAction", "Fabao.list");
					bga.startService(fabaointent);
				}
			}else if (CityResume.equals("附魂")) {
				if(bga.getCityScene().startLoadAndLockUI("Soul.info", 0.5f, null)){
					Intent intoServers = new Intent(bga, ConnService.class);
					intoServers.putExtra("ServiceAction", "Soul.info");
					bga.startService(intoServers);
				}
			}else if(CityResume.equals("丹药制作") && mCityResumeActionInfo != null && !TextUtils.isEmpty(mCityResumeActionInfo.getResumeActionStr())
					&& mCityResumeActionInfo.getResumeActionStr().equals("丹药制作")){
				// Elixir making resumes only when the action info carries the same key; it
				// requests the make info for the stored elixir id.
				int elixir_ID = mCityResumeActionInfo.getElixirMakeInfo();
				Intent toServer = new Intent(bga, ConnService.class);
				toServer.putExtra("id", elixir_ID);
				toServer.putExtra("ServiceAction", "danyaoMakeInfo");
				bga.startService(toServer);
			}
			CityResume="";
			mCityResumeActionInfo = null;
		}
	}
	
	/**音效设置*/
	public void setMusicState(int pState){
		// 0 resumes the music if it is paused and 1 pauses it if it is playing; other values, or a
		// null mMusic, do nothing.
		Log.i("test", "pState:"+pState);
		if(!(pState ==0 || 1 ==pState)){
			return;
		}
		if(mMusic != null){
			if(pState ==0){
				if(!mMusic.isPlaying()){
					mMusic.resume();
				}
			}else if(1 ==pState ){
				if(mMusic.isPlaying()){
					mMusic.pause();
				}
			}
		}
	}
	/**
	 * 是否显示人物
	 */
	public void setShowPeope(int pState){
		// Applies the other-player setting: 0 shows the first 15 players in map order and hides
		// the rest, 1 shows all, and 2 hides all. Hidden players stop updating, and a hidden
		// selected player has its buttons closed first.
		if(pState ==0){
			for (int i = 0; i < otherRolesUI.size(); i++) {
				// Index 15 onward is hidden, matching the limit newPlayerShow applies to new
				// arrivals.
				if(i > 14){
					if(currentSelectRole != null){
						if(otherRolesUI.valueAt(i).getRoleInfo().getId() == currentSelectRole.getRoleInfo().getId()){
							hideOtherRoleBtn();
						}
					}
					otherRolesUI.valueAt(i).setVisible(false);
					otherRolesUI.valueAt(i).setIgnoreUpdate(true);
				}else{
					otherRolesUI.valueAt(i).setVisible(true);
					otherRolesUI.valueAt(i).setIgnoreUpdate(false);
				}
			}
			return;
		}else if(1 ==pState ){
			for (int i = 0; i < otherRolesUI.size(); i++) {
				otherRolesUI.valueAt(i).setVisible(true);
				otherRolesUI.valueAt(i).setIgnoreUpdate(false);
			}
		}else if(2 == pState){
			for (int i = 0; i < otherRolesUI.size(); i++) {
				if(currentSelectRole != null){
					if(otherRolesUI.valueAt(i).getRoleInfo().getId() == currentSelectRole.getRoleInfo().getId()){
						hideOtherRoleBtn();
					}
				}
				otherRolesUI.valueAt(i).setVisible(false);
				otherRolesUI.valueAt(i).setIgnoreUpdate(true);
			}
		}
	}
	/**
	 * 隐藏其他角色按钮
	 */
	public void hideOtherRoleBtn(){
		// Closes the selected player's info buttons and removes the role and its four tagged
		// children from filterLayer's unchecked list.
		if(currentSelectRole != null){
			ArrayList<ITouchArea> touchListUnCheck = filterLayer.getUnCheckList();
			currentSelectRole.showAndHideClickInfo(false);
			touchListUnCheck.remove(currentSelectRole);
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(1));// 移除touchlist的可点击集合
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(2));// 移除touchlist的可点击集合
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(3));// 移除touchlist的可点击集合
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(4));// 移除touchlist的可点击集合
			currentSelectRole = null;
		}
	}
	/**
	 * 重写走路控制
	 */
	class XSceneTouchListener implements IOnSceneTouchListener {

		@Override
		public boolean onSceneTouchEvent(Scene pScene,
				TouchEvent pSceneTouchEvent) {
			Log.i("test", "x:" + pScene.getX() + ",Y:" + pScene.getY()
					+ ",TOuchx:" + pSceneTouchEvent.getX() + ",Y:"
					+ pSceneTouchEvent.getY());
			// Only a finger lift walks the role, and only after loading; the touch point in scene
			// coordinates is the target. An open meditation panel is closed and the meditation
			// cancelled.
			if (pSceneTouchEvent.isActionUp()) {
				if(isLoadOver){
					bottomBar.hideBottomBar();
					mainRoleMove(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					// 取消打坐
					if (isdazuo) {
						Intent daZuoQuxiaoIntent = new Intent(bga,
								ConnService.class);
						daZuoQuxiaoIntent.putExtra("ServiceAction",
								"DaZuoQuxiaoAction");
						daZuoQuxiaoIntent.putExtra("uid",
								SocketData.getInstance().getMainRole().getId());
						bga.startService(daZuoQuxiaoIntent);
						if (da != null) {
							da.close();
						}
						isdazuo = false;
					}
				}
			}
			// The touch is always reported as handled.
			return true;
		}
	}
}
