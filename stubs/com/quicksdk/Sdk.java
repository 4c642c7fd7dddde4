/* Stand-in for QuickSDK (sign-in and billing service): init and exit. */
package com.quicksdk;

import android.app.Activity;
import android.content.Context;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    // The app that the last init succeeded for; null after a failed one.
    Context context;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        User.getInstance().userInfo = null;
        if (productCode.isEmpty() || productKey.isEmpty()) {
            context = null;
            QuickSDK.getInstance().initNotifier.onFailed("1", "empty product code or key");
        } else {
            context = activity.getApplicationContext();
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
