/*
 * Tests drive SDKFounq's static calls against the QuickSDK, UaSDK and device-id classes on the
 * classpath, and read what reached Lua through received(). Each test starts from LuaHost's fresh
 * launch, with empty clipboard and UUID caches. QuickSDK reports every result through the
 * notifiers set on the QuickSDK singleton, so initListener has to run before any channel call.
 * Results are posted to the main looper, and received() runs them first.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quicksdk.Payment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class SDKFounqTest extends LuaHost {

    /**
     * Fields are split on ';'. cp1 comes back in the failure text "cp1-1-unpaid" (order id, code
     * and message joined by '-'). Gems comes back on success. 64800 must parse as an integer.
     */
    private static final String ORDER = "cp1;ext1;goods1;64800;s1;Gems;Server 1;Hero;u1;1700000000;10;2;Guild";

    /**
     * Listener first: Sdk.init calls QuickSDK.initNotifier, which is null until it is set.
     */
    private void initChannel() {
        SDKFounq.initListener();
        SDKFounq.initFounqSdk();
    }

    /**
     * Presses a button of the dialog shown last. It throws a NullPointerException if no dialog has
     * been shown.
     */
    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    @Test
    public void policyDialogAnswersAfterUaInitOnly() {
        // UaSDK is not initialized yet, so it throws NotInitException. No dialog appears and Lua
        // gets nothing.
        SDKFounq.showPolicyDialog();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", received());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes UaSDK.init fail with "no network", and that text reaches
        // Lua.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SDKFounq.initUaSdk();
        assertEquals("sdk_ua_init_fail:no network", received());
        // A failed init leaves UaSDK's context unset, so the dialog is still refused.
        SDKFounq.showPolicyDialog();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Restores the network so that the next init succeeds.
        shadowOf(connectivity).setActiveNetworkInfo(online);

        SDKFounq.initUaSdk();
        assertEquals("sdk_ua_init_success:", received());
        SDKFounq.showPolicyDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        SDKFounq.showPolicyDialog();
        click(DialogInterface.BUTTON_NEGATIVE);
        // Each button press reaches Lua in the order of the clicks.
        assertEquals("sdk_showPolicyDialog_positive:|sdk_showPolicyDialog_negative:", received());
    }

    @Test
    public void initUsesManifestValuesWithoutPrefix() {
        initChannel();
        assertEquals("sdk_init_success:", received());
        // The manifest value comes back with its leading underscore. A missing key gives "" rather
        // than null.
        assertEquals("_YOUR_QUICK_PRODUCT_CODE", SDKFounq.getMetaDataByKey("QUICK_PRODUCT_CODE"));
        assertEquals("", SDKFounq.getMetaDataByKey("NO_SUCH_KEY"));

        // A key of "_" reaches Sdk.init empty, because init drops the first character. The product
        // code is still non-empty, so the failure can only come from the key.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("QUICK_PRODUCT_KEY", "_");
        SDKFounq.initFounqSdk();
        assertEquals("sdk_init_fail:1-empty product code or key", received());
    }

    @Test
    public void loginSwitchAndLogout() {
        SDKFounq.initListener();
        // Sdk has no context yet, so User.login calls onFailed. Lua receives this as
        // sdk_login_onCancel.
        SDKFounq.login();
        assertEquals("sdk_login_onCancel:", received());

        SDKFounq.initFounqSdk();
        SDKFounq.login();
        // Four non-empty fields, then two fields of 0.
        assertTrue(received().matches("sdk_init_success:\\|sdk_login_onSuccess:([^;]+;){4}0;0;"));
        // A login while logged in goes to switchAccountNotifier. Lua sees it as a logout success.
        SDKFounq.login();
        assertEquals("sdk_logoutListener_onSuccess:", received());
        SDKFounq.logout();
        // The first logout clears the user, so the second finds none and fails with code 1.
        SDKFounq.logout();
        assertEquals("sdk_logoutListener_onSuccess:|sdk_logoutListener_onFailure:1-not logged in", received());
    }

    @Test
    public void payIsUnpaidUnlessSetPaid() {
        initChannel();
        received();
        SDKFounq.pay(ORDER);
        assertEquals("sdk_pay_fail:cp1-1-unpaid", received());

        // Payment is a singleton shared by all tests, so the finally block resets it.
        Payment.getInstance().setPaid(true);
        try {
            SDKFounq.pay(ORDER);
            // Lua gets 0, one non-empty field, then the goods name.
            assertTrue(received().matches("sdk_pay_success:0;[^;]+;Gems"));
        } finally {
            Payment.getInstance().setPaid(false);
        }

        // "648.00" is not an integer. pay throws before reaching Payment, so nothing is queued for
        // Lua.
        assertThrows(NumberFormatException.class, () -> SDKFounq.pay(ORDER.replace("64800", "648.00")));
        assertEquals("", received());
    }

    @Test
    public void roleGoesToChannelWithGuildPlaceholder() {
        // The first field chooses create (1) or update (2). Field 6 is the level, 7 the VIP level,
        // 11 the party name and the last the balance. An empty party name becomes the placeholder
        // 无.
        SDKFounq.updateSdkUpRole("1;s1;Server 1;Hero;u1;10;2;1700000000;g1;9000;;500");
        SDKFounq.updateSdkUpRole("2;s1;Server 1;Hero;u1;11;2;1700000000;g1;9000;Guild;500");
        // GameRoleInfo prints its values in the order they were set (LinkedHashMap), so the
        // expected text also fixes the order of SDKFounq's setter calls.
        String log = ShadowLog.getLogsForTag("QuickSDK").toString();
        assertTrue(log, log.contains("role created: {serverID=s1, serverName=Server 1, gameRoleName=Hero, "
                + "gameRoleID=u1, gameBalance=500, vipLevel=2, gameUserLevel=10, partyName=无"));
        assertTrue(log, log.contains("role updated:") && log.contains("partyName=Guild"));
    }

    @Test
    public void exitAsksFirst() {
        SDKFounq.initListener();
        // QuickSDK.isShowExitDialog is false here, and the confirmation dialog is SDKFounq's own.
        // Its negative button sends nothing to Lua.
        SDKFounq.exitGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", received());

        SDKFounq.exitGame();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("sdk_exitGame_onSuccess:", received());
    }

    @Test
    public void deviceIdsReachLua() {
        // Each id is a name-based UUID of its kind plus ANDROID_ID, so deid and oaid differ on the
        // same device. deid comes first because initDeid runs first.
        SDKFounq.initDeid();
        SDKFounq.initGame();
        String[] got = received().split("\\|");
        assertTrue(got[0].matches("sdk_get_sdk_deid_id:.+"));
        assertTrue(got[1].matches("sdk_asyn_get_oaid:.+"));
        assertNotEquals(got[0].split(":")[1], got[1].split(":")[1]);
    }
}
