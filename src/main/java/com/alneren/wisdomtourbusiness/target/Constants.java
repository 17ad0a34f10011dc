/*
 * Holds app-wide codes and endpoints: integer filter codes for assessment targets and for tasks,
 * plus mobile page URLs for campus modules, each built by appending a path to BASE_URL.
 */
package com.alneren.wisdomtourbusiness.target;

public class Constants {
	
	/**
	 * Target codes (0–3) and task codes (1–5) reuse the same numbers, so a value only has meaning
	 * together with the list it filters.
	 */
	public static int TARGET_ALL = 0;//全部考核指标
	public static int TARGET_MYCREATE = 1;//我创建的考核指标
	public static int TARGET_MYCHARGE = 2;//我负责的考核指标
	public static int TARGET_MYSON = 3;//我的下级的考核指标
	public static int TASK_MYCREATE = 1;//我创建的任务
	public static int TASK_DAIRENLING = 2;//待认领的任务
	public static int TASK_ING = 3;//我正在进行的任务
	public static int TASK_FINISH = 4;//我完成的的任务
	public static int TASK_MYSON = 5;//我下级的任务
	
	/**
	 * The module URLs below are concatenated once when the class initialises; reassigning BASE_URL
	 * later does not change them.
	 */
	public static String BASE_URL = "http://campus.example:8081";
	
	public static String QINGJIA_URL = BASE_URL+"/LeaveManage/Mobile/Index";//请假
	public static String SHIXI_URL = BASE_URL+"/PracticeManage/Mobile/Index";//实习
	public static String SUSHE_URL = BASE_URL+"/DormManage/Mobile/Index";//宿舍
	public static String JIANXUE_URL = BASE_URL+"/WorkManage/Mobile/Index";//兼学
	public static String LIXIAO_URL = BASE_URL+"/LR_Depart_Deploy/Mobile/Index";//离校
	public static String SHITANG_URL = BASE_URL+"/CanteenManage/Mobile/Index";//食堂
	public static String BAOXIU_URL = BASE_URL+"/PublicPay/Mobile/Index";//报修
	public static String SHETUAN_URL = BASE_URL+"/Clubmanage/Mobile/Index";//社团
	public static String MINZHU_URL = BASE_URL+"/TeachScoreManage/Mobile/Index";//民主测议
}
