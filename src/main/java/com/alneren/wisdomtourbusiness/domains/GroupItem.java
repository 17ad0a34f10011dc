/*
 * A group with a title, a department number, a selection flag, and a child list that starts empty
 * rather than null.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.ArrayList;
import java.util.List;

/**
 * 组实体类
 */
public class GroupItem {
	public String title;
	public List<ChildItem> items = new ArrayList<ChildItem>();
    public String depNo;			//学院编号
    
    public boolean isSelected;			//是否选中
}
