package app.logging;

import app.registry.ClassRegistry;

public final class LoggingRegistrar {
    static {
        ClassRegistry.register(LoggingRegistrar.class);
    }
}
