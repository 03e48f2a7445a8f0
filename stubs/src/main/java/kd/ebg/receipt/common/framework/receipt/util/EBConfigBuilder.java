/*
 * Stand-in for the host's config builder: a new instance of the config class, each String field
 * set from the bank login's setting of the same name.
 */
package kd.ebg.receipt.common.framework.receipt.util;

import java.lang.reflect.Field;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class EBConfigBuilder {

    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public Object buildConfig(Class<?> cls, String bankLoginId) {
        EBContext context = EBContext.getContext();
        if (!context.getBankLoginID().equals(bankLoginId)) {
            throw new ReceiptException("No settings for bank login " + bankLoginId);
        }
        try {
            Object config = cls.getDeclaredConstructor().newInstance();
            for (Field field : cls.getDeclaredFields()) {
                if (field.getType() == String.class) {
                    field.setAccessible(true);
                    field.set(config, context.getSetting(field.getName()));
                }
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new ReceiptException(e);
        }
    }
}
