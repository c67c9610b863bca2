package com.wl.game.chat;

import com.wl.game.data.RoleInfo;
import com.wl.scrollEntity.ScrollEntity;
import com.wl.scrollEntity.XRectangle;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Invisible (alpha 0) row behind one chat message in a ScrollEntity. It keeps the sender and the
 * scroll view it sits in, and tells its listener when it is tapped: a down, then an up inside.
 */
public class ChatSiliaoRect extends XRectangle {
	private boolean mPressed;
	private RoleInfo roleInfo;
	private ScrollEntity parent_scroll;
	private OnChatClickListener mOnChatClickListener;

	public ChatSiliaoRect(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		setAlpha(0);
	}

	public RoleInfo getRoleInfo() {
		return roleInfo;
	}

	public void setRoleInfo(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
	}

	public ScrollEntity getParent_scroll() {
		return parent_scroll;
	}

	public void setParent_scroll(ScrollEntity parent_scroll) {
		this.parent_scroll = parent_scroll;
	}

	public void setOnClickListener(OnChatClickListener pOnChatClickListener) {
		this.mOnChatClickListener = pOnChatClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A cancel, sent when the press turned into a scroll, or a touch outside releases the row.
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
		} else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			mPressed = false;
		} else if (pSceneTouchEvent.isActionUp() && mPressed) {
			mPressed = false;
			if (mOnChatClickListener != null) {
				mOnChatClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}

	@Override
	public boolean contains(float pX, float pY) {
		return isVisible() && super.contains(pX, pY);
	}

	public static interface OnChatClickListener {
		public void onClick(ChatSiliaoRect chatSiliaoRect, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
