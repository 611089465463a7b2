/*
 * Presenter for the welcome screen; apart from passing the activity to BasePresenter, it adds only
 * two private constants.
 */
package com.lannotec.activity.Presenter;

import com.lannotec.activity.view.WelComeView;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelComeView> {
    private static final String TAG = "WelcomePresenter";
    private static final int MSG_SET_ALIAS = 1001;

    public WelcomePresenter(BaseActivity context) {
        super(context);
    }
}
