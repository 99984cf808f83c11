package com.norvobex.chapter1and2.fragment;

import androidx.fragment.app.Fragment;

import com.norvobex.chapter1and2.R;

/**
 * Page of the "Description" tab of MainActivity.
 */
public class DescriptionFragment extends Fragment {
    /**
     * Fragment inflates this layout itself, so no onCreateView is needed.
     */
    public DescriptionFragment() {
        super(R.layout.fragment_description);
    }
}
