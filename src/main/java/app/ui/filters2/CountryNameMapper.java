/*
 * Tests whether a string equals the identifier of any country destination in a FilterState. invoke
 * keeps the destinations whose type is DestinationType.Country, maps them to their identifiers,
 * and returns a Boolean. For destinations [Country "FR", Airport "LHR"], the input "FR" gives true
 * and "LHR" gives false.
 */
package app.ui.filters2;

import app.filters.ui.FilterState;
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor;
import filter.matcher.DestinationType;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import java.util.ListIterator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class CountryNameMapper implements Function1 {
	public final FilterState state;

	public CountryNameMapper(FilterState state) {
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		String prefix = (String) obj;
		SnapshotStateList<DestinationDescriptor> destinations = this.state.destinations;
		// keep only country destinations
		ArrayList countries = new ArrayList<>();
		Iterator<DestinationDescriptor> it = destinations.iterator();
		while (true) {
			ListIterator<DestinationDescriptor> listIterator = (ListIterator) it;
			if (!listIterator.hasNext()) {
				break;
			}
			DestinationDescriptor item = listIterator.next();
			if (item.getType() == DestinationType.Country) {
				countries.add(item);
			}
		}
		// The country count presizes the identifier list. With no countries the list is empty and
		// invoke returns false.
		ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(countries, 10));
		int size = countries.size();
		int i = 0;
		while (i < size) {
			Object item = countries.get(i);
			i++;
			arrayList.add(((DestinationDescriptor) item).getIdentifier());
		}
		// The match is exact equality on the whole identifier, not a prefix test, despite the
		// variable's name.
		return CollectionsKt.contains(arrayList, prefix);
	}
}
