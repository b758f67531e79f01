/*
 * Runs external commands through Apache Commons Exec with a timeout watchdog, pumps the child's
 * output into a shared line log, and prints each command before starting it. Callers construct it
 * with a timeout, call an execute overload, then read timedOut and getStdOut.
 */
package org.cyrezo.soffice.executor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteException;
import org.apache.commons.exec.ExecuteResultHandler;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;

public class NatExecutor extends DefaultExecutor {


    private static final boolean DEBUGPRINT = true;
    private final StdOutLog stdOutLog = new StdOutLog();


    public NatExecutor(Long timeout) {
        // The single-stream PumpStreamHandler sends both the child's stdout and stderr into the
        // same log.
        this.setStreamHandler(new PumpStreamHandler(stdOutLog));
        // The timeout is in milliseconds and is unboxed here, so a null value throws.
        this.setWatchdog(new ExecuteWatchdog(timeout));
    }

    public boolean timedOut() {
        // True only when the watchdog killed the process for exceeding the timeout.
        return (this.getWatchdog().killedProcess());
    }

    public List<String> getStdOut() {
        return (stdOutLog.getLines());
    }

    @Override
    public int execute(CommandLine command) throws ExecuteException, IOException {
        if (DEBUGPRINT) {
            System.out.println("[starting] " + command);
        }
        return super.execute(command);
    }

    @Override
    public void execute(CommandLine command, ExecuteResultHandler handler) throws ExecuteException, IOException {
        if (DEBUGPRINT) {
            System.out.println("[starting] " + command);
        }
        // With a result handler the call returns at once, so output and timeout state are complete
        // only after the handler reports completion.
        super.execute(command, handler);
    }

    @Override
    public void execute(CommandLine command, Map environment, ExecuteResultHandler handler) throws ExecuteException, IOException {
        if (DEBUGPRINT) {
            System.out.println("[starting] " + command);
        }
        super.execute(command, environment, handler);
    }
}
