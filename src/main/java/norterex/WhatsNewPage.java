package norterex;

/**
 * What is new in this version.
 */
final class WhatsNewPage extends WorkerPage {
    WhatsNewPage(String whatsNew, int width, TaskContext context) {
        super("What's New", text(whatsNew, width));
    }
}
