/*
 * Holds one shared instance of a class with no members of its own.
 */
package app.pay.result;

public final class EmptyCallback implements l.g.a.a.a {
    public static final EmptyCallback INSTANCE = new EmptyCallback();
}
