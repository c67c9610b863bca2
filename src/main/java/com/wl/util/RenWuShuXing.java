/*
 * Builds and tears down a character-attribute panel on an AndEngine HUD, filling it from a
 * PersonShuXing. init() loads the background and texture packs and must run before CreatUi(),
 * which reads them to build the sprite tree and attach it to the shared blocking layer. CreatUi()
 * and closedown() keep the layer's user data as a small open-panel counter (0, 1 or 2) that
 * decides when the layer itself gets or loses touch registration. Delect() does the actual detach
 * and dispose under the engine lock. unload() frees the textures, and setHUD() forgets the current
 * panel so the next CreatUi() builds a fresh one.
 */
package com.wl.util;

import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.PersonShuXing;
import com.wl.game.partner.PartnerUitl;
import com.wl.layer.ReverseFilterLayer;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class RenWuShuXing{

	private TextureRegion bg; 
	Sprite sp_bg;
	HUD hud;
	BaseGameActivity bga;
	Engine mEngine;
	/**
	 * True between a successful CreatUi() and closedown(); guards closedown() so the panel is only
	 * removed and unregistered once.
	 */
	boolean islive=false;
	private XStrokeFont Font_whiteda;
	private XStrokeFont Font_whitexiao;
	private TexturePack mTexturePack_renwushuxing;//人物属性资源
	private TexturePack mTexturePack_renwushuxing2;//人物属性关闭按钮和进度条资源
	private TexturePackTextureRegionLibrary mTexturePack_left_person_touxiang;
	private CommonDataObj cdo;//含有资源

	
	PersonShuXing ps;



	/**
	 * Only stores references; nothing is loaded until init() is called.
	 */
	public RenWuShuXing(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo) {
		this.hud=hud;
		this.bga=bga;
		this.mEngine=mEngine;
		this.cdo=cdo;
	}
	/**
	 * Dropping sp_bg and islive without detaching means the next CreatUi() builds a new panel for
	 * the new HUD instead of reusing one tied to the old HUD.
	 */
	public void setHUD(HUD pHUD){
		this.hud=pHUD;
		reset();
	}
	private void reset(){

		islive=false;
		sp_bg=null;
	}
	/**
	 * Each resource is unloaded only if present and then nulled, so calling this twice is
	 * harmless; init() must run again before the next CreatUi().
	 */
	public void unload(){
		if(bg!=null){
			bg.getTexture().unload();
			bg=null;
		}
		if(mTexturePack_renwushuxing!=null){
			mTexturePack_renwushuxing.unloadTexture();
			mTexturePack_renwushuxing=null;
		}
		if(mTexturePack_renwushuxing2!=null){
			mTexturePack_renwushuxing2.unloadTexture();
			mTexturePack_renwushuxing2=null;
		}
	}
	/**
	 * Fonts and the avatar library come from CommonDataObj, while the background and both texture
	 * packs are loaded here. An IO or parse failure is only printed, leaving the later fields
	 * null, so CreatUi() would then fail.
	 */
	public void init(){//初始化字体和资源
	
		Font_whiteda=cdo.getFont_22();
		Font_whitexiao=cdo.getFont_17();
		
		try {
			bg=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/renwushuxing/bgall.jpg");//加载背景
			mTexturePack_renwushuxing = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/renwushuxing/renwushuxing.xml", "images/renwushuxing/");//人物属性界面所用的其它部分
			mTexturePack_renwushuxing.loadTexture();
			mTexturePack_renwushuxing2 = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/play/player.xml", "images/play/");//人物属性界面的进度条和关闭按钮
			mTexturePack_renwushuxing2.loadTexture();
			mTexturePack_left_person_touxiang=cdo.getTP_role_touxiang();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * False when no panel has been built, or when one exists but is hidden.
	 */
	public boolean isShow() {
		return sp_bg!=null&&sp_bg.isVisible();
	}
	public void closedown(){//关闭并删除界面
		// Runs only when a panel is open. The close button is found again through tag 1, set in
		// CreatUi(), so it can be removed from the HUD's touch areas.
		if(islive){
			Delect(mEngine, sp_bg);
			islive=false;
			hud.unregisterTouchArea((ITouchArea)sp_bg.getChildByTag(1));
			// Reverses CreatUi's counter: with 2, the value drops to 1 and the layer stays
			// registered. With any other value it drops to 0 and the layer's touch area is
			// unregistered too. sp_bg is cleared in both branches so the next CreatUi() rebuilds.
			if(mLayer.getUserData().equals(2)){//有点中间层时才隐藏自身
				Delect(mEngine, sp_bg);
				mLayer.setUserData(1);
				sp_bg=null;	
			}else{
				Delect(mEngine, sp_bg);
				mLayer.setUserData(0);
				hud.unregisterTouchArea(mLayer);
				sp_bg=null;	
			}			
		}
	}
	/**
	 * Shared by every close button this object creates; a click simply runs closedown().
	 */
	public ButtonSprite.OnClickListener close_btn=new ButtonSprite.OnClickListener(){
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			closedown();
		}		
	};
	/**
	 * Blocking layer shared with other panels. Its user data holds the 0/1/2 counter read and
	 * written here.
	 */
	ReverseFilterLayer mLayer;//阻挡层
	/**
	 * Does nothing while a panel already exists (sp_bg non-null), so repeated calls don't stack
	 * panels. Requires init() to have run.
	 */
	public void CreatUi(PersonShuXing ps,ReverseFilterLayer mLayer){//创建
		if (sp_bg == null) {
			this.mLayer=mLayer;
			this.ps=ps;
			// x is fixed at 400 and y centres the background on a 480-high screen, e.g. a 400-high
			// background gives y = (480 - 400) / 2 = 40.
			sp_bg = new Sprite(400, (480-bg.getHeight())/2, bg, bga.getVertexBufferObjectManager());
			// Regions are picked by index in each pack: 0, 3 and 4 from the player pack, and 0, 1
			// and 2 from the attribute pack. The indexes depend on the order inside the pack XML
			// files.
			TextureRegion TR_bar=mTexturePack_renwushuxing2.getTexturePackTextureRegionLibrary().get(0);
			TextureRegion TR_close=mTexturePack_renwushuxing2.getTexturePackTextureRegionLibrary().get(3);
			TextureRegion TR_closeover=mTexturePack_renwushuxing2.getTexturePackTextureRegionLibrary().get(4);
			TextureRegion TR_name=mTexturePack_renwushuxing.getTexturePackTextureRegionLibrary().get(1);
			TextureRegion TR_kuang=mTexturePack_renwushuxing.getTexturePackTextureRegionLibrary().get(0);
			TextureRegion TR_title=mTexturePack_renwushuxing.getTexturePackTextureRegionLibrary().get(2);
			ButtonSprite closebtnButtonSprite=new ButtonSprite(282, -24, TR_close, TR_closeover, bga.getVertexBufferObjectManager(), close_btn);
			// Tag 1 is how closedown() finds this button again to unregister it.
			closebtnButtonSprite.setTag(1);
			closebtnButtonSprite.setZIndex(2);
			
			Sprite title=new Sprite(86,-30 , TR_title, bga.getVertexBufferObjectManager());
			Sprite up_bar=new Sprite(-36, -24, TR_bar, bga.getVertexBufferObjectManager());
			// The same bar region is reused for the bottom edge and flipped by rotating 180
			// degrees.
			Sprite down_bar=new Sprite(-36, 343, TR_bar, bga.getVertexBufferObjectManager());
			down_bar.setRotation(180);
			
			Text mingchen=new Text(100, 5, Font_whiteda, ps.getNick_name(), bga.getVertexBufferObjectManager());//名字
			// Career codes 1 to 3 map to fixed labels; any other code leaves the label empty
			// rather than failing.
			String career=new String();
			if(ps.getCareer()==1){
				career="游侠";
			}else if(ps.getCareer()==2){
				career="术士";
			}else if(ps.getCareer()==3){
				career="猛将";
			}
			Text zhiye=new Text(100, 30, Font_whitexiao, "职业： "+career+"\n绝招： "+ps.getJuezhao(), bga.getVertexBufferObjectManager());//职业
			
			Sprite sp_name=new Sprite(14, 21, TR_name, bga.getVertexBufferObjectManager());
			sp_name.attachChild(mingchen);
			sp_name.attachChild(zhiye);	
			
			//人物头像
			Sprite touxiangSprite=touxiang_tr(ps.getAvatar());
			touxiangSprite.setPosition(0, 0);
			touxiangSprite.setScale(0.9f);
			sp_name.attachChild(touxiangSprite);
			
			// Attributes form two columns of label plus value box (labels at x 14 and 156, boxes
			// at x 84 and 224). Row n sits at y = 108 + n * (boxHeight + 14), e.g. with a 30-high
			// box, row 3 is at 108 + 3 * 44 = 240. Each value Text is placed at (5, 2) inside its
			// box.
			Text dengji=new Text(14, 108, Font_whitexiao, "等        级", bga.getVertexBufferObjectManager());
			Text dengji_num=new Text(5, 2, Font_whitexiao, ""+ps.getDengji_num(), bga.getVertexBufferObjectManager());
			Sprite sp_dengji=new Sprite(84, 108, TR_kuang, bga.getVertexBufferObjectManager());
			Text shengming=new Text(156, 108, Font_whitexiao, "生        命", bga.getVertexBufferObjectManager());
			Text shengming_num=new Text(5, 2, Font_whitexiao, ""+ps.getShengming_num(), bga.getVertexBufferObjectManager());
			Sprite sp_shengming=new Sprite(224, 108, TR_kuang, bga.getVertexBufferObjectManager());
			Text putonggongji=new Text(14, 108+1*(TR_kuang.getHeight()+14), Font_whitexiao, "神体攻击", bga.getVertexBufferObjectManager());
			Text putonggongji_num=new Text(5, 2, Font_whitexiao, ""+ps.getShentigj_num(), bga.getVertexBufferObjectManager());
			Sprite sp_putonggongji=new Sprite(84, 108+1*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text putongfangyu=new Text(156, 108+1*(TR_kuang.getHeight()+14), Font_whitexiao, "神体防御", bga.getVertexBufferObjectManager());
			Text putongfangyu_num=new Text(5, 2, Font_whitexiao, ""+ps.getShentify_num(), bga.getVertexBufferObjectManager());
			Sprite sp_putongfangyu=new Sprite(224, 108+1*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text juejigongji=new Text(14, 108+2*(TR_kuang.getHeight()+14), Font_whitexiao, "绝技攻击", bga.getVertexBufferObjectManager());
			Text juejigongji_num=new Text(5, 2, Font_whitexiao, ""+ps.getJuejigj_num(), bga.getVertexBufferObjectManager());
			Sprite sp_juejigongji=new Sprite(84, 108+2*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text juejifangyu=new Text(156, 108+2*(TR_kuang.getHeight()+14), Font_whitexiao, "绝技防御", bga.getVertexBufferObjectManager());
			Text juejifangyu_num=new Text(5, 2, Font_whitexiao, ""+ps.getJuejify_num(), bga.getVertexBufferObjectManager());
			Sprite sp_juejifangyu=new Sprite(224, 108+2*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text neigonggongji=new Text(14, 108+3*(TR_kuang.getHeight()+14), Font_whitexiao, "法术攻击", bga.getVertexBufferObjectManager());
			Text neigonggongji_num=new Text(5, 2, Font_whitexiao, ""+ps.getFashugj_num(), bga.getVertexBufferObjectManager());
			Sprite sp_neigonggongji=new Sprite(84, 108+3*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text neigongfangyu=new Text(156, 108+3*(TR_kuang.getHeight()+14), Font_whitexiao, "法术防御", bga.getVertexBufferObjectManager());
			Text neigongfangyu_num=new Text(5, 2, Font_whitexiao, ""+ps.getFashufy_num(), bga.getVertexBufferObjectManager());
			Sprite sp_neigongfangyu=new Sprite(224, 108+3*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text baoji=new Text(14, 108+4*(TR_kuang.getHeight()+14), Font_whitexiao, "暴        击", bga.getVertexBufferObjectManager());
			Text baoji_num=new Text(5, 2, Font_whitexiao, ""+ps.getBaoji_num(), bga.getVertexBufferObjectManager());
			Sprite sp_baoji=new Sprite(84, 108+4*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text shanbi=new Text(156, 108+4*(TR_kuang.getHeight()+14), Font_whitexiao, "闪        避", bga.getVertexBufferObjectManager());
			Text shanbi_num=new Text(5, 2, Font_whitexiao, ""+ps.getShanbi_num(), bga.getVertexBufferObjectManager());
			Sprite sp_shanbi=new Sprite(224, 108+4*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text mingzhong=new Text(14, 108+5*(TR_kuang.getHeight()+14), Font_whitexiao, "命        中", bga.getVertexBufferObjectManager());
			Text mingzhong_num=new Text(5, 2, Font_whitexiao, ""+ps.getMingzhong_num(), bga.getVertexBufferObjectManager());
			Sprite sp_mingzhong=new Sprite(84, 108+5*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text gedang=new Text(156, 108+5*(TR_kuang.getHeight()+14), Font_whitexiao, "格        挡", bga.getVertexBufferObjectManager());
			Text gedang_num=new Text(5, 2, Font_whitexiao, ""+ps.getGedang_num(), bga.getVertexBufferObjectManager());
			Sprite sp_gedang=new Sprite(224, 108+5*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text bisha=new Text(14, 108+6*(TR_kuang.getHeight()+14), Font_whitexiao, "必        杀", bga.getVertexBufferObjectManager());
			Text bisha_num=new Text(5, 2, Font_whitexiao, ""+ps.getBisha_num(), bga.getVertexBufferObjectManager());
			Sprite sp_bisha=new Sprite(84, 108+6*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			Text gerenxiangong=new Text(156, 108+6*(TR_kuang.getHeight()+14), Font_whitexiao, "声        望", bga.getVertexBufferObjectManager());
			Text gerenxiangong_num=new Text(5, 2, Font_whitexiao, ""+ps.getShengwang_num(), bga.getVertexBufferObjectManager());
			Sprite sp_gerenxiangong=new Sprite(224, 108+6*(TR_kuang.getHeight()+14), TR_kuang, bga.getVertexBufferObjectManager());
			
			// Value texts go into their boxes before the boxes are attached to the background, so
			// each number moves with its box.
			sp_dengji.attachChild(dengji_num);
			sp_shengming.attachChild(shengming_num);
			sp_putonggongji.attachChild(putonggongji_num);
			sp_putongfangyu.attachChild(putongfangyu_num);
			sp_juejigongji.attachChild(juejigongji_num);
			sp_juejifangyu.attachChild(juejifangyu_num);
			sp_neigonggongji.attachChild(neigonggongji_num);
			sp_neigongfangyu.attachChild(neigongfangyu_num);
			sp_baoji.attachChild(baoji_num);
			sp_shanbi.attachChild(shanbi_num);
			sp_mingzhong.attachChild(mingzhong_num);
			sp_gedang.attachChild(gedang_num);
			sp_bisha.attachChild(bisha_num);
			sp_gerenxiangong.attachChild(gerenxiangong_num);
			
			sp_bg.attachChild(dengji);
			sp_bg.attachChild(shengming);
			sp_bg.attachChild(putonggongji);
			sp_bg.attachChild(putongfangyu);
			sp_bg.attachChild(juejigongji);
			sp_bg.attachChild(juejifangyu);
			sp_bg.attachChild(neigonggongji);
			sp_bg.attachChild(neigongfangyu);
			sp_bg.attachChild(baoji);
			sp_bg.attachChild(shanbi);
			sp_bg.attachChild(mingzhong);
			sp_bg.attachChild(gedang);
			sp_bg.attachChild(bisha);
			sp_bg.attachChild(gerenxiangong);
			sp_bg.attachChild(sp_name);
			sp_bg.attachChild(sp_dengji);
			sp_bg.attachChild(sp_shengming);
			sp_bg.attachChild(sp_putonggongji);
			sp_bg.attachChild(sp_putongfangyu);
			sp_bg.attachChild(sp_juejigongji);
			sp_bg.attachChild(sp_juejifangyu);
			sp_bg.attachChild(sp_neigonggongji);
			sp_bg.attachChild(sp_neigongfangyu);
			sp_bg.attachChild(sp_baoji);
			sp_bg.attachChild(sp_shanbi);
			sp_bg.attachChild(sp_mingzhong);
			sp_bg.attachChild(sp_gedang);
			sp_bg.attachChild(sp_bisha);
			sp_bg.attachChild(sp_gerenxiangong);		
			// Attach order sets draw order: bars, title and close button come last so they draw
			// over the attribute grid.
			sp_bg.attachChild(up_bar);
			sp_bg.attachChild(down_bar);
			sp_bg.attachChild(title);
			sp_bg.attachChild(closebtnButtonSprite);			

			// On the first open panel (counter 0) the counter becomes 1 and the layer gets a touch
			// area of its own. Otherwise the counter becomes 2 and the layer is already
			// registered.
			mLayer.attachChild(sp_bg);
			if(mLayer.getUserData().equals(0)){
				mLayer.setUserData(1);
				hud.registerTouchArea(mLayer);
			}else{
				mLayer.setUserData(2);
			}
			// islive is set only after the tree is attached and the touch areas are registered,
			// which is the state closedown() expects to undo.
			hud.registerTouchArea(closebtnButtonSprite);//关闭按钮
			islive=true;
		}		
	}
	/**
	 * Detaching and disposing while holding the engine lock keeps this from running in the middle
	 * of an update or draw pass. A null entity is ignored, and dispose() is skipped when the
	 * entity is already disposed.
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity) {//删除ui
		if(pEntity!=null)
		{
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				Log.i("mzc","关闭");
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	/*
	 * 头像
	 */
	public Sprite touxiang_tr(String icon) {
		TextureRegion tr_zhanshi_nan =null;
		if (icon.equals("r1")) {
			tr_zhanshi_nan = mTexturePack_left_person_touxiang.get(2);
		} else if (icon.equals("r2")) {
			tr_zhanshi_nan = mTexturePack_left_person_touxiang.get(3);
		} else if (icon.equals("r3")) {
			tr_zhanshi_nan =  mTexturePack_left_person_touxiang.get(0);
		} else if (icon.equals("r4")) {
			tr_zhanshi_nan =  mTexturePack_left_person_touxiang.get(1);
		} else if (icon.equals("r5")) {
			tr_zhanshi_nan =  mTexturePack_left_person_touxiang.get(4);
		} else if (icon.equals("r6")) {
			tr_zhanshi_nan =  mTexturePack_left_person_touxiang.get(5);
		} else {
			tr_zhanshi_nan = PartnerUitl.getImgTRForImg(
					cdo.getTP_partner_icons(),icon);	
			}
		
		
		Sprite touxiangSprite= new Sprite(
		0, 0, tr_zhanshi_nan, bga.getVertexBufferObjectManager());
		return touxiangSprite;
		
	}
	
}
