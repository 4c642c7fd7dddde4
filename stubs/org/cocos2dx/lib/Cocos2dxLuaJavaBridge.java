/* Stand-in for the Cocos2d-x engine's Lua bridge: one LuaJ state in place of the engine's Lua. */
package org.cocos2dx.lib;

import android.util.Log;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class Cocos2dxLuaJavaBridge {

    private static Globals sLuaState;

    public static Globals getLuaState() {
        if (sLuaState == null) {
            sLuaState = JsePlatform.standardGlobals();
            sLuaState.load(new AppLuajava());
        }
        return sLuaState;
    }

    // Calls the Lua global function with the value; returns the number that it returns.
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        LuaValue function = getLuaState().get(luaFunctionName);
        if (!function.isfunction()) {
            Log.e("Cocos2dxLuaJavaBridge", "no Lua global function " + luaFunctionName);
            return 0;
        }
        return function.call(LuaValue.valueOf(value)).toint();
    }

    // luajava finds classes through this class's loader, the app's, not the system one.
    public static class AppLuajava extends LuajavaLib {
        @Override
        protected Class classForName(String name) throws ClassNotFoundException {
            return Class.forName(name, true, AppLuajava.class.getClassLoader());
        }
    }
}
