/*
 * Runs whole receipt tasks through an ExampleHost against the bank of BankFixture. Each test
 * checks what the host lists, read back with ABCDCFileParser, and what lands in the receipt
 * folder. Before each test the bank holds three receipts of ACC_NO, two of DAY and one of the next
 * day, and each file holds its own name; after each test the bank is closed. The tests cover push
 * mode, pull mode over the front machine and over SFTP, pull mode by serial, and the bank's
 * refusals.
 */
package kd.ebg.receipt.banks.abc.dc;

import static kd.ebg.receipt.banks.abc.dc.BankFixture.ACC_NO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.ebg.receipt.banks.abc.dc.service.receipt.ABCDCFileParser;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReceiptJobTest {

    private static final LocalDate DAY = LocalDate.of(2024, 12, 15);
    /**
     * The parsed form of the two DAY files the bank holds, in sorted order; the next-day file
     * never appears.
     */
    private static final List<String> PULLED = Arrays.asList("622200012345678|2024-12-15|TR1|e|e|e", "622200012345678|2024-12-15|TR2|e|e|e");

    @TempDir
    Path root;
    private BankFixture bank;
    private Path receiptFolder;

    @BeforeEach
    void start() throws IOException {
        bank = new BankFixture(root);
        // This is the bakPath of BankReceiptFetchListImpl for ACC_NO and DAY under the fixture's
        // fileRoot.
        receiptFolder = root.resolve("files/ABC_DC/receipt/" + ACC_NO + "/20241215");
        for (String name : new String[]{"20241215-TR1.pdf", "20241215-TR2.pdf", "20241216-TR3.pdf"}) {
            bank.write(bank.data.resolve("receipts/" + ACC_NO + "-" + name), name);
        }
    }

    @AfterEach
    void stop() throws IOException {
        bank.close();
    }

    /** What the host reads of each listed file name with the plug-in's parser, sorted. */
    private List<String> receipts(String accNo) {
        // Each call runs a full task with the current settings, because host builds a new host
        // every time.
        List<DownloadListDetail> details = bank.host().receipt(accNo, DAY);
        // Sorting the results makes the comparison independent of the order in which files are
        // listed.
        return details.stream().map(detail -> {
            ABCDCFileParser parser = new ABCDCFileParser();
            parser.setFileName(detail.getFileName());
            return String.join("|", parser.getAccNo(), parser.getDate().toString(), parser.getReceiptNo(), parser.getOppAccNo(),
                    parser.getAmount(), parser.getCdFlag());
        }).sorted().collect(Collectors.toList());
    }

    /**
     * Returns the folder's file names in sorted order; a missing folder makes Files.list throw
     * NoSuchFileException.
     */
    private List<String> receiptFolder() throws IOException {
        try (Stream<Path> files = Files.list(receiptFolder)) {
            return files.map(file -> file.getFileName().toString()).sorted().collect(Collectors.toList());
        }
    }

    @Test
    void pushModeTakesTheAccountFolderWithOrWithoutAreaCode() throws IOException {
        // The second account gets area code 22, so its pushed folder is 22 followed by the
        // account, while ACC_NO's folder is the bare account.
        bank.set("abcPushMode", "true", "account.6222000999999991234", "22");
        Path pushed = root.resolve("pushed");
        bank.write(pushed.resolve(ACC_NO + "/R_20241215_11622200012345678_RC1_953100010001234_150.00_1_D.pdf"), "r");
        Path otherDay = bank.write(pushed.resolve(ACC_NO + "/R_20241216_11622200012345678_RC2_953100010001234_1.00_1_D.pdf"), "r");
        bank.write(pushed.resolve("226222000999999991234/R_20241215_6222000999999991234_RC3_8862220005550001111_9.50_1_C.pdf"), "r");

        // Of the two files pushed for ACC_NO, only the one dated DAY is listed.
        assertEquals(Collections.singletonList("622200012345678|2024-12-15|RC1|953100010001234|150.00|D"), receipts(ACC_NO));
        assertEquals(Collections.singletonList("6222000999999991234|2024-12-15|RC3|8862220005550001111|9.50|C"), receipts("6222000999999991234"));
        // The listed receipt now sits in the receipt folder under the name it was pushed with.
        assertTrue(Files.exists(receiptFolder.resolve("R_20241215_11622200012345678_RC1_953100010001234_150.00_1_D.pdf")));
        // The next-day file stays where it was pushed.
        assertTrue(Files.exists(otherDay));
        // The area-code folder is gone once its only file has been taken.
        assertFalse(Files.exists(pushed.resolve("226222000999999991234")));
    }

    @Test
    void pullModeFetchesTheDayZipOverTheFrontMachine() throws IOException {
        // historychoose is unset here, so the default CMRA25 fetches the day's zip through the
        // front machine.
        assertEquals(PULLED, receipts(ACC_NO));
        // Only the two DAY receipts remain in the folder: the zip was deleted after unpacking, and
        // the next-day receipt was never there.
        assertEquals(Arrays.asList(ACC_NO + "-20241215-TR1.pdf", ACC_NO + "-20241215-TR2.pdf"), receiptFolder());
    }

    @Test
    void pullModeFetchesTheDayZipOverSftp() throws IOException {
        // An SSH server in the same process serves the front folder as its root to one user, so
        // ftpPath "/" reaches the zip the bank writes there.
        SshServer sftp = SshServer.setUpDefaultServer();
        sftp.setHost("127.0.0.1");
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((user, password, session) -> "abc".equals(user) && "secret".equals(password));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(bank.front));
        sftp.start();
        try {
            bank.set("receiptAchieveWay", "sftp", "ftpPath", "/", "ftpIp", "127.0.0.1", "ftpPort", String.valueOf(sftp.getPort()),
                    "ftpUserName", "abc", "ftpPassword", "secret");
            assertEquals(PULLED, receipts(ACC_NO));
            // With a wrong password the download fails, and the ReceiptException message starts
            // with the SFTP failure text.
            bank.set("ftpPassword", "wrong");
            assertTrue(assertThrows(ReceiptException.class, () -> receipts(ACC_NO)).getMessage().startsWith("SFTP连接或下载失败"));
        } finally {
            // The server is stopped at once, even when an assertion above has failed.
            sftp.stop(true);
        }
    }

    @Test
    void pullModeBySerialFetchesTheReceiptOfEachSummaryLine() throws IOException {
        // This DAY receipt is not in the summary, and CMRA25 would bring it, so its absence below
        // shows that only the summary's serials are fetched.
        bank.write(bank.data.resolve("receipts/" + ACC_NO + "-20241215-TR9.pdf"), "not in the summary");
        // The sixth field of each summary line is the serial, and TR3 is dated the day after DAY.
        bank.write(bank.data.resolve("details.txt"),
                "11|622200012345678|156|20241215|0930|TR1|a|b|c|d|31|953100010001234|156|e|f|g|h|i|150.00",
                "11|622200012345678|156|20241215|1015|TR2|a|b|c|d|11|622200055500011|156|e|f|g|h|i|2300.75",
                "11|622200012345678|156|20241216|1015|TR3|a|b|c|d|11|622200055500011|156|e|f|g|h|i|10.00");
        bank.set("historychoose", AbcDcMetaDataImpl.CQRA10_CMRA76);

        assertEquals(PULLED, receipts(ACC_NO));
        assertEquals(Arrays.asList(ACC_NO + "-20241215-TR1.pdf", ACC_NO + "-20241215-TR2.pdf"), receiptFolder());
    }

    @Test
    void pullModeReportsTheBanksRefusals() throws IOException {
        // The day before DAY has no receipts, and the bank's refusal reaches the caller as a
        // ReceiptException whose message contains 无文件.
        ReceiptException noReceipts = assertThrows(ReceiptException.class, () -> bank.host().receipt(ACC_NO, DAY.minusDays(1)));
        assertTrue(noReceipts.getMessage().contains("无文件"));

        // TR7 is in the summary but the bank holds no receipt for it, so the CMRA76 call fails.
        bank.write(bank.data.resolve("details.txt"), "11|622200012345678|156|20241215|0930|TR7|a|b|c|d|31|953100010001234|156|e|f|g|h|i|1.00");
        bank.set("historychoose", AbcDcMetaDataImpl.CQRA10_CMRA76);
        ReceiptException unknownSerial = assertThrows(ReceiptException.class, () -> bank.host().receipt(ACC_NO, DAY));
        // The failure message carries the bank's code 2004.
        assertTrue(unknownSerial.getMessage().contains("2004"));
    }
}
