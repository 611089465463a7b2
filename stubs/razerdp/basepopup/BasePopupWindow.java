// Stand-in for BasePopupWindow (BasePopup 2.x): an Android PopupWindow over the whole activity,
// a dimmed backdrop with the subclass's content placed by the popup gravity; the content slides
// in with the subclass's show animation; back, or a tap on the backdrop when allowed, dismisses.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mAllowDismissWhenTouchOutside = true;

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        FrameLayout backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x8f000000);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        backdrop.addView(mContentView, lp instanceof FrameLayout.LayoutParams ? lp
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        backdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllowDismissWhenTouchOutside) {
                    dismiss();
                }
            }
        });
        mPopupWindow = new PopupWindow(backdrop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout for the content, keeping its root's layout_width and layout_height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    /** A slide by fractions of the screen height: 1 is one screen below, 0 is in place. */
    protected Animation getTranslateVerticalAnimation(float start, float end, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, start, Animation.RELATIVE_TO_PARENT, end);
        animation.setDuration(durationMillis);
        return animation;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = gravity;
        mContentView.requestLayout();
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        mAllowDismissWhenTouchOutside = allow;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows over the activity's window; a second call while showing does nothing. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        mPopupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            mContentView.startAnimation(animation);
        }
    }

    /**
     * Closes at once (no dismiss animation, so the dismiss listener runs as soon as the popup is
     * gone); does nothing when not showing.
     */
    public void dismiss() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
