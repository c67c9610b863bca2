package com.wl.game.city;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import com.wl.game.Pay;
import com.wl.game.bag.BagUI;
import com.wl.game.bailian.BaiLian;
import com.wl.game.bangpai.Auditing;
import com.wl.game.bangpai.BangPai;
import com.wl.game.bangpai.CreatBangPai;
import com.wl.game.bangpai.LookBang;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.chat.Chat;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.SkillNoticeInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.data.ZhuangbeiInfo;
import com.wl.game.data.task.TaskListInfo;
import com.wl.game.dazuo.DaZuo;
import com.wl.game.dialog.Dialog;
import com.wl.game.elixir.ElixirHoseUI;
import com.wl.game.elixir.ElixirUI;
import com.wl.game.exit.ExitUI;
import com.wl.game.fabao.FaBao;
import com.wl.game.famousperson.FamPerList;
import com.wl.game.first_pay.First_Pay;
import com.wl.game.formation.FormationUI;
import com.wl.game.foster.FosterScene;
import com.wl.game.friend.FriendScene;
import com.wl.game.huodong.HuoDong;
import com.wl.game.juezhan.JueZhanUI;
import com.wl.game.personbtn.RenWuPerson;
import com.wl.game.qifu.QiFuUI;
import com.wl.game.qixiannv.QiXianNv;
import com.wl.game.saodang.SaoDangUI;
import com.wl.game.set.Setting;
import com.wl.game.skill.Skill;
import com.wl.game.socketConn.ConnService;
import com.wl.game.strengthen.StrengThen;
import com.wl.game.task.TaskScene;
import com.wl.game.task.ZBAwardUI;
import com.wl.game.viptequan.VipTeQuan;
import com.wl.game.worldmap.WorldMapUI;
import com.wl.game.yaozhan.YaoZhanUI;
import com.wl.game.zhaocai.ZhaoCai;
import com.wl.util.CScreenSize;
import com.wl.util.MsgDatabaseUtil;
import com.wl.util.RenWuShuXing;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;
import java.util.ArrayList;
import java.util.HashMap;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Owns the main city scene: the role, the NPC tables, the pending task targets and the panels
 * opened from the city. Most panel getters build their panel on the first call and run its setup
 * step once, so later calls return the same instance with its state kept.
 */
public class GameCityScene {
    /** 上下文 */
    private GameCityActivity bga;
    
    /** engine */
    private Engine mEngine;
    
    /** CommonDataObj */
    private CommonDataObj commonDataObj;
    
    private CScreenSize mCScreenSize;
    
    /** 任务界面 */
    private TaskScene taskScene;
    
    /** 通用UI */
    private HUD hud;
    
    /** 主角 */
    private XRole mainRole;
    
    /** NPC人物;主角现在可以点击的NPC */
    private XRoleNPC ClearNpc;
    
    
    /**
     * Pending clickable NPC. showTask moves it into ClearNpc after an attempt, so a new target
     * takes effect on the next open rather than the current one.
     */
    private XRoleNPC tmpClearNpc;
    
    /** npc资源 */
    private HashMap<String, TiledTextureRegion> rolesTRMap;
    
    
    /** npc UI存储 */
    private SparseArray<XRoleNPC> npcUIs;
    
    /** npc描述存储 */
    private SparseArray<NPCInfo> npcInfoss;
    
    /** 当前选中的NPC信息 */
    private NPCInfo TaskNpcInfo;
    
    
    
    /**
     * Pending NPC info, moved into TaskNpcInfo by showTask in the same way as tmpClearNpc.
     */
    private NPCInfo tmpTaskNpcInfo;
    
    /**主城的大图背景*/
    private Sprite bg;
    
    /** 副本入口 */
    private AnimatedSprite CSM;
    
    
    /** 主城场景 */
    private Scene scene;
    
    
    /** 角色数据获取类 */
    private SocketData gameData;
    private MsgDatabaseUtil dbUtil;

    
    
    /** 法宝UI*/
    private FaBao mFaBao;
    
    
    /** 强化UI*/
    private StrengThen strengthen;
    
    /** 决战UI */
    private JueZhanUI mjuezhan;
    
    
    /**妖战*/
    private YaoZhanUI yaoZhanUI;
    
    
    /** 系统设置 */
    private Setting mset;

    /** 退出确认UI */
    private ExitUI exitUI;
    
    /** 打坐UI */
    private DaZuo da;
    
    
    /** 当前寻路任务 */
    private TaskXunLuInfo currentXunluTask;
    
    /** VIP特权 */
    private VipTeQuan mVipTeQuan;
    /** 祈福 */
    private QiFuUI qifuUI;
    
    SkillNoticeInfo azb;
    
    /**世界地图*/
    private WorldMapUI worldMapUI;
    
    /**邦派查看*/
    private LookBang mLookBang;
    
    /**功能提示*/
    private Gongneng_notice mGongneng_notice;
    

    /** 首充 */
    private First_Pay mFirst_Pay;
    /** 创建帮派 */
    private CreatBangPai mCreatBangPai;
    
    
    /** 帮派信息 */
    private BangPai mbangpai;
    
    private Chat mchat;
    
    private Skill mskill;
    
    private CityResumeActionInfo mCityResumeActionInfo;

    private SparseArray<TiledTextureRegion> fabaoTRMap;
    
    private String CityResume;
    boolean isdazuo = false;

    /**
     * One-shot gate. showTask clears it on entry, so each set allows one open attempt, even when
     * that attempt ends early because the role is out of reach.
     */
    private boolean canOpenTask = false;
    
    
    private boolean isshengji;
    
    private ZBAwardUI mZBAwardUI;
    
    
    ArrayList<ZhuangbeiInfo> zbList;
    
    
    /**人物属性 */
    private RenWuShuXing renwuxiangxi;
    
    /**好友系统*/
    private FriendScene friendScene;
    
    /**支付*/
    private Pay mpay;
    
    private ElixirHoseUI elixirHoseUI;

    private Auditing mAuditing;
    
    private SaoDangUI mSaoDangUI;
    
    
    
    private ElixirUI elixirUI ;
    
    
    /**背包*/
    private BagUI bagUI;
    
    /**阵法*/
    private FormationUI formationUI;
    
    /**七仙女*/
    private QiXianNv mQiXianNv;
    
    
    /**招财*/
    private ZhaoCai zhaoCai;
    
    
    /** 人物信息 */
    private RenWuPerson renWuinfoPerson;
    
    
    /** 培养*/
    private FosterScene fs;
    
    
    private BaiLian mBaiLian;
    
    
    /**名人榜*/
    private FamPerList mFamPerList;
    
    /** 活动*/
    private HuoDong mHuoDong;
    
    /**
     * Opens the dialog for the current NPC only when the role stands close enough. Otherwise it
     * just swaps in any pending NPC selection.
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
            // With no current NPC nothing is shown, and the pending selection becomes current for
            // the next call.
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
                // Uses the horizontal centre of the role. For example, x 100 with width 60 gives
                // 130, which passes for any NPC point from 110 to 150.
                float mainRoleX = mainRole.getX() + mainRole.getWidth() / 2;
                float npcX = ClearNpc.getLocalPoint().getX();
                // Only x is compared. The allowed window is 20 pixels on each side of the NPC
                // point, bounds included.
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
                    // Status -1 shows a plain talk dialog instead of the task list.
                    if (TaskNpcInfo.getStatus() == -1) {
                        // Type 1 gets no item button. Every other type adds one labelled with
                        // getBtn_name.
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
                        // With no task list loaded, no dialog is shown.
                        TaskListInfo taskListInfo = gameData.getTaskListInfo();
                        if (taskListInfo != null) {
                            taskScene.showTaskSelect(taskListInfo, TaskNpcInfo);
                        }

                    }
                }

                // The swap happens after the dialog is built, so the dialog always uses the target
                // that was current on entry.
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
     * Routes path-finding to the dungeon entry, to an NPC on this map, or through the world map
     * when the NPC is not found here.
     */
    public void listXunlu(TaskXunLuInfo xunluInfo, boolean isFuben) {
        // getNpcID must be a decimal integer string. parseInt throws NumberFormatException
        // otherwise, including on null.
        XRoleNPC npc = npcUIs.get(Integer.parseInt(xunluInfo.getNpcID()));
        if (npc != null) {
            // 移动到游走的NPC处
            if (isFuben) { // 移动到副本
            currentXunluTask = xunluInfo;
                // The target is the right edge of the background less the entry sprite width, at
                // the entry's lower edge. moveToFuben uses the same point.
                mainRoleMove(bg.getWidth() - CSM.getWidth(), CSM.getY() + CSM.getHeight());
            } else {
            // 显示游走的NPC的信息
                TaskNpcInfo = npcInfoss.get(Integer.parseInt(xunluInfo.getNpcID()));
                // TaskNpcInfo is set before the server request and becomes null if npcInfoss has
                // no entry for this id.
                updateTaskStatus();
                // The request goes out only when startLoadAndLockUI returns true, so a refused
                // lock sends nothing.
                if (startLoadAndLockUI("Task.npclist", 0.5f, null)) {
                    Intent intoServer = new Intent(bga, ConnService.class);
                    intoServer.putExtra("ServiceAction", "Task.npclist");
                    intoServer.putExtra("npcid", xunluInfo.getNpcID());
                    bga.startService(intoServer);
                }
            }
        } else {
            // An empty or null city id, or one equal to the current map, leaves the role where it
            // is.
            if (!TextUtils.isEmpty(xunluInfo.getCityID())) {
                // Integer.valueOf throws NumberFormatException on a non-numeric city id.
                if (Integer.valueOf(xunluInfo.getCityID()).intValue() != gameData.getMainRole().getMap()) {
                    // The path info is stored on the world map panel even when the lock below is
                    // refused.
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
    
    public void moveToFuben() {
        mainRoleMove(bg.getWidth() - CSM.getWidth(), CSM.getY() + CSM.getHeight());
    }
    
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
                // The dialog closes whether or not the purchase request was sent.
                mdDialog.deleteSelf();
            }
        });
    }
    
    public void DaLuanDouGuWu(int yuanbao) {
        mdDialog.showUI("是否花费"+yuanbao+"元宝 ,   提升10%的生命力和战斗力?", new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
                // Sent directly on confirm, with no startLoadAndLockUI step before it.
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

    /** 对话框 */
    private Dialog mdDialog;
    
    
    /** 底部工具按钮 */
    private Bottom__Bar_Btn bottomBar;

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
            // The constructor takes the engine before the hud here, unlike most panels.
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
            // Setup runs through loadUIdata rather than init. The panel is still built only once.
            bagUI = new BagUI(bga, mEngine, commonDataObj);
            bagUI.loadUIdata();
        }
        return bagUI;
    }
    
    
    public SparseArray<XRoleNPC> getNpcUIs() {
        return npcUIs;
    }
    
    
    public CScreenSize getmCScreenSize() {
        return mCScreenSize;
    }

    /**
     * Fixed size of 800 by 480. No screen measurement is read here.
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
            // The city scene is passed in, so it is captured at first creation and not refreshed
            // on later calls.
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
     * Returns null until getchat has created the chat panel.
     */
    public Chat getMchat() {
        return mchat;
    }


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
            // As with getDa, the scene is captured only at first creation.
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
            // This panel is built without commonDataObj.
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
        return bottomBar;
    }

    
    public Gongneng_notice getmGongneng_notice() {
        if (mGongneng_notice == null) {
            // Unlike the other panel getters, no init or load step follows construction here.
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
        if (fabaoTRMap == null) {
            // The map is cached only once it is non-null. A null from commonDataObj is fetched
            // again on the next call.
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
    
    /**
     * Creates the chat panel on the first call and runs its init once. getMchat reads the same
     * field without creating it.
     */
    public Chat getchat() {
        if (mchat == null) {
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
            // The constructor order here is engine, hud, then the activity.
            mSaoDangUI = new SaoDangUI(mEngine, hud, bga, commonDataObj);
            mSaoDangUI.init();
        }
        return mSaoDangUI;
    }
}
