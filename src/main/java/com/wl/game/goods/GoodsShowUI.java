/*
 * A sprite that notifies one registered listener when delelteSelf is called; it removes nothing
 * itself and leaves the removal to that listener.
 */
package com.wl.game.goods;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GoodsShowUI extends Sprite{
	public OnDeleteSelfListener onDeleteSelfListener;
	
	public GoodsShowUI(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
	}
	
	/**
	 * 通知监听器删除自身
	 */
	public void delelteSelf(){
		if(onDeleteSelfListener != null){
			onDeleteSelfListener.deleteSelfAction();
		}
	}
	
	/**
	 * Holds a single listener: a later call replaces the earlier one, and passing null makes
	 * delelteSelf do nothing.
	 */
	public void addOnDeleteSelfListener(OnDeleteSelfListener pOnDeleteSelfListener){
		onDeleteSelfListener = pOnDeleteSelfListener;
	}
	
	public interface OnDeleteSelfListener{
		void deleteSelfAction();
	}
	
}
