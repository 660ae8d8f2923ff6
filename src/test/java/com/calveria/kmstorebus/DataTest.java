/*
 * Opens the main screen on its data tab and checks the paid-order count, amount and average, plus
 * the two chart rows. It then confirms one refund and pulls to refresh, checking that the totals
 * drop by that order. Figures are read only after their count-up has run, and rows only after the
 * list is laid out.
 */
package com.calveria.kmstorebus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.MainActivity;
import com.jalbevik.api.MainControl;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import okhttp3.Call;

/** The data tab's totals and charts, computed by the API stand-in from the seeded orders. */
public class DataTest extends ShopTestBase {

    private MainActivity main;
    private XRecyclerView list;

    @Test
    public void dataTabShowsTotalsAndChartsAndRefreshes() throws Exception {
        main = mainOnTab(2);
        list = (XRecyclerView) main.findViewById(R.id.data_recly_view);
        // Waiting on the count first means the data request has answered before the other figures
        // are read.
        waitFor(() -> "25".equals(text(R.id.data_tv_num)));
        // 25 paid orders (not unpaid, refunded or closed) worth 3118.00
        assertEquals("3118.00", text(R.id.data_tv_amout));
        // The average is amount over count: 3118.00 / 25 = 124.72.
        assertEquals("124.72", text(R.id.data_tv_price));

        View line = row(1), pie = row(2);
        assertEquals(View.VISIBLE, line.findViewById(R.id.datacount_chatline).getVisibility());
        assertEquals(View.GONE, line.findViewById(R.id.datacount_chatpie).getVisibility());
        assertEquals("近七日营业额（元）", ((TextView) line.findViewById(R.id.chatline_lab)).getText().toString());
        // the last seven days' takings, today last (seeded orders of today: 102..105, 201, 202, 302, 401, 501, 502, 602)
        Object days = ReflectionHelpers.getField(line.findViewById(R.id.chatlineView), "xLabels");
        assertEquals(LocalDate.now().toString().substring(5), ((java.util.List<?>) days).get(6));
        // The seven days sum to 3118, the whole paid amount, so every paid order falls within the
        // chart's week.
        assertEquals(Arrays.asList(0.0, 0.0, 288.0, 66.0, 418.0, 1157.0, 1189.0),
                ReflectionHelpers.getField(line.findViewById(R.id.chatlineView), "datas"));

        assertEquals(View.VISIBLE, pie.findViewById(R.id.datacount_chatpie).getVisibility());
        assertEquals(View.GONE, pie.findViewById(R.id.datacount_chatline).getVisibility());
        assertEquals("订单类型占比", ((TextView) pie.findViewById(R.id.chatpie_lab)).getText().toString());
        // The six ratios sum to 25, the paid-order count, and the legend holds one entry per
        // ratio.
        assertEquals(Arrays.asList(7f, 5f, 4f, 2f, 4f, 3f), ReflectionHelpers.getField(pie.findViewById(R.id.chatpieView), "ratios"));
        ViewGroup legend = (ViewGroup) pie.findViewById(R.id.ll_chatpie);
        assertEquals(6, legend.getChildCount());
        assertEquals("商品订单", ((TextView) legend.getChildAt(0)).getText().toString());

        // the shop confirms the refund of order 107 (28.00); a pull refresh shows the new totals
        new MainControl(main).getOrderType(4, "1001", "2001", "107", new StringCallback() {
            public void onError(Call call, Exception e, int id) {
            }

            public void onResponse(String response, int id) {
            }
        });
        settle();
        list.refresh();
        waitFor(() -> "24".equals(text(R.id.data_tv_num)));
        assertEquals("3090.00", text(R.id.data_tv_amout));
        // 3118.00 - 28.00 = 3090.00 over 24 orders gives 128.75.
        assertEquals("128.75", text(R.id.data_tv_price));
        // Still six legend entries: the refresh rebuilds the legend rather than appending to it.
        assertEquals(6, ((ViewGroup) row(2).findViewById(R.id.ll_chatpie)).getChildCount());
    }

    /** the figure once its count-up has run */
    private String text(int id) {
        // Two seconds outlasts a one-second count-up, so the text holds its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** the list's row at adapter position (0 is the refresh header) */
    private View row(int position) {
        // An explicit exact measure and layout at 1080 by 5000 binds enough rows for their holders
        // to be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }
}
