/*
 * String constants for log file names: type names are file stems, and EXT and STRUK are suffixes.
 */
package systemlog;

public class LogType {

    public static final String TRACE = "trace";
    public static final String ERROR = "error";
    public static final String DB = "db";
    public static final String DB_ERROR = "db-error";
    public static final String THREAD = "thread";

    public static final String EXT = ".ez0.log";
    public static final String STRUK = ".struk.txt";

}
