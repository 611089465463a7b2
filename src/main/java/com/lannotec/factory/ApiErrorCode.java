package com.lannotec.factory;

public interface ApiErrorCode {
    int ERROR_CLIENT_AUTHORIZED = 1;//客户端未授权
    int ERROR_USER_AUTHORIZED = 2;//用户未授权（token过期）
    int ERROR_REQUEST_PARAM = 3;//请求参数错误
    int ERROR_PARAM_CHECK = 4;//请求参数验证不通过
    int ERROR_NO_INTERNET = 11;//连接失败
    int ERROR_OTHER = 10;//未知原因错误
}
