/*
 * Runs Launcher.execute on its own thread, passing the two constructor arguments as a two-element
 * array in the given order.
 */
package norterex;

final class ExecuteArgsThread extends Thread {
    final String firstArg;
    final String secondArg;

    ExecuteArgsThread(String firstArg, String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public void run() {
        String args[] = new String[2];
        args[0] = firstArg;
        args[1] = secondArg;

        Launcher.execute(args);
    }
}
