/*
 * Contract for a form section that builds its view, validates and submits.
 */
package com.galrivex.zamroo.sell.view.newView;

import android.view.View;

public interface CallBack {
    View getView();
    boolean checkData(boolean isError);
    void submitData();
}
