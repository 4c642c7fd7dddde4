/* Stand-in for the Founq device-id SDK: each id is computed from the device's ANDROID_ID. */
package com.founq.deviceid;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class FQDeviceIdSDK {

    public interface Callback {
        void onResult(String id);
    }

    public static void getFQDeviceIds(Context context, Callback callback) {
        callback.onResult(id(context, "deid"));
    }

    public static void getOAID(Context context, Callback callback) {
        callback.onResult(id(context, "oaid"));
    }

    private static String id(Context context, String kind) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((kind + androidId).getBytes()).toString();
    }
}
