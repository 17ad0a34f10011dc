/*
 * Stand-in for the map vendor's OnGetGeoCoderResultListener, written from the app's only caller,
 * MainActivity: told the results of an address lookup and of a reverse lookup.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
