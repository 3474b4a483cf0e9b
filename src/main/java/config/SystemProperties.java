package config;

public interface SystemProperties {
    public static final String fileEncoding = System.getProperty("file.encoding");

    /**
     * Computed once when the interface is initialised; begin$ always returns true.
     */
    public static final boolean begin$ = begin$();

    // Reads the file separator property; the value itself is not kept.
    public static boolean begin$() {
        System.getProperty("file.separator");

        return true;
    }
}
