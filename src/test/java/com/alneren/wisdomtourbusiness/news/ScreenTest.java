package com.alneren.wisdomtourbusiness.news;

import android.view.View;
import android.widget.ListView;

import com.alneren.wisdomtourbusiness.AppTest;

/** What the news and fees tests read and tap: list rows. */
public abstract class ScreenTest extends AppTest {

    /** The shown texts of all rows of a list, headers and footers included, on screen or not, each in brackets. */
    protected static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(shownTexts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** Taps the row showing this text where a user would: the part of the row that listens. */
    protected static void tap(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = find(list.getAdapter().getView(i, null, list), text);
            if (v != null) {
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
