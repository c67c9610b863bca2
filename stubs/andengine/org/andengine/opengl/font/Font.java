// Stand-in for AndEngine's Font: plain, no rendering; written from its callers.
package org.andengine.opengl.font;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

/**
 * A typeface at a size. Text is measured with Android's Paint; where Paint gives no pixel widths
 * (as under Robolectric's legacy graphics, one unit a character), it is measured plainly from the
 * size: a CJK or full-width glyph is the size, a control character 0, any other half the size, and a
 * line is 1.2 sizes high. No glyph is drawn.
 */
public class Font implements IFont {
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();
	private final float mSize;
	private final boolean mPaintMeasures;
	private final float mLineHeight;
	protected final Canvas mCanvas = new Canvas();
	protected final Rect mTextBounds = new Rect();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final Color pColor) {
		this(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColor.getARGBPackedInt());
	}

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColorARGBPackedInt);
		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		this.mPaintMeasures = this.mPaint.measureText("M") > 1 && fontMetrics.descent > fontMetrics.ascent;
		this.mLineHeight = (float) Math.ceil(this.mPaintMeasures ? fontMetrics.descent - fontMetrics.ascent : pSize * 1.2f);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public void load() {
		this.mTexture.load();
	}

	@Override
	public void unload() {
		this.mTexture.unload();
	}

	@Override
	public float getLineHeight() {
		return this.mLineHeight;
	}

	@Override
	public float measureText(final CharSequence pText) {
		if (this.mPaintMeasures) {
			return this.mPaint.measureText(pText.toString());
		}
		float width = 0;
		for (int i = 0; i < pText.length(); i++) {
			final char character = pText.charAt(i);
			width += (character >= 0x2E80) ? this.mSize : (character < 0x20) ? 0 : this.mSize * 0.5f;
		}
		return width;
	}

	/** Called by the renderer, which this stand-in does not have. */
	protected void updateTextBounds(final String pCharacterAsString) {
	}

	/** Called by the renderer, which this stand-in does not have. */
	protected void drawLetter(final String pCharacterAsString, final float pLeft, final float pTop) {
	}
}
