// Stand-in for Guava FileWriteMode.
package iosupport;

public enum WriteMode {
    APPEND
}
