/*
 * Builds and removes a HUD popup that shows a 3×4 grid of elixir recipes for the player to choose
 * from. Call the constructor first, then loadData for the fonts and label texture, then showUI,
 * which builds the layer only once. Clicking a grid button sends that recipe's ID to ConnService
 * with the action "danyaoMakeInfo". The close button calls deleteSelf, which uses registerAreas
 * (every touch area this class registered) to unregister them all, then disposes the layer under
 * the engine lock. reset only drops references, and unload frees the label texture.
 */
package com.wl.game.elixir;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.NpcDanYaoInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * 炉子界面
 */
public class ElixirHoseUI {

	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private ArrayList<ITouchArea> registerAreas;
	private Layer layer;
	private Sprite bg;

	private TextureRegion tr_label;

	private XStrokeFont font_title;
	private XStrokeFont font_name;
	private XStrokeFont font_name_orange;
	private CommonDataObj cdo;
	private SocketData gameData;
	/**
	 * Set to false when the saved sound state is 1; both click listeners play their sound only
	 * while this is true.
	 */
	private boolean isOpenSound = true;
	/**
	 * Blinking guide arrow; it is created only when the first recipe's use is 0, and the first
	 * grid click removes it.
	 */
	private Sprite jiantou;

	public ElixirHoseUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		gameData = SocketData.getInstance();
		registerAreas = new ArrayList<ITouchArea>();
		
		SettingOptions setting=SettingOptions.getInstance(bga);
		if (setting.getSoundState()==1) {
			isOpenSound=false;
		}
	}

	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
	}

	/**
	 * Drops the layer and background references and empties the list, but does not unregister or
	 * detach anything on the HUD, unlike deleteSelf.
	 */
	public void reset() {
		registerAreas.clear();
		layer = null;
		bg = null;
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		// An IOException is printed and swallowed, so tr_label keeps its previous value.
		try {
			font_title = cdo.getFont_16();
			font_name = cdo.getFont_16();
			font_name_orange=cdo.getFont_16();
			tr_label = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/elixir/danyaofang_label.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the label texture is released here; the fonts and the other regions come from cdo and
	 * are left alone.
	 */
	public void unload() {
		if (tr_label != null) {
			tr_label.getTexture().unload();
			tr_label = null;
		}
	}

	public void showUI() {
		// While layer is non-null a second call does nothing; deleteSelf or reset must clear it
		// before the popup can be rebuilt.
		if (layer==null) {
			final VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
	
			layer = new Layer(0, 0, 800, 480, pVertexBufferObjectManager,
					hud, mEngine);
			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
			// Centres the background on the 800×480 screen and moves it 10 px right and down; for
			// a 600-wide background, x = (800-600)/2+10 = 110.
			bg.setPosition((800 - bg.getWidth()) / 2 + 10,
					(480 - bg.getHeight()) / 2 + 10);
			layer.attachChild(bg);
			// Registered through registerOnTouch so that deleteSelf unregisters the layer together
			// with the buttons.
			registerOnTouch(hud, layer);
			// 关闭按钮
			ButtonSprite btn_close = new ButtonSprite(458, 15, cdo.getTR_btn_close(), pVertexBufferObjectManager);
			btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {
				@Override
				public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (bga instanceof GameCityActivity && isOpenSound) {
						((GameCityActivity) bga).getSoundData().getSound_tanchu_close().play();
					}
					// Scales the button from 1 to 1.3 and back over 0.1 s each, about its centre;
					// deleteSelf runs in the same click.
					pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1,1.3f,
							pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f,
							1.3f, 1,  pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
					deleteSelf();
				}
			});
			bg.attachChild(btn_close);
			registerOnTouch(hud, btn_close);
			//左边标签
			Sprite title_label = new Sprite(40, 28, tr_label, pVertexBufferObjectManager);
			bg.attachChild(title_label);
			
			// 标题
			Sprite title_bg = new Sprite(165, 24, cdo.getTR_small_bg_1(), pVertexBufferObjectManager);
			bg.attachChild(title_bg);
			
			Text title_show = new Text(25, 3, font_title, "选择您要加工的丹药", 15, pVertexBufferObjectManager);
			title_show.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xda, 0xb2, 0x73)));
			title_bg.attachChild(title_show);

			// 加载格子按钮
			ArrayList<NpcDanYaoInfo> danyaolist=gameData.getNpcDanyaoList();
			// The grid is built only when the list has exactly 12 entries; otherwise the popup
			// shows the frame and title with no buttons.
			if (danyaolist!=null&&danyaolist.size()==12) {
				TexturePackTextureRegionLibrary tp_btn=cdo.getTP_btn_gezi_blue();
				Log.i("test", "");
				// Fills the grid row by row from (73,63), stepping 100 px across and 95 px down,
				// with count running from 1 to 12; for example, count 6 is row 1, column 1, at
				// (173,158).
				float x=73,y=63;
				int count=1;
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 4; j++) {
						ButtonSprite btn=new ButtonSprite(x, y, tp_btn.get(0), tp_btn.get(1), pVertexBufferObjectManager, btnLis);
						btn.setTag(count);
						// btnLis reads this value back and casts it to Integer for the server
						// request.
						btn.setUserData(danyaolist.get(count-1).getId());
						registerOnTouch(hud, btn);
						bg.attachChild(btn);
						
						//丹药图片
						Sprite spImg=new Sprite(x, y, cdo.getTP_danyao().get(getTextureID(count)), pVertexBufferObjectManager);
						// Centres the icon over the button it sits on.
						spImg.setPosition(btn.getX()+(btn.getWidth()-spImg.getWidth())/2,btn.getY()+(btn.getHeight()-spImg.getHeight())/2);
						bg.attachChild(spImg);
						//丹药名字
						if (count<9) {
							Text text_name=new Text(x-3, y+67, font_name, getNameStr(count), 10, pVertexBufferObjectManager);
							text_name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
							bg.attachChild(text_name);
						}else {
							Text text_name_1=new Text(x-3, y+67, font_name_orange, "绝技", 10, pVertexBufferObjectManager);
							text_name_1.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0xff, 0x78, 0x00)));
							Text text_name_2=new Text(text_name_1.getX()+text_name_1.getWidth(), y+67, font_name, getNameStr(count), 10, pVertexBufferObjectManager);
							text_name_2.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 240, 209)));
							bg.attachChild(text_name_1);
							bg.attachChild(text_name_2);
						}
						count++;
						x+=100;
					}
					x=73;
					y+=95;
				}
				
			}
			// The layer is attached to the HUD only after all of its children have been built.
			hud.attachChild(layer);	
			
			//指引
			if (danyaolist!=null&&!danyaolist.isEmpty()&&danyaolist.get(0).getUse()==0) {
				jiantou = new Sprite(-55, 90, cdo.getTR_right_jiantou(), bga.getVertexBufferObjectManager());
				Text text=new Text(0, 0, cdo.getFont_18(), "点击这里", bga.getVertexBufferObjectManager());
				text.setPosition((jiantou.getWidth()-text.getWidth())/2-13, (jiantou.getHeight()-text.getHeight())/2-3);

				// Repeats forever (-1): the arrow moves 10 px left and back, 0.2 s each way.
				jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f,
						jiantou.getX(), jiantou.getX() - 10), new MoveXModifier(0.2f, jiantou.getX() - 10, jiantou
						.getX())), -1));
				jiantou.attachChild(text);
				bg.attachChild(jiantou);
			}
		}
	}

	/**
	 * Returns the label for slots 1–12 and an empty name for any other index.
	 */
	protected String getNameStr(int index) {
		String name="";
		switch (index) {
		case 1:
			name="神体一品";
			break;
		case 2:
			name="神体二品";
			break;
		case 3:
			name="神体三品";
			break;
		case 4:
			name="神体四品";
			break;
		case 5:
			name="法术一品";
			break;
		case 6:
			name="法术二品";
			break;
		case 7:
			name="法术三品";
			break;
		case 8:
			name="法术四品";
			break;
		case 9:
			name="一品";
			break;
		case 10:
			name="二品";
			break;
		case 11:
			name="三品";
			break;
		case 12:
			name="四品";
			break;
		default:
			break;
		}
		return name;
	}

	/**
	 * Maps slot 1–12 to frame index-1 in the elixir texture pack; any other index falls back to
	 * frame 1.
	 */
	protected int getTextureID(int index) {
		int tpID=1;
		switch (index) {
		case 1:
			tpID=0;
			break;
		case 2:
			tpID=1;
			break;
		case 3:
			tpID=2;
			break;
		case 4:
			tpID=3;
			break;
		case 5:
			tpID=4;
			break;
		case 6:
			tpID=5;
			break;
		case 7:
			tpID=6;
			break;
		case 8:
			tpID=7;
			break;
		case 9:
			tpID=8;
			break;
		case 10:
			tpID=9;
			break;
		case 11:
			tpID=10;
			break;
		case 12:
			tpID=11;
			break;

		default:
			break;
		}
		return tpID;
	}

	/**
	 * All 12 grid buttons share this listener and tell themselves apart only by their user data.
	 */
	private ButtonSprite.OnClickListener btnLis = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (bga instanceof GameCityActivity && isOpenSound) {
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open().play();
			}
			Log.i("test", "tag:"+pButtonSprite.getTag()+","+pButtonSprite.getUserData().toString());
			Intent toServer=new Intent(bga, ConnService.class);
			int id=(Integer) pButtonSprite.getUserData();
			toServer.putExtra("id", id);
			toServer.putExtra("ServiceAction", "danyaoMakeInfo");
			bga.startService(toServer);
			
			// The guide arrow goes away after the first recipe is picked and is not shown again
			// while this popup stays open.
			if (jiantou != null) {
				Delect(mEngine, jiantou);
				jiantou = null;
			}
		}
	};



	/**
	 * Every touch area is added here so that deleteSelf can unregister them all together.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * The list is not cleared here. deleteSelf and reset empty it.
	 */
	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas) {
			scene.unregisterTouchArea(touch);
		}
	}

	/**
	 * Returns false after deleteSelf or reset, because both set bg to null.
	 */
	public boolean isShow() {
		return bg != null ? bg.isVisible() : false;
	}

	public void deleteSelf() {
		if (layer != null) {
			// Touch areas are unregistered before the layer is disposed, so the HUD keeps no areas
			// that point at disposed sprites.
			unRegisterOnTouch(hud);
			registerAreas.clear();
			Delect(mEngine, layer);
			layer = null;
			bg = null;
		}
	}

	/**
	 * Holds the engine lock so that detaching and disposing do not overlap the update thread; an
	 * entity that is already disposed is only detached.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}
}
