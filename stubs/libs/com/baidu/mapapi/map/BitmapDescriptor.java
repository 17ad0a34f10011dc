/*
 * Stand-in for the map vendor's BitmapDescriptor (a map marker image), written from the app's only
 * caller, MainActivity, which declares a field of this type.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
