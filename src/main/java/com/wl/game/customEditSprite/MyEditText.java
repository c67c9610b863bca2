/*
 * An EditText that draws nothing, so it can take keyboard input while staying invisible; it also
 * keeps 1-by-1 layout parameters for callers to use.
 */
package com.wl.game.customEditSprite;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.EditText;

public class MyEditText extends EditText {
	private ViewGroup.LayoutParams mtheLParams;

	public MyEditText(Context context) {
		super(context);
		mtheLParams = new ViewGroup.LayoutParams(1, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// hidden input field: nothing is drawn
	}

	public ViewGroup.LayoutParams getMtheLParams() {
		return mtheLParams;
	}
}
