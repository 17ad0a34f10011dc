/*
 * Delivers an untyped result object back to the caller, or reports failure.
 */
package com.alneren.wisdomtourbusiness.controls.listeners;

public interface DataBack {
	void getdataBack(Object m);

	void fail();
}
