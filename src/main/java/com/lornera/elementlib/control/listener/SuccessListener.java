/*
 * A two-outcome callback: FileWriterToFile calls Success after writing and fail on IOException.
 */
package com.lornera.elementlib.control.listener;

public interface SuccessListener  {
	void Success();
	void fail();
}
