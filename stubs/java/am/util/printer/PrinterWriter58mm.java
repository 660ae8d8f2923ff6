// Stand-in for AlexMofer Printer 2.x (am.util:printer): ESC/POS writer for 58mm paper (384 dots, 32 half-width characters a line).
package am.util.printer;

public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 32;
    }
}
