/*
 * Static helpers called from Lua for device ids, clipboard access, manifest meta-data and crash
 * reporting, plus an OAID fetch whose result is sent back to Lua. Calls that start SDK or activity
 * work are posted with runOnUiThread and return nothing. Queries such as getAndroidId, getUUID or
 * getClipText run on the caller's thread and return their value directly. Results that arrive
 * later go through callbackFunc, which calls a Lua global function on the GL thread. Two static
 * fields keep state across calls: the clipboard service and the generated install id.
 */
package org.cocos2dx.lua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.founq.deviceid.FQDeviceIdSDK;
import com.uqm.crashsight.crashreport.CrashReport;

import java.util.Locale;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class SDKUtil {
	
	public static ClipboardManager clipboard;
	public static String uuid;
	
	public static String crashsight_id 				= "YOUR_CRASHSIGHT_APP_ID";
	public static String crashsight_serverUrl 		= "https://android.crashsight.qq.com/pb/async";	
	/**
	 * Name of the Lua global function that receives the OAID from initOAID.
	 */
	public static String sdk_asyn_get_oaid         = "sdk_asyn_get_oaid";
	
    public static void printMsg(String msg) {
		
		Log.d("sdk_debug_info: ", "sdk_debug_info: " + msg);
    }
    
    /**
     * Reads a value from the application's manifest meta-data. Non-string values such as numbers
     * are converted with toString, and an absent key or a NameNotFoundException gives an empty
     * string.
     */
    public static String getMetaDataByKey(String key){
		String packageName = Cocos2dxHelper.getActivity().getPackageName();
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = Cocos2dxHelper.getActivity().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			Object obj = applicationInfo.metaData.get(key);
			if(obj ==null){
				return "";
			}else{
				return obj.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	@SuppressWarnings("deprecation")

    public static void setClipText(String text) {
        	// The clipboard service is looked up once and cached in clipboard for later calls.
        	if(clipboard == null)
                clipboard = (ClipboardManager) Cocos2dxHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        	ClipData clipData = ClipData.newPlainText("text", text);
        	clipboard.setPrimaryClip(clipData);
    }    
    
    @SuppressWarnings("deprecation")
	public static String getClipText() {

        String result = "";

            // 获得系统剪贴板  
            if(clipboard == null)
                clipboard = (ClipboardManager) Cocos2dxHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
   
            // Only the first item of the primary clip is read. If that item has no text, result
            // stays as an empty string.
            ClipData clipData = clipboard.getPrimaryClip();  
            if (clipData != null) {  
                        ClipData.Item item = clipData.getItemAt(0);  
           
                        if(item != null && item.getText() != null)
              
                             result = item.getText().toString();
            } else {
            	Log.e("getClipText","clipData is nil");
            }       
        
       return result;
    }
	
    public static String getAndroidId() {
    	return Settings.Secure.getString(Cocos2dxHelper.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
	    
    /**
     * Returns 0 instead of a device id on API levels above Android Q, when the id is null or
     * empty, or when the lookup throws. Otherwise it returns the TelephonyManager device id.
     */
    public static String getIMEI() {

        String IMEI = "0";//定义IMEI
        
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
		
			return IMEI;
        
        try {
        	//实例化TelephonyManager对象
        	TelephonyManager telephonyManager = (TelephonyManager)Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        	//获取IMEI号
        	IMEI = telephonyManager.getDeviceId();
        	
        	if(IMEI == null || IMEI.equals(""))
        	{
        		IMEI = "0";
        	}        	  
        } 
        catch(Exception e) { 
        }
        
        return IMEI;
    }

    
    // UDID是作为APP 的唯一编号，生命周期 == 应用安装周期
    // 安装时生成，卸载后销毁
    public static String getUUID() {
        // The id is created once per install. The static field caches it for the process, the
        // device_id.xml prefs file keeps it across launches, and a random UUID is made only when
        // neither holds one.
        if (SDKUtil.uuid == null) {
            final SharedPreferences prefs = Cocos2dxHelper.getActivity().getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
            final String id = prefs.getString("device_id", null);
            if (id != null) {
                // Use the ids previously computed and stored in the prefs file
            	SDKUtil.uuid = id;
            } 
            else {
                // The new value is written with commit, which is synchronous, so the id is stored
                // before it is returned.
                SDKUtil.uuid = UUID.randomUUID().toString();
                // Write the value out to the prefs file
                prefs.edit().putString("device_id", SDKUtil.uuid).commit();                
            }
        }
        return SDKUtil.uuid;
    }
    
    public static void initOAID() {      
    	
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The OAID arrives asynchronously and goes to Lua as sdk_asyn_get_oaid.
				FQDeviceIdSDK.getOAID(Cocos2dxHelper.getActivity(), result -> {
					SDKUtil.callbackFunc(sdk_asyn_get_oaid, result);
				});
			}
			});
    }
       
    //QQ 加群
    public static boolean joinQQGroup(String key) {
        // Casts the current activity to AppActivity, so calling this while a different activity
        // type is current throws ClassCastException.
        return ((AppActivity) Cocos2dxHelper.getActivity()).joinQQGroup(key);
    }       
    
    public static void initPermission() {

    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((Cocos2dxActivity)Cocos2dxHelper.getActivity()).initPermission();
			}
    	});
    }
    
    // 获取语言环境 包括国家
    public static String getCurrentLanguage(){
        // Combines the language and country codes, for example zh-CN or en-US. A locale without a
        // country gives en- with a trailing dash.
        Locale l = Locale.getDefault();
        return l.getLanguage() + "-" + l.getCountry();
    }
    
    /**
     * Passes the fixed app id and server URL fields to AppActivity on the UI thread. Like
     * joinQQGroup, it needs the current activity to be an AppActivity.
     */
    public static void initCrashReport() 
	{	
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {					
				((AppActivity)Cocos2dxHelper.getActivity()).initCrashReport(crashsight_id,crashsight_serverUrl); 
			}
			});
    }
  	
    //上报异常
    public static void postException(String crash_type,String message)
    {
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Uses a fixed category value and the fixed domain tdx, so only the name and
					// the message vary per call.
					CrashReport.postException(6,             // 错误类型       
							"tdx",          // 错误所在的领域     
							crash_type,    // 错误的名称  
							message,        // 错误的具体描述 
							null);          // 设备当前状态数据                                       
					
				} 
				});
    }  
    
    //设置用户id
    public static void setUserId(String uid)
    {
    		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {					
					CrashReport.setUserId(uid); 
				}
				});
    }
    
    public static void putUserData(String uservalue)
    {
    		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Always writes under the fixed key tdx_view; putUserDebugData lets the caller
					// choose the key.
					CrashReport.putUserData(Cocos2dxHelper.getActivity(), "tdx_view", uservalue);
				}
				});
    }	
    
    public static void putUserDebugData(String param)
    {
    	// Expects key;value. split without a limit drops trailing empty fields, so k; gives one
    	// element and reading the value throws ArrayIndexOutOfBoundsException on the calling
    	// thread. Fields after the second are ignored.
    	String[] params = param.split(";");
    	int index = 0;
    	final String key       = params[index++];
    	final String uservalue = params[index++];
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CrashReport.putUserData(Cocos2dxHelper.getActivity(), key, uservalue);
			}
			});
    }

    // call back func
    public static void callbackFunc(final String funcName, final String txt) {
    	// Works like SDKFounq.callbackFunc, except that the log line shows the payload instead of
    	// the function name.
    	Cocos2dxHelper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				
				Log.d("sdk_debug_info", "sdk_debug_info: " + txt);
				
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, txt);
			}
		});
    }
}
