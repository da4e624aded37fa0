/*
 * Shows a fixed layout with no redeem controls: onCreateView inflates it without attaching it to
 * the container, then binds the fragment to it through ButterKnife.
 */
package com.lorvonix.moneybag.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvonix.moneybag.R;

public class NoRedeemRedeemFragment extends Fragment
{
    private static final String TAG = "RedeemFragment";

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.no_redeem_fragment, container, false);
        // The Unbinder is kept so the binding made against this view can be released later.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
}
