package com.wl.game.chat;

import com.wl.game.customButtonSprite.RectButton;
import com.wl.game.data.RoleInfo;
import com.wl.scrollEntity.ScrollEntity;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Invisible row behind one chat message in a ScrollEntity: a RectButton that keeps the sender and
 * the scroll view it sits in, and tells its listener when it is tapped.
 */
public class ChatSiliaoRect extends RectButton {
	private RoleInfo roleInfo;
	private ScrollEntity parent_scroll;

	public ChatSiliaoRect(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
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

	public void setOnClickListener(final OnChatClickListener pOnChatClickListener) {
		setOnRectClickListener(new OnRectClickListener() {
			@Override
			public void onClick(RectButton pRectButton, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				pOnChatClickListener.onClick(ChatSiliaoRect.this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		});
	}

	public static interface OnChatClickListener {
		public void onClick(ChatSiliaoRect chatSiliaoRect, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
