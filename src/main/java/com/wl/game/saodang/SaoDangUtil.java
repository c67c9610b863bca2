/*
 * Singleton that runs a repeating, timed job. createTimer starts a java.util.Timer that ticks once
 * per second. Each tick counts the stored time down and broadcasts it, and every 180 ticks asks
 * ConnService to run "saodang" for the stored id. When the countdown drops below zero, the tick
 * broadcasts an end action and resets the state. A separate path, quickresult, chains further
 * requests with quick=1 while the static accelerated flag is set and runs remain. The timer thread
 * and the calling threads share the instance fields and the two static flags.
 */
package com.wl.game.saodang;

import android.content.Context;
import android.content.Intent;

import com.wl.game.data.SaoDangInfo;
import com.wl.game.socketConn.ConnService;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SaoDangUtil {
	private SaoDangUtil(Context context) {
		super();
		this.context = context;
	}

	public static SaoDangUtil saoDangUtil = null;

	/**
	 * Creates the instance lazily and keeps the Context from the first call. Contexts passed on
	 * later calls are ignored until close() clears the static reference.
	 */
	public static SaoDangUtil getInstance(Context context) {
		if (saoDangUtil == null) {
			saoDangUtil = new SaoDangUtil(context);
		}
		return saoDangUtil;
	}

	/**
	 * Drops the static instance, so the next getInstance builds a new one. Unlike canCelTimer,
	 * this also resets the accelerated flag, the stored id and the request counter.
	 */
	public void close() {
		saoDangUtil = null;
		isSaoDang = false;
		isjiasuSaoDang = false;
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
		now_time = 0;
		shengyuNum = 0;
		now_type = 1;
		now_fblist = null;
		tiaozhanTime = 0;
		now_fubenid = 0;
		saodangNum = 0;
	}

	/**
	 * 是否正在扫荡
	 */
	public static boolean isSaoDang = false;
	/**
	 * 加速扫荡
	 */
	public static boolean isjiasuSaoDang = false;
	/**
	 * 扫荡计时器
	 */
	private Timer timer;
	private long now_time = 0;
	private int shengyuNum = 0;
	private Context context;
	private int now_type = 1;
	private ArrayList<String> now_fblist;

	/**
	 * Stops the timer and resets the countdown state. It keeps now_fubenid, saodangNum and
	 * isjiasuSaoDang, which only close() (or quickresult for the flag) clears.
	 */
	public void canCelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		tiaozhanTime = 0;
		now_time = 0;
		isSaoDang = false;
		now_type = 1;
		now_fblist = null;
		shengyuNum = 0;
	}

	public int getShengyuNum() {
		return shengyuNum;
	}

	public void setShengyuNum(int shengyuNum) {
		this.shengyuNum = shengyuNum;
	}

	/**
	 * time is a count of one-second ticks. With time=3, the first three ticks broadcast 2, 1 and
	 * 0. On the fourth tick now_time becomes -1, so the task sends the end action and cancels. A
	 * timer that is already running is replaced.
	 */
	public void createTimer(long time, int fubenid) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		isSaoDang = true;
		now_fubenid = fubenid;
		now_time = time;
		final Timer myTimer = new Timer();
		timer = myTimer;
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				now_time--;
				tiaozhanTime++;
				// tiaozhanTime is not reset here, so after a replaced timer the 180-tick cycle
				// continues from the old count. At one tick per second, one request goes out every
				// three minutes.
				if (tiaozhanTime == 180) {
					tiaozhanTime = 0;
					saodangNum++;
					Intent getBagInfoIntent = new Intent(context,
							ConnService.class);
					getBagInfoIntent.putExtra("ServiceAction", "saodang");
					getBagInfoIntent.putExtra("status", now_fubenid);
					context.startService(getBagInfoIntent);
				}
				if (now_time >= 0) {
					Intent saodangIntent = new Intent(
							"com.jalrevo.fengshenluconnSevice.send.broadcast.action");
					saodangIntent.putExtra("connServiceAction", "saoDangTime.now");
					saodangIntent.putExtra("time", now_time);
					context.sendBroadcast(saodangIntent);
				} else {
					Intent saodangIntent = new Intent(
							"com.jalrevo.fengshenluconnSevice.send.broadcast.action");
					saodangIntent.putExtra("connServiceAction", "saoDangTime.end");
					context.sendBroadcast(saodangIntent);
					// Runs on the timer thread. Cancelling from inside the task stops any further
					// runs, unless a newer timer has already replaced this one.
					if (timer == myTimer) {
						canCelTimer();
					}
				}
			}
		};
		timer.schedule(task, 1000, 1000);// 定时器
	}

	private int tiaozhanTime = 0;
	/**
	 * 当前副本id
	 */
	private int now_fubenid = 0;

	public int getSaodangNum() {
		return saodangNum;
	}

	/**
	 * Each result lowers the remaining count by one. With shengyuNum=3 and the accelerated flag
	 * set, the first call leaves 2, increments saodangNum and sends another quick request. When
	 * the count reaches 0, or the flag is off, the chain stops and the countdown state is reset.
	 */
	public void quickresult(SaoDangInfo fblist) {
		shengyuNum--;
		if (shengyuNum > 0 && isjiasuSaoDang) {
			saoDangUtil.setSaodangNum(saoDangUtil.getSaodangNum() + 1);
			Intent getBagInfoIntent = new Intent(context,
					ConnService.class);
			getBagInfoIntent.putExtra("ServiceAction", "saodang");
			getBagInfoIntent.putExtra("status", now_fubenid);
			getBagInfoIntent.putExtra("quick", 1);
			context.startService(getBagInfoIntent);
		} else {
			isjiasuSaoDang = false;
			canCelTimer();
		}
	}

	public int getNow_fubenid() {
		return now_fubenid;
	}

	public void setNow_fubenid(int now_fubenid) {
		this.now_fubenid = now_fubenid;
	}

	private int saodangNum = 0;

	public static boolean isIsjiasuSaoDang() {
		return isjiasuSaoDang;
	}

	public static void setIsjiasuSaoDang(boolean isjiasuSaoDang) {
		SaoDangUtil.isjiasuSaoDang = isjiasuSaoDang;
	}

	public void setSaodangNum(int saodangNum) {
		this.saodangNum = saodangNum;
	}

	public int getNow_type() {
		return now_type;
	}

	public void setNow_type(int now_type) {
		this.now_type = now_type;
	}

	public ArrayList<String> getNow_fblist() {
		return now_fblist;
	}

	public void setNow_fblist(ArrayList<String> now_fblist) {
		this.now_fblist = now_fblist;
	}

}
