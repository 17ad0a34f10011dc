/*
 * Holds an entry point whose main method ignores its arguments and returns straight away.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 片段入口
 */
public class Snippet {

	public static void main(String[] args) {
	}
}
