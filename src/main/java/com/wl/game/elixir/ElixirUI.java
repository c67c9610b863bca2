/*
 * Builds an AndEngine HUD panel with one page per entry of SocketData's elixir list, paged
 * horizontally by a FlipEntity. loadUIdata must run before showUI, since the pages read regions
 * from the texture pack it loads; closeSelf deletes the panel and unregisters the touch areas kept
 * in registerAreas. Each ElixirShowOne page fills four rows of ElixirGezi cells for three
 * switchable kinds, sums each kind's attributes, and lets VIP buttons confirm a yuanbao cost
 * before asking ConnService to run ElixirUse. updateUIdata refreshes pages in place when the entry
 * count is unchanged and rebuilds them otherwise.
 */
package com.wl.game.elixir;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.customButtonSprite.XButtonSprite;
import com.wl.game.data.ElixirShowInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.SettingOptions;
import com.wl.util.XSparseArray;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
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
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class ElixirUI {
	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private CommonDataObj cdo;
	private TexturePack mTP_elixir;
	private Sprite bg;
	private Layer layer;
	private boolean hasUpdate=false;
	private SocketData gameData;
	private long mainRoleID;
	/**
	 * Tag shared by the title background sprite and the Text inside it; lookups call
	 * bg.getChildByTag(1) to reach the sprite, then getChildByTag(1) on that sprite to reach the
	 * text.
	 */
	private final int TAG_TEXT_TITLE_NAME=1;
	/**
	 * Tag that lets updateUIdata find the FlipEntity under bg when the pages must be rebuilt.
	 */
	private final int TAG_FLIP=2;
	/**
	 * Tag of the animated arrow hint, so removeTishi can find and delete it.
	 */
	private final int TAG_JIANTOU=3;
	/**
	 * Starts on and is turned off in the constructor when the stored sound state equals 1; every
	 * click handler checks it before playing a sound.
	 */
	private boolean isOpenSound=true;//音效开关

	/**
	 * Touch areas this object registered on the HUD, kept so closeSelf can unregister exactly
	 * those; registerOnTouch keeps at most one entry per area.
	 */
	private ArrayList<ITouchArea> registerAreas;
	/**
	 * Page views keyed by zero-based position 0..n-1, matching the valueAt order of elixirInfos;
	 * the page-change listener turns FlipEntity's page number into this key by subtracting one.
	 */
	private SparseArray<ElixirShowOne> elixirShowUIs;	
	/**
	 * Latest list read from SocketData; only its values are used, in valueAt order, so its own
	 * keys do not decide which page an entry lands on.
	 */
	private XSparseArray<ElixirShowInfo> elixirInfos;
	/**
	 * Page treated as the one on screen; set to the first page by showUI, to the new page on each
	 * page change, and nulled by reset and closeSelf.
	 */
	private ElixirShowOne currentShow;

	/**
	 * Only stores the shared engine objects and reads settings; no entity is built until showUI.
	 */
	public ElixirUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
		
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		//读取记录的音乐设置
		if(SettingOptions.getInstance(bga).getSoundState()==1)
		{
			// A stored sound state of 1 mutes every sound this panel plays.
			isOpenSound=false;
		}
		
		// 注册屏幕触摸事件
		registerAreas = new ArrayList<ITouchArea>();
		elixirShowUIs=new SparseArray<ElixirShowOne>();
		// SocketData is a shared singleton, and its main role must already exist because its id is
		// read here.
		gameData=SocketData.getInstance();
		mainRoleID=gameData.getMainRole().getId();
		// With binding on ACTION_DOWN, the touch area pressed first keeps receiving the move and
		// up events of that touch, even outside its bounds.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
	}
	public void setHUD(HUD pHUD) {
		// Replacing the HUD drops all tracking state through reset.
		this.hud = pHUD;
		reset();
	}
	
	public void reset() {
		// Only forgets references: entities already attached stay attached, and touch areas stay
		// registered on the HUD they were added to.
		registerAreas.clear();
		bg = null;
		layer=null;
		hasUpdate=false;
		elixirShowUIs.clear();
		currentShow=null;
	}
	
	/** 丹药UI资源加载 */
	public void loadUIdata() {
		// Loads the pack described by the XML asset and uploads its texture; showUI and every
		// ElixirShowOne read regions from it by index, so the order of regions in the pack must
		// stay fixed.
		TexturePackLoader tploader = new TexturePackLoader(bga.getAssets(),
				bga.getTextureManager());
		try {
			mTP_elixir = tploader.loadFromAsset(
					"images/elixir/elixir_tp.xml",
					"images/elixir/");
			mTP_elixir.loadTexture();
		} catch (final TexturePackParseException e) {
			// On a parse failure the error is only printed and mTP_elixir keeps its previous value
			// (null on a first call), which later calls then read.
			e.printStackTrace();
		}
	}

	/** 丹药UI卸载 */
	public void unload() {
		// Dereferences mTP_elixir without a check, so it needs a successful loadUIdata; closeSelf
		// does not call it.
		mTP_elixir.unloadTexture();
	}
	
	/**创建丹药UI*/
	public void showUI(CScreenSize cScreenSize)
	{
		// With no list yet nothing is built and layer stays null, so isShow keeps returning false.
		elixirInfos = gameData.getElixirShowList();
		if(elixirInfos==null)
		{
			return;
		}
		/** ----------------------- 创建背景 ----------------------- */
		String name="";
		// 加载纹理（矩形的顶点内存-重复利用）
		VertexBufferObjectManager vertexBufferObjectManager=bga.getVertexBufferObjectManager();
		// 创建层
		layer=new Layer(0,0,800,480,vertexBufferObjectManager,hud,mEngine);
		// The 800x480 layer is the root of the panel; closeSelf detaches and disposes it, which
		// takes every entity built below off the HUD.
		hud.attachChild(layer);
		// The layer is registered as a touch area as well, so it is unregistered with the rest on
		// close.
		registerOnTouch(hud, layer);// 注册屏幕触摸
		
		bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), vertexBufferObjectManager);
		// Centers bg on the camera: for an 800-wide camera and a 600-wide texture, x = (800 - 600)
		// / 2 = 100.
		bg.setPosition((hud.getCamera().getWidth() - bg.getWidth()) / 2, (hud
				.getCamera().getHeight() - bg.getHeight()) / 2);// 位置居中
		layer.attachChild(bg);

		// 添加标题
		Sprite title=new Sprite(39, 28, mTP_elixir.getTexturePackTextureRegionLibrary().get(8), vertexBufferObjectManager);
		bg.attachChild(title);
		
		// Each page is 460 wide, so page i starts at x = i*460 in the scroll content; three
		// entries give pages at 0, 460 and 920.
		int width=460;//单页宽度
		FlipEntity flip = new FlipEntity(32, 22,width,360,cScreenSize,hud, vertexBufferObjectManager,mEngine);//翻页容器
		flip.setEnableHorizontalScroll(true);
		// The two scroll-point regions go to the FlipEntity for its page indicator, which is
		// shifted 21 down.
		flip.setShowPointTextureRegion(cdo.getTP_scroll_point().get(0), cdo.getTP_scroll_point().get(1));
		flip.setPointOffsetX(0);
		flip.setPointOffsetY(21);
		flip.setTag(TAG_FLIP);
		// The listener keeps the title text and currentShow in step with the page the FlipEntity
		// reports.
		flip.setOnPageChangeListener(pageChangeLis);
		registerOnTouch(hud, flip);
		bg.attachChild(flip);
		//加载丹药数据
		int x=0;
		if(elixirInfos!=null)
		{
			for(int i=0;i<elixirInfos.size();i++)
			{
				ElixirShowInfo esInfo=elixirInfos.valueAt(i);
				// Page i sits 35 below the flip's top; its map key is the loop position i, not the
				// key the entry has in elixirInfos.
				ElixirShowOne one=new ElixirShowOne(x+(i*width), 35, 460, 300, vertexBufferObjectManager, esInfo);
				flip.attachScrollChild(one);
				// The first entry supplies both the starting title and the starting current page.
				if(i==0)
				{
					name=esInfo.getName();
					currentShow=one;
				}
				elixirShowUIs.put(i, one);
			}
		}
		
		/** ----------------------- 关闭按钮 ----------------------- */
		ButtonSprite btn_close = new ButtonSprite(458, 15, cdo.getTR_btn_close(), cdo.getTR_btn_close(), vertexBufferObjectManager);
		btn_close.setOnClickListener(new ButtonSprite.OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The sound needs a GameCityActivity host and sound turned on; closeSelf runs in
				// every case.
				if(bga instanceof GameCityActivity)
				{
					if(isOpenSound)
					{
						((GameCityActivity)bga).getSoundData().getSound_tanchu_close().play();
					}
					
				}
				closeSelf();
			}
			
		});
		bg.attachChild(btn_close);
		registerOnTouch(hud, btn_close);//注册屏幕触摸
		/** ----------------------- 帮助按钮 ----------------------- */
		ButtonSprite btn_help = new ButtonSprite(35, 355, cdo.getTR_btn_help(), cdo.getTR_btn_help(), vertexBufferObjectManager);
		btn_help.setOnClickListener(new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The help button only writes a log line.
				Log.i("test", "帮助按钮点击");
			}
		});
		bg.attachChild(btn_help);
		registerOnTouch(hud, btn_help);// 注册屏幕触摸
		
		
		/**-----------------------丹药制作面板-----------------------*/
		XButtonSprite btn_elixirMake = new XButtonSprite(400, 348,cdo.getTP_btn_85x37().get(1), cdo.getTP_btn_85x37().get(1),cdo.getFont_18(), "制作丹药", 5, vertexBufferObjectManager, new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(bga instanceof GameCityActivity)
				{
					if(isOpenSound)
					{
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					
				}
				// Pulses the button about its center: scale 1.0 to 1.3 in 0.1 s, then back to 1.0
				// in 0.1 s.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
				// This cast is not preceded by an instanceof check, so the path needs bga to be a
				// GameCityActivity. The npcDanyaoList request is sent to ConnService only when
				// startLoadAndLockUI returns true.
				if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("npcDanyaoList", 0.5f, null))
				{
					Intent intoServer = new Intent(bga, ConnService.class);
					intoServer.putExtra("ServiceAction", "npcDanyaoList");
					bga.startService(intoServer);
				}
				// The panel closes whether or not the request was sent.
				closeSelf();
			}
		});
		bg.attachChild(btn_elixirMake);
		registerOnTouch(hud, btn_elixirMake);// 注册屏幕触摸
		
		/**-----------------------标题名称-----------------------*/
		Sprite name_bg = new Sprite(165, 24,mTP_elixir.getTexturePackTextureRegionLibrary().get(5), vertexBufferObjectManager);
		// A capacity of 20 characters caps the names setText can later put here; AndEngine's Text
		// rejects longer strings.
		Text text_name = new Text(0, 3, cdo.getFont_16(),name, 20, new TextOptions(HorizontalAlign.CENTER), vertexBufferObjectManager);
		text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
		text_name.setTag(TAG_TEXT_TITLE_NAME);
		// Attached before centering, because the centering step reads the parent sprite's width: a
		// 200-wide background and an 80-wide text give x = (200 - 80) / 2 = 60.
		name_bg.attachChild(text_name);
		name_bg.setTag(TAG_TEXT_TITLE_NAME);
		//设置居中对齐
		text_name.setX((((Sprite) text_name.getParent()).getWidth() - text_name.getWidth()) / 2);
		bg.attachChild(name_bg);
		
		/**-----------------------提示箭头-----------------------*/
		//第一次使用丹药
		if(elixirInfos.valueAt(0).getUse()==0)
		{
			// The hint is shown only when the first entry reports use 0; x -85 places it left of
			// bg's own edge.
			Sprite jiantou = new Sprite(-85, 109, cdo.getTR_right_jiantou(),bga.getVertexBufferObjectManager());
			Text text = new Text(0, 0, cdo.getFont_18(), "点击这里", bga.getVertexBufferObjectManager());
			text.setPosition((jiantou.getWidth() - text.getWidth()) / 2 - 13, (jiantou.getHeight() - text.getHeight()) / 2 - 3);// 根据按钮设置居中对齐
			// Moves 10 px left and back, 0.2 s per leg; the count -1 makes LoopEntityModifier
			// repeat without end.
			jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, jiantou.getX(), jiantou.getX() - 10),new MoveXModifier(0.2f, jiantou.getX() - 10,jiantou.getX())), -1));
			jiantou.attachChild(text);
			// Z index 2 followed by sortChildren draws the arrow above bg's other children, which
			// keep the default z index 0.
			jiantou.setZIndex(2);
			jiantou.setTag(TAG_JIANTOU);
			bg.attachChild(jiantou);
			bg.sortChildren();
		}
	}
	
	public boolean hasUsed()
	{
		// Reads only the first entry, so elixirInfos must already hold a non-empty list from
		// showUI or updateUIdata.
		return elixirInfos.valueAt(0).getUse()!=0;
	}
	
	public void removeTishi()
	{
		if(bg!=null)
		{
			// Deletes the arrow under the engine lock; nothing happens when bg is null or the
			// arrow is already gone.
			IEntity sp_tishi=bg.getChildByTag(TAG_JIANTOU);
			if(sp_tishi!=null)
				Delect(mEngine, sp_tishi);
		}
	}
	//翻页事件
	private FlipEntity.OnPageChangeListener pageChangeLis=new FlipEntity.OnPageChangeListener(){

		@Override
		public void OnPageChange(int pageIndex) {
			// FlipEntity reports page numbers from 1 while elixirShowUIs keys start at 0: page 2
			// maps to key 1, the second entry.
			ElixirShowOne one=elixirShowUIs.get(pageIndex-1);
			Text name=(Text) ((Sprite) bg.getChildByTag(TAG_TEXT_TITLE_NAME)).getChildByTag(TAG_TEXT_TITLE_NAME);
			// The title is re-centered after setText because its width changes with the new name.
			name.setText(one.getElixirInfo().getName());
			//设置居中对齐
			name.setX((((Sprite) name.getParent()).getWidth() - name.getWidth()) / 2);
			currentShow=one;
		}
		
	};
	
	public void updateUIdata()
	{
		if(!hasUpdate)
		{
			hasUpdate=true;
		}
		// Re-reads the list from SocketData; when it is null the existing pages are left
		// untouched.
		elixirInfos=gameData.getElixirShowList();
		// 加载纹理（矩形的顶点内存-重复利用）
		VertexBufferObjectManager vertexBufferObjectManager = bga
				.getVertexBufferObjectManager();
		int width=460;//单页宽度
		//加载丹药数据
		int x=0;
		if(elixirInfos!=null)
		{
			// Equal counts: every page is refreshed in place through updateUI, keeping the
			// FlipEntity's children.
			if(elixirInfos.size()==elixirShowUIs.size())
			{
				for(int i=0;i<elixirInfos.size();i++)
				{
					elixirShowUIs.get(i).updateUI(elixirInfos.valueAt(i));
				}
			}
			else	//数量变化时重建页面
			{	
				// A changed count rebuilds: the flip's scroll children are cleared and new pages
				// are attached at x = i*460, with the title taken from the first entry.
				FlipEntity flip = (FlipEntity)bg.getChildByTag(TAG_FLIP);//翻页容器
				if(flip!=null)
				{
					flip.clearChild();
					if(elixirInfos!=null)
					{
						for(int i=0;i<elixirInfos.size();i++)
						{
							ElixirShowInfo esInfo=elixirInfos.valueAt(i);
							if(i==0)
							{
								String nameStr=esInfo.getName();
								Text name=(Text) ((Sprite) bg.getChildByTag(TAG_TEXT_TITLE_NAME)).getChildByTag(TAG_TEXT_TITLE_NAME);
								name.setText(nameStr);
								//设置居中对齐
								name.setX((((Sprite) name.getParent()).getWidth() - name.getWidth()) / 2);
							}
							
							ElixirShowOne one=new ElixirShowOne(x+(i*width), 35, 460, 300, vertexBufferObjectManager, esInfo);
							flip.attachScrollChild(one);
							currentShow=one;
							elixirShowUIs.put(i, one);
							if(currentShow==null)
							{
								currentShow=one;
							}
						}
					}
				}
				
			}
			
		}
	}
	
	/**
	 * 丹药窗口
	 * 
	 *
	 */
	public class ElixirShowOne extends Rectangle  {
		
		/**
		 * Data behind this page; replaced by updateUI, and read by the VIP listener at click time,
		 * so a click uses the latest info.
		 */
		private ElixirShowInfo elixirInfo;
		/**
		 * VIP buttons for rows 1 to 3, whose user data is the row number sent as grade with
		 * ElixirUse; row 4 has none.
		 */
		private ButtonSprite btn_vip_1;
		private ButtonSprite btn_vip_2;
		private ButtonSprite btn_vip_3;
		private Sprite showInfo;
		/**
		 * Tab button of the selected kind; its user data (1..3) is compared on each tab click to
		 * ignore repeats.
		 */
		private XButtonSprite elixirUsed;
		/**
		 * Cells of rows 1 to 4, holding 3, 4, 5 and 6 cells, each keyed by the cell's getNumber.
		 */
		private SparseArray<ElixirGezi> geziLsit1;
		private SparseArray<ElixirGezi> geziLsit2;
		private SparseArray<ElixirGezi> geziLsit3;
		private SparseArray<ElixirGezi> geziLsit4;
		private VertexBufferObjectManager pVertexBufferObjectManager;
		private SparseArray<XButtonSprite> elixirSelectList;
		//默认显示神体丹属性 0：神体丹  1：法术丹  2：绝技丹
		private int kind=0;	
		public ElixirShowOne(float pX, float pY, float pWidth, float pHeight,
				VertexBufferObjectManager pVertexBufferObjectManager,ElixirShowInfo elixirInfo) {
			super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
			this.pVertexBufferObjectManager=pVertexBufferObjectManager;
			geziLsit1=new  SparseArray<ElixirGezi>();
			geziLsit2=new  SparseArray<ElixirGezi>();
			geziLsit3=new  SparseArray<ElixirGezi>();
			geziLsit4=new  SparseArray<ElixirGezi>();
			elixirSelectList=new  SparseArray<XButtonSprite>();
			// Alpha 0 hides the rectangle's own fill, so only its children are drawn.
			this.setAlpha(0);
			if(elixirInfo!=null)
			{
				this.elixirInfo=elixirInfo;
			}
			// Runs after elixirInfo is assigned because addContent reads it; with no info the
			// cells stay empty and every total shows +0.
			addContent();
		}
		
		
		private void addContent()
		{
			//获得自己的信息
			gameData.getMainRole();
			// The three tabs share xlixirLis, and user data 1, 2, 3 selects kind 0, 1, 2. This
			// first tab starts disabled as the selection, matching the default kind 0.
			XButtonSprite btn_shenti=new XButtonSprite(75, 2, cdo.getTP_btn_93x34().get(0), cdo.getTP_btn_93x34().get(1),cdo.getTP_btn_93x34().get(1), cdo.getFont_16(),"神体丹", 20, pVertexBufferObjectManager, xlixirLis);
			btn_shenti.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 209, 117)));
			btn_shenti.setUserData(1);
			btn_shenti.setEnable(false);
			elixirSelectList.put((Integer) btn_shenti.getUserData(), btn_shenti);
			elixirUsed=btn_shenti;
			this.attachChild(btn_shenti);
			XButtonSprite btn_fashu=new XButtonSprite(178, 2, cdo.getTP_btn_93x34().get(0), cdo.getTP_btn_93x34().get(1),cdo.getTP_btn_93x34().get(1), cdo.getFont_16(),"法术丹", 20, pVertexBufferObjectManager, xlixirLis);
			btn_fashu.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 209, 117)));
			btn_fashu.setUserData(2);
			elixirSelectList.put((Integer) btn_fashu.getUserData(), btn_shenti);
			this.attachChild(btn_fashu);
			XButtonSprite btn_jueji=new XButtonSprite(281, 2, cdo.getTP_btn_93x34().get(0), cdo.getTP_btn_93x34().get(1),cdo.getTP_btn_93x34().get(1), cdo.getFont_16(),"绝技丹", 20, pVertexBufferObjectManager, xlixirLis);
			btn_jueji.setTextColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 209, 117)));
			btn_jueji.setUserData(3);
			elixirSelectList.put((Integer) btn_jueji.getUserData(), btn_shenti);
			this.attachChild(btn_jueji);
			
			
			/*
			 *1-3格
			 *创建该区域格子背景
			 */
			Sprite sp_1=new Sprite(0, 45, mTP_elixir.getTexturePackTextureRegionLibrary().get(1), pVertexBufferObjectManager);
			this.attachChild(sp_1);
			//创建格子
			for(int i=0;i<3;i++){
				// Cells step 62 px from x 41, so the row-1 cells sit at 41, 103 and 165; rows use
				// y 41, 101, 161 and 221, each 4 px above its background strip.
				ElixirGezi elixirGezi=new ElixirGezi(i*62+41,41,cdo.getTP_btn_gezi_blue().get(0),i+1,1,ElixirUI.this,mEngine,pVertexBufferObjectManager,bga);
				geziLsit1.put(elixirGezi.getNumber(), elixirGezi);
				this.attachChild(elixirGezi);
			}
			//创建vip按钮
			btn_vip_1=new ButtonSprite(230, 53, mTP_elixir.getTexturePackTextureRegionLibrary().get(0), pVertexBufferObjectManager);
			btn_vip_1.setUserData(1);
			btn_vip_1.setOnClickListener(btn_vip_listen);
			this.attachChild(btn_vip_1);
			/*
			 *4-7格
			 *创建该区域格子背景
			 */
			Sprite sp_2=new Sprite(0, 105, mTP_elixir.getTexturePackTextureRegionLibrary().get(2), pVertexBufferObjectManager);
			this.attachChild(sp_2);
			//创建格子
			for(int i=0;i<4;i++){
				ElixirGezi elixirGezi=new ElixirGezi(i*62+41,101,cdo.getTP_btn_gezi_blue().get(0),i+1,2,ElixirUI.this,mEngine,pVertexBufferObjectManager,bga);
				geziLsit2.put(elixirGezi.getNumber(), elixirGezi);
				this.attachChild(elixirGezi);
			}
			//创建vip按钮
			btn_vip_2=new ButtonSprite(292, 113, mTP_elixir.getTexturePackTextureRegionLibrary().get(0), pVertexBufferObjectManager);
			btn_vip_2.setUserData(2);
			btn_vip_2.setOnClickListener(btn_vip_listen);
			this.attachChild(btn_vip_2);
			/*
			 *8-12格
			 *创建该区域格子背景
			 */
			Sprite sp_3=new Sprite(0, 165, mTP_elixir.getTexturePackTextureRegionLibrary().get(3), pVertexBufferObjectManager);
			this.attachChild(sp_3);
			//创建格子
			for(int i=0;i<5;i++){
				ElixirGezi elixirGezi=new ElixirGezi(i*62+41,161,cdo.getTP_btn_gezi_blue().get(0),i+1,3,ElixirUI.this,mEngine,pVertexBufferObjectManager,bga);
				geziLsit3.put(elixirGezi.getNumber(), elixirGezi);
				this.attachChild(elixirGezi);
			}
			//创建vip按钮
			btn_vip_3=new ButtonSprite(354, 173, mTP_elixir.getTexturePackTextureRegionLibrary().get(0), pVertexBufferObjectManager);
			btn_vip_3.setUserData(3);
			btn_vip_3.setOnClickListener(btn_vip_listen);
			this.attachChild(btn_vip_3);
			/*
			 *13-18格
			 *创建该区域格子背景
			 */
			Sprite sp_4=new Sprite(0, 225, mTP_elixir.getTexturePackTextureRegionLibrary().get(4), pVertexBufferObjectManager);
			this.attachChild(sp_4);
			//创建格子
			for(int i=0;i<6;i++){
				ElixirGezi elixirGezi=new ElixirGezi(i*62+41,221,cdo.getTP_btn_gezi_blue().get(0),i+1,4,ElixirUI.this,mEngine,pVertexBufferObjectManager,bga);
				geziLsit4.put(elixirGezi.getNumber(), elixirGezi);
				this.attachChild(elixirGezi);
			}
			 // Below VIP level 5 all three VIP buttons start hidden; the row checks below can only
			 // hide them further here.
			 if(gameData.getMainRole().getVip_level()<5)
			 {
				 btn_vip_3.setVisible(false);
				 btn_vip_2.setVisible(false);
				 btn_vip_1.setVisible(false);
			 }
			
			  int shenti_num=0;
			  int fashu_num=0;
			  int jueji_num=0;
			if(elixirInfo!=null)
			{
				
				   // Entry i of each list drives row i+1, and only entries 0 to 3 map to rows;
				   // every entry still adds its getAttr to the kind's total.
				   ArrayList<ElixirShowInfo.ElixirShow> shenti_List=elixirInfo.getShenli_list();
				   for(int i=0;i<shenti_List.size();i++)
				   {
					   ElixirShowInfo.ElixirShow elixirShow=shenti_List.get(i);
					   //求总和属性
					   shenti_num+=elixirShow.getAttr();
					   int grid=elixirShow.getGrid();
					   // The first grid cells of the row get this kind's icon. Icon regions 0-3
					   // serve the shenti rows 1-4, 4-7 fashu and 8-11 jueji; shenti icons start
					   // visible because its tab is selected.
					   for(int j=0;j<grid;j++)
					   {
						   if(i==0)
						   {
							   geziLsit1.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(0), true);
						   }
						   else if(1==i)
						   {
							   geziLsit2.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(1), true);
						   }
						   else if(2==i)
						   {
							   geziLsit3.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(2), true);
						   }
						   else if(3==i)
						   {
							   geziLsit4.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(3), true);
						   }
					   }
					   //如果该行丹药格子未满
					   if(grid<i+3)
					   {
						   // Row i+1 holds i+3 cells, so grid < i+3 leaves room and the eat button
						   // goes into the first empty cell, grid+1. Example: row 2 (i=1) with
						   // grid 2 fills cells 1-2 and puts the button in cell 3; with grid 4 the
						   // row is full.
						   if(i==0)
						   {
							   geziLsit1.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,true);
						   }
						   else if(1==i)
						   {
							   geziLsit2.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,true);
						   }else if(2==i)
						   {
							   geziLsit3.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,true);
						   }else if(3==i)
						   {
							   geziLsit4.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,true);
						   }
					   }
					   else//否则隐藏vip按钮
					   {
						   // A full row hides its VIP button; row 4 has no VIP button, which the
						   // default case covers.
						   switch (i) {
							case 0:
								btn_vip_1.setVisible(false);
								break;
							case 1:
								btn_vip_2.setVisible(false);
								break;
							case 2:
								btn_vip_3.setVisible(false);
								break;

							default:
								break;
							}
					   }
				   }
				   
				   // Same layout for fashu and then jueji, created hidden (false) because the
				   // shenti tab is the one selected.
				   ArrayList<ElixirShowInfo.ElixirShow> fashu_List=elixirInfo.getFashu_list();
				   for(int i=0;i<fashu_List.size();i++)
				   {
					   ElixirShowInfo.ElixirShow elixirShow=fashu_List.get(i);
					   //求总和属性
					   fashu_num+=elixirShow.getAttr();
					   int grid=elixirShow.getGrid();
					   for(int j=0;j<grid;j++)
					   {
						   if(i==0)
						   {
							   geziLsit1.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(4), false);
						   }
						   else if(1==i)
						   {
							   geziLsit2.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(5), false);
						   }
						   else if(2==i)
						   {
							   geziLsit3.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(6), false);
						   }
						   else if(3==i)
						   {
							   geziLsit4.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(7), false);
						   }
					   }
					   //如果该行丹药格子未满
					   if(grid<i+3)
					   {
						   if(i==0)
						   {
							   geziLsit1.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }
						   else if(1==i)
						   {
							   geziLsit2.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }else if(2==i)
						   {
							   geziLsit3.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }else if(3==i)
						   {
							   geziLsit4.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }
					   }
					   else//否则隐藏vip按钮
					   {
						   switch (i) {
							case 0:
								btn_vip_1.setVisible(false);
								break;
							case 1:
								btn_vip_2.setVisible(false);
								break;
							case 2:
								btn_vip_3.setVisible(false);
								break;

							default:
								break;
							}
					   }
				   }
				   
				   ArrayList<ElixirShowInfo.ElixirShow> jueji_List=elixirInfo.getJueji_list();
				   for(int i=0;i<jueji_List.size();i++)
				   {
					   ElixirShowInfo.ElixirShow elixirShow=jueji_List.get(i);
					   //求总和属性
					   jueji_num+=elixirShow.getAttr();
					   int grid=elixirShow.getGrid();
					   for(int j=0;j<grid;j++)
					   {
						   if(i==0)
						   {
							   geziLsit1.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(8), false);
						   }
						   else if(1==i)
						   {
							   geziLsit2.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(9), false);
						   }
						   else if(2==i)
						   {
							   geziLsit3.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(10), false);
						   }
						   else if(3==i)
						   {
							   geziLsit4.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(11), false);
						   }
					   }
					   //如果该行丹药格子未满
					   if(grid<i+3)
					   {
						   if(i==0)
						   {
							   geziLsit1.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }
						   else if(1==i)
						   {
							   geziLsit2.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }else if(2==i)
						   {
							   geziLsit3.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }else if(3==i)
						   {
							   geziLsit4.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,false);
						   }
					   }
					   else//否则隐藏vip按钮
					   {
						   switch (i) {
							case 0:
								btn_vip_1.setVisible(false);
								break;
							case 1:
								btn_vip_2.setVisible(false);
								break;
							case 2:
								btn_vip_3.setVisible(false);
								break;

							default:
								break;
							}
					   }
				   }
			}
			
			
			/**-----------------------显示丹药属性加成-----------------------*/
			showInfo=new Sprite(316, 72, mTP_elixir.getTexturePackTextureRegionLibrary().get(6), pVertexBufferObjectManager);
			// Totals panel: labels carry tags 11-13 and values tags 1-3, one pair per kind, and
			// only the shenti pair starts visible; changeToSelelctElixirUI and updateUI find them
			// by these tags.
			Text text_label_shenti=new Text(8, 16, cdo.getFont_16(), "神体", 10, pVertexBufferObjectManager);
			text_label_shenti.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
			text_label_shenti.setTag(11);
			// Values read "+" followed by the sum, for example attrs 5, 3 and 0 give "+8";
			// capacity is 10 characters.
			Text text_content_shenti=new Text(42, 16, cdo.getFont_16(), "+"+shenti_num, 10, pVertexBufferObjectManager);
			text_content_shenti.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 48, 255, 0)));
			text_content_shenti.setTag(1);
			
			Text text_label_fashu=new Text(8, 16, cdo.getFont_16(), "法术", 10, pVertexBufferObjectManager);
			text_label_fashu.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
			text_label_fashu.setTag(12);
			Text text_content_fashu=new Text(42, 16, cdo.getFont_16(), "+"+fashu_num, 10, pVertexBufferObjectManager);
			text_content_fashu.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 48, 255, 0)));
			text_content_fashu.setTag(2);
			text_label_fashu.setVisible(false);
			text_content_fashu.setVisible(false);
			
			
			Text text_label_jueji=new Text(8, 16, cdo.getFont_16(), "绝技", 10, pVertexBufferObjectManager);
			text_label_jueji.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 243, 211, 147)));
			text_label_jueji.setTag(13);
			Text text_content_jueji=new Text(42, 16, cdo.getFont_16(), "+"+jueji_num, 10, pVertexBufferObjectManager);
			text_content_jueji.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 48, 255, 0)));
			text_content_jueji.setTag(3);
			text_label_jueji.setVisible(false);
			text_content_jueji.setVisible(false);
			
			//增加到容器
			showInfo.attachChild(text_label_shenti);
			showInfo.attachChild(text_content_shenti);
			showInfo.attachChild(text_label_fashu);
			showInfo.attachChild(text_content_fashu);
			showInfo.attachChild(text_label_jueji);
			showInfo.attachChild(text_content_jueji);
			this.attachChild(showInfo);
		}
		//切换显示的丹药种类
		private void changeToSelelctElixirUI(int index)
		{
			// index is a tab's user data 1..3 and kind becomes index-1. The branch shows only that
			// kind's label and value, calls changeUpdate(index) on every cell, then recomputes the
			// three VIP buttons.
			if(1==index)
			{
				kind=0;
				showInfo.getChildByTag(1).setVisible(true);
				showInfo.getChildByTag(11).setVisible(true);
				showInfo.getChildByTag(2).setVisible(false);
				showInfo.getChildByTag(12).setVisible(false);
				showInfo.getChildByTag(3).setVisible(false);
				showInfo.getChildByTag(13).setVisible(false);
				
				// These loops call get(i+1), so they rely on each row's keys running 1..size.
				for(int i=0;i<geziLsit1.size();i++)
				{
					geziLsit1.get(i+1).changeUpdate(1);
				}
				for(int i=0;i<geziLsit2.size();i++)
				{
					geziLsit2.get(i+1).changeUpdate(1);
				}
				for(int i=0;i<geziLsit3.size();i++)
				{
					geziLsit3.get(i+1).changeUpdate(1);
				}
				for(int i=0;i<geziLsit4.size();i++)
				{
					geziLsit4.get(i+1).changeUpdate(1);
				}
				
				//神体丹
				if(elixirInfo.getShenli_list().get(0).getLevel()+2<=elixirInfo.getShenli_list().get(0).getGrid())
				{
					// A VIP button is hidden when level+2 <= grid: level 1 with grid 3 hides it,
					// grid 2 shows it. The first three entries of the kind's list must exist.
					btn_vip_1.setVisible(false);
				}
				else
				{
					btn_vip_1.setVisible(true);
				}
				
				if(elixirInfo.getShenli_list().get(1).getLevel()+2<=elixirInfo.getShenli_list().get(1).getGrid())
				{
					btn_vip_2.setVisible(false);
				}
				else
				{
					btn_vip_2.setVisible(true);
				}
				if(elixirInfo.getShenli_list().get(2).getLevel()+2<=elixirInfo.getShenli_list().get(2).getGrid())
				{
					btn_vip_3.setVisible(false);
				}
				else
				{
					btn_vip_3.setVisible(true);
				}
				
			}
			else if(2==index)
			{
				kind=1;
				showInfo.getChildByTag(1).setVisible(false);
				showInfo.getChildByTag(11).setVisible(false);
				showInfo.getChildByTag(2).setVisible(true);
				showInfo.getChildByTag(12).setVisible(true);
				showInfo.getChildByTag(3).setVisible(false);
				showInfo.getChildByTag(13).setVisible(false);
				
				for(int i=0;i<geziLsit1.size();i++)
				{
					geziLsit1.get(i+1).changeUpdate(2);
				}
				for(int i=0;i<geziLsit2.size();i++)
				{
					geziLsit2.get(i+1).changeUpdate(2);
				}
				for(int i=0;i<geziLsit3.size();i++)
				{
					geziLsit3.get(i+1).changeUpdate(2);
				}
				for(int i=0;i<geziLsit4.size();i++)
				{
					geziLsit4.get(i+1).changeUpdate(2);
				}
				
				//法术丹
				if(elixirInfo.getFashu_list().get(0).getLevel()+2<=elixirInfo.getFashu_list().get(0).getGrid())
				{
					btn_vip_1.setVisible(false);
				}
				else
				{
					btn_vip_1.setVisible(true);
				}
				
				if(elixirInfo.getFashu_list().get(1).getLevel()+2<=elixirInfo.getFashu_list().get(1).getGrid())
				{
					btn_vip_2.setVisible(false);
				}
				else
				{
					btn_vip_2.setVisible(true);
				}
				
				if(elixirInfo.getFashu_list().get(2).getLevel()+2<=elixirInfo.getFashu_list().get(2).getGrid())
				{
					btn_vip_3.setVisible(false);
				}
				else
				{
					btn_vip_3.setVisible(true);
				}
			}
			else if(3==index)
			{
				kind=2;
				showInfo.getChildByTag(1).setVisible(false);
				showInfo.getChildByTag(11).setVisible(false);
				showInfo.getChildByTag(2).setVisible(false);
				showInfo.getChildByTag(12).setVisible(false);
				showInfo.getChildByTag(3).setVisible(true);
				showInfo.getChildByTag(13).setVisible(true);
				
				for(int i=0;i<geziLsit1.size();i++)
				{
					geziLsit1.get(i+1).changeUpdate(3);
				}
				for(int i=0;i<geziLsit2.size();i++)
				{
					geziLsit2.get(i+1).changeUpdate(3);
				}
				for(int i=0;i<geziLsit3.size();i++)
				{
					geziLsit3.get(i+1).changeUpdate(3);
				}
				for(int i=0;i<geziLsit4.size();i++)
				{
					geziLsit4.get(i+1).changeUpdate(3);
				}
				
				//绝技丹
				if(elixirInfo.getJueji_list().get(0).getLevel()+2<=elixirInfo.getJueji_list().get(0).getGrid())
				{
					btn_vip_1.setVisible(false);
				}
				else
				{
					btn_vip_1.setVisible(true);
				}
				
				if(elixirInfo.getJueji_list().get(1).getLevel()+2<=elixirInfo.getJueji_list().get(1).getGrid())
				{
					btn_vip_2.setVisible(false);
				}
				else
				{
					btn_vip_2.setVisible(true);
				}
				
				if(elixirInfo.getJueji_list().get(2).getLevel()+2<=elixirInfo.getJueji_list().get(2).getGrid())
				{
					btn_vip_3.setVisible(false);
				}
				else
				{
					btn_vip_3.setVisible(true);
				}
			}
		}
		//vip按钮，点击触发事件
		private ButtonSprite.OnClickListener btn_vip_listen=new ButtonSprite.OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Same 0.2 s pulse as the make button, scaling about the button's center.
				pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1.0f, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f, 1.3f, 1.0f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
				if(bga instanceof GameCityActivity)
				{
					if(isOpenSound)
					{
						((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
					}
					
				}
				// User data 1..3 is the row, so get(level-1) reads that row's entry of the current
				// kind and the cost follows the selected tab.
				int level=(Integer) pButtonSprite.getUserData();
				long id=elixirInfo.getId();
				int yuanbao=elixirInfo.getYunabao();
				// Stays -1 only if kind is outside 0..2.
				int needYuanbao=-1;
				if(kind==0)
				{
					needYuanbao=elixirInfo.getShenli_list().get(level-1).getNeedYuanbao();
				}
				else if(1==kind)
				{
					needYuanbao=elixirInfo.getFashu_list().get(level-1).getNeedYuanbao();
				}
				else if(2==kind)
				{
					needYuanbao=elixirInfo.getJueji_list().get(level-1).getNeedYuanbao();
				}
				
				// VIP level is checked first and calls getmPayVIP().Creatui with the required
				// level; a yuanbao of 0 or less then calls getMpay().Creatui; only otherwise is
				// the confirmation dialog with the cost shown.
				int needVip=elixirInfo.getLimit_vipLevel();
				int roleVipLevel=gameData.getMainRole().getVip_level();
				if(roleVipLevel<needVip)	//vip等级不足
				{
					if(bga instanceof GameCityActivity)
					{
						((GameCityActivity)bga).getCityScene().getmPayVIP().Creatui(needVip);
					}	
				}
				else
				{
					if(yuanbao<=0)
					{
						if(bga instanceof GameCityActivity)
						{
							((GameCityActivity)bga).getCityScene().getMpay().Creatui();
						}
						
					}
					else
					{
						// level, id and yuanbao are captured at the VIP click, so confirming later
						// sends those values even if updateUI replaces elixirInfo meanwhile.
						if(bga instanceof GameCityActivity)
						{
							((GameCityActivity)bga).getCityScene().getMdDialog().showUI("是否消耗"+needYuanbao+"元宝，替代丹药？", new ButtonSprite.OnClickListener(){

								@Override
								public void onClick(
										ButtonSprite pButtonSprite,
										float pTouchAreaLocalX,
										float pTouchAreaLocalY) {
									// Sent only when startLoadAndLockUI accepts the request, after
									// removeTishi drops the arrow hint; the dialog is deleted in
									// both cases.
									if(((GameCityActivity)bga).getCityScene().startLoadAndLockUI("Elixir.use.update", 0.5f, null))
									{
										removeTishi();
										Intent eat_intent = new Intent(bga, ConnService.class);
										eat_intent.putExtra("ServiceAction", "ElixirUse");
										// kind carries the tab 0..2 and grade the row 1..3.
										eat_intent.putExtra("kind", kind);
										eat_intent.putExtra("grade", level);
										eat_intent.putExtra("id", id);
										eat_intent.putExtra("yuanbao", yuanbao);
										bga.startService(eat_intent);
										Log.i("test","吃丹药vip....。。。。。yuanbao:"+yuanbao+","+level+",:"+kind);
									}
									((GameCityActivity)bga).getCityScene().getMdDialog().deleteSelf();
								}
							});
						}
					}
				}
			}
		 };
		 //丹药种类切换按钮的点击触发事件
		 private ButtonSprite.OnClickListener xlixirLis=new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Clicking the tab already selected does nothing; otherwise the old tab is
					// re-enabled, the clicked one disabled, and the page switches kind.
					if(((Integer)elixirUsed.getUserData())!=((Integer)pButtonSprite.getUserData()))	//判断同一个按钮是否点击两次
					{
						if(bga instanceof GameCityActivity)
						{
							if(isOpenSound)
							{
								((GameCityActivity)bga).getSoundData().getSound_tanchu_open().play();
							}
							
						}
						elixirUsed.setEnable(true);
						pButtonSprite.setEnabled(false);
						elixirUsed=(XButtonSprite) pButtonSprite.getParent();
						changeToSelelctElixirUI((Integer) pButtonSprite.getUserData());
					}
					
				}
		 };
		 
		 //更新界面
		 public void updateUI(ElixirShowInfo elixirInfo)
		 {
			 // A null info leaves the page unchanged. Otherwise every cell is cleared and refilled
			 // from the new info, the totals are rewritten, and the VIP buttons are recomputed for
			 // the current kind.
			 if(elixirInfo!=null)
			{
				this.elixirInfo=elixirInfo;
				
				int shenti_num=0;
				int fashu_num=0;
				int jueji_num=0;
				//初始化丹药
				for(int i=0;i<geziLsit1.size();i++)
				{
					ElixirGezi gezi=geziLsit1.valueAt(i);
					gezi.clearElixir();
				}
				for(int i=0;i<geziLsit2.size();i++)
				{
					ElixirGezi gezi=geziLsit2.valueAt(i);
					gezi.clearElixir();
				}
				for(int i=0;i<geziLsit3.size();i++)
				{
					ElixirGezi gezi=geziLsit3.valueAt(i);
					gezi.clearElixir();
				}
				for(int i=0;i<geziLsit4.size();i++)
				{
					ElixirGezi gezi=geziLsit4.valueAt(i);
					gezi.clearElixir();
				}
				//更换数据
				if(elixirInfo!=null)
				{
					ArrayList<ElixirShowInfo.ElixirShow> shenti_List=elixirInfo.getShenli_list();
					// Each kind reuses the visibility of its total value (tags 1-3) to decide
					// whether its new icons and buttons are visible, so the selected tab stays the
					// only kind shown after a refresh.
					boolean shentiVisiable=showInfo.getChildByTag(1).isVisible();
					for(int i=0;i<shenti_List.size();i++)
					{
						ElixirShowInfo.ElixirShow elixirShow=shenti_List.get(i);
						//求总和属性
						shenti_num+=elixirShow.getAttr();
						int grid=elixirShow.getGrid();
						for(int j=0;j<grid;j++)
						{
							if(i==0)
							{
								geziLsit1.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(0), shentiVisiable);
							}
							else if(1==i)
							{
								geziLsit2.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(1), shentiVisiable);
							}
							else if(2==i)
							{
								geziLsit3.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(2), shentiVisiable);
							}
							else if(3==i)
							{
								geziLsit4.get(j+1).addElixir_shenti(cdo.getTP_danyao().get(3), shentiVisiable);
							}
						}
						//如果该行丹药格子未满
						if(grid<i+3)
						{
							if(i==0)
							{
								geziLsit1.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,shentiVisiable);
							}
							else if(1==i)
							{
								geziLsit2.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,shentiVisiable);
							}else if(2==i)
							{
								geziLsit3.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,shentiVisiable);
							}else if(3==i)
							{
								geziLsit4.get(grid+1).addEatButton_shenti(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,shentiVisiable);
							}
						}
					}
					   
					   // Unlike addContent, the fashu and jueji loops also re-show a row's VIP
					   // button while that row has room; the per-kind block after the loops then
					   // sets the final visibility.
					   ArrayList<ElixirShowInfo.ElixirShow> fashu_List=elixirInfo.getFashu_list();
					   boolean fashuVisiable=showInfo.getChildByTag(2).isVisible();
					   for(int i=0;i<fashu_List.size();i++)
					   {
						   ElixirShowInfo.ElixirShow elixirShow=fashu_List.get(i);
						   //求总和属性
						   fashu_num+=elixirShow.getAttr();
						   int grid=elixirShow.getGrid();
						   for(int j=0;j<grid;j++)
						   {
							   if(i==0)
							   {
								   geziLsit1.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(4), fashuVisiable);
							   }
							   else if(1==i)
							   {
								   geziLsit2.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(5), fashuVisiable);
							   }
							   else if(2==i)
							   {
								   geziLsit3.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(6), fashuVisiable);
							   }
							   else if(3==i)
							   {
								   geziLsit4.get(j+1).addElixir_fashu(cdo.getTP_danyao().get(7), fashuVisiable);
							   }
						   }
						   //如果该行丹药格子未满
						   if(grid<i+3)
						   {
							   if(i==0)
							   {
								   geziLsit1.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,fashuVisiable);
								   btn_vip_1.setVisible(true);
							   }
							   else if(1==i)
							   {
								   geziLsit2.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,fashuVisiable);
								   btn_vip_2.setVisible(true);
							   }else if(2==i)
							   {
								   geziLsit3.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,fashuVisiable);
								   btn_vip_3.setVisible(true);
							   }else if(3==i)
							   {
								   geziLsit4.get(grid+1).addEatButton_fashu(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,fashuVisiable);
							   }
						   }
						   else//否则隐藏vip按钮
						   {
							   switch (i) {
								case 0:
									btn_vip_1.setVisible(false);
									break;
								case 1:
									btn_vip_2.setVisible(false);
									break;
								case 2:
									btn_vip_3.setVisible(false);
									break;

								default:
									break;
								}
						   }
					   }
					   
					   ArrayList<ElixirShowInfo.ElixirShow> jueji_List=elixirInfo.getJueji_list();
					   boolean juejiVisiable=showInfo.getChildByTag(3).isVisible();
					   for(int i=0;i<jueji_List.size();i++)
					   {
						   ElixirShowInfo.ElixirShow elixirShow=jueji_List.get(i);
						   //求总和属性
						   jueji_num+=elixirShow.getAttr();
						   int grid=elixirShow.getGrid();
						   for(int j=0;j<grid;j++)
						   {
							   if(i==0)
							   {
								   geziLsit1.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(8), juejiVisiable);
							   }
							   else if(1==i)
							   {
								   geziLsit2.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(9), juejiVisiable);
							   }
							   else if(2==i)
							   {
								   geziLsit3.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(10), juejiVisiable);
							   }
							   else if(3==i)
							   {
								   geziLsit4.get(j+1).addElixir_jueji(cdo.getTP_danyao().get(11), juejiVisiable);
							   }
						   }
						   //如果该行丹药格子未满
						   if(grid<i+3)
						   {
							   if(i==0)
							   {
								   geziLsit1.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,juejiVisiable);
								   btn_vip_1.setVisible(true);
							   }
							   else if(1==i)
							   {
								   geziLsit2.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,juejiVisiable);
								   btn_vip_2.setVisible(true);
							   }else if(2==i)
							   {
								   geziLsit3.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,juejiVisiable);
								   btn_vip_3.setVisible(true);
							   }else if(3==i)
							   {
								   geziLsit4.get(grid+1).addEatButton_jueji(mTP_elixir.getTexturePackTextureRegionLibrary().get(0), cdo.getFont_16(), Color.rgb(255, 209, 117), elixirShow.getCount(), elixirShow,juejiVisiable);
							   }
						   }
						   else//否则隐藏vip按钮
						   {
							   switch (i) {
								case 0:
									btn_vip_1.setVisible(false);
									break;
								case 1:
									btn_vip_2.setVisible(false);
									break;
								case 2:
									btn_vip_3.setVisible(false);
									break;

								default:
									break;
								}
						   }
					   }
				}
				//刷新丹药属性加成
				((Text)showInfo.getChildByTag(1)).setText("+"+shenti_num);
				((Text)showInfo.getChildByTag(2)).setText("+"+fashu_num);
				((Text)showInfo.getChildByTag(3)).setText("+"+jueji_num);
				//对应vip按钮显示
				if(kind==0)
				{
					//神体丹
					if(elixirInfo.getShenli_list().get(0).getLevel()+2<=elixirInfo.getShenli_list().get(0).getGrid())
					{
						// Same rule as changeToSelelctElixirUI, hide when level+2 <= grid, applied
						// to the current kind and overriding what the loops set.
						btn_vip_1.setVisible(false);
					}
					else
					{
						btn_vip_1.setVisible(true);
					}
					
					if(elixirInfo.getShenli_list().get(1).getLevel()+2<=elixirInfo.getShenli_list().get(1).getGrid())
					{
						btn_vip_2.setVisible(false);
					}
					else
					{
						btn_vip_2.setVisible(true);
					}
					if(elixirInfo.getShenli_list().get(2).getLevel()+2<=elixirInfo.getShenli_list().get(2).getGrid())
					{
						btn_vip_3.setVisible(false);
					}
					else
					{
						btn_vip_3.setVisible(true);
					}
				}
				else if(1==kind)
				{
					//法术丹
					if(elixirInfo.getFashu_list().get(0).getLevel()+2<=elixirInfo.getFashu_list().get(0).getGrid())
					{
						btn_vip_1.setVisible(false);
					}
					else
					{
						btn_vip_1.setVisible(true);
					}
					
					if(elixirInfo.getFashu_list().get(1).getLevel()+2<=elixirInfo.getFashu_list().get(1).getGrid())
					{
						btn_vip_2.setVisible(false);
					}
					else
					{
						btn_vip_2.setVisible(true);
					}
					
					if(elixirInfo.getFashu_list().get(2).getLevel()+2<=elixirInfo.getFashu_list().get(2).getGrid())
					{
						btn_vip_3.setVisible(false);
					}
					else
					{
						btn_vip_3.setVisible(true);
					}
				}
				else if(2==kind)
				{
					//绝技丹
					if(elixirInfo.getJueji_list().get(0).getLevel()+2<=elixirInfo.getJueji_list().get(0).getGrid())
					{
						btn_vip_1.setVisible(false);
					}
					else
					{
						btn_vip_1.setVisible(true);
					}
					
					if(elixirInfo.getJueji_list().get(1).getLevel()+2<=elixirInfo.getJueji_list().get(1).getGrid())
					{
						btn_vip_2.setVisible(false);
					}
					else
					{
						btn_vip_2.setVisible(true);
					}
					
					if(elixirInfo.getJueji_list().get(2).getLevel()+2<=elixirInfo.getJueji_list().get(2).getGrid())
					{
						btn_vip_3.setVisible(false);
					}
					else
					{
						btn_vip_3.setVisible(true);
					}
				}
			}
		 }
		 public ElixirShowInfo getElixirInfo()
		 {
			// Read by the page-change listener to put this page's name in the title.
			return elixirInfo;
			 
		 }
	}
	
	

	/**
	 * 删除实体entity
	 * 
	 * @param mEngine
	 * @param pEntity    要删除的实体
	 */
	public void Delect(Engine mEngine,final IEntity pEntity) {
		// Detach and dispose run under the engine lock so the update thread does not process the
		// entity midway through removal; null does nothing, and an already disposed entity is only
		// detached.
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();// 锁
			pEntity.detachSelf();// 从父节点分离
			if (!pEntity.isDisposed())
				pEntity.dispose();// 释放内存
			engineLock.unlock();// 解锁
		}
	}


	private void registerOnTouch(Scene scene, ITouchArea pTouchArea)
	{
		// contains and remove use equals on the list; an area already recorded is unregistered and
		// registered again, so the scene and the list each hold it once.
		if(!registerAreas.contains(pTouchArea))
		{
			scene.registerTouchArea(pTouchArea);
			registerAreas.add(pTouchArea);
		}
		else
		{
			scene.unregisterTouchArea(pTouchArea);
			registerAreas.remove(pTouchArea);
			scene.registerTouchArea(pTouchArea);
			registerAreas.add(pTouchArea);
		}
	}
	private void unRegisterOnTouch(Scene scene)
	{
		// Unregisters every recorded area from the given scene, then forgets them all.
		for (ITouchArea itb : registerAreas) {
			scene.unregisterTouchArea(itb);
		}
		registerAreas.clear();
	}
	private void unRegisterOnTouchForOne(Scene scene, ITouchArea pTouchArea)
	{
		// Drops one area from both the scene and the record.
		scene.unregisterTouchArea(pTouchArea);
		registerAreas.remove(pTouchArea);
	}

	/** 是否已经创建UI */
	public boolean isShow() {
		// True only while the layer exists and is visible; false before showUI, after closeSelf
		// and after reset.
		return layer != null ? layer.isVisible() : false;
	}
	public void closeSelf()
	{
		// Touch areas leave the HUD before the layer is detached and disposed, so no touch reaches
		// a disposed entity; the texture pack stays loaded until unload is called.
		unRegisterOnTouch(hud);
		Delect(mEngine,layer);
		bg=null;
		layer=null;
		hasUpdate=false;
		elixirShowUIs.clear();
		currentShow=null;
	}
}
