/*
 * Holds a scene's pixel width and height next to a scaled width and height, and gives X and Y
 * scale factors that are either set directly or worked out as scaled size divided by scene size.
 */
package com.wl.util;

/**
 * 屏幕尺寸
 * 
 * 
 */
public class CScreenSize
{
	/** 缩放后的屏幕宽 */
	private float	cWidth;
	/** 缩放后的屏幕高 */
	private float	cHeight;
	/** 缩放比例 以屏幕的宽为准 */
	private float	mScaleX	= -1;
	/** 缩放比例 以屏幕的高为准 */
	private float	mScaleY	= -1;
	/** 像素尺寸，宽度 */
	private float	sceneWidth;
	/** 像素尺寸，高度 */
	private float	sceneHeight;

	/**
	 * The scaled width and height stay 0 here, so the worked-out scales are 0 until setcWidth and
	 * setcHeight are called.
	 */
	public CScreenSize(float sceneWidth, float sceneHeight)
	{
		this.sceneWidth = sceneWidth;
		this.sceneHeight = sceneHeight;
	}

	public CScreenSize(float sceneWidth, float sceneHeight, float cWidth, float cHeight)
	{
		this.sceneWidth = sceneWidth;
		this.sceneHeight = sceneHeight;
		this.cWidth = cWidth;
		this.cHeight = cHeight;
	}

	public float getcWidth()
	{
		return cWidth;
	}

	public void setcWidth(float cWidth)
	{
		this.cWidth = cWidth;
	}

	public float getcHeight()
	{
		return cHeight;
	}

	public void setcHeight(float cHeight)
	{
		this.cHeight = cHeight;
	}

	public float getmScaleX()
	{
		// -1 marks the scale as unset: with cWidth 1200 and sceneWidth 800 this returns 1.5.
		// Setting -1 again goes back to the worked-out value. A sceneWidth of 0 gives an infinite
		// or NaN float, not an exception.
		if (-1 == mScaleX) { return cWidth / sceneWidth; }
		return mScaleX;
	}

	public void setmScaleX(float mScaleX)
	{
		this.mScaleX = mScaleX;
	}

	public float getmScaleY()
	{
		if (-1 == mScaleY) { return cHeight / sceneHeight; }
		return mScaleY;
	}

	public void setmScaleY(float mScaleY)
	{
		this.mScaleY = mScaleY;
	}

	public float getSceneWidth()
	{
		return sceneWidth;
	}

	public void setSceneWidth(float sceneWidth)
	{
		this.sceneWidth = sceneWidth;
	}

	public float getSceneHeight()
	{
		return sceneHeight;
	}

	public void setSceneHeight(float sceneHeight)
	{
		this.sceneHeight = sceneHeight;
	}
}
