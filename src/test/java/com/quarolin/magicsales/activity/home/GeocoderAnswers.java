package com.quarolin.magicsales.activity.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Test side: every Geocoder answers with the addresses a test sets (the map stand-ins make their own Geocoder). */
@Implements(Geocoder.class)
public class GeocoderAnswers {

	static final List<Address> answers = new ArrayList<Address>();

	/** An address with one line, a name and its coordinates. */
	static void add(String name, String line, double latitude, double longitude) {
		Address address = new Address(Locale.CHINA);
		address.setFeatureName(name);
		address.setAddressLine(0, line);
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		answers.add(address);
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return new ArrayList<Address>(answers.subList(0, Math.min(maxResults, answers.size())));
	}
}
