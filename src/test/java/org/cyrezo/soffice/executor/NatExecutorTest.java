/*
 * Checks NatExecutor against real `sh` processes: stdout and stderr both land in `getStdOut`,
 * `timedOut` tells a timeout from a plain nonzero exit, and a background run uses its own
 * environment and reports through a result handler.
 */
package org.cyrezo.soffice.executor;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;

import org.apache.commons.exec.*;
import org.junit.Test;

public class NatExecutorTest {

    private static CommandLine sh(String script) {
        // False keeps the script as one argument without quoting it.
        return new CommandLine("sh").addArgument("-c").addArgument(script, false);
    }

    @Test
    public void foregroundRunCollectsBothStreams() throws Exception {
        NatExecutor executor = new NatExecutor(9000L);
        assertEquals(0, executor.execute(sh("echo out; echo err >&2")));
        // Sorted because both streams are pumped at once, so their relative line order is not
        // fixed.
        assertEquals(List.of("err", "out"), executor.getStdOut().stream().sorted().toList());
    }

    @Test
    public void timeoutIsToldFromFailedExit() throws Exception {
        NatExecutor slow = new NatExecutor(300L);
        // `sleep 9` outlasts the 300 timeout, so the run fails and `timedOut` must report it.
        assertThrows(ExecuteException.class, () -> slow.execute(new CommandLine("sleep").addArgument("9")));
        assertTrue(slow.timedOut());

        NatExecutor failing = new NatExecutor(9000L);
        ExecuteException e = assertThrows(ExecuteException.class, () -> failing.execute(sh("exit 3")));
        assertEquals(3, e.getExitValue());
        assertFalse(failing.timedOut());
    }

    @Test
    public void backgroundRunWithOwnEnvironment() throws Exception {
        NatExecutor executor = new NatExecutor(9000L);
        DefaultExecuteResultHandler handler = new DefaultExecuteResultHandler();
        executor.execute(sh("printf $GREETING"), Map.of("GREETING", "hi"), handler);
        // Blocks until the background process ends, before its output is checked.
        handler.waitFor();
        assertEquals(0, handler.getExitValue());
        assertEquals(List.of("hi"), executor.getStdOut());
    }
}
