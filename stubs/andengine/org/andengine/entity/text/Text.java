// Stand-in for AndEngine's Text: plain, no rendering; written from its callers.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.IFloatList;

/**
 * A string measured with its font. Lines break at '\n' and, with AutoWrap.CJK, before a character
 * that would pass the wrap width. Its width is the wrap width when wrapping, else the widest line;
 * its height is the line count times the font's line height. The character maximum is not
 * enforced.
 */
public class Text extends RectangularShape {
	private final IFont mFont;
	private final TextOptions mTextOptions;
	private CharSequence mText;
	private float[] mLineWidths;
	private float mLineWidthMaximum;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(AutoWrap.NONE, 0), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(AutoWrap.NONE, 0), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is dropped here, so setText accepts any length; AndEngine's Text instead
	 * throws an OutOfCharactersException from setText when the text is longer than this maximum.
	 */
	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.setText(pText);
		this.setScaleCenter(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
		this.setRotationCenter(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
	}

	public IFont getFont() {
		return this.mFont;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
		final boolean wrap = this.mTextOptions.mAutoWrap != AutoWrap.NONE && this.mTextOptions.mAutoWrapWidth > 0;
		final ArrayList<Float> lineWidths = new ArrayList<Float>();
		for (final String paragraph : pText.toString().split("\n", -1)) {
			int start = 0;
			for (int end = 1; end <= paragraph.length(); end++) {
				if (wrap && end - start > 1 && this.mFont.measureText(paragraph.subSequence(start, end)) > this.mTextOptions.mAutoWrapWidth) {
					lineWidths.add(this.mFont.measureText(paragraph.subSequence(start, end - 1)));
					start = end - 1;
				}
			}
			lineWidths.add(this.mFont.measureText(paragraph.subSequence(start, paragraph.length())));
		}
		this.mLineWidths = new float[lineWidths.size()];
		this.mLineWidthMaximum = 0;
		for (int i = 0; i < this.mLineWidths.length; i++) {
			this.mLineWidths[i] = lineWidths.get(i);
			this.mLineWidthMaximum = Math.max(this.mLineWidthMaximum, this.mLineWidths[i]);
		}
		this.setSize(wrap ? this.mTextOptions.mAutoWrapWidth : this.mLineWidthMaximum, this.mLineWidths.length * this.mFont.getLineHeight());
	}

	public IFloatList getLineWidths() {
		final float[] lineWidths = this.mLineWidths;
		return new IFloatList() {
			@Override
			public float get(final int pIndex) {
				return lineWidths[pIndex];
			}

			@Override
			public int size() {
				return lineWidths.length;
			}
		};
	}

	public float getLineWidthMaximum() {
		return this.mLineWidthMaximum;
	}
}
