// Stand-in for the IronSource SDK, which no registry here serves: an error with its code and text.
package com.ironsource.mediationsdk.logger;

/**
 * Lacks IronSource's getErrorCode and getErrorMessage.
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
