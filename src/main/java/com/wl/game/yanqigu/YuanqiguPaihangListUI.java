/*
 * Builds a HUD panel that ranks players from the SocketData singleton's YuanqiguRankInfo list, and
 * tears it down again. init loads the textures and takes the font and button pack from cdo, so it
 * must run before CreatUi. On the first call CreatUi builds the layer, the centred background, the
 * title and the close button. On later calls it keeps those and strips the background's other
 * children. Either way it then adds header labels, a divider and a vertically scrolling list with
 * one row per entry. Every touch area goes through registerOnTouch so unRegisterOnTouch can drop
 * them together. deleteSelf disposes the layer, and onLoad unloads the textures init loaded.
 */
package com.wl.game.yanqigu;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.SocketData;
import com.wl.game.data.YuanqiguRankInfo;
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
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class YuanqiguPaihangListUI {

	/**
	 * TAG_BG is looked up among the layer's children, while TAG_BTN_CLOSE and TAG_SP_TITLE are
	 * compared among the background's children.
	 */
	private final int TAG_BG=1;
	private final int TAG_BTN_CLOSE=1;
	private final int TAG_SP_TITLE=2;
	private CommonDataObj cdo;
	private Layer mLayer;
	/**
	 * Every touch area this class has registered on the HUD, kept so unRegisterOnTouch can remove
	 * them all at once.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private HUD hud;
	private BaseGameActivity bga;
	private Engine mEngine;
	private XStrokeFont sFont_18;
	private TexturePackTextureRegionLibrary mTexturePack_herolist_btn;
	private TexturePackTextureRegionLibrary mTexturePack_herolist_item;
	private TextureRegion herolist_line;
	private TextureRegion tr_title;
	private TextureRegion tr_yuncai;
	private TexturePack textureleft_herolist_item;
	//数据
	private SocketData socketData;
	private ArrayList<YuanqiguRankInfo> arenaRankInfos;
	//背景
	private Sprite bg;
	//滑动
	private CScreenSize mCScreenSize;
	public YuanqiguPaihangListUI(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo){
		this.hud = hud;
    this.bga = bga;
    this.mEngine = mEngine;
    this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		socketData = SocketData.getInstance();
	}
	
	public void init(){
		sFont_18 = cdo.getFont_18();
		mTexturePack_herolist_btn = cdo.getTP_btn_93x34();
		// On an IOException or parse error the stack trace is printed, and any region not yet
		// assigned stays null.
		try {
			herolist_line = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/herolist/line.jpg");
			tr_yuncai = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/common/tr_yuncai.png");
			tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga,"images/herolist/title.png");
			// The pack is described by an XML asset whose images sit under images/common/; its
			// texture is loaded before the region library is taken.
			textureleft_herolist_item = new TexturePackLoader(bga.getAssets(), bga.getTextureManager())
			.loadFromAsset("images/common/tp_btn_446x48.xml", "images/common/");
			textureleft_herolist_item.loadTexture();
			mTexturePack_herolist_item = textureleft_herolist_item.getTexturePackTextureRegionLibrary();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void CreatUi(){
		arenaRankInfos = socketData.getYuanqiguRankInfos();
		// With a null list nothing is built, rebuilt or registered.
		if(arenaRankInfos != null)
		{	
			VertexBufferObjectManager  pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
			int i=0;
			// Rebuild path: all registrations are cleared, the layer is registered again, and the
			// close button is re-registered in the loop below.
			if(mLayer != null){
				unRegisterOnTouch(hud);
				registerOnTouch(hud, mLayer);

				Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
				//把背景的Child找出来，分别对应不同标签。
				ArrayList<IEntity>  sp_childList = new ArrayList<IEntity>();
				// Children are copied first, so detaching entries during the loop never disturbs
				// the child list being indexed.
				for( i=0;i<sp.getChildCount();i++){
					sp_childList.add(sp.getChildByIndex(i));
				}
				ArrayList<IEntity>  sList = sp_childList;
				Iterator<IEntity>  sListIterator = (Iterator<IEntity>)sList.iterator();
				IEntity removed;
				while (sListIterator.hasNext()) {
					removed = sListIterator.next();
					// Everything but the title and the close button (cloud, header rectangle,
					// divider, scroll list) is detached and disposed, so the code below can add
					// fresh copies.
					if(removed.getTag() != TAG_BTN_CLOSE  && removed.getTag() != TAG_SP_TITLE){
						Delect(mEngine,removed);
						sListIterator.remove();
					}
					else{
						if(removed.getTag() == TAG_BTN_CLOSE  ){
							registerOnTouch(hud, (ITouchArea) removed);
						}
					}
				}
			}else{
				// Fixed 800x480 layer with the background centred in it; its tag lets the rebuild
				// path find the background again.
				mLayer = new Layer(0, 0,800,480, bga.getVertexBufferObjectManager(),hud,mEngine);
				registerOnTouch(hud, mLayer);
				bg = new Sprite(0, 0,cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
				bg.setTag(TAG_BG);
				bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2, (mLayer.getHeight() - bg.getHeight()) / 2);
				mLayer.attachChild(bg);
				hud.attachChild(mLayer);
				
				// A y of -26 lifts the title above the background's top edge; it is centred
				// horizontally.
				Sprite sp_tilte = new Sprite(0, -26, tr_title, pVertexBufferObjectManager);
				sp_tilte.setX((bg.getWidth() - sp_tilte.getWidth()) / 2);
				sp_tilte.setTag(TAG_SP_TITLE);
				bg.attachChild(sp_tilte);

			//关闭按钮
			ButtonSprite btn_close = new ButtonSprite(0, 346, mTexturePack_herolist_btn.get(0),mTexturePack_herolist_btn.get(2), bga.getVertexBufferObjectManager());
			// Centred on the background at y 346; the caption is centred on the button in turn.
			btn_close.setX((bg.getWidth() - btn_close.getWidth()) / 2);
			btn_close.setTag(TAG_BTN_CLOSE);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Grows to 1.3 and back over 0.2 s about the button's centre.
					pButtonSprite.registerEntityModifier(
							new SequenceEntityModifier(
									//按钮动画弹下
									new ScaleAtModifier(0.1f, 1.0f, 1.3f,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),
									new ScaleAtModifier(0.1f, 1.3f, 1.0f,pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					deleteSelf();
				}
			});
			Text guanbiText = new Text(0, 0, sFont_18, "关闭", bga.getVertexBufferObjectManager());
			guanbiText.setPosition((btn_close.getWidth() - guanbiText.getWidth()) / 2,(btn_close.getHeight() - guanbiText.getHeight()) / 2);
			guanbiText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
			btn_close.attachChild(guanbiText);
			
			registerOnTouch(hud,btn_close);
			bg.attachChild(btn_close);
			}
			
		//黄色云彩
		Sprite yun_sp = new Sprite(422, 21, tr_yuncai, bga.getVertexBufferObjectManager());
		bg.attachChild(yun_sp);
		
		//标签文字
		Rectangle rectText=new Rectangle(39,65,460,20, pVertexBufferObjectManager);
		// The transparent rectangle only serves as a positioned parent, so the header x values are
		// relative to (39, 65) on the background.
		rectText.setAlpha(0);
		bg.attachChild(rectText);
		// Room for 3 characters, enough for each two-character header.
		Text label_paiming = new Text(21, 0, sFont_18, "排名", 3, pVertexBufferObjectManager);
		label_paiming.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,120,0)));
		rectText.attachChild(label_paiming);
		Text label_wanjia = new Text(131, 0, sFont_18, "玩家", 3, pVertexBufferObjectManager);
		label_wanjia.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,120,0)));
		rectText.attachChild(label_wanjia);
		Text label_level = new Text(247, 0, sFont_18, "等级", 3, pVertexBufferObjectManager);
		label_level.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,120,0)));
		rectText.attachChild(label_level);
		Text label_lianzhan = new Text(356, 0, sFont_18, "连斩", 3, pVertexBufferObjectManager);
		label_lianzhan.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,120,0)));
		rectText.attachChild(label_lianzhan);
		//线
		Sprite line_sp = new Sprite(32, 95, herolist_line, bga.getVertexBufferObjectManager());
		bg.attachChild(line_sp);
		
		//滑动层
		mCScreenSize = ScreenSizeUtil.getCScreenSize(bga,800,480);
		// A 460x220 viewport at (39, 110) on the background; it is registered so it gets the
		// touches that drive vertical scrolling.
		ScrollEntity clip= new ScrollEntity(39, 110, 460, 220,mCScreenSize,hud);
		clip.setEnableVerticalScroll(true);
		registerOnTouch(hud, clip);
		bg.attachChild(clip);
		
		//排行列表
			int count = arenaRankInfos.size();
			for(i=0;i<count;i++){
				YuanqiguRankInfo info = arenaRankInfos.get(i);
			    // Rows stack 48 px apart from the top; e.g. the third entry (i = 2) sits at y 96.
			    int height = i*48;
			    if(i==0){height=0;}
				ButtonSprite bs = new ButtonSprite(0, height, mTexturePack_herolist_item.get(0),mTexturePack_herolist_item.get(1),mTexturePack_herolist_item.get(1), bga.getVertexBufferObjectManager());
				String mingci_s = new StringBuilder().append(info.getRank()).toString();//排名
				Text mingci = new Text(0, 0, sFont_18, mingci_s, 50, bga.getVertexBufferObjectManager());
				// Each value is centred horizontally under its header and vertically in the row;
				// e.g. header x 21, header width 36 and text width 10 give x 21 + 13 = 34.
				mingci.setPosition((label_paiming.getWidth() - mingci.getWidth()) / 2 + label_paiming.getX(), (bs.getHeight() - mingci.getHeight()) / 2);
				mingci.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,242,171)));
			
				String name_s = info.getNickname();//名字
				Text name = new Text(50, 83, sFont_18, name_s, 50, bga.getVertexBufferObjectManager());
				name.setPosition((label_wanjia.getWidth() - name.getWidth()) / 2 + label_wanjia.getX(), (bs.getHeight() - name.getHeight()) / 2);
				name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,242,171)));
				
				String dengji_s = new StringBuilder().append(info.getLevel()).toString();//等级
				Text dengji = new Text(50, 83, sFont_18, dengji_s, 50, bga.getVertexBufferObjectManager());
				dengji.setPosition((label_level.getWidth() - dengji.getWidth()) / 2 + label_level.getX(), (bs.getHeight() - dengji.getHeight()) / 2);
				dengji.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,242,171)));
				
				String zhanli_s =  String.valueOf(info.getLianzhanNum());
				Text lianzhan_text = new Text(50, 83, sFont_18, zhanli_s, 50, bga.getVertexBufferObjectManager());
				lianzhan_text.setPosition((label_lianzhan.getWidth() - lianzhan_text.getWidth()) / 2 + label_lianzhan.getX() , (bs.getHeight() - lianzhan_text.getHeight()) / 2);
				lianzhan_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255,255,242,171)));

				bs.attachChild(mingci);
				bs.attachChild(name);
				bs.attachChild(dengji);
				bs.attachChild(lianzhan_text);
				// Rows go through the scroll entity's own attach method rather than attachChild.
				clip.attachScrollChild(bs);
			}	
			
		}
	}
	
	/**
	 * Unregisters every area and disposes the whole layer under the engine lock, then nulls the
	 * layer so the next CreatUi takes the full build path; the textures stay loaded.
	 */
	public void deleteSelf(){
		if(mLayer != null){
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer =null;
			bg = null;
		}
	}
	
	/**
	 * Unloads only the textures init created; the font and the button pack from cdo are left
	 * alone. init must run again before the next CreatUi.
	 */
	public void onLoad(){
		if (herolist_line != null) {
      herolist_line.getTexture().unload();
      herolist_line = null;
		}
		if (tr_title != null) {
      tr_title.getTexture().unload();
      tr_title = null;
		}
		if (tr_yuncai != null) {
      tr_yuncai.getTexture().unload();
      tr_yuncai = null;
		}
		if (textureleft_herolist_item != null) {
      textureleft_herolist_item.getTexture().unload();
      textureleft_herolist_item = null;
		}
	}
  /**
   * 注册对触摸的监听
   * @param scene
   * @param pTouchArea
   */
  private void registerOnTouch(Scene scene,ITouchArea pTouchArea){
	  // Recording the area here is what lets unRegisterOnTouch remove it later.
	  scene.registerTouchArea(pTouchArea);
	  registerAreas.add(pTouchArea);
  }
  
  /**
   * 解除注册对触摸的监听
   * @param scene
   */
  private void unRegisterOnTouch(Scene scene){
	  for(ITouchArea touch : registerAreas){
		  scene.unregisterTouchArea(touch);
	  }
	  // Cleared afterwards, so a later registration starts from an empty list.
	  registerAreas.clear();
  }
  /**
	 * 删除传入的IEntity对象
	 * @param mEngine
	 * @param pEntity
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			// The lock keeps the detach and dispose from running while the engine updates or draws
			// the scene; an entity already disposed is only detached.
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}
}
