// Stand-in for AndEngine's BitmapFont: plain, no rendering; written from its callers.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.util.SparseIntArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

/**
 * A font from a BMFont text file (.fnt) in the assets: the line height from its "common" line, each
 * character's advance from its "char" lines (an unknown character advances 0). Its page images are
 * not read. A file that cannot be read throws, unchecked, as the real engine does.
 */
public class BitmapFont implements IFont {
	private final ITexture mTexture;
	private final float mLineHeight;
	private final SparseIntArray mAdvances = new SparseIntArray();

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) {
		this(pTextureManager, pAssetManager, pAssetPath, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		HashMap<String, String> common = new HashMap<String, String>();
		try {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), "UTF-8"));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					if (line.startsWith("common ")) {
						common = BitmapFont.parseValues(line);
					} else if (line.startsWith("char ")) {
						final HashMap<String, String> values = BitmapFont.parseValues(line);
						this.mAdvances.put(Integer.parseInt(values.get("id")), Integer.parseInt(values.get("xadvance")));
					}
				}
			} finally {
				reader.close();
			}
		} catch (final IOException e) {
			throw new IllegalStateException("Failed loading BitmapFont. AssetPath: " + pAssetPath, e);
		}
		this.mLineHeight = BitmapFont.getInt(common, "lineHeight");
		this.mTexture = new Texture(BitmapFont.getInt(common, "scaleW"), BitmapFont.getInt(common, "scaleH"));
	}

	private static HashMap<String, String> parseValues(final String pLine) {
		final HashMap<String, String> values = new HashMap<String, String>();
		for (final String part : pLine.trim().split("\\s+")) {
			final int equals = part.indexOf('=');
			if (equals > 0) {
				values.put(part.substring(0, equals), part.substring(equals + 1));
			}
		}
		return values;
	}

	private static int getInt(final HashMap<String, String> pValues, final String pKey) {
		final String value = pValues.get(pKey);
		return (value == null) ? 0 : Integer.parseInt(value);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	/**
	 * Does nothing here; AndEngine loads the font's page textures at this point.
	 */
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	@Override
	public float measureText(final CharSequence pText) {
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			width += this.mAdvances.get(pText.charAt(i));
		}
		return width;
	}
}
