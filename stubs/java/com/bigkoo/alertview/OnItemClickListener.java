// Stand-in for AlertView (com.bigkoo:alertview): OnItemClickListener, told which button was tapped
// (o is the AlertView, position -1 for cancel, then 0.. for the other buttons).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
