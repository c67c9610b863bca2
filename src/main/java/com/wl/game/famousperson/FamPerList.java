/*
 * Shows a modal ranking window on the game HUD. It starts as a dimmed full-screen layer with a
 * spinning loading icon, a framed background, a horizontally scrolling row of four category tabs,
 * a header line and a close button, then adds a vertically scrolling list of ranked players once
 * data arrives. The expected order is init to load textures, CreatUi to build the window, then
 * updata each time a ranking list is delivered, and unload when the textures are no longer wanted.
 * Clicking a tab asks the connection service for that category, and clicking close unregisters
 * every tracked touch area and disposes the layer. The touch-area list registerAreas is shared
 * between building, refreshing and closing.
 */
package com.wl.game.famousperson;

import android.content.Intent;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.RankList;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * 名人排行榜界面
 */
public class FamPerList {
	BaseGameActivity bga;
	Engine mEngine;
	/**
	 * Current vertical scroll list of rank rows; updata disposes the old one and replaces it on
	 * every refresh, so only one list is attached at a time.
	 */
	ScrollEntity clip=null;

	//dataobj
	private CommonDataObj cdo;
	//所在窗口
	HUD hud;
	
	//屏幕尺寸
	private CScreenSize mCScreenSize;
	
	//屏幕
	private Layer mLayer;
	/**
	 * Framed window background; the title, tabs, header, close button and rank list are all
	 * attached to it, so their coordinates are relative to its top-left corner.
	 */
	Sprite bg;
	//排名列表表头文本
	Text biaotiText;
	//字体
	XStrokeFont sFont_18;
	
	//图片背景
	private TextureRegion herolist_bg;
	//图片线
	private TextureRegion herolist_line;
	//分页块
	private TextureRegion tr_yuncai;
	//标题 名称
	private TextureRegion tr_title;
	/**
	 * Texture pack loaded in init and unloaded in unload; nothing else shown here reads it.
	 */
	private TexturePack mTexturePack_herolist_item;
	//菊花图片
	Sprite quan;
	//排名分类按钮的滚动层
	ScrollEntity flpEntity;
	//已注册的触摸区域
	private ArrayList<ITouchArea> registerAreas;
	//等级ID
	private final int DENGJI_TAG=1;
	//竞技ID
	private final int JINGJI_TAG=2;
	//战力ID
	private final int ZHANLI_TAG=3;
	//声望ID
	private final int SHENGWANG_TAG=4;
	
	/**
	 * 构造函数
	 * @param bga
	 * @param hud 
	 */
	
	public FamPerList(BaseGameActivity bga,HUD hud,Engine mEngine,CommonDataObj cdo) {
		super();		
		this.hud = hud;
		this.bga = bga;
		this.mEngine=mEngine;
		// Filled by CreatUi, updata and registerOnTouch; read by the click listener to re-enable
		// tabs and by unRegisterOnTouch to unregister everything on close.
		registerAreas=new ArrayList<ITouchArea>();
	
	}
	
	/**
	 * Must run before CreatUi, which reads herolist_bg, tr_yuncai, tr_title and herolist_line
	 * without null checks. The background comes from the shared data object when the cdo field is
	 * set, otherwise from its asset file. Load errors are only printed, leaving the failing region
	 * and any loaded after it null.
	 */
	public void init(){		
		try {					
			if(cdo!=null)
			herolist_bg = cdo.getTR_large_bg_1();
			else
			herolist_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/large_bg_1.png");
			herolist_line=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/famouspeosonlist/line.png");
			tr_yuncai=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/famouspeosonlist/kuang_bg.jpg");
			tr_title=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/famouspeosonlist/mingren_tit.png");
			mTexturePack_herolist_item = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/common/tp_btn_446x48.xml", "images/common/");
			mTexturePack_herolist_item.loadTexture();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each region is checked and then nulled, so a second call does nothing; after unload, init
	 * must run again before CreatUi can rebuild the window.
	 */
	public void unload(){
		if(herolist_line != null){
		herolist_line.getTexture().unload();
		herolist_line = null;
		}
		if(herolist_bg != null){
		herolist_bg.getTexture().unload();
		herolist_bg = null; 
		}
		if(tr_yuncai != null){
		tr_yuncai.getTexture().unload();
		tr_yuncai = null;
		}
		if(tr_title != null){
		tr_title.getTexture().unload();
		tr_title = null;
		}
		if(mTexturePack_herolist_item != null){
			mTexturePack_herolist_item.getTexture().unload();
			mTexturePack_herolist_item = null;
			}
			
	}
	//创建菊花，背景
	 public void CreatUi(){
		//菊花背景创建
		if(mLayer==null){
			
		 // Building happens only while mLayer is null, so repeated calls do nothing while the
		 // window is open; closing sets mLayer back to null so the next call rebuilds from
		 // scratch. The cast requires the activity to be a GameCityActivity.
		 GameCityActivity ga=(GameCityActivity)bga;
		 //获得dataobj
		 CommonDataObj cdo=ga.getCommonDataObj();
		
		// The 800x480 layer covers the whole virtual screen and is registered as a touch area at
		// once; its alpha drops to 0 and the spinner hides only when updata delivers a list.
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),hud,mEngine);					
		mLayer.setColor(Color.BLACK);
		mLayer.setAlpha(100);
		TextureRegion quanRegion = cdo.getTR_quan();
		quan = new Sprite((800-quanRegion.getWidth())/2, (480-quanRegion.getHeight())/2, quanRegion, bga.getVertexBufferObjectManager());
		// A one-second rotation from 0 to -360 degrees, looped with count -1 so it repeats until
		// the spinner is hidden.
		quan.registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new RotationModifier(1.0f, 0.0f, -360f), -1)));
		 sFont_18=cdo.getFont_18();
		registerOnTouch(hud, mLayer);		

		// Centred on the 800x480 screen, then moved 20 down.
		bg=new Sprite((800-herolist_bg.getWidth())/2, (480-herolist_bg.getHeight())/2+20, herolist_bg, bga.getVertexBufferObjectManager());
		mLayer.attachChild(bg);
		mLayer.attachChild(quan);
		hud.attachChild(mLayer);
	
	    Sprite yun_sp=new Sprite(30, 53, tr_yuncai, bga.getVertexBufferObjectManager());
	//关闭按钮	   
		ButtonSprite  close=new ButtonSprite(463, 16, cdo.getTR_btn_close(),bga.getVertexBufferObjectManager(), closeListener);
	//创建滚动层
		mCScreenSize = ScreenSizeUtil.getCScreenSize(bga,
				800, 480);
		// The tab strip viewport is 445 wide and 37 high; tabs beyond x 445 are reached by
		// horizontal scrolling.
		flpEntity=new ScrollEntity(40, 64,445, 37, mCScreenSize,hud);
		flpEntity.setEnableHorizontalScroll(true);
		//创建 等级排名按钮
		TextureRegion btn_down_tr=cdo.getTP_btn_115x37().get(1);
		TextureRegion btn_up_tr=cdo.getTP_btn_115x37().get(0);
		// Index 0 of the 115x37 pack is the normal image and index 1 serves as both pressed and
		// disabled, so a disabled tab looks pressed. All four tabs share closeListener and are
		// told apart by tag.
		ButtonSprite dengji_btn=new ButtonSprite(0, 0, btn_up_tr, btn_down_tr,btn_down_tr,bga.getVertexBufferObjectManager(),closeListener);
	    Text dengjiText=new Text(0, 0, sFont_18, "等级排名", bga.getVertexBufferObjectManager());
		dengjiText.setPosition((dengji_btn.getWidth()-dengjiText.getWidth())/2,(dengji_btn.getHeight()-dengjiText.getHeight())/2);
		//创建 竞技排名按钮
		ButtonSprite jingji_btn=new ButtonSprite(btn_down_tr.getWidth()+5, 0, btn_up_tr, btn_down_tr,btn_down_tr,bga.getVertexBufferObjectManager(),closeListener);
		Text jingjiText=new Text(0, 0, sFont_18, "竞技排名", bga.getVertexBufferObjectManager());
		jingjiText.setPosition((jingji_btn.getWidth()-jingjiText.getWidth())/2,(jingji_btn.getHeight()-jingjiText.getHeight())/2);
		//创建战力排名按钮
		ButtonSprite zhanli_btn=new ButtonSprite(2*(btn_down_tr.getWidth()+5), 0, btn_up_tr, btn_down_tr,btn_down_tr,bga.getVertexBufferObjectManager(),closeListener);
	    Text zhanliText=new Text(0, 0, sFont_18, "战力排名", bga.getVertexBufferObjectManager());
		zhanliText.setPosition((zhanli_btn.getWidth()-zhanliText.getWidth())/2,(zhanli_btn.getHeight()-zhanliText.getHeight())/2);
		//创建 声望排名 按钮
		ButtonSprite shengwang_btn=new ButtonSprite(3*(btn_down_tr.getWidth()+5), 0, btn_up_tr, btn_down_tr,btn_down_tr,bga.getVertexBufferObjectManager(),closeListener);
	    Text shengwangText=new Text(0, 0, sFont_18, "声望排名", bga.getVertexBufferObjectManager());
		shengwangText.setPosition((shengwang_btn.getWidth()-shengwangText.getWidth())/2,(shengwang_btn.getHeight()-shengwangText.getHeight())/2);
		// Tags decide the branch taken in closeListener; a button given no tag here, such as
		// close, falls through to the close branch.
		zhanli_btn.setTag(ZHANLI_TAG);
		jingji_btn.setTag(JINGJI_TAG);
		shengwang_btn.setTag(SHENGWANG_TAG);
		dengji_btn.setTag(DENGJI_TAG);

		zhanli_btn.attachChild(zhanliText);
		jingji_btn.attachChild(jingjiText);
		dengji_btn.attachChild(dengjiText);
		shengwang_btn.attachChild(shengwangText);
		//加入列表，点击时恢复按钮可用
		registerAreas.add(shengwang_btn);
		registerAreas.add(zhanli_btn);
		registerAreas.add(jingji_btn);
		registerAreas.add(dengji_btn);
		
		// Attach order does not affect layout, since each tab already has its x position.
		flpEntity.attachScrollChild(jingji_btn);
		flpEntity.attachScrollChild(dengji_btn);
		flpEntity.attachScrollChild(zhanli_btn);
		flpEntity.attachScrollChild(shengwang_btn);
		
		// The level tab starts disabled, marking it as the selected category.
		dengji_btn.setEnabled(false);
		
		// The title is centred horizontally on the background and sits 26 above its top edge.
		Sprite tit=new Sprite((herolist_bg.getWidth()-tr_title.getWidth())/2,-26, tr_title, bga.getVertexBufferObjectManager());
		biaotiText=new Text(33, 110, sFont_18, "  排名                玩家                    等级                    战力", bga.getVertexBufferObjectManager());
		biaotiText.setColor(Color.YELLOW);

		bg.attachChild(tit);
		bg.attachChild(yun_sp);
		bg.attachChild(flpEntity);
		bg.attachChild(biaotiText);
		bg.attachChild(close);
		// The close button is registered directly on the HUD and tracked for removal on close.
		registerOnTouch(hud, close);
		}
		
	}
	
	 //更新排名
	 public void updata(ArrayList<RankList> status,int kind){

			// Does nothing while the window is closed, so a response arriving after close is
			// dropped. The kind values 1 to 4 use the same numbers as the DENGJI, JINGJI, ZHANLI
			// and SHENGWANG tags.
			if(mLayer!=null){
				// The old list is removed from the HUD touch areas and the tracking list, then
				// detached and disposed under the engine lock so the scene is not changed while
				// the engine thread updates or draws it.
				if (clip != null) {
					hud.unregisterTouchArea(clip);
					registerAreas.remove(clip);
					Engine.EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					clip.detachSelf();
					if (!clip.isDisposed()) {
						clip.dispose();
					}
					clip = null;
					mEngine.getVertexBufferObjectManager().onReload();
					engineLock.unlock();
				}
				// The list viewport is 461 by 218 at (30, 135) on the background; rows beyond that
				// height scroll vertically.
				clip = new ScrollEntity(30, 135, 461, 218, mCScreenSize,hud);
				clip.setEnableVerticalScroll(true);
	     			//动态添加排名列表
				for(int i=0;i<status.size();i++){
					// Each row is 48 high; for i = 2 the row starts at y 96, its texts are centred
					// in the first 40 pixels and the divider line sits at y 134.
					int height=i*48;

					RankList mRankList=status.get(i);
					//创建排名 字体
					String mingci_s=i+1+"";
					Text mingci=new Text(0, 0, sFont_18,new StringBuilder(mingci_s).toString(), 50, bga.getVertexBufferObjectManager());
					// Shifts left 7 per character to keep the right edge near x 35: "1" goes to x
					// 28 and "10" to x 21.
					mingci.setPosition(35-mingci_s.length()*7,(40-mingci.getHeight())/2+height);
					mingci.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,242,171)));
					
					//创建玩家名称
					String name_s=mRankList.getName();
					Text name=new Text(50, 83, sFont_18,name_s, 50, bga.getVertexBufferObjectManager());
					// Names shift 8 per character from 130, so a four-character name starts at x
					// 98.
					name.setPosition(130-name_s.length()*8,(40-name.getHeight())/2+height);
					name.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,242,171)));
					
					//创建玩家等级名称
					String dengji_s = mRankList.getLevel()+"";
					Text dengji=new Text(50, 83, sFont_18,new StringBuilder(dengji_s).toString(), 50, bga.getVertexBufferObjectManager());
					dengji.setPosition(250-dengji_s.length()*7,(40-dengji.getHeight())/2+height);
					dengji.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,242,171)));
					
					Sprite ling=new Sprite(0, 38+height, herolist_line, bga.getVertexBufferObjectManager());
					
					clip.attachScrollChild(mingci);
					clip.attachScrollChild(name);
					clip.attachScrollChild(dengji);
					clip.attachScrollChild(ling);
					 
					// The header is set inside the loop, so an empty list leaves it unchanged.
					// Kind 1 shows three columns and adds no value text, while kinds 2 to 4 fill
					// the fourth column from getNum and differ only in the header label.
					if(kind==1)
					biaotiText.setText("  排名                玩家                    等级                    ");
					else if(kind==2){
					biaotiText.setText("  排名                玩家                    等级                    竞技");
						String zhanli_s=mRankList.getNum()+"";
						Text zhanli=new Text(50, 83, sFont_18,new StringBuilder(zhanli_s).toString(), 50, bga.getVertexBufferObjectManager());
						// Shifted 6 per character from 370, so "12345" starts at x 340.
						zhanli.setPosition(370-zhanli_s.length()*6,(40-zhanli.getHeight())/2+height);
						zhanli.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,242,171)));
						clip.attachScrollChild(zhanli);
					}else if(kind==3){
					biaotiText.setText("  排名                玩家                    等级                    战力");
					
						String zhanli_s=mRankList.getNum()+"";
						Text zhanli=new Text(50, 83, sFont_18,new StringBuilder(zhanli_s).toString(), 50, bga.getVertexBufferObjectManager());
						zhanli.setPosition(370-zhanli_s.length()*6,(40-zhanli.getHeight())/2+height);
						zhanli.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,242,171)));
						clip.attachScrollChild(zhanli);
					
				    }else if(kind==4){
					biaotiText.setText("  排名                玩家                    等级                    声望");
					
						String zhanli_s=mRankList.getNum()+"";
						Text zhanli=new Text(50, 83, sFont_18,new StringBuilder(zhanli_s).toString(), 50, bga.getVertexBufferObjectManager());
						zhanli.setPosition(370-zhanli_s.length()*6,(40-zhanli.getHeight())/2+height);
						zhanli.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.argb(255,255,242,171)));
						clip.attachScrollChild(zhanli);
					
				    }
					
				}
				
				// The new list is tracked in registerAreas so the next updata or a close can
				// remove it.
				bg.attachChild(clip);
				registerOnTouch(hud,clip);
				// Data has arrived: the dimming layer's own colour becomes transparent, the
				// spinner hides and the tab strip takes touches again; the click listener
				// unregisters it when a request starts.
				mLayer.setAlpha(0);
				quan.setVisible(false);
				hud.registerTouchArea(flpEntity);
			}
		
	      }
		/**
		 * 释放容器内存
		 * 
		 * @param pParaentEntity
		 *            父容器
		 */
		public void clearChild(IEntity pParaentEntity) {
			// Children are copied into a separate list first because detaching while indexing the
			// parent would shift the remaining indices and skip entries. The whole pass and the
			// buffer reload run under the engine lock.
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
			for (int i = 0; i < pParaentEntity.getChildCount(); i++)
				sp_childList.add(pParaentEntity.getChildByIndex(i));
			for (Iterator<IEntity> sListIterator = sp_childList.iterator(); sListIterator
					.hasNext();) {
				IEntity removed = sListIterator.next();
				boolean isdelete = removed.detachSelf();
				Log.i("test", "delete:" + isdelete);

				if (!removed.isDisposed())
					removed.dispose();
				sListIterator.remove();
			}
			mEngine.getVertexBufferObjectManager().onReload();
			engineLock.unlock();
		}
		/**
		 * 点击事件监听
		 * 
		 */
		public ButtonSprite.OnClickListener closeListener= new ButtonSprite.OnClickListener(){
		
			// Every tracked ButtonSprite is re-enabled and then the clicked one disabled, so only
			// the clicked tab stays disabled; the tab strip stops taking touches until updata
			// registers it again.
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				for(int i=0;i<registerAreas.size();i++){
					if(registerAreas.get(i) instanceof ButtonSprite){
						ButtonSprite bs=(ButtonSprite)registerAreas.get(i);
						bs.setEnabled(true);
					}
				}
				hud.unregisterTouchArea(flpEntity);
				pButtonSprite.setEnabled(false);
				// Each category sends the service a different ServiceAction, but all use the key
				// "listAction" for the loading lock, and the request is sent only when
				// startLoadAndLockUI returns true. Sound plays only when the sound state is 0.
				if(pButtonSprite.getTag()==DENGJI_TAG){
					if(((GameCityActivity)bga).getCityScene()
						.startLoadAndLockUI("listAction", 0.5f, null)){
						
						Intent islist = new Intent(bga,ConnService.class);
						islist.putExtra("ServiceAction", "listAction");
						bga.startService(islist);
					}
				
					//打开音效
					if(SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					
				}else if(pButtonSprite.getTag()==JINGJI_TAG){
					
					if(((GameCityActivity)bga).getCityScene()
							.startLoadAndLockUI("listAction", 0.5f, null)){
						
							Intent islist = new Intent(bga,ConnService.class);
							islist.putExtra("ServiceAction", "jingjilistAction");
							bga.startService(islist);

						}
					//打开音效
					if(SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}else if(pButtonSprite.getTag()==ZHANLI_TAG){
					if(((GameCityActivity)bga).getCityScene()
							.startLoadAndLockUI("listAction", 0.5f, null)){
						
							Intent islist = new Intent(bga,ConnService.class);
							islist.putExtra("ServiceAction", "zhanlilistAction");
							bga.startService(islist);

						}
					//打开音效
					if(SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}else if(pButtonSprite.getTag()==SHENGWANG_TAG){
					if(((GameCityActivity)bga).getCityScene()
							.startLoadAndLockUI("listAction", 0.5f, null)){
						
							Intent islist = new Intent(bga,ConnService.class);
							islist.putExtra("ServiceAction", "shengwanglistAction");
							bga.startService(islist);

						}
					
					//打开音效
					if(SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
				}else{
					//关闭音效
					if(SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					//移除屏幕
					unRegisterOnTouch(hud);
			    	// Touch areas are dropped before the layer is disposed, and mLayer is nulled
			    	// so updata ignores later responses and CreatUi can build again.
			    	Delect(mEngine, mLayer);
			    	mLayer=null;
				}
			}
		
	};
	
	/**
	 * 添加点击事件
	 * @param scene
	 * @param pTouchArea
	 */
	private void registerOnTouch(Scene scene,ITouchArea pTouchArea){			
		// Every HUD registration made here is mirrored in registerAreas so unRegisterOnTouch can
		// undo it.
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}
	/**
	 * 移除点击事件
	 * @param scene
	 */
	private void unRegisterOnTouch(Scene scene){
		for(ITouchArea touch :registerAreas){
			scene.unregisterTouchArea(touch);
			}
		// Cleared after unregistering, so a rebuilt window starts with an empty list.
		registerAreas.clear();
	}
	/**
	 * 删除容器
	 * 
	 * @param mEngine
	 * @param pEntity
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		// 实体不为空时，从父容器移除并释放
		if (pEntity != null) {
			// engine锁
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			// Detach and dispose run under the engine lock so the scene is not changed while the
			// engine thread uses it; a null entity is ignored.
			engineLock.lock();// 加engine锁

			pEntity.detachSelf();

			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();// 释放engine锁
		}
	}
}
