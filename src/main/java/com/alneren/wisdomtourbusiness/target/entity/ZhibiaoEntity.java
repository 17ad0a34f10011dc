package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * Public fields with no accessors; callers read and write them directly.
 */
public class ZhibiaoEntity {
	public String  value; //值
	public int type ;  //是否已改变   0 未变   1 已改变
	public List<String> sonlist;
}
