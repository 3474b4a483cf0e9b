// Stand-in for the androidx.core FontRequestWorker Consumer that answers the queued replies.
package fontrequest;

import androidx.core.util.Consumer;

public class PendingReplyConsumer implements Consumer<FontRequestLoader.TypefaceResult> {
    public PendingReplyConsumer(String cacheId) {
    }

    /**
     * Empty here; androidx passes the result to each queued reply.
     */
    @Override
    public void accept(FontRequestLoader.TypefaceResult value) {
    }
}
