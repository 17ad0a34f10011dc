/*
 * Wraps one UserRoleEntity on top of BaseTargetBean; setData stores the reference that getData
 * later hands back unchanged.
 */
package com.alneren.wisdomtourbusiness.target.bean;

import com.alneren.wisdomtourbusiness.domains.BaseTargetBean;
import com.alneren.wisdomtourbusiness.target.entity.UserRoleEntity;

public class UserRoleBean extends BaseTargetBean {

	private UserRoleEntity data ;

	public UserRoleEntity getData() {
		return data;
	}

	public void setData(UserRoleEntity data) {
		this.data = data;
	}
	
}
