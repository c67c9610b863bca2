/*
 * Shows a loading screen by swapping the camera's HUD for a temporary one and later putting the
 * original back. The constructors store the scene objects and call onLoad, which takes textures
 * and a font either from a shared CommonDataObj or from assets. CreateUI builds the screen: in
 * battle mode a looping animation, otherwise a progress bar and a random tip. loadstatus widens
 * the bar, and Close hides the layer and restores the original HUD, so CreateUI must run before
 * loadstatus or Close.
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
import org.andengine.engine.camera.Camera;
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

public class CityLoadUI 
{
	private BaseGameActivity bga;
	private Scene scene; 
	private HUD hud;
	private Engine mEngine;
	private Camera mCamera;
	/**
	 * Stays null with the first constructor, so onLoad then reads every texture and the font from
	 * assets.
	 */
	private CommonDataObj cdo = null;
	private TextureRegion after_tr;//加载过程-已加载
	private TextureRegion befor_tr;//加载过程-未加载
	private TextureRegion bg_tr;
	private XStrokeFont sFont;
	/**
	 * Clipping container around the filled bar sprite; its width decides how much of the bar
	 * shows. It stays null in battle mode.
	 */
	private ClippingEntity kuang;
	private Layer mLayer;
	private Sprite bg;
	private TiledTextureRegion tiled_uplevel;
	/**
	 * Index of the tip shown, chosen at random in CreateUI.
	 */
	private int count = 0;
	private boolean iszhandou;
	
	public CityLoadUI(BaseGameActivity m_BaseGameActivity,Scene mScene,HUD m_HUD,Engine mEngine,boolean iszhandou)
	{
		bga = m_BaseGameActivity;
		scene = mScene;
		hud = m_HUD;
		this.mEngine = mEngine;
		// The camera comes from the engine here, while the other constructor takes it as an
		// argument.
		this.mCamera = mEngine.getCamera();
		onLoad(iszhandou);
	}
	
	public CityLoadUI(BaseGameActivity m_BaseGameActivity,Scene mScene,HUD m_HUD,Engine mEngine,Camera mCamera,CommonDataObj cdo,boolean iszhandou)
	{
		bga = m_BaseGameActivity;
		scene = mScene;
		hud = m_HUD;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.mCamera = mCamera;
		onLoad(iszhandou);
	}
	
	public void onLoad(boolean iszhandou)
	{
		this.iszhandou = iszhandou;
		if(cdo != null)
		{
			sFont = cdo.getFont_24();
			if(iszhandou){
				bg_tr = cdo.getTr_load_zhandou_bg();
				tiled_uplevel = cdo.getTiled_load_uplevel();
			}
			else{
				bg_tr = cdo.getTr_load_bg();
				after_tr = cdo.getTr_loadafter();
				befor_tr = cdo.getTr_loadbefor();
			}
		}
		else{
		
			// Builds its own 24px bold white font with a 2px black stroke in a 512x512 atlas,
			// because there is no shared font to reuse.
			ITexture strokeFontTexture4 = new BitmapTextureAtlas(bga.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
			sFont = new XStrokeFont(bga.getFontManager(), strokeFontTexture4, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, true, Color.argb(255, 255, 255, 255), 2, Color.argb(255, 0, 0, 0));
			sFont.load();
			
			// A failed asset load is only printed, so the texture region it should fill stays
			// null.
			try {
				if(iszhandou){
					bg_tr = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/transcript/zhandou_bg.jpg");//背景
					
					// The 822x480 sheet is cut into 3 columns and 1 row, so each animation frame
					// is 274 pixels wide.
					BitmapTextureAtlas mTextureAtlas_uplevel = new BitmapTextureAtlas(bga.getTextureManager(), 822, 480, TextureOptions.BILINEAR);
					tiled_uplevel = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas_uplevel, bga, "images/transcript/zhandou_anim.png", 0, 0, 3, 1);
					mTextureAtlas_uplevel.load();
				}else{
					bg_tr = CreateTextureRegionUtil.cITextureRegion565ForAsset(bga, "images/load/load_bg.jpg");//背景
					after_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadafter.png"); //加载的条-后
					befor_tr = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/load/loadbefor.png"); //加载的条-前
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
		HUD tmpHUD = new HUD(); //新建临时HUD
		// The 800x480 layer gets the original HUD and the engine, and it is registered as a touch
		// area on the temporary HUD.
		mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(),hud,mEngine);
		tmpHUD.attachChild(mLayer);
		tmpHUD.registerTouchArea(mLayer);
		
		//加载界面的背景
		bg = new Sprite(10, 10, bg_tr,bga.getVertexBufferObjectManager());
		
		if(iszhandou){
			AnimatedSprite texiaoAnimatedSprite = new AnimatedSprite(262, 0, tiled_uplevel, bga.getVertexBufferObjectManager());
			// Loops frames 0 to 2, showing each one for 200 ms.
			texiaoAnimatedSprite.animate(new long[]{200,200,200}, 0, 2, true);
			bg.attachChild(texiaoAnimatedSprite);
		}
		else{
			CScreenSize mCScreenSize = MyUtil.getCScreenSize(bga, 800, 480);
			//加载的条-后
			kuang = new ClippingEntity((bg.getWidth() - after_tr.getWidth())/2,326,1, befor_tr.getHeight(),mCScreenSize);
			Sprite after = new Sprite(0,0, after_tr,bga.getVertexBufferObjectManager());
			kuang.attachChild(after);
			
			//加载的条-前
			Sprite befor = new Sprite((bg.getWidth() - after_tr.getWidth())/2, 326, befor_tr,bga.getVertexBufferObjectManager());
			// The empty bar is attached before the clipping entity, so the filled part is drawn on
			// top of it.
			bg.attachChild(befor);
			
			bg.attachChild(kuang); 
			
			//加载界面文本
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
			
			// Holds up to 100 characters and wraps CJK text at 600 pixels.
			Text text =new Text(0, 0, sFont, "", 100,new TextOptions(AutoWrap.CJK, 600), bga.getVertexBufferObjectManager());  
			text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 254, 254, 203)));
			Random ran = new Random();  
		    // nextInt(21) returns 0 to 20, one index for each of the 21 tips.
		    count = ran.nextInt(21);
			text.setText(list.get(count));
			// Centres the text against the background texture's width, at y 447.
			text.setPosition((bg_tr.getWidth()-text.getWidth())/2, 447);
			text.setAlpha(1f);
			bg.attachChild(text);
		}
		
		mLayer.attachChild(bg);
		
		// The original HUD is hidden but kept, so Close can show it again.
		if(hud != null)
			hud.setVisible(false);
		mCamera.setHUD(tmpHUD);//将临时HUD设置为HUD，进入下个场景
	}

	/**
	 * jindu is a percentage of the filled bar's width; with a 600-pixel bar, jindu 50 gives a
	 * visible width of 6 × 50 = 300. It does nothing in battle mode, where kuang is null.
	 */
	public void loadstatus(float jindu)
	{
		if (kuang != null) {
			float weight = after_tr.getWidth()/100f * jindu;
			kuang.setWidth(weight);
		}
	}
	public void Close()
	{
		// Uses mLayer from CreateUI, so calling Close before CreateUI fails on a null layer.
		mLayer.setVisible(false);
		if(hud != null)
			hud.setVisible(true);
		mCamera.setHUD(hud);//恢复原来的HUD
	}
}
