package app.ads;

public class AdConfig {
    public static int adCounter;
}
