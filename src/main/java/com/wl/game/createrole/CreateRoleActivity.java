/*
 * Builds the AndEngine character-creation screen. The player picks one of three careers and a sex,
 * types a name or asks for a random one, and submits it to ConnService through start-service
 * intents. onCreate adds the native input view, onCreateResources loads the overlay dialogs, font,
 * textures and music, and onCreateScene builds the sprites and picks a random starting choice.
 * Career and sex buttons go through changeType and changeSex into changeSelect, which keeps
 * role_Type and role_Sex matched to the visible figure, skill text and glow frames. Service
 * results arrive as broadcasts while the screen is started; the city screen opens only when
 * beginGameOK has come before initPlayer.
 */
package com.wl.game.createrole;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jalrevo.fengshenlu.R;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customEditSprite.CustomEditText;
import com.wl.game.customEditSprite.MyEditText;
import com.wl.game.dialog.LoadDataUI;
import com.wl.game.exit.ExitUI;
import com.wl.game.socketConn.ConnService;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MyUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class CreateRoleActivity extends SimpleBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	/**
	 * Set to 1 in onCreate and back to 0 in onDestroy, so it tells whether this screen currently
	 * exists.
	 */
	public static int activityState = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	private TiledTextureRegion ttr_guang_up;// 聚气特效
	/**
	 * Uses the same 4 by 2 frame layout as the upper glow, so the two animations can share frame
	 * ranges.
	 */
	private TiledTextureRegion ttr_guang_bottom;// 聚气特效

	private TextureRegion tr_background;// 背景
	private TextureRegion tr_backBtn;// 回退按钮

	private XStrokeFont role_name_font;

	/**
	 * Region libraries read from texture-pack XML files; entries are fetched by the integer index
	 * each pack assigns.
	 */
	private TexturePackTextureRegionLibrary tp_createrole;
	private TexturePackTextureRegionLibrary tp_btn_92x92;
	private TexturePackTextureRegionLibrary tp_roles;

	/**
	 * The career and sex buttons now chosen. Each stays disabled, so it shows its selected region
	 * and cannot be clicked again, and it is re-enabled when another button takes its place.
	 */
	private ButtonSprite currentTypeSelelct;
	private ButtonSprite currentSexSelelct;

	/**
	 * Tags set on the option buttons and read back in changeType and changeSex; the career tags
	 * are also the keys of selectTypeList.
	 */
	private final int TAG_ROLE_TYPE_1 = 1;
	private final int TAG_ROLE_TYPE_2 = 2;
	private final int TAG_ROLE_TYPE_3 = 3;
	private final int TAG_ROLE_SEX_MALE = 4;
	private final int TAG_ROLE_SEX_FEMALE = 5;

	/**
	 * Career is sent to the server as "1", "2" or "3", and sex as "0" for male or "1" for female.
	 * They are also the current state that changeSelect compares against, so they must always
	 * match the visible figure.
	 */
	public String role_Type = "";
	public String role_Sex = "";

	/**
	 * Only the beginGameOK broadcast changes this, setting it to 1; an initPlayer broadcast leaves
	 * the screen only when it is 1.
	 */
	private int beginGameState = -1;// -1:初始状态,只有连入了初始化完成后才答应连接

	/**
	 * Attached to the camera and handed to LoadDataUI and ExitUI, so their overlays draw above the
	 * scene.
	 */
	private HUD hud = new HUD();

	private Random random = new Random();
	/**
	 * roleList is keyed so that career n male is 2n-1 and female is 2n; for example, career 3
	 * female is 6. typeTextList is keyed by career 1-3, and the select lists by button tag.
	 */
	private SparseArray<ButtonSprite> selectTypeList;
	private SparseArray<ButtonSprite> selectSexList;
	private SparseArray<Sprite> typeTextList;
	private SparseArray<Sprite> roleList;
	/**
	 * Every touch area passed through registerOnTouch, in order of registration.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private AnimatedSprite guang_up_sp;
	private AnimatedSprite guang_bottom_sp;
	private CustomEditText et_name;
	private MyEditText myEditText;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The native edit view is added beside the engine view here, so the CustomEditText built
		// in onCreateScene can forward text entry to it.
		myEditText = new MyEditText(this);
		this.addContentView(myEditText, myEditText.getMtheLParams());
		// The collections are created here because onCreateScene, which runs later in the engine
		// lifecycle, fills them.
		selectTypeList = new SparseArray<ButtonSprite>();
		selectSexList = new SparseArray<ButtonSprite>();
		typeTextList = new SparseArray<Sprite>();
		roleList = new SparseArray<Sprite>();
		registerAreas = new ArrayList<ITouchArea>();
		activityState = 1;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Attaching the HUD to the camera makes it draw fixed on screen, above whichever scene is
		// shown.
		mCamera.setHUD(hud);
		// true asks for full screen, and the orientation is locked to landscape.
		EngineOptions mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);// 使屏幕一直亮屏
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		return mEngineOptions;
	}

	private LoadDataUI loadUI;

	private ExitUI exitUI;

	@Override
	protected void onCreateResources() {
		// The loading and exit dialogs load their resources into the HUD now, so button handlers
		// and the receiver can later just call showUI or hideUI.
		loadUI = new LoadDataUI(this, hud, mEngine);
		loadUI.loadData();

		exitUI = new ExitUI(this, hud, mEngine);
		exitUI.loadData();

		// 创建文字字体
		ITexture texture_font = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Font for the name field: white text with a black stroke colour, with glyphs drawn into
		// the 256x256 bilinear atlas above.
		role_name_font = new XStrokeFont(this.getFontManager(), texture_font, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 25, true, Color.rgb(255, 255, 255), 2, Color.rgb(0, 0, 0));
		role_name_font.load();
		// Any failure in this block is only printed. Regions or music not yet loaded stay null; of
		// these, only mMusic is checked for null later.
		try {
			tr_background = CreateTextureRegionUtil.cITextureRegion565ForAsset(this, "images/createrole/bg.jpg");
			tr_backBtn = CreateTextureRegionUtil.cITextureRegionForAsset(this, "images/transcript/transcript_back_btn.png");
			// 创建创建角色的图片
			TexturePackLoader loader = new TexturePackLoader(this.getAssets(), this.getTextureManager());
			// All three packs share one loader and the same asset folder; each XML lists the
			// regions that get(index) returns.
			TexturePack texturePack_imgs = loader.loadFromAsset("images/createrole/tp_createrole.xml", "images/createrole/");
			texturePack_imgs.loadTexture();
			tp_createrole = texturePack_imgs.getTexturePackTextureRegionLibrary();

			TexturePack texturePack_btn = loader.loadFromAsset("images/createrole/tp_btn_92x92.xml", "images/createrole/");
			texturePack_btn.loadTexture();
			tp_btn_92x92 = texturePack_btn.getTexturePackTextureRegionLibrary();

			TexturePack texturePack_roles = loader.loadFromAsset("images/createrole/tp_roles.xml", "images/createrole/");
			texturePack_roles.loadTexture();
			tp_roles = texturePack_roles.getTexturePackTextureRegionLibrary();

			// 创建顶部聚气光圈TextureRegion
			BitmapTextureAtlas mTextureAtlas_guang_up = new BitmapTextureAtlas(getTextureManager(), 1020, 510, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			ttr_guang_up = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_guang_up, this, "images/createrole/guang_up.png", 0, 0, 4, 2);
			mTextureAtlas_guang_up.load();
			// 创建底部聚气光圈TextureRegion
			BitmapTextureAtlas mTextureAtlas_guang_bottom = new BitmapTextureAtlas(getTextureManager(), 840, 200, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
			ttr_guang_bottom = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_guang_bottom, this, "images/createrole/guang_bottom.png", 0, 0, 4, 2);
			mTextureAtlas_guang_bottom.load();
			// The base path is static, so it also applies to every later MusicFactory load in the
			// process.
			MusicFactory.setAssetBasePath("Sound/");
			mMusic = MusicFactory.createMusicFromAsset(getMusicManager(), getApplicationContext(), "city_bg_music.mp3");
			Log.i("love", "ccccccccccccccccccccc");
			mMusic.setVolume(1f);
			// Looping takes effect only once onCreateScene calls play.
			mMusic.setLooping(true);// 设置为循环播放
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Scene onCreateScene() {

		// Periodically logs the frame rate.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		final Scene scene = new Scene();

		VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

		// Front-to-back traversal offers a touch to the top-most registered area first, so buttons
		// drawn over the background take it.
		scene.setOnAreaTouchTraversalFrontToBack();
		hud.setOnAreaTouchTraversalFrontToBack();

		// Every other sprite is attached to this background, so their positions are relative to
		// its top-left corner, which sits at the scene origin.
		Sprite sp_bg = new Sprite(0, 0, tr_background, vertexBufferObjectManager);
		scene.attachChild(sp_bg);

		// ================================
		// 设置角色名字
		// ================================
		TextureRegion name_bg = tp_createrole.get(10);

		// 创建创建角色输入框
		et_name = new CustomEditText(238f, 408f, name_bg, name_bg, role_name_font, "", 8, vertexBufferObjectManager, this);
		et_name.setMyEditText(myEditText);
		et_name.reset();

		registerOnTouch(scene, et_name);

		sp_bg.attachChild(et_name);

		TextureRegion random_bg = tp_createrole.get(1);

		// 被创建角色随机角色名字按钮
		ButtonSprite bs_random_name = new ButtonSprite(457f, 397f, random_bg, random_bg, vertexBufferObjectManager);
		bs_random_name.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Pulse feedback: scale from 1.0 to 1.3 and back around the button's centre, 0.1 s
				// each way, 0.2 s in all.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
						new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));

				// 获取随机角色名字
				Intent randomNameIntent = new Intent(CreateRoleActivity.this, ConnService.class);
				randomNameIntent.putExtra("ServiceAction", "randomRole");
				CreateRoleActivity.this.startService(randomNameIntent);

			}
		});

		registerOnTouch(scene, bs_random_name);

		sp_bg.attachChild(bs_random_name);

		TextureRegion enter_role_up = tp_createrole.get(0);

		// 创建角色确定按钮
		ButtonSprite bs_create_role = new ButtonSprite(544f, 395f, enter_role_up, vertexBufferObjectManager);
		bs_create_role.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
						new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));

				// 查询是否已经选择了职业
				if (!TextUtils.isEmpty(role_Type) && !TextUtils.isEmpty(role_Sex)) {
					// 校验输入的角色名字
					String name = et_name.getText();
					if (TextUtils.isEmpty(name)) {
						showToast("请输入角色名！");
					} else if (name.length() < 2) {
						showToast("角色名不能少于2个字符！");
					} else if (!name.matches("^[a-zA-Z0-9\u4E00-\u9FA5]+$")) {
						showToast("只能输入中文、数字和字母！");
					} else {
						// 启动网络连接服务，创建角色
						Intent createRoleIntent = new Intent(CreateRoleActivity.this, ConnService.class);
						createRoleIntent.putExtra("ServiceAction", "createRole");
						createRoleIntent.putExtra("nickname", name);
						createRoleIntent.putExtra("career", role_Type);
						createRoleIntent.putExtra("sex", role_Sex);
						CreateRoleActivity.this.startService(createRoleIntent);
						loadUI.showUI();
					}

				} else {
					showToast("请选择职业！");
				}
			}
		});

		registerOnTouch(scene, bs_create_role);

		sp_bg.attachChild(bs_create_role);

		// 返回按钮
		ButtonSprite bs_back = new ButtonSprite(11f, 402f, tr_backBtn, tr_backBtn, vertexBufferObjectManager);
		bs_back.setOnClickListener(new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
						new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
				exitUI.showUI();
			}
		});

		registerOnTouch(scene, bs_back);

		sp_bg.attachChild(bs_back);

		// ================================
		// 选择职业
		// ================================
		ButtonSprite bs_type_jianshi = new ButtonSprite(567f, 74f, tp_btn_92x92.get(0), tp_btn_92x92.get(1), tp_btn_92x92.get(1), vertexBufferObjectManager);
		bs_type_jianshi.setTag(TAG_ROLE_TYPE_1);
		bs_type_jianshi.setOnClickListener(selectType);
		selectTypeList.put(TAG_ROLE_TYPE_1, bs_type_jianshi);

		Sprite sp_jianshi = new Sprite(0, 0, tp_createrole.get(6), vertexBufferObjectManager);
		// Centres the icon in its button: on each axis the offset is half of button size minus
		// icon size. For example, a 92-wide button and a 60-wide icon give x = 16.
		sp_jianshi.setPosition((bs_type_jianshi.getWidth() - sp_jianshi.getWidth()) / 2, (bs_type_jianshi.getHeight() - sp_jianshi.getHeight()) / 2);
		bs_type_jianshi.attachChild(sp_jianshi);

		registerOnTouch(scene, bs_type_jianshi);

		sp_bg.attachChild(bs_type_jianshi);

		// Career 1 is the default: its button is disabled and role_Type is set before the random
		// choice below may replace it.
		bs_type_jianshi.setEnabled(false);
		role_Type = String.valueOf(TAG_ROLE_TYPE_1);
		currentTypeSelelct = bs_type_jianshi;

		ButtonSprite bs_type_fashi = new ButtonSprite(567f, 170f, tp_btn_92x92.get(0), tp_btn_92x92.get(1), tp_btn_92x92.get(1), vertexBufferObjectManager);
		bs_type_fashi.setTag(TAG_ROLE_TYPE_2);
		bs_type_fashi.setOnClickListener(selectType);
		selectTypeList.put(TAG_ROLE_TYPE_2, bs_type_fashi);

		Sprite sp_fashi = new Sprite(0, 0, tp_createrole.get(2), vertexBufferObjectManager);
		// Measured against the career-1 button, which uses the same regions and so has the same
		// size.
		sp_fashi.setPosition((bs_type_jianshi.getWidth() - sp_fashi.getWidth()) / 2, (bs_type_jianshi.getHeight() - sp_fashi.getHeight()) / 2);
		bs_type_fashi.attachChild(sp_fashi);

		registerOnTouch(scene, bs_type_fashi);

		sp_bg.attachChild(bs_type_fashi);

		ButtonSprite bs_type_zhanshi = new ButtonSprite(567f, 267f, tp_btn_92x92.get(0), tp_btn_92x92.get(1), tp_btn_92x92.get(1), vertexBufferObjectManager);
		bs_type_zhanshi.setTag(TAG_ROLE_TYPE_3);
		bs_type_zhanshi.setOnClickListener(selectType);
		selectTypeList.put(TAG_ROLE_TYPE_3, bs_type_zhanshi);

		Sprite sp_zhanshi = new Sprite(0, 0, tp_createrole.get(5), vertexBufferObjectManager);
		sp_zhanshi.setPosition((bs_type_zhanshi.getWidth() - sp_zhanshi.getWidth()) / 2, (bs_type_zhanshi.getHeight() - sp_zhanshi.getHeight()) / 2);
		bs_type_zhanshi.attachChild(sp_zhanshi);

		registerOnTouch(scene, bs_type_zhanshi);

		sp_bg.attachChild(bs_type_zhanshi);

		// ================================
		// 选择性别
		// ================================
		ButtonSprite bs_sex_male = new ButtonSprite(665f, 74f, tp_btn_92x92.get(0), tp_btn_92x92.get(1), tp_btn_92x92.get(1), vertexBufferObjectManager);
		bs_sex_male.setTag(TAG_ROLE_SEX_MALE);
		bs_sex_male.setOnClickListener(selectSex);
		selectSexList.put(TAG_ROLE_SEX_MALE, bs_sex_male);

		Sprite sp_male_sex = new Sprite(0, 0, tp_createrole.get(4), vertexBufferObjectManager);
		sp_male_sex.setPosition((bs_sex_male.getWidth() - sp_male_sex.getWidth()) / 2, (bs_sex_male.getHeight() - sp_male_sex.getHeight()) / 2);
		bs_sex_male.attachChild(sp_male_sex);

		registerOnTouch(scene, bs_sex_male);

		sp_bg.attachChild(bs_sex_male);

		ButtonSprite bs_sex_female = new ButtonSprite(665f, 170f, tp_btn_92x92.get(0), tp_btn_92x92.get(1), tp_btn_92x92.get(1), vertexBufferObjectManager);
		bs_sex_female.setTag(TAG_ROLE_SEX_FEMALE);
		bs_sex_female.setOnClickListener(selectSex);
		selectSexList.put(TAG_ROLE_SEX_FEMALE, bs_sex_female);

		Sprite sp_female_sex = new Sprite(0, 0, tp_createrole.get(3), vertexBufferObjectManager);
		sp_female_sex.setPosition((bs_sex_female.getWidth() - sp_female_sex.getWidth()) / 2, (bs_sex_female.getHeight() - sp_female_sex.getHeight()) / 2);
		bs_sex_female.attachChild(sp_female_sex);

		registerOnTouch(scene, bs_sex_female);

		sp_bg.attachChild(bs_sex_female);

		// Female, encoded "1", is the default sex. Together with career 1, roleList 2 and glow
		// frames 4-7, it forms the starting state that changeSelect assumes.
		bs_sex_female.setEnabled(false);
		role_Sex = "1";
		currentSexSelelct = bs_sex_female;

		guang_bottom_sp = new AnimatedSprite(171f, 218f, ttr_guang_bottom, vertexBufferObjectManager);
		// Loops frames 4 to 7 at 230 ms each, the female glow set.
		guang_bottom_sp.animate(new long[] { 230, 230, 230, 230 }, 4, 7, true);
		sp_bg.attachChild(guang_bottom_sp);

		// ================================
		// 剑士男女角色及绝技文本
		// ================================
		Sprite sp_jian_male = new Sprite(0f, 0f, tp_roles.get(0), vertexBufferObjectManager);
		// Each figure is centred horizontally on its given x, and its bottom edge rests on y =
		// 292, so regions of different heights stand on the same line.
		sp_jian_male.setPosition(273f - sp_jian_male.getWidth() / 2, 292f - sp_jian_male.getHeight());
		sp_jian_male.setVisible(false);
		sp_bg.attachChild(sp_jian_male);
		roleList.put(1, sp_jian_male);

		Sprite sp_jian_female = new Sprite(0f, 0f, tp_roles.get(1), vertexBufferObjectManager);
		sp_jian_female.setPosition(262f - sp_jian_female.getWidth() / 2, 292f - sp_jian_female.getHeight());
		// Only the career-1 female figure starts visible, matching the default state.
		sp_jian_female.setVisible(true);
		sp_bg.attachChild(sp_jian_female);
		roleList.put(2, sp_jian_female);

		// The skill-text sprites all share one spot; only the current career's text is visible.
		Sprite sp_jian_jueji = new Sprite(175f, 300f, tp_createrole.get(9), vertexBufferObjectManager);
		sp_jian_jueji.setVisible(true);
		sp_bg.attachChild(sp_jian_jueji);
		typeTextList.put(1, sp_jian_jueji);

		// ================================
		// 法师男角色
		// ================================
		Sprite sp_fashi_male = new Sprite(0f, 0f, tp_roles.get(2), vertexBufferObjectManager);
		sp_fashi_male.setPosition(273f - sp_fashi_male.getWidth() / 2, 292f - sp_fashi_male.getHeight());
		sp_fashi_male.setVisible(false);
		sp_bg.attachChild(sp_fashi_male);
		roleList.put(3, sp_fashi_male);

		// ================================
		// 法师女角色及绝技文本
		// ================================
		Sprite sp_fashi_female = new Sprite(0f, 0f, tp_roles.get(3), vertexBufferObjectManager);
		sp_fashi_female.setPosition(258f - sp_fashi_female.getWidth() / 2, 292f - sp_fashi_female.getHeight());
		sp_fashi_female.setVisible(false);
		sp_bg.attachChild(sp_fashi_female);
		roleList.put(4, sp_fashi_female);

		Sprite sp_fashi_jueji = new Sprite(175f, 300f, tp_createrole.get(7), vertexBufferObjectManager);
		sp_fashi_jueji.setVisible(false);
		sp_bg.attachChild(sp_fashi_jueji);
		typeTextList.put(2, sp_fashi_jueji);

		// ================================
		// 战士男角色
		// ================================
		Sprite sp_zhanshi_male = new Sprite(0f, 0f, tp_roles.get(4), vertexBufferObjectManager);
		sp_zhanshi_male.setPosition(256f - sp_zhanshi_male.getWidth() / 2, 292f - sp_zhanshi_male.getHeight());
		sp_zhanshi_male.setVisible(false);
		sp_bg.attachChild(sp_zhanshi_male);
		roleList.put(5, sp_zhanshi_male);

		// ================================
		// 战士女角色及绝技文本
		// ================================
		Sprite sp_zhanshi_female = new Sprite(0f, 0f, tp_roles.get(5), vertexBufferObjectManager);
		sp_zhanshi_female.setPosition(273f - sp_zhanshi_female.getWidth() / 2, 292f - sp_zhanshi_female.getHeight());
		sp_zhanshi_female.setVisible(false);
		sp_bg.attachChild(sp_zhanshi_female);
		roleList.put(6, sp_zhanshi_female);

		Sprite sp_zhanshi_jueji = new Sprite(175f, 300f, tp_createrole.get(8), vertexBufferObjectManager);
		sp_zhanshi_jueji.setVisible(false);
		sp_bg.attachChild(sp_zhanshi_jueji);
		typeTextList.put(3, sp_zhanshi_jueji);

		// Attached last, so the upper glow draws over the figures and texts.
		guang_up_sp = new AnimatedSprite(143f, 75f, ttr_guang_up, vertexBufferObjectManager);
		guang_up_sp.animate(new long[] { 230, 230, 230, 230 }, 4, 7, true);
		sp_bg.attachChild(guang_up_sp);

		// 设置随机选择角色
		int type = random.nextInt(3) + 1;
		int sex = random.nextInt(2) + 1;
		switch (type) {
		case 1:
			break;
		case 2:
			changeType(bs_type_fashi);
			break;
		case 3:
			changeType(bs_type_zhanshi);
			break;

		default:
			break;
		}

		switch (sex) {
		case 1:
			// Random sex 1 selects the male button, whose code is "0".
			changeSex(bs_sex_male);
			break;
		case 2:
			break;

		default:
			break;
		}
		// Once an area receives ACTION_DOWN, later move and up events of that touch go to the same
		// area, even if the finger leaves it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		// 播放背景音乐
		if (mMusic != null) {
			mMusic.play();
			if (SettingOptions.getInstance(CreateRoleActivity.this).getMusciState() == 1)
				mMusic.pause();
		}
		return scene;
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		Log.i("test", "gameResume:" + SettingOptions.getInstance(CreateRoleActivity.this).getMusciState());
		// resume音乐
		if (mMusic != null && !mMusic.isPlaying() && SettingOptions.getInstance(CreateRoleActivity.this).getMusciState() == 0) {
			mMusic.resume();
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		Log.i("test", "gamePause:" + SettingOptions.getInstance(CreateRoleActivity.this).getMusciState());
		// pause音乐
		if (mMusic != null && mMusic.isPlaying()) {
			mMusic.pause();
		}
	}

	/**
	 * Shared by all three career buttons; the clicked button's tag decides the career.
	 */
	private ButtonSprite.OnClickListener selectType = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			changeType(pButtonSprite);
		}
	};

	private ButtonSprite.OnClickListener selectSex = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			changeSex(pButtonSprite);
		}
	};

	/**
	 * Moves the disabled, selected state to the given button and passes its career code, with the
	 * unchanged role_Sex, to changeSelect. An unknown tag changes only the buttons.
	 */
	public void changeType(ButtonSprite pButtonSprite) {
		pButtonSprite.setEnabled(false);
		if (currentTypeSelelct != null) {
			currentTypeSelelct.setEnabled(true);
		}
		currentTypeSelelct = pButtonSprite;
		switch (pButtonSprite.getTag()) {
		case TAG_ROLE_TYPE_1:
			changeSelect("1", role_Sex);
			break;
		case TAG_ROLE_TYPE_2:
			changeSelect("2", role_Sex);
			break;
		case TAG_ROLE_TYPE_3:
			changeSelect("3", role_Sex);
			break;

		default:
			break;
		}
	}

	/**
	 * Works like changeType for sex: tags 4 and 5 become codes "0" and "1", passed with the
	 * unchanged role_Type.
	 */
	public void changeSex(ButtonSprite pButtonSprite) {
		pButtonSprite.setEnabled(false);
		if (currentSexSelelct != null) {
			currentSexSelelct.setEnabled(true);
		}
		currentSexSelelct = pButtonSprite;
		switch (pButtonSprite.getTag()) {
		case TAG_ROLE_SEX_MALE:
			changeSelect(role_Type, "0");
			break;
		case TAG_ROLE_SEX_FEMALE:
			changeSelect(role_Type, "1");
			break;

		default:
			break;
		}
	}

	/**
	 * Applies one change per call. If the career differs, the sex is taken to equal role_Sex.
	 * Otherwise a differing sex is applied, and if neither differs nothing happens. The old
	 * figure's index is computed from role_Type before it is overwritten, so the assignments must
	 * stay last.
	 */
	public void changeSelect(String pType, String pSex) {
		if (!pType.equals(role_Type)) {
			// Example: role_Type "1", pType "3", pSex "1" hides roleList 2 and typeTextList 1,
			// then shows roleList 6 and typeTextList 3.
			if (pType.equals("1")) {
				if (pSex.equals("0")) {
					roleList.get(Integer.valueOf(role_Type) * 2 - 1).setVisible(false);
					roleList.get(1).setVisible(true);
				} else if (pSex.equals("1")) {
					roleList.get(Integer.valueOf(role_Type) * 2).setVisible(false);
					roleList.get(2).setVisible(true);
				}
				typeTextList.get(Integer.valueOf(role_Type)).setVisible(false);
				typeTextList.get(1).setVisible(true);
			} else if (pType.equals("2")) {
				if (pSex.equals("0")) {
					roleList.get(Integer.valueOf(role_Type) * 2 - 1).setVisible(false);
					roleList.get(3).setVisible(true);
				} else if (pSex.equals("1")) {
					roleList.get(Integer.valueOf(role_Type) * 2).setVisible(false);
					roleList.get(4).setVisible(true);
				}
				typeTextList.get(Integer.valueOf(role_Type)).setVisible(false);
				typeTextList.get(2).setVisible(true);
			} else if (pType.equals("3")) {
				if (pSex.equals("0")) {
					roleList.get(Integer.valueOf(role_Type) * 2 - 1).setVisible(false);
					roleList.get(5).setVisible(true);
				} else if (pSex.equals("1")) {
					roleList.get(Integer.valueOf(role_Type) * 2).setVisible(false);
					roleList.get(6).setVisible(true);
				}
				typeTextList.get(Integer.valueOf(role_Type)).setVisible(false);
				typeTextList.get(3).setVisible(true);
			}
			// Written only after the lookups above, which need the old career.
			role_Type = pType;
		} else if (!pSex.equals(role_Sex)) {
			if (pSex.equals("0")) {
				if (pType.equals("1")) {
					roleList.get(Integer.valueOf(role_Type) * 2).setVisible(false);
					roleList.get(1).setVisible(true);
				} else if (pType.equals("2")) {
					roleList.get(Integer.valueOf(role_Type) * 2).setVisible(false);
					roleList.get(3).setVisible(true);
				} else if (pType.equals("3")) {
					roleList.get(Integer.valueOf(role_Type) * 2).setVisible(false);
					roleList.get(5).setVisible(true);
				}
				// Male switches both glows to frames 0-3, female to 4-7. A career change leaves
				// the glow frames as they are.
				guang_bottom_sp.animate(new long[] { 230, 230, 230, 230 }, 0, 3, true);
				guang_up_sp.animate(new long[] { 230, 230, 230, 230 }, 0, 3, true);
			} else if (pSex.equals("1")) {
				if (pType.equals("1")) {
					roleList.get(Integer.valueOf(role_Type) * 2 - 1).setVisible(false);
					roleList.get(2).setVisible(true);
				} else if (pType.equals("2")) {
					roleList.get(Integer.valueOf(role_Type) * 2 - 1).setVisible(false);
					roleList.get(4).setVisible(true);
				} else if (pType.equals("3")) {
					roleList.get(Integer.valueOf(role_Type) * 2 - 1).setVisible(false);
					roleList.get(6).setVisible(true);
				}
				guang_bottom_sp.animate(new long[] { 230, 230, 230, 230 }, 4, 7, true);
				guang_up_sp.animate(new long[] { 230, 230, 230, 230 }, 4, 7, true);
			}
			role_Sex = pSex;
		}
	}

	/**
	 * Asks the service to enter the game. The reply arrives as the beginGameOK and initPlayer
	 * broadcasts.
	 */
	public void benginGame() {
		Intent intoServer = new Intent(this, ConnService.class);
		intoServer.putExtra("ServiceAction", "beginGame");
		startService(intoServer);
	}

	/**
	 * Posts the Toast to the UI thread, so it can be called from engine touch callbacks as well as
	 * from the receiver.
	 */
	void showToast(final String theMsg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(CreateRoleActivity.this, theMsg, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the exit dialog and is consumed. While exitUI is still null, the key
		// is reported unhandled without calling super.
		boolean isConsume = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (exitUI != null) {
				exitUI.showUI();
				isConsume = true;
			}
			break;
		default:
			isConsume = super.onKeyDown(keyCode, event);
			break;
		}
		return isConsume;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 注册广播
		IntentFilter filter = new IntentFilter("com.jalrevo.fengshenluconnSevice.send.broadcast.action");
		registerReceiver(acitonReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(acitonReceiver);
	}

	private BroadcastReceiver acitonReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			String connServiceAction = intent.getStringExtra("connServiceAction");
			// Broadcasts without a connServiceAction are ignored.
			if (!TextUtils.isEmpty(connServiceAction)) {
				if (connServiceAction.equals("randomRole")) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The name is read from the "name" entry of the "data" bundle and set
							// on the UI thread.
							String text = intent.getBundleExtra("data").getString("name");
							et_name.setText(text);
						}
					});
				} else if (connServiceAction.equals("createRoleResultOK")) {
					String msg = intent.getBundleExtra("data").getString("result");
					// "1" means the role was created. Any other result is shown as a duplicate
					// name, and the loading overlay is hidden so the player can try again.
					if (msg.equals("1")) {
						// 创建角色成功
						MyUtil.setPoint(0, 0, CreateRoleActivity.this);
						benginGame();
					} else {
						showToast("角色名已存在！");
						loadUI.hideUI();
					}
				} else if (connServiceAction.equals("beginGameOK")) {
					// Recorded so that a following initPlayer knows the enter-game request
					// succeeded.
					beginGameState = 1;
				} else if (connServiceAction.equals("initPlayer")) {
					Log.i("test", "initPlayer:" + beginGameState);
					// An initPlayer that arrives before beginGameOK is ignored, so the screen
					// stays put.
					if (1 == beginGameState) {
						// 成功连入游戏，进入游戏
						Intent beginGame = new Intent(CreateRoleActivity.this, GameCityActivity.class);
						beginGame.putExtra("isStartGame", true);
						startActivity(beginGame);
						// overridePendingTransition, called right after startActivity and finish,
						// sets the zoom animations for this switch.
						CreateRoleActivity.this.finish();
						overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					}
				} else if (connServiceAction.equals("toastMsg")) {
					// Any service message tagged toastMsg is shown as a long Toast.
					String text = intent.getBundleExtra("data").getString("msg");
					showToast(text);
				}
			}
		}
	};

	/**
	 * Created in onCreateResources and null if loading failed; every use checks it first.
	 */
	public Music mMusic;

	/**
	 * Registers the area with the scene and also records it in registerAreas, so every area added
	 * here is in both places.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	@Override
	protected void onDestroy() {

		// Cleared before super.onDestroy, so the flag already reads 0 during teardown.
		activityState = 0;
		super.onDestroy();
	}

}
