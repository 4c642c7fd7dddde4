package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;

import com.uqm.crashsight.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine runs the Lua, which reaches the SDKs through SDKFounq and
 * SDKUtil.
 */
public class AppActivity extends Cocos2dxActivity {

    // Opens QQ's "join group" page for the group key. False when no app takes the intent.
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void initCrashReport(String appId, String serverUrl) {
        CrashReport.initCrashReport(this, appId, serverUrl);
    }
}
