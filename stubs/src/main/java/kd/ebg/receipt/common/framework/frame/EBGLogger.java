/*
 * Stand-in for the host's logger, on java.util.logging.
 */
package kd.ebg.receipt.common.framework.frame;

import java.util.logging.Logger;

public class EBGLogger {

    private static final EBGLogger INSTANCE = new EBGLogger(Logger.getGlobal());

    private final Logger logger;

    private EBGLogger(Logger logger) {
        this.logger = logger;
    }

    public static EBGLogger getInstance() {
        return INSTANCE;
    }

    public EBGLogger getLogger(Class<?> cls) {
        return new EBGLogger(Logger.getLogger(cls.getName()));
    }

    public void info(String message) {
        logger.info(message);
    }
}
