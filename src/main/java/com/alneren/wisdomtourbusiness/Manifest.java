/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.alneren.wisdomtourbusiness;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.alneren.wisdomtourbusiness.permission.JPUSH_MESSAGE";
    }
}
