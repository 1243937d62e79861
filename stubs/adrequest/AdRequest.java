// Stand-in for the Google Mobile Ads ad request: carries nothing.
package adrequest;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
