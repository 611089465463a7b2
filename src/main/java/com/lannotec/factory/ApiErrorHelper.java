/*
 * Turns a failed API call into user feedback. It first closes the progress dialog, then picks a
 * toast by exception type. An ApiException with code 401 wipes the stored values except location,
 * help and about-us, then opens the login screen. Code 1002 shows a locked-user message and exits
 * the app.
 */
package com.lannotec.factory;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.lannotec.activity.LoginActivity;
import com.lannotec.app.MyApp;
import com.lannotec.beans.ApiException;
import com.lannotec.utils.Constant;
import com.lannotec.utils.LogUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.CustomProgress;

import java.io.IOException;
import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiErrorHelper {

    /**
     * The checks run in order and only the first matching branch runs. A Retrofit HttpException,
     * meaning a non-2xx response, is tested before general I/O failures.
     */
    public static void handleCommonError(Context context, Throwable e) {
        /**关闭dialog*/
        CustomProgress.setdismiss();
        if (e instanceof HttpException) {
            UIUtils.showToast("网络错误");
        } else if (e instanceof IOException) {
            UIUtils.showToast("连接失败");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            UIUtils.showToast("解析错误");
        } else if (e instanceof ConnectException) {
            UIUtils.showToast("连接失败");
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (apiException.getmErrorCode() == 401) {
                // These four values are read before Constant.clear and written back afterwards, so
                // a 401 keeps the last location and the help and about-us data while every other
                // stored value is dropped.
                String lat = Constant.getData("lat");
                String lon = Constant.getData("lon");
                String help = Constant.getData("help");
                String aboutus = Constant.getData("aboutus");

                Constant.clear();
                Constant.setData("lat", lat);
                Constant.setData("lon", lon);
                Constant.setData("help", help);
                Constant.setData("aboutus", aboutus);
                UIUtils.showToast(e.getLocalizedMessage());
                //401 token已经过期
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets this start from a context that is not an Activity. CLEAR_TOP
                // removes any screens above an existing login screen, so the user lands on login.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (apiException.getmErrorCode() == 1002) {
                UIUtils.showToast("用户被锁定");
                MyApp.exit();
            } else {
                UIUtils.showToast(e.getLocalizedMessage());
                LogUtils.e(e.getLocalizedMessage());
            }
        } else {
            // This is the fallback for any other Throwable. It logs the message and shows a
            // generic connection-error toast.
            Log.i("test", "handleCommonError: "+e.getMessage());
            UIUtils.showToast("连接错误");
        }
    }
}
