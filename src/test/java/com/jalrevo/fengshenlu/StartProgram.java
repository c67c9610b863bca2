package com.jalrevo.fengshenlu;

import org.junit.Test;

import com.wl.game.city.GameCityActivity;

/**
 * The program's start (README: mvn test -Pstart): the stand-in servers, then the launcher, followed
 * as Android would; a first-time player registers, picks the suggested server, creates a role and
 * enters the city. Prints each screen opened, the toasts and the app's log.
 */
public class StartProgram extends JobTest {
	@Override
	protected boolean verbose() {
		return true;
	}

	@Test
	public void start() {
		GameCityActivity city = enterCity();
		System.out.println("[start] the city shows: " + Ui.texts(city));
	}
}
