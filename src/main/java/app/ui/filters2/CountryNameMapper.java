package app.ui.filters2;

import app.filters.ui.FilterState;
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor;
import filter.matcher.DestinationType;
import no.CollectionsKt__IterablesKt;
import no.CollectionsKt___CollectionsKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.StateListIterator;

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
			StateListIterator<DestinationDescriptor> listIterator = (StateListIterator) it;
			if (!listIterator.hasNext()) {
				break;
			}
			DestinationDescriptor item = listIterator.next();
			if (item.type == DestinationType.Country) {
				countries.add(item);
			}
		}
		// Capacity hint: countries is an ArrayList, so its size is used rather than the fallback
		// of 10.
		ArrayList arrayList = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(countries, 10));
		int size = countries.size();
		int i = 0;
		while (i < size) {
			Object item = countries.get(i);
			i++;
			arrayList.add(((DestinationDescriptor) item).identifier);
		}
		// contains uses equals, so the match is exact and case-sensitive, and a partial string
		// never matches.
		return CollectionsKt___CollectionsKt.contains(arrayList, prefix);
	}
}
