/*
 * Turns the order held in static AppContext state into printer byte blocks and sends them to a
 * Bluetooth printer through the am.util.printer library. setDataMaker stores the device and starts
 * an asynchronous request on a PrintExecutor that is created once. The executor then asks a
 * PrintDataMaker for getPrintData, and reports connection states and results to onStateChanged and
 * onResult, which only log them. The printed content comes from AppContext.printMode and
 * AppContext.orderbean rather than from arguments, so both must be set before printing. cancel
 * closes the executor's socket.
 */
package com.calveria.kmstorebus.data;

import am.util.printer.PrintDataMaker;
import am.util.printer.PrintExecutor;
import am.util.printer.PrintSocketHolder;
import am.util.printer.PrinterWriter;
import am.util.printer.PrinterWriter58mm;
import am.util.printer.PrinterWriter80mm;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.jalbevik.utils.DebugLogs;
import com.jalbevik.utils.SubByteString;
import com.calveria.kmstorebus.AppContext;
import com.calveria.kmstorebus.R;
import com.calveria.kmstorebus.bean.OrderPrinterBean;
import com.calveria.kmstorebus.util.PrintUtils;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintDataMakerTool implements PrintDataMaker, PrintSocketHolder.OnStateChangedListener,PrintExecutor.OnPrintResultListener {
    BluetoothDevice mDevice;
    private PrintExecutor executor;
    private Context context;
    /**
     * 58 selects the 58 mm writer and is also passed to PrintExecutor as the paper type; width and
     * height go to the writer constructors in the order height, width.
     */
    int type = 58;
    int width = 380;
    int height = 255;

    BluetoothSocket socket = null;
    private static OutputStream outputStream = null;
    private String qr;

    public PrintDataMakerTool(Context context) {
        this.context = context;
    }

    /**
     * 设置蓝牙打印设备并开始打印
     */
    public void setDataMaker(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
        printMack();
    }
    /**
     * Does nothing when no device is set. The executor and its listeners are created only on the
     * first call; later calls reuse it, and setDevice swaps in the current device. The request is
     * handed a new PrintDataMakerTool built from the same context. That instance reads the same
     * static AppContext data and keeps the default type 58.
     */
    private void printMack() {
        if (mDevice!=null) {
            if (executor == null) {
                executor = new PrintExecutor(mDevice, type);
                executor.setOnStateChangedListener(this);
                executor.setOnPrintResultListener(this);
            }
            executor.setDevice(mDevice);
            executor.doPrinterRequestAsync(new PrintDataMakerTool(context));
        }
    }

    /**
     * Stores the stream in PrintUtils' static field, so it is shared with every other user of
     * PrintUtils.
     */
    public static void setOutputStream(OutputStream outputStream) {
        PrintUtils.outputStream = outputStream;
    }

    /**
     * mType is not read. Only printMode 1 with a non-null AppContext.orderbean yields receipt
     * blocks; any other mode, or a null order, returns an empty list.
     */
    @Override
    public List<byte[]> getPrintData(int mType) {
        ArrayList<byte[]> dataList = new ArrayList<>();
        if(AppContext.printMode==0){

        }else if(1==AppContext.printMode){
            if(AppContext.orderbean!=null){
                dataList = setOrderPrinter(AppContext.orderbean);
            }
        }
        return dataList;
    }

    /**
     * Returns three blocks on success: one holding only a centre-align command, the receipt body,
     * and a tail of two line feeds plus a partial paper cut. Any exception replaces the list with
     * an empty one, so a half-built receipt is never returned.
     */
    public ArrayList<byte[]> setOrderPrinter(OrderPrinterBean.DataBean orderPrinter) {
        ArrayList<byte[]> dataList = new ArrayList<>();
        try {
            PrinterWriter printer;
            if (type == 58) {
                printer =new PrinterWriter58mm(height, width);
            } else {
                printer =new PrinterWriter80mm(height, width);
            }

            printer.setAlignCenter();
            // Flushes the alignment command on its own as the first block before the body is
            // written.
            dataList.add(printer.getDataAndReset());
            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print("********#");
            printer.setFontSize(0);
            printer.print("#" + orderPrinter.getDay_no());
            printer.setFontSize(0);
            printer.print(orderPrinter.getPlatform_name());
            printer.setFontSize(0);
            printer.print("#********\n");

            printer.printLineFeed();
            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print(orderPrinter.getStore_name() + "\n");
            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.printLineFeed();
            printer.print("（" + orderPrinter.getOrder_status() + "）\n");
            printer.printLineFeed();
            printer.setFontSize(0);
            printer.setAlignLeft();
            printer.print("下单时间：" + orderPrinter.getCreate_time());
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.print("------------01商品单------------");
            printer.printLineFeed();
            printer.setAlignCenter();
//                   判断是放带规格的商品还是套餐
            if (orderPrinter.getItem_list() == null || orderPrinter.getItem_list().size() <= 0) {

            }else {
                for (int i = 0; i < orderPrinter.getItem_list().size(); i++) {
                    // An entry with no sub-items is a single product, printed as a numbered title
                    // plus a quantity and price line. For example, the third entry titled "Tea"
                    // prints "3.Tea".
                    if (orderPrinter.getItem_list().get(i).getItems() == null || orderPrinter.getItem_list().get(i).getItems().size() <= 0) {
//                   不是套餐 直接打印
                        String tiele;
                        int goodsNum = i + 1;
                        // Only the first element returned by getSubedStrings for this title and 20
                        // is printed; a null or empty result falls back to the whole title.
                        String[] goodsNames = SubByteString.getSubedStrings(orderPrinter.getItem_list().get(i).getTitle(),20);
                        if (goodsNames == null || goodsNames.length <= 0) {
                            tiele = goodsNum + "." + orderPrinter.getItem_list().get(i).getTitle();
                        } else {
                            tiele = goodsNum + "." + goodsNames[0];
                        }
                        printer.setAlignLeft();
                        printer.setFontSize(0);
                        printer.print(tiele);
                        printer.printLineFeed();
                        printer.setAlignLeft();
                        printer.setFontSize(0);
                        // The first column is left empty, so "×num" and "￥price" print on their
                        // own line under the title.
                        printer.print(PrintUtils.printThreeData("", "×" + orderPrinter.getItem_list().get(i).getNum(), "￥" + orderPrinter.getItem_list().get(i).getPrice()));
                        printer.printLineFeed();
                    } else {
//                          是套餐  但是套餐没有规格
                        printer.setAlignLeft();
                        printer.setFontSize(0);
                        printer.print(PrintUtils.printThreeData(orderPrinter.getItem_list().get(i).getNickName(), "", ""));
                        printer.printLineFeed();
                        for (int j = 0; j < orderPrinter.getItem_list().get(i).getItems().size(); j++) {
                            OrderPrinterBean.DataBean.ItemListBean.ItemsBean itemsBean = orderPrinter.getItem_list().get(i).getItems().get(j);
                            printer.setAlignLeft();
                            printer.setFontSize(0);
                            printer.print(itemsBean.getItem_title());
                            printer.printLineFeed();
                            printer.setAlignLeft();
                            printer.setFontSize(0);
                            printer.print(PrintUtils.printThreeData("", "×" + itemsBean.getItem_num(), "￥" + itemsBean.getItem_price()));
                            printer.printLineFeed();
                        }

                    }

                }
            }
            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print("------------02其他费用----------");
            printer.printLineFeed();
            // getOther_item_list() is dereferenced without a null check; a null list throws, and
            // the catch then returns an empty list. Each fee prints its title and price on one
            // line.
            if (orderPrinter.getOther_item_list().size() > 0) {
                for (int i = 0; i < orderPrinter.getOther_item_list().size(); i++) {
                    printer.setAlignLeft();
                    printer.setFontSize(0);
                    printer.printInOneLine( orderPrinter.getOther_item_list().get(i).getTitle(), "￥" + orderPrinter.getOther_item_list().get(i).getPrice(), 0);
                    printer.printLineFeed();
                }
            }
            // 店铺活动
            if (orderPrinter.getCoupon().size() > 0) {
                printer.setAlignCenter();
                printer.setFontSize(0);
                printer.print("--------------03优惠------------");
                printer.printLineFeed();
                if (orderPrinter.getCoupon().size() > 0) {
                    for (int i = 0; i < orderPrinter.getCoupon().size(); i++) {
                        printer.setAlignLeft();
                        printer.printInOneLine( "", "×" + orderPrinter.getCoupon().get(i).getNum()  + "     " + orderPrinter.getCoupon().get(i).getPrice(), 0);
                        printer.printLineFeed();
                    }
                }
            }

            printer.setAlignLeft();
            printer.setFontSize(0);
            // The box fee and the total are printed unconditionally, even when their values are
            // zero.
            printer.printInOneLine("餐盒费：", "￥" + orderPrinter.getCanhe_price(), 0);
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.printInOneLine("合计：", "￥" + orderPrinter.getPay_ment(), 0);
            printer.printLineFeed();

            printer.setAlignLeft();
            printer.setFontSize(0);
            // Remark, username, mobile and address each print on their own line with no label.
            printer.print(orderPrinter.getMask());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print(orderPrinter.getUsername());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print(orderPrinter.getMobile());
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.setFontSize(0);
            printer.print(orderPrinter.getAddress());
            printer.printLineFeed();
            printer.printLineFeed();

            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print("********#");
            printer.setFontSize(0);
            printer.print("#" + orderPrinter.getDay_no());
            printer.setFontSize(0);
            printer.print(orderPrinter.getPlatform_name());
            printer.setFontSize(0);
            printer.print("#********\n");
            printer.setFontSize(0);
            // Emphasis is switched off before the body is taken as a block.
            printer.setEmphasizedOff();
            printer.printLineFeed();

            // Takes the body as the second block. The remaining feeds and partial cut become the
            // final block through getDataAndClose, which is the last call made on this writer.
            dataList.add(printer.getDataAndReset());
            printer.printLineFeed();
            printer.printLineFeed();
            printer.feedPaperCutPartial();
            dataList.add(printer.getDataAndClose());

        } catch (Exception e) {
            // Logs the exception; the whole receipt is then dropped rather than printed partially.
            DebugLogs.e("地址异常:"+e);
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    /**
     * Only logs a string resource for each of the five library states; any other value is ignored.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case PrintSocketHolder.STATE_0:
                DebugLogs.e("打印=="+context.getString(R.string.printer_test_message_1));
                break;
            case PrintSocketHolder.STATE_1:
                DebugLogs.e("打印=="+context.getString(R.string.printer_test_message_2));
                break;
            case PrintSocketHolder.STATE_2:
                DebugLogs.e("打印=="+context.getString(R.string.printer_test_message_3));
                break;
            case PrintSocketHolder.STATE_3:
                DebugLogs.e("打印=="+context.getString(R.string.printer_test_message_4));
                break;
            case PrintSocketHolder.STATE_4:
                DebugLogs.e("打印=="+context.getString(R.string.printer_test_message_5));
                break;
        }
    }

    /**
     * Logs a failure message for each listed error code; a code not listed here produces no log.
     */
    @Override
    public void onResult(int errorCode) {
        switch (errorCode) {
            case PrintSocketHolder.ERROR_0:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_1));
                break;

            case PrintSocketHolder.ERROR_1:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_2));
                break;

            case PrintSocketHolder.ERROR_2:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_3));
                break;

            case PrintSocketHolder.ERROR_3:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_4));
                break;

            case PrintSocketHolder.ERROR_4:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_5));
                break;

            case PrintSocketHolder.ERROR_5:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_6));
                break;

            case PrintSocketHolder.ERROR_6:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_7));
                break;

            case PrintSocketHolder.ERROR_100:
                DebugLogs.e("打印=失败="+context.getString(R.string.printer_result_message_8));
                break;
        }
    }

    /**
     * Closes the socket only if an executor was ever created. The executor is kept, so a later
     * setDataMaker reuses it.
     */
    public void cancel(){
        if (executor!=null){
            executor.closeSocket();
        }
    }

}
