/*
 * Stand-in for the bank's front server: a TCP server on a loopback port over a data folder and the
 * front machine's folder, in GBK. It reads a framed ap request and answers it with a framed ap
 * reply computed from the data files and the request, writing batch files, summary files and zips
 * into the front folder. The data folder holds:
 *   bills.txt       statements, 15 '|' fields a line: 0 month yyyyMM, 1 bill serial, 13 status
 *                   (0 open, 1 checked), 14 result
 *   bill-lines.txt  serial|province|account|currency|name|type|balance|flag
 *   details.txt     receipt summary lines, 19 '|' fields: 1 account, 3 date yyyyMMdd, 5 serial
 *   receipts/       receipt files named account-yyyyMMdd-receiptNo.ext
 * Usage: BankFront <port> <dataFolder> <frontFolder>
 */
package kd.ebg.receipt.example;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.common.base.Strings;

import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.business.receipt.bank.frontProxy.FrontProxyClient;

import org.jdom2.Element;

public class BankFront implements Runnable, Closeable {

    private static final String GBK = "GBK";

    private final ServerSocket server;
    private final Path data;
    private final Path front;

    public BankFront(int port, Path data, Path front) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.data = data;
        this.front = front;
    }

    public static void main(String[] args) throws IOException {
        BankFront bank = new BankFront(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("bank front on 127.0.0.1:" + bank.getPort());
        bank.run();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Answers one connection after another until closed. */
    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                String request = FrontProxyClient.readFrame(socket.getInputStream(), GBK);
                Element reply = answer(JDomUtils.str2Doc(request.substring(7), GBK).getRootElement());
                byte[] body = JDomUtils.root2StringWithoutXMLDeclaration(reply, GBK).getBytes(GBK);
                OutputStream out = socket.getOutputStream();
                out.write(Strings.padEnd("0" + body.length, 7, ' ').getBytes(GBK));
                out.write(body);
            } catch (IOException | RuntimeException e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    synchronized Element answer(Element request) throws IOException {
        String transCode = request.getChildTextTrim("CCTransCode");
        Element tcas = request.getChild("TCAS");
        String billSerial = JDomUtils.getUnNullChildTextTrim(tcas, "BillSerial");
        Element cmp = request.getChild("Cmp");
        String accNo = JDomUtils.getUnNullChildTextTrim(cmp, "DbAccNo");
        String transDate = JDomUtils.getUnNullChildTextTrim(cmp, "TransDate");
        List<String> bills = lines("bills.txt");
        String[] bill = bills.stream().map(BankFront::fields).filter(f -> f[1].equals(billSerial)).findFirst().orElse(null);
        switch (transCode) {
            case "DQLT02": {
                List<String> open = bills.stream().filter(line -> fields(line)[13].equals("0")).collect(Collectors.toList());
                return batch(transCode, String.join("|", open), open.size(), 15);
            }
            case "DQLT07": {
                if (bill == null) {
                    return reply("2001", "对账单不存在：" + billSerial, null);
                }
                List<String> accounts = lines("bill-lines.txt").stream().filter(line -> fields(line)[0].equals(billSerial))
                        .map(line -> line.substring(line.indexOf('|') + 1)).collect(Collectors.toList());
                return batch(transCode, String.join("|", accounts), accounts.size(), 7);
            }
            case "CMLR35": {
                String upload = JDomUtils.getUnNullChildTextTrim(cmp, "BatchFileName");
                if (bill == null || !bill[13].equals("0")) {
                    return reply("2002", "对账单不存在或已勾对：" + billSerial, null);
                }
                if (upload.isEmpty() || !Files.isRegularFile(front.resolve(upload))) {
                    return reply("2003", "勾对明细文件不存在：" + upload, null);
                }
                bill[13] = "1";
                bill[14] = "Y".equals(tcas.getChildTextTrim("AllTrue")) ? "Y" : "N";
                List<String> checked = bills.stream().map(line -> fields(line)[1].equals(billSerial) ? String.join("|", bill) : line)
                        .collect(Collectors.toList());
                Files.write(data.resolve("bills.txt"), checked, Charset.forName(GBK));
                return reply("0000", "交易成功", "0");
            }
            case "CQRA10": {
                List<String> details = lines("details.txt").stream()
                        .filter(line -> fields(line)[1].equals(accNo) && fields(line)[3].equals(transDate)).collect(Collectors.toList());
                if (details.isEmpty()) {
                    return reply("0000", "交易成功", "0");
                }
                return batch(transCode, String.join("\n", details) + "\n", details.size(), 19);
            }
            case "CMRA25":
            case "CMRA76": {
                String trJrn = JDomUtils.getUnNullChildTextTrim(cmp, "TrJrn");
                String prefix = accNo + "-" + transDate + "-" + (transCode.equals("CMRA76") ? trJrn + "." : "");
                List<Path> receipts = new ArrayList<>();
                if (Files.isDirectory(data.resolve("receipts"))) {
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(data.resolve("receipts"), prefix + "*")) {
                        files.forEach(receipts::add);
                    }
                }
                if (receipts.isEmpty()) {
                    return transCode.equals("CMRA76") ? reply("2004", "交易流水不存在：" + trJrn, null) : reply("0000", "交易成功", "0");
                }
                String zipName = accNo + "_" + transDate + "_" + Sequence.genSequence() + ".zip";
                try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(front.resolve(zipName)))) {
                    for (Path receipt : receipts) {
                        zip.putNextEntry(new ZipEntry(receipt.getFileName().toString()));
                        Files.copy(receipt, zip);
                    }
                }
                Element reply = reply("0000", "交易成功", "1");
                JDomUtils.addChild(JDomUtils.addChild(reply, "Cmp"), "BatchFileName", zipName);
                return reply;
            }
            default:
                return reply("2000", "不支持的交易：" + transCode, null);
        }
    }

    /** Writes the batch file into the front folder and names it in the reply. */
    private Element batch(String transCode, String content, int recordNum, int fieldNum) throws IOException {
        String batchFileName = transCode + "_" + Sequence.genSequence() + ".txt";
        Files.write(front.resolve(batchFileName), content.getBytes(GBK));
        Element reply = reply("0000", "交易成功", "1");
        JDomUtils.addChild(JDomUtils.addChild(reply, "Cmp"), "BatchFileName", batchFileName);
        Element cme = JDomUtils.addChild(reply, "Cme");
        JDomUtils.addChild(cme, "RecordNum", String.valueOf(recordNum));
        JDomUtils.addChild(cme, "FieldNum", String.valueOf(fieldNum));
        return reply;
    }

    private static Element reply(String respCode, String respInfo, String fileFlag) {
        Element reply = new Element("ap");
        JDomUtils.addChild(reply, "RespCode", respCode);
        JDomUtils.addChild(reply, "RespInfo", respInfo);
        JDomUtils.addChild(reply, "RxtInfo", respCode.equals("0000") ? "" : respInfo);
        if (fileFlag != null) {
            JDomUtils.addChild(reply, "FileFlag", fileFlag);
        }
        return reply;
    }

    private List<String> lines(String name) throws IOException {
        Path file = data.resolve(name);
        if (!Files.exists(file)) {
            return new ArrayList<>();
        }
        return Files.readAllLines(file, Charset.forName(GBK)).stream().filter(line -> !line.trim().isEmpty()).collect(Collectors.toList());
    }

    private static String[] fields(String line) {
        return line.split("\\|", -1);
    }
}
