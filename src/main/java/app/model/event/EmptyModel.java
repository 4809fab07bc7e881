/*
 * Declares an empty class that has no fields or methods.
 */
package app.model.event;

public class EmptyModel {
}
