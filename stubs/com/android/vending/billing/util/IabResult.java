// Stand-in for Google Play in-app billing (no registry serves it, and Google Play can't run here).
package com.android.vending.billing.util;

public class IabResult {
	private final int responseCode;
	private final String message;

	public IabResult(int responseCode, String message) {
		this.responseCode = responseCode;
		this.message = message;
	}

	public int getResponse() {
		return responseCode;
	}

	public boolean isSuccess() {
		return responseCode == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + responseCode + ")";
	}
}
