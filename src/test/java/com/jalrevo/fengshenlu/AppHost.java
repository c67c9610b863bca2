package com.jalrevo.fengshenlu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.PlatformServer;

/**
 * Hosts the app under Robolectric as Android would: starts the stand-in servers, launches the
 * launcher activity, then starts each Activity and Service that the app starts (back stack with
 * pause/stop/resume), destroys what finishes or stops, and idles the main looper while the app
 * waits on the network, keeping the looper's clock in step with real time. With {@code verbose} it prints each screen opened, each toast and the log.
 */
public class AppHost {
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	public final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private final boolean verbose;
	private int startId = 1;
	private int logShown;
	private CharSequence lastToast;

	public AppHost(boolean verbose) {
		this.verbose = verbose;
		String ip = System.getProperty("standin.ip", "127.0.0.1");
		System.setProperty("fengshenlu.server.ip", ip);
		System.setProperty("wxd.platform.url", "http://" + ip + ":8700/");
		stopServers();
		try {
			PlatformServer.start();
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		GameServer.start();
	}

	/** Ends every screen and service, as when the app's process goes away. */
	public void finish() {
		shadowOf(Looper.getMainLooper()).idle();
		while (!stack.isEmpty()) {
			if (!stack.get(stack.size() - 1).get().isFinishing()) stack.get(stack.size() - 1).get().finish();
			close(stack.size() - 1);
		}
		for (ServiceController<? extends Service> s : services.values()) s.destroy();
		services.clear();
	}

	public static void stopServers() {
		PlatformServer.stop();
		GameServer.stop();
	}

	/** Launches the app's launcher activity and follows it until nothing more happens at once. */
	public <T extends Activity> T launch(Class<T> launcher) {
		open(new Intent(RuntimeEnvironment.getApplication(), launcher));
		step();
		return top(launcher);
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> c) {
		Activity a = top();
		return c.isInstance(a) ? (T) a : null;
	}

	@SuppressWarnings("unchecked")
	public <T extends Service> T service(Class<T> c) {
		ServiceController<? extends Service> s = services.get(c.getName());
		return s == null ? null : (T) s.get();
	}

	/** One round: idle the main looper, start what was started, end what finished. */
	public void step() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (int round = 0; round < 50; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			Intent i;
			while ((i = app.getNextStoppedService()) != null) {
				ServiceController<? extends Service> s = services.remove(i.getComponent().getClassName());
				if (s != null) s.destroy();
				changed = true;
			}
			while ((i = app.getNextStartedService()) != null) {
				startService(i);
				changed = true;
			}
			for (String name : new ArrayList<String>(services.keySet())) {
				ServiceController<? extends Service> s = services.get(name);
				if (shadowOf(s.get()).isStoppedBySelf()) {
					services.remove(name);
					s.destroy();
					changed = true;
				}
			}
			while ((i = app.getNextStartedActivity()) != null) {
				open(i);
				changed = true;
			}
			for (int k = stack.size() - 1; k >= 0; k--) {
				if (stack.get(k).get().isFinishing()) {
					close(k);
					changed = true;
				}
			}
			report();
			if (!changed) return;
		}
	}

	/** Steps until the condition holds, waiting on the app's threads; false on time-out. */
	public boolean until(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			step();
			if (condition.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Steps for the given time, letting the app's threads and timers run. */
	public void run(long ms) {
		until(() -> false, ms);
	}

	public <T extends Activity> T waitFor(Class<T> c, long timeoutMs) {
		until(() -> top(c) != null, timeoutMs);
		return top(c);
	}

	public String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void startService(Intent i) {
		String name = i.getComponent().getClassName();
		ServiceController<? extends Service> s = services.get(name);
		try {
			if (s == null) {
				s = Robolectric.buildService((Class) Class.forName(name), i).create();
				services.put(name, s);
				if (verbose) System.out.println("[host] service started: " + name);
			}
			s.withIntent(i).startCommand(0, startId++);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void open(Intent i) {
		ComponentName c = i.getComponent();
		if (c == null) {
			if (verbose) System.out.println("[host] intent for another app: " + i);
			return;
		}
		try {
			Class cls = Class.forName(c.getClassName());
			if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
			ActivityController<? extends Activity> a = Robolectric.buildActivity(cls, i);
			stack.add(a);
			if (verbose) System.out.println("[host] screen opened: " + c.getClassName());
			a.setup();
			if (stack.size() > 1) stack.get(stack.size() - 2).stop();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void close(int k) {
		ActivityController<? extends Activity> a = stack.remove(k);
		boolean wasTop = k == stack.size();
		if (verbose) System.out.println("[host] screen closed: " + a.get().getClass().getName());
		if (!wasTop) {
			a.destroy();
			return;
		}
		a.pause();
		if (!stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
		a.stop().destroy();
	}

	private void report() {
		CharSequence t = ShadowToast.getTextOfLatestToast();
		if (t != null && t != lastToast) {
			lastToast = t;
			if (verbose) System.out.println("[host] toast: " + t);
		}
		if (!verbose) return;
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logShown < logs.size(); logShown++) {
			ShadowLog.LogItem l = logs.get(logShown);
			if (l.type >= Log.INFO) System.out.println("[log] " + l.tag + ": " + l.msg);
		}
	}
}
