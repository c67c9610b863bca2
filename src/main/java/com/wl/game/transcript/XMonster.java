/*
 * Animated map monster with a mirrored shadow, an optional name label and an optional looping
 * fabao sprite beside that label; it walks through a PhysicsHandler registered on itself.
 * startMove sets velocity and facing; each frame, onManagedUpdate checks whether the X target is
 * reached and then calls stopMove, which plays the stop animation, zeroes velocity and notifies
 * the complete listener. startMove does nothing until setStartAnim has supplied an animation, and
 * the clamping helpers only give real limits after setBoundary. The moving listener fires on every
 * frame update.
 */
package com.wl.game.transcript;

import android.text.TextUtils;

import com.wl.game.city.RolesUsedUtil;
import com.wl.game.data.SocketData;
import com.wl.util.MyUtil;
import com.wl.util.XRect;
import com.wl.xfont.XStrokeFont;
import com.wl.xmainrols.SpriteAnimSet;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class XMonster extends AnimatedSprite {

	/** 起始点x，y坐标 */
	private float A_X;
	/**
	 * Start position taken from the constructor's pX/pY; here it is only read and written through
	 * its getter and setter.
	 */
	private float A_Y;
	/** 移动速度 */
	private float velocity;
	/** 移动范围 */
	private float move_scope;
	private XRect rectTouch;
	/** 移动方向 */
	private boolean walk_direction = true;
	// 角色分别在上下左右四个方向上的移动距离限制
	private float leftUpX = -1;
	/**
	 * All four limits start at -1, so until setBoundary runs the clamping helpers map every value
	 * to -1.
	 */
	private float leftUpY = -1;
	private float rightDownX = -1;
	private float rightDownY = -1;
	private SpriteAnimSet startAnim;
	private SpriteAnimSet stopAnim;
	/**
	 * Facing of the current move: 1 toward larger x, -1 toward smaller x, and 0 before the first
	 * startMove, which makes onManagedUpdate skip the arrival check and stopMove play no
	 * animation.
	 */
	private int cDirection;

	public XMonster(float pX, float pY, float move_scope,
			ITiledTextureRegion pTiledTextureRegion,
			TextureRegion pShadowTextureRegion, XStrokeFont name_font,
			int shadowLeftPading, int shadowBottomPading, boolean standRight,
			VertexBufferObjectManager pVertexBufferObjectManager,
			int cameraWidth, int cameraHeigth, float velocity,
			Sprite bg, String name, int height, BaseGameActivity bga, BoundCamera mBoundCamera) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.bga = bga;
		this.shadowBottomPading = shadowBottomPading;
		this.shadowLeftPading = shadowLeftPading;
		this.A_X = pX;
		this.A_Y =  pY;
		this.move_scope = move_scope;
		this.isMoving = true;
		// Speeds below 100 are raised to 100, so a zero or negative value still gives a finite
		// travel time in startMove.
		if (velocity < 100) {
			this.velocity = 100;
		} else {
			this.velocity = velocity;
		}
		this.bg = bg;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		Shadow = new Sprite(0, 0, pShadowTextureRegion, pVertexBufferObjectManager);
		Shadow.setZIndex(-1);
		attachChild(Shadow);
		// When facing left the sprite is mirrored, and the shadow is mirrored too by measuring its
		// padding from the right edge.
		if (!standRight) {
			setFlippedHorizontal(true);
			Shadow.setPosition(getWidth()- shadowLeftPading - Shadow.getWidth(),
					getHeight() - shadowBottomPading);
		} else {
			Shadow.setPosition(shadowLeftPading, getHeight()- shadowBottomPading);
		}
		// The touch rect is derived from the main role's image, not this monster's, and is set
		// only when a name is given.
		if (!TextUtils.isEmpty(name)) {
			rectTouch = RolesUsedUtil.getRoleTouchRectSize(SocketData
					.getInstance().getMainRole().getImg());
			if(!TextUtils.isEmpty(name)){
			nameText = new Text(0, 0, name_font, name,pVertexBufferObjectManager);
			// Centres the label horizontally and puts its bottom edge height pixels above the
			// sprite's bottom; for example, a sprite 120 high with height 90 puts the label's
			// bottom at y=30.
			nameText.setPosition((getWidth() - nameText.getWidth()) / 2,
					getHeight()-height- nameText.getHeight());
			attachChild(nameText);
			}
		}
	}

	/*
	 * 到达目标点时停止移动并将isMoving置为false
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);
		// Arrival is judged only on X, after converting it into background-local coordinates.
		// stopMove runs, and with it the complete listener, before the position snaps to toPointX
		// and before isMoving is cleared.
		if (1 == cDirection) {
			if (this.isMoving) {
				float bgLocalX = MyUtil.convertPointXLocal2BG(bg, getX());
				if (bgLocalX >= toPointX) {
					stopMove();
					setX(toPointX);
					this.isMoving = false;
				}
			}
		} else if (-1 == cDirection) {
			if (this.isMoving) {
				float bgLocalX = MyUtil.convertPointXLocal2BG(bg, getX());
				if (bgLocalX <= toPointX) {
					stopMove();
					setX(toPointX);
					this.isMoving = false;
				}
			}
		}
		if(pOnMovingListener!=null){
			pOnMovingListener.OnMoving();
		}
	}

	/**
	 * Target set by startMove; toPointY is stored but only toPointX is used for the arrival check.
	 */
	private float toPointX;
	private float toPointY;
	private Sprite Shadow;
	private float velocityX;
	private float velocityY;
	private int shadowLeftPading;
	private int shadowBottomPading;
	private PhysicsHandler mPhysicsHandler;
	private Sprite bg;

	/***
	 * 从哪里来要到哪里去
	 * 
	 * @param toX
	 * @param toY
	 */
	public void startMove(float toX, float toY) {
		// Without a start animation the call is ignored entirely, so no target or velocity is set.
		if (startAnim != null) {
			toPointX = toX;
			toPointY = toY;
			this.isMoving = true;
			float a_bg = getX();
			if (toPointX >= a_bg) {
				cDirection = 1;
			} else {
				cDirection = -1;
			}

			// 计算两点之间的距离 根据速度算出多长时间
			float thelong = (float) Math.sqrt(Math.pow((a_bg - toPointX), 2)
					+ Math.pow((getY() - toPointY), 2));
			// Each axis gets its share of velocity so the straight-line speed equals velocity. For
			// example, moving from (0,0) to (300,400) gives a distance of 500, a time of 5 s at
			// speed 100, and so vx=60 and vy=80. A zero distance gives zero velocity and avoids
			// dividing by zero.
			velocityX = thelong == 0 ? 0 : (toPointX - a_bg) / (thelong / velocity);
			velocityY = thelong == 0 ? 0 : (toPointY - getY()) / (thelong / velocity);

			// A monster at rest turns to face the new direction and starts the walk animation. One
			// already moving only turns when the direction reverses, so its running animation
			// continues.
			if (0 == mPhysicsHandler.getVelocityX()
					&& 0 == mPhysicsHandler.getVelocityY()) {
				if (cDirection > 0) {
					if (startAnim != null) {
						setFlippedHorizontal(false);
						Shadow.setPosition(shadowLeftPading, getHeight()
								- shadowBottomPading);
						animate(startAnim.getAnimTime(),
								startAnim.getStartIndex(),
								startAnim.getStopIndex(), startAnim.isLooping());
					}
				} else if (cDirection < 0) {
					if (startAnim != null) {
						setFlippedHorizontal(true);
						Shadow.setPosition(getWidth() - Shadow.getWidth()
								- shadowLeftPading, getHeight()
								- shadowBottomPading);
						animate(startAnim.getAnimTime(),
								startAnim.getStartIndex(),
								startAnim.getStopIndex(), startAnim.isLooping());
					}
				}
			} else {
				if (mPhysicsHandler.getVelocityX() > 0 && cDirection < 0) {
					if (startAnim != null) {
						setFlippedHorizontal(true);
						Shadow.setPosition(getWidth() - Shadow.getWidth()
								- shadowLeftPading, getHeight()
								- shadowBottomPading);
					}
				} else if (mPhysicsHandler.getVelocityX() < 0 && cDirection > 0) {
					if (startAnim != null) {
						setFlippedHorizontal(false);
						Shadow.setPosition(shadowLeftPading, getHeight()
								- shadowBottomPading);
					}
				}
			}
			// cDirection is always 1 or -1 by this point, so the computed velocity is applied in
			// either case.
			if (1 == cDirection) {
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			} else if (-1 == cDirection) {
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			}
		}
	}

	/***
	 * 停止移动
	 */
	public void stopMove() {
		// The stop animation faces the last move direction; with cDirection 0 no animation plays,
		// but velocity is still zeroed and the listener still fires.
		if (cDirection > 0) {
			if (stopAnim != null) {
				setFlippedHorizontal(false);
				animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(),
						stopAnim.getStopIndex(), stopAnim.isLooping());
			}
		} else if (cDirection < 0) {
			if (stopAnim != null) {
				setFlippedHorizontal(true);
				animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(),
						stopAnim.getStopIndex(), stopAnim.isLooping());
			}
		}
		mPhysicsHandler.setVelocity(0);
		if (pOnMoveCompleteListener != null) {
			pOnMoveCompleteListener.onMoveComplete(this);
		}
	}

	private boolean isMoving;

	public float getVelocityX() {
		return velocityX;
	}

	/**
	 * Also pushes the value into the physics handler, so the motion changes on the next update
	 * without going through startMove.
	 */
	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
		mPhysicsHandler.setVelocityX(velocityX);
	}

	public float getVelocityY() {
		return velocityY;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
		mPhysicsHandler.setVelocityY(velocityY);
	}

	public SpriteAnimSet getStartAnim() {
		return startAnim;
	}

	public void setStartAnim(SpriteAnimSet startAnim) {
		this.startAnim = startAnim;
	}

	public SpriteAnimSet getStopAnim() {
		return stopAnim;
	}

	public void setStopAnim(SpriteAnimSet stopAnim) {
		this.stopAnim = stopAnim;
	}

	/**
	 * Plays the given set at once, with no null check on the argument.
	 */
	public void setDefautlAnim(SpriteAnimSet spriteAnimSet) {
		animate(spriteAnimSet.getAnimTime(), spriteAnimSet.getStartIndex(),
				spriteAnimSet.getStopIndex(), spriteAnimSet.isLooping());
	}

	/***
	 * 设置移动范围，限制在背景范围内
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void setBoundary(float x, float y, float width, float height) {
		// Keeps the sprite's top-left inside both the requested box and the background. For
		// example, x=100, width=400, a sprite 60 wide and a background 480 wide give leftUpX=70
		// and rightDownX=min(440, 420)=420.
		leftUpX = x - getWidth() / 2;
		if (leftUpX < 0) {
			leftUpX = 0;
		}
		leftUpY = y - getHeight();
		if (leftUpY < 0) {
			leftUpY = 0;
		}
		rightDownX = x + width - getWidth();
		if (rightDownX > bg.getWidth() - getWidth()) {
			rightDownX = bg.getWidth() - getWidth();
		}
		rightDownY = y + height - getHeight();
		if (rightDownY > bg.getHeight() - getHeight()) {
			rightDownY = bg.getHeight() - getHeight();
		}
	}

	/**
	 * 判断垂直方向上的Y是否在限制内
	 * 
	 * @param curY
	 *            要移动到的point.y
	 * @return 检测之后的point.y
	 */
	public float checkPointToBoundaryUpDown(float curY) {
		// A value on or beyond a limit snaps to it; the X version uses strict comparisons, which
		// gives the same result.
		if (curY <= leftUpY) {
			curY = leftUpY;
		} else if (curY >= rightDownY) {
			curY = rightDownY;
		}
		return curY;
	}

	/**
	 * 判断水平方向上的X是否在限制内
	 * 
	 * @param curX
	 *            要移动到的point.X
	 * @return 检测之后的point.x
	 */
	public float checkPointToBoundaryLeftRight(float curX) {
		if (curX < leftUpX) {
			curX = leftUpX;
		} else if (curX > rightDownX) {
			curX = rightDownX;
		}
		return curX;
	}

	/**
	 * 直接setPosition到某点然后加上边缘判断
	 * @param pX
	 * @param pY
	 */
	public void setPositionForBounary(float pX, float pY) {
		// Moves immediately with both axes clamped; the physics handler and any move in progress
		// are not touched.
		setPosition(checkPointToBoundaryLeftRight(pX),
				checkPointToBoundaryUpDown(pY));
	}

	public interface OnMoveCompleteListener {
		public void onMoveComplete(XMonster role);
	}

	private OnMoveCompleteListener pOnMoveCompleteListener;
	private OnMovingListener pOnMovingListener;
	private Text nameText;
	private AnimatedSprite sp_fabao;
	private BaseGameActivity bga;

	public interface OnMovingListener {
		public void OnMoving();
	}

	public void setOnMoveCompleteListener(
			OnMoveCompleteListener pOnMoveCompleteListener) {
		this.pOnMoveCompleteListener = pOnMoveCompleteListener;
	}
	
	public void setOnMovingListener(
			OnMovingListener pOnMovingListener) {
		this.pOnMovingListener = pOnMovingListener;
	}

	/**
	 * Only turns the monster to face left; it does nothing when it already does.
	 */
	public void flipImage() {
		if (!isFlippedHorizontal()) {
			Shadow.setPosition(getWidth() - Shadow.getWidth()-shadowLeftPading, getHeight()-shadowBottomPading);
			setFlippedHorizontal(true);
		}
	}

	public float getA_X() {
		return A_X;
	}

	public void setA_X(float a_X) {
		A_X = a_X;
	}

	public float getA_Y() {
		return A_Y;
	}

	public void setA_Y(float a_Y) {
		A_Y = a_Y;
	}

	public float getMove_scope() {
		return move_scope;
	}

	public void setMove_scope(float move_scope) {
		this.move_scope = move_scope;
	}

	public boolean isWalk_direction() {
		return walk_direction;
	}

	public void setWalk_direction(boolean walk_direction) {
		this.walk_direction = walk_direction;
	}

	/**
	 * The fabao sprite's user data holds its id, so a matching id leaves the current sprite in
	 * place.
	 */
	public void updateFabao(final TiledTextureRegion ttr_fabao, final int fabaoID) {
		// Ignored when the region is null, fabaoID is 0 or there is no name label. An existing
		// sprite with the same id is kept.
		if(ttr_fabao != null && fabaoID != 0 && nameText != null){
			if(sp_fabao != null){
				if((Integer)sp_fabao.getUserData() != fabaoID){
					// Removing and creating the sprite is queued on the update thread, so the
					// child list is not changed while the engine is iterating it.
					bga.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
					sp_fabao.detachSelf();
					if (!sp_fabao.isDisposed()) {
						sp_fabao.dispose();
					}
					// Placed just right of the label, overlapping it by 4 pixels and centred on it
					// vertically; for example, a 40-high region beside a 20-high label sits 10
					// pixels above the label's top.
					sp_fabao = new AnimatedSprite(nameText.getX()	+ nameText.getWidth() - 4, nameText.getY()- (ttr_fabao.getHeight() - nameText.getHeight())/ 2, ttr_fabao, bga.getVertexBufferObjectManager());
					sp_fabao.setUserData(fabaoID);		
					sp_fabao.setScale(0.8f);
					sp_fabao.setZIndex(-1);
					// Four 200 ms frames, indices 0 to 3, looping.
					sp_fabao.animate(new long[] { 200, 200, 200, 200 }, 0, 3, true);
					attachChild(sp_fabao);
					// Re-sorts children so the zIndex -1 takes effect and the fabao draws behind
					// the monster.
					sortChildren();
				}
			});
		}
	}else{	
		bga.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				// Checked again inside the runnable, because it runs later and an earlier queued
				// runnable may have created a sprite in the meantime.
				if (sp_fabao != null) {
					sp_fabao.detachSelf();
					if (!sp_fabao.isDisposed()) {
						sp_fabao.dispose();
					}
				}
				sp_fabao = new AnimatedSprite(nameText.getX()+ nameText.getWidth() - 4, 
						nameText.getY() - (ttr_fabao.getHeight() - nameText.getHeight())/ 2,
						ttr_fabao, bga.getVertexBufferObjectManager());
				sp_fabao.setUserData(fabaoID);		
				sp_fabao.setScale(0.8f);
				sp_fabao.setZIndex(-1);
				sp_fabao.animate(new long[] { 200, 200, 200, 200 }, 0, 3, true);
				attachChild(sp_fabao);
				sortChildren();
			}
		});
	}
	}
	}
}
