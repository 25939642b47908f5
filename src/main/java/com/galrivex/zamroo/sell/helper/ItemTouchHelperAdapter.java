package com.galrivex.zamroo.sell.helper;

/**
 * Interface for our adapter to be notified of item moves or dismissals.
 */
public interface ItemTouchHelperAdapter {

    /**
     *
     * Method is called when an item is moved.
     * @param fromPosition The start position of the moved item.
     * @param toPosition The resolved position of the moved item.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Method is called when an item is dismissed.
     * @param position Position of the item.
     */
    void onItemDismiss(int position);
}
