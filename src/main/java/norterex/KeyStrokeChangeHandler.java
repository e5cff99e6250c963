/*
 * On each handle call, copies the editor's current key stroke into the holder's keyStroke field,
 * then notifies the holder's listeners so they see the new value.
 */
package norterex;

class KeyStrokeChangeHandler implements UiComponentHandler {
    final KeyStrokeEditor source;
    final KeyStrokeHolder owner;

    KeyStrokeChangeHandler(KeyStrokeHolder owner, KeyStrokeEditor source) {
        this.owner = owner;
        this.source = source;
    }

    public void handle(UiComponent component) {
        this.owner.keyStroke = this.source.getKeyStroke();
        this.owner.notifyListeners();
    }
}
