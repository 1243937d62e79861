package listener;

/** Passed along with an ad load; it has no callbacks. */
public interface AdLoadListener {
}
