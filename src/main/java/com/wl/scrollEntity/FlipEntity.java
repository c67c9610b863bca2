/*
 * Shows a row of pages one at a time and lets the user swipe between them. Children go into an
 * inner content entity that slides left by whole page widths, while the clipping parent shows only
 * one page. Touches arrive in onAreaTouched, which finds and forwards the touched child button and
 * feeds a SurfaceScrollDetector. The detector's callbacks drag the content and, on release,
 * animate it to the next page or back, updating currentPage, the indicator dots and the listener.
 * Page count and content width come from checkHorizontalScrollEnable, so children should be added
 * and removed through attachScrollChild and deleteScrollChild, with the dot textures set first.
 */
package com.wl.scrollEntity;

import android.util.Log;

import com.wl.util.CScreenSize;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * 翻页滚动组件.
 */

public class FlipEntity extends ClippingEntity  implements IAreaShape,  ScrollDetector.IScrollDetectorListener {

	/**
	 * Touch phase: PRESSED after a down, SCROLL once the detector reports a drag, NORMAL
	 * otherwise; onAreaTouched uses it to tell a tap from the end of a drag.
	 */
	private State mState;
	private Entity contentEntity;
	/**
	 * True while a drag or page animation is in progress; a new down is swallowed while it is set.
	 */
	private boolean moving;
	private boolean isScrolled;
	private SurfaceScrollDetector scrollDetector;
	private boolean enableHorizontalScroll = false;
	private boolean enableVerticalScroll =  false;
	private int currentPage = 1;
	/**
	 * Set from checkHorizontalScrollEnable; together with enableHorizontalScroll it gates dragging
	 * in onScroll.
	 */
	private boolean scrollEnable = false;
	/**
	 * Content width rounded up to a whole number of pages; -1 until the first calculation, and the
	 * lower bound for the content's x while dragging.
	 */
	protected float realWidth = -1;
	protected float realHeight = -1;
	private float pointOffsetX = 0;
	/**
	 * The dot row sits this far above the bottom edge of the view.
	 */
	private float pointOffsetY = 50;
	/**
	 * -1 means no cap on the page count.
	 */
	private int maxPageCount = -1;
	/**
	 * Shared by every page animation, so moving tracks whether the content is still sliding.
	 */
	private IModifier.IModifierListener<IEntity> modifierListener = new IModifier.IModifierListener<IEntity>(){
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			moving = true;
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			moving = false;
		}							
	};
	/**
	 * Touch area hit by the last down; it later gets either the release or a synthesized cancel.
	 */
	ITouchArea bs = null;

	public enum State {
		NORMAL(0),PRESSED(1),SCROLL(2);

		private final int mTiledTextureRegionIndex;

		private State(final int pTiledTextureRegionIndex) {
			this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	};
	
	//view的尺寸
	protected float mWidth;
	/**
	 * These shadow the parent's fields; getWidth and getHeight here read them.
	 */
	protected float mHeight;
	protected Scene mScene;
	
	//创建OpenGL内存对象的工具
    private VertexBufferObjectManager pVertexBufferObjectManager;
    
    //引擎，用于获取引擎锁
    private Engine mEngine;
	
	//当前滚动的参照x值
	 private float scrollBeforX;
	 /**
	  * Number of pages, counted from 1 like currentPage.
	  */
	 private int pageCount;
	 /**
	  * One dot per page, index i for page i+1; the disabled dot shows the selected texture and
	  * marks the current page.
	  */
	 private ArrayList<ButtonSprite> pagePoints;
	 private TextureRegion normalPointTR;
	 private TextureRegion selectedPointTR;
	 private Rectangle pointRect;
	 private OnPageChangeListener pOnPageChangeListener;
	 
	public FlipEntity(float pX, float pY,int pWidth ,int pHeight ,CScreenSize size,Scene scene,VertexBufferObjectManager pSpriteVertexBufferObject,Engine engine){
		super(pX,pY,pWidth,pHeight,size);
		this.mWidth=pWidth;
		this.mHeight=pHeight;
		this.mScene=scene;
		this.pVertexBufferObjectManager=pSpriteVertexBufferObject;
		this.mEngine=engine;
		this.scrollBeforX=0;
		this.pageCount=1;
		this.scrollDetector = new SurfaceScrollDetector(this);
		
		//初始化内容容器
		Entity content = new Entity(0,0);
		this.setContent(content);
		
		// Keeps sending the rest of a touch to the area that received its down, so drags that
		// leave the view still reach the detector.
		scene.setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	/**
	 * 设置内容的容器
	 * @param content
	 */
	public void setContent(Entity content){
		// The old container is detached and disposed under the engine lock before the new one
		// takes its place.
		if(contentEntity != null && contentEntity.hasParent()){
			Delect(this.mEngine, contentEntity);
			contentEntity = null;
		}
		contentEntity = content;
		//将所有的内容都放到contentEntity.
		contentEntity.setPosition(0, 0);
		this.attachChild(contentEntity);
	}
	
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		changeState(State.SCROLL);
		// The start x is what onScrollFinished measures the drag distance against.
		scrollBeforX=contentEntity.getX();
		isScrolled = false;
		moving = true;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {

		
		//行为需要的局部变量声明
		float nextX = 0;
		
		if (contentEntity != null && enableHorizontalScroll && scrollEnable) {

			// Positive pDistanceX means the finger moves right, toward page 1. Example: x -100 and
			// distance 150 give 50, which is clamped to 0.
			nextX = contentEntity.getX() + pDistanceX;						
			
			if (pDistanceX > 0) {
				
				if (0 == contentEntity.getX()) {
					
					isScrolled = false;
					return;
				}
				
				if (nextX > 0) {
					nextX = 0;
				}
				
			} else if (pDistanceX < 0) {

				// Already at the far left limit, so a further left drag is ignored.
				if(contentEntity.getX() == -realWidth){
					
					isScrolled = false;
					return;
				}

				if(nextX <= -realWidth){
					nextX = -realWidth;
				}
								
			} else {
				
				isScrolled = false;
				return;
			}

			contentEntity.setPosition(nextX, contentEntity.getY());
		}
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		changeState(State.NORMAL);
		if (isScrolled) {
			
			//滚动控件，不移动
			moving = false;
		}else{
			float distance = contentEntity.getX()-scrollBeforX;
			if (0 == distance) {
				moving = false;
				return;
			}
			float startX =contentEntity.getX();
			float endX =0;
			// A drag of at least a quarter page turns the page, otherwise the content snaps back.
			// With mWidth 480 and start x -480, a drag of -130 leaves x at -610; 130 >= 120, so
			// endX = -610 - (480 - 130) = -960, the start minus one page.
			if(Math.abs(distance)>=mWidth/4){
				//更改滚动点			
				if (distance>0) {
					// Same arithmetic the other way: endX ends up at scrollBeforX plus one page
					// width.
					endX = contentEntity.getX()+(mWidth-distance);
					changePagePoint(currentPage-1);
					currentPage--;
					if (null!=pOnPageChangeListener) {
						pOnPageChangeListener.OnPageChange(currentPage);
					}
				}else if (distance <0) {
					// On the last page a left swipe snaps back instead of turning.
					if (currentPage == pageCount) {
						endX = scrollBeforX;
					}else{
						changePagePoint(currentPage+1);
						currentPage++;
						endX = contentEntity.getX()-(mWidth+distance);		
						if (null!=pOnPageChangeListener) {
							pOnPageChangeListener.OnPageChange(currentPage);
						}
					}					
				}
			}else {
				endX = scrollBeforX;
			}	
			// 0.15 s elastic slide; the shared listener clears moving when it ends.
			MoveModifier modifier = new MoveModifier(0.15f, startX, endX, contentEntity.getY(), contentEntity.getY(), EaseElasticOut.getInstance());
			modifier.addModifierListener(modifierListener);
			contentEntity.registerEntityModifier(modifier);
		}
	}
	
	@Override
	public boolean contains(float pX, float pY) {
		// The hit test uses this view's own size and position under the parent's transformation.
		return RectangularShapeCollisionChecker.checkContains(this.getX(), this.getY(), mWidth, mHeight, this.getParent().getLocalToParentTransformation(), pX, pY);
	}

	/**
	 * Always consumes the event. On a down, checkChild also hands the down to the touched child.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if(pSceneTouchEvent.isActionDown()){
			// Ignore new touches until the running animation or drag ends.
			if (moving) {
				return true;
			}

			//设置状态
			changeState(State.PRESSED);

			//开始监听
			scrollDetector.setEnabled(true);
			//获取点击中的控件
			bs = checkChild(pSceneTouchEvent, contentEntity);

		}else if(pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionUp()){
				// A drag ended: the child that got the down is sent ACTION_CANCEL so it drops its
				// pressed state instead of acting on a release.
				if(mState == State.SCROLL){
					changeState(State.NORMAL);
					if (bs != null) {
						//构造一个取消的“摸”事件
						TouchEvent touch = TouchEvent.obtain(pSceneTouchEvent.getX(), 
								pSceneTouchEvent.getY(), 
								TouchEvent.ACTION_CANCEL,
								pSceneTouchEvent.getPointerID(), 
								pSceneTouchEvent.getMotionEvent());
						bs.onAreaTouched(touch, 0, 0);
						bs = null;
					}							
				}else if((pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionUp()) && mState == State.PRESSED){
					changeState(State.NORMAL);
					scrollDetector.setEnabled(false);
					
					if (bs != null) {
						//把松开事件传给被点击的控件
						bs.onAreaTouched(pSceneTouchEvent, 0, 0);
						bs = null;
					}		
					return true;
				}			
		}

		scrollDetector.onTouchEvent(pSceneTouchEvent);

		return true;
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		return false;
	}

	/**
	 * The view draws nothing of its own, so the blending, buffer and shader members are empty
	 * stubs.
	 */
	@Override
	public boolean isBlendingEnabled() {
		return false;
	}

	@Override
	public void setBlendingEnabled(boolean pBlendingEnabled) {}

	@Override
	public int getBlendFunctionSource() {
		return 0;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * Scaled by the screen factors from CScreenSize, not by the entity's scale.
	 */
	@Override
	public float getWidthScaled() {
		return getWidth() * this.mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return getHeight() * this.mScaleY;
	}

	@Override
	public void setHeight(float pHeight) {
		this.mHeight = pHeight;
	}

	@Override
	public void setWidth(float pWidth) {
		this.mWidth = pWidth;
	}

	@Override
	public void setSize(float pWidth, float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getBlendFunctionDestination() {
		return 0;
	}

	@Override
	public void setBlendFunctionSource(int pBlendFunctionSource) {}

	@Override
	public void setBlendFunctionDestination(int pBlendFunctionDestination) {}

	@Override
	public void setBlendFunction(int pBlendFunctionSource,
			int pBlendFunctionDestination) {}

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
	public void setShaderProgram(ShaderProgram pShaderProgram) {}
	
	/**
	 * 检测视口内所有子控件的位置，并判断是否可以滚动.
	 * 
	 * @return true 可以滚动， false 不可以滚动.
	 */
	protected boolean checkHorizontalScrollEnable(){
		float[] flipCoords = new float[2];
		if(this.getParent() == null){
			convertLocalToSceneCoordinates(getX(), getY(),flipCoords);
		}else{
			this.getParent().convertLocalToSceneCoordinates(getX(), getY(),flipCoords);
		}
		float xR = 0;
		
		for(int i=0;i < contentEntity.getChildCount();i++)
		{
			IEntity pEntity=contentEntity.getChildByIndex(i);
			if(pEntity instanceof RectangularShape){
				//确认最右的子控件位置
				RectangularShape childSprite = (RectangularShape) contentEntity.getChildByIndex(i);
				// Rightmost edge among RectangularShape children; other entity types do not count.
				if(childSprite.getX() +childSprite.getWidth()> xR){
					xR = childSprite.getX()+childSprite.getWidth();
				}
			}
		}

		realWidth = xR;
		// Round up to whole pages. With mWidth 480, a right edge of 1000 gives 3 pages and
		// realWidth 1440; 960 gives 2 and 960; no children gives 0 and 0.
		if (realWidth%mWidth!=0) {
			pageCount = (int) (realWidth/mWidth)+1;
			realWidth = ((int) (realWidth/mWidth)+1)*mWidth;//向上取整为页宽的整数倍
		}else{
			pageCount = (int) (realWidth/mWidth);
			realWidth = pageCount*mWidth;
		}
		// The cap lowers pageCount but leaves realWidth at the rounded content width.
		if (maxPageCount!=-1 && pageCount>maxPageCount) {
			pageCount = maxPageCount;
		}
		// Dragging is possible only when the content is wider than one page.
		return realWidth > mWidth;
	}
	
	
	public void setPageSize(int num){
		// Only values from 2 up to the current page count are accepted; the dot list must already
		// exist.
		if (num>1&&num<=pageCount) {
			this.pageCount = num;
			realWidth = pageCount*mWidth;
		}else {
			return;
		}
		for (int i = 0; i < pagePoints.size(); i++) {
			Delect(mEngine, pagePoints.get(i));
		}
		pagePoints.clear();
		// Only the first call builds dots: the list is empty then, and afterwards pageCount minus
		// its size is 0, so later calls add none.
		for (int i = 0; i < num; i++) {
			resetScrollPage();
		}	
	}
	
	/**
	 * Builds or extends the indicator row without recalculating the page count; does nothing until
	 * both dot textures are set.
	 */
	public void resetScrollPage(){
		if (null==normalPointTR||null==selectedPointTR) {
			return;
		}
		if (pointRect==null) {
			// Transparent strip one dot tall that holds the dots; alpha 0 so only the dots show.
			pointRect = new Rectangle(pointOffsetX, mHeight-pointOffsetY, mWidth, normalPointTR.getHeight(), pVertexBufferObjectManager);
			pointRect.setAlpha(0);
			pointRect.setZIndex(1);
			this.attachChild(pointRect);
		}
		// Fresh list: the first dot starts disabled, marking page 1 as current, and each next dot
		// is placed its width plus 10 to the right.
		if(pagePoints==null||pagePoints.size()==0){
			if (pagePoints==null) {
				pagePoints = new ArrayList<ButtonSprite>();
			}
			ButtonSprite bs  = new ButtonSprite(0, 0, 
					normalPointTR,
					selectedPointTR,
					selectedPointTR,
					pVertexBufferObjectManager );
			bs.setEnabled(false);
			pointRect.attachChild(bs);
			pagePoints.add(0,bs);
			float beforX = bs.getWidth()+10;		
			for(int i=0;i<pageCount-1;i++){
				ButtonSprite bs1  = new ButtonSprite(beforX, 0, 
						normalPointTR,
						selectedPointTR,
						selectedPointTR,
						pVertexBufferObjectManager);
				beforX = beforX+bs1.getWidth()+10;
				pointRect.attachChild(bs1);
				pagePoints.add(pagePoints.size(),bs1);
			}
		}else{
			ButtonSprite bs  = pagePoints.get(pagePoints.size()-1);
			float beforX = bs.getX()+bs.getWidth()+10;
			// Existing list: only dots for pages beyond the list are appended; surplus dots are
			// not removed here.
			int length = pageCount-pagePoints.size();
			for (int i = 0; i < length; i++) {
				ButtonSprite bs1  = new ButtonSprite(beforX, 0, 
						normalPointTR,
						selectedPointTR,
						selectedPointTR,
						pVertexBufferObjectManager);
				beforX = beforX+bs1.getWidth()+10;
				pointRect.attachChild(bs1);
				pagePoints.add(pagePoints.size(),bs1);
			}
		}
		if (pagePoints!=null) {
			ButtonSprite bs = pagePoints.get(pagePoints.size()-1);
			float x = bs.getX()+bs.getWidth();
			// Centres the row: dots 20 wide over 3 pages sit at 0, 30 and 60 and end at 80, so
			// with mWidth 480 the row starts at 200 plus pointOffsetX.
			pointRect.setX((mWidth-x)/2+pointOffsetX);
		}
	}
	
	public boolean isEnableHorizontalScroll() {
		return enableHorizontalScroll;
	}
	
	public void setEnableHorizontalScroll(boolean enableHorizontalScroll) {
		this.enableHorizontalScroll = enableHorizontalScroll;
	}
	
	public boolean isEnableVerticalScroll() {
		return enableVerticalScroll;
	}
	
	public void setEnableVerticalScroll(boolean enableVerticalScroll) {
	}
	
   
	/**
	 * 把子控件加入滚动内容，并更新翻页点
	 * @param pEntity
	 */
	public void attachScrollChild(IEntity pEntity){
		// Adding a child changes the content width, so page count and dots are recomputed.
		contentEntity.attachChild(pEntity);
		contentEntity.sortChildren(true);
		contentEntity.sortChildren();
		setScallPoint();
	}
	
	public void setScallPoint(){
		// Same dot building as resetScrollPage, but recalculates pages and scrollEnable first.
		scrollEnable = checkHorizontalScrollEnable();
		if (null==normalPointTR||null==selectedPointTR) {
			return;
		}
		if (pointRect==null) {
			pointRect = new Rectangle(pointOffsetX, mHeight-pointOffsetY, mWidth, normalPointTR.getHeight(), pVertexBufferObjectManager);
			pointRect.setAlpha(0);
			pointRect.setZIndex(1);
			this.attachChild(pointRect);
		}
		if(pagePoints==null||pagePoints.size()==0){
			if (pagePoints==null) {
				pagePoints = new ArrayList<ButtonSprite>();
			}
			ButtonSprite bs  = new ButtonSprite(0, 0, 
					normalPointTR,
					selectedPointTR,
					selectedPointTR,
					pVertexBufferObjectManager );
			bs.setEnabled(false);
			pointRect.attachChild(bs);
			pagePoints.add(0,bs);
			float beforX = bs.getWidth()+10;		
			for(int i=0;i<pageCount-1;i++){
				ButtonSprite bs2  = new ButtonSprite(beforX, 0, 
						normalPointTR,
						selectedPointTR,
						selectedPointTR,
						pVertexBufferObjectManager);
				beforX = beforX+bs2.getWidth()+10;
				pointRect.attachChild(bs2);
				pagePoints.add(pagePoints.size(),bs2);
			}
		}else{
			ButtonSprite bs3  = pagePoints.get(pagePoints.size()-1);
			float beforX = bs3.getX()+bs3.getWidth()+10;
			int length = pageCount-pagePoints.size();
			for (int i = 0; i < length; i++) {
				ButtonSprite bs1  = new ButtonSprite(beforX, 0, 
						normalPointTR,
						selectedPointTR,
						selectedPointTR,
						pVertexBufferObjectManager);
				beforX = beforX+bs1.getWidth()+10;
				pointRect.attachChild(bs1);
				pagePoints.add(pagePoints.size(),bs1);
			}
		}
		if (pagePoints!=null) {
			ButtonSprite bs = pagePoints.get(pagePoints.size()-1);
			float x = bs.getX()+bs.getWidth();
			pointRect.setX((mWidth-x)/2+pointOffsetX);
		}
	}
	
	/**
	 * Throws away the whole dot row and rebuilds it, so it also handles a shrinking page count.
	 */
	public void updateScallPoint(){
		if (pointRect!=null) {
			Delect(mEngine, pointRect);
			pointRect = null;
			pagePoints.clear();
		}
		setScallPoint();
		// At least 1, since empty content gives 0 pages.
		int page = Math.max(pageCount, 1);
		if (currentPage > page) {
			// The rebuilt points show page 1; move them and the content to the new last page.
			currentPage = 1;
			changePagePoint(page);
			currentPage = page;
			contentEntity.setX(-(page-1)*mWidth);
			if (null!=pOnPageChangeListener) {
				pOnPageChangeListener.OnPageChange(currentPage);
			}
		}
	}
	
	public void deleteScrollChild(IEntity pEntity){
		// Removes the child from the content container, disposes it and rebuilds pages and dots.
		DelectChild(mEngine, pEntity);
		contentEntity.sortChildren(true);
		contentEntity.sortChildren();
		updateScallPoint();
	}
	
	private void changeState(State pState){
		if (pState != mState) {
			mState = pState;
		}
	}
	
	
	@Override
	public void onDetached() {
		super.onDetached();
	}
	
	/**
	 * 检查容器中的子entrity被touch的情况，
	 * @param pSceneTouchEvent
	 * @param pEntity
	 * @return
	 */
	protected ITouchArea checkChild(TouchEvent pSceneTouchEvent,Entity pEntity){
		// Depth-first: a child's descendants are tried before the child, and the first match in
		// child order wins; every child must be an Entity for the cast.
		ITouchArea it = null;	
		//跟据摸取的视点获取控件
		for(int i=0;i < pEntity.getChildCount();i++){
			//获取子控件
			Entity child = (Entity) pEntity.getChildByIndex(i);
			it = checkChild(pSceneTouchEvent, child);
			if (it != null) {
				return it;
			}
			// Only XRectangle and ButtonSprite children count as targets; the hit one gets the
			// down event at once.
			if ((child instanceof XRectangle || child instanceof ButtonSprite) 
					&& ((ITouchArea) child).contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				//当前Entity接收点击事件
				((ITouchArea) child).onAreaTouched(pSceneTouchEvent, 0, 0);
				
				return (ITouchArea) child;
			}		
		}
		//没有命中任何的子控件
		return null;
	}


	public int getPageCount() {
		return pageCount;
	}

	public void setShowPointTextureRegion(TextureRegion normal,TextureRegion selected) {
		this.normalPointTR = normal;
		this.selectedPointTR = selected;
	}
	
	public void setOnPageChangeListener(OnPageChangeListener pOnPageChangeListener) {
		this.pOnPageChangeListener = pOnPageChangeListener;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	private void changePagePoint(int index){
		// index counts from 1; 0, the current page or a page beyond pageCount changes nothing.
		// Re-enabling the old dot restores its normal look and disabling the new one shows the
		// selected texture.
		if (pagePoints==null||index==currentPage||index==0||index>pageCount) {
			return;
		}
		if(index>currentPage){
			pagePoints.get(currentPage-1).setEnabled(true);
			pagePoints.get(index-1).setEnabled(false);
		}else{
			pagePoints.get(currentPage-1).setEnabled(true);
			pagePoints.get(index-1).setEnabled(false);
		}
	}
	
	/**
	 * Set currentPage of flipEntity
	 * 
	 * @param mPageIndex
	 *        --index of currentPage,the start page--1
	 */
	public void setCurrentPage(int mPageIndex) {
		// Clamped to 1..pageCount. Page 3 with mWidth 480 slides the content to -960 in 0.05 s.
		if (mPageIndex  > pageCount) {
			mPageIndex = pageCount;
		}else if (mPageIndex < 1) {
			mPageIndex = 1;
		}
		if (mPageIndex != currentPage) {
			MoveModifier modifier = new MoveModifier(0.05f, contentEntity.getX(), -(mPageIndex-1)*mWidth, contentEntity.getY(), contentEntity.getY(),EaseLinear.getInstance());
			modifier.addModifierListener(modifierListener);
			contentEntity.registerEntityModifier(modifier);
			// Dots are updated before currentPage changes, because changePagePoint reads the old
			// page.
			changePagePoint(mPageIndex);
			currentPage = mPageIndex;
			if (null!=pOnPageChangeListener) {
				pOnPageChangeListener.OnPageChange(currentPage);
			}
		}
	}
	
	/**
	 * Called with the new page number after a swipe, setCurrentPage or updateScallPoint moves to
	 * another page.
	 */
	public interface OnPageChangeListener{
		void OnPageChange(int pageIndex);
	}
	
	
	public void Delect(Engine mEngine, final IEntity pEntity)
	{
		if (pEntity != null)
		{
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			// Holding the engine lock keeps the update thread from touching the entity while it is
			// detached and disposed.
			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
			{
				pEntity.dispose();
			}
			engineLock.unlock();
		}
	}
	
	/**
	 * Unlike Delect, this detaches the entity only from the content container.
	 */
	public void DelectChild(Engine mEngine, final IEntity pEntity){
		if (pEntity!=null)
		{
			Engine.EngineLock engineLock = mEngine.getEngineLock();
			engineLock.lock();
			contentEntity.detachChild(pEntity);//  脱离父类并不释放资源
			if (!pEntity.isDisposed()) {
				pEntity.dispose();
			}
			engineLock.unlock();
		}	
	}
	
	/**
	 * Replaces the content with an empty container and removes the dots; pageCount and realWidth
	 * keep their old values until the next setScallPoint.
	 */
	public void clearChild(){
		Entity entity = new Entity(0,0);
		this.setContent(entity);
		currentPage = 1;
		if (pagePoints!=null) {
			pagePoints.clear();
		}
		Delect(mEngine, pointRect);
		pointRect = null;
	}

	public float getPointOffsetX() {
		return pointOffsetX;
	}

	public void setPointOffsetX(float pointOffsetX) {
		this.pointOffsetX = pointOffsetX;
	}

	public float getPointOffsetY() {
		return pointOffsetY;
	}

	public void setPointOffsetY(float pointOffsetY) {
		this.pointOffsetY = pointOffsetY;
	}

	public Entity getScrollEntity() {
		return contentEntity;
	}

	public int getMaxPageCount() {
		return maxPageCount;
	}

	public void setMaxPageCount(int maxPageCount) {
		this.maxPageCount = maxPageCount;
	}
	
	/**
	 * Logs the position before and after the move under the tag "test".
	 */
	@Override
	public void setPosition(float pX, float pY) {
		Log.i("test", "x,y:"+this.getX()+","+this.getY()+",px:"+pX+","+pY);
		super.setPosition(pX, pY);
		Log.i("test", "22222x,y:"+this.getX()+","+this.getY()+",px:"+pX+","+pY);
	}
}
