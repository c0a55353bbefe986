/*
 * Wraps a response code and msg with an Accountdetail that holds four totals as Strings. Neither
 * class implements Serializable.
 */
package com.cn.talvivex.weizhic.bean;

public class WalletSummaryBean {
	
	private int code;
	private String msg;
	/**
	 * Null until setAccountdetail is called, so getAccountdetail can return null.
	 */
	private Accountdetail accountdetail;
	public Accountdetail getAccountdetail() {
		return accountdetail;
	}
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public void setAccountdetail(Accountdetail accountdetail) {
		this.accountdetail = accountdetail;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	/**
	 * A non-static inner class: each Accountdetail needs an enclosing WalletSummaryBean, is
	 * created as summary.new Accountdetail(), and holds a reference to that instance.
	 */
	public class Accountdetail {
		/**
		 * Totals such as total_in and withdraw stay as text, and no sum or difference is computed
		 * here.
		 */
		private String not_accounted,total_in,total_out,withdraw;

		public String getNot_accounted() {
			return not_accounted;
		}

		public String getTotal_in() {
			return total_in;
		}

		public String getTotal_out() {
			return total_out;
		}

		public String getWithdraw() {
			return withdraw;
		}

		public void setNot_accounted(String not_accounted) {
			this.not_accounted = not_accounted;
		}

		public void setTotal_in(String total_in) {
			this.total_in = total_in;
		}

		public void setTotal_out(String total_out) {
			this.total_out = total_out;
		}

		public void setWithdraw(String withdraw) {
			this.withdraw = withdraw;
		}
		
	}
	

}
