// Stand-in for the CircleProgressView widget (no served package): a determinate progress bar from
// 0 to 100 (drawn as the platform's bar, not a circle); the attributes given in XML are ignored.
package com.white.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressView extends ProgressBar {
    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
    }
}
