package com.lannotec.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the tab and page fragments: inflates the layout, binds the views, creates and attaches
 * the presenter (after onAttach, since presenters take the host activity), then runs initView.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void initView(View rootView) {
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    /**
     * The jumps go through the host screen, which is always a BaseActivity, so a request code
     * reaches its onActivityResult as is.
     */
    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    public void jumpToActivity(Class<?> cls) {
        host().jumpToActivity(cls);
    }

    public void jumpToActivityForBundle(Class<?> cls, Bundle bundle) {
        host().jumpToActivityForBundle(cls, bundle);
    }

    public void jumpToActivityBundleForResult(Class<?> cls, Bundle bundle, int requestCode) {
        host().jumpToActivityBundleForResult(cls, bundle, requestCode);
    }

    public void jumpToWebViewActivity(String url, String title) {
        host().jumpToWebViewActivity(url, title);
    }
}
