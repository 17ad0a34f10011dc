/*
 * Stand-in for the map vendor's GeoCoder (the address lookup service), written from the app's only
 * caller, MainActivity, which destroys it on destroy. There is no lookup to release.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

	public void destroy() {
	}
}
