/*
 * Gives each receipt test a running bank front and a property set for an ExampleHost, with
 * defaults for pull mode through the front machine, area code 11 for ACC_NO and a zero wait before
 * batch files are read. A test changes a setting with set before it calls host, and close stops
 * the bank thread.
 */
package kd.ebg.receipt.banks.abc.dc;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;

import kd.ebg.receipt.example.BankFront;
import kd.ebg.receipt.example.ExampleHost;

/** The bank front stand-in on a free loopback port over folders of a test, and the settings of an example host. */
class BankFixture implements AutoCloseable {

    static final String ACC_NO = "622200012345678";

    final Path root;
    final Path data;
    final Path front;
    final BankFront bank;
    final Properties settings = new Properties();

    BankFixture(Path root) throws IOException {
        this.root = root;
        // data is the parent of the created receipts folder, so the bank sees data/receipts, where
        // the tests drop their files.
        data = Files.createDirectories(root.resolve("data/receipts")).getParent();
        front = Files.createDirectories(root.resolve("front"));
        bank = new BankFront(0, data, front);
        new Thread(bank).start();
        set("bankLoginID", "LOGIN", "customID", "CUSTOMER", "bankHost", "127.0.0.1", "bankPort", String.valueOf(bank.getPort()),
                "frontFolder", front.toString(), "fileRoot", root.resolve("files").toString(), "ftpPath", root.resolve("pushed").toString(),
                "account." + ACC_NO, "11", "abcPushMode", "false", "receiptAchieveWay", "bank_login", "waiting4Data", "0",
                "isSupportReconciliation", "true", "CorpNo", "C1", "OpNo", "O1");
    }

    /**
     * Arguments come as key, value pairs; a later key replaces an earlier one, and an odd count
     * throws ArrayIndexOutOfBoundsException.
     */
    BankFixture set(String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            settings.setProperty(keyValues[i], keyValues[i + 1]);
        }
        return this;
    }

    /**
     * A fresh host is built on every call, so settings changed since the last call take effect.
     */
    ExampleHost host() {
        return new ExampleHost(settings);
    }

    Path write(Path file, String... lines) throws IOException {
        Files.createDirectories(file.getParent());
        // The lines are written in GBK, the charset MetaDataTest expects of this bank, and missing
        // parent folders are created first.
        return Files.write(file, Arrays.asList(lines), Charset.forName("GBK"));
    }

    @Override
    public void close() throws IOException {
        bank.close();
    }
}
