/*
 * A named group of quotas: the name and its QuotaEntity list, both read-only.
 */
package com.alneren.wisdomtourbusiness.target.entity;

import java.util.List;

/**
 * 一组指标
 */
public class QuotaListEntity {

	private String name;
	private List<QuotaEntity> quotas;

	public String getName() {
		return name;
	}

	public List<QuotaEntity> getQuotas() {
		return quotas;
	}
}
