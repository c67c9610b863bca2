/*
 * Runs a lottery-style pointer around twelve tiles placed on the border of a transparent
 * rectangle, ending on a chosen tile after ten full laps. startRun sets the start and end values,
 * and then each frame onManagedUpdate calls updateTime. updateTime turns elapsed time into an
 * eased value, and setValue maps that value to a tile and highlights it by disabling it. When the
 * five-second duration runs out, reset stops the looping sound and clears the running state, and
 * the listener's onComplete fires.
 */
package com.wl.game.qifu;

import android.util.Log;
import android.util.SparseArray;

import com.wl.game.city.GameCityActivity;
import com.wl.util.SettingOptions;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.IEaseFunction;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

public class RunRound extends Rectangle {

	private float mSecondsElapsed;// 累计时间

	protected float mDuration;// 运行总时长

	/**
	 * 完成 变量
	 */
	protected boolean mFinished;

	/**
	 * 指针默认开始位置
	 */
	private float mFromValue = 100;
	/**
	 * 指针停止位置
	 */
	private float mToValue = 1;

	/**
	 * Difference between end and start values; the pointer value at a given eased fraction is
	 * start + span × fraction.
	 */
	private float mValueSpan;

	// 当前索引号
	private int currentIndex;

	protected final IEaseFunction mEaseFunction;

	/**
	 * Each run adds 10 × 12 = 120 steps to the stop index, so the pointer always passes round
	 * fully before stopping.
	 */
	private final int needRoundNum = 10;// 一次运行需要走的圈数

	/**
	 * 开始移动
	 */
	private boolean startRun = false;

	private OnRunListener mRunListener;

	private Random random = new Random();

	private BaseGameActivity bga;

	/**
	 * 存储 卡牌
	 */
	private SparseArray<ButtonSprite> childSelectList;
	/**
	 * 之前 执行过得 对象
	 */
	private ButtonSprite beforItem;

	private Font noteFont;

	private boolean isOpenSound = true;

	/**
	 * 存储 卡牌
	 */
	private ArrayList<TextureRegion> runChildList;
	private TexturePackTextureRegionLibrary tp_child_bg;

	private VertexBufferObjectManager pVertexBufferObjectManager;

	public RunRound(float pX, float pY, float pWidth, float pHeight,
			ArrayList<TextureRegion> runChildListTR,
			TexturePackTextureRegionLibrary tp_child_bg, Font noteFont,
			VertexBufferObjectManager pVertexBufferObjectManager,
			IEaseFunction pEaseFunction, BaseGameActivity bga) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.noteFont = noteFont;
		this.tp_child_bg = tp_child_bg;
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
		this.runChildList = runChildListTR;
		this.mEaseFunction = pEaseFunction;
		this.bga = bga;
		childSelectList = new SparseArray<ButtonSprite>();
		// Seconds each run takes.
		mDuration = 5;

		mValueSpan = mToValue - mFromValue;
		// Random starting tile from 1 to 11.
		currentIndex = random.nextInt(11) + 1;
		this.setAlpha(0f);// 透明
		initChild();
		// A sound state of 1 means sound is off.
		if (SettingOptions.getInstance(bga).getSoundState() == 1) {
			isOpenSound = false;
		} else {
			isOpenSound = true;
		}

	}

	/**
	 * 初始化子组件
	 */
	public void initChild() {
		// Region 0 is the normal tile look and region 1 the highlighted look; region 1 is also the
		// disabled look, so disabling a tile shows it as highlighted.
		TextureRegion tr_normal = tp_child_bg.get(0);
		TextureRegion tr_select = tp_child_bg.get(1);
		// Tiles are keyed 1 to 12 clockwise at 70-pixel steps: top row left to right, right column
		// down, bottom row right to left, left column up. The order of keys is the order the
		// pointer visits them, and runChildList must hold at least 12 regions.
		for (int i = 1; i <= 12; i++) {
			int pX = 0;
			int pY = 0;
			TextureRegion tr_sp = null;
			switch (i) {
			// 第一排
			case 1:
				pX = 10;
				pY = 10;
				tr_sp = runChildList.get(0);
				break;
			case 2:
				pX = 80;
				pY = 10;
				tr_sp = runChildList.get(1);
				break;
			case 3:
				pX = 150;
				pY = 10;
				tr_sp = runChildList.get(2);
				break;
			case 4:
				pX = 220;
				pY = 10;
				tr_sp = runChildList.get(3);
				break;
			// 最右边排 向下走
			case 5:
				pX = 220;
				pY = 80;
				tr_sp = runChildList.get(4);
				break;
			case 6:
				pX = 220;
				pY = 150;
				tr_sp = runChildList.get(5);
				break;
			case 7:
				pX = 220;
				pY = 220;
				tr_sp = runChildList.get(6);
				break;
			// 最下边排 向左走
			case 8:
				pX = 150;
				pY = 220;
				tr_sp = runChildList.get(7);
				break;
			case 9:
				pX = 80;
				pY = 220;
				tr_sp = runChildList.get(8);
				break;
			case 10:
				pX = 10;
				pY = 220;
				tr_sp = runChildList.get(9);
				break;
			// 最左边排 向上走
			case 11:
				pX = 10;
				pY = 150;
				tr_sp = runChildList.get(10);
				break;
			case 12:
				pX = 10;
				pY = 80;
				tr_sp = runChildList.get(11);
				break;
			}
			ButtonSprite sp_btn = new ButtonSprite(pX, pY, tr_normal, tr_select, tr_select,
					pVertexBufferObjectManager);
			// User data 0 marks an ordinary tile and 1 marks the tile a run stopped on.
			sp_btn.setUserData(0);
			Sprite sp_child = new Sprite(0, 0, tr_sp,
					pVertexBufferObjectManager);
			// 居中
			sp_child.setPosition((sp_btn.getWidth() - sp_child.getWidth()) / 2,
					(sp_btn.getHeight() - sp_child.getHeight()) / 2);
			sp_btn.attachChild(sp_child);

			Text text_note = new Text(0, 0, noteFont, "",30,
					pVertexBufferObjectManager);
			// Tag 1 is how updateText finds this label again; the label holds up to 30 characters.
			text_note.setTag(1);
			text_note.setY(sp_btn.getHeight()-text_note.getHeight()+5);
			sp_btn.attachChild(text_note);

			childSelectList.append(i, sp_btn);
			this.attachChild(sp_btn);
		}
	}

	public void updateText(ArrayList<String> pNoteList) {
		if (childSelectList == null || childSelectList.size() != 12)
			return;
		// Entry k of the list goes to tile k + 1, so the list should hold at most 12 entries. Each
		// label is recentred after its text changes its width.
		for (int i = 1; i <= pNoteList.size(); i++) {
			ButtonSprite note_partent = childSelectList.get(i);
			Text note = (Text) note_partent.getChildByTag(1);
			note.setText(pNoteList.get(i - 1));
			note.setX((note_partent.getWidth() - note.getWidth())/2);
		}
	}

	/**
	 * 初始化
	 */
	protected void onManagedInitialize() { // 编写正常生命周期中的初始化要执行的代码
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (startRun) {
			updateTime(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public final void updateTime(final float pSecondsElapsed) {
		if (this.mFinished) {
			return;
		}
		/**
		 * 初始化
		 */
		if (this.mSecondsElapsed == 0) {
			this.onManagedInitialize();
		}
		float secondsElapsedUsed;
		/**
		 * 运行总时间
		 */
		if (this.mSecondsElapsed + pSecondsElapsed < this.mDuration) {
			secondsElapsedUsed = pSecondsElapsed;
		} else {
			secondsElapsedUsed = this.mDuration - this.mSecondsElapsed;
		}
		this.mSecondsElapsed += secondsElapsedUsed;

		/**
		 * 计算值
		 */
		final float percentageDone = this.mEaseFunction.getPercentage(
				this.mSecondsElapsed, this.mDuration);
		// Example: from 6 to 123 (span 117) at fraction 0.5 gives 64.5, which setValue maps to
		// tile 4.
		this.setValue(percentageDone, mFromValue + mValueSpan
				* percentageDone);
		if (this.mDuration != -1 && this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			startRun = false;
			// reset sets elapsed time back to 0 and stops the sound before the listener is told,
			// so a new run can start from onComplete.
			this.reset();
			if (mRunListener != null) {
				mRunListener.onComplete();
			}
		}
	}

	/**
	 * 开始移动
	 * 
	 * @param pStopIndex
	 */
	public void startRun(int pStopIndex) {
		Log.i("test", "11111111111111111111111:" + pStopIndex);
		// Calls made while a run is active are ignored. Stop indexes are clamped to 1–12.
		if (!startRun) {
			Log.i("test", "22222222222222222");
			if (pStopIndex > 12) {
				pStopIndex = 12;
			} else if (pStopIndex < 1) {
				pStopIndex = 1;
			}
			if(this.currentIndex ==0)
			{
				mFromValue=this.currentIndex;
				mToValue = pStopIndex + (needRoundNum * 12);
			}else
			{
				// The pointer starts one tile after where it last stopped; e.g. current 5 and stop
				// 3 gives from 6 to 3 + 120 = 123.
				mFromValue = this.currentIndex + 1;
				mToValue = pStopIndex + (needRoundNum * 12);
			}
			
			mValueSpan = mToValue - mFromValue;
			Log.i("test", "pStopIndex:" + pStopIndex);
			Log.i("test", "mFromValue:" + mFromValue);
			Log.i("test", "mToValue:" + mToValue);
			startRun = true;
			// Clearing mFinished is needed, or updateTime would return at once.
			mFinished = false;
			if (bga instanceof GameCityActivity) {
				// The looping sound plays until reset stops it, and only when the activity is a
				// GameCityActivity with sound on.
				if(isOpenSound)
				{
					((GameCityActivity) bga).getSoundData().getSound_laohuji().setLooping(true);
					((GameCityActivity) bga).getSoundData().getSound_laohuji().play();
				}
				
			}
		}
	}

	/**
	 * 重置
	 */
	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		startRun = false;
		mFinished = true;
		if (bga instanceof GameCityActivity) {
			((GameCityActivity) bga).getSoundData().getSound_laohuji()
					.setLoaded(false);
			((GameCityActivity) bga).getSoundData().getSound_laohuji().stop();
		}
	}

	/**
	 * 清除状态
	 */
	public void clearState() {
		// Unmarks and re-enables every tile, removing all highlights, but leaves the timing fields
		// as they are.
		if (childSelectList != null) {
			ButtonSprite bs = null;
			for (int i = 0; i < childSelectList.size(); i++) {
				bs = childSelectList.valueAt(i);
				bs.setUserData(0);
				bs.setEnabled(true);
			}
		}
		startRun = false;
	}

	/**
	 * 设置当前数据转盘应该旋转到的位置
	 * 
	 * @param percentageDone
	 *            运动进度
	 * @param value
	 *            指针当前位置
	 */
	protected void setValue(float percentageDone, float value) {
		int valueIndex;
		// Whole steps wrap onto tiles 1–12, with multiples of 12 meaning tile 12; e.g. 24.7 gives
		// 24 % 12 = 0, so tile 12.
		if ((int) value % 12 == 0) {
			valueIndex = 12;
		} else {
			valueIndex = (int) value % 12;
		}

		this.currentIndex = valueIndex;
		ButtonSprite bs_item = childSelectList.get(valueIndex);
		
		// When the pointer moves on, the previous tile gets its normal look back, unless it was
		// marked as a stop tile.
		if (beforItem != null && !beforItem.equals(bs_item) && ((int)beforItem.getUserData())!=1) {
			beforItem.setEnabled(true);
		}
		if (bs_item.isEnabled()) {
			// On the final frame the tile is marked so that later moves do not clear its
			// highlight.
			if (percentageDone == 1) {
				// 停止位置标记为选中
				bs_item.setUserData(1);
			}
			if (beforItem == null || !beforItem.equals(bs_item)) {
				bs_item.setEnabled(false);
			}

		}

		// beforItem always ends up as the current tile, giving the next frame its comparison
		// point.
		if (beforItem == null) {
			beforItem = bs_item;
		} else if (!beforItem.equals(bs_item)) {
			beforItem = (ButtonSprite) bs_item;
		}

	}

	public void setOnRunListener(OnRunListener pOnRunListener) {
		this.mRunListener = pOnRunListener;
	}

	/**
	 * Receives one onComplete call per finished run, after reset has run.
	 */
	public interface OnRunListener {
		// 运动完成
		public void onComplete();
	}

}
