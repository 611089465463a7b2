/*
 * Presenter for ShareView that adds nothing beyond handing the activity to BasePresenter.
 */
package com.lannotec.activity.Presenter;

import com.lannotec.activity.view.ShareView;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;

public class SharePresenter extends BasePresenter<ShareView> {
    public SharePresenter(BaseActivity context) {
        super(context);
    }
}
