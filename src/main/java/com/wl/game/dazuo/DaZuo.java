/*
 * Shows a centred meditation panel on the HUD and, once a second, advances an elapsed-time counter
 * and refreshes an experience total and an HH:mm:ss clock on it. init must run first, because
 * Creatui reads the fonts and the two texture regions that init loads. Creatui builds the panel
 * from the "time" and "add" entries of its map and starts a Timer whose thread writes the texts
 * under the engine lock. close and reset cancel that timer and detach and dispose the panel
 * through Delect, also under the engine lock; setHUD swaps the target HUD and then resets.
 */
package com.wl.game.dazuo;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class DaZuo
{
	TextureRegion background=null;
	TextureRegion line=null;
	private TextureRegion dazuo_bg;
	private TextureRegion dazuo_icon;
	
	XStrokeFont sFont_green;
	XStrokeFont sFont_white;
	XStrokeFont sFont_yellow;
	
	boolean islive=false;
	
	Sprite bg;
	BaseGameActivity bga;
	int time_data;
	int jingyan;
	Text yellow_text;
	Text white_text2;
	Text yellow2_text;
	String xiaoshi=new String();
	String fenzhong=new String();
	String miao=new String();
	int jingyanzhi=0;
	boolean ishow=false;
	Timer timer;
	Engine mEngine;
	HUD hud;
	Scene scene;
	CommonDataObj cdo;
	
	public DaZuo(BaseGameActivity bga, HUD hud, Scene scene, Engine mEngine, CommonDataObj cdo)
	{
		this.mEngine = mEngine;
		this.hud = hud;
		this.bga = bga;
		this.scene = scene;
		this.cdo = cdo;
	}
	
	public void setHUD(HUD pHUD)
	{
		this.hud = pHUD;
		reset();
	}
	
	public void reset()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		Delect(mEngine, bg);
		bg = null;
		ishow = false;
	}
	
	/**
	 * Unloads both textures and clears their regions, so init has to run again before the next
	 * Creatui call.
	 */
	public void unload()
	{
		if (dazuo_bg != null)
		{
			dazuo_bg.getTexture().unload();
			dazuo_bg = null;
		}
		if (dazuo_icon != null)
		{
			dazuo_icon.getTexture().unload();
			dazuo_icon = null;
		}
	}
	
	public void init()
	{
		try
		{
			sFont_green = cdo.getFont_18();
			// The yellow and white texts share the same font object returned by getFont_14.
			sFont_yellow = cdo.getFont_14();
			sFont_white = cdo.getFont_14();
			
			dazuo_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/dazuo_bg.png");
			dazuo_icon = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/dazuo/dazuo.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void Creatui(HashMap<String, Integer> data)
	{
		// While a panel exists the call does nothing, so a second call's data is ignored until
		// close or reset clears bg.
		if (bg == null)
		{
			// Centres the panel on an 800x480 screen; a 400x200 region lands at (200, 140).
			bg = new Sprite((800 - dazuo_bg.getWidth()) / 2, (480 - dazuo_bg.getHeight()) / 2, dazuo_bg, bga.getVertexBufferObjectManager());
			
			Sprite bg_line_sp = new Sprite(11, 8, dazuo_icon, bga.getVertexBufferObjectManager());
			
			// Both keys must be present; a missing entry unboxes null and throws
			// NullPointerException.
			time_data = data.get("time");
			jingyan = data.get("add");
			
			Text title_text = new Text(100, 14, sFont_green, "打坐修炼中...", 100, bga.getVertexBufferObjectManager());
			title_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0x9a, 0xcc, 0)));
			
			yellow_text = new Text(130, 40, sFont_yellow, "0", 100, bga.getVertexBufferObjectManager());
			yellow_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xff, 0xcb, 0x18)));
			
			yellow2_text = new Text(130, 60, sFont_yellow, "", 100, bga.getVertexBufferObjectManager());
			yellow2_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xff, 0xcb, 0x18)));
			
			Text white_text = new Text(100, 40, sFont_white, "获得", 100, bga.getVertexBufferObjectManager());
			white_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xfe, 0xf5, 0xb7)));
			
			// Placed 5 px right of the number; the timer moves it again each tick as the number's
			// width changes.
			white_text2 = new Text(yellow_text.getX() + yellow_text.getWidth() + 5, 40, sFont_white, "经验", 100, bga.getVertexBufferObjectManager());
			white_text2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xfe, 0xf5, 0xb7)));
			
			Text white_text3 = new Text(100, 60, sFont_white, "时间", 100, bga.getVertexBufferObjectManager());
			white_text3.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xfe, 0xf5, 0xb7)));
			
			bg.attachChild(bg_line_sp);
			
			bg.attachChild(title_text);
			bg.attachChild(yellow_text);
			bg.attachChild(yellow2_text);
			bg.attachChild(white_text);
			bg.attachChild(white_text2);
			bg.attachChild(white_text3);
			
			hud.attachChild(bg);
			
			ishow = true;
			
			// 每秒累加打坐时间，刷新经验与时间显示
			timer = new Timer();
			timer.schedule(new TimerTask()
			{
				public void run()
				{
					// Values up to 28800 still step, so the counter stops at 28801 seconds.
					if (time_data <= 28800)
					{
						time_data++;
					}
					
					SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
					// Elapsed seconds are added to a fixed base (midnight in GMT+8) and shown as HH:mm:ss.
					formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					String dateString = formatter.format(1369756800000L + time_data * 1000);
					
					Engine.EngineLock engineLock = mEngine.getEngineLock();
					engineLock.lock();
					try
					{
						// bg is read once under the lock; after close or reset it is null or
						// detached, so a tick already running skips the text updates instead of
						// touching disposed entities.
						Sprite current = bg;
						if (current != null && current.hasParent() && !current.isDisposed())
						{
							// Integer division makes experience rise in steps every 15 seconds:
							// time_data 100 and jingyan 3 give 100 / 15 = 6, times 3 = 18.
							yellow_text.setText("" + (time_data / 15) * jingyan);
							white_text2.setPosition(yellow_text.getX() + yellow_text.getWidth() + 5, 40);
							yellow2_text.setText(dateString);
						}
					}
					finally
					{
						engineLock.unlock();
					}
				}
				
			}, 1000, 1000);
			
		}
	}
	
	public void close()
	{
		// Acts only while shown; the timer is cancelled but the field keeps it until Creatui
		// replaces it.
		if (ishow)
		{
			Delect(mEngine, bg);
			
			if (timer != null)
			{
				timer.cancel();
			}
			
			ishow = false;
			bg = null;
		}
	}
	
	/**
	 * Detaches and disposes under the engine lock so the update thread never sees a half-removed
	 * entity; a null entity is ignored and an already disposed one is not disposed twice.
	 */
	public void Delect(Engine mEngine, IEntity pEntity)
	{
		if (pEntity != null)
		{
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
			{
				pEntity.dispose();
			}
			
			engineLock.unlock();
		}
	}
	
}
