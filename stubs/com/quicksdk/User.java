/* Stand-in for QuickSDK (sign-in and billing service): logs in a guest account of this device. */
package com.quicksdk;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User INSTANCE = new User();

    UserInfo userInfo;

    public static User getInstance() {
        return INSTANCE;
    }

    // A login while logged in switches to a new session of the device's guest account.
    public void login(Activity activity) {
        // Answers at once with the device's guest account, while QuickSDK opens the channel's
        // login screen and answers after the player acts.
        QuickSDK sdk = QuickSDK.getInstance();
        if (Sdk.getInstance().context != activity.getApplicationContext()) {
            sdk.loginNotifier.onFailed("1", "not initialized");
            return;
        }
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = UUID.nameUUIDFromBytes(("guest" + androidId).getBytes()).toString();
        boolean switching = userInfo != null;
        userInfo = new UserInfo(uid, UUID.randomUUID().toString(), "guest-" + uid.substring(0, 8), "qk" + uid);
        if (switching) {
            sdk.switchAccountNotifier.onSuccess(userInfo);
        } else {
            sdk.loginNotifier.onSuccess(userInfo);
        }
    }

    public void logout(Activity activity) {
        if (userInfo == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("1", "not logged in");
        } else {
            userInfo = null;
            QuickSDK.getInstance().logoutNotifier.onSuccess();
        }
    }

    /**
     * Only logs the role here; QuickSDK passes it on to the channel.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.i("QuickSDK", "role " + (isCreate ? "created" : "updated") + ": " + gameRoleInfo);
    }
}
