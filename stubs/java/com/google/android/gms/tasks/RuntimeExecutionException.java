// Stand-in for Play services tasks RuntimeExecutionException.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
}
