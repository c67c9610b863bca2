/*
 * Builds the task screen as an AndEngine activity around an 800x480 logical camera in fixed
 * landscape. SimpleBaseGameActivity calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order. That order means the fonts, background region and texture pack
 * library set during loading already exist when the scene is built. The scene step centers the
 * background and passes those offsets to Task.taskUI, which fills the scene.
 */
package com.wl.game.task;

import com.wl.util.CScreenSize;
import com.wl.util.CreateTextureRegionUtil;
import com.wl.util.ScreenSizeUtil;
import com.wl.util.Task;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class TaskActivity extends SimpleBaseGameActivity{
	
	/**
	 * All positions on this screen, including the background centering, are measured in these
	 * logical units rather than device pixels.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * This holds the region library from the task texture pack. It stays null if loading the pack
	 * throws.
	 */
	private TexturePackTextureRegionLibrary mTexturePack_town;
	private Font mingheng_font,shengwang_font,btn_font,btnhover_font,shengming_font,zhanli_font,jineng_font,jingyan_font;
	private TextureRegion background;
	
	public EngineOptions onCreateEngineOptions() {
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions mEngineOptions = null;
		// This asks the helper for a size derived from the activity and the logical dimensions. A
		// null result is handled by the else branch.
		CScreenSize mCScreenSize = ScreenSizeUtil.getCScreenSize(
				TaskActivity.this, CAMERA_WIDTH, CAMERA_HEIGHT);
		if (mCScreenSize != null) {
			mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
					new RatioResolutionPolicy(mCScreenSize.getcWidth(),mCScreenSize.getcHeight()), mCamera);
			mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		} else {
			mEngineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), mCamera);
		}
		// Keeps the display awake while the engine runs.
		mEngineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return mEngineOptions;
	}
	@Override
	protected void onCreateResources() {
		// Each font gets its own 512x512 bilinear texture, a point size of 16, 14 or 17, and a
		// fill color packed from RGBA floats into AndEngine's ABGR int. For example, mingheng_font
		// is opaque black and btn_font is opaque white.
		mingheng_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 16F, true , ColorUtils.convertRGBAToABGRPackedInt(0.0f, 0.0f, 0.0f, 1.0f)); 
		shengwang_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 16F, true , ColorUtils.convertRGBAToABGRPackedInt(0.0f, 0.0f, 1.0f, 1.0f));
		shengming_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 14F, true , ColorUtils.convertRGBAToABGRPackedInt(0.0f, 0.95f, 0.98f, 1.0f));
		zhanli_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 14F, true , ColorUtils.convertRGBAToABGRPackedInt(1.0f, 0.76f, 0.0f, 1.0f));
		jineng_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 14F, true , ColorUtils.convertRGBAToABGRPackedInt(0.98f, 0.0f, 1.0f, 1.0f));
		jingyan_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 14F, true , ColorUtils.convertRGBAToABGRPackedInt(1.0f, 0.0f, 0.0f, 1.0f));
		btn_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 17F, true , ColorUtils.convertRGBAToABGRPackedInt(1.0f, 1.0f, 1.0f, 1.0f)); 
		btnhover_font= FontFactory.create(this.getFontManager(), this.getTextureManager(), 
				512, 512, TextureOptions.BILINEAR, 17F, true , ColorUtils.convertRGBAToABGRPackedInt(0f, 1f, 0.99f, 1.0f)); 
		
		// Fonts become drawable only after load() uploads their textures.
		mingheng_font.load();
		shengwang_font.load();
		btn_font.load();
		btnhover_font.load();
		shengming_font.load();
		zhanli_font.load();
		jineng_font.load();
		jingyan_font.load();
		// Failures are only printed. In that case background and mTexturePack_town stay null, yet
		// onCreateScene reads background's size directly.
		try {
			background = CreateTextureRegionUtil.cITextureRegionForAsset(TaskActivity.this, "images/task/workbg.jpg");
			// The XML is parsed from assets, and "images/task/" is the base path for the images it
			// names.
			final TexturePack mTexturePack_view_other = new TexturePackLoader(getAssets(), getTextureManager()).
					loadFromAsset("images/task/task.xml","images/task/");
			// The pack texture must be loaded before its regions can be drawn.
			mTexturePack_view_other.loadTexture();
			mTexturePack_town = mTexturePack_view_other.getTexturePackTextureRegionLibrary();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected Scene onCreateScene() {
		mEngine.registerUpdateHandler(new FPSLogger());
		final Scene scene = new Scene();
		
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// This centers the background in the camera. A 700x400 image gives xx = (800-700)/2 = 50
		// and yy = (480-400)/2 = 40. An image larger than the camera gives negative offsets.
		int xx = (int)((CAMERA_WIDTH - background.getWidth())/2);
		int yy = (int)((CAMERA_HEIGHT - background.getHeight())/2);
		final Sprite bg = new Sprite(xx, yy, background, vertexBufferObjectManager);
		bg.setZIndex(0);
		Task task = new Task();
		// Task lays out the rest of the screen relative to the same offsets as the background.
		task.taskUI(this, scene, xx, yy);
		return scene;
	}
}
