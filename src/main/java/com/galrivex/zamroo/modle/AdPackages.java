/*
 * Gson model whose JSON key "packges" holds a list of Packge entries; the list stays null when
 * that key is absent.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdPackages {

    @SerializedName("packges")
    private List<Packge> mPackges;

    public List<Packge> getPackges() {
        return mPackges;
    }

    public void setPackges(List<Packge> packges) {
        mPackges = packges;
    }

}
