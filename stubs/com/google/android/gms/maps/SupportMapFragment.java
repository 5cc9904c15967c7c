/*
 * Stand-in for Google Maps' SupportMapFragment, which can't be had here: a support Fragment that
 * holds a GoogleMap, with a plain solid placeholder for its view, since nothing is rendered.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private static final int PLACEHOLDER_COLOR = 0xFFAAD3DF;

    private final GoogleMap map = new GoogleMap();

    /**
     * This is never null here, unlike Maps while the map is not ready.
     */
    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(getActivity());
        placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
        return placeholder;
    }
}
