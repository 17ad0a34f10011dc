/*
 * Stand-in for the map vendor's GeoCodeResult, written from the app's only caller, MainActivity, which
 * reads nothing from it.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
