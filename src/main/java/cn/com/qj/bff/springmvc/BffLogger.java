/*
 * Wraps an SLF4J logger named after the given class; the two-argument forms join code and message
 * with one space through placeholders.
 */
package cn.com.qj.bff.springmvc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BffLogger {
    private final Logger logger;

    public BffLogger(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public void error(String code) {
        logger.error(code);
    }

    public void error(String code, String msg) {
        logger.error("{} {}", code, msg);
    }

    public void debug(String code, String msg) {
        logger.debug("{} {}", code, msg);
    }
}
