/*
 * Renders one player role as an AndEngine animated sprite on a scrolling background, with a
 * shadow, an optional name label with VIP and arena-rank icons, an optional looping item beside
 * the name, and one-shot effect animations. startMove clamps the target into the boundary box and
 * gives the PhysicsHandler velocity components whose combined speed equals velocity. Each frame,
 * onManagedUpdate checks whether X has reached the target and then calls stopMove, which zeroes
 * the velocity, plays the stop animation and notifies the listener. Facing is shown by a
 * horizontal flip, with the shadow and label mirrored to match. Scene changes made from timer
 * callbacks or callers are posted through runOnUpdateThread.
 */
package com.wl.xmainrols;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.wl.game.city.CommonDataObj;
import com.wl.game.city.GameCityActivity;
import com.wl.game.city.RolesUsedUtil;
import com.wl.game.data.RoleInfo;
import com.wl.game.data.SocketData;
import com.wl.game.socketConn.ConnService;
import com.wl.util.MyUtil;
import com.wl.util.SettingOptions;
import com.wl.util.XRect;
import com.wl.util.XShadowSetInfo;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;
import org.andengine.util.texturepack.TexturePackTextureRegion;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class XRole extends AnimatedSprite {

	
	/**
	 * Registered as an update handler in the constructor, so it moves the sprite by its velocity
	 * every frame; startMove also reads its current velocity to tell standing still from turning
	 * around.
	 */
	private PhysicsHandler mPhysicsHandler;

	/**
	 * Straight-line speed in pixels per second; the constructor raises any value below 100 to 100.
	 */
	private float velocity;
	/**
	 * Last components computed by startMove or passed to the setters; the setters also push them
	 * into the PhysicsHandler.
	 */
	private float velocityX;
	private float velocityY;
	
	private int cameraWidth;

	/** 开始移动动画 和 停止移动动画 */
	private SpriteAnimSet startAnim, stopAnim;
	
	/**
	 * Called at the end of every stopMove, including the one onManagedUpdate makes on arrival.
	 */
	private OnMoveCompleteListener pOnMoveCompleteListener;
	/**
	 * Called on every frame update, whether or not the role is moving.
	 */
	private OnMovingListener pOnMovingListener;
	
	/**
	 * Set true by the constructor and by startMove, and false by stopMove; onManagedUpdate checks
	 * for arrival only while it is true.
	 */
	private boolean isMoving;

	/**
	 * 1 means moving right and -1 means moving left; it stays 0 until the first startMove, so
	 * neither the arrival check nor the stop animation runs before then.
	 */
	private int cDirection;
	/**
	 * Clamped target from startMove; only toPointX is compared for arrival, and Y is never
	 * snapped.
	 */
	private float toPointX, toPointY;
	
	/**
	 * Child drawn at z -1 under the role; startMove and stopMove move it whenever the facing
	 * changes.
	 */
	private Sprite Shadow;
	/**
	 * Standing and moving offsets. When the role faces left, the left offset is measured from the
	 * right edge instead: x = width - shadowWidth - padding.
	 */
	private int shadowLeftPadding,shadowBottomPadding,shadowLeftPaddingMove,shadowBottomPaddingMove;
	
	// 边界检查
	private float leftUpX = -1, leftUpY = -1, rightDownX = -1, rightDownY = -1;

	/**
	 * Null when there is no roleInfo, the nickname is empty or no font is given; every reposition
	 * checks for null, and updateFabao does nothing without it.
	 */
	private Text nameText;
	private Sprite bg;
	private RoleInfo roleInfo;
	/**
	 * Either library may be null, and then the matching icon lookup returns null and no icon is
	 * drawn.
	 */
	private TexturePackTextureRegionLibrary tp_vip_icons, tp_jingjiRanks;

	private BaseGameActivity bga;
	
	/**
	 * Null when the shorter constructor is used; otherwise it is asked to update its chase entity
	 * every frame.
	 */
	private BoundCamera mCamera;				// 跟随时移动视角用
	
	/**
	 * Set only when the name label is built.
	 */
	private XRect rectTouch;
	
	/**
	 * The item sprite's user data holds its id, so updateFabao can tell whether it needs
	 * replacing.
	 */
	private AnimatedSprite sp_fabao;
	//true 正在做特效
	private boolean istexiao = false;
	
	
	/**
	 * Steps run in order: speed floor, physics handler, shadow offsets, default boundary, then the
	 * label and icons, which depend on the sprite size.
	 */
	public XRole(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, 
			TexturePackTextureRegionLibrary tp_vip_icons, TexturePackTextureRegionLibrary tp_jingjiRanks,
			TextureRegion pShadowTextureRegion, XShadowSetInfo shadowSet, Font name_font,
			VertexBufferObjectManager pVertexBufferObjectManager, int cameraWidth, int cameraHeigth, 
			float velocity, Sprite bg, RoleInfo pRoleInfo, BaseGameActivity bga, BoundCamera mCamera) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.mCamera = mCamera;
		
		// The first frame does nothing with this, because cDirection is still 0.
		isMoving = true;
		// Example: 60 becomes 100, while 150 stays 150.
		if(velocity<100)
			this.velocity = 100f;
		else
			this.velocity = velocity;
		
		this.tp_vip_icons = tp_vip_icons;
		this.tp_jingjiRanks = tp_jingjiRanks;
		
		roleInfo = pRoleInfo;
		this.bg = bg;
		this.bga = bga;
		
		// Registered here so every frame applies the velocity set by startMove and stopMove.
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		
		if(null != shadowSet) {
			shadowLeftPadding = shadowSet.getLeftPadding();
			shadowBottomPadding = shadowSet.getBottomPadding();
			shadowLeftPaddingMove = shadowSet.getLeftPaddingMove();
			shadowBottomPaddingMove = shadowSet.getBottomPaddingMove();
		} else {
			// With no shadow settings, the shadow offsets come from the sizes. Example: an 80-wide
			// sprite with a 60x20 shadow gives a left padding of 15 and a bottom padding of 5, for
			// both standing and moving.
			shadowLeftPadding = (int) (getWidth() / 2
					- pShadowTextureRegion.getWidth() / 2 
					+ 5);
			shadowBottomPadding = (int) (pShadowTextureRegion.getHeight() / 2 - 5);
			shadowLeftPaddingMove =  (int) (getWidth() / 2
					- pShadowTextureRegion.getWidth() / 2 
					+ 5);
			shadowBottomPaddingMove = (int) (pShadowTextureRegion.getHeight() / 2 - 5);
		}
		
		Shadow = new Sprite(0, 0, pShadowTextureRegion, pVertexBufferObjectManager);
		// Starts in the standing pose, facing right, using the standing offsets.
		Shadow.setPosition(shadowLeftPadding, getHeight() - shadowBottomPadding);
		Shadow.setZIndex(-1);
		attachChild(Shadow);
		
		// The fields start at -1, so the default box here always covers the camera minus the
		// sprite size: an 800x480 camera with an 80x120 sprite gives 0..720 by 0..360 until
		// setBoundary replaces it.
		if (-1 == leftUpX)
			leftUpX = 0;
		if (-1 == leftUpY)
			leftUpY = 0;
		if (-1 == rightDownX)
			rightDownX = cameraWidth - getWidth();
		if (-1 == rightDownY)
			rightDownY = cameraHeigth - getHeight();
		
		if(null != roleInfo) {
			if (!TextUtils.isEmpty(roleInfo.getNickname()) && name_font != null) {
				
				// 触摸框
				rectTouch = RolesUsedUtil.getRoleTouchRectSize(SocketData.getInstance().getMainRole().getImg());
				
				// 角色名字
				nameText = new Text(0, 0, name_font, " [" 
						+ roleInfo.getCode() + "服]"+ roleInfo.getNickname(), pVertexBufferObjectManager);
				// Centred on the standing centre X for this image, 20 px above the role height
				// measured from the bottom.
				nameText.setPosition(
						(RolesUsedUtil.getCenterStandX(pRoleInfo.getImg()) - nameText.getWidth() / 2),
						getHeight() - (RolesUsedUtil.getRoleHeight(pRoleInfo.getImg())) - 20);
				nameText.setColor(ColorUtils
						.convertARGBPackedIntToColor(Color.argb(255, 238, 226,13)));
				
				// 角色VIP等级
				TextureRegion vipIcon = getVipIcon(roleInfo.getVip_level());
				if (null != vipIcon) {
					Sprite sp_vipIcon = new Sprite(0, 0, vipIcon, pVertexBufferObjectManager);
					// Example: a label at x 30 with a 20-wide icon puts the icon at 20 and shifts
					// the label to 40, right after the icon.
					sp_vipIcon.setPosition(nameText.getX() - sp_vipIcon.getWidth() / 2, nameText.getY());
					nameText.setPosition((sp_vipIcon.getX() + sp_vipIcon.getWidth()), nameText.getY());
					attachChild(sp_vipIcon);
					
				}
				
				// 竞技场排名
				TextureRegion rankIcon = getJingjiRankIcon(roleInfo.getRank());
				if(null != rankIcon) {
					Sprite sp_rankIcon = new Sprite(0, 0, rankIcon, pVertexBufferObjectManager);
					// Centred over the label and sitting just above it, using the label position
					// after any VIP shift.
					sp_rankIcon.setPosition(
							nameText.getX() + (nameText.getWidth() - rankIcon.getWidth())/2, 
							nameText.getY() - rankIcon.getHeight());
					attachChild(sp_rankIcon);
				}
				
				// Attached after the icons, so it is drawn on top of them.
				attachChild(nameText);
			}
		}
	}
	
	/**
	 * Same as the full constructor, without a camera to chase.
	 */
	public XRole(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, 
			TexturePackTextureRegionLibrary tp_vip_icons, TexturePackTextureRegionLibrary tp_jingjiRanks,
			TextureRegion pShadowTextureRegion, XShadowSetInfo shadowSet, Font name_font,
			VertexBufferObjectManager pVertexBufferObjectManager, int cameraWidth, int cameraHeigth, 
			float velocity, Sprite bg, RoleInfo pRoleInfo, BaseGameActivity bga) {
		this(pX, pY, pTiledTextureRegion, tp_vip_icons, tp_jingjiRanks, pShadowTextureRegion, shadowSet, name_font,
				pVertexBufferObjectManager, cameraWidth, cameraHeigth, velocity, bg, pRoleInfo, bga, null);
	}
	
	/**
	 * 根据vip获取对应等级的图标
	 * @param vip_level
	 * @return null if there is no icon for the vip level
	 */
	public TextureRegion getVipIcon(int vip_level){
		TexturePackTextureRegion tptr = null;
		if(null == tp_vip_icons)
			return tptr;
		
		// Levels 1 to 9 map to indices 0 to 8, so level 3 gives index 2; any other level returns
		// null.
		switch (vip_level) {
		case 1:
			tptr = tp_vip_icons.get(0);
			break;
		case 2:
			tptr = tp_vip_icons.get(1);
			break;
		case 3:
			tptr = tp_vip_icons.get(2);
			break;
		case 4:
			tptr = tp_vip_icons.get(3);
			break;
		case 5:
			tptr = tp_vip_icons.get(4);
			break;
		case 6:
			tptr = tp_vip_icons.get(5);
			break;
		case 7:
			tptr = tp_vip_icons.get(6);
			break;
		case 8:
			tptr = tp_vip_icons.get(7);
			break;
		case 9:
			tptr = tp_vip_icons.get(8);
			break;
		default:
			break;
		}
		return tptr;
	}
	
	/**
	 * <b>功能：</b>根据不同名次获取对应的竞技场职位图标
	 */
	public TextureRegion getJingjiRankIcon(int rank) {
		TexturePackTextureRegion tptr = null;
		if(null == tp_jingjiRanks)
			return tptr;
		
		// Bands: 1 gives index 0, 2–10 gives 1, 11–100 gives 2, 101–500 gives 3, 501–1000 gives 4
		// and 1001 up gives 5. For example, rank 37 gives index 2, and 0 or a negative rank
		// returns null.
		if(rank >= 1001) {
			tptr = tp_jingjiRanks.get(5);
		} else if (rank <= 1000 && rank >= 501) {
			tptr = tp_jingjiRanks.get(4);
		} else if (rank <= 500 && rank >= 101) {
			tptr = tp_jingjiRanks.get(3);
		} else if (rank <= 100 && rank >= 11) {
			tptr = tp_jingjiRanks.get(2);
		} else if (rank <= 10 && rank >= 2) {
			tptr = tp_jingjiRanks.get(1);
		} else if (rank == 1) {
			tptr = tp_jingjiRanks.get(0);
		} 
		return tptr;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		// Super runs first, so the PhysicsHandler has already advanced the position before the
		// arrival test.
		super.onManagedUpdate(pSecondsElapsed);
		if(1 == cDirection) { // 往右侧移动
			if(isMoving) {
				final float lm = MyUtil.convertPointXLocal2BG(bg, getX());
				if(lm >= toPointX) {
					// stopMove notifies the listener before X is snapped back to the target, so
					// the listener sees the overshooting position.
					stopMove();
					setX(toPointX);
					isMoving = false;
				}
			}
		} else if(-1 ==cDirection) {
			if(isMoving) {
				final float lm = MyUtil.convertPointXLocal2BG(bg, getX());
				if(lm <= toPointX) {
					stopMove();
					setX(toPointX);
					isMoving = false;
				}
			}
		}
		//回调
		if(pOnMovingListener != null){
			pOnMovingListener.OnMoving();
		}
		
		/***** 更新视角 ******/
		if(null != mCamera) {
			// Keeps the camera on the chased entity after this frame's move.
			mCamera.updateChaseEntity();
		}
	}
	
	/**
	 * 开始移动到指定坐标位置。
	 * @param toX 目标地点横坐标
	 * @param toY 目标地点纵坐标
	 * @return 是否开始移动
	 */
	public boolean startMove(float toX, float toY) {
		
		boolean isOpMove = false;
		
		// Both coordinates are clamped first, so the direction and speed are computed against the
		// clamped point.
		toPointX = checkPointToBoundaryLeftRight(toX);
		toPointY = checkPointToBoundaryUpDown(toY);
		
		isMoving = true;
		float startX = getX();
		float startY = getY();
		
		// An equal X counts as moving right.
		if(toPointX >= startX) {
			cDirection = 1;
		} else {
			cDirection = -1;
		}
				
		float distance = (float) Math.sqrt((Math.pow(startX - toPointX, 2) 
				+ Math.pow(startY - toPointY, 2)));		

		// A zero distance returns false without touching the velocity, though isMoving and
		// cDirection have already been set.
		if(0 == distance) {
			return isOpMove;
		} else {
			//匀速，让每秒移动的速度都保持在velocity.
			velocityX = (toPointX - startX)/(distance/velocity);
			velocityY = (toPointY - startY)/(distance/velocity);
			
			// The start animation begins only from standing. A reversal mid-move only flips the
			// sprite and moves the shadow and label, keeping the running frames; a move in the
			// same direction changes nothing visible. Without startAnim no flip happens at all.
			if(0 == mPhysicsHandler.getVelocityX() && 0 == mPhysicsHandler.getVelocityY()) {				
				//刚开始站着不动。
				if(cDirection > 0) {   //向右侧移动。
					if(null != startAnim) {
						setFlippedHorizontal(false);
						Shadow.setPosition(shadowLeftPaddingMove, getHeight() - shadowBottomPaddingMove);
						if(null != nameText)
							nameText.setPosition((RolesUsedUtil.getCenterMoveX(roleInfo.getImg()) - nameText.getWidth() / 2), 
								getHeight() - (RolesUsedUtil.getRoleHeight(roleInfo.getImg())) - 20);
						animate(startAnim.getAnimTime(), startAnim.getStartIndex(), 
								startAnim.getStopIndex(), startAnim.isLooping());
					} 
				} else if(cDirection < 0){   //向左侧移动
					if(null != startAnim) {
						setFlippedHorizontal(true);
						// Mirrors the moving shadow offset from the right edge.
						Shadow.setPosition(getWidth() - Shadow.getWidth() - shadowLeftPaddingMove, 
								getHeight() - shadowBottomPaddingMove);
						if(null != nameText)
							nameText.setPosition((getWidth() - RolesUsedUtil.getCenterMoveX(roleInfo.getImg()) 
								- nameText.getWidth() / 2),
								getHeight() - (RolesUsedUtil.getRoleHeight(roleInfo.getImg())) - 20);
						animate(startAnim.getAnimTime(), startAnim.getStartIndex(), 
								startAnim.getStopIndex(), startAnim.isLooping());
					}
				}
			} else if(mPhysicsHandler.getVelocityX() > 0 && cDirection < 0) {  
				//如果是在向右侧移动，由于某种原因需要向左侧移动。
				if(null != startAnim) {
					setFlippedHorizontal(true);
					Shadow.setPosition(getWidth() - Shadow.getWidth() - shadowLeftPaddingMove, 
							getHeight() - shadowBottomPaddingMove);
					if(null != nameText)
						nameText.setPosition((getWidth() - RolesUsedUtil.getCenterMoveX(roleInfo.getImg()) - nameText.getWidth() / 2),
							getHeight() - (RolesUsedUtil.getRoleHeight(roleInfo.getImg())) - 20);
				}
			} else if (mPhysicsHandler.getVelocityX() < 0 && cDirection > 0) {
				if(null != startAnim) {
					setFlippedHorizontal(false);
					Shadow.setPosition(shadowLeftPaddingMove, getHeight() - shadowBottomPaddingMove);
					if(null != nameText)
						nameText.setPosition((RolesUsedUtil.getCenterMoveX(roleInfo.getImg())
							- nameText.getWidth() / 2), 
							getHeight() - (RolesUsedUtil.getRoleHeight(roleInfo.getImg())) - 20);
				}
			}
			
			if(1 == cDirection) {
				// cDirection is always ±1 at this point, so the velocity is always applied.
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			} else if(-1 == cDirection) {
				mPhysicsHandler.setVelocity(velocityX, velocityY);
			} 
			isOpMove = true;
			
			return isOpMove;
		} 
	}
	
	/**
	 * 停止移动
	 *
	 */
	public void stopMove() {
		
		// Uses the standing offsets and centre. With no stopAnim, or with cDirection 0, only the
		// velocity, isMoving and the listener are affected.
		if(cDirection > 0) {
			if(null != stopAnim) {
				if(null != nameText)
					nameText.setPosition((RolesUsedUtil.getCenterStandX(roleInfo.getImg()) - nameText.getWidth() / 2),
						getHeight() - (RolesUsedUtil.getRoleHeight(roleInfo.getImg())) - 20);
				Shadow.setPosition(shadowLeftPadding, getHeight() - shadowBottomPadding);
				setFlippedHorizontal(false);
				animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(), stopAnim.getStopIndex(), 
						stopAnim.isLooping());
			}
		} else if(cDirection < 0) {
			if(null != stopAnim) {
				if(null != nameText)
					nameText.setPosition((getWidth() 
						- RolesUsedUtil.getCenterStandX(roleInfo.getImg()) 
						- nameText.getWidth() / 2), 
						getHeight() - (RolesUsedUtil.getRoleHeight(roleInfo.getImg())) - 20);
				Shadow.setPosition(getWidth() - Shadow.getWidth() - shadowLeftPadding,
						getHeight() - shadowBottomPadding);
				setFlippedHorizontal(true);
				animate(stopAnim.getAnimTime(), stopAnim.getStartIndex(), stopAnim.getStopIndex(),
						stopAnim.isLooping());
			}
		}
	
		// Zeroing the velocity lets the next startMove see a standing role and play the start
		// animation.
		mPhysicsHandler.setVelocity(0);
		isMoving = false;
		if(null != pOnMoveCompleteListener)
			pOnMoveCompleteListener.onMoveComplete(this);		
	}

	public float getVelocityX() {
		return velocityX;
	}

	/**
	 * Changes only the velocity; cDirection and the target stay the same, so the arrival test
	 * still uses the old direction.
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
	 * 设置动画信息。
	 * @param spriteAnimSet
	 */
	public void setDefautlAnim(SpriteAnimSet spriteAnimSet) {
		// Plays the given frames at once, without changing direction, offsets or movement.
		animate(spriteAnimSet.getAnimTime(), spriteAnimSet.getStartIndex(), spriteAnimSet.getStopIndex(), 
				spriteAnimSet.isLooping());
	}
	
	/**
	 * <b>功能：</b> 设置人物活动边界, 设定边界时，角色锚点没有改变（还是图像的左上角）
	 * @param leftUpX
	 * @param leftUpY
	 * @param width
	 * @param height
	 */
	public void setBoundary(float leftUpX, float leftUpY, float width, float height) {
		/** 设置边界时角色是以人物图像左上角作为锚点的 */
		this.leftUpX = leftUpX - getWidth() / 2;  
		// Example: boundary (100,200,400,300) with an 80x120 sprite and a 1000x600 background
		// gives left 60, top 80, right 420, bottom 380. Left and top are floored at 0; right and
		// bottom are capped so the sprite stays inside bg.
		if(this.leftUpX < 0)
			this.leftUpX = 0;
		
		this.leftUpY = leftUpY - getHeight();
		if(this.leftUpY < 0)
			this.leftUpY = 0;
		
		this.rightDownX = leftUpX + width - getWidth();
	
		if(this.rightDownX > bg.getWidth() - getWidth())
			this.rightDownX = bg.getWidth() - getWidth();
			
		this.rightDownY = leftUpY + height - getHeight();
		if(this.rightDownY > bg.getHeight() - getHeight())
			this.rightDownY = bg.getHeight() - getHeight();
	}
	
	/**
	 * 检查实际点的纵坐标值是否超越了边界
	 * @param pY
	 * @return
	 */
	public float checkPointToBoundaryUpDown(float pY) {
		
		// Bounds are inclusive; a Y on either edge comes back as that edge.
		if(pY <= leftUpY)
			pY = leftUpY;
		else if(pY >= rightDownY)
			pY = rightDownY;
		
		return pY;
	}
	
	/**
	 * 检查实际点的横坐标值是否超越了边界
	 * @param pX
	 * @return
	 */
	public float checkPointToBoundaryLeftRight(float pX) {
		
		// Any X between leftUpX and rightDownX comes back unchanged.
		if(pX < leftUpX)
			pX = leftUpX;
		else if(pX > rightDownX)
			pX = rightDownX;
		
		return pX;
	}
	
	/**
	 * 对于边界进行保护的setPosition方法，对左右两边和上下两边进行保护。
	 * @param pX
	 * @param pY
	 */
	public void setPositionForBounary(float pX, float pY) {
		// X and Y are clamped separately; this places the sprite without changing its velocity.
		setPosition(checkPointToBoundaryLeftRight(pX), checkPointToBoundaryUpDown(pY));
	}
	
	/**
	 * 移动完成所要做的事情
	 *
	 */
	public interface OnMoveCompleteListener{
		/**
		 * Receives the role that stopped, after its velocity is zeroed.
		 */
		public void onMoveComplete(XRole role);
	}
	
	//移动中
	public interface OnMovingListener{
		/**
		 * Fired from every frame update.
		 */
		public void OnMoving();		
	}
	
	public void setOnMoveCompleteListener(OnMoveCompleteListener pOnMoveCompleteListener) {
		this.pOnMoveCompleteListener = pOnMoveCompleteListener;
	}
	
	public void setOnMovingListener(OnMovingListener pOnMovingListener){
		this.pOnMovingListener = pOnMovingListener;
	}

	
	/********************************************** 1. 法宝  **************************************************/
	/**
	 * <b>函数名称：</b>updateFabao<br>
	 * <b>函数功能：</b>根据法宝ID.<br>
	 * <p><b>参数说明</b></p>
	 * <blockquote>
	 *		final TiledTextureRegion ttr_fabao<br>
	 * 		final int fabaoID<br>
	 * </p>
	 * @return void
	 */
	public void updateFabao(final TiledTextureRegion ttr_fabao, final int fabaoID) {
		
		// A null region, id 0 or a role without a name leaves the current item as it is.
		if(ttr_fabao == null || fabaoID == 0 || nameText == null) {
			return;
		}
		
		// A different id replaces the sprite; the same id leaves it alone. The user data is always
		// the Integer id set below.
		if(sp_fabao != null) {
			if((Integer)(sp_fabao.getUserData()) != fabaoID) {
				
				// Detach, dispose and attach run on the engine's update thread, not the caller's.
				bga.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						sp_fabao.detachSelf();
						if(!sp_fabao.isDisposed()) {
							sp_fabao.dispose();
						}

						// Overlaps the label's right edge by 5 px and is centred vertically on it.
						// Frames 0–3 loop at 200 ms each, so the region needs at least 4 tiles.
						sp_fabao = new AnimatedSprite(nameText.getX() + nameText.getWidth() - 5, 
								nameText.getY() - ((ttr_fabao.getHeight() - nameText.getHeight()) / 2) , 
								ttr_fabao, bga.getVertexBufferObjectManager());
						sp_fabao.setUserData(fabaoID);
						sp_fabao.setScale(0.8f);
						// z -1 followed by sortChildren draws the item behind the other children.
						sp_fabao.setZIndex(-1);
						sp_fabao.animate(new long[]{200, 200, 200, 200}, 0, 3, true);
						attachChild(sp_fabao);
						sortChildren();
					}
				});
						
			}
		} else {
			// First item: same construction as the replacement path, with nothing to remove.
			bga.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					sp_fabao = new AnimatedSprite(nameText.getX() + nameText.getWidth() - 5, 
							nameText.getY() - ((ttr_fabao.getHeight() - nameText.getHeight()) / 2) , 
							ttr_fabao, bga.getVertexBufferObjectManager());
					sp_fabao.setUserData(fabaoID);
					sp_fabao.setScale(0.8f);
					sp_fabao.setZIndex(-1);
					sp_fabao.animate(new long[]{200, 200, 200, 200}, 0, 3, true);
					attachChild(sp_fabao);
					sortChildren();
				}
			});
			
		}
	}

	/********************************************** 2. 特效  **************************************************/
	/**
	 * <b>函数名称：</b>Texiao<br>
	 * <b>函数功能：</b>特效.<br>
	 * <p><b>参数说明</b></p>
	 * <blockquote>
	 *		final int num 1、升级 2、接任务 3、完成任务
	 * 		final boolean over   
	 *               1、判断是否需要执行3
	 *               2、1,2升级或添加任务，3、完成任务不能存在
	 * </p>
	 * @return void
	 */
	public  void Texiao(final int num,final boolean over){
		Log.i("love", "num="+num+"over="+over);
		// Set before the effect is scheduled and cleared when its animation finishes; a chained
		// effect sets it again.
		istexiao = true;
		// Only the level-up, take-task and finish-task regions come from GameCityActivity's shared
		// data, so bga must be that activity.
		final GameCityActivity game = (GameCityActivity) bga;
		final CommonDataObj commonDataObj = game.getCommonDataObj();
		TiledTextureRegion texiao_tiled = null;
		if(num == 1){
			texiao_tiled = commonDataObj.getTiled_uplevel();
		}else if(num == 2){
			texiao_tiled = commonDataObj.getTiled_jointask();
		}else if(num == 3){
			texiao_tiled = commonDataObj.getTiled_overtask();
		}
		final AnimatedSprite texiaoAnimatedSprite = new AnimatedSprite(0, 0, texiao_tiled, bga.getVertexBufferObjectManager());
		// Centred on the role; the task effects are raised 80 px.
		texiaoAnimatedSprite.setPosition((getWidth() - texiao_tiled.getWidth()) / 2, (getHeight() - texiao_tiled.getHeight()) / 2);
		if(num == 2){
			texiaoAnimatedSprite.setPosition((getWidth() - texiao_tiled.getWidth()) / 2, (getHeight() - texiao_tiled.getHeight()) / 2 - 80);
		}else if(num ==3){
			texiaoAnimatedSprite.setPosition((getWidth() - texiao_tiled.getWidth()) / 2, (getHeight() - texiao_tiled.getHeight()) / 2 - 80);
		}
		// The level-up effect waits 500 ms and the others 50 ms before starting.
		int delay = 50;
		if(num == 1){
			delay = 500;
		}
		Timer time = new Timer();
		time.schedule(new TimerTask() {
			@Override
			public void run() {
				// Level-up plays 3 frames and the task effects play 4; the last frame index is
				// length minus 1, and the effect plays once.
				long[] dur = {200,200,500};
				if(num == 2){
					dur = new long[]{200,200,200,400};
				}else if(num ==3){
					dur = new long[]{200,200,200,400};

				}
				texiaoAnimatedSprite.animate(dur, 0,dur.length-1,false,new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						switch (num) {
						case 1:
							// A sound plays only when SettingOptions reports sound state 0.
							if(bga instanceof GameCityActivity && SettingOptions.getInstance(bga).getSoundState() == 0){
								((GameCityActivity) bga).getSoundData().getSound_shengji().play();
							}
							break;
						case 2: 
							if(bga instanceof GameCityActivity && SettingOptions.getInstance(bga).getSoundState() == 0){
								((GameCityActivity) bga).getSoundData().getSound_get_task_ok().play();
							}
							break;
						case 3:
							if(bga instanceof GameCityActivity && SettingOptions.getInstance(bga).getSoundState() == 0){
								((GameCityActivity) bga).getSoundData().getSound_fulfilled_task().play();
							}
							break;

						default:
							break;
						}
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						// Hidden at once; detach and dispose wait for the update thread.
						istexiao = false;
						pAnimatedSprite.setVisible(false);			
						bga.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								texiaoAnimatedSprite.detachSelf();
								if(!texiaoAnimatedSprite.isDisposed()) {
									texiaoAnimatedSprite.dispose();
								}
							}
						});
						// After level-up, ConnService is started with the action "SkillNotice".
						if(num ==1){
							Intent iskill = new Intent(bga,ConnService.class);
							iskill.putExtra("ServiceAction", "SkillNotice");
							bga.startService(iskill);
						}
						// Chains one finish-task effect; passing false stops the chain there.
						if(over == true){
							Texiao(3, false);
						}
					}
				});
				bga.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Attached only after the animation is set up, and on the update thread,
						// because this runs on the Timer's thread.
						attachChild(texiaoAnimatedSprite);
					}
				});
			}
		}, delay);
	}
	
	/**
	 * <b>函数名称：</b>getIstexiao<br>
	 * <b>函数功能：</b>是否在做特效<br>
	 * <p><b>参数说明</b></p>
	 * <blockquote>
	 *
	 * </p>
	 * @return boolean 
	 */
	public boolean getIstexiao(){
		// True from Texiao's start until its last chained animation finishes.
		return istexiao;
	}
	
}
