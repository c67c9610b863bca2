/*
 * Models a clickable game NPC on an AndEngine animated sprite. The constructor attaches a shadow,
 * an invisible touch rectangle, a green name label and two task-mark sprites as children, and
 * registers a physics handler for movement. Two animation listeners hand control back and forth:
 * the standing animation loops a random number of times, then the action animation plays, then
 * standing resumes. Position setters take centre-x and foot-y, clamp them to a boundary and
 * recompute localPoint. Touches drive a NORMAL/PRESSED state that fires the click listener, and a
 * tagged arrow hint can be added and later removed under the engine lock.
 */
package com.wl.xmainrols;

import android.graphics.Color;

import com.wl.util.XPoint;
import com.wl.xfont.XStrokeFont;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.ColorUtils;

public class XRoleNPC extends AnimatedSprite {
	// ===========================================================
	// Fields
	// ===========================================================
	/**
	 * 行动动画
	 * */
	private SpriteAnimSet actionAnim;
	/**
	 * 待机动画
	 * */
	private SpriteAnimSet standAnim;
	// 边界
	private float leftUpX = -1, leftUpY = -1, rightDownX = -1, rightDownY = -1;
	private Sprite bg;
	/**
	 * 有限状态机
	 * */
	private State mState;

	/**
	 * 响应触摸区域
	 * */
	private Rectangle touchRect;

	/**
	 * 触摸监听器
	 * */
	private OnClickListener mOnClickListener;

	/**
	 * NPC标号
	 * */
	private int npcID;

	private BaseGameActivity bga;

	/**
	 * NPC脚下的圈
	 * */
	private Sprite Shadow;

	/**
	 * 物理处理器
	 * */
	private PhysicsHandler mPhysicsHandler;

	private XPoint localPoint;

	/**
	 * Loop countdown for the standing animation; it is -1 while the action animation plays and is
	 * re-randomised each time standing restarts.
	 */
	private int standLoopCount;
	private Random randomNum;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	/**
	 * Tag used to find the single arrow hint among the children, so it can be added and removed
	 * without keeping a field.
	 */
	private final int TAG_TISHI = 1;
	private Sprite npcwenhao, npctanhao;

	// ===========================================================
	// Constructors
	// ===========================================================

	public XRoleNPC(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, TextureRegion pShadowTextureRegion,
			Font name_font, VertexBufferObjectManager pVertexBufferObjectManager, int cameraWidth, int cameraHeigth,
			float touchWidth, float touchHeight, Sprite bg, String name, int npcID, BaseGameActivity bga,
			TextureRegion tanhao, TextureRegion wenhao)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.npcID = npcID;
		this.bga = bga;
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
		this.bg = bg;

		// Velocities set on this handler move the sprite each engine update, because the handler
		// is registered on the sprite itself.
		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);

		Shadow = new Sprite(0, 0, pShadowTextureRegion, pVertexBufferObjectManager);
		// Centres the shadow 5 px right of the middle and puts its vertical centre 5 px above the
		// sprite's bottom edge.
		Shadow.setPosition((this.getWidth() - Shadow.getWidth()) / 2 + 5, this.getHeight() - Shadow.getHeight() / 2
				- 5);
		// The -1 z-index only takes effect once the children are sorted, which addPeiJian does.
		Shadow.setZIndex(-1);
		this.attachChild(Shadow);

		// 未设置边界时默认使用整个镜头范围
		if (-1 == leftUpX) {
			this.leftUpX = 0;
		}
		if (-1 == leftUpY) {
			this.leftUpY = 0;
		}
		if (-1 == rightDownX) {
			this.rightDownX = cameraWidth - this.getWidth();
		}
		if (-1 == rightDownY) {
			this.rightDownY = cameraHeigth - this.getHeight();
		}
		touchRect = getOnTouchRect(touchWidth, touchHeight);
		this.attachChild(touchRect);
		// 设置名字
		Text nameText = new Text(0, 0, name_font, name, pVertexBufferObjectManager);
		// Places the name 20 px above the top of the touch rectangle, so a small custom touch area
		// keeps the label close to the feet.
		nameText.setPosition((this.getWidth() - nameText.getWidth()) / 2, this.getHeight() - touchRect.getHeight()
				- 20);
		nameText.setColor(ColorUtils.convertARGBPackedIntToColor(Color.argb(255, 0, 255, 0)));
		this.attachChild(nameText);

		// 名字上方的任务提示叹号和问号
		npctanhao = new Sprite(0, 0, tanhao, pVertexBufferObjectManager);
		// Both marks share one spot just above the name; the exclamation mark is attached last, so
		// it is drawn over the question mark.
		npctanhao.setPosition((this.getWidth() - tanhao.getWidth()) / 2, nameText.getY() - npctanhao.getHeight());

		npcwenhao = new Sprite(0, 0, wenhao, pVertexBufferObjectManager);
		npcwenhao.setPosition((this.getWidth() - wenhao.getWidth()) / 2, nameText.getY() - npcwenhao.getHeight());
		this.attachChild(npcwenhao);
		this.attachChild(npctanhao);
		/**
		 * 用于随机待机动画循环次数
		 * */
		randomNum = new Random();

	}

	public Sprite getNpcwenhao() {
		return npcwenhao;
	}

	public void setNpcwenhao(Sprite npcwenhao) {
		this.npcwenhao = npcwenhao;
	}

	public Sprite getNpctanhao() {
		return npctanhao;
	}

	public void setNpctanhao(Sprite npctanhao) {
		this.npctanhao = npctanhao;
	}

	public int getNpcID() {
		return npcID;
	}

	public enum State {
		NORMAL(0), PRESSED(1), DISABLED(2);

		private final int mTiledTextureRegionIndex;

		private State(final int pTiledTextureRegionIndex) {
			this.mTiledTextureRegionIndex = pTiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return this.mTiledTextureRegionIndex;
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================
	/**
	 * 获取自己的触摸区域..
	 * */
	protected Rectangle getOnTouchRect(float width, float height) {
		Rectangle rect;
		// Both sizes must exceed 1 to count as given; e.g. passing 0,0 falls back to the whole
		// sprite.
		if (width > 1 && height > 1) {
			rect = new Rectangle(0, 0, width, height, pVertexBufferObjectManager);
			// Bottom-centred so the touch area covers the feet; alpha 0 hides it while it still
			// serves contains() checks.
			rect.setPosition((this.getWidth() - width) / 2, this.getHeight() - height);
			rect.setAlpha(0);
		} else {// 如果没有指定参数，则整个区域就是响应区域
			rect = new Rectangle(0, 0, this.getWidth(), this.getHeight(), pVertexBufferObjectManager);
			rect.setAlpha(0);
		}
		return rect;
	}

	public void setStandAnim(SpriteAnimSet standAnim) {
		this.standAnim = standAnim;
		// Starts standing at once, so setActionAnim must be called before the countdown reaches
		// zero, because the listener then reads actionAnim.
		animate(standAnim.getAnimTime(), standAnim.getStartIndex(), standAnim.getStopIndex(), standAnim.isLooping(),
				standAnimLis);
	}

	public void setActionAnim(SpriteAnimSet actionAnim) {
		this.actionAnim = actionAnim;
	}

	private IAnimationListener standAnimLis = new IAnimationListener() {

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			// nextInt(10)+3 gives 3..12; because the switch happens when a finished loop sees 0, a
			// start of 3 yields four standing loops before the action.
			standLoopCount = randomNum.nextInt(10) + 3;// 待机动画随机循环若干次后播放行动动画
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
			if (standLoopCount == 0) {
				// Marks the action phase; animate replaces the listener, so this one receives no
				// further loop events until standing restarts.
				standLoopCount = -1;
				XRoleNPC.this.animate(actionAnim.getAnimTime(), actionAnim.getStartIndex(),
						actionAnim.getStopIndex(), actionAnim.getLoopCount(), actionAnimlis);
			} else {
				standLoopCount--;
			}
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		}
	};
	private IAnimationListener actionAnimlis = new IAnimationListener() {

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Runs after the action's loop count is spent; restarting with standAnimLis triggers
			// onAnimationStarted, which draws a fresh countdown.
			XRoleNPC.this.animate(standAnim.getAnimTime(), standAnim.getStartIndex(), standAnim.getStopIndex(),
					standAnim.isLooping(), standAnimLis);
		}
	};

	public XPoint getLocalPoint() {
		return localPoint;
	}

	public void setLocalPoint(XPoint localPoint) {
		this.localPoint = localPoint;
	}

	/**
	 * 添加任务提示箭头
	 * */
	public void addJianTou(TextureRegion ter, XStrokeFont font) {
		IEntity tishi = this.getChildByTag(TAG_TISHI);
		// Only one hint may exist; repeated calls do nothing while the tagged arrow is attached.
		if (tishi == null) {
			Sprite jiantou = new Sprite(0, 0, ter, this.getVertexBufferObjectManager());
			// Sits just above the sprite's top edge, offset by half the touch width plus 20 px.
			jiantou.setPosition((touchRect.getWidth() - jiantou.getWidth()) / 2 + 20, -jiantou.getHeight());
			Text tishiText = new Text(0, 0, font, "点击这里", this.getVertexBufferObjectManager());
			tishiText.setPosition((jiantou.getWidth() - tishiText.getWidth()) / 2, 10);
			// Bobs 10 px up and back, 0.2 s each way; a loop count of -1 repeats it indefinitely.
			jiantou.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(
					0.2f, jiantou.getY(), jiantou.getY() - 10), new MoveYModifier(
					0.2f, jiantou.getY() - 10, jiantou.getY())), -1));
			jiantou.setTag(TAG_TISHI);
			jiantou.attachChild(tishiText);
			attachChild(jiantou);
		}
	}

	/**
	 * 移除任务提示
	 * */
	public void moveJianTou() {
		// Removal holds the engine lock, so the update thread is not walking the children meanwhile,
		// and is done when this method returns, before any addJianTou that follows.
		final Engine.EngineLock engineLock = bga.getEngine().getEngineLock();
		engineLock.lock();
		try {
			IEntity tishi = XRoleNPC.this.getChildByTag(TAG_TISHI);
			if (tishi != null) {
				tishi.detachSelf();
				if (!tishi.isDisposed()) {
					tishi.dispose();
				}
			}
		} finally {
			engineLock.unlock();
		}
	}

	/**
	 * 如果有专门的设置角色边框的话..
	 * */
	public void setBoundary(float x, float y, float width, float height) {
		// x and y are read as centre-x and foot-y. Example: sprite 100x150 with
		// setBoundary(200,300,400,100) gives leftUp (150,150) and rightDown (500,250), so centre-x
		// stays in 200..550 and foot-y in 300..400.
		this.leftUpX = x - this.getWidth() / 2;
		this.leftUpY = y - this.getHeight();
		this.rightDownX = width + x - this.getWidth();
		this.rightDownY = y + height - this.getHeight();

	}

	/**
	 * 将脚底的y坐标换算为左上角坐标并限制在边界内。
	 * */
	public float checkPointToBoundaryUpDown(float y) {
		// A foot-y of 300 on a 150-high sprite becomes top 150 before clamping.
		y = y - this.getHeight();
		if (y <= this.leftUpY) {
			y = this.leftUpY;
		} else if (y >= this.rightDownY) {
			y = this.rightDownY;
		}
		return y;
	}

	/**
	 * 将中心的x坐标换算为左上角坐标并限制在边界内。
	 * */
	public float checkPointToBoundaryLeftRight(float x) {
		x = x - this.getWidth() / 2;
		if (x < this.leftUpX) {
			x = this.leftUpX;
		} else if (x > this.rightDownX) {
			x = this.rightDownX;
		}
		return x;
	}

	/**
	 * 设置位置并限制在边界内.
	 * */
	public void setPositionForBounary(float pX, float pY) {
		// pX is the wanted centre-x and pY the foot-y; both are clamped before the override below
		// stores them.
		this.setPosition(checkPointToBoundaryLeftRight(pX), checkPointToBoundaryUpDown(pY));
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		// Recomputed on every move: centre-x plus 45 and bottom plus 100; e.g. an 80x120 sprite at
		// (100,200) gives (185,420).
		localPoint = new XPoint(pX + this.getWidth() / 2 + 45, pY + this.getHeight() + 100);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// A press anywhere on the sprite arms the state, but the click fires only when the release
		// lands inside touchRect while still PRESSED.
		if (pSceneTouchEvent.isActionDown()) {
			this.changeState(State.PRESSED);
		} else if (!pSceneTouchEvent.isActionCancel()
				&& touchRect.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			if (pSceneTouchEvent.isActionUp()) {
				if (this.mState == State.PRESSED) {
					this.changeState(State.NORMAL);
					if (this.mOnClickListener != null) {
						this.mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				}
			}
		} else {
			this.changeState(State.NORMAL);
		}
		// Returning true consumes every touch event delivered to this sprite.
		return true;
	}

	public void setOnClickListener(OnClickListener pOnClickListener) {
		this.mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// A hidden NPC reports no hit, so it ignores touches.
		if (!isVisible()) {
			return false;
		} else {
			return super.contains(pX, pY);
		}
	}

	private void changeState(final State pState) {
		// Only records the state; no tile index or visual changes here.
		if (pState != this.mState) {
			this.mState = pState;
		}
	}

	public static interface OnClickListener {
		public abstract void onClick(XRoleNPC pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);

	}

	public void addPeiJian(TextureRegion trPeijian, float pX, float pY) {
		Sprite sp_peijian = new Sprite(pX, pY, trPeijian, pVertexBufferObjectManager);
		// sortChildren reorders the children by z-index, so this -1 accessory and the shadow come
		// before children at the default 0.
		sp_peijian.setZIndex(-1);
		this.attachChild(sp_peijian);
		this.sortChildren();
	}
}
