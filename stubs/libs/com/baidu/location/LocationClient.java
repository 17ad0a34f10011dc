/*
 * Stand-in for the map vendor's LocationClient (a device: the location service), written from the app's
 * only caller, MainActivity, which stops it on destroy. There is no location service to stop.
 */
package com.baidu.location;

public class LocationClient {

	public void stop() {
	}
}
