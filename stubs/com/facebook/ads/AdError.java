package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): the error the
 * stand-in ads report, always a no-fill.
 */
public class AdError {
    /**
     * Carries no error code, unlike the SDK's AdError.
     */
    public static final AdError NO_FILL = new AdError("No Fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
