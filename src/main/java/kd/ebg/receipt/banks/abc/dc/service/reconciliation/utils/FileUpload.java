/*
 * Upload counterpart of FileDownLoad: it names the uploadFile service and uses the request-context
 * charset. It also carries a fileContent string, which is set and read through its accessors.
 */
package kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils;

import kd.ebg.receipt.business.receipt.proxy.AbstractProxyUploadImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

public class FileUpload extends AbstractProxyUploadImpl {
    /**
     * 服务名称
     */
    private static String uploadFile = "uploadFile";

    /**
     * 文件内容
     */
    private String fileContent;
    @Override
    public String getUploadFile() {
        return uploadFile;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    @Override
    public String getCharSetName() {
        return RequestContextUtils.getCharset();
    }
}
