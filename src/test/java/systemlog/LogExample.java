package systemlog;

import java.util.Arrays;

import javafx.application.Application;
import javafx.stage.Stage;

/**
 * Does a host program's part: starts SystemLog in GUI mode (or, given the
 * argument "file", in file mode), logs one entry of each kind and prints one
 * receipt.
 */
public class LogExample extends Application {

    public static void main(String[] args) {
        if (Arrays.asList(args).contains("file")) {
            // File mode needs no JavaFX stage, so null is passed and the JavaFX runtime is never
            // launched.
            new SystemLog(false).start(null);
            writeEntries();
        } else {
            // launch calls start on the JavaFX Application Thread, where the log window is built.
            launch(args);
        }
    }

    @Override
    public void start(Stage primaryStage) {
        new SystemLog(true).start(primaryStage);
        // Entries are written only after SystemLog has started, in both modes.
        writeEntries();
    }

    private static void writeEntries() {
        String className = LogExample.class.getName();
        SystemLog.LOG.writeLog("Example started");
        SystemLog.LOG.writeLogInit(className);
        SystemLog.LOG.writeLogAfterInit(className);
        SystemLog.LOG.writeLogLoad(className, "Main.fxml");
        SystemLog.LOG.writeLogAfterLoad(className, "Main.fxml");
        SystemLog.LOG.writeLogError(className, "example error");
        SystemLog.LOG.writeLogThread(className, "1");
        SystemLog.LOG.writeLogAfterThread(className, "1");
        SystemLog.LOG.printStruk("INV-0001", "Receipt INV-0001: 1 x Coffee 15000");
    }
}
