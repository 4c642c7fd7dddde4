/* Stand-in for QuickSDK (sign-in and billing service): tells the result of User.logout. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
