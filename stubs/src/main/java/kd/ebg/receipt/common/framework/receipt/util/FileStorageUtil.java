/*
 * Stand-in for the host's file storage: folders under the root folder of setting "fileRoot", by
 * bank version, receipt or reconciliation, account and date, created when asked for.
 */
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.nio.file.Paths;

import kd.ebg.egf.common.context.EBContext;

public class FileStorageUtil {

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        return folder(bankVersionId, "receipt", accNo, date);
    }

    public static String getReconciliationFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        return folder(bankVersionId, "reconciliation", accNo, date);
    }

    private static String folder(String... names) {
        File folder = Paths.get(EBContext.getContext().getSetting("fileRoot"), names).toFile();
        folder.mkdirs();
        return folder.getPath();
    }
}
