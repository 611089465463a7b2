package com.lannotec.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lannotec.activity.WebViewActivity;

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

    public void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void jumpToActivityForBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Started through the host activity, so the request code reaches its onActivityResult as is.
     */
    public void jumpToActivityBundleForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void jumpToWebViewActivity(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
