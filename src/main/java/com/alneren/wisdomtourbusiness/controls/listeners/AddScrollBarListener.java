/*
 * Callback interface that reports a scroll change as a single int value.
 */
package com.alneren.wisdomtourbusiness.controls.listeners;

public interface AddScrollBarListener {
    void onSrollChanged(int i);
}
