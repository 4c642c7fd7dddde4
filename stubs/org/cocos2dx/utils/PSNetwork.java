/* Stand-in for the Cocos2d-x network-status helper: it keeps the context. */
package org.cocos2dx.utils;

import android.content.Context;

public class PSNetwork {

    static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
