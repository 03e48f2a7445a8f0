/*
 * Stand-in for the host's show-by rule: an option is shown only while another option, by key,
 * holds the given value.
 */
package kd.ebg.egf.common.model.bank;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ShowByFieldAndVal {

    private final String field;
    private final String value;
}
