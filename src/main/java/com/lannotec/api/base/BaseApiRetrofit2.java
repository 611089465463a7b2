package com.lannotec.api.base;

/**
 * Base of ApiRetrofit2: the same client, cookie jar and base URL as BaseApiRetrofit.
 */
public class BaseApiRetrofit2 extends BaseApiRetrofit {
}
