/*
 * Serializable pair of a city id and a city name; the id is a String, so any numeric compare needs
 * parsing first.
 */
package com.wl.game.data;

import java.io.Serializable;

public class CityInfo implements Serializable {
	private String cityID;
	private String cityName;

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
