/*
 * Keeps a second, separately configured Retrofit client, built from the baseUrl() and getClient()
 * of BaseApiRetrofit2, for a weather request returned as a raw String and a multipart file upload.
 */
package com.lannotec.api;

import com.lannotec.api.base.BaseApiRetrofit2;
import com.lannotec.beans.UpLoadBean;
import com.lannotec.factory.CustomGsonConverterFactory;
import com.lannotec.factory.StringConverterFactory;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

public class ApiRetrofit2 extends BaseApiRetrofit2
{
    public MyApi mApi;
    public static volatile ApiRetrofit2 mInstance;

    /**
     * The String converter factory is added first here, so Retrofit asks it before the custom Gson
     * factory for every body type.
     */
    private ApiRetrofit2()
    {
        mApi = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(getClient())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(MyApi.class);
    }

    public static ApiRetrofit2 getInstance()
    {
        if (mInstance == null)
        {
            synchronized (ApiRetrofit2.class)
            {
                if (mInstance == null)
                {
                    mInstance = new ApiRetrofit2();
                }
            }
        }
        return mInstance;
    }

    public Observable<String> getweather()
    {
        return mApi.getweather();
    }

    /**
     * file is a single multipart part built by the caller and is passed on unchanged.
     */
    public Observable<UpLoadBean> upload(MultipartBody.Part file)
    {
        return mApi.upload(file);
    }
}
