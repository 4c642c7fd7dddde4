/* Stand-in for QuickSDK (sign-in and billing service): tells the result of Sdk.init. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
