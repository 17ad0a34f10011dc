/*
 * Task hooks: a boolean onRun, plus onBefore and an onAfter that takes a success flag.
 */
package com.alneren.wisdomtourbusiness.controls.listeners;

public interface Callback {
    boolean onRun();

    void onBefore();

    void onAfter(boolean success);
}
