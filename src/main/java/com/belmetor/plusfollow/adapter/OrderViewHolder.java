/*
 * Caches a row's views and its bound order; the click listener reads the order from here.
 */
package com.belmetor.plusfollow.adapter;

import android.widget.TextView;

import com.belmetor.plusfollow.data.Order;

class OrderViewHolder {
	Order order;
	TextView followersView;
	TextView diamondsView;
	TextView usernameView;
	TextView redeemButton;
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
