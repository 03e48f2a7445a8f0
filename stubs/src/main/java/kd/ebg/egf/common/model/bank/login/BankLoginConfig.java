/*
 * Stand-in for the host's login option: key, name, description lines, option names with their
 * stored values, default value and show-by rule.
 */
package kd.ebg.egf.common.model.bank.login;

import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

@Getter
@RequiredArgsConstructor
public class BankLoginConfig {

    private final String key;
    private final MultiLangEnumBridge name;
    private final List<MultiLangEnumBridge> descLines;
    private final List<MultiLangEnumBridge> optionNames;
    private final List<String> values;
    private final String defaultValue;
    @Setter
    private ShowByFieldAndVal showByFieldAndVal;
}
