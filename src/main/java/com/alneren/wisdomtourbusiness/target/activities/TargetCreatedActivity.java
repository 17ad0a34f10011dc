/*
 * Shows a form for creating a target, editing an existing one, or creating one under a given
 * parent, then submits it through ServerUtil.addTarget. The form sits in a header view above a
 * list of quota entries. Text is typed in directly, while priority, type, category, owner, parent
 * and dates are picked through dialogs or through other activities whose results return via
 * onActivityResult. Every pick and the final text are written into the shared addTarget entity,
 * which commit() validates and sends. The "target" and "sonTarget" intent extras select the mode,
 * and the mode decides what result is handed back on success.
 */
package com.alneren.wisdomtourbusiness.target.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.control.listener.DataCallback;
import com.alneren.wisdomtourbusiness.F;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.commons.ServerUtil;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.fragments.BaseFragmentActivity;
import com.alneren.wisdomtourbusiness.target.adapter.NewTargetCreateAdapter;
import com.alneren.wisdomtourbusiness.target.entity.DepPersonEntity;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;
import com.alneren.wisdomtourbusiness.target.entity.OwnerEntity;
import com.alneren.wisdomtourbusiness.target.entity.QuotaEntity;
import com.alneren.wisdomtourbusiness.target.entity.TargetEntity;
import com.alneren.wisdomtourbusiness.target.util.TargetDialogUtil;
import com.alneren.wisdomtourbusiness.target.util.TargetUtil;
import com.alneren.wisdomtourbusiness.target.util.TimeDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class TargetCreatedActivity extends BaseFragmentActivity implements View.OnTouchListener {

    //所属目标标志
    public static final int TARGET_CHOOSE_REQCODE = 1;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * which picker returned, so the four values must stay distinct.
     */
    public static final int PERSON_CHOOSE_REQCODE = 0;
    public static final int QUOTA_CHOOSE_REQCODE  = 2;
    public static final int TARGETSORT_CHOOSE_REQCODE = 3;

    //header
    private View headerView;
    /**
     * Header form fields; the ones given this activity as touch listener act as pickers rather
     * than plain text inputs.
     */
    private EditText et_target_create_title;
    private EditText et_target_create_youxianji;
    private EditText et_target_create_leixing;
    private EditText et_target_create_targetleixing;
    private EditText et_target_create_zerenren;
    private EditText et_target_create_lishuyu;
    private EditText et_target_create_starttime;
    private EditText et_target_create_endtime;
    private EditText et_target_create_desc;
    private EditText et_target_create_currentbase;
    private EditText et_target_create_question;
    private EditText et_target_create_jucuo;
    private EditText et_target_create_baozhang;
    private EditText et_target_create_fenlei;
    private ImageView target_create_guanlian;
    private LinearLayout ll_targetguanlian;
    private ImageView iv_lishuyu;
    private ImageView iv_zerenren;

    private PullToRefreshListView pull_refresh_list;
    private LinearLayout ll_targetcreate_commit;

    /**
     * Target being edited, read from the "target" extra; when non-null the screen runs in edit
     * mode.
     */
    private TargetEntity mTarget;
    /**
     * Read from the "sonTarget" extra; when non-null it becomes the parent of the new target and
     * the parent field is locked.
     */
    private TargetEntity mSonTarget;
    private NewTargetCreateAdapter adapter;

    //选中的人
    private List<DepPersonEntity> getPerson;

    //接收传递来的数据
    private List<QuotaEntity> getQuotas;

    //获取被选中的目标所属
    private TargetEntity getTarget;

    //添加的目标
    private TargetEntity addTarget;

    /**
     * Category entries last returned by the category picker.
     */
    private List<DictionaryEntity> getSortList;

    /**
     * Must run before initData, which uses the list view and header fields found here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_target_create);
        F.addActivity(this);
        TargetUtil.initDictionary(this);
        // Entity that collects every form value and is what commit() submits.
        addTarget = new TargetEntity();
        showTitle(getResources().getString(R.string.target_create_title), null);
        showBackBtn();

        mTarget = (TargetEntity) getIntent().getSerializableExtra("target");
        mSonTarget = (TargetEntity) getIntent().getSerializableExtra("sonTarget");

        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ll_targetcreate_commit = (LinearLayout) findViewById(R.id.ll_targetcreate_commit);

        // Header fields are looked up on headerView rather than the activity, since they live in
        // the inflated header layout.
        headerView = View.inflate(getApplicationContext(),R.layout.target_create_header,null);
        et_target_create_title = (EditText) headerView.findViewById(R.id.et_target_create_title);
        et_target_create_youxianji = (EditText) headerView.findViewById(R.id.et_target_create_youxianji);
        et_target_create_leixing = (EditText) headerView.findViewById(R.id.et_target_create_leixing);
        et_target_create_targetleixing = (EditText) headerView.findViewById(R.id.et_target_create_targetleixing);
        et_target_create_fenlei = (EditText) headerView.findViewById(R.id.et_target_create_fenlei);
        et_target_create_zerenren = (EditText) headerView.findViewById(R.id.et_target_create_zerenren);
        ll_targetguanlian = (LinearLayout) headerView.findViewById(R.id.ll_targetguanlian);
        et_target_create_lishuyu = (EditText) headerView.findViewById(R.id.et_target_create_lishuyu);
        et_target_create_starttime = (EditText) headerView.findViewById(R.id.et_target_create_starttime);
        et_target_create_endtime = (EditText) headerView.findViewById(R.id.et_target_create_endtime);
        et_target_create_desc = (EditText) headerView.findViewById(R.id.et_target_create_desc);
        et_target_create_currentbase = (EditText) headerView.findViewById(R.id.et_target_create_currentbase);
        et_target_create_question = (EditText) headerView.findViewById(R.id.et_target_create_question);
        et_target_create_jucuo = (EditText) headerView.findViewById(R.id.et_target_create_jucuo);
        et_target_create_baozhang = (EditText) headerView.findViewById(R.id.et_target_create_baozhang);
        target_create_guanlian = (ImageView) headerView.findViewById(R.id.target_create_guanlian);
        iv_lishuyu = (ImageView) headerView.findViewById(R.id.iv_lishuyu);
        iv_zerenren = (ImageView) headerView.findViewById(R.id.iv_zerenren);

        pull_refresh_list.getRefreshableView().addHeaderView(headerView);

        // Pull-to-refresh is turned off; the list is only used for its header and quota rows.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.DISABLED);
        // The quota-link image and the commit bar go to onClick; picker fields go to onTouch
        // instead.
        target_create_guanlian.setOnClickListener(this);
        et_target_create_zerenren.setOnTouchListener(this);
        et_target_create_youxianji.setOnTouchListener(this);
        et_target_create_leixing.setOnTouchListener(this);
        et_target_create_fenlei.setOnTouchListener(this);
        et_target_create_lishuyu.setOnTouchListener(this);
        et_target_create_starttime.setOnTouchListener(this);
        et_target_create_endtime.setOnTouchListener(this);
        ll_targetcreate_commit.setOnClickListener(this);
        et_target_create_targetleixing.setOnTouchListener(this);
    }

    /**
     * Fills the form and addTarget from mTarget in edit mode; it expects getQuotas to be allocated
     * and mTarget to have an owner, so it is only called from initData after the list is created.
     */
    private void setData() {

        et_target_create_title.setText(mTarget.getTitle());
        et_target_create_youxianji.setText(F.levelMap2.get(mTarget.getLevel()));
        et_target_create_leixing.setText(F.targetTypeMap2.get(mTarget.getType()));
        et_target_create_zerenren.setText(mTarget.getOwner().getName());
        et_target_create_starttime.setText(mTarget.getSdate());
        et_target_create_endtime.setText(mTarget.getEdate());
        et_target_create_desc.setText(mTarget.getContent());
        et_target_create_baozhang.setText(mTarget.getGuarantee());

        // Optional fields are copied only when non-empty, so addTarget keeps null for the ones the
        // target lacks.
        if (!TextUtils.isEmpty(mTarget.gettType()))
        {
            et_target_create_targetleixing.setText(F.myTargetTypeMap2.get(mTarget.gettType()));
            addTarget.settType(mTarget.gettType());
        }

        if (!TextUtils.isEmpty(mTarget.gettBase()))
        {
            et_target_create_currentbase.setText(mTarget.gettBase());
            addTarget.settBase(mTarget.gettBase());
        }

        if (!TextUtils.isEmpty(mTarget.gettQuestion()))
        {
            et_target_create_question.setText(mTarget.gettQuestion());
            addTarget.settQuestion(mTarget.gettQuestion());
        }

        if (!TextUtils.isEmpty(mTarget.gettTask()))
        {
            et_target_create_jucuo.setText(mTarget.gettTask());
            addTarget.settTask(mTarget.gettTask());
        }

        if (!TextUtils.isEmpty(mTarget.gettSort()))
        {
            // The stored category is a comma-separated list of codes; each code is looked up and
            // the labels are joined with commas. For "a,b" the loop builds "A,B," and deleteCharAt
            // drops the trailing comma; a non-empty string always yields at least one entry, so sb
            // is never empty here.
            String[] tSortArray = mTarget.gettSort().split(",");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tSortArray.length; i++)
                sb.append(F.myTargetSortMap2.get(tSortArray[i]) + ",");
            et_target_create_fenlei.setText(sb.deleteCharAt(sb.length()-1).toString());
            addTarget.settSort(mTarget.gettSort());
        }

        getQuotas.addAll(mTarget.getQuotas());

        // Copying the id is what ties the submission to the existing target in edit mode.
        addTarget.setId(mTarget.getId());
        addTarget.setTitle(mTarget.getTitle());
        addTarget.setLevel(mTarget.getLevel());
        addTarget.setType(mTarget.getType());
        addTarget.setOwner(mTarget.getOwner());
        // The parent field is filled only when the edited target has one; initData hides the field
        // otherwise.
        if (mTarget.getPtarget() != null)
        {
            et_target_create_lishuyu.setText(mTarget.getPtarget().getTitle());
            addTarget.setPtarget(mTarget.getPtarget());
        }

        addTarget.setSdate(mTarget.getSdate());
        addTarget.setEdate(mTarget.getEdate());
        addTarget.setContent(mTarget.getContent());
        addTarget.setGuarantee(mTarget.getGuarantee());
        // addTarget gets mTarget's own quota list, not getQuotas, so the later clear in initData
        // leaves addTarget's quotas in place.
        addTarget.setQuotas(mTarget.getQuotas());

    }

    @Override
    protected void initData() {
        // The list must exist before setData runs, since setData adds to it.
        getQuotas = new ArrayList<>();
        adapter = new NewTargetCreateAdapter(this,getQuotas,false);
        pull_refresh_list.getRefreshableView().setAdapter(adapter);
        // Edit mode retitles the screen, locks and hides the parent picker and hides the
        // quota-link row, so parent and quotas cannot be changed here.
        if (mTarget != null)
        {
            showTitle("修改目标",null);
            setData();
            if (mTarget.getPtarget() == null)
                et_target_create_lishuyu.setVisibility(View.GONE);
            et_target_create_lishuyu.setFocusable(false);
            et_target_create_lishuyu.setEnabled(false);
            iv_lishuyu.setVisibility(View.GONE);
            ll_targetguanlian.setVisibility(View.GONE);
            // Empties the displayed quota rows after setData filled them; addTarget still
            // references mTarget's own list.
            getQuotas.clear();
        }
        // Parent mode presets the parent and disables its picker; this runs after the edit-mode
        // block, so if both extras are present the parent from mSonTarget wins.
        if (mSonTarget != null)
        {
            addTarget.setPtarget(mSonTarget);
            et_target_create_lishuyu.setText(mSonTarget.getTitle());
            et_target_create_lishuyu.setFocusable(false);
            et_target_create_lishuyu.setEnabled(false);
            iv_lishuyu.setVisibility(View.GONE);
        }


        pull_refresh_list.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The first two list positions are treated as non-quota rows, so position p maps
                // to quota index p - 2; long-pressing position 3, for example, offers to delete
                // the second quota.
                if (position < 2)
                    return false;
                TargetDialogUtil.showDialog(TargetCreatedActivity.this, new String[]{"删除", "取消"}, new TargetDialogUtil.ClickCallback() {
                    @Override
                    public void onClick(int which, DialogInterface dialog) {
                        // Option 0 deletes; any other choice, such as the second option, does
                        // nothing.
                        switch (which) {
                            case 0:
                                getQuotas.remove(position - 2);
                                // Resetting the list keeps addTarget pointing at the edited quota
                                // list before the adapter redraws.
                                addTarget.setQuotas(getQuotas);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                // Returning false leaves the long press unconsumed even when the dialog was shown.
                return false;
            }
        });
    }

    /**
     * Handles the two views registered as click targets in initView; other ids fall through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.ll_targetcreate_commit:
                commit();
                break;
            case R.id.target_create_guanlian:
                // Opens the quota picker; its result arrives as QUOTA_CHOOSE_REQCODE.
                startActivityForResult(new Intent(this,TargetZhibiaoMainActivity.class),QUOTA_CHOOSE_REQCODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so the form keeps its previous values.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case PERSON_CHOOSE_REQCODE:
                    // The person picker is started with canChooseMore false, and only the first
                    // entry is read; an empty list would fail at get(0).
                    getPerson = (List<DepPersonEntity>)data.getSerializableExtra("person");
                    et_target_create_zerenren.setText(getPerson.get(0).getName());
                    // A fresh OwnerEntity holding only id and name replaces any owner copied from
                    // mTarget.
                    OwnerEntity owner = new OwnerEntity();
                    owner.setId(getPerson.get(0).getId());
                    owner.setName(getPerson.get(0).getName());
                    addTarget.setOwner(owner);
                    break;
                case TARGET_CHOOSE_REQCODE:
                    getTarget = (TargetEntity)data.getSerializableExtra("target");
                    et_target_create_lishuyu.setText(getTarget.getTitle());
                    addTarget.setPtarget(getTarget);
                    break;
                case QUOTA_CHOOSE_REQCODE:
                    // Incoming quotas are merged by id: each one whose id already exists in
                    // getQuotas is skipped. With existing ids {1, 2} and incoming {2, 3}, only 3
                    // is added. Duplicates inside the incoming list itself are not filtered, and
                    // when getQuotas is empty the whole list is added unchanged.
                    List<QuotaEntity> entityList = (List<QuotaEntity>) data.getSerializableExtra("quotalist");
                    List<QuotaEntity>entityList2 = new ArrayList<>();
                    //去除重复项
                    if (getQuotas.size() != 0)
                    {
                        for (int i = 0;i < entityList.size();i++)
                        {
                            boolean b = false;
                            for (int j = 0;j < getQuotas.size();j++)
                            {
                                if (getQuotas.get(j).getId().equals(entityList.get(i).getId()))
                                {
                                    b = true;
                                }
                            }
                            if (!b)
                                entityList2.add(entityList.get(i));
                        }
                        getQuotas.addAll(entityList2);
                        entityList2.clear();
                    }
                    else
                    {
                        getQuotas.addAll(entityList);
                    }
                    // Setting the same list again keeps addTarget in step after the merge.
                    adapter.notifyDataSetChanged();
                    addTarget.setQuotas(getQuotas);
                    break;
                case TARGETSORT_CHOOSE_REQCODE:
                    getSortList = (List<DictionaryEntity>)data.getSerializableExtra("sortList");
                    // sb builds the display labels and sb2 the stored codes; for codes a and b the
                    // field shows "A,B" after the last comma is dropped, while tSort is stored as
                    // "a,b," with its trailing comma kept.
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    for (DictionaryEntity entity : getSortList)
                    {
                        sb.append(F.myTargetSortMap2.get(entity.getValue()) + ",");
                        sb2.append(entity.getValue() + ",");
                    }
                    et_target_create_fenlei.setText(sb.deleteCharAt(sb.length()-1).toString());
                    addTarget.settSort(sb2.toString());
                    break;
            }
        }
    }

    /**
     * Validates the form, copies the typed text into addTarget and submits it; picker values were
     * already written into addTarget when they were chosen.
     */
    private void commit() {
        // Hides the soft keyboard first so the toast or progress dialog is not covered.
        InputMethodManager imm = (InputMethodManager)getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
        // Checks run in form order and stop at the first empty field, showing one toast; category
        // and parent are not checked.
        if (TextUtils.isEmpty(et_target_create_title.getText().toString()))
            Toast.makeText(this,"标题不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_youxianji.getText().toString()))
            Toast.makeText(this,"优先级不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_leixing.getText().toString()))
            Toast.makeText(this,"类型不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_targetleixing.getText().toString()))
            Toast.makeText(this,"目标类型不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_zerenren.getText().toString()))
            Toast.makeText(this,"责任人不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_starttime.getText().toString()))
            Toast.makeText(this,"开始时间不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_endtime.getText().toString()))
            Toast.makeText(this,"结束时间不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_desc.getText().toString()))
            Toast.makeText(this,"描述不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_currentbase.getText().toString()))
            Toast.makeText(this,"现有基础不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_question.getText().toString()))
            Toast.makeText(this,"存在问题不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_jucuo.getText().toString()))
            Toast.makeText(this,"任务举措不能为空",Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(et_target_create_baozhang.getText().toString()))
            Toast.makeText(this,"保障体系不能为空",Toast.LENGTH_SHORT).show();
        else
        {
            // Only the free-text fields are copied here; fields filled by pickers are already in
            // addTarget.
            addTarget.setTitle(et_target_create_title.getText().toString());
            addTarget.setContent(et_target_create_desc.getText().toString());
            addTarget.setGuarantee(et_target_create_baozhang.getText().toString());
            addTarget.settBase(et_target_create_currentbase.getText().toString());
            addTarget.settQuestion(et_target_create_question.getText().toString());
            addTarget.settTask(et_target_create_jucuo.getText().toString());

            Utility.showProgressDialog(this,"请稍后...");
            // The same call is used in every mode; in edit mode addTarget carries the existing id
            // from setData.
            ServerUtil.addTarget(this,addTarget,new DataCallback<BaseTargetBean>()
            {

                @Override
                public void processData(int statusCode, BaseTargetBean paramObject, String json) {
                    // The progress dialog is dismissed before any branch, so it closes on error as
                    // well as on success.
                    Utility.dismissProgressDialog();
                    // A null response gets a generic error toast; a response that is not
                    // successful shows the server's message instead.
                    if (paramObject == null)
                        TargetUtil.showErrorToast(TargetCreatedActivity.this);
                    else if (paramObject.isSuccess())
                    {
                        // In parent mode the new target is returned under "target" for the caller
                        // to use.
                        if (mSonTarget != null)
                        {
                            Toast.makeText(TargetCreatedActivity.this,"添加目标成功",Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent();
                            intent1.putExtra("target",addTarget);
                            setResult(RESULT_OK,intent1);
                        }
                        // Edit mode returns an empty result intent; if mSonTarget was also set,
                        // this replaces the result set just above.
                        if (mTarget != null)
                        {
                            Toast.makeText(TargetCreatedActivity.this,"修改目标成功",Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK,new Intent());
                        }
                        else if (mSonTarget == null)
                        {
                            Toast.makeText(TargetCreatedActivity.this,"创建目标成功",Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent();
                            intent1.putExtra("targetcreate",addTarget);
                            setResult(RESULT_OK,intent1);
                        }

                        // The activity finishes 500 ms after a successful submission and stays
                        // open on failure.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },500);
                    }
                    else
                        Toast.makeText(TargetCreatedActivity.this, paramObject.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Pickers open on finger-up only, so a single tap opens one dialog; returning false lets the
     * EditText still handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            switch (v.getId())
            {
                case R.id.et_target_create_starttime:
                    // The dialog starts from the current start date; a picked date is kept only if
                    // compareTime(date, end) is true whenever an end date is set, otherwise a
                    // warning is shown and the old value stays.
                    TimeDialogUtil.showDialog(et_target_create_starttime.getText().toString(), this, new TimeDialogUtil.TimeCallback() {
                        @Override
                        public void getDate(String date) {
                            if (!TextUtils.isEmpty(et_target_create_endtime.getText().toString()))
                            {
                                boolean b = TimeDialogUtil.compareTime(date,et_target_create_endtime.getText().toString());
                                if (!b)
                                {
                                    Toast.makeText(TargetCreatedActivity.this,getResources().getString(R.string.target_warntime3),Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            et_target_create_starttime.setText(date);
                            addTarget.setSdate(date);
                        }
                    });
                    break;
                case R.id.et_target_create_endtime:
                    // An end date can only be picked once a start date exists, so the comparison
                    // below always has both values.
                    if (TextUtils.isEmpty(et_target_create_starttime.getText().toString()))
                        Toast.makeText(this,getResources().getString(R.string.target_warntime2),Toast.LENGTH_SHORT).show();
                    else
                    {
                        TimeDialogUtil.showDialog(et_target_create_endtime.getText().toString(), this, new TimeDialogUtil.TimeCallback() {
                            @Override
                            public void getDate(String date) {
                                // The end date is accepted only when compareTime(start, date)
                                // returns true; otherwise the field and addTarget keep their
                                // previous end date.
                                boolean b = TimeDialogUtil.compareTime(et_target_create_starttime.getText().toString(), date);
                                if (b)
                                {
                                    et_target_create_endtime.setText(date);
                                    addTarget.setEdate(date);
                                }
                                else
                                    Toast.makeText(TargetCreatedActivity.this,getResources().getString(R.string.target_warntime),Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    break;
                case R.id.et_target_create_youxianji:
                    // which indexes the same list for the shown name and the stored value, so
                    // label and code always match.
                    TargetDialogUtil.showDictionaryDialogByCreate(this, F.levelList, new TargetDialogUtil.ClickCallback() {
                        @Override
                        public void onClick(int which, DialogInterface dialog) {
                            et_target_create_youxianji.setText(F.levelList.get(which).getName());
                            addTarget.setLevel(F.levelList.get(which).getValue());
                        }
                    });
                    break;
                case R.id.et_target_create_leixing:
                    TargetDialogUtil.showDictionaryDialogByCreate(this, F.targetTypeList, new TargetDialogUtil.ClickCallback() {
                        @Override
                        public void onClick(int which, DialogInterface dialog) {
                            et_target_create_leixing.setText(F.targetTypeList.get(which).getName());
                            addTarget.setType(F.targetTypeList.get(which).getValue());

                        }
                    });
                    break;
                case R.id.et_target_create_targetleixing:
                    TargetDialogUtil.showDictionaryDialogByCreate(this, F.myTargetType, new TargetDialogUtil.ClickCallback() {
                        @Override
                        public void onClick(int which, DialogInterface dialog) {
                            et_target_create_targetleixing.setText(F.myTargetType.get(which).getName());
                            addTarget.settType(F.myTargetType.get(which).getValue());

                        }
                    });
                    break;
                case R.id.et_target_create_fenlei:
                    // Category selection happens in another activity and returns as
                    // TARGETSORT_CHOOSE_REQCODE.
                    Intent intentSort = new Intent(this,TargetFenleiActivity.class);
                    intentSort.putExtra("from","createTarget");
                    startActivityForResult(intentSort,TARGETSORT_CHOOSE_REQCODE);
                    break;
                case R.id.et_target_create_zerenren:
                    Intent intentZ = new Intent(this,TargetPersonActivity.class);
                    // Single-choice mode matches onActivityResult reading only the first person.
                    intentZ.putExtra("canChooseMore", false);
                    startActivityForResult(intentZ,PERSON_CHOOSE_REQCODE);
                    break;
                case R.id.et_target_create_lishuyu:
                    // Opens the target list in pick mode, not detail mode, and returns the chosen
                    // parent as TARGET_CHOOSE_REQCODE.
                    Intent intent = new Intent(this,TargetListActivity.class);
                    intent.putExtra("needEnterDetail", false);
                    intent.putExtra("isSonList", false);
                    startActivityForResult(intent, TARGET_CHOOSE_REQCODE);
                    break;
            }
        }
        // Always false, including for events other than ACTION_UP, so touches are never consumed
        // here.
        return false;
    }
}
