/*
 * Draws an in-game text field: a ButtonSprite background plus a Text that mirrors a hidden Android
 * MyEditText attached with setMyEditText. Tapping the background focuses that EditText and toggles
 * the soft keyboard on the UI thread. As a TextWatcher, afterTextChanged strips whitespace and
 * limits the input through MyUtil.checkLengthAndChange and maxNum. It writes any correction back
 * and copies the result into the Text, cut to fit the width. The EditText must be set, and this
 * object registered as its watcher, before typing or getText are used; reset performs that
 * registration.
 */
package com.wl.game.customEditSprite;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.wl.scrollEntity.XRectangle;
import com.wl.util.MyUtil;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class CustomEditText extends XRectangle implements TextWatcher {
	private BaseGameActivity context;
	private int maxWidthSize;
	private int maxNum;
	
	private ButtonSprite bgButtonSprite;
	private Text textOb;
	
	private MyEditText myEditText;
	
	private boolean isDebug = false;

	public CustomEditText(float pX, float pY,
			TextureRegion pNormalTextureRegion, TextureRegion pPressedTextureRegion,
			Font pFont, String pText, int pMaxNum,
			VertexBufferObjectManager pVertexBufferObjectManager,
			BaseGameActivity context) {
		super(pX, pY, pNormalTextureRegion.getWidth(), pNormalTextureRegion.getHeight(), pVertexBufferObjectManager);
		this.context = context;
		// maxWidthSize starts equal to maxNum and can only be lowered by setMaxWidthSize.
		maxWidthSize = pMaxNum;
		this.maxNum = pMaxNum;
		
		bgButtonSprite = new ButtonSprite(0, 0, pNormalTextureRegion, pPressedTextureRegion, pVertexBufferObjectManager);
		bgButtonSprite.setOnClickListener(btnClickListener);
		// Capacity is pMaxNum + 30 characters, above the maxNum limit that afterTextChanged
		// enforces on the field.
		textOb = new Text(0, 0, pFont, pText, (int) (pMaxNum + 30), pVertexBufferObjectManager);
		float textY = (bgButtonSprite.getHeight() - textOb.getHeight()) / 2;
		
		// Text is inset 10 from the left and centred vertically.
		textOb.setPosition(10, textY);
		attachChild(bgButtonSprite);
		attachChild(textOb);
		// Alpha 0 hides the rectangle's own fill; setDebug turns it on to show the bounds.
		setAlpha(0);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return bgButtonSprite.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
	public MyEditText getMyEditText() {
		return myEditText;
	}

	public void setMyEditText(MyEditText myEditText) {
		this.myEditText = myEditText;
	}

	private ButtonSprite.OnClickListener btnClickListener = new ButtonSprite.OnClickListener() {
		
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Without an attached MyEditText, a tap does nothing.
			if (myEditText != null) {
				// View calls must run on the Android UI thread, not the game thread that delivers
				// the click.
				context.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						myEditText.requestFocus();
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						// toggleSoftInput shows the keyboard if hidden and hides it if shown, so a
						// second tap closes it.
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					}
				});
			}
		}
	};
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	


	@Override
	public void afterTextChanged(Editable s) {
		
		String baseStr;
		if(myEditText.getText().toString().length()>0){
			textOb.setText(myEditText.getText().toString().trim());		
		}
		textOb.setText("");
		baseStr = myEditText.getText().toString().trim();
		baseStr = baseStr.replaceAll("\\s*|t|r|n", "");
		String resultStr = MyUtil.checkLengthAndChange(baseStr, maxWidthSize);
		// Writing back re-enters afterTextChanged; the second pass finds nothing to change, so
		// this equals check ends the recursion.
		if(!resultStr.equals(myEditText.getText().toString()))
		{
			myEditText.setText(resultStr);
			// Moves the cursor to the end of the corrected text.
			myEditText.setSelection(resultStr.length());
		}
		baseStr = myEditText.getText().toString();
		// Hard cap: with maxNum 8, a 10-character entry keeps its first 8 characters.
		if (baseStr.length() > maxNum) {
			resultStr = baseStr.substring(0, maxNum);
			myEditText.setText(resultStr);
			myEditText.setSelection(resultStr.length());
		}
		textOb.setText(myEditText.getText());
		// Proportional cut: a 200-wide field and 250-wide text of 10 characters give num =
		// (int)(200 / 250 * 10) = 8, so 8 characters show while the EditText keeps all 10.
		if (textOb.getWidth() > getWidth()) {
			int num = (int) (getWidth()/textOb.getWidth() * textOb.getText().toString().length());
			String str = textOb.getText().toString().substring(0,num);
			textOb.setText(str);
		}
	};	
	
	@Override
	public void setTag(int pTag) {
		super.setTag(pTag);
		bgButtonSprite.setTag(pTag);
	}
	
	/**
	 * 获取输入框当前文字
	 * @return
	 */
	public String getText() {
		return myEditText.getText().toString();
	}
	
	public void setText(CharSequence text) {
		myEditText.setText(text);
	}
	/**
	 * 获取输入框的最大宽度
	 * @return
	 */
	public int getMaxWidthSize() {
		return maxWidthSize;
	}
	/**
	 * 设置输入框的最大长度（不能大于定义的maxNum）
	 * @param pMaxWidthSize
	 */
	public void setMaxWidthSize(int pMaxWidthSize) {
		// Clamped, e.g. maxNum 12 and a request of 20 give 12; the value bounds the length passed
		// to checkLengthAndChange.
		maxWidthSize = pMaxWidthSize > maxNum ? maxNum : pMaxWidthSize;
	}
	
	/**
	 * 重置宽度（保持初始化时匹配背景的宽度）
	 */
	public void resetWidth() {
		// Restores the width taken from the background region in the constructor.
		setWidth(bgButtonSprite.getWidth());
	}
	
	public void setDebug(boolean pIsDebug) {
		if (pIsDebug && !isDebug) {//想强制打开且现在不是打开的状态
			isDebug = true;
			setAlpha(1f);
		}else if (!pIsDebug && isDebug) {//想强制关闭且现在是打开的状态
			isDebug = false;
			setAlpha(0);
		}
	}

	/**
	 * 取消和输入框绑定的监听事件
	 */
	public void ignoreEditListener(){
		// clear focus and remove listener
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Once removed, typing no longer updates the Text until reset registers the
				// watcher again.
				myEditText.clearFocus();
				myEditText.removeTextChangedListener(CustomEditText.this);
			}
		});
	}
	
	/**
	 * Clears the Text at once on the calling thread; the EditText is cleared later on the UI
	 * thread.
	 */
	@Override
	public void reset() {
		textOb.setText("");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The watcher is removed around setText("") so clearing does not run
				// afterTextChanged, then added back, which also registers it if it was absent.
				myEditText.removeTextChangedListener(CustomEditText.this);
				myEditText.setText("");
				myEditText.addTextChangedListener(CustomEditText.this);
			}
		});
	}
}
