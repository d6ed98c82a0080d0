package q3;

/** Stand-in: the player's timeline type, named in ImageViewerFragment's listener signatures only. */
public class o0_2 {
}
