/*
 * Builds an AndEngine HUD panel that lists skill entries in a paged, swipeable grid, shows the
 * details of the selected entry, and sends upgrade or info requests to ConnService through
 * Intents. init must load the asset textures before creatui draws the static frame on a new
 * full-screen Layer. updata then fills the list from a SkillInfo, and skillupresult applies a
 * server reply to the selected entry. All three screen methods return early or are skipped when no
 * layer exists. Shared state links the handlers: qishu_tag holds the selected entry id,
 * listinfoMap maps ids to entries, myyueli tracks the locally known balance, and tagged children
 * of bg let later calls find their Text widgets. close and Delect tear the panel down, and unload
 * frees the textures from init.
 */
package com.wl.game.skill;

import android.content.Intent;
import android.graphics.Color;
import android.util.SparseArray;

import com.wl.constants.TalkingGameUtil;
import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SkillInfo;
import com.wl.game.data.Skill_listinfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class Skill {
	/**
	 * These tags let updata, skillupresult and the click listeners find children of bg with
	 * getChildByTag. CURRENTGEZI_TAG is also written as the literal 30 in updata and in the list
	 * listener, so changing it means changing those lookups too.
	 */
	final int SHUXINGTEXT_TAG = 21;
	final int SUBNAMETEXT_TAG = 23;
	final int CURRENTZHUANGBEIUI_TAG = 24;
	final int ZBNAME_TAG = 27;
	final int YUELI_TAG = 28;
	final int UPLEVEL_TAG = 29;
	final int CURRENTGEZI_TAG = 30;
	final int YUANQI_TAG =31;
	final int SUBNAMENEXT_TAG=32;
	final int SHUXINGNEXT_TAG=33;
	/**
	 * Id of the selected list entry. Only updata (first entry) and the list listener set it, so 0
	 * means updata has not selected anything, and the upgrade handler then returns early.
	 */
	int qishu_tag = 0;
	/**
	 * Copied from SkillInfo.getYueli() in updata and lowered locally after a successful upgrade,
	 * so the cost check in uplevellistener uses the balance without a new fetch.
	 */
	int myyueli = 0;
	/**
	 * True from creatui until a teardown path clears it; isvisbel uses it to decide whether to
	 * open or close the panel.
	 */
	boolean islive = false;
	boolean isskillup = false;
	FlipEntity flpEntity = null;
	/**
	 * Read once in the constructor, where a sound state of 1 turns it off. Some handlers check
	 * this flag, while others read SettingOptions again and play only on state 0.
	 */
	private boolean isOpenSound = true;
	/**
	 * Time in milliseconds of the last accepted upgrade tap, used for the one-second throttle in
	 * uplevellistener.
	 */
	private long iswait = 0;
	//界面元素
	Sprite bg;
	private SkillInfo mSkill;
	Layer mLayer;
	private TextureRegion skill_bg;
	private TextureRegion skill_close;
	private TextureRegion skill_title_name;
	private TextureRegion skill_currentgezi;
	private TextureRegion skill_gezi;
	private TextureRegion skill_line;
	private TextureRegion skill_help;
	private TextureRegion skill_huabian;
	private TextureRegion skill_115x27;
	private TextureRegion intro_tr_bg;
	private TexturePackTextureRegionLibrary mTexturePack_skill_list_btn;
	private TexturePackTextureRegionLibrary mTexturePack_skill_btn;
	//各界面ITouchArea
	ArrayList<ITouchArea> aiAreas;
	/**
	 * Keyed by entry id through autoboxing. The int qishu_tag also boxes to Integer on get, so
	 * lookups match the keys written in updata.
	 */
	HashMap<Object,Skill_listinfo> listinfoMap;
	ArrayList<ITouchArea> aITouchAreas;
	/**
	 * Maps entry id to its list button; updata fills it.
	 */
	SparseArray<ButtonSprite> skillSelectList;
	//数据模块
	private CommonDataObj cdo;
	HUD hud;
	BaseGameActivity bga;
	Engine mEngine;
	/**
	 * The list button of the current selection, kept disabled. The list listener re-enables it
	 * before disabling the newly chosen button.
	 */
	ButtonSprite currentSelect;
	/**
	 * Stores the collaborators and creates the collections that persist across panel openings.
	 * aiAreas is created per opening in creatui instead. Because the sound flag is read only here,
	 * later setting changes do not reach handlers that test isOpenSound.
	 */
	public Skill(BaseGameActivity bga, HUD hud, Engine mEngine,CommonDataObj cdo) {
		this.hud = hud;
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo=cdo;
		//音效
		if(SettingOptions.getInstance(bga).getSoundState() == 1) {
			isOpenSound = false;
		}
		this.listinfoMap=new HashMap<Object,Skill_listinfo>();
		this.aITouchAreas=new ArrayList<ITouchArea>();
		this.skillSelectList = new SparseArray<ButtonSprite>();
	}
	/**
	 * Swaps the HUD and forgets the current layer through reset, so the next creatui builds a
	 * fresh layer on the new HUD.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		this.reset();
	}
	/**
	 * Clears only the live flag and the layer reference; nothing is detached, disposed or
	 * unregistered here.
	 */
	public void reset(){
		this.islive = false;
		this.mLayer = null;
	}
	/**
	 * Unloads each texture that init loaded and nulls its field; init must run again before
	 * creatui, which reads these regions. Regions taken from CommonDataObj, such as skill_bg and
	 * skill_close, are left alone.
	 */
	public void unload(){
		if (skill_title_name != null) {
			skill_title_name.getTexture().unload();
			skill_title_name = null;
		}
		if (skill_currentgezi != null) {
			skill_currentgezi.getTexture().unload();
			skill_currentgezi = null;
		}
		if (skill_gezi!=null) {
			skill_gezi.getTexture().unload();
			skill_gezi = null;
		}
		if (skill_line!=null) {
			skill_line.getTexture().unload();
			skill_line = null;
		}
		if (skill_help!=null) {
			skill_help.getTexture().unload();
			skill_help = null;
		}
		if (skill_huabian!=null) {
			skill_huabian.getTexture().unload();
			skill_huabian = null;
		}
		if (skill_115x27!=null) {
			skill_115x27.getTexture().unload();
			skill_115x27 = null;
		}
		if (intro_tr_bg!=null) {
			intro_tr_bg.getTexture().unload();
			intro_tr_bg = null;
		}
	}
	/**
	 * Loads eight regions from assets. If one load throws IOException, the trace is printed and
	 * the fields after it keep their previous values, which may be null.
	 */
	public void init(){
		try {
			skill_title_name = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qishu/qishu.png");
			skill_currentgezi = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/current_gezi.png");
			skill_gezi= CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/gezi.png");
			skill_line= CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qishu/qishu_line.png");
			skill_help= CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/help.png");
			skill_huabian= CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/huabian.png");
			skill_115x27= CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/qixiannv/green_btn.png");
			intro_tr_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/zb_info/zb_info_kuang.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	//判断是否显示
	public void isvisbel(){
		if (this.islive) {
			this.close();
			this.Delect(mEngine, mLayer);
			this.mLayer = null;
			this.islive = false;
		}else {
			creatui();
		}
	}
	/**
	 * Same teardown as the live branch of isvisbel, but it never opens the panel, so it can be
	 * called whatever the current state.
	 */
	public void closedown(){
		if (this.islive) {
			this.close();
			this.Delect(mEngine, mLayer);
			this.mLayer = null;
			this.islive = false;
		}
	}
	/**
	 * This unregisters the layer and every area in aITouchAreas and aiAreas. The lists are not cleared here.
	 */
	public void close(){
		// aiAreas is created only in creatui, so this needs creatui to have run at least once.
		hud.unregisterTouchArea(mLayer);
		for (int i = 0; i < aITouchAreas.size(); i++) {
			// For elements of an ArrayList<ITouchArea>, this test fails only for null entries.
			if (aITouchAreas.get(i) instanceof ITouchArea) {
				hud.unregisterTouchArea(aITouchAreas.get(i));
			}
		}
		for (int i = 0; i < aiAreas.size(); i++) {
			hud.unregisterTouchArea(aiAreas.get(i));
		}
	}
	/**
	 * True once skillupresult has handled any reply since the last creatui, including error
	 * replies.
	 */
	public boolean isskillup(){
		return this.isskillup;
	}
	public boolean isShow(){
		return mLayer!=null&&mLayer.isVisible();
	}
	/**
	 * Builds the frame only when no layer exists, so repeated calls do not stack panels.
	 * Coordinates assume an 800x480 design screen; most children are placed relative to bg. The
	 * upgrade and value buttons share uplevellistener and are told apart by tag. The help popup
	 * stays hidden until the help button shows it.
	 */
	public void creatui(){
		if (this.mLayer!=null) {
			return;
		}
		this.aiAreas = new ArrayList<ITouchArea>();
		// The layer covers the whole 800x480 area and is later registered as a touch area in its
		// own right.
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
		GameCityActivity gameCityActivity=(GameCityActivity) bga;
		CommonDataObj commonDataObj=gameCityActivity.getCommonDataObj();
		commonDataObj.getTR_quan();
		skill_bg = commonDataObj.getTR_large_bg_1();
		mTexturePack_skill_btn=commonDataObj.getTP_btn_93x34();
		mTexturePack_skill_list_btn=commonDataObj.getTP_btn_142x64();
		skill_close=commonDataObj.getTR_btn_close();
		// Index 0 is the normal state and index 2 the pressed and disabled state of the upgrade
		// button; the intro close button uses indices 0 and 1 of the same pack.
		final TextureRegion TR_btn_up=mTexturePack_skill_btn.get(0);
		final TextureRegion TR_btn_down=mTexturePack_skill_btn.get(2);
		// Centres the background on the design screen; for example, a 500x400 region is placed at
		// (150, 40).
		bg = new Sprite((800-skill_bg.getWidth())/2, (480-skill_bg.getHeight())/2, skill_bg,
				bga.getVertexBufferObjectManager());
		final ButtonSprite shengjibtn=new ButtonSprite(379, 347, TR_btn_up,TR_btn_down,TR_btn_down, bga.getVertexBufferObjectManager(), uplevellistener);
		shengjibtn.setTag(UPLEVEL_TAG);
		//标题sp
		final Sprite skilltit_sp = new Sprite(39,29,skill_title_name,bga.getVertexBufferObjectManager());
		final Sprite huabian_sp =new Sprite(371,136,skill_huabian,bga.getVertexBufferObjectManager());
		// A second ornament copy, turned 180 degrees and offset by the slot width, mirrors the
		// first one on the other side of the slot.
		final Sprite huabianfan_sp = new Sprite(390+skill_gezi.getWidth(), 136, skill_huabian, bga.getVertexBufferObjectManager());
		huabianfan_sp.setRotation(180);
		final TextureRegion intro_bgtr = this.intro_tr_bg;
		// Centred inside bg rather than the screen, because it is attached to bg.
		final Sprite intro_spSprite=new Sprite((bg.getWidth()-intro_bgtr.getWidth())/2, (bg.getHeight()-intro_bgtr.getHeight())/2, intro_bgtr, bga.getVertexBufferObjectManager());
		Text intro_text=new Text(10, 10, cdo.getFont_18(), "1.升级培元术需要元气值。\n2.元气值可在元气谷战斗中获\n得。\n3.培元术的等级不能超过主角\n等级。\n4.随着主角等级提升，可修炼\n的培元术更多。", bga.getVertexBufferObjectManager());
		TextureRegion up=cdo.getTP_btn_93x34().get(0);
		TextureRegion down=cdo.getTP_btn_93x34().get(1);
		// Centred horizontally on the popup and placed 10 px above its bottom edge.
		final ButtonSprite intro_close=new ButtonSprite((intro_spSprite.getWidth()-up.getWidth())/2, intro_spSprite.getHeight()-up.getHeight()-10, up,down,down, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
				}
				// Hides the popup and unregisters its own button, so a hidden popup cannot catch
				// taps.
				intro_spSprite.setVisible(false);
				hud.unregisterTouchArea(pButtonSprite);
			}
		});
		Text clsoe_text=new Text(0, 0, cdo.getFont_18(), "关闭", bga.getVertexBufferObjectManager());
		clsoe_text.setPosition((intro_close.getWidth()-clsoe_text.getWidth())/2,(intro_close.getHeight()-clsoe_text.getHeight())/2);
		intro_close.attachChild(clsoe_text);
		intro_spSprite.attachChild(intro_text);
		intro_spSprite.attachChild(intro_close);
		// The z-index of 2 places the popup above the value button (1) once bg.sortChildren runs
		// at the end of updata.
		intro_spSprite.setZIndex(2);
		final ButtonSprite helpbtn_bsp = new ButtonSprite(34, 351, skill_help, skill_help,skill_help, bga.getVertexBufferObjectManager(), new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (SettingOptions.getInstance(bga).getSoundState() == 0) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				intro_spSprite.setVisible(true);
				// Registering through regist also records the button in aiAreas, so close can
				// unregister it if the panel closes while the popup is open.
				regist(hud, intro_close);
			}
		});
		intro_spSprite.setVisible(false);
		//关闭按钮
		final ButtonSprite closebtn = new ButtonSprite(463, 16, skill_close,skill_close,skill_close, bga.getVertexBufferObjectManager(), closeonclick);
		final Sprite bg_line_sp = new Sprite(32,55,skill_line,bga.getVertexBufferObjectManager());
		final Sprite currentgezi_sp = new Sprite(371,63,skill_currentgezi,bga.getVertexBufferObjectManager());
		currentgezi_sp.setTag(CURRENTGEZI_TAG);
		final Text shengji_text=new Text(30, 5, cdo.getFont_16(), "升级",100, bga.getVertexBufferObjectManager());
		shengji_text.setPosition((TR_btn_up.getWidth()-shengji_text.getWidth())/2, (TR_btn_up.getHeight()-shengji_text.getHeight())/2);
		shengjibtn.attachChild(shengji_text);
		// Puts the right edge of this button at x 359, 20 px left of the upgrade button at 379.
		final ButtonSprite yuanqibtn = new ButtonSprite(359-skill_115x27.getWidth(), 347, skill_115x27,skill_115x27,skill_115x27, bga.getVertexBufferObjectManager(), uplevellistener);
		yuanqibtn.setZIndex(1);
		yuanqibtn.setTag(YUANQI_TAG);
		Text tianyuan_text=new Text(30, 5, cdo.getFont_18(), "获取元气值",100, bga.getVertexBufferObjectManager());
		tianyuan_text.setPosition((yuanqibtn.getWidth()-tianyuan_text.getWidth())/2, (yuanqibtn.getHeight()-tianyuan_text.getHeight())/2);
		yuanqibtn.attachChild(tianyuan_text);
		hud.attachChild(mLayer);
		mLayer.attachChild(bg);
		hud.registerTouchArea(mLayer);
		bg.attachChild(bg_line_sp);
		bg.attachChild(huabian_sp);
		bg.attachChild(huabianfan_sp);
		bg.attachChild(helpbtn_bsp);
		bg.attachChild(closebtn);
		bg.attachChild(skilltit_sp);
		bg.attachChild(shengjibtn);
		bg.attachChild(currentgezi_sp);
		bg.attachChild(yuanqibtn);
		bg.attachChild(intro_spSprite);
		hud.registerTouchArea(closebtn);
		hud.registerTouchArea(shengjibtn);
		hud.registerTouchArea(yuanqibtn);
		hud.registerTouchArea(helpbtn_bsp);
		// These buttons go into aITouchAreas so that close unregisters them.
		aITouchAreas.add(helpbtn_bsp);
		aITouchAreas.add(shengjibtn);
		aITouchAreas.add(closebtn);
		aITouchAreas.add(yuanqibtn);
		this.islive = true;
		this.isskillup =false;
	}
	/**
	 * Registers the area and records it in aiAreas, the list close walks for areas added after the
	 * frame was built.
	 */
	public void regist(Scene mscene,ITouchArea mITouchArea){
		mscene.registerTouchArea(mITouchArea);
		aiAreas.add(mITouchArea);
	}
	/**
	 * Does nothing without a layer. Otherwise it stores the SkillInfo for the level check in
	 * uplevellistener, builds the paged list with a new FlipEntity and detail texts, and selects
	 * the first entry. When getUse() is 0, an animated pointer arrow is added beside the value
	 * button.
	 */
	public void updata(SkillInfo mskill){
		if (mLayer == null) {
			return;
		}
		this.mSkill=mskill;
		ButtonSprite yuanqi=(ButtonSprite) bg.getChildByTag(YUANQI_TAG);
		if (mskill.getUse()==0) {  
			this.addJianTou(yuanqi, cdo.getTR_right_jiantou(), cdo.getFont_18());
		}
		String info=mskill.getLevel()+"";
		String[] info1=info.split("\\|");
		StringBuffer sb=new StringBuffer();
		for (int i = 0; i < info1.length; i++) {
			sb.append(info1[i]+"\n");
		}
		final TextureRegion list_btn_up_tr = mTexturePack_skill_list_btn.get(1);
		final TextureRegion list_btn_down_tr = mTexturePack_skill_list_btn.get(0);
		final TextureRegion list_dian_up_tr=cdo.getTP_scroll_point().get(0);
		final TextureRegion list_dian_current_tr=cdo.getTP_scroll_point().get(1);
		ArrayList<Skill_listinfo> list=mskill.getSkill_listinfos();
		// Maps the 800x480 design size to the device screen for the scrolling entity.
		CScreenSize mCScreenSize=ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		Rectangle clippingrectangle = new Rectangle(55, 60, 308, 290, bga.getVertexBufferObjectManager());
		clippingrectangle.setAlpha(0);
		// Its 308 px width matches the per-page x step used in the layout loop below.
		flpEntity = new FlipEntity(28,  0,  308,  330, mCScreenSize, hud, bga.getVertexBufferObjectManager(),mEngine);
		myyueli = mskill.getYueli();
		final Text myyueli_text = new Text(65, 355, cdo.getFont_16(), "我的元气值："+mskill.getYueli(), 100, bga.getVertexBufferObjectManager());
		myyueli_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 255, 0)));
	
		final Text subname_text = new Text(346, 182, cdo.getFont_16(), "", 100, bga.getVertexBufferObjectManager());
		final Text subnamenext_text= new Text(346, 256, cdo.getFont_16(), "", 100, bga.getVertexBufferObjectManager());
		myyueli_text.setTag(YUELI_TAG);
		subname_text.setTag(SUBNAMETEXT_TAG);
		subnamenext_text.setTag(SUBNAMENEXT_TAG);
		subnamenext_text.setColor(org.andengine.util.color.Color.GREEN);
		final Text shuxing_text = new Text(346, 220, cdo.getFont_16(), "", 100, bga.getVertexBufferObjectManager());
		final Text shuxingnext_text= new Text(346, 294, cdo.getFont_16(), "", 100, bga.getVertexBufferObjectManager());
		shuxingnext_text.setColor(org.andengine.util.color.Color.GREEN);
		shuxingnext_text.setTag(SHUXINGNEXT_TAG);
		shuxing_text.setTag(SHUXINGTEXT_TAG);
		
		
		final Text zbname_text=new Text(377, 136, cdo.getFont_16(), "", 100, bga.getVertexBufferObjectManager());
		zbname_text.setTag(ZBNAME_TAG);
		
		flpEntity.setShowPointTextureRegion(list_dian_up_tr, list_dian_current_tr);
		flpEntity.setPointOffsetX(0);
		flpEntity.setPointOffsetY(15);
		flpEntity.setEnableHorizontalScroll(true);
		// y restarts at 64 on each page, and count is the 1-based index of the next entry to
		// place.
		int y=64;
		int count = 1;
		int page;
		// Page count is the ceiling of size/6, so 6 entries give 1 page, 7 give 2, and 0 give 0
		// pages. With 0 pages no button is built and nothing is selected.
		if(list.size()%6==0){
			page =  list.size()/6;
		}else{
			page =  list.size()/6+1;
		}
		if (list.size() <= 2) {
		}
		if (list.size()<=4) {
		}
		if (list.size()>4&&list.size()<=6) {
		}
		// 每页 3 行 2 列
		for (int j = 0; j < page; j++) {
			if (count>list.size()) {
				break;
			}
			for (int k = 0; k < 3; k++) {
				if (count>list.size()) {
					break;
				}
				// Declared inside the row loop, so each row starts again from the page's left
				// column.
				int x1 = j*308+10;
				for (int i = 0; i < 2; i++) {
					if (count>list.size()) {
						break;
					}
					final Skill_listinfo listinfo = list.get(count-1);
					final Text mingzi = new Text(62, 13,cdo.getFont_16(), listinfo.getName()+"\n"+"等级"+listinfo.getGrade(), 100, bga.getVertexBufferObjectManager());
					ButtonSprite listButton=new ButtonSprite(x1, y, list_btn_up_tr,list_btn_down_tr,list_btn_down_tr, bga.getVertexBufferObjectManager(), list_oncClickListener);
					TextureRegion tr_icon=Icon(listinfo.getIcon());
					Sprite gezi_bg=new Sprite(7, 7, skill_gezi, bga.getVertexBufferObjectManager());
					listButton.attachChild(gezi_bg);
					Sprite gezi=new Sprite(7, 7, tr_icon, bga.getVertexBufferObjectManager());
					gezi.setScale(0.91f);
					// Centres the icon over the 7,7 slot background inside the button.
					gezi.setPosition(gezi_bg.getX()+(gezi_bg.getWidth()-gezi.getWidth())/2,gezi.getY()+(gezi_bg.getHeight()-gezi.getHeight())/2);
					listButton.attachChild(mingzi);
					listButton.attachChild(gezi);
					// The button and its name text share the entry id as tag. skillupresult finds
					// the button in the scroll entity by that id, then finds the name text inside
					// it by the same id.
					mingzi.setTag(listinfo.getId());
					listButton.setTag(listinfo.getId());
					this.listinfoMap.put(listinfo.getId(), listinfo);
					flpEntity.attachScrollChild(listButton);
					this.skillSelectList.put(listinfo.getId(), listButton);
					// The first entry becomes the initial selection: its icon goes in the current
					// slot, its detail texts are filled, its button is disabled and its id becomes
					// qishu_tag.
					if (count == 1) {
						// Tag 30 is the current-slot sprite built in creatui, so creatui must have
						// run first.
						Sprite gezi2_parent=(Sprite) bg.getChildByTag(30);
						TextureRegion tr_icon2=Icon(listinfo.getIcon());
						Sprite gezi2=new Sprite(0, 0, tr_icon2, bga.getVertexBufferObjectManager());
						gezi2.setScale(0.91f);
						gezi2.setPosition((gezi2_parent.getWidth()-gezi2.getWidth())/2,(gezi2_parent.getHeight()-gezi2.getHeight())/2+3);
						gezi2_parent.attachChild(gezi2);
						shuxing_text.setText("");
						// Shifts the name 8 px right for each character below four; a 3-character
						// name starts at 388 and a 4-character name at 380.
						zbname_text.setPosition((4 - listinfo.getName().length() ) * 8+380, 136);
						zbname_text.setText(listinfo.getName());
						// A next value of 0 marks the top level: only the current line is shown,
						// and the next-level lines are cleared.
						if (listinfo.getNext_value() == 0) {
							subname_text.setText("顶级："+'\n'+listinfo.getName()+"+"+listinfo.getAttr_value());
							shuxingnext_text.setText("");
							subnamenext_text.setText("");
						}else {
							subname_text.setText("当前："+'\n'+listinfo.getName()+"+"+listinfo.getAttr_value());
							shuxingnext_text.setText("人物等级需求"+listinfo.getNext_level()+"\n"+"需消耗元气值"+listinfo.getNext_yueli());
							subnamenext_text.setText("下级："+'\n'+listinfo.getName()+"+"+listinfo.getNext_value());
						}
						listButton.setEnabled(false);
						qishu_tag = listinfo.getId();
						currentSelect = listButton;
					}
					count++;
					x1=x1+150;
				}
				y=y+77;
			}
			y=64;
		}
		bg.attachChild(flpEntity);
		hud.registerTouchArea(flpEntity);
		// Recorded so close unregisters the scroll entity along with the frame buttons.
		aITouchAreas.add(flpEntity);
		bg.attachChild(subname_text);
		bg.attachChild(myyueli_text);
		bg.attachChild(shuxing_text);
		bg.attachChild(zbname_text);
		bg.attachChild(shuxingnext_text);
		bg.attachChild(subnamenext_text);
		// Applies the z-indexes set earlier, including the popup above the value button.
		bg.sortChildren();
		// Only the layer's own alpha is set here.
		mLayer.setAlpha(0);
	}
	/**
	 * Places the arrow just left of the button, vertically centred, with its label shifted 10 px
	 * left of centre. The arrow slides 10 px left and back in 0.2 s steps; a count of -1 makes the
	 * loop repeat without end. Tag 100 marks the arrow.
	 */
	public void addJianTou(ButtonSprite it,TextureRegion ter,XStrokeFont font){
		Sprite jiantou=new Sprite(0, 0, ter, bga.getVertexBufferObjectManager());
		jiantou.setPosition(-jiantou.getWidth(), (it.getHeight()-jiantou.getHeight())/2);
		Text text1=new Text(0, 0, font, "点击这里", bga.getVertexBufferObjectManager());
		text1.setPosition((jiantou.getWidth()-text1.getWidth())/2-10, (jiantou.getHeight()-text1.getHeight())/2);
		jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX()-10),new MoveXModifier(0.2f, jiantou.getX()-10, jiantou.getX())), -1));
		jiantou.setTag(100);
		jiantou.attachChild(text1);
		it.attachChild(jiantou);
	}
	/**
	 * Maps the strings q1 to q7 to icon pack indices 0 to 6; any other string returns null.
	 */
	public TextureRegion Icon(String icon){
		TexturePackTextureRegionLibrary mTexturePack_skill_jineng = cdo.getTp_jinengIcons();
		TextureRegion TR_ICON = null;
		if (icon.equals("q1")) {
			TR_ICON = mTexturePack_skill_jineng.get(0);
		}
		if (icon.equals("q2")) {
			TR_ICON = mTexturePack_skill_jineng.get(1);
		}
		if (icon.equals("q3")) {
			TR_ICON = mTexturePack_skill_jineng.get(2);
		}
		if (icon.equals("q4")) {
			TR_ICON = mTexturePack_skill_jineng.get(3);
		}
		if (icon.equals("q5")) {
			TR_ICON = mTexturePack_skill_jineng.get(4);
		}
		if (icon.equals("q6")) {
			TR_ICON = mTexturePack_skill_jineng.get(5);
		}
		if (icon.equals("q7")) {
			TR_ICON = mTexturePack_skill_jineng.get(6);
		}
		return TR_ICON;
	}
	/**
	 * Applies a server reply to the selected entry. A non-empty message is only shown. Error code
	 * 2 resets the labels. Any other reply counts as success: it updates the balance, the list
	 * label and the details, and copies the new values into the stored entry.
	 */
	public void skillupresult(Skill_listinfo result){
		if (mLayer == null) {
			return;
		}
		Text nameText=(Text) bg.getChildByTag(ZBNAME_TAG);
		Text shuxingText=(Text) bg.getChildByTag(SHUXINGTEXT_TAG);
		Text subnameText=(Text) bg.getChildByTag(SUBNAMETEXT_TAG);
		Text shuxingnext=(Text) bg.getChildByTag(SHUXINGNEXT_TAG);
		Text subnamenext=(Text) bg.getChildByTag(SUBNAMENEXT_TAG);
		// Requires a built list with a selected entry; the button is found by id in the scroll
		// entity and then its name text by the same id.
		Text listnameText=(Text)(flpEntity.getScrollEntity().getChildByTag(this.qishu_tag)).getChildByTag(this.qishu_tag);
		Skill_listinfo current=this.listinfoMap.get(this.qishu_tag);
		this.isskillup=true;
		if (result.getMsg()!=null&&!result.getMsg().equals("")) {
			subnameText.setText(result.getMsg());
		}else if (result.getError()==2) {
			shuxingText.setText(result.getMsg());
			nameText.setPosition((4 - result.getName().length() ) * 8+380, 136);
			nameText.setText(current.getName());
			subnameText.setText("");
		}else {
			if ( bga instanceof GameCityActivity&&isOpenSound) {
				((GameCityActivity)bga).getSoundData().getSound_hecheng_qianghua().play();
			}
			// Must run before current.setYueli below, because the cost charged is the value stored
			// before the reply; for example, 500 minus a cost of 120 leaves 380.
			this.myyueli = this.myyueli-current.getYueli();
			Text yueliText=(Text) bg.getChildByTag(YUELI_TAG);
			yueliText.setText("我的元气值："+myyueli);
			listnameText.setText(current.getName()+"\n"+"等级"+result.getGrade());
			result.setName(current.getName());
			shuxingText.setText("");
			if (result.getNext_value() == 0) {
				subnameText.setText("顶级："+'\n'+result.getName()+"+"+result.getAttr_value());
				shuxingnext.setText("");
				subnamenext.setText("");
			}else {
				subnameText.setText("当前："+'\n'+current.getName()+"+"+result.getAttr_value());
				subnamenext.setText("下级："+'\n'+current.getName()+"+"+result.getNext_value());
				shuxingnext.setText("人物等级需求"+result.getNext_level()+"\n"+"需消耗元气值"+result.getNext_yueli());
			}
			// This step is 8 px per missing character, so a 2-character name starts at 396 here.
			nameText.setPosition((4 - current.getName().length())*8+380, 136);
			nameText.setText(current.getName());				
			current.setLevel(result.getLevel());
			current.setYueli(result.getYueli());
			current.setAttr_name(result.getAttr_name());
			current.setAttr_value(result.getAttr_value());
			current.setGrade(result.getGrade());
			current.setNext_value(result.getNext_value());
			current.setNext_level(result.getNext_level());
			current.setNext_yueli(result.getNext_yueli());
			// current is the object already stored under this key, so the map keeps the same
			// reference.
			this.listinfoMap.put(this.qishu_tag, current);
			// The buy amounts come from the stored entry, since the copy above does not touch
			// them; only positive amounts are reported.
			if (current.getBuy_yuanbao()>0) {
				TalkingGameUtil.consume("培元术提升-元宝", 1, current.getBuy_yuanbao());
			}
			if (current.getBuy_yuanqi()>0) {
				TalkingGameUtil.consume("培元术提升-元气", 1, current.getBuy_yuanqi());
			}
		}
	}
	/**
	 * Detaches and disposes the entity while holding the engine lock, and disposes only if that
	 * has not happened yet. A null entity is ignored.
	 */
	public void Delect(Engine mEngine,IEntity pEntity){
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
	/**
	 * 点击升级按钮,提示信息
	 * */
	public ButtonSprite.OnClickListener uplevellistener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pButtonSprite.getTag() == YUANQI_TAG) {
				if ( bga instanceof GameCityActivity&&isOpenSound) {
					((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}
				close();
				Delect(mEngine, mLayer);
				mLayer = null;
				islive = false;
				// The request is sent only when the city scene reports it took the UI lock for
				// this action.
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Yuanqigu.get_info",0.5f,null)){
					Intent yuanqiguInfo_intent=new Intent(bga,ConnService.class);
					yuanqiguInfo_intent.putExtra("ServiceAction", "Yuanqigu.get_info");
					bga.startService(yuanqiguInfo_intent);
				}
			}else {
				if(qishu_tag==0){
					return;
				}
				// A tap is accepted only 1000 ms or more after the last accepted one: taps at 1000
				// and 2100 pass, while one at 1600 is dropped without resetting the timer.
				if (System.currentTimeMillis()-iswait>=1000) {
					iswait = System.currentTimeMillis();
				}else {
					return;
				}
				// mSkill is set by updata, and a non-zero qishu_tag shows updata has run. The
				// entry must cost no more than myyueli, and its level must not exceed the
				// SkillInfo level.
				if (listinfoMap.get(qishu_tag).getYueli()<=myyueli&&listinfoMap.get(qishu_tag).getLevel()<=mSkill.getLevel()) {
					Intent i = new Intent(bga, ConnService.class);
					i.putExtra("ServiceAction", "SkilluplevelAction");
					i.putExtra("id", qishu_tag);
					bga.startService(i);
				}else {
					((GameCityActivity)bga).showToast("元气值不足或级数不足。", 0);
				}
			}				
		}
	};
	/**
	 * Changes the selection to the tapped list button; tapping the current selection does nothing.
	 * The old icon in the current slot is replaced, and the detail texts are rewritten from the
	 * entry stored for the button's tag.
	 */
	public ButtonSprite.OnClickListener list_oncClickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (qishu_tag == pButtonSprite.getTag()) {
				return;
			}
			if ( bga instanceof GameCityActivity&&isOpenSound) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
			}
			qishu_tag = pButtonSprite.getTag();
			// The old button is re-enabled before the new one is disabled, so exactly one list
			// button stays disabled as the selection mark.
			currentSelect.setEnabled(true);
			pButtonSprite.setEnabled(false);
			currentSelect = pButtonSprite;
			// Removes the previous icon at index 0 of the slot. Each selection change removes one
			// icon and adds one, so the slot holds a single icon.
			Delect(mEngine, bg.getChildByTag(CURRENTGEZI_TAG).getChildByIndex(0));
			ButtonSprite uplevelbtn = (ButtonSprite)bg.getChildByTag(UPLEVEL_TAG);		
			Text nameText=(Text) bg.getChildByTag(ZBNAME_TAG);
			Text shuxingText=(Text) bg.getChildByTag(SHUXINGTEXT_TAG);
			Text subnameText=(Text) bg.getChildByTag(SUBNAMETEXT_TAG);
			Text shuxingnext=(Text) bg.getChildByTag(SHUXINGNEXT_TAG);
			Text subnamenext=(Text) bg.getChildByTag(SUBNAMENEXT_TAG);
			
			Skill_listinfo record_info=listinfoMap.get(pButtonSprite.getTag());
			//组件上方图标
			Sprite gezi2_parent=(Sprite) bg.getChildByTag(30);
			TextureRegion tr_icon2=Icon(record_info.getIcon());
			Sprite gezi=new Sprite(0, 0, tr_icon2, bga.getVertexBufferObjectManager());
			gezi.setScale(0.91f);
			gezi.setPosition((gezi2_parent.getWidth()-gezi.getWidth())/2,(gezi2_parent.getHeight()-gezi.getHeight())/2+3);
			bg.getChildByTag(30).attachChild(gezi);
			shuxingText.setText("");
			if (record_info.getNext_value() == 0) {
				subnameText.setText("顶级："+'\n'+record_info.getName()+"+"+record_info.getAttr_value());
				shuxingnext.setText("");
				subnamenext.setText("");
			}else {
				shuxingnext.setText("人物等级需求"+record_info.getNext_level()+"\n"+"需消耗元气值"+record_info.getNext_yueli());
				subnamenext.setText("下级："+'\n'+record_info.getName()+"+"+record_info.getNext_value());
				subnameText.setText("当前："+'\n'+record_info.getName()+"+"+record_info.getAttr_value());
			}
			nameText.setPosition((4 - record_info.getName().length() ) * 8+380, 136);
			nameText.setText(record_info.getName());
			pButtonSprite.setEnabled(false);
		}
	};
	/**
	 * Plays the close sound when the setting allows it, then runs the same teardown as closedown
	 * without checking islive first.
	 */
	public ButtonSprite.OnClickListener closeonclick=new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
			}
			close();
			Delect(mEngine, mLayer);
			islive = false;
			mLayer = null;
		}
	};
}
