/*
 * Stand-in for the host's login option factory: builds the option a plug-in declares, with one
 * description line or several.
 */
package kd.ebg.egf.common.framework.conf;

import java.util.Collections;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
            List<MultiLangEnumBridge> optionNames, List<String> values, String defaultValue,
            boolean required, boolean multiple, boolean encrypted) {
        return getMlBankLoginConfig(key, name, Collections.singletonList(desc), optionNames, values, defaultValue, required, multiple);
    }

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, List<MultiLangEnumBridge> descLines,
            List<MultiLangEnumBridge> optionNames, List<String> values, String defaultValue,
            boolean required, boolean multiple) {
        return new BankLoginConfig(key, name, descLines, optionNames, values, defaultValue);
    }
}
