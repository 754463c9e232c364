/*
 * Android's Parcelable factory for User: createFromParcel hands the parcel to User's reading
 * constructor, and newArray sizes typed arrays.
 */
package com.belmetor.plusfollow.data;

import android.os.Parcel;
import android.os.Parcelable;

class UserCreator implements Parcelable.Creator<User> {

	@Override
	public User createFromParcel(Parcel in) {
		return new User(in);
	}

	@Override
	public User[] newArray(int size) {
		return new User[size];
	}
}
