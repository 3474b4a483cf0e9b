// Stand-in for the androidx.core FontRequestWorker Consumer that hands a result to its dispatcher.
package fontrequest;

import function.ResultConsumer;

public class ReplyConsumer implements ResultConsumer<FontRequestLoader.TypefaceResult> {
    public ReplyConsumer(CallbackDispatcher dispatcher) {
    }

    @Override
    public void accept(FontRequestLoader.TypefaceResult value) {
    }
}
