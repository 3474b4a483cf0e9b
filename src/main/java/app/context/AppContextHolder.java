/*
 * One mutable field, typed Object, that holds the application reference.
 */
package app.context;

/**
 * Holds the Application for providers that need it.
 */
public final class AppContextHolder {
    public Object application;
}
