package r2;

/** Another name of ads.NativeAdLoader. */
public class NativeAdLoader extends ads.NativeAdLoader {
}
