// Stand-in for AlexMofer Printer 2.x (am.util:printer): collects ESC/POS commands and GBK text for a receipt printer in a buffer.
package am.util.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public abstract class PrinterWriter {
    private static final Charset GBK = Charset.forName("GBK");
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /** parting、width 是图片的分段高度与纸宽（点）；此处不打印图片，不用 */
    public PrinterWriter(int parting, int width) {
        write(0x1B, 0x40); // ESC @ 初始化
    }

    /** 标准字号下一行可打印的半角字符数 */
    protected abstract int getLineWidth();

    private void write(int... bytes) {
        for (int b : bytes) {
            checkOpen().write(b);
        }
    }

    private void write(byte[] bytes) {
        checkOpen().write(bytes, 0, bytes.length);
    }

    private ByteArrayOutputStream checkOpen() {
        if (buffer == null) {
            throw new IllegalStateException("PrinterWriter is closed");
        }
        return buffer;
    }

    public void setAlignLeft() {
        write(0x1B, 0x61, 0); // ESC a 0
    }

    public void setAlignCenter() {
        write(0x1B, 0x61, 1); // ESC a 1
    }

    /** 字号 0..7：宽高同为 size+1 倍 */
    public void setFontSize(int size) {
        size = Math.max(0, Math.min(7, size));
        write(0x1D, 0x21, (size << 4) | size); // GS ! n
    }

    public void print(String text) {
        if (text != null) {
            write(text.getBytes(GBK));
        }
    }

    public void printLineFeed() {
        write(0x0A);
    }

    /** 左右两段排在一行，中间补空格；放不下时右段换到下一行靠右 */
    public void printInOneLine(String left, String right, int textSize) {
        setFontSize(textSize);
        int columns = getLineWidth() / (Math.max(0, Math.min(7, textSize)) + 1);
        byte[] l = (left == null ? "" : left).getBytes(GBK);
        byte[] r = (right == null ? "" : right).getBytes(GBK);
        write(l);
        int gap = columns - l.length - r.length;
        if (gap < 1 && l.length > 0) {
            printLineFeed();
            gap = columns - r.length;
        }
        for (int i = 0; i < gap; i++) {
            write(' ');
        }
        write(r);
    }

    public void setEmphasizedOff() {
        write(0x1B, 0x45, 0); // ESC E 0
    }

    public void feedPaperCutPartial() {
        write(0x1D, 0x56, 66, 0); // GS V 66 0 走纸并半切
    }

    public byte[] getDataAndReset() {
        byte[] data = checkOpen().toByteArray();
        buffer.reset();
        return data;
    }

    public byte[] getDataAndClose() {
        byte[] data = checkOpen().toByteArray();
        buffer = null;
        return data;
    }
}
