/* Stand-in for QuickSDK (sign-in and billing service): tells the result of Sdk.exit. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
