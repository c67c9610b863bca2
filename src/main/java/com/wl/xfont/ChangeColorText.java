/*
 * Lays out a list of colored string segments as one block of text: each segment becomes its own
 * child Text tinted with its ARGB color, and all of them hang under an invisible rectangle that is
 * then resized to cover them. Segments sit side by side, or, when the wrap width is at least the
 * font size, each wrapped segment continues on the last line of the previous one. setText throws
 * away the children and rebuilds the layout from a new list.
 */
package com.wl.xfont;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.ColorUtils;

public class ChangeColorText extends Rectangle {

	private XStrokeFont mFont;
	private ArrayList<StringAndColor> mStringList;
	private float mAutoWrapWidth;
	private int mCharactersMaximum;
	private float mFontSize;
	/**
	 * Number of visual lines after layout: it starts at 1 and adds each segment's extra lines,
	 * because a segment's first line shares the previous segment's last line.
	 */
	private int mLine;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public ChangeColorText(final float pX, final float pY,
			final XStrokeFont pFont, final ArrayList<StringAndColor> pStringList,
			int pCharactersMaximum, int pFontSize, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 10, 10, pVertexBufferObjectManager);
		
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mFont = pFont;
		this.mStringList = pStringList;
		this.mFontSize = pFontSize;
		// A wrap width of 0 always selects the side-by-side layout, because wrapping needs a width
		// of at least the font size and a font size of 0 or less builds nothing.
		this.mAutoWrapWidth = 0;
		this.setAlpha(0);

		init();
	}
	
	public ChangeColorText(final float pX, final float pY,
			final XStrokeFont pFont, final ArrayList<StringAndColor> pStringList,
			int pCharactersMaximum, int pFontSize,float pAutoWrapWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 10, 10, pVertexBufferObjectManager);

		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mFont = pFont;
		this.mStringList = pStringList;
		this.mFontSize = pFontSize;
		this.mAutoWrapWidth = pAutoWrapWidth;
		this.setAlpha(0);

		init();
	}

	/**
	 * A null or empty list, or a font size of 0 or less, builds no children and leaves the current
	 * size as it is.
	 */
	private void init(){
		if (mStringList != null) {
			if (mStringList.size()!=0) {
				if (mFontSize>0) {
					Text beforText = null;
					float x = 0;
					float y = 0;
					Text theText = null;
					float maxWidth = 0;
					float height = 0;
					mLine = 1;
					
					// Scratch text used only to measure runs of spaces; it is reset to one space
					// after each segment and disposed when the loop ends.
					Text checkText = new Text(0, 0, mFont, " ",mCharactersMaximum, mVertexBufferObjectManager);
					
					for (int i = 0; i < mStringList.size(); i++) {
						StringAndColor stringAndColor = mStringList.get(i);
						if (mAutoWrapWidth>=mFontSize) {
							theText = new Text(x, y, mFont, stringAndColor.getContent(),mCharactersMaximum, new TextOptions(AutoWrap.CJK, mAutoWrapWidth), mVertexBufferObjectManager);
							
						}else {
							theText = new Text(x, y, mFont, stringAndColor.getContent(),mCharactersMaximum, mVertexBufferObjectManager);						
						}
						theText.setColor(ColorUtils.convertARGBPackedIntToColor(stringAndColor.getArgbColor()));
						
						if (beforText != null) {
							if (mAutoWrapWidth>=mFontSize) {	//超过一个字的宽度才进行空格处理
								StringBuilder sb = new StringBuilder();
								sb.append(checkText.getText());
								
								float witheSpace = beforText.getLineWidths().get(beforText.getLineWidths().size() - 1);
								float addWidth = checkText.getLineWidths().get(0);
								// The space run grows until it is wider than the previous
								// segment's last line, and then one space is dropped: with a
								// 25-pixel last line and 10-pixel spaces, the loop stops at three
								// spaces and two are used.
								while (witheSpace>addWidth) {
									sb.insert(0, " ");
									checkText.setText(sb.toString());
									addWidth = checkText.getLineWidths().get(0);
								}
								//用空格补齐上一段最后一行的宽度，使本段接在其后显示
								theText.setText("\0"+sb.substring(0, (sb.length()-1))+stringAndColor.getContent());

								// After a single-line segment, y stays where it was; otherwise y
								// moves to the top of that segment's last line, e.g. y 0 and
								// height 60 over 3 lines gives 40.
								if (beforText.getLineWidths().size()>1) {
									y = beforText.getY() + beforText.getHeight()-beforText.getHeight()/beforText.getLineWidths().size();
									theText.setY(y);									
								}
							} else {
								// Without wrapping, segments chain left to right from the previous
								// segment's right edge, all at y 0.
								x = beforText.getX() + beforText.getWidth();
								theText.setX(x);
							}
						}
						checkText.setText(" ");

						attachChild(theText);

						if (maxWidth < theText.getLineWidthMaximum()) {
							maxWidth = theText.getLineWidthMaximum();
						}

						if (theText.getLineWidths().size()>1) {
							mLine+=theText.getLineWidths().size()-1;
						}
						beforText = theText;
					}
					checkText.dispose();
					
					if (beforText!=null) {
						this.setWidth(maxWidth);
						height = beforText.getY() + beforText.getHeight();
						this.setHeight(height);
					}

				}
			}

		

		}

	}

	public void setText(ArrayList<StringAndColor> pStringList) {
		this.mStringList = pStringList;
		if (mStringList != null) {
			if ((mChildren != null)) {
				// Walking backwards keeps the indices still to visit valid as each child removes
				// itself; a null list leaves the current children in place.
				for (int i = mChildren.size() - 1; i >= 0; i--) {
					IEntity child = mChildren.get(i);
					child.detachSelf();
					if (!child.isDisposed()) {
						child.dispose();
					}
				}
			}

			init();
		}
	}

	public String getText() {
		if (mStringList != null) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mStringList.size(); i++) {
				sb.append(mStringList.get(i).getContent());
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	public ArrayList<StringAndColor> getTextList() {
		return this.mStringList;
	}

	public XStrokeFont getmFont() {
		return mFont;
	}

	/**
	 * The new font is used only from the next layout, which runs when setText is called.
	 */
	public void setmFont(XStrokeFont mFont) {
		this.mFont = mFont;
	}

	public int getmLine() {
		return mLine;
	}

}
