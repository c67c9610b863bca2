/*
 * A draggable skill icon built on ButtonSprite. It follows the finger and, on press, shows its
 * JueZhaoItemInfo's name and description in two tagged Text children of the parent sprite. On
 * release it reports its slot ID to an OnPartnerMoveListener. It also remembers a home position
 * (localX, localY), which MoveToTarget updates and MoveToLocal animates back to. Dragging and the
 * release callback happen only when the info's active value is above zero.
 */
package com.wl.game.juezhao;

import com.wl.game.city.GameCityActivity;
import com.wl.game.data.JueZhaoItemInfo;
import com.wl.util.SettingOptions;
import com.wl.util.XPoint;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * @describe 绝招图标
 */

public class Juezhaomove extends ButtonSprite {

	private JueZhaoItemInfo huobanInfo;
	private int geziID;

	/**
	 * -1 means no touch is in progress, so the first event of a gesture moves nothing.
	 */
	private float beforX = -1, beforY = -1;
	private float localX, localY;
	private OnPartnerMoveListener mOnPartnerMoveListener;
	private final int SKILL_NAME_TAG=1;
	private final int SKILL_DES_TAG=2;
	
	private Sprite parents;
	private BaseGameActivity bga;

	public Juezhaomove(BaseGameActivity bga, float pX, float pY,
			ITextureRegion pTextureRegion, JueZhaoItemInfo huobanInfo,
			int geziID, VertexBufferObjectManager pVertexBufferObjectManager,
			Sprite parents) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.huobanInfo = huobanInfo;
		this.geziID = geziID;
		this.parents = parents;
		this.bga = bga;
	}

	public void setOnPartnerMoveListener(
			OnPartnerMoveListener pOnPartnerMoveListener) {
		this.mOnPartnerMoveListener = pOnPartnerMoveListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Moves by the scene-space change since the previous event, so a finger going from
		// (100,200) to (110,195) shifts the icon by (+10,-5).
		if (beforX != -1 || beforY != -1) { // 拖动
			if (huobanInfo.getActive() > 0) { // 伙伴有效
				this.setPosition(this.getX()
						+ (pSceneTouchEvent.getX() - beforX), this.getY()
						+ (pSceneTouchEvent.getY() - beforY));
			}
		}
		beforX = pSceneTouchEvent.getX();
		beforY = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			if (SettingOptions.getInstance(bga).getSoundState() == 0) {
				((GameCityActivity) bga).getSoundData().getSound_tanchu_open()
						.play();
			}
			// Raising the Z index and re-sorting the parent draws the pressed icon above its
			// siblings.
			this.setZIndex(1);
			parents.sortChildren();
			// The parent must hold Text children tagged 1 and 2; otherwise getChildByTag yields
			// null and the update-thread runnable throws.
			bga.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					Text name = (Text) parents.getChildByTag(SKILL_NAME_TAG);
					name.setUserData(huobanInfo);
					/**
					 * 已激活/未激活
					 */
					if (huobanInfo.getActive()>0) {
						name.setText("绝招名称:" + huobanInfo.getName()
								+ "(已激活)");
					} else {
						name.setText("绝招名称:" + huobanInfo.getName()
								+ "(未激活)");
					}
					Text des = (Text) parents.getChildByTag(SKILL_DES_TAG);
					des.setText("绝招描述:" + huobanInfo.getNote());

				}
			});
		} else if (pSceneTouchEvent.isActionUp()) {
			this.setZIndex(0);
			parents.sortChildren();
			// Inactive entries fire no callback, so their release only resets the drag state.
			if (mOnPartnerMoveListener != null && huobanInfo.getActive() > 0) {
				mOnPartnerMoveListener.onMove(this, geziID);
			}
			beforX = -1;
			beforY = -1;
		}
		// Returns true for every event, marking each touch as handled.
		return true;
	}

	/**
	 * 回到本位
	 */
	public void MoveToLocal() {
		this.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(0.2f, this.getX(), localX, this.getY(),
						localY)));
	}

	/**
	 * 移动到目标
	 * 
	 * @param toX
	 * @param toY
	 */
	public void MoveToTarget(float toX, float toY) {
		if (this.getX() != toX || this.getY() != toY) {
			this.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(0.2f, this.getX(), toX, this.getY(), toY)));
		}
		// The target becomes the new home even when no animation was needed.
		localX = toX;
		localY = toY;
	}

	/**
	 * 获取精灵物理中心点
	 * 
	 * @return
	 */
	public XPoint getCenterPoint() {
		// For example, a 60x60 icon at (100,200) yields (130,230).
		XPoint xp = new XPoint(this.getX() + this.getWidth() / 2,
				this.getY() + this.getHeight() / 2);
		return xp;
	}

	public JueZhaoItemInfo getHuobanInfo() {
		return huobanInfo;
	}

	public void setHuobanInfo(JueZhaoItemInfo huobanInfo) {
		this.huobanInfo = huobanInfo;
	}

	public int getGeziID() {
		return geziID;
	}

	public void setGeziID(int geziID) {
		this.geziID = geziID;
	}

	public float getLocalX() {
		return localX;
	}

	public void setLocalX(float localX) {
		this.localX = localX;
	}

	public float getLocalY() {
		return localY;
	}

	public void setLocalY(float localY) {
		this.localY = localY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		// 0 doubles as "unset": the first position set fills in the home, and a home coordinate of
		// 0 is replaced by the next position set, including drag moves.
		if (0 == localX) {
			localX = pX;
		}
		if (0 == localY) {
			localY = pY;
		}
	}

	public interface OnPartnerMoveListener {
		/**
		 * 移动完成
		 * 
		 * @param pRunnerSprite
		 *            移动的伙伴精灵
		 * @param geziID
		 *            目标格子ID
		 */
		public void onMove(Juezhaomove pRunnerSprite, int geziID);

	}

}
