// Stand-in for AndEngine's ITexture: plain, no rendering; written from its callers.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();

	public void unload();
}
