// Stand-in for AlexMofer Printer 2.x (am.util:printer): runs a print job on a background thread: opens an RFCOMM (SPP) socket to the device, writes each chunk of the data maker, closes, and reports state and result on the main thread.
package am.util.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public class PrintExecutor {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final int type;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 同一时间只跑一个打印任务 */
    private final Object jobLock = new Object();
    private volatile BluetoothDevice device;
    private volatile BluetoothSocket socket;
    private volatile boolean cancelled;
    private PrintSocketHolder.OnStateChangedListener stateListener;
    private OnPrintResultListener resultListener;

    public interface OnPrintResultListener {
        void onResult(int errorCode);
    }

    public PrintExecutor(BluetoothDevice device, int type) {
        this.device = device;
        this.type = type;
    }

    public void setOnStateChangedListener(PrintSocketHolder.OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setOnPrintResultListener(OnPrintResultListener listener) {
        this.resultListener = listener;
    }

    public void setDevice(BluetoothDevice device) {
        if (this.device != null && !this.device.equals(device)) {
            closeSocket();
        }
        this.device = device;
    }

    public void doPrinterRequestAsync(final PrintDataMaker maker) {
        new Thread("PrintExecutor") {
            @Override
            public void run() {
                final int result;
                synchronized (jobLock) {
                    cancelled = false;
                    result = doRequest(maker);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            resultListener.onResult(result);
                        }
                    }
                });
            }
        }.start();
    }

    private int doRequest(PrintDataMaker maker) {
        BluetoothDevice target = device;
        if (target == null) {
            return PrintSocketHolder.ERROR_1;
        }
        postState(PrintSocketHolder.STATE_0);
        BluetoothSocket s;
        try {
            s = target.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException | SecurityException e) {
            return PrintSocketHolder.ERROR_2;
        }
        socket = s;
        int result = send(s, maker);
        postState(PrintSocketHolder.STATE_4);
        socket = null;
        try {
            s.close();
        } catch (IOException e) {
            if (result == PrintSocketHolder.ERROR_0) {
                result = PrintSocketHolder.ERROR_6;
            }
        }
        return result;
    }

    private int send(BluetoothSocket s, PrintDataMaker maker) {
        postState(PrintSocketHolder.STATE_1);
        try {
            s.connect();
        } catch (IOException | SecurityException e) {
            return cancelled ? PrintSocketHolder.ERROR_100 : PrintSocketHolder.ERROR_3;
        }
        postState(PrintSocketHolder.STATE_2);
        List<byte[]> data = maker == null ? null : maker.getPrintData(type);
        if (data == null || data.isEmpty()) {
            return PrintSocketHolder.ERROR_4;
        }
        postState(PrintSocketHolder.STATE_3);
        try {
            OutputStream out = s.getOutputStream();
            for (byte[] chunk : data) {
                if (chunk != null) {
                    out.write(chunk);
                }
            }
            out.flush();
        } catch (IOException e) {
            return cancelled ? PrintSocketHolder.ERROR_100 : PrintSocketHolder.ERROR_5;
        }
        return PrintSocketHolder.ERROR_0;
    }

    private void postState(final int state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state);
                }
            }
        });
    }

    /**
     * 关闭当前连接；打印中调用则任务以 ERROR_100 结束。
     */
    public void closeSocket() {
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            cancelled = true;
            try {
                s.close();
            } catch (IOException e) {
                // 已关闭
            }
        }
    }
}
