/*
 * Walks an animated sprite to a target point and swaps between a walking animation and a resting
 * animation, mirroring both the sprite and its attached shadow sprite by direction. startMove
 * stores the target, picks the direction from the x difference, works out a duration, starts the
 * walking animation and registers a MoveModifier whose finish callback calls stopMove. stopMove
 * plays the resting animation, clears the moving flag and then tells the listener. Both methods
 * read the shadow offsets fixed in the constructor, and startAnim and stopAnim must be set
 * beforehand or the frames and flip stay as they were.
 */
package com.wl.game.worldmap;

import com.wl.util.XShadowSetInfo;
import com.wl.xmainrols.SpriteAnimSet;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * 地图角色需要移动的Role
 */
public class XMapModleRole extends AnimatedSprite {
	private boolean isMoving = false;
	private float toPointX, toPointY;
	private SpriteAnimSet startAnim, stopAnim;
	/**
	 * Stays 0 until the first startMove, so a stopMove before that changes neither animation nor
	 * shadow, but still clears the flag and notifies.
	 */
	private int cDirection;//1,右，-1左。
	private int shadowLeftPadding,shadowBottomPadding;
	/**
	 * Offsets used while walking (startMove); the two above are used at rest (constructor and
	 * stopMove).
	 */
	private int shadowLeftPaddingMove,shadowBottomPaddingMove;
	private Sprite Shadow;
	private OnMoveCompleteListener pOnMoveCompleteListener;
	/**
	 * 地图角色需要移动的...最后调用了super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	 * @param pX  二维X坐标
	 * @param pY  二维Y坐标
	 * @param pTiledTextureRegion  AndEngineAnimatedSprite
	 * @param pShadowTextureRegion 人物动画角色影子的图片
	 * @param shadowSet 人物行走影子图片的四个参数
	 * @param pVertexBufferObjectManager 顶点管理器
	 */
	public XMapModleRole(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,TextureRegion pShadowTextureRegion,
			XShadowSetInfo shadowSet,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		if(shadowSet!=null){//如果有设置影子，读取影子参数
			shadowLeftPadding = shadowSet.getLeftPadding();
			shadowBottomPadding = shadowSet.getBottomPadding();
			shadowLeftPaddingMove = shadowSet.getLeftPaddingMove();
			shadowBottomPaddingMove = shadowSet.getBottomPaddingMove();
		}else {//如果没有影子参数，用默认影子系数
			// With no shadowSet the walking and resting offsets are equal; e.g. sprite width 64
			// and shadow width 40 give 64 - 20 + 5 = 49. The shadow region is used either way, so
			// it must not be null.
			shadowLeftPadding = (int)(this.getWidth()-pShadowTextureRegion.getWidth()/2f + 5);
			shadowBottomPadding = (int)(pShadowTextureRegion.getHeight()/2f - 5);
			shadowLeftPaddingMove = (int)(this.getWidth()-pShadowTextureRegion.getWidth()/2f + 5);
			shadowBottomPaddingMove = (int)(pShadowTextureRegion.getHeight()/2f - 5);
		}
		Shadow = new Sprite(0,0,pShadowTextureRegion, pVertexBufferObjectManager);
		// The shadow is a child, so this position is relative to the sprite: its top sits
		// shadowBottomPadding above the sprite's bottom edge.
		Shadow.setPosition(shadowLeftPadding, this.getHeight()-shadowBottomPadding);
		Shadow.setZIndex(-1);
		this.attachChild(Shadow);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	/**
	 * 向坐标xy移动角色
	 * @param x	坐标
	 * @param y	坐标
	 */
	public void startMove(float x,float y){
		// A move still under way is dropped, so only the newest one ends in stopMove.
		this.clearEntityModifiers();
		toPointX = x;
		toPointY = y;
		isMoving = true;
		
		float bgLocalX=this.getX();//根据（x，y）判断是否翻转
		
		// An equal x counts as moving right.
		if(toPointX>=bgLocalX){
			cDirection = 1;
		}else {
			cDirection = -1;
		}
		float moveXall = Math.abs(toPointX-this.getX());
		float moveYall = Math.abs(toPointY-this.getY());
		float time;
		// Duration comes from the longer axis at 300 px per second plus 0.5 s; e.g. dx 600 and dy
		// 150 give 600/300 + 0.5 = 2.5 s.
		if(moveXall>moveYall){
			time = moveXall/300f+0.5f;
		}else {
			time = moveYall/300f+0.5f;
		}
		
		// Without startAnim the sprite still moves, but keeps its current frames, flip and shadow
		// position.
		if(cDirection>0){
			if(startAnim!=null){
				this.setFlippedHorizontal(false);
				Shadow.setPosition(shadowLeftPaddingMove, this.getHeight()-shadowBottomPaddingMove);
				this.animate(startAnim.getAnimTime(), startAnim.getStartIndex(), startAnim.getStopIndex(), startAnim.isLooping());
			}
		}else if(cDirection<0){
			if(startAnim!=null){
				this.setFlippedHorizontal(true);
				// Mirrors the shadow offset across the flipped sprite; e.g. width 100, shadow
				// width 40 and padding 10 put the shadow at x 50.
				Shadow.setPosition(this.getWidth()-Shadow.getWidth()-shadowLeftPaddingMove, this.getHeight()-shadowBottomPaddingMove);
				this.animate(startAnim.getAnimTime(), startAnim.getStartIndex(), startAnim.getStopIndex(), startAnim.isLooping());
			}
		}
		// The move always starts from the current position, so a restarted move continues from
		// wherever the sprite was stopped.
		this.registerEntityModifier(new MoveModifier(time, this.getX(), toPointX, this.getY(), toPointY, new IEntityModifier.IEntityModifierListener() {
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
			}
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
				stopMove();
			}
		}));
	}
	/**
	 * 停止移动角色
	 */
	public void stopMove(){
		if(cDirection>0){
			if(stopAnim!=null){
				Shadow.setPosition(shadowLeftPadding, this.getHeight()-shadowBottomPadding);
				this.setFlippedHorizontal(false);
				this.animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(), stopAnim.getStopIndex(), stopAnim.isLooping());
			}
		}else if(cDirection<0){
			if(stopAnim!=null){
				Shadow.setPosition(this.getWidth()-Shadow.getWidth()-shadowLeftPadding, this.getHeight()-shadowBottomPadding);
				this.setFlippedHorizontal(true);
				this.animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(), stopAnim.getStopIndex(), stopAnim.isLooping());
			}
		}
		// The flag is cleared before the listener runs, so the listener sees isMoving() as false
		// and may call startMove again.
		isMoving = false;
		if(pOnMoveCompleteListener!=null){
			pOnMoveCompleteListener.onMoveComplete(XMapModleRole.this);
		}
	}
	/**
	 * 是否在移动角色
	 */
	public boolean isMoving(){
		return isMoving;
	}
	
	public SpriteAnimSet getStartAnim() {
		return startAnim;
	}
	/***
	 * 设置移动动画 
	 * @param startAnim 移动动画
	 */
	public void setStartAnim(SpriteAnimSet startAnim) {
		this.startAnim = startAnim;
	}
	public SpriteAnimSet getStopAnim() {
		return stopAnim;
	}
	/**
	 * 设置停止动画
	 * @param stopAnim 停止动画
	 */
	public void setStopAnim(SpriteAnimSet stopAnim) {
		this.stopAnim = stopAnim;
	}
	
	/**
	 * Plays the given set at once without storing it; it must not be null.
	 */
	public void setDefautlAnim(SpriteAnimSet spriteAnimSet){
		this.animate(spriteAnimSet.getAnimTime(), spriteAnimSet.getStartIndex(), spriteAnimSet.getStopIndex(), spriteAnimSet.isLooping());
	}
	
	public void setOnMoveCompleteListener(
            final OnMoveCompleteListener pOnMoveCompleteListener) {
            this.pOnMoveCompleteListener = pOnMoveCompleteListener;
    }
	/**
	 * Called from stopMove with this sprite, after every finished move and after any direct
	 * stopMove call.
	 */
	public static interface OnMoveCompleteListener {
        public void onMoveComplete(final XMapModleRole pXMapModleRole);
	}
}
