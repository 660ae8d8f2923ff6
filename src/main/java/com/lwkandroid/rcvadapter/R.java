package com.lwkandroid.rcvadapter;

public final class R
{
	public static final class id
	{
		public static final int fl_rcv_loadmore_status = 0x7f1002d4;
		public static final int pgb_rcv_loadmore_loading = 0x7f1002d5;
		public static final int item_touch_helper_previous_elevation = 0x7f100013;
		public static final int img_rcv_loadmore_status = 0x7f1002d6;
		public static final int tv_rcv_loadmore_status = 0x7f1002d7;
		public static final int ll_rcv_loadmore_content = 0x7f1002d3;
	}
	public static final class layout
	{
		public static final int layout_rcvadapter_loadmore = 0x7f0400a1;
	}
	public static final class dimen
	{
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a0090;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a0091;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a0092;
	}
	public static final class string
	{
		public static final int rcv_loadmore_fail = 0x7f090065;
		public static final int rcv_loadmore_loading = 0x7f090066;
		public static final int rcv_loadmore_nomoredata = 0x7f090067;
		public static final int rcv_loadmore_success = 0x7f090068;
	}
	public static final class drawable
	{
		public static final int rcvadapter_progressbar_circle = 0x7f020135;
		public static final int loadmore_fail = 0x7f020112;
		public static final int loadmore_success = 0x7f020113;
	}
	public static final class attr
	{
		public static final int layoutManager = 0x7f0101d7;
		public static final int reverseLayout = 0x7f0101d9;
		public static final int spanCount = 0x7f0101d8;
		public static final int stackFromEnd = 0x7f0101da;
	}
	public static final class styleable
	{
		/** Attributes that can be used with a RecyclerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #RecyclerView_android_orientation com.calveria.kmstorebus:orientation}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_android_descendantFocusability com.calveria.kmstorebus:descendantFocusability}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_layoutManager com.calveria.kmstorebus:layoutManager}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_spanCount com.calveria.kmstorebus:spanCount}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_reverseLayout com.calveria.kmstorebus:reverseLayout}</code></td><td></td></tr>
           <tr><td><code>{@link #RecyclerView_stackFromEnd com.calveria.kmstorebus:stackFromEnd}</code></td><td></td></tr>
           </table>
           @see #RecyclerView_android_orientation
           @see #RecyclerView_android_descendantFocusability
           @see #RecyclerView_layoutManager
           @see #RecyclerView_reverseLayout
           @see #RecyclerView_spanCount
           @see #RecyclerView_stackFromEnd
         */
		public static final int[] RecyclerView = {
			0x010100c4, 0x010100f1,
			0x7f0101d7, 0x7f0101d8, 0x7f0101d9, 0x7f0101da,
			0x7f0101db, 0x7f0101dc, 0x7f0101dd, 0x7f0101de,
			0x7f0101df
		};
		/**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name android:orientation
        */
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
	}
}
