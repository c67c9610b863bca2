package com.jalrevo.fengshenlu;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;

/** What a player does and sees: Android views by their text or id, engine screens by taps at camera coordinates. */
public class Ui {
	/** Clicks the view that shows this text, as a finger would (on a list's item: the list's item click). */
	public static void click(Activity a, String text) {
		View v = findText(a.getWindow().getDecorView(), text);
		if (v == null) throw new AssertionError("no view shows \"" + text + "\" on " + a.getClass().getSimpleName());
		for (View item = v; !v.isClickable() && item.getParent() instanceof View; item = (View) item.getParent()) {
			if (item.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) item.getParent();
				int at = list.getPositionForView(item);
				list.performItemClick(item, at, list.getItemIdAtPosition(at));
				return;
			}
		}
		v.performClick();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The first view of this class in the activity. */
	public static View view(Activity a, Class<? extends View> c) {
		return findView(a.getWindow().getDecorView(), c);
	}

	private static View findView(View v, Class<? extends View> c) {
		if (c.isInstance(v)) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findView(((ViewGroup) v).getChildAt(i), c);
				if (f != null) return f;
			}
		}
		return null;
	}

	private static View findText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = findText(g.getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** A tap on the engine's view at camera coordinates (800x480). */
	public static void tap(BaseGameActivity a, float x, float y) {
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		Camera c = a.getEngine().getCamera();
		float sx = v.getWidth() > 0 ? v.getWidth() / c.getWidth() : 1, sy = v.getHeight() > 0 ? v.getHeight() / c.getHeight() : 1;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0);
		v.dispatchTouchEvent(down);
		v.dispatchTouchEvent(up);
	}

	/** A finger drawn from one point to another (camera coordinates), as when a player turns a page. */
	public static void swipe(BaseGameActivity a, float x1, float y1, float x2, float y2) {
		View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		Camera c = a.getEngine().getCamera();
		float sx = v.getWidth() > 0 ? v.getWidth() / c.getWidth() : 1, sy = v.getHeight() > 0 ? v.getHeight() / c.getHeight() : 1;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 6; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float x = x1 + (x2 - x1) * Math.min(i, 5) / 5, y = y1 + (y2 - y1) * Math.min(i, 5) / 5;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x * sx, y * sy, 0));
		}
	}

	/** A tap on the middle of an entity of the scene or of the camera's HUD. */
	public static void tap(BaseGameActivity a, IEntity e) {
		Engine engine = a.getEngine();
		IEntity root = e;
		while (root.getParent() != null) root = root.getParent();
		float w = e instanceof IAreaShape ? ((IAreaShape) e).getWidth() : 0, h = e instanceof IAreaShape ? ((IAreaShape) e).getHeight() : 0;
		float[] p = e.convertLocalToSceneCoordinates(w / 2, h / 2);
		if (root == engine.getCamera().getHUD()) tap(a, p[0], p[1]);
		else tap(a, p[0] - engine.getCamera().getXMin(), p[1] - engine.getCamera().getYMin());
	}

	/** The scene's and the HUD's entities that match, depth first, visible ones only. */
	public static List<IEntity> find(BaseGameActivity a, Predicate<IEntity> p) {
		List<IEntity> out = new ArrayList<IEntity>();
		Engine engine = a.getEngine();
		if (engine.getCamera().getHUD() != null) collect(engine.getCamera().getHUD(), p, out);
		if (engine.getScene() != null) collect(engine.getScene(), p, out);
		return out;
	}

	private static void collect(IEntity e, Predicate<IEntity> p, List<IEntity> out) {
		if (!e.isVisible()) return;
		if (p.test(e)) out.add(e);
		for (int i = 0; i < e.getChildCount(); i++) collect(e.getChildByIndex(i), p, out);
	}

	/** The entity that shows this text, or the nearest touchable parent of it. */
	public static IEntity withText(BaseGameActivity a, String text) {
		List<IEntity> l = find(a, e -> e instanceof Text && ((Text) e).getText().toString().equals(text));
		return l.isEmpty() ? null : l.get(0);
	}

	/** Every text shown on the engine's screens, joined. */
	public static String texts(BaseGameActivity a) {
		StringBuilder b = new StringBuilder();
		for (IEntity e : find(a, e -> e instanceof Text)) b.append(((Text) e).getText()).append('|');
		return b.toString();
	}
}
