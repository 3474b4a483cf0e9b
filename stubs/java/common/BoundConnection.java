// Stand-in for the Play services connection type that ConnectionTracker binds without tracking.
package common;

import android.content.ServiceConnection;

public interface BoundConnection extends ServiceConnection {
}
