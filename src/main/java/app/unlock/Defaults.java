/*
 * Holds a zero constant and registers the class with ClassRegistry when loaded.
 */
package app.unlock;

import registry.ClassRegistry;

final public class Defaults {

    public final static int defaultValue = 0;

    static {
        ClassRegistry.register(Defaults.class);
    }

}
