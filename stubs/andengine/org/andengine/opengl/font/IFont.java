// Stand-in for AndEngine's IFont: plain, no rendering; written from its callers.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
	public ITexture getTexture();

	public void load();

	public void unload();

	public float getLineHeight();

	/** The advance width of pText laid out on one line. */
	public float measureText(CharSequence pText);
}
