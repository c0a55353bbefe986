/*
 * Holds one wallet log entry, with operated_at, result, content and reason kept as Strings behind
 * plain accessors.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class WalletNotesBean  implements Serializable{
	/**
	 * A fixed serial id keeps serialized entries readable after compatible edits to this class.
	 */
	private static final long serialVersionUID = -796475199975184192L;
	private String operated_at,result,content;
	private String reason;

	public String getContent() {
		return content;
	}

	public String getOperated_at() {
		return operated_at;
	}

	public String getReason() {
		return reason;
	}

	public String getResult() {
		return result;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOperated_at(String operated_at) {
		this.operated_at = operated_at;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Includes operated_at, result and content but not reason, so two entries that differ only in
	 * reason print the same.
	 */
	@Override
	public String toString() {
		return "WalletNotesBean [operated_at=" + operated_at + ", result="
				+ result + ", content=" + content + "]";
	}
	
}
