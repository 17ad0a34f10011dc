/*
 * Stand-in for the map vendor's ReverseGeoCodeResult, written from the app's only caller, MainActivity,
 * which shows its address.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {

	private final String address;

	public ReverseGeoCodeResult(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
