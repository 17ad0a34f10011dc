/*
 * Stand-in for the push SDK's cn.jpush.android.data.JPushLocalNotification, which can't be had,
 * written from its callers in cn.jpush: a local notification that PushService hands to
 * NotificationCache.
 */
package cn.jpush.android.data;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {
}
