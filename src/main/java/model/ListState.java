/*
 * A raw list holder, with a Mutable subclass that adds no members.
 */
package model;

import java.util.List;

/**
 * A loaded list snapshot, empty before the first load.
 */
public class ListState {
    public List items;

    public static final class Mutable extends ListState {}
}
