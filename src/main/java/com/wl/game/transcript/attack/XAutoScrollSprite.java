/*
 * Scrolls one texture endlessly to the left by moving two copies of it side by side inside a
 * rectangle the size of one copy. Nothing moves until setRun(true) is called.
 */
package com.wl.game.transcript.attack;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class XAutoScrollSprite extends Rectangle {

	/**
	 * sp1 is the leftmost copy and sp2 follows it; the update swaps the two roles.
	 */
	private Sprite sp1, sp2;
	private float speed;//每帧移动的像素数
	
	private boolean isRun;

	public XAutoScrollSprite(float pX, float pY, ITextureRegion pTextureRegion,int speed,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion
				.getHeight(), pVertexBufferObjectManager);
		
		// Float division: 90 gives 1.5 pixels per update, and values under 60 still move. The
		// step does not depend on pSecondsElapsed.
		this.speed = speed/60f;

		sp1 = new Sprite(0, 0, pTextureRegion, pVertexBufferObjectManager);
		sp2 = new Sprite(sp1.getX() + sp1.getWidth(), 0, pTextureRegion,
				pVertexBufferObjectManager);
		attachChild(sp1);
		attachChild(sp2);

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if (isRun) {
			//背景移出左侧后接到另一张的后面
			if (sp1.getX() < -sp1.getWidth()) {

				Sprite tmp = sp1;

				sp1 = sp2;

				sp2 = tmp;

				sp2.setX(sp1.getX() + sp1.getWidth());
			}

			sp1.setX(sp1.getX() - speed);
			sp2.setX(sp2.getX() - speed);
		}
	}

	public boolean isRun() {
		return isRun;
	}

	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}

	public Sprite getSp1() {
		return sp1;
	}

	/**
	 * Only swaps the reference; the new sprite is not attached as a child here.
	 */
	public void setSp1(Sprite sp1) {
		this.sp1 = sp1;
	}

	public Sprite getSp2() {
		return sp2;
	}

	public void setSp2(Sprite sp2) {
		this.sp2 = sp2;
	}

}
