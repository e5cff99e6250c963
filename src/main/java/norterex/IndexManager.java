package norterex;

/**
 * Has the editors whose previous/next actions an ActionPair gives.
 */
public interface IndexManager {
    EditorTabs getModel();
}
