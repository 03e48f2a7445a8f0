/*
 * Accepts the receipt files of one account and date: names that hold the account and the date
 * and end in the file type, PDF or OFD, in any case.
 */
package kd.ebg.receipt.banks.abc.dc.service.receipt.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

public class PDFFilter implements FilenameFilter {
    private final String accNo;
    private final String transDateStr;
    private final String fileType;

    public PDFFilter(String accNo, String transDateStr, String fileType) {
        this.accNo = accNo;
        this.transDateStr = transDateStr;
        this.fileType = fileType;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.contains(accNo) && name.contains(transDateStr)
                && name.toUpperCase(Locale.ROOT).endsWith("." + fileType.toUpperCase(Locale.ROOT));
    }
}
