/*
 * Checks the whole path from Lua: luajava binds SDKFounq, calls initListener then initFounqSdk,
 * and Lua receives sdk_init_success.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends LuaHost {

    @Test
    public void luaReceivesInitSuccess() {
        lua("local SDKFounq = luajava.bindClass('org.cocos2dx.lua.SDKFounq') "
                + "SDKFounq:initListener() SDKFounq:initFounqSdk()");
        assertEquals("sdk_init_success:", received());
    }
}
