package com.wl.game.city;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tendcloud.tenddata.TDGAAccount;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.chat.Chat;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.loadpage.CityLoadUI;
import com.wl.game.socketConn.ConnService;
import com.wl.game.upperson.Left_Up_Person;
import com.wl.layer.FilterLayer;
import com.wl.layer.ReverseFilterLayer;
import com.wl.util.CScreenSize;
import com.wl.util.MyUtil;
import com.wl.util.XPoint;
import com.wl.util.XShadowSetInfo;
import com.wl.util.XSparseArray;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * Builds the city scene (filter layers, HUD markers, background, portal, main role, NPCs and other
 * players) and keeps one load/lock overlay that is keyed by up to two pending action strings.
 */
public class GameCityScene  {

	private Scene scene;
	private HUD hud; // 显示在屏幕最前端----用于固定UI的图层
	private Engine mEngine;
	private BoundCamera mCamera;
	
	private CScreenSize mCScreenSize;
	
	private CommonDataObj commonDataObj;
	private SocketData gameData;
	private TexturePackTextureRegionLibrary tp_vipIcons;// vip控件资源
	private TexturePackTextureRegionLibrary tp_jingjiRanks;// 修仙等级资源
	
	private GameCityActivity bga;
    private CityLoadUI mload;
    private XRole mainRole; /*主角*/
    private Sprite bg;
    private Bottom__Bar_Btn bottomBar;
    private Left_Up_Person left_up_person;
    private Chat mchat;
    private Gongneng_notice mGongneng_notice;
    private Welcome mWelcome;
    private HashMap<String, TiledTextureRegion> rolesTRMap;
    private TiledTextureRegion TR_csm_0;
    
    private ITextureRegion TR_background;
    private ReverseFilterLayer mLayer;
    private FilterLayer filterLayer;
    private AnimatedSprite CSM;
    private XPoint xpoint;
    
    private ButtonSprite wenhao,tanhao;
	private Sprite jiantou;
    private Text zidong_text;
    private TexturePackTextureRegionLibrary mTexturePack_fuhao;//符号
    
    private SparseArray<NPCInfo> npcInfoss;
	
	private SparseArray<TiledTextureRegion> fabaoTRMap;// 法宝
	private NPCInfo TaskNpcInfo,tmpTaskNpcInfo;
	private XRoleNPC ClearNpc;
	private XRoleNPC tmpClearNpc;
	private XOtherRole currentSelectRole;
	
	private boolean isLoadOver=false;
	private boolean ismsg=false;
	private boolean ismsginfo=false;
	
	/**储存任务寻路信息*/
	private TaskXunLuInfo currentXunluTask;
	
	private LoadDataUI loadAndLockUI;
	private String load_action,load_action2;
	private SimpleDateFormat myFormate=new SimpleDateFormat("HH:mm:ss:SSS");
    /**发送请求时的时间戳，未加载时为-1*/
	private long load_startTime=-1;
	/**请求失败时提示的信息*/
	private String load_error_msg="获取数据失败!";

	
	public void onLoadScene() {
		// Front-to-back traversal delivers each touch to the topmost area first.
		this.scene.setOnAreaTouchTraversalFrontToBack();
		hud.setOnAreaTouchTraversalFrontToBack();
		scene.setOnSceneTouchListener(new XSceneTouchListener());
	
		VertexBufferObjectManager vom = bga.getVertexBufferObjectManager();
		mCScreenSize = MyUtil.getCScreenSize(bga, 800, 480); 
		
		mload.loadstatus(94);
		
		//**********layer
				mLayer = new ReverseFilterLayer(0,0,800, 480, this.bga.getVertexBufferObjectManager(),hud,mEngine);
				mLayer.setUserData(0);
				filterLayer=new FilterLayer(0, 0, 1200, 480, vom,mEngine);
				filterLayer.setOnLayerTouchListener(new FilterLayer.OnLayerTouchListener(){

					@Override
					public boolean onLayerTouch(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// The touch lists are changed on the engine update thread, not on the
						// touch thread.
						bga.runOnUpdateThread(new Runnable(){

							@Override
							public void run() {
								if(currentSelectRole!=null){
									// Removes the selected role and its children tagged 1–4 from
									// the filter layer's unchecked list, then clears the
									// selection.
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
						// Returns false, so the touch is not reported as handled.
						return false;
					}				
				});
				// sortChildren(true) reorders by z-index right away. The entity stays hidden until
				// it is attached and sorted.
				filterLayer.setVisible(false);
				scene.attachChild(filterLayer);
				scene.sortChildren(true);
				filterLayer.setVisible(true);
			//***************layer	 end
		        
		        mload.loadstatus(95);
			    TextureRegion tanhao_tr=mTexturePack_fuhao.get(0);
			    // tanhao and wenhao share the position (700,5) and both start hidden.
			    tanhao=new ButtonSprite(700, 5, tanhao_tr, bga.getVertexBufferObjectManager(), haoClickListener);
			    TextureRegion wenhao_tr=mTexturePack_fuhao.get(1);
			    wenhao=new ButtonSprite(700, 5, wenhao_tr, bga.getVertexBufferObjectManager(), haoClickListener);
			    
			    TextureRegion jiantou_tr=mTexturePack_fuhao.get(2);
			    jiantou=new Sprite(575, 6, jiantou_tr, bga.getVertexBufferObjectManager());
			    // Starts at x=575, then the modifier swings it between 585 and 605 at 0.2 s per
			    // leg, a 0.4 s cycle, with -1 meaning it loops forever.
			    jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, 585, 605),new MoveXModifier(0.2f, 605, 585)), -1));
			    
			    XStrokeFont zidong_font=commonDataObj.getFont_16();
				// The text starts empty with room for at most 20 characters.
				zidong_text = new Text(700, 70, zidong_font,"", 20, bga.getVertexBufferObjectManager());
				zidong_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255,198,0)));
				zidong_text.setUserData(0);
			    
		//*********chat		
				bottomBar.CreatUi(mLayer,hud);
				mchat.openSmallTalk();
				left_up_person.creatui();
				mload.loadstatus(95);
				xpoint=new XPoint(0, 0);
		//*******bg
				bg=new Sprite(0, 0, TR_background, vom);//!若此出部分遮罩改为移动，记得摄像头的边界也要改变,bg
				wenhao.setVisible(false);
				tanhao.setVisible(false);
				jiantou.setVisible(false);
				zidong_text.setVisible(false);
				hud.attachChild(wenhao);
				hud.attachChild(tanhao);
				hud.attachChild(jiantou);
				hud.attachChild(zidong_text);
				hud.attachChild(mLayer);

				hud.registerTouchArea(wenhao);
				hud.registerTouchArea(tanhao);
				bg.setVisible(false);
				scene.attachChild(bg);
				scene.sortChildren(true);
				bg.setVisible(true);
				
				// The welcome appears only for a brand-new role: first==1, level 1, 0 experience
				// and tili 200. It is created once and reused.
				if(gameData.getMainRole().getFirst()==1&&gameData.getMainRole().getLevel()==1&&gameData.getMainRole().getExperience()==0&&gameData.getMainRole().getTili()==200 ){
					if(mWelcome==null){
						mWelcome=new Welcome(bga, hud, mEngine, commonDataObj);
						mWelcome.init();
					}
					mWelcome.Creatui();
				}
				
				//*********bg----end	
				CSM = new AnimatedSprite(0, 0,TR_csm_0, vom);
				// Places the portal at the right edge of the background with its bottom at y=380.
				// For example, bg width 1200 and a 100×120 frame give (1100, 260).
				CSM.setPosition(bg.getWidth()-CSM.getWidth(), 380-CSM.getHeight());
				// Loops frames 0–3 at 100 ms each.
				CSM.animate(new long[] { 100, 100, 100 , 100}, 0, 3, true);
				bg.attachChild(CSM);
		      //***********主角创建
		      		
				// 主角统计
				{
					RoleInfo main_role_info = gameData.getMainRole();
					TDGAAccount account = TDGAAccount.setAccount(main_role_info
							.getId()
							+ "");
					account.setAccountType(TDGAAccount.AccountType.REGISTERED); // 注册用户的登陆
					account.setAccountName(main_role_info.getNickname()); // 用户角色名
					account.setLevel(main_role_info.getLevel()); // 用户等级
					// Sex 0 maps to male and any other value to female.
					account.setGender(main_role_info.getSex() == 0 ? TDGAAccount.Gender.MALE
							: TDGAAccount.Gender.FEMALE); // 用户性别
					account.setGameServer(main_role_info.getCode() + "服");
				}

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
				// The idle animation is the stop animation.
				mainRole.setDefautlAnim(stopAnim);
				mainRole.setZIndex(1);
				mainRole.updateFabao(
						fabaoTRMap.get(gameData.getMainRole().getTrump()),
						gameData.getMainRole().getTrump());
				mCamera.setChaseEntity(mainRole);
				
				// Keeps the role within the full background width and between y=290 and y=480.
				mainRole.setBoundary(0, 290, bg.getWidth(), 480);
				mainRole.setOnMoveCompleteListener(new XRole.OnMoveCompleteListener() {

					@Override
					public void onMoveComplete(XRole pXRole) {
						// Auto meditation starts from level 12, and only when it is not already
						// running.
						if (!gameData.isDazuoing()
								&& gameData.getMainRole().getLevel() >= 12) {
							autoDazuoOpen(true);
						}
						
						// 发送判断碰撞情况
						if (mainRole.collidesWith(CSM)&& !CSM.contains(xpoint.getX(), xpoint.getY())) {
								xpoint.setX(mainRole.getX());
								xpoint.setY(mainRole.getY());
								Log.i("mzc", "我进本了");
								// If the lock is already held, no request is sent, which prevents
								// a duplicate request. The pending NPC swaps below still happen
								// either way.
								if(startLoadAndLockUI("map.get_monster_list", 0.5f, null)){
									Intent i2 = new Intent(bga,ConnService.class);
									i2.putExtra("ServiceAction","map.get_monster_list");
									i2.putExtra("cityid", gameData.getMainRole().getMap() + "");
									if(currentXunluTask!=null&& currentXunluTask.getTaskID()!=0){
										// The task id goes out with one request only and is then
										// dropped.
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
							// A move that ends anywhere other than the portal cancels the
							// pathfinding task.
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
				// Runs after the role is attached and restores its saved position.
				initBG(gameData.getMainRole().getX(), gameData.getMainRole().getY());
				Log.i("timeTest", "恢复位置--loadover:"+myFormate.format(System.currentTimeMillis()));
				/* npc显示 */
				SparseArray<NPCInfo> npcInfos = gameData.getNpcInfos();
				for (int i = 0; i < npcInfos.size(); i++) {
					NPCInfo npcInfo = npcInfos.get(npcInfos.keyAt(i));
					npcShow(npcInfo);
				}

				/* 玩家显示 */
				XSparseArray<RoleInfo> otherRoles = gameData.getOtherRoles();
				for (int i = 0; i < otherRoles.size(); i++) {
					RoleInfo role = otherRoles.get(otherRoles.keyAt(i));
					newPlayerShow(role);
				}
				
				mload.loadstatus(97);
				// 显示任务
				npcInfoss = gameData.getNpcInfos();
				initTaskStatus();
				
				// The guide arrow shows only at level 1 with 0 experience.
				if(gameData.getMainRole().getExperience()==0&&gameData.getMainRole().getLevel()==1){
					jiantou.setVisible(true);
				}else{
					jiantou.setVisible(false);
				}
				
				bottomBar.chuxian(gameData.getMap(),false);
				scene.registerTouchArea(filterLayer);
				// Binding keeps the move events of a touch on the area where it went down.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
				scene.setTouchAreaBindingOnActionMoveEnabled(true);
				hud.setTouchAreaBindingOnActionDownEnabled(true);
				hud.setTouchAreaBindingOnActionMoveEnabled(true);
				// The scene is flagged loaded before the MsgAction service starts.
				isLoadOver=true;
				gameData.setCityFinish(false);
				
			Intent i = new Intent(bga,ConnService.class);
			i.putExtra("ServiceAction","MsgAction");
			bga.startService(i);

				// A pending level-up plays the effect, saves the new level and resets uplevel to 0
				// so it is applied only once. With no level-up, pathfinding resumes instead.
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
				// Runs after either branch, so auto meditation starts at level 12 or above whether
				// or not the level just changed.
				if (gameData.getMainRole().getLevel()>=12) {
				autoDazuoOpen(true);
				}
				ismsg=false;
				ismsginfo=false;
				
				mload.loadstatus(100);
	}	
	
	/** 开启loadui并锁定UI请求超时的方法 */
	public boolean startLoadAndLockUI(String pAction, float pAlpha,
			String pErrorMsg) {
		// Passes an empty second action, so only load_action is set by this overload.
		return startLoadAndLockUI(pAction, "", pAlpha, null);
	}
	/** 开启loadui并锁定UI请求超时的方法 */
	public boolean startLoadAndLockUI(String pAction, String pAction2,
			float pAlpha, String pErrorMsg) {
		boolean result = true;
		Log.i("load", "!TextUtils.isEmpty(pAction):"
				+ (!TextUtils.isEmpty(pAction)) + ",:"
				+ (TextUtils.isEmpty(load_action)) + ",:"
				+ (loadAndLockUI != null) + "," + (loadAndLockUI != null && !loadAndLockUI.isShow()));
		// Only one request can hold the lock at a time. If the action is empty, another action is
		// pending, or the overlay is missing or already shown, this returns false and changes
		// nothing.
		if (!TextUtils.isEmpty(pAction) && TextUtils.isEmpty(load_action)
				&& loadAndLockUI != null && !loadAndLockUI.isShow()) {
			load_startTime = System.currentTimeMillis();
			load_action = pAction;
			// An empty pAction2 leaves load_action2 as it was, which is "" after any stop.
			if (!TextUtils.isEmpty(pAction2)) {
				load_action2 = pAction2;
			}
			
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
		boolean result = false;
		// Only load_action is compared, and the match must be exact. A response for load_action2
		// never unlocks here.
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
		boolean result = true;
		// With two pending actions, the first matching response only clears its own slot and keeps
		// the overlay up. For example, with pending "a" and "b", response "a" empties load_action,
		// and response "b" then reaches the load_action2 branch and hides the overlay.
		if (!TextUtils.isEmpty(currentpAction) && !TextUtils.isEmpty(pAction)&& !TextUtils.isEmpty(pAction2)) {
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
		// In state 1 the pending state is cleared without touching the overlay. In state 2 the
		// overlay is hidden. Any other state leaves everything unchanged.
		if (GameCityActivity.activityState == 1) {
			load_startTime = -1L;
			load_action = "";
			load_action2 = "";
			if (!load_error_msg.equals("获取数据失败!")) {
				load_error_msg = "获取数据失败!";
			}
		} else if (GameCityActivity.activityState == 2) {
			// Nothing is pending here, so the overlay is hidden without an error toast.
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
					if (isError) {
						showToast(load_error_msg, 0);
					}
					// 恢复默认的错误信息
					if (!load_error_msg.equals("获取数据失败!")) {
						load_error_msg = "获取数据失败!";
					}
				}
				load_startTime = -1L;
				load_action = "";
				load_action2 = "";
			}
		}
	}
}
