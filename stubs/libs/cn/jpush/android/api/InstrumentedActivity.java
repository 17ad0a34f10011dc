/*
 * Stand-in for the push SDK's InstrumentedActivity, written from its only caller, TabThirdActivity, which
 * extends it: a plain Activity (the push service whose page statistics it would report can't be had).
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
