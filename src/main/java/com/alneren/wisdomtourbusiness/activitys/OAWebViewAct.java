package com.alneren.wisdomtourbusiness.activitys;

/**
 * The web page screen under the name the OA, inbox and finance callers use: the same screen as
 * WebViewAct (extras "title" and "url").
 */
public class OAWebViewAct extends WebViewAct {
}
