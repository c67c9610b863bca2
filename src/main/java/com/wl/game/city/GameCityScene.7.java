package com.wl.game.city;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import com.wl.game.PayVIP;
import com.wl.game.data.CityInfo;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.SocketData;
import com.wl.game.task.ExchangePresentUI;
import com.wl.layer.FilterLayer;
import com.wl.util.XSparseArray;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRoleNPC;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;

public class GameCityScene {
	private Engine mEngine;
	private CommonDataObj commonDataObj;
	private GameCityActivity bga;
	private SocketData gameData;
	private Text zidong_text;// 寻路目标
	private SparseArray<XRoleNPC> npcUIs;// 所有npc（半透）
	private SparseArray<NPCInfo> npcInfoss;
	private NPCInfo TaskNpcInfo;// 当前任务npc
	private XRoleNPC ClearNpc;
	private ButtonSprite wenhao, tanhao;// 任务图标
	private ExchangePresentUI mExchangePresentUI;
	private FilterLayer filterLayer;
	private XSparseArray<ITouchArea> registerAreas;
	private HUD hud;
	private Scene scene;
	private PayVIP mPayVIP;

	/**
	 * Created and initialised only on the first call; later calls return the same instance.
	 */
	public PayVIP getmPayVIP() {
		if (mPayVIP == null) {
			mPayVIP = new PayVIP(bga,hud, mEngine,
					commonDataObj);
			mPayVIP.init();
		}
		return mPayVIP;
	}


	/**
	 * Created and loaded only on the first call; later calls reuse the loaded instance.
	 */
	public ExchangePresentUI getmExchangePresentUI() {
		if(mExchangePresentUI==null){
			mExchangePresentUI=new ExchangePresentUI(bga,hud, mEngine,
					commonDataObj);
			mExchangePresentUI.loadData();
		}
		return mExchangePresentUI;
	}

	public void otherRolesRegisterOnTouch(XOtherRole otherRole,boolean needChild) {
		if(registerAreas.get(otherRole.getRoleInfo().getId())==null){
			scene.registerTouchArea(otherRole);
			if(needChild){
				// Each child tag n is looked up one level down (child n, then its child n), so
				// roles must have that nesting for tags 1 to 4 or this throws.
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
		// Removing and adding filterLayer again moves it to the end of the scene's touch-area
		// list, keeping it after every role area registered above.
		scene.unregisterTouchArea(filterLayer);
		scene.registerTouchArea(filterLayer);
	}

	
	/**
	 * Uses the scene passed in, not the field. Every value in registerAreas must be an XOtherRole,
	 * or the cast fails.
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
	 * Only the four child areas are removed; the role itself stays registered and stays in
	 * registerAreas, so the next register call for it takes the re-register branch.
	 */
	public void otherRolesUnregisterOnTouchForOne(XOtherRole otherRole) {
		
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(1).getChildByTag(1));
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(2).getChildByTag(2));
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(3).getChildByTag(3));
		scene.unregisterTouchArea((ITouchArea)otherRole.getChildByTag(4).getChildByTag(4));

	}
	
	/**
	 * Removes the role, its children and its registerAreas entry, so a later register call starts
	 * fresh.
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
	 * Priority: a target city other than the current map wins, then an NPC id of 0 means a
	 * dungeon, then the task NPC's status. zidong_text's user data records the target: -1 for the
	 * city, 0 for the dungeon, otherwise the NPC id.
	 */
	public void initTaskStatus() {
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
		} else {
			int TaskNpcId = gameData.getMainRole().getNpcID();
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
				// An id missing from npcInfoss leaves the HUD icons and text unchanged.
				if (npcInfoss.get(TaskNpcId) != null) {
					TaskNpcInfo = npcInfoss.get(TaskNpcId);
					if(TaskNpcInfo.getStatus() == 0 || TaskNpcInfo.getStatus() == 1 || TaskNpcInfo.getStatus() == 2){
						TaskNpcInfo = npcInfoss.get(TaskNpcInfo.getId());
						if(TaskNpcInfo.getStatus() == 0){
							wenhao.setVisible(true);
							tanhao.setVisible(false);
							zidong_text.setVisible(true);
							zidong_text.setText(TaskNpcInfo.getName()+"");
							zidong_text.setPosition((wenhao.getWidth() - zidong_text.getWidth()) / 2+700, 70);
							zidong_text.setUserData(TaskNpcInfo.getId());
							// Every NPC id reached here must have an entry in npcUIs, or this
							// throws.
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
						 npcUIs.get(TaskNpcInfo.getId()).getNpcwenhao().setVisible(false);
						 npcUIs.get(TaskNpcInfo.getId()).getNpctanhao().setVisible(false);
					}
					}
			}
		}
	}

	/**
	 * An unknown id sets both fields to null, and updateTaskStatus then skips the task-NPC block.
	 */
	public void updateTaskNpc(int npcid){
		TaskNpcInfo = npcInfoss.get(npcid);
		
		ClearNpc = npcUIs.get(npcid);
	}
	//查看状态
	public void updateTaskStatus() {
		boolean isXunluo_city=true;
		if (TaskNpcInfo != null&&npcInfoss.get(TaskNpcInfo.getId())!= null) {
			Log.i("test", "TaskNpcInfo.getStatus():" + TaskNpcInfo.getStatus());
			if(TaskNpcInfo.getStatus() == 0 || TaskNpcInfo.getStatus() == 1 || TaskNpcInfo.getStatus() == 2){
				isXunluo_city=false;
				// The status test above reads the old object; everything below uses the current
				// map entry for that id.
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
					// Unlike initTaskStatus, the dungeon case here stores the NPC id rather than
					// 0.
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
		// Runs after the task-NPC block, so any NPC with status 1 or 2 forces the HUD to show
		// tanhao, even when the task NPC has status 0.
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
			// If the city matches the current map, nothing is reset, so the icons and text keep
			// their previous state.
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
}
