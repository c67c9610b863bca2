package com.wl.scrollEntity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Touchable rectangle. ScrollEntity and FlipEntity pass a press inside one of their XRectangle
 * children on to it, so list rows and cells that must be clickable extend this class.
 */
public class XRectangle extends Rectangle {

	public XRectangle(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}
}
