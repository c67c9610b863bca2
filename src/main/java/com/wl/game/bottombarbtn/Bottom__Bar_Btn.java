/*
 * Builds and runs the clickable HUD buttons of the city screen. CreatUi creates the ButtonSprites,
 * parents each one under the invisible mRectangle top area, the right_touming strip, the
 * bm_touming bottom strip or the HUD itself, and registers their touch areas. chuxian takes a list
 * of Status_Button entries, hides every button in upbtn, then shows, places and decorates only the
 * listed ones. One click listener switches on the sprite tag, mostly pulsing the button and
 * starting ConnService with a ServiceAction string. hideBottomBar and showBottomBar collapse and
 * expand the two strips on the update thread, tracked by bottomIshow. init must run before
 * CreatUi, and CreatUi before chuxian or either toggle, because each step uses what the previous
 * one created.
 */
package com.wl.game.bottombarbtn;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.bangpai.BangPai;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.data.Status_Button;
import com.wl.game.personbtn.RenWuPerson;
import com.wl.game.skill.Skill;
import com.wl.game.socketConn.ConnService;
import com.wl.game.strengthen.StrengThen;
import com.wl.game.zhaocai.ZhaoCai;
import com.wl.layer.Layer;
import com.wl.layer.ReverseFilterLayer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.RenWuShuXing;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.XRoleNPC;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationAtModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class Bottom__Bar_Btn {

	private ButtonSprite zhaocai_btn;
	private ButtonSprite qmr_btn;

	private Sprite right_touming;
	private ButtonSprite jjc_btn;
	private ButtonSprite husongButtonSprite;
	private ButtonSprite yuanqigu_btn;
	private ButtonSprite worldMap_btn;
	private ButtonSprite wold_boss;
	private ButtonSprite erverdayTarget_btn;
	private HUD hud;
	/**
	 * Stamina-purchase dialog built by CreatQuick; it stays null while no dialog is open, and
	 * closetishi sets it back to null, which is what lets CreatQuick build a fresh one.
	 */
	Layer quickmLayer;
	private TextureRegion right_touming_tr;
	TextureRegion tr_worldMap;
	private TexturePack mTexturePack_town;
	private BaseGameActivity bga;
	private Engine mEngine;
	/**
	 * Invisible container for the top-area buttons; chuxian places its children in coordinates
	 * local to this rectangle, not in screen coordinates.
	 */
	Rectangle mRectangle;
	CommonDataObj cdo;
	/**
	 * Tag values double as lookup keys: choice finds a child by the Status_Button icon number, and
	 * mOnclicklistener switches on the same values. PLAY_TAG is 100, the same tag addJianTou gives
	 * its arrow, so getChildByTag(PLAY_TAG) on a button finds that arrow.
	 */
	private final int STREN_TAG = 1;
	private final int QMR_TAG = 2;
	private final int FORMATION_TAG = 4;
	private final int SKILL_TAG = 6;
	private final int DAZUO_TAG = 7;
	private final int ADD_TAG = 9;
	private final int ZHAOCAI_TAG = 10;
	private final int HAOYOU_TAG = 11;
	private final int EVERYDAY_TARGET_TAG = 12;
	private final int BANGPAI_TAG = 13;
	private final int JINGJICHANG_TAG = 15;
	private final int TIANGUAN_TAG = 16;
	private final int WOLDBOSS_TAG = 17;
	private final int DALUANDOU_TAG = 18;
	private final int FABAO_TAG = 20;
	private final int HUSONG_TAG = 21;
	private final int FUHUN_TAG = 23;
	private final int BAILIAN_TAG = 24;
	private final int YUANQIGU_TAG = 25;
	private final int SHOUCHONG_TAG = 26;
	private final int HUODONG_TAG = 27;
	private final int WORLDMAP_TAG = 28;
	private final int SHOP_TAG = 29;
	private final int MINGREN_TAG = 30;
	private final int JUEZHAN_TAG = 31;
	private final int BAG_TAG = 101;
	private final int TASK_TAG = 102;
	private final int GET_TAG = 52;
	private final int BTN_TAG = 53;
	private final int PLAY_TAG = 100;
	private final int UPTOUMING_TAG = 55;
	private final int SET_TAG = 56;
	private RenWuPerson rwp;
	private final int AWARD_TAG = 58;
	private final int QIANDAO_TAG = 32;
	private final int MIJING_TAG = 33;
	private final int YAOZHAN_TAG = 34;
	private final int PAIMAI_TAG = 35;
	/**
	 * Touch areas of the buttons that live on the two collapsible strips; hideBottomBar
	 * unregisters every one and showBottomBar registers them again, so their clickability follows
	 * the strip state.
	 */
	private ArrayList<ITouchArea> aiAreas;
	private ReverseFilterLayer mlayer;
	private ButtonSprite btn;
	private ButtonSprite bailianButtonSprite;
	/**
	 * True while the strips are expanded; the toggles test it to skip redundant animations, and
	 * chuxian and btntexiao read it to decide where arrows go and whether they are visible.
	 */
	boolean bottomIshow = false;
	private Sprite bm_touming;// 底部透明的条
	/**
	 * Set when some bottom-toolbar entry (position 3) has status 2; chuxian only ever sets it to
	 * true, while hideBottomBar recomputes it from scratch before deciding on the toggle-button
	 * arrow.
	 */
	boolean istixing = false;
	/**
	 * Last list passed to chuxian, kept so hideBottomBar can rescan it later for bottom-toolbar
	 * entries.
	 */
	ArrayList<Status_Button> list;
	/**
	 * These three panels are fetched lazily from the city scene by showPlayerInfo and cached here
	 * after the first use.
	 */
	private RenWuShuXing renwushuxing;
	private StrengThen strengthen;
	private boolean renwustart = false;
	private Skill skill;

	/**
	 * Only stores collaborators and creates the two touch-area lists, so reset or setHUD can clear
	 * them safely before CreatUi has run.
	 */
	public Bottom__Bar_Btn(BaseGameActivity bga, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.cdo = cdo;
		this.mEngine = mEngine;
		aiAreas = new ArrayList<ITouchArea>();
		upbtn = new ArrayList<ITouchArea>();
	}

	/**
	 * Unloads the textures behind the two single-image regions and nulls the fields, so a second
	 * call does nothing; the bottom_bar texture pack is not unloaded here.
	 */
	public void unload() {
		if (right_touming_tr != null) {
			right_touming_tr.getTexture().unload();
			right_touming_tr = null;
		}
		if (tr_worldMap != null) {
			tr_worldMap.getTexture().unload();
			tr_worldMap = null;
		}
		if (tr_worldMap != null) {
			tr_worldMap.getTexture().unload();
			tr_worldMap = null;
		}
	}

	/**
	 * Loads the right-strip image, the bottom_bar texture pack described by its XML and the
	 * world-map button image. Parse and IO errors are only printed. If an error is thrown, the
	 * fields that were not yet assigned stay null, and CreatUi still reads regions 3 and 11 from
	 * the pack.
	 */
	public void init() {
		try {
			right_touming_tr = CreateTextureRegionUtil
					.cITextureRegionForAsset(bga,
							"images/down_bar_btn/right_touming.png");
			mTexturePack_town = new TexturePackLoader(bga.getAssets(), bga
					.getTextureManager()).loadFromAsset(
					"images/down_bar_btn/" + "bottom_bar.xml",
					"images/down_bar_btn/");
			// The parsed pack has to be loaded into the texture manager before any of its regions
			// can be drawn.
			mTexturePack_town.loadTexture();
			tr_worldMap = CreateTextureRegionUtil.cITextureRegionForAsset(bga,
					"images/city/btn_worldmap.png");
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replacing the HUD clears both touch-area lists, so CreatUi can fill them afresh with areas
	 * registered on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		hud = pHUD;
		reset();
	}

	public void reset() {
		aiAreas.clear();
		upbtn.clear();
	}

	/**
	 * Creates every button, parents and registers them, then ends with the strips collapsed. After
	 * this call the buttons attached so far are hidden (btn, task and the right-strip buttons
	 * other than worldMap_btn are not), and each hidden one stays hidden until chuxian or the
	 * toggles show it.
	 */
	public void CreatUi(ReverseFilterLayer mlayer, HUD pHUD) {
		hud = pHUD;
		this.mlayer = mlayer;

		// Region 3 of the bottom_bar pack is the toggle button, placed at x 719 and y 480 - 79 =
		// 401. The same region serves as both the normal and the pressed state.
		TextureRegion TR_btn = mTexturePack_town.getTexturePackTextureRegionLibrary()
				.get(3);
		btn = new ButtonSprite(719, 480 - 79, TR_btn, TR_btn,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		btn.setTag(BTN_TAG);

		TextureRegion TR_task = cdo.getTR_renwu_icon();
		ButtonSprite task = new ButtonSprite(0,
				355, TR_task, TR_task,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		task.setTag(TASK_TAG);

		TextureRegion TR_bag = cdo.getTR_beibao_icon();
		ButtonSprite bag = new ButtonSprite(668, 0, TR_bag, TR_bag,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		bag.setTag(BAG_TAG);

		TextureRegion TR_play = cdo.getTR_juese_icon();
		ButtonSprite play = new ButtonSprite(614, 0, TR_play, TR_play,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		play.setTag(PLAY_TAG);
		
		// Starts at the same x as play; chuxian assigns bottom-toolbar x positions, so the overlap
		// only lasts until the first layout.
		ButtonSprite fuhun_btn = new ButtonSprite(614, 0, cdo.getTR_fuhun_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		fuhun_btn.setTag(FUHUN_TAG);

		TextureRegion TR_strengthen = cdo.getTR_qianghua_icon();
		ButtonSprite btn_strengthen = new ButtonSprite(498, 0, TR_strengthen, TR_strengthen,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		btn_strengthen.setTag(STREN_TAG);
		// Bottom-toolbar buttons start hidden; chuxian makes visible only the ones named in its
		// list.
		btn_strengthen.setVisible(false);

		TextureRegion TR_formation = cdo.getTR_zhenfa_icon();
		ButtonSprite btn_formation = new ButtonSprite(437, 0, TR_formation, TR_formation,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		btn_formation.setTag(FORMATION_TAG);
		btn_formation.setVisible(false);

		TextureRegion TR_skill = cdo.getTR_peishu_icon();
		ButtonSprite btn_skill = new ButtonSprite(370, 0, TR_skill, TR_skill,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		btn_skill.setTag(SKILL_TAG);
		btn_skill.setVisible(false);

		TextureRegion TR_dazuo = cdo.getTR_liangong_icon();
		ButtonSprite dazuo = new ButtonSprite(305, 0, TR_dazuo, TR_dazuo,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		dazuo.setTag(DAZUO_TAG);
		dazuo.setVisible(false);

		TextureRegion TR_bangpai = cdo.getTR_bangpai_icon();
		ButtonSprite bangpai = new ButtonSprite(240, 0, TR_bangpai, TR_bangpai,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		bangpai.setTag(BANGPAI_TAG);
		bangpai.setVisible(false);
		
		TextureRegion TR_qiandao=cdo.getTR_qiandao_icon();
		// Shares bangpai's coordinates, but it is attached to mRectangle, so (240, 0) here is
		// local to that rectangle.
		ButtonSprite qiandao=new ButtonSprite(240, 0, TR_qiandao, TR_qiandao, bga.getVertexBufferObjectManager(), mOnclicklistener);
		qiandao.setTag(QIANDAO_TAG);
		qiandao.setVisible(false);

		TextureRegion TR_touming = mTexturePack_town.getTexturePackTextureRegionLibrary()
				.get(11);
		// The bottom strip sits at y 415; its children use y 0 in the strip's local space, so they
		// appear at screen y 415.
		bm_touming = new Sprite(0, 415, TR_touming,
				bga.getVertexBufferObjectManager());

		// The right strip sits at x 733. The toggle animations collapse it around a point 40
		// pixels above its bottom edge.
		right_touming = new Sprite(733,
				0, right_touming_tr, bga.getVertexBufferObjectManager());
		right_touming.setTag(UPTOUMING_TAG);

		ButtonSprite friendButtonSprite = new ButtonSprite(0, 0,
				cdo.getTR_haoyou_icon(), bga.getVertexBufferObjectManager(),
				mOnclicklistener);
		friendButtonSprite.setVisible(false);
		friendButtonSprite.setTag(HAOYOU_TAG);

		ButtonSprite fabaoButtonSprite = new ButtonSprite(0, 0,
				cdo.getTR_fabao_icon(), bga.getVertexBufferObjectManager(),
				mOnclicklistener);
		fabaoButtonSprite.setTag(FABAO_TAG);
		fabaoButtonSprite.setVisible(false);
		
		// Third-row height from the bottom: for example, with a toggle 79 tall and bangpai 60
		// tall, y = 480 - 79 - 3 * 76 = 173.
		ButtonSprite huodongButtonSprite = new ButtonSprite(0, 480
				- TR_btn.getHeight() - 3 * (16 + TR_bangpai.getHeight()), 
				cdo.getTR_payac_icon(), bga
				.getVertexBufferObjectManager(), mOnclicklistener);
		huodongButtonSprite.setVisible(false);
		huodongButtonSprite.setTag(HUODONG_TAG);
		// 招财
		zhaocai_btn = new ButtonSprite(625, 10, cdo.getTR_zhaocai_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		// The zhaocai button is registered at once even though it is hidden a few lines later;
		// visibility and registration are handled separately throughout this method.
		zhaocai_btn.setTag(ZHAOCAI_TAG);
		hud.registerTouchArea(zhaocai_btn);
		// 竞技场
		jjc_btn = new ButtonSprite(zhaocai_btn.getX()
				- cdo.getTR_zhaocai_icon().getWidth() - 10, 10,
				cdo.getTR_jjc_icon(), bga.getVertexBufferObjectManager(),
				mOnclicklistener);
		// The x above puts jjc one zhaocai width plus 10 pixels to the left of zhaocai, on the
		// same row at y 10.
		jjc_btn.setTag(JINGJICHANG_TAG);
		hud.registerTouchArea(jjc_btn);
		
		// 名人堂
		ButtonSprite mingren_btn = new ButtonSprite(zhaocai_btn.getX()
				- cdo.getTR_zhaocai_icon().getWidth() - 10, 10,
				cdo.getTR_mingren_icon(), bga.getVertexBufferObjectManager(),
				mOnclicklistener);
		// mingren takes the same slot as jjc; chuxian moves whichever of them is listed.
		mingren_btn.setTag(MINGREN_TAG);
		mingren_btn.setVisible(false);
		hud.registerTouchArea(mingren_btn);
		
		// 地图
		worldMap_btn = new ButtonSprite(0, 10, tr_worldMap,
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		worldMap_btn.setTag(WORLDMAP_TAG);
		hud.registerTouchArea(worldMap_btn);

		// 抢美人
		qmr_btn = new ButtonSprite(0, 10, cdo.getTR_qmr_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		// worldMap_btn is at x 0, so this puts qmr at -(qmr width + 10), one slot further left.
		qmr_btn.setPosition(worldMap_btn.getX() - qmr_btn.getWidth() - 10, 10);
		qmr_btn.setTag(QMR_TAG);
		hud.registerTouchArea(qmr_btn);
		//商城
		ButtonSprite shop_btn = new ButtonSprite(0, 10, cdo.getTR_shop_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		shop_btn.setTag(SHOP_TAG);
		hud.registerTouchArea(shop_btn);
		shop_btn.setVisible(false);
		//大乱斗
		ButtonSprite btn_daluandou = new ButtonSprite(0, 10, cdo.getTR_daluandou_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		// Second row: y becomes 10 + its own height + 3. The x matches jjc's.
		btn_daluandou.setPosition(625 - cdo.getTR_zhaocai_icon().getWidth()
				- 10, btn_daluandou.getY() + btn_daluandou.getHeight() + 3);
		btn_daluandou.setTag(DALUANDOU_TAG);
		hud.registerTouchArea(btn_daluandou);
		// 世界boss
		wold_boss = new ButtonSprite(0,10,  cdo.getTR_shujieboss_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		// Same second-row rule as btn_daluandou, so the two share a slot until chuxian lays them
		// out.
		wold_boss.setPosition(625 - cdo.getTR_zhaocai_icon().getWidth()
				- 10, wold_boss.getY() + wold_boss.getHeight() + 3);
		wold_boss.setTag(WOLDBOSS_TAG);
		hud.registerTouchArea(wold_boss);
		// 每日目标
		erverdayTarget_btn = new ButtonSprite(0, 10, cdo.getTR_meiri_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		// One slot left of jjc, measured with worldMap_btn's width, on the boss row.
		erverdayTarget_btn.setPosition(
				jjc_btn.getX() - worldMap_btn.getWidth() - 10, wold_boss.getY());
		erverdayTarget_btn.setTag(EVERYDAY_TARGET_TAG);
		hud.registerTouchArea(erverdayTarget_btn);
		// 元气谷
		yuanqigu_btn = new ButtonSprite(0, 10, cdo.getTR_yuanqi_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		// Same x formula as qmr_btn, moved down to the boss row.
		yuanqigu_btn.setPosition(worldMap_btn.getX() - qmr_btn.getWidth() - 10,
				wold_boss.getY());
		yuanqigu_btn.setTag(YUANQIGU_TAG);
		hud.registerTouchArea(yuanqigu_btn);
		// 炼体
		bailianButtonSprite = new ButtonSprite(625, wold_boss.getY(), cdo.getTR_bailian_icon(),
				bga.getVertexBufferObjectManager(), mOnclicklistener);
		// At x 625, the same column as zhaocai, on the boss row.
		bailianButtonSprite.setTag(BAILIAN_TAG);
		hud.registerTouchArea(bailianButtonSprite);
		// 护送
		husongButtonSprite = new ButtonSprite(

		625, wold_boss.getY()
				+ (wold_boss.getHeight() + 3),
				cdo.getTR_husong_icon(), bga.getVertexBufferObjectManager(),
				mOnclicklistener);
		// One row lower than the boss row, again 3 pixels apart.
		husongButtonSprite.setTag(HUSONG_TAG);
		hud.registerTouchArea(husongButtonSprite);
		
		//首冲
		ButtonSprite shouchongButtonSprite = new ButtonSprite(695,100, cdo.getTR_firstpay_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		shouchongButtonSprite.setTag(SHOUCHONG_TAG);
		hud.registerTouchArea(shouchongButtonSprite);
		shouchongButtonSprite.setVisible(false);
		// 体力加减
		ButtonSprite shop=new ButtonSprite(318, 49, cdo.getTR_jiatili_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		shop.setTag(ADD_TAG);
		hud.attachChild(shop);
		shop.setVisible(false);
		hud.registerTouchArea(shop);
		//设置
		ButtonSprite set_btn=new ButtonSprite(660,0, cdo.getTR_set_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		set_btn.setTag(SET_TAG);
		//锦标赛
		ButtonSprite juezhan=new ButtonSprite(318, 54, cdo.getTr_icon_juezhan(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		juezhan.setTag(JUEZHAN_TAG);
		juezhan.setVisible(false);
		hud.registerTouchArea(juezhan);
		
		//天官赐福
		ButtonSprite tianguan = new ButtonSprite(318, 54, cdo.getTR_tianguan_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		tianguan.setTag(TIANGUAN_TAG);
		tianguan.setVisible(false);
		hud.registerTouchArea(tianguan);
		//秘境
		ButtonSprite mijing=new ButtonSprite(318, 54, cdo.getTR_mijing_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		mijing.setTag(MIJING_TAG);
		mijing.setVisible(false);
		hud.registerTouchArea(mijing);
		ButtonSprite yaozhan=new ButtonSprite(318, 54, cdo.getTR_yaozhan_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		yaozhan.setTag(YAOZHAN_TAG);
		yaozhan.setVisible(false);
		hud.registerTouchArea(yaozhan);
		//拍卖
		ButtonSprite paimai=new ButtonSprite(318, 54, cdo.getTR_paimai_icon(), bga.getVertexBufferObjectManager(), mOnclicklistener);
		paimai.setTag(PAIMAI_TAG);
		paimai.setVisible(false);
		hud.registerTouchArea(paimai);
		
		// The rectangle's origin is (357, 15) and it is 347 by 210; alpha 0 hides its own fill so
		// only its children show.
		mRectangle = new Rectangle(800 - 443, 15,
				347, 210, bga.getVertexBufferObjectManager());
		mRectangle.setAlpha(0);

		mRectangle.attachChild(qiandao);
		
		mRectangle.attachChild(paimai);
		mRectangle.attachChild(yaozhan);
		mRectangle.attachChild(mijing);
		mRectangle.attachChild(tianguan);
		mRectangle.attachChild(juezhan);
		
		mRectangle.attachChild(shouchongButtonSprite);
		mRectangle.attachChild(husongButtonSprite);
		mRectangle.attachChild(bailianButtonSprite);
		mRectangle.attachChild(yuanqigu_btn);

		// z-index 2 takes effect when mRectangle.sortChildren runs at the end of chuxian, drawing
		// this button above siblings that still have the default z-index.
		erverdayTarget_btn.setZIndex(2);
		mRectangle.attachChild(erverdayTarget_btn);
		mRectangle.attachChild(wold_boss);
		mRectangle.attachChild(btn_daluandou);
		mRectangle.attachChild(shop_btn);
		mRectangle.attachChild(qmr_btn);
		mRectangle.attachChild(mingren_btn);
		mRectangle.attachChild(jjc_btn);
		mRectangle.attachChild(zhaocai_btn);
		mRectangle.attachChild(huodongButtonSprite);
		hud.attachChild(mRectangle);

		// Everything attached to mRectangle and the strips starts hidden; chuxian is the only path
		// in this class that shows them again by list entry.
		zhaocai_btn.setVisible(false);
		jjc_btn.setVisible(false);
		worldMap_btn.setVisible(false);
		qmr_btn.setVisible(false);
		bailianButtonSprite.setVisible(false);
		husongButtonSprite.setVisible(false);
		yuanqigu_btn.setVisible(false);
		erverdayTarget_btn.setVisible(false);
		wold_boss.setVisible(false);
		fuhun_btn.setVisible(false);

		// Children of right_touming are what choice finds with pos 2.
		right_touming.attachChild(friendButtonSprite);
		right_touming.attachChild(bangpai);

		hud.attachChild(task);

		right_touming.attachChild(worldMap_btn);
		// Children of bm_touming are what choice finds with pos 3, and chuxian spaces them by x
		// alone.
		bm_touming.attachChild(btn_formation);
		bm_touming.attachChild(btn_strengthen);
		bm_touming.attachChild(bag);
		bm_touming.attachChild(dazuo);
		bm_touming.attachChild(fuhun_btn);
		bm_touming.attachChild(play);
		bm_touming.attachChild(btn_skill);
		bm_touming.attachChild(fabaoButtonSprite);
		bm_touming.attachChild(set_btn);
		
		

		// Each of these is a child of one of the two strips, so its touch area is switched on and
		// off by the strip toggles rather than registered once.
		aiAreas.add(set_btn);
		aiAreas.add(btn_formation);
		aiAreas.add(btn_strengthen);
		aiAreas.add(dazuo);
		aiAreas.add(fuhun_btn);
		aiAreas.add(bag);
		aiAreas.add(bangpai);
		aiAreas.add(play);
		aiAreas.add(btn_skill);
		aiAreas.add(worldMap_btn);
		aiAreas.add(fabaoButtonSprite);
		aiAreas.add(friendButtonSprite);

		// Every button chuxian resets at the start of each call. btn is not in it, so the toggle
		// button always stays visible. mijing and yaozhan are not in it either, so chuxian never
		// re-hides them.
		upbtn.add(shop);
		upbtn.add(bag);
		upbtn.add(set_btn);
		upbtn.add(friendButtonSprite);
		upbtn.add(worldMap_btn);
		upbtn.add(shop_btn);
		upbtn.add(zhaocai_btn);
		upbtn.add(tianguan);
		
		upbtn.add(jjc_btn);
		upbtn.add(qmr_btn);
		
		upbtn.add(paimai);
		
		upbtn.add(bailianButtonSprite);
		upbtn.add(husongButtonSprite);
		upbtn.add(erverdayTarget_btn);
		upbtn.add(wold_boss);
		upbtn.add(bangpai);
		upbtn.add(shouchongButtonSprite);
		upbtn.add(btn_daluandou);
		upbtn.add(btn_formation);
		upbtn.add(btn_strengthen);
		upbtn.add(dazuo);
		upbtn.add(task);
		upbtn.add(fuhun_btn);
		upbtn.add(btn_skill);
		upbtn.add(fabaoButtonSprite);
		upbtn.add(huodongButtonSprite);
		upbtn.add(play);
		upbtn.add(mingren_btn);
		upbtn.add(juezhan);
		upbtn.add(qiandao);

		// The bottom-strip buttons registered here are unregistered again by the hideBottomBar
		// call at the end of this method.
		hud.registerTouchArea(qiandao);
		hud.registerTouchArea(shop);
		hud.registerTouchArea(huodongButtonSprite);
		hud.registerTouchArea(fuhun_btn);
		hud.registerTouchArea(fabaoButtonSprite);
		hud.registerTouchArea(friendButtonSprite);
		hud.registerTouchArea(btn_formation);
		hud.registerTouchArea(btn_strengthen);
		hud.registerTouchArea(dazuo);
		hud.registerTouchArea(bag);
		hud.registerTouchArea(btn_skill);
		hud.registerTouchArea(task);
		hud.registerTouchArea(btn);
		hud.registerTouchArea(play);
		hud.registerTouchArea(bangpai);
		
		
		
		// The strips and btn are attached to the HUD last, after the top-area rectangle, so they
		// are drawn above it.
		hud.attachChild(bm_touming);
		hud.attachChild(right_touming);
		hud.attachChild(btn);

		// Reads the layer's list, appends bag and play, and sets it back, keeping any entries
		// already in the list.
		ArrayList<ITouchArea> atouchlist = mlayer.getUnCheckList();
		atouchlist.add(bag);
		atouchlist.add(play);
		mlayer.setUnCheckList(atouchlist);
		// hideBottomBar acts only when bottomIshow is true, so setting it here forces the initial
		// collapse and the unregistering of the strip buttons.
		bottomIshow = true;
		hideBottomBar();
	}
	/**
	 * Looks up a button by tag among the direct children of the container for area pos. 1 and 6
	 * are mRectangle, 2 is right_touming, 3 is bm_touming, and 4 and 5 are the HUD itself. Returns
	 * null for any other pos or an unknown tag.
	 */
	public ButtonSprite choice(int pos, int tag) {
		// Lookups only check direct children of the chosen container, so a button nested one level
		// deeper is not found.
		ButtonSprite bSprite = null;
		if (pos == 1) {
			if (mRectangle.getChildByTag(tag) != null) {
				bSprite = (ButtonSprite) mRectangle.getChildByTag(tag);
			}
		} else if (pos == 2) {
			if (right_touming.getChildByTag(tag) != null) {
				bSprite = (ButtonSprite) right_touming.getChildByTag(tag);
			}
		} else if (pos == 3) {
			if (bm_touming.getChildByTag(tag) != null) {
				bSprite = (ButtonSprite) bm_touming.getChildByTag(tag);
			}
		} else if (pos == 4) {
			if (hud.getChildByTag(tag) != null) {
				bSprite = (ButtonSprite) hud.getChildByTag(tag);
			}
		} else if (pos == 5) {
			if (hud.getChildByTag(tag) != null) {
				bSprite = (ButtonSprite) hud.getChildByTag(tag);
			}
		} else if (pos == 6) {
			if (mRectangle.getChildByTag(tag) != null) {
				bSprite = (ButtonSprite) mRectangle.getChildByTag(tag);
			}
		}
		return bSprite;
	}

	/**
	 * This field initializer runs before the constructor body, so the list the constructor assigns
	 * is the one that survives.
	 */
	ArrayList<ITouchArea> upbtn = null;

	/**
	 * Hides and clears every button in upbtn, handles the toggle-button arrow, then walks the list
	 * and lays out each entry by its position code. Each code keeps its own running index, so
	 * buttons pack together in list order. The final loop reads list without a null check, so list
	 * must not be null.
	 */
	public void chuxian(ArrayList<Status_Button> list, boolean chuxian) {
		Log.i("test", "msg1111111111111111");
		this.list = list;
		for (int i = 0; i < upbtn.size(); i++) {
			if (upbtn.get(i) instanceof ButtonSprite) {
				ButtonSprite bs = (ButtonSprite) upbtn.get(i);
				// Stops any running click pulse and restores full alpha, so a button hidden
				// mid-animation comes back unscaled.
				bs.clearEntityModifiers();
				bs.setAlpha(1);
				// Children are copied to a separate list first because Delect detaches each one,
				// which would shift the indexes if the loop walked getChildByIndex while removing.
				ArrayList<IEntity> sp_childList=new ArrayList<>();
				for (int j = 0; j < bs.getChildCount(); j++) {
					sp_childList.add(bs.getChildByIndex(j));
				}
				Iterator<IEntity> sListIterator = sp_childList.iterator();
				while (sListIterator.hasNext()) {
					IEntity removed = sListIterator.next();
					// Removes the effect sprites and arrows that earlier btntexiao or addJianTou
					// calls attached, so repeated calls do not stack them.
					Delect(mEngine, removed);
					sListIterator.remove();
				}
				bs.setVisible(false);
			}
		}
		// The arrow logic only runs while the strips are collapsed. With chuxian true the strips
		// expand and the toggle's arrow is removed; otherwise the arrow is added when some
		// bottom-toolbar entry has status 2.
		if (!bottomIshow) {
			if (chuxian) {
				showBottomBar();
				moveJianTou(btn);
				// moveJianTou already removed one tag-100 child; this removes another one if a
				// second is present.
				if (btn.getChildByTag(PLAY_TAG) != null) {
					Delect(mEngine, btn.getChildByTag(PLAY_TAG));
				}
			} else {
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						Status_Button sbButton = list.get(i);

						if (sbButton.getPosition() == 3) {// 底部工具栏
							if (sbButton.getStatus() ==2) {
								istixing = true;
							}
						}
					}
				}
				// istixing may still be true from an earlier call, because only hideBottomBar
				// resets it.
				if (istixing) {
					if (btn.getChildByTag(PLAY_TAG) != null) {
						Delect(mEngine, btn.getChildByTag(PLAY_TAG));
					}
					if (!bottomIshow) {
						addJianTou(btn, cdo.getTR_right_jiantou(),
								cdo.getFont_18());
					}
				}
			}
		}
		Log.i("test", "msg3333333333333333");
		// Running indexes: a for the top area, b for the right strip, c for the bottom strip, d
		// for the left column. Each one advances only when choice finds a button, so unknown icons
		// leave no gaps.
		int a = 0;
		int b = 0;
		int c = 0;
		int d = 0;
		for (int i = 0; i < list.size(); i++) {
			Status_Button sbButton = list.get(i);
			if (sbButton.getPosition() == 1) {// 顶部按钮区
				ButtonSprite bs = choice(sbButton.getPosition(),
						sbButton.getIcon());
				if (bs != null) {
					// A five-column grid filling right to left from x 277 in 68-pixel steps. For
					// example, a = 0 gives (277, 0), a = 4 gives (5, 0), and a = 7 gives (141,
					// 68).
					float x = 277 - a % 5 * 68;
					float y = a / 5 * 68;
					a++;
					// Only top-area entries pass true, so only they can get the looping effect
					// sprite for status 2.
					btntexiao(bs, true, sbButton.getStatus());
					bs.setPosition(x, y);
				}
			} else if (sbButton.getPosition() == 2) {// 右侧
				ButtonSprite bs = choice(sbButton.getPosition(),
						sbButton.getIcon());
				if (bs != null) {
					// Stacks upward from y 345 in 65-pixel steps and keeps x. For example, b = 0
					// gives 345 and b = 2 gives 215.
					float y = 345 - b * 65;
					b++;
					btntexiao(bs, false, sbButton.getStatus());
					bs.setY(y);
				}
			} else if (sbButton.getPosition() == 3) {// 底部工具栏
				ButtonSprite bs = choice(sbButton.getPosition(),
						sbButton.getIcon());
				if (bs != null) {
					// Fills leftward from x 594 in 68-pixel steps and keeps y. For example, c = 3
					// gives x 390.
					float x = 594 - c * 68;
					c++;
					bs.setX(x);
					btntexiao(bs, false, sbButton.getStatus());
				}
			} else if (sbButton.getPosition() == 4) {// 左侧
				ButtonSprite bs = choice(sbButton.getPosition(),
						sbButton.getIcon());
				if (bs != null) {
					// A column at x 10 growing downward from y 149 in 75-pixel steps. For example,
					// d = 2 gives y 299.
					float x = 10;
					float y = d * 75 + 149;
					d++;
					bs.setPosition(x, y);
					btntexiao(bs, false, sbButton.getStatus());
				}
				
			} else if (sbButton.getPosition() == 5) {
				// Position 5 also searches HUD children but keeps the button's current position;
				// it is only shown and decorated.
				ButtonSprite bs = choice(sbButton.getPosition(),
						sbButton.getIcon());
				if (bs != null) {
					btntexiao(bs, false, sbButton.getStatus());
				}
			} else if (sbButton.getPosition() == 6) {// 首冲有礼
				ButtonSprite bs = choice(sbButton.getPosition(),
						sbButton.getIcon());
				if (bs != null) {
					// Converts the screen point (710, 100) into mRectangle-local coordinates. With
					// the rectangle at (357, 15), the result is (353, 85).
					bs.setPosition(695+15 - mRectangle.getX(), 100 - mRectangle.getY());
					btntexiao(bs, false, sbButton.getStatus());
				}
				
			} else if (sbButton.getPosition() == 0) {// NPC
				// NPC entries with a non-zero npc id and status 2 first remove the arrows from
				// every NPC in the scene, then add a down arrow to the NPC stored under that id.
				if (sbButton.getNpc() != 0) {
					if (sbButton.getStatus() == 2) {
						GameCityActivity gameCityActivity = (GameCityActivity) bga;
						SparseArray<XRoleNPC> npcUIs = gameCityActivity
								.getCityScene().getNpcUIs();
						for (int j = 0; j < npcUIs.size(); j++) {
							XRoleNPC npc = npcUIs.get(npcUIs.keyAt(j));
							npc.moveJianTou();
						}
						// The list's npc id is used as the SparseArray key; if no NPC has that
						// key, no arrow is added, but the other NPCs' arrows are still cleared.
						if (npcUIs.get(sbButton.getNpc()) != null) {
							XRoleNPC npc = npcUIs.get(sbButton.getNpc());
							npc.addJianTou(cdo.getTR_down_jiantou(),
									cdo.getFont_18());
							
						}
					}
				}
			}
		}
		// Applies the z-indexes, so erverdayTarget_btn with z-index 2 draws above siblings it
		// overlaps.
		mRectangle.sortChildren();
		Log.i("test", "msg444444444444444444");
	}

	/**
	 * Always makes the button visible. Status 2 attaches either the looping effect (when istexiao
	 * is true) or a bobbing icon for the bottom-strip tags. Status 3 adds the side arrow. Any
	 * other status only changes visibility.
	 */
	public void btntexiao(ButtonSprite bsButtonSprite, boolean istexiao,
			int tixing) {
		bsButtonSprite.setVisible(true);
		GameCityActivity game = (GameCityActivity) bga;
		CommonDataObj commonDataObj = game.getCommonDataObj();
		TiledTextureRegion texiao_tiled = commonDataObj.getTiled_youshang();
		// The effect sprite is built on every call, even when no branch attaches it.
		AnimatedSprite texiaoAnimatedSprite = new AnimatedSprite(0, 0,
				texiao_tiled, bga.getVertexBufferObjectManager());
		// Centers the effect on the button. For example, a 60-wide button with an 80-wide tile
		// puts the effect at x -10.
		texiaoAnimatedSprite.setPosition(
				(bsButtonSprite.getWidth() - texiao_tiled.getWidth()) / 2,
				(bsButtonSprite.getHeight() - texiao_tiled.getHeight()) / 2);
		// Eight frames, 0 through 7, each shown for 70 ms, loop without end: one cycle takes 560
		// ms.
		texiaoAnimatedSprite
				.animate(new long[] { 70, 70, 70, 70, 70, 70, 70, 70 }, 0, 7,
						true, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}

							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								pAnimatedSprite.setVisible(false);
							}
						});
		if (tixing == 2) {
			if (istexiao) {
				bsButtonSprite.attachChild(texiaoAnimatedSprite);
			} else {
				// These tags all belong to children of bm_touming, so the bobbing icon only
				// appears on bottom-strip buttons.
				if (bsButtonSprite.getTag() == STREN_TAG
						|| bsButtonSprite.getTag() == FORMATION_TAG
						|| bsButtonSprite.getTag() == SKILL_TAG
						|| bsButtonSprite.getTag() == DAZUO_TAG
						|| bsButtonSprite.getTag() == FUHUN_TAG
						|| bsButtonSprite.getTag() == FABAO_TAG
						|| bsButtonSprite.getTag() == BAG_TAG
						|| bsButtonSprite.getTag() == PLAY_TAG) {
					// Placed centered horizontally and exactly its own height above the button's
					// top edge.
					Sprite  jiantou = new Sprite(0,
							0, cdo.getTR_xin_icon(), bga
									.getVertexBufferObjectManager());
					jiantou.setPosition(
							(bsButtonSprite.getWidth() - jiantou.getWidth()) / 2,
							-jiantou.getHeight());
					// Moves 10 pixels up and back in two 0.2-second steps, repeating without end.
					jiantou.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new MoveYModifier(0.2f,
									jiantou.getY(), jiantou.getY() - 10f),
									new MoveYModifier(0.2f, jiantou.getY() - 10f,
											jiantou.getY()))));
					bsButtonSprite.attachChild(jiantou);
					// While the strip is collapsed the icon stays hidden. showBottomBar shows
					// child index 0 of each strip button, which is this icon when it is the
					// button's first child.
					if (!bottomIshow) {
						jiantou.setVisible(false);
					}
				}
			}
		} else if (tixing == 3) {
			// Status 3 uses the side arrow with its text label instead of an icon.
			addJianTou(bsButtonSprite, cdo.getTR_right_jiantou(),
					cdo.getFont_18());
		}
	}

	/**
	 * Shared by every button that CreatUi builds. Most cases run the same pulse, scaling from 1 to
	 * 1.3 and back over 0.2 seconds around the button center, then start ConnService with an
	 * action string.
	 */
	private ButtonSprite.OnClickListener mOnclicklistener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// The open sound plays before the switch, so it sounds for every tag, including tags
			// with no case.
			if(SettingOptions.getInstance(bga).getSoundState()==0)
			{
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			switch (pButtonSprite.getTag()) {
			case STREN_TAG:// 强化

				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				
					// In the cases gated like this, the service starts only when
					// startLoadAndLockUI returns true for the key; the key used is the same string
					// that is sent as ServiceAction.
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("StrengthenAction", .5f, null)) {
						Intent is = new Intent(bga, ConnService.class);
						is.putExtra("ServiceAction", "StrengthenAction");
						is.putExtra("uid", 0);// 0代表查询主角的
						bga.startService(is);
					}

				break;
			case QMR_TAG:// 抢美人
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("qiangmeirenList", .5f, null)) {
					Intent qmr_intent = new Intent(bga, ConnService.class);
					qmr_intent.putExtra("ServiceAction", "qiangmeirenList");
					bga.startService(qmr_intent);
				}
				break;

			case FORMATION_TAG:// 阵法
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (bga instanceof GameCityActivity) {
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("getFormationInfo", .5f, null)) {
						Intent getFormationInfo = new Intent(bga,
								ConnService.class);
						getFormationInfo.putExtra("ServiceAction",
								"getFormationInfo");
						bga.startService(getFormationInfo);
					}
				}
				break;

			case SKILL_TAG:// 配书
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("SkillAction", .5f, null)) {
					Intent iskill = new Intent(bga, ConnService.class);
					iskill.putExtra("ServiceAction", "SkillAction");
					bga.startService(iskill);
				}
				break;
			case DAZUO_TAG://打坐
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				// Toggles meditation based on the scene's flag: cancel sends the main role's id,
				// start sends nothing extra. Neither branch goes through startLoadAndLockUI.
				if(((GameCityActivity) bga).getCityScene().isIsdazuo())
				{
					Intent i=new Intent(bga,ConnService.class);
					i.putExtra("ServiceAction", "DaZuoQuxiaoAction");
					i.putExtra("uid",SocketData.getInstance().getMainRole().getId());
					bga.startService(i);
				}
				else
				{
					Intent i=new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "DazuoAction");
					bga.startService(i);
				}
				
				break;
			case ZHAOCAI_TAG:// 招财
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				
				// A second click closes the panel locally instead of requesting data again.
				ZhaoCai zhaoCai = ((GameCityActivity) bga).getCityScene().getZhaoCai();
				if (!zhaoCai.isshow()) {
					Intent i = new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "ZhaocaiAction");
					bga.startService(i);
				} else {
					zhaoCai.close();
				}
				break;
			case ADD_TAG:// 加体力
				// This pulse grows to twice the size, larger than the other buttons', and the
				// request is not gated by startLoadAndLockUI.
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 2, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 2, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				Intent toServer = new Intent(bga, ConnService.class);
				toServer.putExtra("ServiceAction", "Thew.info");
				bga.startService(toServer);
				break;
			case HAOYOU_TAG:// 好友
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Friend.list", .5f, null)) {
					Intent intent = new Intent(bga, ConnService.class);
					intent.putExtra("ServiceAction", "Friend.list");
					bga.startService(intent);
				}
				break;
			case DALUANDOU_TAG:// 大乱斗
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Battle.info", .5f, null)) {

					Intent duandouInfo_intent = new Intent(bga,
							ConnService.class);
					duandouInfo_intent.putExtra("ServiceAction", "Battle.info");
					bga.startService(duandouInfo_intent);
				}
				break;
			case PLAY_TAG:// 玩家信息
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				// Passing 0 makes showPlayerInfo use the main role's id.
				showPlayerInfo(0);
				break;
			case BAG_TAG:// 背包
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (bga instanceof GameCityActivity) {
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("getBagInfo", .5f, null)) {
						Intent getBagInfoIntent = new Intent(bga,
								ConnService.class);
						getBagInfoIntent
								.putExtra("ServiceAction", "getBagInfo");
						bga.startService(getBagInfoIntent);
					}
				}
				break;
			case TASK_TAG:
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Task.list", .5f, null)) {
					Intent in = new Intent(bga, ConnService.class);
					in.putExtra("ServiceAction", "Task.list");
					in.putExtra("status", "1");
					bga.startService(in);
				}
				break;
			case BTN_TAG:
				// Toggles the strips. When expanding it also removes up to two tag-100 arrows from
				// btn, matching what chuxian does.
				if (bottomIshow) {
					hideBottomBar();
				} else {
					showBottomBar();
					moveJianTou(pButtonSprite);
					if (btn.getChildByTag(PLAY_TAG) != null) {
						Delect(mEngine, btn.getChildByTag(PLAY_TAG));
					}
				}
				break;
			// GET_TAG and AWARD_TAG only play a pulse; they send no request.
			case GET_TAG:
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.1f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.1f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				break;
			case AWARD_TAG:
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				break;
			case EVERYDAY_TARGET_TAG:// 每日目标
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));

				// Removes this button's arrow before the request, so it disappears even if the UI
				// lock refuses the request.
				moveJianTou(pButtonSprite);
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Func.get_list", .5f, null)) {
					Intent everydayTarget_intent = new Intent(bga,
							ConnService.class);
					everydayTarget_intent
							.putExtra("ServiceAction", "Func.get_list");
					bga.startService(everydayTarget_intent);
				}
				break;
			case YUANQIGU_TAG:// 元气谷
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Yuanqigu.get_info", .5f, null)) {
					Intent yuanqiguInfo_intent = new Intent(bga,
							ConnService.class);
					yuanqiguInfo_intent.putExtra("ServiceAction",
							"Yuanqigu.get_info");
					bga.startService(yuanqiguInfo_intent);
				}
				break;
			case HUSONG_TAG:// 护送
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("HuSongAct", .5f, null)) {
					Intent husongintent = new Intent(bga, ConnService.class);
					husongintent.putExtra("ServiceAction", "HuSongAct");
					bga.startService(husongintent);
				}

				break;
			case SHOUCHONG_TAG:// 首冲
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				((GameCityActivity)bga).getCityScene().getmFirst_Pay().Creatui();
				// The first-pay panel is created before the request, and the request is sent
				// without a UI lock.
				Intent payin=new Intent(bga,ConnService.class);
				payin.putExtra("ServiceAction", "First_pay.list");
				bga.startService(payin);
				
				break;
			case WOLDBOSS_TAG://世界boss
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				
				// World boss, activity (HuoDong) and Lbs requests are sent without a
				// startLoadAndLockUI check.
				Intent boss_intent = new Intent(bga, ConnService.class);
				boss_intent.putExtra("ServiceAction", "Boss.get_list");
				bga.startService(boss_intent);
				break;
			case JINGJICHANG_TAG: // 竞技场
				pButtonSprite
						.registerEntityModifier(new SequenceEntityModifier(
								new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
										.getWidth() / 2, pButtonSprite
										.getHeight() / 2), new ScaleAtModifier(
										0.1f, 1.3f, 1f,
										pButtonSprite.getWidth() / 2,
										pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("JingJiChang", .5f, null)) {
					Intent jingjichang_intent = new Intent(bga,
							ConnService.class);
					jingjichang_intent.putExtra("ServiceAction", "JingJiChang");
					bga.startService(jingjichang_intent);
				}
				break;
			case TIANGUAN_TAG: // 天官赐福		
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Pray.info", .5f, null)) {
					Intent intoServer=new Intent(bga, ConnService.class);
					intoServer.putExtra("ServiceAction", "Pray.info");
					bga.startService(intoServer);
				}
				break;
			case MINGREN_TAG:// 名人列表
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("listAction", .5f, null)) {
					Intent islist=new Intent(bga, ConnService.class);
					islist.putExtra("ServiceAction", "listAction");
					bga.startService(islist);
				}
				
				break;
			case FABAO_TAG://法宝
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Fabao.list", .5f, null)) {
					Intent fabaointent=new Intent(bga, ConnService.class);
					fabaointent.putExtra("ServiceAction", "Fabao.list");
					bga.startService(fabaointent);
				}
				break;
			case FUHUN_TAG://附魂
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Soul.info", .5f, null)) {
					Intent intoServers=new Intent(bga, ConnService.class);
					intoServers.putExtra("ServiceAction", "Soul.info");
					bga.startService(intoServers);
				}
				break;
			case BANGPAI_TAG://帮派
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				GameCityActivity ga_gang = (GameCityActivity) bga;
				BangPai bangPai=ga_gang.getCityScene().getMbangpai();
				// A gang id of 0 leads to the gang list; any other value opens that gang's view,
				// using the id as the request's id extra.
				if (SocketData.getInstance().getMainRole().getGangs()==0) {
					Intent gangi = new Intent(bga, ConnService.class);
					gangi.putExtra("ServiceAction", "GangList");
					bga.startService(gangi);
					bangPai.Creatui();
				} else {
					Intent i = new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "LookGangAction");
					i.putExtra("id", SocketData.getInstance().getMainRole().getGangs());
					bga.startService(i);
					ga_gang.getCityScene().getmLookBang().Creatui();
				}
				break;
			case JUEZHAN_TAG://锦标赛
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("juezhan.list", .5f, null)) {
					Intent intent_juezhan=new Intent(bga, ConnService.class);
					intent_juezhan.putExtra("ServiceAction", "juezhan.list");
					bga.startService(intent_juezhan);
				}
				break;
			case BAILIAN_TAG://炼体
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Bailian", .5f, null)) {
					Intent bailianintent = new Intent(bga, ConnService.class);
					bailianintent.putExtra("ServiceAction", "Bailian");
					bga.startService(bailianintent);
				}
				break;
			case WORLDMAP_TAG://世界地图
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (bga instanceof GameCityActivity) {
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("worldMap", .5f, null)) {
						Intent worldMap_intent = new Intent(bga,
								ConnService.class);
						worldMap_intent.putExtra("ServiceAction", "worldMap");
						bga.startService(worldMap_intent);
					}
				}
				break;
				case HUODONG_TAG://活动
					pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
									0.1f, 1.3f, 1f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
				Intent qixianintent = new Intent(bga, ConnService.class);
				qixianintent.putExtra("ServiceAction", "HuoDong");
				bga.startService(qixianintent);
					break;
			case SHOP_TAG:
				pButtonSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
								.getWidth() / 2, pButtonSprite
								.getHeight() / 2), new ScaleAtModifier(
								0.1f, 1.3f, 1f,
								pButtonSprite.getWidth() / 2,
								pButtonSprite.getHeight() / 2)));
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Shop.list", .5f, null)) {
					Intent intent_shop=new Intent(bga, ConnService.class);
					intent_shop.putExtra("ServiceAction", "Shop.list");
					bga.startService(intent_shop);
				}
				
				break;
				case QIANDAO_TAG://签到
					pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
									0.1f, 1.3f, 1f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Signin.info", .5f, null)) {
						
						Intent signIn_intent=new Intent(bga,ConnService.class);
						signIn_intent.putExtra("ServiceAction", "Signin.info");
						bga.startService(signIn_intent);
					}
					break;
				case MIJING_TAG:
					pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
									0.1f, 1.3f, 1f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("map.get_monster_list", .5f, null)) {
						Intent intoServer=new Intent(bga, ConnService.class);
						intoServer.putExtra("ServiceAction", "map.get_monster_list");
						// This request adds a mijing extra of 1 to the monster-list request.
						intoServer.putExtra("mijing", 1);
						bga.startService(intoServer);
					}
					break;
				case YAOZHAN_TAG:
					pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
									0.1f, 1.3f, 1f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
					Intent intent_yaozhan = new Intent(bga, ConnService.class);
					intent_yaozhan.putExtra("ServiceAction", "Lbs.get_info");
					bga.startService(intent_yaozhan);
					break;
				case PAIMAI_TAG:
					pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
									0.1f, 1.3f, 1f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
					if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Auction.list", .5f, null)) {
						Intent severIntent=new Intent(bga,ConnService.class);
						severIntent.putExtra("ServiceAction", "Auction.list");
						bga.startService(severIntent);
					}
					
					break;
				case SET_TAG:
					pButtonSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite
									.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
									0.1f, 1.3f, 1f,
									pButtonSprite.getWidth() / 2,
									pButtonSprite.getHeight() / 2)));
					((GameCityActivity)bga).getCityScene().getMset().Creatui();
			default:
				break;
			}

		}

	};
	

	/**
	 * Requests the profile of the given uid, with 0 meaning the main role. Only when the UI lock
	 * is granted does it also close the strengthen, skill and attribute panels, so the profile
	 * does not open on top of them.
	 */
	public void showPlayerInfo(long uid) {
		if (0 == uid) {
			uid = SocketData.getInstance().getMainRole().getId();
		}
		if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("PersonAction", .5f, null)) {
			Intent ip = new Intent(bga, ConnService.class);
			ip.putExtra("ServiceAction", "PersonAction");
			ip.putExtra("uid", uid);
			bga.startService(ip);
			// Each panel is fetched from the scene once and then reused from the field.
			if(strengthen==null)
			{
				strengthen=((GameCityActivity) bga).getCityScene().getStrengthen();
			}
			strengthen.closedown();
			if(skill==null)
			{
				skill=((GameCityActivity) bga).getCityScene().getMskill();
			}
			skill.closedown();
			if(renwushuxing==null)
			{
				renwushuxing=((GameCityActivity) bga).getCityScene().getRenwuxiangxi();
			}
			renwushuxing.closedown();
		}
	}

	/**
	 * Hangs an arrow to the left of a button, with a text label on it, and tags the arrow 100 so
	 * moveJianTou can remove it. For example, a 50-wide arrow is placed at x -50, vertically
	 * centered on the button.
	 */
	public void addJianTou(ButtonSprite it, TextureRegion ter, XStrokeFont font) {
		Sprite jiantou = new Sprite(0, 0, ter, bga
				.getVertexBufferObjectManager());
		jiantou.setPosition(-jiantou.getWidth(),
				(it.getHeight() - jiantou.getHeight()) / 2);
		Text text1 = new Text(0, 0, font, "点击这里",
				bga.getVertexBufferObjectManager());
		// The label is centered on the arrow, then moved 10 pixels further left.
		text1.setPosition((jiantou.getWidth() - text1.getWidth()) / 2 - 10,
				(jiantou.getHeight() - text1.getHeight()) / 2);
		// The arrow moves 10 pixels left and back in two 0.2-second steps, repeating without end.
		jiantou.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.2f,
						jiantou.getX(), jiantou.getX() - 10f), new MoveXModifier(
						0.2f, jiantou.getX() - 10f, jiantou.getX()))));
		jiantou.setTag(100);
		jiantou.attachChild(text1);
		it.attachChild(jiantou);
	}

	/**
	 * Removes only the first child tagged 100; if a button has a second arrow, that one stays.
	 */
	public void moveJianTou(ButtonSprite it) {
		if (it.getChildByTag(100) != null) {
			Delect(mEngine, it.getChildByTag(100));
		}
	}

	/**
	 * Touch areas of the open stamina dialog, kept so closetishi can unregister them; the list is
	 * created the first time a dialog is built.
	 */
	ArrayList<ITouchArea> quickAreas = null;

	/**
	 * Builds the stamina-purchase confirm dialog only when none is open, so a call made while one
	 * is showing changes nothing. The map values for yuanbao, tili, count and max are put into the
	 * text by string concatenation, so a missing key shows as "null".
	 */
	public void CreatQuick(HashMap<String, Integer> map) {
		if (quickmLayer == null) {
			TextureRegion kuaisubg_tr = cdo.getTR_dazuo_bg();
			quickAreas = new ArrayList<ITouchArea>();
			quickmLayer = new Layer(0, 0, 800, 480, bga
					.getVertexBufferObjectManager(), hud, mEngine);
			// 背景图片
			Sprite quickbg = new Sprite((800 - kuaisubg_tr.getWidth()) / 2,
					(480 - kuaisubg_tr.getHeight()) / 2, kuaisubg_tr, bga
							.getVertexBufferObjectManager());
			// The 800 by 480 layer covers the whole screen and is registered as a touch area, with
			// the background centered inside it.
			quickbg.setTag(1);
			TextureRegion btn_upRegion = cdo.getTP_btn_120x56().get(0);
			// The two buttons sit 122 pixels apart. Tag 1 confirms and tag 2 cancels, which is
			// what quickhusonglistener checks.
			ButtonSprite btn1 = new ButtonSprite(13, 86, btn_upRegion, bga
					.getVertexBufferObjectManager(), quickhusonglistener);
			ButtonSprite btn2 = new ButtonSprite(135, 86, btn_upRegion, bga
					.getVertexBufferObjectManager(), quickhusonglistener);
			btn1.setTag(1);
			btn2.setTag(2);
			Text text1 = new Text(0, 0, cdo.getFont_18(), "确定", bga
					.getVertexBufferObjectManager());
			text1.setPosition((btn1.getWidth() - text1.getWidth()) / 2,
					(btn1.getHeight() - text1.getHeight()) / 2);
			Text text2 = new Text(0, 0, cdo.getFont_18(), "取消", bga
					.getVertexBufferObjectManager());
			text2.setPosition((btn1.getWidth() - text1.getWidth()) / 2,
					(btn1.getHeight() - text1.getHeight()) / 2);
			// The text lines sit at y 20, 42 and 64. text4 and text5 are placed after the widths
			// of the pieces before them, so the three pieces read as one line.
			Text text3 = new Text(0 + 30, 20, cdo.getFont_18(), "您确定花费", bga
					.getVertexBufferObjectManager());
			Text text4 = new Text(0 + 30 + text3.getWidth(), 20, cdo
					.getFont_18(), "" + map.get("yuanbao"), bga
					.getVertexBufferObjectManager());
			text4.setColor(Color.YELLOW);
			Text text5 = new Text(0 + 30 + text3.getWidth() + text4.getWidth(),
					20, cdo.getFont_18(), "元宝", bga.getVertexBufferObjectManager());
			Text text7 = new Text(0 + 30, 20 + 22, cdo.getFont_18(), "购买"
					+ map.get("tili") + "体力吗？", bga.getVertexBufferObjectManager());
			Text text6 = new Text(0 + 30, 20 + 44, cdo.getFont_18(), "已购买"
					+ map.get("count") + "次,最大次数" + map.get("max") + "次。",
					bga.getVertexBufferObjectManager());
			btn1.attachChild(text1);
			btn2.attachChild(text2);
			quickbg.attachChild(btn1);
			quickbg.attachChild(btn2);
			quickbg.attachChild(text3);
			quickbg.attachChild(text4);
			quickbg.attachChild(text5);
			quickbg.attachChild(text6);
			quickbg.attachChild(text7);
			quickmLayer.attachChild(quickbg);
			hud.attachChild(quickmLayer);

			// Each area registered here is also put into quickAreas, which is what closetishi
			// unregisters.
			hud.registerTouchArea(quickmLayer);
			hud.registerTouchArea(btn1);
			hud.registerTouchArea(btn2);
			quickAreas.add(quickmLayer);
			quickAreas.add(btn1);
			quickAreas.add(btn2);

		}

	}

	// 关闭购买体力提示
	public void closetishi() {
		// Needs a prior CreatQuick, because quickAreas is only created there. It unregisters the
		// dialog's areas, removes the layer, and nulls it so the next CreatQuick builds a new
		// dialog.
		for (int i = 0; i < quickAreas.size(); i++) {
			if (quickAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(quickAreas.get(i));
			}
		}
		Delect(mEngine, quickmLayer);
		quickmLayer = null;

	}

	/**
	 * Detaches and disposes an entity while holding the engine lock, so the update and draw
	 * threads cannot touch it mid-removal. A null entity is ignored, and an entity that is already
	 * disposed is only detached.
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity) {

		if (pEntity == null) {
			return;
		}
		final Engine.EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		pEntity.detachSelf();
		if (!pEntity.isDisposed()) {
			pEntity.dispose();
		}
		engineLock.unlock();

	}

	
    /**
     * Confirm (tag 1) sends the purchase when the UI lock is granted, and either tag closes the
     * dialog.
     */
    public ButtonSprite.OnClickListener quickhusonglistener=new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(
					new ScaleAtModifier(0.1f, 1f, 1.1f,
							pButtonSprite.getWidth() / 2, pButtonSprite
									.getHeight() / 2), new ScaleAtModifier(
							0.1f, 1.1f, 1f, pButtonSprite.getWidth() / 2,
							pButtonSprite.getHeight() / 2)));
			if (pButtonSprite.getTag() == 1) {
				if (((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Thew.buy", .5f, null)) {
					Intent toServer = new Intent(bga, ConnService.class);
					toServer.putExtra("ServiceAction", "Thew.buy");
					bga.startService(toServer);
				}
				// The dialog closes even when startLoadAndLockUI refuses the purchase request.
				closetishi();
				//取消按钮
			} else if (pButtonSprite.getTag() == 2){
				closetishi();
			}

		}
	};

	/**
	 * Collapses the strips only if they are expanded. The work is posted to the update thread, so
	 * the flag flips only when that runnable runs. The HUD changes come from that thread, and the
	 * animations take 0.3 seconds.
	 */
	public void hideBottomBar() {
		if (bottomIshow) {
			bga.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// Recomputes the flag from the last chuxian list, so a status cleared by the
					// server also clears the flag.
					istixing = false;
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							Status_Button sbButton = list.get(i);
							if (sbButton.getPosition() == 3) {// 底部工具栏
								if (sbButton.getStatus() ==2) {
									istixing = true;
								}
							}
						}
					}

					for (int i = 0; i < aiAreas.size(); i++) {
						if (aiAreas.get(i)instanceof ButtonSprite) {
							ButtonSprite bs = (ButtonSprite) aiAreas.get(i);
							// Child index 0 is the first decoration btntexiao attached; hiding it
							// keeps the icons from floating over the collapsed strip.
							if (bs.getChildCount() > 0) {
								bs.getChildByIndex(0).setVisible(false);
							}
							hud.unregisterTouchArea(bs);
						}
					}
					// The bottom strip shrinks horizontally from 1 to 0.01 around a point 40
					// pixels left of its right edge, folding toward the toggle button.
					bm_touming
							.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new ScaleAtModifier(
													0.3f,
													1,
													0.01f,
													1,
													1,
													bm_touming.getWidth() - 40,
													bm_touming.getHeight() / 2))));
					// The right strip shrinks vertically from 1 to 0.01 around a point 40 pixels
					// above its bottom edge.
					right_touming
							.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new ScaleAtModifier(
													0.3f,
													1,
													1,
													1,
													0.01f,
													right_touming.getWidth() / 2,
													right_touming.getHeight() - 40))));

					// Rotates the toggle button from 45 degrees back to 0 around its center.
					RotationAtModifier rat = new RotationAtModifier(
							0.3f,
							45,
							0,
							btn.getWidth() / 2,
							btn.getHeight() / 2);
					rat.addModifierListener(new IModifier.IModifierListener<IEntity>() {
						
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
						}
						
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								IEntity pItem) {
							// bottomIshow is already false by the time this runs, 0.3 seconds
							// later. If the strips were expanded again meanwhile, the arrow is
							// skipped.
							if (istixing) {
								if (!bottomIshow) {
									// Adding the arrow only to a child-free btn keeps repeated
									// collapses from stacking arrows.
									if (btn.getChildCount() == 0) {
										addJianTou(btn, cdo.getTR_right_jiantou(),
												cdo.getFont_18());
									}
								}
							}
						}
					});
					btn.registerEntityModifier(rat);
					if (bga instanceof GameCityActivity) {
						((GameCityActivity) bga).getCityScene().getMchat().openSmallTalk();
					}
					// The flag flips as soon as the animations start, not when they finish.
					bottomIshow = false;
				}
			});

		}
	}

	/**
	 * Always posts a runnable, and the runnable checks the flag itself, so calls made while the
	 * strips are already expanded do nothing once they run.
	 */
	public void showBottomBar() {
		bga.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The flag is set first, so a second runnable queued behind this one finds it true
				// and skips.
				if (!bottomIshow) {
					bottomIshow = true;
					// Shows each strip button's first decoration again and restores its touch
					// area, undoing hideBottomBar.
					for (int i = 0; i < aiAreas.size(); i++) {
						if (aiAreas.get(i) instanceof ButtonSprite) {
							ButtonSprite bs = (ButtonSprite) aiAreas.get(i);
							if (bs.getChildCount() > 0) {
								bs.getChildByIndex(0).setVisible(true);
							}
							hud.registerTouchArea(bs);
						}
					}

					// Grows the strips back to scale 1 around the same points hideBottomBar shrank
					// them toward, so each one unfolds from where it folded.
					bm_touming
							.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new ScaleAtModifier(
													0.3f,
													0.01f,
													1,
													1,
													1,
													bm_touming.getWidth() - 40,
													bm_touming.getHeight() / 2))));
					right_touming
							.registerEntityModifier(new SequenceEntityModifier(
									new ParallelEntityModifier(
											new ScaleAtModifier(
													0.3f,
													1,
													1,
													0.01f,
													1,
													right_touming.getWidth() / 2,
													right_touming.getHeight() - 40))));

					// Ends at 45 degrees, the pose hideBottomBar rotates back from.
					btn.registerEntityModifier(new SequenceEntityModifier(
							new ParallelEntityModifier(new RotationAtModifier(
									0.3f, 0, 45, btn.getWidth() / 2, btn
											.getHeight() / 2))));

					// Expanding closes the small chat view, while collapsing opens it again.
					if (bga instanceof GameCityActivity) {
						((GameCityActivity) bga).getCityScene().getMchat().closeSmallTalk();
					}
				}
			}
		});

	}

}
