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
import com.wl.game.daluandou.LuanDouPaihangListUI;
import com.wl.game.daluandou.LuanDouUI;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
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
import com.wl.game.yaozhan.YaoZhanUI;
import com.wl.game.zhaocai.ZhaoCai;
import com.wl.layer.FilterLayer;
import com.wl.layer.ReverseFilterLayer;
import com.wl.util.CScreenSize;
import com.wl.util.RenWuShuXing;
import com.wl.util.XPoint;
import com.wl.util.XSparseArray;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * 游戏主场景
 */
public class GameCityScene {

    private AnimatedSprite CSM;
    private String CityResume;
    private XRoleNPC ClearNpc;
    private ITextureRegion TR_background;
    private NPCInfo TaskNpcInfo;
    private BagUI bagUI;
    private Sprite bg;
    private Bottom__Bar_Btn bottomBar;
    private XOtherRole currentSelectRole;
    private TaskXunLuInfo currentXunluTask;
    private DaZuo da;
    private ElixirHoseUI elixirHoseUI;
    private ElixirMakeUI elixirMakeUI;
    private ElixirUI elixirUI;
    private EverydayTargetUI everydayTargetUI;
    private ExitUI exitUI;
    private FilterLayer filterLayer;
    private FormationUI formationUI;
    private FormationUpdateUI formationUpdateUI;
    private FriendScene friendScene;
    private FosterScene fs;
    private FuBenScene fuBen;
    private HUD hud;
    private Sprite jiantou;
    private NoticeLaBaUI laBaUI;
    private Left_Up_Person left_up_person;
    private LoadDataUI loadAndLockUI;
    private LuanDouPaihangListUI luanDouPaihangUI;
    private Auditing mAuditing;
    private BaiLian mBaiLian;
    private CScreenSize mCScreenSize;
    private CreatBangPai mCreatBangPai;
    private ExchangePresentUI mExchangePresentUI;
    private FaBao mFaBao;
    private FamPerList mFamPerList;
    private First_Pay mFirst_Pay;
    private GonggaoUI mGonggaoUI;
    private Gongneng_notice mGongneng_notice;
    private HuoDong mHuoDong;
    private ReverseFilterLayer mLayer;
    private LookBang mLookBang;
    private LuanDouUI mLuanDouUI;
    private PaimaiUI mPaimaiUI;
    private PartnerUI mPartnerUI;
    private PayVIP mPayVIP;
    private QiXianNv mQiXianNv;
    private SaoDangUI mSaoDangUI;
    private ShopUI mShopUI;
    private SignInUI mSignInUI;
    private SoulSetUI mSoulSetUI;
    private TaskLevelunEnoughUI mTaskLevelunEnoughUI;
    private TiliunEnoughUI mTiliunEnoughUI;
    private VipTeQuan mVipTeQuan;
    private Welcome mWelcome;
    private YuanqiguUI mYuanqiguUI;
    private ZBAwardUI mZBAwardUI;
    private XRole mainRole;
    private BangPai mbangpai;
    private Chat mchat;
    private Dialog mdDialog;
    private MiJingFuBenScene mijingfuben;
    private isload misload;
    private JueZhanUI mjuezhan;
    private JueZhaoUI mjuezhao;
    private CityLoadUI mload;
    private Pay mpay;
    private Setting mset;
    private Skill mskill;
    private NoticeUI noticeUI;
    private SparseArray<NPCInfo> npcInfoss;
    private QiFuUI qifuUI;
    private QmrUI qmrUI;
    private RenWuPerson renWuinfoPerson;
    private RenWuShuXing renwuxiangxi;
    private Scene scene;
    private ServerDialog serverNoitfyDialog;
    private StrengThen strengthen;
    private ButtonSprite tanhao;
    private TaskScene taskScene;
    private TaskListScene tasklistScene;
    private XRoleNPC tmpClearNpc;
    private NPCInfo tmpTaskNpcInfo;
    private ButtonSprite wenhao;
    private WordBossList wordBossList;
    private WordBossDialogUI wordBoss_Dialog;
    private WorldMapUI worldMapUI;
    private XPoint xpoint;
    private YaoZhanUI yaoZhanUI;
    private YuanqiguPaihangListUI yuanqiguPaihangUI;
    private ZhaoCai zhaoCai;
    private Text zidong_text;
    boolean isdazuo = false;
    private ArrayList<ITouchArea> msglist = new ArrayList<ITouchArea>();
    private boolean isLoadOver = false;
    private boolean isStartGame = false;
    private boolean canOpenTask = false;
    private boolean ismsg = false;
    private boolean ismsginfo = false;
    private GameCityActivity bga;
    private Engine mEngine;
    private BoundCamera mCamera;
    private CommonDataObj commonDataObj;
    private SocketData gameData;
    private XSparseArray<ITouchArea> registerAreas;
    private XSparseArray<XOtherRole> otherRolesUI;
    private SparseArray<XRoleNPC> npcUIs;
    private Timer load_timer;

    // Loads the city in the background, then finishes on the UI thread
    class isload extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            runInThread();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            runInThreadOver();
        }
    }

    /**
     * Uses scene, hud and the three collections without null checks, so all of them must already
     * exist. The cleared registries and the re-enabled updates let a scene and HUD kept from an
     * earlier visit be filled again and start updating.
     */
    public void gamecityReset() {
        npcUIs.clear();
        otherRolesUI.clear();
        registerAreas.clear();
        msglist.clear();
        canOpenTask = false;
        isStartGame = false;
        scene.setIgnoreUpdate(false);
        scene.setChildrenIgnoreUpdate(false);
        hud.setIgnoreUpdate(false);
        hud.setChildrenIgnoreUpdate(false);
    }

    public Scene showScene(String res) {
        Log.i("test", "cityResume:" + res);
        this.CityResume = res;
        // A new Scene or HUD is built only on the first visit. Later visits reuse the old objects
        // and reset them, and when both exist the reset runs twice, which has no extra effect.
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
        // The HUD is set on the camera before CityLoadUI is built and given the same scene, hud
        // and camera.
        mCamera.setHUD(hud);
        mload = new CityLoadUI(this.bga, scene, hud, mEngine,
                mCamera, commonDataObj, false);
        // The loading UI is created before the background load starts, so it is on screen while
        // runInThread works.
        mload.CreateUI(false);

        // The AsyncTask is created and executed from the UI thread. The load then runs off that
        // thread, and runInThreadOver runs back on it once runInThread returns.
        bga.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                misload = new isload();
                misload.execute("");
            }
        });
        // The scene is returned at once with only the loading UI built, so callers must not assume
        // the city content exists yet. isLoadOver is not set here.
        return scene;
    }

    public void closeScene() {
        isLoadOver = false;
        // Set before unLoadData runs, because unLoadData clears mainRole to null. The reset
        // position is then in place if the same role object is shown again.
        mainRole.setX(50.0F);
        // Touch areas are cleared before the children are detached, so no touch can reach an
        // entity that is being disposed.
        this.scene.clearTouchAreas();
        clearChild(scene);
        this.hud.clearTouchAreas();
        clearChild(this.hud);
        // unLoadData is posted, not run inline, so it may run after closeScene has returned.
        // Everything closeScene itself uses must not depend on what unLoadData clears.
        bga.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unLoadData();
            }
        });

        // The HUD is detached from the camera only after its children have been cleared. showScene
        // attaches it again on the next visit.
        mCamera.setHUD(null);
        Log.i("test", "hasHUD:" + mCamera.hasHUD());
        // These byte counts are only logged and play no part in the close logic.
        int GPUHeapMemoryByteSize = mEngine.getVertexBufferObjectManager().getGPUHeapMemoryByteSize();
        int HeapMemoryByteSize = mEngine.getVertexBufferObjectManager().getHeapMemoryByteSize();
        int NativeHeapMemoryByteSize = mEngine.getVertexBufferObjectManager().getNativeHeapMemoryByteSize();
        Log.i("test", "GPUHeapMemoryByteSize:" + GPUHeapMemoryByteSize + ",:" + HeapMemoryByteSize + ",:" + NativeHeapMemoryByteSize);
        autoDazuoOpen(false);
        // While sitting, a cancel request carrying the main role id goes to ConnService. The flag
        // is cleared right away so a second closeScene does not send it twice.
        if (this.gameData.isDazuoing()) {
            Intent intent = new Intent(bga, ConnService.class);
            intent.putExtra("ServiceAction", "DaZuoQuxiaoAction");
            intent.putExtra("uid", SocketData.getInstance().getMainRole().getId());
            this.bga.startService(intent);
            this.gameData.setDazuoing(false);
        }
    }

    /**
     * Every owned UI follows the same pattern: unload when non-null, then set it to null. Because
     * of this, a second call, or a call for a UI that was never opened, does nothing. Some fields
     * are only set to null here, with no unload call.
     */
    public void unLoadData() {
        // The texture is unloaded before the region reference is dropped. Once the reference is
        // gone, that texture can no longer be reached from here.
        if (TR_background != null) {
            TR_background.getTexture().unload();
            TR_background = null;
        }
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
        // isLoadOver is cleared here as well as in closeScene, so a direct call to unLoadData also
        // leaves the scene marked as not loaded.
        isLoadOver = false;
        currentSelectRole = null;
        filterLayer = null;

        // The load timer is stopped through stopLoadAndunLockUI before loadAndLockUI is unloaded
        // just below.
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
        // The per-visit state is cleared last, so a following showScene starts with no pending
        // xunlu task, no message flags and task opening off.
        CityResume = null;
        isStartGame = false;
        canOpenTask = false;
        currentXunluTask = null;
        ismsg = false;
        ismsginfo = false;
    }

    /**
     * Detaches and disposes every direct child of the given entity, then leaves it with none. The
     * entity itself stays attached.
     */
    public void clearChild(IEntity pParaentEntity) {
        // Hold the engine lock for the whole sweep so the update and draw thread never sees a
        // half-detached tree. The lock is released only on the normal path.
        Engine.EngineLock engineLock = mEngine.getEngineLock();
        engineLock.lock();
        ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
        // Copy the children into a separate list first, because detachSelf removes each child from
        // the parent's own list, and walking that list by index while removing would skip every
        // other child.
        for (int i = 0; i < pParaentEntity.getChildCount(); i++) {
            IEntity entityChild = pParaentEntity.getChildByIndex(i);
            sp_childList.add(entityChild);
        }
        Iterator<IEntity> sListIterator = sp_childList.iterator();
        while (sListIterator.hasNext()) {
            IEntity removed = sListIterator.next();
            boolean isdelete = removed.detachSelf();
            Log.i("test", "delete:" + isdelete);
            // A child may already be disposed, for example one shared by another owner, so dispose
            // only when it is not.
            if (!removed.isDisposed()) {
                removed.dispose();
            }
            sListIterator.remove();
        }
        // Called after every child is detached and disposed, still under the lock.
        mEngine.getVertexBufferObjectManager().onReload();
        engineLock.unlock();
    }
}
