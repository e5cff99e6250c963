package norterex;

import java.util.function.BooleanSupplier;

/**
 * Asks to go on without git; it shows while no git executable is set.
 */
final class ConfirmationPage extends WorkerPage {
    ConfirmationPage() {
        super("No Git Installation", text("No Git installation was found. NorteRex runs git for all of its work: install git, "
                + "then choose its executable in the Preferences (Git > Executable). Press Next to go on without it.", 500));
    }

    BooleanSupplier getCondition() {
        return new BooleanSupplier() {
            public boolean getAsBoolean() {
                return ApplicationCore.getInstance().getServices().getBackend().getGitExecutable() == null;
            }
        };
    }
}
