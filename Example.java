/*
 * Runs the command given by the arguments through NatExecutor, then prints each collected output
 * line, the exit value and whether the run timed out.
 */
import java.util.Arrays;

import org.apache.commons.exec.*;
import org.cyrezo.soffice.executor.NatExecutor;

public class Example {
    public static void main(String[] args) throws Exception {
        // False turns off the library's quote handling, so each argument passes through as given.
        CommandLine command = new CommandLine(args[0]).addArguments(Arrays.copyOfRange(args, 1, args.length), false);
        NatExecutor executor = new NatExecutor(5000L);
        int exit;
        try {
            exit = executor.execute(command);
        } catch (ExecuteException e) {
            // A failing exit throws rather than returning, so its value comes from the exception.
            exit = e.getExitValue();
        }
        executor.getStdOut().forEach(System.out::println);
        System.out.println("exit value: " + exit + ", timed out: " + executor.timedOut());
    }
}
