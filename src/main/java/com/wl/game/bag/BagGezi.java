/*
 * A bag slot: a transparent rectangle holding a button, a lock overlay and, when filled, a goods
 * sprite with an optional stack-count text. Button clicks go to an OnGeziClickListener with this
 * slot as argument, and touches on the rectangle are passed on to the button. addGoods replaces
 * whatever the slot showed, and removeGoods either lowers the stack count or empties the slot,
 * disposing entities through Delect. Selection is stored as the button's disabled state, and the
 * lock sprite's visibility follows isUnLock.
 */
package com.wl.game.bag;

import android.util.Log;

import com.wl.game.data.GoodsInfo;
import com.wl.scrollEntity.XRectangle;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class BagGezi extends XRectangle {
	private ButtonSprite btn;
	private Sprite lock;
	private Sprite goods;
	private GoodsInfo bagGoodsInfo;
	private Font mFont_num;
	private Text textNum;
	private VertexBufferObjectManager pVertexBufferObjectManager;
	private Engine mEngine;
	private boolean isUnLock;
	private OnGeziClickListener mOnGeziClickListener;
	public interface OnGeziClickListener{
		public void onClick(BagGezi btn);
	}
	public BagGezi(float pX, float pY, ITextureRegion pNormalTextureRegion,
			ITextureRegion pPressedTextureRegion,
			ITextureRegion pDisabledTextureRegion,Font pNumFont,
			VertexBufferObjectManager pVertexBufferObjectManager,Engine mEngine,
			boolean isUnLock) {
		// The slot takes its size from the normal button texture.
		super(pX, pY, pNormalTextureRegion.getWidth(),
				pNormalTextureRegion.getHeight(), pVertexBufferObjectManager);
		this.setAlpha(0);
		this.mEngine = mEngine;
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
		mFont_num = pNumFont;
		// The pressed texture also serves as the disabled look, so a selected (disabled) slot is
		// drawn as pressed.
		btn = new ButtonSprite(0, 0, pNormalTextureRegion,
				pPressedTextureRegion, pPressedTextureRegion,
				pVertexBufferObjectManager);
		btn.setOnClickListener(this.btnOnClickListener);
		this.attachChild(btn);

		this.isUnLock = isUnLock;
		lock = new Sprite(0, 0, pDisabledTextureRegion,
				pVertexBufferObjectManager);
		lock.setPosition((btn.getWidth() - lock.getWidth()) / 2,
				(btn.getWidth() - lock.getWidth()) / 2);
		lock.setVisible(false);
		this.attachChild(lock);
		if (! isUnLock)
			lock.setVisible(true);
	}
	
	public GoodsInfo getBagGoodsInfo() {
		return bagGoodsInfo;
	}

	public ButtonSprite registerTouth() {
		return this.btn;
	}

	public Sprite getGoods() {
		return this.goods;
	}
	private ButtonSprite.OnClickListener btnOnClickListener = new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// With no listener set, clicks are ignored.
				if (getmOnGeziClickListener()!=null) {
					mOnGeziClickListener.onClick(BagGezi.this);
				}
			}
		};

	public void addGoods(GoodsInfo goodsInfo, TextureRegion pTextureRegion,
			BaseGameActivity bga,TextureRegion zbkuang) {
		// A null goods or texture leaves the slot exactly as it was, including any goods already
		// shown.
		if (goodsInfo == null || pTextureRegion == null)
			return;
		this.bagGoodsInfo = goodsInfo;
		if (this.goods != null) {
			this.goods.detachSelf();
			this.goods = null;
		}

		this.goods = new Sprite(7, 7, pTextureRegion,
				pVertexBufferObjectManager);
		this.goods.setPosition((this.getWidth() - this.goods.getWidth()) / 2,
				(this.getHeight() - this.goods.getHeight()) / 2);
		this.attachChild(this.goods);
		if (bga!=null) {
			// The frame is a child of the goods sprite, so it moves and is removed together with
			// the goods; it is added only when bga is non-null.
			Sprite kuang =new  Sprite(-7, -7, zbkuang,bga.getVertexBufferObjectManager());
			this.goods.attachChild(kuang);
		}

		// Any earlier count text is removed. A stack of 1 or fewer adds no count text.
		if (this.textNum != null) {
			this.textNum.detachSelf();
			this.textNum = null;
		}
		// For example, a count of 5 shows the text "5" at (39, 39); the Text is created with room
		// for 5 characters.
		if (goodsInfo.getOverlayCount() > 1) {
			String num = String.valueOf(goodsInfo.getOverlayCount());
			this.textNum = new Text(39, 39, mFont_num, num, 5,
					pVertexBufferObjectManager);
			this.attachChild(this.textNum);
		}
	}

	/**
	 * 
	 * @param isDeleteAll 是否删除堆叠物品
	 */
	public void removeGoods(boolean isDeleteAll) {
		
				// Trace: a count of 3 becomes 2 and the text is updated; a count of 2 becomes 1
				// and the text is disposed. A count of 1, isDeleteAll, or no goods falls through
				// and clears everything.
				if (this.bagGoodsInfo != null&&!isDeleteAll) {
					if (this.bagGoodsInfo.getOverlayCount() > 2) {
						this.bagGoodsInfo
								.setOverlayCount(this.bagGoodsInfo
										.getOverlayCount() - 1);
						if (this.textNum != null)
							this.textNum.setText(String.valueOf(this.bagGoodsInfo.getOverlayCount()));
						return;
					} else if (this.bagGoodsInfo.getOverlayCount() == 2){
						this.bagGoodsInfo.setOverlayCount(1);
						Delect(mEngine, this.textNum);
						this.textNum = null;
						return;
					}
				}
				this.bagGoodsInfo = null;
				Delect(mEngine, this.goods);
				this.goods = null;
				Delect(mEngine, this.textNum);
				this.textNum = null;
	}

	/**
	 * Detach and dispose run while holding the engine lock so they do not overlap the engine's
	 * update of the scene; a null entity is a no-op.
	 */
	public void Delect(final Engine mEngine, final IEntity pEntity) {
		if (pEntity != null) {
			final Engine.EngineLock engineLock = mEngine.getEngineLock();

			engineLock.lock();
			pEntity.detachSelf();
			if (!pEntity.isDisposed())
				pEntity.dispose();
			engineLock.unlock();
		}
	}

	public OnGeziClickListener getmOnGeziClickListener() {
		return mOnGeziClickListener;
	}

	public void setmOnGeziClickListener(OnGeziClickListener mOnGeziClickListener) {
		this.mOnGeziClickListener = mOnGeziClickListener;
	}

	@Override
	public void setTag(int pTag) {
		// The tag is copied to the button so click handlers that only receive the ButtonSprite can
		// still tell which slot it is.
		super.setTag(pTag);
		btn.setTag(pTag);
	}

	public boolean isUnLock() {
		return isUnLock;
	}

	/**
	 * A slot counts as selected exactly when its button is disabled.
	 */
	public boolean getSelect() {
		return !btn.isEnabled();
	}

	public void setSelect(boolean isSelect) {
		this.btn.setEnabled(!isSelect);
	}
	public void setUnLock(boolean isUnLock) {
		this.isUnLock = isUnLock;
		if (this.isUnLock)
			lock.setVisible(false);
		else
			this.lock.setVisible(true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Log.i("test", "aaaaaaaaaaaaaaaaaaaaaa");
		// The touch is passed to the button with local coordinates 0, 0, and it is always reported
		// as handled.
		btn.onAreaTouched(pSceneTouchEvent,0,0);
		return true;
	}
}
