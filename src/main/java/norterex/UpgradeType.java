package norterex;

/**
 * What the version server offers: a new version, a new major release, or only a page to visit.
 */
enum UpgradeType {
    MINOR, MAJOR, LINK_ONLY
}
