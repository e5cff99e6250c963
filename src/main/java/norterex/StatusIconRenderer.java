/*
 * List renderer that draws a status icon beside each FileChange, with its path text formatted by a
 * PathFormatter. Unmodified, modified, added and deleted changes get their own icons, and type
 * changes share the modified icon. Any other type, null included, throws UnknownKindException.
 */
package norterex;

import javax.swing.Icon;

final class StatusIconRenderer extends IconListRenderer {

    public StatusIconRenderer() {
        super(new PathFormatter());
    }

    protected Icon getIcon(FileChange file) {
        final ChangeType type = file.getType();

        return iconFor(type).getIcon();
    }

    private StatusIcons iconFor(ChangeType statusType) {
        if (statusType == ChangeType.UNMODIFIED) {
            return StatusIcons.UNMODIFIED;
        } else if (statusType == ChangeType.MODIFIED) {
            return StatusIcons.MODIFIED;
        } else if (statusType == ChangeType.ADDED) {
            return StatusIcons.ADDED;
        } else if (statusType == ChangeType.DELETED) {
            return StatusIcons.DELETED;
        } else if (statusType == ChangeType.TYPE_CHANGED) {
            return StatusIcons.MODIFIED;
        } else {
            throw new UnknownKindException(String.valueOf(statusType));
        }
    }

    @Override
    protected Icon getIconFor(Object value) {
        // Each list value is cast to FileChange, so other values fail with ClassCastException.
        return getIcon((FileChange) value);
    }
}
