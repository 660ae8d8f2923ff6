/*
 * Builds a request signature from a parameter map and a suffix string, returned as a 32-character
 * lowercase hex MD5 digest.
 */
package com.jalbevik.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名：参数按键名排序拼成 k=v&k=v，末尾接时间戳后五位，取 MD5 小写十六进制
 */
public class MD5Utils {

    public static String getSignature(Map<String, String> map, String t, String t_sub) throws IOException {
        StringBuilder sb = new StringBuilder();
        // A TreeMap copy sorts keys in String order, so {b=2, a=1} with t_sub xyz hashes
        // a=1&b=2xyz. Values go in unescaped, and the suffix follows the last value with no
        // separator.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(t_sub);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff plus %02x keeps two digits per byte, so a byte 0x0a becomes 0a
                // rather than a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
