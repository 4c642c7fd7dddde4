/* Stand-in for the Founq user-agreement SDK: init fails with no network connection, and the policy
 * dialog is a plain agree/disagree dialog. */
package com.founq.sdk.useragreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UaSDK {

    private static final UaSDK INSTANCE = new UaSDK();

    // The app that init ran for.
    private Context context;

    public static UaSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UaSDKCallback.InitCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.onFailure("no network");
            return;
        }
        this.context = context.getApplicationContext();
        callback.onSuccess();
    }

    public void showPolicyDialog(Activity activity, UaSDKCallback.PolicyCallback callback) throws NotInitException {
        if (context != activity.getApplicationContext()) {
            throw new NotInitException();
        }
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callback.onPositiveBtnClick())
                .setNegativeButton("不同意", (dialog, which) -> callback.onNegativeBtnClick())
                .show();
    }
}
