package l.g.a.a;

/**
 * The pay SDK's callback type that EmptyCallback stands for; it declares nothing.
 */
public interface a {
}
