/*
 * Shows a task-list popup on an AndEngine HUD. init() loads the textures and three fonts,
 * CreateUI() builds the 800x480 layer with a background, a close button and two tab buttons, and
 * addContentUI() fills a scrolling area with one row per task from the list it is given. Tab
 * clicks send a "Task.list" request to ConnService and clear the rows, and row buttons either
 * start a "Task.cancel" request or route to another game screen. Touch areas are recorded in
 * touchlist so CloseScene() can unregister them on the update thread before the layer is detached
 * and disposed. The expected order is init, CreateUI, addContentUI, CloseScene, then unload.
 */
package com.wl.game.tasklist;

import android.content.Intent;
import android.graphics.Color;

import com.wl.game.city.GameCityActivity;
import com.wl.game.data.TaskXunLuInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.game.strengthen.StrengThen;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.SettingOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class TaskListScene {
	private BaseGameActivity bga;
	private Engine mEngine;
	/**
	 * Virtual screen size: the layer covers it, the background is centred in it, and
	 * ScreenSizeUtil uses it to map the scroll area to the real screen.
	 */
	private static final int CAMERA_WIDTH = 800;

	private static final int CAMERA_HEIGHT = 480;

	private Sprite sp_bg;
	private ButtonSprite sp_close;
	private TextureRegion TR_bg,TR_close,TR_btn;

	private HUD hud;

	private Layer layer;

	private TexturePack mTexturePack_tasklist_text;

	/**
	 * Tags let the shared onclick listener tell these three buttons apart; row buttons use other
	 * listeners, so their tags (row numbers and task ids) cannot collide with these.
	 */
	public static final int CLOSE_TAG = 400;
	public static final int YIJIE_TAG = 401;
	public static final int KEJIE_TAG = 402;

	private int kind = 0;

	/**
	 * Everything that CloseScene must unregister from the hud; bs_yijie is appended again for
	 * every row, so it can appear more than once.
	 */
	private ArrayList<ITouchArea> touchlist;

	private ButtonSprite bs_kejie;
	private ButtonSprite bs_yijie;
	
	private ScrollEntity clip;
	
	private ArrayList<TaskListin> tasklistin;

	/**
	 * Swapping the HUD drops the old layer reference, so the next CreateUI builds a fresh layer on
	 * the new HUD instead of returning early.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	public TaskListScene(BaseGameActivity bga, HUD hud, Engine mEngine) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.touchlist = new ArrayList<ITouchArea>();
	}

	/**
	 * Only forgets the reference; nothing is detached or unregistered from the previous HUD.
	 */
	public void reset() {
		layer = null;
	}

	/**
	 * 释放任务列表使用到的资源
	 */
	public void unload() {
		// Each resource is null-checked and then cleared, so unload can run twice and init can
		// load everything again afterwards.
		if (TR_bg != null) {
			TR_bg.getTexture().unload();
			TR_bg = null;
		}
		if (TR_close != null) {
			TR_close.getTexture().unload();
			TR_close = null;
		}
		if (TR_btn != null) {
			TR_btn.getTexture().unload();
			TR_btn = null;
		}
		if (mTexturePack_tasklist_text != null) {
			mTexturePack_tasklist_text.getTexture().unload();
			mTexturePack_tasklist_text = null;
		}
		 if (title_font != null) {
			 title_font.getTexture().unload();
			 title_font = null;
		 }
		 if (green_font != null) {
			 green_font.getTexture().unload();
			 green_font = null;
		 }
		 if (renwuname_font != null) {
			 renwuname_font.getTexture().unload();
			 renwuname_font = null;
		 }
		
	}
	
	 private Font title_font;
	 private Font green_font;
	 private Font renwuname_font;

	/**
	 * 加载任务列表使用到的资源
	 */
	public void init() {
		// Any parse or IO failure is only printed, and the fields for the failing step and every
		// later step stay null.
		try {
			TR_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/large_bg_1.png");
			TR_close = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_close.png");
			TR_btn = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/btn_64x35.png");

			mTexturePack_tasklist_text = new TexturePackLoader(bga.getAssets(),
					bga.getTextureManager()).loadFromAsset("images/tasklist/tasklist.xml",
					"images/tasklist/");
			mTexturePack_tasklist_text.loadTexture();
			
			// All three fonts use a 512x512 bilinear atlas at size 18 with antialiasing; they
			// differ only in colour (white, green, pale yellow).
			this.title_font =FontFactory.create(bga.getFontManager(), bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR, 18,
					true, Color.rgb(255,255,255));
			title_font.load();
			 this.green_font =FontFactory.create(bga.getFontManager(), bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR, 18,
					true, Color.rgb(0,255,0));
			 green_font.load();
			this.renwuname_font =FontFactory.create(bga.getFontManager(), bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR, 18,
					true, Color.rgb(255,242,171));
			 renwuname_font.load();

		} catch (TexturePackParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建场景所有UI
	 */
	public void CreateUI() {

		// The guard makes CreateUI a no-op while the panel is already built, so repeated calls do
		// not stack layers.
		if (layer == null) {
			layer = new Layer(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,bga.getVertexBufferObjectManager(), hud,mEngine);
			// Centring example: a 500x400 background gives x = (800-500)/2 = 150 and y =
			// (480-400)/2 = 40.
			sp_bg = new Sprite((CAMERA_WIDTH-TR_bg.getWidth())/2,(CAMERA_HEIGHT-TR_bg.getHeight())/2, TR_bg, bga.getVertexBufferObjectManager());
			Sprite sp_text = new Sprite(39,29, mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(3), bga.getVertexBufferObjectManager());
			sp_close = new ButtonSprite(463,16, TR_close,TR_close,TR_close, bga.getVertexBufferObjectManager(), onclick);
			sp_close.setTag(CLOSE_TAG);
			// 已接任务
			this.bs_yijie = new ButtonSprite(142,24, mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(2), mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(1), mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(1), bga.getVertexBufferObjectManager(), onclick);
			bs_yijie.setTag(YIJIE_TAG);			
			Text yijie_text = new Text(0,0,title_font,"已接任务", bga.getVertexBufferObjectManager());
			// Centres the label on the button, e.g. an 80-wide label on a 120-wide button sits at
			// x = 20.
			yijie_text.setPosition((bs_yijie.getWidth()-yijie_text.getWidth())/2,(bs_yijie.getHeight()-yijie_text.getHeight())/2);		
			bs_yijie.attachChild(yijie_text);
			// 可接任务
			this.bs_kejie = new ButtonSprite(264,24, mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(2),  mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(1),  mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(1), bga.getVertexBufferObjectManager(), onclick);
			bs_kejie.setTag(KEJIE_TAG);
			Text kejie_text = new Text(0,0,title_font,"可接任务", bga.getVertexBufferObjectManager());
			kejie_text.setPosition((bs_kejie.getWidth()-kejie_text.getWidth())/2,(bs_kejie.getHeight()-kejie_text.getHeight())/2);
			bs_kejie.attachChild(kejie_text);
			
			// The accepted-tasks tab starts selected; the click handler later enables one tab and
			// disables the other.
			bs_yijie.setEnabled(false);
			

			hud.registerTouchArea(layer);
			

			sp_bg.attachChild(sp_close);
			sp_bg.attachChild(sp_text);

			sp_bg.attachChild(bs_yijie);
			sp_bg.attachChild(bs_kejie);
			
			layer.attachChild(sp_bg);

			hud.registerTouchArea(sp_close);
			hud.registerTouchArea(bs_yijie);
			hud.registerTouchArea(bs_kejie);
			
			hud.attachChild(layer);
			touchlist.add(layer);
			touchlist.add(sp_close);
			touchlist.add(bs_yijie);
			touchlist.add(bs_kejie);
		}
	}

	/**
	 * Handles the close button and both tabs, after a short pulse that scales the button from 1 to
	 * 1.3 and back over 0.2 seconds around its centre.
	 */
	public OnClickListener onclick = new OnClickListener() {
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.andengine.entity.sprite.ButtonSprite.OnClickListener#onClick(org
		 * .andengine.entity.sprite.ButtonSprite, float, float)
		 */
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			if (pButtonSprite.getTag() == CLOSE_TAG) {
				// The close sound plays only when the stored sound state is 0.
				if(SettingOptions.getInstance(bga).getSoundState() == 0 )
					((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
				CloseScene();
			}

			if (pButtonSprite.getTag() == YIJIE_TAG) {
				// If the city scene refuses the loading lock, the click is dropped: no request is
				// sent and the tab states stay unchanged.
				if(!((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Task.list", 0.5f, null)) return;
				Intent in = new Intent(bga, ConnService.class);
				in.putExtra("ServiceAction", "Task.list");
				// Status "1" is sent from this tab and "0" from the other; rows are removed right
				// away and rebuilt only when addContentUI is called again.
				in.putExtra("status","1");
				bga.startService(in);
				bs_yijie.setEnabled(false);
				bs_kejie.setEnabled(true);
				CloseSClip();
			}
			if (pButtonSprite.getTag() == KEJIE_TAG) {
				if(!((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Task.list", 0.5f, null)) return;
				Intent in = new Intent(bga, ConnService.class);
				in.putExtra("ServiceAction", "Task.list");
				in.putExtra("status","0");
				bga.startService(in);
				bs_yijie.setEnabled(true);
				bs_kejie.setEnabled(false);
				CloseSClip();
			}
		}

	};
	
	
	/**
	 * Maps each row's xunlu button tag (the 1-based row number) to that row's task; rebuilt on
	 * every addContentUI call.
	 */
	private HashMap<Integer,TaskListin> hm;
	
	/**
	 * Used by the give-up button of each row, whose tag holds the task id parsed in addContentUI,
	 * so the tag is sent back as "tid".
	 */
	public OnClickListener btnclick = new OnClickListener() {
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.andengine.entity.sprite.ButtonSprite.OnClickListener#onClick(org
		 * .andengine.entity.sprite.ButtonSprite, float, float)
		 */
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));	
			if(!((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Task.cancel.update", 0.5f, null)) return;
			Intent in = new Intent(bga, ConnService.class);
			in.putExtra("ServiceAction", "Task.cancel");
			in.putExtra("tid", pButtonSprite.getTag()+"");
			bga.startService(in);
			
		}

	};
	/**
	 * Routes by the row task's cate value to a city or screen action and then closes the panel; a
	 * cate matching none of the branches only plays the pulse and leaves the panel open.
	 */
	public OnClickListener zidongclick = new OnClickListener() {
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.andengine.entity.sprite.ButtonSprite.OnClickListener#onClick(org
		 * .andengine.entity.sprite.ButtonSprite, float, float)
		 */
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2),new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
			
			if(hm.get(pButtonSprite.getTag()).getCate().equals("dh")){																//对话
				TaskXunLuInfo xunluInfo = new TaskXunLuInfo(hm.get(pButtonSprite.getTag()).getNpc_id(), hm.get(pButtonSprite.getTag()).getCity_id());
				((GameCityActivity) bga).getCityScene().listXunlu(xunluInfo,false);
				CloseScene();
				
			}else if(hm.get(pButtonSprite.getTag()).getCate().equals("fb")){														//副本
				TaskXunLuInfo xunluInfo = new TaskXunLuInfo(hm.get(pButtonSprite.getTag()).getNpc_id(), hm.get(pButtonSprite.getTag()).getCity_id());
				
				boolean isToFuben = false;
				
				// Only an accepted task (status "1") sends the player into the instance and
				// carries its task id; other statuses only route to the NPC.
				if (hm.get(pButtonSprite.getTag()).getStatus().equals("1")) {
					isToFuben = true;
					xunluInfo.setTaskID(Integer.valueOf(hm.get(Integer.valueOf(pButtonSprite.getTag())).getId()));
				}				
				
				((GameCityActivity) bga).getCityScene().listXunlu(xunluInfo,isToFuben);
				
				CloseScene();
				
			}else if(hm.get(pButtonSprite.getTag()).getCate().equals("qh")){														// 强化
				// Opens the strengthen UI when it is not already shown and then requests its data;
				// the panel closes even if the loading lock is refused.
				StrengThen strengthen = ((GameCityActivity)bga).getCityScene().getStrengthen();
				if(!strengthen.isShow()) strengthen.CreatUi();
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("StrengthenAction", 0.5f, null)){
				Intent is = new Intent(bga, ConnService.class);
				is.putExtra("ServiceAction", "StrengthenAction");
				is.putExtra("uid",0);
				bga.startService(is);
				}
				CloseScene();
				
			}else if(hm.get(pButtonSprite.getTag()).getCate().equals("py")){														// 培养
				// Unlike the other branches, the training request is sent without taking the
				// loading lock.
				Intent intoServer = new Intent(bga, ConnService.class);
				intoServer.putExtra("ServiceAction", "Training.list");
				bga.startService(intoServer);
				CloseScene();
				
			}else if(hm.get(pButtonSprite.getTag()).getCate().equals("jjc")){														// 竞技场
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("JingJiChang", 0.5f, null)){
					Intent jingjichang_intent = new Intent(bga, ConnService.class);
					jingjichang_intent.putExtra("ServiceAction", "JingJiChang");
					bga.startService(jingjichang_intent);
				}
				CloseScene();
				
			}else if(hm.get(pButtonSprite.getTag()).getCate().equals("dy")){														// 丹药
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("getElixirList", 0.5f, null)){
					Intent getBagInfoIntent = new Intent(bga, ConnService.class);
					getBagInfoIntent.putExtra("ServiceAction", "getElixirList");
					bga.startService(getBagInfoIntent);
				}
				CloseScene();
			}
			
		}

	};
	private int count;

	/**
	 * Ignored while the panel is closed (layer is null); otherwise it replaces any existing scroll
	 * area with a new one built from the given list.
	 */
	public void addContentUI(ArrayList<TaskListin> tasklistin) {
		
		if(layer!=null){		
			this.tasklistin = tasklistin;
			CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga,
					CAMERA_WIDTH, CAMERA_HEIGHT);
			
				this.CloseSClip();
			
			 // The scroll area sits at (33,65) inside the background and shows 458x270 pixels,
			 // scrolling vertically.
			 clip = new ScrollEntity(33,65, 458, 270, mCScreenSize, hud);
				clip.setEnableVerticalScroll(true);
				hm = new HashMap<Integer,TaskListin>();
				count = 1;
				// A null or empty list still leaves an empty scroll area attached and registered.
				if(tasklistin == null||tasklistin.size()==0){
					
				}else{
					for (int i = 0; i < tasklistin.size(); i++) {
						// Rows are 125 pixels apart, so rows 0, 1 and 2 start at y = 0, 125 and
						// 250 inside the 270-pixel view, and later rows need scrolling.
						Sprite content_bg = new Sprite(20,i*125,mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(0),bga.getVertexBufferObjectManager());
						Text renwuxuqiu_text = new Text(90,20,green_font,"任务需求", bga.getVertexBufferObjectManager());
						Text renwujiangli_text = new Text(90,80,green_font,"任务奖励", bga.getVertexBufferObjectManager());
						// Status 2 adds a "已完成" label, status 1 adds "未完成", and any other status
						// adds no label; the status string must be numeric for Integer.valueOf.
						if(Integer.valueOf(tasklistin.get(i).getStatus()) == 2){
							Text task_status = new Text(100,40,title_font,"已完成",10, bga.getVertexBufferObjectManager());							
							task_status.setColor(1,0,0);
							content_bg.attachChild(task_status);
						}else if(Integer.valueOf(tasklistin.get(i).getStatus()) == 1){
							Text task_status = new Text(100,40,title_font,"未完成",10, bga.getVertexBufferObjectManager());							
							task_status.setColor(1,0,0);
							content_bg.attachChild(task_status);
						}
						 ButtonSprite bs_xunlu = new ButtonSprite(350,20, TR_btn, bga.getVertexBufferObjectManager(), zidongclick);
						Text xunlu_text = new Text(365,24,title_font,"寻路",20, bga.getVertexBufferObjectManager());
							// The row number is both the button tag and the hm key, which is how
							// zidongclick finds this row's task.
							bs_xunlu.setTag(count);
							hm.put(count, tasklistin.get(i));
							touchlist.add(bs_xunlu);
							touchlist.add(bs_yijie);
						ButtonSprite bs_fangqi = null;
						Text fangqi_text = null;
						// Only tasks whose status is not "0" get a give-up button, tagged with the
						// task id, which must parse as an int.
						if(!tasklistin.get(i).getStatus().equals("0")){
								 bs_fangqi = new ButtonSprite(350,70, TR_btn, bga.getVertexBufferObjectManager(), btnclick);
								 touchlist.add(bs_fangqi);
								 bs_fangqi.setTag(Integer.parseInt(tasklistin.get(i).getId()));
								 fangqi_text = new Text(365,74,title_font,"放弃",20, bga.getVertexBufferObjectManager());
							}
						Sprite sp_xian = null;
						// Kind "1" uses texture region 5 and kind "2" uses region 4; any other
						// kind gets no marker sprite.
						if(tasklistin.get(i).getKind().equals("1")){
							sp_xian = new Sprite(15, 30,mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(5),bga.getVertexBufferObjectManager());
						}else if(tasklistin.get(i).getKind().equals("2")){
							sp_xian = new Sprite(13 , 30,mTexturePack_tasklist_text.getTexturePackTextureRegionLibrary().get(4),bga.getVertexBufferObjectManager());
						}
						 // The task name wraps CJK text within 75 pixels, centred, with room for
						 // up to 30 characters.
						 Text name_text = new Text(5,70,renwuname_font, tasklistin.get(i).getName(),30,new TextOptions(AutoWrap.CJK, 75, HorizontalAlign.CENTER), bga.getVertexBufferObjectManager());
						 content_bg.attachChild(name_text);
						Text content_text = new Text(165,20,renwuname_font, tasklistin.get(i).getContent(),50,bga.getVertexBufferObjectManager());
						Text award_text = new Text(165,80,renwuname_font, tasklistin.get(i).getAward(),50,bga.getVertexBufferObjectManager());
						
						if(sp_xian != null){
							content_bg.attachChild(sp_xian);
						}
						content_bg.attachChild(renwuxuqiu_text);
						content_bg.attachChild(content_text);
						content_bg.attachChild(renwujiangli_text);
						content_bg.attachChild(award_text);
						content_bg.attachChild(bs_xunlu);
						content_bg.attachChild(xunlu_text);
						if(bs_fangqi != null && fangqi_text != null){
							content_bg.attachChild(bs_fangqi);
							content_bg.attachChild(fangqi_text);
						}
						clip.attachScrollChild(content_bg);
						count++;
						
					}
				}
				// The new scroll area is attached to the background and registered on the hud, and
				// is also recorded so CloseScene can unregister it.
				sp_bg.attachChild(clip);
				touchlist.add(clip);
				this.hud.registerTouchArea(clip);
		}
	}

	/**
	 * 判断界面是否显示
	 * 
	 * @return
	 */
	public boolean isShow() {
		// True only while a layer exists and is visible; after CloseScene runs, the layer is null.
		if (layer != null && layer.isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 关闭界面
	 */
	public void CloseScene() {

		// Teardown is posted to the update thread, so touch areas and entities are not changed
		// during a frame; if the panel is already closed, the posted task does nothing.
		bga.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (layer != null) {
					for (int i = 0; i < touchlist.size(); i++) {
						hud.unregisterTouchArea(touchlist.get(i));
					}
					touchlist.clear();
					Delect(mEngine, layer);
					layer = null;
					// Clearing layer lets the next CreateUI build the panel again, since its guard
					// checks for null.
					kind = 0;
				} 
			}
		});
	}
	
	/**
	 * Runs on the calling thread and relies on the engine lock in Delect; it does nothing when
	 * there is no scroll area.
	 */
	public void CloseSClip(){
		if(clip!=null){
			Delect(mEngine, clip);
			hud.unregisterTouchArea(clip);
			clip = null;
		}
	}

	/**
	 * 删除Entity
	 * 
	 * @param mEngine
	 * @param pEntity
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		// Detach and dispose run under the engine lock so the update thread never walks the scene
		// while it changes; a null entity is ignored, and an entity already disposed is only
		// detached.
		if (pEntity != null) {
			EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}
}
