/*
 * Stand-in for the push SDK's cn.jpush.android.cell.CellStateListener, which can't be had, written
 * from its callers in cn.jpush: the phone-state listener CellInfoCollector registers; it keeps its
 * collector and reacts to nothing.
 */
package cn.jpush.android.cell;

import android.telephony.PhoneStateListener;

public class CellStateListener extends PhoneStateListener {

	final CellInfoCollector collector;

	public CellStateListener(CellInfoCollector collector) {
		this.collector = collector;
	}
}
