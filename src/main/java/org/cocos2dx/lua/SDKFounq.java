/*
 * Bridges the Lua game layer to the QuickSDK channel SDK, the UaSDK agreement SDK and the
 * FQDeviceIdSDK device-id SDK. Lua calls the static methods, and each one moves onto the Android
 * UI thread with runOnUiThread before it touches an SDK. SDK outcomes come back through the
 * notifiers installed by addListener or through inline callbacks. Every result then goes through
 * callbackFunc, which switches to the GL thread and calls a Lua global function named by one of
 * the event strings below, passing a string payload. Requests and results with several values are
 * packed as semicolon-separated strings, so both sides must agree on the field order.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.founq.deviceid.FQDeviceIdSDK;
import com.founq.sdk.useragreement.NotInitException;
import com.founq.sdk.useragreement.UaSDK;
import com.founq.sdk.useragreement.UaSDKCallback;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNetwork;

/**
 * All members are static and there is no instance state; each call fetches the current Cocos2dx
 * activity again instead of keeping a reference.
 */
public class SDKFounq {
	
	//----------------------base event callback define---------------------------//
	public static String sdk_init_success 					= "sdk_init_success"; 
	/**
	 * Each event string is passed as funcName to callbackFunc, so it must equal the name of a Lua
	 * global function that receives that event.
	 */
	public static String sdk_init_fail 						= "sdk_init_fail";
	public static String sdk_login_onSuccess 				= "sdk_login_onSuccess";
	public static String sdk_login_onCancel 				= "sdk_login_onCancel";
	public static String sdk_pay_success 					= "sdk_pay_success";
	public static String sdk_pay_cancel 					= "sdk_pay_cancel";
	public static String sdk_pay_fail 						= "sdk_pay_fail";
	public static String sdk_get_sdk_deid_id  				= "sdk_get_sdk_deid_id"; 
	public static String sdk_showPolicyDialog_positive      = "sdk_showPolicyDialog_positive";
    public static String sdk_showPolicyDialog_negative		= "sdk_showPolicyDialog_negative";										
    public static String sdk_permission_list_success		= "sdk_permission_list_success";
    public static String sdk_logoutListener_onSuccess		= "sdk_logoutListener_onSuccess";
    public static String sdk_logoutListener_onFailure    	= "sdk_logoutListener_onFailure";
    public static String sdk_exitGame_onCancel				= "sdk_exitGame_onCancel"; 
    public static String sdk_exitGame_onSuccess				= "sdk_exitGame_onSuccess";
  
    public static String sdk_getUserInfo_onSuccess 			= "sdk_getUserInfo_onSuccess";
    public static String sdk_getUserInfo_onFailure 			= "sdk_getUserInfo_onFailure";
    
    public static String sdk_setUpgradeGuestListener_onSuccess 		= "sdk_setUpgradeGuestListener_onSuccess";  
    public static String sdk_setUpgradeGuestListener_onFailure 		= "sdk_setUpgradeGuestListener_onFailure";
    public static String sdk_setUpgradeGuestListener_onCancel  		= "sdk_setUpgradeGuestListener_onCancel";
    
    public static String sdk_showAccountCenter_onEvent  			= "sdk_showAccountCenter_onEvent";
    public static String sdk_showAccountCenter_onClose 				= "sdk_showAccountCenter_onClose";
    public static String sdk_showAccountCenter_onSuccess 			= "sdk_showAccountCenter_onSuccess";
	public static String sdk_showAccountCenter_onFailure 			= "sdk_showAccountCenter_onFailure"; 
	public static String sdk_realName_onFailure 					= "sdk_realName_onFailure";
	public static String sdk_realName_onSuccess 					= "sdk_realName_onSuccess";
	
	public static String sdk_ua_init_success 						= "sdk_ua_init_success";
	public static String sdk_ua_init_fail 							= "sdk_ua_init_fail";
	
    /**
     * Starts UaSDK initialisation on the UI thread. Success reaches Lua as sdk_ua_init_success
     * with an empty payload.
     */
    public static void initUaSdk(){
  
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = Cocos2dxHelper.getActivity();
				
				UaSDK.getInstance().init(activity, new UaSDKCallback.InitCallback() {
					@Override
					public void onSuccess() {
						callbackFunc(sdk_ua_init_success, "");
					}
					
					// A failure goes to Lua with its code; Lua may call initUaSdk again.
					@Override
					public void onFailure(String failCode) {
						callbackFunc(sdk_ua_init_fail, failCode);
					}
				});
			}
    	});
    }
    
    /**
     * Shows the UaSDK policy dialog on the UI thread. A click on either button is sent to Lua as
     * the matching positive or negative event, with an empty payload.
     */
    public static void showPolicyDialog() {

    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = Cocos2dxHelper.getActivity();
				
				 try {
					UaSDK.getInstance().showPolicyDialog(activity, new UaSDKCallback.PolicyCallback() {
					        @Override
					        public void onPositiveBtnClick() {
					
					        	 callbackFunc(sdk_showPolicyDialog_positive, "");
					        }
					
					        @Override
					        public void onNegativeBtnClick() {
					
					        	 callbackFunc(sdk_showPolicyDialog_negative, "");
					        }
					    });
				} catch (NotInitException e) {
					// If UaSDK raises NotInitException, the exception is only printed, and Lua
					// receives no event at all for this request.
					e.printStackTrace();
				}
				
			}
    	});
    }
    
    // 初始化 监听
    public static void initListener() {
    	
    	// Only the notifiers registered here call callbackFunc for QuickSDK init, login, pay,
    	// logout, account-switch and exit results, so without this call none of those results
    	// reach Lua.
    	SDKFounq.addListener();
    	
    	PSNetwork.init(Cocos2dxHelper.getActivity());	    	
    }
    
    // 初始化 game
    public static void initGame() {		
		// The OAID is not returned here; it arrives later through SDKUtil.callbackFunc as
		// sdk_asyn_get_oaid.
		SDKUtil.initOAID();
    }
    
    /**
     * Reads a QuickSDK extras-config value and turns null into an empty string, so callers never
     * see null. initFounqSdk does not use this method; it reads manifest meta-data through
     * SDKUtil.getMetaDataByKey.
     */
    public static String getMetaDataByKey(String key){

    	String meta_data = Extend.getInstance().getExtrasConfig(key);
		
		return meta_data == null ? "" : meta_data;
    }

    public static void addListener() {
    	
		// 初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				SDKFounq.callbackFunc(sdk_init_success, "");
			}

			@Override
			public void onFailed(String code, String message) {
				// The code and message are joined with a dash, so code 3 with message timeout
				// reaches Lua as 3-timeout.
				SDKFounq.callbackFunc(sdk_init_fail, code + "-" + message);
			}
		});
		
		QuickSDK.getInstance().setLoginNotifier(
				new LoginNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// The login payload has six fields, each followed by a semicolon: UID,
						// token, user name, platform UID, parent channel type and channel type. An
						// example is u1;t1;n1;p1;2;5; with a trailing separator. Any null field
						// becomes the text null through string concatenation.
						String payload = userInfo.getUID() + ";";
						payload += userInfo.getToken() + ";";
						payload += userInfo.getUserName() + ";";
						payload += userInfo.getPlatformUid() + ";";
						payload += Extend.getInstance().getParentChannelType() + ";";
						payload += Extend.getInstance().getChannelType() + ";";												
						SDKFounq.callbackFunc(sdk_login_onSuccess, payload);
					}

					@Override
					public void onCancel() {
						SDKFounq.callbackFunc(sdk_login_onCancel, "");
					}

					@Override
					public void onFailed(String code, String message) {
						// A login failure sends the same event and empty payload as a cancel, so
						// Lua cannot tell the two apart and the code and message are not passed
						// on.
						SDKFounq.callbackFunc(sdk_login_onCancel, "");
					}
				});

		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String orderID,
					String extraParam, String productName) {
				// The success payload starts with a fixed 0 field, followed by the order ID and
				// the product name, for example 0;ord42;Gems. The extraParam value is not
				// forwarded.
				String payload = "0;";
				payload += orderID + ";";
				payload += productName;
				SDKFounq.callbackFunc(sdk_pay_success, payload);
			}

			@Override
			public void onCancel(String orderID) {
				// The cancelled order ID is dropped, and Lua receives only an empty payload.
				SDKFounq.callbackFunc(sdk_pay_cancel, "");
			}

			@Override
			public void onFailed(String orderID, String code, String message) {
				// The order ID, code and message are joined with dashes, for example
				// ord42-7-declined.
				SDKFounq.callbackFunc(sdk_pay_fail, orderID + "-" + code + "-" + message);
			}
		});
		
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				SDKFounq.callbackFunc(sdk_logoutListener_onSuccess, "");
			}

			@Override
			public void onFailed(String code, String message) {
				SDKFounq.callbackFunc(sdk_logoutListener_onFailure, code + "-" + message);
			}
		});
		
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// A successful account switch reaches Lua as a logout success with an empty
				// payload. A cancel (below) reaches Lua as a logout failure with an empty payload,
				// so Lua handles switching through the logout event functions.
				SDKFounq.callbackFunc(sdk_logoutListener_onSuccess, "");
				
			}

			@Override
			public void onFailed(String code, String message) {
				SDKFounq.callbackFunc(sdk_logoutListener_onFailure, code + "-" + message);
			}

			@Override
			public void onCancel() {
				SDKFounq.callbackFunc(sdk_logoutListener_onFailure, "");
			}
		});
		
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				SDKFounq.callbackFunc(sdk_exitGame_onSuccess, "");
			}

			@Override
			public void onFailed(String code, String message) {
				// An exit failure reaches Lua as sdk_exitGame_onCancel, without its code or
				// message.
				SDKFounq.callbackFunc(sdk_exitGame_onCancel, "");
			}
		});
    }
    
    
    /**
     * Initialises QuickSDK on the UI thread with the product code and key read from the manifest
     * meta-data.
     */
    public static void initFounqSdk() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				Activity activity = Cocos2dxHelper.getActivity();
				String prefixedCode = SDKUtil.getMetaDataByKey("QUICK_PRODUCT_CODE");
				String prefixedKey = SDKUtil.getMetaDataByKey("QUICK_PRODUCT_KEY");
				// 元数据值的第一个字符是前缀，去掉
				String productCode = prefixedCode.substring(1);
				String productKey = prefixedKey.substring(1);
				Sdk.getInstance().init(activity, productCode, productKey);
			}
    	});
    }
    
    /**
     * Opens the QuickSDK login flow. The result arrives asynchronously through the LoginNotifier
     * set in addListener.
     */
    public static void login() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = Cocos2dxHelper.getActivity();
				
				User.getInstance().login(activity);				
			}
    	});
    }
      
    public static void showAccountCenter() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
    	});
    }
    
    /**
     * Parses twelve semicolon-separated fields in this order: isCreate, server id, server name,
     * role name, role id, level, VIP level, create time, guild id, combat power, guild name and
     * balance. The limit -1 keeps trailing empty fields, so an input ending in ;; still yields
     * twelve entries. Fewer than twelve fields throws ArrayIndexOutOfBoundsException on the
     * calling thread, before anything is posted.
     */
    public static void updateSdkUpRole(String param) {
    	final String[] params = param.split(";", -1);
    	int index = 0;
    	final String isCreate 				= params[index++];
    	final String server_id  			= params[index++];
    	final String server_name  			= params[index++];
    	final String name   				= params[index++];
    	final String uid   					= params[index++];
    	final String level					= params[index++];
    	final String vip_level     			= params[index++];
    	final String create_time     		= params[index++];
    	final String guild_id    			= params[index++];
		final String combat_power    		=	params[index++];
		final String guild_name    			= params[index++];	
		final String diamond        		= params[index++];
			
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameRoleInfo gameRoleInfo;
				String partyName = "";
				// An empty guild name is replaced by a fixed non-empty label before it is sent as
				// the party name.
				if (guild_name.equals("")) {
					partyName = "无";
				} else {
					partyName = guild_name;
				}
				Activity activity = Cocos2dxHelper.getActivity();
				gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(server_id);
                gameRoleInfo.setServerName(server_name);
                gameRoleInfo.setGameRoleName(name);
                gameRoleInfo.setGameRoleID(uid);
                gameRoleInfo.setGameBalance(diamond); //用户元宝
                gameRoleInfo.setVipLevel(vip_level); //vip等级
                gameRoleInfo.setGameUserLevel(level); //设置用户等级
                gameRoleInfo.setPartyName(partyName); //工会或帮派
                gameRoleInfo.setRoleCreateTime(create_time); //角色创建时间
                gameRoleInfo.setPartyId(guild_id); // 工会ID
                gameRoleInfo.setGameRoleGender("");
                gameRoleInfo.setGameRolePower(combat_power);//战力
                gameRoleInfo.setPartyRoleId("");
                gameRoleInfo.setPartyRoleName(""); //角色所在帮派中的名称 
                gameRoleInfo.setProfessionId("");//角色职业ID
                gameRoleInfo.setProfession("");//角色职业名称
                gameRoleInfo.setFriendlist("");
                // Only the exact string 1 marks role creation; any other value, including an empty
                // string, is sent as an update.
                if(isCreate.equals("1"))
                {	                   
                	User.getInstance().setGameRoleInfo(activity, gameRoleInfo,true);
                }
                else {
                	 User.getInstance().setGameRoleInfo(activity, gameRoleInfo,false);
				}				
			}
    	});
    }
    
    /**
     * Parses thirteen semicolon-separated fields in an order that differs from updateSdkUpRole:
     * the price is fourth, the server id fifth and the guild name last. Parsing, including
     * Integer.parseInt, runs on the calling thread. A short string or a non-numeric price
     * therefore throws there, and no payment starts.
     */
    public static void pay(String param) {
    	final String[] params = param.split(";", -1);
    	int index = 0;
    	final String cpOrderId 				= params[index++];   	
    	final String extData  				= params[index++];
    	final String productId  			= params[index++];
    	// The incoming price is divided by 100 with integer division, so any remainder is dropped:
    	// 600 gives 6, and 650 also gives 6. The result is used as both the amount and the unit
    	// price.
    	final int productTotalPrice    		= Integer.parseInt(params[index++]) / 100;
    
    	final String server_id    		    = params[index++]; // 充值区服id
    	final String productName    		= params[index++];		
    	final String server_name 			= params[index++];
    	final String name 					= params[index++];
    	final String uid	 				= params[index++];
    	final String create_time	 		= params[index++];
    	final String level					= params[index++];
    	final String vip_level				= params[index++];
    	final String guild_name 			= params[index++]; // 工会名
    	
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = Cocos2dxHelper.getActivity();
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(server_id);
                gameRoleInfo.setServerName(server_name);
                gameRoleInfo.setGameRoleName(name);
                gameRoleInfo.setGameRoleID(uid);
                gameRoleInfo.setRoleCreateTime(create_time); //角色创建时间
                gameRoleInfo.setGameUserLevel(level); //设置用户等级
                gameRoleInfo.setVipLevel(vip_level); //vip等级
                // The balance is sent empty for payments, whereas updateSdkUpRole passes the
                // diamond field.
                gameRoleInfo.setGameBalance(""); //用户余额
                gameRoleInfo.setPartyName(guild_name); //工会或帮派

				/**
				 * 创建订单
				 */
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(cpOrderId);
				orderInfo.setGoodsName(productName);
				// With the count fixed at 1, the amount and the price carry the same value.
				orderInfo.setCount(1);
				orderInfo.setAmount(productTotalPrice);// 单位为元
				orderInfo.setGoodsID(productId);
				orderInfo.setGoodsDesc(productName);
				orderInfo.setPrice(productTotalPrice);// 单位为元
				orderInfo.setExtrasParams(extData);
			    
				// The payment outcome arrives through the PayNotifier set in addListener, not from
				// this call.
				Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
			}
    	});
    }
    
    
    public static void logout() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = Cocos2dxHelper.getActivity();
				// The logout result reaches Lua through the LogoutNotifier set in addListener.
				User.getInstance().logout(activity);
			}
    	});
    }
		
	/**
	 * Both paths end in Sdk.exit, whose outcome reaches Lua through the ExitNotifier. Choosing
	 * cancel in the local dialog only dismisses it and sends nothing to Lua.
	 */
	public static void exitGame() {
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Activity activity = Cocos2dxHelper.getActivity();
				// 渠道自带退出框时直接退出，否则弹出确认框
				if (QuickSDK.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(activity);
				} else {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity)
							.setTitle("退出")
							.setMessage("是否退出游戏?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											Sdk.getInstance().exit(activity);
										}
									}).setNegativeButton("取消", null);
					dialog.show();
				}
			}
    	});
	}

    public static void realName() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
    	});
    }
    
    public static void upgradeGuest() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
    	});
    }
    
    /**
     * Fetches the device id asynchronously from FQDeviceIdSDK and forwards the value unchanged to
     * Lua as sdk_get_sdk_deid_id.
     */
    public static void initDeid() {
    	Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				FQDeviceIdSDK.getFQDeviceIds(Cocos2dxHelper.getActivity(), deviceId -> {  
					SDKFounq.callbackFunc(sdk_get_sdk_deid_id, deviceId);
				});

			}
    	});
    }

    
    /**
     * Every SDK result passes through here. The Lua call is posted to the GL thread, where the
     * Cocos2dx Lua engine runs, whichever thread the SDK callback came from. The log line names
     * the event but not the payload.
     */
    public static void callbackFunc(final String funcName, final String txt) {
    	Cocos2dxHelper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				
				Log.d("sdk_debug_info", "sdk_debug_info: " + funcName);
				
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName, txt);
			}
		});
    }
}
