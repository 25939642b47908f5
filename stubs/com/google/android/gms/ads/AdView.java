// Stand-in for Google Mobile Ads' AdView: the library is not served here; a plain empty view that
// shows no ad and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Requests nothing and shows nothing; the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
