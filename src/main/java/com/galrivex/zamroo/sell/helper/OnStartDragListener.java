package com.galrivex.zamroo.sell.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Implemented by the screen that owns an ItemTouchHelper, so that a handle inside a row can start
 * a drag manually.
 */
public interface OnStartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
