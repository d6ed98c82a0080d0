package q3;

/**
 * Stand-in: the default (empty) bodies of the player event-listener methods that
 * ImageViewerFragment forwards to; they do nothing, as the listener's defaults do.
 */
public final class h0_2 {
    public static void a(g0_2.b_2 listener, boolean value) {
    }

    public static void b(g0_2.b_2 listener, boolean value) {
    }

    public static void c(g0_2.b_2 listener, e0_2 parameters) {
    }

    public static void d(g0_2.b_2 listener, int reason) {
    }

    public static void e(g0_2.b_2 listener, k_2 error) {
    }

    public static void g(g0_2.b_2 listener, int value) {
    }

    public static void h(g0_2.b_2 listener, int value) {
    }

    public static void i(g0_2.b_2 listener) {
    }

    public static void j(g0_2.b_2 listener, boolean value) {
    }

    public static void k(g0_2.b_2 listener, o0_2 timeline, int reason) {
    }

    public static void l(g0_2.b_2 listener, o0_2 timeline, Object manifest, int reason) {
    }

    public static void m(g0_2.b_2 listener, m4.x_2 trackGroups, y4.h_2 trackSelections) {
    }
}
