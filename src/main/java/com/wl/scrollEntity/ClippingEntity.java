/*
 * Clips the drawing of this entity and all its children to its own rectangle on screen.
 * onManagedDraw turns the entity's position into scene coordinates and scales it to pixels with
 * the factors taken from CScreenSize. It then enables the GL scissor test for that box, draws the
 * children, disables the test and restores the projection matrix.
 */
package com.wl.scrollEntity;

import android.opengl.GLES20;

import com.wl.util.CScreenSize;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

/**
 * 
 * @description 
 * 裁剪视口。
 * 保证本身和子视图被裁剪到固定的区域
 */

public class ClippingEntity extends Entity {
	protected float mHeight;
	protected float mWidth;
	protected float mScaleX;
	protected float mScaleY;
	
	
	public ClippingEntity(float pX, float pY,float pWidth,float pHeight,CScreenSize size){
		super(pX,pY);
		setWidth(pWidth);
		setHeight(pHeight);
		this.mScaleX=size.getmScaleX();
		this.mScaleY=size.getmScaleY();
	}

	@Override
   protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		
		// 这里裁剪原坐标是（左下、右上），
		// 改成（左上，右下），原点坐标在左上
		float[] sceneCoords=this.getParent().convertLocalToSceneCoordinates(this.getX(), this.getY());
		float sceneX=sceneCoords[0];
		float sceneY=sceneCoords[1];
		int mClipX =(int) (sceneX*mScaleX);
		// glScissor measures y from the bottom, so the box's bottom edge is flipped: camera height
		// 800, sceneY 100, height 200 and scale 1.5 give (800-300)*1.5 = 750.
		int mClipY =(int)((pCamera.getHeight()-(sceneY+mHeight))*mScaleY);  
		int mClipWith =(int)(this.getWidth()*mScaleX);
		int mClipHeigth=(int)(this.getHeight()*mScaleY);
        
        pGLState.pushProjectionGLMatrix();
        pGLState.enableScissorTest();
        
        GLES20.glScissor(mClipX, mClipY, mClipWith, mClipHeigth);        
        super.onManagedDraw(pGLState, pCamera);
        
        pGLState.disableScissorTest();
        pGLState.popProjectionGLMatrix();
    }

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(float pWidth) {
		this.mWidth = pWidth;
	}

	/**
	 * Private, so onManagedDraw always reads this class's own mHeight, while getWidth can be
	 * overridden by subclasses.
	 */
	private float getHeight() {
		return mHeight;
	}

	private void setHeight(float pHeight) {
		this.mHeight = pHeight;
	}
}
