/*
 * A JavaFX Application that sends timestamped log lines either to an on-screen window or to text
 * files, through one shared static LogController. The static isGUI flag, set by the boolean
 * constructor, picks the path. In GUI mode, start loads Log.fxml, whose controller registers
 * itself through setmLogControl. Otherwise start creates a plain controller used only for file
 * output. Each write method adds a millisecond timestamp and a label, then sends the line to the
 * text area or to a file named by its LogType. The write methods dereference mLogControl, so a
 * controller must be registered before any of them is called.
 */
package systemlog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

public class SystemLog extends Application {

    /**
     * Shared by all instances; it stays null until start or the FXML controller's initialize sets
     * it.
     */
    private static LogController mLogControl;
    /**
     * Built with the no-arg constructor, so creating it leaves isGUI unchanged.
     */
    public static SystemLog LOG = new SystemLog();
    /**
     * Because the flag is static, the last boolean constructor call decides routing for every
     * instance, LOG included.
     */
    public static boolean isGUI;

    public SystemLog() {
    }

    public SystemLog(boolean isGUI) {
        SystemLog.isGUI = isGUI;
    }

    @Override
    public void start(Stage primaryStage) {
        try {
            if (isGUI) {
                windows("Log.fxml");
            } else {
                // Created with new rather than through FXML, so txt_log is never injected and only
                // the file-writing paths apply.
                mLogControl = new LogController();
            }
        } catch (Exception ex) {
            // Arrays.toString flattens the stack trace into a single string inside the braces of
            // the error entry.
            writeLogError(this.getClass().getName(), Arrays.toString(ex.getStackTrace()));
        }
    }

    private void windows(String path) throws Exception {

        // The path is resolved relative to this class's package, and loading it creates the
        // LogController whose initialize registers it.
        Parent root = FXMLLoader.load(this.getClass().getResource(path));
        Stage stage = new Stage();
        Scene scene = new Scene(root);

        stage.setTitle("System LOG:: Version 1.0.0");
        stage.getIcons().add(new Image("/systemlog/icons8_console_68px.png"));
        stage.setScene(scene);
        stage.show();

    }

    public static LogController getmLogControl() {
        return mLogControl;
    }

    public static void setmLogControl(LogController mLogControl) {
        SystemLog.mLogControl = mLogControl;
    }

    public void writeLog(String log) {
        String tLogs = "[" + getTimeLog() + "]: " + log;
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            // In file mode this goes to trace.ez0.log in the current month's folder.
            mLogControl.writeLogTxt(LogType.TRACE, tLogs);
        }
    }

    public void writeLogInit(String className) {
        String tLogs = "[" + getTimeLog() + "]: Initialize form->" + className;
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            mLogControl.writeLogTxt(LogType.TRACE, tLogs);
        }
    }

    public void writeLogAfterInit(String className) {
        String tLogs = "[" + getTimeLog() + "]: Done Initialize form->" + className;
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            mLogControl.writeLogTxt(LogType.TRACE, tLogs);
        }
    }

    public void writeLogError(String className, String error) {
        // With className "Main" and error "x", this builds "[stamp]: Error->Main {x}", which goes
        // to error.ez0.log in file mode.
        String tLogs = "[" + getTimeLog() + "]: Error->" + className + " {" + error + "}";
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            mLogControl.writeLogTxt(LogType.ERROR, tLogs);
        }
    }

    public void writeLogLoad(String className, String url) {
        String tLogs = "[" + getTimeLog() + "]: Prepare load form->" + className + " <" + url + ">";
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            mLogControl.writeLogTxt(LogType.TRACE, tLogs);
        }
    }

    public void writeLogAfterLoad(String className, String url) {
        String tLogs = "[" + getTimeLog() + "]: Done load form->" + className + " <" + url + ">";
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            mLogControl.writeLogTxt(LogType.TRACE, tLogs);
        }
    }

    public void writeLogThread(String className, String threadId) {
        String tLogs = "[" + getTimeLog() + "]: Start run thread " + threadId + " ->" + className;
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            // Thread start and stop entries share thread.ez0.log in file mode.
            mLogControl.writeLogTxt(LogType.THREAD, tLogs);
        }
    }

    public void writeLogAfterThread(String className, String threadId) {
        String tLogs = "[" + getTimeLog() + "]: Stop run thread " + threadId + " ->" + className;
        if (isGUI) {
            mLogControl.writeLog(tLogs);
        } else {
            mLogControl.writeLogTxt(LogType.THREAD, tLogs);
        }
    }

    public void printStruk(String faktur, String sVal) {
        // Receipts are always written to files, whatever the value of isGUI.
        mLogControl.cetakStruk(faktur, sVal);
    }

    public String getTimeLog() {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between callers.
        SimpleDateFormat tFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS");
        return tFormat.format(new Date());
    }

    public static String getDateFolderLog() {
        // A four-digit year, a dash and a two-digit month, so a new log folder and a new receipt
        // folder begin each calendar month.
        SimpleDateFormat tFormat = new SimpleDateFormat("yyyy-MM");
        return tFormat.format(new Date());
    }
}
