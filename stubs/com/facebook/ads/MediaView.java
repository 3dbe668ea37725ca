// Stand-in for the Facebook Audience Network SDK's MediaView: a plain view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing plays in the stand-in, so the listener would never be called and is not kept. */
    public void setListener(MediaViewListener listener) {
    }
}
