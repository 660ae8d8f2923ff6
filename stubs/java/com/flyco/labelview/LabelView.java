// Stand-in for FlycoLabelView (com.flyco.labelview:FlycoLabelView_Lib): LabelView. The callers use
// it only as a TextView (setText, setVisibility), so it is a plain TextView subclass.
package com.flyco.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws no corner label.
 */
public class LabelView extends TextView {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
