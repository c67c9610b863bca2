package com.wl.game.city;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import com.wl.game.bottombarbtn.Bottom__Bar_Btn;
import com.wl.game.data.CityInfo;
import com.wl.game.data.MoveInfo;
import com.wl.game.data.NPCInfo;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.util.MyUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XPoint;
import com.wl.util.XShadowSetInfo;
import com.wl.util.XSparseArray;
import com.wl.xmainrols.SpriteAnimSet;
import com.wl.xmainrols.XOtherRole;
import com.wl.xmainrols.XRole;
import com.wl.xmainrols.XRoleNPC;
import java.util.HashMap;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class GameCityScene {
	private String CityResume;
	private boolean isStartGame = false;

	/**
	 * Automatic path-finding towards the pending task NPC.
	 */
	public void XunLu() {
		// a brand-new character does not path-find automatically
		if (gameData.getMainRole().getFirst() == 1
				&& gameData.getMainRole().getLevel() == 1
				&& gameData.getMainRole().getExperience() == 0) {
		} else {
			// Once isStartGame is set, no path-finding is started from here.
			if (isStartGame)
				return;
			// A non-empty CityResume skips the pending task NPC and goes straight to auto
			// path-finding.
			if (!TextUtils.isEmpty(CityResume)) {
				if (tanhao.isVisible() && !zidong_text.getText().equals("\u526f\u672c")) {
					RobotAway(false);
				}
			} else {
				if (gameData.getMainRole().getTaskNpcID() != 0) {
					int xunluTaskNpc = gameData.getMainRole().getTaskNpcID();
					Log.i("test", "bbbbbbbbbbbbb:" + xunluTaskNpc);
					// The id may name an NPC not shown in this city; then nothing is requested and
					// the id stays set.
					if (xunluTaskNpc != 0 && npcUIs.get(xunluTaskNpc) != null) {
						Log.i("test", "ccccccccccccccc:" + xunluTaskNpc);
						// The previous selection is kept in tmpClearNpc/tmpTaskNpcInfo before the
						// task NPC replaces it.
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
						// The pending task NPC id is cleared even when startLoadAndLockUI refuses,
						// so the next XunLu call does not request this NPC again.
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
		Intent moveIntent = new Intent(bga, ConnService.class);
		moveIntent.putExtra("ServiceAction", "MainRoleMove");
		// The server receives both the current position and the target. Local state is updated
		// without waiting for a reply.
		moveIntent.putExtra("x", (int) (mainRole.getX()));
		moveIntent.putExtra("y", (int) (mainRole.getY()));
		moveIntent.putExtra("xx", (int) (x));
		moveIntent.putExtra("yy", (int) (y));
		moveIntent.putExtra("mid", gameData.getMainRole().getMap());

		MyUtil.setPoint((int) x, (int) y, bga);

		bga.startService(moveIntent);
		gameData.getMainRole().setX((int) x);
		gameData.getMainRole().setY((int) y);
		mainRole.startMove((int) x, (int) y);
	}

	private void autoDazuoOpen(boolean isOpen) {
		if (isOpen && gameData.isStartDazuoTimer() == false) {
			// The timer is reset to -1 only when the timer state actually flips. Repeated calls
			// with the same flag change nothing.
			gameData.setDazuoBeforTimer(-1);
			gameData.setStartDazuoTimer(true);
		} else if (!isOpen && gameData.isStartDazuoTimer()) {
			gameData.setDazuoBeforTimer(-1);
			gameData.setStartDazuoTimer(false);
		}
	}

	private void initBG(float pointX, float pointY) {
		// The camera bounds are fixed at 1200x480, whatever the background size.
		mCamera.setBounds(0, 0, 1200, 480);

		float mainRoleX = pointX;
		mainRole.setPositionForBounary(mainRoleX, pointY);

	}

	/**** showPlayer Begin ****/
	public void newPlayerShow(RoleInfo roleInfo) {
		// Null or already-shown roles are ignored, so each id has at most one sprite.
		if (roleInfo == null
				|| otherRolesUI.get(roleInfo.getId()) != null) {
			return;
		}

		float x = (int) roleInfo.getX();
		float y = (int) roleInfo.getY();

		TiledTextureRegion TR_role = rolesTRMap.get(roleInfo.getImg());
		// A role whose image has no loaded texture is never created or registered.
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

			// Movement is limited to the band y 290..480.
			newPlayer.setBoundary(0, 290, bg.getWidth(), 480);
			newPlayer.setPositionForBounary(x, y);
			newPlayer.setZIndex(1);
			newPlayer.setOnClickListener(otherRolesLis);
            Log.i("test","fabao:"+roleInfo.getTrump());
            newPlayer.updateFabao(fabaoTRMap.get(roleInfo.getTrump()),roleInfo.getTrump());
			otherRolesRegisterOnTouch(newPlayer, false);

			// In state 0, once more than 14 roles already exist (hidden ones included), new roles
			// are added hidden and frozen. State 2 hides every new role.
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
			otherRolesUI.put(roleInfo.getId(), newPlayer);

		}

	}

	/**** showPlayer End ****/
	/**** showNpc Begin ****/
	public void npcShow(final NPCInfo npcInfo) {
		// A null NPC, an empty image or an already-shown id is ignored.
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
		npc.setPositionForBounary(x, y);

		TextureRegion peijianTR = npcPeijianTRMap.get(npcInfo.getImg());
		if (peijianTR != null) {
			XPoint peijianPoint = NpcsUsedUtil.getNPCpeijianPosition(npcInfo
					.getImg());
			npc.addPeiJian(peijianTR, peijianPoint.getX(), peijianPoint.getY());
		}
		bg.attachChild(npc);
		npcUIs.put(npcInfo.getId(), npc);
		// Status 0 shows the question mark, status 1 or 2 the exclamation mark, and any other
		// status neither.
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
		scene.registerTouchArea(npc);
		npc.setOnClickListener(new XRoleNPC.OnClickListener() {
			@Override
			public void onClick(XRoleNPC xRpNpc, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				canOpenTask = true;
				npc.moveJianTou();
				bottomBar.hideBottomBar();
				// The earlier selection is saved only when this NPC has no task status (0, 1 or 2)
				// and nothing is saved yet, so an existing saved pair is not overwritten.
				if (!(npcInfo.getStatus() == 0 || npcInfo.getStatus() == 1 || npcInfo
						.getStatus() == 2)
						&& (tmpClearNpc == null || tmpTaskNpcInfo == null)) {
					tmpClearNpc = ClearNpc;
					tmpTaskNpcInfo = TaskNpcInfo;
				}
				ClearNpc = xRpNpc;
				TaskNpcInfo = npcInfo;
				// Status -1 sends no request; the role walks to the NPC, or opens the task if it
				// is already there.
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
					// This is exact float equality: the role counts as arrived only when its x
					// equals the NPC x minus half the role width, which is the offset mainRoleMove
					// applies.
					if (mainRole.getX() == xRpNpc.getLocalPoint().getX()
							- (mainRole.getWidth() / 2f)) {
						showTask();
					} else {
						// The target is 60 pixels above the NPC's point. mainRoleMove shifts it
						// again by half the role width and the full role height.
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
			// A visible role walks to the target. A hidden one jumps there, clamped to its
			// boundary.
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

				if (startLoadAndLockUI("worldMap", .5f, null)) {
					Intent worldMap_intent = new Intent(bga,
							ConnService.class);
					worldMap_intent.putExtra("ServiceAction", "worldMap");
					bga.startService(worldMap_intent);
				}
			} else {
				// The label's user data must hold an Integer; -1 and 0 mean no NPC.
				int npcID = (Integer) zidong_text.getUserData();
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

	private Scene scene;
	private XRole mainRole;

	private GameCityActivity bga;
	private XSparseArray<XOtherRole> otherRolesUI;
	private SparseArray<XRoleNPC> npcUIs; // npc
	private SparseArray<NPCInfo> npcInfoss;
	private HashMap<String, TextureRegion> npcPeijianTRMap;
	private BoundCamera mCamera;
	private Bottom__Bar_Btn bottomBar;

	private SocketData gameData;

	private Sprite bg;

	private ButtonSprite tanhao;
	private Text zidong_text;

	private XRoleNPC ClearNpc;
	private XRoleNPC tmpClearNpc;
	private NPCInfo TaskNpcInfo;
	private NPCInfo tmpTaskNpcInfo;

	private TexturePack mTP_otherRoleShow;
	private TexturePackTextureRegionLibrary tp_vipIcons;
	private TexturePackTextureRegionLibrary tp_jingjiRanks;
	private SparseArray<TiledTextureRegion> fabaoTRMap;
	private HashMap<String, TiledTextureRegion> rolesTRMap;
	private HashMap<String, TiledTextureRegion> npcsTRMap;

	private TextureRegion npctanhao;
	private TextureRegion npcwenhao;
	private CommonDataObj commonDataObj;

	private boolean canOpenTask = false;

}
