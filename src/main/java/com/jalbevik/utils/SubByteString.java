/*
 * Splits text into pieces whose GBK byte length stays within a limit. It walks by code point, so
 * no character is split, surrogate pairs included. Null or empty text, or a limit under 1, returns
 * null.
 */
package com.jalbevik.utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 按打印机字节数（GBK，汉字 2 字节）切分字符串，不切断字符
 */
public class SubByteString {

    private static final Charset GBK = Charset.forName("GBK");

    public static String[] getSubedStrings(String s, int maxBytes) {
        if (s == null || s.length() == 0 || maxBytes <= 0) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        int bytes = 0;
        int i = 0;
        while (i < s.length()) {
            int cp = s.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int len = ch.getBytes(GBK).length;
            // A piece is closed only if it already holds something, so a character wider than
            // maxBytes still gets a piece of its own. With maxBytes 3, ab汉字 becomes ab, 汉 and 字: a
            // and b take 1 byte each, each Chinese character 2.
            if (bytes + len > maxBytes && part.length() > 0) {
                parts.add(part.toString());
                part.setLength(0);
                bytes = 0;
            }
            part.append(ch);
            bytes += len;
            i += Character.charCount(cp);
        }
        if (part.length() > 0) {
            parts.add(part.toString());
        }
        return parts.toArray(new String[parts.size()]);
    }
}
