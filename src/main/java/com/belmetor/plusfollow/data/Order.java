/*
 * Plain mutable holder for one order, filled with setters before OrderDataStore.addOrder and
 * returned by getOrders with orderID set to the id addOrder gave back. No field is checked, so any
 * int, and a null username, is kept as given.
 */
package com.belmetor.plusfollow.data;

/**
 * A stored order: a number of followers for a username, priced in diamonds.
 */
public class Order {
	private int orderID;
	private String username;
	private int redeemed;
	private int diamonds;
	private int followers;

	public int getOrderID() {
		return orderID;
	}

	public void setOrderID(int orderID) {
		this.orderID = orderID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRedeemed(int redeemed) {
		this.redeemed = redeemed;
	}

	public int getDiamonds() {
		return diamonds;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public int getFollowers() {
		return followers;
	}

	public void setFollowers(int followers) {
		this.followers = followers;
	}
}
