package app.log;

import java.util.logging.Level;

/**
 * Writes log messages at java.util.logging levels
 */
public interface Logger {

    void log(Level level, String message);

    void log(Level level, String message, Throwable throwable);
}
