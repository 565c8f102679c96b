/*
 * Tests SystemLog in both modes through its shared static LOG instance. The file-mode tests delete
 * their target files, start a non-GUI SystemLog, write entries and compare what lands on disk
 * after stripping timestamps. The GUI test starts the JavaFX toolkit, builds the window on the FX
 * thread, hands the resulting Stage back through a future and then checks its title, icon and text
 * area.
 */
package systemlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jfoenix.controls.JFXTextArea;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;

class SystemLogTest {

    /**
     * Computed once at class load, so a run that crosses a month boundary would look in the
     * previous month's folder.
     */
    private static final String MONTH = YearMonth.now().toString();
    /**
     * Matches a bracketed two-digit, two-digit, four-digit date, a time with milliseconds, then a
     * colon and space.
     */
    private static final String STAMP = "^\\[\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}\\]: ";

    /**
     * Lines without a leading stamp pass through unchanged.
     */
    private static List<String> withoutStamps(List<String> lines) {
        return lines.stream().map(line -> line.replaceFirst(STAMP, "")).toList();
    }

    @Test
    void fileModeAppendsEachKindToItsFileInTheMonthFolder() throws IOException {
        Path folder = Path.of("App-Logs", "Logs [" + MONTH + "]");
        Path trace = folder.resolve("trace.ez0.log");
        Path error = folder.resolve("error.ez0.log");
        Path thread = folder.resolve("thread.ez0.log");
        // Entries are appended, so leftovers from earlier runs would add extra lines to the
        // comparisons.
        for (Path file : List.of(trace, error, thread)) {
            Files.deleteIfExists(file);
        }

        new SystemLog(false).start(null);
        SystemLog.LOG.writeLog("first trace");
        SystemLog.LOG.writeLogError("Caller", "broken");
        SystemLog.LOG.writeLogThread("Caller", "7");
        SystemLog.LOG.writeLog("second trace");

        assertEquals(List.of("first trace", "second trace"), withoutStamps(Files.readAllLines(trace)));
        assertEquals(List.of("Error->Caller {broken}"), withoutStamps(Files.readAllLines(error)));
        assertEquals(List.of("Start run thread 7 ->Caller"), withoutStamps(Files.readAllLines(thread)));
    }

    @Test
    void printStrukWritesTheReceiptInTheMonthFolder() throws IOException {
        Path receipt = Path.of("App-Receipt", "Rec[" + MONTH + "]", "INV-0001.struk.txt");
        Files.deleteIfExists(receipt);

        new SystemLog(false).start(null);
        SystemLog.LOG.printStruk("INV-0001", "Total 15000");

        // The receipt is expected to end with CRLF on every platform.
        assertEquals("Total 15000\r\n", Files.readString(receipt));
    }

    @Test
    void guiModeOpensTheWindowAndShowsEachEntry() throws Exception {
        // Platform.startup throws if the toolkit is already running, so only one test per JVM can
        // call it.
        Platform.startup(() -> { });
        CompletableFuture<Stage> opened = new CompletableFuture<>();
        // Any failure completes the future exceptionally, so the test fails instead of waiting out
        // the timeout.
        Platform.runLater(() -> {
            try {
                new SystemLog(true).start(null);
                SystemLog.LOG.writeLog("first entry");
                SystemLog.LOG.writeLogError("Caller", "broken");
                // Relies on the log window being the first open window.
                opened.complete((Stage) Window.getWindows().get(0));
            } catch (Throwable t) {
                opened.completeExceptionally(t);
            }
        });
        Stage stage = opened.get(30, TimeUnit.SECONDS);

        assertEquals("System LOG:: Version 1.0.0", stage.getTitle());
        assertEquals(1, stage.getIcons().size());
        assertTrue(stage.isShowing());
        JFXTextArea area = (JFXTextArea) stage.getScene().lookup("#txt_log");
        assertFalse(area.isEditable());
        assertEquals(List.of("first entry", "Error->Caller {broken}"), withoutStamps(area.getText().lines().toList()));
    }
}
