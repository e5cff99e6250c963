package norterex;

import java.awt.BorderLayout;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The program's side of git's helper. Git runs the helper (Launcher with ASKPASS or EDITOR) for a
 * password or the commit message; the helper connects to this server on the loopback address and
 * sends the mode, git's argument and its working directory. The server asks the user through the
 * prompt and answers with the frames NorteRexInputPump reads: 'o' with the secret for git, then
 * '=' with the exit code, 1 when the user cancelled so git stops.
 */
final class HelperServer {
    static final String ASKPASS = "--askpass";
    static final String EDITOR = "--editor";
    static final String PORT_VARIABLE = "NORTEREX_HELPER_PORT";

    private static Map environment;
    private static volatile HelperPrompt prompt = new HelperPrompt() {
        public String answer(final String mode, final String text) {
            return (String) UiThread.callAndWait(new Callable() {
                public Object call() {
                    if (mode.equals(EDITOR)) {
                        JTextArea area = new JTextArea(text, 20, 72);
                        return show(new JScrollPane(area)) ? area.getText() : null;
                    }
                    JTextField field = text.startsWith("Username") ? new JTextField(24) : new JPasswordField(24);
                    JPanel panel = new JPanel(new BorderLayout(0, 4));
                    panel.add(new JLabel(text), BorderLayout.NORTH);
                    panel.add(field, BorderLayout.CENTER);
                    return show(panel) ? field.getText() : null;
                }
            });
        }

        private boolean show(JComponent content) {
            content.setName("Git");
            return MessageDialogs.showOkCancel(content, null);
        }
    };

    private HelperServer() {
    }

    static HelperPrompt getPrompt() {
        return prompt;
    }

    static void setPrompt(HelperPrompt helperPrompt) {
        prompt = helperPrompt;
    }

    /**
     * The variables that have git run the helper; the server starts with the first call. Empty
     * when it cannot start: git then asks in its own way.
     */
    static synchronized Map getEnvironment() {
        if (environment != null)
            return environment;
        environment = new HashMap();
        try {
            final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            File dir = TempDirs.create("norterex-helper", "");
            dir.deleteOnExit();
            String askpass = writeScript(dir, ASKPASS).getAbsolutePath();
            environment.put("GIT_ASKPASS", askpass);
            environment.put("SSH_ASKPASS", askpass);
            environment.put("SSH_ASKPASS_REQUIRE", "force");
            // a cancelled prompt stops git instead of asking on a terminal
            environment.put("GIT_TERMINAL_PROMPT", "0");
            // git runs the editor through the shell
            environment.put("GIT_EDITOR", "\"" + writeScript(dir, EDITOR).getAbsolutePath() + "\"");
            environment.put(PORT_VARIABLE, String.valueOf(server.getLocalPort()));
            Thread acceptor = new Thread("git helper server") {
                public void run() {
                    try {
                        for (; ; ) {
                            final Socket socket = server.accept();
                            Thread request = new Thread("git helper request") {
                                public void run() {
                                    answer(socket);
                                }
                            };
                            request.setDaemon(true);
                            request.start();
                        }
                    } catch (IOException e) {
                        Log.log.warn("git helper server stopped", e);
                    }
                }
            };
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            Log.log.warn("git helper server not started", e);
            environment.clear();
        }
        return environment;
    }

    /**
     * A script that starts this program's class path as the helper in the given mode.
     */
    private static File writeScript(File dir, String mode) throws IOException {
        String java = new File(System.getProperty("java.home"), "bin/java").getAbsolutePath();
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        StringBuilder classPath = new StringBuilder();
        for (int i = 0; i < entries.length; i++) {
            classPath.append(i > 0 ? File.pathSeparator : "").append(new File(entries[i]).getAbsolutePath());
        }
        String command = "\"" + java + "\" -cp \"" + classPath + "\" norterex.Launcher " + mode;
        File script = new File(dir, mode.substring(2) + (HeadlessCheck.isWindows() ? ".bat" : ""));
        TempDirs.writeText(script, HeadlessCheck.isWindows() ? "@" + command + " %*\r\n" : "#!/bin/sh\nexec " + command + " \"$@\"\n");
        script.setExecutable(true);
        script.deleteOnExit();
        return script;
    }

    private static void answer(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String mode = in.readUTF();
            String argument = in.readUTF();
            String directory = in.readUTF();
            // the editor's file may be relative to git's working directory
            File file = mode.equals(EDITOR) ? Paths.get(directory).resolve(argument).toFile() : null;
            String text = file != null ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : argument;
            String answer = prompt.answer(mode, text);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            if (answer != null && file != null) {
                TempDirs.writeText(file, answer);
            } else if (answer != null) {
                byte[] bytes = (answer + "\n").getBytes(StandardCharsets.UTF_8);
                out.writeChar('o');
                out.writeShort(bytes.length);
                out.write(bytes);
            }
            out.writeChar('=');
            out.writeInt(answer != null ? 0 : 1);
            out.flush();
        } catch (IOException e) {
            Log.log.warn("git helper request failed", e);
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                Log.log.trace("could not close git helper connection", e);
            }
        }
    }
}
