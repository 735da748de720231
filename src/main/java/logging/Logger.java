/*
 * Declares a named logger with levelled, tagged and marker messages plus an enabled check;
 * implementations supply all the behaviour.
 */
package logging;

import model.ProductItem;

public interface Logger {

    void log(Integer level, Object tag, String message);
    void info(String message);
    void error(String message, Throwable throwable);
    void debug(Object tag, String message);

    void logWithMarker(String tag, ProductItem marker);
    boolean isEnabled();
    void trace(String s);
    String getName();
}
