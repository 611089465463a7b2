// Stand-in for the Baidu map SDK's SDKInitializer: no map or location service is used, so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
