/* Stand-in for the Founq user-agreement SDK: the callbacks of init and of the policy dialog. */
package com.founq.sdk.useragreement;

public class UaSDKCallback {

    public interface InitCallback {
        void onSuccess();

        void onFailure(String failCode);
    }

    public interface PolicyCallback {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
