package com.calveria.kmstorebus.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialogCommonTest {

    /** Rows pass the order's status, message screens pass an action code: both land on the same action. */
    @Test
    public void buttonAndCodeMapOntoTheOrderAction() {
        // Each row gives btnType, code and the expected action; pairs outside the mapping, such as
        // btnType 3, give 0.
        int[][] cases = {
                // btnType, code, getOrderType (1 accept, 2 reject, 3 refuse refund, 4 confirm refund, 5 complete, 6 confirm, 0 none)
                {1, 1, 2}, {1, 2, 2}, {1, 3, 3}, {1, 4, 3}, {1, 8, 3},
                {2, 1, 1}, {2, 4, 4}, {2, 8, 4}, {2, 6, 6}, {2, 2, 5}, {2, 3, 5}, {2, 11, 5},
                {1, 6, 0}, {2, 5, 0}, {3, 20, 0},
        };
        for (int[] c : cases) {
            assertEquals("btnType " + c[0] + " code " + c[1], c[2], DialogCommon.getOrderType(c[0], c[1]));
        }
    }
}
