/*
 * Registers its own class with ClassRegistry once, during class initialization.
 */
package app.logging;

import registry.ClassRegistry;

public final class LoggingRegistrar {
    static {
        ClassRegistry.register(LoggingRegistrar.class);
    }
}
