/*
 * Loads lookup dictionaries and the user's role into static fields of F, and provides helpers that
 * style views from status, level and claim codes. initDictionary first fetches the base URL and
 * stores it in F.baseUrl with a trailing slash. It then calls getDictionary, which sends one
 * server request per remote dictionary and builds the status, feedback and claim lists locally.
 * Each reply stores its list in F and fills two maps, one from name to value and one from value to
 * name. The role reply, for leaders only, triggers a load of the department's people list, and
 * isFinishInitDictionary reports whether the main lists and the role are in place.
 */
package com.alneren.wisdomtourbusiness.target.util;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.domains.BaseUrlBean;
import com.alneren.wisdomtourbusiness.target.bean.DictionaryBean;
import com.alneren.wisdomtourbusiness.target.bean.PeopleBean;
import com.alneren.wisdomtourbusiness.target.bean.UserRoleBean;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;
import com.alneren.wisdomtourbusiness.target.entity.PeopleEntity;

import java.util.ArrayList;

public class TargetUtil {
	private static final String TAG = "TargetUtil";

	/**
	 * 初始化字典表
	 */
	public static void initDictionary(final Context context) {
		//获取BaseUrl
		ServerUtil.getBaseUrl(context, new DataCallback<BaseUrlBean>() {
			
			@Override
			public void processData(int paramInt, BaseUrlBean paramObject,
					String paramString) {
				// A null reply or missing data shows a toast and stops, so F.baseUrl keeps its
				// earlier content and getDictionary is not called.
				if (paramObject == null || paramObject.getData()==null) {
					Toast.makeText(context, "获取url失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// Clearing the shared builder first makes a repeat call replace the URL instead of
				// appending to it; a returned value X is stored as X followed by "/".
				F.baseUrl.setLength(0);
				F.baseUrl.append(paramObject.getData()+"/");
				Log.i(TAG, "baseUrl = "+F.baseUrl.toString());
				// Along this path, getDictionary runs only after F.baseUrl holds the new value.
				getDictionary(context);
			}
		});
	}
	
	public static void getDictionary(final Context context){
		
		// One shared "全部" entry with an empty value is placed first in several lists, so all of
		// those lists hold the same object. In every value-to-name map, the empty value maps to
		// "全部".
		final DictionaryEntity entity = new DictionaryEntity();
		entity.setName("全部");
		entity.setValue("");
		// Each list is fetched while it is null or, for the lists that start with "全部", holds only
		// "全部". So a failed reply (list stays null) or an empty one (only "全部") is retried by the
		// next call. A repeat call made before a reply arrives sends a second request.
		if (F.missionTypeList == null || F.missionTypeList.size() < 2) {
			ServerUtil.getDictionary(context, "missionType",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到任务类型");
								return;
							}
							
							F.missionTypeList = paramObject.getData();
							
							F.missionTypeList.add(0, entity);
							
							// The maps are filled with put and never cleared. Entries from an
							// earlier load stay, and a repeated key keeps its last value: items
							// "A"→"1" and "A"→"2" leave missionTypeMap holding "A"→"2", while
							// missionTypeMap2 keeps both values.
							for (DictionaryEntity entitys : F.missionTypeList) {
								F.missionTypeMap.put(entitys.getName(), entitys.getValue());
								F.missionTypeMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}
		// The level, fileType and targetType blocks below follow the same fetch, prepend "全部" and
		// map pattern, each with its own dictionary key and F fields.
		if (F.levelList == null || F.levelList.size() < 2) {
			ServerUtil.getDictionary(context, "level",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到优先级");
								return;
							}

							F.levelList = paramObject.getData();
							
							F.levelList.add(0, entity);

							for (DictionaryEntity entitys : F.levelList) {
								F.levelMap.put(entitys.getName(), entitys.getValue());
								F.levelMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}
		if (F.fileTypeList == null || F.fileTypeList.size() < 2) {
			ServerUtil.getDictionary(context, "fileType",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到文件类型");
								return;
							}

							F.fileTypeList = paramObject.getData();
							
							F.fileTypeList.add(0, entity);

							for (DictionaryEntity entitys : F.fileTypeList) {
								F.fileTypeMap.put(entitys.getName(), entitys.getValue());
								F.fileTypeMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}
		if (F.targetTypeList == null || F.targetTypeList.size() < 2) {
			ServerUtil.getDictionary(context, "targetType",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到目标类型");
								return;
							}

							F.targetTypeList = paramObject.getData();
							
							F.targetTypeList.add(0, entity);

							for (DictionaryEntity entitys : F.targetTypeList) {
								F.targetTypeMap.put(entitys.getName(), entitys.getValue());
								F.targetTypeMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}

		// The status list is built only once, while it is null. Its codes are the ones read by
		// updateBtn and isFinished: 0 not started, 10 in progress, 11 in progress but overdue, 20
		// finished, 21 finished overdue.
		if (F.statusList == null) {
			F.statusList = new ArrayList<DictionaryEntity>();
			DictionaryEntity notStart = new DictionaryEntity();
			notStart.setName("未开始");
			notStart.setValue("0");
			DictionaryEntity ing = new DictionaryEntity();
			ing.setName("进行中");
			ing.setValue("10");
			DictionaryEntity ingYuqi = new DictionaryEntity();
			ingYuqi.setName("逾期进行中");
			ingYuqi.setValue("11");
			DictionaryEntity finish = new DictionaryEntity();
			finish.setName("已完成");
			finish.setValue("20");
			DictionaryEntity finishYuqi = new DictionaryEntity();
			finishYuqi.setName("逾期完成");
			finishYuqi.setValue("21");
			F.statusList.add(entity);
			F.statusList.add(notStart);
			F.statusList.add(ing);
			F.statusList.add(ingYuqi);
			F.statusList.add(finish);
			F.statusList.add(finishYuqi);
			
			for (DictionaryEntity entitys : F.statusList) {
				F.statusMap.put(entitys.getName(), entitys.getValue());
				F.statusMap2.put(entitys.getValue(), entitys.getName());
			}
		}
		// The feedback list has no "全部" entry, so its first item is the daily log with value "1".
		if (F.feedbackList == null) {
			F.feedbackList = new ArrayList<DictionaryEntity>();
			DictionaryEntity day = new DictionaryEntity();
			day.setName("日志");
			day.setValue("1");
			DictionaryEntity week = new DictionaryEntity();
			week.setName("周志");
			week.setValue("2");
			DictionaryEntity month = new DictionaryEntity();
			month.setName("月志");
			month.setValue("3");
			F.feedbackList.add(day);
			F.feedbackList.add(week);
			F.feedbackList.add(month);
			
			for (DictionaryEntity entitys : F.feedbackList) {
				F.feedBackMap.put(entitys.getName(), entitys.getValue());
				F.feedBackMap2.put(entitys.getValue(), entitys.getName());
			}
		}
		// The claim list builds its own "全部" entry rather than reusing the shared one, followed by
		// "0" for unclaimed and "1" for claimed.
		if (F.renlingList == null) {
			F.renlingList = new ArrayList<DictionaryEntity>();
			DictionaryEntity all = new DictionaryEntity();
			all.setName("全部");
			all.setValue("");
			DictionaryEntity notRenling = new DictionaryEntity();
			notRenling.setName("未认领");
			notRenling.setValue("0");
			DictionaryEntity renling = new DictionaryEntity();
			renling.setName("已认领");
			renling.setValue("1");
			F.renlingList.add(all);
			F.renlingList.add(notRenling);
			F.renlingList.add(renling);
			
			for (DictionaryEntity entitys : F.renlingList) {
				F.renlingMap.put(entitys.getName(), entitys.getValue());
				F.renlingMap2.put(entitys.getValue(), entitys.getName());
			}
		}
		// This list is requested only while it is null and gets no "全部" entry. A successful empty
		// reply is therefore kept and not requested again.
		if (F.myTargetSort == null) {
			ServerUtil.getDictionary(context, "targetSort",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到分类");
								return;
							}

							F.myTargetSort = paramObject.getData();

							for (DictionaryEntity entitys : F.myTargetSort) {
								F.myTargetSortMap.put(entitys.getName(), entitys.getValue());
								F.myTargetSortMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}
		// Uses the dictionary key "type". Like the lists above, it gets "全部" at index 0 and is
		// retried while it holds fewer than two items.
		if (F.myTargetType == null || F.myTargetType.size() < 2) {
			ServerUtil.getDictionary(context, "type",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到目标类型");
								return;
							}

							F.myTargetType = paramObject.getData();
							
							F.myTargetType.add(0, entity);

							for (DictionaryEntity entitys : F.myTargetType) {
								F.myTargetTypeMap.put(entitys.getName(), entitys.getValue());
								F.myTargetTypeMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}
		// This list is checked only for null, yet it still gets "全部" at index 0. A successful
		// empty reply leaves a one-item list that later calls do not fetch again.
		if (F.myTaskChangeType == null) {
			ServerUtil.getDictionary(context, "changeType",
					new DataCallback<DictionaryBean>() {

						@Override
						public void processData(int paramInt,
								DictionaryBean paramObject, String paramString) {
							if (paramObject == null
									|| paramObject.getData() == null) {
								Log.e(TAG, "未获取到目标类型");
								return;
							}

							F.myTaskChangeType = paramObject.getData();
							
							F.myTaskChangeType.add(0, entity);

							for (DictionaryEntity entitys : F.myTaskChangeType) {
								F.myTaskChangeTypeMap.put(entitys.getName(), entitys.getValue());
								F.myTaskChangeTypeMap2.put(entitys.getValue(), entitys.getName());
							}
						}
					});
		}
		// The role is requested on every call, unlike the dictionaries. A null reply or null data
		// returns silently, while a reply marked unsuccessful shows the server's message.
		ServerUtil.getUserRole(context,
				new DataCallback<UserRoleBean>() {

					@Override
					public void processData(int paramInt,
							UserRoleBean paramObject, String paramString) {
						if (paramObject== null || paramObject.getData()==null) {
							return;
						}
						if (!paramObject.isSuccess()) {
							Toast.makeText(context, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
							return;
						}
						F.userRole = paramObject.getData();
						// Only a leader's role loads people, and it uses the role's department
						// code. For other users, F.peopleList is left as it was.
						if (F.userRole.isLeader()) {
							ServerUtil.getPeople(context, F.userRole.getDeptcode(), new DataCallback<PeopleBean>() {

								@Override
								public void processData(int paramInt,
										PeopleBean paramObject,
										String paramString) {
									if (paramObject== null || paramObject.getData()==null) {
										showErrorToast(context);
										return;
									}
									if (!paramObject.isSuccess()) {
										Toast.makeText(context, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
										return;
									}
									F.peopleList = paramObject.getData();
									// This local PeopleEntity shadows the outer DictionaryEntity
									// named entity. It puts a "全部" person with an empty id first
									// in the people list.
									PeopleEntity entity = new PeopleEntity();
									entity.setId("");
									entity.setName("全部");
									F.peopleList.add(0, entity);
								}
							});
						}
					}
				});
		
		
	}
	
	/**
	 * A claimed state shows its label in colour ff3300 together with the given time. An unclaimed
	 * state uses colour f999999 and empties timeView, so a reused view does not keep an old time.
	 */
	public static void updateRenling(Context context,TextView view,TextView timeView,boolean renling,String time){
		if (renling) {
			view.setText("已认领");
			view.setTextColor(context.getResources().getColor(R.color.ff3300));
			timeView.setText(time);
		}else {
			view.setText("未认领");
			view.setTextColor(context.getResources().getColor(R.color.f999999));
			timeView.setText("");
		}
	}
	
	/**
	 * 按状态更新按钮的背景、文字和颜色
	 */
	public static void updateBtn(Context context,Button btn_target, String statu,
			String delayvalue) {
		// statu must not be null. Any code other than 0, 10, 11 or 20 falls into the last branch
		// and is shown as finished overdue. For "11" with delayvalue "3", the button reads 逾期3天.
		if (statu.equals("0")) {// 未开始
			btn_target
					.setBackgroundResource(R.drawable.item_button_unstart);
			btn_target.setText("未开始");
			btn_target.setTextColor(context.getResources().getColor(R.color.f3366ff));
		} else if (statu.equals("10")) {// 进行中
			btn_target.setBackgroundResource(R.drawable.item_button_ing);
			btn_target.setText("进行中");
			btn_target.setTextColor(context.getResources().getColor(R.color.f00cc66));
		} else if (statu.equals("11")) {// 逾期进行中
			btn_target.setBackgroundResource(R.drawable.item_button_yuqile);
			btn_target.setText("逾期" + delayvalue + "天");
			btn_target.setTextColor(context.getResources().getColor(R.color.ff3300));
		} else if (statu.equals("20")) {// 已完成
			btn_target.setBackgroundResource(R.drawable.item_button_finish);
			btn_target.setText("已完成");
			btn_target.setTextColor(context.getResources().getColor(R.color.ff9900));
		} else { // 逾期完成
			btn_target.setBackgroundResource(R.drawable.item_button_yuqile);
			btn_target.setText("逾期完成");
			btn_target.setTextColor(context.getResources().getColor(R.color.ff3300));
		}
	}
	
	/**
	 * level must not be null. Codes "1", "2" and "3" get their own colours, and any other code
	 * gets f3366ff.
	 */
	public static void setLevelColor(Context context,String level,TextView v){
		if (level.equals("1")) {
			v.setTextColor(context.getResources().getColor(R.color.ff3300));
		}else if (level.equals("2")) {
			v.setTextColor(context.getResources().getColor(R.color.ff9900));
		}else if (level.equals("3")) {
			v.setTextColor(context.getResources().getColor(R.color.f00cc66));
		} else {
			v.setTextColor(context.getResources().getColor(R.color.f3366ff));
		}
	}
	
	/**
	 * Returns true only for the two finished codes, 20 and 21. A null status throws.
	 */
	public static boolean isFinished(String status) {
		return status.equals("20") || status.equals("21");
	}
	
	/** 
	 * 根据手机分辨率从dp转成px 
	 */  
	public static int dip2px(Context context, float dpValue) {  
	    // density is pixels per dp, and adding 0.5 before the int cast rounds positive results to
	    // the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5px.
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    return (int) (dpValue * scale + 0.5f);  
	}  

	/** 
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp 
	 */  
	public static int px2dip(Context context, float pxValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    // This is the inverse rounding of dip2px: 5px at density 1.5 gives 3.33 + 0.5 = 3.83,
	    // which truncates to 3dp.
	    return (int) (pxValue / scale + 0.5f);  
	}
	
	/**
	 * A list that holds only "全部" still counts as loaded. myTargetSort, myTargetType,
	 * myTaskChangeType and peopleList are not checked here.
	 */
	public static boolean isFinishInitDictionary(){
		return F.missionTypeList != null
				&& F.levelList != null
				&& F.fileTypeList != null
				&& F.targetTypeList != null
				&& F.statusList != null
				&& F.feedbackList != null
				&& F.renlingList != null
				&& F.userRole != null;
	}
	
	public static void showErrorToast(Context context){
		Toast.makeText(context, "内部数据出现问题，请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
