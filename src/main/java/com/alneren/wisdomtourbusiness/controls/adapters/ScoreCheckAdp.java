/*
 * Declares an empty public adapter class with no fields or methods.
 */
package com.alneren.wisdomtourbusiness.controls.adapters;

public class ScoreCheckAdp {
}
