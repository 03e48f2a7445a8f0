/*
 * Stand-in for the host's sequence generator: a new, increasing number on every call.
 */
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis());

    public static long genSequence() {
        return LAST.incrementAndGet();
    }
}
