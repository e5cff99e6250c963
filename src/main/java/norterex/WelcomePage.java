package norterex;

/**
 * The first page of the setup; the wizard is named after the program.
 */
final class WelcomePage extends WorkerPage {
    WelcomePage(String name, WizardFrame wizard, int width) {
        super("Welcome", text("Welcome to " + name + ". This wizard prepares its first start: the type of usage, the Git "
                + "installation it runs and a GitHub account. Press Next to go on.", width));
        wizard.setTitle(name + " Setup");
    }
}
