// Stand-in for AlexMofer Printer 2.x (am.util:printer): the state and result codes of a print job over a Bluetooth socket.
package am.util.printer;

public class PrintSocketHolder {
    /** 正在创建 RFCOMM 连接 */
    public static final int STATE_0 = 0;
    /** 正在连接打印机 */
    public static final int STATE_1 = 1;
    /** 已连接，正在生成打印数据 */
    public static final int STATE_2 = 2;
    /** 正在写入数据 */
    public static final int STATE_3 = 3;
    /** 正在断开连接 */
    public static final int STATE_4 = 4;

    /** 打印成功 */
    public static final int ERROR_0 = 0;
    /** 没有打印设备 */
    public static final int ERROR_1 = -1;
    /** 创建 RFCOMM 连接失败 */
    public static final int ERROR_2 = -2;
    /** 连接打印机失败 */
    public static final int ERROR_3 = -3;
    /** 没有打印数据 */
    public static final int ERROR_4 = -4;
    /** 写入数据失败 */
    public static final int ERROR_5 = -5;
    /** 断开连接失败 */
    public static final int ERROR_6 = -6;
    /** 打印中被 closeSocket 中止 */
    public static final int ERROR_100 = -100;

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }
}
