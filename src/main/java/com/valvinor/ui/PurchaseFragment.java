package com.valvinor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvinor.R;
import com.valvinor.error.BillingHelper;

/**
 * The Remove Ads screen: offers the ad-free item and opens the store's buy screen for it. The
 * result reaches HomeScreenActivity.onActivityResult, which checks the purchase.
 */
public class PurchaseFragment extends Fragment implements View.OnClickListener {

	static final int PURCHASE_REQUEST = 10001;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.purchase_fragment, container, false);
		view.findViewById(R.id.purchasebutton).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		new BillingHelper(getActivity(), "YOUR_BASE64_ENCODED_PUBLIC_KEY")
				.launchPurchaseFlow(getActivity(), "wallpaperone.adfree", PURCHASE_REQUEST);
	}
}
