package com.valvinor.error;

import java.util.List;

/**
 * The skus that the user owns, as the billing service listed them.
 */
public class PurchaseInventory
{

	private final List<String> ownedSkus;

	public PurchaseInventory(List<String> ownedSkus)
	{
		this.ownedSkus = ownedSkus;
	}

	public boolean hasPurchase(String sku)
	{
		return ownedSkus.contains(sku);
	}
}
