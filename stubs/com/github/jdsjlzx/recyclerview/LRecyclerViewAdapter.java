// Stand-in for LRecyclerViewAdapter (jdsjlzx): wraps the app's adapter as
// [refresh header][header views][the app's rows][footer], passes the app adapter's changes on with
// that offset, and reports row clicks by their index in the app adapter's data.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = 10000001;
    private static final int TYPE_FOOTER = 10000002;
    private static final int TYPE_HEADER = 10000100;

    private final RecyclerView.Adapter mInnerAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    // Rows owned by the LRecyclerView this adapter is set on.
    View mRefreshHeader;
    View mFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Only whole-set changes are passed on here. Ranged notifications on the inner adapter
        // (insert, remove, change, move) reach neither this adapter nor the list.
        // LRecyclerViewAdapter passes those on, shifted by its header rows.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Index into the wrapped adapter for an adapter position, or -1 for the refresh header, the
     * header views and the footer.
     */
    public int getInnerIndex(int position) {
        int index = position - offset();
        return index >= 0 && index < mInnerAdapter.getItemCount() ? index : -1;
    }

    private int offset() {
        return 1 + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return offset() + mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < offset()) {
            return TYPE_HEADER + position - 1;
        }
        int index = getInnerIndex(position);
        return index == -1 ? TYPE_FOOTER : mInnerAdapter.getItemViewType(index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_REFRESH_HEADER) {
            view = mRefreshHeader;
        } else if (viewType == TYPE_FOOTER) {
            view = mFooter;
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            view = mHeaderViews.get(viewType - TYPE_HEADER);
        } else {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int index = getInnerIndex(position);
        if (index == -1) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, index);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = getInnerIndex(holder.getAdapterPosition());
                    if (clicked != -1 && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, clicked);
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getInnerIndex(position) == -1 ? manager.getSpanCount() : 1;
                }
            });
        }
    }
}
