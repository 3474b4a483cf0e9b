/*
 * Holds the list of months that contain measurements; Mutable is a subclass that adds no members.
 */
package model;

import app.datetime.YearMonthValue;

import java.util.List;

/**
 * The distinct months that hold measurements, in display order.
 */
public class MonthListState {
    public List<YearMonthValue> months;

    public static final class Mutable extends MonthListState {}
}
