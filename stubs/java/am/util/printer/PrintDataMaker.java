// Stand-in for AlexMofer Printer 2.x (am.util:printer): supplies the byte chunks of one print job.
package am.util.printer;

import java.util.List;

public interface PrintDataMaker {
    List<byte[]> getPrintData(int type);
}
