// Stand-in for AlexMofer Printer 2.x (am.util:printer): ESC/POS writer for 80mm paper (576 dots, 48 half-width characters a line).
package am.util.printer;

public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineWidth() {
        return 48;
    }
}
