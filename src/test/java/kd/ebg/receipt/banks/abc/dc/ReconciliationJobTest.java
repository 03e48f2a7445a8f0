/*
 * Drives the statement job end to end through the fixture's example host, using files the fixture
 * writes under a temporary root. bills.txt lists each bill with its month, a checked-off flag and
 * an answer, and bill-lines.txt holds each bill's lines. start writes both before every test and
 * stop closes the fixture afterwards, so each test begins from the same four bills. The tests
 * check which bills become PDF files and where they are stored, how a feedback answer is uploaded
 * and written back into bills.txt, and which failures end the task with a ReceiptException.
 */
package kd.ebg.receipt.banks.abc.dc;

import static kd.ebg.receipt.banks.abc.dc.BankFixture.ACC_NO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.ebg.receipt.business.receipt.bank.task.balanceReconciliation.BalanceReconciliationResponseEB;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.reconciliation.ReconciliationDetail;
import kd.ebg.receipt.example.ExampleHost;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReconciliationJobTest {

    @TempDir
    Path root;
    private BankFixture bank;

    @BeforeEach
    void start() throws IOException {
        bank = new BankFixture(root);
        // Fields are read by position: the month, the bill number, filler, then a flag that is 0
        // while the bill is open and 1 once answered, and last the answer, Y or N, which is empty
        // while open.
        bank.write(bank.data.resolve("bills.txt"),
                "202412|B1|a|b|c|d|e|f|g|h|i|j|k|0|",
                "202412|B2|a|b|c|d|e|f|g|h|i|j|k|0|",
                "202411|B3|a|b|c|d|e|f|g|h|i|j|k|0|",
                "202412|B4|a|b|c|d|e|f|g|h|i|j|k|1|Y");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Sixty lines for B1, enough to push its PDF past one page. i=0 gives account
            // 622200012345610 with amount 0.00, and i=59 gives 622200012345669 with 59.00; B2 gets
            // no lines at all.
            lines.add("B1|11|6222000123456" + (10 + i) + "|156|ACME|1|" + i + ".00|0");
        }
        lines.addAll(Arrays.asList("B3|11|622200012345678|156|ACME|1|3.00|0", "B4|11|622200012345678|156|ACME|1|4.00|0"));
        bank.write(bank.data.resolve("bill-lines.txt"), lines.toArray(new String[0]));
    }

    @AfterEach
    void stop() throws IOException {
        bank.close();
    }

    @Test
    void openStatementsOfTheMonthBecomePdfFiles() throws IOException {
        // Only B1 is expected: B3 is of 202411, B4 is already answered, and B2, though open and of
        // 202412, has no lines.
        List<ReconciliationDetail> details = bank.host().reconciliation(ACC_NO, LocalDate.of(2024, 12, 15));

        assertEquals(1, details.size());
        ReconciliationDetail detail = details.get(0);
        assertEquals("B1", detail.getReconciliationNo());
        assertEquals("B1.pdf", detail.getFileName());
        assertTrue(Files.exists(bank.front.resolve(detail.getFileLink())));
        File pdf = new File(detail.getBankFilePath());
        // The PDF lands under files/ABC_DC/reconciliation, then the account, the query day as
        // yyyyMMdd and the bill number, while the file link resolves against the front folder
        // instead.
        assertEquals(root.resolve("files/ABC_DC/reconciliation/" + ACC_NO + "/20241215/B1.pdf").toFile(), pdf);
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(2, document.getNumberOfPages());
            String text = new PDFTextStripper().getText(document);
            // Each printed line is the bill line without its leading bill number, so
            // B1|11|622200012345610|... appears as 11|622200012345610|...; the first and last of
            // the 60 lines are checked.
            assertTrue(text.contains("11|622200012345610|156|ACME|1|0.00|0"));
            assertTrue(text.contains("11|622200012345669|156|ACME|1|59.00|0"));
        }
    }

    @Test
    void feedbackChecksAStatementOffOnce() throws IOException {
        ExampleHost host = bank.host();
        BalanceReconciliationResponseEB agreed = host.feedback("B3", "Y", "202411");
        // Read before the second call, so the upload checked is the one the agreed answer
        // produced; it is GBK text named after the bill.
        String upload = new String(Files.readAllBytes(bank.front.resolve("B3")), "GBK");
        BalanceReconciliationResponseEB again = host.feedback("B3", "N", "202411");
        BalanceReconciliationResponseEB disagreed = host.feedback("B2", "N", "202412");

        assertTrue(agreed.isSuccess());
        assertEquals("0000", agreed.getCode());
        // The upload keeps fields 1 to 4, 6 and 7 of B3's line, drops ACME and the final 0, then
        // adds the answer Y and a closing bar.
        assertEquals("B3|11|622200012345678|156|1|3.00|Y|\n", upload);
        assertFalse(again.isSuccess());
        // A second answer on an answered bill comes back as a failed response with code 2002
        // rather than an exception, and B3 keeps its Y.
        assertEquals("2002", again.getCode());
        assertTrue(disagreed.isSuccess());
        // Only the answered line changes, its flag going from 0 to 1 with the answer added; file
        // order and the other lines stay as they were.
        assertEquals(Arrays.asList("202412|B1|a|b|c|d|e|f|g|h|i|j|k|0|", "202412|B2|a|b|c|d|e|f|g|h|i|j|k|1|N",
                "202411|B3|a|b|c|d|e|f|g|h|i|j|k|1|Y", "202412|B4|a|b|c|d|e|f|g|h|i|j|k|1|Y"),
                Files.readAllLines(bank.data.resolve("bills.txt"), Charset.forName("GBK")));
    }

    @Test
    void failingBankCodesAndUnsupportedLoginsStopTheTask() {
        // An unknown bill gives bank code 2001, which ends the task as an exception, unlike the
        // 2002 above.
        ReceiptException unknown = assertThrows(ReceiptException.class, () -> bank.host().feedback("B9", "Y", "202412"));
        assertTrue(unknown.getMessage().contains("2001"));

        // With the login option off, reconciliation refuses with a message saying the bank does
        // not support statements.
        bank.set("isSupportReconciliation", "false");
        ReceiptException unsupported = assertThrows(ReceiptException.class, () -> bank.host().reconciliation(ACC_NO, LocalDate.of(2024, 12, 15)));
        assertEquals("该银行不支持对账单。", unsupported.getMessage());
    }
}
