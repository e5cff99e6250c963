package norterex;

import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.util.logging.LogManager;

import javax.swing.SwingUtilities;

/**
 * The program's start: sets up the settings folder, the look and feel and the application core,
 * then shows the main window on the event thread.
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        // started by git as its helper (see HelperServer)
        if (args.length == 2 && (args[0].equals(HelperServer.ASKPASS) || args[0].equals(HelperServer.EDITOR))) {
            new ExecuteArgsThread(args[0], args[1]).start();
            return;
        }
        LookAndFeels.install();
        ApplicationCore.start(SettingsStore.getDefaultDirectory());
        SwingUtilities.invokeLater(new MainWindowLauncher());
    }

    /**
     * The helper: sends git's request (mode, argument, working directory) to the running program,
     * relays the answer to git and exits with the program's exit code.
     */
    static void execute(String[] args) {
        // git reads what the helper writes: no log lines there
        LogManager.getLogManager().reset();
        Integer[] exitCode = new Integer[1];
        try {
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(System.getenv(HelperServer.PORT_VARIABLE)));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(args[0]);
            out.writeUTF(args[1]);
            out.writeUTF(new File("").getAbsolutePath());
            out.flush();
            GitOutputPump output = new GitOutputPump("git to NorteRex", System.in, out);
            output.setDaemon(true);
            output.start();
            NorteRexInputPump input = new NorteRexInputPump("NorteRex to git", socket, System.out, System.err, exitCode, System.in);
            input.start();
            input.join();
        } catch (Exception e) {
            System.err.println("error: NorteRex did not answer: " + e);
        }
        System.exit(exitCode[0] != null ? exitCode[0].intValue() : 1);
    }
}
