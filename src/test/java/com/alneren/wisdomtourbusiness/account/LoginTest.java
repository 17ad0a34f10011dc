package com.alneren.wisdomtourbusiness.account;

import com.alneren.wisdomtourbusiness.AppTest;
import com.alneren.wisdomtourbusiness.commons.Utility;
import com.alneren.wisdomtourbusiness.activitys.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTest {

    @Test
    public void teacherLogsIn() {
        LoginActivity login = login("T1001", "123456");
        assertEquals("T1001", Utility.getLoginParserBean(login).getEuid());
        assertEquals("teacher", Utility.getLoginParserBean(login).getUserRole());
    }
}
