// Stand-in for ShareSDK's Platform: not a sign-in or share service. showUser answers, on the main
// thread, with a fixed local test identity (clearly a test user, no real account); share sends
// nothing anywhere and reports onComplete; lastShared() tells what the last share handed over.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;
    private static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private boolean mAuthValid;
    private PlatformActionListener mListener;
    private HashMap<String, Object> mShared;

    Platform(String name) {
        mName = name;
    }

    public boolean isAuthValid() {
        return mAuthValid;
    }

    /**
     * removeCookie is ignored here; the library also clears the platform's web cookies when it is
     * true.
     */
    public void removeAccount(boolean removeCookie) {
        mAuthValid = false;
    }

    /** Kept for the callers: there is no single sign-on app to use or skip. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        mAuthValid = true;
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", "test-openid-" + mName);
        res.put("unionid", "test-unionid-" + mName);
        res.put("nickname", "测试用户");
        res.put("sex", 1);
        res.put("country", "CN");
        res.put("province", "Test");
        res.put("city", "Test");
        res.put("headimgurl", "");
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        mShared = new HashMap<>(params.mParams);
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    /**
     * Not part of ShareSDK's Platform; only this stub records what share was given.
     */
    public HashMap<String, Object> lastShared() {
        return mShared;
    }

    /**
     * Always reports onComplete; the library can instead report onError or onCancel, which never
     * happen here.
     */
    private void complete(final int action, final HashMap<String, Object> res) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> mParams = new HashMap<>();

        public void setTitle(String title) {
            mParams.put("title", title);
        }

        public void setText(String text) {
            mParams.put("text", text);
        }

        public void setUrl(String url) {
            mParams.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            mParams.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            mParams.put("shareType", shareType);
        }

        public void setFilePath(String filePath) {
            mParams.put("filePath", filePath);
        }

        public void setImageData(Bitmap imageData) {
            mParams.put("imageData", imageData);
        }

        public void setImagePath(String imagePath) {
            mParams.put("imagePath", imagePath);
        }
    }
}
