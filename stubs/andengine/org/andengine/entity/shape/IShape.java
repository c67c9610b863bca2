// Stand-in for AndEngine's IShape: plain, no rendering; written from its callers.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity, ITouchArea {
	public boolean collidesWith(IShape pOtherShape);

	public boolean isBlendingEnabled();

	public void setBlendingEnabled(boolean pBlendingEnabled);

	public int getBlendFunctionSource();

	public int getBlendFunctionDestination();

	public void setBlendFunctionSource(int pBlendFunctionSource);

	public void setBlendFunctionDestination(int pBlendFunctionDestination);

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

	public VertexBufferObjectManager getVertexBufferObjectManager();

	public IVertexBufferObject getVertexBufferObject();

	public ShaderProgram getShaderProgram();

	public void setShaderProgram(ShaderProgram pShaderProgram);
}
