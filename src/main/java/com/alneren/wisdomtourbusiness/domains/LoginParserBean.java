/*
 * Holds a login result as plain strings: a validation result, the user's id, mobile and name,
 * power, role and class marks, and a device number, image and name. Each value is kept and
 * returned unchanged by its accessors, and any field never set is null.
 */
package com.alneren.wisdomtourbusiness.domains;

/**
 * 登陆的javabean实体
 */
public class LoginParserBean {
	/**
	 * ValidationResult is a string, not a boolean, so callers compare its text rather than test it
	 * directly.
	 */
	private String ValidationResult;
	private String Euid;
	private String Mobile;
	private String UserName;
	private String power;//权限
	private String UserRole;//角色标识
	private String ClassPower;//班级标识

	private String D_num;//设备编号
	private String A_img;//设备用户头像

	public String getClassPower() {
		return ClassPower;
	}

	public void setClassPower(String classPower) {
		ClassPower = classPower;
	}

	public String getD_num() {
		return D_num;
	}

	public void setD_num(String d_num) {
		D_num = d_num;
	}

	public String getA_img() {
		return A_img;
	}

	public void setA_img(String a_img) {
		A_img = a_img;
	}

	public String getValidationResult() {
		return ValidationResult;
	}

	public void setValidationResult(String validationResult) {
		ValidationResult = validationResult;
	}

	public String getUserRole() {
		return UserRole;
	}

	public void setUserRole(String userRole) {
		UserRole = userRole;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getEuid() {
		return Euid;
	}

	public void setEuid(String euid) {
		Euid = euid;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	/**
	 * Although it is declared after the methods, this is an ordinary field like the rest and stays
	 * null until setD_Name runs.
	 */
	private String D_Name;

	public String getD_Name() {
		return D_Name;
	}

	public void setD_Name(String d_Name) {
		D_Name = d_Name;
	}

}
