/*
 * Plain mutable holder for a width, a height and a density.
 */
package app.adapter;

public final class SizeInfo {
    public int width,height;
    public float density;

    public SizeInfo() {
    }

    public SizeInfo(androidx.appcompat.widget.m_2 source) {
    }
}
