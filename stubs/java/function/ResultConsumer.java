// Stand-in for androidx.core Consumer.
package function;

public interface ResultConsumer<T> {
    void accept(T value);
}
