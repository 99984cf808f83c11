package com.norvobex.chapter1and2.fragment;

import androidx.fragment.app.Fragment;

import com.norvobex.chapter1and2.R;

/**
 * Page of the "How to play" tab of MainActivity.
 */
public class HowtoplayFragment extends Fragment {
    /**
     * Fragment inflates this layout itself, so no onCreateView is needed.
     */
    public HowtoplayFragment() {
        super(R.layout.fragment_howtoplay);
    }
}
