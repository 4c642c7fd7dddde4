/* Stand-in for QuickSDK (sign-in and billing service): the channel's settings, read from the app's
 * meta-data once the SDK is initialized. */
package com.quicksdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Extend {

    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    // Null when the key is absent or the SDK is not initialized.
    public String getExtrasConfig(String key) {
        Context context = Sdk.getInstance().context;
        if (context == null) {
            return null;
        }
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getChannelType() {
        return 0;
    }

    public int getParentChannelType() {
        return 0;
    }
}
