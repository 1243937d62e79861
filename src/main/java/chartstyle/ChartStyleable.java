package chartstyle;

/** Styleable attributes of the charts: they read none. */
public final class ChartStyleable {
    public static final int[] ATTRS = {};
}
