// Stand-in for the androidx.core FontRequestWorker Consumer that hands a result to its dispatcher.
package fontrequest;

import androidx.core.util.Consumer;

public class ReplyConsumer implements Consumer<FontRequestLoader.TypefaceResult> {
    public ReplyConsumer(CallbackDispatcher dispatcher) {
    }

    /**
     * Empty here; androidx hands the result to the dispatcher.
     */
    @Override
    public void accept(FontRequestLoader.TypefaceResult value) {
    }
}
