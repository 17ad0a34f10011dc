/*
 * Stand-in for the map vendor's BDLocationListener, written from the app's only caller, MainActivity:
 * told each new location fix.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
