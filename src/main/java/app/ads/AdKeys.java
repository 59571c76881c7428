/*
 * Placement ids, which NativeAdLoader also registers as test devices.
 */
package app.ads;

public class AdKeys {
    public static String [] placementIds = {"fd384562a73bd04f60efead3fdf3ba9a"};

}
