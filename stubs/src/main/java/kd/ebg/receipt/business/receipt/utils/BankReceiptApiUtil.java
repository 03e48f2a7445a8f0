/*
 * Stand-in for the host's front machine receipt download: copies a file of the front folder
 * (setting "frontFolder") into the receipt folder of the account and date; false when it is not
 * there.
 */
package kd.ebg.receipt.business.receipt.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public class BankReceiptApiUtil {

    private final String accNo;
    private final LocalDate transDate;

    public boolean downloadReceiptFile(String fileName) {
        EBContext context = EBContext.getContext();
        File source = new File(context.getSetting("frontFolder"), fileName);
        if (!source.isFile()) {
            return false;
        }
        String folder = FileStorageUtil.getFileBakPathByAccNoAndDate(context.getMetaData().getBankVersionID(), accNo, LocalDateUtil.formatDate(transDate));
        try {
            Files.copy(source.toPath(), Paths.get(folder, fileName), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
