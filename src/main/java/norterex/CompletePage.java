package norterex;

/**
 * The last page of the setup.
 */
final class CompletePage extends WorkerPage {
    CompletePage(int width) {
        super("Complete", text("NorteRex is set up. Press Finish to store the choices and open the main window.", width));
    }
}
