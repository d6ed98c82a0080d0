package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

    /**
     * Inflates the layout with the given id using the context of {@code parent}.
     */
    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot){
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

}
