/*
 * Scrolls one content Entity inside a fixed viewport along a single axis, and forwards taps to the
 * child under the finger. onAreaTouched feeds touches to a SurfaceScrollDetector, whose callbacks
 * move the content and switch mState among NORMAL, PRESSED and SCROLL. On action down checkChild
 * finds and presses a child; on up that child gets the real event after a tap, or a made-up cancel
 * after a scroll. The scroll range is measured lazily from the children's bounds and cached in
 * realWidth and realHeight, where -1 means not yet measured.
 */
package com.wl.scrollEntity;

import com.wl.util.CScreenSize;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;

public class ScrollEntity extends ClippingEntity implements IAreaShape,ScrollDetector.IScrollDetectorListener {

	/**
	 * Gesture states; the code compares only the constants, and the index is just carried along.
	 */
	public enum State {
		NORMAL(0), PRESSED(1), SCROLL(2);

		private final int mTiledTextureRegionIndex;

		State(final int pTiledTextureRegionIndex) {
			mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	}
	/*---------------滑动相关参数------------------*/
	private Entity contentEntity;
	private State mState;
	private boolean enableHorizontalScroll = false;
	private boolean enableVerticalScroll = false;
	private  boolean enable = true;
	/**
	 * After measuring, holds how far the content can move (content extent minus viewport size), or
	 * 0 if it fits; content X then stays within -realWidth to 0.
	 */
	protected float realWidth = -1;
	protected float realHeight = -1;
	/**
	 * Viewport size, used both for hit testing in contains and as the visible extent when
	 * measuring the scroll range.
	 */
	protected float mWidth;
	protected float mHeight;
	protected Scene mScene;
	private SurfaceScrollDetector scrollDetector;
	/**
	 * Child pressed on action down; it later receives the up event or a cancel, then is cleared.
	 */
	ITouchArea pressedTouchArea = null;



	public ScrollEntity(float pX, float pY, int pWidth,int pHeight,
			CScreenSize cScreenSize,Scene pScene) {
		super(pX, pY, pWidth, pHeight, cScreenSize);
		mWidth = pWidth;
		mHeight = pHeight;
		this.mScene = pScene;
		scrollDetector = new SurfaceScrollDetector(this);

		Entity pContentEntity = new Entity(0, 0);
		setContent(pContentEntity);
		// Keeps move and up events for a pointer going to the area that got its down, even after
		// the finger leaves it.
		pScene.setTouchAreaBindingOnActionDownEnabled(true);
		
	}
	
	public void setContent(Entity pContentEntity)
	{
		if (contentEntity != null && contentEntity.hasParent())
		{
			contentEntity.detachSelf();
			contentEntity.dispose();
		}

		contentEntity = pContentEntity;
		// Origin placement makes offset 0 the unscrolled position that every clamp below assumes.
		contentEntity.setPosition(0, 0);
		attachChild(contentEntity);
	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		changeState(State.SCROLL);
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		if (contentEntity != null)
		{
			// 水平滚动
			if (enableHorizontalScroll && checkHorizontalScrollEnable())
			{
				float fX = contentEntity.getX() + pDistanceX;
				if(pDistanceX > 0){
					// Exact float equality works because the clamps below set the bound values
					// exactly.
					if (contentEntity.getX() == 0){
						return;
					}
					if (fX > 0){
						fX = 0;
					}
				}
				else if(pDistanceX < 0){
					if (contentEntity.getX() == -realWidth){
						return;
					}
					if(fX <=-realWidth)
					{
						fX =-realWidth;
					}
				}
				else {
					return;
				}
				contentEntity.setPosition(fX, contentEntity.getY());
			}
			// 竖直滚动
			if (enableVerticalScroll && checkVerticalScrollEnable())
			{
				float fY = contentEntity.getY() + pDistanceY;
				if(pDistanceY > 0){
					if (contentEntity.getY() == 0){
						return;
					}
					if (fY > 0){
						fY = 0;
					}
				}
				else if(pDistanceY < 0){
					if (contentEntity.getY() == -realHeight) {
						return;
					}
					if(fY <=-realHeight)
					{
						fY =-realHeight;
					}
				}
				else {
					return;
				}
				contentEntity.setPosition(contentEntity.getX(), fY);
			}
		}
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
		changeState(State.NORMAL);
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Hit test on the viewport rectangle, using the parent's transform; an invisible entity
		// never contains a point.
		return isVisible() ? RectangularShapeCollisionChecker.checkContains(getX(), getY(),this.mWidth, this.mHeight, getParent().getLocalToParentTransformation(), pX, pY)
				: false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Down presses a child; up or cancel after a scroll cancels that child; up or cancel while
		// only pressed counts as a tap and returns false rather than consuming the event; any
		// other event just drives the detector.
		if(enable  && isVisible()){
			if (pSceneTouchEvent.isActionDown()) {
				changeState(State.PRESSED);
				this.scrollDetector.setEnabled(true);
				pressedTouchArea = checkChild(pSceneTouchEvent, this.contentEntity);
			}else if((pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionUp()) && this.mState == State.SCROLL){
				changeState(State.NORMAL);
				if(pressedTouchArea !=null){
					// A pooled event with the same position and pointer but ACTION_CANCEL, so the
					// child does not treat the end of a drag as a click.
					TouchEvent touchCancel = TouchEvent.obtain(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), TouchEvent.ACTION_CANCEL, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent());
					pressedTouchArea.onAreaTouched(touchCancel,0,0);
					pressedTouchArea = null;
				}
			}else if((pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionUp()) && this.mState == State.PRESSED){
				changeState(State.NORMAL);
				// Turning the detector off ends a tap without passing the up event on as a scroll.
				this.scrollDetector.setEnabled(false);
				if(pressedTouchArea !=null){
					pressedTouchArea.onAreaTouched(pSceneTouchEvent,0,0);
					pressedTouchArea = null;
				}
				return false;
			}
			this.scrollDetector.onTouchEvent(pSceneTouchEvent);
			return true;
		}
		return false;
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		return false;
	}

	/**
	 * Blend, buffer and shader members return fixed values or do nothing; nothing here stores
	 * them.
	 */
	@Override
	public boolean isBlendingEnabled() {
		return false;
	}

	@Override
	public void setBlendingEnabled(boolean pBlendingEnabled) {
	}

	@Override
	public int getBlendFunctionSource() {
		return 0;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getWidthScaled() {
		// Scales the viewport size by the inherited scale factor.
		return getWidth()*mScaleX;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getHeightScaled() {
		return getHeight()*mScaleY;
	}

	@Override
	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	@Override
	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	@Override
	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getBlendFunctionDestination() {
		return 0;
	}

	@Override
	public void setBlendFunctionSource(int pBlendFunctionSource) {
	}

	@Override
	public void setBlendFunctionDestination(int pBlendFunctionDestination) {
	}

	@Override
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return null;
	}

	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return null;
	}

	@Override
	public ShaderProgram getShaderProgram() {
		return null;
	}

	@Override
	public void setShaderProgram(ShaderProgram pShaderProgram) {
	}

	// 检查顶层容器是否能滑动
	protected boolean checkHorizontalScrollEnable() {
		// 初始化范围
		if (realWidth == -1) {
			// Only RectangularShape children count; the extent is the greatest right edge in
			// content coordinates. Children at x 0 width 200 and x 250 width 300 give 550; with a
			// 400 viewport realWidth becomes 150 and the result is true, while a 300 extent gives
			// 0 and false. Later calls reuse the cached value until it is reset to -1.
			float fRealwidth = 0;
			for (int i = 0; i < contentEntity.getChildCount(); i++) {
				IEntity temp = contentEntity.getChildByIndex(i);
				if(temp instanceof RectangularShape){
					RectangularShape item = (RectangularShape) contentEntity.getChildByIndex(i);
					if ((item.getX() + item.getWidth()) > fRealwidth) {
						fRealwidth = item.getX() + item.getWidth();
					}
				}
			}
			realWidth = fRealwidth;

			if (realWidth > mWidth) {
				realWidth = realWidth - mWidth;
				return true;
			}
			realWidth = 0;
			return false;
		} else {
			return realWidth > 0;
		}
	}

	// 检查顶层容器是否能滑动
	protected boolean checkVerticalScrollEnable() {
		// 初始化范围
		if (realHeight == -1) {
			// Same measuring as horizontally, using bottom edges and the viewport height.
			float fRealheight = 0;
			for (int i = 0; i < contentEntity.getChildCount(); i++) {
				IEntity temp = contentEntity.getChildByIndex(i);
				if(temp instanceof RectangularShape){
					RectangularShape item = (RectangularShape) contentEntity.getChildByIndex(i);
					if ((item.getY() + item.getHeight()) > fRealheight) {
						fRealheight = item.getY() + item.getHeight();
					}
				}
			}
			realHeight = fRealheight;

			if (realHeight > mHeight) {
				realHeight = realHeight - mHeight;
				return true;
			}
			realHeight = 0;
			return false;
		} else {
			return realHeight > 0;
		}
	}

	public boolean isEnableHorizontalScroll() {
		return enableHorizontalScroll;
	}

	/**
	 * Turning horizontal on turns vertical off; turning it off leaves vertical as it was.
	 */
	public void setEnableHorizontalScroll(boolean enableHorizontalScroll) {
		if (enableHorizontalScroll) {
			this.enableVerticalScroll = false;
		}
		this.enableHorizontalScroll = enableHorizontalScroll;
	}

	public boolean isEnableVerticalScroll() {
		return enableVerticalScroll;
	}

	public void setEnableVerticalScroll(boolean enableVerticalScroll) {
		if (enableVerticalScroll) {
			this.enableHorizontalScroll = false;
		}
		this.enableVerticalScroll = enableVerticalScroll;
	}

	public void attachScrollChild(IEntity pEntity) {
		contentEntity.attachChild(pEntity);
		contentEntity.sortChildren(true);
		contentEntity.sortChildren();
		// The active axis is remeasured because the new child may extend the content. With neither
		// axis on, touch handling is disabled, so choose an axis before attaching children.
		if (this.enableHorizontalScroll) {
			realWidth = -1;
			checkHorizontalScrollEnable();
		} else if (this.enableVerticalScroll) {
			this.realHeight = -1;
			checkVerticalScrollEnable();
		}else{
			this.enable = false;

		}
	}
	
	private void changeState(State pState) {
		if (pState != this.mState) {
			this.mState = pState;
		}
	}
	
	protected ITouchArea checkChild(TouchEvent pSceneTouchEvent, Entity pEntity) {
		ITouchArea touchArea;
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			// Assumes every child is an Entity. The search is depth-first, so the innermost hit
			// wins.
			Entity child = (Entity)pEntity.getChildByIndex(i);
			touchArea = checkChild(pSceneTouchEvent, child);
			if (touchArea != null) {
				return touchArea;
			}else if ((child instanceof XRectangle || child instanceof ButtonSprite) && ((ITouchArea) child).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				((ITouchArea) child).onAreaTouched(pSceneTouchEvent, 0, 0);
				touchArea = (ITouchArea) child;
				return touchArea;
			}
		}
		return null;
	}

	public Entity getScrollEntity() {
		return contentEntity;
	}
	
	public void scrollToX(float pointX) {
		// Clamps to -realWidth to 0; with realWidth 150, scrollToX(-200) sets -150. Does nothing
		// when horizontal scrolling is off or the content fits.
		if (enableHorizontalScroll && checkHorizontalScrollEnable()) {
			if(pointX < -realWidth){
				pointX = -realWidth;
			}else if(pointX > 0){
				pointX = 0;
			}
			contentEntity.setX(pointX);
		}
	}

	public void scrollToY(float pointY) {
		// Same clamp as scrollToX, applied vertically with realHeight.
		if (enableVerticalScroll && checkVerticalScrollEnable()) {
			if(pointY < -realHeight){
				pointY = -realHeight;
			}else if(pointY > 0){
				pointY = 0;
			}
			contentEntity.setY(pointY);
		}
	}
	
	// 获取当前滚动容器水平偏移量
	public float getOffsetX() {
		// Returns zero or a negative offset; a position right of the origin reads as 0.
		float offsetX = contentEntity.getX();
		if (offsetX > 0){
			offsetX = 0;
		}
		return offsetX;
	}

	// 获取水平的最大偏移量
	public float getXMax() {
		// realWidth is negative only while it is -1 and unmeasured, which is reported as 0.
		float maxOffsetX = realWidth;
		if (maxOffsetX < 0){
			maxOffsetX = 0;
		}
		return maxOffsetX;
	}

	// 获取当前滚动容器垂直偏移量
	public float getOffsetY() {
		float offsetY = contentEntity.getY();
		if (offsetY > 0){
			offsetY = 0;
		}
		return offsetY;
	}

	// 获取竖直的最大偏移量
	public float getYMax() {
		// Same as getXMax: an unmeasured height of -1 is reported as 0.
		float maxOffsetY = realHeight;
		if (maxOffsetY < 0){
			maxOffsetY = 0;
		}
		return maxOffsetY;
	}

	public boolean isEnable() {
		return enable;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	// 滚动容器中滚动高度调整函数
	public void checkScrollVertical(RectangularShape pChild){
		// Moves the content up so the child's bottom lines up with the viewport bottom. A child at
		// y 500 with height 100 and content at y -100 has its bottom at 500; against a 400
		// viewport that is 100 over, so the content moves to y -200. No clamp to realHeight is
		// applied, and a child above the top is left alone.
		if((pChild.getY()+pChild.getHeight()+contentEntity.getY())> this.getHeight()){
			float myChildHeight = (pChild.getY()+pChild.getHeight()+contentEntity.getY())- this.getHeight();
			contentEntity.setY(contentEntity.getY() - myChildHeight);
		}
	}
	
	
}
