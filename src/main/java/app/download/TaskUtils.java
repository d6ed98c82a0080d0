package app.download;

public class TaskUtils {

    // Where a download is written until it is complete.
    public static String getTempPath(String dir, String name) {
        return dir + "/" + name + ".temp";
    }
}
