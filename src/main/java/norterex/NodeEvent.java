package norterex;

/**
 * What a node command runs on: the list node whose selected items it processes.
 */
abstract class NodeEvent implements Event {
    abstract ItemNode getNode();
}
