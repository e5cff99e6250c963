package norterex;

import javax.swing.text.PlainDocument;

/**
 * The text of a merge result.
 */
final class ConflictTextModel extends PlainDocument {
}
