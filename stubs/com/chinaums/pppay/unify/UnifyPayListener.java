// Stand-in for China UMS pay's UnifyPayListener: resultCode "0000" would mean paid.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
