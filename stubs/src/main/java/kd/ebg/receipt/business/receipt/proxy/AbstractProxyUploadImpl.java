/*
 * Stand-in for the host's front machine file service, upload side: writes the content into the
 * front folder (setting "frontFolder"); true on success.
 */
package kd.ebg.receipt.business.receipt.proxy;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.ebg.egf.common.context.EBContext;

public abstract class AbstractProxyUploadImpl {

    public abstract String getUploadFile();

    public abstract String getCharSetName();

    public abstract String getFileContent();

    public boolean doBiz(String fileName) {
        try {
            Files.write(Paths.get(EBContext.getContext().getSetting("frontFolder"), fileName), getFileContent().getBytes(getCharSetName()));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
