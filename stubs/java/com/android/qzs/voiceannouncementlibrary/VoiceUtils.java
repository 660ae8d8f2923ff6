// Stand-in for VoiceAnnouncementLibrary (com.android.qzs.voiceannouncementlibrary): the speaker; it reads the amount in Chinese and says in the log what it would speak.
package com.android.qzs.voiceannouncementlibrary;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;

public class VoiceUtils {
    private static final String TAG = "VoiceUtils";
    private static final String DIGITS = "零一二三四五六七八九";
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};
    private static final VoiceUtils INSTANCE = new VoiceUtils();
    private volatile boolean playing;

    public static VoiceUtils with(Context context) {
        return INSTANCE;
    }

    /** 正在播报时为 true */
    public boolean GetIsPlay() {
        return playing;
    }

    /**
     * 播报金额，如 "5.8" 读作 "五点八元"；success 为 true 时先读 "收款成功"。
     */
    public synchronized void Play(String amount, boolean success) {
        playing = true;
        try {
            // Only logs the text and returns; nothing is heard. So GetIsPlay is true only during
            // this call, unlike the library, which plays sound.
            Log.i(TAG, "speak: " + (success ? "收款成功" : "") + read(amount));
        } finally {
            playing = false;
        }
    }

    private static String read(String amount) {
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim()).stripTrailingZeros();
        } catch (RuntimeException e) {
            return amount;
        }
        String plain = value.abs().toPlainString();
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        StringBuilder sb = new StringBuilder(value.signum() < 0 ? "负" : "");
        sb.append(readInteger(integer));
        if (dot >= 0) {
            sb.append("点");
            for (char c : plain.substring(dot + 1).toCharArray()) {
                sb.append(DIGITS.charAt(c - '0'));
            }
        }
        return sb.append("元").toString();
    }

    /** 按四位一组读整数，组内与组间的连续零只读一个 "零" */
    private static String readInteger(String digits) {
        if (digits.replace("0", "").isEmpty()) {
            return "零";
        }
        int groups = (digits.length() + 3) / 4;
        if (groups > GROUPS.length) {
            StringBuilder sb = new StringBuilder();
            for (char c : digits.toCharArray()) {
                sb.append(DIGITS.charAt(c - '0'));
            }
            return sb.toString();
        }
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int pos = digits.length() - 1 - i;
            if (d == 0) {
                zero = sb.length() > 0;
            } else {
                if (zero) {
                    sb.append('零');
                    zero = false;
                }
                sb.append(DIGITS.charAt(d)).append(UNITS[pos % 4]);
            }
            if (pos % 4 == 0 && pos > 0 && !groupIsZero(digits, i)) {
                sb.append(GROUPS[pos / 4]);
            }
        }
        String s = sb.toString();
        // 10..19 读作 "十…" 而不是 "一十…"
        return s.startsWith("一十") ? s.substring(1) : s;
    }

    private static boolean groupIsZero(String digits, int end) {
        for (int i = Math.max(0, end - 3); i <= end; i++) {
            if ((digits.length() - 1 - i) / 4 == (digits.length() - 1 - end) / 4 && digits.charAt(i) != '0') {
                return false;
            }
        }
        return true;
    }
}
