/*
 * Builds and runs the formation window on the HUD. It shows a scrolling list of formations from
 * SocketData, a 3x3 grid of slots 1..9, and a 4x2 list of slots 11..18, with partner portraits
 * that can be dragged between them. loadUIdata must run before showUI, because showUI draws with
 * the line, title and slot textures it loads; unload releases them. showUI builds everything once
 * while layer is null and marks the row with curr == 1 as formationUsed; picking another row or
 * calling updateUIdata runs changeToSelelctFormation, which deletes and recreates every partner
 * sprite for that formation. Server requests from buttons and drops go out only when
 * startLoadAndLockUI returns true, and closeSelf removes every touch area this object added and
 * disposes the layer.
 */
package com.wl.game.formation;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.FormationInfo;
import com.wl.game.data.SocketData;
import com.wl.game.partner.PartnerUitl;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * All window state lives in fields shared by the methods below, so one instance manages one window
 * at a time; layer and bg both being null means no window is built.
 */
public class FormationUI {
	
	private CommonDataObj cdo;
	private BaseGameActivity bga;
	private Engine mEngine;
	/**
	 * Every entity and touch area this class creates goes onto this HUD; setHUD replaces it.
	 */
	private HUD hud;
	
	private TexturePack tp_btn_gezi;
	private TextureRegion mTR_tishi_bg;
	private TextureRegion mTR_line;
	private TextureRegion mTR_tishi_title;
	private TextureRegion mTR_title;
	
	/**
	 * bg is the centred panel that owns nearly every widget, and layer is the full-size root
	 * attached to the HUD. While they are null, showUI may build, and updateUIdata and moveresult
	 * return without doing anything.
	 */
	private Sprite bg;
	private Layer layer;
	
	/**
	 * The formation row being shown and highlighted, which need not be the one enabled on the
	 * server; its id is the key used to look up formationInfos for every request sent from this
	 * window.
	 */
	private FormationSelect formationUsed;
	/**
	 * Formation rows keyed by formation id; updateUIdata disposes and rebuilds them all.
	 */
	private SparseArray<FormationSelect> formationSelectList;
	/**
	 * Latest formation data from SocketData, refreshed in showUI and updateUIdata; lookups by a
	 * row's id rely on this array being keyed by formation id.
	 */
	private SparseArray<FormationInfo> formationInfos;
	/**
	 * Slot number to slot sprite: 1..9 are the grid and 11..18 the partner list; no slot 10 is
	 * created.
	 */
	private SparseArray<FormationGezi> geziLists;
	/**
	 * Slot number to the partner sprite standing on it; changeToSelelctFormation clears and
	 * refills it.
	 */
	private XSparseArray<FormationPartner> partnerLists;
	
	/**
	 * Tags for children of bg, found again by changeToSelelctFormation and updateUIdata. They
	 * reuse the values of the TAG_TISHI constants, which tag children of mTishiLayer, so the
	 * parent searched decides which entity is returned.
	 */
	private final int TAG_TEXT_HUOBAN_NUM = 1;
	private final int TAG_TEXT_LEVEL = 2;
	private final int TAG_TEXT_NUMBER = 3;
	private final int TAG_TEXT_DISCRIPTION = 4;
	private final int TAG_SCROLL = 5;
	private final int TAG_BTN_QIYONG = 6;
	/**
	 * Clicking the row already shown does nothing. Otherwise the highlight moves, and
	 * formationUsed is reassigned before changeToSelelctFormation so the redraw and later requests
	 * use the new id. formationUsed must already be set, which showUI does only when some
	 * formation has curr == 1.
	 */
	private FormationSelect.OnFormationSelelctClickListener formationList = new FormationSelect.OnFormationSelelctClickListener() {
		
		@Override
		public void onClick(FormationSelect formationSelect) {
			if (formationSelect.getId() != formationUsed.getId()) {
				if (bga instanceof GameCityActivity && isOpenSound) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				formationSelect.setSelect(true);
				formationUsed.setSelect(false);
				formationUsed = formationSelect;
				changeToSelelctFormation(formationSelect, formationSelect.getId());
			}
		}
	};
	
	/**
	 * Id of the player's own role, read once here; the drop handler uses it to keep that role out
	 * of the list and to stop list partners from landing on its slot.
	 */
	private long mainRoleID;
	
	private SocketData gameData;
	
	/**
	 * Every touch area this object registered on the HUD, so registerOnTouch can detect a repeat
	 * and closeSelf can remove them all.
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	
	/**
	 * Hint overlay, built lazily by TishiShowAndHide and drawn above bg; nulled together with the
	 * window.
	 */
	private Layer mTishiLayer;
	private final int TAG_TISHI_BTN_CLOSE = 1;
	private final int TAG_TISHI_BTN_ZHIDAO = 2;
	
	/**
	 * Cached from SettingOptions at construction, where a sound state of 1 turns it off; the main
	 * close button reads the setting again at click time instead.
	 */
	private boolean isOpenSound = true;
	
	/**
	 * Stores the activity, HUD, engine and shared resources, reads the sound setting and main role
	 * id, and enables touch binding; nothing is drawn until showUI.
	 */
	public FormationUI(BaseGameActivity bga, HUD hud, Engine mEngine,CommonDataObj cdo)
	{
		super();
		
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		if (SettingOptions.getInstance(bga).getSoundState()==1) {
			this.isOpenSound = false;
		}
		registerAreas = new ArrayList<ITouchArea>();
				
		geziLists = new SparseArray<FormationGezi>();
		partnerLists = new XSparseArray<FormationPartner>();
		formationSelectList = new SparseArray<FormationSelect>();
		
		// The SocketData singleton supplies formation data and the main role, which must already
		// exist when this object is built.
		gameData = SocketData.getInstance();
				
		mainRoleID = gameData.getMainRole().getId();
		// Binding keeps move and up events going to the area that received the down event even
		// after the finger leaves it, so a dragged partner keeps getting events throughout the
		// drag.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		hud.setTouchAreaBindingOnActionMoveEnabled(true);
		
		
	}
	
	/**
	 * Moves to another HUD and drops the references to the current window through reset, so the
	 * next showUI builds on the new HUD.
	 */
	public void setHUD(HUD pHUD)
	{
		this.hud = pHUD;
		reset();
	}
	
	/**
	 * Clears bookkeeping and nulls the window references without detaching, disposing or
	 * unregistering anything; formationUsed and the loaded textures are kept.
	 */
	public void reset()
	{
		registerAreas.clear();
		geziLists.clear();
		partnerLists.clear();
		formationSelectList.clear();
		bg = null;
		layer = null;
		mTishiLayer = null;
	}
	
	
	/**
	 * Loads the textures used by showUI and TishiShowAndHide. A failure is only printed; because
	 * all loads share one try block, an exception leaves that field and every later one unset.
	 */
	public void loadUIdata()
	{
		
		try {
			this.mTR_tishi_bg = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/formation/tishi.jpg");
			mTR_tishi_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/formation/tishi_title.png");

			mTR_line = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/formation/formaiton_line.png");
			mTR_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/formation/label_title.png");
			// The pack reads its XML layout from assets and its images relative to
			// images/formation/; loadTexture then loads the pack's texture through the texture
			// manager.
			tp_btn_gezi =  new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/formation/tp_gezi65x65.xml", "images/formation/");
			tp_btn_gezi.loadTexture();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Unloads each texture and nulls its field, so a second call does nothing; loadUIdata must run
	 * again before the window is shown again.
	 */
	public void unload()
	{
		if (mTR_tishi_bg != null) {
			mTR_tishi_bg.getTexture().unload();
			mTR_tishi_bg = null;
		}
		if (mTR_tishi_title != null) {
			mTR_tishi_title.getTexture().unload();
			mTR_tishi_title = null;
		}
		
		if (mTR_line != null) {
			mTR_line.getTexture().unload();
			mTR_line = null;
		}
		
		if (mTR_title != null) {
			mTR_title.getTexture().unload();
			mTR_title = null;
		}

		if (tp_btn_gezi != null) {
			tp_btn_gezi.getTexture().unload();
			tp_btn_gezi = null;
		}
	}
	
	/**
	 * Builds the whole window only while layer is null, so a repeat call while it is open does
	 * nothing. With no formation data it returns before creating anything, and a later call tries
	 * again. cScreenSize is only passed on to the scroll list.
	 */
	public void showUI(CScreenSize cScreenSize)
	{
	
		if (this.layer == null) {		
			// Front-to-back traversal checks the most recently registered area first, so later
			// widgets such as partners and the hint buttons take touches before what lies beneath
			// them.
			hud.setOnAreaTouchTraversalFrontToBack();
			
			int huobanNum = 0;
			int level = 0;
			int number = 0;
			String discription = "";
			formationInfos = gameData.getFormationInfo();
			if (formationInfos == null) {
				return;
			}
			final VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();
			//800 480
			layer = new Layer(0,0,800, 480, vertexBufferObjectManager,hud,mEngine);
			registerOnTouch(hud, layer);
			hud.attachChild(layer);
			
			//背景
			bg = new Sprite(0,0,cdo.getTR_large_bg_1(),vertexBufferObjectManager);
			bg.setPosition((layer.getWidth()-bg.getWidth())/2,(layer.getHeight()-bg.getHeight())/2);
			layer.attachChild(bg);
			
			//下划线
			Sprite line = new Sprite(32,53,mTR_line, vertexBufferObjectManager);
			bg.attachChild(line);
			
			//标题
			Sprite title = new Sprite(39,28,mTR_title, vertexBufferObjectManager);
			bg.attachChild(title);

			//关闭
			ButtonSprite btn_close = new ButtonSprite(463,16,cdo.getTR_btn_close(),cdo.getTR_btn_close(), vertexBufferObjectManager);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {		
					// A 0.1 s pulse up to 1.3 scale and back around the button centre; every
					// button below plays the same one.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					
					// Sound state 0 means sound on; this reads the setting at click time rather
					// than using isOpenSound.
					if (SettingOptions.getInstance(bga).getSoundState()==0) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					closeSelf();
				}	
			});
			registerOnTouch(hud,btn_close);
			bg.attachChild(btn_close);
			
			
			
			
			//招募伙伴
			XButtonSprite btn_zhaomu = new XButtonSprite(30, 348, cdo.getTP_btn_85x37().get(1), cdo.getTP_btn_85x37().get(1) , cdo.getFont_18(), "招募伙伴", 5, vertexBufferObjectManager,new ButtonSprite.OnClickListener() {
			
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {		
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					//请求招募
					if (bga instanceof GameCityActivity && isOpenSound) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					// The partner.get_list request goes out only if the lock is granted, and the
					// window closes either way.
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("partner.get_list", 0.5f,null)){
						Intent intoServer = new Intent(bga,ConnService.class);
						intoServer.putExtra("ServiceAction", "partner.get_list");
						bga.startService(intoServer);
					}
					closeSelf();
				}
			});
			
			registerOnTouch(hud, btn_zhaomu);
			bg.attachChild(btn_zhaomu);
						
			//队伍列表  布阵列表
			Text title_str1 = new Text(47,58,cdo.getFont_18(),"队伍列表",20, vertexBufferObjectManager);
			title_str1.setColor( ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
			bg.attachChild(title_str1);
			
			Text title_str2 = new Text(398,58,cdo.getFont_18(),"布阵列表",20, vertexBufferObjectManager);
			title_str2.setColor( ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
			bg.attachChild(title_str2);
			
			
			//格子
			TextureRegion tr_unlock = tp_btn_gezi.getTexturePackTextureRegionLibrary().get(1);
			TextureRegion tr_lock = tp_btn_gezi.getTexturePackTextureRegionLibrary().get(0);
			int startX = 31;
			int startY = 88;
			// Fills the list slots row by row, two per row and 61 px apart: 11 at (31,88), 12 at
			// (92,88), 13 at (31,149), up to 18 at (92,271), each drawn at 0.877 scale.
			int gezi = 11;
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 2; j++) {
					FormationGezi fz = new FormationGezi(startX,startY,tr_unlock,tr_unlock, tr_unlock, vertexBufferObjectManager, gezi, 1,true);
					fz.setScale(0.877f);
					bg.attachChild(fz);
					geziLists.put(gezi, fz);
					startX+=61;
					gezi+=1;
				}
				startX = 31;
				startY += 61;
			}
			
			int startX2 = 162;
			int startY2 = 268;
			// Fills the grid column by column from the left, each bottom to top, counting down
			// from 9. Column x=162 holds 9, 8, 7 at y=268, 196, 124; x=230 holds 6, 5, 4; x=298
			// holds 3, 2, 1. Slot 1 is therefore top right and slot 9 bottom left, matching the
			// start positions given to partners.
			gezi = 9;
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					FormationGezi fz = new FormationGezi(startX2,startY2,tr_unlock,tr_unlock, tr_lock, vertexBufferObjectManager, gezi, 2,false);
					bg.attachChild(fz);
					geziLists.put(gezi, fz);
					startY2-=72;
					gezi-=1;
				}
				startY2 = 268;
				startX2 += 68;
			}
			
			//阵法选择scroll
			final TextureRegion tr_select_normal = cdo.getTp_btn_155x38().get(1);
			final TextureRegion tr_select_press = cdo.getTp_btn_155x38().get(0);

			
			// Tagged so updateUIdata can find it and replace its rows.
			ScrollEntity scroll = new ScrollEntity(371,85,123,247,cScreenSize,hud);
			scroll.setEnableVerticalScroll(true);
			scroll.setTag(TAG_SCROLL);
			registerOnTouch(hud, scroll);
			bg.attachChild(scroll);
			
			//布阵选择List
		
			if (formationInfos != null) {				
				// Each formation gets one row 46 px below the previous, starting at y=8, e.g. the
				// third entry (i=2) sits at y=100.
				for (int i = 0; i < formationInfos.size(); i++) {
					
					FormationInfo formation = formationInfos.get(formationInfos.keyAt(i));	
					FormationSelect fs;
					// The two branches differ only in the flag passed to FormationSelect: false
					// when curr is 0, true for any other value.
					if (formation.getCurr() == 0) {
						fs = new FormationSelect(2,i*46+8, tr_select_normal, tr_select_press, cdo.getFont_18(),formation.getName()+formation.getLevel()+"级", false, formation.getId(), vertexBufferObjectManager);
						fs.setOnFormationSelelctClickListener(formationList);
						scroll.attachScrollChild(fs);
						formationSelectList.put(fs.getId(), fs);
					}else {
						fs = new FormationSelect(2,i*46+8, tr_select_normal, tr_select_press, cdo.getFont_18(),formation.getName()+formation.getLevel()+"级", true, formation.getId(), vertexBufferObjectManager);
						fs.setOnFormationSelelctClickListener(formationList);
						scroll.attachScrollChild(fs);
						formationSelectList.put(fs.getId(), fs);
					}
					
					// Only a formation with curr == 1 is shown on open: it becomes formationUsed
					// and fills the slots, labels and description the same way
					// changeToSelelctFormation does later.
					if(formation.getCurr()== 1)
					{		
						formationUsed = fs;
						fs.setSelect(true);
						
						XSparseArray<FormationInfo.HuoBanInfo> huobanLeftList = formation.getHuoBanList();
						
						huobanNum = huobanLeftList.size();
						level = formation.getLevel();
						number = formation.getNumber();
						
						discription = getDirection(formation);
						
						// A status of 1 unlocks that grid slot; any other value leaves the slot as
						// it was created.
						if (formation.getP1_status() == 1) {
							geziLists.get(1).setUnlock(true);
						}
						if (formation.getP2_status() == 1) {
							geziLists.get(2).setUnlock(true);
						}
						if (formation.getP3_status() == 1) {
							geziLists.get(3).setUnlock(true);
						}
						if (formation.getP4_status() == 1) {
							geziLists.get(4).setUnlock(true);
						}
						if (formation.getP5_status() == 1) {
							geziLists.get(5).setUnlock(true);
						}
						if (formation.getP6_status() == 1) {
							geziLists.get(6).setUnlock(true);
						}
						if (formation.getP7_status() == 1) {
							geziLists.get(7).setUnlock(true);
						}
						if (formation.getP8_status() == 1) {
							geziLists.get(8).setUnlock(true);
						}
						if (formation.getP9_status() == 1) {
							geziLists.get(9).setUnlock(true);
						}
						
						// Each grid slot takes the partner from the matching getP accessor at 0.7
						// scale. The constructor position is replaced at once by one centred on
						// the slot from unscaled sizes, e.g. slot x 298, slot width 65 and partner
						// width 85 give 298 + (65 - 85) / 2 = 288. The slot records the partner id
						// so drops can check who occupies it.
						if(formation.getP1() != null)
						{
							FormationPartner fp = new FormationPartner(305, 131, getTouxiang_tr(formation.getP1().getImg()),formation.getP1(),1, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(1).getX()+(geziLists.get(1).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(1).getY();
							fp.setPosition(x, y+(geziLists.get(1).getHeight()-fp.getHeight())/2);			
							geziLists.get(1).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);   
							bg.attachChild(fp);
							partnerLists.put(1, fp);
							
						}

						if(formation.getP2() != null)
						{
							FormationPartner fp = new FormationPartner(305, 203, getTouxiang_tr(formation.getP2().getImg()),formation.getP2(),2, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(2).getX()+(geziLists.get(2).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(2).getY();
							
							fp.setPosition(x, y+(geziLists.get(2).getHeight()-fp.getHeight())/2);
							
							geziLists.get(2).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							
							bg.attachChild(fp);
							partnerLists.put(2, fp);
						}
						if(formation.getP3() != null)
						{
							FormationPartner fp = new FormationPartner(305, 275, getTouxiang_tr(formation.getP3().getImg()),formation.getP3(),3, vertexBufferObjectManager);
							
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(3).getX()+(geziLists.get(3).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(3).getY();
							
							
							fp.setPosition(x, y+(geziLists.get(3).getHeight()-fp.getHeight())/2);
							geziLists.get(3).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(3, fp);
						}
						
						if(formation.getP4() != null)
						{
							FormationPartner fp = new FormationPartner(237, 131, getTouxiang_tr(formation.getP4().getImg()),formation.getP4(),4, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(4).getX()+(geziLists.get(4).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(4).getY();
							fp.setPosition(x, y+(geziLists.get(4).getHeight()-fp.getHeight())/2);
							geziLists.get(4).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(4, fp);
						}
						if(formation.getP5() != null)
						{
							FormationPartner fp = new FormationPartner(237, 203, getTouxiang_tr(formation.getP5().getImg()),formation.getP5(),5, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(5).getX()+(geziLists.get(5).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(5).getY();
							fp.setPosition(x, y+(geziLists.get(5).getHeight()-fp.getHeight())/2);

							geziLists.get(5).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(5, fp);
						}
						if(formation.getP6() != null)
						{
							FormationPartner fp = new FormationPartner(237, 275, getTouxiang_tr(formation.getP6().getImg()),formation.getP6(),6, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(6).getX()+(geziLists.get(6).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(6).getY();
							fp.setPosition(x, y+(geziLists.get(6).getHeight()-fp.getHeight())/2);

							geziLists.get(6).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(6, fp);
						}
						if(formation.getP7() != null)
						{
							FormationPartner fp = new FormationPartner(169, 131, getTouxiang_tr(formation.getP7().getImg()),formation.getP7(),7, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(7).getX()+(geziLists.get(7).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(7).getY();
							fp.setPosition(x, y+(geziLists.get(7).getHeight()-fp.getHeight())/2);

							geziLists.get(7).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(7, fp);
						}
						if(formation.getP8() != null)
						{
							FormationPartner fp = new FormationPartner(169, 203, getTouxiang_tr(formation.getP8().getImg()),formation.getP8(),8, vertexBufferObjectManager);
							
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(8).getX()+(geziLists.get(8).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(8).getY();
							fp.setPosition(x, y+(geziLists.get(8).getHeight()-fp.getHeight())/2);

							geziLists.get(8).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(8, fp);
						}
						if(formation.getP9() != null)
						{
							FormationPartner fp = new FormationPartner(169, 275, getTouxiang_tr(formation.getP9().getImg()),formation.getP9(),9, vertexBufferObjectManager);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							fp.setScale(0.7f);
							float x = geziLists.get(9).getX()+(geziLists.get(9).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(9).getY();
							fp.setPosition(x, y+(geziLists.get(9).getHeight()-fp.getHeight())/2);
							geziLists.get(9).setPeopleID(fp.getHuobanInfo().getId());
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(9, fp);
						}
						// The j-th unplaced partner goes to list slot 11 + j, e.g. j=2 to slot 13,
						// at 0.61 scale. Only slots 11..18 exist, so the list can hold at most
						// eight, matching the /8 label.
						for (int j = 0; j < huobanLeftList.size(); j++) {
							FormationInfo.HuoBanInfo huobanInfo = huobanLeftList.get(huobanLeftList.keyAt(j));
							
							FormationPartner fp = new FormationPartner(geziLists.get(j+11).getX()+7, geziLists.get(j+11).getY()+7, getTouxiang_tr(huobanInfo.getImg()),huobanInfo,j+11, vertexBufferObjectManager);
							fp.setScale(0.61f);
							fp.setOnPartnerMoveListener(partnerMoveLis);
							float x = geziLists.get(j+11).getX()+(geziLists.get(j+11).getWidth()-fp.getWidth())/2;
							float y = geziLists.get(j+11).getY();
							fp.setPosition(x, y+(geziLists.get(j+11).getHeight()-fp.getHeight())/2);							
							registerOnTouch(hud, fp);
							bg.attachChild(fp);
							partnerLists.put(fp.getGeziID(), fp);
						}
					}
				}
				// Runs only when some formation had curr == 1, after every row is attached to the
				// scroll.
				if (formationUsed != null) {
					scroll.checkScrollVertical(formationUsed);
				}
			}
			//8/8
			Text text_huobanNum = new Text(117,58,cdo.getFont_18(),huobanNum+"/8",20, vertexBufferObjectManager);
			text_huobanNum.setTag(TAG_TEXT_HUOBAN_NUM);
			text_huobanNum.setColor( ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
			bg.attachChild(text_huobanNum);
			//5级
			Text text_level = new Text(170,353,cdo.getFont_18(),level+"级",20, vertexBufferObjectManager);
			text_level.setTag(TAG_TEXT_LEVEL);
			bg.attachChild(text_level);
			
			//可布置4人
			Text text_number = new Text(0,353,cdo.getFont_18(),"可布置"+number+"人",20, vertexBufferObjectManager);
			// Placed 10 px right of the end of the level label, measured once here; later text
			// changes do not move it.
			text_number.setX(text_level.getX()+text_level.getWidth()+10);
			text_number.setTag(TAG_TEXT_NUMBER);
			bg.attachChild(text_number);

			//描述
			Text text_discription = new Text(170,60,cdo.getFont_18(),discription,80, vertexBufferObjectManager);
			text_discription.setTag(TAG_TEXT_DISCRIPTION);
			text_discription.setColor( ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
			bg.attachChild(text_discription);
			
			//升级btn
			XButtonSprite shengji_btn = new XButtonSprite(320,348,cdo.getTP_btn_85x37().get(1),cdo.getTP_btn_85x37().get(1), cdo.getFont_18(),"升级",20, vertexBufferObjectManager,new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {	
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					if (bga instanceof GameCityActivity && isOpenSound) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					// Sends the viewed formation's name with the upgrade-info request when the
					// lock is granted, then closes the window either way.
					if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Formation.get_update_info",0.5f,null)){

						Intent intoServer = new Intent(bga,ConnService.class);
						intoServer.putExtra("name", formationInfos.get(formationUsed.getId()).getName());
						intoServer.putExtra("ServiceAction", "Formation.get_update_info");
						bga.startService(intoServer);	
					}
					closeSelf();
				}
			});
			registerOnTouch(hud,shengji_btn);
			bg.attachChild(shengji_btn);
			
			//启用btn
			XButtonSprite qiyong_btn = new XButtonSprite(412,348,cdo.getTP_btn_85x37().get(2),cdo.getTP_btn_85x37().get(2), cdo.getFont_18(),"启用",20, vertexBufferObjectManager,new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					if (bga instanceof GameCityActivity && isOpenSound) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					// A formation already in use only gets a toast. Otherwise makeFormationEnable
					// is requested with the formation id under the getFormationInfo.update lock
					// key, and the window stays open.
					if(formationUsed.isUsed())
					{
						((GameCityActivity)bga).showToast("阵型已启用!", 0);
					}
					else if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getFormationInfo.update",0.5f,null))
					{
						Intent toServerIntent = new Intent(bga,ConnService.class);						
						toServerIntent.putExtra("fid", gameData.getFormationInfo().get(formationUsed.getId()).getId());
						toServerIntent.putExtra("ServiceAction", "makeFormationEnable");
						bga.startService(toServerIntent);
					}
					
				}
			});
			qiyong_btn.setTag(TAG_BTN_QIYONG);
			// Hidden on open because the formation shown first is the current one;
			// changeToSelelctFormation shows it for formations whose curr is 0.
			qiyong_btn.setVisible(false);
			registerOnTouch(hud,qiyong_btn);
			bg.attachChild(qiyong_btn);
			// Uses the use flag of the first formation entry, so at least one entry must exist; a
			// value of 0 opens the hint overlay over the new window.
			if (formationInfos.valueAt(0).getUse() == 0) {
				TishiShowAndHide(true);
			}
		}
	}

	
	/**
	 * Builds the hint overlay on first use, then changes its state only when the requested state
	 * differs from the current one. It needs layer from showUI. A new overlay is already visible,
	 * so a first call with true just displays it as built.
	 */
	public void TishiShowAndHide(boolean isVisiable){
		if (mTishiLayer == null) {
			mTishiLayer = new Layer(0,0,800, 480, bga.getVertexBufferObjectManager(),hud,mEngine);
			// Z-index 2 plus sortChildren places the overlay above bg, which keeps the default
			// index of 0.
			mTishiLayer.setZIndex(2);
			Sprite tishi_bg = new Sprite(0,0,cdo.getTR_large_bg_1(),bga.getVertexBufferObjectManager());
			// Centred, then shifted 10 px right and 10 px down.
			tishi_bg.setPosition((mTishiLayer.getWidth()-tishi_bg.getWidth())/2+10,(mTishiLayer.getHeight()-tishi_bg.getHeight())/2+10);
			mTishiLayer.attachChild(tishi_bg);
			
			Sprite tishi_small_bg = new  Sprite(11,53,mTR_tishi_bg,bga.getVertexBufferObjectManager());
			tishi_bg.attachChild(tishi_small_bg);
			
			Sprite tishi_title = new  Sprite(39,28,mTR_tishi_title,bga.getVertexBufferObjectManager());
			tishi_bg.attachChild(tishi_title);
			
			ButtonSprite btn_close = new ButtonSprite(463,16,cdo.getTR_btn_close(),cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_TISHI_BTN_CLOSE);
			// The buttons are children of mTishiLayer, not tishi_bg, so their positions add
			// tishi_bg's offset by hand, e.g. the close button lands at tishi_bg.getX() + 463.
			btn_close.setPosition(tishi_bg.getX()+463, tishi_bg.getY()+16);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {			
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					if (bga instanceof GameCityActivity && isOpenSound) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					TishiShowAndHide(false);
				}
				
			});
			registerOnTouch(hud, btn_close);
			mTishiLayer.attachChild(btn_close);
			
			//知道了!
			ButtonSprite btn_zhidaole = new ButtonSprite(224,352,cdo.getTP_btn_85x37().get(1),cdo.getTP_btn_85x37().get(1),bga.getVertexBufferObjectManager());
			btn_zhidaole.setTag(TAG_TISHI_BTN_ZHIDAO);
			btn_zhidaole.setPosition(tishi_bg.getX()+224, tishi_bg.getY()+352);
			btn_zhidaole.setOnClickListener(new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,float pTouchAreaLocalY) {		
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					if (bga instanceof GameCityActivity&& isOpenSound) {
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					TishiShowAndHide(false);
				}
				
			});
			Text text_zhiao = new Text(0,0,cdo.getFont_18(),"知道了",5,bga.getVertexBufferObjectManager());
			// Centres the label inside the button; the Text has room for at most 5 characters.
			text_zhiao.setPosition((btn_zhidaole.getWidth()-text_zhiao.getWidth())/2,(btn_zhidaole.getHeight()-text_zhiao.getHeight())/2);
			btn_zhidaole.attachChild(text_zhiao);
			registerOnTouch(hud, btn_zhidaole);
			mTishiLayer.attachChild(btn_zhidaole);
			
			
			// Attached under layer, so it is removed together with the window when closeSelf takes
			// layer away.
			layer.attachChild(mTishiLayer);
			layer.sortChildren();
		}
		// The buttons' visibility is switched together with the overlay's.
		if (mTishiLayer.isVisible()&&isVisiable == false) {
			mTishiLayer.getChildByTag(TAG_TISHI_BTN_CLOSE).setVisible(false);
			mTishiLayer.getChildByTag(TAG_TISHI_BTN_ZHIDAO).setVisible(false);

			mTishiLayer.setVisible(false);
		}else if (mTishiLayer.isVisible() == false&&isVisiable==true) {
			mTishiLayer.getChildByTag(TAG_TISHI_BTN_CLOSE).setVisible(true);
			mTishiLayer.getChildByTag(TAG_TISHI_BTN_ZHIDAO).setVisible(true);

			mTishiLayer.setVisible(true);
			layer.sortChildren();
		}
	}
	
	
	/**
	 * 阵型加成描述，最多三行
	 * @param fi
	 * @return
	 */
	private String getDirection(FormationInfo fi)
	{
		// num starts at 1 and rises with each line added, so the num < 4 guard admits at most
		// three lines, taken in the fixed order below; every line ends with a newline. Example:
		// gedanglv 5, shanbilv 3, mingzhong 2 and baojilv 4 give lines for the first three, and
		// baojilv is dropped. If no value is positive, the result is empty.
		StringBuffer sb = new StringBuffer();
		int num = 1;
		if (fi.getGedanglv() > 0 && num < 4) {
			sb.append("所有人格挡+");
			sb.append(fi.getGedanglv());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getShanbilv() > 0 && num < 4) {
			sb.append("所有人闪避+");
			sb.append(fi.getShanbilv());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getMingzhong() > 0 && num < 4) {
			sb.append("所有人命中+");
			sb.append(fi.getMingzhong());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getShentigongjili() > 0 && num < 4) {
			sb.append("所有人神体攻击力+");
			sb.append(fi.getShentigongjili());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getShentifangyuli() > 0 && num < 4) {
			sb.append("所有人神体防御力+");
			sb.append(fi.getShentifangyuli());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getShenlinggongjili() > 0 && num < 4) {
			sb.append("所有人法术攻击力+");
			sb.append(fi.getShenlinggongjili());
			sb.append("%");
			sb.append("\n");
			num ++;			
		}
		if (fi.getShenlingfangyuli() > 0 && num < 4) {
			sb.append("所有人法术防御力+");
			sb.append(fi.getShenlingfangyuli());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getJuejigongjili() > 0 && num < 4) {
			sb.append("所有人绝技攻击力+");
			sb.append(fi.getJuejigongjili());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getJuejifangyuli() > 0 && num < 4) {
			sb.append("所有人绝技防御力+");
			sb.append(fi.getJuejifangyuli());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getBaojilv() > 0 && num < 4) {
			sb.append("所有人暴击+");
			sb.append(fi.getBaojilv());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		if (fi.getHp() > 0 && num < 4) {
			sb.append("所有人生命+");
			sb.append(fi.getHp());
			sb.append("%");
			sb.append("\n");
			num ++;
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Rebuilds the formation list from fresh socket data, only while bg is built and visible.
	 * If formationUsed is set, its id picks the row that is selected again and whose partners
	 * are redrawn.
	 */
	public void updateUIdata()
	{

		if (bg == null || bg.isVisible() == false) {
			return;
		}

		formationInfos = gameData.getFormationInfo();
		// Every old row is detached and disposed under the engine lock before new rows are built;
		// the new rows then take their place in formationSelectList and in the scroll.
		for (int i = 0; i < formationSelectList.size(); i++) {
			FormationSelect formationSelc = formationSelectList.valueAt(i);
			Delect(mEngine, formationSelc);
			
		}

		formationSelectList.clear();
		final VertexBufferObjectManager vertexBufferObjectManager = bga
				.getVertexBufferObjectManager();
		final TextureRegion tr_select_normal = cdo.getTp_btn_155x38().get(1);
		final TextureRegion tr_select_press = cdo.getTp_btn_155x38().get(0);
		// Found by tag because only bg holds a reference to it.
		ScrollEntity scroll = ((ScrollEntity) bg.getChildByTag(TAG_SCROLL));

		if (formationInfos != null) {

			for (int i = 0; i < formationInfos.size(); i++) {

				FormationInfo formation = formationInfos.get(formationInfos
						.keyAt(i));
				FormationSelect fs;
				if (formation.getCurr() == 0) {
					fs = new FormationSelect(2, i * 46 + 8, tr_select_normal,
							tr_select_press, cdo.getFont_18(), formation
									.getName()
									+ formation.getLevel() + "级", false,
							formation.getId(), vertexBufferObjectManager);
					fs.setOnFormationSelelctClickListener(formationList);
					scroll.attachScrollChild(fs);
					formationSelectList.put(fs.getId(), fs);
				} else {
					fs = new FormationSelect(2, i * 46 + 8, tr_select_normal,
							tr_select_press, cdo.getFont_18(), formation
									.getName()
									+ formation.getLevel() + "级", true,
							formation.getId(), vertexBufferObjectManager);
					fs.setOnFormationSelelctClickListener(formationList);
					scroll.attachScrollChild(fs);
					formationSelectList.put(fs.getId(), fs);
				}

				// The old formationUsed entity was just disposed, so the reference moves to the
				// new row with the same id before the partners are rebuilt.
				if (formationUsed != null && formationUsed.getId() == fs.getId()) {
					formationUsed = fs;
					fs.setSelect(true);

					changeToSelelctFormation(fs, fs.getId());
				}

			}
		}
		if (formationUsed != null) {
			scroll.checkScrollVertical(formationUsed);
		}

	}
	
	
	/**
	 * 切换到选中的阵型，重建格子上的伙伴
	 * @param fs
	 * @param id
	 */
	public synchronized void changeToSelelctFormation(FormationSelect fs,int id)
	{
		// Each old partner is unregistered from the HUD before it is disposed, so no disposed
		// sprite keeps a touch area; only then is the map cleared.
		for (int i = 0; i < partnerLists.size(); i++) {
			FormationPartner parther = partnerLists.get(partnerLists.keyAt(i));
			unRegisterOnTouchForOne(hud, parther);
			Delect(mEngine, parther);
		}
		partnerLists.clear();
		// Grid slots are disabled and emptied and list slots emptied; peopleID 0 marks an empty
		// slot for the drop checks. Unlock flags are never reset here, since the status checks
		// below only set them.
		for (int i = 1; i <= 9; i++) {
			geziLists.get(i).setEnabled(false);
			geziLists.get(i).setPeopleID(0);
		}
		for (int i = 11; i <= 18; i++) {
			geziLists.get(i).setPeopleID(0);
		}
		// id must be a key of formationInfos; the enable button is shown only for formations whose
		// curr is 0.
		FormationInfo formation = formationInfos.get(id);
		if (formation.getCurr() == 0) {
			bg.getChildByTag(TAG_BTN_QIYONG).setVisible(true);
		}else {
			bg.getChildByTag(TAG_BTN_QIYONG).setVisible(false);
		}
		
		int huobanNum = 0;
		int level = 0;
		int number = 0;
		String discription = "";
		XSparseArray<FormationInfo.HuoBanInfo> huobanLeftList = formation.getHuoBanList();
		huobanNum = huobanLeftList.size();
		level = formation.getLevel();
		number = formation.getNumber();
		discription = getDirection(formation);
		final VertexBufferObjectManager vertexBufferObjectManager = bga.getVertexBufferObjectManager();

		if (formation.getP1_status() == 1) {
			geziLists.get(1).setUnlock(true);
		}
		if (formation.getP2_status() == 1) {
			geziLists.get(2).setUnlock(true);
		}
		if (formation.getP3_status() == 1) {
			geziLists.get(3).setUnlock(true);
		}
		if (formation.getP4_status() == 1) {
			geziLists.get(4).setUnlock(true);
		}
		if (formation.getP5_status() == 1) {
			geziLists.get(5).setUnlock(true);
		}
		if (formation.getP6_status() == 1) {
			geziLists.get(6).setUnlock(true);
		}
		if (formation.getP7_status() == 1) {
			geziLists.get(7).setUnlock(true);
		}
		if (formation.getP8_status() == 1) {
			geziLists.get(8).setUnlock(true);
		}
		if (formation.getP9_status() == 1) {
			geziLists.get(9).setUnlock(true);
		}
		
		// Same placement as in showUI: a fixed constructor position, then recentred on the slot,
		// and the slot records the partner id.
		if(formation.getP1() != null)
		{
			FormationPartner fp = new FormationPartner(305, 131, getTouxiang_tr(formation.getP1().getImg()),formation.getP1(),1, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(1).getX()+(geziLists.get(1).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(1).getY();
			fp.setPosition(x, y+(geziLists.get(1).getHeight()-fp.getHeight())/2);			
			geziLists.get(1).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);   
			bg.attachChild(fp);
			partnerLists.put(1, fp);
			
		}

		if(formation.getP2() != null)
		{
			FormationPartner fp = new FormationPartner(305, 203, getTouxiang_tr(formation.getP2().getImg()),formation.getP2(),2, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(2).getX()+(geziLists.get(2).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(2).getY();
			
			fp.setPosition(x, y+(geziLists.get(2).getHeight()-fp.getHeight())/2);
			
			geziLists.get(2).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			
			bg.attachChild(fp);
			partnerLists.put(2, fp);
		}
		if(formation.getP3() != null)
		{
			FormationPartner fp = new FormationPartner(305, 275, getTouxiang_tr(formation.getP3().getImg()),formation.getP3(),3, vertexBufferObjectManager);
			
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(3).getX()+(geziLists.get(3).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(3).getY();
			
			
			fp.setPosition(x, y+(geziLists.get(3).getHeight()-fp.getHeight())/2);
			geziLists.get(3).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(3, fp);
		}
		
		if(formation.getP4() != null)
		{
			FormationPartner fp = new FormationPartner(237, 131, getTouxiang_tr(formation.getP4().getImg()),formation.getP4(),4, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(4).getX()+(geziLists.get(4).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(4).getY();
			fp.setPosition(x, y+(geziLists.get(4).getHeight()-fp.getHeight())/2);
			geziLists.get(4).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(4, fp);
		}
		if(formation.getP5() != null)
		{
			FormationPartner fp = new FormationPartner(237, 203, getTouxiang_tr(formation.getP5().getImg()),formation.getP5(),5, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(5).getX()+(geziLists.get(5).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(5).getY();
			fp.setPosition(x, y+(geziLists.get(5).getHeight()-fp.getHeight())/2);

			geziLists.get(5).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(5, fp);
		}
		if(formation.getP6() != null)
		{
			FormationPartner fp = new FormationPartner(237, 275, getTouxiang_tr(formation.getP6().getImg()),formation.getP6(),6, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(6).getX()+(geziLists.get(6).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(6).getY();
			fp.setPosition(x, y+(geziLists.get(6).getHeight()-fp.getHeight())/2);

			geziLists.get(6).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(6, fp);
		}
		if(formation.getP7() != null)
		{
			FormationPartner fp = new FormationPartner(169, 131, getTouxiang_tr(formation.getP7().getImg()),formation.getP7(),7, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(7).getX()+(geziLists.get(7).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(7).getY();
			fp.setPosition(x, y+(geziLists.get(7).getHeight()-fp.getHeight())/2);

			geziLists.get(7).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(7, fp);
		}
		if(formation.getP8() != null)
		{
			FormationPartner fp = new FormationPartner(169, 203, getTouxiang_tr(formation.getP8().getImg()),formation.getP8(),8, vertexBufferObjectManager);
			
			fp.setOnPartnerMoveListener(partnerMoveLis);
			fp.setScale(0.7f);
			float x = geziLists.get(8).getX()+(geziLists.get(8).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(8).getY();
			fp.setPosition(x, y+(geziLists.get(8).getHeight()-fp.getHeight())/2);

			geziLists.get(8).setPeopleID(fp.getHuobanInfo().getId());
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(8, fp);
		}
		if(formation.getP9() != null)
		{
			FormationPartner fp = new FormationPartner(169, 275, getTouxiang_tr(formation.getP9().getImg()),formation.getP9(),9, vertexBufferObjectManager);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			registerOnTouch(hud, fp);
			fp.setScale(0.7f);
			float x = geziLists.get(9).getX()+(geziLists.get(9).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(9).getY();
			fp.setPosition(x, y+(geziLists.get(9).getHeight()-fp.getHeight())/2);
			geziLists.get(9).setPeopleID(fp.getHuobanInfo().getId());
			bg.attachChild(fp);
			partnerLists.put(9, fp);
		}
		// Unplaced partners fill list slots from 11 onward in list order, as in showUI.
		for (int j = 0; j < huobanLeftList.size(); j++) {
			FormationInfo.HuoBanInfo huobanInfo = huobanLeftList.get(huobanLeftList.keyAt(j));
			
			FormationPartner fp = new FormationPartner(geziLists.get(j+11).getX()+7, geziLists.get(j+11).getY()+7, getTouxiang_tr(huobanInfo.getImg()),huobanInfo,j+11, vertexBufferObjectManager);
			fp.setScale(0.61f);
			fp.setOnPartnerMoveListener(partnerMoveLis);
			float x = geziLists.get(j+11).getX()+(geziLists.get(j+11).getWidth()-fp.getWidth())/2;
			float y = geziLists.get(j+11).getY();
			fp.setPosition(x, y+(geziLists.get(j+11).getHeight()-fp.getHeight())/2);							
			registerOnTouch(hud, fp);
			bg.attachChild(fp);
			partnerLists.put(fp.getGeziID(), fp);
		}
		
		((Text)bg.getChildByTag(TAG_TEXT_HUOBAN_NUM)).setText(huobanNum +"/8");
		
		((Text)bg.getChildByTag(TAG_TEXT_LEVEL)).setText(level +"级");

		((Text)bg.getChildByTag(TAG_TEXT_NUMBER)).setText("可布置"+number +"人");

		((Text)bg.getChildByTag(TAG_TEXT_DISCRIPTION)).setText(discription);
	}
	
	/**
	 * 删除一个组件的实现函数
	 * @param mEngine
	 * @param pEntity
	 */
	public void Delect(Engine mEngine,IEntity pEntity)
	{
		if (pEntity != null) {
			// Holding the engine lock keeps the update thread away from the entity while it is
			// detached and disposed. An entity that is already disposed is only detached, and null
			// does nothing.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	/**
	 * 注册点击事件field
	 * @param scene
	 * @param pTouchArea
	 */
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea)
	{
		// A repeat registration removes and re-adds the area, which moves it to the end of the
		// HUD's list, where front-to-back traversal checks it first; registerAreas keeps one entry
		// per area in both cases.
		if (!registerAreas.contains(pTouchArea)) {
			scene.registerTouchArea(pTouchArea);
			registerAreas.add(pTouchArea);
		}else {
			scene.unregisterTouchArea(pTouchArea);
			registerAreas.remove(pTouchArea);
			scene.registerTouchArea(pTouchArea);
			registerAreas.add(pTouchArea);
		}
	}

	/**
	 * 注销点击事件field
	 * @param scene
	 */
	private void unRegisterOnTouch(Scene scene)
	{
		// Unregisters everything this object added, then forgets it.
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	/**
	 * 单个注销
	 * @param scene
	 * @param pTouchArea
	 */
	private void unRegisterOnTouchForOne(Scene scene, ITouchArea pTouchArea){
		// Used for partners just before they are disposed.
		scene.unregisterTouchArea(pTouchArea);
		registerAreas.remove(pTouchArea);
	}
	/**
	 * 判断是否显示
	 * @return
	 */
	public boolean isShow()
	{
		// False before showUI has built the window and after closeSelf.
		return (layer != null) ? layer.isVisible() : false;
	}
	/**
	 * Touch areas are removed before the layer is disposed, so the HUD keeps no area for a
	 * disposed entity; if layer is already null, Delect does nothing. Nulling the three fields
	 * lets showUI build again and turns updateUIdata and moveresult into no-ops.
	 */
	public void closeSelf(){
		unRegisterOnTouch(hud);
		Delect(mEngine, layer);
		
		bg = null;
		layer = null;
		mTishiLayer = null;
	}
	
	/**
	 * Names r1..r6 map to fixed indexes of the role portrait pack (r1 to 2, r2 to 3, r3 to 0, r4
	 * to 1, r5 to 4, r6 to 5); any other name is looked up through PartnerUitl in the partner icon
	 * pack. icon must not be null, since equals is called on it.
	 */
	public TextureRegion getTouxiang_tr(String icon)
	{
		TextureRegion tr_icon;
		if (icon.equals("r1")) {
			tr_icon = cdo.getTP_role_touxiang().get(2);
		}else if(icon.equals("r2")){
			tr_icon = cdo.getTP_role_touxiang().get(3);
		}else if (icon.equals("r3")) {
			tr_icon = cdo.getTP_role_touxiang().get(0);	
		}else if(icon.equals("r4")){
			tr_icon = cdo.getTP_role_touxiang().get(1);
		}else if (icon.equals("r5")) {
			tr_icon = cdo.getTP_role_touxiang().get(4);
		}else if(icon.equals("r6")){
			tr_icon = cdo.getTP_role_touxiang().get(5);
		}else {
			tr_icon =PartnerUitl.getImgTRForImg(cdo.getTP_partner_icons(), icon);
		}
		return tr_icon;
	}
	
	/**
	 * Asks the service for fresh formation data, but only while the window is built.
	 */
	public void moveresult()
	{
		if (bg != null) {
			Intent getFormationInfo = new Intent(bga,ConnService.class);
			getFormationInfo.putExtra("ServiceAction", "getFormationInfo");
			bga.startService(getFormationInfo);	
		}
	}
	
	/**
	 * Handles a dropped partner. Its centre is converted from bg coordinates to scene coordinates,
	 * which the slots' contains test expects, and the first unlocked slot containing that point
	 * decides the move.
	 */
	private FormationPartner.OnPartnerMoveListener partnerMoveLis = new FormationPartner.OnPartnerMoveListener()
	{
		
		@Override
		public void onMove(FormationPartner fp,int spriteID){

			float [] touchxy = bg.
					convertLocalToSceneCoordinates(fp.getCenterPoint().getX(),
							fp.getCenterPoint().getY());
			for (int q = 0; q < geziLists.size(); q++) {
				FormationGezi gezi = geziLists.valueAt(q);

				// A drop on the partner's own slot matches no case, so the loop goes on and the
				// partner ends up snapping back.
				if (gezi.isUnlock() && gezi.contains(touchxy[0], touchxy[1])) {

					if (fp.getGeziID() != gezi.getNumber()) {

						// A drop on a grid slot comes either from the list or from another grid
						// slot; each case has its own rule.
						if (gezi.getNumber() <= 9) {
							//原格子在列表中，目标格子上不是主角
							if (fp.getGeziID() > 9
									&& gezi.getPeopleID() != mainRoleID) {
								
								// From list to grid, the drop is refused when the target slot
								// holds the main role; an empty slot or another partner is
								// accepted. Example: a partner from slot 13 dropped on empty slot
								// 5 sends moveListToFormation with the formation id, the partner
								// id and pos 5.
								if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getFormationInfo.update",0.5f,null)){
									//从队列到阵
									Log.i("test", "列表--阵 gezi.isUnlock():"+gezi.isUnlock()+",getzinum:"+gezi.getPeopleID()+",fpid:"+fp.getHuobanInfo().getId()+",:"+mainRoleID);
									Intent toServerIntent = new Intent(bga,ConnService.class);
									// fid is the id of the formation being viewed, looked up
									// through formationUsed's row id.
									toServerIntent.putExtra("fid", gameData.getFormationInfo().get(formationUsed.getId()).getId());
									toServerIntent.putExtra("pid", fp.getHuobanInfo().getId());
									toServerIntent.putExtra("pos", gezi.getNumber());
									toServerIntent.putExtra("ServiceAction", "moveListToFormation");
									bga.startService(toServerIntent);	
									// MoveToTarget animates the partner onto the slot centre right
									// away, without waiting for the server.
									fp.MoveToTarget(gezi.getX()+(gezi.getWidth()-fp.getWidth())/2, gezi.getY()+(gezi.getHeight()-fp.getHeight())/2, gezi.getNumber());
								}
								// Returns whether or not the lock was granted, so the snap-back at
								// the end runs only when no case matched.
								return;
							}else if (fp.getGeziID() <= 9
									&& gezi.getPeopleID() != fp.getHuobanInfo().getId()) {
								
								
								// From grid to grid, the drop is refused only if the target
								// already holds this same partner; both the source slot and the
								// target slot are sent.
								if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getFormationInfo.update",0.5f,null)){
									//阵到阵
									Log.i("test", "阵--阵  gezi.isUnlock():"+gezi.isUnlock()+",getzinum:"+gezi.getPeopleID()+",fpid:"+fp.getHuobanInfo().getId()+",:"+mainRoleID);
									Intent toServerIntent = new Intent(bga,ConnService.class);
									toServerIntent.putExtra("fid", gameData.getFormationInfo().get(formationUsed.getId()).getId());
									toServerIntent.putExtra("pid", fp.getHuobanInfo().getId());
									toServerIntent.putExtra("pos1",fp.getGeziID());
									toServerIntent.putExtra("pos2", gezi.getNumber());
									toServerIntent.putExtra("ServiceAction", "moveFormationToFormation");
									bga.startService(toServerIntent);	
									fp.MoveToTarget(gezi.getX()+(gezi.getWidth()-fp.getWidth())/2, gezi.getY()+(gezi.getHeight()-fp.getHeight())/2, gezi.getNumber());
								}
								return;
							}
						}else if (gezi.getNumber() > 9
								&&fp.getHuobanInfo().getId() != mainRoleID) {
							
							// From grid to list, allowed for anyone but the main role; pos is the
							// source grid slot, not the list slot dropped on. A drop from list to
							// list matches nothing and snaps back.
							if (fp.getGeziID() <= 9) {
								if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getFormationInfo.update",0.5f,null)){
									//阵---列表
									Log.i("test", "阵---列表 gezi.isUnlock():"+gezi.isUnlock()+",getzinum:"+gezi.getPeopleID()+",fpid:"+fp.getHuobanInfo().getId()+",:"+mainRoleID);
									Intent toServerIntent = new Intent(bga,ConnService.class);
									toServerIntent.putExtra("fid", gameData.getFormationInfo().get(formationUsed.getId()).getId());
									toServerIntent.putExtra("pid", fp.getHuobanInfo().getId());
									toServerIntent.putExtra("pos", fp.getGeziID());
									toServerIntent.putExtra("ServiceAction", "moveFormationToList");
									bga.startService(toServerIntent);	
									fp.MoveToTarget(gezi.getX()+(gezi.getWidth()-fp.getWidth())/2, gezi.getY()+(gezi.getHeight()-fp.getHeight())/2, gezi.getNumber());
								
								}

								return;
							}
						}
					}
				}
			}

			// No slot accepted the drop, so MoveToLocal returns the partner to where it started.
			fp.MoveToLocal();
		}
	};
}
