/*
 * Holds a list of transaction records, each carrying an id, cost type, ID number, account, time,
 * amount and balance. Every field except the int id is a String, so any arithmetic or date
 * handling happens in callers after parsing.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

/**

 * 类描述: 消费记录 Bean类

 */
public class Custom_RecordsBean {
	/**
	 * Null until setData is called, so callers reading it must handle that case.
	 */
	private List<Custom_RecordsBeanItem> data;

	public List<Custom_RecordsBeanItem> getData() {
		return data;
	}

	public void setData(List<Custom_RecordsBeanItem> data) {
		this.data = data;
	}
	
	public class Custom_RecordsBeanItem {
		private int Id;
		private String CostType;
		private String IDNO;
		private String AccountNo;//交易账户
		private String OccurTime;//交易时间
		/**
		 * Amount and balance are text, so a value like "12.50" must be parsed before it can be
		 * summed or compared as a number.
		 */
		private String TransMoney ;//交易金额
		private String Balance ;//交易余额

		public int getId() {
			return Id;
		}

		public void setId(int id) {
			Id = id;
		}

		public String getCostType() {
			return CostType;
		}

		public void setCostType(String costType) {
			CostType = costType;
		}

		public String getIDNO() {
			return IDNO;
		}

		public void setIDNO(String iDNO) {
			IDNO = iDNO;
		}

		public String getAccountNo() {
			return AccountNo;
		}

		public void setAccountNo(String accountNo) {
			AccountNo = accountNo;
		}

		public String getOccurTime() {
			return OccurTime;
		}

		public void setOccurTime(String occurTime) {
			OccurTime = occurTime;
		}

		public String getTransMoney() {
			return TransMoney;
		}

		public void setTransMoney(String transMoney) {
			TransMoney = transMoney;
		}

		public String getBalance() {
			return Balance;
		}

		public void setBalance(String balance) {
			Balance = balance;
		}

		

	}
}
