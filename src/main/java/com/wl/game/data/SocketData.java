/*
 * Keeps the client's current game state in one process-wide SocketData object: the main role,
 * other roles and NPCs, bag and shop goods, tasks, arena, battle, ranking and auction data, plus
 * many flags and counters. Code elsewhere calls getInstance and then a setter to store a value or
 * a getter to read it back. The accessors hand over the stored reference unchanged and do no
 * checks. clearData resets most of this state at once, updateMainRoleInfo copies new values into
 * the existing main role object, and removeList is the only member that takes the instance lock.
 */
package com.wl.game.data;

import android.util.SparseArray;

import com.wl.game.data.task.TaskListInfo;
import com.wl.util.XPoint;
import com.wl.util.XSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

public class SocketData {
	/**
	 * Built eagerly when the class loads, so getInstance never returns null and every caller
	 * shares this one object.
	 */
	private static SocketData instance = new SocketData();
	private RoleInfo mainRole;
	private SparseArray<NPCInfo> npcInfos;
	private XSparseArray<RoleInfo> otherRoles;
	private SparseArray<GoodsInfo> bagGoodsInfo;
	private TranscriptInfo transcriptInfo;
	private AttackInfo attackInfo;
	private Attack_Award_Info award_Info;
	private ArenaInfo arenaInfo;
	private ArrayList<String> ArenaNotices;
	private TaskListInfo taskListInfo;
	private Fubenlist FuBenList;
	private AttackInfo JingjiChangInfo;
	private AttackInfo Attack_YuanQiGu_Info;
	private SparseArray<FormationInfo> formationInfo;
	/**
	 * Starts at 0. clearData does not touch it, so it keeps its last value across a clear.
	 */
	private int Attack_YuanQiGu_index=0;
	private XSparseArray<ElixirShowInfo> elixirShowList;
	/**
	 * Starts at 0 and, like Attack_YuanQiGu_index, survives clearData.
	 */
	private int Arena_status=0;
	private int zhuangbei;
	private SparseArray<MapCityInfo> worldMapList;
	private CityInfo cityInfo;
	private  ArrayList<ArrayList<ColorTextInfo>> systemBroadList;
	private SparseArray<MeiRenInfo> meiRenInfoList;
	private QmrResultInfo qmrResultInfo;
	private  ArrayList<WoldBossInfo> woldBossInfos;
	private  WoldBoss_DialogInfo woldBoss_DialogInfo;
	private SparseArray<EverydayTargetInfo> everydayTaggetList;	
	private JueZhanInfo mJueZhanInfo;
	private FaBaoInfo mFaBaoInfo;
	private HuSongXianNv mHuSongXianNv;
	private MIjingInfo mjingInfo;
	private ArrayList<XianNv> list;
	private ArrayList<JueZhanRank> juezhanlist;
	private int currentlevel;
	private PrayInfo paryInfo;
	private int uplevel;
	private int bailian_floor;
	private ArrayList<MessageBean> xiaolabaList;
	/**
	 * The only flag that starts true, and clearData sets it back to true rather than false.
	 */
	private boolean istixing=true;
	private int mijing_map;
	private long userHaBeforTime=-1;//-1为当前用户不需要吃药
	private  ArrayList<ColorTextInfo> textList;
	private boolean isZiDongAttack=false;
	private boolean isZiDongFuHuo=false;
	private boolean isCityFinish=false;
	private  ArrayList<Status_Button> map;
	private boolean isZiDongZhanDou=false;
	private boolean isZhanDou=false;
	private long current_renwu;
	private SignInInfo signInInfo;
	private  YuanqiguInfo yuanqiguinfo;
	private  SparseArray<ShopGoodsInfo> shopGoodsInfo;
	private boolean dazuoing = false;
	private  ArrayList<YuanqiguRankInfo> yuanqiguRankInfos;
	private XPoint luandouXPoint;
	private  FormationUpdateInfo formationUpdate;
	/**
	 * Starts non-null, unlike the list and object fields. clearData leaves it as is, so after a
	 * clear it still holds the last stored text.
	 */
	private String transcriptMsgStr="";
	private  ArrayList<NpcDanYaoInfo> npcDanyaoList;
	private LuanDouInfo luanDouInfo;
	private  ArrayList<PartnerInfo> partnerList;
	private ServerNotifyInfo serverNotifyInfo;
	private HashMap<LuanDouRoleMark, LuanDouOtherRole> luanDouOhterRoles;
	private ArrayList<ZhanLiUpInfo> zhanLiUpInfos;
	private ArrayList<ZhanLiUpInfo> zhanhunGetList;
	private boolean startDazuoTimer = false;
	private long dazuoBeforTimer = -1;//-1为不需要
	private ArrayList<YaoZhanRiZhiInfo> yaoZhanRiZhiInfos;
	private  SparseArray<PaimaiGoodsInfo> paimaiList;
	private SparseArray<PaimaiGoodsInfo> mypaimaiList;
	/**
	 * Private so that the static instance field stays the only SocketData.
	 */
	private SocketData() {
	}	
	
	// 用来封装数据的
	public static SocketData getInstance() {
		// Returns the same object on every call and copies nothing, so a change made through one
		// caller is seen by all.
		return instance;
	}	
	
	/**
	 * Returns the shared state to its starting values: the reference fields listed here become
	 * null, bailian_floor and mijing_map become 0, the two timer fields become -1, istixing
	 * becomes true and the other flags here become false. Fields not named here keep their values,
	 * such as JingjiChangInfo, Attack_YuanQiGu_Info, woldBossInfos, luanDouInfo,
	 * luanDouOhterRoles, arenaRankInfos, yaoZhanRiZhiInfos, zhanLiUpInfos, currentlevel, uplevel,
	 * current_renwu, isZiDongAttack and server_id. After this call the matching getters return
	 * null until their setters run again.
	 */
	public void clearData() {
		// Once mainRole is null, updateMainRoleInfo throws until setMainRole stores a new role.
		mainRole = null;
		npcInfos = null;
		otherRoles = null;
		bagGoodsInfo = null;
		transcriptInfo = null;
		attackInfo = null;
		arenaInfo = null;
		taskListInfo = null;
		FuBenList = null;
		award_Info=null;
		formationInfo=null;
		elixirShowList=null;
		ArenaNotices=null;
		worldMapList=null;
		npcDanyaoList=null;
		cityInfo=null;
		mJueZhanInfo=null;
		mFaBaoInfo=null;
		systemBroadList=null;
		meiRenInfoList=null;
		mHuSongXianNv=null;
		list=null;
		juezhanlist=null;
		qmrResultInfo=null;
		everydayTaggetList=null;
		bailian_floor=0;
		mijing_map=0;
		signInInfo=null;
		textList=null;
		yuanqiguinfo=null;
		shopGoodsInfo=null;
		map=null;
		yuanqiguRankInfos=null;
		formationUpdate=null;
		xiaolabaList=null;
		istixing=true;
		bailian_floor=0;
		partnerList=null;
		serverNotifyInfo = null;
		isZhanDou=false;
		isZiDongZhanDou=false;
		// Restores the -1 value that marks no pending time, matching the field's initial value.
		userHaBeforTime=-1;
		zhanhunGetList=null;
		paryInfo=null;
		startDazuoTimer = false;
		dazuoBeforTimer = -1;//-1为不需要
		mjingInfo=null;
		dazuoing = false;
		paimaiList = null;
		mypaimaiList = null;
	}
	
    
	public MIjingInfo getMjingInfo() {
		return mjingInfo;
	}

	public void setMjingInfo(MIjingInfo mjingInfo) {
		this.mjingInfo = mjingInfo;
	}




	public boolean isIstixing() {
		return istixing;
	}

	public boolean isZiDongZhanDou() {
		return isZiDongZhanDou;
	}

	public void setZiDongZhanDou(boolean isZiDongZhanDou) {
		this.isZiDongZhanDou = isZiDongZhanDou;
	}

	public int getMijing_map() {
		return mijing_map;
	}

	public void setMijing_map(int mijing_map) {
		this.mijing_map = mijing_map;
	}

	public void setIstixing(boolean istixing) {
		this.istixing = istixing;
	}

	public JueZhanInfo getmJueZhanInfo() {
		return mJueZhanInfo;
	}

	public ArrayList<JueZhanRank> getJuezhanlist() {
		return juezhanlist;
	}

	public void setJuezhanlist(ArrayList<JueZhanRank> juezhanlist) {
		this.juezhanlist = juezhanlist;
	}

	public boolean isZhanDou() {
		return isZhanDou;
	}

	public void setZhanDou(boolean isZhanDou) {
		this.isZhanDou = isZhanDou;
	}

	public void setmJueZhanInfo(JueZhanInfo mJueZhanInfo) {
		this.mJueZhanInfo = mJueZhanInfo;
	}

	public long getCurrent_renwu() {
		return current_renwu;
	}

	public void setCurrent_renwu(long current_renwu) {
		this.current_renwu = current_renwu;
	}

	/**
	 * zhuangbei is a plain int that starts at 0 and is not reset by clearData.
	 */
	public int getZhuangbei() {
		return zhuangbei;
	}

	public ArrayList<MessageBean> getXiaolabaList() {
		return xiaolabaList;
	}

	public void setXiaolabaList(ArrayList<MessageBean> xiaolabaList) {
		this.xiaolabaList = xiaolabaList;
	}

	public void setZhuangbei(int zhuangbei) {
		this.zhuangbei = zhuangbei;
	}

	public ArrayList<Status_Button> getMap() {
		return map;
	}

	public void setMap(ArrayList<Status_Button> map) {
		this.map = map;
	}

	public int getBailian_floor() {
		return bailian_floor;
	}

	public void setBailian_floor(int bailian_floor) {
		this.bailian_floor = bailian_floor;
	}

	public ArrayList<ColorTextInfo> getTextList() {
		return textList;
	}

	public void setTextList(ArrayList<ColorTextInfo> textList) {
		this.textList = textList;
	}

	public ArrayList<XianNv> getList() {
		return list;
	}

	public void setList(ArrayList<XianNv> list) {
		this.list = list;
	}

	public HuSongXianNv getmHuSongXianNv() {
		return mHuSongXianNv;
	}

	public void setmHuSongXianNv(HuSongXianNv mHuSongXianNv) {
		this.mHuSongXianNv = mHuSongXianNv;
	}

	public FaBaoInfo getmFaBaoInfo() {
		return mFaBaoInfo;
	}

	public void setmFaBaoInfo(FaBaoInfo mFaBaoInfo) {
		this.mFaBaoInfo = mFaBaoInfo;
	}

	public int getCurrentlevel() {
		return currentlevel;
	}

	public void setCurrentlevel(int currentlevel) {
		this.currentlevel = currentlevel;
	}

	public int getUplevel() {
		return uplevel;
	}

	public void setUplevel(int uplevel) {
		this.uplevel = uplevel;
	}

	public Fubenlist getFuBenList() {
		return FuBenList;
	}

	public void setFuBenList(Fubenlist fuBenList) {
		FuBenList = fuBenList;
	}

	public TaskListInfo getTaskListInfo() {
		return taskListInfo;
	}

	public TranscriptInfo getTranscriptInfo() {
		return transcriptInfo;
	}

	public void setTranscriptInfo(TranscriptInfo transcriptInfo) {
		this.transcriptInfo = transcriptInfo;
	}

	public void setTaskListInfo(TaskListInfo taskListInfo) {
		this.taskListInfo = taskListInfo;
	}

	/**
	 * Returns the stored array itself, so edits made by the caller change the shared state
	 * directly.
	 */
	public XSparseArray<RoleInfo> getOtherRoles() {
		return otherRoles;
	}

	public void setOtherRoles(XSparseArray<RoleInfo> otherRoles) {
		this.otherRoles = otherRoles;
	}

	/**
	 * clearData sets the bag to null, so callers must handle a null result after a clear.
	 */
	public SparseArray<GoodsInfo> getBagGoodsInfo() {
		return bagGoodsInfo;
	}

	public void setBagGoodsInfo(SparseArray<GoodsInfo> bagGoodsInfo) {
		this.bagGoodsInfo = bagGoodsInfo;
	}

	public AttackInfo getAttackInfo() {
		return attackInfo;
	}

	public void setAttackInfo(AttackInfo attackInfo) {
		this.attackInfo = attackInfo;
	}

	public Attack_Award_Info getAward_Info() {
		return award_Info;
	}

	public void setAward_Info(Attack_Award_Info award_Info) {
		this.award_Info = award_Info;
	}

	public SparseArray<FormationInfo> getFormationInfo() {
		return formationInfo;
	}

	public void setFormationInfo(SparseArray<FormationInfo> formationInfo) {
		this.formationInfo = formationInfo;
	}

	public XSparseArray<ElixirShowInfo> getElixirShowList() {
		return elixirShowList;
	}

	public void setElixirShowList(XSparseArray<ElixirShowInfo> elixirShowList) {
		this.elixirShowList = elixirShowList;
	}

	public ArenaInfo getArenaInfo() {
		return arenaInfo;
	}

	public void setArenaInfo(ArenaInfo arenaInfo) {
		this.arenaInfo = arenaInfo;
	}
	public ArrayList<String> getArenaNotices() {
		return ArenaNotices;
	}

	public void setArenaNotices(ArrayList<String> arenaNotices) {
		ArenaNotices = arenaNotices;
	}

	/**
	 * Declared among the accessors. It starts null and clearData does not reset it.
	 */
	private ArrayList<ArenaRankInfo> arenaRankInfos;

	public ArrayList<ArenaRankInfo> getArenaRankInfos() {
		return arenaRankInfos;
	}

	public void setArenaRankInfos(ArrayList<ArenaRankInfo> arenaRankInfos) {
		this.arenaRankInfos = arenaRankInfos;
	}

	/**
	 * Kept apart from attackInfo and Attack_YuanQiGu_Info, though all three share the AttackInfo
	 * type. Of the three, only attackInfo is nulled by clearData.
	 */
	public AttackInfo getJingjiChangInfo() {
		return JingjiChangInfo;
	}
	public int getArena_status() {
		return Arena_status;
	}

	public void setArena_status(int arena_status) {
		Arena_status = arena_status;
	}

	public void setJingjiChangInfo(AttackInfo jingjiChangInfo) {
		JingjiChangInfo = jingjiChangInfo;
	}




	/**
	 * Returns the object that updateMainRoleInfo writes into, so a reference taken here sees later
	 * updates.
	 */
	public RoleInfo getMainRole() {
		return mainRole;
	}

	/**
	 * Replaces the object entirely, so any reference taken earlier from getMainRole keeps pointing
	 * at the old one.
	 */
	public void setMainRole(RoleInfo mainRole) {
		this.mainRole = mainRole;
	}

	public SparseArray<NPCInfo> getNpcInfos() {
		return npcInfos;
	}

	public void setNpcInfos(SparseArray<NPCInfo> npcInfos) {
		this.npcInfos = npcInfos;
	}

	public SparseArray<MapCityInfo> getWorldMapList() {
		return worldMapList;
	}

	public void setWorldMapList(SparseArray<MapCityInfo> worldMapList) {
		this.worldMapList = worldMapList;
	}

	public ArrayList<NpcDanYaoInfo> getNpcDanyaoList() {
		return npcDanyaoList;
	}

	public void setNpcDanyaoList(ArrayList<NpcDanYaoInfo> npcDanyaoList) {
		this.npcDanyaoList = npcDanyaoList;
	}

	public CityInfo getCityInfo() {
		return cityInfo;
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
	}

	public ArrayList<ArrayList<ColorTextInfo>> getSystemBroadList() {
		return systemBroadList;
	}

	public void setSystemBroadList(
			ArrayList<ArrayList<ColorTextInfo>> systemBroadList) {
		this.systemBroadList = systemBroadList;
	}

	public SparseArray<MeiRenInfo> getMeiRenInfoList() {
		return meiRenInfoList;
	}

	public void setMeiRenInfoList(SparseArray<MeiRenInfo> meiRenInfoList) {
		this.meiRenInfoList = meiRenInfoList;
	}

	public QmrResultInfo getQmrResultInfo() {
		return qmrResultInfo;
	}

	public void setQmrResultInfo(QmrResultInfo qmrResultInfo) {
		this.qmrResultInfo = qmrResultInfo;
	}

	public ArrayList<WoldBossInfo> getWoldBossInfos() {
		return woldBossInfos;
	}

	public void setWoldBossInfos(ArrayList<WoldBossInfo> woldBossInfos) {
		this.woldBossInfos = woldBossInfos;
	}

	public WoldBoss_DialogInfo getWoldBoss_DialogInfo() {
		return woldBoss_DialogInfo;
	}

	public void setWoldBoss_DialogInfo(WoldBoss_DialogInfo woldBoss_DialogInfo) {
		this.woldBoss_DialogInfo = woldBoss_DialogInfo;
	}

	public SparseArray<EverydayTargetInfo> getEverydayTaggetList() {
		return everydayTaggetList;
	}

	public void setEverydayTaggetList(	SparseArray<EverydayTargetInfo> everydayTaggetList) {
		this.everydayTaggetList = everydayTaggetList;
	}

	public SignInInfo getSignInInfo() {
		return signInInfo;
	}

	public void setSignInInfo(SignInInfo signInInfo) {
		this.signInInfo = signInInfo;
	}

	public YuanqiguInfo getYuanqiguinfo() {
		return yuanqiguinfo;
	}
	
	
	public AttackInfo getAttack_YuanQiGu_Info() {
		return Attack_YuanQiGu_Info;
	}

	public void setAttack_YuanQiGu_Info(AttackInfo attack_YuanQiGu_Info) {
		Attack_YuanQiGu_Info = attack_YuanQiGu_Info;
	}
	
	
	public int getAttack_YuanQiGu_index() {
		return Attack_YuanQiGu_index;
	}

	public void setAttack_YuanQiGu_index(int attack_YuanQiGu_index) {
		Attack_YuanQiGu_index = attack_YuanQiGu_index;
	}
	
	
	

	public void setYuanqiguinfo(YuanqiguInfo yuanqiguinfo) {
		this.yuanqiguinfo = yuanqiguinfo;
	}	
	
	public SparseArray<ShopGoodsInfo> getShopGoodsInfo() {
		return shopGoodsInfo;
	}

	public void setShopGoodsInfo(SparseArray<ShopGoodsInfo> shopGoodsInfo) {
		this.shopGoodsInfo = shopGoodsInfo;
	}

	public ArrayList<YuanqiguRankInfo> getYuanqiguRankInfos() {
		return yuanqiguRankInfos;
	}
	
	
	/**
	 * A HashMap keyed by LuanDouRoleMark, so lookups rely on that type's equals and hashCode. The
	 * map survives clearData.
	 */
	public HashMap<LuanDouRoleMark, LuanDouOtherRole> getLuanDouOhterRoles() {
		return luanDouOhterRoles;
	}

	public void setLuanDouOhterRoles(HashMap<LuanDouRoleMark, LuanDouOtherRole> luanDouOhterRoles) {
		this.luanDouOhterRoles = luanDouOhterRoles;
	}

	public XPoint getLuandouXPoint() {
		return luandouXPoint;
	}

	public void setLuandouXPoint(XPoint luandouXPoint) {
		this.luandouXPoint = luandouXPoint;
	}

	public String getTranscriptMsgStr() {
		return transcriptMsgStr;
	}

	public void setTranscriptMsgStr(String transcriptMsgStr) {
		this.transcriptMsgStr = transcriptMsgStr;
	}

	public void setYuanqiguRankInfos(
			ArrayList<YuanqiguRankInfo> yuanqiguRankInfos) {
		this.yuanqiguRankInfos = yuanqiguRankInfos;
	}

	public FormationUpdateInfo getFormationUpdate() {
		return formationUpdate;
	}

	public void setFormationUpdate(FormationUpdateInfo formationUpdate) {
		this.formationUpdate = formationUpdate;
	}

	public LuanDouInfo getLuanDouInfo() {
		return luanDouInfo;
	}

	public void setLuanDouInfo(LuanDouInfo luanDouInfo) {
		this.luanDouInfo = luanDouInfo;
	}

	public ArrayList<PartnerInfo> getPartnerList() {
		return partnerList;
	}

	public void setPartnerList(ArrayList<PartnerInfo> partnerList) {
		this.partnerList = partnerList;
	}

	public ServerNotifyInfo getServerNotifyInfo() {
		return serverNotifyInfo;
	}

	public void setServerNotifyInfo(ServerNotifyInfo serverNotifyInfo) {
		this.serverNotifyInfo = serverNotifyInfo;
	}

	/**
	 * -1 is a sentinel, not a time, so callers must test for it before using the value as a time.
	 * clearData restores -1.
	 */
	public long getUserHaBeforTime() {
		return userHaBeforTime;
	}

	public void setUserHaBeforTime(long userHaBeforTime) {
		this.userHaBeforTime = userHaBeforTime;
	}

	/**
	 * Unlike isZiDongZhanDou and isZhanDou, this flag and isZiDongFuHuo are not reset by
	 * clearData, so they outlast a clear.
	 */
	public boolean isZiDongAttack() {
		return isZiDongAttack;
	}

	public void setZiDongAttack(boolean isZiDongAttack) {
		this.isZiDongAttack = isZiDongAttack;
	}

	public boolean isZiDongFuHuo() {
		return isZiDongFuHuo;
	}

	public void setZiDongFuHuo(boolean isZiDongFuHuo) {
		this.isZiDongFuHuo = isZiDongFuHuo;
	}

	public boolean isCityFinish() {
		return isCityFinish;
	}

	public void setCityFinish(boolean isCityFinish) {
		this.isCityFinish = isCityFinish;
	}

	public ArrayList<ZhanLiUpInfo> getZhanLiUpInfos() {
		return zhanLiUpInfos;
	}

	public void setZhanLiUpInfos(ArrayList<ZhanLiUpInfo> zhanLiUpInfos) {
		this.zhanLiUpInfos = zhanLiUpInfos;
	}

	public ArrayList<ZhanLiUpInfo> getZhanhunGetList() {
		return zhanhunGetList;
	}

	public void setZhanhunGetList(ArrayList<ZhanLiUpInfo> zhanhunGetList) {
		this.zhanhunGetList = zhanhunGetList;
	}

	public PrayInfo getParyInfo() {
		return paryInfo;
	}

	public void setParyInfo(PrayInfo paryInfo) {
		this.paryInfo = paryInfo;
	}

	public boolean isStartDazuoTimer() {
		return startDazuoTimer;
	}

	public void setStartDazuoTimer(boolean startDazuoTimer) {
		this.startDazuoTimer = startDazuoTimer;
	}

	/**
	 * Follows the same -1 sentinel rule as getUserHaBeforTime. clearData restores -1 and also sets
	 * startDazuoTimer and dazuoing to false.
	 */
	public long getDazuoBeforTimer() {
		return dazuoBeforTimer;
	}

	public void setDazuoBeforTimer(long dazuoBeforTimer) {
		this.dazuoBeforTimer = dazuoBeforTimer;
	}

	public ArrayList<YaoZhanRiZhiInfo> getYaoZhanRiZhiInfos() {
		return yaoZhanRiZhiInfos;
	}

	public void setYaoZhanRiZhiInfos(ArrayList<YaoZhanRiZhiInfo> yaoZhanRiZhiInfos) {
		this.yaoZhanRiZhiInfos = yaoZhanRiZhiInfos;
	}

	public boolean isDazuoing() {
		return dazuoing;
	}

	public void setDazuoing(boolean dazuoing) {
		this.dazuoing = dazuoing;
	}

	/**
	 * paimaiList and mypaimaiList are separate arrays of the same element type, and clearData
	 * nulls both.
	 */
	public SparseArray<PaimaiGoodsInfo> getPaimaiList() {
		return paimaiList;
	}

	public void setPaimaiList(SparseArray<PaimaiGoodsInfo> paimaiList) {
		this.paimaiList = paimaiList;
	}

	public SparseArray<PaimaiGoodsInfo> getMypaimaiList() {
		return mypaimaiList;
	}

	public void setMypaimaiList(SparseArray<PaimaiGoodsInfo> mypaimaiList) {
		this.mypaimaiList = mypaimaiList;
	}

	/**
	 * Removes the element at index only if one exists there and is not null. It holds the lock on
	 * the shared instance, so two calls to this method cannot remove at the same time. The other
	 * accessors take no lock.
	 */
	public synchronized void removeList(ArrayList<?> pList,int index){
    	try {
			// get throws for an index below 0 or at least size, and for a null list. For example,
			// with the three-element list [a, null, c], index 1 leaves the list unchanged, index 2
			// removes c, and index 5 throws.
			if(pList.get(index)!=null){
				pList.remove(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 更新主角信息
	 */
	public void updateMainRoleInfo(RoleInfo pMainRoleInfo){
		// Copies nineteen properties from the given role into the existing mainRole instead of
		// swapping the object, so holders of the old reference see the new values. Only the
		// properties listed here are copied. setMainRole must have run since the last clearData,
		// and a null argument also throws.
		mainRole.setMap(pMainRoleInfo.getMap());
		mainRole.setMag_img(pMainRoleInfo.getMag_img());
		mainRole.setImg(pMainRoleInfo.getImg());
		mainRole.setGold(pMainRoleInfo.getGold());
		mainRole.setLevel(pMainRoleInfo.getLevel());
		mainRole.setCareer(pMainRoleInfo.getCareer());
		mainRole.setYuanbao(pMainRoleInfo.getYuanbao());
		mainRole.setSex(pMainRoleInfo.getSex());
		mainRole.setExperience(pMainRoleInfo.getExperience());
		mainRole.setShengwang(pMainRoleInfo.getShengwang());
		mainRole.setTili(pMainRoleInfo.getTili());
		mainRole.setJuezhao(pMainRoleInfo.getJuezhao());
		mainRole.setBag_max(pMainRoleInfo.getBag_max());
		mainRole.setVip_level(pMainRoleInfo.getVip_level());
		mainRole.setNickname(pMainRoleInfo.getNickname());
		mainRole.setRank(pMainRoleInfo.getRank());
		mainRole.setCode(pMainRoleInfo.getCode());
		mainRole.setNpcID(pMainRoleInfo.getNpcID());
		mainRole.setTaskNpcID(pMainRoleInfo.getTaskNpcID());
	}

	/**
	 * Static and outside the singleton's fields, so clearData never resets it, and it can be read
	 * without getInstance.
	 */
	public static int server_id;

}
