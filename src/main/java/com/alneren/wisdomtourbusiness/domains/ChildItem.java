/*
 * Groups a tel text, a title text and a push message item in public fields, plus a hint field
 * visible only inside this package.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.io.Serializable;

import com.alneren.wisdomtourbusiness.domains.PushMessageContentParser.PushMessageContentItemParser;

public class ChildItem implements Serializable{
    public String tel;
    public String title;
    public PushMessageContentItemParser pushMessageItem;
    String hint;
}
