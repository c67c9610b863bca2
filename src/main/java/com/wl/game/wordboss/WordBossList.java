/*
 * Builds and tears down a paged world-boss list on a HUD. Call loadData first: it loads the
 * texture pack and two stroke fonts that showUI draws with. showUI reads the boss list from the
 * SocketData singleton and builds a layer: a background, logo, close button and a FlipEntity
 * holding two boss cards per page. Each touch area it registers is tracked in registerAreas, so
 * deleteSelf can unregister them all before disposing the layer under the engine lock. Clicking an
 * enabled card button sends the boss's map id to ConnService, then closes the list.
 */
package com.wl.game.wordboss;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.data.SocketData;
import com.wl.game.data.WoldBossInfo;
import com.wl.game.socketConn.ConnService;
import com.wl.layer.Layer;
import com.wl.scrollEntity.FlipEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.SettingOptions;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class WordBossList {

	private BaseGameActivity bga;
	private HUD hud;
	private Engine mEngine;
	private Layer mLayer;
	private Sprite bg;

	private TexturePack texturePack_views;
	private TexturePackTextureRegionLibrary mTexturePack_views;
	private CommonDataObj cdo;

	/**
	 * Every touch area registered through registerOnTouch, kept so unRegisterOnTouch can remove
	 * exactly those from the HUD.
	 */
	private ArrayList<ITouchArea> registerAreas;
	private SocketData gameData;
	/**
	 * Snapshot taken when the layer is built; the click listener indexes it by button tag, so it
	 * must stay in step with the cards on screen.
	 */
	private ArrayList<WoldBossInfo> infos;
	private CScreenSize cScreenSize;

	private XStrokeFont titile_font;
	private XStrokeFont content_font;

	public WordBossList(BaseGameActivity bga, HUD hud, Engine mEngine,
			CommonDataObj cdo) {
		this.bga = bga;
		this.hud = hud;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.registerAreas = new ArrayList<ITouchArea>();
		gameData = SocketData.getInstance();
	}

	/**
	 * Swapping the HUD drops the tracked areas and the layer reference without touching the old
	 * HUD, so the next showUI builds everything anew on the new one.
	 */
	public void setHUD(HUD pHUD) {
		this.hud = pHUD;
		reset();
	}

	public void reset() {
		this.registerAreas.clear();
		mLayer = null;
	}

	/**
	 * Must run before showUI, which reads mTexturePack_views and both fonts; a parse error only
	 * prints the trace and leaves the region library unset.
	 */
	public void loadData() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(
					bga.getAssets(), bga.getTextureManager());
			texturePack_views = texturePackLoader.loadFromAsset(
					"images/wordboss/WordBoss.xml", "images/wordboss/");
			texturePack_views.loadTexture();
			mTexturePack_views = texturePack_views
					.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}

		// Each font gets its own 256x256 bilinear atlas: size 18 with a 2-pixel black outline,
		// green for titles and pale yellow for content.
		final ITexture strokeFont_titile = new BitmapTextureAtlas(
				bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		final ITexture strokeFont_content = new BitmapTextureAtlas(
				bga.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		titile_font = new XStrokeFont(bga.getFontManager(),
				strokeFont_titile,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true,
				Color.argb(255, 0, 255, 0), 2, Color.argb(255, 0, 0, 0));
		titile_font.load();
		content_font = new XStrokeFont(bga.getFontManager(),
				strokeFont_content,
				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, true,
				Color.argb(255, 255, 242, 171), 2, Color.argb(255, 0, 0, 0));
		content_font.load();
	}

	public void showUI() {
		// Building only when mLayer is null makes repeated calls while the list is open do nothing
		// instead of stacking layers.
		if (mLayer == null) {
			infos = gameData.getWoldBossInfos();
			cScreenSize = ((GameCityActivity) bga).getmCScreenSize();
			mLayer = new Layer(0, 0, 800.0F,
					480.0F, bga.getVertexBufferObjectManager(), hud,
					mEngine);
			registerOnTouch(hud, mLayer);

			bg = new Sprite(0, 0, cdo.getTR_large_bg_1(),
					bga.getVertexBufferObjectManager());
			// Centres the background in the 800x480 layer, then lowers it 15 pixels.
			bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2,
					(mLayer.getHeight() - bg.getHeight()) / 2
							+ 15.0F);

			TextureRegion boss_logo = mTexturePack_views.get(2);
			Sprite sp_boss_logo = new Sprite(
					(bg.getWidth() - boss_logo.getWidth()) / 2, -boss_logo.getHeight() / 2 +5,
					boss_logo, bga.getVertexBufferObjectManager());

			ButtonSprite sp_close = new ButtonSprite(0, 0,
					cdo.getTR_btn_close(), cdo.getTR_btn_close(),
					bga.getVertexBufferObjectManager());
			sp_close.setPosition(bg.getWidth() - sp_close.getWidth()
					- 14.0F, 14.0F);
			sp_close.setOnClickListener(new ButtonSprite.OnClickListener() {

				@Override
				public void onClick(ButtonSprite pButtonSprite,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					// A sound state of 0 plays the close sound; either way the list closes.
					if (SettingOptions.getInstance(bga).getSoundState() == 0)
						((GameCityActivity) bga).getSoundData()
								.getSound_tanchu_close().play();
					deleteSelf();
				}
			});

			TextureRegion center_bg = cdo.getTR_small_bg_3();
			// Regions are taken from the pack by index: 0 is the enter button, 1 the killed mark,
			// 2 the logo and 3 the over mark.
			TextureRegion RR_jinru = mTexturePack_views.get(0);
			TextureRegion RR_kill = mTexturePack_views.get(1);
			TextureRegion RR_over = mTexturePack_views.get(3);

			// The flip area is inset 30 on the left and 68 from the top, and is 62 narrower than
			// the background; its width is also the page stride used below.
			int width = (int) bg.getWidth() - 31 * 2;
			int height = (int) bg.getHeight() - 68;
			FlipEntity flip = new FlipEntity(30, 68, width, height, cScreenSize,
					hud, bga.getVertexBufferObjectManager(), mEngine);
			flip.setTag(1);
			flip.setEnableHorizontalScroll(true);

			flip.setShowPointTextureRegion(cdo.getTP_scroll_point().get(0),
					cdo.getTP_scroll_point().get(1));
			flip.setPointOffsetY(55);
			float center_bg_x = (flip.getWidth() - center_bg.getWidth()) / 2;
			int all = infos.size();
			// two bosses per page
			int count;
			// Pages are all/2 rounded up: 5 bosses give count 3 and yu 1, 4 bosses give count 2
			// and yu 0.
			if (all % 2 == 0)
				count = all / 2;
			else
				count = all / 2 + 1;
			int yu = all % 2;
			for (int i = 0; i < count; i++) {
				// Each page sits one flip width further right, with the card centred inside it.
				float x = i * width + center_bg_x;
				for (int j = 0; j < 2; j++) {
					// On an odd last page only slot 0 holds a boss: with 5 bosses, page 2 draws
					// index 4, then breaks at j == 1 because yu is 1.
					if (i == count - 1 && yu != 0) {
						if (yu == j)
							break;
					}

					float y = 0;
					// The second card of a page sits one card height plus an 8-pixel gap below the
					// first.
					if (j == 1)
						y = center_bg.getHeight() + 8;

					int num = 0;
					if (j == 0)
						num = i * 2;
					else if (j == 1)
						num = i * 2 + 1;

					final WoldBossInfo info = infos.get(num);
					Sprite sp_center_bg = new Sprite(x, y, center_bg,
							bga.getVertexBufferObjectManager());

					TextureRegion TouXiangPic = null;
					try {
						// If the portrait asset fails to load, the card is built without a
						// portrait.
						TouXiangPic = CreateTextureRegionUtil
								.cITextureRegionForAsset(bga,
										WoldBossUtil.getBossPic(info.getImg()));
					} catch (IOException e) {
						e.printStackTrace();
					}
					Sprite sp_touxiang = null;
					if (TouXiangPic != null)
						sp_touxiang = new Sprite(0,
							(sp_center_bg.getHeight() - TouXiangPic.getHeight()) / 2,
							TouXiangPic,
							bga.getVertexBufferObjectManager());
					Text title_text = new Text(95, 18, titile_font,
							info.getName(),bga.getVertexBufferObjectManager());
					Text content_text = new Text(95,
							18 + title_text.getHeight(), content_font,
							info.getDescription(),
							bga.getVertexBufferObjectManager());
					// The time label and the "btime-etime" range share row y = 82, with the range
					// placed just after the label's width.
					Text time_title_text = new Text(95, 82, content_font, "挑战时间: ",
							bga.getVertexBufferObjectManager());
					Text time_text = new Text(95 + time_title_text.getWidth(),
							82, content_font, info.getBtime() + "-"
									+ info.getEtime(),
							bga.getVertexBufferObjectManager());
					TextureRegion tr = null;
					// Status 1 shows the over mark, 2 the enter button and 3 the killed mark; any
					// other status leaves tr null.
					switch (info.getStatus()) {
					case 1:
						tr = RR_over;
						break;
					case 2:
						tr = RR_jinru;
						break;
					case 3:
						tr = RR_kill;
						break;
					}
					ButtonSprite sp_result_pic = new ButtonSprite(354, 43, tr,
							tr,bga.getVertexBufferObjectManager());
					// Only status 2 gets its infos index as the tag and stays enabled, so the
					// shared listener only ever reads tags from enterable bosses.
					if (info.getStatus() == 2) {
						sp_result_pic.setTag(num);
					} else {
						sp_result_pic.setEnabled(false);
					}

					sp_result_pic.setOnClickListener(clickListener);

					if (sp_touxiang != null)
						sp_center_bg.attachChild(sp_touxiang);
					sp_center_bg.attachChild(title_text);
					sp_center_bg.attachChild(content_text);
					sp_center_bg.attachChild(time_title_text);
					sp_center_bg.attachChild(time_text);
					sp_center_bg.attachChild(sp_result_pic);
					flip.attachScrollChild(sp_center_bg);

				}
			}

			// Cards are attached to the flip, so only the close button and the flip itself are
			// registered with the HUD.
			registerOnTouch(hud, sp_close);
			registerOnTouch(hud, flip);

			bg.attachChild(sp_boss_logo);
			bg.attachChild(sp_close);
			bg.attachChild(flip);
			mLayer.attachChild(bg);

			hud.attachChild(mLayer);
		}
	}

	/**
	 * Nulling mLayer lets the next showUI rebuild and makes isShow report false.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer = null;
		}
	}

	/**
	 * Unloads the pack and font textures and drops their references, so loadData must run again
	 * before the list is next shown.
	 */
	public void onLoad() {
		if (texturePack_views != null) {
			texturePack_views.getTexture().unload();
			texturePack_views = null;
		}

		if (titile_font != null) {
			titile_font.getTexture().unload();
			titile_font = null;
		}

		if (content_font != null) {
			content_font.getTexture().unload();
			content_font = null;
		}
	}

	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	private void unRegisterOnTouch(Scene scene) {
		for (ITouchArea touch : registerAreas)
			scene.unregisterTouchArea(touch);
		registerAreas.clear();
	}

	/**
	 * False when the list has not been built or has been closed.
	 */
	public boolean isShow() {
		if (mLayer != null)
			return mLayer.isVisible();
		else
			return false;
	}

	/**
	 * Holding the engine lock keeps the detach and dispose from overlapping the update thread; the
	 * isDisposed check avoids disposing the entity twice.
	 */
	public void Delect(Engine mEngine, IEntity pEntity) {
		if (pEntity != null) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}

	private ButtonSprite.OnClickListener clickListener = new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// The request is sent only when the city scene agrees to show its loading lock; the
			// list closes in both cases.
			if(((GameCityActivity) bga).getCityScene().startLoadAndLockUI("Transcript.boos", 0.5f, null))
			{
				// The tag is the infos index set when the card was built, so it picks this
				// button's boss.
				WoldBossInfo info = infos.get((int) pButtonSprite
						.getTag());
				Intent intent = new Intent(bga, ConnService.class);
				intent.putExtra("ServiceAction", "Transcript");
				// The map id is passed as a string extra with the "Transcript" service action.
				intent.putExtra("map_id", info.getMap_id() + "");
				bga.startService(intent);
			}
			
			deleteSelf();
		}

	};

}
