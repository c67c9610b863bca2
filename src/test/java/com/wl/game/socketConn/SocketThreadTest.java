/*
 * Feeds raw server JSON lines straight into SocketThread.dealWithSeverMsg and records what
 * ConnService broadcasts in response. thread() registers a receiver on the service for the
 * connService broadcast action, and that receiver appends each intent's connServiceAction and data
 * bundle to two parallel lists. Idling the main looper after the lines delivers the queued
 * broadcasts, so list order follows message order.
 */
package com.wl.game.socketConn;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.wl.constants.GameConstant;
import com.wl.game.data.SocketData;

/** Server lines, shaped as the protocol says, turn into the broadcasts and data the screens read. */
@RunWith(RobolectricTestRunner.class)
public class SocketThreadTest {
	/**
	 * The nth action pairs with the nth bundle. A bundle is null when its intent carries no data
	 * extra.
	 */
	private final List<String> actions = new ArrayList<String>();
	private final List<Bundle> data = new ArrayList<Bundle>();

	private SocketThread thread() {
		ConnService service = Robolectric.buildService(ConnService.class).create().get();
		service.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				actions.add(i.getStringExtra("connServiceAction"));
				data.add(i.getBundleExtra("data"));
			}
		}, new IntentFilter(GameConstant.CONNSERVICE_SEND_BORADCAST_ACTION));
		return new SocketThread("127.0.0.1", 0, 1, service);
	}

	@Test
	public void connectReplyChoosesRoleCreationOrCityOrError() {
		SocketThread t = thread();
		t.dealWithSeverMsg("{\"method\":\"Server.connect\",\"error\":0,\"hasrole\":0}");
		t.dealWithSeverMsg("{\"method\":\"Server.connect\",\"error\":0,\"hasrole\":1}");
		t.dealWithSeverMsg("{\"method\":\"Server.connect\",\"error\":1,\"msg\":\"服务器维护中\"}");
		ShadowLooper.idleMainLooper();
		// error 0 with hasrole 0 or 1 selects one of the two login outcomes, while error 1 selects
		// a toast that carries the server's msg.
		assertEquals(List.of("LogionOK", "LogionAndBegin", "toastMsg"), actions);
		assertEquals("服务器维护中", data.get(2).getString("msg"));
	}

	@Test
	public void randomNameAndLevelUpAreParsed() {
		SocketThread t = thread();
		t.dealWithSeverMsg("{\"method\":\"role.randname\",\"randname\":\"云中子\"}");
		t.dealWithSeverMsg("{\"method\":\"User.upgrade\",\"level\":10,\"up\":2}");
		ShadowLooper.idleMainLooper();
		assertEquals("randomRole", actions.get(0));
		assertEquals("云中子", data.get(0).getString("name"));
		assertEquals(10, SocketData.getInstance().getCurrentlevel());
		// The up level is the level plus up: 10 + 2 gives 12.
		assertEquals(12, SocketData.getInstance().getUplevel());
	}
}
