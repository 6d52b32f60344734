package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the Facebook Audience Network SDK (not served by any registry): an empty
 * AdChoices container.
 */
public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Shows no AdChoices icon, unlike the SDK's view.
        super(context);
    }
}
