/*
 * Feeds a list or grid with eight fixed entries and pairs each label with the drawable at the same
 * index. getView inflates the item layout only when no recycled view is passed, then sets the icon
 * and the label on every call. getCount follows the label array.
 */
package wxd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import wxd.view.R;

/**
 * 更多界面的八个按钮
 */
public class MoreAdapter extends BaseAdapter {
	private static final int[] icons = new int[] { R.drawable.btn_more_one, R.drawable.btn_more_two,
			R.drawable.btn_more_three, R.drawable.btn_more_four, R.drawable.btn_more_five,
			R.drawable.btn_more_six, R.drawable.btn_more_seven, R.drawable.btn_more_eight };
	private static final String[] names = new String[] { "游戏官网", "游戏论坛", "新手指南", "游戏活动", "更多游戏",
			"乐趣分享", "我的客服", "提建议" };
	private LayoutInflater inflater;

	public MoreAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The count comes from names, so icons needs at least as many entries or getView fails on
		// the index.
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params without adding the view to it.
			convertView = inflater.inflate(R.layout.more_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.more_btn)).setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.more_tv)).setText(names[position]);
		return convertView;
	}
}
