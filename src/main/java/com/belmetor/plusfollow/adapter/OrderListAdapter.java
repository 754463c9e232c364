/*
 * Backs the dashboard's order list: each row shows an order's followers, diamond price and
 * username, plus a redeem control that is enabled only when the saved balance covers the price.
 * One OrderClickListener serves every row and finds the bound order through the row view's tag, so
 * getView must keep the holder there. The balance, balanceView and orders fields are
 * package-visible so that listener can update them after a redemption.
 */
package com.belmetor.plusfollow.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belmetor.plusfollow.DashboardActivity;
import com.belmetor.plusfollow.R;
import com.belmetor.plusfollow.data.Order;
import com.belmetor.plusfollow.data.User;
import com.belmetor.plusfollow.storage.UserPrefs;

import java.util.ArrayList;

/**
 * Lists stored orders with one redeem button per row. It takes the saved balance, which the offer
 * walls raise, on each bind; the click listener lowers it and writes it into balanceView.
 */
public class OrderListAdapter extends BaseAdapter {
	TextView balanceView;
	int balance;
	Activity activity;
	ArrayList<Order> orders;
	/**
	 * Built during field initialization with this adapter, so one instance is shared by every row.
	 */
	View.OnClickListener clickListener = new OrderClickListener(this);

	private User user;

	public OrderListAdapter(Activity activity, ArrayList<Order> orders,
			int balance, TextView balanceView, User user) {
		this.activity = activity;
		this.orders = orders;
		this.balance = balance;
		this.balanceView = balanceView;
		this.user = user;
	}

	/**
	 * Shows the redeem dialog on the UI thread while the dashboard is resumed.
	 */
	final void showRedeemDialog(Activity activity) {
		// The cast requires the activity to be a DashboardActivity; while its resumed flag is
		// false no dialog is shown.
		if (((DashboardActivity) activity).resumed == true) {
			activity.runOnUiThread(new RedeemDialogRunnable(this, activity));
		}
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, not order IDs, so they shift when an order is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		View itemView;

		// A recycled row already carries its holder in the tag; only new rows inflate the layout
		// and look up their views.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			itemView = inflater.inflate(R.layout.order_list_item, null);

			holder = new OrderViewHolder(this);
			holder.followersView = (TextView) itemView
					.findViewById(R.id.item_text_followers);
			holder.diamondsView = (TextView) itemView
					.findViewById(R.id.item_text_diamonds);
			holder.usernameView = (TextView) itemView
					.findViewById(R.id.item_username);
			holder.redeemButton = (TextView) itemView
					.findViewById(R.id.item_redeeem);

			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (OrderViewHolder) itemView.getTag();
		}

		Order order = orders.get(position);
		holder.order = order;

		holder.followersView.setText(order.getFollowers() + "");
		holder.diamondsView.setText(order.getDiamonds() + "");
		holder.usernameView.setText(order.getUsername() + "");

		// Re-enabled first because a recycled row may still be disabled from an earlier order or
		// click.
		holder.redeemButton.setEnabled(true);
		holder.redeemButton.setOnClickListener(clickListener);
		// Reread on each bind so balance changes saved elsewhere take effect; with balance 40 and
		// price 50 the button is disabled, with 50 and 50 it stays enabled.
		balance = UserPrefs.getBalance(activity);
		if (balance < order.getDiamonds()) {
			holder.redeemButton.setEnabled(false);
		}

		return itemView;
	}

}
