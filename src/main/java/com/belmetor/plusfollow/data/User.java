/*
 * Mutable account record whose five string fields cross activity boundaries through a Parcel.
 * writeToParcel writes them in a fixed order, and the package-private constructor, reached through
 * CREATOR, reads them back in that same order. Stats such as posts and followers are kept as
 * strings, exactly as given.
 */
package com.belmetor.plusfollow.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account the orders are for. It travels between the screens as the "user" extra.
 */
public class User implements Parcelable {
	private String username;
	private String userpicUrl;
	private String posts;
	private String followers;
	private String following;

	public static final Parcelable.Creator<User> CREATOR = new UserCreator();

	public User() {
	}

	/**
	 * Reads must follow writeToParcel's order field for field; since every field is a string,
	 * swapping two lines would silently move one field's value into another rather than fail.
	 */
	User(Parcel in) {
		username = in.readString();
		userpicUrl = in.readString();
		posts = in.readString();
		followers = in.readString();
		following = in.readString();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserpicUrl() {
		return userpicUrl;
	}

	public void setUserpicUrl(String userpicUrl) {
		this.userpicUrl = userpicUrl;
	}

	public String getPosts() {
		return posts;
	}

	public void setPosts(String posts) {
		this.posts = posts;
	}

	public String getFollowers() {
		return followers;
	}

	public void setFollowers(String followers) {
		this.followers = followers;
	}

	public String getFollowing() {
		return following;
	}

	public void setFollowing(String following) {
		this.following = following;
	}

	@Override
	public int describeContents() {
		// 0 because nothing written holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This order is the format the Parcel constructor expects, so a new field must be added at
		// the same place in both.
		out.writeString(username);
		out.writeString(userpicUrl);
		out.writeString(posts);
		out.writeString(followers);
		out.writeString(following);
	}
}
