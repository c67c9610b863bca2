package com.wl.game.city;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.data.SocketData;
import com.wl.game.dazuo.DaZuo;
import com.wl.game.foster.FosterScene;
import com.wl.game.juezhan.JueZhanUI;
import com.wl.game.qiangmeiren.QmrUI;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.FilterLayer;
import com.wl.util.XSparseArray;
import com.wl.xmainrols.XOtherRole;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class GameCityScene {
	private GameCityActivity bga;
	private FosterScene fs;
	private XSparseArray<XOtherRole> otherRolesUI;// 存放所有别的角色的UI
	private FilterLayer filterLayer;
	private XOtherRole currentSelectRole;
	private DaZuo da;
	boolean isdazuo = false;
	private JueZhanUI mjuezhan;
	private QmrUI qmrUI;
	private CityResumeActionInfo mCityResumeActionInfo;
	private String CityResume;
	private CommonDataObj commonDataObj;
	private SocketData gameData;
	private HUD hud;
	private Engine mEngine;
	private Bottom__Bar_Btn bottomBar;
	public Music mMusic;
	private boolean isLoadOver = false;
	/**
	 * 城市界面暂停后,回来时的操作
	 * */
	public void resumeCityState(){
		Log.i("test", "cityResume1111:"+CityResume);
		if(!TextUtils.isEmpty(CityResume)){
			if(CityResume.equals("qmrAction") && gameData.getQmrResultInfo() != null){//处理抢美人结果
				if(qmrUI == null){
					qmrUI = new QmrUI(bga, hud, mEngine, commonDataObj);
					qmrUI.loadData();
				}
				qmrUI.showUI();
				qmrUI.selectOne(gameData.getQmrResultInfo().getId());
				int status = gameData.getQmrResultInfo().getState();
				// Any status not listed here shows no toast, but the selection above still
				// happens.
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
				// Clearing the result means the same outcome is not shown again on a later resume.
				gameData.setQmrResultInfo(null);
			}else if(CityResume.equals("bailianAction")){
				// When startLoadAndLockUI returns false, no request is sent for this resume.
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
				// This branch sends its request without calling startLoadAndLockUI first.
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
				// The training list is requested without calling startLoadAndLockUI first.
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
				int elixir_ID = mCityResumeActionInfo.getElixirMakeInfo();
				Intent toServer = new Intent(bga, ConnService.class);
				toServer.putExtra("id", elixir_ID);
				toServer.putExtra("ServiceAction", "danyaoMakeInfo");
				bga.startService(toServer);
			}
			// Clearing both fields makes each resume action run once; the next resume does nothing
			// until a new action is set.
			CityResume="";
			mCityResumeActionInfo = null;
		}
	}
	
	/**音效设置*/
	public void setMusicState(int pState){
		Log.i("test", "pState:"+pState);
		// Only 0 resumes the music and only 1 pauses it; any other value is ignored. Nothing
		// happens while mMusic is null.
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
		// With 0, indices 0 to 14 (the first 15 roles) stay visible and updating, and every later
		// role is hidden.
		if(pState ==0){
			for (int i = 0; i < otherRolesUI.size(); i++) {
				if(i > 14){
					// If the selected role is about to be hidden, its click buttons are removed
					// first so hidden buttons cannot be tapped.
					if(currentSelectRole != null){
						if(otherRolesUI.valueAt(i).getRoleInfo().getId() == currentSelectRole.getRoleInfo().getId()){
							hideOtherRoleBtn();
						}
					}
					otherRolesUI.valueAt(i).setVisible(false);
					// A hidden role is also set to skip updates, so it costs no per-frame work.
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
		if(currentSelectRole != null){
			ArrayList<ITouchArea> touchListUnCheck = filterLayer.getUnCheckList();
			currentSelectRole.showAndHideClickInfo(false);
			// The role and its children tagged 1 to 4 are taken out of the filter layer's
			// unchecked touch list.
			touchListUnCheck.remove(currentSelectRole);
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(1));// 移除touchlist的可点击集合
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(2));// 移除touchlist的可点击集合
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(3));// 移除touchlist的可点击集合
			touchListUnCheck.remove((ITouchArea) currentSelectRole.getChildByTag(4));// 移除touchlist的可点击集合
			// Clearing the selection makes a second call do nothing.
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
			// Only the finger-up event moves the role, and only once loading is over. Returning
			// true consumes every touch, whatever the state.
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
			return true;
		}
	}

	class isload extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// runInThread runs off the UI thread. runInThreadOver runs on the UI thread only after
			// it returns.
			runInThread();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			runInThreadOver();
		}
	}
}
