/*
 * Download proxy that names the fetchFile service and takes its charset from the current request
 * context; ReconciliationParser calls its doBiz with a batch file name to get that file's text.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils;

import kd.ebg.receipt.business.receipt.proxy.AbstractProxyDownloadImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public class FileDownLoad extends AbstractProxyDownloadImpl {
    /*
        服务名称
    */
    private static String downloadFile = "fetchFile";
    @Override
    public String getDownloadFile() {
        return downloadFile;
    }

    @Override
    public String getCharSetName() {
        return RequestContextUtils.getCharset();
    }
}
