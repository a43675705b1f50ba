/*
 * Inflates the menu layout and gives each of its four entries its own MenuClickListener, built
 * with this fragment and a distinct index from 0 to 3.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratazo.wheelchair.R;

/**
 * The menu beside the control screen: device, feedback, language and about.
 */
public final class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        // The index is the only thing that tells the four listeners apart, so renumbering it
        // changes what a tap on that entry does.
        root.findViewById(R.id.tvDevice).setOnClickListener(new MenuClickListener(0, this));
        root.findViewById(R.id.tvFeedback).setOnClickListener(new MenuClickListener(1, this));
        root.findViewById(R.id.tvLanguage).setOnClickListener(new MenuClickListener(2, this));
        root.findViewById(R.id.tvAbout).setOnClickListener(new MenuClickListener(3, this));
        return root;
    }
}
