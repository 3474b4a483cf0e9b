// Stand-in for the Play services tasks executor type.
package tasks;

import java.util.concurrent.Executor;

public interface Scheduler extends Executor {
}
