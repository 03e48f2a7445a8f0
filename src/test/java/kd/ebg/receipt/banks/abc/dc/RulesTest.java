/*
 * Unit checks of the bank plug-in's static rules against fixed input: account number trimming,
 * account type prefixes, the receipt file name filter, the framing and content of request packets,
 * and the parsing of receipt and statement replies. frame builds a reply the way the bank front
 * sends one: a seven-character header of 0 and the body's GBK byte length, padded with spaces,
 * then the body. Each test that reaches packers or parsers opens a BankFixture in the temporary
 * root, builds its host first, and closes the fixture through try-with-resources.
 */
package kd.ebg.receipt.banks.abc.dc;

import static kd.ebg.receipt.banks.abc.dc.BankFixture.ACC_NO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import com.google.common.base.Strings;

import kd.ebg.receipt.banks.abc.dc.constants.AccTypeEnum;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.PDFFilter;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptFileConvertUtils;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptPacker;
import kd.ebg.receipt.banks.abc.dc.service.receipt.util.ReceiptParser;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationPacker;
import kd.ebg.receipt.banks.abc.dc.service.reconciliation.utils.ReconciliationParser;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListTask;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {

    private static final Charset GBK = Charset.forName("GBK");
    private static final LocalDate DAY = LocalDate.of(2024, 12, 15);
    /**
     * Code 0000 but FileFlag 0: the bank answered yet offers no file.
     */
    private static final String NO_FILE = frame("<ap><RespCode>0000</RespCode><RespInfo>ok</RespInfo><FileFlag>0</FileFlag></ap>");
    /**
     * A failing code, 2001, with an extra info element.
     */
    private static final String FAILING = frame("<ap><RespCode>2001</RespCode><RespInfo>bad</RespInfo><RxtInfo>x</RxtInfo></ap>");

    @TempDir
    Path root;

    private static String frame(String xml) {
        // The length counts GBK bytes, not characters, so a 95-byte body gets the header "095"
        // followed by four spaces.
        return Strings.padEnd("0" + xml.getBytes(GBK).length, 7, ' ') + xml;
    }

    /**
     * A successful reply, FileFlag 1, that names a summary file in the front folder.
     */
    private static String summaryReply(String fileName) {
        return frame("<ap><RespCode>0000</RespCode><RespInfo>ok</RespInfo><FileFlag>1</FileFlag><Cmp><BatchFileName>" + fileName
                + "</BatchFileName></Cmp></ap>");
    }

    @Test
    void accountNumbersAreCutTo15Or19() {
        assertNull(ReceiptFileConvertUtils.fixAccNoTo15Or19(null));
        // A null comes back as null, and a leading space is trimmed while all 19 digits are kept.
        assertEquals("6222000123456789012", ReceiptFileConvertUtils.fixAccNoTo15Or19(" 6222000123456789012"));
        // 21 characters lose their first two, 11, to reach 19.
        assertEquals("6222000123456789012", ReceiptFileConvertUtils.fixAccNoTo15Or19("116222000123456789012"));
        // 17 characters lose their leading 11 to reach 15.
        assertEquals("622200012345678", ReceiptFileConvertUtils.fixAccNoTo15Or19("11622200012345678"));
        // 12 digits fit neither length and come back unchanged.
        assertEquals("123456789012", ReceiptFileConvertUtils.fixAccNoTo15Or19("123456789012"));
    }

    @Test
    void accountTypePrefixesAreFoundInAnyCaseAndStripped() {
        // The ftn prefix is found in lower case as well; no prefix, or null, gives DEFAULT.
        assertEquals(AccTypeEnum.FTN, AccTypeEnum.getAccNoType("ftn622200012345678"));
        assertEquals(AccTypeEnum.DEFAULT, AccTypeEnum.getAccNoType("622200012345678"));
        assertEquals(AccTypeEnum.DEFAULT, AccTypeEnum.getAccNoType(null));
        // The prefix of the given type is removed, leaving the bare 15 digits.
        assertEquals("622200012345678", AccTypeEnum.splitAccNo("ftn622200012345678", AccTypeEnum.FTN));
    }

    @Test
    void pdfFilterTakesTheAccountsFilesOfTheDayAndType() {
        PDFFilter pdf = new PDFFilter(ACC_NO, "20241215", "PDF");
        File dir = new File(".");
        // Both name forms pass: account-day-serial.pdf, and the R_ form carrying the day and the
        // account after 11, even with an upper-case extension.
        assertTrue(pdf.accept(dir, ACC_NO + "-20241215-TR1.pdf"));
        assertTrue(pdf.accept(dir, "R_20241215_11" + ACC_NO + "_RC1_1_2.00_1_D.PDF"));
        // Another extension, another day or another account is refused.
        assertFalse(pdf.accept(dir, ACC_NO + "-20241215-TR1.ofd"));
        assertFalse(pdf.accept(dir, ACC_NO + "-20241216-TR1.pdf"));
        assertFalse(pdf.accept(dir, "622200012345679-20241215-TR1.pdf"));
    }

    @Test
    void requestsCarryTheBodysByteLengthInTheHeader() throws IOException {
        try (BankFixture bank = new BankFixture(root)) {
            // Built before any packer runs, as in each test here that calls packers or parsers.
            bank.host();
            String statement = ReconciliationPacker.dQLT07RequestPack("DQLT07", "账单1");
            String body = statement.substring(7);
            // 账单1 is three characters but five GBK bytes, and the header counts the bytes.
            assertEquals(Strings.padEnd("0" + body.getBytes(GBK).length, 7, ' '), statement.substring(0, 7));
            assertTrue(body.contains("<CCTransCode>DQLT07</CCTransCode>") && body.contains("<CorpNo>C1</CorpNo>"));
            String receipt = ReceiptPacker.receiptRequestPack("CMRA76", "FTE" + ACC_NO, DAY, "TR1");
            // The FTE-prefixed account goes out whole in DbAccNo, with the day as yyyyMMdd and the
            // serial in TrJrn.
            assertTrue(receipt.contains("<Cmp><DbAccNo>FTE" + ACC_NO + "</DbAccNo><TransDate>20241215</TransDate><TrJrn>TR1</TrJrn></Cmp>"));
            // A null serial leaves the TrJrn element out altogether.
            assertFalse(ReceiptPacker.receiptRequestPack("CMRA25", ACC_NO, DAY, null).contains("TrJrn"));
        }
    }

    @Test
    void receiptRepliesWithoutAFileAreErrors() throws IOException {
        try (BankFixture bank = new BankFixture(root)) {
            bank.host();
            DownloadListTask task = new DownloadListTask("LOGIN", ACC_NO, DAY);
            // An empty reply and a 0000 reply without a file both throw, since a detail query must
            // yield a file.
            assertThrows(ReceiptException.class, () -> ReceiptParser.detailResponseParser(task, ""));
            assertThrows(ReceiptException.class, () -> ReceiptParser.detailResponseParser(task, NO_FILE));
            // A failing code throws with the code in its message.
            assertTrue(assertThrows(ReceiptException.class, () -> ReceiptParser.detailResponseParser(task, FAILING)).getMessage().contains("2001"));
            // The same-day parser instead returns null for a failing code.
            assertNull(ReceiptParser.todayReceiptResponseParse(frame("<ap><RespCode>9999</RespCode><RespInfo>x</RespInfo></ap>"), "GBK"));
        }
    }

    @Test
    void summaryFilesAreReadWholeOrNotAtAll() throws IOException {
        try (BankFixture bank = new BankFixture(root)) {
            bank.host();
            DownloadListTask task = new DownloadListTask("LOGIN", ACC_NO, DAY);
            // The second line has only 4 of the 19 fields the first one has.
            bank.write(bank.front.resolve("short.txt"), "11|622200012345678|156|20241215|0930|TR1|a|b|c|d|31|953100010001234|156|e|f|g|h|i|1.00",
                    "11|622200012345678|156|20241215");

            // One short line fails the whole file.
            assertThrows(ReceiptException.class, () -> ReceiptParser.detailResponseParser(task, summaryReply("short.txt")));
            // No copy of the failed file is left under the account and day.
            assertFalse(Files.exists(root.resolve("files/ABC_DC/receipt/" + ACC_NO + "/20241215/short.txt")));
            // A named file absent from the front folder gives an empty list, not an error.
            assertTrue(ReceiptParser.detailResponseParser(task, summaryReply("missing.txt")).isEmpty());
        }
    }

    @Test
    void statementQueriesThrowOnFailingCodes() throws IOException {
        try (BankFixture bank = new BankFixture(root)) {
            bank.host();
            // The statement list query also throws on a failing code, with the code in its
            // message.
            assertTrue(assertThrows(ReceiptException.class, () -> ReconciliationParser.dQLT02RequestParser(FAILING, DAY)).getMessage().contains("2001"));
        }
    }
}
