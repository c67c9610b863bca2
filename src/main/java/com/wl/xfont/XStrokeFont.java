/*
 * Builds an AndEngine font whose glyphs are drawn with an outline: each character is painted first
 * in the stroke color with a fill-and-stroke style, then in the text color with a plain fill on
 * top. A single dedicated Paint does both the measuring and the drawing. Glyph bounds are measured
 * with that paint and then widened by half the stroke width to leave room for the outline.
 */
package com.wl.xfont;

import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.FloatMath;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

public class XStrokeFont extends Font {
	// ===========================================================
	// Fields
	// ===========================================================

	float aa;
	private final float mStrokeWidth;
	private final int mTextColor;
	private final int mStrokeColor;

	private final Paint mStrokePaint;
	private final Style mStyle;

	// ===========================================================
	// Constructors
	// ===========================================================

	public XStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias, final Color pColor,
			final float pStrokeWidth, final Color pStrokeColor) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColor);
		this.mStrokeWidth = pStrokeWidth;
		this.mTextColor = pColor.getARGBPackedInt();
		this.mStrokeColor = pStrokeColor.getARGBPackedInt();

		this.mStrokePaint = new Paint();
		// The text is shrunk by half the stroke width, rounded down, and narrowed horizontally:
		// with size 24 and stroke 4, the text size is 22 and the scale is 22/24, about 0.917.
		final float fontSize = pSize
				- FloatMath.floor(pStrokeWidth * 0.5f);

		this.mStrokePaint.setTextScaleX(fontSize
				/ (0.5f * pStrokeWidth + fontSize));
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pColor.getARGBPackedInt());
		this.mStrokePaint.setTextSize(fontSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);

		// Keeps the base STROKE style.
		this.mStyle = this.mStrokePaint.getStyle();
	}

	public XStrokeFont(final FontManager pFontManager,
			final ITexture pTexture, final Typeface pTypeface,
			final float pSize, final boolean pAntiAlias,
			final int pColorARGBPackedInt, final float pStrokeWidth,
			final int pStrokeColorARGBPackedInt) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias,
				pColorARGBPackedInt);
		this.mStrokeWidth = pStrokeWidth;
		this.mTextColor = pColorARGBPackedInt;
		this.mStrokeColor = pStrokeColorARGBPackedInt;

		this.mStrokePaint = new Paint();
		final float fontSize = pSize
				- FloatMath.floor(pStrokeWidth * 0.5f);

		this.mStrokePaint.setTextScaleX(fontSize
				/ (0.5f * pStrokeWidth + fontSize));
		this.mStrokePaint.setTypeface(pTypeface);
		this.mStrokePaint.setStyle(Style.STROKE);
		this.mStrokePaint.setStrokeWidth(pStrokeWidth);
		this.mStrokePaint.setColor(pColorARGBPackedInt);
		this.mStrokePaint.setTextSize(fontSize);
		this.mStrokePaint.setAntiAlias(pAntiAlias);

		this.mStyle = this.mStrokePaint.getStyle();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void updateTextBounds(final String pCharacterAsString) {
		this.mStrokePaint.getTextBounds(pCharacterAsString, 0, 1,
				this.mTextBounds);
		// A negative inset enlarges the rectangle, so with stroke 4 each side grows by 2 pixels to
		// hold the outline that extends past the glyph.
		final int inset = -(int) FloatMath.floor(this.mStrokeWidth * 0.5f);
		this.mTextBounds.inset(inset, inset);
	}

	@Override
	protected void drawLetter(final String pCharacterAsString,
			final float pLeft, final float pTop) {
		// The paint is shared, so every pass sets color, width and style before drawing. The
		// second pass uses FILL style at width 0.
		if (this.mStrokeWidth != 0f) {
			// Strokecolor pass
			this.mStrokePaint.setColor(this.mStrokeColor);
			this.mStrokePaint.setStrokeWidth(this.mStrokeWidth);
			this.mStrokePaint.setStyle(Style.FILL_AND_STROKE);
			this.mCanvas.drawText(pCharacterAsString, pLeft + 1f, pTop + 1f,
					this.mStrokePaint);
			// Textcolor pass
			this.mStrokePaint.setColor(this.mTextColor);
			this.mStrokePaint.setStrokeWidth(0f);
			this.mStrokePaint.setStyle(Style.FILL);
			this.mCanvas.drawText(pCharacterAsString, pLeft + 1f, pTop + 1f,
					this.mStrokePaint);
		} else {
			// With no stroke, the paint still holds its construction state: STROKE style, zero
			// width and the text color.
			this.mCanvas.drawText(pCharacterAsString, pLeft + 1f, pTop + 1f,
					this.mStrokePaint);
		}
	}
}
