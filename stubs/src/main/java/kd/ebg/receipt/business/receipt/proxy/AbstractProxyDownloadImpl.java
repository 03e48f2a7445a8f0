/*
 * Stand-in for the host's front machine file service, download side: the text of a file in the
 * front folder (setting "frontFolder").
 */
package kd.ebg.receipt.business.receipt.proxy;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public abstract class AbstractProxyDownloadImpl {

    public abstract String getDownloadFile();

    public abstract String getCharSetName();

    public String doBiz(String fileName) {
        try {
            return new String(Files.readAllBytes(Paths.get(EBContext.getContext().getSetting("frontFolder"), fileName)), getCharSetName());
        } catch (IOException e) {
            throw new ReceiptException(getDownloadFile() + "：前置机文件" + fileName + "读取失败", e);
        }
    }
}
