package com.galrivex.zamroo.sell;

import android.content.Context;

import com.galrivex.zamroo.sell.fragment.SellFragmentEdit;

import java.util.ArrayList;

/**
 * Photo grid of the edit-ad form: the same grid as SolventRecyclerViewAdapter, with taps sent to
 * SellFragmentEdit.
 */
public class SolventRecyclerViewEditAdapter extends SolventRecyclerViewAdapter {

    SellFragmentEdit sellFragmentEdit;

    public SolventRecyclerViewEditAdapter(Context context, SellFragmentEdit sellFragmentEdit, ArrayList<String> imagesPathList) {
        // The edit fragment serves as drag listener. The base class's sellFragment stays null, so
        // viewImage below must stay overridden.
        super(context, sellFragmentEdit, imagesPathList);
        this.sellFragmentEdit = sellFragmentEdit;
    }

    @Override
    protected void viewImage(int position) {
        sellFragmentEdit.viewImageDialog(position);
    }
}
