/*
 * Builds and tears down a modal list of arena rank entries drawn with AndEngine. The constructor
 * keeps the activity, scene and engine. init() then takes the shared font and background from the
 * CommonDataObj and loads the remaining textures from assets. CreatUi() reads the rank list from
 * the SocketData singleton and builds a full-screen layer that holds one scrollable row per entry
 * and a close button. The close button's listener and CloseScene() both unregister touch areas and
 * detach the layer, but only CloseScene() also unloads the textures that init() loaded itself.
 * init() must run before CreatUi(), which dereferences every region init() sets.
 */
package com.wl.game.jjc;

import android.graphics.Color;

import com.wl.game.city.CommonDataObj;
import com.wl.game.data.ArenaRankInfo;
import com.wl.game.data.SocketData;
import com.wl.layer.Layer;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.xfont.XStrokeFont;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class HeriList
{
	private Scene scene;
	private Engine mEngine;
	private SocketData socketData;
	private CommonDataObj cdo;

	private ArrayList<ArenaRankInfo> arenaRankInfos;
	private CScreenSize mCScreenSize;
	private ScrollEntity clip;
	private Sprite bg;
	private ButtonSprite closeBtn;

	/**
	 * The button pack is shared through cdo, while the item pack comes from textureleft_views_btn,
	 * which init() loads.
	 */
	private org.andengine.util.texturepack.TexturePackTextureRegionLibrary mTexturePack_herolist_btn,mTexturePack_herolist_item;
	private TextureRegion herolist_bg,herolist_line,tr_title,tr_yuncai;
	/**
	 * Owned by this class: it is loaded in init() and unloaded in CloseScene().
	 */
	private org.andengine.util.texturepack.TexturePack textureleft_views_btn;
	private XStrokeFont sFont_18;

	private BaseGameActivity bga;

	public HeriList(BaseGameActivity bga, Scene scene, Engine mEngine,
			CommonDataObj cdo)
	{
		this.bga = bga;
		this.scene = scene;
		this.mEngine = mEngine;
		this.cdo = cdo;
		this.socketData = SocketData.getInstance();
	}

	/**
	 * Loads the fonts and textures
	 */
	public void init()
	{
		this.sFont_18=cdo.getFont_18();

		this.herolist_bg=cdo.getTR_large_bg_1();

		this.mTexturePack_herolist_btn=cdo.getTP_btn_93x34();
		// A parse or IO failure is only printed, so every region after the failing step stays
		// null.
		try
		{
			this.herolist_line=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/herolist/line.jpg");
			this.tr_yuncai=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/common/tr_yuncai.png");

			this.tr_title=CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/herolist/title.png");
			this.textureleft_views_btn = new TexturePackLoader(bga.getAssets(),
					bga.getTextureManager()).loadFromAsset(
					"images/common/tp_btn_446x48.xml", "images/common/");
			this.textureleft_views_btn.loadTexture();
			this.mTexturePack_herolist_item=this.textureleft_views_btn.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Full-screen 800x480 root for the list; it is non-null while the list is shown, and both
	 * close paths check it before detaching.
	 */
	private Layer mLayer;
	public void CreatUi()
	{
		arenaRankInfos = socketData.getArenaRankInfos();
		// With no rank data nothing is built, and mLayer keeps whatever value it had.
		if (arenaRankInfos != null)
		{
			mLayer = new Layer(0, 0, 800, 480, bga
					.getVertexBufferObjectManager(), scene, mEngine);
			scene.registerTouchArea(mLayer);
			// Frames 0 and 1 of the shared pack serve as the close button's normal and pressed
			// images.
			TextureRegion btn_up = mTexturePack_herolist_btn.get(0);
			TextureRegion btn_down = mTexturePack_herolist_btn.get(1);
			
			// Centers the background horizontally on the 800x480 design screen and sets it 20 px
			// below vertical center, so a 700x400 region lands at (50, 60).
			bg = new Sprite((800-herolist_bg.getWidth())/2, (480-herolist_bg.getHeight())/2+20, herolist_bg, bga.getVertexBufferObjectManager());
			mLayer.attachChild(bg);
			scene.attachChild(mLayer);
			Sprite yun_sp=new Sprite(422, 21, tr_yuncai, bga.getVertexBufferObjectManager());
			
			Sprite line_sp=new Sprite(32, 95, herolist_line, bga.getVertexBufferObjectManager());
			// The 550x220 viewport at (42,110) is given the screen size computed for an 800x480
			// design resolution.
			mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800,
					480);
			clip = new ScrollEntity(42, 110, 550, 220,
					mCScreenSize, scene);
			clip.setEnableVerticalScroll(true);
			scene.registerTouchArea(clip);
			int count = arenaRankInfos.size();
			for (int i = 0; i < count; i++)
			{
				ArenaRankInfo rank_item = arenaRankInfos.get(i);
				// Rows stack 48 px apart from the top of the scroll content, so entry 3 sits at
				// y=144.
				int height0 = i * 48;
				if (i == 0)
				{
					height0 = 0;
				}
				// Item frame 0 is the normal image, and frame 1 is used for both the pressed and
				// the disabled state.
				ButtonSprite bs = new ButtonSprite(0, height0,
						mTexturePack_herolist_item.get(0), mTexturePack_herolist_item.get(1),
						mTexturePack_herolist_item.get(1), bga
								.getVertexBufferObjectManager());
				String mingci_s = rank_item.getRank() + "";
				Text mingci = new Text(0, 0, sFont_18, mingci_s,50, bga.getVertexBufferObjectManager());
				// Each column starts at a fixed x minus a per-character offset, so longer strings
				// shift left. For example, rank "12" starts at 35-2*7=21 and is centered
				// vertically in the row.
				mingci.setPosition(35-mingci_s.length()*7, (bs.getHeight() - mingci.getHeight()) / 2);
				mingci.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));

				
				String name_s = rank_item.getNickname();
				Text name = new Text(50, 83, sFont_18, name_s,50, bga.getVertexBufferObjectManager());
				// The name column shifts 8 px per character from x=130, so a four-character name
				// starts at 98.
				name.setPosition(130-name_s.length()*8, (bs.getHeight() - name.getHeight()) / 2);
				name.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				
				String dengji_s = rank_item.getLevel()+""; 
				Text dengji = new Text(50, 83, sFont_18, dengji_s,50, bga.getVertexBufferObjectManager());
				dengji.setPosition(250-dengji_s.length()*7, (bs.getHeight() - dengji.getHeight()) / 2);
				dengji.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				
				String zhanli_s = rank_item.getZhanli()+""; 
				Text zhanli = new Text(50, 83, sFont_18, zhanli_s,50, bga.getVertexBufferObjectManager());
				zhanli.setPosition(370-zhanli_s.length()*6, (bs.getHeight() - zhanli.getHeight()) / 2);
				zhanli.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 255, 242, 171)));
				
				bs.attachChild(mingci);
				bs.attachChild(name);
				bs.attachChild(dengji);
				bs.attachChild(zhanli);

				// Rows go into the scroll content rather than onto bg, so they move with vertical
				// scrolling.
				clip.attachScrollChild(bs);
			}
			bg.attachChild(clip);
			// Centered horizontally inside bg at y=350, measured from the background's origin.
			ButtonSprite close = new ButtonSprite((herolist_bg.getWidth()-btn_up.getWidth())/2,350,btn_up, btn_down, btn_down, bga.getVertexBufferObjectManager(), closeListener);
			Text guanbiText = new Text(0, 0, sFont_18, "关闭", bga
					.getVertexBufferObjectManager());
			guanbiText.setPosition((btn_up.getWidth() - guanbiText.getWidth()) / 2,
					(btn_up.getHeight() - guanbiText.getHeight()) / 2);
			guanbiText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
					255, 255, 242, 171)));
			close.attachChild(guanbiText);

			bg.attachChild(close);
			// Touch areas are registered on the scene separately from attaching, and the close
			// paths unregister them one by one.
			this.scene.registerTouchArea(close);
			closeBtn = close;
			
			// The negative y lets the title overhang the top edge of the background by 26 px.
			Sprite tit=new Sprite((herolist_bg.getWidth()-tr_title.getWidth())/2,-26,tr_title,bga.getVertexBufferObjectManager());
			// A single padded string whose spacing lines its labels up with the row columns.
			Text biaotiText=new Text(50,65,sFont_18,"  排名                玩家                    等级                    战力",bga
					.getVertexBufferObjectManager());
			biaotiText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(
					255, 255, 120,0)));
			bg.attachChild(line_sp);
			bg.attachChild(tit);
			bg.attachChild(biaotiText);
			bg.attachChild(yun_sp);
		}
	}
	
	

	/**
	 * Unregisters the layer, the scroll area and this button at once, but defers detaching the
	 * layer to the update thread so the entity tree is not changed while the engine walks it.
	 */
	public ButtonSprite.OnClickListener closeListener = new ButtonSprite.OnClickListener()
	{
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			scene.unregisterTouchArea(mLayer);
			scene.unregisterTouchArea(clip);
			scene.unregisterTouchArea(pButtonSprite);
			closeBtn = null;
			bga.runOnUpdateThread(new Runnable()
			{
				
				@Override
				public void run()
				{
					// The null check covers CloseScene() having already detached the layer before
					// this runnable runs.
					if (mLayer != null)
					{
						scene.detachChild(mLayer);
						mLayer = null;
					}
				}
			});
		}
	};
	
	/**
	 * CloseScene---close the scene
	 */
	public void CloseScene()
	{
		// Unlike the close listener, this method detaches the layer on the calling thread and also
		// releases textures.
		if (closeBtn != null)
		{
			scene.unregisterTouchArea(closeBtn);
			closeBtn = null;
		}
		if (mLayer != null)
		{
			scene.detachChild(mLayer);
			mLayer = null;
		}
		// Only textures loaded in init() are unloaded; herolist_bg, the font and the 93x34 button
		// pack came from cdo and stay loaded.
		if(herolist_line!=null){
			herolist_line.getTexture().unload();
			herolist_line=null;
		}
		if(tr_yuncai!=null){
			tr_yuncai.getTexture().unload();
			tr_yuncai=null;
		}
		
		if(tr_title!=null){
			tr_title.getTexture().unload();
			tr_title=null;
		}
		if(textureleft_views_btn!=null){
			textureleft_views_btn.getTexture().unload();
			textureleft_views_btn=null;
		}
	}
}
