/*
 * Stand-in for the host's multi-language text: the text with its resource key and module.
 */
package kd.ebg.egf.common.framework.lang;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class MultiLangEnumBridge {

    private final String description;
    private final String key;
    private final String module;
}
