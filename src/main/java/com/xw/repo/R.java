package com.xw.repo;

public final class R {
    public static final class attr {
        /* Edit Text自定义属性*/
        public static final int x_separator = 0x7f0102d8;
        public static final int x_disableClear = 0x7f0102d9;
        public static final int x_clearDrawable = 0x7f0102da;
        public static final int x_showPwdDrawable = 0x7f0102db;
        public static final int x_hidePwdDrawable = 0x7f0102dc;
        public static final int x_disableEmoji = 0x7f0102dd;
    }
    public static final class drawable {
        public static final int x_et_svg_ic_clear_24dp = 0x7f02017c;
        public static final int x_et_svg_ic_hide_password_24dp = 0x7f02017d;
        public static final int x_et_svg_ic_show_password_24dp = 0x7f02017e;
    }
    public static final class string {
        public static final int app_name = 0x7f090014;
    }

    public static final class styleable {
        /* Edit Text自定义属性*/
        public static final int[] XEditText = { 0x7f0102d8, 0x7f0102d9, 0x7f0102da, 0x7f0102db, 0x7f0102dc, 0x7f0102dd };
        public static final int XEditText_x_separator = 0;
        public static final int XEditText_x_disableClear = 1;
        public static final int XEditText_x_clearDrawable = 2;
        public static final int XEditText_x_showPwdDrawable = 3;
        public static final int XEditText_x_hidePwdDrawable = 4;
        public static final int XEditText_x_disableEmoji = 5;
    }
}
