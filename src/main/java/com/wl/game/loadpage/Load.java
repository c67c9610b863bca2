/*
 * Builds and removes a full-screen loading overlay on an AndEngine scene. Construction gets a font
 * and textures, either from a shared CommonDataObj or by loading them from assets. CreateUI puts a
 * high-z layer on the scene. When iszhandou is true the layer holds a looping three-frame
 * animation; otherwise it holds a progress bar and a random tip. loadstatus widens the bar, and
 * Close hides the layer, shows the HUD again and disposes the layer on the UI thread. CreateUI
 * should get the same iszhandou value as construction, because each mode loads only its own
 * regions.
 */
package com.wl.game.loadpage;

import android.graphics.Color;
import android.graphics.Typeface;

import com.wl.game.city.CommonDataObj;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ClippingEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.MyUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class Load 
{
	private BaseGameActivity bga;
	private Scene scene;
	private HUD hud;
	private Engine mEngine;
	
	private CommonDataObj cdo;
	
	/**
	 * Index of the tip shown, picked in CreateUI in the range 0 to 20.
	 */
	private int count = 0;
	
	/**
	 * Parent of every overlay sprite; it sits at (10, 10) inside mLayer.
	 */
	private Sprite bg;
	/** progress bar */		private ClippingEntity kuang;
	/**
	 * Set by CreateUI and set to null by the UI-thread task that Close posts.
	 */
	private Layer mLayer;
	/**
	 * Filled bar (after_tr) and empty bar (befor_tr), loaded only when iszhandou is false.
	 */
	private TextureRegion after_tr,befor_tr;
	private TextureRegion bg_tr;	
	
	
	private TiledTextureRegion tiled_uplevel;
	
	private XStrokeFont sFont ;
	
	private boolean iszhandou;
	
	/**
	 * Reuses the preloaded font and regions held by cdo.
	 */
	public Load(BaseGameActivity bga, Scene scene, HUD hud, Engine mEngine,
			CommonDataObj cdo,boolean iszhandou) 
	{
		super();
		this.bga = bga;
		this.scene = scene;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		onLoad(iszhandou);
	}
	
	/**
	 * cdo stays null here, so onLoad builds its own font and loads every region from assets.
	 */
	public Load(BaseGameActivity bga, Scene scene, HUD hud, Engine mEngine,
			boolean iszhandou)
	{
		super();
		this.bga = bga;
		this.scene = scene;
		this.hud = hud;
		this.mEngine = mEngine;
		onLoad(iszhandou);
	}
	
	public void onLoad(boolean iszhandou)
	{
		this.iszhandou = iszhandou;
		if(cdo != null)
		{
			sFont = cdo.getFont_24();
	        if(iszhandou)
	        {
	        	bg_tr = cdo.getTr_load_zhandou_bg();
	        	tiled_uplevel = cdo.getTiled_load_uplevel();
	        }
	        else
	        {
	        	bg_tr = cdo.getTr_load_bg();
	        	after_tr = cdo.getTr_loadafter();
	        	befor_tr = cdo.getTr_loadbefor();	       	
	        }
		}
		else
		{
			// The 512x512 atlas backs a bold 24px white font with a 2px black stroke.
			ITexture strokeFontTexture = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);  
			sFont = new XStrokeFont(bga.getFontManager(), strokeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.argb(255, 255, 255, 255), 2, Color.argb(255, 0, 0, 0));
			sFont.load();
			try
			{
				if(iszhandou)
				{
					bg_tr = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/transcript/zhandou_bg.jpg");
					BitmapTextureAtlas mTextureAtlas_uplevel = 
							new BitmapTextureAtlas(bga.getTextureManager(), 822, 480, TextureOptions.BILINEAR);
	        		// Slices the strip into 3 columns and 1 row, giving frames 0 to 2 for
	        		// CreateUI.
	        		tiled_uplevel = 
	        				BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
	        						mTextureAtlas_uplevel, bga, "images/transcript/zhandou_anim.png",
									0, 0, 3, 1);
	        		mTextureAtlas_uplevel.load();
				}
				else
				{
					bg_tr = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/load/load_bg.jpg");
					after_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadafter.png");
					befor_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadbefor.png");					
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
    
    public void CreateUI(boolean iszhandou)
    {
    	mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), scene, mEngine);
		// A z-index of 1000 plus the sort draws the overlay above siblings with lower z-indexes.
		mLayer.setZIndex(1000);
		scene.attachChild(mLayer);
		scene.sortChildren(true);
		bg = new Sprite(10, 10, bg_tr, bga.getVertexBufferObjectManager());
    	if(iszhandou)
    	{
    		AnimatedSprite texiaoAnimatedSprite = 
    				new AnimatedSprite(262, 0, tiled_uplevel, bga.getVertexBufferObjectManager());
    		// Plays frames 0 to 2 at 200 ms each and loops.
    		texiaoAnimatedSprite.animate(new long[]{200, 200, 200}, 0, 2, true);		
    		bg.attachChild(texiaoAnimatedSprite);
    	}
    	else
    	{
    		CScreenSize mCScreenSize = MyUtil.getCScreenSize(bga, 800, 480);
    		// Starts 1px wide and as tall as the empty bar, centred on the background at y 326.
    		// For example, an 800-wide background and a 600-wide bar give x = 100.
    		kuang = new ClippingEntity(1.0f*(bg.getWidth()-after_tr.getWidth())/2, 326, 1, befor_tr.getHeight(), mCScreenSize);
    		Sprite after = new Sprite(0, 0, after_tr, bga.getVertexBufferObjectManager());
    		kuang.attachChild(after);
    		
    		// Shares kuang's position and is attached before it, so the empty bar is drawn under
    		// the clipped filled bar.
    		Sprite befor = new Sprite(1.0f*(bg.getWidth()-after_tr.getWidth())/2, 326, befor_tr, bga.getVertexBufferObjectManager());
    		bg.attachChild(befor);
    		
    		bg.attachChild(kuang);
    		
    		ArrayList<String> list = new ArrayList<String>();
    		String No1 = "背包里的装备要记得穿戴上哦。";
    		String No2 = "挑战【普通副本关卡】需要消耗体力，每次5点。";
    		String No3 = "遇到打不过的关卡可通过【强化装备】提升战斗力。";
    		String No4 = "遇到打不过的关卡可尝试变换下【阵型】。";
    		String No5 = "遇到打不过的关卡可通过【培养】提升战斗力。";
    		String No6 = "遇到打不过的关卡可通过【丹药】提升战斗力。";
    		String No7 = "遇到打不过的关卡可通过【法宝】提升战斗力。";
    		String No8 = "遇到打不过的关卡可通过【培元术】提升战斗力。";
    		String No9 = "遇到打不过的关卡可通过【附魂】提升战斗力。";
    		String No10 = "副本关卡有几率掉落丹药材料、装备。";
    		String No11 = "升级法宝所需的灵力可通过挑战【百炼灵殿】获得。";
    		String No12 = "升级培元术所需的元气可通过挑战【元气谷】获得。";
    		String No13 = "升级阵法所需的法魂可通过挑战【副本关卡】获得。";
    		String No14 = "附魂所需的战魂可通过【大乱斗】、【竞技场】获得。";
    		String No15 = "【抢美人】可提升主角战斗力（美人数量有限哦）。";
    		String No16 = "登录游戏后打开【今日目标】查看可做的事情。";
    		String No17 = "【护送仙女】可获得大量铜钱及声望奖励。";
    		String No18 = "使用【招财神符】可获得大量铜钱。";
    		String No19 = "【练功】可获得经验，离线也能拿经验。";
    		String No20 = "挑战【世界BOSS】可获得大量铜钱及声望奖励。";
    		String No21 = "【天官赐福】可为伙伴提供大量经验。";
    		list.add(No1);
    		list.add(No2);
    		list.add(No3);
    		list.add(No4);
    		list.add(No5);
    		list.add(No6);
    		list.add(No7);
    		list.add(No8);
    		list.add(No9);
    		list.add(No10);
    		list.add(No11);
    		list.add(No12);
    		list.add(No13);
    		list.add(No14);
    		list.add(No15);
    		list.add(No16);
    		list.add(No17);
    		list.add(No18);
    		list.add(No19);
    		list.add(No20);
    		list.add(No21);
    		// Holds up to 100 characters and wraps CJK text at 600px.
    		Text text = new Text(0, 0, sFont, "", 100, new TextOptions(AutoWrap.CJK, 600), bga.getVertexBufferObjectManager());
    		text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 254, 254, 203)));
    		Random ran = new Random();
    		// The bound 21 matches the list size, so adding or removing a tip means changing this
    		// number.
    		count = ran.nextInt(21);
    		text.setText(list.get(count));
    		// Centres the wrapped text on the background width at y 447.
    		text.setPosition(1.0f*(bg_tr.getWidth() - text.getWidth())/2, 447);
    		text.setAlpha(1.0f);
    		bg.attachChild(text);
    	}
    	mLayer.attachChild(bg);
    	// The layer gets touch events while it is shown; Close unregisters it.
    	scene.registerTouchArea(mLayer);
		if(hud!=null)hud.setVisible(false);
    }
    
    /**
     * jindu is a percentage of the filled bar's width. For a 600px bar, jindu 50 gives 6 × 50 =
     * 300px visible. Values above 100 go past the bar. When iszhandou is true kuang is null and
     * this does nothing.
     */
    public void loadstatus(float jindu)
    {
    	if(kuang != null)
    	{
    		float weight = (after_tr.getWidth()/100)*jindu;
    		kuang.setWidth(weight);
    	}		
    }
    
    /**
     * Needs CreateUI first, because mLayer is used without a null check before the UI-thread task.
     */
    public void Close()
    {
    	mLayer.setVisible(false);
		if(hud!=null)hud.setVisible(true);
		scene.unregisterTouchArea(mLayer);
		// Detaching and disposing happen later on the UI thread; the hide and the unregister take
		// effect at once.
		bga.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() {
		if(mLayer!=null)
		{
			mLayer.deleteSelf();
			if(!mLayer.isDisposed())
				mLayer.dispose();
			mLayer = null;
		}
			}
		});
    }
}
