/*
 * Stand-in for the map vendor's BDLocation (a device fix), written from the app's only caller,
 * MainActivity, which names it in a listener and reads nothing from it.
 */
package com.baidu.location;

public class BDLocation {
}
