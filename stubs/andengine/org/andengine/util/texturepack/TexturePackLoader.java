// Stand-in for AndEngine's TexturePackLoader: plain, no rendering; written from its callers.
package org.andengine.util.texturepack;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a texture pack's XML from the assets: a &lt;texture width height file&gt; element holding
 * &lt;textureregion id x y width height&gt; elements. The pack's image itself is not read.
 */
public class TexturePackLoader {
	private final AssetManager mAssetManager;

	/**
	 * pTextureManager is ignored in this stub, whereas AndEngine hands it to the texture it builds
	 * for the pack.
	 */
	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		this.mAssetManager = pAssetManager;
	}

	/**
	 * pAssetBasePath is ignored in this stub; in AndEngine it is the folder that the pack's image
	 * file is resolved against.
	 */
	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		try {
			final InputStream in = this.mAssetManager.open(pAssetPath);
			try {
				final TexturePackHandler handler = new TexturePackHandler();
				SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
				if (handler.mTexture == null) {
					throw new TexturePackParseException("No <texture> element in " + pAssetPath);
				}
				return new TexturePack(handler.mTexture, handler.mLibrary);
			} finally {
				in.close();
			}
		} catch (final TexturePackParseException e) {
			throw e;
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
	}

	private static class TexturePackHandler extends DefaultHandler {
		ITexture mTexture;
		final TexturePackTextureRegionLibrary mLibrary = new TexturePackTextureRegionLibrary();

		@Override
		public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
			try {
				if (pQualifiedName.equals("texture")) {
					this.mTexture = new Texture(TexturePackHandler.getInt(pAttributes, "width"), TexturePackHandler.getInt(pAttributes, "height"));
				} else if (pQualifiedName.equals("textureregion")) {
					this.mLibrary.put(new TexturePackTextureRegion(this.mTexture, TexturePackHandler.getInt(pAttributes, "x"), TexturePackHandler.getInt(pAttributes, "y"), TexturePackHandler.getInt(pAttributes, "width"), TexturePackHandler.getInt(pAttributes, "height"), TexturePackHandler.getInt(pAttributes, "id")));
				}
			} catch (final RuntimeException e) {
				throw new SAXException("Bad <" + pQualifiedName + "> element", e);
			}
		}

		private static int getInt(final Attributes pAttributes, final String pName) {
			return Integer.parseInt(pAttributes.getValue(pName));
		}
	}
}
