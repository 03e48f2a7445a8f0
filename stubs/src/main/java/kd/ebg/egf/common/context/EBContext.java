/*
 * Stand-in for the host's request context: the bank login and customer a task runs for, the loaded
 * bank metadata, and that login's settings (each option's default, overridden by the settings
 * file). The example host sets it before it runs a service.
 */
package kd.ebg.egf.common.context;

import java.util.Map;

import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class EBContext {

    private static EBContext context;

    private final String bankLoginID;
    private final String customID;
    private final FBEMetaDataTemplate metaData;
    private final Map<String, String> settings;

    public static EBContext getContext() {
        return context;
    }

    public static void setContext(EBContext newContext) {
        context = newContext;
    }

    public String getSetting(String key) {
        return settings.get(key);
    }
}
