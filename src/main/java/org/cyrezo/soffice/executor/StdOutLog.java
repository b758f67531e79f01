/*
 * Collects each complete line written to the stream into a list, as a sink that can take writes
 * from two threads.
 */
package org.cyrezo.soffice.executor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.exec.LogOutputStream;

public class StdOutLog extends LogOutputStream {

    private final List<String> lines = new ArrayList<>();

    // Both pumps write here at once.
    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        // Synchronized so that two writers cannot interleave bytes within a line.
        super.write(b, off, len);
    }

    @Override
    protected void processLine(String line, int logLevel) {
        lines.add(line);
    }

    public List<String> getLines() {
        // Returns the live list, not a copy.
        return lines;
    }
}
