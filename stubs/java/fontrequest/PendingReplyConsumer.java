// Stand-in for the androidx.core FontRequestWorker Consumer that answers the queued replies.
package fontrequest;

import function.ResultConsumer;

public class PendingReplyConsumer implements ResultConsumer<FontRequestLoader.TypefaceResult> {
    public PendingReplyConsumer(String cacheId) {
    }

    @Override
    public void accept(FontRequestLoader.TypefaceResult value) {
    }
}
