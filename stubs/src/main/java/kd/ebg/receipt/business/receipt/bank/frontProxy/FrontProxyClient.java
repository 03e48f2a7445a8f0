/*
 * Stand-in for the host's link to the bank front: one TCP exchange with the host and port of
 * settings "bankHost" and "bankPort", in the bank's charset, waiting as long as its timeout.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class FrontProxyClient {

    /** Sends the framed request and gives back the framed reply, header and body. */
    public static String exchange(String request) {
        EBContext context = EBContext.getContext();
        FBEMetaDataTemplate metaData = context.getMetaData();
        try (Socket socket = new Socket(context.getSetting("bankHost"), Integer.parseInt(context.getSetting("bankPort")))) {
            socket.setSoTimeout((int) TimeUnit.SECONDS.toMillis(metaData.getTimeOut()));
            socket.getOutputStream().write(request.getBytes(metaData.getCharSet()));
            return readFrame(socket.getInputStream(), metaData.getCharSet());
        } catch (IOException e) {
            throw new ReceiptException("银行前置机通讯失败：" + e.getMessage(), e);
        }
    }

    /** Reads a 7-character header, "0" and the body's byte length padded with spaces, then the body. */
    public static String readFrame(InputStream input, String charset) throws IOException {
        DataInputStream in = new DataInputStream(input);
        byte[] head = new byte[7];
        in.readFully(head);
        byte[] body = new byte[Integer.parseInt(new String(head, charset).trim())];
        in.readFully(body);
        return new String(head, charset) + new String(body, charset);
    }
}
