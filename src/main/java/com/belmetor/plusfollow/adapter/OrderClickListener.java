package com.belmetor.plusfollow.adapter;

import android.view.View;
import android.widget.TextView;

import com.belmetor.plusfollow.R;
import com.belmetor.plusfollow.storage.OrderDataStore;
import com.belmetor.plusfollow.storage.UserPrefs;
import com.belmetor.plusfollow.util.DebugLog;
import com.belmetor.plusfollow.util.NetworkUtils;

/**
 * Click listener for the redeem buttons in the order list. It deletes the
 * redeemed order from the database, updates the balance and the UI and shows
 * the redeem dialog.
 */
class OrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;

	OrderClickListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View view) {
		boolean connected = NetworkUtils.isNetworkAvailable(adapter.activity);
		if (!connected) {
			NetworkUtils.showNoInternetDialog(adapter.activity, true);
		} else {
			// The button's direct parent must be the row view that carries the OrderViewHolder
			// tag. Nesting the button deeper in the layout breaks this lookup.
			final View itemView = (View) view.getParent();
			final OrderViewHolder viewHolder = (OrderViewHolder) itemView
					.getTag();

			viewHolder.redeemButton.setEnabled(false);

			/*
			 * Subtract the order's price from the balance.
			 */
			int price = viewHolder.order.getDiamonds();
			DebugLog.debug("price", price + "");
			// The enable rule in getView keeps the price at or below the balance. For example, a
			// balance of 120 and a price of 50 leaves 70.
			adapter.balance = UserPrefs.getBalance(adapter.activity) - price;

			/*
			 * Delete Order and notify that the data set has been changed.
			 */
			OrderDataStore db = OrderDataStore.getInstance(adapter.activity);
			db.deleteOrder(viewHolder.order.getOrderID());
			// Replaced by a fresh query, so the adapter no longer shares the list it was built
			// with.
			adapter.orders = db.getOrders();
			adapter.notifyDataSetChanged();
			adapter.balanceView.setText(adapter.balance + "");

			/*
			 * Save balance to persistance storage.
			 */
			UserPrefs.saveBalance(adapter.activity, adapter.balance);

			adapter.showRedeemDialog(adapter.activity);

			// The activity layout must contain this view. It is shown only when no orders remain.
			TextView emptyTextView = (TextView) adapter.activity
					.findViewById(R.id.p4_orders_list_empty_text);
			if (adapter.orders.size() > 0) {
				adapter.notifyDataSetChanged();
				emptyTextView.setVisibility(View.GONE);
			} else
				emptyTextView.setVisibility(View.VISIBLE);
		}

	}
}
