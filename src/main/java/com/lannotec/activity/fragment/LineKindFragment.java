package com.lannotec.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.LineKindActivity;
import com.lannotec.activity.Presenter.LineKindPresenter;
import com.lannotec.activity.view.LineKindView;
import com.lannotec.base.BaseFragment;
import com.lannotec.beans.SearchLineBean;

/**
 * The line data comes in through a constructor argument, which lint flags for fragments, and is
 * kept in the arguments, so a fragment that the system re-creates through the no-argument
 * constructor gets it back.
 */
@SuppressLint("ValidFragment")
public class LineKindFragment extends BaseFragment<LineKindView, LineKindPresenter> implements LineKindView {
    @Bind(R.id.list)
    LRecyclerView list;
    SearchLineBean.DataBean bean_;

    public LineKindFragment() {
    }

    @SuppressLint("ValidFragment")
    public LineKindFragment(SearchLineBean.DataBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        setArguments(args);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Hands the constructor data to the presenter once the base class has set up the view.
        bean_ = getArguments().getParcelable("bean");
        mPresenter.initView(bean_);
    }

    @Override
    protected LineKindPresenter createPresenter() {
        // The cast requires a LineKindActivity host; any other host throws ClassCastException.
        return new LineKindPresenter((LineKindActivity) getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_linekind;
    }

    @Override
    public LRecyclerView list() {
        return list;
    }
}
