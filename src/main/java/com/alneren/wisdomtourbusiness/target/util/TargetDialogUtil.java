/*
 * Builds single-choice dialogs from dictionary entries, people or plain strings, and reports the
 * picked row back through ClickCallback. Each method copies the display names into a String array
 * in list order and passes it to CustomDialog. It also passes a listener that forwards the row
 * index and the open dialog, so the caller can index its own list and handle the dialog. Empty
 * input opens nothing. The ByCreate variant hides the first entry and shifts the index so that it
 * still matches the list.
 */
package com.alneren.wisdomtourbusiness.target.util;

import android.content.Context;
import android.content.DialogInterface;

import com.alneren.wisdomtourbusiness.commons.CustomDialog;
import com.alneren.wisdomtourbusiness.target.entity.DictionaryEntity;
import com.alneren.wisdomtourbusiness.target.entity.PeopleEntity;

import java.util.List;

public class TargetDialogUtil {
    /**
     * Names are copied in list order, so the reported position is the index into mlist. An empty
     * list opens no dialog and never calls back.
     */
    public static void showDictionaryDialog(Context context, List<DictionaryEntity> mlist, ClickCallback callback) {
        if (mlist.size() > 0) {
            String[] strings = new String[mlist.size()];
            for (int j = 0; j < mlist.size(); j++) {
                strings[j] = mlist.get(j).getName();
            }

            CustomDialog customDialog = new CustomDialog(context);
            customDialog.showOneAnimateChooseDialog(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing here closes the dialog; the callback receives it and can dismiss it
                    // or leave it open.
                    callback.onClick(which, dialog);
                }
            }, true);
        }
    }

    /**
     * Works like the dictionary dialog but shows people names. The position again indexes mlist
     * directly, and an empty list shows nothing.
     */
    public static void showPeopleDialog(final Context context, List<PeopleEntity> mlist, ClickCallback callback) {
        if (mlist.size() > 0) {
            String[] strings = new String[mlist.size()];
            for (int j = 0; j < mlist.size(); j++) {
                strings[j] = mlist.get(j).getName();
            }

            CustomDialog customDialog = new CustomDialog(context);
            customDialog.showOneAnimateChooseDialog(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onClick(which, dialog);
                }
            }, true);
        }
    }


    public static void showDictionaryDialogByCreate(Context context, List<DictionaryEntity> mlist, ClickCallback callback) {
        // A one-entry list has no choices to show, so it is treated like an empty one.
        if (mlist != null && mlist.size() > 1) {
            // The first entry is left out of the choices; the reported index is shifted back to the list position.
            String[] strings = new String[mlist.size() - 1];
            for (int j = 1; j < mlist.size(); j++) {
                strings[j - 1] = mlist.get(j).getName();
            }

            CustomDialog customDialog = new CustomDialog(context);
            customDialog.showOneAnimateChooseDialog(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With entries [A, B, C] the dialog lists B and C. Tapping C gives which 1,
                    // which is reported as 2, the index of C in mlist.
                    callback.onClick(which + 1, dialog);
                }
            }, true);
        } else {
            // For a null, empty or one-entry list no dialog is shown and the callback is not called.
            TargetUtil.getDictionary(context);
        }

    }


    /**
     * The list is copied into an array because CustomDialog takes an array. The position is the
     * index in mlist.
     */
    public static void showDialog(Context context, List<String> mlist, ClickCallback callback) {
        if (mlist.size() > 0) {
            String[] strings = new String[mlist.size()];
            for (int j = 0; j < mlist.size(); j++) {
                strings[j] = mlist.get(j);
            }

            CustomDialog customDialog = new CustomDialog(context);
            customDialog.showOneAnimateChooseDialog(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onClick(which, dialog);
                }
            }, true);
        }
    }


    /**
     * The caller's array goes to CustomDialog as is, with no copy, so the position indexes that
     * same array.
     */
    public static void showDialog(Context context, String[] strings, ClickCallback callback) {
        if (strings.length > 0) {
            CustomDialog customDialog = new CustomDialog(context);
            customDialog.showOneAnimateChooseDialog(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onClick(which, dialog);
                }
            }, true);
        }
    }


    /**
     * Same empty check and index forwarding as the array overload of showDialog, but the dialog is
     * opened through showOneAnimateChooseDialogByStyle.
     */
    public static void showDialogByStyle(Context context, String[] strings, ClickCallback callback) {
        if (strings.length > 0) {
            CustomDialog customDialog = new CustomDialog(context);
            customDialog.showOneAnimateChooseDialogByStyle(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onClick(which, dialog);
                }
            }, true);
        }
    }


    /**
     * position is the index in the caller's source list, already shifted by one in the ByCreate
     * variant. dialog is the still-open dialog.
     */
    public interface ClickCallback {
        void onClick(int position, DialogInterface dialog);
    }

}
