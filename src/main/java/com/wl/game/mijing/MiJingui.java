/*
 * Builds and runs a screen where the player flips one of six face-down cards to start a fight.
 * showScene creates a Scene and a new HUD, sets the scene on the update thread, and on the UI
 * thread opens a Load overlay and starts an AsyncTask. That task calls init to load textures and
 * helper dialogs, then onLoadScene to pick one of six backgrounds at random, build the layer,
 * title panel and close button, and call updata with the server's info. The first card tapped
 * flips every card, and only that card's flip sends an attack request to ConnService. An
 * "attack.OK" broadcast then tears the screen down through closeScene and opens the attack scene
 * with the chosen map path.
 */
package com.wl.game.mijing;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.MIjingInfo;
import com.wl.game.data.MjjingIten;
import com.wl.game.data.ServerNotifyInfo;
import com.wl.game.data.SocketData;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.dialog.ServerDialog;
import com.wl.game.exit.ExitUI;
import com.wl.game.loadpage.Load;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

import sdk.landing.FirstActivity;

public class MiJingui {
	// ===========================================================
	// Fields
	// ===========================================================
	private CommonDataObj commonData;

	/**
	 * Reset at the start of each showScene; its HUD is then set to the one built there.
	 */
	private BoundCamera mCamera;

	private Engine mEngine;

	private Scene scene;

	// UI层
	HUD hud;
	// 与服务器通信的数据协议数据层
	private SocketData gameData;

	// 装载UI层
	private Load mload;

	/*
	 * 秘境the变量
	 */
	private Sprite backgroundSprite;
	/**
	 * Holds the card-back buttons made by updata and is recreated in each onLoadScene; the click
	 * handler walks it to flip every card except the tapped one.
	 */
	private ArrayList<ButtonSprite> btn_list;
	private ExitUI exitUI;

	private LoadDataUI loadUI;
	private Layer mLayer;
	/**
	 * Asset path of the background picked in onLoadScene, handed to the attack scene when
	 * "attack.OK" arrives.
	 */
	private String mappath;

	/**
	 * Random value from 0 to 5 that selects the background and the block of six texture pack
	 * regions; card i uses region mapIndex * 6 + i, so mapIndex 2 and i 4 give region 16.
	 */
	private int mapIndex;

	private TexturePack tp_mijing;
	TextureRegion background = null;
	TextureRegion background2 = null;
	TextureRegion background3 = null;
	TextureRegion background4 = null;
	TextureRegion background5 = null;
	TextureRegion background6 = null;
	TextureRegion xiaobg_tr = null;
	TextureRegion xuanzhong_tr = null;
	TextureRegion paibei_tr = null;

	/**
	 * Set true once the layer is attached in onLoadScene and false by reset; isshow reports it.
	 */
	boolean islive = false;
	BaseGameActivity activity;
	/**
	 * Records touch areas registered on the HUD; gamecityReset empties it when showScene reuses an
	 * existing scene.
	 */
	private ArrayList<ITouchArea> touchlist;
	// socket 服务器断开连接提示框
	private ServerDialog serverNoitfyDialog;
	/**
	 * Tag checked by shiyong_btnlistner to tell its close button from other buttons.
	 */
	private int CLOSE_TAG = 1;
	/**
	 * Marks the title panel so updata can find it with getChildByTag.
	 */
	private int TIT_TAG = 2;
	/**
	 * Becomes true on the first card tap and blocks later taps until onLoadScene sets it false
	 * again.
	 */
	private boolean iszhandou = false;
	/**
	 * Set at the end of onLoadScene; until then doActionBroadcastReceiver ignores every intent.
	 */
	private boolean isLoadOver = false;
	/**
	 * Tag (card index 0 to 5) of the tapped card; only that card's second flip stage sends the
	 * attack request.
	 */
	private int current_btn_tag = 0;

	/*
	 * ================================================================
	 * 场景
	 * ================================================================
	 */
	// ===========================================================
	// Constructors
	// ===========================================================
	public MiJingui(BaseGameActivity activity, Engine mEngine,
			CommonDataObj commonData, BoundCamera mCamera) {
		// Only stores references here; textures and UI are created later by init and onLoadScene.
		this.mEngine = mEngine;
		this.activity = activity;
		this.mCamera = mCamera;
		this.commonData = commonData;
		touchlist = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	/**
	 * 设置 HUD
	 * 
	 * @param pHUD
	 *            HUD
	 */
	public void setHUD(HUD pHUD) {
		// reset clears islive and backgroundSprite, so the next onLoadScene rebuilds the screen
		// instead of returning early.
		this.hud = pHUD;
		reset();
	}

	public void gamecityReset() {
		touchlist.clear();
	}

	/*
	 * 打开功能UI
	 */
	public synchronized void showScene() {
		// The first call creates the scene; later calls reuse it and only drop the recorded touch
		// areas.
		if (scene == null) {
			scene = new Scene();
		} else {
			gamecityReset();
		}

		// A new HUD is made on every open and traverses touches front to back, so the topmost
		// entity gets a touch first.
		hud = new HUD();
		hud.setOnAreaTouchTraversalFrontToBack();
		mCamera.reset();
		mCamera.setHUD(hud);
		// The AsyncTask is started from the UI thread, and its onPostExecute, which closes the
		// Load overlay, runs there.
		this.activity.runOnUiThread(new Runnable() {
			public void run() {
				mload = new Load(activity, scene, hud, mEngine, commonData,
						false);
				mload.CreateUI(false);
				misload = new isload();

				misload.execute(new String[] { "" });

			}
		});

		// The scene switch is posted to the update thread, so it happens between engine frames.
		this.activity.runOnUpdateThread(new Runnable() {
			public void run() {
				mEngine.setScene(scene);
			}
		});

	}

	/**
	 * Children are detached and disposed first, then HUD updates and touches stop, textures are
	 * unloaded on the UI thread, and backgroundSprite is nulled so a later onLoadScene builds
	 * again.
	 */
	public synchronized void closeScene() {
		scene.clearTouchAreas();
		clearChild(scene);
		hud.setIgnoreUpdate(true);
		hud.setChildrenIgnoreUpdate(true);
		hud.clearTouchAreas();
		hud.clearUpdateHandlers();
		clearChild(hud);
		this.activity.runOnUiThread(new Runnable() {

			public void run() {

				unload();
			}
		});
		mCamera.setHUD(null);
		backgroundSprite = null;
	}

	/**
	 * Holds the engine lock for the whole pass, so the update thread never draws a child that is
	 * half removed.
	 */
	public void clearChild(IEntity pParaentEntity) {

		Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		// Children are copied into a list first, because detachSelf changes the parent's child
		// list during the walk.
		ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
		for (int i = 0; i < pParaentEntity.getChildCount(); i++) {
			sp_childList.add(pParaentEntity.getChildByIndex(i));
		}
		// Remove children from parent.
		for (Iterator<IEntity> sListIterator = sp_childList.iterator(); sListIterator
				.hasNext();) {
			final IEntity pChild = sListIterator.next();
			pChild.detachSelf();
			if (!pChild.isDisposed()) {
				pChild.dispose();
			}
			sListIterator.remove();
		}
		// After the disposals, the vertex buffer manager is reloaded and a garbage collection is
		// requested, both still under the lock.
		this.mEngine.getVertexBufferObjectManager().onReload();
		System.gc();

		engineLock.unlock();

	}

	public void reset() {
		islive = false;

		backgroundSprite = null;

	}

	/**
	 * background refers to the chosen map by now; the other map textures are unloaded with it.
	 */
	public void unload() {
		// Releases every texture region loaded by init and nulls each field, so a later init
		// starts from nothing.
		if (this.serverNoitfyDialog != null) {
			serverNoitfyDialog.unload();
			serverNoitfyDialog = null;
		}
		if (exitUI != null) {
			exitUI = null;
		}

		// 背景
		if (background != null) {
			background.getTexture().unload();
			background = null;
		}
		// Unloads the textures of the other five backgrounds that are still set, then nulls all
		// five fields together.
		for (TextureRegion tr : new TextureRegion[] { background2, background3,
				background4, background5, background6 }) {
			if (tr != null) {
				tr.getTexture().unload();
			}
		}
		background2 = background3 = background4 = background5 = background6 = null;
		if (xiaobg_tr != null) {
			xiaobg_tr.getTexture().unload();
			xiaobg_tr = null;
		}
		if (xuanzhong_tr != null) {
			xuanzhong_tr.getTexture().unload();
			xuanzhong_tr = null;
		}
		if (paibei_tr != null) {
			paibei_tr.getTexture().unload();
			paibei_tr = null;
		}
		if (tp_mijing != null) {
			tp_mijing.getTexture().unload();
			tp_mijing = null;
		}

	}

	/**
	 * Loads assets in order and reports progress 16, 32 and 48 to the Load overlay; the six
	 * backgrounds follow the order of the mapIndex cases 0 to 5. An IOException is printed and
	 * skips the rest of the loads.
	 */
	public void init() {
		try {
			mload.loadstatus(1 * 16f);
			xiaobg_tr = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/mijing/xiaobg.jpg");
			xuanzhong_tr = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/mijing/kuang.png");
			paibei_tr = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/mijing/paibei.png");

			background = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/transcript/transcript_0_106_bg.jpg");
			background2 = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/transcript/transcript_0_119_bg.jpg");
			background3 = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/transcript/transcript_0_105_bg.jpg");
			background4 = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/transcript/transcript_0_124_bg.jpg");
			background5 = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/transcript/transcript_0_108_bg.jpg");
			background6 = CreateTextureRegionUtil.cITextureRegionForAsset(
					activity, "images/transcript/transcript_0_128_bg.jpg");
			// The pack loader is made here but used only after the dialogs have loaded.
			TexturePackLoader texturePackLoader = new TexturePackLoader(
					activity.getAssets(), activity.getTextureManager());

			exitUI = new ExitUI(activity, hud, mEngine, commonData);
			exitUI.loadData();

			mload.loadstatus(2 * 16f);

			loadUI = new LoadDataUI(activity, hud, mEngine, commonData);
			loadUI.loadData();

			// 服务器断线提示Dialog
			this.serverNoitfyDialog = new ServerDialog(activity, hud, mEngine,
					commonData);
			serverNoitfyDialog.loadData();

			// A parse failure of the pack description is printed, not rethrown.
			try {
				tp_mijing = texturePackLoader.loadFromAsset(
						"images/mijing/mijing.xml", "images/mijing/");
			} catch (final TexturePackParseException e) {
				e.printStackTrace();
			}
			tp_mijing.loadTexture();
			mload.loadstatus(3 * 16f);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the existing scene when backgroundSprite is already set; otherwise builds the screen
	 * and reports progress 64, 80 and 96.
	 */
	public Scene onLoadScene() {
		if (backgroundSprite != null) {
			return scene;
		}

		btn_list = new ArrayList<ButtonSprite>();
		mappath = new String();
		iszhandou = false;
		// nextInt(6) gives 0 to 5, so one of the six cases always matches and default is never
		// reached.
		mapIndex = new Random().nextInt(6);
		// For index 0, background stays the texture init loaded first; for any other index its
		// texture is unloaded before background is pointed at the chosen region.
		if (mapIndex != 0 && background != null) {
			background.getTexture().unload();
		}
		switch (mapIndex) {
		case 0:
			mappath = "images/transcript/transcript_0_106_bg.jpg";
			break;
		case 1:
			background = background2;
			mappath = "images/transcript/transcript_0_119_bg.jpg";
			break;
		case 2:
			background = background3;
			mappath = "images/transcript/transcript_0_105_bg.jpg";
			break;
		case 3:
			background = background4;
			mappath = "images/transcript/transcript_0_124_bg.jpg";
			break;
		case 4:
			background = background5;
			mappath = "images/transcript/transcript_0_108_bg.jpg";
			break;
		case 5:
			background = background6;
			mappath = "images/transcript/transcript_0_128_bg.jpg";
			break;

		default:
			break;
		}
		// A full 800x480 black layer sits behind the background and receives HUD touches.
		mLayer = new Layer(0, 0, 800, 480, activity
				.getVertexBufferObjectManager(), hud, mEngine);
		mLayer.setColor(Color.BLACK);
		TextureRegion close_trRegion = commonData.getTR_close_50x49();
		// Centres the background with a 10-pixel offset: a 600x400 image lands at x (800-600)/2+10
		// = 110 and y (480-400)/2+10 = 50.
		backgroundSprite = new Sprite((800 - background.getWidth()) / 2 + 10,
				(480 - background.getHeight()) / 2 + 10, background,
				this.activity.getVertexBufferObjectManager());
		// Map 2 is shifted 200 pixels further right than the centred position.
		if (mapIndex == 2) {
			backgroundSprite.setPosition((800 - background.getWidth()) / 2 + 10
					+ 200, (480 - background.getHeight()) / 2 + 10);
		}
		mload.loadstatus(4 * 16f);
		Sprite bg_tit_sp = new Sprite(128, 110, xiaobg_tr, activity
				.getVertexBufferObjectManager());

		Text tit = new Text(0, 8, commonData.getFont_20(), "BOSS已刷新,请选择！",
				activity.getVertexBufferObjectManager());
		// Centres the title text across the panel width.
		tit.setX((bg_tit_sp.getWidth() - tit.getWidth()) / 2);
		bg_tit_sp.attachChild(tit);
		bg_tit_sp.setTag(TIT_TAG);
		mload.loadstatus(5 * 16f);
		// 关闭按钮
		ButtonSprite close_btn = new ButtonSprite(
				797 - close_trRegion.getWidth(), 3, close_trRegion, this.activity
						.getVertexBufferObjectManager(), onClick);
		backgroundSprite.attachChild(bg_tit_sp);
		backgroundSprite.attachChild(close_btn);
		mLayer.attachChild(backgroundSprite);
		// 将子UI层资源 加入到HUD层
		Engine.EngineLock engineLock = this.mEngine.getEngineLock();
		engineLock.lock();
		try {
			hud.registerTouchArea(mLayer);
			hud.attachChild(mLayer);
			hud.registerTouchArea(close_btn);
			touchlist.add(close_btn);
			touchlist.add(mLayer);
			islive = true;
			System.gc();
			// updata runs inside the same lock, so the cards are attached before the lock is
			// released.
			updata(SocketData.getInstance().getMjingInfo());
		} finally {
			engineLock.unlock();
		}
		mload.loadstatus(6 * 16f);
		isLoadOver = true;
		return scene;
	}

	/**
	 * Returns without changes if the info or its list is null; otherwise it reads the first six
	 * items. Cards sit in two rows of three with steps of 189 and 90, so card 4 is at x 27+189 =
	 * 216, y 46+90 = 136, inside the title panel.
	 */
	public void updata(MIjingInfo info) {
		if (info == null || info.getList() == null) {
			return;
		}
		Sprite bg_tit_sp = (Sprite) backgroundSprite.getChildByTag(TIT_TAG);

		ArrayList<MjjingIten> list = info.getList();

		for (int i = 0; i < 6; i++) {
			// 底牌正面
			final MjjingIten item = list.get(i);
			Sprite ka1_sp = new Sprite(5, 5, tp_mijing
					.getTexturePackTextureRegionLibrary().get(mapIndex * 6 + i),
					this.activity
							.getVertexBufferObjectManager());
			ka1_sp.setTag(1);
			// Centres the selection frame on the card face; the frame stays hidden until that card
			// is tapped.
			float r_x = (ka1_sp.getWidth() - xuanzhong_tr.getWidth()) / 2;
			float r_y = (ka1_sp.getHeight() - xuanzhong_tr.getHeight()) / 2;
			final Sprite ka_bg = new Sprite(r_x, r_y, xuanzhong_tr, this.activity
					.getVertexBufferObjectManager());
			ka_bg.setVisible(false);
			final float rotationCenterX = paibei_tr.getWidth() / 2;
			final float rotationCenterY = paibei_tr.getHeight() / 2;
			// 绕Y轴翻转的牌背按钮
			final ButtonSprite paibei_btn = new ButtonSprite(27 + (i % 3) * 189,
					46 + (i / 3) * 90, paibei_tr, this.activity
							.getVertexBufferObjectManager()) {

				// Rotates about the axis (0, 0.5, 0) through the card centre, which flips the card
				// around Y instead of spinning it in the screen plane; nothing is applied at
				// rotation 0.
				@Override
				protected void applyRotation(final GLState pGLState) {
					final float rotation = this.mRotation;

					if (rotation != 0) {
						pGLState.translateModelViewGLMatrixf(rotationCenterX,
								rotationCenterY, 0);
						pGLState.rotateModelViewGLMatrixf(rotation, 0, 0.5f, 0);
						pGLState.translateModelViewGLMatrixf(-rotationCenterX,
								-rotationCenterY, 0);
					}
				}
			};

			// The item is stored on the button so the flip listener of another card can read its
			// name.
			paibei_btn.setUserData(item);
			btn_list.add(paibei_btn);
			int num = i + 1;
			// The number label (1 to 6) gets tag 1 and is centred on the face, which also has tag
			// 1; the flip listeners reach it by that chain of tags.
			Text tit1 = new Text(0, 10, commonData.getFont_20(), num + "",
					20, activity.getVertexBufferObjectManager());
			tit1.setPosition((ka1_sp.getWidth() - tit1.getWidth()) / 2,
					(ka1_sp.getHeight() - tit1.getHeight()) / 2);
			tit1.setTag(1);

			ka1_sp.attachChild(tit1);
			// The tag equals the index i; it is compared with current_btn_tag and used to skip the
			// tapped card in the flip loop.
			paibei_btn.setTag(i);

			final float pivotX = paibei_tr.getWidth() / 2;
			final float pivotY = paibei_tr.getHeight() / 2;
			// Runs when the card is edge-on at 90 degrees: the face becomes transparent and the
			// number is cleared, so the second half shows the card back.
			IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// 隐藏正面及编号
					paibei_btn.getChildByTag(1).setAlpha(0);
					((Text) paibei_btn.getChildByTag(1).getChildByTag(1))
							.setText("");
				}

				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				};

			};

			// First half of the flip: 0 to 90 degrees in 0.7 seconds about the card centre.
			RotationAtModifier raotAtModifier = new RotationAtModifier(0.7f,
					0, 90, pivotX, pivotY, listener);

			final float pivotX2 = paibei_tr.getWidth() / 2;
			final float pivotY2 = paibei_tr.getHeight() / 2;

			// When the card reaches 180 degrees, the item's name is placed over the card; the
			// button's x and y are already in the title panel's space, since the buttons are its
			// children.
			listener = new IEntityModifier.IEntityModifierListener() {

				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					// 显示名称
					Text tit1 = new Text(0, 10, commonData.getFont_20(), item
							.getName(), 20, activity
							.getVertexBufferObjectManager());
					tit1.setPosition(paibei_btn.getX()
							+ (paibei_btn.getWidth() - tit1.getWidth()) / 2,
							paibei_btn.getY()
									+ (paibei_btn.getHeight() - tit1
											.getHeight()) / 2);
					bg_tit_sp.attachChild(tit1);
					// Only the card that was tapped starts the loading UI and sends the Attack
					// service intent; the other cards just show their names.
					if (current_btn_tag == paibei_btn.getTag()) {
						loadUI.showUI();
						Intent Attackintent = new Intent(activity,
								ConnService.class);
						Attackintent.putExtra("ServiceAction", "Attack");
						Attackintent.putExtra("map_id", 1);
						Attackintent.putExtra("mijingzhandou", 1);
						Attackintent.putExtra("uid1", SocketData.getInstance()
								.getMainRole().getId());
						Attackintent.putExtra("uid2", item.getId());// 敌方角色ID
						Attackintent.putExtra("type", "2");
						activity.startService(Attackintent);

					}

				}

				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
				};

			};
			RotationAtModifier raot2AtModifier = new RotationAtModifier(0.7f,
					90, 180, pivotX2, pivotY2, listener);

			// The sound plays when the sound state is 0; only the first tap while iszhandou is
			// false starts the flips.
			paibei_btn.setOnClickListener(new ButtonSprite.OnClickListener() {

				public void onClick(ButtonSprite pButtonSprite,
						final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					if (SettingOptions.getInstance(activity).getSoundState() == 0) {
						((GameCityActivity) activity).getSoundData()
								.getSound_tanchu_open().play();
					}
					if (!iszhandou) {
						current_btn_tag = pButtonSprite.getTag();
						iszhandou = true;
						ka_bg.setVisible(true);

						// The tapped card reuses the two modifiers built in updata; each other
						// card gets a new pair built on this tap.
						paibei_btn.registerEntityModifier(new SequenceEntityModifier(
								raotAtModifier, raot2AtModifier));

						for (int j = 0; j < btn_list.size(); j++) {
							final ButtonSprite bs = btn_list.get(j);
							// The tapped card is already flipping, so the loop does nothing for
							// it.
							if (bs.getTag() == paibei_btn.getTag()) {
								;
							} else {

								RotationAtModifier raotAtModifier = new RotationAtModifier(
										0.7f, 0, 90, paibei_tr.getWidth() / 2,
										paibei_tr.getHeight() / 2,
										new IEntityModifier.IEntityModifierListener() {
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												// 隐藏正面及编号
												bs.getChildByTag(1).setAlpha(0);
												((Text) bs.getChildByTag(1)
														.getChildByTag(1))
														.setText("");
											}

											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
											};
										});
								RotationAtModifier raot2AtModifier = new RotationAtModifier(
										0.7f, 90, 180, paibei_tr.getWidth() / 2,
										paibei_tr.getHeight() / 2,
										new IEntityModifier.IEntityModifierListener() {

											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												// 显示名称
												MjjingIten item = (MjjingIten) bs
														.getUserData();
												Text tit1 = new Text(
														0,
														10,
														commonData.getFont_20(),
														item.getName(), 20,
														activity.getVertexBufferObjectManager());
												tit1.setPosition(
														bs.getX()
																+ (bs
																		.getWidth() - tit1
																		.getWidth())
																/ 2,
														bs.getY()
																+ (bs
																		.getHeight() - tit1
																		.getHeight())
																/ 2);
												bg_tit_sp.attachChild(tit1);
												paibei_btn.getTag();
											}

											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
											};

										});
								bs
										.registerEntityModifier(new SequenceEntityModifier(
												raotAtModifier,
												raot2AtModifier));
							}
						}
					}
				}

			});
			// Face goes on the button, frame on the face, and button on the title panel; each
			// button is registered on the HUD and recorded in touchlist.
			paibei_btn.attachChild(ka1_sp);
			ka1_sp.attachChild(ka_bg);

			bg_tit_sp.attachChild(paibei_btn);

			hud.registerTouchArea(paibei_btn);
			touchlist.add(paibei_btn);
		}

	}
	// ===========================================================
	// 点击关闭按钮响应事件
	// ===========================================================
	public ButtonSprite.OnClickListener onClick = new ButtonSprite.OnClickListener() {

		// Shows the loading UI, then closes this screen and returns to the city.
		public void onClick(ButtonSprite pButtonSprite,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(activity).getSoundState() == 0) {
				((GameCityActivity) activity).getSoundData()
						.getSound_tanchu_close().play();
			}
			loadUI.showUI();
			close();
		}
	};
	/**
	 * A close-tagged button closes the screen; any other button only plays the open sound.
	 */
	public ButtonSprite.OnClickListener shiyong_btnlistner = new ButtonSprite.OnClickListener() {

		public void onClick(ButtonSprite pButtonSprite,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if (pButtonSprite.getTag() == CLOSE_TAG) {
				if (SettingOptions.getInstance(activity).getSoundState() == 0) {
					((GameCityActivity) activity).getSoundData()
							.getSound_tanchu_close().play();
				}
				close();

			} else {
				if (SettingOptions.getInstance(activity).getSoundState() == 0) {
					((GameCityActivity) activity).getSoundData()
							.getSound_tanchu_open().play();
				}

			}
		}
	};

	/**
	 * Ignores intents until onLoadScene has finished and hides the loading UI. On "attack.OK" it
	 * closes this screen and opens the attack scene, passing the count from the server info and
	 * mappath.
	 */
	public void doActionBroadcastReceiver(final Context context,
			final Intent intent) {
		if (!isLoadOver) {
			return;
		}
		if (loadUI.isShow())
			loadUI.hideUI();
		String action = intent.getStringExtra("connServiceAction");
		if (!TextUtils.isEmpty(action) && action.equals("attack.OK")) {
			closeScene();
			((GameCityActivity) activity)
					.setSceneState(5);
			((GameCityActivity) activity)
					.getAttackSence()
					.showScene(
							0f,
							0,
							10,
							SocketData.getInstance().getMjingInfo().getCishu()
									+ "", mappath);

		}

	}

	/**
	 * The background thread runs init, then onLoadScene; back on the UI thread it closes the Load
	 * overlay, drops the reference and clears the scene's child scene.
	 */
	class isload extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			init();
			onLoadScene();
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mload.Close();
			mload = null;
			scene.clearChildScene();
		}
	}

	/**
	 * closeScene runs first, so this screen's entities and textures are released before the city
	 * scene is restored.
	 */
	public void close() {
		closeScene();
		((GameCityActivity) activity).changeInCiytScene("");
	}

	public boolean isshow() {
		return islive;
	}

	/**
	 * 检查当前连接的服务器是否已经断开连接
	 * 
	 * @return
	 */
	public boolean checkServerDisconnect() {
		// Type 1 shows a dialog whose button stops ConnService, finishes the activity and opens
		// login; type 2 shows one that only clears the notice. Both return true, and anything else
		// returns false. serverNoitfyDialog must already exist, so init has to have run.
		ServerNotifyInfo notifyInfo = this.gameData.getServerNotifyInfo();
		if (null != notifyInfo) {

			if (notifyInfo.getServiceNotifyType() == 1) { // 连接断开
				this.serverNoitfyDialog.showUI(notifyInfo.getMsg(),
						new ButtonSprite.OnClickListener() {

							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								Intent stopSeviceIntent = new Intent(activity,
										ConnService.class);
								activity.stopService(stopSeviceIntent);

								activity.finish();
								FirstActivity.startLogin(activity);
								gameData.setServerNotifyInfo(null);
								serverNoitfyDialog.deleteSelf();
							}
						});
				return true;
			} else if (notifyInfo.getServiceNotifyType() == 2) { // 其他动作
				this.serverNoitfyDialog.showUI(notifyInfo.getMsg(),
						new ButtonSprite.OnClickListener() {

							public void onClick(ButtonSprite pButtonSprite,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {
								gameData.setServerNotifyInfo(null);

								serverNoitfyDialog.deleteSelf();
							}
						});
				return true;
			}
		}
		return false;
	}

	/*
	 * 销毁 场景
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		// A null entity is ignored; otherwise it is detached and disposed under the engine lock.
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

	// ============================================================
	// get set
	// ============================================================

	public ExitUI getExitUI() {
		return exitUI;
	}

	/**
	 * A new task is made in every showScene, because an AsyncTask instance can run only once.
	 */
	private isload misload;

}
