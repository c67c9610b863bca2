// Stand-in for AndEngine's IVertexBufferObject: plain, no rendering; written from its callers.
package org.andengine.opengl.vbo;

public interface IVertexBufferObject {
}
