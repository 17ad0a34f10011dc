package com.alneren.wisdomtourbusiness.JsonClass;

/**
 *<p>标题: Data_LotteryListFast</p>
 *<p>描述:九十窗口列表</p>
 */

public class Data_LotteryListFast {

}
