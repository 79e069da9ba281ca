/*
 * A Parcelable that writes nothing to a parcel, reads nothing back and reports no special
 * contents.
 */
package com.talsano.eaduan.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable
{
	public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();
	
	Contact(Parcel source)
	{
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	public void writeToParcel(Parcel dest, int flags)
	{
	}
}
