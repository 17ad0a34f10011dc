/*
 * Collects int keys and String constants used across the app, on top of those ElementComParams
 * provides. The ints declared here are all distinct and cover every number from 0 to 90 except 15.
 * They are scattered out of numeric order, so a new key must be checked against the whole list
 * before use.
 */
package com.alneren.wisdomtourbusiness.commons;

import com.lornera.elementlib.common.ElementComParams;

public class Comparams extends ElementComParams{
	/**
	 * The My-prefixed lost-and-found keys 52 and 54 here sit on either side of
	 * KeyMYLOSETHING_BACK_LOST_INFO, which is 53 further down.
	 */
	public static final int KEYAttendenceSearch=32;
	public static final int KEYAttendenceResult=33;
	public static final int KEYAttendenceList=44;
	public static final int KEYMyAttendenceList=45;
	public static final int KeyMyLostAndFound=52;
	public static final int KeyMyLOSETHING_BACK=54;//我的失物招领_发布的失物招领
	public static final int KeyMyGzSheTuan=55;//我关注的社团
	
	
	public static final int KeySheTuanDeatil=40;
	public static final int KeySheTuanDetail_ActivitysInfo=41;
	public static final int KeySheTuanDetail_ActivitysInfoDetail=42;
	
	/**
	 * 26 to 28 are declared in the order 28, 26, 27.
	 */
	public static final int KEY_SERVICE_PRODUCT_New=28;
	public static final int KEY_UPLOAD_IMG=26;
	public static final int KEY_UPLOAD_ITEM=27;
	
	public static final int KEYMyMessageInfo=46;
	
	/**
	 * 81 stays apart from KEY_SelectedClasses and KEY_UnSelectedClasses at 70 and 71, and fills
	 * the gap between KeyGongziSearch at 80 and KeyHeartHouse at 82.
	 */
	public static final int KEY_MYSelectedClasses=81;
	/**
	 * Each String constant's value is its own name, so changing a literal changes the key every
	 * caller passes while the constant name stays the same.
	 */
	public static final String  SP_MAIN_TABS_JSON="SP_MAIN_TABS_JSON";
	public static final String  SP_MAIN_DoorStates_JSON="SP_MAIN_DoorStates_JSON";
	public static final String  SP_MAIN_CITYS_JSON="SP_MAIN_CITYS_JSON";
	
	public static final String  SP_MAIN_MYUserID_JSON="SP_MAIN_MYUserID_JSON";
	public static final String  SP_MAIN_Token_JSON="SP_MAIN_Token_JSON";
	
	public static final String  SP_MAIN_UserInfo_JSON="SP_MAIN_UserInfo_JSON";
	public static final String  SP_MAIN_PushOnOff_JSON="SP_MAIN_PushOnOff_JSON";
	
	
	
	public static final String  SP_MAIN_RememberPsw="SP_MAIN_RememberPsw";
	public static final String  SP_MAIN_LAT_LON="SP_MAIN_LAT_LON";
	
	
	public static final String  SP_MAIN_XiInfo_JSON="SP_MAIN_XiInfo_JSON";
	public static final String  SP_MAIN_HISTORY_JSON="SP_MAIN_HISTORY_JSON";
	
	
	
	/**
	 * 0 to 14 run unbroken; 15 is the one number left unused, and the run picks up again at 16
	 * with KeyUSerInfo.
	 */
	public static final int KeySchedule=0;//课程表
	public static final int KeyBingDing=1;//绑定
	public static final int KeyForgetPsw=2;//忘记密码
	public static final int KeyEditPsw=3;//修改密码
	public static final int KeySchedule_Search=4;//课程表
	public static final int KeySchoolNews=5;//校园新闻
	public static final int KeySchoolNewsDetail=6;//校园新闻详情
	public static final int KeyOneCard=7;//使用一卡通登录
	public static final int KeySchoolPlan=8;//校园之声
	public static final int KeyNotification=9;//校园通知	
	public static final int KeySchoolLeave_Teacher=10;//校园请假 老师
	public static final int KeySendLeave=11;//发起请假
	public static final int KeyCustomRecord=12;//自定义日程
	public static final int KeySelectedSchoolNewsTab=13;
	public static final int KeyBeautifulSchool= 14;//美丽学校

	public static final int KeyUSerInfo=16;//用户信息
	public static final int KeySendSchoolHeader=17;//发动态
	public static final int KeySchoolYellowPagerType=18;//校园黄页列表
	public static final int KeySchoolYellowPagerList=19;//校园黄页详情
	public static final int KeySchoolEmporee=20;//校园求职兼职
	public static final int KeySchoolSheTuan=21;
	public static final int KeySchoolFactory = 22;//校园店铺
	public static final int KeySchoolFactoryType = 23;//校园店铺分类
	public static final int KeySchoolFactoryDetail = 24;//校园店铺详情
	public static final int KeySchoolFactorySend = 25;//校园店铺发布
	/**
	 * 29 to 31 belong to the KeyLOSETHING_BACK group; its detail keys are 38 and 39, and its
	 * My-prefixed keys are 52 to 54.
	 */
	public static final int KeyLOSETHING_BACK = 29;//失物招领_发布失物招领
	public static final int KeyLOSETHING_BACK_LOST_FOUND = 30;//失物招领_寻物
	public static final int KeyLOSETHING_BACK_LOST_INFO = 31;//失物招领_招领
	public static final int KeyMYLOSETHING_BACK_LOST_INFO = 53;//我的失物招领_招领
	
	public static final int KeyLostFoundDeatil=38;//失物招领详情
	public static final int KeyLostInfoDeatil=39;//招领信息详情
	
	/**
	 * 34 to 37 are declared in descending order.
	 */
	public static final int KeyStudentEventInfo=37;//学生通知
	public static final int KeyTeacherEventInfo=36;//老师通知
	public static final int KEY_SendOneWord_New=35;//学生发布一句话 不需显示审核
	public static final int KeyOneWordNewsList=34;// 一句话审核列表
	
	public static final int KEY_SendOneWord_Edit=50;//发布一句话
	
	
	public static final int KeySchoolLeave_Student=43;//校园请假 学生
	public static final int KEY_SelectedClasses=70;

	public static final int KEY_UnSelectedClasses=71;//未选我的课
	
	public static final int KeyLiYIRule=72;//理易网规则
	
	
	/**
	 * Key_LiSelectedItem and KeyLiYiRuleSelected carry the same trailing comment but different
	 * values, 75 and 76, so they stay separate keys.
	 */
	public static final int Key_LiSelectedItem=75;//理易网选中规则
	public static final int KeyLiYiRuleSelected=76;//理易网选中规则
	
	public static final int KeyLiRuleDetail=77;//理易规则详情
	public static final int KeyRuleNextDetail=78;//理易规则参与信息
	
	public static final int KeyOAOffice=79;
	public static final int KeyGongziSearch=80;
	public static final int KeyHeartHouse=82;
	public static final int KeyPushMessage=83;

	/**
	 * 84 to 89 form one unbroken block.
	 */
	public static final int KeyClassApply=84;//选课_选课申请
	public static final int KeyMyClassApplyList=85;//选课_我的选课申请
	public static final int KeyMyClassKaoQin=86;//选课_我的考勤
	public static final int KeyChangeClassApply=87;//选课_调课申请
	public static final int KeyClassAndCourse=88;//选课_课程与班级
	public static final int KeyAuditClassList=89;//选课_我的审核

	/**
	 * 90 is the highest value declared here; 69, 73 and 74 fill the gaps below 75.
	 */
	public static final int KeyGongZi=90;
	public static final int KEY_LiSearchByEuid=73;
	public static final int KeyLiYiSearchResult=74;
	public static final int KEY_MENU_ITEM=69;//二级菜单
	
	
	
	public static final int KeySchoolNewsSchool=62;//学校新闻
	
	
	/**
	 * 56 to 61 are all used, with KeySchoolLeave at 60 declared first and KeyHeadTeacherDetail at
	 * 61 last.
	 */
	public static final int KeySchoolLeave=60;
	public static final int KeyHeadTeacherList=56;
	public static final int KeyHeadTeacherListNoRead=57;
	public static final int KeyHeadTeacherListhasRead=58;
	public static final int KeyHeadTeacherPower=59;
	public static final int KeyHeadTeacherDetail=61;

	public static final int OnlinePingjiao=63;
	public static final int KeyBreakRecord=64;//违纪记录

	/**
	 * 66 to 68 are consecutive, and 65 below completes the run from 62 to 68.
	 */
	public static final int KeyDoorSearch=66;//门禁状态

	public static final int KeyDoorSearchByType=67;//门禁状态
	public static final int SearchDoorByXi=68;//获取门禁所属系的状态

	public static final int KeyMySchoolFactoryDetail = 65;//我的店铺详情

	/**
	 * 47 to 49 are declared in the order 47, 49, 48.
	 */
	public static final int KeyMyProductList = 51;//我的宝贝列表
	public static final int KeyNoCheckPower = 47;
	public static final int KeyOneWordNotPass = 49;//一句话未审核通过
	public static final int KeyOneWordHasChecked = 48;//一句话已审核
}
