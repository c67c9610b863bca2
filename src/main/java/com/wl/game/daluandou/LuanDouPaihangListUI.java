/*
 * Builds a ranking panel on the HUD from the rank list held by SocketData, with one row per entry
 * showing rank, nickname, level and the value of getLianzhanNum, and later removes it again. init
 * loads the font and textures, CreatUi builds the panel on its first call and on later calls
 * clears the old rows but keeps the title and close button, deleteSelf detaches and disposes the
 * whole layer, and onLoad unloads the textures that init loaded. Each touch area this class
 * registers on the HUD is also kept in registerAreas, so unRegisterOnTouch can remove all of them
 * at once. mLayer and bg are set together on the first build and cleared together in deleteSelf.
 */
package com.wl.game.daluandou;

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

/**
 *@Describe 乱斗排行榜列表
 *
 */
public class LuanDouPaihangListUI {

	private Layer mLayer;
	private TexturePack textureleft_herolist_item;
	private TexturePackTextureRegionLibrary mTexturePack_herolist_btn;
	private TexturePackTextureRegionLibrary mTexturePack_herolist_item;
	private TextureRegion herolist_line;
	private TextureRegion tr_yuncai;// 斜的小白云
	private TextureRegion tr_title;
	private Sprite bg;
	private XStrokeFont sFont_18;
	/**
	 * TAG_BG and TAG_BTN_CLOSE share the value 1, but TAG_BG is looked up among mLayer's children
	 * and the other two among bg's children.
	 */
	private final int TAG_BG = 1;
	private final int TAG_BTN_CLOSE = 1;
	private final int TAG_SP_TITLE = 2;
	private HUD hud;
	private Engine mEngine;
	private CScreenSize mCScreenSize;
	private BaseGameActivity bga;
	/**
	 * Every area passed to registerOnTouch is recorded here, so that unRegisterOnTouch can undo
	 * exactly those registrations.
	 */
	private ArrayList<ITouchArea> registerAreas;
	
	private CommonDataObj cdo;
	private SocketData socketData;
	
	public LuanDouPaihangListUI(BaseGameActivity bga, HUD hud, Engine mEngine, CommonDataObj cdo) {
		this.hud = hud;
		this.bga = bga;
		this.mEngine = mEngine;
		this.cdo = cdo;
		registerAreas = new ArrayList<ITouchArea>();
		socketData = SocketData.getInstance();
	}

	/**
	 * Must run before CreatUi, which uses every region loaded here; if an IOException or parse
	 * error is thrown, the trace is printed and the fields not yet reached stay null.
	 */
	public void init() {
		try {
			sFont_18 = cdo.getFont_18();
			mTexturePack_herolist_btn = cdo.getTP_btn_93x34();
			herolist_line = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/herolist/line.jpg");
			tr_yuncai = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/tr_yuncai.png");
			tr_title = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/herolist/title.png");
			// loadTexture is called right away so that the pack's regions can be drawn; regions 0
			// and 1 of this pack are the normal and pressed states of each row.
			textureleft_herolist_item = new TexturePackLoader(bga.getAssets(), bga.getTextureManager()).loadFromAsset("images/common/tp_btn_446x48.xml", "images/common/");
			textureleft_herolist_item.loadTexture();
			mTexturePack_herolist_item = textureleft_herolist_item.getTexturePackTextureRegionLibrary();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	private ArrayList<YuanqiguRankInfo> arenaRankInfos;
	public void CreatUi() {
		// If the list is null, CreatUi does nothing, neither building a new panel nor clearing an
		// existing one; an empty list gives the headers with no rows.
		arenaRankInfos = socketData.getYuanqiguRankInfos();
		if (arenaRankInfos != null) {
			VertexBufferObjectManager pVertexBufferObjectManager = bga.getVertexBufferObjectManager();
			// Rebuild path: every touch area is unregistered, then the layer is registered again.
			if (mLayer != null) {
				unRegisterOnTouch(hud);
				registerOnTouch(hud, mLayer);
				Sprite sp = (Sprite) mLayer.getChildByTag(TAG_BG);
				// bg's children are copied into a separate list first, because detaching them
				// while reading by index would shift the later indices.
				ArrayList<IEntity> sp_childList = new ArrayList<IEntity>();
				for (int i = 0; i < sp.getChildCount(); i++) {
					sp_childList.add(sp.getChildByIndex(i));
				}
				Iterator<IEntity> sListIterator = sp_childList.iterator();
				while (sListIterator.hasNext()) {
					IEntity removed = sListIterator.next();
					// Only children tagged 1 or 2 survive, so the cloud, header, divider line and
					// the scroll area with all its rows are detached and disposed here.
					if ((removed.getTag() != TAG_BTN_CLOSE) && (removed.getTag() != TAG_SP_TITLE)) {
						Delect(mEngine, removed);
						sListIterator.remove();
					} else {
						if (removed.getTag() == TAG_BTN_CLOSE) {
							// The close button is registered again, because unRegisterOnTouch
							// dropped it above.
							registerOnTouch(hud, (ITouchArea) removed);
						}
					}
				}
			} else {
				mLayer = new Layer(0, 0, 800, 480, bga.getVertexBufferObjectManager(), hud, mEngine);
				registerOnTouch(hud, mLayer);
				bg = new Sprite(0, 0, cdo.getTR_large_bg_1(), pVertexBufferObjectManager);
				bg.setTag(TAG_BG);
				// Centres bg in the 800x480 layer; for example, a 560-wide background gets x =
				// (800 - 560) / 2 = 120.
				bg.setPosition((mLayer.getWidth() - bg.getWidth()) / 2, (mLayer.getHeight() - bg.getHeight()) / 2);
				mLayer.attachChild(bg);
				hud.attachChild(mLayer);
				// 标题
				final Sprite sp_tilte = new Sprite(0, -26, tr_title, pVertexBufferObjectManager);
				sp_tilte.setX((bg.getWidth() - sp_tilte.getWidth()) / 2);
				sp_tilte.setTag(TAG_SP_TITLE);
				bg.attachChild(sp_tilte);

				// 关闭按钮
				final ButtonSprite btn_close = new ButtonSprite(0, 346, mTexturePack_herolist_btn.get(0), mTexturePack_herolist_btn.get(2), bga.getVertexBufferObjectManager());
				btn_close.setX((bg.getWidth() - btn_close.getWidth()) / 2);
				btn_close.setTag(TAG_BTN_CLOSE);
				btn_close.setOnClickListener(new ButtonSprite.OnClickListener() {

					@Override
					public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Scales the button to 1.3 and back over 0.1 s per step, around its
						// centre; deleteSelf then runs during the same click.
						pButtonSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleAtModifier(0.1f, 1, 1.3f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2), new ScaleAtModifier(0.1f, 1.3f, 1f, pButtonSprite.getWidth() / 2, pButtonSprite.getHeight() / 2)));
						deleteSelf();
					}
				});
				// 关闭按钮文字
				final Text guanbiText = new Text(0, 0, sFont_18, "关闭", pVertexBufferObjectManager);
				// Centres the label inside the button using the two widths and heights.
				guanbiText.setPosition((btn_close.getWidth() - guanbiText.getWidth()) / 2, (btn_close.getHeight() - guanbiText.getHeight()) / 2);
				guanbiText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				btn_close.attachChild(guanbiText);
				registerOnTouch(hud, btn_close);
				bg.attachChild(btn_close);

			}

			// 斜的小白云
			Sprite yun_sp = new Sprite(422, 21, tr_yuncai, bga.getVertexBufferObjectManager());
			bg.attachChild(yun_sp);
			
			// This invisible rectangle has the same x (39) and width (460) as the scroll area, so
			// the header x values line up with the row columns.
			Rectangle rectText = new Rectangle(39, 65, 460, 20, pVertexBufferObjectManager);
			rectText.setAlpha(0);
			bg.attachChild(rectText);
			// The 3 sets the largest number of characters this Text can hold.
			Text label_paiming = new Text(21, 00, sFont_18, "排名", 3, pVertexBufferObjectManager);
			label_paiming.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
			rectText.attachChild(label_paiming);
			Text label_wanjia = new Text(131, 00, sFont_18, "玩家", 3, pVertexBufferObjectManager);
			label_wanjia.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
			rectText.attachChild(label_wanjia);
			Text label_level = new Text(247, 00, sFont_18, "等级", 3, pVertexBufferObjectManager);
			label_level.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
			rectText.attachChild(label_level);
			Text label_lianzhan = new Text(356, 00, sFont_18, "连斩", 3, pVertexBufferObjectManager);
			label_lianzhan.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 120, 0)));
			rectText.attachChild(label_lianzhan);
			
			Sprite line_sp = new Sprite(32, 95, herolist_line, bga.getVertexBufferObjectManager());
			bg.attachChild(line_sp);
			// 裁切
			mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
			// Rows are added with attachScrollChild and scroll vertically inside a 460x220 area at
			// (39, 110).
			ScrollEntity clip = new ScrollEntity(39, 110, 460, 220, mCScreenSize, hud);
			clip.setEnableVerticalScroll(true);
			registerOnTouch(hud, clip);
			bg.attachChild(clip);
			int count = arenaRankInfos.size();
			for (int i = 0; i < count; i++) {
				YuanqiguRankInfo info = arenaRankInfos.get(i);
				// Rows are spaced 48 apart, so the third row (i = 2) sits at y = 96; i = 0 already
				// gives 0.
				int height = i * 48;
				if(i == 0) {
					height = 0;
				}
				// The item pack's region 1 is used for both the pressed and the disabled state.
				ButtonSprite bs = new ButtonSprite(0, height, mTexturePack_herolist_item.get(0), mTexturePack_herolist_item.get(1), mTexturePack_herolist_item.get(1), bga.getVertexBufferObjectManager());

				// 名次
				String mingci_s = info.getRank() + "";
				Text mingci = new Text(0, 0, sFont_18, mingci_s, 50, bga.getVertexBufferObjectManager());
				// Centres the value under its header; for example, with the header at x 21 and 36
				// wide and the value 10 wide, x = 21 + (36 - 10) / 2 = 34.
				mingci.setPosition(((label_paiming.getWidth() - mingci.getWidth()) / 2) + label_paiming.getX(), (bs.getHeight() - mingci.getHeight()) / 2);
				mingci.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				// 玩家
				String name_s = info.getNickname();
				// The starting (50, 83) is overwritten by setPosition on the next line; each value
				// Text holds at most 50 characters.
				Text name = new Text(50, 83, sFont_18, name_s, 50, bga.getVertexBufferObjectManager());
				name.setPosition(((label_wanjia.getWidth() - name.getWidth()) / 2) + label_wanjia.getX(), (bs.getHeight() - name.getHeight()) / 2);
				name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				// 等级
				String dengji_s = info.getLevel() + "";
				Text dengji = new Text(50, 83, sFont_18, dengji_s, 50, bga.getVertexBufferObjectManager());
				dengji.setPosition(((label_level.getWidth() - dengji.getWidth()) / 2) + label_level.getX(), (bs.getHeight() - dengji.getHeight()) / 2);
				dengji.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				// 连斩
				String zhanli_s = info.getLianzhanNum() + "";
				Text lianzhan_text = new Text(50, 83, sFont_18, zhanli_s, 50, bga.getVertexBufferObjectManager());
				lianzhan_text.setPosition(((label_lianzhan.getWidth() - lianzhan_text.getWidth()) / 2) + label_lianzhan.getX(), (bs.getHeight() - lianzhan_text.getHeight()) / 2);
				lianzhan_text.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				
				bs.attachChild(mingci);
				bs.attachChild(name);
				bs.attachChild(dengji);
				bs.attachChild(lianzhan_text);
				clip.attachScrollChild(bs);
			}
		}
	}


	/**
	 * Unloads the textures made in init and nulls their regions, so init must run again before
	 * CreatUi is called.
	 */
	public void onLoad() {
		if(herolist_line != null) {
			herolist_line.getTexture().unload();
			herolist_line = null;
		}
		if(tr_yuncai != null) {
			tr_yuncai.getTexture().unload();
			tr_yuncai = null;
		}
		if(tr_title != null) {
			tr_title.getTexture().unload();
			tr_title = null;
		}
		if(textureleft_herolist_item != null) {
			textureleft_herolist_item.getTexture().unload();
			textureleft_herolist_item = null;
		}
		
	}

	/**
	 * Touch areas are unregistered before the layer is disposed; with mLayer already null, a
	 * second call does nothing.
	 */
	public void deleteSelf() {
		if (mLayer != null) {
			unRegisterOnTouch(hud);
			Delect(mEngine, mLayer);
			mLayer = null;
			bg = null;
		}
	}

	/**
	 * HUD is a Scene, so the same helper registers areas on the HUD.
	 */
	private void registerOnTouch(Scene scene, ITouchArea pTouchArea) {
		scene.registerTouchArea(pTouchArea);
		registerAreas.add(pTouchArea);
	}

	/**
	 * The list is cleared after the loop, so each area is unregistered only once per registration.
	 */
	private void unRegisterOnTouch(Scene scene) {
		Iterator<ITouchArea> it = registerAreas.iterator();
		while (it.hasNext()) {
			ITouchArea touch = it.next();
			scene.unregisterTouchArea(touch);
		}
		registerAreas.clear();
	}

	/**
	 * Holding the engine lock keeps the detach and dispose from running while the update thread
	 * walks the scene; entities already disposed are only detached.
	 */
	public void Delect(Engine mEngine, final IEntity pEntity) {
		if (null != pEntity) {
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
}
