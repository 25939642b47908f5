package com.galrivex.zamroo.sell.helper;

/**
 * Interface for a {@link RecyclerView.ViewHolder} to get notified of item selection and
 * clearing events from {@link android.support.v7.widget.helper.ItemTouchHelper.Callback}.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Method is called when an item is selected or moved.
     */
    void onItemSelected();

    /**
     * Method is called when a selection has been completed.
     */
    void onItemClear();

}
