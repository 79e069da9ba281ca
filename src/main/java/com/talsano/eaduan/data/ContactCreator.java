/*
 * Rebuilds Contact objects from a Parcel through Contact's Parcel constructor, and allocates
 * Contact arrays of the requested size.
 */
package com.talsano.eaduan.data;

import android.os.Parcel;
import android.os.Parcelable;

class ContactCreator implements Parcelable.Creator<Contact>
{
	public Contact createFromParcel(Parcel source)
	{
		return new Contact(source);
	}
	
	public Contact[] newArray(int size) 
	{
		return new Contact[size];
	}
}
