package com.wl.game.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tendcloud.tenddata.TDGAAccount;
import com.wl.constants.TalkingGameUtil;
import com.wl.game.FuBenList.FuBenScene;
import com.wl.game.FuBenList.MiJingFuBenScene;
import com.wl.game.Pay;
import com.wl.game.bag.BagUI;
import com.wl.game.bailian.BaiLian;
import com.wl.game.bangpai.BangPai;
import com.wl.game.bangpai.LookBang;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.chat.Chat;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.daluandou.LuanDouPaihangListUI;
import com.wl.game.daluandou.LuanDouUI;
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
import com.wl.game.data.MoveInfo;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.PaimaiGoodsInfo;
import com.wl.game.data.PrayActionResult;
import com.wl.game.data.PrayInfo;
import com.wl.game.data.QMRChanmianResultInfo;
import com.wl.game.data.QmrResultInfo;
import com.wl.game.data.RankList;
import com.wl.game.data.ResultInfo;
import com.wl.game.data.RiChangHuoDong;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SaoDangInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SignInAwardResultInfo;
import com.wl.game.data.SkillNoticeInfo;
import com.wl.game.data.Skill_listinfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.SoulSetInfo;
import com.wl.game.data.Status_Button;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.data.TranscriptInfo;
import com.wl.game.data.VipInfo;
import com.wl.game.data.ZhaoCaiInfo;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.data.task.Task_AcceptResult;
import com.wl.game.dazuo.DaZuo;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.elixir.ElixirHoseUI;
import com.wl.game.elixir.ElixirMakeUI;
import com.wl.game.elixir.ElixirUI;
import com.wl.game.everydayTarget.EverydayTargetUI;
import com.wl.game.fabao.FaBao;
import com.wl.game.famousperson.FamPerList;
import com.wl.game.first_pay.First_Pay;
import com.wl.game.formation.FormationUI;
import com.wl.game.formation.FormationUpdateUI;
import com.wl.game.foster.FosterInfo;
import com.wl.game.foster.FosterNumberInfo;
import com.wl.game.foster.FosterScene;
import com.wl.game.friend.FriendListInfo;
import com.wl.game.friend.FriendScene;
import com.wl.game.gonggao.GonggaoUI;
import com.wl.game.huodong.HuoDong;
import com.wl.game.juezhan.JueZhanUI;
import com.wl.game.juezhao.JueZhaoUI;
import com.wl.game.notice.NoticeLaBaUI;
import com.wl.game.notice.NoticeUI;
import com.wl.game.paimai.PaimaiUI;
import com.wl.game.partner.PartnerUI;
import com.wl.game.personbtn.RenWuPerson;
import com.wl.game.qiangmeiren.QmrUI;
import com.wl.game.qifu.QiFuUI;
import com.wl.game.saodang.SaoDangUI;
import com.wl.game.saodang.SaoDangUtil;
import com.wl.game.shop.ShopUI;
import com.wl.game.signIn.SignInUI;
import com.wl.game.skill.Skill;
import com.wl.game.socketConn.ConnService;
import com.wl.game.soulset.SoulSetUI;
import com.wl.game.strengthen.StrengThen;
import com.wl.game.task.TaskLevelunEnoughUI;
import com.wl.game.task.TaskScene;
import com.wl.game.task.ZBAwardUI;
import com.wl.game.tasklist.TaskListScene;
import com.wl.game.tasklist.TaskListin;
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
import com.wl.layer.Layer;
import com.wl.layer.ReverseFilterLayer;
import com.wl.util.CScreenSize;
import com.wl.util.RenWuShuXing;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

import sdk.landing.FirstActivity;

/***
 * 游戏开始之后游戏主界面
 */
public class GameCityScene {

    /**
     * 游戏主界面
     */
    private Scene scene;
    /**
     * 左上角头像框
     */
    private Left_Up_Person left_up_person;
    /**
     * 游戏资源对象
     */
    private CommonDataObj commonDataObj;
    private WorldMapUI worldMapUI;// 世界地图

    private DaZuo da;
    private HUD hud;
    private Engine mEngine;
    private CScreenSize mCScreenSize;
    /**
     * Mirrors the sitting flag kept in gameData. Both are set together in DaZuoResult and
     * DaZuoCloseResult.
     */
    boolean isdazuo = false;
    private RenWuPerson renWuinfoPerson;
    private XRole mainRole;
    private TaskScene taskScene;
    private StrengThen strengthen;
    private Skill mskill;
    private RenWuShuXing renwuxiangxi;
    private BagUI bagUI;
    private SparseArray<TiledTextureRegion> fabaoTRMap;
    private Gongneng_notice mGongneng_notice;
    private First_Pay mFirst_Pay;
    private GameCityActivity bga;
    private FaBao mFaBao;
    private FuBenScene fuBen;
    private ReverseFilterLayer mLayer;
    private MiJingFuBenScene mijingfuben;

    private FriendScene friendScene;
    private GonggaoUI mGonggaoUI;
    private ElixirMakeUI elixirMakeUI;
    private ZhaoCai zhaoCai;

    private Chat mchat;
    private BaiLian mBaiLian;
    private SocketData gameData;
    ArrayList<ZhuangbeiInfo> zbList;// 用于保存一次获得的多个装备
    private JueZhanUI mjuezhan;
    private SaoDangUI mSaoDangUI;
    private PartnerUI mPartnerUI;
    private JueZhaoUI mjuezhao;
    private PaimaiUI mPaimaiUI;
    private FormationUI formationUI;
    private Pay mpay;
    private ZBAwardUI mZBAwardUI;// 用于显示多个装备界面
    private FosterScene fs;

    private BangPai mbangpai;
    private LookBang mLookBang;
    private QiFuUI qifuUI;
    private YuanqiguUI mYuanqiguUI;
    private LuanDouUI mLuanDouUI;
    private LuanDouPaihangListUI luanDouPaihangUI;
    private HuoDong mHuoDong;
    private VipTeQuan mVipTeQuan;
    private QmrUI qmrUI;
    private FormationUpdateUI formationUpdateUI;
    private EverydayTargetUI everydayTargetUI;
    private SignInUI mSignInUI;
    private YuanqiguPaihangListUI yuanqiguPaihangUI;
    private CityResumeActionInfo mCityResumeActionInfo;
    private ShopUI mShopUI;
    private SoulSetUI mSoulSetUI;
    private YaoZhanUI yaoZhanUI;
    private XOtherRole currentSelectRole;
    /**
     * Set to true when a Task.npclist response starts a walk to ClearNpc.
     */
    private boolean canOpenTask = false;
    private YaoZhanRiZhiUI yaoZhanRiZhiUI;

    private WordBossList wordBossList;
    private WordBossDialogUI wordBoss_Dialog;
    /**
     * Path-finding target recorded when an "fb" task is accepted.
     */
    private TaskXunLuInfo currentXunluTask;
    private ElixirHoseUI elixirHoseUI;
    private FamPerList mFamPerList;
    private ElixirUI elixirUI;
    private TaskListScene tasklistScene;// 任务列表界面
    private TiliunEnoughUI mTiliunEnoughUI;// 体力不足界面
    private TaskLevelunEnoughUI mTaskLevelunEnoughUI;// 任务等级不足界面

    /**
     * Holds a function notice whose display was deferred because the task panel was open. It is
     * null once the notice has been shown.
     */
    SkillNoticeInfo azb;
    private Bottom__Bar_Btn bottomBar;

    private MyEditText myEditText;

    private NoticeLaBaUI laBaUI;
    private NoticeUI noticeUI;
    /**
     * Set by UpdataGame. While it is true, FinishtResult keeps the reward list in zbList instead
     * of showing it.
     */
    private boolean isshengji = false;

    /**
     * Message buttons attached to the HUD by msgresult, kept so they can be removed later.
     */
    private ArrayList<ITouchArea> msglist = new ArrayList<ITouchArea>();
    /**
     * Gate for doActionBroadcastReceiver. While it is false, every broadcast is dropped.
     */
    private boolean isLoadOver = false;
    private boolean ismsg = false;
    private boolean ismsginfo = false;
    /**
     * Other players' sprites keyed by role id. An entry is removed only after its sprite detaches.
     */
    private XSparseArray<XOtherRole> otherRolesUI;
    /**
     * NPC that a Task.npclist response walks the role to.
     */
    private XRoleNPC ClearNpc;
    private ServerDialog serverNoitfyDialog;

    /**
     * 获取游戏界面接收消息
     */
    public void doActionBroadcastReceiver(Context context, Intent intent) {
        // Broadcasts that arrive before the scene's resources finish loading are dropped, not
        // queued.
        if (isLoadOver)// 游戏资源加载完成后接收数据
        {
            String connServiceAction = intent.getStringExtra("connServiceAction");
            // A missing or empty action name is ignored.
            if (!TextUtils.isEmpty(connServiceAction)) {
                if (connServiceAction.equals("newPlayer"))// 发现新玩家
                {
                    Bundle bData = intent.getBundleExtra("data");
                    RoleInfo newPlayer = (RoleInfo) bData.getSerializable("newPlayerInfo");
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
                    // Level check result: -1 means the role's level is too low, 0 means acceptance
                    // failed, and any other value means the task was accepted.
                    if (acceptresult.getLevelCheckStatus() == -1)// 判断等级是否达到领取等级
                    {
                        String lessLevel = String.valueOf(acceptresult.getLessLevel());
                        // Panels in this method are created and loaded once on first use, then
                        // kept in their field and reused.
                        if (mTaskLevelunEnoughUI == null) {
                            mTaskLevelunEnoughUI = new TaskLevelunEnoughUI(bga, hud, mEngine, commonDataObj);
                            mTaskLevelunEnoughUI.loadData();
                        }
                        mTaskLevelunEnoughUI.showUI(lessLevel);
                    } else if (acceptresult.getLevelCheckStatus() == 0)// 领取任务失败
                    {
                        showToast("领取任务失败!", 0);
                    } else {

                        // npc_id must be a decimal integer string, because Integer.parseInt throws
                        // NumberFormatException for anything else. An id that is not in this map's
                        // NPC list skips the whole update.
                        NPCInfo npcInfos = gameData.getNpcInfos().get(Integer.parseInt(acceptresult.getNpc_id()));
                        if (npcInfos != null) {
                            mainRole.Texiao(2, false);

                            // An empty status string is stored as -1. Any other value must parse
                            // as an integer.
                            if (acceptresult.getNpc_status().equals("")) {
                                npcInfos.setStatus(-1);
                            } else {
                                npcInfos.setStatus(Integer.parseInt(acceptresult.getNpc_status()));
                            }
                            // 判断to_npc是否存在
                            if (acceptresult.getTo_npc_id().equals("") || acceptresult.getTo_npc_id().equals("0")) {

                            } else {
                                // A follow-up NPC found in the current map's list is updated in
                                // place. If it is not there, the task leads to another town.
                                NPCInfo npcInfoTo = gameData.getNpcInfos().get(Integer.parseInt(acceptresult.getTo_npc_id()));
                                if (npcInfoTo != null) {
                                    if (acceptresult.getTo_npc_status().equals("")) {
                                        npcInfoTo.setStatus(-1);
                                    } else {
                                        npcInfoTo.setStatus(Integer.parseInt(acceptresult.getTo_npc_status()));

                                    }
                                    updateTaskNpc(Integer.valueOf(acceptresult.getTo_npc_id()));
                                } else {
                                    // Path-finding to another town needs both the target NPC id
                                    // and the city id. If either is empty, nothing is done and the
                                    // code falls through to the steps below.
                                    if (TextUtils.isEmpty(acceptresult.getTo_npc_id()) || TextUtils.isEmpty(acceptresult.getCityID())) {
                                    } else {
                                        // 打开世界地图，寻路到目标NPC所在城镇
                                        TaskXunLuInfo xunluInfo = new TaskXunLuInfo(acceptresult.getTo_npc_id(), acceptresult.getCityID());
                                        // The path-finding target is stored on the world map panel
                                        // before the map is requested, so it is already in place
                                        // when the worldMapInfoOK response opens or updates the
                                        // panel.
                                        getWorldMapUI().setXunluInfo(xunluInfo);
                                        // The world map request is sent only when
                                        // startLoadAndLockUI accepts the "worldMap" lock. The
                                        // worldMapInfoOK branch releases it with
                                        // checkLoadLockActionAndUnlock("worldMap").
                                        if (startLoadAndLockUI("worldMap", 0.5f, null)) {
                                            Intent worldMap_intent = new Intent(bga, ConnService.class);
                                            worldMap_intent.putExtra("ServiceAction", "worldMap");
                                            bga.startService(worldMap_intent);
                                        }
                                        // Returning here skips the 'fb' bookkeeping, the task
                                        // status refresh and the auto path-finding below. Those
                                        // only apply when the follow-up NPC is in the current
                                        // town; here the role goes to the world map instead.
                                        return;
                                    }
                                }
                            }
                            // For tasks of category "fb", a path-finding target is recorded at the
                            // accepting NPC on the role's current map, tagged with the task id.
                            if (acceptresult.getCate().equals("fb")) {
                                TaskXunLuInfo xunluInfo = new TaskXunLuInfo(acceptresult.getNpc_id(), String.valueOf(gameData.getMainRole().getMap()));
                                xunluInfo.setTaskID(Integer.valueOf(acceptresult.getTask_id()));
                                currentXunluTask = xunluInfo;
                            }
                            // NPC statuses are written above before the task status refresh and
                            // the auto path-finding run.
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
                        int gold_renwu = acceptresult.getGold();
                        int exp_renwu = acceptresult.getExperience();
                        zbList = acceptresult.getZbInfoList();
                        // Only a positive gold reward is reported to TalkingGame. The toast still
                        // shows the amounts even when they are zero.
                        if (gold_renwu > 0) {
                            TalkingGameUtil.getAward(gold_renwu, "任务完成奖励-铜币");
                        }
                        showToast("任务完成:获得" + gold_renwu + "铜币," + exp_renwu + "经验奖励.", 0);
                        mainRole.Texiao(3, false);
                        if (zbList != null && zbList.size() > 0) {
                            if (mZBAwardUI == null) {
                                mZBAwardUI = new ZBAwardUI(bga, mEngine, commonDataObj);
                                mZBAwardUI.loadData();
                            }
                            // While a level-up is being shown (isshengji set by UpdataGame), the
                            // reward list is kept in zbList instead of being displayed. When it is
                            // shown, only the first entry goes to the award panel and the list is
                            // then dropped.
                            if (!isshengji) {
                                mZBAwardUI.showUI(zbList.get(0), hud);
                                zbList = null;
                                isshengji = false;
                            }
                        }
                        // The finishing NPC is updated only when an id is present. updateTaskNpc
                        // is called only when a non-empty status was received.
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
                                // The follow-up NPC is skipped when its id is empty or "0", the
                                // same rule as in AcceptResult.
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
                    if (checkLoadLockActionAndUnlock("Task.npclist")) {
                        Log.i("test", "npclist..result:" + ClearNpc);
                        if (ClearNpc != null) {
                            // canOpenTask is set before walking, so arriving at ClearNpc can open
                            // the task panel.
                            canOpenTask = true;
                            float npc_x = ClearNpc.getLocalPoint().getX();
                            float npc_y = ClearNpc.getLocalPoint().getY();
                            // The role counts as already at the NPC when its x equals npc_x minus
                            // half the role width. For example, npc_x 400 and width 80 means x
                            // 360. Otherwise it walks to a point 60 px above the NPC's local
                            // point.
                            if (mainRole.getX() != npc_x - mainRole.getWidth() / 2) {
                                mainRoleMove(npc_x, npc_y - 60);
                            } else {
                                showTask();
                            }
                        }
                    }
                } else if (connServiceAction.equals("bagGoodsInfo"))// 出现背包界面
                {
                    // The ChuanDai and XieXia checks pass the same bag and person action names as
                    // the PersonResult branch below. Keep the two lists in step, or one of the
                    // paired responses will no longer match its lock.
                    if (checkLoadLockActionAndUnlock("ChuanDai.getBagInfo.update", "ChuanDai.getBagInfo.update", "ChuanDai.PersonAction.update")
                            || checkLoadLockActionAndUnlock("XieXia.getBagInfo.update", "XieXia.getBagInfo.update", "XieXia.PersonAction.update")
                            || checkLoadLockActionAndUnlock("getBagInfo") || checkLoadLockActionAndUnlock("tidyBagInfo")
                            || checkLoadLockActionAndUnlock("XieXiaAction") || checkLoadLockActionAndUnlock("getBagInfo.update")
                            || checkLoadLockActionAndUnlock("Auction.sell")
                            || checkLoadLockActionAndUnlock("Elixir.use.update")) {
                        // A level-up is pending when uplevel exceeds currentlevel. The level is
                        // copied to the role and to currentlevel and reported to TalkingData.
                        // uplevel is then reset to 0 so the same level-up is not handled twice.
                        // UpdataGame runs the same steps.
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
                        // When the bag or the elixir panel is already up, the bag is refreshed
                        // only if the elixir panel is not showing. Otherwise the bag is opened.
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
                            // With the person panel open, the bag is placed at 390. PersonResult
                            // does the same for the bag when the person panel opens second.
                            if (renWuinfoPerson != null && renWuinfoPerson.isShow()) {
                                bagUI.setlocation(390);
                            }
                        }
                        // Opening the bag closes the detailed attribute panel.
                        if (renwuxiangxi != null && renwuxiangxi.isShow()) {
                            renwuxiangxi.closedown();
                        }
                        // The HUD is re-sorted after panels were attached, so their z order takes
                        // effect.
                        hud.sortChildren();
                    }

                } else if (connServiceAction.equals("PersonResult"))// 出现角色界面左边的信息
                {
                    // These pairs mirror the bagGoodsInfo branch, so the bag and person refreshes
                    // after equipping or unequipping are matched against the same lock names.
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
                        // The person panel shares the screen with neither strengthen, skill nor
                        // detailed attributes. StrengthenResult and SkillResult close the others
                        // in the same way, so keep these lists in step.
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

                    // Both dungeon panels are created before the lock check, whichever one this
                    // response needs.
                    if (fuBen == null) {
                        fuBen = new FuBenScene(mEngine, hud, bga, commonDataObj);
                        fuBen.loadData();
                    }
                    if (mijingfuben == null) {
                        mijingfuben = new MiJingFuBenScene(mEngine, hud, bga, commonDataObj);
                        mijingfuben.loadData();
                    }

                    if (checkLoadLockActionAndUnlock("map.get_monster_list")) {
                        // mijing 0 selects the normal dungeon list. Any other value selects the
                        // secret-realm list. A panel that is already showing is not reopened.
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
                    // Only status 1 moves the formation, and only while the formation panel is
                    // open.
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
                    if (time == 0) {
                        mSaoDangUI.updatajiaqian(0);
                    }
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updata(time);
                    }
                } else if (connServiceAction.equals("saoDangTime.now")) {
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updataTime(intent.getLongExtra("time", 0));
                    }
                } else if (connServiceAction.equals("saoDangTime.now")) {
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.saoDangEnd();
                    }
                } else if (connServiceAction.equals("saodangresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    SaoDangInfo fblist = (SaoDangInfo) bData.getSerializable("load");
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        mSaoDangUI.updataresult(fblist);
                    } else {
                        // A sweep result that arrives while the sweep panel is closed is handed to
                        // the SaoDangUtil singleton.
                        SaoDangUtil.getInstance(bga).quickresult(fblist);
                    }
                } else if (connServiceAction.equals("saodangquickresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, Integer> fblist = (HashMap<String, Integer>) bData.getSerializable("load");
                    // res 1 updates the sweep panel. Any other value opens the recharge dialog,
                    // but only while the sweep panel is visible.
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
                    // If both dungeon panels were open, the secret-realm panel receives the reward
                    // list.
                    if (mijingfuben != null && mijingfuben.isShow()) {
                        mijingfuben.updata(fblist);
                    } else if (fuBen != null && fuBen.isShow()) {
                        fuBen.updata(fblist);
                    }
                } else if (connServiceAction.equals("saodangpriceresult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    long fblist = (long) bData.getLong("load");
                    if (mSaoDangUI != null && mSaoDangUI.isShow()) {
                        // The price reaches the panel only when the "Map.quick_saodang_price" lock
                        // matches and the panel is visible.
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
                        // Entry needs allow 1 and a count below 10. Every other combination shows
                        // the once-per-hour message.
                        if (fblist.getAllow() == 1 && fblist.getCishu() < 10) {
                            bga.changeOutCityScene();
                            bga.setSceneState(8);
                            bga.getmJingui().showScene();
                        } else {
                            showToast("秘境地图每小时只能进入一次，您已经进过了。", 0);
                        }
                    }
                } else if (connServiceAction.equals("transcript.OK")) {
                    if (checkLoadLockActionAndUnlock("Transcript.attack") || checkLoadLockActionAndUnlock("Transcript.boos")) {
                        // A non-empty transcript message means the dungeon cannot be entered.
                        // Roles below level 14 see it as a toast; from level 14 up it opens the
                        // stamina panel.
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
                    // A non-empty message means the attack was refused.
                    if (!TextUtils.isEmpty(gameData.getTranscriptMsgStr())) {
                        showToast(gameData.getTranscriptMsgStr(), 0);
                        // The return value is discarded. The call is made only to release the
                        // "Transcript.attack" lock before returning, because no attack request is
                        // sent.
                        checkLoadLockActionAndUnlock("Transcript.attack");
                        return;
                    }
                    TranscriptInfo ti = gameData.getTranscriptInfo();
                    Intent Attackintent = new Intent(bga, ConnService.class);
                    Attackintent.putExtra("ServiceAction", "Attack");
                    Attackintent.putExtra("map_id", ti.getId());
                    Attackintent.putExtra("uid1", gameData.getMainRole().getId());
                    // The attack targets the first monster of the transcript, so the monster list
                    // must hold at least one entry.
                    Attackintent.putExtra("uid2", (long) ((MonsterInfo) ti.getMonster_list().get(0)).getId());
                    Attackintent.putExtra("type", "2");
                    Attackintent.putExtra("fuben", 1);
                    bga.startService(Attackintent);
                } else if (connServiceAction.equals("PersonShuxingResult"))// 人物属性
                {
                    if (bagUI != null && bagUI.isShow()) {
                        // The bag is removed before the attribute panel opens. The attribute panel
                        // is rebuilt on every response, being closed first if it was still up.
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

                    if (strengthen == null) {
                        strengthen = new StrengThen(bga, hud, scene, mEngine, commonDataObj);
                        strengthen.init();
                    }
                    // The strengthen panel is created before the lock check but built only when
                    // the "StrengthenAction" lock matches.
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
                    da.Creatui(data);
                    // The sitting state is kept both here and in gameData. Automatic sitting is
                    // switched off while sitting and back on in DaZuoCloseResult.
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
                    // Nothing is shown when both the list and the next icon are null.
                    if (this.azb.getList() == null && this.azb.getNext_icon() == null) {
                    } else {
                        // While the task panel is open, the notice stays in this.azb instead of
                        // being shown. It is cleared only after Creatui has displayed it.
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
                            // error 1 shows the server message. Other values go to the skill
                            // panel.
                            if (azb.getError() == 1) {
                                showToast(azb.getMsg(), 0);
                            } else {

                                mskill.skillupresult(azb);
                            }
                        }
                    }
                } else if (connServiceAction.equals("unloadresult"))// 卸下结果
                {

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

                    // -2 opens recharge and -1 means inspiration is at its cap. 1 counts only
                    // while the duel panel is open; other values are ignored.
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
                    // Each message becomes a button on the HUD. It is kept in msglist and
                    // registered for touch, and its message id is stored as user data.
                    for (int i = 0; i < status.size(); i++) {
                        HashMap<String, Integer> map = status.get(i);
                        // The x positions are centered on an 800 px width with an 85 px share per
                        // button and 90 px steps. With 3 messages: (800 - 255) / 2 = 272, so x =
                        // 272, 362, 452.
                        ButtonSprite bs = new ButtonSprite((800 - (status.size() * 85)) / 2 + i * 90, (480 - commonDataObj.getTR_xiaoxi().getWidth()) / 2,
                                commonDataObj.getTR_xiaoxi(), bga.getVertexBufferObjectManager(), onclickmsg);
                        bs.setUserData(map.get("id"));
                        hud.attachChild(bs);
                        msglist.add(bs);
                        hud.registerTouchArea(bs);
                        // A sound is played per message only when the sound state is 0.
                        if (SettingOptions.getInstance(bga).getSoundState() == 0) {
                            bga.getSoundData().getSound_message().play();
                        }
                    }
                    // The pending-message flag is cleared once the buttons are added.
                    ismsg = false;

                } else if (connServiceAction.equals("msginforesult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    HashMap<String, String> status = (HashMap<String, String>) bData.getSerializable("load");
                    if (status != null) {
                        // The detail layer covers the full 800x480 HUD and is itself a touch area.
                        Layer mmLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
                        hud.attachChild(mmLayer);
                        hud.registerTouchArea(mmLayer);

                        Sprite sp = new Sprite((800 - commonDataObj.getTR_dazuo_bg().getWidth()) / 2, (480 - commonDataObj.getTR_dazuo_bg().getHeight()) / 2,
                                commonDataObj.getTR_dazuo_bg(), bga.getVertexBufferObjectManager());
                        Text text1 = new Text(10, 10, commonDataObj.getFont_18(), status.get("title"), bga.getVertexBufferObjectManager());
                        text1.setColor(Color.GREEN);
                        Text text2 = new Text(10, 32, commonDataObj.getFont_18(), status.get("body"), new TextOptions(AutoWrap.CJK,
                                commonDataObj.getTR_dazuo_bg().getWidth() - 20), bga.getVertexBufferObjectManager());
                        // The OK button is centered horizontally on the background, and its top
                        // sits half a button height above the bottom edge. With a 300 px
                        // background and a 56 px button, y = 272 and the button reaches 328, past
                        // the edge.
                        ButtonSprite bsButtonSprit = new ButtonSprite((commonDataObj.getTR_dazuo_bg().getWidth() - commonDataObj.getTP_btn_120x56().get(0)
                                .getWidth()) / 2, commonDataObj.getTR_dazuo_bg().getHeight() - commonDataObj.getTP_btn_120x56().get(0).getHeight() / 2,
                                commonDataObj.getTP_btn_120x56().get(0), bga.getVertexBufferObjectManager(), Msginfoonclick);
                        Text text3 = new Text(15, 40, commonDataObj.getFont_18(), "确定", bga.getVertexBufferObjectManager());
                        // The label is centered inside the button.
                        text3.setPosition((bsButtonSprit.getWidth() - text3.getWidth()) / 2, (bsButtonSprit.getHeight() - text3.getHeight()) / 2);
                        bsButtonSprit.attachChild(text3);
                        sp.attachChild(text1);
                        sp.attachChild(text2);
                        sp.attachChild(bsButtonSprit);

                        // Only the OK button is registered for touch, not the background sprite.
                        hud.registerTouchArea(bsButtonSprit);
                        mmLayer.attachChild(sp);
                        // The pending-detail flag is cleared once the dialog is built.
                        ismsginfo = false;
                    }
                } else if (connServiceAction.equals("UpdataGame"))// 升级
                {
                    left_up_person.updata();
                    if (gameData.getUplevel() > gameData.getCurrentlevel()) {
                        if (mGongneng_notice == null) {
                            mGongneng_notice = new Gongneng_notice(bga, hud, mEngine);
                        }
                        // Setting isshengji holds back the equipment award panel in FinishtResult.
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
                    // res "0" shows the error. The person and bag refresh below still runs either
                    // way.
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
                    // res_result: 1 recruited, 2 short of copper, 3 short of reputation, 8 roster
                    // full. Other values give no toast.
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
                        // On failure no list request follows, so the "partner.get_list.update"
                        // lock is released here. On success it is left for the partnerlist
                        // response, which checks it.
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
                    // 0 means not yet paid, -1 means already claimed, and 1 means claimed,
                    // followed by a reload of the first-pay list.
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
                    // The foster panel is built only on the first response. Later responses only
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
                    // Status 1 applies the new values and reports each positive spend to
                    // TalkingGame. -3 means the cap is reached and clears the waiting state. Other
                    // statuses change nothing.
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
                    // The elixir panel replaces the bag, whether it is opened or refreshed.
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
                    // Status 0 is not handled here: no toast is shown and no lock is released.
                    if (0 != status) {
                        if (1 == status) {

                            // After eating an elixir, the refresh goes to whichever panel is open,
                            // with the elixir panel first. Both the elixirShowInfo and
                            // bagGoodsInfo branches check "Elixir.use.update", so either response
                            // releases the lock.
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
                                    // If neither the elixir panel nor the bag is open, no refresh
                                    // is requested. The "Elixir.use.update" lock is released here,
                                    // and the success toast is not shown.
                                    checkLoadLockActionAndUnlock("Elixir.use.update");
                                    return;
                                }
                            }
                            showToast("吃丹成功!", 0);
                        } else {
                            // Failure statuses -1 to -4 each show a toast. The lock is released
                            // for any non-success status.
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
                    if (mbangpai.isshow()) {
                        mbangpai.updata(gasinfo);
                    } else {
                        mbangpai.Creatui();
                    }

                } else if (connServiceAction.equals("gangapplyResult")) {
                    Bundle bData = intent.getBundleExtra("data");
                    int gasinfo = bData.getInt("gap");
                    // 1 means joined and triggers a role data refresh. 0 means the application
                    // awaits review. Other values are ignored.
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
                    // Only 1 counts as success. Any other value shows the failure toast.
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
                    // Status "0" sent, "1" added, "2" not found, "-1" blocked by the other player.
                    // Other values are ignored.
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
                    if (checkLoadLockActionAndUnlock("Fabao.list")) {
                        if (!mFaBao.isshow()) {
                            mFaBao.Creatui();
                        }
                        mFaBao.updata(gameData.getmFaBaoInfo());
                        if (gameData.getmFaBaoInfo() != null) {

                            // fabaoTRMap is keyed by the trump id, and the same id is passed along
                            // with its texture.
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
                    bga.changeOutCityScene();
                    bga.changeInCiytScene("");
                } else if (connServiceAction.equals("Battle.enter.OK"))// 战斗进入
                {
                    Bundle bData = intent.getBundleExtra("data");
                    int status = bData.getInt("status");
                    // Status 1 leaves the city for the brawl scene. 0, -1 and -2 only show a
                    // toast.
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
                    if (mjuezhan != null) {
                        mjuezhan.close();
                    }
                    if (mjuezhan != null && mjuezhan.isshow()) {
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
                        // Status -1 means the event has ended. The panel is created and filled
                        // only otherwise.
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
                    // The scene switch needs both the list and the escort data in gameData. The
                    // "HuSongAct" lock is checked only once both exist.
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
                    if (bData.getString("status").equals("1")) {
                        if (tasklistScene != null) {
                            if (tasklistScene.isShow()) {
                                // A successful cancel reloads the task list only while the list
                                // panel is open. The tasklistin branch accepts
                                // "Task.cancel.update" as well as "Task.list".
                                Intent in = new Intent(bga, ConnService.class);
                                in.putExtra("ServiceAction", "Task.list");
                                in.putExtra("status", "1");
                                bga.startService(in);
                            }
                        }
                    } else {
                        // On a failed cancel no list request follows, so the tasklistin branch
                        // never sees this lock; it is released here instead.
                        checkLoadLockActionAndUnlock("Task.cancel.update");
                    }
                } else if (connServiceAction.equals("zidong.xunlu")) {

                } else if (connServiceAction.equals("zidong.fb")) {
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
                    // -1 closes the join state with 0 after a toast, -2 closes it with -1, and 1
                    // stops the timer.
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
                    if (yaoZhanUI == null || !yaoZhanUI.isShow())
                        return;
                    Bundle bundle = intent.getBundleExtra("data");
                    ArrayList<String> awards = bundle.getStringArrayList("awards");
                    yaoZhanUI.showAward(awards);
                } else if (connServiceAction.equals("yaozhan.zhanji.OK")) {// 摇摇棒战斗记录信息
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
                    // The panel is rebuilt from scratch on each info response, and the old one is
                    // unloaded first.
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
                    // The lock is checked before the panel visibility, so it is released even when
                    // the panel has been closed in the meantime.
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
                    // The resume action is carried into the battle only when checkCityState
                    // accepts it. Otherwise an empty string is passed.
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
                    bottomBar.CreatQuick(map);
                } else if (connServiceAction.equals("attack.OK"))// 打玩家的返回结果
                {
                    if (!checkLoadLockActionAndUnlock("Attack.people"))
                        return;

                    // The city-finish flag is cleared before leaving the city, as in qmrActionOK.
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
                    // Detaching, disposing and unregistering role sprites runs on the engine
                    // update thread, not in this broadcast callback. AndEngine entities should not
                    // be changed while the update thread may be drawing or updating them. rid is
                    // captured as final for the Runnable.
                    bga.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (otherRolesUI.get(rid) != null) {
                                if (currentSelectRole != null) {
                                    // If the departing role is the selected one, its action
                                    // buttons are hidden first.
                                    if (rid == currentSelectRole.getRoleInfo().getId()) {
                                        hideOtherRoleBtn();
                                    }
                                }
                                otherRolesUnregisterOneOnTouch(otherRolesUI.get(rid));
                                if (gameData.getOtherRoles().get(rid) != null) {
                                    gameData.getOtherRoles().remove(rid);
                                }
                                // The entry is disposed and removed from otherRolesUI only when
                                // detachSelf reports success. If detaching fails, the sprite stays
                                // in the map and a later playerExit for the same id will try
                                // again.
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
                    final int rid = bData.getInt("exitRoleID");
                    // As with playerExit, the old sprite is removed and the new one created on the
                    // update thread, so the swap happens in one engine step.
                    bga.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (otherRolesUI.get(rid) != null) {
                                otherRolesUnregisterOneOnTouch(otherRolesUI.get(rid));
                                if (otherRolesUI.get(rid).detachSelf()) {
                                    if (otherRolesUI.get(rid).isDisposed()) {

                                    } else {
                                        otherRolesUI.get(rid).dispose();
                                    }
                                    otherRolesUI.remove(rid);
                                    // The replacement role is built from the same intent only
                                    // after the old sprite has been detached. If detaching fails,
                                    // no new sprite is created and the old one stays.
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
                    // The pray data is read from gameData, not from the intent. When it is null,
                    // nothing is shown and the "Pray.info" lock is not touched.
                    PrayInfo info = gameData.getParyInfo();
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
                    // The lock is released before the pray info and panel checks. A missing result
                    // or a closed panel therefore still frees it.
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
                    // A non-empty load string is an error message. Null or empty means the reward
                    // was claimed, and the event list is requested again.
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
                        // "0" means unlocked and "1" opens recharge. An empty value does nothing.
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
                    // -3 no tries left, -2 not enough copper, -1 no beauty, 0 request failed, 1
                    // plays the animation. Other values are ignored.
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
                    // The list is dropped when the panel is closed, and in that case the lock is
                    // not checked.
                    if (qmrUI == null || !qmrUI.isShow())
                        return;
                    if (!checkLoadLockActionAndUnlock("Beauty.guard.list"))
                        return;
                    qmrUI.showList(list);
                } else if (connServiceAction.equals("qmrProtectActionOK"))// 抢美人信息
                {
                    if (qmrUI == null || !qmrUI.isShow())
                        return;
                    // The protect list is removed before the result is shown.
                    qmrUI.deleteListSelf();
                    Log.i("test", "保护信息返回。。");
                    Bundle boundle = intent.getBundleExtra("data");
                    int status = boundle.getInt("status");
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
                            // On success a fresh qiangmeirenList request is sent and the method
                            // returns before the unlock at the end. The "qiangmeirenList.update"
                            // lock is then checked by the qianmeirenInfoListOK response.
                            return;

                        default:
                            break;
                    }
                    checkLoadLockActionAndUnlock("qiangmeirenList.update");
                } else if (connServiceAction.equals("qmrActionOK"))// 抢美人信息
                {
                    // This is set before the null and visibility checks, so it applies even when
                    // the method returns early.
                    gameData.setCityFinish(false);//防止战斗结束后返回主城
                    QmrResultInfo info = gameData.getQmrResultInfo();
                    if (info == null || qmrUI == null || !qmrUI.isShow())
                        return;
                    // State 2 means the grab succeeded. 1 and -3 start a battle; 0, -1, -2, -4 and
                    // -5 only show a message. Every ending except success clears the stored
                    // result.
                    if (info.getState() == 2) {//抢到了
                        qmrUI.selectOne(info.getId());
                        showToast("抢夺成功!", 0);
                        gameData.setQmrResultInfo(null);
                        Intent qmr_intent = new Intent(bga, ConnService.class);
                        qmr_intent.putExtra("ServiceAction", "qiangmeirenList");
                        bga.startService(qmr_intent);
                        // A successful grab returns before the final unlock, like the protect
                        // branch. The list refresh sent here is what the lock is left for.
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
                            long timeStmp = meireninfo.getKeep_begin();
                            // The protection end is keep_begin plus keep_hour in milliseconds. For
                            // example, 2 hours adds 2 * 3600 * 1000 = 7,200,000 ms.
                            timeStmp += meireninfo.getKeep_hour() * 3600 * 1000;
                            // HH:mm:ss formats only the time of day in the device time zone; the
                            // date is not shown.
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
                    // Here status 0 means success, unlike most branches, where 1 does.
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
                    // -2 opens recharge, -1 means the cap is reached, and 1 applies the
                    // percentage. Any other value, including 0, shows a read failure.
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
                    // The four ranking requests share this one response; kind tells the panel
                    // which board the list belongs to.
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
                    // Visibility is checked before the bundle is read, so a closed panel ignores
                    // the result.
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
                    // The learn result is accepted under the same two locks as the info request.
                    if (checkLoadLockActionAndUnlock("Formation.get_update_info") || checkLoadLockActionAndUnlock("Formation.get_update_info.update")) {
                        Bundle bundledata = intent.getBundleExtra("data");
                        FormationLearnResultInfo result = (FormationLearnResultInfo) bundledata.getSerializable("result");
                        formationUpdateUI.learnFormationOK(result);
                    }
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
                    // Only notify type 1 closes the game here. The type-2 notice is handled by
                    // ServerNotify.
                    if (notifyInfo.getServiceNotifyType() != 1)
                        return;
                    serverNoitfyDialog.showUI(notifyInfo.getMsg(), new ButtonSprite.OnClickListener() {

                        @Override
                        public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                            // The notice is cleared first. The connection service is stopped and
                            // the activity finished before the login screen starts.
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
                    // Only notify type 2 is shown here, and confirming it only dismisses the
                    // dialog.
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
                    // Statuses 0, -1 and -2 release "Auction.sell" directly, because no refresh
                    // request follows them.
                    if (info.getStatus() == 0) {
                        showToast("数据获取失败!", 0);
                        checkLoadLockActionAndUnlock("Auction.sell");
                    } else if (info.getStatus() == 1) {
                        // After a successful sale the refresh follows the open panel: the auction
                        // list when the auction panel shows page type 1, otherwise the bag. The
                        // "Auction.sell" lock is left for that response; the bagGoodsInfo branch
                        // checks it.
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
                    if (info.getStatus() == 1) {
                        // After delisting, the page that was open is reloaded: type 0 reloads the
                        // full list and any other type reloads the player's own items.
                        // Auction.list.ok and Auction.my.ok both accept "Auction.off.update".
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
                        // Failed delisting releases the lock here, because no reload follows.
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
                    // Only a failed purchase releases "Auction.buy.update" here. On success the
                    // lock is left for the next list response, which is checked in the
                    // Auction.list.ok branch.
                    if (info.getStatus() != 1) {
                        checkLoadLockActionAndUnlock("Auction.buy.update");
                    }
                    mPaimaiUI.paimaiBuyResult(info);

                } else if (connServiceAction.equals("Auction.info.ok")) {// 信息
                    // The lock is released first, then the panel and payload are checked, so a
                    // closed panel or a null payload does not leave the lock held.
                    if (!checkLoadLockActionAndUnlock("Auction.info"))
                        return;
                    Bundle bData = intent.getBundleExtra("data");
                    PaimaiGoodsInfo paimaiGoodsInfo = (PaimaiGoodsInfo) bData.getSerializable("info");
                    if (mPaimaiUI == null || !mPaimaiUI.isShow() || paimaiGoodsInfo == null)
                        return;
                    mPaimaiUI.showZBinfoUI(paimaiGoodsInfo);
                } else if (connServiceAction.equals("zbchakanResult")) {// 装备信息
                    // The lock is released before any of the checks that can return early.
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
                    // The person refresh is answered by PersonResult, which accepts
                    // "Equip.use_equip.update".
                    Intent ip = new Intent(bga, ConnService.class);
                    ip.putExtra("ServiceAction", "PersonAction");
                    ip.putExtra("uid", SocketData.getInstance().getMainRole().getId());
                    bga.startService(ip);

                } else if (connServiceAction.equals("partner.delete.ok")) {// 信息
                    Bundle bData = intent.getBundleExtra("data");
                    ResultInfo info = (ResultInfo) bData.getSerializable("info");
                    Log.i("ceshi", info.getStatus() + "");
                    if (info.getStatus() == -1) {
                        // -1 shows a toast. The person data is refreshed in every case, and
                        // PersonResult checks the "partner.delete" lock.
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

}
