/*
 * Shared code -1, marking a failed request.
 */
package com.alneren.wisdomtourbusiness.commons;

/**
 * 请求结果的状态码
 */
public interface IRequestData {
	int RESULT_MSG_REQUSETFAIL = -1;
}
