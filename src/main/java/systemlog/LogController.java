/*
 * Shows log lines in a read-only text area when it is loaded from FXML. Otherwise it appends log
 * entries and receipt text to files in per-month folders under the working directory. initialize
 * registers the instance with SystemLog, which then sends its log lines here. writeLogTxt and
 * cetakStruk build a folder under App-Logs or App-Receipt and pass a file name chosen by log type
 * or invoice. All file output goes through writeLogFile, which appends each entry followed by
 * CRLF.
 */
package systemlog;

import com.jfoenix.controls.JFXTextArea;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class LogController implements Initializable {

    @FXML
    private JFXTextArea txt_log;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Clears any text set in FXML and turns off editing, so only writeLog changes the area.
        txt_log.setText("");
        txt_log.setEditable(false);
        // Makes this FXML-created controller the shared target for GUI-mode log lines.
        SystemLog.setmLogControl(this);
    }

    public void writeLog(String log) {
        String textExisting = txt_log.getText();
        // Replaces the whole text with the old text plus the new line, so every entry ends up on
        // its own line.
        txt_log.setText(textExisting + log + "\n");
    }

    public void writeLogTxt(String type, String log) {
        String tFolder = "App-Logs";
        // The folder name carries the year-month stamp, so entries from one month share a folder.
        String tFolderLogs = "Logs [" + SystemLog.getDateFolderLog() + "]";
        File folder = new File(tFolder);
        // mkdir creates a single level, so the parent folder is made before the monthly folder
        // inside it; the boolean result is not checked.
        if (!folder.exists()) {
            folder.mkdir();
        }
        File folderLogs = new File(folder, tFolderLogs);
        if (!folderLogs.exists()) {
            folderLogs.mkdir();
        }
        String path = folderLogs.getAbsolutePath();
        writeLogTxt(path, type, log);
    }

    public void writeLogTxt(String path, String type, String log) {
        // The type becomes the file stem, so TRACE gives "trace.ez0.log" and every entry of that
        // type in a month lands in one file.
        String tFile = type + LogType.EXT;
        File filelog = new File(path, tFile);
        if (!filelog.exists()) {
            try {
                filelog.createNewFile();
            } catch (IOException ex) {
                // A creation failure is only logged, and the write below is still attempted.
                Logger.getLogger(LogController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        writeLogFile(filelog.getPath(), log);
    }

    public void cetakStruk(String faktur, String sVal) {
        String tFolder = "App-Receipt";
        String tFolderLogs = "Rec[" + SystemLog.getDateFolderLog() + "]";
        File folder = new File(tFolder);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File folderLogs = new File(folder, tFolderLogs);
        if (!folderLogs.exists()) {
            folderLogs.mkdir();
        }
        String path = folderLogs.getAbsolutePath();
        writeStrukTxt(path, faktur, sVal);
    }

    public void writeStrukTxt(String path, String faktur, String sText) {
        // An invoice "INV01" gives "INV01.struk.txt"; repeated calls with the same invoice append
        // to that file.
        String tFile = faktur + LogType.STRUK;
        File filelog = new File(path, tFile);
        if (!filelog.exists()) {
            try {
                filelog.createNewFile();
            } catch (IOException ex) {
                Logger.getLogger(LogController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        writeLogFile(filelog.getPath(), sText);
    }

    public void writeLogFile(String fileName, String log) {
        // The true flag opens the file in append mode, and try-with-resources closes the writer
        // even when a write fails. I/O errors are logged here and not passed to the caller.
        try (FileWriter writer = new FileWriter(fileName, true)) {
            writer.write(log);
            writer.write("\r\n");
        } catch (IOException e) {
            Logger.getLogger(LogController.class.getName()).log(Level.SEVERE, null, e);
        }
    }
}
