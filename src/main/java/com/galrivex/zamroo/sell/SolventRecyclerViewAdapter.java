/*
 * Drives a RecyclerView of photo paths followed by one add cell, and supports drag-to-reorder
 * through ItemTouchHelperAdapter. A touch-down on a photo's handle calls the OnStartDragListener.
 * onItemMove reorders entries in the shared path list and onItemDismiss removes one, each
 * notifying the view. Positions below the list size are photos and the final position is the add
 * cell; both onItemMove and onItemDismiss ignore the add cell's position. The edit-ad subclass
 * reuses all of this through the protected constructor and an override of viewImage.
 */
package com.galrivex.zamroo.sell;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.sell.fragment.SellFragment;
import com.galrivex.zamroo.sell.helper.ItemTouchHelperAdapter;
import com.galrivex.zamroo.sell.helper.ItemTouchHelperViewHolder;
import com.galrivex.zamroo.sell.helper.OnStartDragListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Photo grid of the sell form: one cell per chosen photo, then one "add" cell. It works on the
 * fragment's own list, so reordering here changes which photo is the preview (index 0). A tap
 * opens the fragment's viewImageDialog; the handle on a photo starts a drag.
 */
public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    static final int TYPE_PHOTO = 0;
    static final int TYPE_ADD = 1;

    Context context;
    /**
     * The fragment's own list, not a copy, so every swap or removal here is seen by the fragment
     * at once.
     */
    ArrayList<String> imagesPathList;
    OnStartDragListener mDragStartListener;
    SellFragment sellFragment;

    public SolventRecyclerViewAdapter(Context context, SellFragment sellFragment, ArrayList<String> imagesPathList) {
        // The cast means SellFragment must implement OnStartDragListener, or construction throws
        // ClassCastException.
        this(context, (OnStartDragListener) sellFragment, imagesPathList);
        this.sellFragment = sellFragment;
    }

    /**
     * Leaves sellFragment null, so a subclass built through this constructor has to override
     * viewImage, since the base viewImage calls sellFragment.
     */
    protected SolventRecyclerViewAdapter(Context context, OnStartDragListener dragStartListener, ArrayList<String> imagesPathList) {
        this.context = context;
        this.mDragStartListener = dragStartListener;
        this.imagesPathList = imagesPathList;
    }

    /**
     * Positions past the last photo are the add cell; the fragment tells the two apart.
     */
    protected void viewImage(int position) {
        sellFragment.viewImageDialog(position);
    }

    @Override
    public int getItemCount() {
        // One extra item for the add cell: 3 photos give 4 items, with the add cell at position 3;
        // an empty list gives only the add cell.
        return imagesPathList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 photos, positions 0 to 2 are TYPE_PHOTO and position 3 is TYPE_ADD.
        return position < imagesPathList.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PHOTO) {
            return new PhotoViewHolder(inflater.inflate(R.layout.row_post_ad_photo, parent, false));
        }
        return new AddViewHolder(inflater.inflate(R.layout.row_post_ad_photo_add, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Set on every bind for both cell types, replacing the listener left by the previous
        // binding of a recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since drags change it after binding.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewImage(adapterPosition);
                }
            }
        });
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // Loads the local file, with fit and centerCrop sizing it to the cell; chache_image is
            // used both while loading and on error.
            Picasso.with(context)
                    .load(new File(imagesPathList.get(position)))
                    .placeholder(R.drawable.chache_image)
                    .error(R.drawable.chache_image)
                    .fit()
                    .centerCrop()
                    .into(photoViewHolder.imageView_photo);
            photoViewHolder.imageView_drag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The drag starts at once on touch-down of the handle, not after a long press;
                    // returning false leaves the event to other handlers.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // With 3 photos, a move from or to position 3 (the add cell) is refused, and false reports
        // that nothing moved.
        if (fromPosition >= imagesPathList.size() || toPosition >= imagesPathList.size()) {
            return false;
        }
        // Adjacent swaps shift the items in between: moving 0 to 2 in [A,B,C] gives [B,A,C] then
        // [B,C,A], the same as removing A and reinserting it at 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(imagesPathList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(imagesPathList, i, i - 1);
            }
        }
        // Notified only after the list has changed, so the view and the list agree.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Out-of-range positions, including the add cell, are ignored without notifying the view.
        if (position >= 0 && position < imagesPathList.size()) {
            imagesPathList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * A photo cell; it is lit while being dragged.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        ImageView imageView_photo;
        ImageView imageView_drag;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView_photo = (ImageView) itemView.findViewById(R.id.imageView_photo);
            imageView_drag = (ImageView) itemView.findViewById(R.id.imageView_drag);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the cell while it is being dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Restores the normal look once the drag ends.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The add cell after the photos; it cannot be dragged.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
