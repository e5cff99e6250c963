/*
 * Hands out loggers that forward to java.util.logging. Each call to getLogger wraps the JDK logger
 * of that name in a small adapter, and the adapter maps the five-level trace-to-fatal scheme onto
 * JDK levels.
 */
package norterex;

import java.util.logging.Level;

/**
 * Hands out named loggers; they write through java.util.logging.
 */
public final class LogFactory {
    private LogFactory() {
    }

    /**
     * The JDK returns the logger already registered under the name, if there is one, but each call
     * still builds a new adapter around it.
     */
    public static Logger getLogger(String name) {
        return new JdkLogger(java.util.logging.Logger.getLogger(name));
    }

    /**
     * Maps the levels as follows: trace to FINEST, debug to FINE, info to INFO, warn to WARNING,
     * and both error and fatal to SEVERE.
     */
    private static final class JdkLogger implements Logger {
        private final java.util.logging.Logger logger;

        JdkLogger(java.util.logging.Logger logger) {
            this.logger = logger;
        }

        public boolean isTraceEnabled() {
            return logger.isLoggable(Level.FINEST);
        }

        public boolean isDebugEnabled() {
            return logger.isLoggable(Level.FINE);
        }

        public boolean isInfoEnabled() {
            return logger.isLoggable(Level.INFO);
        }

        public void error(Object obj) {
            log(Level.SEVERE, obj, null);
        }

        public void error(Object obj, Throwable th) {
            log(Level.SEVERE, obj, th);
        }

        public void warn(Object obj) {
            log(Level.WARNING, obj, null);
        }

        public void warn(Object obj, Throwable th) {
            log(Level.WARNING, obj, th);
        }

        public void info(Object obj) {
            log(Level.INFO, obj, null);
        }

        public void info(Object obj, Throwable th) {
            log(Level.INFO, obj, th);
        }

        public void debug(Object obj) {
            log(Level.FINE, obj, null);
        }

        public void debug(Object obj, Throwable th) {
            log(Level.FINE, obj, th);
        }

        public void trace(Object obj) {
            log(Level.FINEST, obj, null);
        }

        public void trace(Object obj, Throwable th) {
            log(Level.FINEST, obj, th);
        }

        public void fatal(Object obj) {
            log(Level.SEVERE, obj, null);
        }

        public void fatal(Object obj, Throwable th) {
            log(Level.SEVERE, obj, th);
        }

        /**
         * Checks the level first, so String.valueOf, and with it the object's toString, runs only
         * when the record will be logged. A null object is logged as "null", and a null throwable
         * gives a record with no stack trace.
         */
        private void log(Level level, Object obj, Throwable th) {
            if (logger.isLoggable(level)) {
                logger.log(level, String.valueOf(obj), th);
            }
        }
    }
}
