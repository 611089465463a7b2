package com.lannotec.utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PageUtils {
    /**
     * A page that brought nothing (offline or failed): the list stops refreshing or loading, and
     * the page number steps back from a load-more's page, so the next load-more asks for it again.
     */
    public static int failed(int page, LRecyclerView list) {
        list.refreshComplete(0);
        return page > 1 ? page - 1 : page;
    }
}
