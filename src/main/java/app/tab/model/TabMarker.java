package app.tab.model;

/**
 * Marker interface.
 */
public interface TabMarker {
}
