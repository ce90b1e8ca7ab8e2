/*
 * Gives back a reference unchanged, or throws NullPointerException with no message when it is
 * null.
 */
package app.common;

/** Argument checks. */
public final class Preconditions {
    /** Returns the reference; throws NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
