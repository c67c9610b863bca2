/*
 * Builds a popup on the HUD that lists ZhanLiUpInfo entries as clickable rows in a vertically
 * scrolling area, each row with an optional icon, a name and a description. init must run before
 * CreatUi, because CreatUi reads the font and texture regions that init loads. CreatUi records
 * each touch area it registers in registerAreas, so deleteSelf can unregister exactly those and
 * then dispose the layer under the engine lock. bg doubles as the "already shown" flag: CreatUi
 * returns early while it is non-null, and deleteSelf resets it so the popup can be built again.
 */
package com.wl.game.soulset;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.ZhanLiUpInfo;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

/**
 * 展示战魂获得来源列表
 * */
public class ZhanhunGetListUI {

	private ITextureRegion attack_scene_bg_2;
	private ITextureRegion attack_scene_bg_3;
	private ITextureRegion attack_scene_log_2;
	
	private TextureRegion TR_jingjichang_icon;
	private TextureRegion TR_daluandou_icon;
	private TextureRegion TR_fengshentai_icon;
	
	private Sprite bg;
	private Layer mLayer;
	private XStrokeFont sFont_20;
	private CommonDataObj cdo;
	private HUD hud;
	private BaseGameActivity bga;
	private Engine mEngine;
	private CScreenSize mCScreenSize;

	/**
	 * Touch areas this popup registered on the hud; unRegisterOnTouch removes these and then
	 * empties the list.
	 */
	private ArrayList<ITouchArea> registerAreas;
	public ZhanhunGetListUI(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo) {
		this.cdo = cdo;
		this.hud = hud;
		this.bga = bga;
		this.mEngine = mEngine;
		registerAreas = new ArrayList<ITouchArea>();
	}
	
	
	
	/**
	 * An IOException is only printed, so a failed asset load leaves that field and the ones after
	 * it null.
	 */
	public void init() {
		try{
			sFont_20 = cdo.getFont_20();
			attack_scene_bg_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_scene_bg_2.png");
			attack_scene_bg_3 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/attack/attack_scene_bg_3.png");
			attack_scene_log_2 = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fuhun/get_list_table.png");
			TR_jingjichang_icon = cdo.getTR_jjc_icon();
			TR_daluandou_icon = cdo.getTR_daluandou_icon();
			TR_fengshentai_icon = cdo.getTr_icon_juezhan();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 创建
	 * */
	public void CreatUi(ArrayList<ZhanLiUpInfo> infos,ButtonSprite.OnClickListener listener) {
		// Returns without building when infos is null or a popup is already up, so repeated calls
		// do not stack layers.
		if(infos == null || bg!=null)return ;
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),hud, mEngine);
		mLayer.setOnLayerTouchListener(new Layer.OnLayerTouchListener() {
			@Override
			public void onLayerTouch(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				deleteSelf();
			}
		});
		registerOnTouch(hud, mLayer);
		hud.attachChild(mLayer);
		// x is fixed at 540; y centres bg in the 480-high screen and then shifts it down 20, e.g.
		// a 300-high texture gives 90 + 20 = 110.
		bg = new Sprite(540,(480-attack_scene_bg_2.getHeight())/2 + 20,attack_scene_bg_2,bga.getVertexBufferObjectManager());
		mLayer.attachChild(bg);
		// Centred horizontally on bg and raised 16 px above its top edge.
		Sprite log = new Sprite((bg.getWidth() - attack_scene_log_2.getWidth())/2,-16,attack_scene_log_2,bga.getVertexBufferObjectManager());
		bg.attachChild(log);
		
		mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		// The clip is centred on bg's width, starts 23 px down and is 35 px shorter than bg; it is
		// registered so it can take touches for scrolling.
		ScrollEntity clip = new ScrollEntity((attack_scene_bg_2.getWidth() - attack_scene_bg_3.getWidth())/2, 23, (int)attack_scene_bg_3.getWidth(), (int)attack_scene_bg_2.getHeight() - 35, mCScreenSize,hud);
		clip.setEnableVerticalScroll(true);
		registerOnTouch(hud, clip);
		int count = infos.size();
		for(int i=0;i<count;i++){
			ZhanLiUpInfo info = infos.get(i);
			// Row pitch is the row texture height plus a 7 px gap, so row i sits at i * pitch;
			// with 80-high rows, y is 0, 87, 174. The i == 0 branch gives the same 0 as the
			// product.
			int height = (int)(attack_scene_bg_3.getHeight() + 7);
			height = i * height;
			if(i==0){
				height = 0;
			}
			ButtonSprite bs = new ButtonSprite(0,height,attack_scene_bg_3,bga.getVertexBufferObjectManager());
			// The info travels with the button so the shared listener can tell which row was
			// clicked.
			bs.setUserData(info);
			bs.setOnClickListener(listener);
			//图片的图标
			TextureRegion tr = getTexture(info.getIcon());
			if(tr!=null){
				Sprite sp_icon = new Sprite(0, 0,tr,bga.getVertexBufferObjectManager());
				// Scales any icon to 60x60; the vertical position is computed from the unscaled
				// height.
				sp_icon.setScale(60f / tr.getWidth(),60f / tr.getHeight());
				sp_icon.setPosition(5, (attack_scene_bg_3.getHeight() - tr.getHeight())/2);
				bs.attachChild(sp_icon);
			}
			// Text starts 15 px past the unscaled icon width, or at 15 with no icon; the fifth
			// argument is the Text's character capacity, 10 here and 20 for the description.
			Text name = new Text((tr != null ? tr.getWidth() : 0) + 15,10,sFont_20,info.getName(),10,bga.getVertexBufferObjectManager());
			name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
			// Placed directly below the name.
			Text up_des = new Text((tr != null ? tr.getWidth() : 0) + 15,name.getY()+name.getHeight(),sFont_20,info.getUp_des(),20,bga.getVertexBufferObjectManager());
			bs.attachChild(name);
			bs.attachChild(up_des);
			clip.attachScrollChild(bs);
		}
		bg.attachChild(clip);
	}
	
	
	/**
	 * 得到纹理资源
	 * */
	public TextureRegion getTexture(String icon){
		TextureRegion tr_result = null;
		if(icon.equals("15")){
			tr_result = TR_jingjichang_icon;
		}else if(icon.equals("18")){
			tr_result = TR_daluandou_icon;
		}else if(icon.equals("31")){
			tr_result = TR_fengshentai_icon;
		}
		return tr_result;
	}
	
	
	
	/**
	 * True only while the layer exists and is visible.
	 */
	public boolean isShow(){
		return mLayer!= null && mLayer.isVisible();
	}

	/**
	 * Does nothing when no popup is shown; touch areas are unregistered before disposal, and
	 * nulling bg lets CreatUi run again.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine,mLayer);
			mLayer = null;
			bg = null;
		}
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	private void unRegisterOnTouch(Scene scene) {
		Iterator<ITouchArea> it = registerAreas.iterator();
		ITouchArea touch;
		while (it.hasNext()) {
			touch = it.next();
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}
	
	/**
	 * 删除实体
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock(); // 加锁
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose(); // 彻底删除对象
			engineLock.unlock(); // 开锁
		}
	}

	/**
	 * Ready-made row listener for CreatUi that just closes the popup.
	 */
	public ButtonSprite.OnClickListener clickListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			deleteSelf();
		}
	};
}
