/*
 * Builds a panel on an AndEngine scene: a background sprite, a texture pack of icons, and a 4 by 4
 * grid of buttons scrolling vertically inside a rectangle. sprite loads the textures, builds the
 * grid, attaches the whole tree to the scene and registers the buttons and the scroll area for
 * touch. Every button shares one click listener field.
 */
package com.wl.util;

import com.wl.scrollEntity.ScrollEntity;

import java.io.IOException;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * 副本信息
 * 
 * 
 */
public class FuBenInfo
{
	Scene scene;
	private TextureRegion				fuben_bg;
	private TexturePackTextureRegionLibrary mTexturePack_fuben_info;

	private ButtonSprite				buttons[][];
	private Text						texts[][];


	/**
	 * 创建副本列表背景精灵，挂上可滚动的按钮列表并添加到场景
	 * 
	 * @return 背景精灵
	 */
	public Sprite sprite(Scene scene, BaseGameActivity bga, int x, int y)
	{
		this.scene = scene;
		
		try
		{
			fuben_bg = CreateTextureRegionUtil.cITextureRegionForAsset(bga, "images/fuben/bg.png");
			
			TexturePackLoader texturePackLoader = new TexturePackLoader(bga.getAssets(), bga.getTextureManager());
			TexturePack textureleft_views = texturePackLoader.loadFromAsset("images/fuben/fubenlist.xml", "images/fuben/");
			textureleft_views.loadTexture();
			mTexturePack_fuben_info = textureleft_views.getTexturePackTextureRegionLibrary();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}
		catch (TexturePackParseException e)
		{
			e.printStackTrace();
		}
		
		Sprite sp_bg = new Sprite(x, y, fuben_bg, bga.getVertexBufferObjectManager());
		
		// Regions are fetched by their index in the pack, so reordering the pack's XML changes
		// which image each sprite gets.
		TextureRegion TR_tg = mTexturePack_fuben_info.get(3);
		TextureRegion TR_boss = mTexturePack_fuben_info.get(2);
		TextureRegion TR_current = mTexturePack_fuben_info.get(1);
		TextureRegion TR_quan = mTexturePack_fuben_info.get(5);
		TextureRegion TR_current_bg = mTexturePack_fuben_info.get(0);
		Sprite sp_current = new Sprite(30, -15, TR_current, bga.getVertexBufferObjectManager());
		
		Sprite quan = new Sprite(-4, -4, TR_quan, bga.getVertexBufferObjectManager());
		// Turns the ring from 0 to -360 degrees once a second; a loop count of -1 repeats it
		// forever.
		quan.registerEntityModifier(new SequenceEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0, -360), -1)));
		
		Sprite sp_boss = new Sprite(10, -7, TR_boss, bga.getVertexBufferObjectManager());
		
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(bga, 800, 480);
		
		Rectangle rectangle = new Rectangle(33, 55, 458, 285, bga.getVertexBufferObjectManager());
		// The scroll area is the button size plus 360 by 114. A 100 by 100 button gives 460 by
		// 214, which fits four columns 120 apart and two rows 114 apart.
		ScrollEntity clip = new ScrollEntity(0, 0, (int)(TR_current.getWidth() + 360), (int) (TR_current.getHeight() + 114), mCScreenSize, scene);
		
		clip.setEnableVerticalScroll(true);
		
		buttons = new ButtonSprite[20][4];
		texts = new Text[20][4];
		for(int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				// Row 1, column 2 lands at (240, 114).
				int width = j * 120;
				int height = i * 114;
				
				buttons[i][j] = new ButtonSprite(width, height, TR_current, bga.getVertexBufferObjectManager());
				// The tag is row*10+column, so row 1, column 2 gets 12. It stays unique because
				// columns stop at 3.
				buttons[i][j].setTag(i * 10 + j);
				if(i == 1 && j == 2)
				{
					// The ring, marker and boss sprites are single instances, and each is attached
					// to just one button because an entity can have only one parent.
					buttons[i][j].attachChild(quan);
					buttons[i][j].attachChild(sp_current);
					buttons[i][j].setZIndex(2);
				}
				if(i == 1 && j == 1)
				{
					buttons[i][j].attachChild(sp_boss);
				}
				
				buttons[i][j].setOnClickListener(oClickListener);
				clip.attachScrollChild(buttons[i][j]);

				// Each button must be registered as a touch area before its click listener can
				// fire.
				scene.registerTouchArea(buttons[i][j]);
			}
		}
		
		rectangle.attachChild(clip);
		
		sp_bg.attachChild(rectangle);
		scene.attachChild(sp_bg);
		scene.registerTouchArea(clip);
		return sp_bg;
	}
	/**
	 * This field is set when the object is built, before sprite runs, so every button gets a
	 * non-null listener. The buttons can be told apart by their tags.
	 */
	private ButtonSprite.OnClickListener	oClickListener	= new ButtonSprite.OnClickListener() {

		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {

			
		}

	};
}
