/*
 * Gives callers the single LRecyclerView voucher list.
 */
package com.lannotec.activity.view;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface VoucherView{
	public LRecyclerView voucher_list();
}
