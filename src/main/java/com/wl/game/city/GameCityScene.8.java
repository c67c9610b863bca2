package com.wl.game.city;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.tendcloud.tenddata.TDGAAccount;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.chat.Chat;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.dialog.Dialog;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.elixir.ElixirMakeUI;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.CityLoadUI;
import com.wl.game.notice.NoticeUI;
import com.wl.game.socketConn.ConnService;
import com.wl.game.upperson.Left_Up_Person;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MsgDatabaseUtil;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.landing.FirstActivity;

/**
 * 城市场景
 * @ClassName: GameCityScene
 *
 */
public class GameCityScene{
	private GameCityActivity bga;

	private Engine mEngine;
	private HUD hud;
	private CommonDataObj commonDataObj;// 公共数据
	private SocketData gameData;
	private Chat mchat;
	private Bottom__Bar_Btn bottomBar;
	private Dialog mdDialog;
	private NoticeUI noticeUI;
	private LoadDataUI loadAndLockUI;
	private ExitUI exitUI;
	private ServerDialog serverNoitfyDialog;
	private boolean isStartGame = false;
	private MsgDatabaseUtil dbUtil;
	/**
	 * 左上角玩家信息
	 */
	private Left_Up_Person left_up_person;
	
	private NPCInfo TaskNpcInfo;//当前寻路目标Npc
	
	private Text zidong_text;//自动按钮文本
	
	private XRoleNPC ClearNpc;//npc

	private AnimatedSprite CSM;//传送门
	private ITextureRegion TR_background;
	private TiledTextureRegion TR_csm_0;
	private Sprite bg;
	private ElixirMakeUI elixirMakeUI;
	private SparseArray<TiledTextureRegion> fabaoTRMap;
	private TexturePack mTP_otherRoleShow;
	private TexturePackTextureRegionLibrary mTexturePack_fuhao;
	private XRole mainRole;
	private CityLoadUI mload;
	private HashMap<String, TextureRegion> npcPeijianTRMap;
	private HashMap<String, TiledTextureRegion> npcsTRMap;
	private TextureRegion npctanhao;
	private TextureRegion npcwenhao;
	private HashMap<String, TiledTextureRegion> rolesTRMap;
	private TexturePackTextureRegionLibrary tp_jingjiRanks;
	private TexturePackTextureRegionLibrary tp_vipIcons;
	private SimpleDateFormat myFormate = new SimpleDateFormat("HH:mm:ss:SSS");

	/**
	 * Shows the server notice dialog when one is pending. Returns true only for notice type 1 or
	 * 2; a null notice or any other type shows nothing and returns false.
	 */
	public boolean checkServerDisconnect(){
		boolean bIsShowNoiftyDialog = false;
		ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
		if(notifyInfo != null){
			// Type 1 is fatal. Its button stops the connection service, finishes this activity and
			// returns to login.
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
						// The pending notice is cleared only when the button is pressed, so until
						// then every check finds it again and shows it again.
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
			// Returns true only when the resume tag is exactly "丹药制作" and the elixir UI exists and
			// is showing. A null or empty tag always returns false.
			if(strResume.equals("丹药制作")){
				if(elixirMakeUI != null && elixirMakeUI.isShow()){
					return true;
				}
			}
		}
		return false; 
	}
	
	/**
	 * Loads the city's shared data, UI parts and textures, then builds the scene. The progress
	 * values passed to mload rise from 3 to 90 in call order, so a new step should keep that
	 * ordering. mload must be non-null here, and runInThreadOver sets it to null.
	 */
	public void runInThread() {
		mload.loadstatus(3);
		Log.i("timeTest", "start.........:" + myFormate.format(System.currentTimeMillis()));

			commonDataObj.loadData(mload,bga);//初始化公共数据
			Log.i("timeTest", "commonddata--loadover:" + myFormate.format(System.currentTimeMillis()));
			Log.i("timeTest", "左上角人物--loadstart:" + myFormate.format(System.currentTimeMillis()));
			// Each UI part is created and initialised only on the first run. On later runs the
			// existing object is only rebound to the current hud.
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
				// An IOException here leaves that symbol region null. Loading still goes on with
				// the steps after this block.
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
			
			// These maps are taken once from commonDataObj, which must have finished loadData
			// above.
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
			if(TR_csm_0==null){
				// The asset is split into 4 columns by 1 row. For an image filling the 512x128
				// atlas, each frame is 512/4 = 128 by 128/1 = 128.
				BitmapTextureAtlas ChuanSongMen_csm_0 = new BitmapTextureAtlas(
						bga.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
				TR_csm_0 = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(ChuanSongMen_csm_0,
								bga, "images/fuben/chuansongmen.png",
								0, 0, 4, 1);
				ChuanSongMen_csm_0.load();
			}
			
			Log.i("timeTest", "传送门--loadover:" + myFormate.format(System.currentTimeMillis()));
			TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
			// A TexturePackParseException skips every step left in this block, including the
			// background, VIP and arena icons, and the sound loading.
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
				// The background is reloaded on every run with no null guard. It follows the main
				// role's current map image, so gameData must already hold the main role.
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
		// The scene is built last because it uses the regions and UI parts loaded above.
		Log.i("timeTest", "loadScene--loadstart1111111111111111111111111111111111111111111111:" + myFormate.format(System.currentTimeMillis()));
		// 加载场景资源
		onLoadScene();
		
		Log.i("timeTest", "loadScene--loadover222222222222222222222222222222222222222222222222:" + myFormate.format(System.currentTimeMillis()));
	}
	
	/**
	 * Runs after loading. It closes the loading screen and drops mload, so another runInThread
	 * call needs a new mload first.
	 */
	public synchronized void runInThreadOver() {
		
		Log.i("timeTest", "恢复--loadstart:" + myFormate.format(System.currentTimeMillis()));
		Log.i("timeTest", "清除子场景--loadstart:" + myFormate.format(System.currentTimeMillis()));
		mload.Close();
		mload = null;

		Log.i("timeTest", "清除子场景--loadover:" + myFormate.format(System.currentTimeMillis()));
		Log.i("love", "gameData.getUplevel()="+gameData.getUplevel());
		Log.i("love", "gameData.getCurrentlevel()="+gameData.getCurrentlevel());
		// A pending level-up exists only when uplevel exceeds the current level. It plays the
		// effect, asks the service for the skill notice, and stores the new level in the role and
		// in gameData.
		if(gameData.getUplevel()>gameData.getCurrentlevel()){
			mainRole.Texiao(1, false);
			Intent iskill = new Intent(bga, ConnService.class);
			iskill.putExtra("ServiceAction", "SkillNotice");
			bga.startService(iskill);
			gameData.getMainRole().setLevel(gameData.getUplevel());
			gameData.setCurrentlevel(gameData.getUplevel());
			// Reports the new level to the TalkingData account keyed by the role id.
			TDGAAccount account=TDGAAccount.setAccount(gameData.getMainRole().getId()+"");
			account.setLevel(gameData.getMainRole().getLevel());
			// Resetting uplevel to 0 keeps the same level-up from firing again on the next resume.
			gameData.setUplevel(0);
			left_up_person.updata();
		}
		Log.i("timeTest", "恢复状态--loadstart:" + myFormate.format(System.currentTimeMillis()));
		resumeCityState();	
		Log.i("timeTest", "恢复状态--loadover:" + myFormate.format(System.currentTimeMillis()));
		// The notice request is sent only when isStartGame is set.
		if(isStartGame){
			Intent signIn_intent = new Intent(bga, ConnService.class);
			signIn_intent.putExtra("ServiceAction", "Message.get_notice");
			bga.startService(signIn_intent);
		}
		/********这里开始对服务器通讯的处理****/
		ServerNotifyInfo notifyInfo = gameData.getServerNotifyInfo();
		// Same notice handling as checkServerDisconnect. Type 1 sends the player back to login,
		// and type 2 is dismissed in place.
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
	 * When the button reads "副本", the role walks to the portal. The target x is bg width minus
	 * portal width, and the target y is the portal's bottom edge. For example, with bg 1600 wide
	 * and the portal at y=300, 128 high, the target is (1472, 428).
	 */
	public void ZiDongXunLu(){
		Log.i("test", "xunlu.....1111111111111");
		if(zidong_text.getText().toString().equals("副本")){
			mainRoleMove(bg.getWidth()-CSM.getWidth(), CSM.getY()+CSM.getHeight());
		}else {
			// Auto pathing toward a task NPC needs both ClearNpc and TaskNpcInfo. If either is
			// null, nothing happens.
			if (ClearNpc!=null&&TaskNpcInfo!=null) {
				Log.i("test", "xunlu.....22222222222");
				// The npc list request is sent only when startLoadAndLockUI returns true for
				// "Task.npclist".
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
	 * Asks the connection service to start the broadcast timer. The timer itself runs in the
	 * service.
	 */
	public void initSystemBroadTimer() {
		Intent toServer = new Intent(bga, ConnService.class);
		toServer.putExtra("ServiceAction", "startBroadTimer");
		bga.startService(toServer);
	}

}
