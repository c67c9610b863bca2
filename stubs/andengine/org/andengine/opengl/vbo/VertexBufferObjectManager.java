// Stand-in for AndEngine's VertexBufferObjectManager: plain, no rendering; written from its callers.
package org.andengine.opengl.vbo;

/** Nothing is held in buffers, so every heap size is 0. */
public class VertexBufferObjectManager {
	public int getHeapMemoryByteSize() {
		return 0;
	}

	public int getNativeHeapMemoryByteSize() {
		return 0;
	}

	public int getGPUHeapMemoryByteSize() {
		return 0;
	}

	public void onReload() {
	}
}
