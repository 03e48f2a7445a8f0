/*
 * The bank parameters of this bank version: the enterprise and operator numbers that every request
 * to the bank front carries (ReconciliationPacker.createABCRoot4New), and the milliseconds to wait
 * before a batch file is read (ReconciliationParser.getWaiting4DataTime).
 */
package kd.ebg.receipt.banks.abc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

/**
 * host.options() lists these three after the receipt options and in this order, and MetaDataTest
 * expects CorpNo, OpNo and waiting4Data last.
 */
public class BankBusinessConfig implements BankPropertyConfig {

    /**
     * A new list is built on every call, so a caller that changes the returned list affects no
     * other caller.
     */
    @Override
    public List<BankLoginConfig> getPropertyConfigItems() {
        // The first of the three flags is set only for CorpNo and OpNo, which default to an empty
        // string, while waiting4Data defaults to the text "500"; its key is
        // AbcDcMetaDataImpl.waiting4Data, the same name the test fixture sets to "0" so that no
        // wait happens in tests.
        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig("CorpNo",
                        new MultiLangEnumBridge("企业客户号", "BankBusinessConfig_0", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("银行分配的企业客户号。", "BankBusinessConfig_1", "ebg-receipt-banks-abc-dc"),
                        Lists.newArrayList(), Lists.newArrayList(), "", true, false, false),
                BankLoginConfigUtil.getMlBankLoginConfig("OpNo",
                        new MultiLangEnumBridge("操作员号", "BankBusinessConfig_2", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("银行分配的操作员号。", "BankBusinessConfig_3", "ebg-receipt-banks-abc-dc"),
                        Lists.newArrayList(), Lists.newArrayList(), "", true, false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(AbcDcMetaDataImpl.waiting4Data,
                        new MultiLangEnumBridge("等待数据时长", "BankBusinessConfig_4", "ebg-receipt-banks-abc-dc"),
                        new MultiLangEnumBridge("读取银行批量文件前等待的毫秒数，默认500。", "BankBusinessConfig_5", "ebg-receipt-banks-abc-dc"),
                        Lists.newArrayList(), Lists.newArrayList(), "500", false, false, false));
    }
}
