-- Plays the game's part: inits the channel SDK, logs in and prints what comes back.
-- Run: mvn -q test -Dtest=LuaExample -Dlua=example.lua
local SDKFounq = luajava.bindClass("org.cocos2dx.lua.SDKFounq")

function sdk_init_success(value)
    print("sdk_init_success", value)
    SDKFounq:login()
end

function sdk_init_fail(value)
    print("sdk_init_fail", value)
end

function sdk_login_onSuccess(value)
    print("sdk_login_onSuccess", value)
end

function sdk_login_onCancel(value)
    print("sdk_login_onCancel", value)
end

SDKFounq:initListener()
SDKFounq:initFounqSdk()
