package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.luaj.vm2.LuaValue;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts AppActivity as a new launch and plays Lua's part: each sdk_* global records its call. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaHost {

    protected AppActivity activity;

    @Before
    public void launch() {
        SDKUtil.clipboard = null;
        SDKUtil.uuid = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        lua("events = {} setmetatable(_G, {__index = function(_, name) if name:sub(1, 4) == 'sdk_' then "
                + "return function(value) events[#events + 1] = name .. ':' .. value end end end})");
    }

    protected LuaValue lua(String chunk) {
        return Cocos2dxLuaJavaBridge.getLuaState().load(chunk).call();
    }

    // Runs the queued work; returns the Lua calls since the last time, as "name:value|name:value".
    protected String received() {
        shadowOf(Looper.getMainLooper()).idle();
        return lua("local got = table.concat(events, '|') events = {} return got").tojstring();
    }
}
