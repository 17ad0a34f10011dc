/*
 * Keeps process-wide static state that screens read and write directly: the target-management base
 * address, the logged-in user's code, the page size, payment parameters stored before a payment
 * screen opens, dictionary tables with lookup maps in both directions, the subordinate list and
 * role, and a registry of open target-management screens. The fields have no access control or
 * synchronization, so any screen that writes one changes it for every other reader. addActivity
 * and removeALLActivity work as a pair: screens register themselves, and one call finishes all of
 * them and empties the registry.
 */
package com.alneren.wisdomtourbusiness;

import android.app.Activity;

import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;
import com.alneren.wisdomtourbusiness.target.entity.PeopleEntity;
import com.alneren.wisdomtourbusiness.target.entity.UserRoleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局的常量和共享数据
 */
public class F {

	/** 目标管理的地址, 由TargetUtil.initDictionary填入, 以"/"结尾 */
	public static StringBuilder baseUrl = new StringBuilder();
	/** 当前登录用户的Euid */
	public static String demoUserCode;
	/** 每页条数 */
	public static int Per_Page = 10;

	/** 支付参数, 由TermPayListAct从服务器取得 */
	public static String RSA_PRIVATE;
	public static String RSA_PUBLIC;
	/**
	 * PARTNER and SELLER are written together; OrderConfirmationAct fills both from the same reply
	 * field.
	 */
	public static String PARTNER;
	public static String SELLER;
	public static String notify_url;
	public static String PayPlatSystemID;

	/** 字典表, XMap为名称→值, XMap2为值→名称 */
	public static List<DictionaryEntity> levelList;
	/**
	 * The maps exist from class load, so a lookup before the dictionary is loaded returns null
	 * instead of throwing, while each list stays null until it is filled.
	 */
	public static Map<String, String> levelMap = new HashMap<String, String>();
	public static Map<String, String> levelMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> missionTypeList;
	public static Map<String, String> missionTypeMap = new HashMap<String, String>();
	public static Map<String, String> missionTypeMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> fileTypeList;
	public static Map<String, String> fileTypeMap = new HashMap<String, String>();
	public static Map<String, String> fileTypeMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> targetTypeList;
	public static Map<String, String> targetTypeMap = new HashMap<String, String>();
	public static Map<String, String> targetTypeMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> statusList;
	public static Map<String, String> statusMap = new HashMap<String, String>();
	public static Map<String, String> statusMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> feedbackList;
	public static Map<String, String> feedBackMap = new HashMap<String, String>();
	public static Map<String, String> feedBackMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> renlingList;
	public static Map<String, String> renlingMap = new HashMap<String, String>();
	public static Map<String, String> renlingMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> myTargetSort;
	public static Map<String, String> myTargetSortMap = new HashMap<String, String>();
	public static Map<String, String> myTargetSortMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> myTargetType;
	public static Map<String, String> myTargetTypeMap = new HashMap<String, String>();
	public static Map<String, String> myTargetTypeMap2 = new HashMap<String, String>();
	public static List<DictionaryEntity> myTaskChangeType;
	public static Map<String, String> myTaskChangeTypeMap = new HashMap<String, String>();
	public static Map<String, String> myTaskChangeTypeMap2 = new HashMap<String, String>();

	/** 下属人员, 第0项为"全部" */
	public static List<PeopleEntity> peopleList;
	/** 当前用户在目标管理中的角色 */
	public static UserRoleEntity userRole;

	/**
	 * Open screens kept in registration order without duplicates; the list holds strong references
	 * to them until removeALLActivity clears it.
	 */
	private static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * 记录打开的目标管理页面
	 */
	public static void addActivity(Activity activity) {
		// Activity does not override equals, so contains compares identity, and registering the
		// same screen twice keeps one entry.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭所有记录的页面
	 */
	public static void removeALLActivity() {
		for (Activity activity : activityList) {
			// Screens that are already finishing are skipped so finish is not requested twice.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Cleared after the loop rather than inside it, so the for-each iteration is not
		// disturbed; skipped screens are dropped from the registry too.
		activityList.clear();
	}
}
