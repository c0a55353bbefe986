/*
 * Reads resultStatus from an Alipay result string by splitting on ";" and keeping the text inside
 * resultStatus={...}; null or unmatched input leaves it null.
 */
package com.cn.talvivex.payment.alipay;

/**
 * 支付宝支付结果解析：结果串形如 resultStatus={9000};memo={...};result={...}
 */
public final class PayResultParser {

	public String resultStatus;

	public PayResultParser(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus={") && item.endsWith("}")) {
				resultStatus = item.substring("resultStatus={".length(), item.length() - 1);
			}
		}
	}
}
