/*
 * Runs a vertical slot-machine style reel. One sprite per image is stacked in a transparent,
 * centered container one image high. startMove sends every sprite down one image height per step.
 * Each sprite's finished step queues its next step through the shared listener, and sprites that
 * leave the bottom are put back at the top. Shared counters track when all sprites have finished a
 * step. After a fast phase the reel slows so the requested image ends in view, then it notifies
 * the RunStopListener and returns to the stopped state.
 */
package com.wl.game.qifu;

import android.util.SparseArray;

import com.wl.scrollEntity.ClippingEntity;
import com.wl.util.CScreenSize;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseLinear;

public class ScrollModel extends ClippingEntity {

	private ArrayList<TextureRegion> imgList;
	private TextureRegion tr_background;
	private float mWidth, mHeight;
	private int currentIndex;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Rectangle rect;
	private float lastY;

	private int runState = 0; // 0为完全停止，1为向下运行未结束，2为匀速运行，3为减速运行
	/**
	 * -1 until the first step completes; after that it counts steps in which every sprite has
	 * finished a move.
	 */
	private int roundCount = -1;
	/**
	 * Counts sprites that finished the current step and is reset when it reaches the image count;
	 * clean reuses it at the end of a run.
	 */
	private int checkTmp = 0;
	/**
	 * Number of fast linear steps before the reel starts looking for the stop image.
	 */
	private final int stopRound = 54;
	private int stopIndex = 0;
	private Sprite lastSp;
	private boolean prepareStop = false;
	/**
	 * Y of the topmost sprite after layout; sprites that wrap off the bottom are placed here.
	 */
	private float initUpY;
	private SparseArray<Sprite> childList;

	private RunStopListener mRunStopListener;

	public ScrollModel(float pX, float pY, float pWidth, float pHeight,
			ArrayList<TextureRegion> imgList, int currentIndex,
			CScreenSize screenSize,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, screenSize);
		mWidth = pWidth;
		mHeight = pHeight;
		this.imgList = imgList;
		this.currentIndex = currentIndex;
		this.mVertexBufferObjectManager = vertexBufferObjectManager;

		childList = new SparseArray<Sprite>();

		if (null != tr_background) {
			Sprite sp = new Sprite(0, 0, tr_background,
					vertexBufferObjectManager);
			attachChild(sp);
		}

		init();
	}

	public ScrollModel(float pX, float pY, float pWidth, float pHeight,
			ArrayList<TextureRegion> imgList, TextureRegion tr_background,
			int currentIndex, CScreenSize screenSize,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, screenSize);
		mWidth = pWidth;
		mHeight = pHeight;
		this.imgList = imgList;
		this.currentIndex = currentIndex;
		this.mVertexBufferObjectManager = vertexBufferObjectManager;

		childList = new SparseArray<Sprite>();

		if (null != tr_background) {
			Sprite sp = new Sprite(0, 0, tr_background,
					vertexBufferObjectManager);
			attachChild(sp);
		}

		init();

	}

	private void init() {
		// With fewer than four images no sprites are built, so startMove finds nothing to move and
		// the reel stays stopped.
		if (null == imgList || imgList.size() < 4) {
			return;
		}

		rect = new Rectangle(0, 0, imgList.get(0).getWidth(), imgList.get(0)
				.getHeight(), mVertexBufferObjectManager);
		rect.setAlpha(0);
		rect.setPosition((mWidth - rect.getWidth()) / 2, (mHeight - rect
				.getHeight()) / 2);
		attachChild(rect);

		if (currentIndex >= imgList.size())
			currentIndex = 0;
		int addIndex = 0;
		int x = 0;
		// Example with six images of height h: the sprite before currentIndex sits at h, just
		// below the container, currentIndex sits at 0 in view, and the rest sit at -h to -4h, so
		// initUpY is -4h.
		int y = (int) imgList.get(0).getHeight();

		if (currentIndex - 1 >= 0)
			addIndex = currentIndex - 1;
		else
			addIndex = imgList.size() - 1;

		// Stack the sprites upwards, starting one below the current index
		for (int i = 0; i < imgList.size(); i++) {

			Sprite sp = new Sprite(x, y, imgList.get(addIndex),
					mVertexBufferObjectManager);
			// The tag holds the image index, which is the value stopIndex is compared against.
			sp.setTag(addIndex);
			sp.setUserData("jingling:" + addIndex);
			rect.attachChild(sp);

			childList.put(addIndex, sp);

			y -= sp.getHeight();
			addIndex += 1;
			if (addIndex == imgList.size())
				addIndex = 0;

			if (i == imgList.size() - 1) {
				lastSp = sp;
				initUpY = sp.getY();
			}

		}

		lastY = initUpY;

	}

	public void startMove(int stopIndex) {

		// Ignored unless the reel is fully stopped, so a call during a run changes neither
		// stopIndex nor any sprite.
		if (runState == 0) {
			this.stopIndex = stopIndex;
			for (int i = 0; i < childList.size(); i++) {
				Sprite cp = childList.valueAt(i);

				MoveModifier mMoveModifier = new MoveModifier(0.5f, cp.getX(),
						cp.getX(), cp.getY(), cp.getY() + cp.getHeight(),
						EaseCubicIn.getInstance());
				mMoveModifier.addModifierListener(moveLis);
				cp.registerEntityModifier(mMoveModifier);
			}
		}

	}

	/**
	 * One listener is shared by every sprite's modifier; each finish picks that sprite's next step
	 * from runState and roundCount.
	 */
	private IModifier.IModifierListener<IEntity> moveLis = new IModifier.IModifierListener<IEntity>() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			if (getRunState() == 0) {
				setRunState(1);
			}
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {

			Sprite cp = (Sprite) pItem;

			// A sprite that scrolled out below wraps around to the top
			if (cp.getY() > cp.getHeight()) {
				// With six images, a sprite moved from h to 2h goes back to -4h, so the column
				// stays without gaps.
				cp.setPosition(cp.getX(), lastY);
			}

			// The first finished move only lifts the counter from -1 to 0; after that, checkRound
			// raises it once per full step.
			if (-1 == getRountCount()) {
				setRoundCount(0);
			} else if (getRountCount() < stopRound) {
				checkRound();
			}

			if (getRountCount() < stopRound) {
				setRunState(2);
				MoveModifier mMoveModifier = new MoveModifier(0.05f,
						cp.getX(), cp.getX(), cp.getY(), cp.getY()
								+ cp.getHeight(), EaseLinear.getInstance());
				mMoveModifier.addModifierListener(moveLis);
				pItem.registerEntityModifier(mMoveModifier);
			} else if (stopRound == getRountCount() && 2 == getRunState()) {

				// Once prepareStop is set, lastSp's finish switches the reel to deceleration;
				// because lastSp finishes last, every sprite has already queued its next linear
				// step.
				if (lastSp.getTag() == cp.getTag() && prepareStop) {
					setRunState(3);
				}

				// The stop image has to finish a step at -2h: one more linear step brings it to
				// -h, and the decelerating step brings it to 0, the visible slot.
				if (pItem.getTag() == stopIndex) {
					if (lastSp.getTag() == cp.getTag()) {
						// The exact float comparison relies on y staying a whole multiple of the
						// height. lastSp finishes last in each step, so it switches to
						// deceleration at once.
						if (cp.getY() == -cp.getHeight() * 2) {
							prepareStop = true;
							setRunState(3);
						}
					} else {
						if (cp.getY() == -cp.getHeight() * 2) {
							prepareStop = true;
						}
					}
				}

				MoveModifier mMoveModifier = new MoveModifier(0.05f,
						cp.getX(), cp.getX(), cp.getY(), cp.getY()
								+ cp.getHeight(), EaseLinear.getInstance());
				mMoveModifier.addModifierListener(moveLis);
				pItem.registerEntityModifier(mMoveModifier);
			} else if (stopRound == getRountCount() && 3 == getRunState()) {
				// Each sprite gets one eased-out step; once all have one, checkRound raises
				// roundCount to stopRound + 1, so the next finishes go to clean.
				MoveModifier mMoveModifier = new MoveModifier(0.5f, cp.getX(),
						cp.getX(), cp.getY(), cp.getY() + cp.getHeight(),
						EaseCubicOut.getInstance());
				mMoveModifier.addModifierListener(moveLis);
				pItem.registerEntityModifier(mMoveModifier);
				checkRound();
			} else if (stopRound == getRountCount() - 1) {
				// No new modifier is queued here, so each sprite halts.
				clean();
			}
		}

	};

	public synchronized void setRoundCount(int num) {
		roundCount = num;
	}

	public synchronized int getRountCount() {
		return roundCount;
	}

	public synchronized void setRunState(int num) {
		runState = num;
	}

	public synchronized int getRunState() {
		return runState;
	}

	public synchronized void clean() {
		checkTmp++;
		// Fires once, after every sprite's final step, and resets all run state so startMove works
		// again.
		if (checkTmp == imgList.size()) {
			runState = 0;
			roundCount = -1;
			checkTmp = 0;
			prepareStop = false;
			if (null!=mRunStopListener) {
				mRunStopListener.runComplete();
			}
		}
	}

	public synchronized void checkRound() {
		// Stops counting once roundCount has passed stopRound, which leaves checkTmp for clean to
		// use.
		if (roundCount - 1 != stopRound) {
			checkTmp++;
			if (checkTmp == imgList.size()) {
				roundCount++;
				checkTmp = 0;
			}
		}
	}

	public void setRunStopListener(RunStopListener mRunStopListener) {
		this.mRunStopListener = mRunStopListener;
	}

	public interface RunStopListener {
		public void runComplete();
	}

}
