/*
 * Adds the list of subordinate people under data to the inherited success flag and message.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.PeopleEntity;

import java.util.List;

/**
 *  下属人员Bean
 *
 */
public class PeopleBean extends BaseTargetBean {

	private List<PeopleEntity> data;

	public List<PeopleEntity> getData() {
		return data;
	}
}
