// Stand-in for LRecyclerView (jdsjlzx): the row click callback; position indexes the wrapped adapter's data.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
