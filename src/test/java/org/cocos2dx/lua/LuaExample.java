package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: mvn -q test -Dtest=LuaExample -Dlua=FILE builds AppActivity, runs the Lua file in
 * the bridge's Lua state and keeps the main looper going until the queued work is done.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    @Test
    public void run() {
        Robolectric.buildActivity(AppActivity.class).setup();
        Cocos2dxLuaJavaBridge.getLuaState().loadfile(System.getProperty("lua", "example.lua")).call();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
