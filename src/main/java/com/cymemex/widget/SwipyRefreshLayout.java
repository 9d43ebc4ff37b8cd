package com.cymemex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the app: the orangegangsters SwipyRefreshLayout, with the listener and
 * the direction in the app's own types (SwipyRefreshLayoutDirection of this package).
 */
public class SwipyRefreshLayout
        extends com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout {

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library reports the edge the user pulled from; it is handed on in the app's direction.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            super.setOnRefreshListener(null);
            return;
        }
        super.setOnRefreshListener(
                new com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(
                            com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
                        listener.onRefresh(SwipyRefreshLayoutDirection.valueOf(direction.name()));
                    }
                });
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        super.setDirection(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection
                .valueOf(direction.name()));
    }

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }
}
