/*
 * Static helpers that turn an image from the app's assets, its raw resources or external storage
 * into an AndEngine texture region. There are two styles. One is a BitmapTexture built around a
 * stream opener; it is sized from the image itself and its region covers the whole texture. The
 * other is a BitmapTextureAtlas of a size the caller gives, with the image placed at its top-left
 * corner. Every helper calls load on the texture or atlas before returning, which registers it
 * with the activity's texture manager so the region can be drawn.
 */
package com.wl.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class CreateTextureRegionUtil
{
	
	/**
	 * 载入TextureRegion
	 * 
	 * @param bga
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static TextureRegion cITextureRegionForAsset(final BaseGameActivity bga,
			final String path) throws IOException {
		// 加载纹理
		ITexture	mTexture	= new BitmapTexture(bga.getTextureManager(),
													new IInputStreamOpener() {
														// The texture calls this opener itself when it needs
														// the image bytes, so each call opens a fresh asset
														// stream.
														@Override
														public InputStream open() throws IOException
														{
															return bga.getAssets().open(path);
														}
													},
													TextureOptions.BILINEAR);
		// Without load the texture is never handed to the texture manager, and the returned region
		// has nothing to draw from.
		mTexture.load();

		// The region spans the whole texture, so its width and height are those of the image.
		return TextureRegionFactory.extractFromTexture(mTexture);
	}


	/**
	 * 
	 * @param bga
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static TextureRegion cITextureRegion565ForAsset(final BaseGameActivity bga,
			final String path) throws IOException {
		// 加载纹理
		ITexture	mTexture	= new BitmapTexture(	bga.getTextureManager(),
													new IInputStreamOpener() {
														@Override
														public InputStream open() throws IOException
														{
															return bga.getAssets().open(path);
														}
													},
													BitmapTextureFormat.RGB_565,
													TextureOptions.BILINEAR);
		// Works like the asset loader above, but RGB_565 stores 16 bits per pixel with no alpha
		// channel. Transparent parts of the image are lost, and it takes half the memory of
		// RGBA_8888.
		mTexture.load();

		return TextureRegionFactory.extractFromTexture(mTexture);
	}

	/**
	 * 
	 * @param pBga
	 * @param pImgPath
	 * @return
	 */
	public static TiledTextureRegion cTiledTextureRegionRGBA4444ForAsset(
			BaseGameActivity pBga, String pImgPath, int pWidth, int pHeight, int pTileColumns,
			int pTileRows) {
		// RGBA_4444 keeps transparency at 4 bits per channel. The atlas must be at least as large
		// as the image: a sheet of 4 by 2 tiles of 64 pixels needs pWidth 256 and pHeight 128.
		BitmapTextureAtlas mTextureAtlas = new BitmapTextureAtlas(pBga.getTextureManager(), pWidth,
																	pHeight,
																	BitmapTextureFormat.RGBA_4444,
																	TextureOptions.BILINEAR);
		// The image is placed at atlas position 0,0 and split into pTileColumns by pTileRows equal
		// tiles.
		TiledTextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
																												mTextureAtlas,
																												pBga,
																												pImgPath,
																												0,
																												0,
																												pTileColumns,
																												pTileRows);
		// Loading after the region is created uploads the atlas together with the image source
		// just added to it.
		mTextureAtlas.load();
		return mTextureRegion;
	}

	/**
	 * 
	 * @param pBga
	 * @param pImgPath
	 * @param pWidth
	 * @param pHeight
	 * @param pTileColumns
	 * @param pTileRows
	 * @return
	 */
	public static TiledTextureRegion cTiledTextureRegionForAsset(BaseGameActivity pBga,
			String pImgPath, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		// Same as the RGBA_4444 helper, but with the full 8 bits per channel, so the same sheet
		// costs twice the memory.
		BitmapTextureAtlas mTextureAtlas = new BitmapTextureAtlas(pBga.getTextureManager(), pWidth,
																	pHeight,
																	BitmapTextureFormat.RGBA_8888,
																	TextureOptions.BILINEAR);
		TiledTextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
																												mTextureAtlas,
																												pBga,
																												pImgPath,
																												0,
																												0,
																												pTileColumns,
																												pTileRows);
		mTextureAtlas.load();
		return mTextureRegion;
	}

	/**
	 * 载入TextureRegion
	 * 
	 * 可以通过mTextureRegion.getWidth()、mTextureRegion.getHeight()获得图片尺寸
	 * 
	 * @param bga
	 * @param path
	 * @return
	 */
	public static TextureRegion cITextureRegionForAssetsAtlas(BaseGameActivity bga,
			String path, int pWidth, int pHeight) {
		// No format is given, so the atlas uses the constructor's default. The region takes its
		// size from the image, so pWidth and pHeight only have to be big enough to hold it.
		BitmapTextureAtlas mITextureAtlas = new BitmapTextureAtlas(bga.getTextureManager(),
																	pWidth, pHeight,
																	TextureOptions.BILINEAR);
		TextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
																								mITextureAtlas,
																								bga,
																								path,
																								0,
																								0);
		mITextureAtlas.load();
		return mTextureRegion;
	}

	/**
	 * 载入TextureRegion
	 * 
	 * @param bga
	 * @param rid
	 * @return
	 * @throws IOException
	 */
	public static TextureRegion cITextureRegionForResource(final BaseGameActivity bga,
			final int rid) throws IOException {
		// 加载纹理
		ITexture	mTexture	= new BitmapTexture(bga.getTextureManager(),
													new IInputStreamOpener() {
														// Reads raw resource rid. The texture opens a new
														// stream each time it asks, the same as in the asset
														// loaders.
														@Override
														public InputStream open() throws IOException
														{
															return bga.getResources()
																	.openRawResource(rid);
														}
													},
													TextureOptions.BILINEAR);
		mTexture.load();

		return TextureRegionFactory.extractFromTexture(mTexture);
	}

	/**
	 * 载入TextureRegion
	 * 
	 * 可以通过mTextureRegion.getWidth()、mTextureRegion.getHeight()获得图片尺寸
	 * 
	 * @param bga
	 * @param rid
	 * @return
	 */
	public static TextureRegion cITextureRegionForResourceAtlas(BaseGameActivity bga,
			int rid, int pWidth, int pHeight) {
		BitmapTextureAtlas mITextureAtlas = new BitmapTextureAtlas(bga.getTextureManager(),
																	pWidth, pHeight,
																	TextureOptions.BILINEAR);
		// Same placement at 0,0 as the asset atlas helper, but the image comes from resource rid.
		TextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromResource(
																									mITextureAtlas,
																									bga,
																									rid,
																									0,
																									0);
		mITextureAtlas.load();
		return mTextureRegion;
	}

	/**
	 * 载入TextureRegion，SD卡未挂载时返回null
	 * 
	 * @param bga
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static TextureRegion cITextureRegionForSDcard(final BaseGameActivity bga,
			final String path) throws IOException {
		TextureRegion mTextureRegion	= null;
		// Only mounted external storage is read. In any other state the method returns null
		// without touching the texture manager, so callers must check the result.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();
			// path is taken relative to the external storage root: "img/a.png" becomes the root, a
			// separator, then img/a.png.
			final File resFile = new File(sdDir + File.separator + path);
			// 加载纹理
			ITexture mTexture = new BitmapTexture(bga.getTextureManager(),
													new IInputStreamOpener() {
														@Override
														public InputStream open() throws IOException
														{
															// The file is opened again each time the texture
															// asks for its bytes. A missing file raises
															// FileNotFoundException here.
															return new FileInputStream(resFile);
														}
													},
													TextureOptions.BILINEAR);
			mTexture.load();
			mTextureRegion = TextureRegionFactory.extractFromTexture(mTexture);
		}

		return mTextureRegion;
	}

	/**
	 * 载入TextureRegion，SD卡未挂载时返回null
	 * 
	 * 可以通过mTextureRegion.getWidth()、mTextureRegion.getHeight()获得图片尺寸
	 * 
	 * @param bga
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static TextureRegion cITextureRegionForSDcardAtlas(BaseGameActivity bga,
			String path, int width, int height) throws IOException {
		TextureRegion mTextureRegion		= null;
		
		// Same mounted check as above: storage that is not mounted gives null.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist)
		{
			File sdDir = Environment.getExternalStorageDirectory();
			final File resFile = new File(sdDir + File.separator + path);
			// 加载纹理
			BitmapTextureAtlas mITextureAtlas = new BitmapTextureAtlas(bga.getTextureManager(),
					width, height,TextureOptions.BILINEAR);
			// The source reads the file's size so the region matches the image. width and height
			// must be large enough to hold it at 0,0.
			FileBitmapTextureAtlasSource fileBitmapTextureAtlasSource = FileBitmapTextureAtlasSource.create(resFile);
			mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mITextureAtlas, fileBitmapTextureAtlasSource, 0, 0);
			mITextureAtlas.load();
		}
		
		return mTextureRegion;
	}
}
