package logging;

public interface ILoggerFactory {

    /**
     * Returns a {@link Logger} with the specified name.
     *
     * @param name name of the {@link Logger}
     * @return {@link Logger} instance
     */
    Logger getLogger(String name);
}
