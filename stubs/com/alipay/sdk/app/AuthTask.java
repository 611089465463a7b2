// Stand-in for the Alipay SDK's AuthTask: not a sign-in service. authV2 answers at once with a
// fixed local test identity (resultStatus 9000, result_code 200; no real account).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=TEST-AUTH-CODE"
                + "&alipay_open_id=TEST-ALIPAY-OPEN-ID&user_id=2088000000000001");
        result.put("memo", "");
        return result;
    }
}
