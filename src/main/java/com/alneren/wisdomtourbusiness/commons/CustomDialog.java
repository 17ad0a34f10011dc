/*
 * Builds and shows the app's dialogs on top of ElementDialog. Most show methods create a new
 * Dialog from a layout or an inflated view, size it to the screen width less 50 with wrapped
 * height, attach caller-supplied texts and listeners, store it in the inherited dialog field, show
 * it, and return it. Any exception during setup is logged and null is returned instead. The list
 * and message dialogs build AlertDialogs that are neither stored nor returned. showWriteDialog
 * keeps its two input fields on the instance so getEditText1 and getEditText2 can read them later.
 */
package com.alneren.wisdomtourbusiness.commons;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.view.custom.ElementDialog;
import com.alneren.wisdomtourbusiness.R;
import com.alneren.wisdomtourbusiness.controls.listeners.DataBack;
import com.alneren.wisdomtourbusiness.domains.AlternativeParserBean;
import com.alneren.wisdomtourbusiness.target.util.TimeDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The context, TAG and dialog fields used throughout come from the superclass. The show methods
 * can be called in any order; getEditText1 and getEditText2 are the exception and need
 * showWriteDialog first.
 */
public class CustomDialog extends ElementDialog {
    /**
     * Set only by showWriteDialog. They stay null until that dialog has been built, and each later
     * call repoints them at the new window's inputs.
     */
    private EditText class_ed, course_ed;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Shows the two-button layout with the given text. The listeners are attached as given, so
     * closing the window after a click is left to them. Returns the new dialog, or null when any
     * setup step throws.
     */
    @Override
    public Dialog showNormalDialog(String content, String leftBtnText, String rightBtnText,
            android.view.View.OnClickListener leftBtnOnClickListener,
            android.view.View.OnClickListener rightBtnOnClickListener) {
        try {
            // This replaces the inherited dialog reference without closing an earlier window, so
            // the field only tracks the most recent one.
            dialog = new Dialog(context, R.style.custom_dialog);
            // 设置布局文件中去
            dialog.setContentView(R.layout.ifselect_class_dialog);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            // The width leaves a margin: on a screen 1080 px wide, for example, it gives 1030.
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

            // A layout missing any of these ids makes findViewById return null, so the next call
            // throws. The catch then logs the error and returns null even though a Dialog object
            // was created.
            TextView decribe_tv = (TextView) dialog.findViewById(R.id.decribe_tv);
            Button leftBtn = (Button) dialog.findViewById(R.id.leftbtn);
            Button rightbtn = (Button) dialog.findViewById(R.id.rightbtn);

            leftBtn.setText(leftBtnText);
            rightbtn.setText(rightBtnText);
            decribe_tv.setText(content);

            leftBtn.setOnClickListener(leftBtnOnClickListener);
            rightbtn.setOnClickListener(rightBtnOnClickListener);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /**
     * Uses the context parameter rather than the inherited one, both for the window and for the
     * date picker. The date label starts at today's date, and getCloseTime is called only when the
     * user picks a date, never for that default. A caller that needs the default value must work
     * it out itself.
     */
    public Dialog showTimeChooseDialog(final Context context, String createTime, String content,
            android.view.View.OnClickListener leftBtnOnClickListener,
            android.view.View.OnClickListener rightBtnOnClickListener, final CloseTimeCallback getCloseTime) {
        try {
            dialog = new Dialog(context, R.style.custom_dialog);
            // 设置布局文件中去
            dialog.setContentView(R.layout.ifselect_classtime_dialog);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

            TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
            final TextView tv_closetime = (TextView) dialog.findViewById(R.id.tv_closetime);
            Button leftBtn = (Button) dialog.findViewById(R.id.leftbtn);
            Button rightbtn = (Button) dialog.findViewById(R.id.rightbtn);

            tv_content.setText(content);

            leftBtn.setOnClickListener(leftBtnOnClickListener);
            rightbtn.setOnClickListener(rightBtnOnClickListener);
            // SimpleDateFormat formats today's date with the device's default locale and time
            // zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            tv_closetime.setText(format.format(new Date()));
            tv_closetime.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // TimeDialogUtil gets an empty first argument. The picked date string is both
                    // shown in the label and forwarded to the callback, so the label and the
                    // caller stay in step.
                    TimeDialogUtil.showDialog("", context, new TimeDialogUtil.TimeCallback() {

                        @Override
                        public void getDate(String date) {
                            tv_closetime.setText(date);
                            getCloseTime.getCloseTime(date);
                        }
                    });
                }
            });
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /**
     * Receives each date picked in the time dialog, exactly as TimeDialogUtil hands it back.
     */
    public interface CloseTimeCallback {
        void getCloseTime(String closetime);
    }

    /**
     * The left button calls this object's dismiss method. The right button passes the typed reason
     * to the callback only when it is non-empty; otherwise a toast asks for a reason. Nothing here
     * closes the window after the callback, so that is up to the callback or the caller.
     */
    public Dialog showFailReasonDialog(final Context context, final FailReasonCallback callback) {
        try {
            dialog = new Dialog(context, R.style.custom_dialog);
            // 设置布局文件中去
            dialog.setContentView(R.layout.failreason_dialog);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

            final EditText et_failreason = (EditText) dialog.findViewById(R.id.et_failreason);
            Button leftBtn = (Button) dialog.findViewById(R.id.leftbtn);
            Button rightbtn = (Button) dialog.findViewById(R.id.rightbtn);

            leftBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CustomDialog.this.dismiss();
                }
            });
            rightbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // TextUtils.isEmpty rejects only a zero-length string, so a reason made of
                    // spaces is accepted.
                    if (TextUtils.isEmpty(et_failreason.getText().toString())) {
                        Toast.makeText(context, "请填写理由", Toast.LENGTH_SHORT).show();
                    } else {
                        callback.getFailReason(et_failreason.getText().toString());
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /**
     * Receives the non-empty reason text from the fail-reason dialog.
     */
    public interface FailReasonCallback {
        void getFailReason(String reason);
    }

    /**
     * Uses the same setup as showNormalDialog, but with three buttons (top, center, bottom), each
     * taking its own text and listener. Returns null on any failure.
     */
    public Dialog showThreeDialog(String content, String topBtnText, String centerBtnText,
            String bottomBtnText, android.view.View.OnClickListener topBtnOnClickListener,
            android.view.View.OnClickListener centerBtnOnClickListener,
            android.view.View.OnClickListener bottomBtnOnClickListener) {
        try {
            dialog = new Dialog(context, R.style.custom_dialog);
            // 设置布局文件中去
            dialog.setContentView(R.layout.ifselect_three_class_dialog);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

            TextView decribe_tv = (TextView) dialog.findViewById(R.id.decribe_tv);
            Button topbtn = (Button) dialog.findViewById(R.id.topbtn);
            Button centerbtn = (Button) dialog.findViewById(R.id.centerbtn);
            Button bottombtn = (Button) dialog.findViewById(R.id.bottombtn);

            topbtn.setText(topBtnText);
            centerbtn.setText(centerBtnText);
            bottombtn.setText(bottomBtnText);
            decribe_tv.setText(content);

            topbtn.setOnClickListener(topBtnOnClickListener);
            centerbtn.setOnClickListener(centerBtnOnClickListener);
            bottombtn.setOnClickListener(bottomBtnOnClickListener);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /**
     * Reuses the two-button layout. The description, the button texts, the click listeners and the
     * checkbox are set here.
     */
    public Dialog showNormalCheckBoxDialog(String content, String leftBtnText, String rightBtnText,
            android.view.View.OnClickListener leftBtnOnClickListener,
            android.view.View.OnClickListener rightBtnOnClickListener,
            android.widget.CompoundButton.OnCheckedChangeListener changeListener,
            AlternativeParserBean.AlternativeItemParserBean itemParserBean) {
        try {
            dialog = new Dialog(context, R.style.custom_dialog);
            // 设置布局文件中去
            dialog.setContentView(R.layout.ifselect_class_dialog);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

            TextView decribe_tv = (TextView) dialog.findViewById(R.id.decribe_tv);

            CheckBox box = (CheckBox) dialog.findViewById(R.id.hasjiaocai);
            // The checkbox is shown only when the item's Sm_IsHave value equals the literal 有; any
            // other value, including null, hides it. A null itemParserBean throws here, and the
            // method then returns null.
            if ("有".equals(itemParserBean.getSm_IsHave())) {
                box.setVisibility(View.VISIBLE);
            } else {
                box.setVisibility(View.GONE);
            }
            Button leftBtn = (Button) dialog.findViewById(R.id.leftbtn);
            Button rightbtn = (Button) dialog.findViewById(R.id.rightbtn);

            leftBtn.setText(leftBtnText);
            rightbtn.setText(rightBtnText);
            decribe_tv.setText(content);

            leftBtn.setOnClickListener(leftBtnOnClickListener);
            rightbtn.setOnClickListener(rightBtnOnClickListener);
            // The listener is attached whether or not the box is visible.
            box.setOnCheckedChangeListener(changeListener);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /*
     * 选择系
     * 电气
     * 商务
     * 浪琴
     * 旅游
     */
    public Dialog showNormalDefineXiView(String[] array, final DataBack selectclass) {
        // The department picker is built before the try block, so a failure while inflating or
        // filling it is not caught here and reaches the caller. array needs at least four entries,
        // one per fixed TextView; a shorter array throws ArrayIndexOutOfBoundsException.
        View selectxi = View.inflate(context, R.layout.select_xi_dialog, null);
        int[] doordialog_xi = {R.id.electric_xi, R.id.bussiness_xi, R.id.langer_xi, R.id.lvyou_xi};
        for (int i = 0; i < doordialog_xi.length; i++) {
            TextView button = (TextView) selectxi.findViewById(doordialog_xi[i]);
            button.setText(array[i]);
            // The tag is the view's index, and on click it reaches the callback as a string:
            // tapping the third view sends "2". The dialog is not closed here.
            button.setTag(i);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectclass.getdataBack(v.getTag().toString());
                }
            });
        }
        try {
            dialog = new Dialog(context, R.style.custom_dialog);
            dialog.setContentView(selectxi);
            dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /*
     * 选择班
     */
    public Dialog showNormalDefineClassesView(String xiName, String[] allarray,
            final DataBack databack) {
        try {
            View selectclass = View.inflate(context, R.layout.select_class_dialog, null);
            LinearLayout canselectedLay = (LinearLayout) selectclass.findViewById(R.id.classselectedLay);
            Button submitBtn = (Button) selectclass.findViewById(R.id.submitBtn);
            // The submit button is labelled 全部 followed by xiName. It calls databack.fail()
            // instead of getdataBack, so callers can tell it apart from picking a single class.
            submitBtn.setText("全部" + xiName);
            submitBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    databack.fail();
                }
            });
            // The grid is filled before the window exists, and each class tap reports straight to
            // databack.
            setClassesUI(canselectedLay, allarray, databack);
            dialog = new Dialog(context, R.style.custom_dialog);
            dialog.setContentView(selectclass);
            dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    // 填充班级样式
    private void setClassesUI(LinearLayout contentlay, String[] ClassNameArray,
            final DataBack databack) {
        // Lays the names out in rows of at most three. Each name goes into the last row while that
        // row holds fewer than three views; otherwise a new row starts. Seven names give rows of
        // 3, 3 and 1, and an empty array leaves the container empty. Clearing the container first
        // keeps a repeat call from appending to an old grid.
        contentlay.removeAllViews();
        for (int i = 0; i < ClassNameArray.length; i++) {
            if (contentlay.getChildCount() == 0) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                if (layout.getChildCount() < 3) {
                    View view = View.inflate(context, R.layout.tab_common_textview, null);
                    TextView tv = (TextView) view.findViewById(R.id.labeltv);
                    ImageView view1 = (ImageView) view.findViewById(R.id.img_selected1);
                    tv.setText(ClassNameArray[i]);
                    tv.setTag(i);
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TextView selectedtv = (TextView) v;
                            // Unlike the department picker, this passes the Integer index tag
                            // itself, not a string.
                            databack.getdataBack(selectedtv.getTag());
                        }
                    });
                    layout.addView(view);
                }
                contentlay.addView(layout);
            } else {
                LinearLayout layout = (LinearLayout) contentlay.getChildAt(contentlay
                        .getChildCount() - 1);
                if (layout.getChildCount() < 3) {
                    View view = View.inflate(context, R.layout.tab_common_textview, null);
                    TextView tv = (TextView) view.findViewById(R.id.labeltv);
                    ImageView view1 = (ImageView) view.findViewById(R.id.img_selected1);
                    tv.setText(ClassNameArray[i]);
                    tv.setTag(i);
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TextView selectedtv = (TextView) v;
                            databack.getdataBack(selectedtv.getTag());
                        }
                    });
                    layout.addView(view);
                } else {
                    LinearLayout layout1 = new LinearLayout(context);
                    layout1.setOrientation(LinearLayout.HORIZONTAL);
                    View view = View.inflate(context, R.layout.tab_common_textview, null);
                    TextView tv = (TextView) view.findViewById(R.id.labeltv);
                    ImageView view1 = (ImageView) view.findViewById(R.id.img_selected1);
                    tv.setText(ClassNameArray[i]);
                    tv.setTag(i);
                    tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            TextView selectedtv = (TextView) v;
                            databack.getdataBack(selectedtv.getTag());
                        }
                    });
                    layout1.addView(view);
                    contentlay.addView(layout1);
                }
            }
        }
    }

    /**
     * Uses a plain AlertDialog that is neither stored in the dialog field nor returned. Each
     * button is added only when Utility.isNotNull accepts its text, so passing null for one text
     * gives a single-button dialog. The dialog cannot be closed with the back key or by an outside
     * touch, so a button is the way out.
     */
    public void showNetNormalDialog(String message, String positiveText, String negativeText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            if (Utility.isNotNull(positiveText)) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (Utility.isNotNull(negativeText)) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            builder.setCancelable(false);
            builder.show();

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Shows arry as tappable rows, and the listener receives the tapped index. The AlertDialog is
     * neither stored nor returned, and failures are only logged.
     */
    public void showOneChooseDialog(String[] arry, DialogInterface.OnClickListener itemsonclick) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(arry, itemsonclick);
            builder.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Shows the same list dialog, but anchored to the bottom of the screen, spanning the full
     * width and using the app's animation. Iscancelable decides whether back and outside touches
     * close it. The local dialog shadows the inherited field, which is left unchanged.
     */
    public void showOneAnimateChooseDialog(String[] items, DialogInterface.OnClickListener itemsonclick,
            boolean Iscancelable) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, itemsonclick)
                    .create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = Utility.getScreenWidth(context);
            window.setAttributes(p);
            dialog.setCancelable(Iscancelable);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /**
     * Identical to showOneAnimateChooseDialog, except that the builder takes the custom_dialog
     * theme.
     */
    public void showOneAnimateChooseDialogByStyle(String[] items, DialogInterface.OnClickListener itemsonclick,
            boolean Iscancelable) {
        try {
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.custom_dialog).setItems(
                    items, itemsonclick).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = Utility.getScreenWidth(context);
            window.setAttributes(p);
            dialog.setCancelable(Iscancelable);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    /*
     * 填写班级名称和课程名称的dialog
     */
    public Dialog showWriteDialog(String content, String leftBtnText, String rightBtnText,
            android.view.View.OnClickListener leftBtnOnClickListener,
            android.view.View.OnClickListener rightBtnOnClickListener) {
        try {
            dialog = new Dialog(context, R.style.custom_dialog);
            // 设置布局文件中去
            dialog.setContentView(R.layout.add_classes_courses);
            dialog.setCanceledOnTouchOutside(true);

            WindowManager.LayoutParams ip = dialog.getWindow().getAttributes();
            ip.width = Utility.getScreenWidth(context) - 50;
            ip.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(ip);
            dialog.getWindow().setWindowAnimations(R.style.dialogstyle);

            TextView decribe_tv = (TextView) dialog.findViewById(R.id.decribe_tv);
            Button leftBtn = (Button) dialog.findViewById(R.id.leftbtn);
            Button rightbtn = (Button) dialog.findViewById(R.id.rightbtn);
            // The inputs are kept on the instance rather than passed to the listeners. A click
            // listener therefore has to call getEditText1 or getEditText2 on this CustomDialog to
            // read what was typed.
            class_ed = (EditText) dialog.findViewById(R.id.class_ed);
            course_ed = (EditText) dialog.findViewById(R.id.course_ed);

            leftBtn.setText(leftBtnText);
            rightbtn.setText(rightBtnText);
            decribe_tv.setText(content);
            leftBtn.setOnClickListener(leftBtnOnClickListener);
            rightbtn.setOnClickListener(rightBtnOnClickListener);
            dialog.show();
        } catch (Exception e) {
            LogTool.e(TAG, e);
            return null;
        }
        return dialog;
    }

    /**
     * Returns the current text of the class-name input. Throws NullPointerException if
     * showWriteDialog has not yet got past the field lookup, or if the layout lacks the id.
     */
    public String getEditText1() {
        return class_ed.getText().toString();
    }

    /**
     * Same as getEditText1, but for the course-name input.
     */
    public String getEditText2() {
        return course_ed.getText().toString();
    }

}
