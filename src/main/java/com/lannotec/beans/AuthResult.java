/*
 * Everything is read once in the constructor, and the getters only return what it stored. The
 * three raw entries are copied first. Then the result string is split on '&' and the values of
 * three known keys are kept. Every field stays null when the map is null, and the three parsed
 * fields also stay null when result is empty or a key is absent.
 */
package com.lannotec.beans;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorization (resultStatus, result, memo). result is a string of
 * key=value pairs joined by '&', from which result_code, auth_code and alipay_open_id are taken.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * removeBrackets chooses whether values wrapped in double quotes lose those outer quotes.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // A pair with no '=' is skipped. Only the first '=' splits, so a value may itself
            // contain '='.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = removeBrackets ? removeQuotes(pair.substring(eq + 1)) : pair.substring(eq + 1);
            // Unknown keys are ignored, and a key that repeats keeps its last value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("alipay_open_id")) {
                alipayOpenId = value;
            }
        }
    }

    /**
     * Strips one surrounding pair of double quotes, so "abc" in quotes becomes abc. A lone quote
     * character or an unquoted value is returned unchanged.
     */
    private String removeQuotes(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
