// Stand-in for the Mobile Ads object wrapper: holds one value.
package r6;

public class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
