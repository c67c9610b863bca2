/*
 * Builds a HUD panel with two tabs: a scrollable list of daily targets read from SocketData, and a
 * list of daily activities passed in by the caller. loadData must run before either show method,
 * because the title and row textures it loads are used when titles and rows are built. On first
 * use, showUI and showRCUI each create the layer, background and close button. On later calls they
 * strip the background's children down to the close button and the two titles, then add fresh tab
 * buttons and a fresh ScrollEntity. Every touch area goes through registerOnTouch, so deleteSelf
 * and the rebuild paths can unregister them all at once, and row and tab buttons turn clicks into
 * ConnService intents, mostly behind the city scene's startLoadAndLockUI.
 */
package com.wl.game.everydayTarget;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.EverydayTargetInfo;
import com.wl.game.data.RiChangHuoDong;
import com.wl.game.data.SocketData;
import com.wl.game.progressBar.ProgressBar;
import com.wl.game.socketConn.ConnService;
import com.wl.game.zhaocai.ZhaoCai;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * Panel with two tabs, daily targets (今日目标) and daily activities (日常活动), drawn on the HUD inside
 * one Layer. Both tabs share the background sprite and the title sprites. Switching tabs replaces
 * the tab buttons and the scroll list under them.
 */
public class EverydayTargetUI {
	/**
	 * Tags are looked up with getChildByTag: TAG_BG marks bg under mLayer, and the others mark
	 * children of bg. TAG_BTN_CLOSE has the same value as TAG_BG, so any test for tag 1 among bg's
	 * children matches the close button.
	 */
	private final int TAG_BG=1;
	private final int TAG_BTN_CLOSE=1;
	private final int TAG_SP_TITLE=2;
	private final int TAG_SP_TITLE2=3;
	private final int TAG_RICHANG=4;
	private final int TAG_JINRI=5;
	
	/**
	 * Background sprite holding the titles, tab buttons, close button and scroll list; it is null
	 * whenever no panel exists.
	 */
	private Sprite bg;
	/**
	 * Row background for daily targets, taken from cdo; unload leaves it alone because it is not
	 * loaded by this class.
	 */
	private TextureRegion tr_small_bg;
	/**
	 * Row background for activities; its size also places the join button in getEverydayAtc.
	 */
	private TextureRegion tr__bg;
	private TextureRegion tr_title;
	private TextureRegion tr_title2;
	/**
	 * Font for the current/max text laid over each progress bar.
	 */
	private XStrokeFont mFont_1;
	/**
	 * Font for reward lines, row titles and row button captions.
	 */
	private XStrokeFont mFont_2;
	
	private BaseGameActivity bga;
	/**
	 * Record of every touch area this panel has put on the HUD, so unRegisterOnTouch removes
	 * exactly those and no others.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private HUD hud;
	private Engine mEngine;
	/**
	 * Root of the panel; null means nothing is shown and the next show call takes the
	 * build-from-scratch path.
	 */
	private Layer mLayer;
	private CommonDataObj cdo;
	private SocketData gameData;
	/**
	 * Activity scroll list from the last showRCUI call; showUI builds its own local ScrollEntity
	 * instead.
	 */
	private ScrollEntity clipEntity;
	private int currentPage=1;
	/**
	 * Target list read from SocketData at each showUI call; rows are built in SparseArray index
	 * order through valueAt, not key order.
	 */
	private SparseArray<EverydayTargetInfo> infoList;
	Layer quickmLayer;
	ArrayList<ITouchArea> quickAreas;
	//构造
	public EverydayTargetUI(BaseGameActivity bga, HUD hud, Engine mEngine,CommonDataObj cdo) {
		// Only references are stored here; fonts and textures stay null until loadData runs.
		super();
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo=cdo;
		this.registerAreas=new ArrayList<ITouchArea>();
		gameData=SocketData.getInstance();
	}
	//设置HUD
	public void setHUD(HUD pHUD)
	{
		// reset follows, so the next show builds a new layer on the new HUD rather than reusing
		// one attached to the old one.
		this.hud=pHUD;
		reset();
	}
	//重置
	public void reset()
	{
		// Forgets references only; nothing is detached from or unregistered on the HUD here, so
		// any earlier registrations stay where they are.
		this.registerAreas.clear();
		this.bg=null;
		this.mLayer=null;
	}
	//加载
	public void loadData() {
		// Fonts come from cdo, which keeps ownership. An IOException in the block below is only
		// printed, leaving the failing region and any after it null for the show methods to build
		// sprites with.
		this.mFont_1=cdo.getFont_16();
		this.mFont_2=cdo.getFont_19();
		try {
			tr_small_bg = cdo.getTR_small_bg_4();
			tr_title=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/everydayTarget/jinri_bg.jpg");
			tr__bg=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/everydayTarget/richangsbg.png");
			tr_title2=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/everydayTarget/richangbg.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 卸载
	 */
	public void unload()
	{
		// Only the three asset-loaded textures are unloaded and nulled; fonts and cdo regions
		// belong to cdo. loadData must run again before the panel is shown after this.
		if(tr_title!=null)
		{
			tr_title.getTexture().unload();
			tr_title=null;
		}
		if(tr__bg!=null)
		{
			tr__bg.getTexture().unload();
			tr__bg=null;
		}
		if(tr_title2!=null){
			tr_title2.getTexture().unload();
			tr_title2=null;
		}
	}
	//显示每日目标UI
	public void showUI()
	{
		// A missing or empty list returns before any drawing, so a panel already on screen keeps
		// its previous contents.
		infoList=gameData.getEverydayTaggetList();
		if(infoList==null||infoList.size()==0)
		{
			return;
		}
		VertexBufferObjectManager pVertexBufferObjectManager=bga.getVertexBufferObjectManager();
		int i=0;
		// Reuse path: every registration is dropped, then the layer is registered again before the
		// contents are rebuilt.
		if(mLayer!=null)
		{
			unRegisterOnTouch(hud);
			registerOnTouch(hud, mLayer);
			Sprite sp=(Sprite)mLayer.getChildByTag(TAG_BG);
			// Children are copied into a separate list first, because detaching while indexing
			// bg's own child list would shift the indices under the loop.
			ArrayList<IEntity> sp_childList=new ArrayList<IEntity>();
			for(i=0;i<sp.getChildCount();i++)
			{
				sp_childList.add(sp.getChildByIndex(i));
			}
			Iterator<IEntity> sListIterator=sp_childList.iterator();
			while(sListIterator.hasNext())
			{
				IEntity removed=sListIterator.next();
				// Children tagged 1 to 3 survive: background or close button and both titles.
				// Everything else, including the previous tabs and scroll list, is detached and
				// disposed.
				if(removed.getTag()==TAG_BG||removed.getTag()==TAG_SP_TITLE||removed.getTag()==TAG_SP_TITLE2)
				{
					// The tag-1 child kept here is the close button, because it shares TAG_BG's
					// value; this restores the touch registration dropped above.
					if(removed.getTag()==TAG_BG)
					{
						registerOnTouch(hud, (ITouchArea)removed);
					}
				}else
				{
					Delect(mEngine, removed);
					sListIterator.remove();
				}
			}
		}else
		{
			// First show: build a full-screen 800x480 layer, register it so it catches touches,
			// then add the background and close button.
			currentPage=1;
			mLayer=new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			registerOnTouch(hud, mLayer);
			bg=new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
			bg.setTag(TAG_BG);
			// Centred on the layer and shifted 10 right and down. For a 500x400 background this
			// gives (800-500)/2+10 = 160 and (480-400)/2+10 = 50.
			bg.setPosition((mLayer.getWidth()-bg.getWidth())/2.0f+10,(mLayer.getHeight()-bg.getHeight())/2.0f+10);
			mLayer.attachChild(bg);
			hud.attachChild(mLayer);
			
			ButtonSprite btn_close=new ButtonSprite(460, 13, cdo.getTR_btn_close(),cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_BTN_CLOSE);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// Pulses to 1.3x and back about its centre, 0.1 s each way; deleteSelf then
					// runs in the same handler.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
							new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
					// Sound state 0 is the value that plays the sound; every listener in this
					// class checks it the same way.
					if(SettingOptions.getInstance(bga).getSoundState()==0){((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();}
					deleteSelf();
				}
			});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
		}
		// Titles survive rebuilds, so each is created once and afterwards only its visibility
		// changes; this tab hides tr_title2 and shows tr_title.
		if(mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE2)!=null)
		{
			mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE2).setVisible(false);
		}else
		{
			Sprite sp_tilte2=new Sprite(30, 53, tr_title2, pVertexBufferObjectManager);
			sp_tilte2.setTag(TAG_SP_TITLE2);
			sp_tilte2.setVisible(false);
			bg.attachChild(sp_tilte2);
		}
		if(mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE)!=null)
		{
			mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE).setVisible(true);
		}else
		{
			Sprite sp_tilte=new Sprite(30, 53, tr_title, pVertexBufferObjectManager);
			// Re-centred horizontally on the background, while the y of 53 stays.
			sp_tilte.setX((bg.getWidth()-sp_tilte.getWidth())/2);
			sp_tilte.setTag(TAG_SP_TITLE);
			bg.attachChild(sp_tilte);
		}
		// Tab buttons are recreated on every call because the rebuild removes them; both share
		// onclickhuodong, which tells them apart by tag.
		ButtonSprite meiri_btn=new ButtonSprite(263, 25, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1),cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager,onclickhuodong);
		Text text1=new Text(0, 0, cdo.getFont_18(), "今日目标", bga.getVertexBufferObjectManager());
		// The label is centred on the button and then lifted 8 px above centre.
		text1.setPosition((meiri_btn.getWidth()-text1.getWidth())/2, (meiri_btn.getHeight()-text1.getHeight())/2-8);
		meiri_btn.attachChild(text1);
		// The current tab's button is disabled, so it cannot request its own list again.
		meiri_btn.setEnabled(false);
		meiri_btn.setTag(TAG_JINRI);
		registerOnTouch(hud, meiri_btn);
		bg.attachChild(meiri_btn);
		
		ButtonSprite richang_btn=new ButtonSprite(124, 25, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1),cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager,onclickhuodong);
		Text text2=new Text(0, 0, cdo.getFont_18(), "日常活动", bga.getVertexBufferObjectManager());
		// Centred using meiri_btn's size, which equals richang_btn's because both buttons use the
		// same texture regions.
		text2.setPosition((meiri_btn.getWidth()-text2.getWidth())/2, (meiri_btn.getHeight()-text2.getHeight())/2-8);
		richang_btn.attachChild(text2);
		richang_btn.setTag(TAG_RICHANG);
		registerOnTouch(hud, richang_btn);
		bg.attachChild(richang_btn);
		//ScrollEntity
		int clip_width=453,clip_height=306,clip_x=34,clip_y=72;
		// The list viewport is 453x306 at (34, 72) in bg coordinates, with vertical scrolling
		// only.
		CScreenSize cScreenSize=((GameCityActivity) bga).getmCScreenSize();
		ScrollEntity clip=new ScrollEntity(clip_x, clip_y, clip_width, clip_height, cScreenSize, hud);
		clip.setEnableVerticalScroll(true);
		registerOnTouch(hud, clip);
		bg.attachChild(clip);
		//添加每日任务实体
		final int iRows=(infoList.size()%3==0)?(infoList.size()/3):(infoList.size()/3+1);
		Log.i("test", "infoList.size():"+infoList.size()+",:"+iRows);
		// Rows are 75 high and placed 88 apart, starting at x 12 and y 10: three targets sit at y
		// 10, 98 and 186, leaving 13 px between rows.
		for(i=0;i<infoList.size();i++)
		{
			clip.attachScrollChild(getEverydayObj(12, i*88+10, infoList.valueAt(i)));
		}
	}
	
	
	/**
	 * Builds one target row: a transparent 435x75 rectangle carrying the row background, up to two
	 * reward lines, a progress bar with its count, the title and the action button. The caller
	 * positions the returned rectangle inside the scroll list.
	 */
	public Entity getEverydayObj(float pX,float pY,EverydayTargetInfo pEverydayTargetInfo  )
	{
		VertexBufferObjectManager pVertexBufferObjectManager=bga.getVertexBufferObjectManager();
		Rectangle rect=new Rectangle(pX, pY, 435, 75, pVertexBufferObjectManager);
		// Alpha 0 hides the rectangle itself; it only serves as the row's container and gives it a
		// size.
		rect.setAlpha(0);
		Sprite sp_bg=new Sprite(0, 0, tr_small_bg, pVertexBufferObjectManager);
		rect.attachChild(sp_bg);
		//添加 奖励 标签
		Text label_jiangli=new Text(223, 5,mFont_2, "奖励", pVertexBufferObjectManager);
		label_jiangli.setColor(0, 1, 0);
		sp_bg.attachChild(label_jiangli);
		// num counts the reward lines placed: the first goes at y 25, the second at y 47, and
		// num<2 drops any further ones. Checks run in the order experience, gold, yuanbao,
		// shengwang, yueli, lingli, so a target paying gold, shengwang and lingli shows only gold
		// and shengwang.
		int num=0;
		if(pEverydayTargetInfo.getExperience()>0&&num<2){
			// Capacity 15 reserves room for the amount plus its unit; each reward line is centred
			// under the width of the reward label.
			Text content_exp=new Text(0, 0, mFont_2, pEverydayTargetInfo.getExperience()+"经验",15, pVertexBufferObjectManager);
			content_exp.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 230, 208, 159)));
			sp_bg.attachChild(content_exp);
			if(num==0){
				content_exp.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_exp.getWidth())/2, 25);
			}else{
				content_exp.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_exp.getWidth())/2, 47);
			}
			num++;
		}
		if(pEverydayTargetInfo.getGold()>0&&num<2)
		{
			Text content_gold=new Text(0, 0, mFont_2, pEverydayTargetInfo.getGold()+"铜钱",15, pVertexBufferObjectManager);
			content_gold.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 230, 208, 159)));
			sp_bg.attachChild(content_gold);
			if(num==0){
				content_gold.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_gold.getWidth())/2, 25);
			}else{
				content_gold.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_gold.getWidth())/2, 47);
			}
			num++;
		}
		if(pEverydayTargetInfo.getYuanbao()>0&&num<2)
		{
			Text content_yuanbao=new Text(0, 0, mFont_2, pEverydayTargetInfo.getYuanbao()+"元宝",15, pVertexBufferObjectManager);
			content_yuanbao.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 230, 208, 159)));
			sp_bg.attachChild(content_yuanbao);
			if(num==0){
				content_yuanbao.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_yuanbao.getWidth())/2, 25);
			}else{
				content_yuanbao.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_yuanbao.getWidth())/2, 47);
			}
			num++;
		}
		if(pEverydayTargetInfo.getShengwang()>0&&num<2)
		{
			Text content_shengwang=new Text(0, 0, mFont_2, pEverydayTargetInfo.getShengwang()+"声望",15, pVertexBufferObjectManager);
			content_shengwang.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 230, 208, 159)));
			sp_bg.attachChild(content_shengwang);
			if(num==0){
				content_shengwang.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_shengwang.getWidth())/2, 25);
			}else{
				content_shengwang.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_shengwang.getWidth())/2, 47);
			}
			num++;
		}
		if(pEverydayTargetInfo.getYueli()>0&&num<2)
		{
			Text content_yueli=new Text(0, 0, mFont_2, pEverydayTargetInfo.getYueli()+"元气",15, pVertexBufferObjectManager);
			content_yueli.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 230, 208, 159)));
			sp_bg.attachChild(content_yueli);
			if(num==0){
				content_yueli.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_yueli.getWidth())/2, 25);
			}else{
				content_yueli.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_yueli.getWidth())/2, 47);
			}
			num++;
		}
		if(pEverydayTargetInfo.getLingli()>0&&num<2)
		{
			Text content_lingli=new Text(0, 0, mFont_2, pEverydayTargetInfo.getLingli()+"灵力",15, pVertexBufferObjectManager);
			content_lingli.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 230, 208, 159)));
			sp_bg.attachChild(content_lingli);
			if(num==0){
				content_lingli.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_lingli.getWidth())/2, 25);
			}else{
				content_lingli.setPosition(label_jiangli.getX()+(label_jiangli.getWidth()-content_lingli.getWidth())/2, 47);
			}
			num++;
		}
		//添加 按钮
		ButtonSprite btn=new ButtonSprite(313, 9, cdo.getTP_btn_120x56().get(0), cdo.getTP_btn_120x56().get(2), cdo.getTP_btn_120x56().get(1), pVertexBufferObjectManager);
		// The info object rides on the button as user data, so the shared btnClickLis knows which
		// target was clicked.
		btn.setUserData(pEverydayTargetInfo);
		btn.setOnClickListener(btnClickLis);
		String btn_str="";
		// A complete count with awardStatus 1 shows the collected caption and disables the button.
		// A complete count with any other status shows claim reward. An unfinished count shows act
		// now, which btnClickLis routes through switchAction.
		if(pEverydayTargetInfo.getCurrentNum()==pEverydayTargetInfo.getMaxNum())
		{
			if(pEverydayTargetInfo.getAwardStatus()==1)
			{
				btn_str="已领取";
				btn.setEnabled(false);
			}else
			{
				btn_str="领取奖励";
			}
		}else
		{
			btn_str="立即执行";
		}
		Text btn_text=new Text(0, 0, mFont_2, btn_str, 15, pVertexBufferObjectManager);
		btn_text.setPosition((btn.getWidth()-btn_text.getWidth())/2, (btn.getHeight()-btn_text.getHeight())/2);
		btn.attachChild(btn_text);
		rect.attachChild(btn);
		//添加进度条
		ProgressBar pb = new ProgressBar(15, 39, this.cdo.getTr_progressbar1_bg(),this. cdo.getTr_progressbar1_mid(),this. cdo.getTr_progressbar1_left(), pVertexBufferObjectManager);
		// Percentage from float division: 3 of 5 gives 100*0.6 = 60. A maxNum of 0 yields NaN
		// (0/0) or Infinity before the value reaches setProgress.
		pb.setProgress(100*((float)pEverydayTargetInfo.getCurrentNum()/(float)pEverydayTargetInfo.getMaxNum()));
		sp_bg.attachChild(pb);
		// Capacity 20 covers the current/max text, which is centred on the bar.
		Text jinduText = new Text(0, 0, mFont_1, pEverydayTargetInfo.getCurrentNum()+"/"+pEverydayTargetInfo.getMaxNum(), 20, pVertexBufferObjectManager);
		jinduText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,230,208,159)));
		jinduText.setPosition((pb.getWidth() - jinduText.getWidth())/2, (pb.getHeight() - jinduText.getHeight())/2);
		pb.attachChild(jinduText);
		// Title text has capacity 10; it is centred over the progress bar by adding the bar's x
		// offset.
		Text content_title=new Text(0, 13, mFont_2, pEverydayTargetInfo.getTitle(), 10, pVertexBufferObjectManager);
		content_title.setX((pb.getWidth()-content_title.getWidth())/2+pb.getX());
		content_title.setColor(0, 1, 0);
		sp_bg.attachChild(content_title);
		return rect;
	}
	
	
	/**
	 * Builds one activity row: icon, name with required level, time text, description, and a join
	 * button whose caption and state come from getStatus. The icon code doubles as the action that
	 * the button later passes to switchAction.
	 */
	public Entity getEverydayAtc(float pX,float pY,RiChangHuoDong pRiChangHuoDong)
	{
		VertexBufferObjectManager pVertexBufferObjectManager=bga.getVertexBufferObjectManager();
		Rectangle rect=new Rectangle(pX, pY, 435, 75, pVertexBufferObjectManager);
		rect.setAlpha(0);
		Sprite sp_bg=new Sprite(0, 0, tr__bg, pVertexBufferObjectManager);
		rect.attachChild(sp_bg);
		// icon_tr returns null for any code it does not list.
		Sprite tr_icon= new Sprite(2, 6, icon_tr(pRiChangHuoDong.getIcon()),pVertexBufferObjectManager);
		rect.attachChild(tr_icon);
		// The texts start just right of the icon, and each line is stacked under the previous one
		// using the measured text heights.
		Text text1=new Text(tr_icon.getWidth(),4, cdo.getFont_18(), pRiChangHuoDong.getName()+"(人物达到"+pRiChangHuoDong.getLevel()+"等级)", bga.getVertexBufferObjectManager());
		text1.setColor(org.andengine.util.color.Color.YELLOW);
		rect.attachChild(text1);
		
		Text text2=new Text(tr_icon.getWidth(),4+text1.getHeight(), cdo.getFont_18(), pRiChangHuoDong.getTime_str(), bga.getVertexBufferObjectManager());
		rect.attachChild(text2);
		
		Text text3=new Text(tr_icon.getWidth(),6+text1.getHeight()+text2.getHeight(), cdo.getFont_18(), pRiChangHuoDong.getRichang_des(), bga.getVertexBufferObjectManager());
		text3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 148, 0)));
		rect.attachChild(text3);
		
		// Right-aligned 4 px in from the row background's right edge and centred vertically on
		// that background.
		ButtonSprite btn=new ButtonSprite(tr__bg.getWidth()-cdo.getTP_btn_85x37().get(1).getWidth()-4,(tr__bg.getHeight()-cdo.getTP_btn_85x37().get(1).getHeight())/2, cdo.getTP_btn_85x37().get(1), cdo.getTP_btn_85x37().get(0), cdo.getTP_btn_85x37().get(0), pVertexBufferObjectManager);
		btn.setOnClickListener(btnrichangClickLis);
		// The icon string is stored as user data; btnrichangClickLis hands it to switchAction,
		// which has numeric branches for these codes.
		btn.setUserData(pRiChangHuoDong.getIcon());
		// Capacity 15 lets setText below swap the default join caption for a status caption within
		// the same buffer.
		Text btn_text=new Text(0, 0, mFont_2, "参加", 15, pVertexBufferObjectManager);
		// Status 1 (not open) and status 2 (level too low) both disable the button. Status 3 keeps
		// it active and adds the pointing arrow, and any other value leaves join enabled with no
		// arrow.
		if(pRiChangHuoDong.getStatus()==1)
		{
			btn_text.setText("未开启");
			btn.setEnabled(false);
		}else if(pRiChangHuoDong.getStatus()==2)
		{
			btn_text.setText("等级不足");
			btn.setEnabled(false);
		}else if(pRiChangHuoDong.getStatus()==3)
		{
			addJianTou(btn, cdo.getTR_right_jiantou(), cdo.getFont_18());
		}
		btn_text.setPosition((btn.getWidth()-btn_text.getWidth())/2, (btn.getHeight()-btn_text.getHeight())/2);
		btn.attachChild(btn_text);
		rect.attachChild(btn);
		
		return rect;
	}
	
	
	/**
	 * Maps an activity's icon code to an icon region held by cdo; any code not listed returns
	 * null. The comparison calls equals on icon, so icon must not be null.
	 */
	public TextureRegion icon_tr(String icon)
	{
		TextureRegion tRegion=null;
		if(icon.equals("2"))
		{
			tRegion=cdo.getTR_qmr_icon();
		}else if(icon.equals("10"))
		{
			tRegion=cdo.getTR_zhaocai_icon();
		}else if(icon.equals("12"))
		{
			tRegion=cdo.getTR_meiri_icon();
		}
		else if(icon.equals("15"))
		{
			tRegion=cdo.getTR_jjc_icon();
		}else if(icon.equals("16"))
		{
			tRegion=cdo.getTR_tianguan_icon();
		}
		else if(icon.equals("17"))
		{
			tRegion=cdo.getTR_shujieboss_icon();
		}
		else if(icon.equals("18"))
		{
			tRegion=cdo.getTR_daluandou_icon();
		}
		else if(icon.equals("21"))
		{
			tRegion=cdo.getTR_husong_icon();
		}else if(icon.equals("24"))
		{
			tRegion=cdo.getTR_bailian_icon();
		}else if(icon.equals("25"))
		{
			tRegion=cdo.getTR_yuanqi_icon();
		}
		else if(icon.equals("26"))
		{
			tRegion=cdo.getTR_firstpay_icon();
		}
		else if(icon.equals("27"))
		{
			tRegion=cdo.getTR_payac_icon();
		}
		else if(icon.equals("29"))
		{
			tRegion=cdo.getTR_shop_icon();
		}
		else if(icon.equals("30"))
		{
			tRegion=cdo.getTR_mingren_icon();
		}
		else if(icon.equals("31"))
		{
			tRegion=cdo.getTr_icon_juezhan();
		}
		
		return tRegion;
	}
	
	/**
	 * Join-button handler: removes the arrow first, so its loop stops, then runs the action for
	 * the icon code stored on the button.
	 */
	private ButtonSprite.OnClickListener btnrichangClickLis=new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(SettingOptions.getInstance(bga).getSoundState()==0){((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();}
			moveJianTou(pButtonSprite);
			switchAction((String) pButtonSprite.getUserData());
		}
	};
	/**
	 * Target-row handler. A complete target with awardStatus 0 asks the server for its award, but
	 * only if startLoadAndLockUI grants the lock. A complete target with any other status does
	 * nothing, and an unfinished one runs its action.
	 */
	private ButtonSprite.OnClickListener btnClickLis=new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			if(SettingOptions.getInstance(bga).getSoundState()==0){((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();}
			EverydayTargetInfo info=(EverydayTargetInfo) pButtonSprite.getUserData();
			if(info!=null)
			{
				if(info.getCurrentNum()==info.getMaxNum())
				{
					if(info.getAwardStatus()==0)
					{
						// The lock is taken under the key Day_task.get_list.update, while the
						// intent itself sends Day_task.award with the target id.
						if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Day_task.get_list.update", 0.5f, null))
						{
							Intent dayTargetAward_intent=new Intent(bga,ConnService.class);
							dayTargetAward_intent.putExtra("ServiceAction", "Day_task.award");
							dayTargetAward_intent.putExtra("id", info.getId());
							bga.startService(dayTargetAward_intent);
						}
					}
				}else
				{
					switchAction(info.getAction());
				}
			}
		}
	};
	/**
	 * Tab handler shared by both tab buttons and told apart by tag. Each tab requests its list
	 * from the server, and the enabled states flip only when the lock is granted, so a refused
	 * lock leaves both tabs as they were. Nothing on the panel is redrawn here.
	 */
	private ButtonSprite.OnClickListener onclickhuodong=new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			
			ButtonSprite richangbtn = (ButtonSprite) bg.getChildByTag(TAG_RICHANG);
			ButtonSprite jinribtn = (ButtonSprite) bg.getChildByTag(TAG_JINRI);
			if(SettingOptions.getInstance(bga).getSoundState()==0){((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();}
			
			if(pButtonSprite.getTag() == TAG_JINRI){
				if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Day_task.get_list", 0.5f, null))
				{
					Intent everydayTarget_intent =new Intent(bga,ConnService.class);
					everydayTarget_intent.putExtra("ServiceAction", "Day_task.get_list");
					bga.startService(everydayTarget_intent);
					richangbtn.setEnabled(true);
					jinribtn.setEnabled(false);
				}
			}else if(pButtonSprite.getTag() == TAG_RICHANG){
				if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Func.get_list", 0.5f, null))
				{
					Intent everydayTarget_intent =new Intent(bga,ConnService.class);
					everydayTarget_intent.putExtra("ServiceAction", "Func.get_list");
					bga.startService(everydayTarget_intent);
					richangbtn.setEnabled(false);
					jinribtn.setEnabled(true);
				}
			}
		
		
		}
	};
	/**
	 * Dispatches both the named actions of daily targets and the numeric icon codes of activities.
	 * Several keys lead to the same request; for example husong, lanjie and 21 all send HuSongAct.
	 * Most branches start the service only when the UI lock is granted but close the panel either
	 * way. An unmatched action does nothing and leaves the panel open, and action must be
	 * non-null.
	 */
	public void switchAction(String action)
	{
		GameCityActivity activity=((GameCityActivity) bga);
		if(action.equals("shaguai"))
		{
			// Moves to the dungeon scene directly, without any server request.
			activity.getCityScene().moveToFuben();
			deleteSelf();
		}else if(action.equals("goumaitili"))
		{
			// Sent without taking a UI lock, like the boss-list branches.
			Intent toServer=new Intent(bga,ConnService.class);
			toServer.putExtra("ServiceAction", "Thew.info");
			bga.startService(toServer);
			deleteSelf();
		}else if(action.equals("zhaocaishenfu"))
		{
			ZhaoCai zhaoCai=activity.getCityScene().getZhaoCai();
			// Toggles the window: a hidden ZhaoCai window is requested from the server, and a
			// shown one is closed.
			if(!zhaoCai.isshow())
			{
				Intent i=new Intent(bga,ConnService.class);
				i.putExtra("ServiceAction", "ZhaocaiAction");
				bga.startService(i);
			}else
			{
				zhaoCai.close();
			}
			deleteSelf();
		}else if(action.equals("jingjichang"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("JingJiChang", 0.5f, null))
			{
				Intent jingjichang_intent=new Intent(bga,ConnService.class);
				jingjichang_intent.putExtra("ServiceAction", "JingJiChang");
				bga.startService(jingjichang_intent);
			}
			deleteSelf();
		}else if(action.equals("husong"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("HuSongAct", 0.5f, null))
			{
				Intent husongintent =new Intent(bga,ConnService.class);
				husongintent.putExtra("ServiceAction", "HuSongAct");
				bga.startService(husongintent);
			}
			deleteSelf();
		}else if(action.equals("lanjie"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("HuSongAct", 0.5f, null))
			{
				Intent husongintent =new Intent(bga,ConnService.class);
				husongintent.putExtra("ServiceAction", "HuSongAct");
				bga.startService(husongintent);
			}
			deleteSelf();
		}else if(action.equals("shijieboss"))
		{
			Intent boss_intent=new Intent(bga, ConnService.class);
			boss_intent.putExtra("ServiceAction", "Boss.get_list");
			bga.startService(boss_intent);
			deleteSelf();
		}else if(action.equals("bailianlingdian"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Bailian", 0.5f, null))
			{
				Intent bailianintent =new Intent(bga,ConnService.class);
				bailianintent.putExtra("ServiceAction", "Bailian");
				bga.startService(bailianintent);
			}
			deleteSelf();
		}else if(action.equals("qiangmeiren"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("qiangmeirenList", 0.5f, null))
			{
				Intent qmr_intent=new Intent(bga,ConnService.class);
				qmr_intent.putExtra("ServiceAction", "qiangmeirenList");
				bga.startService(qmr_intent);
			}
			deleteSelf();
		}else if(action.equals("2"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("qiangmeirenList", 0.5f, null))
			{
				Intent qmr_intent=new Intent(bga,ConnService.class);
				qmr_intent.putExtra("ServiceAction", "qiangmeirenList");
				bga.startService(qmr_intent);
			}
			deleteSelf();
		}else if(action.equals("10"))
		{
			ZhaoCai zhaoCai=((GameCityActivity)bga).getCityScene().getZhaoCai();
			if(!zhaoCai.isshow())
			{
				Intent i=new Intent(bga,ConnService.class);
				i.putExtra("ServiceAction", "ZhaocaiAction");
				bga.startService(i);
			}else
			{
				zhaoCai.close();
			}
			deleteSelf();
		}else if(action.equals("15"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("JingJiChang", 0.5f, null))
			{
				Intent jingjichang_intent=new Intent(bga,ConnService.class);
				jingjichang_intent.putExtra("ServiceAction", "JingJiChang");
				bga.startService(jingjichang_intent);
			}
			deleteSelf();
		}else if(action.equals("16"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Pray.info", 0.5f, null))
			{
				Intent intoServer=new Intent(bga,ConnService.class);
				intoServer.putExtra("ServiceAction", "Pray.info");
				bga.startService(intoServer);
			}
			deleteSelf();
		}else if(action.equals("17"))
		{
			Intent boss_intent=new Intent(bga, ConnService.class);
			boss_intent.putExtra("ServiceAction", "Boss.get_list");
			bga.startService(boss_intent);
			deleteSelf();
		}else if(action.equals("18"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Battle.info", 0.5f, null))
			{
				Intent duandouInfo_intent=new Intent(bga, ConnService.class);
				duandouInfo_intent.putExtra("ServiceAction", "Battle.info");
				bga.startService(duandouInfo_intent);
			}
			deleteSelf();
		}else if(action.equals("21"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("HuSongAct", 0.5f, null))
			{
				Intent husongintent =new Intent(bga,ConnService.class);
				husongintent.putExtra("ServiceAction", "HuSongAct");
				bga.startService(husongintent);
			}
			deleteSelf();
		}else if(action.equals("24"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Bailian", 0.5f, null))
			{
				Intent bailianintent =new Intent(bga,ConnService.class);
				bailianintent.putExtra("ServiceAction", "Bailian");
				bga.startService(bailianintent);
			}
			deleteSelf();
		}else if(action.equals("25"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Yuanqigu.get_info", 0.5f, null))
			{
				Intent yuanqiguInfo_intent=new Intent(bga,ConnService.class);
				yuanqiguInfo_intent.putExtra("ServiceAction", "Yuanqigu.get_info");
				bga.startService(yuanqiguInfo_intent);
			}
			deleteSelf();
		}else if(action.equals("26"))
		{
			((GameCityActivity)bga).getCityScene().getmFirst_Pay().Creatui();
			// The first-pay UI was created on the line above; its list request then goes out
			// without a UI lock.
			Intent payin=new Intent(bga, ConnService.class);
			payin.putExtra("ServiceAction", "First_pay.list");
			bga.startService(payin);
			deleteSelf();
		}else if(action.equals("27"))
		{
			((GameCityActivity)bga).getCityScene().getmHuoDong().Creatui();
			// The activity UI is created first, and its request also goes out without a lock.
			Intent qixianintent=new Intent(bga,ConnService.class);
			qixianintent.putExtra("ServiceAction", "HuoDong");
			bga.startService(qixianintent);
			deleteSelf();
		}else if(action.equals("29"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Shop.list", 0.5f, null))
			{
				Intent intent_shop=new Intent(bga,ConnService.class);
				intent_shop.putExtra("ServiceAction", "Shop.list");
				bga.startService(intent_shop);
			}
			deleteSelf();
		}else if(action.equals("30"))
		{
			((GameCityActivity)bga).getCityScene().getmFamPerList().CreatUi();
			// The list UI has already been created on the line above, so it exists even if the
			// lock is refused here.
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("listAction", 0.5f, null))
			{
				Intent islist=new Intent(bga,ConnService.class);
				islist.putExtra("ServiceAction", "listAction");
				bga.startService(islist);
			}
			deleteSelf();
		}else if(action.equals("31"))
		{
			if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("juezhan.list", 0.5f, null))
			{
				Intent intent_juezhan=new Intent(bga,ConnService.class);
				intent_juezhan.putExtra("ServiceAction", "juezhan.list");
				bga.startService(intent_juezhan);
			}
			deleteSelf();
		}
	}
	//自身删除
	public void deleteSelf() {
		// Closing drops every registered touch area and disposes the layer with everything under
		// it, while textures stay loaded until unload. With no panel present this does nothing.
		if(mLayer!=null)
		{
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			// Nulling both forces the next show call onto the build-from-scratch path.
			bg = null;
			mLayer = null;
		}
	}
	/**
	 * All registration goes through here, which keeps the registerAreas record complete.
	 */
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea)
	{
		scene.registerTouchArea(pTouchArea);
		this.registerAreas.add(pTouchArea);
	}
	/**
	 * Unregisters exactly what this panel registered, then empties the record so the next build
	 * starts with none.
	 */
	private void unRegisterOnTouch(Scene scene)
	{
		for(ITouchArea touch : this.registerAreas)
		{
			scene.unregisterTouchArea(touch);
		}
		this.registerAreas.clear();
	}
	/**
	 * Returns false when no layer exists; otherwise returns the layer's visibility flag.
	 */
	public boolean isShow() {
		return mLayer!=null?mLayer.isVisible():false;
	}
	/**
	 * Detach and dispose run under the engine lock so the update thread cannot touch the entity
	 * mid-removal. Dispose is skipped for an entity that is already disposed, and a null entity is
	 * ignored.
	 */
	public void Delect(Engine mEngine,final IEntity pEntity) {//删除实体方法
		if (pEntity != null) {
			//使用引擎来管理
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if(!pEntity.isDisposed()){
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}

	
	/**
	 * Draws the activities tab from the given list. Unlike showUI, only a null list returns early;
	 * an empty list still builds the panel, with an empty scroll area.
	 */
	public void showRCUI(ArrayList<RiChangHuoDong> status)
	{
		if(status==null){
			return;
		}
		
		final VertexBufferObjectManager pVertexBufferObjectManager=bga.getVertexBufferObjectManager();
		int i=0;
		if(mLayer!=null)
		{
			unRegisterOnTouch(hud);
			registerOnTouch(hud, mLayer);
			Sprite sp=(Sprite)mLayer.getChildByTag(TAG_BG);
			ArrayList<IEntity> sp_childList=new ArrayList<IEntity>();
			for(i=0;i<sp.getChildCount();i++)
			{
				sp_childList.add(sp.getChildByIndex(i));
			}
			Iterator<IEntity> sListIterator=sp_childList.iterator();
			while(sListIterator.hasNext())
			{
				IEntity removed=sListIterator.next();
				if(removed.getTag()==TAG_BG||removed.getTag()==TAG_SP_TITLE||removed.getTag()==TAG_SP_TITLE2)
				{
					if(removed.getTag()==TAG_BG)
					{
						registerOnTouch(hud, (ITouchArea)removed);
					}
				}else
				{
					Delect(mEngine, removed);
					sListIterator.remove();
				}
			}
		}else
		{
			currentPage=1;
			mLayer=new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
			registerOnTouch(hud, mLayer);
			bg=new Sprite(0, 0, cdo.getTR_large_bg_1(), bga.getVertexBufferObjectManager());
			bg.setTag(TAG_BG);
			bg.setPosition((mLayer.getWidth()-bg.getWidth())/2.0f+10,(mLayer.getHeight()-bg.getHeight())/2.0f+10);
			mLayer.attachChild(bg);
			hud.attachChild(mLayer);
			
			ButtonSprite btn_close=new ButtonSprite(460, 13, cdo.getTR_btn_close(),cdo.getTR_btn_close(), bga.getVertexBufferObjectManager());
			btn_close.setTag(TAG_BTN_CLOSE);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2),
							new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth()/2, pButtonSprite.getHeight()/2)));
					if(SettingOptions.getInstance(bga).getSoundState()==0){((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();}
					deleteSelf();
				}
			});
			registerOnTouch(hud, btn_close);
			bg.attachChild(btn_close);
		}
		
		// This tab shows tr_title2 and hides tr_title; the same visibility is set again after the
		// tab buttons are added.
		if(mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE2)!=null)
		{
			mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE2).setVisible(true);
		}else
		{
			Sprite sp_tilte2=new Sprite(30, 53, tr_title2, pVertexBufferObjectManager);
			sp_tilte2.setTag(TAG_SP_TITLE2);
			sp_tilte2.setVisible(true);
			bg.attachChild(sp_tilte2);
		}
		if(mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE)!=null)
		{
			mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE).setVisible(false);
		}else
		{
			Sprite sp_tilte=new Sprite(30, 53, tr_title, pVertexBufferObjectManager);
			sp_tilte.setX((bg.getWidth()-sp_tilte.getWidth())/2);
			sp_tilte.setTag(TAG_SP_TITLE);
			sp_tilte.setVisible(false);
			bg.attachChild(sp_tilte);
		}
		ButtonSprite meiri_btn=new ButtonSprite(263, 25, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1),cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager,onclickhuodong);
		Text text1=new Text(0, 0, cdo.getFont_18(), "今日目标", bga.getVertexBufferObjectManager());
		text1.setPosition((meiri_btn.getWidth()-text1.getWidth())/2, (meiri_btn.getHeight()-text1.getHeight())/2-8);
		meiri_btn.attachChild(text1);
		meiri_btn.setTag(TAG_JINRI);
		registerOnTouch(hud, meiri_btn);
		bg.attachChild(meiri_btn);
		
		ButtonSprite richang_btn=new ButtonSprite(124, 25, cdo.getTP_btn_135x55().get(2), cdo.getTP_btn_135x55().get(1),cdo.getTP_btn_135x55().get(1), pVertexBufferObjectManager,onclickhuodong);
		Text text2=new Text(0, 0, cdo.getFont_18(), "日常活动", bga.getVertexBufferObjectManager());
		text2.setPosition((meiri_btn.getWidth()-text2.getWidth())/2, (meiri_btn.getHeight()-text2.getHeight())/2-8);
		richang_btn.attachChild(text2);
		richang_btn.setTag(TAG_RICHANG);
		// The activities tab is current here, so its button is disabled and the targets tab stays
		// clickable.
		richang_btn.setEnabled(false);
		registerOnTouch(hud, richang_btn);
		bg.attachChild(richang_btn);
		mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE2).setVisible(true);
		mLayer.getChildByTag(TAG_BG).getChildByTag(TAG_SP_TITLE).setVisible(false);
		//ScrollEntity
		int clip_width=393,clip_height=296,clip_x=93,clip_y=83;
		CScreenSize cScreenSize=((GameCityActivity) bga).getmCScreenSize();
		// Stored in clipEntity; the 393x296 viewport at (93, 83) is narrower and further right
		// than the targets viewport.
		clipEntity=new ScrollEntity(clip_x, clip_y, clip_width, clip_height, cScreenSize, hud);
		clipEntity.setEnableVerticalScroll(true);
		// Rows start at x 0, y 0 and step 88, so three activities sit at y 0, 88 and 176.
		for(i=0;i<status.size();i++)
		{
			clipEntity.attachScrollChild(getEverydayAtc(0, i*88, status.get(i)));
		}
		registerOnTouch(hud, clipEntity);
		bg.attachChild(clipEntity);
	}

	/**
	 * Attaches a looping arrow with a caption just left of the button, centred vertically, and
	 * tags it 100 so moveJianTou can find it. The arrow slides 10 px left and back, 0.2 s each
	 * way, repeating forever (count -1).
	 */
	public void addJianTou(final ButtonSprite it,TextureRegion ter,XStrokeFont font )
	{
		final Sprite jiantou=new Sprite(0, 0, ter, bga.getVertexBufferObjectManager());
		// An x of minus its own width puts the arrow's right edge on the button's left edge.
		jiantou.setPosition(-jiantou.getWidth(), (it.getHeight()-jiantou.getHeight())/2);
		Text text1=new Text(0, 0, font, "点击这里", bga.getVertexBufferObjectManager());
		text1.setPosition((jiantou.getWidth()-text1.getWidth())/2-10, (jiantou.getHeight()-text1.getHeight())/2);
		// Start and end x are read once here, so every cycle returns the arrow to its initial
		// spot.
		jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX()-10),new MoveXModifier(0.2f, jiantou.getX()-10, jiantou.getX())),-1));
		jiantou.setTag(100);
		jiantou.attachChild(text1);
		it.attachChild(jiantou);
	}
	public void moveJianTou(final ButtonSprite it)
	{
		// Removes and disposes the tag-100 arrow when present; a button without one is left as it
		// is.
		if(it.getChildByTag(100)!=null)
		{
			Delect(mEngine, it.getChildByTag(100));
		}
	}

}
