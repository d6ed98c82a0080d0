package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    /**
     * Inflates the layout with the given id using the context of {@code conv}.
     */
    public static View inflateLayout(ViewGroup conv, int layoutId, ViewGroup vg, boolean attachToRoot){
        return LayoutInflater.from(conv.getContext()).inflate(layoutId, vg, attachToRoot);
    }

}
