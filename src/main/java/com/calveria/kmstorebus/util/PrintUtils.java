/*
 * Builds one three-column receipt line for a 58mm printer, measuring widths in GBK bytes so a
 * Chinese character takes two of the 32 columns. The left text is cut to eight characters plus
 * "..", the middle text is centred, and the right text is pushed to the end of the line.
 * outputStream is a shared slot for the printer stream, and no method here uses it.
 */
package com.calveria.kmstorebus.util;

import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 58mm 小票文字排版（每行 32 个 GBK 字节）
 */
public class PrintUtils {
    /** 打印机输出流 (PrintDataMakerTool.setOutputStream) */
    public static OutputStream outputStream;

    private static final int LINE_BYTE_SIZE = 32;
    /** 左侧文字最多字数，超出截断加 ".." */
    private static final int LEFT_TEXT_MAX_LENGTH = 8;
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 一行三列：左对齐、居中、右对齐
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        if (leftText == null) leftText = "";
        if (middleText == null) middleText = "";
        if (rightText == null) rightText = "";
        // Truncation counts characters, not bytes, so eight Chinese characters plus ".." take 18
        // bytes.
        if (leftText.length() > LEFT_TEXT_MAX_LENGTH) {
            leftText = leftText.substring(0, LEFT_TEXT_MAX_LENGTH) + "..";
        }
        int leftLength = getBytesLength(leftText);
        int middleLength = getBytesLength(middleText);
        int rightLength = getBytesLength(rightText);

        StringBuilder sb = new StringBuilder();
        sb.append(leftText);
        // 中间一列的起点：使其中心落在行中间
        int marginBetweenLeftAndMiddle = LINE_BYTE_SIZE / 2 - middleLength / 2 - leftLength;
        // When left and middle would overlap, one space is kept between them. With an empty column
        // the margin may stay zero or negative, and then appendSpaces adds nothing.
        if (middleLength > 0 && leftLength > 0 && marginBetweenLeftAndMiddle < 1) {
            marginBetweenLeftAndMiddle = 1;
        }
        appendSpaces(sb, marginBetweenLeftAndMiddle);
        sb.append(middleText);
        // 右侧一列靠右
        int used = getBytesLength(sb.toString());
        // Continuing the example with right "5.00": used is 17, so 32 - 17 - 4 = 11 spaces, and
        // the line is exactly 32 bytes.
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - used - rightLength;
        // If the text already fills the line, one space is still kept, and the result is longer
        // than 32 bytes.
        if (rightLength > 0 && used > 0 && marginBetweenMiddleAndRight < 1) {
            marginBetweenMiddleAndRight = 1;
        }
        appendSpaces(sb, marginBetweenMiddleAndRight);
        sb.append(rightText);
        // 后面没有内容时不留空格
        int end = sb.length();
        while (end > 0 && sb.charAt(end - 1) == ' ') {
            end--;
        }
        return sb.substring(0, end);
    }

    /**
     * A zero or negative count appends nothing.
     */
    private static void appendSpaces(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
    }

    private static int getBytesLength(String msg) {
        return msg.getBytes(GBK).length;
    }
}
