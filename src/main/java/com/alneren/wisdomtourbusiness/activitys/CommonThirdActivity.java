/*
 * Hosts several unrelated screens in one activity, chosen by the integer KEY_FROM intent extra: a
 * web page viewer, a product-publishing form with photo upload, a roll-call attendance editor
 * backed by a local database, a door attendance search that swaps a list fragment for a per-class
 * fragment, a scanned-student confirmation, and a multi-select picker of department staff.
 * initView reads the mode, and initData inflates the matching layout and wires its listeners.
 * ServerUtil callbacks then fill the views. Shared fields carry state between callbacks: items and
 * itemssss for the staff picker, kqbeanlist, studentlist and kq_stautslist for attendance, and
 * time, sd_keyId, xiId and xiName for the door search. onActivityResult feeds captured or picked
 * images back into the product form, and onBackPressed unwinds the door-search fragment stack.
 */
package com.alneren.wisdomtourbusiness.activitys;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lornera.elementlib.common.ImageUtil;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.model.ThreadPoolManager;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.commons.ImageTools;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.controls.adapters.AnimateExpendListAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.CommonAdapter;
import com.alneren.wisdomtourbusiness.controls.adapters.MenuItemAdapter;
import com.alneren.wisdomtourbusiness.controls.listeners.BackHandledInterface;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.controls.provider.AssociateDBManager;
import com.alneren.wisdomtourbusiness.controls.provider.ResourceManagerDBHelper;
import com.alneren.wisdomtourbusiness.domains.BaseParserBean;
import com.alneren.wisdomtourbusiness.domains.ChildItem;
import com.alneren.wisdomtourbusiness.domains.ClassofStudentParserBean;
import com.alneren.wisdomtourbusiness.domains.DoorSearchStatesParserBean;
import com.alneren.wisdomtourbusiness.domains.GroupItem;
import com.alneren.wisdomtourbusiness.domains.KQBean;
import com.alneren.wisdomtourbusiness.domains.KQ_StatusBean;
import com.alneren.wisdomtourbusiness.domains.KaoqinClassesStudentsBean;
import com.alneren.wisdomtourbusiness.domains.LeaveStudentParser;
import com.alneren.wisdomtourbusiness.domains.PushMessageContentParser;
import com.alneren.wisdomtourbusiness.domains.PushMessageParser;
import com.alneren.wisdomtourbusiness.domains.ShopingTypeParser;
import com.alneren.wisdomtourbusiness.domains.StudentBean;
import com.alneren.wisdomtourbusiness.domains.StudentInfoParserBean;
import com.alneren.wisdomtourbusiness.fragments.BackHandledFragment;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.fragments.BiaogeFragment;
import com.alneren.wisdomtourbusiness.fragments.DoorSearchOfOneClassFragment;
import com.alneren.wisdomtourbusiness.views.AnimatedExpandableListView;
import com.alneren.wisdomtourbusiness.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonThirdActivity extends BaseFragmentActivity implements BackHandledInterface {

    /**
     * Search box of the staff picker; its text is read when the search button is pressed and sent
     * as the name filter to getFuzzyQueryData.
     */
    public EditText editText;
    /**
     * Door search states last passed to showMenuDown; menu and row clicks index into its getMsg()
     * list by position to pick the AC_ID stored in sd_keyId.
     */
    private DoorSearchStatesParserBean doorstates;
    /**
     * Class-list fragment of the door search. setFragmentUI creates it once and afterwards only
     * refreshes it, and onBackPressed also refreshes it after popping the class fragment.
     */
    private BiaogeFragment newsFragment;
    /**
     * Per-class fragment opened from a row of newsFragment. While it is non-null, date, state and
     * tab changes refresh it instead of the list; onBackPressed resets it to null after popping
     * it.
     */
    protected DoorSearchOfOneClassFragment classFragment;
    /**
     * AC_ID of the selected door search state. It defaults to the first state in showMenuDown and
     * is passed to every fragment build or refresh.
     */
    private String sd_keyId;
    /**
     * ID and name of the selected department tab. Both come from the same getxiInfo entry and are
     * set together: first when a tab name matches part 3 of KEY_VALUE, and again on each tab
     * click.
     */
    private String xiId;
    private String xiName;
    /**
     * Current query date in the form "yyyy-MM-dd". Every date control converts its display text
     * into this form before a fragment is reloaded.
     */
    protected String time;
    private String userName;
    private AnimatedExpandableListView expandableListView;
    private AnimateExpendListAdapter adapter;
    /**
     * Product types from the last GetSchoolFactoryType response, in the same order as the array
     * field, so a chooser index can look up its Fmt_Id.
     */
    private List<ShopingTypeParser.ShopingTypeItemParser> typelist;
    private CommonAdapter typedown_adapter;

    /**
     * Attendance session rows found for the KEY_MESSAGE t_id. Only element 0 is ever read, so the
     * attendance screen needs at least one row.
     */
    public List<KQBean> kqbeanlist;
    /**
     * Students of the session's class. They are read from the local table or, when that is empty,
     * downloaded and cached. getClassStudentList builds one grid item per entry.
     */
    public List<StudentBean> studentlist;
    /**
     * Saved non-normal status rows for this session, merged into the grid by student Euid.
     */
    public List<KQ_StatusBean> kq_stautslist;
    /**
     * Items shown in the roll-call grid; the whole list is replaced each time getClassStudentList
     * runs.
     */
    public List<KaoqinClassesStudentsBean> kaoqin_list;//考勤签到列表
    /**
     * Fragment that registered through setSelectedFragment; onBackPressed offers it the back press
     * before any stack handling.
     */
    private BackHandledFragment mBackHandedFragment;
    public List<ChildItem> listChildItem = new ArrayList<ChildItem>();
    /**
     * Staff chosen in the picker. Entries are kept unique by TI_Euid and are joined into the
     * result extras when the confirm button is pressed.
     */
    public ArrayList<ChildItem> itemssss = new ArrayList<ChildItem>();
    /**
     * Department groups of the picker. The list object is final and reused: it is cleared and
     * refilled on each department load, so the adapter and the fuzzy search always work on the
     * same list.
     */
    public final List<GroupItem> items = new ArrayList<GroupItem>();

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void initView() {
        // The mode code decides which screen initData builds. A missing extra yields 0, which
        // matches no case and leaves no layout set.
        from = getIntent().getIntExtra("KEY_FROM", 0);
        userName = Utility.getStringFromMainSP(this, "SP_MAIN_USERNAME");
    }

    @Override
    protected void initData() {
        // Relies on from having been read by initView. The six web modes share one layout and
        // differ only in the title chosen in initWebCommmonDetailUI.
        switch (from) {
            case 6:
            case 42:
            case 46:
            case 63:
            case 79:
            case 82:
                setContentView(R.layout.webcommon);
                initWebCommmonDetailUI();
                break;
            case 25:
                setContentView(R.layout.sendproduct);
                initFactorySendUI();
                break;
            case 33:
                setContentView(R.layout.attendence_result);
                initAttendenceResultUI();
                break;
            case 68:
                setContentView(R.layout.door_searchbyxi_result);
                initSearchDoorByXiUI();
                break;
            case 75:
                setContentView(R.layout.li_certain_view);
                initSelectedItemUI();
                break;
            case 83:
                setContentView(R.layout.mycommonexpendlistview);
                initSelectedDeparStaffUI();
                break;
            default:
                break;
        }
    }

    /**
     * 选择推送对象
     */
    private void initSelectedDeparStaffUI() {
        showBackBtn();
        showTitle("请选推送对象", null);
        Log.i("fgfrtre", "进来准备回调了啊啊");
        editText = (EditText) findViewById(R.id.searchName_edt);
        expandableListView = (AnimatedExpandableListView) findViewById(R.id.list);
        adapter = new AnimateExpendListAdapter(this, 83);
        TextView searchName_button = (TextView) findViewById(R.id.searchName_button);
        // A search first re-fetches the department list and then queries staff by name. Groups
        // emptied by an earlier search therefore reappear, and only departments with matches
        // survive getFuzzyQueryData.
        searchName_button.setOnClickListener(new View.OnClickListener() {
            // temp captures the search text at click time, so the nested callback uses the text
            // that was submitted.
            String temp = "";

            @Override
            public void onClick(View arg0) {
                temp = editText.getText().toString();
                ServerUtil.GetDepartList(CommonThirdActivity.this, new DataCallback<PushMessageParser>() {

                    public void processData(int statusCode, PushMessageParser paramObject,
                            String arg2) {

                        Utility.dismissProgressDialog();
                        if (paramObject != null) {
                            // Groups are rebuilt from scratch, so children loaded earlier and
                            // their expansion are discarded. Selections survive in itemssss and
                            // are marked again by getFuzzyQueryData.
                            items.clear();
                            for (PushMessageParser.PushMessageItemParser itemParser : paramObject
                                    .getResult()) {
                                GroupItem item = new GroupItem();
                                item.title = itemParser.getD_Name();
                                item.depNo = itemParser.getD_Num();
                                items.add(item);
                            }

                            adapter.setData(items);
                            expandableListView.setAdapter(adapter);
                            // The fuzzy query runs only when at least one department came back,
                            // because it places each hit in a group looked up by department
                            // number.
                            if (paramObject.getResult().size() > 0 && items.size() > 0) {
                                getFuzzyQueryData(temp);
                            }
                        } else {
                            if (CommonThirdActivity.this != null) {
                                if (Utility.isNotNull(arg2)) {
                                    showToastShort(arg2);
                                } else {
                                    showToastShort(getResources().getString(
                                            R.string.net_not_connect));

                                }
                            }
                        }
                    }
                });
            }
        });
        // The progress dialog covers the first load. The department callback dismisses it, and
        // getDepNoData dismisses again after the first group's staff arrive.
        Utility.showProgressDialog(this, "加载中...");
        // Initial load builds one empty group per department, in response order, with its title
        // and department number.
        ServerUtil.GetDepartList(this, new DataCallback<PushMessageParser>() {

            public void processData(int statusCode, PushMessageParser paramObject,
                    String arg2) {

                Utility.dismissProgressDialog();
                if (paramObject != null) {
                    items.clear();
                    for (PushMessageParser.PushMessageItemParser itemParser : paramObject
                            .getResult()) {
                        GroupItem item = new GroupItem();
                        item.title = itemParser.getD_Name();
                        item.depNo = itemParser.getD_Num();
                        items.add(item);
                    }

                    adapter.setData(items);
                    expandableListView.setAdapter(adapter);
                    if (paramObject.getResult().size() > 0 && items.size() > 0) {
                        // Preloads and expands the first department's staff so the screen does not
                        // open with every group closed.
                        getDepNoData(paramObject.getResult().get(0).getD_Num(), items.get(0), 0);
                    }
                } else {
                    if (CommonThirdActivity.this != null) {
                        if (Utility.isNotNull(arg2)) {
                            showToastShort("数据解析错误");

                        } else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }

            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Opening a group first collapses all the others, so at most one department is
                // expanded at a time.
                if (!expandableListView.isGroupExpanded(groupPosition)) {
                    int len = adapter.getGroupCount();
                    for (int i = 0; i < len; i++) {
                        expandableListView.collapseGroup(i);
                    }
                    // A group whose child list exists but is empty has not been loaded yet.
                    // getDepNoData fetches it and expands it in its callback, so the click returns
                    // here without expanding an empty group.
                    if (adapter.getGroup(groupPosition).items != null
                            && adapter.getGroup(groupPosition).items.size() == 0) {
                        getDepNoData(adapter.getGroup(groupPosition).depNo, adapter.getGroup(groupPosition),
                                groupPosition);
                        return true;
                    }
                    expandableListView.expandGroupWithAnimation(groupPosition);
                } else {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                }
                // Returning true consumes the click, so the default expand/collapse does not run
                // alongside the animated calls.
                return true;
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                ChildItem childItem = adapter.getChild(groupPosition, childPosition);
                // Each click flips the person's selected flag on the shared parser item and
                // redraws the list so the mark changes.
                childItem.pushMessageItem.setSelected(!childItem.pushMessageItem.isSelected());
                adapter.notifyDataSetChanged();
                String euid = childItem.pushMessageItem.getTI_Euid();
                if (childItem.pushMessageItem.isSelected()) {
                    // A selection adds the child unless an entry with the same TI_Euid is already
                    // stored. Comparing Euids catches the same person held in a different
                    // ChildItem object, because getFuzzyQueryData creates fresh ones for people
                    // already chosen.
                    if (!itemssss.contains(childItem)) {
                        if (itemssss.size() != 0) {
                            int flag = -1;
                            for (int i = 0; i < itemssss.size(); i++) {
                                String euid1 = itemssss.get(i).pushMessageItem.getTI_Euid();
                                if (euid.equals(euid1)) {
                                    flag = 1;
                                    break;
                                }
                            }
                            if (flag == -1) {
                                itemssss.add(childItem);
                            } else {
                                itemssss.remove(childItem);
                            }
                        } else {
                            itemssss.add(childItem);
                        }
                    }
                } else {
                    // Deselection removes every stored entry with this Euid. The loop walks
                    // backwards so removals do not shift entries that are still to be checked.
                    for (int i = itemssss.size() - 1; i >= 0; i--) {
                        if (euid.equals(itemssss.get(i).pushMessageItem.getTI_Euid())) {
                            itemssss.remove(i);
                        }
                    }
                }
                // Returning false leaves the child click unconsumed for the list's default
                // handling.
                return false;
            }
        });
        showTitleRightBtnWithResource("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds two parallel comma-separated strings from itemssss in selection order:
                // titles go into result1 and tel values, which hold TI_Euid, into result2. For two
                // picks named A and B with Euids 7 and 9, the extras are "A,B" and "7,9". With no
                // picks, both are empty strings.
                Intent intent = new Intent();
                String username = "";
                String user_id = "";
                for (int i = 0; i < itemssss.size(); i++) {
                    username = username + itemssss.get(i).title + ",";
                    user_id = user_id + itemssss.get(i).tel + ",";
                }
                // Drops the trailing comma. The step is skipped when nothing is selected, so
                // substring never receives -1.
                if (username.length() > 0) {
                    username = username.substring(0, username.length() - 1);
                    user_id = user_id.substring(0, user_id.length() - 1);
                }
                intent.putExtra("result1", username);
                intent.putExtra("result2", user_id);
                setResult(RESULT_OK, intent);
                finish();
                Log.i("v的值", v + "");
            }
        });
    }

    /**
     * Fetches the staff of one department, with empty name and third filters, and makes them the
     * children of the given group, then expands that group. The caller must pass the group's index
     * in the adapter so the right row animates open.
     */
    private void getDepNoData(String DepNo, final GroupItem groupItem, final int groupPosition) {
        ServerUtil.GetDepartStaffList(CommonThirdActivity.this, DepNo, "", "",
                new DataCallback<PushMessageContentParser>() {

                    @Override
                    public void processData(int statusCode,
                            PushMessageContentParser paramObject, String arg2) {
                        Utility.dismissProgressDialog();
                        if (paramObject != null) {
                            // Clearing first means a repeated load replaces the group's children
                            // instead of appending duplicates.
                            groupItem.items.removeAll(groupItem.items);
                            for (PushMessageContentParser.PushMessageContentItemParser contentItemParser : paramObject
                                    .getResult()) {
                                ChildItem childItem = new ChildItem();
                                new GroupItem();
                                childItem.pushMessageItem = contentItemParser;
                                childItem.title = contentItemParser.getTI_EmpName();
                                // tel stores the TI_Euid, which the confirm button later joins
                                // into result2.
                                childItem.tel = contentItemParser.getTI_Euid();
                                groupItem.items.add(childItem);
                            }
                            adapter.notifyGroupExpanded(groupPosition);
                            expandableListView.expandGroupWithAnimation(groupPosition);
                        } else {
                            // On failure, a non-empty raw response yields a parse-error toast and
                            // an empty one yields the no-network string; the group stays
                            // collapsed.
                            if (Utility.isNotNull(arg2)) {
                                showToastShort("数据解析错误");

                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }
                    }
                });
    }

    /**
     * Queries staff across all departments by name and puts each hit into the existing group whose
     * depNo equals its TI_Depart. It must therefore run after items has been rebuilt with empty
     * child lists.
     */
    private void getFuzzyQueryData(String username) {
        ServerUtil.GetDepartStaffList(CommonThirdActivity.this, "", username, "",
                new DataCallback<PushMessageContentParser>() {

                    @Override
                    public void processData(int statusCode,
                            PushMessageContentParser paramObject, String arg2) {
                        Utility.dismissProgressDialog();
                        if (paramObject != null) {
                            // Indexes groups by department number so each result finds its group
                            // with one lookup.
                            Map<String, GroupItem> map = new HashMap<String, GroupItem>();
                            for (GroupItem groupItemMap : items) {
                                map.put(groupItemMap.depNo, groupItemMap);
                            }
                            if (paramObject.getResult().size() != 0) {
                                for (PushMessageContentParser.PushMessageContentItemParser contentItemParser : paramObject
                                        .getResult()) {
                                    ChildItem childItem = new ChildItem();
                                    childItem.pushMessageItem = contentItemParser;
                                    childItem.title = contentItemParser.getTI_EmpName();
                                    childItem.tel = contentItemParser.getTI_Euid();
                                    // Marks a result as selected again when its Euid is already in
                                    // itemssss, so earlier picks stay checked across searches.
                                    for (int i = 0; i < itemssss.size(); i++) {
                                        String euid = itemssss.get(i).pushMessageItem.getTI_Euid();
                                        if (euid.equals(childItem.pushMessageItem.getTI_Euid())) {
                                            childItem.pushMessageItem.setSelected(true);
                                        }
                                    }
                                    GroupItem groupItem = map.get(contentItemParser.getTI_Depart());
                                    groupItem.items.add(childItem);
                                }
                            }
                            // 把元素数为0的组移除
                            List<GroupItem> groupItemsNew = new ArrayList<GroupItem>(items);
                            // Iterates over a copy because removing from items while looping over
                            // it would break the loop. For example, groups A with 2 hits, B with 0
                            // and C with 1 leave A and C.
                            for (int i = 0; i < groupItemsNew.size(); i++) {
                                GroupItem groupItem = groupItemsNew.get(i);
                                if (groupItem.items.size() == 0) {
                                    items.remove(groupItem);
                                }
                            }
                            // With at least one non-empty group, the first one is expanded. When
                            // no department matches, items ends up empty and only
                            // notifyDataSetChanged runs.
                            if (items.size() != 0) {
                                adapter.setData(items);
                                adapter.notifyGroupExpanded(0);
                                expandableListView.expandGroupWithAnimation(0);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            if (Utility.isNotNull(arg2)) {
                                showToastShort(arg2);
                            } else {
                                showToastShort(getResources().getString(R.string.net_not_connect));
                            }
                        }
                    }
                });
    }

    /**
     * Shows a scanned student passed as the Serializable KEY_OBJECT extra; its fields are read
     * immediately, so the extra must be present. Confirm opens CommonFragmentActivity in mode 76
     * with the student's Euid as KEY_ID.
     */
    private void initSelectedItemUI() {
        showBackBtn();
        showTitle("扫描结果", null);
        Button sureBtn = (Button) findViewById(R.id.sureBtn);
        ImageView headImg = (ImageView) findViewById(R.id.headImg);
        TextView name = (TextView) findViewById(R.id.name);
        TextView euid = (TextView) findViewById(R.id.euid);

        final StudentInfoParserBean.StudentInfoItemParserBean itemParserBean = (StudentInfoParserBean.StudentInfoItemParserBean) getIntent()
                .getSerializableExtra("KEY_OBJECT");
        Utility.showImage(this, headImg, itemParserBean.getSi_ZP_Photo(), null, false, false,
                R.drawable.loadingproit, R.drawable.noimg);
        name.setText(itemParserBean.getSi_XM_CName());
        euid.setText(itemParserBean.getSi_Euid());
        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommonThirdActivity.this, CommonFragmentActivity.class)
                        .putExtra("KEY_FROM", 76).putExtra(
                                "KEY_ID", itemParserBean.getSi_Euid()));
            }
        });
    }

    /**
     * Door attendance search. KEY_VALUE is a comma-separated string with at least five parts: part
     * 0 is a "yyyy-MM-dd" date that seeds time, part 3 is matched against department tab names,
     * and parts 1 to 4 feed the fragments. KEY_TYPE 0 shows a single class through
     * SetClassFragment; any other value, default 1, shows the class list first.
     */
    private void initSearchDoorByXiUI() {

        final int type = getIntent().getIntExtra("KEY_TYPE", 1);
        final String value = getIntent().getStringExtra("KEY_VALUE");
        TextView back = (TextView) findViewById(R.id.back_btn);
        back.setVisibility(View.VISIBLE);
        // Parses the seed date and formats it back to "yyyy-MM-dd", so time always has that form.
        // temp is reused below for the display text.
        long temp = Utility.getDefineDateTime(value.split(",")[0], "yyyy-MM-dd");
        time = Utility.getDefineDateTime(temp, "yyyy-MM-dd");
        // The title back button runs back(), which goes through onBackPressed, so it unwinds
        // fragments the same way the hardware key does.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }
        });
        showTitle("考勤系统", null);
        // The right title button drops down the state labels held in array. Picking one moves the
        // arrow marker in contentLay and reloads with that state's AC_ID.
        showTitleRightBtnWithResource(R.drawable.door_type, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final RelativeLayout lay = (RelativeLayout) findViewById(R.id.lay);
                popupWindow = Utility.showMenuDown(
                        CommonThirdActivity.this,
                        lay,
                        0,
                        10,
                        new MenuItemAdapter(CommonThirdActivity.this, array, R.color.white),
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {
                                popupWindow.dismiss();
                                LinearLayout layout = (LinearLayout) findViewById(R.id.contentLay);
                                for (int i = 0; i < layout.getChildCount(); i++) {
                                    ImageView arrowimg = (ImageView) layout.getChildAt(i)
                                            .findViewById(R.id.arrowimg);
                                    // The position matches the child index because showMenuDown
                                    // adds one child to contentLay per entry of array, in the same
                                    // order.
                                    if (position == i) {
                                        arrowimg.setVisibility(View.VISIBLE);
                                        sd_keyId = doorstates.getMsg().get(position).getAC_ID();
                                        // Type 0 rebuilds the single-class fragment. Otherwise an
                                        // open class fragment is refreshed, or the list fragment
                                        // is created or refreshed by setFragmentUI.
                                        if (type == 0) {
                                            SetClassFragment(value);
                                        } else {
                                            String[] parray = value.split(",");
                                            if (classFragment != null) {
                                                classFragment.refresh(parray[4], parray[3], sd_keyId,
                                                        parray[2], parray[1], time);
                                            } else {
                                                setFragmentUI(value);
                                            }
                                        }
                                    } else {
                                        arrowimg.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        });
            }
        });
        // Door states are taken from a cache in Utility when available and fetched otherwise. In
        // both cases showMenuDown builds the menu and loads the first fragment.
        if (Utility.getDoorSearchStates(this) == null) {
            Utility.showProgressDialog(this, "请稍后...");
            ServerUtil.GetDoorSearchTypes(this, new DataCallback<DoorSearchStatesParserBean>() {

                @Override
                public void processData(int statusCode, DoorSearchStatesParserBean paramObject,
                        String json) {
                    Utility.dismissProgressDialog();

                    if (paramObject != null) {
                        showMenuDown(paramObject, value, type);
                    } else {
                        if (Utility.isNotNull(json)) {
                            showToastShort("数据解析错误");
                        } else {
                            showToastShort(getResources().getString(R.string.net_not_connect));
                        }
                    }
                }
            });
        } else {
            showMenuDown(Utility.getDoorSearchStates(this), value, type);
        }
        inittimeSelectedView(true, new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                final TextView tv = (TextView) v;
                // Opens a date picker seeded with the label's current text. The picked date is
                // written back to the label and into time before reloading.
                showTimeDateListener(tv.getText().toString().trim(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added: a pick of month index 0 shows
                        // as month 1. The text uses the display pattern "yyyy年MM月dd日" so it can be
                        // parsed back with the same pattern.
                        String newtime = year + "年" + df.format(monthOfYear + 1) + "月"
                                + df.format(dayOfMonth) + "日";
                        tv.setText(newtime);
                        // Converts the display text to a timestamp and then to "yyyy-MM-dd" for
                        // time.
                        long temptime = Utility.getDefineDateTime(newtime, "yyyy年MM月dd日");
                        time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
                        String[] parray = value.split(",");
                        if (type == 0) {
                            SetClassFragment(value);
                        } else {
                            if (classFragment != null) {
                                classFragment.refresh(parray[4], parray[3], sd_keyId, parray[2],
                                        parray[1], time);
                            } else {
                                setFragmentUI(value);
                            }
                        }
                    }
                });

            }
        });
        final TextView time_tv = (TextView) findViewById(R.id.time_tv);
        // Shows the seed date in the display pattern used by the arrows and the date picker.
        time_tv.setText(Utility.getDefineDateTime(temp, "yyyy年MM月dd日"));
        // The left arrow delivers a new date as text in the display pattern; the callback converts
        // it into time and reloads exactly as the date picker does.
        showtimeSelectedView_leftArrow(true, new DataBack() {

            @Override
            public void getdataBack(Object object) {
                long temptime = Utility.getDefineDateTime(object.toString(), "yyyy年MM月dd日");
                time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
                String[] parray = value.split(",");
                if (type == 0) {
                    SetClassFragment(value);
                } else {
                    if (classFragment != null) {
                        classFragment.refresh(parray[4], parray[3], sd_keyId, parray[2], parray[1],
                                time);
                    } else {
                        setFragmentUI(value);
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
        // Same handling as the left arrow, for the date the right arrow delivers.
        showtimeSelectedView_rightArrow(true, new DataBack() {

            @Override
            public void getdataBack(Object object) {
                long temptime = Utility.getDefineDateTime(object.toString(), "yyyy年MM月dd日");
                time = Utility.getDefineDateTime(temptime, "yyyy-MM-dd");
                String[] parray = value.split(",");
                if (type == 0) {
                    SetClassFragment(value);
                } else {
                    if (classFragment != null) {
                        classFragment.refresh(parray[4], parray[3], sd_keyId, parray[2], parray[1],
                                time);
                    } else {
                        setFragmentUI(value);
                    }
                }
            }

            @Override
            public void fail() {
            }
        });
        // There are four fixed tabs, so getxiInfo must hold at least four departments. Entry i
        // fills tab i and the arrow marker at child i of arrow_lay.
        final int[] doortabs = {R.id.door_tab1, R.id.door_tab2, R.id.door_tab3, R.id.door_tab4};
        final LinearLayout layout = (LinearLayout) findViewById(R.id.arrow_lay);
        String[] parray = value.split(",");
        for (int i = 0; i < doortabs.length; i++) {
            TextView button = (TextView) findViewById(doortabs[i]);
            // The tab whose name equals part 3 of KEY_VALUE starts selected and sets xiId and
            // xiName. If none matches, both stay null until a tab is clicked.
            if ((Utility.getxiInfo(this).getMsg().get(i).getSD_Name()).equals(parray[3])) {
                layout.getChildAt(i).setVisibility(View.VISIBLE);
                xiId = Utility.getxiInfo(this).getMsg().get(i).getSD_ID();
                xiName = Utility.getxiInfo(this).getMsg().get(i).getSD_Name();
                button.setSelected(true);
            } else {
                layout.getChildAt(i).setVisibility(View.INVISIBLE);
            }
            // The tab index is kept in the view tag so the shared click handler knows which entry
            // was chosen.
            button.setTag(i);
            // Breaks the name after its first two characters onto a second line, so "ABCD" shows
            // as "AB" over "CD". Each name needs at least two characters.
            button.setText(Utility.getxiInfo(this).getMsg().get(i).getSD_Name().substring(0, 2)
                    + "\n"
                    + Utility
                            .getxiInfo(this)
                            .getMsg()
                            .get(i)
                            .getSD_Name()
                            .substring(2,
                                    Utility.getxiInfo(this).getMsg().get(i).getSD_Name().length()));
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Selects the clicked tab, clears the others, and moves xiId and xiName to
                    // that department before reloading. Unlike the date controls, this path never
                    // calls SetClassFragment, even for type 0.
                    int index = Integer.valueOf(v.getTag().toString());
                    for (int i = 0; i < doortabs.length; i++) {
                        if (index == i) {
                            TextView button = (TextView) findViewById(doortabs[i]);
                            button.setSelected(true);
                            layout.getChildAt(i).setVisibility(View.VISIBLE);
                            xiId = Utility.getxiInfo(CommonThirdActivity.this).getMsg()
                                    .get(index).getSD_ID();
                            xiName = Utility.getxiInfo(CommonThirdActivity.this).getMsg()
                                    .get(index).getSD_Name();
                        } else {
                            TextView button = (TextView) findViewById(doortabs[i]);
                            button.setSelected(false);
                            layout.getChildAt(i).setVisibility(View.INVISIBLE);
                        }
                    }
                    String[] parray = value.split(",");
                    if (classFragment != null) {
                        classFragment.refresh(parray[4], parray[3], sd_keyId, parray[2], parray[1],
                                time);
                    } else {
                        setFragmentUI(value);
                    }

                }
            });
        }
    }

    /**
     * Stores the states, builds one label per state in array, and adds one clickable row per label
     * to contentLay with the arrow on the first row; then loads the first fragment. Rows are
     * appended to contentLay, so each call adds another full set.
     */
    private void showMenuDown(DoorSearchStatesParserBean paramObject, final String value,
            final int type) {
        doorstates = paramObject;
        array = new String[paramObject.getMsg().size()];
        // The first state is the default selection, matching the arrow shown on row 0, so at least
        // one state is required.
        sd_keyId = paramObject.getMsg().get(0).getAC_ID();
        for (int i = 0; i < array.length; i++) {

            // The label is start + "-" + end + " " + event name + state name. With start 08:00,
            // end 09:00, event E and state S, it reads "08:00-09:00 ES".
            array[i] = paramObject.getMsg().get(i).getAC_StartTime()
                    .concat("-")
                    .concat(paramObject.getMsg().get(i).getAC_EndTime())
                    .concat(" ".concat(paramObject.getMsg().get(i).getAC_EventName())
                            .concat(paramObject.getMsg().get(i).getAC_StateName()));
        }
        final LinearLayout layout = (LinearLayout) findViewById(R.id.contentLay);
        for (int i = 0; i < array.length; i++) {
            View view = View.inflate(this, R.layout.title_tab_select_item, null);
            TextView name = (TextView) view.findViewById(R.id.name);
            final ImageView arrowimg = (ImageView) view.findViewById(R.id.arrowimg);
            // Splits the label at spaces into a time line and a name line, so "08:00-09:00 ES"
            // shows as "08:00-09:00" over "ES".
            name.setText(array[i].split(" ")[0] + "\n" + array[i].split(" ")[1]);
            view.setTag(i);
            if (i == 0) {
                arrowimg.setVisibility(View.VISIBLE);
            } else {
                arrowimg.setVisibility(View.INVISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same selection logic as the title menu: the clicked row's tag is its index
                    // into doorstates.
                    int index = Integer.valueOf(v.getTag().toString());
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        ImageView arrowimg = (ImageView) layout.getChildAt(i).findViewById(
                                R.id.arrowimg);
                        if (index == i) {
                            arrowimg.setVisibility(View.VISIBLE);
                            sd_keyId = doorstates.getMsg().get(index).getAC_ID();
                            if (type == 0) {
                                SetClassFragment(value);
                            } else {
                                String[] parray = value.split(",");
                                if (classFragment != null) {
                                    classFragment.refresh(parray[4], parray[3], sd_keyId,
                                            parray[2], parray[1], time);
                                } else {
                                    setFragmentUI(value);
                                }
                            }
                        } else {
                            arrowimg.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            layout.addView(view);
        }
        // Loads the initial view once the default state is known.
        if (type == 0) {
            SetClassFragment(value);
        } else {
            String[] parray = value.split(",");
            if (classFragment != null) {
                classFragment.refresh(parray[4], parray[3], sd_keyId, parray[2], parray[1], time);
            } else {
                setFragmentUI(value);
            }
        }

    }

    /**
     * Replaces the fragment container with a new single-class fragment built from KEY_VALUE parts
     * and the current state and date, and hides both tab bars. It is not added to the back stack,
     * so a back press with no other entries finishes the activity. commitAllowingStateLoss lets
     * the commit proceed from async callbacks even after state has been saved.
     */
    protected void SetClassFragment(final String value) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String[] parray = value.split(",");
        final DoorSearchOfOneClassFragment newsFragment = new DoorSearchOfOneClassFragment(
                parray[4], parray[3], sd_keyId, parray[2], parray[1], time);
        fragmentTransaction.replace(R.id.fragment, newsFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commitAllowingStateLoss();
        final LinearLayout bootom_lay = (LinearLayout) findViewById(R.id.bootom_lay);
        final LinearLayout arrow_lay = (LinearLayout) findViewById(R.id.arrow_lay);
        bootom_lay.setVisibility(View.GONE);
        arrow_lay.setVisibility(View.GONE);
    }

    private void setFragmentUI(final String value) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String[] array = value.split(",");
        // The first call builds the class-list fragment and pushes it as back-stack entry "first".
        // Later calls only refresh it with the current date, department and state.
        if (newsFragment == null) {
            newsFragment = new BiaogeFragment(array[0], array[1], array[2], array[3], sd_keyId);
            fragmentTransaction.replace(R.id.fragment, newsFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack("first");
            fragmentTransaction.commitAllowingStateLoss();
            newsFragment.setOnButtonClick(new BiaogeFragment.OnButtonClick() {

                @Override
                public void onClick(View view) {
                    // The clicked row carries "className,classId" in its tag. The class name
                    // overrides part 4 of KEY_VALUE and the id is passed on, so tag "C1,17" yields
                    // class name C1 and id 17.
                    String className_and_ClassId = view.getTag().toString();
                    // The first row click pushes a class fragment as entry "second" and hides the
                    // tab bars; while one exists, further clicks only refresh it. For a new
                    // fragment, the department comes from the selected tab (xiName, xiId) rather
                    // than from KEY_VALUE.
                    if (classFragment == null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager
                                .beginTransaction();
                        String[] parray = value.split(",");
                        if (Utility.isNotNull(className_and_ClassId)) {
                            parray[4] = className_and_ClassId.split(",")[0];
                        }
                        classFragment = new DoorSearchOfOneClassFragment(parray[4], xiName,
                                sd_keyId, xiId, className_and_ClassId.split(",")[1], time);
                        fragmentTransaction.replace(R.id.fragment, classFragment);
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        fragmentTransaction.addToBackStack("second");
                        fragmentTransaction.commitAllowingStateLoss();
                        final LinearLayout bootom_lay = (LinearLayout) findViewById(R.id.bootom_lay);
                        final LinearLayout arrow_lay = (LinearLayout) findViewById(R.id.arrow_lay);
                        bootom_lay.setVisibility(View.GONE);
                        arrow_lay.setVisibility(View.GONE);
                    } else {
                        String[] parray = value.split(",");
                        if (Utility.isNotNull(className_and_ClassId)) {
                            parray[4] = className_and_ClassId.split(",")[0];
                        }
                        classFragment.refresh(parray[4], parray[3], sd_keyId, parray[1],
                                className_and_ClassId.split(",")[1], time);
                    }

                }
            });
        } else {
            newsFragment.refresh(time, xiId, array[2], xiName, sd_keyId);
        }

    }

    /**
     * Roll-call editor for one attendance session whose t_id arrives as KEY_MESSAGE. It loads the
     * session (type 7), class students (type 6) and saved statuses (type 8) from
     * AssociateDBManager, shows an empty grid, and fills it after the server's leave list arrives.
     * Each student status is a string from "0" to "4".
     */
    private void initAttendenceResultUI() {
        showBackBtn();
        showTitle("点名考勤", null);
        getIntent().getStringExtra("KEY_VALUE");
        final String message = getIntent().getStringExtra("KEY_MESSAGE");
        kqbeanlist = (List<KQBean>) AssociateDBManager.getIntance(this).query("t_id=?",
                new String[]{message}, 7);
        studentlist = (List<StudentBean>) AssociateDBManager.getIntance(this).query(
                "student_class=?", new String[]{kqbeanlist.get(0).getClassname()},
                6);
        kq_stautslist = (List<KQ_StatusBean>) AssociateDBManager.getIntance(this).query(
                "t_id=?", new String[]{kqbeanlist.get(0).getT_id()}, 8);
        kaoqin_list = new ArrayList<KaoqinClassesStudentsBean>();
        final GridViewWithHeaderAndFooter gridview = (GridViewWithHeaderAndFooter) findViewById(R.id.gridview);
        TextView classtitle = (TextView) findViewById(R.id.classtitle);
        final TextView tv5 = (TextView) findViewById(R.id.tv5);
        final TextView tv6 = (TextView) findViewById(R.id.tv6);
        final TextView tv7 = (TextView) findViewById(R.id.tv7);
        final TextView tv8 = (TextView) findViewById(R.id.tv8);
        final LinearLayout bottom_lay = (LinearLayout) findViewById(R.id.bottom_lay);
        // A session marked "1", the value written after a successful submit, hides bottom_lay.
        if ("1".equals(kqbeanlist.get(0).getClasststatus())) {
            bottom_lay.setVisibility(View.GONE);
        } else {
            bottom_lay.setVisibility(View.VISIBLE);
        }
        Button PauseBtn = (Button) findViewById(R.id.PauseBtn);
        Button submitBtn = (Button) findViewById(R.id.submitBtn);
        classtitle.setText(kqbeanlist.get(0).getClassname() + "班" + "  "
                + kqbeanlist.get(0).getClasstime() + "  " + kqbeanlist.get(0).getClasssection());
        // The grid starts on the empty kaoqin_list and is filled when the leave-list request
        // completes.
        final CommonAdapter gridadapter = new CommonAdapter(CommonThirdActivity.this, 33);
        gridadapter.setContent(kaoqin_list);
        gridview.setAdapter(gridadapter);
        final CustomDialog customDialog = new CustomDialog(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                // The choice index becomes the status string directly: 0 clears the mark, and 1 to
                // 4 are the statuses in the order given in getClassStudentList's comment. The
                // counts are refreshed right after.
                customDialog.showOneAnimateChooseDialog(new String[]{"撤消", "请假", "迟到", "早退", "旷课"},
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KaoqinClassesStudentsBean itemParserBean = (KaoqinClassesStudentsBean) gridadapter
                                        .getItem(position);
                                itemParserBean.setStudent_status(which + "");
                                gridadapter.notifyDataSetChanged();
                                updateNums(gridadapter, tv5, tv6, tv7, tv8);
                            }
                        }, true);
            }
        });
        Utility.showProgressDialog(this, "数据加载中...");
        // Requests the students on leave for this class, time and section. The progress dialog
        // opened above is closed by whichever branch builds the grid.
        ServerUtil.GetClassQingjiaStudents(this, kqbeanlist.get(0).getClassname(),
                kqbeanlist.get(0).getClasstime(), kqbeanlist.get(0).getSectionId(),
                new DataCallback<LeaveStudentParser>() {

                    @Override
                    public void processData(int statusCode, LeaveStudentParser paramObject,
                            String json) {
                        // 类型1：请假 2：迟到 3：早退 4：旷课
                        updateData(paramObject);
                    }

                    private void updateData(final LeaveStudentParser obj) {
                        // The Handler is created on the main thread and the pool task only posts
                        // back to it, so the grid and adapter are touched on the main thread.
                        final Handler handler = new Handler();
                        ThreadPoolManager.getInstance().addTask(new Runnable() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // With no cached students, the class roster is downloaded,
                                        // written to tb_kq_student for next time, and kept in
                                        // studentlist before the grid is built. An empty roster
                                        // shows a toast and leaves the screen.
                                        if (studentlist.size() == 0) {
                                            ServerUtil.GetClassStudents(CommonThirdActivity.this,
                                                    kqbeanlist.get(0).getClassname(),
                                                    new DataCallback<ClassofStudentParserBean>() {

                                                        @Override
                                                        public void processData(int statusCode,
                                                                ClassofStudentParserBean paramObject,
                                                                String json) {
                                                            Utility.dismissProgressDialog();
                                                            if (paramObject != null) {
                                                                if (paramObject.getResult() != null
                                                                        && paramObject.getResult()
                                                                                .size() != 0) {
                                                                    ResourceManagerDBHelper db = new ResourceManagerDBHelper(
                                                                            CommonThirdActivity.this,
                                                                            7);
                                                                    ContentValues[] values = new ContentValues[paramObject
                                                                            .getResult().size()];
                                                                    studentlist = new ArrayList<StudentBean>();
                                                                    for (int i = 0; i < paramObject
                                                                            .getResult().size(); i++) {
                                                                        // Both class fields get the class name, the same
                                                                        // value the student_class query searches with when
                                                                        // the screen opens.
                                                                        StudentBean student = new StudentBean();
                                                                        student.setStudent_className(kqbeanlist
                                                                                .get(0)
                                                                                .getClassname());
                                                                        student.setClasscode(kqbeanlist
                                                                                .get(0)
                                                                                .getClassname());
                                                                        student.setStudentEuid(paramObject
                                                                                .getResult().get(i)
                                                                                .getSi_Euid());
                                                                        student.setStudentName(paramObject
                                                                                .getResult().get(i)
                                                                                .getSi_XM_CName());
                                                                        student.setStudentImg(paramObject
                                                                                .getResult().get(i)
                                                                                .getSi_ZP_Photo());
                                                                        values[i] = AssociateDBManager
                                                                                .getIntance(CommonThirdActivity.this)
                                                                                .getStudent(student);
                                                                        studentlist.add(student);
                                                                    }
                                                                    db.ManyDataInsert(values,
                                                                            "tb_kq_student");
                                                                    db.close();

                                                                    kaoqin_list = getClassStudentList(obj);

                                                                    gridadapter
                                                                            .setContent(kaoqin_list);
                                                                    updateNums(gridadapter, tv5,
                                                                            tv6, tv7, tv8);
                                                                    gridadapter.notifyDataSetChanged();
                                                                } else {
                                                                    showToastShort("亲，没有查到这个班级的学生！");
                                                                    back();
                                                                }
                                                            } else {
                                                                if (Utility.isNotNull(json)) {
                                                                    showToastShort(json);

                                                                } else {
                                                                    showToastShort(getResources()
                                                                            .getString(
                                                                                    R.string.net_not_connect));
                                                                }
                                                            }

                                                        }
                                                    });
                                        } else {
                                            // With a cached roster, the grid is built straight
                                            // away.
                                            Utility.dismissProgressDialog();
                                            kaoqin_list = getClassStudentList(obj);
                                            gridadapter.setContent(kaoqin_list);
                                            updateNums(gridadapter, tv5, tv6, tv7, tv8);
                                            gridadapter.notifyDataSetChanged();
                                        }

                                    }
                                });
                            }
                        });

                    }

                });
        // Pause saves the current marks locally without submitting; SaveData closes the dialog and
        // shows a toast when done.
        PauseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.showProgressDialog(CommonThirdActivity.this, "保存中...");
                SaveData(gridadapter);

            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Submission needs a logged-in user for TeacherNo; otherwise it only asks the user
                // to log in again.
                if (Utility.getLoginParserBean(CommonThirdActivity.this) != null) {
                    List<LinkedHashMap<String, Object>> list = new ArrayList<LinkedHashMap<String, Object>>();
                    for (int i = 0; i < gridadapter.getCount(); i++) {
                        KaoqinClassesStudentsBean itemParserBean = (KaoqinClassesStudentsBean) gridadapter
                                .getItem(i);
                        // Only marked students are sent, and each Type is the status minus one, so
                        // a status of "2" is sent as Type 1.
                        if (!itemParserBean.getStudent_status().equals("0")) {
                            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<String, Object>();
                            hashMap.put("StudentNo", itemParserBean.getStudentEuid());
                            hashMap.put("Type", Integer.valueOf(itemParserBean.getStudent_status())
                                    .intValue() - 1);
                            list.add(hashMap);
                        }
                    }
                    LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
                    // Every "-" is removed from the class time before it is sent.
                    String newarray = kqbeanlist.get(0).getClasstime().replace("-", "");
                    map.put("ClassName", kqbeanlist.get(0).getClassname());
                    map.put("ClassTime", newarray);
                    map.put("Section", kqbeanlist.get(0).getClasssection());
                    map.put("TeacherNo", Utility.getLoginParserBean(CommonThirdActivity.this)
                            .getEuid());
                    map.put("StudentEntity", list);
                    // Gson serialises the ordered map, so the JSON keys keep insertion order:
                    // ClassName, ClassTime, Section, TeacherNo, StudentEntity.
                    Gson json = new Gson();
                    String requestJson = json.toJson(map);
                    ServerUtil.submitStudentsInfo(CommonThirdActivity.this, requestJson,
                            new DataCallback<BaseParserBean>() {

                                @Override
                                public void processData(int statusCode, BaseParserBean paramObject,
                                        String json) {
                                    // RESULT_OK is set whatever the outcome, and every branch
                                    // below saves the marks locally.
                                    setResult(RESULT_OK);
                                    if (paramObject != null) {
                                        // Error code "0" marks the session as submitted in the
                                        // type-7 table, saves, and leaves the screen. Any other
                                        // code shows the server message and keeps the screen open.
                                        if ("0".equals(paramObject.getErrorCode())) {
                                            showToastShort("提交成功！");
                                            kqbeanlist.get(0).setClasststatus("1");
                                            AssociateDBManager.getIntance(CommonThirdActivity.this)
                                                    .update(kqbeanlist.get(0), 7,
                                                            "t_id=?",
                                                            new String[]{kqbeanlist.get(0).getT_id()});
                                            SaveData(gridadapter);
                                            back();
                                        } else {
                                            showToastShort(paramObject.getErrorMsg());
                                            SaveData(gridadapter);
                                        }
                                    } else {
                                        if (Utility.isNotNull(json)) {
                                            showToastShort(json);
                                            SaveData(gridadapter);
                                        } else {
                                            showToastShort(getResources().getString(
                                                    R.string.net_not_connect));
                                            SaveData(gridadapter);
                                        }
                                    }
                                }
                            });
                } else {
                    showToastShort("请重新登录！");
                    return;
                }

            }

        });

    }

    /**
     * Builds one grid item per roster student, each starting at "0". A saved non-"0" status for
     * the same Euid replaces it, with the last match winning, and presence in the server leave
     * list then forces "1". For example, saved "3" plus a leave record gives "1", while saved "3"
     * with no leave record stays "3".
     */
    private List<KaoqinClassesStudentsBean> getClassStudentList(LeaveStudentParser obj) {
        List<KaoqinClassesStudentsBean> list = new ArrayList<KaoqinClassesStudentsBean>();
        for (int i = 0; i < studentlist.size(); i++) {
            KaoqinClassesStudentsBean student = new KaoqinClassesStudentsBean();
            student.setStudent_className(kqbeanlist.get(0).getClassname());
            student.setStudent_classTime(kqbeanlist.get(0).getClasstime());
            student.setStudent_section(kqbeanlist.get(0).getClasssection());
            student.setStudentEuid(studentlist.get(i).getStudentEuid());
            student.setStudentImg(studentlist.get(i).getStudentImg());
            student.setStudentName(studentlist.get(i).getStudentName());
            student.setStudent_status("0");
            for (int j = 0; j < kq_stautslist.size(); j++) {
                if (studentlist.get(i).getStudentEuid()
                        .equals(kq_stautslist.get(j).getStudentEuid())) {
                    if (!kq_stautslist.get(j).getStudentStatus().equals("0")) {
                        student.setStudent_status(kq_stautslist.get(j).getStudentStatus());
                    }
                }
            }
            // 1:请假 2：迟到 3：早退 4：旷课
            if (obj.getMsg() != null && obj.getMsg().size() > 0) {
                // Stops at the first leave record with this student's Euid.
                for (LeaveStudentParser.LeaveStudentItemParser item : obj.getMsg()) {
                    if (item.getLi_Euid().equals(studentlist.get(i).getStudentEuid())) {
                        student.setStudent_status("1");
                        break;
                    }
                }
            }
            list.add(student);
        }
        return list;
    }

    /**
     * 保存数据
     *
     * @param gridadapter2
     */
    protected void SaveData(final CommonAdapter gridadapter2) {
        // Replaces the session's saved statuses in the background: it deletes all type-8 rows for
        // this t_id, then inserts one tb_kq_status row per marked student. Deleting first means a
        // student cleared back to "0" does not keep an old row. The Handler, created on the
        // calling main thread, then closes the progress dialog and shows a saved toast.
        final Handler handler = new Handler();
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                AssociateDBManager.getIntance(CommonThirdActivity.this).delete(
                        new String[]{kqbeanlist.get(0).getT_id()}, 8);
                ResourceManagerDBHelper db = new ResourceManagerDBHelper(CommonThirdActivity.this,
                        7);
                ContentValues[] values = new ContentValues[gridadapter2.getCount()];
                for (int i = 0; i < gridadapter2.getCount(); i++) {
                    KaoqinClassesStudentsBean itemParserBean = (KaoqinClassesStudentsBean) gridadapter2
                            .getItem(i);
                    // Only marked students get a row. Unmarked ones are represented by absence,
                    // which getClassStudentList reads as "0".
                    if (!itemParserBean.getStudent_status().equals("0")) {
                        KQ_StatusBean kq_statusbean = new KQ_StatusBean();
                        kq_statusbean.setStudentEuid(itemParserBean.getStudentEuid());
                        kq_statusbean.setStudentImg(itemParserBean.getStudentImg());
                        kq_statusbean.setStudentName(itemParserBean.getStudentName());
                        kq_statusbean.setStudentStatus(itemParserBean.getStudent_status());
                        kq_statusbean.setClassName(kqbeanlist.get(0).getClassname());
                        kq_statusbean.setClassTime(kqbeanlist.get(0).getClasstime());
                        kq_statusbean.setClassSection(kqbeanlist.get(0).getClasssection());
                        kq_statusbean.setT_id(kqbeanlist.get(0).getT_id());
                        kq_statusbean.setClassCode(kqbeanlist.get(0).getClasscode());
                        values[i] = AssociateDBManager.getIntance(CommonThirdActivity.this)
                                .getKQStatusBean(kq_statusbean);
                    }
                }
                db.ManyDataInsert(values, "tb_kq_status");
                db.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Utility.dismissProgressDialog();
                        showToastShort("已保存");
                    }
                });

            }
        });

    }

    /**
     * Counts grid items per status and writes the counts out: leave to tv5, early leave to tv6,
     * absence to tv7 and late to tv8. Normal items are counted but not displayed, and codes
     * outside 0 to 4 are ignored. Statuses must be numeric strings for Integer.valueOf.
     */
    private void updateNums(CommonAdapter gridadapter, TextView tv5, TextView tv6, TextView tv7,
            TextView tv8) {
        int qingjia = 0;
        int chidao = 0;
        int zaotui = 0;
        int kuangke = 0;
        int normal = 0;
        for (int i = 0; i < gridadapter.getCount(); i++) {
            KaoqinClassesStudentsBean itemParserBean = (KaoqinClassesStudentsBean) gridadapter
                    .getItem(i);
            switch (Integer.valueOf(itemParserBean.getStudent_status())) {
                case 0:// 正常
                    normal++;
                    break;
                case 1:// 请假
                    qingjia++;
                    break;
                case 2:// 迟到
                    chidao++;

                    break;
                case 3:// 早退
                    zaotui++;
                    break;
                case 4:// 旷课
                    kuangke++;
                    break;
                default:
                    break;
            }

        }
        tv5.setText(qingjia + "");
        tv6.setText(zaotui + "");
        tv7.setText(kuangke + "");
        tv8.setText(chidao + "");

    }

    /**
     * 显示网页详情
     */
    private void initWebCommmonDetailUI() {
        // The web modes share one layout. Modes 63, 79, 82 and 46 get their own titles, and 6 and
        // 42 get a generic one.
        showBackBtn();
        if (from == 63) {
            showTitle("在线评教", null);
        } else if (from == 79) {
            showTitle("OA办公", null);
        } else if (from == 82) {
            showTitle("知心小屋", null);
        } else if (from == 46) {
            showTitle("我的消息", null);
        } else {
            showTitle("详情", null);
        }
        String url = getIntent().getStringExtra("KEY_URL");
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // Password and form-data saving are turned off, while JavaScript is enabled for the loaded
        // page.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Dismisses before showing, so repeated page starts such as redirects leave a
                // single progress dialog, which onPageFinished closes.
                Utility.dismissProgressDialog();
                Utility.showProgressDialog(CommonThirdActivity.this, "加载中...");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Utility.dismissProgressDialog();
                super.onPageFinished(view, url);
            }
        });
        // Loads whatever URL the caller passed as KEY_URL.
        webView.loadUrl(url);
    }

    /**
     * 商品发布
     */
    private void initFactorySendUI(){
        showBackBtn();
        showTitle("商品发布", null);
        final RelativeLayout upload_lay = (RelativeLayout) findViewById(R.id.upload_lay);
        final ImageView img= (ImageView) findViewById(R.id.img);
        final EditText title_ed = (EditText) findViewById(R.id.title_ed);
        final EditText intruduce_ed= (EditText) findViewById(R.id.intruduce_ed);
        final TextView select_type_tv = (TextView) findViewById(R.id.selected_type_tv);
        final EditText heart_price_ed = (EditText) findViewById(R.id.heart_price_ed);
        final EditText original_price_ed = (EditText) findViewById(R.id.original_price_ed);
        final EditText mytel_ed = (EditText) findViewById(R.id.mytel_ed);
        final EditText myQQ_ed = (EditText) findViewById(R.id.myQQ_ed);
        final EditText mywechat_ed = (EditText) findViewById(R.id.mywechat_ed);
        final Button submitBtn = (Button) findViewById(R.id.submitBtn);
        // Types are fetched lazily on the first tap of the type field and cached in typelist and
        // array.
        typelist = new ArrayList<>();
        typedown_adapter = new CommonAdapter(CommonThirdActivity.this, 23);
        // An empty tag means no photo has been chosen. onActivityResult sets it to the stored file
        // name, which the submit passes to the image upload.
        img.setTag("");
        final CustomDialog customDialog = new CustomDialog(this);
        upload_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Option 0 captures with the camera into a fixed file on external storage (request
                // 0), and option 1 picks an image from the gallery (request 1). Both results come
                // back through onActivityResult.
                customDialog.showOneAnimateChooseDialog(new String[] {"拍照", "相册"},
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:

                                        Intent openCameraIntent = new Intent(
                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                        Uri imageUri = Uri.fromFile(new File(Environment
                                                .getExternalStorageDirectory(), "image.jpg"));
                                        // 指定照片保存路径（SD卡），image.jpg为一个临时文件，每次拍照后这个图片都会被替换
                                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(openCameraIntent, 0);
                                        break;
                                    case 1:
                                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        openAlbumIntent.setType("image/*");
                                        startActivityForResult(openAlbumIntent, 1);
                                        break;
                                }

                            }
                        }, true);
            }

        });
        select_type_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cached types open the chooser at once; otherwise GetSchoolFactoryType fetches
                // them and opens it. The chosen type's Fmt_Id goes into the view's tag, which the
                // submit checks.
                if(array!=null&&array.length>0&&typelist.size()>0){
                    customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            select_type_tv.setText(typelist.get(which).getFmt_Name());
                            select_type_tv.setTag(typelist.get(which).getFmt_Id());
                        }
                    }, true);
                }else{
                    GetSchoolFactoryType(customDialog);
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, using the empty field's hint
                // as the message: login, title, introduction, type, original price, heart price,
                // phone. QQ and WeChat are optional.
                if(Utility.getLoginParserBean(CommonThirdActivity.this) == null){
                    showToastShort("请重新登录！");
                }else if(Utility.isNull(title_ed.getText().toString().trim())){
                    showToastShort(title_ed.getHint().toString());
                }else if(Utility.isNull(intruduce_ed.getText().toString().trim())){
                    showToastShort(intruduce_ed.getHint().toString());
                }else if(select_type_tv.getTag()==null){
                    showToastShort(select_type_tv.getHint().toString());
                }else if(Utility.isNull(original_price_ed.getText().toString().trim())){
                    showToastShort(original_price_ed.getHint().toString());
                }else if(Utility.isNull(heart_price_ed.getText().toString().trim())){
                    showToastShort(heart_price_ed.getHint().toString());
                }else if(Utility.isNull(mytel_ed.getText().toString().trim())){
                    showToastShort(mytel_ed.getHint().toString());
                }else{
                    Utility.showProgressDialog(CommonThirdActivity.this, "商品信息发布中...");
                    // Publishing takes two steps. The image is uploaded first, and only a non-null
                    // upload result lets the product post proceed. That post passes the upload's
                    // getMsg() as the image reference, along with the form fields and the user's
                    // Euid and user name.
                    ServerUtil.PostImgeUpload(CommonThirdActivity.this,"FleaMarket",new String[]{img.getTag().toString()}, new DataCallback<BaseParserBean>() {
                        @Override
                        public void processData(int statusCode, BaseParserBean paramObject, String json) {

                            if(paramObject!=null){
                                ServerUtil.PostSchoolFactoryProduct(CommonThirdActivity.this,title_ed.getText().toString().trim(),
                                        intruduce_ed.getText().toString().trim(),select_type_tv.getTag().toString().trim(),
                                        original_price_ed.getText().toString().trim(),heart_price_ed.getText().toString().trim(),
                                        mytel_ed.getText().toString().trim(),myQQ_ed.getText().toString().trim(),
                                        mywechat_ed.getText().toString().trim(),paramObject.getMsg(),
                                        Utility.getLoginParserBean(CommonThirdActivity.this).getEuid(),
                                        Utility.getLoginParserBean(CommonThirdActivity.this).getUserName(), new DataCallback<BaseParserBean>() {
                                            @Override
                                            public void processData(int statusCode, BaseParserBean paramObject, String arg2) {
                                                // The dialog is closed in the final callback;
                                                // success sets RESULT_OK and leaves the screen.
                                                Utility.dismissProgressDialog();
                                                if (paramObject != null) {
                                                    if ("0".equals(paramObject.getErrorCode())) {
                                                        showToastShort("发布成功！");
                                                        setResult(RESULT_OK);
                                                        back();
                                                    } else {
                                                        showToastShort(paramObject.getErrorMsg());
                                                    }
                                                } else {
                                                    if (Utility.isNotNull(arg2)) {
                                                        showToastShort("数据解析错误");
                                                    } else {
                                                        showToastShort(getResources().getString(R.string.net_not_connect));
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                // An upload failure closes the dialog here, since the second
                                // request never starts.
                                Utility.dismissProgressDialog();
                                if (Utility.isNotNull(json)) {
                                    showToastShort(json);
                                } else {
                                    showToastShort(getResources().getString(R.string.net_not_connect));
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 获取商家发布事件类型详情
     */
    private void GetSchoolFactoryType(final CustomDialog customDialog){
        // Fetches the product types, fills array with their names and typelist with the items in
        // the same order, then opens the chooser. An empty result list shows nothing.
        final TextView select_type_tv = (TextView) findViewById(R.id.selected_type_tv);
        ServerUtil.GetSchoolFactoryType(this, new DataCallback<ShopingTypeParser>() {
            @Override
            public void processData(int statusCode, final ShopingTypeParser paramObject, String json) {
                if(paramObject!=null){
                    if(paramObject.getResult().size()>0){
                        array = new String[paramObject.getResult().size()];
                        for (int i = 0; i <array.length ; i++) {
                            array[i] = paramObject.getResult().get(i).getFmt_Name();
                        }
                        typelist.clear();
                        typelist.addAll(paramObject.getResult());
                        customDialog.showOneAnimateChooseDialog(array, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads from the response captured by the callback, which is in
                                // the same order as array.
                                select_type_tv.setText(paramObject.getResult().get(which).getFmt_Name());
                                select_type_tv.setTag(paramObject.getResult().get(which).getFmt_Id());
                            }
                        }, true);
                    }
                }else{
                    if (Utility.isNotNull(json)) {
                        showToastShort("数据解析错误");

                    } else {
                        showToastShort(getResources().getString(R.string.net_not_connect));
                    }
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled capture or pick keeps the previous image and
        // tag. Request 0 reads the camera file and request 1 the gallery Uri.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 0:

                    ImageView img = (ImageView) findViewById(R.id.img);
                    // Reads the file the camera wrote, at the same path that was passed as
                    // EXTRA_OUTPUT.
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment
                            .getExternalStorageDirectory() + "/image.jpg");
                    // Scales to one fifth per side, so 4000×3000 becomes 800×600, then recycles
                    // the full-size bitmap.
                    Bitmap newBitmap = ImageTools.zoomBitmap(bitmap, bitmap.getWidth() / 5,
                            bitmap.getHeight() / 5);
                    bitmap.recycle();

                    img.setImageBitmap(newBitmap);
                    // Stores the scaled copy under a name built from the current time with the
                    // pattern yyyyMMddHHmmss plus ".jpg". The tag then holds that name for the
                    // upload.
                    String filename = Utility.getDefineDateTime(System.currentTimeMillis(),
                            "yyyyMMddHHmmss") + ".jpg";
                    ImageUtil.storeInSD(newBitmap, filename);
                    img.setTag(filename);
                    break;
                case 1:
                    ImageView imghead = (ImageView) findViewById(R.id.img);
                    ContentResolver resolver = getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        // 使用ContentProvider通过URI获取原始图片
                        Bitmap photo = MediaStore.Images.Media.getBitmap(resolver,
                                originalUri);
                        // The gallery image gets the same one-fifth scaling, storage and tag. A
                        // null bitmap leaves the image unchanged, and I/O errors are only logged.
                        if (photo != null) {
                            // 为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存
                            Bitmap smallBitmap = ImageTools.zoomBitmap(photo,
                                    photo.getWidth() / 5, photo.getHeight() / 5);
                            // 释放原始图片占用的内存，防止out of memory异常发生
                            photo.recycle();
                            imghead.setImageBitmap(smallBitmap);
                            filename = Utility.getDefineDateTime(
                                    System.currentTimeMillis(), "yyyyMMddHHmmss")
                                    + ".jpg";
                            ImageUtil.storeInSD(smallBitmap, filename);
                            imghead.setTag(filename);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
        // The superclass is called for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Recycles the bitmap field, if it is set, before the activity is destroyed.
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Forwards the pause and resume lifecycle events to JPush.
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Fragments register here so that onBackPressed can let the current one handle back first.
        this.mBackHandedFragment = selectedFragment;

    }

    @Override
    @SuppressLint("NewApi")
    protected void back() {
        // Routes the screen's own back actions through onBackPressed.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If the registered fragment does not consume the press, at most one back-stack entry (the
        // class list alone, or none in single-class mode) finishes the activity. Otherwise the
        // class fragment is popped and classFragment is cleared so the next row click creates a
        // new one. The list is then refreshed with the current date, department and state, and
        // both tab bars are shown again.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
            } else {// 让Fragmnet中的onBackPressed优先于Activity执行
                getSupportFragmentManager().popBackStack();
                classFragment = null;
                newsFragment.refresh(time, xiId, getIntent().getStringExtra("KEY_VALUE").split(",")[2],
                        xiName, sd_keyId);
                final LinearLayout bootom_lay = (LinearLayout) findViewById(R.id.bootom_lay);
                final LinearLayout arrow_lay = (LinearLayout) findViewById(R.id.arrow_lay);
                bootom_lay.setVisibility(View.VISIBLE);
                arrow_lay.setVisibility(View.VISIBLE);
            }
        }
    }
}
