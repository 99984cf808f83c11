package com.norvobex.chapter1and2.fragment;

import androidx.fragment.app.Fragment;

import com.norvobex.chapter1and2.R;

/**
 * Page of the "Credit" tab of MainActivity.
 */
public class CreditFragment extends Fragment {
    /**
     * Fragment inflates this layout itself, so no onCreateView is needed.
     */
    public CreditFragment() {
        super(R.layout.fragment_credit);
    }
}
