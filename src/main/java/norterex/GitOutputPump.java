package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class GitOutputPump extends Thread {

    final InputStream input;
    final OutputStream output;


    GitOutputPump(String name, InputStream input, OutputStream output) {
        super(name);
        this.input = input;
        this.output = output;
    }


    /** {@inheritDoc} */
    @Override
    public void run() {
        try {
            // Copies until StreamUtil.copy returns. An IOException is only logged, and neither stream
            // is closed here.
            StreamUtil.copy(input, output);
        } catch (IOException e) {
            Log.log.trace("error copying from git to NorteRex", e);
        }
    }

}
