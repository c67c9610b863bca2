/*
 * Builds and tears down a panel on an AndEngine HUD that lists five rows of fixed applicant text,
 * each with agree and reject buttons, inside a vertically scrolling clip on a centred background.
 * The calls run in order: init loads textures and fonts, then Creatui builds the entities and
 * registers their touch areas, recording each one in aiAreas. Later, close or isvisible detaches
 * the background under the engine lock and unregisters every recorded area. The flag islive
 * records whether the panel is showing, and unload frees the textures that init loaded.
 */
package com.wl.game.bangpai;

import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class Auditing {
	
	private CommonDataObj cdo;
	Engine mEngine;
	HUD hud;
	BaseGameActivity bga;
	XStrokeFont sFont_yellow;
	XStrokeFont sFont_green;
	XStrokeFont sFont_white;
	/**
	 * Loaded in init and freed and nulled in unload; Creatui assumes it is non-null.
	 */
	TextureRegion tit_tr=null;
	Sprite bg;
	
	TextureRegion line_tr=null;//分隔横线资源
	TextureRegion touxiang_bg_tr=null;//头像框的资源文件
	TextureRegion btn_tr=null;//按钮资源文件
	
	/**
	 * Set true at the end of Creatui and false by close, reset and isvisible, so isvisible can
	 * toggle the panel.
	 */
	boolean islive=false;//此面板是否正在显示
	/**
	 * Tags set on the agree and reject buttons, which share a single click listener.
	 */
	final int SURE_TAG=1;
	final int QUXIAO_TAG=2;
	/**
	 * Holds every area Creatui registers on the HUD so unregist can remove exactly those areas.
	 */
	ArrayList<ITouchArea> aiAreas;//备份当前面板上的所有可点击按钮
	public Auditing(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo){
		this.mEngine=mEngine;
		this.hud=hud;
		this.bga=bga;
		this.cdo=cdo;
		aiAreas=new ArrayList<ITouchArea>();
	}
	
	/**
	 * Clears the recorded areas without unregistering them from the previous HUD.
	 */
	public void setHUD(HUD pHUD){
		hud=pHUD;
		reset();
	}
	
	public void reset(){
		aiAreas.clear();
		islive=false;
	};
	
	/**
	 * Only the three regions created in init are freed; the regions taken from cdo are left to
	 * their owner.
	 */
	public void unload(){
		if(tit_tr!=null){
			tit_tr.getTexture().unload();
			tit_tr=null;
		}
		if(line_tr!=null){
			 line_tr.getTexture().unload();
			 line_tr=null;	
		}
		if(btn_tr!=null){
			btn_tr.getTexture().unload();
			btn_tr=null;
		}
	}
	
	/**
	 * All three fonts are the same 18-size font from cdo; Creatui gives each Text its own colour.
	 * An IOException is only printed, which can leave later regions null.
	 */
	public void init(){
		try {	
			
			sFont_yellow=cdo.getFont_18();
			
			sFont_green=cdo.getFont_18();

			sFont_white=cdo.getFont_18();
			tit_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpaishenhe/tit.png");
			line_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/line.png");
			btn_tr=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/bangpai/btn.png");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Each call creates new entities, so it must be balanced by close before it runs again.
	 */
	public void Creatui(){
		touxiang_bg_tr=cdo.getTR_touxiang_bg();
		bg=new Sprite(0,0,cdo.getTR_large_bg_1(),bga.getVertexBufferObjectManager());
		// Centres the background on an 800x480 layout; a 600-wide background gets x = (800 - 600)
		// / 2 = 100.
		bg.setPosition((800-bg.getWidth())/2, (480-bg.getHeight())/2);
		
		
		Sprite bg_tit_sp=new Sprite(39,29,tit_tr,bga.getVertexBufferObjectManager());
		ButtonSprite close_sp=new ButtonSprite(468,22,cdo.getTR_btn_close(),bga.getVertexBufferObjectManager(),close_btnlistner);
		
		CScreenSize mCScreenSize=ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		ScrollEntity clip=new ScrollEntity(0,64,480,265,mCScreenSize,hud);
		clip.setEnableVerticalScroll(true);
		
		// Rows are 85 px apart; for row i = 2 the portrait starts at y = 170 and the buttons at 85
		// - 64 + 170 = 191.
		for(int i=0;i<5;i++){
			
			//头像框
			Sprite touxiang_bg_sp=new Sprite(46,0+i*85,touxiang_bg_tr,bga.getVertexBufferObjectManager());
			
			//昵称
			Text text1 = new Text(55+touxiang_bg_tr.getWidth(),6+i*85, this.sFont_green, "昵称", bga.getVertexBufferObjectManager()); 
			text1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 9, 255, 1)));
			
			//等级
			Text text2 = new Text(55+touxiang_bg_tr.getWidth()+13+text1.getWidth(),70-64+i*85, this.sFont_white, "等级：10", bga.getVertexBufferObjectManager()); 
			
			//头衔
			Text text3 = new Text(55+touxiang_bg_tr.getWidth(),92-64+i*85, this.sFont_yellow, "猛将", bga.getVertexBufferObjectManager()); 
			text3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 248, 0)));
			
			//竞技场排名
			Text text4 = new Text(55+touxiang_bg_tr.getWidth(),113-64+i*85, this.sFont_yellow, "竞技场排名：10", bga.getVertexBufferObjectManager()); 
			text4.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 248, 0)));
			
			//同意
			ButtonSprite tongyibtn = new ButtonSprite(335,85+0-64+i*85, btn_tr, btn_tr, btn_tr, bga.getVertexBufferObjectManager(), shiyong_btnlistner);
			tongyibtn.setTag(SURE_TAG);
			Text chuangjian_text=new Text(30, 5,  this.sFont_white, "同意",100, bga.getVertexBufferObjectManager());
		 	// Centres the label on the button: (button width - label width) / 2 on each axis.
		 	chuangjian_text.setPosition((btn_tr.getWidth()-chuangjian_text.getWidth())/2,(btn_tr.getHeight()-chuangjian_text.getHeight())/2);
		 	tongyibtn.attachChild(chuangjian_text);
			
			//拒绝
			ButtonSprite jujuebtn = new ButtonSprite(335+(10+btn_tr.getWidth()),85+0-64+i*85,btn_tr, btn_tr, btn_tr, bga.getVertexBufferObjectManager(), shiyong_btnlistner);
			jujuebtn.setTag(QUXIAO_TAG);
			Text kuaisu_text=new Text(30,5, this.sFont_white, "拒绝", 100,bga.getVertexBufferObjectManager()); 
		 	kuaisu_text.setPosition((btn_tr.getWidth()-chuangjian_text.getWidth())/2,(btn_tr.getHeight()-chuangjian_text.getHeight())/2);
		 	jujuebtn.attachChild(kuaisu_text);
			
			Sprite culine_sp=new Sprite(32,148-64+i*85,line_tr,bga.getVertexBufferObjectManager());	
			
			clip.attachScrollChild(touxiang_bg_sp);
			clip.attachScrollChild(text1);
			clip.attachScrollChild(text2);
			clip.attachScrollChild(text3);
			clip.attachScrollChild(text4);
			clip.attachScrollChild(tongyibtn);
			clip.attachScrollChild(jujuebtn);
			clip.attachScrollChild(culine_sp);
			
			// Each button is both registered and recorded, keeping the HUD and aiAreas in step.
			hud.registerTouchArea(tongyibtn);
			hud.registerTouchArea(jujuebtn);
			
			aiAreas.add(tongyibtn);
			aiAreas.add(jujuebtn);
			
		}
		
		hud.attachChild(bg);
		// The clip itself must be a touch area so it receives the drags that scroll it.
		hud.registerTouchArea(clip);
		aiAreas.add(clip);
		bg.attachChild(bg_tit_sp);
		bg.attachChild(close_sp);
		bg.attachChild(clip);
		
		hud.registerTouchArea(close_sp);
		aiAreas.add(close_sp);


		islive=true;
	};
	
	/**
	 * Detaches the background, which carries the clip and all rows, then drops the touch areas.
	 */
	public void close(){//当对面板的动作发起关闭时，执行反向关闭操作
		Delect(mEngine, bg);
		islive=false;
		unregist();
	};
	
	public void unregist(){
	
		// Clearing the list after unregistering keeps a later Creatui from unregistering stale
		// areas.
		for(int i = 0;i < aiAreas.size();i++) {// 销毁自身的touch事件响应
			 hud.unregisterTouchArea(aiAreas.get(i));
			}
		aiAreas.clear();
	}
	
	public boolean isshow(){
		return islive;
	}
	
	/**
	 * When the panel is showing, this does the same as close; otherwise it builds the panel.
	 */
	public void isvisible(){
		if(islive){
			Delect(mEngine, bg);
			islive=false;
			unregist();
		}else {
			Creatui();
		}
		
	}
	
	/**
	 * 在引擎锁内从画布中移除实体并释放它
	 * @param mEngine
	 * @param pEntity
	 */
	public void Delect(Engine mEngine,IEntity pEntity)
	{
		if(pEntity!=null)
		{
			// The engine lock keeps the update thread from touching the entity while it is
			// detached and disposed.
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
		    pEntity.detachSelf();
		    // Skips dispose when the entity is already disposed.
		    if(!pEntity.isDisposed()){
		       pEntity.dispose();
		       }
		    engineLock.unlock();
		}
	}
	
	public ButtonSprite.OnClickListener close_btnlistner=new ButtonSprite.OnClickListener() 
	{
		@Override
		public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) {
			close();
		}
	};
	
	public ButtonSprite.OnClickListener shiyong_btnlistner=new ButtonSprite.OnClickListener() 
	{
		@Override
		public void onClick(ButtonSprite pButtonSprite,
							float pTouchAreaLocalX,
							float pTouchAreaLocalY) 
		{
			// Clicks on agree and reject are only logged; the button tag is not read here.
			Log.i("love", "qqqqqqqqqqqqqq");
			
		}
	};
	
}
