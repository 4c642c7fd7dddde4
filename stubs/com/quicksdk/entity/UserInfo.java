/* Stand-in for QuickSDK (sign-in and billing service): the logged-in account. */
package com.quicksdk.entity;

public class UserInfo {

    private final String uid, token, userName, platformUid;

    public UserInfo(String uid, String token, String userName, String platformUid) {
        this.uid = uid;
        this.token = token;
        this.userName = userName;
        this.platformUid = platformUid;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPlatformUid() {
        return platformUid;
    }
}
