/*
 * Holds one mutable error message, which reads "err" until a caller sets another value.
 */
package com.cn.talvivex.network;

public final class ErrorInfo {
	private String errorMessage = "err";

	public final String getErrorMessage() {
		return errorMessage;
	}

	public final void setErrorMessage(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
