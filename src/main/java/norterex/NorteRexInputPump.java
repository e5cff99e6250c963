/*
 * Reads framed output sent back over a socket and routes it to two streams. Each frame starts with
 * a char mode: 'o' and 'e' frames carry a short length and that many bytes for stdout or stderr,
 * and a '=' frame carries the exit code, which is stored in the shared one-element array and ends
 * the loop. Any other mode, EOF or IO error also ends it. After the loop the socket input and then
 * the separate input stream are closed.
 */
package norterex;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

final class NorteRexInputPump extends Thread {

    final Socket socket;
    final OutputStream stdout;
    final OutputStream stderr;
    /**
     * One-element array that hands the exit code back to whoever holds the same array; it is
     * written only when a '=' frame arrives, so on EOF or error it keeps its prior value.
     */
    final Integer[] exitCode;
    final InputStream input;


    NorteRexInputPump(String name, Socket socket, OutputStream stdout, OutputStream stderr, Integer[] exitCode,
                      InputStream input) {
        super(name);
        this.socket = socket;
        this.stdout = stdout;
        this.stderr = stderr;
        this.exitCode = exitCode;
        this.input = input;
    }


    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            InputStream is = socket.getInputStream();
            try {
                DataInputStream dis = new DataInputStream(is);
                byte[] buffer = new byte[1024];
                for (; ; ) {
                    char mode = dis.readChar();
                    OutputStream os;
                    if (mode == 'o') {
                        os = stdout;
                    } else if (mode == 'e') {
                        os = stderr;
                    } else if (mode == '=') {
                        Log.log.info("reading return code");
                        exitCode[0] = new Integer(dis.readInt());
                        // Returning here still runs the finally block and then the close of input
                        // below.
                        return;
                    } else {
                        throw new IOException("unexpected mode " + (int) mode);
                    }
                    // readShort is signed, so a length of zero or below copies nothing and the
                    // loop moves on to the next frame.
                    short len = dis.readShort();
                    Log.log.info(len + " bytes waiting for " + mode);
                    while (len > 0) {
                        // Never reads past the current frame; e.g. a length of 3000 is read in
                        // chunks of at most 1024, 1024 and 952.
                        int max = Math.min(buffer.length, len);
                        int got = dis.read(buffer, 0, max);
                        Log.log.info("got " + got + " bytes (from " + max + ")");
                        if (got > 0) {
                            os.write(buffer, 0, got);
                            os.flush();
                            Log.log.info("sent to git");
                            len -= got;
                        } else if (got < 0) {
                            throw new EOFException();
                        }
                    }
                }
            } finally {
                Log.log.info("closing input stream from NorteRex");
                is.close();
            }
        } catch (EOFException e) {
            Log.log.info("eof while reading from NorteRex" + e);
        } catch (IOException e) {
            Log.log.trace("error reading input stream from NorteRex", e);
        }

        // Reached on every exit path from the loop above, whether by exit code, EOF or IO error.
        try {
            input.close();
        } catch (IOException e) {
            Log.log.trace("could not close git-input stream");
        }
    }

}
