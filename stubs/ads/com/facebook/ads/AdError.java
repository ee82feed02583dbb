// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

/** Why a load failed. */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
