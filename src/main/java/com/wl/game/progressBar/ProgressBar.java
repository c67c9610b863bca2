/*
 * Draws a horizontal bar as a background sprite with three child pieces (a left cap, a stretchable
 * middle and a right cap) that are scaled and shown according to a progress value. The constructor
 * lays the three pieces out side by side, centred in the background, and hides them. setProgress
 * then clamps the value to 0–100 and picks which pieces are visible and how far each is stretched.
 */
package com.wl.game.progressBar;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ProgressBar extends Sprite {
	// 当刻度小于等于2时，只显示start场景
	private Sprite start;
	// 当刻度大于2且小于等于98时显示center场景
	private Sprite center;
	// 当刻度大于98时显示end场景
	private Sprite end;

	// progress范围是0~100
	private float mProgress = 0;

	public ProgressBar(float pX, float pY, ITextureRegion pTextureRegionBG,
			ITextureRegion pTextureRegionCenter,
			ITextureRegion pTextureRegionEnd,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegionBG, pVertexBufferObjectManager);
		// 左边刻度
		start = new Sprite(0, 0, pTextureRegionEnd,
				pVertexBufferObjectManager);
		// Scaling from local x 0 makes each piece grow rightward from its left edge instead of
		// from its middle.
		start.setScaleCenterX(0);
		start.setVisible(false);

		// 中间刻度
		center = new Sprite(0, 0,
				pTextureRegionCenter, pVertexBufferObjectManager);

		center.setScaleCenterX(0);
		center.setScaleCenterY(0.5f);
		center.setVisible(false);

		// 右边刻度
		end = new Sprite(0, 0, pTextureRegionEnd,
				pVertexBufferObjectManager);
		end.setScaleCenterX(0);
		end.setVisible(false);

		// 初始化位置
		float startX = (this.getWidth() - start.getWidth() * 2 - center
				.getWidth()) / 2;

		start.setPosition(startX,
				(this.getHeight() - start.getHeight()) / 2);
		center.setPosition(start.getX() + start.getWidth(),
				(this.getHeight() - center.getHeight()) / 2);
		end.setPosition(center.getX() + center.getWidth(),
				(this.getHeight() - end.getHeight()) / 2);
		// The right cap uses the same texture region as the left cap, mirrored.
		end.setFlippedHorizontal(true);
		this.attachChild(start);
		this.attachChild(center);
		this.attachChild(end);
	}

	// 设置进度值，范围在是0~100
	public void setProgress(float pProgress) {
		// Values outside 0–100 are clamped first, so the stored progress and the scales below stay
		// in range. NaN passes every comparison as false, is stored as is, and matches no branch,
		// so visibility is left unchanged.
		if (pProgress < 0)
			pProgress = 0;
		else if (pProgress > 100)
			pProgress = 100;
		mProgress = pProgress;

		if (pProgress == 0) {// 刻度为0
			start.setVisible(false);
			center.setVisible(false);
			end.setVisible(false);
		} else if (pProgress > 0 && pProgress <= 2) {// 只显示start部分
			// The first 2 units fill the left cap, e.g. progress 1 gives scale 0.5.
			start.setScaleX(pProgress / 2);
			start.setVisible(true);
			center.setVisible(false);
			end.setVisible(false);
		} else if (pProgress > 2 && pProgress <= 98) {// 显示start和center
			start.setScaleX(1);
			// Units 2–98 fill the middle over a span of 96, e.g. progress 50 gives (50 - 2) / 96 =
			// 0.5.
			center.setScaleX((pProgress - 2) / (100 - 2 * 2));
			start.setVisible(true);
			center.setVisible(true);
			end.setVisible(false);
		} else if (pProgress > 98) {// 显示整个刻度条
			start.setScaleX(1);
			center.setScaleX(1);
			// The last 2 units fill the right cap, e.g. progress 99 gives 0.5.
			end.setScaleX((pProgress - 98) / 2);
			start.setVisible(true);
			center.setVisible(true);
			end.setVisible(true);
		}
	}

	public float getProgress() {
		return mProgress;
	}
}
