/* Stand-in for QuickSDK (sign-in and billing service): tells the result of Payment.pay. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String extrasParams, String goodsName);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String code, String message);
}
