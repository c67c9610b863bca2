/*
 * Supplies a drop-down with plain TextViews built in code, one for each string. With a null list
 * it shows a fixed set of security questions. change swaps in a one-item list holding a question
 * that is already set and tells the view to redraw.
 */
package wxd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 下拉框的文字列表（密保问题、地址）
 */
public class QuestionAdapter extends BaseAdapter {
	/** 没有给出列表时用的密保问题 */
	private static final String[] questions = new String[] { "您母亲的姓名是？", "您父亲的姓名是？", "您的出生地是？",
			"您小学班主任的名字是？", "您最喜欢的颜色是？", "您的学号（或工号）是？" };
	private Context context;
	private String[] items;
	private int textSize;

	/**
	 * @param items
	 *            为null时为密保问题
	 */
	public QuestionAdapter(Context context, String[] items, int textSize) {
		this.context = context;
		// Only null falls back to the built-in questions; an empty array is kept and shows no
		// rows.
		this.items = null == items ? questions : items;
		this.textSize = textSize;
	}

	/**
	 * 已设置过的问题只显示该问题
	 */
	public void change(String question) {
		// Null or empty text leaves the current list unchanged.
		if (!TextUtils.isEmpty(question)) {
			items = new String[] { question };
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		// Text size and padding are set only on new views and recycled ones keep them; every view
		// gets its text below.
		if (null == tv) {
			tv = new TextView(context);
			tv.setTextSize(textSize);
			tv.setPadding(8, 8, 8, 8);
		}
		tv.setText(items[position]);
		return tv;
	}
}
