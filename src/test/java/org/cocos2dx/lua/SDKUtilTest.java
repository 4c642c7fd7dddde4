/*
 * Tests SDKUtil's static helpers on the activity that LuaHost launches before each test. Results
 * that go to Lua are read back with received(). Other results are checked through Robolectric's
 * shadows: the started intent, requested permissions and log lines. Device ids, the clipboard and
 * crash reports hold state across calls, and the tests check that order.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class SDKUtilTest extends LuaHost {

    @Test
    public void metaDataAsText() {
        // The value keeps its leading underscore, and a missing key gives "".
        assertEquals("_YOUR_QUICK_PRODUCT_KEY", SDKUtil.getMetaDataByKey("QUICK_PRODUCT_KEY"));
        assertEquals("", SDKUtil.getMetaDataByKey("NO_SUCH_KEY"));
    }

    @Test
    public void clipboardGivesTextBack() {
        // An empty clipboard gives "" rather than null.
        assertEquals("", SDKUtil.getClipText());
        SDKUtil.setClipText("room 42");
        assertEquals("room 42", SDKUtil.getClipText());
    }

    @Test
    public void deviceIds() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SDKUtil.getAndroidId());
        // The IMEI is always "0" here, whatever the device.
        assertEquals("0", SDKUtil.getIMEI());

        // The UUID is cached in SDKUtil.uuid and saved in the device_id preferences. Clearing only
        // the cache reads the same value back. Clearing both makes a new one.
        String uuid = SDKUtil.getUUID();
        assertEquals(uuid, SDKUtil.getUUID());
        SDKUtil.uuid = null;
        assertEquals(uuid, SDKUtil.getUUID());
        activity.deleteSharedPreferences("device_id.xml");
        SDKUtil.uuid = null;
        assertNotEquals(uuid, SDKUtil.getUUID());

        // The OAID comes back through Lua, not as a return value.
        SDKUtil.initOAID();
        assertTrue(received().matches("sdk_asyn_get_oaid:.+"));
    }

    @Test
    public void joinQQGroupStartsView() {
        assertTrue(SDKUtil.joinQQGroup("KEY123"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("KEY123"));

        // Once activities are checked, startActivity throws when no app takes the intent, so
        // joinQQGroup returns false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(SDKUtil.joinQQGroup("KEY123"));
    }

    @Test
    public void permissionsAreAsked() {
        // Of the manifest's permissions, only READ_PHONE_STATE is ungranted, so it is the only one
        // requested.
        SDKUtil.initPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void languageWithCountry() {
        // The result is language and country joined by '-'. With no country, "en" gives "en-".
        Locale.setDefault(Locale.CHINA);
        assertEquals("zh-CN", SDKUtil.getCurrentLanguage());
        Locale.setDefault(new Locale("en"));
        assertEquals("en-", SDKUtil.getCurrentLanguage());
    }

    @Test
    public void crashReportsCarryUserData() {
        // This is posted before initCrashReport, so CrashReport drops it and only one error line
        // appears.
        SDKUtil.postException("lua", "dropped");
        SDKUtil.initCrashReport();
        SDKUtil.setUserId("u1");
        SDKUtil.putUserData("battle");
        SDKUtil.putUserDebugData("step;3");
        SDKUtil.postException("lua", "nil value");
        // In this line, 6 is the category, tdx the error type and lua the error name. putUserData
        // stores under tdx_view, and "step;3" is split at ';' into key step and value 3. The
        // TreeMap sorts the keys.
        assertEquals("[YOUR_CRASHSIGHT_APP_ID 6 tdx lua: nil value user=u1 data={step=3, tdx_view=battle} extra=null]",
                ShadowLog.getLogsForTag("CrashReport").stream().filter(log -> log.type == android.util.Log.ERROR)
                        .map(log -> log.msg).toList().toString());
        // Java's split drops the trailing empty field, so "step;" yields one element and index 1
        // is out of range.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> SDKUtil.putUserDebugData("step;"));
    }

    @Test
    public void printMsgLogs() {
        SDKUtil.printMsg("hello");
        // The tag is "sdk_debug_info: ", and the message carries the same prefix.
        assertEquals("sdk_debug_info: hello", ShadowLog.getLogsForTag("sdk_debug_info: ").get(0).msg);
    }
}
